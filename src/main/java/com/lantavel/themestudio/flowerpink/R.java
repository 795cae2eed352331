package com.lantavel.themestudio.flowerpink;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buyButtonAppearance = 2130772002;
        public static final int buyButtonHeight = 2130771999;
        public static final int buyButtonText = 2130772001;
        public static final int buyButtonWidth = 2130772000;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int environment = 2130771996;
        public static final int fragmentMode = 2130771998;
        public static final int fragmentStyle = 2130771997;
        public static final int mapType = 2130771971;
        public static final int maskedWalletDetailsBackground = 2130772005;
        public static final int maskedWalletDetailsButtonBackground = 2130772007;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130772006;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130772004;
        public static final int maskedWalletDetailsLogoImageType = 2130772009;
        public static final int maskedWalletDetailsLogoTextColor = 2130772008;
        public static final int maskedWalletDetailsTextAppearance = 2130772003;
        public static final int radiusX = 2130771985;
        public static final int radiusY = 2130771986;
        public static final int riv_border_color = 2130771989;
        public static final int riv_border_width = 2130771988;
        public static final int riv_corner_radius = 2130771987;
        public static final int riv_mutate_background = 2130771990;
        public static final int riv_oval = 2130771991;
        public static final int riv_tile_mode = 2130771992;
        public static final int riv_tile_mode_x = 2130771993;
        public static final int riv_tile_mode_y = 2130771994;
        public static final int theme = 2130771995;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;

        public attr() {
        }
    }

    public static final class bool {
        public static final int default_config_show_ads = 2131034112;
        public static final int wavestudio_keypress_popup = 2131034113;

        public bool() {
        }
    }

    public static final class color {
        public static final int candidate_highlight_text_shadow_color = 2131099648;
        public static final int candidate_normal = 2131099649;
        public static final int candidate_other = 2131099650;
        public static final int candidate_preview_highlight = 2131099651;
        public static final int candidate_preview_normal = 2131099652;
        public static final int candidate_recommended = 2131099653;
        public static final int candidate_sec_highlight = 2131099654;
        public static final int candidate_text_shadow_color = 2131099655;
        public static final int common_action_bar_splitter = 2131099656;
        public static final int common_signin_btn_dark_text_default = 2131099657;
        public static final int common_signin_btn_dark_text_disabled = 2131099658;
        public static final int common_signin_btn_dark_text_focused = 2131099659;
        public static final int common_signin_btn_dark_text_pressed = 2131099660;
        public static final int common_signin_btn_default_background = 2131099661;
        public static final int common_signin_btn_light_text_default = 2131099662;
        public static final int common_signin_btn_light_text_disabled = 2131099663;
        public static final int common_signin_btn_light_text_focused = 2131099664;
        public static final int common_signin_btn_light_text_pressed = 2131099665;
        public static final int common_signin_btn_text_dark = 2131099714;
        public static final int common_signin_btn_text_light = 2131099715;
        public static final int emoji_item_textbackground = 2131099666;
        public static final int emoji_item_textcolor = 2131099667;
        public static final int keyTextColor = 2131099668;
        public static final int key_preview_text_color = 2131099669;
        public static final int key_preview_text_shadow_color = 2131099670;
        public static final int material_color_accent = 2131099671;
        public static final int material_color_normal = 2131099672;
        public static final int material_color_pressed = 2131099673;
        public static final int material_color_primary = 2131099674;
        public static final int material_color_primary_dark = 2131099675;
        public static final int material_text_color_dark = 2131099676;
        public static final int material_text_color_primary = 2131099677;
        public static final int rate_dlg_bk = 2131099705;
        public static final int rate_dlg_btn_color_normal = 2131099706;
        public static final int rate_dlg_btn_color_pressed = 2131099707;
        public static final int rate_dlg_btn_default_color_pressed = 2131099708;
        public static final int rate_dlg_btn_text_color = 2131099709;
        public static final int rate_dlg_divider_color = 2131099710;
        public static final int rate_dlg_msg_text_color = 2131099711;
        public static final int rate_dlg_title_text_color = 2131099712;
        public static final int setup_wizard_dlg_bk = 2131099678;
        public static final int setup_wizard_dlg_btn_color_normal = 2131099679;
        public static final int setup_wizard_dlg_btn_color_pressed = 2131099680;
        public static final int setup_wizard_dlg_btn_default_color_pressed = 2131099681;
        public static final int setup_wizard_dlg_btn_text_color = 2131099682;
        public static final int setup_wizard_dlg_divider_color = 2131099683;
        public static final int setup_wizard_dlg_msg_text_color = 2131099684;
        public static final int setup_wizard_dlg_title_text_color = 2131099685;
        public static final int sym_keyboard_app_text_link_color = 2131099716;
        public static final int sym_keyboard_app_text_link_color_normal = 2131099686;
        public static final int sym_keyboard_app_text_link_color_pressed = 2131099687;
        public static final int text_shadow_color = 2131099688;
        public static final int theme_activity_band_bk = 2131099713;
        public static final int themelist_background = 2131099689;
        public static final int themelist_selecet_normal = 2131099690;
        public static final int themelist_selecet_press = 2131099691;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131099692;
        public static final int wallet_bright_foreground_holo_dark = 2131099693;
        public static final int wallet_bright_foreground_holo_light = 2131099694;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131099695;
        public static final int wallet_dim_foreground_holo_dark = 2131099696;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131099697;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131099698;
        public static final int wallet_highlighted_text_holo_dark = 2131099699;
        public static final int wallet_highlighted_text_holo_light = 2131099700;
        public static final int wallet_hint_foreground_holo_dark = 2131099701;
        public static final int wallet_hint_foreground_holo_light = 2131099702;
        public static final int wallet_holo_blue_light = 2131099703;
        public static final int wallet_link_text_light = 2131099704;
        public static final int wallet_primary_text_holo_light = 2131099717;
        public static final int wallet_secondary_text_holo_dark = 2131099718;

        public color() {
        }
    }

    public static final class dimen {
        public static final int emoji_item_text_margin = 2131165184;
        public static final int gift_icon_size = 2131165185;
        public static final int material_corners_radius = 2131165186;
        public static final int popup_dialog_height = 2131165187;
        public static final int preview_space = 2131165188;
        public static final int rate_dlg_btn_h = 2131165211;
        public static final int rate_dlg_btn_padding = 2131165212;
        public static final int rate_dlg_btn_text_size = 2131165213;
        public static final int rate_dlg_btn_w = 2131165214;
        public static final int rate_dlg_h = 2131165215;
        public static final int rate_dlg_icon_size = 2131165216;
        public static final int rate_dlg_msg_text_size = 2131165217;
        public static final int rate_dlg_padding_bottom = 2131165218;
        public static final int rate_dlg_padding_left = 2131165219;
        public static final int rate_dlg_padding_right = 2131165220;
        public static final int rate_dlg_padding_top = 2131165221;
        public static final int rate_dlg_padding_v = 2131165222;
        public static final int rate_dlg_title_padding = 2131165223;
        public static final int rate_dlg_title_text_size = 2131165224;
        public static final int rate_dlg_w = 2131165225;
        public static final int setup_wizard_dlg_btn_h = 2131165189;
        public static final int setup_wizard_dlg_btn_padding = 2131165190;
        public static final int setup_wizard_dlg_btn_text_size = 2131165191;
        public static final int setup_wizard_dlg_btn_w = 2131165192;
        public static final int setup_wizard_dlg_h = 2131165193;
        public static final int setup_wizard_dlg_icon_size = 2131165194;
        public static final int setup_wizard_dlg_msg_text_size = 2131165195;
        public static final int setup_wizard_dlg_padding_bottom = 2131165196;
        public static final int setup_wizard_dlg_padding_left = 2131165197;
        public static final int setup_wizard_dlg_padding_right = 2131165198;
        public static final int setup_wizard_dlg_padding_top = 2131165199;
        public static final int setup_wizard_dlg_padding_v = 2131165200;
        public static final int setup_wizard_dlg_title_padding = 2131165201;
        public static final int setup_wizard_dlg_title_text_size = 2131165202;
        public static final int setup_wizard_dlg_w = 2131165203;
        public static final int theme_activity_banner_action_h = 2131165226;
        public static final int theme_activity_banner_action_w = 2131165227;
        public static final int theme_activity_banner_h = 2131165228;
        public static final int theme_activity_banner_text_size = 2131165229;
        public static final int theme_activity_padding_h = 2131165230;
        public static final int theme_activity_padding_v = 2131165231;
        public static final int theme_activity_poster_ratio = 2131165232;
        public static final int theme_activity_theme_title_h = 2131165233;
        public static final int theme_activity_theme_title_padding = 2131165234;
        public static final int theme_activity_theme_title_text_size = 2131165235;
        public static final int theme_default_rate = 2131165204;
        public static final int theme_module_preview_ratio = 2131165205;
        public static final int theme_module_round_wrapper_radius_x = 2131165206;
        public static final int theme_module_round_wrapper_radius_y = 2131165207;
        public static final int theme_module_suggest_indicator_padding = 2131165208;
        public static final int themelist_HorizontalSpacing = 2131165209;
        public static final int themelist_VerticalSpacing = 2131165210;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int ads_app_icon_clear_master = 2130837504;
        public static final int ads_app_icon_emoji_guess = 2130837505;
        public static final int background = 2130837506;
        public static final int btn_keyboard_key_func_normal = 2130837507;
        public static final int btn_keyboard_key_func_pressed = 2130837508;
        public static final int btn_keyboard_key_normal = 2130837509;
        public static final int btn_keyboard_key_pressed = 2130837510;
        public static final int cloudkeyboard = 2130837511;
        public static final int common_signin_btn_icon_dark = 2130837512;
        public static final int common_signin_btn_icon_disabled_dark = 2130837513;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837514;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837515;
        public static final int common_signin_btn_icon_disabled_light = 2130837516;
        public static final int common_signin_btn_icon_focus_dark = 2130837517;
        public static final int common_signin_btn_icon_focus_light = 2130837518;
        public static final int common_signin_btn_icon_light = 2130837519;
        public static final int common_signin_btn_icon_normal_dark = 2130837520;
        public static final int common_signin_btn_icon_normal_light = 2130837521;
        public static final int common_signin_btn_icon_pressed_dark = 2130837522;
        public static final int common_signin_btn_icon_pressed_light = 2130837523;
        public static final int common_signin_btn_text_dark = 2130837524;
        public static final int common_signin_btn_text_disabled_dark = 2130837525;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837526;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837527;
        public static final int common_signin_btn_text_disabled_light = 2130837528;
        public static final int common_signin_btn_text_focus_dark = 2130837529;
        public static final int common_signin_btn_text_focus_light = 2130837530;
        public static final int common_signin_btn_text_light = 2130837531;
        public static final int common_signin_btn_text_normal_dark = 2130837532;
        public static final int common_signin_btn_text_normal_light = 2130837533;
        public static final int common_signin_btn_text_pressed_dark = 2130837534;
        public static final int common_signin_btn_text_pressed_light = 2130837535;
        public static final int downloaded = 2130837536;
        public static final int emojiguess = 2130837537;
        public static final int gift_light = 2130837538;
        public static final int gift_light2 = 2130837539;
        public static final int gift_light2_s = 2130837540;
        public static final int gift_light3 = 2130837541;
        public static final int gift_light3_s = 2130837542;
        public static final int gift_light_off = 2130837543;
        public static final int gift_light_off_s = 2130837544;
        public static final int gift_light_s = 2130837545;
        public static final int giftanim = 2130837546;
        public static final int giftanim2 = 2130837547;
        public static final int giftbox_1 = 2130837548;
        public static final int giftbox_2 = 2130837549;
        public static final int giftbox_3 = 2130837550;
        public static final int giftbox_4 = 2130837551;
        public static final int giftlighting = 2130837552;
        public static final int giftlighting_small = 2130837553;
        public static final int goodluck = 2130837554;
        public static final int ic_comment = 2130837555;
        public static final int ic_comment_checked = 2130837556;
        public static final int ic_comment_pressed = 2130837557;
        public static final int ic_comment_unchecked = 2130837558;
        public static final int ic_emoji = 2130837559;
        public static final int ic_giftbox = 2130837560;
        public static final int ic_launcher = 2130837561;
        public static final int ic_like = 2130837562;
        public static final int ic_like_checked = 2130837563;
        public static final int ic_like_pressed = 2130837564;
        public static final int ic_like_unchecked = 2130837565;
        public static final int ic_load_error = 2130837566;
        public static final int ic_loading = 2130837567;
        public static final int ic_no_data = 2130837568;
        public static final int ic_plusone_medium_off_client = 2130837569;
        public static final int ic_plusone_small_off_client = 2130837570;
        public static final int ic_plusone_standard_off_client = 2130837571;
        public static final int ic_plusone_tall_off_client = 2130837572;
        public static final int ic_rate = 2130837573;
        public static final int ic_rate_checked = 2130837574;
        public static final int ic_rate_l = 2130837575;
        public static final int ic_rate_pressed = 2130837576;
        public static final int ic_rate_unchecked = 2130837577;
        public static final int ic_refresh = 2130837578;
        public static final int ic_theme_downloaded = 2130837579;
        public static final int ic_theme_selected = 2130837580;
        public static final int icon_1 = 2130837581;
        public static final int icon_2 = 2130837582;
        public static final int icon_3 = 2130837583;
        public static final int icon_4 = 2130837584;
        public static final int kbd_preview_cloudthemes = 2130837585;
        public static final int kbd_preview_dreamcloud = 2130837586;
        public static final int kbd_preview_loverbird = 2130837587;
        public static final int kbd_preview_lovergift = 2130837588;
        public static final int kbd_preview_loverpink = 2130837589;
        public static final int kbd_preview_loverpinkround = 2130837590;
        public static final int kbd_preview_newcolorful = 2130837591;
        public static final int kbd_preview_newmacaronpink = 2130837592;
        public static final int kbd_preview_newpeachpink = 2130837593;
        public static final int kbd_preview_newyearred2 = 2130837594;
        public static final int kbd_preview_valentineday = 2130837595;
        public static final int keyboard_key_feedback_background = 2130837596;
        public static final int keyboard_key_feedback_more_background = 2130837597;
        public static final int keyboard_module_round_wrapper_shadow_bk = 2130837598;
        public static final int keyboard_suggest_strip_divider = 2130837599;
        public static final int material_action_bar_item_bk = 2130837600;
        public static final int material_click_bk = 2130837601;
        public static final int material_image_loading_bk = 2130837633;
        public static final int material_shape_bk_normal = 2130837602;
        public static final int material_shape_bk_pressed = 2130837603;
        public static final int poster_img = 2130837604;
        public static final int powered_by_google_dark = 2130837605;
        public static final int powered_by_google_light = 2130837606;
        public static final int preview_img = 2130837607;
        public static final int rate_dlg_btn_bk = 2130837608;
        public static final int rate_dlg_btn_bk_normal = 2130837609;
        public static final int rate_dlg_btn_bk_pressed = 2130837610;
        public static final int rate_dlg_btn_default_bk = 2130837611;
        public static final int rate_dlg_btn_default_bk_pressed = 2130837612;
        public static final int setup_wizard_dlg_btn_bk = 2130837613;
        public static final int setup_wizard_dlg_btn_bk_normal = 2130837614;
        public static final int setup_wizard_dlg_btn_bk_pressed = 2130837615;
        public static final int setup_wizard_dlg_btn_default_bk = 2130837616;
        public static final int setup_wizard_dlg_btn_default_bk_pressed = 2130837617;
        public static final int suggest_poster_indicator_normal = 2130837618;
        public static final int suggest_poster_indicator_selected = 2130837619;
        public static final int sym_keyboard_delete = 2130837620;
        public static final int sym_keyboard_return = 2130837621;
        public static final int sym_keyboard_shift = 2130837622;
        public static final int sym_keyboard_shift_locked = 2130837623;
        public static final int sym_keyboard_smiley = 2130837624;
        public static final int sym_keyboard_voice = 2130837625;
        public static final int sym_keyboard_voice_off = 2130837626;
        public static final int theme_module_round_wrapper_shadow_bk = 2130837627;
        public static final int themelistview_select = 2130837628;
        public static final int umeng_fb_bar_bg = 2130837629;
        public static final int umeng_fb_statusbar_icon = 2130837630;
        public static final int umeng_fb_top_banner = 2130837631;
        public static final int umeng_strock_bg_1 = 2130837632;

        public drawable() {
        }
    }

    public static final class id {
        public static final int app = 2131492936;
        public static final int appIcon = 2131492937;
        public static final int book_now = 2131492881;
        public static final int btn_comment = 2131492890;
        public static final int btn_like = 2131492891;
        public static final int btn_poster_action = 2131492893;
        public static final int btn_rate = 2131492892;
        public static final int buyButton = 2131492877;
        public static final int buy_now = 2131492882;
        public static final int buy_with_google = 2131492883;
        public static final int cancel = 2131492922;
        public static final int clamp = 2131492869;
        public static final int classic = 2131492884;
        public static final int description = 2131492941;
        public static final int download = 2131492910;
        public static final int downloadkeyboard = 2131492908;
        public static final int emojiguess = 2131492906;
        public static final int gift = 2131492946;
        public static final int giftbtn = 2131492887;
        public static final int grayscale = 2131492885;
        public static final int gridview = 2131492909;
        public static final int holo_dark = 2131492872;
        public static final int holo_light = 2131492873;
        public static final int hybrid = 2131492864;
        public static final int indicator = 2131492928;
        public static final int iv_no_data = 2131492898;
        public static final int kbdpreview = 2131492907;
        public static final int mainLayout = 2131492899;
        public static final int match_parent = 2131492879;
        public static final int menu_gift = 2131492945;
        public static final int mirror = 2131492870;
        public static final int monochrome = 2131492886;
        public static final int more = 2131492911;
        public static final int none = 2131492865;
        public static final int normal = 2131492866;
        public static final int notification = 2131492939;
        public static final int poster_wrapper = 2131492888;
        public static final int production = 2131492874;
        public static final int progressBar = 2131492904;
        public static final int progress_bar = 2131492942;
        public static final int progress_text = 2131492938;
        public static final int rate_dlg_btn_cancel = 2131492918;
        public static final int rate_dlg_btn_ok = 2131492919;
        public static final int rate_dlg_icon = 2131492916;
        public static final int rate_dlg_title = 2131492917;
        public static final int repeat = 2131492871;
        public static final int sandbox = 2131492875;
        public static final int satellite = 2131492867;
        public static final int scanresult = 2131492921;
        public static final int selectionDetails = 2131492878;
        public static final int setup_wizard_dlg_btn_cancel = 2131492925;
        public static final int setup_wizard_dlg_btn_ok = 2131492926;
        public static final int setup_wizard_dlg_msg = 2131492924;
        public static final int setup_wizard_dlg_title = 2131492923;
        public static final int strict_sandbox = 2131492876;
        public static final int suggest_pager = 2131492889;
        public static final int terrain = 2131492868;
        public static final int text_showmore = 2131492905;
        public static final int theme_list = 2131492897;
        public static final int theme_module_downloaded = 2131492903;
        public static final int theme_module_setting_selection_press = 2131492902;
        public static final int theme_module_themeicon = 2131492900;
        public static final int theme_module_themename = 2131492901;
        public static final int theme_preview_downloaded = 2131492914;
        public static final int theme_preview_icon = 2131492912;
        public static final int theme_preview_icon_select = 2131492913;
        public static final int theme_preview_name = 2131492915;
        public static final int title = 2131492940;
        public static final int title_bar_container = 2131492895;
        public static final int title_bar_refresh = 2131492896;
        public static final int title_bar_wrapper = 2131492894;
        public static final int ttffile = 2131492920;
        public static final int umeng_common_app = 2131492929;
        public static final int umeng_common_appIcon = 2131492930;
        public static final int umeng_common_description = 2131492934;
        public static final int umeng_common_notification = 2131492932;
        public static final int umeng_common_progress_bar = 2131492935;
        public static final int umeng_common_progress_text = 2131492931;
        public static final int umeng_common_title = 2131492933;
        public static final int update_ignore = 2131492944;
        public static final int update_tip_info = 2131492943;
        public static final int viewpager = 2131492927;
        public static final int wrap_content = 2131492880;

        public id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
        public static final int theme_default_comment = 2131230721;
        public static final int theme_default_download = 2131230722;
        public static final int theme_default_like = 2131230723;
        public static final int theme_default_rate = 2131230724;
        public static final int theme_page_item_num = 2131230725;

        public integer() {
        }
    }

    public static final class layout {
        public static final int action_provider = 2130903040;
        public static final int activity_theme = 2130903041;
        public static final int ad_layout = 2130903042;
        public static final int bottom_banner_ad = 2130903043;
        public static final int custom_preference = 2130903044;
        public static final int emojithemelist_item_layout = 2130903045;
        public static final int emojithemelist_progress_layout = 2130903046;
        public static final int main = 2130903047;
        public static final int mygriditem = 2130903048;
        public static final int rate_dlg_layout = 2130903049;
        public static final int scan_ttf = 2130903050;
        public static final int setup_wizard_rate_dlg_layout = 2130903051;
        public static final int suggest_pager_item = 2130903052;
        public static final int suggest_pager_layout = 2130903053;
        public static final int themelist_item_layout = 2130903054;
        public static final int umeng_common_download_notification = 2130903055;
        public static final int umeng_download_notification = 2130903056;
        public static final int update_layout = 2130903057;

        public layout() {
        }
    }

    public static final class menu {
        public static final int menu_material_theme = 2131427328;
        public static final int myluck = 2131427329;

        public menu() {
        }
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
        public static final int ads_clear_master_title = 2131296265;
        public static final int ads_emoji_guess_title = 2131296266;
        public static final int app_desc = 2131296267;
        public static final int app_name = 2131296268;
        public static final int apply = 2131296269;
        public static final int auth_client_needs_enabling_title = 2131296270;
        public static final int auth_client_needs_installation_title = 2131296271;
        public static final int auth_client_needs_update_title = 2131296272;
        public static final int auth_client_play_services_err_notification_msg = 2131296273;
        public static final int auth_client_requested_by_msg = 2131296274;
        public static final int auth_client_using_bad_version_title = 2131296275;
        public static final int common_google_play_services_enable_button = 2131296276;
        public static final int common_google_play_services_enable_text = 2131296277;
        public static final int common_google_play_services_enable_title = 2131296278;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131296279;
        public static final int common_google_play_services_install_button = 2131296280;
        public static final int common_google_play_services_install_text_phone = 2131296281;
        public static final int common_google_play_services_install_text_tablet = 2131296282;
        public static final int common_google_play_services_install_title = 2131296283;
        public static final int common_google_play_services_invalid_account_text = 2131296284;
        public static final int common_google_play_services_invalid_account_title = 2131296285;
        public static final int common_google_play_services_needs_enabling_title = 2131296286;
        public static final int common_google_play_services_network_error_text = 2131296287;
        public static final int common_google_play_services_network_error_title = 2131296288;
        public static final int common_google_play_services_notification_needs_installation_title = 2131296289;
        public static final int common_google_play_services_notification_needs_update_title = 2131296290;
        public static final int common_google_play_services_notification_ticker = 2131296291;
        public static final int common_google_play_services_unknown_issue = 2131296292;
        public static final int common_google_play_services_unsupported_date_text = 2131296293;
        public static final int common_google_play_services_unsupported_text = 2131296294;
        public static final int common_google_play_services_unsupported_title = 2131296295;
        public static final int common_google_play_services_update_button = 2131296296;
        public static final int common_google_play_services_update_text = 2131296297;
        public static final int common_google_play_services_update_title = 2131296298;
        public static final int common_signin_button_text = 2131296299;
        public static final int common_signin_button_text_long = 2131296300;
        public static final int download = 2131296301;
        public static final int fetch_theme_error = 2131296302;
        public static final int menu_gift_title = 2131296303;
        public static final int more_theme = 2131296304;
        public static final int more_themes = 2131296305;
        public static final int rate_dlg_msg = 2131296306;
        public static final int rate_dlg_no_thank = 2131296307;
        public static final int rate_dlg_yes = 2131296308;
        public static final int setup_wizard_dlg_msg = 2131296309;
        public static final int setup_wizard_dlg_no_thank = 2131296310;
        public static final int setup_wizard_dlg_yes = 2131296311;
        public static final int update_tip = 2131296312;
        public static final int wallet_buy_button_place_holder = 2131296313;

        public string() {
        }
    }

    public static final class style {
        public static final int BannerActionStyle = 2131361792;
        public static final int EvaluateDlgStyle = 2131361793;
        public static final int Image = 2131361794;
        public static final int MaterialTheme = 2131361795;
        public static final int MaterialTheme_ActionBarStyle = 2131361796;
        public static final int MaterialTheme_ActionBarStyle_TitleStyle = 2131361797;
        public static final int Theme_IAPTheme = 2131361798;
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131361799;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131361800;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131361801;
        public static final int WalletFragmentDefaultStyle = 2131361802;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] RoundWrapper = {R.attr.radiusX, R.attr.radiusY};
        public static final int RoundWrapper_radiusX = 0;
        public static final int RoundWrapper_radiusY = 1;
        public static final int[] RoundedImageView = {16843037, R.attr.riv_corner_radius, R.attr.riv_border_width, R.attr.riv_border_color, R.attr.riv_mutate_background, R.attr.riv_oval, R.attr.riv_tile_mode, R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y};
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 3;
        public static final int RoundedImageView_riv_border_width = 2;
        public static final int RoundedImageView_riv_corner_radius = 1;
        public static final int RoundedImageView_riv_mutate_background = 4;
        public static final int RoundedImageView_riv_oval = 5;
        public static final int RoundedImageView_riv_tile_mode = 6;
        public static final int RoundedImageView_riv_tile_mode_x = 7;
        public static final int RoundedImageView_riv_tile_mode_y = 8;
        public static final int[] WalletFragmentOptions = {R.attr.theme, R.attr.environment, R.attr.fragmentStyle, R.attr.fragmentMode};
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentOptions_theme = 0;
        public static final int[] WalletFragmentStyle = {R.attr.buyButtonHeight, R.attr.buyButtonWidth, R.attr.buyButtonText, R.attr.buyButtonAppearance, R.attr.maskedWalletDetailsTextAppearance, R.attr.maskedWalletDetailsHeaderTextAppearance, R.attr.maskedWalletDetailsBackground, R.attr.maskedWalletDetailsButtonTextAppearance, R.attr.maskedWalletDetailsButtonBackground, R.attr.maskedWalletDetailsLogoTextColor, R.attr.maskedWalletDetailsLogoImageType};
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;

        public styleable() {
        }
    }

    public static final class xml {
        public static final int font_prefs = 2130968576;

        public xml() {
        }
    }
}
