package com.umeng.ad;

import android.content.Context;

/**
 * View ids of the ad page, looked up by name in the app's resources.
 */
public class AdViewIds {
	private static int id(Context context, String name) {
		// Looked up by name at run time, so the layout must use these exact names. A missing one
		// gives 0.
		return AdDrawables.res(context, name, "id");
	}

	/** the container that slides in and out */
	public static int container(Context context) {
		return id(context, "umeng_ad_container");
	}

	public static int progress(Context context) {
		return id(context, "umeng_ad_progress");
	}

	/** shown while a page loads */
	public static int loading(Context context) {
		return id(context, "umeng_ad_loading");
	}

	public static int webView(Context context) {
		return id(context, "umeng_ad_webview");
	}

	public static int close(Context context) {
		return id(context, "umeng_ad_close");
	}

	public static int refresh(Context context) {
		return id(context, "umeng_ad_refresh");
	}

	public static int back(Context context) {
		return id(context, "umeng_ad_back");
	}

	public static int forward(Context context) {
		return id(context, "umeng_ad_forward");
	}
}
