package com.umeng.ad.d;

import android.content.Context;

/**
 * View ids of the ad page, looked up by name in the app's resources.
 */
public class b {
	private static int id(Context context, String name) {
		return a.res(context, name, "id");
	}

	/** the container that slides in and out */
	public static int g(Context context) {
		return id(context, "umeng_ad_container");
	}

	public static int h(Context context) {
		return id(context, "umeng_ad_progress");
	}

	/** shown while a page loads */
	public static int i(Context context) {
		return id(context, "umeng_ad_loading");
	}

	public static int j(Context context) {
		return id(context, "umeng_ad_webview");
	}

	public static int k(Context context) {
		return id(context, "umeng_ad_close");
	}

	public static int l(Context context) {
		return id(context, "umeng_ad_refresh");
	}

	public static int m(Context context) {
		return id(context, "umeng_ad_back");
	}

	public static int n(Context context) {
		return id(context, "umeng_ad_forward");
	}
}
