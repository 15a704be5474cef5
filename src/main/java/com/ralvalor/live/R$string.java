/*
 * Holds a fixed table of named int constants and nothing else: no method reads or changes them,
 * and callers only ever read the fields statically by name. Every value is distinct and the values
 * rise strictly in declaration order, from 2131755008 to 2131755621. Field names run in ASCII
 * order, so a field's place in the list and its numeric order agree. The sequence has gaps, so no
 * value can be worked out from a neighbour by adding an offset; each name must be read directly.
 */
package com.ralvalor.live;

/**
 * Every field is a static final int with a literal initializer, which makes each one a
 * compile-time constant that other code can use as a switch case label. Such a switch compiles
 * only when no two labels share a value, and that holds here: each value is larger than the one
 * declared just before it.
 */
public final class R$string {
    /**
     * This field sorts first because names follow ASCII order, where uppercase letters come before
     * lowercase ones: 'Q' is 0x51 and 'a' is 0x61, so QQ_format_error_prompt precedes
     * abc_action_bar_home_description. Its value, 2131755008 (0x7F100000 in hexadecimal), is the
     * smallest in the table.
     */
    public static final int QQ_format_error_prompt = 2131755008;
    /**
     * From here through abc_toolbar_collapse_description the values climb by exactly one per
     * field, 2131755009 to 2131755035, with no number skipped. Any new name that sorts inside this
     * run has no unused number between its neighbours.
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
     * Continues straight on from 2131755035 with 2131755036. ASCII order places "accept" after
     * every "abc_" name because the second-to-third letters compare 'c' against 'b' at the third
     * position and 'c' is larger.
     */
    public static final int accept = 2131755036;
    /**
     * The anchor_ block runs without a break from 2131755037 to 2131755054, one number per field
     * in name order, so anchor_abroad_no (038) and anchor_abroad_yes (039) sit next to their
     * parent anchor_abroad (037).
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
    /**
     * Java identifiers are case-sensitive, so anchor_qq (2131755048) and QQ_format_error_prompt
     * (2131755008) are unrelated fields with unrelated values despite sharing letters.
     */
    public static final int anchor_qq = 2131755048;
    public static final int anchor_qq_hint = 2131755049;
    public static final int anchor_strength = 2131755050;
    public static final int anchor_task = 2131755051;
    public static final int anchor_task_complete = 2131755052;
    public static final int anchor_task_waite = 2131755053;
    public static final int anchor_task_want = 2131755054;
    /**
     * Because this is a compile-time constant, the Java compiler copies the number 2131755055 into
     * each class that reads app_name instead of looking it up here at run time. If this value is
     * edited, classes built against the old number keep using 2131755055 until they are recompiled
     * too.
     */
    public static final int app_name = 2131755055;
    public static final int appbar_scrolling_view_behavior = 2131755056;
    public static final int apply_anchor = 2131755057;
    public static final int apply_dialog_content_applied = 2131755058;
    public static final int apply_dialog_content_applying = 2131755059;
    public static final int apply_dialog_title = 2131755060;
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
    public static final int assista_success = 2131755072;
    /**
     * base_cancel (2131755073), cancel (2131755096) and task_cancel (2131755553) are three
     * separate constants with three different values. Code that compares against one of them will
     * not match the other two.
     */
    public static final int base_cancel = 2131755073;
    public static final int base_follow = 2131755074;
    public static final int base_followed = 2131755075;
    public static final int base_message_check_view = 2131755076;
    public static final int base_message_code_empty = 2131755077;
    public static final int base_message_password_error = 2131755078;
    public static final int base_settings = 2131755079;
    /**
     * The value jumps from 2131755079 on base_settings to 2131755081 here. No field in this class
     * holds 2131755080, so the number right after a field's value is not guaranteed to belong to
     * the next field declared.
     */
    public static final int base_sure = 2131755081;
    public static final int base_unfollow = 2131755082;
    /**
     * Follows base_unfollow (2131755082) with 2131755084, skipping 2131755083. beauty,
     * filter_beauty (2131755126), func_beauty (2131755159) and open_beauty (2131755320) are four
     * distinct constants even though their names share a word.
     */
    public static final int beauty = 2131755084;
    public static final int block_block_permanent = 2131755085;
    public static final int block_block_today = 2131755086;
    public static final int block_manage_title = 2131755087;
    public static final int block_manage_unblock = 2131755088;
    public static final int block_notify = 2131755089;
    public static final int block_notify_hint = 2131755090;
    public static final int block_notify_title = 2131755091;
    public static final int block_send = 2131755092;
    public static final int block_set_admin = 2131755093;
    public static final int bottom_sheet_behavior = 2131755094;
    public static final int bottomsheet_action_expand_halfway = 2131755095;
    public static final int cancel = 2131755096;
    public static final int cast_screen_content = 2131755097;
    public static final int cast_screen_content_success = 2131755098;
    public static final int cast_screen_pc_title = 2131755099;
    public static final int character_counter_content_description = 2131755100;
    public static final int character_counter_overflowed_content_description = 2131755101;
    public static final int character_counter_pattern = 2131755102;
    public static final int chip_text = 2131755103;
    public static final int chose_gift = 2131755104;
    public static final int clear_text_end_icon_content_description = 2131755105;
    public static final int close_lm_title = 2131755106;
    public static final int complete = 2131755107;
    public static final int complete_explain_text = 2131755108;
    public static final int complete_text = 2131755109;
    public static final int cover_verify_prompt = 2131755110;
    /**
     * Follows cover_verify_prompt (2131755110) with 2131755112, so 2131755111 is held by no field
     * here. default_share_content and default_share_title then sit one apart, 112 and 113.
     */
    public static final int default_share_content = 2131755112;
    public static final int default_share_title = 2131755113;
    public static final int dialog_lm_close_prompt = 2131755114;
    public static final int disconnect = 2131755115;
    public static final int dismiss = 2131755116;
    public static final int edit_gift = 2131755117;
    public static final int edit_gift_hint = 2131755118;
    public static final int error_icon_content_description = 2131755119;
    public static final int exit_app = 2131755120;
    public static final int exposed_dropdown_menu_content_description = 2131755121;
    public static final int fab_transformation_scrim_behavior = 2131755122;
    public static final int fab_transformation_sheet_behavior = 2131755123;
    /**
     * The filter block runs unbroken from filter (2131755124) to filter_whitecat (2131755147).
     * filter_none (2131755136) sits in the middle of it, because "none" sorts between "latte" and
     * "nostalgia".
     */
    public static final int filter = 2131755124;
    public static final int filter_antique = 2131755125;
    public static final int filter_beauty = 2131755126;
    public static final int filter_blackcat = 2131755127;
    public static final int filter_calm = 2131755128;
    public static final int filter_cool = 2131755129;
    public static final int filter_crayon = 2131755130;
    public static final int filter_emerald = 2131755131;
    public static final int filter_evergreen = 2131755132;
    public static final int filter_fairytale = 2131755133;
    public static final int filter_healthy = 2131755134;
    public static final int filter_latte = 2131755135;
    public static final int filter_none = 2131755136;
    public static final int filter_nostalgia = 2131755137;
    public static final int filter_romance = 2131755138;
    public static final int filter_sakura = 2131755139;
    public static final int filter_sketch = 2131755140;
    public static final int filter_skinwhiten = 2131755141;
    public static final int filter_sunrise = 2131755142;
    public static final int filter_sunset = 2131755143;
    public static final int filter_sweets = 2131755144;
    public static final int filter_tender = 2131755145;
    public static final int filter_warm = 2131755146;
    public static final int filter_whitecat = 2131755147;
    public static final int floating_menu_audio = 2131755148;
    public static final int floating_menu_back_app = 2131755149;
    public static final int floating_menu_barrage = 2131755150;
    public static final int floating_menu_record = 2131755151;
    public static final int floating_menu_share = 2131755152;
    public static final int floating_menu_toast_audio_off = 2131755153;
    /**
     * floating_menu_toast_audio_off (2131755153) comes before floating_menu_toast_audio_on
     * (2131755154) because the letter after 'o' is 'f' (0x66) in one and 'n' (0x6E) in the other.
     * The same rule orders the record_off and record_on pair at 155 and 156.
     */
    public static final int floating_menu_toast_audio_on = 2131755154;
    public static final int floating_menu_toast_record_off = 2131755155;
    public static final int floating_menu_toast_record_on = 2131755156;
    public static final int func_ad = 2131755157;
    public static final int func_audio = 2131755158;
    public static final int func_beauty = 2131755159;
    public static final int func_camera_switch = 2131755160;
    public static final int func_fireworks = 2131755161;
    public static final int func_flash = 2131755162;
    public static final int func_forbid_manage = 2131755163;
    public static final int func_guard = 2131755164;
    public static final int func_mirror = 2131755165;
    public static final int func_task = 2131755166;
    public static final int game_category_label = 2131755167;
    public static final int game_category_label_last = 2131755168;
    public static final int game_category_title = 2131755169;
    /**
     * Follows game_category_title (2131755169) with 2131755172, leaving two values, 2131755170 and
     * 2131755171, unassigned in this class. The gt3_ block that starts here then runs unbroken to
     * 2131755185.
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
    /**
     * A gap of four values here: gt3_geetest_zhi_neng ends at 2131755185 and this field takes
     * 2131755190. 2131755186 through 2131755189 belong to no field.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131755190;
    public static final int icon_content_description = 2131755191;
    public static final int id_card_back = 2131755192;
    public static final int id_card_front = 2131755193;
    public static final int id_card_handheld = 2131755194;
    public static final int ignore = 2131755195;
    public static final int item_view_role_description = 2131755196;
    /**
     * Follows item_view_role_description (2131755196) with 2131755198, so 2131755197 is unassigned
     * here.
     */
    public static final int launcher_permission_denied_prompt = 2131755198;
    /**
     * The value jumps from 2131755198 on the previous field to 2131755216. The seventeen numbers
     * 2131755199 through 2131755215 are held by no field in this class.
     */
    public static final int live_album = 2131755216;
    public static final int live_hd = 2131755217;
    public static final int live_sd = 2131755218;
    public static final int live_select_live_category = 2131755219;
    public static final int live_select_live_category_hint = 2131755220;
    public static final int live_settings = 2131755221;
    public static final int live_settings_help = 2131755222;
    public static final int live_settings_message = 2131755223;
    public static final int live_share = 2131755224;
    public static final int live_share_default_title = 2131755225;
    public static final int live_shd = 2131755226;
    public static final int live_start_live = 2131755227;
    public static final int live_take_photo = 2131755228;
    public static final int live_title_hint = 2131755229;
    /**
     * Follows live_title_hint (2131755229) with 2131755232, leaving 2131755230 and 2131755231
     * unassigned. The lm_ and login_ fields that come next continue one per field up to
     * 2131755251.
     */
    public static final int live_upload_cover_limit = 2131755232;
    public static final int liveness_check_failed_prompt = 2131755233;
    public static final int lm_close_prompt = 2131755234;
    public static final int lm_dialog_message = 2131755235;
    public static final int lm_disconnect = 2131755236;
    public static final int lm_open_prompt = 2131755237;
    public static final int lm_state_prompt_close = 2131755238;
    public static final int lm_state_prompt_lming = 2131755239;
    public static final int lm_state_prompt_open = 2131755240;
    public static final int lm_state_prompt_preparing = 2131755241;
    public static final int loading_view_none_hint = 2131755242;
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
     * The material_ run is contiguous from 2131755252 to 2131755266. The next field, mirror, then
     * jumps to 2131755270, so 2131755267 to 2131755269 are held by nothing here.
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
     * mirror (2131755270) and func_mirror (2131755165) are distinct constants. A caller that
     * expects one cannot substitute the other, because the values differ by 105.
     */
    public static final int mirror = 2131755270;
    public static final int mtrl_badge_numberless_content_description = 2131755271;
    public static final int mtrl_chip_close_icon_content_description = 2131755272;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755273;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755274;
    /**
     * The mtrl_picker_ fields run without a break from 2131755275 to 2131755305, thirty-one values
     * in all, counted as 2131755305 minus 2131755275 plus one.
     */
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
     * A gap of twelve values: the previous field ends at 2131755305 and this one takes 2131755318.
     * 2131755306 through 2131755317 have no field.
     */
    public static final int objectbox_objectBrowserNotificationText = 2131755318;
    public static final int objectbox_objectBrowserNotificationTitle = 2131755319;
    public static final int open_beauty = 2131755320;
    public static final int password_toggle_content_description = 2131755321;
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
     * Follows picturescale_op_yes (2131755331) with 2131755336, so the four values 2131755332 to
     * 2131755335 are unassigned here.
     */
    public static final int prompt = 2131755336;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131755337;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131755338;
    public static final int pull_to_refresh_from_bottom_release_label = 2131755339;
    public static final int pull_to_refresh_pull_label = 2131755340;
    public static final int pull_to_refresh_refreshing_label = 2131755341;
    public static final int pull_to_refresh_release_label = 2131755342;
    /**
     * Follows pull_to_refresh_release_label (2131755342) with 2131755347, skipping four values.
     * reVerify sorts before real_name_check_id_card_back because ASCII 'V' (0x56) is less than 'a'
     * (0x61). A case-insensitive sort would reverse the two, since 'a' precedes 'v'.
     */
    public static final int reVerify = 2131755347;
    public static final int real_name_check_id_card_back = 2131755348;
    public static final int real_name_check_id_card_front = 2131755349;
    public static final int real_name_check_title = 2131755350;
    public static final int recommit = 2131755351;
    public static final int record_audio_rationale = 2131755352;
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
    public static final int reset = 2131755369;
    /**
     * The retrieve_ block is unbroken from 2131755370 to 2131755401. retrieve_way_title1 (400)
     * precedes retrieve_way_title2 (401) by plain character order of '1' and '2'.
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
    public static final int scan_text = 2131755402;
    /**
     * Follows scan_text (2131755402) with 2131755404, so 2131755403 belongs to no field.
     */
    public static final int search_menu_title = 2131755404;
    public static final int send_lm = 2131755405;
    public static final int send_lm_button = 2131755406;
    /**
     * Follows send_lm_button (2131755406) with 2131755415, leaving eight values, 2131755407
     * through 2131755414, unassigned in this class.
     */
    public static final int setting_item_privacy = 2131755415;
    public static final int setting_item_protocol = 2131755416;
    /**
     * Follows setting_item_protocol (2131755416) with 2131755419, skipping 2131755417 and
     * 2131755418.
     */
    public static final int share_copy = 2131755419;
    /**
     * The largest jump in the table: share_copy holds 2131755419 and this field holds 2131755542.
     * That leaves 122 values, 2131755420 through 2131755541, with no field.
     */
    public static final int start_live_screen_horizontal = 2131755542;
    public static final int start_live_screen_vertical = 2131755543;
    public static final int status_bar_notification_info_overflow = 2131755544;
    public static final int stop_cast_screen = 2131755545;
    /**
     * sure (2131755546) and base_sure (2131755081) are separate constants, and so are
     * sure_lm_close (2131755547) and lm_close_prompt (2131755234). A name sharing a word with
     * another does not share its value.
     */
    public static final int sure = 2131755546;
    public static final int sure_lm_close = 2131755547;
    /**
     * The task_ block runs unbroken from 2131755548 to 2131755580, thirty-three values, one per
     * field in ASCII name order.
     */
    public static final int task = 2131755548;
    public static final int task_add = 2131755549;
    public static final int task_add_rule = 2131755550;
    public static final int task_add_task = 2131755551;
    public static final int task_add_title = 2131755552;
    public static final int task_cancel = 2131755553;
    public static final int task_clear_expired_task = 2131755554;
    public static final int task_edit = 2131755555;
    public static final int task_gift_min_price_prompt = 2131755556;
    public static final int task_invitation_num = 2131755557;
    public static final int task_invitation_settings = 2131755558;
    public static final int task_invite = 2131755559;
    public static final int task_invite_dialog_content = 2131755560;
    public static final int task_invite_dialog_input_hint = 2131755561;
    public static final int task_invite_dialog_negative = 2131755562;
    public static final int task_invite_dialog_positive = 2131755563;
    public static final int task_invite_dialog_title = 2131755564;
    public static final int task_name_hint = 2131755565;
    public static final int task_no_task = 2131755566;
    public static final int task_operation_complete = 2131755567;
    public static final int task_operation_revoke = 2131755568;
    public static final int task_publish = 2131755569;
    public static final int task_published = 2131755570;
    public static final int task_published_finished = 2131755571;
    public static final int task_revoke_dialog_content = 2131755572;
    public static final int task_revoke_dialog_negative = 2131755573;
    public static final int task_revoke_dialog_positive = 2131755574;
    public static final int task_revoke_dialog_title = 2131755575;
    public static final int task_rule_prompt = 2131755576;
    public static final int task_settings = 2131755577;
    public static final int task_state_completed = 2131755578;
    public static final int task_state_to_be_full = 2131755579;
    public static final int task_up_to_max_num_prompt = 2131755580;
    public static final int title_activity_medal_manager = 2131755581;
    public static final int title_too_long = 2131755582;
    public static final int toast_permission_denied = 2131755583;
    /**
     * The ucrop_, username_, verified_ and verify_ fields continue the run without a break, from
     * 2131755584 up to wait_for_review_title at 2131755612.
     */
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
     * Follows wait_for_review_title (2131755612) with 2131755620, leaving seven values, 2131755613
     * through 2131755619, unassigned. The next field, at 2131755621, is the largest in the table,
     * 613 above the first field's 2131755008.
     */
    public static final int zq_share_default_desc = 2131755620;
    public static final int zq_share_default_title = 2131755621;

    /**
     * The constructor is private and empty, so code outside this class cannot create an instance.
     * Together with the final class, this leaves the static fields, reached as R$string.name, as
     * the only way the class is used.
     */
    private R$string() {
    }
}
