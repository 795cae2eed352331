/*
 * Thin wrapper over android.util.Log that sends every debug, warning and error message under the
 * single tag held in LOGTAG; each one-argument form forwards to its two-argument form with a null
 * throwable.
 */
package com.lantavel.yhadsmodule.utils;

import android.util.Log;

public class YMLog {
    private static final String LOGTAG = "MyLog";


    public static int d(String message)
    {
        return d(message, null);

    }

    public static int d(String message, Throwable throwable) {
        return Log.d(LOGTAG, message, throwable);

    }

    public static int w(String message)
    {
        return w(message, null);

    }

    public static int w(String message, Throwable throwable) {
        return Log.w(LOGTAG, message, throwable);

    }

    public static int e(String message)
    {
        return e(message, null);

    }

    public static int e(String message, Throwable throwable) {
        return Log.e(LOGTAG, message, throwable);

    }
}
