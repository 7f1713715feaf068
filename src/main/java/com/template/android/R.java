package com.template.android;

public final class R {
  public static final class drawable {
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080000;

    public static final int abc_action_bar_item_background_material = 0x7f080001;

    public static final int abc_btn_borderless_material = 0x7f080002;

    public static final int abc_btn_check_material = 0x7f080003;

    public static final int abc_btn_check_material_anim = 0x7f080004;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080005;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080006;

    public static final int abc_btn_colored_material = 0x7f080007;

    public static final int abc_btn_default_mtrl_shape = 0x7f080008;

    public static final int abc_btn_radio_material = 0x7f080009;

    public static final int abc_btn_radio_material_anim = 0x7f08000a;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000b;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000c;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000d;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000e;

    public static final int abc_cab_background_internal_bg = 0x7f08000f;

    public static final int abc_cab_background_top_material = 0x7f080010;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080011;

    public static final int abc_control_background_material = 0x7f080012;

    public static final int abc_dialog_material_background = 0x7f080013;

    public static final int abc_edit_text_material = 0x7f080014;

    public static final int abc_ic_ab_back_material = 0x7f080015;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080016;

    public static final int abc_ic_clear_material = 0x7f080017;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080018;

    public static final int abc_ic_go_search_api_material = 0x7f080019;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001a;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001b;

    public static final int abc_ic_menu_overflow_material = 0x7f08001c;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001d;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001e;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_search_api_material = 0x7f080020;

    public static final int abc_ic_voice_search_api_material = 0x7f080021;

    public static final int abc_item_background_holo_dark = 0x7f080022;

    public static final int abc_item_background_holo_light = 0x7f080023;

    public static final int abc_list_divider_material = 0x7f080024;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080025;

    public static final int abc_list_focused_holo = 0x7f080026;

    public static final int abc_list_longpressed_holo = 0x7f080027;

    public static final int abc_list_pressed_holo_dark = 0x7f080028;

    public static final int abc_list_pressed_holo_light = 0x7f080029;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08002a;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f08002b;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f08002c;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08002d;

    public static final int abc_list_selector_holo_dark = 0x7f08002e;

    public static final int abc_list_selector_holo_light = 0x7f08002f;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080030;

    public static final int abc_popup_background_mtrl_mult = 0x7f080031;

    public static final int abc_ratingbar_indicator_material = 0x7f080032;

    public static final int abc_ratingbar_material = 0x7f080033;

    public static final int abc_ratingbar_small_material = 0x7f080034;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080035;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080036;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080037;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080038;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080039;

    public static final int abc_seekbar_thumb_material = 0x7f08003a;

    public static final int abc_seekbar_tick_mark_material = 0x7f08003b;

    public static final int abc_seekbar_track_material = 0x7f08003c;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08003d;

    public static final int abc_spinner_textfield_background_material = 0x7f08003e;

    public static final int abc_star_black_48dp = 0x7f08003f;

    public static final int abc_star_half_black_48dp = 0x7f080040;

    public static final int abc_switch_thumb_material = 0x7f080041;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080042;

    public static final int abc_tab_indicator_material = 0x7f080043;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080044;

    public static final int abc_text_cursor_material = 0x7f080045;

    public static final int abc_text_select_handle_left_mtrl = 0x7f080046;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080047;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080048;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080049;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f08004a;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08004b;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08004c;

    public static final int abc_textfield_search_material = 0x7f08004d;

    public static final int abc_vector_test = 0x7f08004e;

    public static final int app_logo = 0x7f08004f;

    public static final int app_logo_login = 0x7f080050;

    public static final int app_logo_share = 0x7f080051;

    public static final int app_logo_vivo = 0x7f080052;

    public static final int authsdk_bg_loading_dialog = 0x7f080053;

    public static final int authsdk_checkbox_checked_bg = 0x7f080054;

    public static final int authsdk_checkbox_uncheck_bg = 0x7f080055;

    public static final int authsdk_dialog_login_btn_bg = 0x7f080056;

    public static final int authsdk_dialog_shape_corner = 0x7f080057;

