/*
 * Describes one theme by display name, package name and preview URL, plus whether it is installed
 * and in use. Both flags start false in either constructor.
 */
package com.lantavel.common.thememodule.data;

public class ThemeInfo {
	public String mName;
	public String mPkgName;
	public String mPreviewSUrl;
	public boolean mInstalled;
	public boolean mUsed;
	
	public ThemeInfo() {
		this(null, null, null);
	}
	
	public ThemeInfo(String previewSUrl, String pkgName, String name) {
		mPreviewSUrl = previewSUrl;
		mPkgName = pkgName;
		mName = name;
		mInstalled = false;
		mUsed = false;
	}
	
	/**
	 * Overwrites all five fields from another instance; from must not be null.
	 */
	public void copyFrom(ThemeInfo from) {
		mPreviewSUrl = from.mPreviewSUrl;
		mPkgName = from.mPkgName;
		mName = from.mName;
		mInstalled = from.mInstalled;
		mUsed = from.mUsed;
	}
	
	public String toString() {
		return "name: " + mName + ", pkg: " + mPkgName + ", previewSUrl: " + mPreviewSUrl + ", install: " + mInstalled + ", used: " + mUsed;
	}
}
