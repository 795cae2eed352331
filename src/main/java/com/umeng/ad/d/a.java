package com.umeng.ad.d;

import android.content.Context;

/**
 * Drawables of the ad page, looked up by name in the app's resources: f/g the back icon enabled
 * and disabled, h/i the forward icon enabled and disabled.
 */
public class a {
	static int res(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int f(Context context) {
		return res(context, "umeng_ad_back_enabled", "drawable");
	}

	public static int g(Context context) {
		return res(context, "umeng_ad_back_disabled", "drawable");
	}

	public static int h(Context context) {
		return res(context, "umeng_ad_forward_enabled", "drawable");
	}

	public static int i(Context context) {
		return res(context, "umeng_ad_forward_disabled", "drawable");
	}
}