    public static final int authsdk_load_dot_white = 0x7f080058;

    public static final int authsdk_privacy_btn = 0x7f080059;

    public static final int authsdk_privacy_btn_normal = 0x7f08005a;

    public static final int authsdk_privacy_btn_press = 0x7f08005b;

    public static final int authsdk_privacyclose_bg = 0x7f08005c;

    public static final int authsdk_return_bg = 0x7f08005d;

    public static final int authsdk_waiting_icon = 0x7f08005e;

    public static final int bg_app_update = 0x7f08005f;

    public static final int bg_app_update_dialog = 0x7f080060;

    public static final int bg_download_dialog = 0x7f080061;

    public static final int bg_login_tip = 0x7f080062;

    public static final int bg_onekeylogin = 0x7f080063;

    public static final int bg_seekbar_horizontal_market = 0x7f080064;

    public static final int bg_theme_btn = 0x7f080065;

    public static final int btn_checkbox_checked_mtrl = 0x7f080066;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080067;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080068;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080069;

    public static final int btn_onekeylogin = 0x7f08006a;

    public static final int btn_radio_off_mtrl = 0x7f08006b;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08006c;

    public static final int btn_radio_on_mtrl = 0x7f08006d;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006e;

    public static final int dialog_bg_shaps = 0x7f08006f;

    public static final int dialog_close_btn = 0x7f080070;

    public static final int dialog_close_btn_white = 0x7f080071;

    public static final int exo_controls_fastforward = 0x7f080072;

    public static final int exo_controls_fullscreen_enter = 0x7f080073;

    public static final int exo_controls_fullscreen_exit = 0x7f080074;

    public static final int exo_controls_next = 0x7f080075;

    public static final int exo_controls_pause = 0x7f080076;

    public static final int exo_controls_play = 0x7f080077;

    public static final int exo_controls_previous = 0x7f080078;

    public static final int exo_controls_repeat_all = 0x7f080079;

    public static final int exo_controls_repeat_off = 0x7f08007a;

    public static final int exo_controls_repeat_one = 0x7f08007b;

    public static final int exo_controls_rewind = 0x7f08007c;

    public static final int exo_controls_shuffle_off = 0x7f08007d;

    public static final int exo_controls_shuffle_on = 0x7f08007e;

    public static final int exo_controls_vr = 0x7f08007f;

    public static final int exo_edit_mode_logo = 0x7f080080;

    public static final int exo_ic_audiotrack = 0x7f080081;

    public static final int exo_ic_check = 0x7f080082;

    public static final int exo_ic_chevron_left = 0x7f080083;

    public static final int exo_ic_chevron_right = 0x7f080084;

    public static final int exo_ic_default_album_image = 0x7f080085;

    public static final int exo_ic_forward = 0x7f080086;

    public static final int exo_ic_fullscreen_enter = 0x7f080087;

    public static final int exo_ic_fullscreen_exit = 0x7f080088;

    public static final int exo_ic_pause_circle_filled = 0x7f080089;

    public static final int exo_ic_play_circle_filled = 0x7f08008a;

    public static final int exo_ic_rewind = 0x7f08008b;

    public static final int exo_ic_settings = 0x7f08008c;

    public static final int exo_ic_skip_next = 0x7f08008d;

    public static final int exo_ic_skip_previous = 0x7f08008e;

    public static final int exo_ic_speed = 0x7f08008f;

    public static final int exo_ic_subtitle_off = 0x7f080090;

    public static final int exo_ic_subtitle_on = 0x7f080091;

    public static final int exo_icon_circular_play = 0x7f080092;

    public static final int exo_icon_fastforward = 0x7f080093;

    public static final int exo_icon_fullscreen_enter = 0x7f080094;

    public static final int exo_icon_fullscreen_exit = 0x7f080095;

    public static final int exo_icon_next = 0x7f080096;

    public static final int exo_icon_pause = 0x7f080097;

    public static final int exo_icon_play = 0x7f080098;

    public static final int exo_icon_previous = 0x7f080099;

