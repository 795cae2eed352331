/*
 * Turns server JSON into lists of ThemeInfo and SuggestInfo records. Both decoders expect a
 * top-level "list" array, refill the caller's output list in place and report whether every entry
 * decoded. When given a Context, the theme decoder also marks each theme as installed or current
 * through ThemeManager.
 */
package com.lantavel.common.thememodule.network;

import android.content.Context;
import android.util.Log;

import com.lantavel.common.thememodule.data.SuggestInfo;
import com.lantavel.common.thememodule.data.ThemeInfo;
import com.lantavel.common.thememodule.data.ThemeManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteRawDecoder {

    private static final String TAG = RemoteRawDecoder.class.getSimpleName();

    private static final String KEY_THEME_LIST = "list";

    private static final String KEY_THEME_PKG = "package";
    private static final String KEY_THEME_PREVIEW_S = "smallpreview";
    private static final String KEY_THEME_TITLE = "title";

    /**
     * Theme and suggest responses keep their entries under the same "list" key.
     */
    private static final String KEY_SUGGEST_LIST = "list";
    private static final String KEY_SUGGEST_IMG = "img";
    private static final String KEY_SUGGEST_DATA = "data";

    /**
     * Without a Context, the installed and current-theme flags of each ThemeInfo are left at their
     * defaults.
     */
    public static boolean decodeThemeListRaw(ArrayList<ThemeInfo> output, JSONObject input) {
        return decodeThemeListRaw(null, output, input);
    }

    /**
     * Returns false for a null argument or a missing "list" array, leaving output untouched;
     * otherwise output is cleared and refilled. A bad entry is skipped and makes the result false,
     * but the loop goes on. For example, with three entries where the second lacks "title", output
     * gets two themes and the method returns false.
     */
    public static boolean decodeThemeListRaw(Context context, ArrayList<ThemeInfo> output, JSONObject input) {
        boolean result = false;
        if (output == null || input == null) {
            Log.w(TAG, "decodeThemeListRaw output or input null !!");
        } else {
            result = true;
            JSONArray list = null;
            try {
                // org.json throws when the key is missing or is not an array; this is caught and
                // treated as no list.
                list = input.getJSONArray(KEY_THEME_LIST);
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
            if (list == null) {
                result = false;
                Log.w(TAG, "decode error: get theme list error !");
            } else {
                output.clear();
                ThemeManager themeManager = null;
                int size = list.length();
                if (context != null) {
                    // Fetched once before the loop and reused for every entry.
                    themeManager = ThemeManager.getInstance(context);
                }
                for (int i = 0; i < size; i++) {
                    try {
                        JSONObject rawInfo = list.getJSONObject(i);
                        if (rawInfo != null) {
                            ThemeInfo themeInfo = new ThemeInfo();
                            // Each getString throws if its key is missing, so an entry is added
                            // only when all three fields are present.
                            themeInfo.mName = rawInfo.getString(KEY_THEME_TITLE);
                            themeInfo.mPkgName = rawInfo.getString(KEY_THEME_PKG);
                            themeInfo.mPreviewSUrl = rawInfo.getString(KEY_THEME_PREVIEW_S);
                            if (themeManager != null) {
                                themeInfo.mInstalled = themeManager.isInstalled(themeInfo.mPkgName);
                                themeInfo.mUsed = themeManager.isCurrentTheme(themeInfo.mPkgName);
                            }
                            output.add(themeInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                        Log.w(TAG, "decode error: get theme info values in theme index: " + i);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Follows the same rules as decodeThemeListRaw: an entry needs both "img" and "data", a
     * failing entry is skipped and makes the result false, and output is cleared only when the
     * "list" array exists.
     */
    public static boolean decodeSuggestListRaw(ArrayList<SuggestInfo> output, JSONObject input) {
        boolean result = false;
        if (output == null || input == null) {
            Log.w(TAG, "decodeSuggestListRaw output or input null !!");
        } else {
            result = true;
            JSONArray list = null;
            try {
                list = input.getJSONArray(KEY_SUGGEST_LIST);
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
            if (list == null) {
                result = false;
                Log.w(TAG, "decode error: get suggest list error !");
            } else {
                output.clear();
                int size = list.length();
                for (int i = 0; i < size; i++) {
                    try {
                        JSONObject rawInfo = list.getJSONObject(i);
                        if (rawInfo != null) {
                            SuggestInfo suggestInfo = new SuggestInfo();
                            suggestInfo.mImgUrl = rawInfo.getString(KEY_SUGGEST_IMG);
                            suggestInfo.mData = rawInfo.getString(KEY_SUGGEST_DATA);
                            output.add(suggestInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                        Log.w(TAG, "decode error: get suggest info values in suggest index: " + i);
                    }
                }
            }
        }
        return result;
    }
}
