package com.android.common.inbuymodule;

import android.content.Context;

import com.lantavel.yhadsmodule.utils.UpdateVersion;

/**
 * Whether the ads-clear-master app is still worth suggesting: a user who has paid sees no ads.
 */
public class AdsControlUtils {
	public static final String ADS_CLEAR_MASTER_PKG = "com.lantavel.adsclearmaster";

	public static boolean isAdsClearMaster(String pkg) {
		return ADS_CLEAR_MASTER_PKG.equals(pkg);
	}

	public static boolean needAdsClearMaster(Context context) {
		// Only a recorded purchase turns the suggestion off; with no purchase stored this returns
		// true.
		return !UpdateVersion.getStatus(context);
	}
}