    public static final int exo_icon_repeat_all = 0x7f08009a;

    public static final int exo_icon_repeat_off = 0x7f08009b;

    public static final int exo_icon_repeat_one = 0x7f08009c;

    public static final int exo_icon_rewind = 0x7f08009d;

    public static final int exo_icon_shuffle_off = 0x7f08009e;

    public static final int exo_icon_shuffle_on = 0x7f08009f;

    public static final int exo_icon_stop = 0x7f0800a0;

    public static final int exo_icon_vr = 0x7f0800a1;

    public static final int exo_notification_fastforward = 0x7f0800a2;

    public static final int exo_notification_next = 0x7f0800a3;

    public static final int exo_notification_pause = 0x7f0800a4;

    public static final int exo_notification_play = 0x7f0800a5;

    public static final int exo_notification_previous = 0x7f0800a6;

    public static final int exo_notification_rewind = 0x7f0800a7;

    public static final int exo_notification_small_icon = 0x7f0800a8;

    public static final int exo_notification_stop = 0x7f0800a9;

    public static final int exo_rounded_rectangle = 0x7f0800aa;

    public static final int exo_styled_controls_audiotrack = 0x7f0800ab;

    public static final int exo_styled_controls_check = 0x7f0800ac;

    public static final int exo_styled_controls_fastforward = 0x7f0800ad;

    public static final int exo_styled_controls_fullscreen_enter = 0x7f0800ae;

    public static final int exo_styled_controls_fullscreen_exit = 0x7f0800af;

    public static final int exo_styled_controls_next = 0x7f0800b0;

    public static final int exo_styled_controls_overflow_hide = 0x7f0800b1;

    public static final int exo_styled_controls_overflow_show = 0x7f0800b2;

    public static final int exo_styled_controls_pause = 0x7f0800b3;

    public static final int exo_styled_controls_play = 0x7f0800b4;

    public static final int exo_styled_controls_previous = 0x7f0800b5;

    public static final int exo_styled_controls_repeat_all = 0x7f0800b6;

    public static final int exo_styled_controls_repeat_off = 0x7f0800b7;

    public static final int exo_styled_controls_repeat_one = 0x7f0800b8;

    public static final int exo_styled_controls_rewind = 0x7f0800b9;

    public static final int exo_styled_controls_settings = 0x7f0800ba;

    public static final int exo_styled_controls_shuffle_off = 0x7f0800bb;

    public static final int exo_styled_controls_shuffle_on = 0x7f0800bc;

    public static final int exo_styled_controls_speed = 0x7f0800bd;

    public static final int exo_styled_controls_subtitle_off = 0x7f0800be;

    public static final int exo_styled_controls_subtitle_on = 0x7f0800bf;

    public static final int exo_styled_controls_vr = 0x7f0800c0;

    public static final int ic_arrow_black = 0x7f0800c1;

    public static final int ic_arrow_up = 0x7f0800c2;

    public static final int ic_close_dialog = 0x7f0800c3;

    public static final int ic_selected = 0x7f0800c4;

    public static final int loading_progress = 0x7f0800c5;

    public static final int login_sms = 0x7f0800c6;

    public static final int login_wx = 0x7f0800c7;

    public static final int notification_action_background = 0x7f0800c8;

    public static final int notification_bg = 0x7f0800c9;

    public static final int notification_bg_low = 0x7f0800ca;

    public static final int notification_bg_low_normal = 0x7f0800cb;

    public static final int notification_bg_low_pressed = 0x7f0800cc;

    public static final int notification_bg_normal = 0x7f0800cd;

    public static final int notification_bg_normal_pressed = 0x7f0800ce;

    public static final int notification_icon_background = 0x7f0800cf;

    public static final int notification_template_icon_bg = 0x7f0800d0;

    public static final int notification_template_icon_low_bg = 0x7f0800d1;

    public static final int notification_tile_bg = 0x7f0800d2;

    public static final int notify_panel_notification_icon_bg = 0x7f0800d3;

    public static final int redbox_top_border_background = 0x7f0800d4;

