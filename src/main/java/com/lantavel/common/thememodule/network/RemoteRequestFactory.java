/*
 * Builds the GET urls for the theme list, the suggestion list and a theme's rating by appending
 * the given values to fixed base addresses. Values are appended exactly as given, with no url
 * encoding.
 */
package com.lantavel.common.thememodule.network;

import java.io.File;

public class RemoteRequestFactory {

    @SuppressWarnings("unused")
    private static final String TAG = RemoteRequestFactory.class.getSimpleName();

    private static final String API_GET_THEME_LIST = "http://apis.themestore.example/v1/themes/list";
    private static final String API_GET_THEME_SUGGEST_LIST = "http://s.themestore.example/ads/";
    private static final String API_GET_THEME_RATE = "http://s.themestore.example/themes-rate/";

    private static final String THEME_SUGGEST_LIST_FILE = "theme_ads.json";
    private static final String THEME_RATE_FILE = ".json";
    private static final String THEME_LIST_PARAM_APPID = "appid";
    private static final String THEME_LIST_PARAM_NUM = "num";
    private static final String THEME_LIST_PARAM_PAGE = "page";
    
    private static final String WITH_PARAM = "?";
    private static final String AND_PARAM = "&";
    private static final String VALUE = "=";

    /**
     * Query order is appid, num, page, whatever the argument order. For example, appId "abc", page
     * 2 and num 20 give "?appid=abc&num=20&page=2" after the list base.
     */
    public static String assembleGetThemeListUrl(String appId, int page, int num) {
        StringBuilder url = new StringBuilder(API_GET_THEME_LIST);
        url.append(WITH_PARAM);
        url.append(THEME_LIST_PARAM_APPID).append(VALUE).append(appId);
        url.append(AND_PARAM);
        url.append(THEME_LIST_PARAM_NUM).append(VALUE).append(num);
        url.append(AND_PARAM);
        url.append(THEME_LIST_PARAM_PAGE).append(VALUE).append(page);
        return url.toString();
    }

    public static String assembleGetThemeSuggestListUrl(String appId) {
        StringBuilder url = new StringBuilder(API_GET_THEME_SUGGEST_LIST);
        // File.separator is "/" on Android, so appId "abc" gives "<base>abc/theme_ads.json".
        url.append(appId).append(File.separator);
        url.append(THEME_SUGGEST_LIST_FILE);
        return url.toString();
    }

    public static String assembleGetThemeRateUrl(String pkgName) {
        StringBuilder url = new StringBuilder(API_GET_THEME_RATE);
        // Package "com.a.b" yields "<base>com.a.b.json".
        url.append(pkgName).append(THEME_RATE_FILE);
        return url.toString();
    }

    /**
     * Returns the text after the last dot: "com.a.b" gives "b", and a name ending in a dot gives
     * "". A name with no dot, or a null name, gives null.
     */
    private static String getLastPkgName(String pkgName) {
        String lastName = null;
        if (pkgName != null) {
            int last = pkgName.lastIndexOf(".");
            if (last > -1 && last < pkgName.length()) {
                lastName = pkgName.substring(last + 1, pkgName.length());
            }
        }
        return lastName;
    }
}
