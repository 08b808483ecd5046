package com.torsato.twiner.game.funomok;

public final class R {
    public static final class xml {
        public static final int settings = 0x7f0f0000;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int IABLayout_supportLongClick = 0;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int com_fsn_cauly_CaulyAdView_allowcall = 0;
        public static final int com_fsn_cauly_CaulyAdView_appcode = 1;
        public static final int com_fsn_cauly_CaulyAdView_bannerHeight = 2;
        public static final int com_fsn_cauly_CaulyAdView_dynamicReloadInterval = 3;
        public static final int com_fsn_cauly_CaulyAdView_effect = 4;
        public static final int com_fsn_cauly_CaulyAdView_gps = 5;
        public static final int com_fsn_cauly_CaulyAdView_reloadInterval = 6;
        public static final int com_fsn_cauly_CaulyAdView_thrreadPriority = 7;
        public static final int[] AdsAttrs = {2130903040, 2130903041, 2130903042};
        public static final int[] FontFamily = {2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057};
        public static final int[] FontFamilyFont = {2130903051, 2130903058, 2130903059};
        public static final int[] IABLayout = {2130903065};
        public static final int[] LoadingImageView = {2130903047, 2130903061, 2130903062};
        public static final int[] SignInButton = {2130903046, 2130903048, 2130903064};
        public static final int[] com_fsn_cauly_CaulyAdView = {2130903043, 2130903044, 2130903045, 2130903049, 2130903050, 2130903060, 2130903063, 2130903066};
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0d0000;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d0001;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0d0002;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d0003;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0d0004;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0d0005;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d0006;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0d0007;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d0008;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0d0009;
        public static final int Theme_Base = 0x7f0d000a;
        public static final int Theme_Default = 0x7f0d000b;
        public static final int Theme_IAPTheme = 0x7f0d000c;
        public static final int Theme_NoTitleBar = 0x7f0d000d;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d000e;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d000f;
    }

    public static final class string {
        public static final int Close = 2131492864;
        public static final int app_name = 2131492865;
        public static final int ask_reset_scores = 2131492866;
        public static final int common_google_play_services_enable_button = 2131492867;
        public static final int common_google_play_services_enable_text = 2131492868;
        public static final int common_google_play_services_enable_title = 2131492869;
        public static final int common_google_play_services_install_button = 2131492870;
        public static final int common_google_play_services_install_text = 2131492871;
        public static final int common_google_play_services_install_title = 2131492872;
        public static final int common_google_play_services_notification_channel_name = 2131492873;
        public static final int common_google_play_services_notification_ticker = 2131492874;
        public static final int common_google_play_services_unknown_issue = 2131492875;
        public static final int common_google_play_services_unsupported_text = 2131492876;
        public static final int common_google_play_services_update_button = 2131492877;
        public static final int common_google_play_services_update_text = 2131492878;
        public static final int common_google_play_services_update_title = 2131492879;
        public static final int common_google_play_services_updating_text = 2131492880;
        public static final int common_google_play_services_wear_update_text = 2131492881;
        public static final int common_open_on_phone = 2131492882;
        public static final int common_signin_button_text = 2131492883;
        public static final int common_signin_button_text_long = 2131492884;
        public static final int confirm_no = 2131492885;
        public static final int confirm_yes = 2131492886;
        public static final int desc_for_refresh = 2131492887;
        public static final int desc_for_webview_error_message = 2131492888;
        public static final int dialog_list_set_timer = 2131492889;
        public static final int game_notice = 2131492890;
        public static final int gameactivity_oncreateoptionmenu_return = 2131492891;
        public static final int gameactivity_oncreateoptionmenu_setting = 2131492892;
        public static final int gameactivity_oncreateoptionmenu_start = 2131492893;
        public static final int gameroop_ondrawtoplayer_persist_wins = 2131492894;
        public static final int gameroop_ondrawtoplayer_win = 2131492895;
        public static final int gameroop_ongamedraw_draw = 2131492896;
        public static final int gameroop_ongameload_restart = 2131492897;
        public static final int gameroop_ongameover_blackwin = 2131492898;
        public static final int gameroop_ongameover_curloses = 2131492899;
        public static final int gameroop_ongameover_curwins = 2131492900;
        public static final int gameroop_ongameover_maxwins = 2131492901;
        public static final int gameroop_ongameover_whitewin = 2131492902;
        public static final int gameroop_ongamestart_startgame = 2131492903;
        public static final int gameroop_putbadukal_samsam = 2131492904;
        public static final int label_for_request_web = 2131492905;
        public static final int mainactivity_oncreate_canceldialog = 2131492906;
        public static final int mainactivity_oncreate_modeselect = 2131492907;
        public static final int point = 2131492908;
        public static final int reset_complete = 2131492909;
        public static final int s1 = 2131492910;
        public static final int s2 = 2131492911;
        public static final int s3 = 2131492912;
        public static final int s4 = 2131492913;
        public static final int s5 = 2131492914;
        public static final int s6 = 2131492915;
        public static final int s7 = 2131492916;
        public static final int setting_reset = 2131492917;
        public static final int settings_ads = 2131492918;
        public static final int settings_game = 2131492919;
        public static final int settings_normal = 2131492920;
        public static final int status_bar_notification_info_overflow = 2131492921;
        public static final int summary_list_set_timer = 2131492922;
        public static final int summary_reset = 2131492923;
        public static final int summary_toggle_3x3 = 2131492924;
        public static final int summary_toggle_location = 2131492925;
        public static final int summary_toggle_sound = 2131492926;
        public static final int summary_toggle_vibrate = 2131492927;
        public static final int title_list_set_timer = 2131492928;
        public static final int title_reset = 2131492929;
        public static final int title_toggle_3x3 = 2131492930;
        public static final int title_toggle_location = 2131492931;
        public static final int title_toggle_sound = 2131492932;
        public static final int title_toggle_vibrate = 2131492933;
    }