    public static final int rnlib_src_images_icon_back_top = 0x7f0800d5;

    public static final int rnlib_src_images_icon_loading = 0x7f0800d6;

    public static final int rnlib_src_images_icon_loading_more = 0x7f0800d7;

    public static final int rnlib_src_images_icon_nav_back = 0x7f0800d8;

    public static final int rnlib_src_images_icon_nav_back_white = 0x7f0800d9;

    public static final int rnlib_src_images_icon_status_error = 0x7f0800da;

    public static final int selector_button_dark = 0x7f0800db;

    public static final int selector_button_light = 0x7f0800dc;

    public static final int selector_click_effect = 0x7f0800dd;

    public static final int shadow_bottom = 0x7f0800de;

    public static final int shadow_left = 0x7f0800df;

    public static final int shadow_right = 0x7f0800e0;

    public static final int shape_circle_red = 0x7f0800e1;

    public static final int shape_start_box = 0x7f0800e2;

    public static final int splash_img = 0x7f0800e3;

    public static final int src_images_activity_ac_award_199 = 0x7f0800e4;

    public static final int src_images_activity_ac_award_299 = 0x7f0800e5;

    public static final int src_images_activity_ac_award_599 = 0x7f0800e6;

    public static final int src_images_activity_ac_box_bg = 0x7f0800e7;

    public static final int src_images_activity_ac_box_goods_box = 0x7f0800e8;

    public static final int src_images_activity_ac_box_goods_floor = 0x7f0800e9;

    public static final int src_images_activity_ac_box_item_lijichou = 0x7f0800ea;

    public static final int src_images_activity_ac_box_title = 0x7f0800eb;

    public static final int src_images_activity_ac_boxitem_1 = 0x7f0800ec;

    public static final int src_images_activity_ac_boxitem_2 = 0x7f0800ed;

    public static final int src_images_activity_ac_boxitem_arrow = 0x7f0800ee;

    public static final int src_images_activity_ac_boxitem_xinrenshouchou = 0x7f0800ef;

    public static final int src_images_activity_ac_boxitem_xinrenzhuanxiang = 0x7f0800f0;

    public static final int src_images_activity_ac_btn_disabled_bg = 0x7f0800f1;

    public static final int src_images_activity_ac_progress_bg = 0x7f0800f2;

    public static final int src_images_activity_ac_progress_normal = 0x7f0800f3;

    public static final int src_images_activity_ac_progress_red = 0x7f0800f4;

    public static final int src_images_activity_ac_state_1 = 0x7f0800f5;

    public static final int src_images_activity_ac_state_2 = 0x7f0800f6;

    public static final int src_images_activity_ac_state_3 = 0x7f0800f7;

    public static final int src_images_activity_ac_title = 0x7f0800f8;

    public static final int src_images_activity_ac_title_bg = 0x7f0800f9;

    public static final int src_images_activity_ac_title_left_dot = 0x7f0800fa;

    public static final int src_images_activity_bg_box_item_1 = 0x7f0800fb;

    public static final int src_images_activity_bg_box_item_2 = 0x7f0800fc;

    public static final int src_images_activity_bg_box_item_3 = 0x7f0800fd;

    public static final int src_images_activity_ic_limit_1 = 0x7f0800fe;

    public static final int src_images_activity_ic_limit_1_2 = 0x7f0800ff;

    public static final int src_images_activity_img_ad = 0x7f080100;

    public static final int src_images_activity_img_home_tip1 = 0x7f080101;

    public static final int src_images_activity_img_home_tip2 = 0x7f080102;

    public static final int src_images_app_update_bg = 0x7f080103;

    public static final int src_images_arrow_right_gray = 0x7f080104;

    public static final int src_images_arrow_right_white_2 = 0x7f080105;

    public static final int src_images_arrow_top_gray = 0x7f080106;

    public static final int src_images_arrow_top_gray1 = 0x7f080107;

    public static final int src_images_arrow_top_white = 0x7f080108;

    public static final int src_images_bg_boxdetail_goods = 0x7f080109;

