/*
 * Thin wrappers around the Umeng MobclickAgent for error reporting, session timing and custom
 * events. pauseStats and resumeStats forward a screen's pause and resume, so callers invoke them
 * from matching lifecycle callbacks. Each post method builds a one-entry map from key to value and
 * sends it under an event name. For example, postThemeListClickEvent with a package name sends
 * event "theme_list_click" with {pkg: that name}.
 */
package com.android.common.inbuymodule;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengStatsUtils {
	// 主题界面按钮点击事件
	public static final String THEME_SLIDER_CLICK_EVENT = "theme_slider_menu_click";
	public static final String THEME_SLIDER_KEY = "name";
	
	// 主题列表点击事件
	public static final String THEME_LIST_CLICK_EVENT = "theme_list_click";
	public static final String THEME_LIST_KEY = "pkg";
	
	// 主题详情界面点击事件
	public static final String THEME_POSTER_CLICK_EVENT = "theme_poster_click";
	/**
	 * This shares the key "pkg" with THEME_LIST_KEY; the two events are told apart only by their
	 * event names.
	 */
	public static final String THEME_POSTER_KEY = "pkg";
	
	// 图片加载执行事件
	public static final String IMAGE_FETCH_STATS_EVENT = "image_fetch_stats";
	/**
	 * The fetch time arrives as a String and is sent as the map value without conversion.
	 */
	public static final String IMAGE_FETCH_STATS_KEY = "fetch_time";
	
	public static void setErrorHandler(Context context) {
		MobclickAgent.onError(context);
	}
	
	public static void pauseStats(Context context) {
		MobclickAgent.onPause(context);
	}
	
	public static void resumeStats(Context context) {
		MobclickAgent.onResume(context);
	}
	
	/**
	 * This is the generic form for any event and key, used where no fixed constants apply.
	 */
	public static void postClickEvent(Context context, String event, String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, event, map);
	}
	
	public static void postImageFetchStatsEvent(Context context, String imageLoadTime) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(IMAGE_FETCH_STATS_KEY, imageLoadTime);
		MobclickAgent.onEvent(context, IMAGE_FETCH_STATS_EVENT, map);
	}
	
	public static void postThemeListClickEvent(Context context, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(THEME_LIST_KEY, value);
		MobclickAgent.onEvent(context, THEME_LIST_CLICK_EVENT, map);
	}
	
	public static void postThemePosterClickEvent(Context context, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(THEME_POSTER_KEY, value);
		MobclickAgent.onEvent(context, THEME_POSTER_CLICK_EVENT, map);
	}
}
