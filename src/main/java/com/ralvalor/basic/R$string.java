/*
 * Holds int constants that name the app's string entries, one public static final field per entry,
 * so callers pass a field rather than a raw number wherever a string identifier is expected.
 * Fields are declared in ASCII order of their names, with uppercase before lowercase, and their
 * values rise in that same order, from 2131755008 at the top to 2131755621 at the bottom. The
 * values are not consecutive, so no identifier should be worked out from a neighbour by adding or
 * subtracting. Each field is independent, and no field depends on another or on any call order.
 */
package com.ralvalor.basic;

/**
 * Declared final and given only a private constructor, so it can neither be extended nor
 * instantiated. Each field has a literal initializer, which makes it a compile-time constant:
 * javac copies the number into every class that reads it, so a changed value only reaches callers
 * once they are recompiled.
 */
public final class R$string {
	/**
	 * Comes first only because 'Q' (81) precedes 'a' (97) in ASCII. Its value, 2131755008, is the
	 * smallest here, and every later field is strictly larger.
	 */
	public static final int QQ_format_error_prompt = 2131755008;
	/**
	 * The run of abc_ fields climbs by exactly one per field, from 2131755009 here to 2131755035
	 * at abc_toolbar_collapse_description, which gives 27 fields and 27 values. That contiguity
	 * holds for this run only.
	 */
	public static final int abc_action_bar_home_description = 2131755009;
	public static final int abc_action_bar_up_description = 2131755010;
	public static final int abc_action_menu_overflow_description = 2131755011;
	public static final int abc_action_mode_done = 2131755012;
	public static final int abc_activity_chooser_view_see_all = 2131755013;
	public static final int abc_activitychooserview_choose_application = 2131755014;
	public static final int abc_capital_off = 2131755015;
	public static final int abc_capital_on = 2131755016;
	public static final int abc_menu_alt_shortcut_label = 2131755017;
	public static final int abc_menu_ctrl_shortcut_label = 2131755018;
	public static final int abc_menu_delete_shortcut_label = 2131755019;
	public static final int abc_menu_enter_shortcut_label = 2131755020;
	public static final int abc_menu_function_shortcut_label = 2131755021;
	public static final int abc_menu_meta_shortcut_label = 2131755022;
	public static final int abc_menu_shift_shortcut_label = 2131755023;
	public static final int abc_menu_space_shortcut_label = 2131755024;
	public static final int abc_menu_sym_shortcut_label = 2131755025;
	public static final int abc_prepend_shortcut_label = 2131755026;
	public static final int abc_search_hint = 2131755027;
	public static final int abc_searchview_description_clear = 2131755028;
	public static final int abc_searchview_description_query = 2131755029;
	public static final int abc_searchview_description_search = 2131755030;
	public static final int abc_searchview_description_submit = 2131755031;
	public static final int abc_searchview_description_voice = 2131755032;
	public static final int abc_shareactionprovider_share_with = 2131755033;
	public static final int abc_shareactionprovider_share_with_application = 2131755034;
	public static final int abc_toolbar_collapse_description = 2131755035;
	/**
	 * 2131755037 is two above the previous field's 2131755035, the first place where neighbours
	 * differ by more than one. Code must not assume that the next field equals the previous one
	 * plus one.
	 */
	public static final int anchor_abroad = 2131755037;
	public static final int anchor_abroad_no = 2131755038;
	public static final int anchor_abroad_yes = 2131755039;
	public static final int anchor_apply = 2131755040;
	public static final int anchor_apply_failed = 2131755041;
	public static final int anchor_applying = 2131755042;
	public static final int anchor_gender = 2131755043;
	public static final int anchor_gender_man = 2131755044;
	public static final int anchor_gender_woman = 2131755045;
	public static final int anchor_id = 2131755046;
	public static final int anchor_id_hint = 2131755047;
	public static final int anchor_qq = 2131755048;
	public static final int anchor_qq_hint = 2131755049;
	/**
	 * 2131755055 follows anchor_qq_hint's 2131755049, a step of six, so the anchor_ and app_
	 * values are not adjacent.
	 */
	public static final int app_name = 2131755055;
	public static final int appbar_scrolling_view_behavior = 2131755056;
	public static final int apply_anchor = 2131755057;
	public static final int apply_dialog_content_applied = 2131755058;
	public static final int apply_dialog_content_applying = 2131755059;
	public static final int apply_dialog_title = 2131755060;
	/**
	 * The apply_status_ fields run without a break from 2131755061 to 2131755069, with the
	 * suffixes ordered _dialog, _failed, _submit and _success by their first differing letter.
	 */
	public static final int apply_status_dialog_prompt = 2131755061;
	public static final int apply_status_failed = 2131755062;
	public static final int apply_status_failed_btn = 2131755063;
	public static final int apply_status_failed_prompt = 2131755064;
	public static final int apply_status_submit = 2131755065;
	public static final int apply_status_submit_prompt = 2131755066;
	public static final int apply_status_success = 2131755067;
	public static final int apply_status_success_btn = 2131755068;
	public static final int apply_status_success_prompt = 2131755069;
	public static final int apply_upload_id = 2131755070;
	public static final int applying = 2131755071;
	public static final int base_cancel = 2131755073;
	public static final int base_follow = 2131755074;
	public static final int base_followed = 2131755075;
	public static final int base_message_check_view = 2131755076;
	public static final int base_message_code_empty = 2131755077;
	public static final int base_message_password_error = 2131755078;
	public static final int base_settings = 2131755079;
	/**
	 * 2131755081 sits two above base_settings' 2131755079, so base_sure and base_settings are not
	 * adjacent values even though no field lies between them.
	 */
	public static final int base_sure = 2131755081;
	public static final int base_unfollow = 2131755082;
	/**
	 * 2131755094 is twelve above base_unfollow's 2131755082, the largest step so far.
	 */
	public static final int bottom_sheet_behavior = 2131755094;
	public static final int bottomsheet_action_expand_halfway = 2131755095;
	public static final int cast_screen_pc_title = 2131755099;
	public static final int character_counter_content_description = 2131755100;
	public static final int character_counter_overflowed_content_description = 2131755101;
	public static final int character_counter_pattern = 2131755102;
	public static final int chip_text = 2131755103;
	public static final int clear_text_end_icon_content_description = 2131755105;
	public static final int complete = 2131755107;
	public static final int complete_explain_text = 2131755108;
	public static final int complete_text = 2131755109;
	public static final int error_icon_content_description = 2131755119;
	public static final int exposed_dropdown_menu_content_description = 2131755121;
	public static final int fab_transformation_scrim_behavior = 2131755122;
	public static final int fab_transformation_sheet_behavior = 2131755123;
	/**
	 * The step from 2131755123 to 2131755167 is 44, which again shows that declaration order, not
	 * distance, is the only relation between neighbouring values.
	 */
	public static final int game_category_label = 2131755167;
	public static final int game_category_label_last = 2131755168;
	public static final int game_category_title = 2131755169;
	/**
	 * The gt3_ fields form an unbroken run of 14 values, from 2131755172 to 2131755185, one per
	 * field in name order.
	 */
	public static final int gt3_geetest_again = 2131755172;
	public static final int gt3_geetest_click = 2131755173;
	public static final int gt3_geetest_click_again = 2131755174;
	public static final int gt3_geetest_close = 2131755175;
	public static final int gt3_geetest_closed_try_again = 2131755176;
	public static final int gt3_geetest_cof = 2131755177;
	public static final int gt3_geetest_http_error = 2131755178;
	public static final int gt3_geetest_http_timeout = 2131755179;
	public static final int gt3_geetest_jiance = 2131755180;
	public static final int gt3_geetest_success = 2131755181;
	public static final int gt3_geetest_tong_guo = 2131755182;
	public static final int gt3_geetest_wait = 2131755183;
	public static final int gt3_geetest_zhi_chi = 2131755184;
	public static final int gt3_geetest_zhi_neng = 2131755185;
	public static final int hide_bottom_view_on_scroll_behavior = 2131755190;
	public static final int icon_content_description = 2131755191;
	public static final int id_card_back = 2131755192;
	public static final int id_card_front = 2131755193;
	public static final int id_card_handheld = 2131755194;
	public static final int item_view_role_description = 2131755196;
	public static final int launcher_permission_denied_prompt = 2131755198;
	/**
	 * The step from launcher_permission_denied_prompt's 2131755198 to 2131755225 is 27.
	 */
	public static final int live_share_default_title = 2131755225;
	public static final int liveness_check_failed_prompt = 2131755233;
	public static final int loading_view_none_hint = 2131755242;
	/**
	 * Every value in this class is distinct, so any of these fields can share one switch statement
	 * as case labels. Two equal values in the same switch would be a compile error.
	 */
	public static final int login = 2131755243;
	public static final int login_account_hint = 2131755244;
	public static final int login_apply_anchor = 2131755245;
	public static final int login_fast = 2131755246;
	public static final int login_new_user_register = 2131755247;
	public static final int login_no_anchor_prompt = 2131755248;
	public static final int login_password_hint = 2131755249;
	public static final int login_retrieve_password = 2131755250;
	public static final int login_room = 2131755251;
	/**
	 * 2131755252 directly follows login_room's 2131755251, and the material_ fields continue
	 * without a break to 2131755266, 15 fields in all.
	 */
	public static final int material_clock_display_divider = 2131755252;
	public static final int material_clock_toggle_content_description = 2131755253;
	public static final int material_hour_selection = 2131755254;
	public static final int material_hour_suffix = 2131755255;
	public static final int material_minute_selection = 2131755256;
	public static final int material_minute_suffix = 2131755257;
	public static final int material_slider_range_end = 2131755258;
	public static final int material_slider_range_start = 2131755259;
	public static final int material_timepicker_am = 2131755260;
	public static final int material_timepicker_clock_mode_description = 2131755261;
	public static final int material_timepicker_hour = 2131755262;
	public static final int material_timepicker_minute = 2131755263;
	public static final int material_timepicker_pm = 2131755264;
	public static final int material_timepicker_select_time = 2131755265;
	public static final int material_timepicker_text_input_mode_description = 2131755266;
	/**
	 * The mtrl_ fields form the longest unbroken run in this class: 35 fields, 2131755271 through
	 * 2131755305, each one above the last.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131755271;
	public static final int mtrl_chip_close_icon_content_description = 2131755272;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131755273;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131755274;
	public static final int mtrl_picker_a11y_next_month = 2131755275;
	public static final int mtrl_picker_a11y_prev_month = 2131755276;
	public static final int mtrl_picker_announce_current_selection = 2131755277;
	public static final int mtrl_picker_cancel = 2131755278;
	public static final int mtrl_picker_confirm = 2131755279;
	public static final int mtrl_picker_date_header_selected = 2131755280;
	public static final int mtrl_picker_date_header_title = 2131755281;
	public static final int mtrl_picker_date_header_unselected = 2131755282;
	public static final int mtrl_picker_day_of_week_column_header = 2131755283;
	public static final int mtrl_picker_invalid_format = 2131755284;
	public static final int mtrl_picker_invalid_format_example = 2131755285;
	public static final int mtrl_picker_invalid_format_use = 2131755286;
	public static final int mtrl_picker_invalid_range = 2131755287;
	public static final int mtrl_picker_navigate_to_year_description = 2131755288;
	public static final int mtrl_picker_out_of_range = 2131755289;
	public static final int mtrl_picker_range_header_only_end_selected = 2131755290;
	public static final int mtrl_picker_range_header_only_start_selected = 2131755291;
	public static final int mtrl_picker_range_header_selected = 2131755292;
	public static final int mtrl_picker_range_header_title = 2131755293;
	public static final int mtrl_picker_range_header_unselected = 2131755294;
	public static final int mtrl_picker_save = 2131755295;
	public static final int mtrl_picker_text_input_date_hint = 2131755296;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131755297;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131755298;
	public static final int mtrl_picker_text_input_day_abbr = 2131755299;
	public static final int mtrl_picker_text_input_month_abbr = 2131755300;
	public static final int mtrl_picker_text_input_year_abbr = 2131755301;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755302;
	public static final int mtrl_picker_toggle_to_day_selection = 2131755303;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131755304;
	public static final int mtrl_picker_toggle_to_year_selection = 2131755305;
	/**
	 * 2131755318 is 13 above the last mtrl_ value, 2131755305.
	 */
	public static final int objectbox_objectBrowserNotificationText = 2131755318;
	public static final int objectbox_objectBrowserNotificationTitle = 2131755319;
	public static final int password_toggle_content_description = 2131755321;
	/**
	 * path_password_eye sorts before path_password_eye_mask_strike_through because a name that is
	 * a prefix of another comes first. The _mask_ pair then orders by 's' before 'v'.
	 */
	public static final int path_password_eye = 2131755322;
	public static final int path_password_eye_mask_strike_through = 2131755323;
	public static final int path_password_eye_mask_visible = 2131755324;
	public static final int path_password_strike_through = 2131755325;
	public static final int permission_prohibited_default = 2131755326;
	public static final int photo_example = 2131755327;
	public static final int photo_require_text = 2131755328;
	public static final int photo_require_title = 2131755329;
	public static final int picturescale_op_no = 2131755330;
	public static final int picturescale_op_yes = 2131755331;
	/**
	 * The _from_bottom_ fields precede pull_to_refresh_pull_label because 'f' (102) is lower than
	 * 'p' (112), and their values follow that order.
	 */
	public static final int pull_to_refresh_from_bottom_pull_label = 2131755337;
	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131755338;
	public static final int pull_to_refresh_from_bottom_release_label = 2131755339;
	public static final int pull_to_refresh_pull_label = 2131755340;
	public static final int pull_to_refresh_refreshing_label = 2131755341;
	public static final int pull_to_refresh_release_label = 2131755342;
	/**
	 * The uppercase 'V' (86) sorts before 'a' (97), so reVerify comes ahead of
	 * real_name_check_id_card_back. Placement follows character codes, not a case-insensitive
	 * alphabet.
	 */
	public static final int reVerify = 2131755347;
	public static final int real_name_check_id_card_back = 2131755348;
	public static final int real_name_check_id_card_front = 2131755349;
	public static final int real_name_check_title = 2131755350;
	public static final int recommit = 2131755351;
	public static final int register = 2131755353;
	public static final int register_agreement_text = 2131755354;
	public static final int register_anchor_name = 2131755355;
	public static final int register_anchor_name_hint = 2131755356;
	public static final int register_bind_phone = 2131755357;
	public static final int register_country_area = 2131755358;
	public static final int register_message_code_error = 2131755359;
	public static final int register_message_mail_empty = 2131755360;
	public static final int register_message_nickname_empty = 2131755361;
	public static final int register_message_nickname_error = 2131755362;
	public static final int register_message_phone_empty = 2131755363;
	public static final int register_more_information = 2131755364;
	public static final int register_title = 2131755365;
	public static final int registry_login_rule = 2131755366;
	public static final int registry_message_rule_not_agree = 2131755367;
	public static final int registry_regist_rule = 2131755368;
	/**
	 * The retrieve_ fields run unbroken from 2131755370 to 2131755401, 32 fields. Inside the run,
	 * retrieve_setup_password2_hint precedes retrieve_setup_password_dif because '2' (50) is lower
	 * than '_' (95).
	 */
	public static final int retrieve_account_empty = 2131755370;
	public static final int retrieve_account_error = 2131755371;
	public static final int retrieve_account_hint = 2131755372;
	public static final int retrieve_code_empty = 2131755373;
	public static final int retrieve_code_error = 2131755374;
	public static final int retrieve_code_hint = 2131755375;
	public static final int retrieve_next = 2131755376;
	public static final int retrieve_nickname_hint = 2131755377;
	public static final int retrieve_obtain_phone_code = 2131755378;
	public static final int retrieve_password = 2131755379;
	public static final int retrieve_password_empty = 2131755380;
	public static final int retrieve_password_error = 2131755381;
	public static final int retrieve_setup_password2_hint = 2131755382;
	public static final int retrieve_setup_password_dif = 2131755383;
	public static final int retrieve_setup_password_hint = 2131755384;
	public static final int retrieve_setup_submit = 2131755385;
	public static final int retrieve_sms_code_hint = 2131755386;
	public static final int retrieve_success = 2131755387;
	public static final int retrieve_success_button = 2131755388;
	public static final int retrieve_title_setup = 2131755389;
	public static final int retrieve_title_success = 2131755390;
	public static final int retrieve_verify_code_button = 2131755391;
	public static final int retrieve_verify_code_hint = 2131755392;
	public static final int retrieve_verify_code_label = 2131755393;
	public static final int retrieve_verify_code_send = 2131755394;
	public static final int retrieve_verify_submit = 2131755395;
	public static final int retrieve_verify_type_mail = 2131755396;
	public static final int retrieve_verify_type_phone = 2131755397;
	public static final int retrieve_way_mail = 2131755398;
	public static final int retrieve_way_phone = 2131755399;
	public static final int retrieve_way_title1 = 2131755400;
	public static final int retrieve_way_title2 = 2131755401;
	public static final int search_menu_title = 2131755404;
	public static final int setting_item_privacy = 2131755415;
	public static final int setting_item_protocol = 2131755416;
	public static final int share_copy = 2131755419;
	/**
	 * 2131755544 is 125 above share_copy's 2131755419, the widest step between neighbours in this
	 * class.
	 */
	public static final int status_bar_notification_info_overflow = 2131755544;
	/**
	 * From 2131755583 here to wait_for_review_title's 2131755612 the values climb by one per
	 * field, 30 fields in a row across several name prefixes.
	 */
	public static final int toast_permission_denied = 2131755583;
	public static final int ucrop_error_input_data_is_absent = 2131755584;
	public static final int ucrop_label_edit_photo = 2131755585;
	public static final int ucrop_label_original = 2131755586;
	public static final int ucrop_menu_crop = 2131755587;
	public static final int ucrop_mutate_exception_hint = 2131755588;
	public static final int username_format_error_prompt = 2131755589;
	public static final int verified_artificial = 2131755590;
	public static final int verified_example = 2131755591;
	public static final int verified_location = 2131755592;
	public static final int verified_name_hint = 2131755593;
	public static final int verified_next = 2131755594;
	public static final int verified_now = 2131755595;
	public static final int verified_personal_information = 2131755596;
	public static final int verified_prompt = 2131755597;
	public static final int verified_real_name = 2131755598;
	public static final int verified_result_title = 2131755599;
	public static final int verified_result_title_artificial = 2131755600;
	public static final int verified_select_live_category = 2131755601;
	public static final int verified_submit = 2131755602;
	public static final int verified_upload_id_card = 2131755603;
	public static final int verified_upload_id_card_prompt_back = 2131755604;
	public static final int verified_upload_id_card_prompt_front = 2131755605;
	public static final int verified_upload_id_card_prompt_handheld = 2131755606;
	public static final int verified_upload_prompt = 2131755607;
	public static final int verify_failed_prompt = 2131755608;
	public static final int verify_result = 2131755609;
	public static final int verify_success_prompt = 2131755610;
	public static final int wait_for_review_text = 2131755611;
	public static final int wait_for_review_title = 2131755612;
	/**
	 * 2131755620 is eight above wait_for_review_title's 2131755612.
	 */
	public static final int zq_share_default_desc = 2131755620;
	/**
	 * This is the largest value here, 2131755621. It is still below Integer.MAX_VALUE
	 * (2147483647), so every field in this class is positive.
	 */
	public static final int zq_share_default_title = 2131755621;

	/**
	 * Blocks instantiation from outside. Fields are read statically, for example R$string.login.
	 */
	private R$string() {
	}
}
