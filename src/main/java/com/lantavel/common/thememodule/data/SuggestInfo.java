/*
 * Holds an image URL and a data string, both null when built with no arguments; toString prints
 * both.
 */
package com.lantavel.common.thememodule.data;

public class SuggestInfo {
	public String mImgUrl;
	public String mData;
	
	public SuggestInfo() {
		this(null, null);
	}
	
	public SuggestInfo(String imgUrl, String data) {
		mImgUrl = imgUrl;
		mData = data;
	}
	
	public String toString() {
		return "imgUrl: " + mImgUrl + ", data: " + mData;
	}
}
