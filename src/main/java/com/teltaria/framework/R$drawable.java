/*
 * Holds one int constant per named drawable so other code can refer to each drawable by name. The
 * class only carries these static values: it is final and its constructor is private, so it is
 * never subclassed or instantiated.
 */
package com.teltaria.framework;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Referencing classes embed the number itself, so a changed value reaches them only
 * after they are recompiled too. The constants also work as switch case labels, which is why every
 * value must stay distinct: two equal values in one switch would not compile. Across the whole
 * class the values rise strictly in declaration order.
 */
public final class R$drawable {
    /**
     * The run of constants from here down to abc_vector_test is gap-free: it starts at 2131165190
     * and ends at 2131165275, so 86 fields cover 86 consecutive values. Code should still read
     * each field by name rather than add an offset to this first value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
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
     * These two adjacent values, 2131165286 and 2131165287, differ by one. Unlike the run above,
     * they do not continue straight on from 2131165275.
     */
    public static final int avd_hide_password = 2131165286;
    public static final int avd_show_password = 2131165287;
    public static final int base_dash_horizontal = 2131165289;
    public static final int base_down_arrow = 2131165290;
    /**
     * The ten base_loading frames take consecutive values, 2131165291 for frame 0 through
     * 2131165300 for frame 9. Frame n therefore equals base_loading_0 + n here, e.g. frame 4 is
     * 2131165291 + 4 = 2131165295. Any code that picks a frame by that arithmetic breaks if a
     * value here changes or a frame is dropped; picking the named field keeps working.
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
    /**
     * From here on the values jump between groups, e.g. 2131165307 to 2131165321 to 2131165323.
     * Neighbouring names therefore do not mean neighbouring numbers.
     */
    public static final int bg_game_item_detail = 2131165307;
    public static final int bg_text_border_black = 2131165321;
    public static final int bg_zq_alert_dialog = 2131165323;
    public static final int blue_button_bg = 2131165328;
    public static final int bottom_bar_shadow = 2131165329;
    /**
     * The four checkbox entries run 2131165330 to 2131165333, and the four radio entries that
     * follow run 2131165336 to 2131165339. The two groups sit three apart, with
     * btn_loadingview_login at 2131165335 between them.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165330;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165331;
    public static final int btn_checkbox_unchecked_mtrl = 2131165332;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165333;
    public static final int btn_loadingview_login = 2131165335;
    public static final int btn_radio_off_mtrl = 2131165336;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165337;
    public static final int btn_radio_on_mtrl = 2131165338;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165339;
    public static final int cancel_btn = 2131165340;
    public static final int default_cover = 2131165354;
    public static final int default_cover_wide = 2131165355;
    /**
     * The six design_ entries hold the consecutive values 2131165356 to 2131165361.
     */
    public static final int design_bottom_navigation_item_background = 2131165356;
    public static final int design_fab_background = 2131165357;
    public static final int design_ic_visibility = 2131165358;
    public static final int design_ic_visibility_off = 2131165359;
    public static final int design_password_eye = 2131165360;
    public static final int design_snackbar_background = 2131165361;
    public static final int green_round_rectangle = 2131165474;
    public static final int ic_alipay = 2131165488;
    public static final int ic_alipay_round = 2131165489;
    public static final int ic_base_close_dark = 2131165504;
    public static final int ic_clock_black_24dp = 2131165602;
    public static final int ic_keyboard_black_24dp = 2131165664;
    public static final int ic_mtrl_checked_circle = 2131165697;
    public static final int ic_mtrl_chip_checked_black = 2131165698;
    public static final int ic_mtrl_chip_checked_circle = 2131165699;
    public static final int ic_mtrl_chip_close_circle = 2131165700;
    /**
     * The add and subtract picker entries, each with a default and a disable form, hold the four
     * consecutive values 2131165713 to 2131165716. The separate icon_picker_add and
     * icon_picker_subtract pair further down takes 2131165783 and 2131165784.
     */
    public static final int ic_picker_add_default = 2131165713;
    public static final int ic_picker_add_disable = 2131165714;
    public static final int ic_picker_subtract_default = 2131165715;
    public static final int ic_picker_subtract_disable = 2131165716;
    /**
     * The empty and filled rating entries are paired as 2131165720 and 2131165721. Code that
     * toggles between them should name each field rather than add or subtract one.
     */
    public static final int ic_rating_empty = 2131165720;
    public static final int ic_rating_filled = 2131165721;
    public static final int ic_set_location = 2131165727;
    public static final int ic_viewpager_point_dark = 2131165777;
    public static final int ic_viewpager_point_light = 2131165778;
    public static final int ic_wxpay = 2131165780;
    public static final int ic_wxpay_round = 2131165781;
    public static final int icon_picker_add = 2131165783;
    public static final int icon_picker_subtract = 2131165784;
    /**
     * The five loading_view entries take 2131165801 to 2131165805 in the order anim, faild, gif,
     * net_error, none. That order follows the names, not any meaning of the states.
     */
    public static final int loading_view_anim = 2131165801;
    public static final int loading_view_faild = 2131165802;
    public static final int loading_view_gif = 2131165803;
    public static final int loading_view_net_error = 2131165804;
    public static final int loading_view_none = 2131165805;
    /**
     * The material_ entries run 2131165807 to 2131165816, and the mtrl_ entries that follow start
     * two later at 2131165818.
     */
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
    /**
     * The twelve notification entries, from notification_action_background down to
     * notify_panel_notification_icon_bg, fill the consecutive range 2131165828 to 2131165839.
     */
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
    public static final int psts_background_tab = 2131165843;
    public static final int refresh_indictor = 2131165847;
    public static final int refresh_loading = 2131165848;
    /**
     * test_custom_background at 2131166047 stands far above the value before it, 2131165848, so
     * the numbers give no measure of how many fields lie between two names.
     */
    public static final int test_custom_background = 2131166047;
    public static final int tooltip_frame_dark = 2131166053;
    public static final int tooltip_frame_light = 2131166054;
    public static final int yellow_round_rectangle = 2131166073;
    /**
     * This name breaks the alphabetical order of its neighbours, but its value 2131166074 still
     * continues the rising sequence from yellow_round_rectangle at 2131166073.
     */
    public static final int ralvalor_notification = 2131166074;
    /**
     * The three back icon entries hold 2131166075, 2131166076 and 2131166077 for the plain, normal
     * and pressed forms.
     */
    public static final int zq_back_icon = 2131166075;
    public static final int zq_back_icon_normal = 2131166076;
    public static final int zq_back_icon_pressed = 2131166077;
    /**
     * The button entries are not contiguous: gray is 2131166078 and normal is 2131166079, but
     * pressed jumps to 2131166082. Code must not derive the pressed value as normal plus one.
     */
    public static final int zq_button_gray = 2131166078;
    public static final int zq_button_normal = 2131166079;
    public static final int zq_button_pressed = 2131166082;
    public static final int zq_exit_icon = 2131166086;
    /**
     * zq_frame_loading at 2131166094 comes just before the ten numbered zq_loading frames, which
     * follow at 2131166095 upward.
     */
    public static final int zq_frame_loading = 2131166094;
    /**
     * Frames 01 to 10 take 2131166095 to 2131166104, so frame k equals 2131166094 + k; for k = 10
     * that gives 2131166104. Unlike base_loading, the numbering here starts at 01, and the value
     * just below frame 01 belongs to zq_frame_loading.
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
    public static final int zq_my_usericon = 2131166110;
    /**
     * The eight share entries from zq_share_copy to zq_shareweixin fill 2131166120 to 2131166127
     * without a gap.
     */
    public static final int zq_share_copy = 2131166120;
    public static final int zq_share_default_image = 2131166121;
    public static final int zq_share_pyq = 2131166122;
    public static final int zq_share_qq = 2131166123;
    public static final int zq_share_qq_zone = 2131166124;
    public static final int zq_share_sina = 2131166125;
    public static final int zq_share_wx = 2131166126;
    public static final int zq_shareweixin = 2131166127;
    /**
     * The off, on and selector switch entries close the class with 2131166128, 2131166129 and
     * 2131166130, the largest value defined here.
     */
    public static final int zq_switch_off = 2131166128;
    public static final int zq_switch_on = 2131166129;
    public static final int zq_switch_selector = 2131166130;

    /**
     * The private constructor takes the place of the default public one, so no code outside this
     * class can create an instance. All access goes through the static fields.
     */
    private R$drawable() {
    }
}