    public static final class raw {
        public static final int highscore = 0x7f0b0000;
        public static final int lose = 0x7f0b0001;
        public static final int place = 0x7f0b0002;
        public static final int win = 0x7f0b0003;
    }

    public static final class layout {
        public static final int adfit_inapp_browser = 0x7f0a0000;
        public static final int adfit_web_layout_controller = 0x7f0a0001;
        public static final int adfit_webview_layout = 0x7f0a0002;
        public static final int adfit_webview_titleview = 0x7f0a0003;
        public static final int game = 0x7f0a0004;
        public static final int main = 0x7f0a0005;
        public static final int notification_action = 0x7f0a0006;
        public static final int notification_action_tombstone = 0x7f0a0007;
        public static final int notification_media_action = 0x7f0a0008;
        public static final int notification_media_cancel_action = 0x7f0a0009;
        public static final int notification_template_big_media = 0x7f0a000a;
        public static final int notification_template_big_media_custom = 0x7f0a000b;
        public static final int notification_template_big_media_narrow = 0x7f0a000c;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a000d;
        public static final int notification_template_custom_big = 0x7f0a000e;
        public static final int notification_template_icon_group = 0x7f0a000f;
        public static final int notification_template_lines_media = 0x7f0a0010;
        public static final int notification_template_media = 0x7f0a0011;
        public static final int notification_template_media_custom = 0x7f0a0012;
        public static final int notification_template_part_chronometer = 0x7f0a0013;
        public static final int notification_template_part_time = 0x7f0a0014;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f090000;
        public static final int google_play_services_version = 0x7f090001;
        public static final int status_bar_notification_info_maxnum = 0x7f090002;
    }