    public static final int src_images_bg_goods_list = 0x7f08010a;

    public static final int src_images_bg_line1 = 0x7f08010b;

    public static final int src_images_bg_points = 0x7f08010c;

    public static final int src_images_box_bg_box_open = 0x7f08010d;

    public static final int src_images_box_bg_btn_1 = 0x7f08010e;

    public static final int src_images_box_bg_btn_2 = 0x7f08010f;

    public static final int src_images_box_bg_btn_3 = 0x7f080110;

    public static final int src_images_box_box_floor = 0x7f080111;

    public static final int src_images_box_box_title_1 = 0x7f080112;

    public static final int src_images_box_box_type_01 = 0x7f080113;

    public static final int src_images_box_box_type_02 = 0x7f080114;

    public static final int src_images_box_box_type_03 = 0x7f080115;

    public static final int src_images_box_box_type_04 = 0x7f080116;

    public static final int src_images_box_goods_bg = 0x7f080117;

    public static final int src_images_box_ic_try = 0x7f080118;

    public static final int src_images_box_ic_upgrade = 0x7f080119;

    public static final int src_images_box_img_btn_1 = 0x7f08011a;

    public static final int src_images_box_img_btn_2 = 0x7f08011b;

    public static final int src_images_box_img_btn_3 = 0x7f08011c;

    public static final int src_images_box_img_buy_1 = 0x7f08011d;

    public static final int src_images_box_img_buy_10 = 0x7f08011e;

    public static final int src_images_box_img_buy_2 = 0x7f08011f;

    public static final int src_images_box_img_buy_3 = 0x7f080120;

    public static final int src_images_box_img_buy_5 = 0x7f080121;

    public static final int src_images_box_img_buy_multi = 0x7f080122;

    public static final int src_images_box_img_buy_now = 0x7f080123;

    public static final int src_images_box_img_goods_recover = 0x7f080124;

    public static final int src_images_box_img_star = 0x7f080125;

    public static final int src_images_box_img_title = 0x7f080126;

    public static final int src_images_box_img_title_1 = 0x7f080127;

    public static final int src_images_box_img_title_2 = 0x7f080128;

    public static final int src_images_box_img_title_3 = 0x7f080129;

    public static final int src_images_box_type_1 = 0x7f08012a;

    public static final int src_images_box_type_11 = 0x7f08012b;

    public static final int src_images_box_type_12 = 0x7f08012c;

    public static final int src_images_box_type_13 = 0x7f08012d;

    public static final int src_images_box_type_14 = 0x7f08012e;

    public static final int src_images_box_type_2 = 0x7f08012f;

    public static final int src_images_box_type_21 = 0x7f080130;

    public static final int src_images_box_type_22 = 0x7f080131;

    public static final int src_images_box_type_23 = 0x7f080132;

    public static final int src_images_box_type_24 = 0x7f080133;

    public static final int src_images_box_type_3 = 0x7f080134;

    public static final int src_images_box_type_4 = 0x7f080135;

    public static final int src_images_daily_boxitem_btn_3 = 0x7f080136;

    public static final int src_images_daily_day1_bottom_bg = 0x7f080137;

    public static final int src_images_daily_day1_btn_bg = 0x7f080138;

    public static final int src_images_daily_day1_buy_btn = 0x7f080139;

    public static final int src_images_daily_day1_limit = 0x7f08013a;

    public static final int src_images_daily_day1_title = 0x7f08013b;

    public static final int src_images_daily_day1_top_bg = 0x7f08013c;

    public static final int src_images_daily_day2_bottom_bg = 0x7f08013d;

    public static final int src_images_daily_day2_btn_bg = 0x7f08013e;

    public static final int src_images_daily_day2_buy_btn = 0x7f08013f;

    public static final int src_images_daily_day2_limit = 0x7f080140;

    public static final int src_images_daily_day2_title = 0x7f080141;

    public static final int src_images_daily_day2_top_bg = 0x7f080142;

    public static final int src_images_daily_day3_bottom_bg = 0x7f080143;

    public static final int src_images_daily_day3_btn_bg = 0x7f080144;

