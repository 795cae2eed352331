/*
 * Looks up resources of another installed package by resource name, using PackageManager to load
 * that package's Resources and getIdentifier to turn a name and type into an id. The drawable and
 * string getters first resolve the id through getResId and then load the Resources again to read
 * the value. Every failure is caught and printed, so callers get 0 or null rather than an
 * exception.
 */
package com.lantavel.common.thememodule.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class AccessResUtils {

    public static int getResId(Context context, String name, String resType, String pkgName) {
        int resId = 0;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                Resources r = pm.getResourcesForApplication(pkgName);
                // getIdentifier returns 0 when no resource with this name and type exists, so 0
                // means "not found" to every caller.
                resId = r.getIdentifier(name, resType, pkgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resId;
    }

    public static Resources getRes(Context context, String pkgName) {
        Resources res = null;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                res = pm.getResourcesForApplication(pkgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public static Drawable getDrawable(Context context, String name, String pkgName) {
        Drawable d = null;
        int resId = getResId(context, name, "drawable", pkgName);
        // A zero id means the name did not resolve, so the lookup is skipped and null is returned.
        if (resId > 0) {
            try {
                PackageManager pm = context.getPackageManager();
                Resources r = pm.getResourcesForApplication(pkgName);
                d = r.getDrawable(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }

    public static String getString(Context context, String name, String pkgName) {
        String s = null;
        int resId = getResId(context, name, "string", pkgName);
        if (resId > 0) {
            try {
                PackageManager pm = context.getPackageManager();
                Resources r = pm.getResourcesForApplication(pkgName);
                s = r.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s;
    }

    /**
     * When the name does not resolve, the id is 0 and the result ends in "+0" rather than failing.
     */
    public static String assembleInstalledResUrl(Context context, String name, String resType, String pkgName) {
        return resType +"://" + pkgName + "+" + getResId(context, name, resType, pkgName);
    }

    public static String assembleInstalledResUrl(int resId, String resType, String pkgName) {
        return resType +"://" + pkgName + "+" + resId;
    }
}