    public static final class id {
        public static final int action0 = 0x7f080000;
        public static final int action_container = 0x7f080001;
        public static final int action_divider = 0x7f080002;
        public static final int action_image = 0x7f080003;
        public static final int action_text = 0x7f080004;
        public static final int actions = 0x7f080005;
        public static final int ad_view = 0x7f080006;
        public static final int adfit_binder = 0x7f080007;
        public static final int adfit_dev_arg1 = 0x7f080008;
        public static final int adfit_dev_arg2 = 0x7f080009;
        public static final int adfit_private = 0x7f08000a;
        public static final int adjust_height = 0x7f08000b;
        public static final int adjust_width = 0x7f08000c;
        public static final int async = 0x7f08000d;
        public static final int auto = 0x7f08000e;
        public static final int blocking = 0x7f08000f;
        public static final int btnGameExit = 0x7f080010;
        public static final int btnGameSettings = 0x7f080011;
        public static final int btnGameStart = 0x7f080012;
        public static final int btn_layout = 0x7f080013;
        public static final int cancel_action = 0x7f080014;
        public static final int chronometer = 0x7f080015;
        public static final int controller_stub = 0x7f080016;
        public static final int dark = 0x7f080017;
        public static final int end_padder = 0x7f080018;
        public static final int forever = 0x7f080019;
        public static final int fullscreen_view = 0x7f08001a;
        public static final int game_view = 0x7f08001b;
        public static final int icon = 0x7f08001c;
        public static final int icon_group = 0x7f08001d;
        public static final int icon_only = 0x7f08001e;
        public static final int info = 0x7f08001f;
        public static final int italic = 0x7f080020;
        public static final int light = 0x7f080021;
        public static final int line1 = 0x7f080022;
        public static final int line3 = 0x7f080023;
        public static final int media_actions = 0x7f080024;
        public static final int none = 0x7f080025;
        public static final int normal = 0x7f080026;
        public static final int notification_background = 0x7f080027;
        public static final int notification_main_column = 0x7f080028;
        public static final int notification_main_column_container = 0x7f080029;
        public static final int right_icon = 0x7f08002a;
        public static final int right_side = 0x7f08002b;
        public static final int root = 0x7f08002c;
        public static final int standard = 0x7f08002d;
        public static final int startAnim = 0x7f08002e;
        public static final int status_bar_latest_event_content = 0x7f08002f;
        public static final int text = 0x7f080030;
        public static final int text2 = 0x7f080031;
        public static final int text_for_load = 0x7f080032;
        public static final int text_for_title = 0x7f080033;
        public static final int time = 0x7f080034;
        public static final int title = 0x7f080035;
        public static final int tv_version = 0x7f080036;
        public static final int webview = 0x7f080037;
        public static final int webview_center = 0x7f080038;
        public static final int webview_content = 0x7f080039;
        public static final int webview_error_page = 0x7f08003a;
        public static final int webview_navi_address = 0x7f08003b;
        public static final int webview_navi_center = 0x7f08003c;
        public static final int webview_navi_close_button = 0x7f08003d;
        public static final int webview_navi_controls = 0x7f08003e;
        public static final int webview_navi_title = 0x7f08003f;
        public static final int webview_progress = 0x7f080040;
        public static final int webview_refresh_button = 0x7f080041;
        public static final int webview_underline = 0x7f080042;
        public static final int wide = 0x7f080043;
        public static final int widget_stub = 0x7f080044;
    }

