package com.umeng.ad.d;

import android.content.Context;

/**
 * The ad page's layout, looked up by name in the app's resources.
 */
public class c {
	public static int a(Context context) {
		return a.res(context, "umeng_ad_detail", "layout");
	}
}
