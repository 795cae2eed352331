/*
 * Static helpers over Android and the Umeng MobclickAgent: online config values, analytics events,
 * package checks and store or browser links. Every link opens through start, which adds the
 * new-task flag and logs, rather than throws, when no activity takes the intent.
 */
package com.lantavel.yhadsmodule.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Online config, installed-package checks, store links and analytics events shared by the screens.
 */
public class UpdateVersion {
    /**
     * When this package is installed, install opens the store app itself instead of the web page.
     */
    private static final String MARKET_PKG = "com.android.vending";
    /**
     * Preference where an in-app purchase is recorded; nothing in this app writes it.
     */
    public static final String PREF_BUY_STATUS = "buystatus";
    public static final String EVENT_THEME_SWITCH = "click_theme_switch";

    public static String getOnlineKeyValue(Context context, String key) {
        return MobclickAgent.getConfigParams(context, key);
    }

    public static boolean checkApkExist(Context context, String pkg) {
        // A null or empty name is reported as not installed without asking the PackageManager.
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            // Flags of 0 are enough, since only whether the package exists matters.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True once a purchase has been recorded for this app.
     */
    public static boolean getStatus(Context context) {
        // False when no purchase has been recorded.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_BUY_STATUS, false);
    }

    /**
     * The argument is appended raw to the store link, so a "&referrer=..." it carries stays on it.
     */
    public static void install(Context context, String pkgAndReferrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (checkApkExist(context, MARKET_PKG)) {
            intent.setData(Uri.parse("market://details?id=" + pkgAndReferrer));
            // Pins the intent to the store app so another app handling market links does not take
            // it.
            intent.setPackage(MARKET_PKG);
        } else {
            intent.setData(Uri.parse("http://market.android.com/details?id=" + pkgAndReferrer));
        }
        start(context, intent);
    }

    public static void rateDirectBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // The flag lets a non-activity context, such as the Application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Any failure, for example no activity for the link, is logged and swallowed, so
            // callers get no signal.
            context.startActivity(intent);
        } catch (Exception e) {
            YMLog.e("no activity for " + intent, e);
        }
    }

    public static void onEventCustom(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }

    public static void onEventClickThemeSwitch(Context context, String name, String from) {
        // The theme name and where the switch came from go as two attributes of one event.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("from", from);
        MobclickAgent.onEvent(context, EVENT_THEME_SWITCH, map);
    }
}