    public static final int src_images_daily_day3_buy_btn = 0x7f080145;

    public static final int src_images_daily_day3_limit = 0x7f080146;

    public static final int src_images_daily_day3_title = 0x7f080147;

    public static final int src_images_daily_day3_top_bg = 0x7f080148;

    public static final int src_images_daily_day4_bottom_bg = 0x7f080149;

    public static final int src_images_daily_day4_btn_bg = 0x7f08014a;

    public static final int src_images_daily_day4_buy_btn = 0x7f08014b;

    public static final int src_images_daily_day4_limit = 0x7f08014c;

    public static final int src_images_daily_day4_title = 0x7f08014d;

    public static final int src_images_daily_day4_top_bg = 0x7f08014e;

    public static final int src_images_daily_day5_bottom_bg = 0x7f08014f;

    public static final int src_images_daily_day5_btn_bg = 0x7f080150;

    public static final int src_images_daily_day5_buy_btn = 0x7f080151;

    public static final int src_images_daily_day5_limit = 0x7f080152;

    public static final int src_images_daily_day5_title = 0x7f080153;

    public static final int src_images_daily_day5_top_bg = 0x7f080154;

    public static final int src_images_daily_day6_bottom_bg = 0x7f080155;

    public static final int src_images_daily_day6_btn_bg = 0x7f080156;

    public static final int src_images_daily_day6_buy_btn = 0x7f080157;

    public static final int src_images_daily_day6_limit = 0x7f080158;

    public static final int src_images_daily_day6_title = 0x7f080159;

    public static final int src_images_daily_day6_top_bg = 0x7f08015a;

    public static final int src_images_daily_day7_bottom_bg = 0x7f08015b;

    public static final int src_images_daily_day7_btn_bg = 0x7f08015c;

    public static final int src_images_daily_day7_buy_btn = 0x7f08015d;

    public static final int src_images_daily_day7_limit = 0x7f08015e;

    public static final int src_images_daily_day7_title = 0x7f08015f;

    public static final int src_images_daily_day7_top_bg = 0x7f080160;

    public static final int src_images_daily_day_btn_bg = 0x7f080161;

    public static final int src_images_daily_day_limit_2 = 0x7f080162;

    public static final int src_images_daily_day_limit_3 = 0x7f080163;

    public static final int src_images_daily_day_limit_5 = 0x7f080164;

    public static final int src_images_daily_item_limit_2 = 0x7f080165;

    public static final int src_images_daily_item_limit_3 = 0x7f080166;

    public static final int src_images_daily_item_limit_5 = 0x7f080167;

    public static final int src_images_daily_limit_week1 = 0x7f080168;

    public static final int src_images_daily_limit_week2 = 0x7f080169;

    public static final int src_images_daily_limit_week3 = 0x7f08016a;

    public static final int src_images_daily_limit_week4 = 0x7f08016b;

    public static final int src_images_daily_limit_week5 = 0x7f08016c;

    public static final int src_images_daily_limit_week6 = 0x7f08016d;

    public static final int src_images_daily_limit_week7 = 0x7f08016e;

    public static final int src_images_daily_title_week1 = 0x7f08016f;

    public static final int src_images_daily_title_week2 = 0x7f080170;

    public static final int src_images_daily_title_week3 = 0x7f080171;

    public static final int src_images_daily_title_week4 = 0x7f080172;

    public static final int src_images_daily_title_week5 = 0x7f080173;

    public static final int src_images_daily_title_week6 = 0x7f080174;

    public static final int src_images_daily_title_week7 = 0x7f080175;

    public static final int src_images_dialog_box_5choubizhong = 0x7f080176;

    public static final int src_images_dialog_box_buy_again = 0x7f080177;

    public static final int src_images_dialog_box_iphone = 0x7f080178;

    public static final int src_images_dialog_title_bg = 0x7f080179;

    public static final int src_images_empty_no_address = 0x7f08017a;

    public static final int src_images_empty_no_order = 0x7f08017b;

    public static final int src_images_ic_add = 0x7f08017c;