    public static final class drawable {
        public static final int adfit_ad_info = 0x7f070000;
        public static final int adfit_inapp_btn_close = 0x7f070001;
        public static final int adfit_inapp_error_icon_reload = 0x7f070002;
        public static final int adfit_inapp_error_icon_reload_bg = 0x7f070003;
        public static final int adfit_inapp_error_icon_reload_p = 0x7f070004;
        public static final int adfit_inapp_ico_downarrow = 0x7f070005;
        public static final int adfit_inapp_navi_icon_bg = 0x7f070006;
        public static final int adfit_webview_loading_drawable = 0x7f070007;
        public static final int badukpan = 0x7f070008;
        public static final int black_face_normal_01 = 0x7f070009;
        public static final int black_face_normal_02 = 0x7f07000a;
        public static final int black_face_normal_03 = 0x7f07000b;
        public static final int black_face_normal_04 = 0x7f07000c;
        public static final int black_face_normal_05 = 0x7f07000d;
        public static final int black_face_normal_06 = 0x7f07000e;
        public static final int btn_selector_end = 0x7f07000f;
        public static final int btn_selector_setting = 0x7f070010;
        public static final int btn_selector_start = 0x7f070011;
        public static final int button_start = 0x7f070012;
        public static final int button_undo = 0x7f070013;
        public static final int common_full_open_on_phone = 0x7f070014;
        public static final int common_google_signin_btn_icon_dark = 0x7f070015;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f070016;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f070017;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070018;
        public static final int common_google_signin_btn_icon_disabled = 0x7f070019;
        public static final int common_google_signin_btn_icon_light = 0x7f07001a;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f07001b;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f07001c;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f07001d;
        public static final int common_google_signin_btn_text_dark = 0x7f07001e;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f07001f;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f070020;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f070021;
        public static final int common_google_signin_btn_text_disabled = 0x7f070022;
        public static final int common_google_signin_btn_text_light = 0x7f070023;
        public static final int common_google_signin_btn_text_light_focused = 0x7f070024;
        public static final int common_google_signin_btn_text_light_normal = 0x7f070025;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f070026;
        public static final int doll_black = 0x7f070027;
        public static final int doll_white = 0x7f070028;
        public static final int exitbutton01 = 0x7f070029;
        public static final int exitbutton02 = 0x7f07002a;
        public static final int gameresult = 0x7f07002b;
        public static final int googleg_disabled_color_18 = 0x7f07002c;
        public static final int googleg_standard_color_18 = 0x7f07002d;
        public static final int icon = 0x7f07002e;
        public static final int main_image = 0x7f07002f;
        public static final int notification_action_background = 0x7f070030;
        public static final int notification_bg = 0x7f070031;
        public static final int notification_bg_low = 0x7f070032;
        public static final int notification_bg_low_normal = 0x7f070033;
        public static final int notification_bg_low_pressed = 0x7f070034;
        public static final int notification_bg_normal = 0x7f070035;
        public static final int notification_bg_normal_pressed = 0x7f070036;
        public static final int notification_icon_background = 0x7f070037;
        public static final int notification_template_icon_bg = 0x7f070038;
        public static final int notification_template_icon_low_bg = 0x7f070039;
        public static final int notification_tile_bg = 0x7f07003a;
        public static final int notify_panel_notification_icon_bg = 0x7f07003b;
        public static final int settingbutton01 = 0x7f07003c;
        public static final int settingbutton02 = 0x7f07003d;
        public static final int startbutton01 = 0x7f07003e;
        public static final int startbutton02 = 0x7f07003f;
        public static final int startimage_01 = 0x7f070040;
        public static final int startimage_02 = 0x7f070041;
        public static final int startimage_03 = 0x7f070042;
        public static final int startimage_04 = 0x7f070043;
        public static final int startimage_05 = 0x7f070044;
        public static final int title_background = 0x7f070045;
        public static final int title_background_land = 0x7f070046;
    }

    public static final class dimen {
        public static final int actionbar_height = 0x7f060000;
        public static final int adfit_webview_more_popup_item_margin_top = 0x7f060001;
        public static final int adfit_webview_navigator_width = 0x7f060002;
        public static final int adfit_webview_refresh_margin_top = 0x7f060003;
        public static final int adfit_webview_widget_banner_height = 0x7f060004;
        public static final int adfit_webview_widget_banner_width = 0x7f060005;
        public static final int chat_room_item_me_padding_left = 0x7f060006;
        public static final int compat_button_inset_horizontal_material = 0x7f060007;
        public static final int compat_button_inset_vertical_material = 0x7f060008;
        public static final int compat_button_padding_horizontal_material = 0x7f060009;
        public static final int compat_button_padding_vertical_material = 0x7f06000a;
        public static final int compat_control_corner_material = 0x7f06000b;
        public static final int font_level_0 = 0x7f06000c;
        public static final int font_level_2 = 0x7f06000d;
        public static final int font_level_5 = 0x7f06000e;
        public static final int notification_action_icon_size = 0x7f06000f;
        public static final int notification_action_text_size = 0x7f060010;
        public static final int notification_big_circle_margin = 0x7f060011;
        public static final int notification_content_margin_start = 0x7f060012;
        public static final int notification_large_icon_height = 0x7f060013;
        public static final int notification_large_icon_width = 0x7f060014;
        public static final int notification_main_column_padding_top = 0x7f060015;
        public static final int notification_media_narrow_margin = 0x7f060016;
        public static final int notification_right_icon_size = 0x7f060017;
        public static final int notification_right_side_padding_top = 0x7f060018;
        public static final int notification_small_icon_background_padding = 0x7f060019;
        public static final int notification_small_icon_size_as_large = 0x7f06001a;
        public static final int notification_subtext_size = 0x7f06001b;
        public static final int notification_top_pad = 0x7f06001c;
        public static final int notification_top_pad_large_text = 0x7f06001d;
        public static final int padding_10 = 0x7f06001e;
        public static final int padding_2 = 0x7f06001f;
    }

