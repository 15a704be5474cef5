/*
 * Maps drawable resource names to fixed int ids, one public static final int per name, with no
 * methods and no state that changes at run time. Each value follows Android's 0xPPTTEEEE
 * resource-id layout. Every field shares the high 16 bits 0x7f07, and the low 16-bit entry rises
 * by exactly one per field in declaration order, from 0x0006 on the first field to 0x03b6 on the
 * last, so all 945 values are distinct. Because the fields are compile-time constants, Java
 * inlines their values into every class that uses them, so a changed value only reaches callers
 * that are recompiled.
 */
package com.ralvalor.anchortool;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated, and its fields are read statically as R$drawable.name. The $ is a legal identifier
 * character, so the name has to be written exactly as declared.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the class, entry 0x0006. Each later field is this value plus its
   * position. For example, abc_btn_default_mtrl_shape is the ninth field (position 8) and holds
   * 0x7f070006 + 8 = 0x7f07000e.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  /**
   * The values are signed ints but stay positive because the top byte 0x7f is below 0x80.
   * Comparing or sorting these ids as plain ints therefore keeps declaration order, and no field
   * here equals 0.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * The ids follow sorted spelling. abc_btn_check_material is a prefix of this name, so it sorts
   * first and takes 0x7f070009, and this one takes 0x7f07000a. The _to_on_ names come after
   * because "material" sorts before "to".
   */
  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * The suffixes 000 and 015 have equal width, so string order and numeric order agree: 000 gets
   * 0x7f07000b and 015 gets 0x7f07000c.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  /**
   * Zero-padded five-digit suffixes keep 00001 (0x7f070013) ahead of 00012 (0x7f070014). Without
   * padding, a name ending in "2" would sort after one ending in "12", as the expression_ fields
   * below show.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  /**
   * The abc_ic_ fields run from 0x7f07001b here to abc_ic_voice_search_api_material at 0x7f07002d,
   * 19 consecutive entries. There is no gap between them and the neighbouring names, so a shared
   * prefix marks no boundary in the id.
   */
  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  /**
   * The sizes 16dp, 36dp and 48dp have the same digit count, so spelling order matches size:
   * 0x7f070027, 0x7f070028 and 0x7f070029. The half variants repeat the same order at 0x7f07002a
   * to 0x7f07002c.
   */
  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  /**
   * holo_dark sorts before holo_light, taking the adjacent ids 0x7f07002e and 0x7f07002f. The same
   * dark-then-light pairing recurs in the list fields below.
   */
  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  /**
   * Names compare character by character. "selector_background_transition" sorts before
   * "selector_disabled", which sorts before "selector_holo", because 'b' < 'd' < 'h'. These three
   * dark/light pairs therefore occupy 0x7f070036 to 0x7f07003b in that order.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  /**
   * 000 and 005 are padded equally, placing _000 at 0x7f070042 and _005 at 0x7f070043. Both come
   * directly after abc_scrubber_control_off_mtrl_alpha because "off" sorts before "to".
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  /**
   * The handle fields come as left, middle and right, each dark then light. Because "left" <
   * "middle" < "right", their six ids 0x7f070050 to 0x7f070055 follow that order as a result of
   * spelling alone.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  /**
   * This is the last abc_ field, at 0x7f07005b. about_logo takes the next entry, 0x7f07005c,
   * because "abc" sorts before "abo".
   */
  public static final int abc_vector_test = 0x7f07005b;

  public static final int about_logo = 0x7f07005c;

  /**
   * The anchor_task_ fields take nine consecutive entries, 0x7f07005d to 0x7f070065. Within them
   * the start_perform_ names sort as bg, close, status_bg, taskname_bg, time_bg.
   */
  public static final int anchor_task_dialg_tags_bg = 0x7f07005d;

  public static final int anchor_task_dialg_tags_select_bg = 0x7f07005e;

  public static final int anchor_task_number_x = 0x7f07005f;

  public static final int anchor_task_refresh_button = 0x7f070060;

  public static final int anchor_task_start_perform_bg = 0x7f070061;

  public static final int anchor_task_start_perform_close = 0x7f070062;

  public static final int anchor_task_start_perform_status_bg = 0x7f070063;

  public static final int anchor_task_start_perform_taskname_bg = 0x7f070064;

  public static final int anchor_task_start_perform_time_bg = 0x7f070065;

  public static final int avd_hide_password = 0x7f070066;

  public static final int avd_show_password = 0x7f070067;

  public static final int background_contacts_sidebar = 0x7f070068;

  public static final int base_dash_horizontal = 0x7f070069;

  public static final int base_down_arrow = 0x7f07006a;

  /**
   * base_loading_0 to base_loading_9 take ten consecutive ids, 0x7f07006b to 0x7f070074, so
   * base_loading_0 + 3 currently equals base_loading_3. That arithmetic holds only while every
   * suffix is a single digit. A name ending in _10 would sort between _1 and _2 and push _2 to _9
   * up by one, so naming each frame by its field keeps working where offsets would not.
   */
  public static final int base_loading_0 = 0x7f07006b;

  public static final int base_loading_1 = 0x7f07006c;

  public static final int base_loading_2 = 0x7f07006d;

  public static final int base_loading_3 = 0x7f07006e;

  public static final int base_loading_4 = 0x7f07006f;

  public static final int base_loading_5 = 0x7f070070;

  public static final int base_loading_6 = 0x7f070071;

  public static final int base_loading_7 = 0x7f070072;

  public static final int base_loading_8 = 0x7f070073;

  public static final int base_loading_9 = 0x7f070074;

  public static final int base_right_arrow = 0x7f070075;

  /**
   * bg is a prefix of every bg_ name, so it sorts first and takes 0x7f070076, one below bg_block.
   */
  public static final int bg = 0x7f070076;

  public static final int bg_block = 0x7f070077;

  public static final int bg_chat_barrage = 0x7f070078;

  public static final int bg_game_category = 0x7f070079;

  public static final int bg_game_category_search = 0x7f07007a;

  public static final int bg_game_item_detail = 0x7f07007b;

  /**
   * bg_game_live is a prefix of the next two names, so it takes 0x7f07007c ahead of them.
   * "setting" then sorts before "share" because 'e' < 'h'.
   */
  public static final int bg_game_live = 0x7f07007c;

  public static final int bg_game_live_setting = 0x7f07007d;

  public static final int bg_game_live_share = 0x7f07007e;

  public static final int bg_live_gift = 0x7f07007f;

  public static final int bg_live_statistics = 0x7f070080;

  public static final int bg_live_style_game = 0x7f070081;

  public static final int bg_live_style_yule = 0x7f070082;

  public static final int bg_my_profile = 0x7f070083;

  public static final int bg_my_profile_income = 0x7f070084;

  public static final int bg_my_profile_level = 0x7f070085;

  /**
   * left, middle and right sort in that order, giving 0x7f070086, 0x7f070087 and 0x7f070088.
   */
  public static final int bg_rank_tab_left = 0x7f070086;

  public static final int bg_rank_tab_middle = 0x7f070087;

  public static final int bg_rank_tab_right = 0x7f070088;

  public static final int bg_text_border_black = 0x7f070089;

  public static final int bg_upload_speed = 0x7f07008a;

  public static final int bg_zq_alert_dialog = 0x7f07008b;

  /**
   * first, second and third sort alphabetically to 0x7f07008c, 0x7f07008d and 0x7f07008e. The
   * rising ids come from spelling only, so any ranking has to be kept in a separate mapping rather
   * than read from these numbers.
   */
  public static final int bill_crown_first = 0x7f07008c;

  public static final int bill_crown_second = 0x7f07008d;

  public static final int bill_crown_third = 0x7f07008e;

  public static final int block_background = 0x7f07008f;

  public static final int blue_button_bg = 0x7f070090;

  public static final int bottom_bar_shadow = 0x7f070091;

  /**
   * These names sort checked, checked_to_unchecked, unchecked, unchecked_to_checked, giving
   * 0x7f070092 to 0x7f070095. The radio fields below follow the same pattern with off and on at
   * 0x7f070098 to 0x7f07009b.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070092;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070093;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070094;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070095;

  public static final int btn_live_share_bg = 0x7f070096;

  public static final int btn_loadingview_login = 0x7f070097;

  public static final int btn_radio_off_mtrl = 0x7f070098;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070099;

  public static final int btn_radio_on_mtrl = 0x7f07009a;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009b;

  public static final int cancel_btn = 0x7f07009c;

  public static final int check_left_btn = 0x7f07009d;

  public static final int check_right_btn = 0x7f07009e;

  public static final int check_single_btn = 0x7f07009f;

  public static final int check_update_bg = 0x7f0700a0;

  /**
   * Each check_update trio runs normal, pressed, selector in spelling order. cancel takes
   * 0x7f0700a1 to 0x7f0700a3, and sure takes 0x7f0700a4 to 0x7f0700a6.
   */
  public static final int check_update_cancel_normal = 0x7f0700a1;

  public static final int check_update_cancel_pressed = 0x7f0700a2;

  public static final int check_update_cancel_selector = 0x7f0700a3;

  public static final int check_update_sure_normal = 0x7f0700a4;

  public static final int check_update_sure_pressed = 0x7f0700a5;

  public static final int check_update_sure_selector = 0x7f0700a6;

  /**
   * checked (0x7f0700a7) and uncheck near the end (0x7f070373) are far apart, because only
   * spelling decides position.
   */
  public static final int checked = 0x7f0700a7;

  public static final int circle_button_bg = 0x7f0700a8;

  public static final int complete = 0x7f0700a9;

  public static final int default_cover = 0x7f0700aa;

  public static final int default_cover_wide = 0x7f0700ab;

  public static final int design_bottom_navigation_item_background = 0x7f0700ac;

  public static final int design_fab_background = 0x7f0700ad;

  public static final int design_ic_visibility = 0x7f0700ae;

  public static final int design_ic_visibility_off = 0x7f0700af;

  public static final int design_password_eye = 0x7f0700b0;

  public static final int design_snackbar_background = 0x7f0700b1;

  public static final int dialog_subscribe_bg = 0x7f0700b2;

  public static final int edit_cursor_color = 0x7f0700b3;

  public static final int edit_under_line_selector = 0x7f0700b4;

  /**
   * The expression_ fields hold 105 ids, 0x7f0700b5 to 0x7f07011d, sorted as strings rather than
   * numbers. expression_1 + 1 is 0x7f0700b6, which is expression_10, not expression_2. Picking the
   * n-th expression therefore has to go through field names or a table, not an offset from this
   * value.
   */
  public static final int expression_1 = 0x7f0700b5;

  /**
   * After expression_10 come expression_100 to expression_105 (0x7f0700b7 to 0x7f0700bc), because
   * "10" is a prefix of "100". Only then does expression_11 follow.
   */
  public static final int expression_10 = 0x7f0700b6;

  public static final int expression_100 = 0x7f0700b7;

  public static final int expression_101 = 0x7f0700b8;

  public static final int expression_102 = 0x7f0700b9;

  public static final int expression_103 = 0x7f0700ba;

  public static final int expression_104 = 0x7f0700bb;

  public static final int expression_105 = 0x7f0700bc;

  public static final int expression_11 = 0x7f0700bd;

  public static final int expression_12 = 0x7f0700be;

  public static final int expression_13 = 0x7f0700bf;

  public static final int expression_14 = 0x7f0700c0;

  public static final int expression_15 = 0x7f0700c1;

  public static final int expression_16 = 0x7f0700c2;

  public static final int expression_17 = 0x7f0700c3;

  public static final int expression_18 = 0x7f0700c4;

  public static final int expression_19 = 0x7f0700c5;

  /**
   * expression_2 is 0x7f0700c6, 17 above expression_1. The 16 names _10, _100 to _105 and _11 to
   * _19 sort between them (1 + 6 + 9 = 16).
   */
  public static final int expression_2 = 0x7f0700c6;

  public static final int expression_20 = 0x7f0700c7;

  public static final int expression_21 = 0x7f0700c8;

  public static final int expression_22 = 0x7f0700c9;

  public static final int expression_23 = 0x7f0700ca;

  public static final int expression_24 = 0x7f0700cb;

  public static final int expression_25 = 0x7f0700cc;

  public static final int expression_26 = 0x7f0700cd;

  public static final int expression_27 = 0x7f0700ce;

  public static final int expression_28 = 0x7f0700cf;

  public static final int expression_29 = 0x7f0700d0;

  /**
   * expression_3 is 0x7f0700d1, 11 above expression_2, because the ten names _20 to _29 sit
   * between them. From here on, each single digit is followed by its ten two-digit names.
   */
  public static final int expression_3 = 0x7f0700d1;

  public static final int expression_30 = 0x7f0700d2;

  public static final int expression_31 = 0x7f0700d3;

  public static final int expression_32 = 0x7f0700d4;

  public static final int expression_33 = 0x7f0700d5;

  public static final int expression_34 = 0x7f0700d6;

  public static final int expression_35 = 0x7f0700d7;

  public static final int expression_36 = 0x7f0700d8;

  public static final int expression_37 = 0x7f0700d9;

  public static final int expression_38 = 0x7f0700da;

  public static final int expression_39 = 0x7f0700db;

  public static final int expression_4 = 0x7f0700dc;

  public static final int expression_40 = 0x7f0700dd;

  public static final int expression_41 = 0x7f0700de;

  public static final int expression_42 = 0x7f0700df;

  public static final int expression_43 = 0x7f0700e0;

  public static final int expression_44 = 0x7f0700e1;

  public static final int expression_45 = 0x7f0700e2;

  public static final int expression_46 = 0x7f0700e3;

  public static final int expression_47 = 0x7f0700e4;

  public static final int expression_48 = 0x7f0700e5;

  public static final int expression_49 = 0x7f0700e6;

  public static final int expression_5 = 0x7f0700e7;

  public static final int expression_50 = 0x7f0700e8;

  public static final int expression_51 = 0x7f0700e9;

  public static final int expression_52 = 0x7f0700ea;

  public static final int expression_53 = 0x7f0700eb;

  public static final int expression_54 = 0x7f0700ec;

  public static final int expression_55 = 0x7f0700ed;

  public static final int expression_56 = 0x7f0700ee;

  public static final int expression_57 = 0x7f0700ef;

  public static final int expression_58 = 0x7f0700f0;

  public static final int expression_59 = 0x7f0700f1;

  public static final int expression_6 = 0x7f0700f2;

  public static final int expression_60 = 0x7f0700f3;

  public static final int expression_61 = 0x7f0700f4;

  public static final int expression_62 = 0x7f0700f5;

  public static final int expression_63 = 0x7f0700f6;

  public static final int expression_64 = 0x7f0700f7;

  public static final int expression_65 = 0x7f0700f8;

  public static final int expression_66 = 0x7f0700f9;

  public static final int expression_67 = 0x7f0700fa;

  public static final int expression_68 = 0x7f0700fb;

  public static final int expression_69 = 0x7f0700fc;

  public static final int expression_7 = 0x7f0700fd;

  public static final int expression_70 = 0x7f0700fe;

  public static final int expression_71 = 0x7f0700ff;

  public static final int expression_72 = 0x7f070100;

  public static final int expression_73 = 0x7f070101;

  public static final int expression_74 = 0x7f070102;

  public static final int expression_75 = 0x7f070103;

  public static final int expression_76 = 0x7f070104;

  public static final int expression_77 = 0x7f070105;

  public static final int expression_78 = 0x7f070106;

  public static final int expression_79 = 0x7f070107;

  public static final int expression_8 = 0x7f070108;

  public static final int expression_80 = 0x7f070109;

  public static final int expression_81 = 0x7f07010a;

  public static final int expression_82 = 0x7f07010b;

  public static final int expression_83 = 0x7f07010c;

  public static final int expression_84 = 0x7f07010d;

  public static final int expression_85 = 0x7f07010e;

  public static final int expression_86 = 0x7f07010f;

  public static final int expression_87 = 0x7f070110;

  public static final int expression_88 = 0x7f070111;

  public static final int expression_89 = 0x7f070112;

  /**
   * expression_9 lands at 0x7f070113, after expression_89 and before expression_90. It is the last
   * single-digit name in the group.
   */
  public static final int expression_9 = 0x7f070113;

  public static final int expression_90 = 0x7f070114;

  public static final int expression_91 = 0x7f070115;

  public static final int expression_92 = 0x7f070116;

  public static final int expression_93 = 0x7f070117;

  public static final int expression_94 = 0x7f070118;

  public static final int expression_95 = 0x7f070119;

  public static final int expression_96 = 0x7f07011a;

  public static final int expression_97 = 0x7f07011b;

  public static final int expression_98 = 0x7f07011c;

  /**
   * expression_99 closes the group at 0x7f07011d, although expression_105 has the largest suffix.
   * The largest id and the largest suffix belong to different fields.
   */
  public static final int expression_99 = 0x7f07011d;

  public static final int filter_none = 0x7f07011e;

  public static final int floating_menu_background = 0x7f07011f;

  public static final int floating_window_filling_bg = 0x7f070120;

  public static final int gifts_more = 0x7f070121;

  public static final int green_round_rectangle = 0x7f070122;

  /**
   * The gt3 fields run from 0x7f070123 to 0x7f07012c. Every gt3_ name sorts before gt3gtlogo,
   * gt3logo and gt3ovv because '_' (0x5F) is below the lowercase letters.
   */
  public static final int gt3_dialog_shape = 0x7f070123;

  public static final int gt3_lin_bg_shape = 0x7f070124;

  public static final int gt3_lin_click_shape = 0x7f070125;

  public static final int gt3_lin_file_shape = 0x7f070126;

  public static final int gt3_lin_success_shape = 0x7f070127;

  public static final int gt3_lin_wait_shape = 0x7f070128;

  public static final int gt3_toast_shape = 0x7f070129;

  public static final int gt3gtlogo = 0x7f07012a;

  public static final int gt3logo = 0x7f07012b;

  public static final int gt3ovv = 0x7f07012c;

  /**
   * Digits sort before letters, so ic_3signal, ic_4signal and ic_5signal take 0x7f07012d to
   * 0x7f07012f, ahead of ic_alipay at 0x7f070130.
   */
  public static final int ic_3signal = 0x7f07012d;

  public static final int ic_4signal = 0x7f07012e;

  public static final int ic_5signal = 0x7f07012f;

  public static final int ic_alipay = 0x7f070130;

  public static final int ic_alipay_round = 0x7f070131;

  /**
   * anchor_apply comes before anchor_apply_failed by the prefix rule. The anchor_ fields then
   * continue through guide_1, guide_2, level and task, covering 0x7f070132 to 0x7f070137.
   */
  public static final int ic_anchor_apply = 0x7f070132;

  public static final int ic_anchor_apply_failed = 0x7f070133;

  public static final int ic_anchor_guide_1 = 0x7f070134;

  public static final int ic_anchor_guide_2 = 0x7f070135;

  public static final int ic_anchor_level = 0x7f070136;

  public static final int ic_anchor_task = 0x7f070137;

  public static final int ic_apply_failed = 0x7f070138;

  public static final int ic_apply_status_level = 0x7f070139;

  public static final int ic_apply_submit = 0x7f07013a;

  public static final int ic_apply_successed = 0x7f07013b;

  public static final int ic_arrow_floating_window = 0x7f07013c;

  public static final int ic_arrow_up_floating_window = 0x7f07013d;

  public static final int ic_back = 0x7f07013e;

  public static final int ic_back_white = 0x7f07013f;

  public static final int ic_base_close_dark = 0x7f070140;

  public static final int ic_beauty_icon = 0x7f070141;

  /**
   * This trio sits at normal 0x7f070142, pressed 0x7f070143 and selector 0x7f070144. The
   * camera-switch and chat-closed trios below repeat the normal, pressed, selector order.
   */
  public static final int ic_beauty_live_page_normal = 0x7f070142;

  public static final int ic_beauty_live_page_pressed = 0x7f070143;

  public static final int ic_beauty_live_page_selector = 0x7f070144;

  public static final int ic_beauty_settings = 0x7f070145;

  public static final int ic_block_manager_unblock = 0x7f070146;

  public static final int ic_brightness = 0x7f070147;

  public static final int ic_camera_switch = 0x7f070148;

  public static final int ic_camera_switch_live_normal = 0x7f070149;

  public static final int ic_camera_switch_live_pressed = 0x7f07014a;

  public static final int ic_camera_switch_live_selector = 0x7f07014b;

  public static final int ic_cast_screen = 0x7f07014c;

  public static final int ic_cast_screen_success = 0x7f07014d;

  public static final int ic_chat_closed_normal = 0x7f07014e;

  public static final int ic_chat_closed_pressed = 0x7f07014f;

  public static final int ic_chat_closed_selector = 0x7f070150;

  /**
   * The admin names sort anchor, room, small_1 to small_5, super, at 0x7f070151 to 0x7f070158.
   * Single-digit suffixes keep the small_N fields in numeric order.
   */
  public static final int ic_chat_list_admin_anchor = 0x7f070151;

  public static final int ic_chat_list_admin_room = 0x7f070152;

  public static final int ic_chat_list_admin_small_1 = 0x7f070153;

  public static final int ic_chat_list_admin_small_2 = 0x7f070154;

  public static final int ic_chat_list_admin_small_3 = 0x7f070155;

  public static final int ic_chat_list_admin_small_4 = 0x7f070156;

  public static final int ic_chat_list_admin_small_5 = 0x7f070157;

  public static final int ic_chat_list_admin_super = 0x7f070158;

  /**
   * Fans medals 1 to 30 occupy 30 ids, 0x7f070159 to 0x7f070176, in string order. medal_1 is
   * followed by medal_10 to medal_19, and medal_2 only appears at 0x7f070164, 11 entries later.
   */
  public static final int ic_chat_list_fans_medal_1 = 0x7f070159;

  public static final int ic_chat_list_fans_medal_10 = 0x7f07015a;

  public static final int ic_chat_list_fans_medal_11 = 0x7f07015b;

  public static final int ic_chat_list_fans_medal_12 = 0x7f07015c;

  public static final int ic_chat_list_fans_medal_13 = 0x7f07015d;

  public static final int ic_chat_list_fans_medal_14 = 0x7f07015e;

  public static final int ic_chat_list_fans_medal_15 = 0x7f07015f;

  public static final int ic_chat_list_fans_medal_16 = 0x7f070160;

  public static final int ic_chat_list_fans_medal_17 = 0x7f070161;

  public static final int ic_chat_list_fans_medal_18 = 0x7f070162;

  public static final int ic_chat_list_fans_medal_19 = 0x7f070163;

  public static final int ic_chat_list_fans_medal_2 = 0x7f070164;

  public static final int ic_chat_list_fans_medal_20 = 0x7f070165;

  public static final int ic_chat_list_fans_medal_21 = 0x7f070166;

  public static final int ic_chat_list_fans_medal_22 = 0x7f070167;

  public static final int ic_chat_list_fans_medal_23 = 0x7f070168;

  public static final int ic_chat_list_fans_medal_24 = 0x7f070169;

  public static final int ic_chat_list_fans_medal_25 = 0x7f07016a;

  public static final int ic_chat_list_fans_medal_26 = 0x7f07016b;

  public static final int ic_chat_list_fans_medal_27 = 0x7f07016c;

  public static final int ic_chat_list_fans_medal_28 = 0x7f07016d;

  public static final int ic_chat_list_fans_medal_29 = 0x7f07016e;

  public static final int ic_chat_list_fans_medal_3 = 0x7f07016f;

  /**
   * medal_30 (0x7f070170) sits between medal_3 and medal_4. The highest id in this group is
   * medal_9 at 0x7f070176, not medal_30.
   */
  public static final int ic_chat_list_fans_medal_30 = 0x7f070170;

  public static final int ic_chat_list_fans_medal_4 = 0x7f070171;

  public static final int ic_chat_list_fans_medal_5 = 0x7f070172;

  public static final int ic_chat_list_fans_medal_6 = 0x7f070173;

  public static final int ic_chat_list_fans_medal_7 = 0x7f070174;

  public static final int ic_chat_list_fans_medal_8 = 0x7f070175;

  public static final int ic_chat_list_fans_medal_9 = 0x7f070176;

  /**
   * This field takes 0x7f070177 between the two medal groups, so the fans and slevel ranges are
   * not contiguous with each other.
   */
  public static final int ic_chat_list_new_message_number = 0x7f070177;

  /**
   * slevel medals 0 to 37 give 38 ids, 0x7f070178 to 0x7f07019d. medal_0 and medal_1 come first,
   * then medal_10 to medal_19, then medal_2 at 0x7f070184.
   */
  public static final int ic_chat_list_slevel_medal_0 = 0x7f070178;

  public static final int ic_chat_list_slevel_medal_1 = 0x7f070179;

  public static final int ic_chat_list_slevel_medal_10 = 0x7f07017a;

  public static final int ic_chat_list_slevel_medal_11 = 0x7f07017b;

  public static final int ic_chat_list_slevel_medal_12 = 0x7f07017c;

  public static final int ic_chat_list_slevel_medal_13 = 0x7f07017d;

  public static final int ic_chat_list_slevel_medal_14 = 0x7f07017e;

  public static final int ic_chat_list_slevel_medal_15 = 0x7f07017f;

  public static final int ic_chat_list_slevel_medal_16 = 0x7f070180;

  public static final int ic_chat_list_slevel_medal_17 = 0x7f070181;

  public static final int ic_chat_list_slevel_medal_18 = 0x7f070182;

  public static final int ic_chat_list_slevel_medal_19 = 0x7f070183;

  public static final int ic_chat_list_slevel_medal_2 = 0x7f070184;

  public static final int ic_chat_list_slevel_medal_20 = 0x7f070185;

  public static final int ic_chat_list_slevel_medal_21 = 0x7f070186;

  public static final int ic_chat_list_slevel_medal_22 = 0x7f070187;

  public static final int ic_chat_list_slevel_medal_23 = 0x7f070188;

  public static final int ic_chat_list_slevel_medal_24 = 0x7f070189;

  public static final int ic_chat_list_slevel_medal_25 = 0x7f07018a;

  public static final int ic_chat_list_slevel_medal_26 = 0x7f07018b;

  public static final int ic_chat_list_slevel_medal_27 = 0x7f07018c;

  public static final int ic_chat_list_slevel_medal_28 = 0x7f07018d;

  public static final int ic_chat_list_slevel_medal_29 = 0x7f07018e;

  public static final int ic_chat_list_slevel_medal_3 = 0x7f07018f;

  /**
   * medal_30 to medal_37 follow medal_3 (0x7f070190 to 0x7f070197), and medal_4 resumes at
   * 0x7f070198. The id gap between adjacent suffixes ranges from 1 (4 to 5) to 11 (1 to 2), so
   * suffixes cannot be turned into ids by arithmetic.
   */
  public static final int ic_chat_list_slevel_medal_30 = 0x7f070190;

  public static final int ic_chat_list_slevel_medal_31 = 0x7f070191;

  public static final int ic_chat_list_slevel_medal_32 = 0x7f070192;

  public static final int ic_chat_list_slevel_medal_33 = 0x7f070193;

  public static final int ic_chat_list_slevel_medal_34 = 0x7f070194;

  public static final int ic_chat_list_slevel_medal_35 = 0x7f070195;

  public static final int ic_chat_list_slevel_medal_36 = 0x7f070196;

  public static final int ic_chat_list_slevel_medal_37 = 0x7f070197;

  public static final int ic_chat_list_slevel_medal_4 = 0x7f070198;

  public static final int ic_chat_list_slevel_medal_5 = 0x7f070199;

  public static final int ic_chat_list_slevel_medal_6 = 0x7f07019a;

  public static final int ic_chat_list_slevel_medal_7 = 0x7f07019b;

  public static final int ic_chat_list_slevel_medal_8 = 0x7f07019c;

  public static final int ic_chat_list_slevel_medal_9 = 0x7f07019d;

  public static final int ic_chat_list_vip = 0x7f07019e;

  public static final int ic_chat_opened_normal = 0x7f07019f;

  public static final int ic_chat_opened_pressed = 0x7f0701a0;

  public static final int ic_chat_opened_selector = 0x7f0701a1;

  public static final int ic_clock_black_24dp = 0x7f0701a2;

  public static final int ic_close = 0x7f0701a3;

  public static final int ic_close_black = 0x7f0701a4;

  public static final int ic_cover_status_bg = 0x7f0701a5;

  public static final int ic_default_avatar = 0x7f0701a6;

  public static final int ic_default_gift = 0x7f0701a7;

  public static final int ic_default_upload_id_card = 0x7f0701a8;

  public static final int ic_dialog_close = 0x7f0701a9;

  public static final int ic_filter_tab_background = 0x7f0701aa;

  /**
   * ic_floating_ball (0x7f0701ab) and the ic_floating_window_ names all sort before
   * ic_floatingball_ at 0x7f0701b8. After "ic_floating", '_' (0x5F) is below 'b'.
   */
  public static final int ic_floating_ball = 0x7f0701ab;

  public static final int ic_floating_window_back_app = 0x7f0701ac;

  public static final int ic_floating_window_chat_switch_close = 0x7f0701ad;

  public static final int ic_floating_window_chat_switch_level = 0x7f0701ae;

  public static final int ic_floating_window_chat_switch_open = 0x7f0701af;

  public static final int ic_floating_window_mic_closed = 0x7f0701b0;

  public static final int ic_floating_window_mic_level = 0x7f0701b1;

  public static final int ic_floating_window_mic_open = 0x7f0701b2;

  public static final int ic_floating_window_secret_close = 0x7f0701b3;

  public static final int ic_floating_window_secret_level = 0x7f0701b4;

  public static final int ic_floating_window_secret_open = 0x7f0701b5;

  public static final int ic_floating_window_share = 0x7f0701b6;

  public static final int ic_floating_window_toggle_level = 0x7f0701b7;

  public static final int ic_floatingball_normal = 0x7f0701b8;

  public static final int ic_floatingball_pressed = 0x7f0701b9;

  public static final int ic_floatingball_selector = 0x7f0701ba;

  public static final int ic_func_audio_close = 0x7f0701bb;

  public static final int ic_func_audio_open = 0x7f0701bc;

  public static final int ic_func_flash_off = 0x7f0701bd;

  public static final int ic_func_flash_on = 0x7f0701be;

  public static final int ic_func_forbid_manage = 0x7f0701bf;

  public static final int ic_func_mirror = 0x7f0701c0;

  public static final int ic_game_live_arrow = 0x7f0701c1;

  public static final int ic_game_live_help = 0x7f0701c2;

  public static final int ic_game_live_message = 0x7f0701c3;

  public static final int ic_game_live_mute_level = 0x7f0701c4;

  public static final int ic_game_live_scan = 0x7f0701c5;

  public static final int ic_game_live_secret_level = 0x7f0701c6;

  public static final int ic_game_live_settings = 0x7f0701c7;

  /**
   * The guard names sort duke, earl, gentle, human, king, knight, marquis, normal, pressed,
   * selector, swordman at 0x7f0701c8 to 0x7f0701d2. The numbers carry no order beyond that
   * spelling.
   */
  public static final int ic_guard_duke = 0x7f0701c8;

  public static final int ic_guard_earl = 0x7f0701c9;

  public static final int ic_guard_gentle = 0x7f0701ca;

  public static final int ic_guard_human = 0x7f0701cb;

  public static final int ic_guard_king = 0x7f0701cc;

  public static final int ic_guard_knight = 0x7f0701cd;

  public static final int ic_guard_marquis = 0x7f0701ce;

  public static final int ic_guard_normal = 0x7f0701cf;

  public static final int ic_guard_pressed = 0x7f0701d0;

  public static final int ic_guard_selector = 0x7f0701d1;

  public static final int ic_guard_swordman = 0x7f0701d2;

  public static final int ic_guide_back_normal = 0x7f0701d3;

  public static final int ic_guide_back_pressed = 0x7f0701d4;

  public static final int ic_guide_back_selector = 0x7f0701d5;

  public static final int ic_guide_jump_normal = 0x7f0701d6;

  public static final int ic_guide_jump_pressed = 0x7f0701d7;

  public static final int ic_guide_jump_selector = 0x7f0701d8;

  public static final int ic_guide_next_pressed = 0x7f0701d9;

  public static final int ic_guide_start_normal = 0x7f0701da;

  public static final int ic_guide_start_pressed = 0x7f0701db;

  public static final int ic_guide_start_selector = 0x7f0701dc;

  /**
   * These ic_id_card_*_example fields (0x7f0701dd to 0x7f0701df) are separate from the
   * id_card_example_* fields later (0x7f070259 to 0x7f07025b). Each name has its own id, and one
   * cannot stand in for the other.
   */
  public static final int ic_id_card_back_example = 0x7f0701dd;

  public static final int ic_id_card_front_example = 0x7f0701de;

  public static final int ic_id_card_handheld_example = 0x7f0701df;

  public static final int ic_keyboard_black_24dp = 0x7f0701e0;

  public static final int ic_launch_bg = 0x7f0701e1;

  public static final int ic_launcher = 0x7f0701e2;

  public static final int ic_live_chat_level = 0x7f0701e3;

  public static final int ic_live_help = 0x7f0701e4;

  public static final int ic_live_settings = 0x7f0701e5;

  public static final int ic_live_type_bottom_left = 0x7f0701e6;

  public static final int ic_live_type_radio_button_checked = 0x7f0701e7;

  public static final int ic_live_type_radio_button_selector = 0x7f0701e8;

  public static final int ic_live_type_radio_button_unchecked = 0x7f0701e9;

  public static final int ic_live_type_top_right = 0x7f0701ea;

  /**
   * The ic_lm_ and ic_lming names interleave by spelling. They run close, close_normal, normal,
   * on_normal, open, pressed, selector, then ic_lming, ic_lming_normal and ic_lming_pressed,
   * covering 0x7f0701eb to 0x7f0701f4.
   */
  public static final int ic_lm_close = 0x7f0701eb;

  public static final int ic_lm_close_normal = 0x7f0701ec;

  public static final int ic_lm_normal = 0x7f0701ed;

  public static final int ic_lm_on_normal = 0x7f0701ee;

  public static final int ic_lm_open = 0x7f0701ef;

  public static final int ic_lm_pressed = 0x7f0701f0;

  public static final int ic_lm_selector = 0x7f0701f1;

  public static final int ic_lming = 0x7f0701f2;

  public static final int ic_lming_normal = 0x7f0701f3;

  public static final int ic_lming_pressed = 0x7f0701f4;

  public static final int ic_loading_bg = 0x7f0701f5;

  public static final int ic_login_account = 0x7f0701f6;

  public static final int ic_login_password = 0x7f0701f7;

  /**
   * The mic fields come closed then opened, each with normal then pressed, at 0x7f0701f8 to
   * 0x7f0701fb.
   */
  public static final int ic_mic_closed_white_normal = 0x7f0701f8;

  public static final int ic_mic_closed_white_pressed = 0x7f0701f9;

  public static final int ic_mic_opened_white_normal = 0x7f0701fa;

  public static final int ic_mic_opened_white_pressed = 0x7f0701fb;

  public static final int ic_mirror = 0x7f0701fc;

  public static final int ic_mirror_normal = 0x7f0701fd;

  public static final int ic_more_normal = 0x7f0701fe;

  public static final int ic_more_pressed = 0x7f0701ff;

  public static final int ic_more_selector = 0x7f070200;

  public static final int ic_mtrl_checked_circle = 0x7f070201;

  public static final int ic_mtrl_chip_checked_black = 0x7f070202;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070203;

  public static final int ic_mtrl_chip_close_circle = 0x7f070204;

  public static final int ic_my_profile_help = 0x7f070205;

  public static final int ic_my_profile_income = 0x7f070206;

  public static final int ic_my_profile_message = 0x7f070207;

  public static final int ic_my_profile_network_check = 0x7f070208;

  public static final int ic_my_profile_settings = 0x7f070209;

  public static final int ic_navigation = 0x7f07020a;

  public static final int ic_no_task_bg = 0x7f07020b;

  public static final int ic_no_task_invite_bg = 0x7f07020c;

  public static final int ic_no_task_published_bg = 0x7f07020d;

  public static final int ic_outdoor_arrow = 0x7f07020e;

  public static final int ic_outdoor_settings_bg = 0x7f07020f;

  public static final int ic_outdoor_task = 0x7f070210;

  /**
   * Add and subtract each come with default then disable, at 0x7f070211 to 0x7f070214.
   * icon_picker_add and icon_picker_subtract later (0x7f070257, 0x7f070258) are different ids.
   */
  public static final int ic_picker_add_default = 0x7f070211;

  public static final int ic_picker_add_disable = 0x7f070212;

  public static final int ic_picker_subtract_default = 0x7f070213;

  public static final int ic_picker_subtract_disable = 0x7f070214;

  public static final int ic_qq_login = 0x7f070215;

  public static final int ic_radio_checked = 0x7f070216;

  public static final int ic_radio_normal = 0x7f070217;

  public static final int ic_rating_empty = 0x7f070218;

  public static final int ic_rating_filled = 0x7f070219;

  public static final int ic_search = 0x7f07021a;

  public static final int ic_secret_close_normal = 0x7f07021b;

  public static final int ic_secret_close_pressed = 0x7f07021c;

  public static final int ic_secret_open_normal = 0x7f07021d;

  public static final int ic_secret_open_pressed = 0x7f07021e;

  public static final int ic_set_location = 0x7f07021f;

  public static final int ic_settings_message = 0x7f070220;

  public static final int ic_share_qq = 0x7f070221;

  public static final int ic_share_qzone = 0x7f070222;

  public static final int ic_share_wechat = 0x7f070223;

  public static final int ic_share_wechat_circle = 0x7f070224;

  public static final int ic_share_weibo = 0x7f070225;

  public static final int ic_sina_login = 0x7f070226;

  public static final int ic_step = 0x7f070227;

  /**
   * The ic_task_ fields run from 0x7f070228 here to ic_task_unchecked at 0x7f07024d, 38 entries.
   * Their trios keep the normal, pressed, selector order, and ic_task_back_press still sorts
   * before ic_task_back_selector.
   */
  public static final int ic_task_accept_normal = 0x7f070228;

  public static final int ic_task_accept_pressed = 0x7f070229;

  public static final int ic_task_accept_selector = 0x7f07022a;

  public static final int ic_task_add_bg = 0x7f07022b;

  public static final int ic_task_add_normal = 0x7f07022c;

  public static final int ic_task_add_pressed = 0x7f07022d;

  public static final int ic_task_add_selector = 0x7f07022e;

  public static final int ic_task_back_normal = 0x7f07022f;

  public static final int ic_task_back_press = 0x7f070230;

  public static final int ic_task_back_selector = 0x7f070231;

  public static final int ic_task_checked = 0x7f070232;

  public static final int ic_task_countdown_bg = 0x7f070233;

  public static final int ic_task_edit_normal = 0x7f070234;

  public static final int ic_task_enter_bg = 0x7f070235;

  public static final int ic_task_expired_bg = 0x7f070236;

  public static final int ic_task_invite_delete_normal = 0x7f070237;

  public static final int ic_task_invite_delete_pressed = 0x7f070238;

  public static final int ic_task_invite_delete_selector = 0x7f070239;

  public static final int ic_task_invite_notice_bg = 0x7f07023a;

  public static final int ic_task_more = 0x7f07023b;

  /**
   * The publish fields sort disable, normal, pressed, selector (0x7f07023c to 0x7f07023f). The
   * published_finish and published_withdraw trios come next because "publish" is a prefix of
   * "published".
   */
  public static final int ic_task_publish_disable = 0x7f07023c;

  public static final int ic_task_publish_normal = 0x7f07023d;

  public static final int ic_task_publish_pressed = 0x7f07023e;

  public static final int ic_task_publish_selector = 0x7f07023f;

  public static final int ic_task_published_finish_normal = 0x7f070240;

  public static final int ic_task_published_finish_pressed = 0x7f070241;

  public static final int ic_task_published_finish_selector = 0x7f070242;

  public static final int ic_task_published_withdraw_normal = 0x7f070243;

  public static final int ic_task_published_withdraw_pressed = 0x7f070244;

  public static final int ic_task_published_withdraw_selector = 0x7f070245;

  public static final int ic_task_rank_bg = 0x7f070246;

  public static final int ic_task_refuse_normal = 0x7f070247;

  public static final int ic_task_refuse_pressed = 0x7f070248;

  public static final int ic_task_refuse_selector = 0x7f070249;

  public static final int ic_task_settings_bg = 0x7f07024a;

  public static final int ic_task_settings_close = 0x7f07024b;

  public static final int ic_task_start_play_normal = 0x7f07024c;

  public static final int ic_task_unchecked = 0x7f07024d;

  public static final int ic_upload_cover_default = 0x7f07024e;

  public static final int ic_user_task_completed_bg = 0x7f07024f;

  public static final int ic_verified_prompt = 0x7f070250;

  /**
   * dark sorts before light, giving 0x7f070251 and 0x7f070252.
   */
  public static final int ic_viewpager_point_dark = 0x7f070251;

  public static final int ic_viewpager_point_light = 0x7f070252;

  public static final int ic_wx_login = 0x7f070253;

  public static final int ic_wxpay = 0x7f070254;

  public static final int ic_wxpay_round = 0x7f070255;

  /**
   * icon takes 0x7f070256, after every ic_ name, because '_' sorts below 'o'.
   */
  public static final int icon = 0x7f070256;

  public static final int icon_picker_add = 0x7f070257;

  public static final int icon_picker_subtract = 0x7f070258;

  public static final int id_card_example_back = 0x7f070259;

  public static final int id_card_example_front = 0x7f07025a;

  public static final int id_card_example_handheld = 0x7f07025b;

  public static final int layout_bottom_border = 0x7f07025c;

  public static final int left_btn = 0x7f07025d;

  public static final int left_btn_select = 0x7f07025e;

  public static final int live_settings_bg = 0x7f07025f;

  public static final int live_style_bg = 0x7f070260;

  /**
   * The lm_ fields span 0x7f070261 to 0x7f070268, apart from the ic_lm_ ids above. The last three
   * are lm_switch_off, lm_switch_on and lm_switch_selector.
   */
  public static final int lm_pos_anchor = 0x7f070261;

  public static final int lm_pos_audience = 0x7f070262;

  public static final int lm_send_req_bg = 0x7f070263;

  public static final int lm_share_code_bg = 0x7f070264;

  public static final int lm_small_window_background = 0x7f070265;

  public static final int lm_switch_off = 0x7f070266;

  public static final int lm_switch_on = 0x7f070267;

  public static final int lm_switch_selector = 0x7f070268;

  /**
   * The loading_view_ names sort anim, faild, gif, net_error, none, at 0x7f070269 to 0x7f07026d.
   */
  public static final int loading_view_anim = 0x7f070269;

  public static final int loading_view_faild = 0x7f07026a;

  public static final int loading_view_gif = 0x7f07026b;

  public static final int loading_view_net_error = 0x7f07026c;

  public static final int loading_view_none = 0x7f07026d;

  public static final int logo_ralvalor = 0x7f07026e;

  public static final int material_cursor_drawable = 0x7f07026f;

  public static final int material_ic_calendar_black_24dp = 0x7f070270;

  public static final int material_ic_clear_black_24dp = 0x7f070271;

  public static final int material_ic_edit_black_24dp = 0x7f070272;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070273;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070274;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070275;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070276;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070277;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070278;

  public static final int message_bubble_1 = 0x7f070279;

  public static final int mtrl_dialog_background = 0x7f07027a;

  public static final int mtrl_dropdown_arrow = 0x7f07027b;

  public static final int mtrl_ic_arrow_drop_down = 0x7f07027c;

  public static final int mtrl_ic_arrow_drop_up = 0x7f07027d;

  public static final int mtrl_ic_cancel = 0x7f07027e;

  public static final int mtrl_ic_error = 0x7f07027f;

  public static final int mtrl_popupmenu_background = 0x7f070280;

  public static final int mtrl_popupmenu_background_dark = 0x7f070281;

  public static final int mtrl_tabs_default_indicator = 0x7f070282;

  public static final int navigation_empty_icon = 0x7f070283;

  /**
   * The notification_ fields span 0x7f070284 to 0x7f07028e, and notification_bg sorts ahead of its
   * _low and _normal variants. notify_panel_notification_icon_bg follows at 0x7f07028f because
   * "notifi" sorts before "notify".
   */
  public static final int notification_action_background = 0x7f070284;

  public static final int notification_bg = 0x7f070285;

  public static final int notification_bg_low = 0x7f070286;

  public static final int notification_bg_low_normal = 0x7f070287;

  public static final int notification_bg_low_pressed = 0x7f070288;

  public static final int notification_bg_normal = 0x7f070289;

  public static final int notification_bg_normal_pressed = 0x7f07028a;

  public static final int notification_icon_background = 0x7f07028b;

  public static final int notification_template_icon_bg = 0x7f07028c;

  public static final int notification_template_icon_low_bg = 0x7f07028d;

  public static final int notification_tile_bg = 0x7f07028e;

  public static final int notify_panel_notification_icon_bg = 0x7f07028f;

  public static final int objectbox_notification = 0x7f070290;

  public static final int objectbox_stop = 0x7f070291;

  public static final int progressbar_drawable = 0x7f070292;

  public static final int psts_background_tab = 0x7f070293;

  public static final int published_item_btn_level = 0x7f070294;

  public static final int radio_button_background = 0x7f070295;

  public static final int radio_text_selector = 0x7f070296;

  public static final int refresh_indictor = 0x7f070297;

  public static final int refresh_loading = 0x7f070298;

  /**
   * registry_check_view (0x7f070299) has its own id, separate from zq_registry_normal and
   * zq_registry_press near the end (0x7f0703a3, 0x7f0703a4).
   */
  public static final int registry_check_view = 0x7f070299;

  public static final int right_btn = 0x7f07029a;

  public static final int right_btn_select = 0x7f07029b;

  public static final int scan_line = 0x7f07029c;

  public static final int seek_thumb = 0x7f07029d;

  public static final int single_btn = 0x7f07029e;

  public static final int single_btn_select = 0x7f07029f;

  /**
   * The sobot_ fields form the largest block: 188 consecutive ids from 0x7f0702a0 here to
   * sobot_xlistview_arrow at 0x7f07035b.
   */
  public static final int sobot_avatar_customerservice = 0x7f0702a0;

  public static final int sobot_avatar_robot = 0x7f0702a1;

  public static final int sobot_bbuton_info_rounded = 0x7f0702a2;

  /**
   * Digits sort before '_', so rounded1 (0x7f0702a3) and rounded1_pressed (0x7f0702a4) fall
   * between rounded (0x7f0702a2) and rounded_pressed (0x7f0702a5). A pressed variant is therefore
   * not always the id right after its base.
   */
  public static final int sobot_bbuton_info_rounded1 = 0x7f0702a3;

  public static final int sobot_bbuton_info_rounded1_pressed = 0x7f0702a4;

  public static final int sobot_bbuton_info_rounded_pressed = 0x7f0702a5;

  /**
   * Numbered variants follow their unnumbered base. The bottom dialog is at 0x7f0702a6 with its 1
   * variant at 0x7f0702a7, and the title dialog runs base, 1, 2 at 0x7f0702ae to 0x7f0702b0.
   */
  public static final int sobot_bg_bottom_custom_dialog = 0x7f0702a6;

  public static final int sobot_bg_bottom_custom_dialog1 = 0x7f0702a7;

  public static final int sobot_bg_emoticon = 0x7f0702a8;

  public static final int sobot_bg_emoticon_pressed = 0x7f0702a9;

  public static final int sobot_bg_middle_custom_dialog = 0x7f0702aa;

  public static final int sobot_bg_middle_custom_dialog1 = 0x7f0702ab;

  public static final int sobot_bg_skill_activity = 0x7f0702ac;

  public static final int sobot_bg_skill_gridview = 0x7f0702ad;

  public static final int sobot_bg_title_custom_dialog = 0x7f0702ae;

  public static final int sobot_bg_title_custom_dialog1 = 0x7f0702af;

  public static final int sobot_bg_title_custom_dialog2 = 0x7f0702b0;

  public static final int sobot_bottombar_conversation = 0x7f0702b1;

  public static final int sobot_bottombar_message = 0x7f0702b2;

  public static final int sobot_bottombar_satisfaction = 0x7f0702b3;

  public static final int sobot_bottombar_satisfaction_disabled = 0x7f0702b4;

  public static final int sobot_btn_back_selector = 0x7f0702b5;

  public static final int sobot_btn_chat_room_long_left = 0x7f0702b6;

  public static final int sobot_btn_chat_room_long_right = 0x7f0702b7;

  public static final int sobot_btn_sendmsg_normal = 0x7f0702b8;

  public static final int sobot_btn_sendmsg_pressed = 0x7f0702b9;

  public static final int sobot_btn_sendmsg_selector = 0x7f0702ba;

  public static final int sobot_btn_skill_normal = 0x7f0702bb;

  public static final int sobot_btn_skill_pressed = 0x7f0702bc;

  public static final int sobot_btn_skill_selecter = 0x7f0702bd;

  public static final int sobot_btn_title_selector = 0x7f0702be;

  public static final int sobot_button_backward_normal = 0x7f0702bf;

  public static final int sobot_button_backward_pressed = 0x7f0702c0;

  public static final int sobot_button_style = 0x7f0702c1;

  public static final int sobot_button_style1 = 0x7f0702c2;

  public static final int sobot_button_style_pressed = 0x7f0702c3;

  public static final int sobot_camera_picture_button_selector = 0x7f0702c4;

  public static final int sobot_camera_picture_normal = 0x7f0702c5;

  public static final int sobot_camera_picture_pressed = 0x7f0702c6;

  public static final int sobot_chat_bottom_bg_pressed = 0x7f0702c7;

  public static final int sobot_chat_bottom_selector = 0x7f0702c8;

  public static final int sobot_chat_press_speak_btn = 0x7f0702c9;

  public static final int sobot_chat_press_speak_btn1 = 0x7f0702ca;

  public static final int sobot_chat_textview_style = 0x7f0702cb;

  /**
   * chatfrom, chatting and chatto sort by 'f' < 'i' < 't'. The chatfrom fields take 0x7f0702cc and
   * 0x7f0702cd, the chatting fields 0x7f0702ce to 0x7f0702d1, and chatto 0x7f0702d2.
   */
  public static final int sobot_chatfrom_bg_normal = 0x7f0702cc;

  public static final int sobot_chatfrom_voice_playing = 0x7f0702cd;

  public static final int sobot_chatting_bottom_bg_blur = 0x7f0702ce;

  public static final int sobot_chatting_bottom_bg_focus = 0x7f0702cf;

  public static final int sobot_chatting_default_head = 0x7f0702d0;

  public static final int sobot_chatting_edit_bg = 0x7f0702d1;

  public static final int sobot_chatto_bg_normal = 0x7f0702d2;

  public static final int sobot_color_drawable_text_black = 0x7f0702d3;

  public static final int sobot_color_drawbale_text_white = 0x7f0702d4;

  public static final int sobot_dcrc_bg_middle_custom_dialog = 0x7f0702d5;

  public static final int sobot_default_pic = 0x7f0702d6;

  public static final int sobot_default_pic_err = 0x7f0702d7;

  public static final int sobot_delete_hismsg_normal = 0x7f0702d8;

  public static final int sobot_delete_hismsg_pressed = 0x7f0702d9;

  public static final int sobot_delete_hismsg_selector = 0x7f0702da;

  public static final int sobot_dialog_bottom_button_selector = 0x7f0702db;

  public static final int sobot_dialog_bottom_button_selector1 = 0x7f0702dc;

  public static final int sobot_dialog_btn_selector = 0x7f0702dd;

  /**
   * The no and yes trios keep normal, pressed, selector order, at 0x7f0702de to 0x7f0702e0 and
   * 0x7f0702e1 to 0x7f0702e3.
   */
  public static final int sobot_dialog_button_no_normal = 0x7f0702de;

  public static final int sobot_dialog_button_no_pressed = 0x7f0702df;

  public static final int sobot_dialog_button_no_selector = 0x7f0702e0;

  public static final int sobot_dialog_button_yes_normal = 0x7f0702e1;

  public static final int sobot_dialog_button_yes_pressed = 0x7f0702e2;

  public static final int sobot_dialog_button_yes_selector = 0x7f0702e3;

  public static final int sobot_doalig_button_style = 0x7f0702e4;

  public static final int sobot_edittext_shape = 0x7f0702e5;

  public static final int sobot_emoticon_button_selector = 0x7f0702e6;

  public static final int sobot_emoticon_del_normal = 0x7f0702e7;

  public static final int sobot_emoticon_del_press = 0x7f0702e8;

  public static final int sobot_emoticon_del_selector = 0x7f0702e9;

  public static final int sobot_emoticon_normal = 0x7f0702ea;

  public static final int sobot_emoticon_pressed = 0x7f0702eb;

  public static final int sobot_failed_normal = 0x7f0702ec;

  public static final int sobot_failed_pressed = 0x7f0702ed;

  public static final int sobot_icon_back_normal = 0x7f0702ee;

  public static final int sobot_icon_back_pressed = 0x7f0702ef;

  public static final int sobot_icon_close_normal = 0x7f0702f0;

  public static final int sobot_icon_close_pressed = 0x7f0702f1;

  public static final int sobot_icon_consulting_default_pic = 0x7f0702f2;

  public static final int sobot_icon_letter = 0x7f0702f3;

  public static final int sobot_icon_manualwork_normal = 0x7f0702f4;

  public static final int sobot_icon_manualwork_pressed = 0x7f0702f5;

  public static final int sobot_icon_nonet = 0x7f0702f6;

  public static final int sobot_icon_send_btn_selector = 0x7f0702f7;

  public static final int sobot_icon_send_normal = 0x7f0702f8;

  public static final int sobot_icon_send_pressed = 0x7f0702f9;

  public static final int sobot_icon_tag_nonet = 0x7f0702fa;

  public static final int sobot_icon_vioce_normal = 0x7f0702fb;

  public static final int sobot_icon_vioce_pressed = 0x7f0702fc;

  public static final int sobot_img_upload = 0x7f0702fd;

  public static final int sobot_indicator_point_nomal = 0x7f0702fe;

  public static final int sobot_indicator_point_select = 0x7f0702ff;

  public static final int sobot_item_setting_selector = 0x7f070300;

  public static final int sobot_item_skill_selector = 0x7f070301;

  public static final int sobot_iv_login_right = 0x7f070302;

  public static final int sobot_keyboard_button_selector = 0x7f070303;

  public static final int sobot_keyboard_normal = 0x7f070304;

  public static final int sobot_keyboard_pressed = 0x7f070305;

  public static final int sobot_leavemsg_normal = 0x7f070306;

  public static final int sobot_leavemsg_pressed = 0x7f070307;

  public static final int sobot_leavemsg_selector = 0x7f070308;

  public static final int sobot_linearlayout_border = 0x7f070309;

  public static final int sobot_loding = 0x7f07030a;

  public static final int sobot_login_edit_nomal = 0x7f07030b;

  public static final int sobot_login_edit_pressed = 0x7f07030c;

  public static final int sobot_logo = 0x7f07030d;

  public static final int sobot_manualwork_button_selector = 0x7f07030e;

  public static final int sobot_not_readinfo = 0x7f07030f;

  public static final int sobot_not_readinfo_btn = 0x7f070310;

  public static final int sobot_other_buton_info_rounded = 0x7f070311;

  public static final int sobot_other_buton_info_rounded1 = 0x7f070312;

  public static final int sobot_other_buton_info_rounded_pressed = 0x7f070313;

  /**
   * Here the 1 comes at the end, so rounded_pressed1 (0x7f070314) follows rounded_pressed
   * (0x7f070313). In the bbuton fields above, the 1 before _pressed reverses that order.
   */
  public static final int sobot_other_buton_info_rounded_pressed1 = 0x7f070314;

  public static final int sobot_other_dialog_bottom_button_selector = 0x7f070315;

  public static final int sobot_other_dialog_bottom_button_selector1 = 0x7f070316;

  public static final int sobot_picture_add_normal = 0x7f070317;

  public static final int sobot_picture_add_pressed = 0x7f070318;

  public static final int sobot_picture_button_selector = 0x7f070319;

  public static final int sobot_picture_satisfaction_normal = 0x7f07031a;

  public static final int sobot_picture_satisfaction_pressed = 0x7f07031b;

  public static final int sobot_picture_satisfaction_selector = 0x7f07031c;

  public static final int sobot_pop_black_right_normal = 0x7f07031d;

  public static final int sobot_pop_black_right_pressed = 0x7f07031e;

  public static final int sobot_pop_fuzhi_normal = 0x7f07031f;

  public static final int sobot_pop_fuzhi_pressed = 0x7f070320;

  public static final int sobot_pop_icon_voice = 0x7f070321;

  public static final int sobot_pop_satisfaction2x = 0x7f070322;

  public static final int sobot_pop_satisfaction_disabled2x = 0x7f070323;

  /**
   * Frames 1 to 5 are single digits, so each group is contiguous and in numeric order: receive
   * runs 0x7f070324 to 0x7f070328 and send runs 0x7f070329 to 0x7f07032d. anime_1 + (n − 1) gives
   * frame n only while no two-digit name sorts inside the group.
   */
  public static final int sobot_pop_voice_receive_anime_1 = 0x7f070324;

  public static final int sobot_pop_voice_receive_anime_2 = 0x7f070325;

  public static final int sobot_pop_voice_receive_anime_3 = 0x7f070326;

  public static final int sobot_pop_voice_receive_anime_4 = 0x7f070327;

  public static final int sobot_pop_voice_receive_anime_5 = 0x7f070328;

  public static final int sobot_pop_voice_send_anime_1 = 0x7f070329;

  public static final int sobot_pop_voice_send_anime_2 = 0x7f07032a;

  public static final int sobot_pop_voice_send_anime_3 = 0x7f07032b;

  public static final int sobot_pop_voice_send_anime_4 = 0x7f07032c;

  public static final int sobot_pop_voice_send_anime_5 = 0x7f07032d;

  public static final int sobot_rating_yellow = 0x7f07032e;

  public static final int sobot_re_send_selector = 0x7f07032f;

  public static final int sobot_recording_cancel = 0x7f070330;

  public static final int sobot_recording_hint_bg = 0x7f070331;

  public static final int sobot_recording_mike = 0x7f070332;

  public static final int sobot_recording_text_hint_bg = 0x7f070333;

  public static final int sobot_recording_text_hint_bg1 = 0x7f070334;

  public static final int sobot_recording_timeshort = 0x7f070335;

  /**
   * volum1 to volum5 sit one apart at 0x7f070336 to 0x7f07033a. volum1 + (n − 1) matches volumN
   * for n from 1 to 5 only while nothing else sorts between them.
   */
  public static final int sobot_recording_volum1 = 0x7f070336;

  public static final int sobot_recording_volum2 = 0x7f070337;

  public static final int sobot_recording_volum3 = 0x7f070338;

  public static final int sobot_recording_volum4 = 0x7f070339;

  public static final int sobot_recording_volum5 = 0x7f07033a;

  public static final int sobot_reloading = 0x7f07033b;

  public static final int sobot_round_angle_toast = 0x7f07033c;

  public static final int sobot_shape_selector = 0x7f07033d;

  public static final int sobot_skill_group_scroll_img = 0x7f07033e;

  public static final int sobot_star_empty = 0x7f07033f;

  public static final int sobot_star_full = 0x7f070340;

  public static final int sobot_subbutton_shap = 0x7f070341;

  public static final int sobot_subbutton_shap_pressed = 0x7f070342;

  public static final int sobot_subbutton_shap_selector = 0x7f070343;

  public static final int sobot_tack_picture_button_selector = 0x7f070344;

  public static final int sobot_take_picture_normal = 0x7f070345;

  public static final int sobot_take_picture_pressed = 0x7f070346;

  public static final int sobot_takephoto = 0x7f070347;

  public static final int sobot_text_selector = 0x7f070348;

  public static final int sobot_title_button_selector = 0x7f070349;

  public static final int sobot_toast_selector = 0x7f07034a;

  public static final int sobot_uploadpicture = 0x7f07034b;

  public static final int sobot_vioce_button_selector = 0x7f07034c;

  public static final int sobot_voice_animation = 0x7f07034d;

  public static final int sobot_voice_from_icon = 0x7f07034e;

  public static final int sobot_voice_to_icon = 0x7f07034f;

  public static final int sobot_webview_btn_back_selector = 0x7f070350;

  public static final int sobot_webview_btn_forward_selector = 0x7f070351;

  public static final int sobot_webview_btn_reload_selector = 0x7f070352;

  public static final int sobot_webview_toolsbar_back_disable = 0x7f070353;

  public static final int sobot_webview_toolsbar_back_normal = 0x7f070354;

  public static final int sobot_webview_toolsbar_back_pressed = 0x7f070355;

  public static final int sobot_webview_toolsbar_forward_disable = 0x7f070356;

  public static final int sobot_webview_toolsbar_forward_normal = 0x7f070357;

  public static final int sobot_webview_toolsbar_forward_pressed = 0x7f070358;

  public static final int sobot_webview_toolsbar_reload_normal = 0x7f070359;

  public static final int sobot_webview_toolsbar_reload_pressed = 0x7f07035a;

  /**
   * This field closes the sobot_ block at 0x7f07035b, and task_check_box_selector takes the next
   * id, 0x7f07035c.
   */
  public static final int sobot_xlistview_arrow = 0x7f07035b;

  public static final int task_check_box_selector = 0x7f07035c;

  public static final int task_input = 0x7f07035d;

  public static final int task_progress_bg = 0x7f07035e;

  public static final int test_custom_background = 0x7f07035f;

  /**
   * tip_lm_1 to tip_lm_5 take 0x7f070360 to 0x7f070364, one apart in numeric order.
   */
  public static final int tip_lm_1 = 0x7f070360;

  public static final int tip_lm_2 = 0x7f070361;

  public static final int tip_lm_3 = 0x7f070362;

  public static final int tip_lm_4 = 0x7f070363;

  public static final int tip_lm_5 = 0x7f070364;

  public static final int tooltip_frame_dark = 0x7f070365;

  public static final int tooltip_frame_light = 0x7f070366;

  /**
   * The ucrop_ic_ names sort angle, crop, cross, done, next, reset, rotate, scale (0x7f070367 to
   * 0x7f07036e). ucrop_shadow_upside and the ucrop_vector_ fields follow up to 0x7f070372.
   */
  public static final int ucrop_ic_angle = 0x7f070367;

  public static final int ucrop_ic_crop = 0x7f070368;

  public static final int ucrop_ic_cross = 0x7f070369;

  public static final int ucrop_ic_done = 0x7f07036a;

  public static final int ucrop_ic_next = 0x7f07036b;

  public static final int ucrop_ic_reset = 0x7f07036c;

  public static final int ucrop_ic_rotate = 0x7f07036d;

  public static final int ucrop_ic_scale = 0x7f07036e;

  public static final int ucrop_shadow_upside = 0x7f07036f;

  public static final int ucrop_vector_ic_crop = 0x7f070370;

  public static final int ucrop_vector_loader = 0x7f070371;

  public static final int ucrop_vector_loader_animated = 0x7f070372;

  public static final int uncheck = 0x7f070373;

  public static final int user_info_dialog_bg = 0x7f070374;

  public static final int watermark = 0x7f070375;

  public static final int web_view_brower_open = 0x7f070376;

  public static final int web_view_reflush = 0x7f070377;

  public static final int web_view_url_copy = 0x7f070378;

  public static final int yellow_round_rectangle = 0x7f070379;

  /**
   * This name breaks spelling order. It follows yellow_round_rectangle at 0x7f07037a, just before
   * the zq_ block, because ids here follow declaration order. A search over these names must
   * therefore not assume they are sorted.
   */
  public static final int ralvalor_notification = 0x7f07037a;

  /**
   * zq_back_icon is a prefix of its normal and pressed variants, so the three take 0x7f07037b,
   * 0x7f07037c and 0x7f07037d.
   */
  public static final int zq_back_icon = 0x7f07037b;

  public static final int zq_back_icon_normal = 0x7f07037c;

  public static final int zq_back_icon_pressed = 0x7f07037d;

  public static final int zq_button_gray = 0x7f07037e;

  public static final int zq_button_normal = 0x7f07037f;

  public static final int zq_button_password_off = 0x7f070380;

  public static final int zq_button_password_on = 0x7f070381;

  public static final int zq_button_pressed = 0x7f070382;

  public static final int zq_button_retrieve_back = 0x7f070383;

  public static final int zq_clear_button = 0x7f070384;

  public static final int zq_code = 0x7f070385;

  public static final int zq_exit_icon = 0x7f070386;

  public static final int zq_feedback_add_img = 0x7f070387;

  public static final int zq_feedback_img_placeholder = 0x7f070388;

  public static final int zq_feedback_img_remove = 0x7f070389;

  public static final int zq_feedback_qiniang = 0x7f07038a;

  public static final int zq_feedback_type_notselected = 0x7f07038b;

  public static final int zq_feedback_type_select = 0x7f07038c;

  public static final int zq_feedback_type_selected = 0x7f07038d;

  public static final int zq_frame_loading = 0x7f07038e;

  /**
   * zq_loading_01 to zq_loading_10 are zero-padded to two digits, so 10 sorts last and the ten
   * frames run contiguously in numeric order, 0x7f07038f to 0x7f070398. zq_loading_01 + 9 equals
   * zq_loading_10, unlike in the unpadded base_loading_ and expression_ groups.
   */
  public static final int zq_loading_01 = 0x7f07038f;

  public static final int zq_loading_02 = 0x7f070390;

  public static final int zq_loading_03 = 0x7f070391;

  public static final int zq_loading_04 = 0x7f070392;

  public static final int zq_loading_05 = 0x7f070393;

  public static final int zq_loading_06 = 0x7f070394;

  public static final int zq_loading_07 = 0x7f070395;

  public static final int zq_loading_08 = 0x7f070396;

  public static final int zq_loading_09 = 0x7f070397;

  public static final int zq_loading_10 = 0x7f070398;

  public static final int zq_loadingview_login = 0x7f070399;

  public static final int zq_login_select_country = 0x7f07039a;

  public static final int zq_more = 0x7f07039b;

  public static final int zq_my_hint = 0x7f07039c;

  public static final int zq_my_more = 0x7f07039d;

  public static final int zq_my_usericon = 0x7f07039e;

  public static final int zq_password_button_selector = 0x7f07039f;

  /**
   * checked, uncheck and unchecked are three distinct ids, 0x7f0703a0 to 0x7f0703a2. uncheck sorts
   * before unchecked because it is a prefix.
   */
  public static final int zq_radio_checked = 0x7f0703a0;

  public static final int zq_radio_uncheck = 0x7f0703a1;

  public static final int zq_radio_unchecked = 0x7f0703a2;

  public static final int zq_registry_normal = 0x7f0703a3;

  public static final int zq_registry_press = 0x7f0703a4;

  public static final int zq_retrieve_mail = 0x7f0703a5;

  public static final int zq_retrieve_phone = 0x7f0703a6;

  public static final int zq_retrieve_success = 0x7f0703a7;

  public static final int zq_share_copy = 0x7f0703a8;

  public static final int zq_share_default_image = 0x7f0703a9;

  /**
   * The zq_share_ names sort copy, default_image, pyq, qq, qq_zone, sina, wx (0x7f0703a8 to
   * 0x7f0703ae). zq_shareweixin follows at 0x7f0703af because '_' sorts below 'w'.
   */
  public static final int zq_share_pyq = 0x7f0703aa;

  public static final int zq_share_qq = 0x7f0703ab;

  public static final int zq_share_qq_zone = 0x7f0703ac;

  public static final int zq_share_sina = 0x7f0703ad;

  public static final int zq_share_wx = 0x7f0703ae;

  public static final int zq_shareweixin = 0x7f0703af;

  /**
   * The switch fields run off, on, selector at 0x7f0703b0 to 0x7f0703b2. The tab fields follow as
   * selector, state_off, state_on, text_selector at 0x7f0703b3 to 0x7f0703b6.
   */
  public static final int zq_switch_off = 0x7f0703b0;

  public static final int zq_switch_on = 0x7f0703b1;

  public static final int zq_switch_selector = 0x7f0703b2;

  public static final int zq_tab_selector = 0x7f0703b3;

  public static final int zq_tab_state_off = 0x7f0703b4;

  public static final int zq_tab_state_on = 0x7f0703b5;

  /**
   * This is the highest value, entry 0x03b6. The fields cover entries 0x0006 to 0x03b6 with no
   * gap: 0x3b6 − 0x6 + 1 = 945 fields.
   */
  public static final int zq_tab_text_selector = 0x7f0703b6;

  /**
   * The private constructor is the only constructor, so no code outside this class can create an
   * instance. Every field is static, so reading a value never needs an instance.
   */
  private R$drawable() {
  }
}
