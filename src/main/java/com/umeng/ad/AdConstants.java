package com.umeng.ad;

/**
 * Settings of the ad page: how it slides in and out, and the intent extra that carries its URL.
 */
public class AdConstants {
	public static final int ANIM_NONE = 0;
	public static final int ANIM_UP = 1;
	public static final int ANIM_DOWN = 2;

	/**
	 * Not final, so any code may change it and every later reader sees the change.
	 */
	public static int AnimationType = ANIM_UP;

	public static final String URL = "ad_url";

	public static boolean UserExit = false;
}