    public static final class color {
        public static final int black_alpha_15 = 0x7f050000;
        public static final int black_alpha_25 = 0x7f050001;
        public static final int common_google_signin_btn_text_dark = 0x7f050002;
        public static final int common_google_signin_btn_text_dark_default = 0x7f050003;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f050004;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f050005;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f050006;
        public static final int common_google_signin_btn_text_light = 0x7f050007;
        public static final int common_google_signin_btn_text_light_default = 0x7f050008;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f050009;
        public static final int common_google_signin_btn_text_light_focused = 0x7f05000a;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f05000b;
        public static final int common_google_signin_btn_tint = 0x7f05000c;
        public static final int common_webview_loading_bg = 0x7f05000d;
        public static final int common_webview_navigator_icon_bg = 0x7f05000e;
        public static final int font_black = 0x7f05000f;
        public static final int font_black_40 = 0x7f050010;
        public static final int light_gray = 0x7f050011;
        public static final int notification_action_color_filter = 0x7f050012;
        public static final int notification_icon_bg_color = 0x7f050013;
        public static final int notification_material_background_media_default_color = 0x7f050014;
        public static final int primary_text_default_material_dark = 0x7f050015;
        public static final int ripple_material_light = 0x7f050016;
        public static final int schedule_item_selectable_bg_color = 0x7f050017;
        public static final int secondary_text_default_material_dark = 0x7f050018;
        public static final int secondary_text_default_material_light = 0x7f050019;
        public static final int transparent = 0x7f05001a;
        public static final int tt_text_black = 0x7f05001b;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }

    public static final class attr {
        public static final int adSize = 0x7f030000;
        public static final int adSizes = 0x7f030001;
        public static final int adUnitId = 0x7f030002;
        public static final int allowcall = 0x7f030003;
        public static final int appcode = 0x7f030004;
        public static final int bannerHeight = 0x7f030005;
        public static final int buttonSize = 0x7f030006;
        public static final int circleCrop = 0x7f030007;
        public static final int colorScheme = 0x7f030008;
        public static final int dynamicReloadInterval = 0x7f030009;
        public static final int effect = 0x7f03000a;
        public static final int font = 0x7f03000b;
        public static final int fontProviderAuthority = 0x7f03000c;
        public static final int fontProviderCerts = 0x7f03000d;
        public static final int fontProviderFetchStrategy = 0x7f03000e;
        public static final int fontProviderFetchTimeout = 0x7f03000f;
        public static final int fontProviderPackage = 0x7f030010;
        public static final int fontProviderQuery = 0x7f030011;
        public static final int fontStyle = 0x7f030012;
        public static final int fontWeight = 0x7f030013;
        public static final int gps = 0x7f030014;
        public static final int imageAspectRatio = 0x7f030015;
        public static final int imageAspectRatioAdjust = 0x7f030016;
        public static final int reloadInterval = 0x7f030017;
        public static final int scopeUris = 0x7f030018;
        public static final int supportLongClick = 0x7f030019;
        public static final int thrreadPriority = 0x7f03001a;
    }

    public static final class array {
        public static final int entries_list_set_timer = 0x7f020000;
        public static final int entryvalues_list_set_timer = 0x7f020001;
    }

    public static final class anim {
        public static final int adfit_activity_hold = 0x7f010000;
        public static final int adfit_inapp_view_hide = 0x7f010001;
        public static final int adfit_inapp_view_show = 0x7f010002;
        public static final int adfit_slide_in_done_text = 0x7f010003;
        public static final int adfit_slide_in_start_text = 0x7f010004;
        public static final int adfit_slide_out_done_text = 0x7f010005;
        public static final int adfit_slide_out_start_text = 0x7f010006;
    }
}
