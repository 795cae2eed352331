/*
 * Filters in place the decoded theme and suggest lists, using static scratch lists that are
 * emptied after each call, so calls must not overlap across threads. sort splits themes into
 * not-installed and installed, keeps input order within each group, and writes the not-installed
 * ones first. excludeSuggestPkg drops null entries, entries without data, and the caller's
 * excluded package.
 */
package com.lantavel.themestudio.common.material;

import android.content.Context;
import android.util.Log;

import com.android.common.inbuymodule.AdsControlUtils;
import com.android.common.inbuymodule.SuggestApkUtils;
import com.lantavel.common.thememodule.data.SuggestInfo;
import com.lantavel.common.thememodule.data.ThemeInfo;

import java.util.ArrayList;

public class ThemeListPolicy {

	private static final String TAG = ThemeListPolicy.class.getSimpleName();

	private static ArrayList<ThemeInfo> sUninstalledBuffer = new ArrayList<ThemeInfo>();
	private static ArrayList<ThemeInfo> sInstalledBuffer = new ArrayList<ThemeInfo>();
	private static ArrayList<SuggestInfo> sSuggestBuffer = new ArrayList<SuggestInfo>();

	public static void sort(Context context, ArrayList<ThemeInfo> in) {
		if (in != null) {
			String suggestPkg;
			for (ThemeInfo themeInfo : in) {
				// Entries without a package cannot be checked, so they count as not installed.
				if (themeInfo == null || themeInfo.mPkgName == null) {
					sUninstalledBuffer.add(themeInfo);
					continue;
				}
				suggestPkg = themeInfo.mPkgName;
				if (SuggestApkUtils.isApkInstalled(context, suggestPkg)) {
					sInstalledBuffer.add(themeInfo);
				} else {
					sUninstalledBuffer.add(themeInfo);
				}
			}
			in.clear();
			in.addAll(sUninstalledBuffer);
			in.addAll(sInstalledBuffer);

			sUninstalledBuffer.clear();
			sInstalledBuffer.clear();
		}
	}

	public static void excludeSuggestPkg(Context context, ArrayList<SuggestInfo> in, String excludePkg) {
		if (in != null && !in.isEmpty()) {
			String suggestPkg;
			boolean needRemove;
			for (SuggestInfo suggestInfo : in) {
				// first check exclude pkg by caller set
				if (suggestInfo != null && suggestInfo.mData != null) {
					suggestPkg = SuggestApkUtils.getPkgNameFromInstallSource(suggestInfo.mData);
					needRemove = false;
					// Ads-clear packages are kept only when needAdsClearMaster returns true.
					if (suggestPkg.equals(excludePkg)) {
						needRemove = true;
					} else if (AdsControlUtils.isAdsClearMaster(suggestPkg)) {
						// to check inbuy exclude ads clear master or not ?!
						needRemove = (!AdsControlUtils.needAdsClearMaster(context));
					}

					if (needRemove) {
						Log.i(TAG, "pkg: " + suggestInfo.mData + ", has been exclude !!");
					} else {
						sSuggestBuffer.add(suggestInfo);
					}
				}
			}
			in.clear();
			in.addAll(sSuggestBuffer);

			sSuggestBuffer.clear();
		}
	}
}
