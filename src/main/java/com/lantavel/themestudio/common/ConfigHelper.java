/*
 * Reads boolean and integer settings by resource name from the app's own resources and falls back
 * to defaults when no such resource exists. One lazily created instance loads the ads default from
 * R.bool.default_config_show_ads. getBoolConfig uses that default only for config_show_ads and
 * false for any other name, and getIntConfig falls back to 0.
 */
package com.lantavel.themestudio.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

public class ConfigHelper {
	private static final String TAG = ConfigHelper.class.getSimpleName();
	/**
	 * volatile is what lets the double-checked creation in getsInstance publish a fully
	 * constructed instance to other threads.
	 */
	private static volatile ConfigHelper sInstance = null;
	public static final String CONFIG_SHOW_ADS = "config_show_ads";

	/* default config value */
	private boolean sDefaultShowAds;

	/**
	 * Double-checked creation. Only the first caller's Context is used to load defaults.
	 */
	public static ConfigHelper getsInstance(Context context) {
		if (sInstance == null) {
			synchronized (ConfigHelper.class) {
				if (sInstance == null) {
					sInstance = new ConfigHelper(context);
				}
			}
		}
		return sInstance;
	}

	private ConfigHelper(Context context) {
		Resources res = context.getResources();

	  	sDefaultShowAds = res.getBoolean(R.bool.default_config_show_ads);

	}

	/**
	 * A bool resource named config in the app's package overrides the default; resId 0 means no
	 * such resource. Example: "config_show_ads" with no matching bool resource returns
	 * sDefaultShowAds.
	 */
	public boolean getBoolConfig(Context context, String config) {
		boolean val = false;
		if (CONFIG_SHOW_ADS.equals(config)) {
			val = sDefaultShowAds;
		}
		PackageManager pm = context.getPackageManager();
		if (pm != null) {
			try {
				String packageName = context.getPackageName();
				Resources res = pm.getResourcesForApplication(packageName);
				int resId = res.getIdentifier(config, "bool", packageName);
				if (resId > 0) {
					return res.getBoolean(resId);
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.d(TAG, "config: " + config + ", don't set, use default: "
						+ val);
			}
		}
		return val;
	}

	/**
	 * Same lookup as getBoolConfig but for "integer" resources, and the default is 0 for every
	 * name.
	 */
	public int getIntConfig(Context context, String config) {
		int val = 0;
		PackageManager pm = context.getPackageManager();
		if (pm != null) {
			try {
				String packageName = context.getPackageName();
				Resources res = pm.getResourcesForApplication(packageName);
				int resId = res
						.getIdentifier(config, "integer", packageName);
				if (resId > 0) {
					return res.getInteger(resId);
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.d(TAG, "config: " + config + ", don't set, use default: "
						+ val);
			}
		}
		return val;
	}
}
