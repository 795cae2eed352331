package com.lantavel.yhadsmodule;

public final class R {
	public static final class dimen {
		public static final int gift_icon_size = 2131165185;
	}
	public static final class drawable {
		public static final int gift_light = 2130837538;
		public static final int gift_light2 = 2130837539;
		public static final int gift_light3 = 2130837541;
		public static final int gift_light_off = 2130837543;
		public static final int giftanim = 2130837546;
		public static final int giftanim2 = 2130837547;
		public static final int giftbox_1 = 2130837548;
		public static final int giftbox_2 = 2130837549;
		public static final int giftbox_3 = 2130837550;
		public static final int giftbox_4 = 2130837551;
		public static final int giftlighting = 2130837552;
		public static final int goodluck = 2130837554;
		public static final int icon_1 = 2130837581;
		public static final int icon_2 = 2130837582;
		public static final int icon_3 = 2130837583;
		public static final int icon_4 = 2130837584;
		public static final int umeng_fb_bar_bg = 2130837629;
		public static final int umeng_fb_statusbar_icon = 2130837630;
		public static final int umeng_fb_top_banner = 2130837631;
		public static final int umeng_strock_bg_1 = 2130837632;
	}
	public static final class id {
		public static final int app = 2131492936;
		public static final int appIcon = 2131492937;
		public static final int description = 2131492941;
		public static final int notification = 2131492939;
		public static final int progress_bar = 2131492942;
		public static final int progress_text = 2131492938;
		public static final int title = 2131492940;
		public static final int umeng_common_app = 2131492929;
		public static final int umeng_common_appIcon = 2131492930;
		public static final int umeng_common_description = 2131492934;
		public static final int umeng_common_notification = 2131492932;
		public static final int umeng_common_progress_bar = 2131492935;
		public static final int umeng_common_progress_text = 2131492931;
		public static final int umeng_common_title = 2131492933;
		public static final int update_ignore = 2131492944;
		public static final int update_tip_info = 2131492943;
	}
	public static final class layout {
		public static final int main = 2130903047;
		public static final int umeng_common_download_notification = 2130903055;
		public static final int umeng_download_notification = 2130903056;
		public static final int update_layout = 2130903057;
	}
	public static final class string {
		public static final int UMAppUpdate = 2131296256;
		public static final int UMBreak_Network = 2131296257;
		public static final int UMDialog_InstallAPK = 2131296258;
		public static final int UMGprsCondition = 2131296259;
		public static final int UMNewVersion = 2131296260;
		public static final int UMNotNow = 2131296261;
		public static final int UMToast_IsUpdating = 2131296262;
		public static final int UMUpdateNow = 2131296263;
		public static final int UMUpdateTitle = 2131296264;
		public static final int app_name = 2131296268;
		public static final int update_tip = 2131296312;
	}
}
