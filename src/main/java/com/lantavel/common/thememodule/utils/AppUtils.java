/*
 * Reads the app's own manifest meta-data string under KEY_APPID, falling back to DEFAULT_APPID
 * when the entry is absent or the lookup throws.
 */
package com.lantavel.common.thememodule.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    private static final String KEY_APPID = "UMENG_APPKEY";
    public static final String DEFAULT_APPID = "default";

    public static String getAppId(Context context) {
        String appId = DEFAULT_APPID;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; the resulting exception is
            // caught and appId keeps its default.
            appId = appInfo.metaData.getString(KEY_APPID);
            if (appId == null) {
                appId = DEFAULT_APPID;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return appId;
    }

}
