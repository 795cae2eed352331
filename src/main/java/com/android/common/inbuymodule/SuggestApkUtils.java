package com.android.common.inbuymodule;

import android.content.Context;
import android.content.Intent;

import com.lantavel.yhadsmodule.utils.UpdateVersion;

/**
 * Install sources are store queries such as "com.a.b&referrer=utm_source%3Dx": the package name
 * first, then any extra parameters for the store.
 */
public class SuggestApkUtils {
	private static final String REFERRER = "&referrer=";

	public static boolean isApkInstalled(Context context, String pkg) {
		return UpdateVersion.checkApkExist(context, pkg);
	}

	/**
	 * "com.a.b&referrer=x" gives "com.a.b"; a source without '&' is returned as it is.
	 */
	public static String getPkgNameFromInstallSource(String source) {
		if (source == null) {
			return null;
		}
		// Only the first '&' counts, so every later parameter goes with it.
		int pos = source.indexOf('&');
		return (pos < 0) ? source : source.substring(0, pos);
	}

	/**
	 * Opens the store page of the source. A referrer the source carries is kept; otherwise one is
	 * built from the calling package and the tag of the place that was clicked.
	 */
	public static void goToInstallApk(Context context, String source, String fromPkg, String tag) {
		String query = source;
		// Example: "com.a.b" from "com.me" with tag "list" gives
		// "com.a.b&referrer=utm_source%3Dcom.me%26utm_medium%3Dlist". The inner '=' and '&' stay
		// percent-encoded. The source must not be null.
		if (!source.contains(REFERRER)) {
			query = getPkgNameFromInstallSource(source) + REFERRER + "utm_source%3D" + fromPkg
					+ "%26utm_medium%3D" + tag;
		}
		UpdateVersion.install(context, query);
	}

	public static void goToRateApk(Context context, String pkg) {
		UpdateVersion.install(context, pkg);
	}

	public static void doSuggestAppAction(Context context, String source, String fromPkg) {
		// The launch uses the bare package, but the store page gets the whole source so its
		// referrer survives.
		if (!launchApk(context, getPkgNameFromInstallSource(source))) {
			goToInstallApk(context, source, fromPkg, "suggest");
		}
	}

	public static void doThemeAppAction(Context context, String themePkg, String fromPkg) {
		if (!launchApk(context, getPkgNameFromInstallSource(themePkg))) {
			goToInstallApk(context, themePkg, fromPkg, "theme");
		}
	}

	/**
	 * Starts the package's launcher activity; false when the package is not installed or has none.
	 */
	private static boolean launchApk(Context context, String pkg) {
		// A null or empty package counts as not installed.
		if (!isApkInstalled(context, pkg)) {
			return false;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent == null) {
			return false;
		}
		// NEW_TASK lets a context that is not an activity, such as the application, start it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}
}
