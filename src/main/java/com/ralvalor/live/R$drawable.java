/*
 * Maps drawable resource names to the int identifiers that Android resource calls take, so other
 * code can name a drawable by field rather than by raw number. The type holds only public static
 * final int fields and a private constructor, so it has no state, needs no set-up and has no call
 * order. Each field is a compile-time constant, so it can serve as a switch case label, and code
 * built against it holds the number itself. Values rise down the list but skip numbers, so one ID
 * can be reckoned from another only inside the consecutive runs noted below.
 */
package com.ralvalor.live;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; it serves purely as a namespace for the static constants below. Because each
 * constant is compile-time, a class already built against this one keeps the number it was built
 * with. Renumbering or removing a field therefore takes effect elsewhere only once those classes
 * are rebuilt.
 */
public final class R$drawable {
    /**
     * The smallest value in the list is 2131165190, and later fields only grow, so none of these
     * constants is zero or negative. A lookup that finds 0 therefore matches none of them. The
     * largest, 2131166130 at the end, still leaves 16317517 of headroom below Integer.MAX_VALUE,
     * so adding a small index to any of them cannot overflow an int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * These two frame names get consecutive numbers, 2131165195 and 2131165196. The later radio
     * and switch pairs follow the same pattern, yet nothing here guarantees it for names added in
     * future.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    /**
     * The three star sizes and the three half-star sizes take six consecutive numbers, 2131165223
     * through 2131165228. Choosing a size by arithmetic would still depend on that exact order of
     * names.
     */
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    /**
     * The value 2131165276 has no name here, since abc_vector_test is 2131165275 and this field is
     * 2131165277. Stepping to a "next" drawable by adding 1 to a neighbour can therefore land on a
     * number with no field.
     */
    public static final int anchor_task_dialg_tags_bg = 2131165277;
    public static final int anchor_task_dialg_tags_select_bg = 2131165278;
    public static final int anchor_task_number_x = 2131165279;
    public static final int anchor_task_refresh_button = 2131165280;
    public static final int anchor_task_start_perform_bg = 2131165281;
    public static final int anchor_task_start_perform_close = 2131165282;
    public static final int anchor_task_start_perform_status_bg = 2131165283;
    public static final int anchor_task_start_perform_taskname_bg = 2131165284;
    public static final int anchor_task_start_perform_time_bg = 2131165285;
    /**
     * The hide and show names sit next to each other, at 2131165286 and 2131165287. Swapping one
     * for the other in code changes which resource is loaded; the two are not aliases.
     */
    public static final int avd_hide_password = 2131165286;
    public static final int avd_show_password = 2131165287;
    public static final int background_contacts_sidebar = 2131165288;
    public static final int base_dash_horizontal = 2131165289;
    public static final int base_down_arrow = 2131165290;
    /**
     * The ten frames base_loading_0 to base_loading_9 are consecutive, 2131165291 to 2131165300.
     * With the values as listed, base_loading_0 + i gives frame i for i from 0 to 9. At i = 10 the
     * sum is 2131165301, which is base_right_arrow, so any such loop must stop at 9.
     */
    public static final int base_loading_0 = 2131165291;
    public static final int base_loading_1 = 2131165292;
    public static final int base_loading_2 = 2131165293;
    public static final int base_loading_3 = 2131165294;
    public static final int base_loading_4 = 2131165295;
    public static final int base_loading_5 = 2131165296;
    public static final int base_loading_6 = 2131165297;
    public static final int base_loading_7 = 2131165298;
    public static final int base_loading_8 = 2131165299;
    public static final int base_loading_9 = 2131165300;
    public static final int base_right_arrow = 2131165301;
    public static final int bg = 2131165302;
    public static final int bg_block = 2131165303;
    public static final int bg_chat_barrage = 2131165304;
    public static final int bg_game_category = 2131165305;
    public static final int bg_game_category_search = 2131165306;
    public static final int bg_game_item_detail = 2131165307;
    public static final int bg_game_live = 2131165308;
    public static final int bg_game_live_setting = 2131165309;
    public static final int bg_game_live_share = 2131165310;
    public static final int bg_live_gift = 2131165311;
    public static final int bg_live_statistics = 2131165312;
    /**
     * This jumps from 2131165312 (bg_live_statistics) to 2131165321. The eight numbers 2131165313
     * to 2131165320 have no field in this class.
     */
    public static final int bg_text_border_black = 2131165321;
    public static final int bg_upload_speed = 2131165322;
    public static final int bg_zq_alert_dialog = 2131165323;
    /**
     * This jumps from 2131165323 to 2131165328, leaving four numbers unnamed. It is one more spot
     * where neighbours in the list are not neighbours in value.
     */
    public static final int blue_button_bg = 2131165328;
    public static final int bottom_bar_shadow = 2131165329;
    public static final int btn_checkbox_checked_mtrl = 2131165330;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165331;
    public static final int btn_checkbox_unchecked_mtrl = 2131165332;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165333;
    public static final int btn_live_share_bg = 2131165334;
    public static final int btn_loadingview_login = 2131165335;
    public static final int btn_radio_off_mtrl = 2131165336;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165337;
    public static final int btn_radio_on_mtrl = 2131165338;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165339;
    public static final int cancel_btn = 2131165340;
    public static final int check_left_btn = 2131165341;
    public static final int check_right_btn = 2131165342;
    public static final int check_single_btn = 2131165343;
    /**
     * The value 2131165351 follows check_single_btn at 2131165343, a gap of seven unnamed numbers.
     * It is a separate resource from uncheck further down, at 2131166067, and from ic_task_checked
     * and zq_radio_checked.
     */
    public static final int checked = 2131165351;
    public static final int circle_button_bg = 2131165352;
    public static final int complete = 2131165353;
    public static final int default_cover = 2131165354;
    public static final int default_cover_wide = 2131165355;
    public static final int design_bottom_navigation_item_background = 2131165356;
    public static final int design_fab_background = 2131165357;
    public static final int design_ic_visibility = 2131165358;
    public static final int design_ic_visibility_off = 2131165359;
    public static final int design_password_eye = 2131165360;
    public static final int design_snackbar_background = 2131165361;
    public static final int edit_cursor_color = 2131165363;
    public static final int edit_under_line_selector = 2131165364;
    /**
     * The widest early gap falls here: edit_under_line_selector is 2131165364 and this is
     * 2131165470. That leaves the 105 numbers 2131165365 to 2131165469 without a field.
     */
    public static final int filter_none = 2131165470;
    public static final int floating_menu_background = 2131165471;
    public static final int floating_window_filling_bg = 2131165472;
    public static final int green_round_rectangle = 2131165474;
    public static final int gt3_dialog_shape = 2131165475;
    public static final int gt3_lin_bg_shape = 2131165476;
    public static final int gt3_lin_click_shape = 2131165477;
    public static final int gt3_lin_file_shape = 2131165478;
    public static final int gt3_lin_success_shape = 2131165479;
    public static final int gt3_lin_wait_shape = 2131165480;
    public static final int gt3_toast_shape = 2131165481;
    public static final int gt3gtlogo = 2131165482;
    public static final int gt3logo = 2131165483;
    public static final int gt3ovv = 2131165484;
    public static final int ic_3signal = 2131165485;
    public static final int ic_4signal = 2131165486;
    public static final int ic_5signal = 2131165487;
    public static final int ic_alipay = 2131165488;
    public static final int ic_alipay_round = 2131165489;
    public static final int ic_anchor_apply = 2131165490;
    public static final int ic_anchor_apply_failed = 2131165491;
    /**
     * The two guide images are consecutive, 2131165492 and 2131165493. The next field,
     * ic_anchor_task, is 2131165495, so 2131165494 has no name and counting past guide 2 does not
     * reach a third guide image.
     */
    public static final int ic_anchor_guide_1 = 2131165492;
    public static final int ic_anchor_guide_2 = 2131165493;
    public static final int ic_anchor_task = 2131165495;
    public static final int ic_apply_failed = 2131165496;
    public static final int ic_apply_status_level = 2131165497;
    public static final int ic_apply_submit = 2131165498;
    public static final int ic_apply_successed = 2131165499;
    public static final int ic_arrow_floating_window = 2131165500;
    public static final int ic_arrow_up_floating_window = 2131165501;
    public static final int ic_back = 2131165502;
    public static final int ic_back_white = 2131165503;
    public static final int ic_base_close_dark = 2131165504;
    public static final int ic_beauty_icon = 2131165505;
    public static final int ic_beauty_live_page_normal = 2131165506;
    public static final int ic_beauty_live_page_pressed = 2131165507;
    public static final int ic_beauty_live_page_selector = 2131165508;
    public static final int ic_beauty_settings = 2131165509;
    public static final int ic_block_manager_unblock = 2131165510;
    public static final int ic_brightness = 2131165511;
    public static final int ic_camera_switch = 2131165512;
    public static final int ic_camera_switch_live_normal = 2131165513;
    public static final int ic_camera_switch_live_pressed = 2131165514;
    public static final int ic_camera_switch_live_selector = 2131165515;
    public static final int ic_cast_screen = 2131165516;
    public static final int ic_cast_screen_success = 2131165517;
    public static final int ic_chat_closed_normal = 2131165518;
    public static final int ic_chat_closed_pressed = 2131165519;
    public static final int ic_chat_closed_selector = 2131165520;
    public static final int ic_chat_list_admin_anchor = 2131165521;
    public static final int ic_chat_list_admin_room = 2131165522;
    public static final int ic_chat_list_admin_small_1 = 2131165523;
    public static final int ic_chat_list_admin_small_2 = 2131165524;
    public static final int ic_chat_list_admin_small_3 = 2131165525;
    public static final int ic_chat_list_admin_small_4 = 2131165526;
    public static final int ic_chat_list_admin_small_5 = 2131165527;
    public static final int ic_chat_list_admin_super = 2131165528;
    /**
     * The medal names run from 1 to 30, but their numbers follow string order: _1, _10, _11 … _19,
     * _2, _20 … _29, _3, _30, _4 … _9. So _1 is 2131165529 and _10 is 2131165530. Computing level
     * n as the _1 value plus n - 1 gives the wrong image for n = 2, returning the _10 image
     * instead. An explicit table from level to field avoids this.
     */
    public static final int ic_chat_list_fans_medal_1 = 2131165529;
    public static final int ic_chat_list_fans_medal_10 = 2131165530;
    public static final int ic_chat_list_fans_medal_11 = 2131165531;
    public static final int ic_chat_list_fans_medal_12 = 2131165532;
    public static final int ic_chat_list_fans_medal_13 = 2131165533;
    public static final int ic_chat_list_fans_medal_14 = 2131165534;
    public static final int ic_chat_list_fans_medal_15 = 2131165535;
    public static final int ic_chat_list_fans_medal_16 = 2131165536;
    public static final int ic_chat_list_fans_medal_17 = 2131165537;
    public static final int ic_chat_list_fans_medal_18 = 2131165538;
    public static final int ic_chat_list_fans_medal_19 = 2131165539;
    /**
     * Medal _2 sits at 2131165540, eleven above _1, because _10 to _19 come before it in string
     * order. _3 is 2131165551 and _4 is 2131165553, so even the steps between single-digit levels
     * are uneven.
     */
    public static final int ic_chat_list_fans_medal_2 = 2131165540;
    public static final int ic_chat_list_fans_medal_20 = 2131165541;
    public static final int ic_chat_list_fans_medal_21 = 2131165542;
    public static final int ic_chat_list_fans_medal_22 = 2131165543;
    public static final int ic_chat_list_fans_medal_23 = 2131165544;
    public static final int ic_chat_list_fans_medal_24 = 2131165545;
    public static final int ic_chat_list_fans_medal_25 = 2131165546;
    public static final int ic_chat_list_fans_medal_26 = 2131165547;
    public static final int ic_chat_list_fans_medal_27 = 2131165548;
    public static final int ic_chat_list_fans_medal_28 = 2131165549;
    public static final int ic_chat_list_fans_medal_29 = 2131165550;
    public static final int ic_chat_list_fans_medal_3 = 2131165551;
    public static final int ic_chat_list_fans_medal_30 = 2131165552;
    public static final int ic_chat_list_fans_medal_4 = 2131165553;
    public static final int ic_chat_list_fans_medal_5 = 2131165554;
    public static final int ic_chat_list_fans_medal_6 = 2131165555;
    public static final int ic_chat_list_fans_medal_7 = 2131165556;
    public static final int ic_chat_list_fans_medal_8 = 2131165557;
    public static final int ic_chat_list_fans_medal_9 = 2131165558;
    /**
     * This single field sits between the fans-medal run and the slevel-medal run. It splits the
     * two families, so neither run continues past its last listed name into the other.
     */
    public static final int ic_chat_list_new_message_number = 2131165559;
    /**
     * The levels run from 0 to 37, again numbered in string order. _0 is 2131165560, _1 is
     * 2131165561, _10 is 2131165562 and _2 is 2131165572. Adding level 2 to the _0 value gives
     * 2131165562, the _10 image. Beyond 37 there is no field, and 2131165598 is ic_chat_list_vip.
     */
    public static final int ic_chat_list_slevel_medal_0 = 2131165560;
    public static final int ic_chat_list_slevel_medal_1 = 2131165561;
    public static final int ic_chat_list_slevel_medal_10 = 2131165562;
    public static final int ic_chat_list_slevel_medal_11 = 2131165563;
    public static final int ic_chat_list_slevel_medal_12 = 2131165564;
    public static final int ic_chat_list_slevel_medal_13 = 2131165565;
    public static final int ic_chat_list_slevel_medal_14 = 2131165566;
    public static final int ic_chat_list_slevel_medal_15 = 2131165567;
    public static final int ic_chat_list_slevel_medal_16 = 2131165568;
    public static final int ic_chat_list_slevel_medal_17 = 2131165569;
    public static final int ic_chat_list_slevel_medal_18 = 2131165570;
    public static final int ic_chat_list_slevel_medal_19 = 2131165571;
    public static final int ic_chat_list_slevel_medal_2 = 2131165572;
    public static final int ic_chat_list_slevel_medal_20 = 2131165573;
    public static final int ic_chat_list_slevel_medal_21 = 2131165574;
    public static final int ic_chat_list_slevel_medal_22 = 2131165575;
    public static final int ic_chat_list_slevel_medal_23 = 2131165576;
    public static final int ic_chat_list_slevel_medal_24 = 2131165577;
    public static final int ic_chat_list_slevel_medal_25 = 2131165578;
    public static final int ic_chat_list_slevel_medal_26 = 2131165579;
    public static final int ic_chat_list_slevel_medal_27 = 2131165580;
    public static final int ic_chat_list_slevel_medal_28 = 2131165581;
    public static final int ic_chat_list_slevel_medal_29 = 2131165582;
    public static final int ic_chat_list_slevel_medal_3 = 2131165583;
    public static final int ic_chat_list_slevel_medal_30 = 2131165584;
    public static final int ic_chat_list_slevel_medal_31 = 2131165585;
    public static final int ic_chat_list_slevel_medal_32 = 2131165586;
    public static final int ic_chat_list_slevel_medal_33 = 2131165587;
    public static final int ic_chat_list_slevel_medal_34 = 2131165588;
    public static final int ic_chat_list_slevel_medal_35 = 2131165589;
    public static final int ic_chat_list_slevel_medal_36 = 2131165590;
    public static final int ic_chat_list_slevel_medal_37 = 2131165591;
    public static final int ic_chat_list_slevel_medal_4 = 2131165592;
    public static final int ic_chat_list_slevel_medal_5 = 2131165593;
    public static final int ic_chat_list_slevel_medal_6 = 2131165594;
    public static final int ic_chat_list_slevel_medal_7 = 2131165595;
    public static final int ic_chat_list_slevel_medal_8 = 2131165596;
    public static final int ic_chat_list_slevel_medal_9 = 2131165597;
    public static final int ic_chat_list_vip = 2131165598;
    /**
     * These three names share a stem and get three separate consecutive IDs, 2131165599,
     * 2131165600 and 2131165601. Code that shows this control must pass the one it means, since
     * none of them stands in for the others. The same holds for the other
     * _normal/_pressed/_selector groups in this class.
     */
    public static final int ic_chat_opened_normal = 2131165599;
    public static final int ic_chat_opened_pressed = 2131165600;
    public static final int ic_chat_opened_selector = 2131165601;
    public static final int ic_clock_black_24dp = 2131165602;
    public static final int ic_close = 2131165603;
    public static final int ic_close_black = 2131165604;
    public static final int ic_cover_status_bg = 2131165605;
    public static final int ic_default_avatar = 2131165606;
    public static final int ic_default_gift = 2131165607;
    public static final int ic_default_upload_id_card = 2131165608;
    public static final int ic_dialog_close = 2131165609;
    public static final int ic_filter_tab_background = 2131165610;
    public static final int ic_floating_ball = 2131165611;
    public static final int ic_floating_window_back_app = 2131165612;
    public static final int ic_floating_window_chat_switch_close = 2131165613;
    public static final int ic_floating_window_chat_switch_level = 2131165614;
    public static final int ic_floating_window_chat_switch_open = 2131165615;
    public static final int ic_floating_window_mic_closed = 2131165616;
    public static final int ic_floating_window_mic_level = 2131165617;
    public static final int ic_floating_window_mic_open = 2131165618;
    public static final int ic_floating_window_secret_close = 2131165619;
    public static final int ic_floating_window_secret_level = 2131165620;
    public static final int ic_floating_window_secret_open = 2131165621;
    public static final int ic_floating_window_share = 2131165622;
    public static final int ic_floating_window_toggle_level = 2131165623;
    /**
     * Another stem with three consecutive IDs, 2131165624 to 2131165626. This one lies outside the
     * ic_floating_window_ names listed just above, because the names differ in the letters after
     * "floating".
     */
    public static final int ic_floatingball_normal = 2131165624;
    public static final int ic_floatingball_pressed = 2131165625;
    public static final int ic_floatingball_selector = 2131165626;
    public static final int ic_func_audio_close = 2131165627;
    public static final int ic_func_audio_open = 2131165628;
    public static final int ic_func_flash_off = 2131165629;
    public static final int ic_func_flash_on = 2131165630;
    public static final int ic_func_forbid_manage = 2131165631;
    public static final int ic_func_mirror = 2131165632;
    public static final int ic_game_live_arrow = 2131165633;
    public static final int ic_game_live_help = 2131165634;
    public static final int ic_game_live_message = 2131165635;
    public static final int ic_game_live_mute_level = 2131165636;
    public static final int ic_game_live_scan = 2131165637;
    public static final int ic_game_live_secret_level = 2131165638;
    public static final int ic_game_live_settings = 2131165639;
    /**
     * The guard names are in string order, not in the order of any rank, so their numbers carry no
     * ranking. Here duke is 2131165640 and king is 2131165644. The normal, pressed and selector
     * names interleave with them at 2131165647 to 2131165649.
     */
    public static final int ic_guard_duke = 2131165640;
    public static final int ic_guard_earl = 2131165641;
    public static final int ic_guard_gentle = 2131165642;
    public static final int ic_guard_human = 2131165643;
    public static final int ic_guard_king = 2131165644;
    public static final int ic_guard_knight = 2131165645;
    public static final int ic_guard_marquis = 2131165646;
    public static final int ic_guard_normal = 2131165647;
    public static final int ic_guard_pressed = 2131165648;
    public static final int ic_guard_selector = 2131165649;
    public static final int ic_guard_swordman = 2131165650;
    public static final int ic_guide_back_normal = 2131165651;
    public static final int ic_guide_back_pressed = 2131165652;
    public static final int ic_guide_back_selector = 2131165653;
    public static final int ic_guide_jump_normal = 2131165654;
    public static final int ic_guide_jump_pressed = 2131165655;
    public static final int ic_guide_jump_selector = 2131165656;
    public static final int ic_guide_next_pressed = 2131165657;
    public static final int ic_guide_start_normal = 2131165658;
    public static final int ic_guide_start_pressed = 2131165659;
    public static final int ic_guide_start_selector = 2131165660;
    public static final int ic_id_card_back_example = 2131165661;
    public static final int ic_id_card_front_example = 2131165662;
    public static final int ic_id_card_handheld_example = 2131165663;
    public static final int ic_keyboard_black_24dp = 2131165664;
    /**
     * This jumps from 2131165664 (ic_keyboard_black_24dp) to 2131165667, leaving two numbers
     * unnamed.
     */
    public static final int ic_live_chat_level = 2131165667;
    public static final int ic_live_help = 2131165668;
    public static final int ic_live_settings = 2131165669;
    /**
     * There is a gap of five unnamed numbers, 2131165670 to 2131165674, after ic_live_settings at
     * 2131165669. The ic_lm_ names below then fill 2131165675 to 2131165684 consecutively, mixing
     * several stems.
     */
    public static final int ic_lm_close = 2131165675;
    public static final int ic_lm_close_normal = 2131165676;
    public static final int ic_lm_normal = 2131165677;
    public static final int ic_lm_on_normal = 2131165678;
    public static final int ic_lm_open = 2131165679;
    public static final int ic_lm_pressed = 2131165680;
    public static final int ic_lm_selector = 2131165681;
    public static final int ic_lming = 2131165682;
    public static final int ic_lming_normal = 2131165683;
    public static final int ic_lming_pressed = 2131165684;
    public static final int ic_loading_bg = 2131165685;
    public static final int ic_login_account = 2131165686;
    public static final int ic_login_password = 2131165687;
    public static final int ic_mic_closed_white_normal = 2131165688;
    public static final int ic_mic_closed_white_pressed = 2131165689;
    public static final int ic_mic_opened_white_normal = 2131165690;
    public static final int ic_mic_opened_white_pressed = 2131165691;
    public static final int ic_mirror = 2131165692;
    public static final int ic_mirror_normal = 2131165693;
    public static final int ic_more_normal = 2131165694;
    public static final int ic_more_pressed = 2131165695;
    public static final int ic_more_selector = 2131165696;
    public static final int ic_mtrl_checked_circle = 2131165697;
    public static final int ic_mtrl_chip_checked_black = 2131165698;
    public static final int ic_mtrl_chip_checked_circle = 2131165699;
    public static final int ic_mtrl_chip_close_circle = 2131165700;
    /**
     * This jumps from 2131165700 to 2131165706. The five numbers 2131165701 to 2131165705 have no
     * field here.
     */
    public static final int ic_navigation = 2131165706;
    public static final int ic_no_task_bg = 2131165707;
    public static final int ic_no_task_invite_bg = 2131165708;
    public static final int ic_no_task_published_bg = 2131165709;
    public static final int ic_outdoor_arrow = 2131165710;
    public static final int ic_outdoor_settings_bg = 2131165711;
    public static final int ic_outdoor_task = 2131165712;
    public static final int ic_picker_add_default = 2131165713;
    public static final int ic_picker_add_disable = 2131165714;
    public static final int ic_picker_subtract_default = 2131165715;
    public static final int ic_picker_subtract_disable = 2131165716;
    public static final int ic_qq_login = 2131165717;
    public static final int ic_radio_checked = 2131165718;
    public static final int ic_radio_normal = 2131165719;
    public static final int ic_rating_empty = 2131165720;
    public static final int ic_rating_filled = 2131165721;
    public static final int ic_search = 2131165722;
    public static final int ic_secret_close_normal = 2131165723;
    public static final int ic_secret_close_pressed = 2131165724;
    public static final int ic_secret_open_normal = 2131165725;
    public static final int ic_secret_open_pressed = 2131165726;
    public static final int ic_set_location = 2131165727;
    public static final int ic_settings_message = 2131165728;
    public static final int ic_share_qq = 2131165729;
    public static final int ic_share_qzone = 2131165730;
    public static final int ic_share_wechat = 2131165731;
    public static final int ic_share_wechat_circle = 2131165732;
    public static final int ic_share_weibo = 2131165733;
    public static final int ic_sina_login = 2131165734;
    public static final int ic_step = 2131165735;
    /**
     * The task names hold many normal/pressed/selector runs of three, such as accept at 2131165736
     * to 2131165738. Single images such as ic_task_add_bg at 2131165739 are wedged between runs,
     * so a run's offsets cannot be carried over from one stem to the next.
     */
    public static final int ic_task_accept_normal = 2131165736;
    public static final int ic_task_accept_pressed = 2131165737;
    public static final int ic_task_accept_selector = 2131165738;
    public static final int ic_task_add_bg = 2131165739;
    public static final int ic_task_add_normal = 2131165740;
    public static final int ic_task_add_pressed = 2131165741;
    public static final int ic_task_add_selector = 2131165742;
    public static final int ic_task_back_normal = 2131165743;
    public static final int ic_task_back_press = 2131165744;
    public static final int ic_task_back_selector = 2131165745;
    public static final int ic_task_checked = 2131165746;
    public static final int ic_task_countdown_bg = 2131165747;
    public static final int ic_task_edit_normal = 2131165748;
    public static final int ic_task_enter_bg = 2131165749;
    public static final int ic_task_expired_bg = 2131165750;
    public static final int ic_task_invite_delete_normal = 2131165751;
    public static final int ic_task_invite_delete_pressed = 2131165752;
    public static final int ic_task_invite_delete_selector = 2131165753;
    public static final int ic_task_invite_notice_bg = 2131165754;
    public static final int ic_task_more = 2131165755;
    public static final int ic_task_publish_disable = 2131165756;
    public static final int ic_task_publish_normal = 2131165757;
    public static final int ic_task_publish_pressed = 2131165758;
    public static final int ic_task_publish_selector = 2131165759;
    public static final int ic_task_published_finish_normal = 2131165760;
    public static final int ic_task_published_finish_pressed = 2131165761;
    public static final int ic_task_published_finish_selector = 2131165762;
    public static final int ic_task_published_withdraw_normal = 2131165763;
    public static final int ic_task_published_withdraw_pressed = 2131165764;
    public static final int ic_task_published_withdraw_selector = 2131165765;
    public static final int ic_task_rank_bg = 2131165766;
    public static final int ic_task_refuse_normal = 2131165767;
    public static final int ic_task_refuse_pressed = 2131165768;
    public static final int ic_task_refuse_selector = 2131165769;
    public static final int ic_task_settings_bg = 2131165770;
    public static final int ic_task_settings_close = 2131165771;
    public static final int ic_task_start_play_normal = 2131165772;
    public static final int ic_task_unchecked = 2131165773;
    public static final int ic_upload_cover_default = 2131165774;
    public static final int ic_user_task_completed_bg = 2131165775;
    public static final int ic_verified_prompt = 2131165776;
    public static final int ic_viewpager_point_dark = 2131165777;
    public static final int ic_viewpager_point_light = 2131165778;
    public static final int ic_wx_login = 2131165779;
    public static final int ic_wxpay = 2131165780;
    public static final int ic_wxpay_round = 2131165781;
    public static final int icon = 2131165782;
    public static final int icon_picker_add = 2131165783;
    public static final int icon_picker_subtract = 2131165784;
    public static final int id_card_example_back = 2131165785;
    public static final int id_card_example_front = 2131165786;
    public static final int id_card_example_handheld = 2131165787;
    public static final int layout_bottom_border = 2131165788;
    public static final int left_btn = 2131165789;
    public static final int left_btn_select = 2131165790;
    public static final int live_settings_bg = 2131165791;
    /**
     * Number 2131165792 has no name, falling between live_settings_bg (2131165791) and this field.
     */
    public static final int lm_pos_anchor = 2131165793;
    public static final int lm_pos_audience = 2131165794;
    public static final int lm_send_req_bg = 2131165795;
    public static final int lm_share_code_bg = 2131165796;
    public static final int lm_small_window_background = 2131165797;
    /**
     * Three consecutive IDs, 2131165798 to 2131165800. They are distinct from the zq_switch_ trio
     * at the end of the class, even though the suffixes match.
     */
    public static final int lm_switch_off = 2131165798;
    public static final int lm_switch_on = 2131165799;
    public static final int lm_switch_selector = 2131165800;
    public static final int loading_view_anim = 2131165801;
    public static final int loading_view_faild = 2131165802;
    public static final int loading_view_gif = 2131165803;
    public static final int loading_view_net_error = 2131165804;
    public static final int loading_view_none = 2131165805;
    public static final int logo_ralvalor = 2131165806;
    public static final int material_cursor_drawable = 2131165807;
    public static final int material_ic_calendar_black_24dp = 2131165808;
    public static final int material_ic_clear_black_24dp = 2131165809;
    public static final int material_ic_edit_black_24dp = 2131165810;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165811;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165812;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165813;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165814;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165815;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165816;
    /**
     * Number 2131165817 has no name here. The material_ names end at 2131165816 and this field is
     * 2131165818.
     */
    public static final int mtrl_dialog_background = 2131165818;
    public static final int mtrl_dropdown_arrow = 2131165819;
    public static final int mtrl_ic_arrow_drop_down = 2131165820;
    public static final int mtrl_ic_arrow_drop_up = 2131165821;
    public static final int mtrl_ic_cancel = 2131165822;
    public static final int mtrl_ic_error = 2131165823;
    public static final int mtrl_popupmenu_background = 2131165824;
    public static final int mtrl_popupmenu_background_dark = 2131165825;
    public static final int mtrl_tabs_default_indicator = 2131165826;
    public static final int navigation_empty_icon = 2131165827;
    public static final int notification_action_background = 2131165828;
    public static final int notification_bg = 2131165829;
    public static final int notification_bg_low = 2131165830;
    public static final int notification_bg_low_normal = 2131165831;
    public static final int notification_bg_low_pressed = 2131165832;
    public static final int notification_bg_normal = 2131165833;
    public static final int notification_bg_normal_pressed = 2131165834;
    public static final int notification_icon_background = 2131165835;
    public static final int notification_template_icon_bg = 2131165836;
    public static final int notification_template_icon_low_bg = 2131165837;
    public static final int notification_tile_bg = 2131165838;
    public static final int notify_panel_notification_icon_bg = 2131165839;
    public static final int objectbox_notification = 2131165840;
    public static final int objectbox_stop = 2131165841;
    public static final int progressbar_drawable = 2131165842;
    public static final int psts_background_tab = 2131165843;
    public static final int published_item_btn_level = 2131165844;
    public static final int radio_button_background = 2131165845;
    public static final int radio_text_selector = 2131165846;
    public static final int refresh_indictor = 2131165847;
    public static final int refresh_loading = 2131165848;
    public static final int registry_check_view = 2131165849;
    public static final int right_btn = 2131165850;
    public static final int right_btn_select = 2131165851;
    public static final int scan_line = 2131165852;
    public static final int seek_thumb = 2131165853;
    public static final int single_btn = 2131165854;
    public static final int single_btn_select = 2131165855;
    /**
     * The largest gap in the class falls here: single_btn_select is 2131165855 and this is
     * 2131166044. That leaves the 188 numbers 2131165856 to 2131166043 without a field.
     */
    public static final int task_check_box_selector = 2131166044;
    public static final int task_input = 2131166045;
    public static final int task_progress_bg = 2131166046;
    public static final int test_custom_background = 2131166047;
    /**
     * The five tip images are consecutive, 2131166048 to 2131166052. With these values, tip_lm_1 +
     * i gives tip i + 1 for i from 0 to 4. At i = 5 the sum is 2131166053, which is
     * tooltip_frame_dark.
     */
    public static final int tip_lm_1 = 2131166048;
    public static final int tip_lm_2 = 2131166049;
    public static final int tip_lm_3 = 2131166050;
    public static final int tip_lm_4 = 2131166051;
    public static final int tip_lm_5 = 2131166052;
    public static final int tooltip_frame_dark = 2131166053;
    public static final int tooltip_frame_light = 2131166054;
    public static final int ucrop_ic_angle = 2131166055;
    public static final int ucrop_ic_crop = 2131166056;
    public static final int ucrop_ic_cross = 2131166057;
    public static final int ucrop_ic_done = 2131166058;
    public static final int ucrop_ic_next = 2131166059;
    public static final int ucrop_ic_reset = 2131166060;
    public static final int ucrop_ic_rotate = 2131166061;
    public static final int ucrop_ic_scale = 2131166062;
    public static final int ucrop_shadow_upside = 2131166063;
    public static final int ucrop_vector_ic_crop = 2131166064;
    public static final int ucrop_vector_loader = 2131166065;
    public static final int ucrop_vector_loader_animated = 2131166066;
    /**
     * Number 2131166067 is its own resource, separate from zq_radio_uncheck and zq_radio_unchecked
     * further down.
     */
    public static final int uncheck = 2131166067;
    public static final int user_info_dialog_bg = 2131166068;
    public static final int watermark = 2131166069;
    public static final int web_view_brower_open = 2131166070;
    public static final int web_view_reflush = 2131166071;
    public static final int web_view_url_copy = 2131166072;
    public static final int yellow_round_rectangle = 2131166073;
    /**
     * This name breaks the alphabetical order, since it comes after yellow_round_rectangle. Its
     * value, 2131166074, still lies between its neighbours, 2131166073 and 2131166075. So the
     * numbers follow position in this list, not name order, and the spot where a name would sort
     * says nothing about its value.
     */
    public static final int ralvalor_notification = 2131166074;
    public static final int zq_back_icon = 2131166075;
    public static final int zq_back_icon_normal = 2131166076;
    public static final int zq_back_icon_pressed = 2131166077;
    public static final int zq_button_gray = 2131166078;
    public static final int zq_button_normal = 2131166079;
    public static final int zq_button_password_off = 2131166080;
    public static final int zq_button_password_on = 2131166081;
    public static final int zq_button_pressed = 2131166082;
    public static final int zq_button_retrieve_back = 2131166083;
    public static final int zq_clear_button = 2131166084;
    public static final int zq_code = 2131166085;
    public static final int zq_exit_icon = 2131166086;
    /**
     * This jumps from 2131166086 (zq_exit_icon) to 2131166094. The seven numbers 2131166087 to
     * 2131166093 have no field.
     */
    public static final int zq_frame_loading = 2131166094;
    /**
     * The frames zq_loading_01 to zq_loading_10 are consecutive, 2131166095 to 2131166104. The
     * names are zero-padded, so string order matches frame order, unlike the medal runs above.
     * Frame k, for k from 1 to 10, is zq_loading_01 + k - 1; for example, k = 10 gives 2131166104.
     * At k = 11 the sum is 2131166105, which is zq_loadingview_login.
     */
    public static final int zq_loading_01 = 2131166095;
    public static final int zq_loading_02 = 2131166096;
    public static final int zq_loading_03 = 2131166097;
    public static final int zq_loading_04 = 2131166098;
    public static final int zq_loading_05 = 2131166099;
    public static final int zq_loading_06 = 2131166100;
    public static final int zq_loading_07 = 2131166101;
    public static final int zq_loading_08 = 2131166102;
    public static final int zq_loading_09 = 2131166103;
    public static final int zq_loading_10 = 2131166104;
    public static final int zq_loadingview_login = 2131166105;
    public static final int zq_login_select_country = 2131166106;
    public static final int zq_more = 2131166107;
    /**
     * Number 2131166108 has no field, since zq_more is 2131166107 and this is 2131166109.
     */
    public static final int zq_my_more = 2131166109;
    public static final int zq_my_usericon = 2131166110;
    public static final int zq_password_button_selector = 2131166111;
    /**
     * Three near-alike names get three different consecutive IDs: 2131166112, 2131166113 and
     * 2131166114. The "uncheck" and "unchecked" forms are not interchangeable, so code must use
     * the exact field it means.
     */
    public static final int zq_radio_checked = 2131166112;
    public static final int zq_radio_uncheck = 2131166113;
    public static final int zq_radio_unchecked = 2131166114;
    public static final int zq_registry_normal = 2131166115;
    public static final int zq_registry_press = 2131166116;
    public static final int zq_retrieve_mail = 2131166117;
    public static final int zq_retrieve_phone = 2131166118;
    public static final int zq_retrieve_success = 2131166119;
    public static final int zq_share_copy = 2131166120;
    public static final int zq_share_default_image = 2131166121;
    public static final int zq_share_pyq = 2131166122;
    public static final int zq_share_qq = 2131166123;
    public static final int zq_share_qq_zone = 2131166124;
    public static final int zq_share_sina = 2131166125;
    public static final int zq_share_wx = 2131166126;
    public static final int zq_shareweixin = 2131166127;
    /**
     * The closing trio takes 2131166128 to 2131166130. The selector's 2131166130 is the largest
     * value in the class.
     */
    public static final int zq_switch_off = 2131166128;
    public static final int zq_switch_on = 2131166129;
    public static final int zq_switch_selector = 2131166130;

    /**
     * Being private, this constructor stops any other class from making an instance. The fields
     * are static, so an instance would add nothing.
     */
    private R$drawable() {
    }
}
