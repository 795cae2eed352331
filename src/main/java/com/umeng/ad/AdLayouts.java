package com.umeng.ad;

import android.content.Context;

/**
 * The ad page's layout, looked up by name in the app's resources.
 */
public class AdLayouts {
	public static int detail(Context context) {
		// Returns 0 when the app ships no layout of this name.
		return AdDrawables.res(context, "umeng_ad_detail", "layout");
	}
}
