/*
 * Chooses a disk cache directory, preferring a hidden folder on external storage and otherwise the
 * app's private cache directory.
 */
package com.lantavel.common.thememodule.utils;

import android.content.Context;
import android.os.Environment;

public class CacheUtils {

    public static final String DISK_CACHE_PATH = "/.emojikeyboard/cache/";
    /**
     * 100 * 1024 * 1024 = 104857600 bytes.
     */
    public static final long DISK_CACHE_LIMIT = 100 * 1024 * 1024L;

    public static String resovleCachePath(Context context) {
        String path = "";
        if (StoreUtils.externalStoreAvailable()) {
            path =  Environment.getExternalStorageDirectory().getAbsolutePath() + DISK_CACHE_PATH;
        } else {
            // Unlike the external path, this path has no trailing slash.
            path = context.getCacheDir().getAbsolutePath();
        }

        return path;
    }
}