    public static final int src_images_ic_alipay = 0x7f08017d;

    public static final int src_images_ic_arrow_down_gray = 0x7f08017e;

    public static final int src_images_ic_arrow_down_red = 0x7f08017f;

    public static final int src_images_ic_avatar = 0x7f080180;

    public static final int src_images_ic_box_item_tip = 0x7f080181;

    public static final int src_images_ic_boxdetail_arrow = 0x7f080182;

    public static final int src_images_ic_close = 0x7f080183;

    public static final int src_images_ic_close_1 = 0x7f080184;

    public static final int src_images_ic_close_circle = 0x7f080185;

    public static final int src_images_ic_close_dialog = 0x7f080186;

    public static final int src_images_ic_close_white = 0x7f080187;

    public static final int src_images_ic_coin = 0x7f080188;

    public static final int src_images_ic_coupon = 0x7f080189;

    public static final int src_images_ic_coupon_gray = 0x7f08018a;

    public static final int src_images_ic_customer = 0x7f08018b;

    public static final int src_images_ic_customer_black = 0x7f08018c;

    public static final int src_images_ic_customer_white = 0x7f08018d;

    public static final int src_images_ic_edit = 0x7f08018e;

    public static final int src_images_ic_exchange_fail = 0x7f08018f;

    public static final int src_images_ic_exchange_success = 0x7f080190;

    public static final int src_images_ic_fangxingou = 0x7f080191;

    public static final int src_images_ic_goods_title = 0x7f080192;

    public static final int src_images_ic_hegui = 0x7f080193;

    public static final int src_images_ic_home_ac = 0x7f080194;

    public static final int src_images_ic_input_clean = 0x7f080195;

    public static final int src_images_ic_point = 0x7f080196;

    public static final int src_images_ic_redrawcard = 0x7f080197;

    public static final int src_images_ic_redrawcard_boxdetail = 0x7f080198;

    public static final int src_images_ic_redrawcard_boxopen = 0x7f080199;

    public static final int src_images_ic_redrawcard_down = 0x7f08019a;

    public static final int src_images_ic_redrawcard_gray = 0x7f08019b;

    public static final int src_images_ic_redrawcard_mine = 0x7f08019c;

    public static final int src_images_ic_screen_shot = 0x7f08019d;

    public static final int src_images_ic_search = 0x7f08019e;

    public static final int src_images_ic_selected = 0x7f08019f;

    public static final int src_images_ic_setting_black = 0x7f0801a0;

    public static final int src_images_ic_tip_2 = 0x7f0801a1;

    public static final int src_images_ic_wx_white = 0x7f0801a2;

    public static final int src_images_ic_wxpay = 0x7f0801a3;

    public static final int src_images_ic_youhuiquan = 0x7f0801a4;

    public static final int src_images_icon_shaixuan = 0x7f0801a5;

    public static final int src_images_icon_shaixuan_s = 0x7f0801a6;

    public static final int src_images_ics_timeline = 0x7f0801a7;

    public static final int src_images_ics_wx = 0x7f0801a8;

    public static final int src_images_img_baodishangpinchi = 0x7f0801a9;

    public static final int src_images_invite_1 = 0x7f0801aa;

    public static final int src_images_invite_2 = 0x7f0801ab;

    public static final int src_images_invite_3 = 0x7f0801ac;

    public static final int src_images_invite_arrow = 0x7f0801ad;

    public static final int src_images_invite_bg = 0x7f0801ae;

    public static final int src_images_invite_btn = 0x7f0801af;

    public static final int src_images_invite_btn_2 = 0x7f0801b0;

    public static final int src_images_invite_title_1 = 0x7f0801b1;

    public static final int src_images_invite_title_2 = 0x7f0801b2;

    public static final int src_images_invite_title_3 = 0x7f0801b3;

    public static final int src_images_label_1 = 0x7f0801b4;

    public static final int src_images_label_5 = 0x7f0801b5;

    public static final int src_images_login_sms = 0x7f0801b6;

    public static final int src_images_login_um = 0x7f0801b7;

