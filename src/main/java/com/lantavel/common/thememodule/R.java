package com.lantavel.common.thememodule;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int buyButtonAppearance = 0x7f010022;
        public static final int buyButtonHeight = 0x7f01001f;
        public static final int buyButtonText = 0x7f010021;
        public static final int buyButtonWidth = 0x7f010020;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int environment = 0x7f01001c;
        public static final int fragmentMode = 0x7f01001e;
        public static final int fragmentStyle = 0x7f01001d;
        public static final int mapType = 0x7f010003;
        public static final int maskedWalletDetailsBackground = 0x7f010025;
        public static final int maskedWalletDetailsButtonBackground = 0x7f010027;
        public static final int maskedWalletDetailsButtonTextAppearance = 0x7f010026;
        public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f010024;
        public static final int maskedWalletDetailsLogoImageType = 0x7f010029;
        public static final int maskedWalletDetailsLogoTextColor = 0x7f010028;
        public static final int maskedWalletDetailsTextAppearance = 0x7f010023;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
        public static final int radiusX = 0x7f010011;
        public static final int radiusY = 0x7f010012;
        public static final int theme = 0x7f01001b;
    }

    public static final class string {
        public static final int UMAppUpdate = 0x7f090000;
        public static final int UMBreak_Network = 0x7f090001;
        public static final int UMDialog_InstallAPK = 0x7f090002;
        public static final int UMGprsCondition = 0x7f090003;
        public static final int UMNewVersion = 0x7f090004;
        public static final int UMNotNow = 0x7f090005;
        public static final int UMToast_IsUpdating = 0x7f090006;
        public static final int UMUpdateNow = 0x7f090007;
        public static final int UMUpdateTitle = 0x7f090008;
        public static final int ads_clear_master_title = 0x7f090009;
        public static final int ads_emoji_guess_title = 0x7f09000a;
        public static final int app_name = 0x7f09000c;
        public static final int auth_client_needs_enabling_title = 0x7f09000e;
        public static final int auth_client_needs_installation_title = 0x7f09000f;
        public static final int auth_client_needs_update_title = 0x7f090010;
        public static final int auth_client_play_services_err_notification_msg = 0x7f090011;
        public static final int auth_client_requested_by_msg = 0x7f090012;
        public static final int auth_client_using_bad_version_title = 0x7f090013;
        public static final int common_google_play_services_enable_button = 0x7f090014;
        public static final int common_google_play_services_enable_text = 0x7f090015;
        public static final int common_google_play_services_enable_title = 0x7f090016;
        public static final int common_google_play_services_error_notification_requested_by_msg
                = 0x7f090017;
        public static final int common_google_play_services_install_button = 0x7f090018;
        public static final int common_google_play_services_install_text_phone = 0x7f090019;
        public static final int common_google_play_services_install_text_tablet = 0x7f09001a;
        public static final int common_google_play_services_install_title = 0x7f09001b;
        public static final int common_google_play_services_invalid_account_text = 0x7f09001c;
        public static final int common_google_play_services_invalid_account_title = 0x7f09001d;
        public static final int common_google_play_services_needs_enabling_title = 0x7f09001e;
        public static final int common_google_play_services_network_error_text = 0x7f09001f;
        public static final int common_google_play_services_network_error_title = 0x7f090020;
        public static final int common_google_play_services_notification_needs_installation_title
                = 0x7f090021;
        public static final int common_google_play_services_notification_needs_update_title
                = 0x7f090022;
        public static final int common_google_play_services_notification_ticker = 0x7f090023;
        public static final int common_google_play_services_unknown_issue = 0x7f090024;
        public static final int common_google_play_services_unsupported_date_text = 0x7f090025;
        public static final int common_google_play_services_unsupported_text = 0x7f090026;
        public static final int common_google_play_services_unsupported_title = 0x7f090027;
        public static final int common_google_play_services_update_button = 0x7f090028;
        public static final int common_google_play_services_update_text = 0x7f090029;
        public static final int common_google_play_services_update_title = 0x7f09002a;
        public static final int common_signin_button_text = 0x7f09002b;
        public static final int common_signin_button_text_long = 0x7f09002c;
        public static final int setup_wizard_dlg_msg = 0x7f090035;
        public static final int setup_wizard_dlg_no_thank = 0x7f090036;
        public static final int setup_wizard_dlg_yes = 0x7f090037;
        public static final int update_tip = 0x7f090038;
        public static final int wallet_buy_button_place_holder = 0x7f090039;
    }

    public static final class xml {
        public static final int font_prefs = 0x7f040000;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 0x7f060008;
        public static final int common_signin_btn_dark_text_default = 0x7f060009;
        public static final int common_signin_btn_dark_text_disabled = 0x7f06000a;
        public static final int common_signin_btn_dark_text_focused = 0x7f06000b;
        public static final int common_signin_btn_dark_text_pressed = 0x7f06000c;
        public static final int common_signin_btn_default_background = 0x7f06000d;
        public static final int common_signin_btn_light_text_default = 0x7f06000e;
        public static final int common_signin_btn_light_text_disabled = 0x7f06000f;
        public static final int common_signin_btn_light_text_focused = 0x7f060010;
        public static final int common_signin_btn_light_text_pressed = 0x7f060011;
        public static final int common_signin_btn_text_dark = 0x7f060042;
        public static final int common_signin_btn_text_light = 0x7f060043;
        public static final int emoji_item_textbackground = 0x7f060012;
        public static final int emoji_item_textcolor = 0x7f060013;
        public static final int setup_wizard_dlg_bk = 0x7f06001e;
        public static final int setup_wizard_dlg_btn_color_normal = 0x7f06001f;
        public static final int setup_wizard_dlg_btn_color_pressed = 0x7f060020;
        public static final int setup_wizard_dlg_btn_default_color_pressed = 0x7f060021;
        public static final int setup_wizard_dlg_btn_text_color = 0x7f060022;
        public static final int setup_wizard_dlg_divider_color = 0x7f060023;
        public static final int setup_wizard_dlg_msg_text_color = 0x7f060024;
        public static final int setup_wizard_dlg_title_text_color = 0x7f060025;
        public static final int themelist_background = 0x7f060029;
        public static final int themelist_selecet_normal = 0x7f06002a;
        public static final int themelist_selecet_press = 0x7f06002b;
        public static final int wallet_bright_foreground_disabled_holo_light = 0x7f06002c;
        public static final int wallet_bright_foreground_holo_dark = 0x7f06002d;
        public static final int wallet_bright_foreground_holo_light = 0x7f06002e;
        public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f06002f;
        public static final int wallet_dim_foreground_holo_dark = 0x7f060030;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f060031;
        public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f060032;
        public static final int wallet_highlighted_text_holo_dark = 0x7f060033;
        public static final int wallet_highlighted_text_holo_light = 0x7f060034;
        public static final int wallet_hint_foreground_holo_dark = 0x7f060035;
        public static final int wallet_hint_foreground_holo_light = 0x7f060036;
        public static final int wallet_holo_blue_light = 0x7f060037;
        public static final int wallet_link_text_light = 0x7f060038;
        public static final int wallet_primary_text_holo_light = 0x7f060045;
        public static final int wallet_secondary_text_holo_dark = 0x7f060046;
    }

    public static final class dimen {
        public static final int emoji_item_text_margin = 0x7f070000;
        public static final int gift_icon_size = 0x7f070001;
        public static final int material_corners_radius = 0x7f070002;
        public static final int popup_dialog_height = 0x7f070003;
        public static final int setup_wizard_dlg_btn_h = 0x7f070005;
        public static final int setup_wizard_dlg_btn_padding = 0x7f070006;
        public static final int setup_wizard_dlg_btn_text_size = 0x7f070007;
        public static final int setup_wizard_dlg_btn_w = 0x7f070008;
        public static final int setup_wizard_dlg_h = 0x7f070009;
        public static final int setup_wizard_dlg_icon_size = 0x7f07000a;
        public static final int setup_wizard_dlg_msg_text_size = 0x7f07000b;
        public static final int setup_wizard_dlg_padding_bottom = 0x7f07000c;
        public static final int setup_wizard_dlg_padding_left = 0x7f07000d;
        public static final int setup_wizard_dlg_padding_right = 0x7f07000e;
        public static final int setup_wizard_dlg_padding_top = 0x7f07000f;
        public static final int setup_wizard_dlg_padding_v = 0x7f070010;
        public static final int setup_wizard_dlg_title_padding = 0x7f070011;
        public static final int setup_wizard_dlg_title_text_size = 0x7f070012;
        public static final int setup_wizard_dlg_w = 0x7f070013;
        public static final int theme_module_preview_ratio = 0x7f070015;
        public static final int theme_module_round_wrapper_radius_x = 0x7f070016;
        public static final int theme_module_round_wrapper_radius_y = 0x7f070017;
        public static final int theme_module_suggest_indicator_padding = 0x7f070018;
        public static final int themelist_HorizontalSpacing = 0x7f070019;
        public static final int themelist_VerticalSpacing = 0x7f07001a;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }

    public static final class drawable {
        public static final int ads_app_icon_clear_master = 0x7f020000;
        public static final int ads_app_icon_emoji_guess = 0x7f020001;
        public static final int common_signin_btn_icon_dark = 0x7f020008;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020009;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000a;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000b;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02000c;
        public static final int common_signin_btn_icon_focus_dark = 0x7f02000d;
        public static final int common_signin_btn_icon_focus_light = 0x7f02000e;
        public static final int common_signin_btn_icon_light = 0x7f02000f;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020010;
        public static final int common_signin_btn_icon_normal_light = 0x7f020011;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020012;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020013;
        public static final int common_signin_btn_text_dark = 0x7f020014;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020015;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020016;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020017;
        public static final int common_signin_btn_text_disabled_light = 0x7f020018;
        public static final int common_signin_btn_text_focus_dark = 0x7f020019;
        public static final int common_signin_btn_text_focus_light = 0x7f02001a;
        public static final int common_signin_btn_text_light = 0x7f02001b;
        public static final int common_signin_btn_text_normal_dark = 0x7f02001c;
        public static final int common_signin_btn_text_normal_light = 0x7f02001d;
        public static final int common_signin_btn_text_pressed_dark = 0x7f02001e;
        public static final int common_signin_btn_text_pressed_light = 0x7f02001f;
        public static final int gift_light = 0x7f020022;
        public static final int gift_light2 = 0x7f020023;
        public static final int gift_light3 = 0x7f020025;
        public static final int gift_light_off = 0x7f020027;
        public static final int giftanim = 0x7f02002a;
        public static final int giftanim2 = 0x7f02002b;
        public static final int giftbox_1 = 0x7f02002c;
        public static final int giftbox_2 = 0x7f02002d;
        public static final int giftbox_3 = 0x7f02002e;
        public static final int giftbox_4 = 0x7f02002f;
        public static final int giftlighting = 0x7f020030;
        public static final int goodluck = 0x7f020032;
        public static final int ic_launcher = 0x7f020039;
        public static final int ic_plusone_medium_off_client = 0x7f020041;
        public static final int ic_plusone_small_off_client = 0x7f020042;
        public static final int ic_plusone_standard_off_client = 0x7f020043;
        public static final int ic_plusone_tall_off_client = 0x7f020044;
        public static final int ic_theme_downloaded = 0x7f02004b;
        public static final int ic_theme_selected = 0x7f02004c;
        public static final int icon_1 = 0x7f02004d;
        public static final int icon_2 = 0x7f02004e;
        public static final int icon_3 = 0x7f02004f;
        public static final int icon_4 = 0x7f020050;
        public static final int keyboard_module_round_wrapper_shadow_bk = 0x7f02005e;
        public static final int powered_by_google_dark = 0x7f020065;
        public static final int powered_by_google_light = 0x7f020066;
        public static final int setup_wizard_dlg_btn_bk = 0x7f02006d;
        public static final int setup_wizard_dlg_btn_bk_normal = 0x7f02006e;
        public static final int setup_wizard_dlg_btn_bk_pressed = 0x7f02006f;
        public static final int setup_wizard_dlg_btn_default_bk = 0x7f020070;
        public static final int setup_wizard_dlg_btn_default_bk_pressed = 0x7f020071;
        public static final int suggest_poster_indicator_normal = 0x7f020072;
        public static final int suggest_poster_indicator_selected = 0x7f020073;
        public static final int theme_module_round_wrapper_shadow_bk = 0x7f02007b;
        public static final int themelistview_select = 0x7f02007c;
        public static final int umeng_fb_bar_bg = 0x7f02007d;
        public static final int umeng_fb_statusbar_icon = 0x7f02007e;
        public static final int umeng_fb_top_banner = 0x7f02007f;
        public static final int umeng_strock_bg_1 = 0x7f020080;
    }

    public static final class layout {
        public static final int ad_layout = 0x7f030002;
        public static final int bottom_banner_ad = 0x7f030003;
        public static final int custom_preference = 0x7f030004;
        public static final int emojithemelist_item_layout = 0x7f030005;
        public static final int emojithemelist_progress_layout = 0x7f030006;
        public static final int main = 0x7f030007;
        public static final int scan_ttf = 0x7f03000a;
        public static final int setup_wizard_rate_dlg_layout = 0x7f03000b;
        public static final int suggest_pager_item = 0x7f03000c;
        public static final int suggest_pager_layout = 0x7f03000d;
        public static final int themelist_item_layout = 0x7f03000e;
        public static final int umeng_common_download_notification = 0x7f03000f;
        public static final int umeng_download_notification = 0x7f030010;
        public static final int update_layout = 0x7f030011;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {0x7f010000, 0x7f010001, 0x7f010002};
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#adSize} attribute's value can be found in the
         * {@link #AdsAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:adSize
         */
        public static final int AdsAttrs_adSize = 0;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#adSizes} attribute's value can be found in the
         * {@link #AdsAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:adSizes
         */
        public static final int AdsAttrs_adSizes = 1;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#adUnitId} attribute's value can be found in the
         * {@link #AdsAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:adUnitId
         */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = {0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
                0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
                0x7f01000e, 0x7f01000f, 0x7f010010};
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#cameraBearing} attribute's value can be found in
         * the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:cameraBearing
         */
        public static final int MapAttrs_cameraBearing = 1;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#cameraTargetLat} attribute's value can be found
         * in the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:cameraTargetLat
         */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#cameraTargetLng} attribute's value can be found
         * in the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:cameraTargetLng
         */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#cameraTilt} attribute's value can be found in the
         * {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:cameraTilt
         */
        public static final int MapAttrs_cameraTilt = 4;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#cameraZoom} attribute's value can be found in the
         * {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:cameraZoom
         */
        public static final int MapAttrs_cameraZoom = 5;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#mapType} attribute's value can be found in the
         * {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:mapType
         */
        public static final int MapAttrs_mapType = 0;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#uiCompass} attribute's value can be found in the
         * {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:uiCompass
         */
        public static final int MapAttrs_uiCompass = 6;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#uiRotateGestures} attribute's value can be found
         * in the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:uiRotateGestures
         */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#uiScrollGestures} attribute's value can be found
         * in the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:uiScrollGestures
         */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#uiTiltGestures} attribute's value can be found in
         * the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:uiTiltGestures
         */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#uiZoomControls} attribute's value can be found in
         * the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:uiZoomControls
         */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#uiZoomGestures} attribute's value can be found in
         * the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:uiZoomGestures
         */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#useViewLifecycle} attribute's value can be found
         * in the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:useViewLifecycle
         */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#zOrderOnTop} attribute's value can be found in
         * the {@link #MapAttrs} array.
         *
         * @attr name com.lantavel.common.thememodule:zOrderOnTop
         */
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] RoundWrapper = {0x7f010011, 0x7f010012};
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#radiusX} attribute's value can be found in the
         * {@link #RoundWrapper} array.
         *
         * @attr name com.lantavel.common.thememodule:radiusX
         */
        public static final int RoundWrapper_radiusX = 0;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#radiusY} attribute's value can be found in the
         * {@link #RoundWrapper} array.
         *
         * @attr name com.lantavel.common.thememodule:radiusY
         */
        public static final int RoundWrapper_radiusY = 1;
        public static final int[] WalletFragmentOptions = {0x7f01001b, 0x7f01001c, 0x7f01001d,
                0x7f01001e};
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#environment} attribute's value can be found in
         * the {@link #WalletFragmentOptions} array.
         *
         * @attr name com.lantavel.common.thememodule:environment
         */
        public static final int WalletFragmentOptions_environment = 1;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#fragmentMode} attribute's value can be found in
         * the {@link #WalletFragmentOptions} array.
         *
         * @attr name com.lantavel.common.thememodule:fragmentMode
         */
        public static final int WalletFragmentOptions_fragmentMode = 3;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#fragmentStyle} attribute's value can be found in
         * the {@link #WalletFragmentOptions} array.
         *
         * @attr name com.lantavel.common.thememodule:fragmentStyle
         */
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#theme} attribute's value can be found in the
         * {@link #WalletFragmentOptions} array.
         *
         * @attr name com.lantavel.common.thememodule:theme
         */
        public static final int WalletFragmentOptions_theme = 0;
        public static final int[] WalletFragmentStyle = {0x7f01001f, 0x7f010020, 0x7f010021,
                0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
                0x7f010029};
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#buyButtonAppearance} attribute's value can be
         * found in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:buyButtonAppearance
         */
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#buyButtonHeight} attribute's value can be found
         * in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:buyButtonHeight
         */
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#buyButtonText} attribute's value can be found in
         * the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:buyButtonText
         */
        public static final int WalletFragmentStyle_buyButtonText = 2;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#buyButtonWidth} attribute's value can be found in
         * the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:buyButtonWidth
         */
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#maskedWalletDetailsBackground} attribute's value
         * can be found in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:maskedWalletDetailsBackground
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#maskedWalletDetailsButtonBackground} attribute's
         * value can be found in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:maskedWalletDetailsButtonBackground
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#maskedWalletDetailsButtonTextAppearance}
         * attribute's value can be found in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:maskedWalletDetailsButtonTextAppearance
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#maskedWalletDetailsHeaderTextAppearance}
         * attribute's value can be found in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:maskedWalletDetailsHeaderTextAppearance
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#maskedWalletDetailsLogoImageType} attribute's
         * value can be found in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:maskedWalletDetailsLogoImageType
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#maskedWalletDetailsLogoTextColor} attribute's
         * value can be found in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:maskedWalletDetailsLogoTextColor
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        /**
         * <p>This symbol is the offset where the {@link
         * com.lantavel.common.thememodule.R.attr#maskedWalletDetailsTextAppearance} attribute's
         * value can be found in the {@link #WalletFragmentStyle} array.
         *
         * @attr name com.lantavel.common.thememodule:maskedWalletDetailsTextAppearance
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
    }

    public static final class id {
        public static final int hybrid = 0x7f0c0000;
        public static final int none = 0x7f0c0001;
        public static final int normal = 0x7f0c0002;
        public static final int satellite = 0x7f0c0003;
        public static final int terrain = 0x7f0c0004;
        public static final int holo_dark = 0x7f0c0008;
        public static final int holo_light = 0x7f0c0009;
        public static final int production = 0x7f0c000a;
        public static final int sandbox = 0x7f0c000b;
        public static final int strict_sandbox = 0x7f0c000c;
        public static final int buyButton = 0x7f0c000d;
        public static final int selectionDetails = 0x7f0c000e;
        public static final int match_parent = 0x7f0c000f;
        public static final int wrap_content = 0x7f0c0010;
        public static final int book_now = 0x7f0c0011;
        public static final int buy_now = 0x7f0c0012;
        public static final int buy_with_google = 0x7f0c0013;
        public static final int classic = 0x7f0c0014;
        public static final int grayscale = 0x7f0c0015;
        public static final int monochrome = 0x7f0c0016;
        public static final int suggest_pager = 0x7f0c0019;
        public static final int mainLayout = 0x7f0c0023;
        public static final int progressBar = 0x7f0c0028;
        public static final int text_showmore = 0x7f0c0029;
        public static final int theme_module_downloaded = 0x7f0c0027;
        public static final int theme_module_setting_selection_press = 0x7f0c0026;
        public static final int theme_module_themeicon = 0x7f0c0024;
        public static final int theme_module_themename = 0x7f0c0025;
        public static final int viewpager = 0x7f0c003f;
        public static final int setup_wizard_dlg_btn_cancel = 0x7f0c003d;
        public static final int setup_wizard_dlg_btn_ok = 0x7f0c003e;
        public static final int setup_wizard_dlg_msg = 0x7f0c003c;
        public static final int setup_wizard_dlg_title = 0x7f0c003b;
        public static final int cancel = 0x7f0c003a;
        public static final int scanresult = 0x7f0c0039;
        public static final int ttffile = 0x7f0c0038;
        public static final int umeng_common_app = 0x7f0c0041;
        public static final int umeng_common_appIcon = 0x7f0c0042;
        public static final int umeng_common_progress_text = 0x7f0c0043;
        public static final int umeng_common_notification = 0x7f0c0044;
        public static final int umeng_common_title = 0x7f0c0045;
        public static final int umeng_common_description = 0x7f0c0046;
        public static final int umeng_common_progress_bar = 0x7f0c0047;
        public static final int indicator = 0x7f0c0040;
        public static final int app = 0x7f0c0048;
        public static final int appIcon = 0x7f0c0049;
        public static final int progress_text = 0x7f0c004a;
        public static final int notification = 0x7f0c004b;
        public static final int title = 0x7f0c004c;
        public static final int description = 0x7f0c004d;
        public static final int progress_bar = 0x7f0c004e;
        public static final int update_tip_info = 0x7f0c004f;
        public static final int update_ignore = 0x7f0c0050;
    }

    public static final class style {
        public static final int EvaluateDlgStyle = 0x7f0a0001;
        public static final int Image = 0x7f0a0002;
        public static final int Theme_IAPTheme = 0x7f0a0006;
        public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f0a0007;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f0a0008;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f0a0009;
        public static final int WalletFragmentDefaultStyle = 0x7f0a000a;
    }
}
