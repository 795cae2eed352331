package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service's client, which is not served by any registry. Events and
 * session calls go to the log under the tag "MobclickAgent". Online parameters are read from the
 * app's SharedPreferences file that the real service would fill from its server; there is no
 * server here, so a parameter nobody stored reads as "".
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	public static final String ONLINE_CONFIG_PREFS = "mobclick_agent_online_setting";

	public static void onError(Context context) {
		Log.d(TAG, "onError: " + context.getPackageName());
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig: " + context.getPackageName());
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause: " + context.getClass().getName());
	}

	public static void onEvent(Context context, String event, Map<String, String> map) {
		Log.i(TAG, "onEvent: " + event + " " + map);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i(TAG, "onEvent: " + event + " " + label);
	}

	public static String getConfigParams(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(ONLINE_CONFIG_PREFS, Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}
}