    public static final int src_images_login_wx = 0x7f0801b8;

    public static final int src_images_mine_account_bg = 0x7f0801b9;

    public static final int src_images_mine_header_bg = 0x7f0801ba;

    public static final int src_images_order_no_pay = 0x7f0801bb;

    public static final int src_images_order_no_shipped = 0x7f0801bc;

    public static final int src_images_order_package = 0x7f0801bd;

    public static final int src_images_order_package_tip = 0x7f0801be;

    public static final int src_images_order_received = 0x7f0801bf;

    public static final int src_images_order_shipped = 0x7f0801c0;

    public static final int src_images_qr_bg = 0x7f0801c1;

    public static final int src_images_qr_bg2 = 0x7f0801c2;

    public static final int src_images_qr_bg3 = 0x7f0801c3;

    public static final int src_images_qr_btn = 0x7f0801c4;

    public static final int src_images_qr_header = 0x7f0801c5;

    public static final int src_images_sign_bg = 0x7f0801c6;

    public static final int src_images_signin_cj = 0x7f0801c7;

    public static final int src_images_signin_cjdlb = 0x7f0801c8;

    public static final int src_images_signin_dialog_bg = 0x7f0801c9;

    public static final int src_images_signin_dialog_bg2 = 0x7f0801ca;

    public static final int src_images_signin_dlb = 0x7f0801cb;

    public static final int src_images_signin_huodechaojidalibao = 0x7f0801cc;

    public static final int src_images_signin_item_bg = 0x7f0801cd;

    public static final int src_images_signin_item_bg1 = 0x7f0801ce;

    public static final int src_images_signin_jianglijutou = 0x7f0801cf;

    public static final int src_images_tem_logo_home = 0x7f0801d0;

    public static final int src_images_tem_logo_login = 0x7f0801d1;

    public static final int src_images_tem_logo_login_ios = 0x7f0801d2;

    public static final int src_images_top_1 = 0x7f0801d3;

    public static final int src_images_top_2 = 0x7f0801d4;

    public static final int src_images_top_3 = 0x7f0801d5;

    public static final int src_images_top_bg = 0x7f0801d6;

    public static final int src_images_top_text = 0x7f0801d7;

    public static final int src_images_video_play = 0x7f0801d8;

    public static final int src_images_video_replay = 0x7f0801d9;

    public static final int src_images_video_stop = 0x7f0801da;

    public static final int status_error = 0x7f0801db;

    public static final int status_nodata = 0x7f0801dc;

    public static final int tab_1_0 = 0x7f0801dd;

    public static final int tab_1_1 = 0x7f0801de;

    public static final int tab_2_0 = 0x7f0801df;

    public static final int tab_2_1 = 0x7f0801e0;

    public static final int tab_3_0 = 0x7f0801e1;

    public static final int tab_3_1 = 0x7f0801e2;

    public static final int tab_4_0 = 0x7f0801e3;

    public static final int tab_4_1 = 0x7f0801e4;

    public static final int title_bar_back = 0x7f0801e5;

    public static final int toast_bg = 0x7f0801e6;

    public static final int tooltip_frame_dark = 0x7f0801e7;

    public static final int tooltip_frame_light = 0x7f0801e8;

    public static final int um_back = 0x7f0801e9;

    public static final int um_checkbox_normal = 0x7f0801ea;

    public static final int um_checkbox_selected = 0x7f0801eb;

    public static final int webview_progress_bar = 0x7f0801ec;

    public static final int widgets_selector_click_effect = 0x7f0801ed;

    public static final int widgets_selector_edit_text_bottom = 0x7f0801ee;

    public static final int widgets_selector_edit_text_bottom_left = 0x7f0801ef;

    public static final int widgets_selector_edit_text_bottom_right = 0x7f0801f0;

    public static final int widgets_selector_edit_text_normal = 0x7f0801f1;

    public static final int widgets_selector_edit_text_oval = 0x7f0801f2;

    public static final int widgets_selector_edit_text_top = 0x7f0801f3;

    private drawable() {
    }
  }
}
