package com.umeng.ad;

import android.content.Context;

/**
 * Drawables of the ad page, looked up by name in the app's resources: the back and forward icons,
 * enabled and disabled.
 */
public class AdDrawables {
	static int res(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type, so a missing one gives
		// 0, not an exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int backEnabled(Context context) {
		return res(context, "umeng_ad_back_enabled", "drawable");
	}

	public static int backDisabled(Context context) {
		return res(context, "umeng_ad_back_disabled", "drawable");
	}

	public static int forwardEnabled(Context context) {
		return res(context, "umeng_ad_forward_enabled", "drawable");
	}

	public static int forwardDisabled(Context context) {
		return res(context, "umeng_ad_forward_disabled", "drawable");
	}
}
