/*
 * Stores integer identifiers for drawable entries as public static final int fields of one final
 * class, so other code can name each entry instead of writing its number. Most fields get an int
 * literal in their declaration, which makes them compile-time constants. Eight fields are declared
 * blank and receive their values in the static initializer at the end of the class. The values
 * rise down the file, with gaps, and neither that order nor the uniqueness of each value is
 * checked by the compiler. There are no methods and no state besides these fixed numbers.
 */
package app.res.drawable;

/**
 * Declared final so no subclass can hide these fields with its own static fields of the same name;
 * every member is static, so callers read Drawable2.name and never need an instance.
 */
public final class Drawable2 {

	/**
	 * 分享
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

	/**
	 * Like most fields here, this is a constant variable: a static final int whose initializer is
	 * a literal. javac copies 2131165191 into every class that reads it, so a changed number here
	 * only reaches callers that are compiled again.
	 */
	public static final int abc_action_bar_item_background_material = 2131165191;

	/**
	 * The value is exactly one above abc_action_bar_item_background_material (2131165191 to
	 * 2131165192), which is the usual step between neighbours when no number is skipped.
	 */
	public static final int abc_btn_borderless_material = 2131165192;

	/**
	 * 选中（多选）未选中
	 */
	public static final int abc_btn_check_material = 2131165193;

	/**
	 * The value jumps from 2131165193 on abc_btn_check_material to 2131165195 here, so no field in
	 * this class holds 2131165194; the steps between neighbouring fields are not always one.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

	/**
	 * The _000 and _015 suffixes pair up for check and radio, and switch uses _00001 and _00012;
	 * each pair sits on consecutive numbers, for example 2131165195 and 2131165196 here.
	 */
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

	/**
	 * 按钮皮肤
	 */
	public static final int abc_btn_colored_material = 2131165197;

	public static final int abc_btn_default_mtrl_shape = 2131165198;

	/**
	 * abc_btn_radio_material is 2131165199 and the next field, abc_btn_radio_to_on_mtrl_000, is
	 * 2131165201, so 2131165200 is another number with no field.
	 */
	public static final int abc_btn_radio_material = 2131165199;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

	/**
	 * From abc_cab_background_internal_bg (2131165205) to abc_ic_menu_copy_mtrl_am_alpha
	 * (2131165216), every step is one, so these twelve fields hold twelve consecutive ints.
	 */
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

	/**
	 * 剪切
	 */
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

	/**
	 * 更多
	 */
	public static final int abc_ic_menu_overflow_material = 2131165218;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

	/**
	 * 搜索按钮
	 */
	public static final int abc_ic_search_api_material = 2131165222;

	/**
	 * 语音搜索按钮
	 */
	public static final int abc_ic_voice_search_api_material = 2131165223;

	/**
	 * The holo dark/light fields come in adjacent pairs, dark first, for example 2131165224 and
	 * 2131165225. Keeping them adjacent is a habit of this file, not a rule the compiler enforces.
	 */
	public static final int abc_item_background_holo_dark = 2131165224;

	public static final int abc_item_background_holo_light = 2131165225;

	public static final int abc_list_divider_material = 2131165226;

	public static final int abc_list_divider_mtrl_alpha = 2131165227;

	public static final int abc_list_focused_holo = 2131165228;

	public static final int abc_list_longpressed_holo = 2131165229;

	public static final int abc_list_pressed_holo_dark = 2131165230;

	public static final int abc_list_pressed_holo_light = 2131165231;

	public static final int abc_list_selector_background_transition_holo_dark = 2131165232;

	public static final int abc_list_selector_background_transition_holo_light = 2131165233;

	public static final int abc_list_selector_disabled_holo_dark = 2131165234;

	public static final int abc_list_selector_disabled_holo_light = 2131165235;

	public static final int abc_list_selector_holo_dark = 2131165236;

	public static final int abc_list_selector_holo_light = 2131165237;

	/**
	 * Every literal here is far below Integer.MAX_VALUE (2147483647). The largest, 2131165805,
	 * leaves 16317842 of headroom, and a literal above the maximum would not compile as an int.
	 */
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;

	public static final int abc_popup_background_mtrl_mult = 2131165239;

	public static final int abc_ratingbar_indicator_material = 2131165240;

	public static final int abc_ratingbar_material = 2131165241;

	public static final int abc_ratingbar_small_material = 2131165242;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;

	public static final int abc_scrubber_track_mtrl_alpha = 2131165247;

	public static final int abc_seekbar_thumb_material = 2131165248;

	public static final int abc_seekbar_tick_mark_material = 2131165249;

	public static final int abc_seekbar_track_material = 2131165250;

	public static final int abc_spinner_mtrl_am_alpha = 2131165251;

	public static final int abc_spinner_textfield_background_material = 2131165252;

	/**
	 * abc_spinner_textfield_background_material ends at 2131165252 and this field is 2131165255,
	 * so 2131165253 and 2131165254 have no field in this class.
	 */
	public static final int abc_switch_thumb_material = 2131165255;

	public static final int abc_switch_track_mtrl_alpha = 2131165256;

	public static final int abc_tab_indicator_material = 2131165257;

	public static final int abc_tab_indicator_mtrl_alpha = 2131165258;

	public static final int abc_text_cursor_material = 2131165259;

	/**
	 * This value, 2131165263, follows abc_text_cursor_material at 2131165259, so three numbers,
	 * 2131165260 to 2131165262, are skipped.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 2131165263;

	public static final int abc_textfield_default_mtrl_alpha = 2131165264;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;

	public static final int abc_textfield_search_material = 2131165267;

	/**
	 * The name is used as it stands; like its neighbours it is a plain int, with no drawable
	 * loaded or checked when this class is initialized.
	 */
	public static final int abc_vector_test = 2131165268;

	public static final int account_bind_success = 2131165269;

	public static final int account_bind_success_bg = 2131165270;

	public static final int ad_bg = 2131165271;

	public static final int address_list_select_press = 2131165272;

	/**
	 * address_list_select_press is 2131165272 and this field is 2131165275, so two numbers between
	 * them have no field here.
	 */
	public static final int apply_success_icon = 2131165275;

	/**
	 * The next 17 fields share the prefix bangclepay_keyboard_ or bangclepay_style_keyboard_ and
	 * hold the unbroken run 2131165278 to 2131165297. The run then continues straight into bg at
	 * 2131165298.
	 */
	public static final int bangclepay_keyboard_delete_normal = 2131165278;

	public static final int bangclepay_keyboard_delete_press = 2131165279;

	public static final int bangclepay_keyboard_input_bt = 2131165280;

	public static final int bangclepay_keyboard_input_bt_press = 2131165281;

	public static final int bangclepay_keyboard_letter_num_shift = 2131165282;

	public static final int bangclepay_keyboard_letter_num_shift_press = 2131165283;

	public static final int bangclepay_keyboard_letter_shift_normal = 2131165284;

	public static final int bangclepay_keyboard_letter_shift_press = 2131165285;

	public static final int bangclepay_keyboard_ok = 2131165286;

	public static final int bangclepay_keyboard_ok_press = 2131165287;

	public static final int bangclepay_keyboard_popup = 2131165288;

	public static final int bangclepay_keyboard_space = 2131165289;

	public static final int bangclepay_keyboard_space_normal = 2131165290;

	public static final int bangclepay_keyboard_space_popup = 2131165291;

	public static final int bangclepay_keyboard_space_press = 2131165292;

	/**
	 * The double underscore in the name is kept as written, and any code referring to this field
	 * must spell it the same way.
	 */
	public static final int bangclepay_style_keyboard__delete = 2131165293;

	public static final int bangclepay_style_keyboard_cap_lower_shift = 2131165294;

	public static final int bangclepay_style_keyboard_key = 2131165295;

	public static final int bangclepay_style_keyboard_letter_num_shift = 2131165296;

	public static final int bangclepay_style_keyboard_ok = 2131165297;

	/**
	 * 背景
	 */
	public static final int bg = 2131165298;

	public static final int bg_actionsheet_single = 2131165299;

	public static final int bg_default_rounded_rectangle = 2131165300;

	public static final int bg_default_rounded_square = 2131165301;

	public static final int bg_dialog_btn_selector = 2131165302;

	/**
	 * bg_dialog_btn_selector is 2131165302 and this field is 2131165305, so two numbers are
	 * skipped between the two.
	 */
	public static final int bg_menu = 2131165305;

	public static final int bg_topbar_switch_selector = 2131165307;

	public static final int big_image_list_down = 2131165308;

	public static final int big_image_list_normal = 2131165309;

	public static final int bind_account_btn_bg = 2131165310;

	/**
	 * The step from bind_account_btn_bg (2131165310) to this field is five, so four numbers in
	 * between have no field here.
	 */
	public static final int btn_dialog = 2131165315;

	public static final int btn_dialog_right = 2131165316;

	/**
	 * This value, 2131165321, comes five above btn_dialog_right (2131165316), another case where
	 * neighbouring fields are not one apart.
	 */
	public static final int captcha_circle_bg = 2131165321;

	public static final int checkbox_bg_register_choose = 2131165323;

	public static final int checkbox_bg_register_choose_press = 2131165324;

	public static final int checkbox_bg_register_selector = 2131165325;

	/**
	 * Blank final with no initializer: its value, 2131165326, is set in the static block at the
	 * end of the class. It is therefore not a constant variable, so it can't be a switch case
	 * label or an annotation element value. Reading it from another class goes through the field
	 * at run time and first triggers this class's static initialization.
	 */
	public static final int checkbox_selected;

	/**
	 * An ordinary constant sitting between two blank finals. 2131165327 is one above
	 * checkbox_selected (2131165326, set in the static block) and one below checkbox_unselected
	 * (2131165328), so the run stays unbroken once the static block has run.
	 */
	public static final int checkbox_selected_bg = 2131165327;

	/**
	 * Same blank-final pattern as checkbox_selected. A switch statement can use
	 * checkbox_selected_bg as a case label but not this field, even though the two values differ
	 * by exactly one.
	 */
	public static final int checkbox_unselected;

	public static final int choice_radio_button_down = 2131165329;

	public static final int choice_radio_button_up = 2131165330;

	public static final int choice_radiobutton_bg_selector = 2131165331;

	public static final int clear_input = 2131165332;

	/**
	 * clear_input is 2131165332 and this field is 2131165334, so 2131165333 has no field in this
	 * class.
	 */
	public static final int code = 2131165334;

	public static final int comm_delete_normal = 2131165335;

	public static final int comm_delete_pressed = 2131165336;

	public static final int comm_delete_selector = 2131165337;

	public static final int comm_loading = 2131165338;

	public static final int comm_loading_header = 2131165339;

	public static final int comm_loading_header_first = 2131165340;

	public static final int comm_titlebar_back_normal = 2131165341;

	public static final int comm_titlebar_layout_selector = 2131165342;

	public static final int comm_titlebar_reback_selector = 2131165343;

	public static final int comm_toast_shape = 2131165344;

	public static final int comm_voice_normal = 2131165345;

	public static final int comm_voice_pressed = 2131165346;

	public static final int comm_voice_selector = 2131165347;

	public static final int common_bg = 2131165348;

	/**
	 * The common_btn_bg_ selectors run from 2131165349 to 2131165361 in name order, and the 0_0,
	 * 0_1, 0_2 forms come before plain _0 because the underscore compares before "s" in
	 * "selector".
	 */
	public static final int common_btn_bg_0_0_selector = 2131165349;

	public static final int common_btn_bg_0_1_selector = 2131165350;

	public static final int common_btn_bg_0_2_selector = 2131165351;

	public static final int common_btn_bg_0_selector = 2131165352;

	public static final int common_btn_bg_1_selector = 2131165353;

	public static final int common_btn_bg_2_selector = 2131165354;

	public static final int common_btn_bg_3_selector = 2131165355;

	public static final int common_btn_bg_4_0_selector = 2131165356;

	public static final int common_btn_bg_4_selector = 2131165357;

	public static final int common_btn_bg_5_selector = 2131165358;

	public static final int common_btn_bg_5_yellow_selector = 2131165359;

	public static final int common_btn_bg_disabled = 2131165360;

	public static final int common_btn_bg_white_selector = 2131165361;

	public static final int common_btn_normal = 2131165362;

	public static final int common_btn_pressed = 2131165363;

	public static final int common_title_btn_bg_selector = 2131165364;

	public static final int common_top_bg = 2131165365;

	public static final int common_top_btn_back_normal = 2131165366;

	public static final int common_top_btn_back_pressed = 2131165367;

	public static final int common_top_title_btn_bg_selector = 2131165368;

	public static final int core_toastcustom_bg = 2131165369;

	public static final int currency_shape_commondialog_top = 2131165370;

	public static final int custom_count_down_time_bg = 2131165371;

	/**
	 * custom_count_down_time_bg is 2131165371 and this field is 2131165378, the widest step so
	 * far: six numbers in between have no field here.
	 */
	public static final int dialog_left_back = 2131165378;

	public static final int emptyview_data_loading_error = 2131165379;

	public static final int emptyview_data_null = 2131165380;

	public static final int emptyview_no_net = 2131165381;

	public static final int full_back_prom = 2131165383;

	public static final int full_reduce_prom = 2131165384;

	/**
	 * g_progress_select is 2131165388, and the three blank getcode_button_ fields that follow are
	 * given 2131165390 to 2131165392 in the static block, so 2131165389 has no field.
	 */
	public static final int g_progress_select = 2131165388;

	/**
	 * Blank final assigned 2131165390 in the static block; reading it from outside runs this
	 * class's initializer first, unlike reading a literal-initialized field such as
	 * g_progress_select, which javac inlines.
	 */
	public static final int getcode_button_disable;

	/**
	 * Blank final given 2131165391 in the static block, one above getcode_button_disable, keeping
	 * the disable, normal, pressed order by value.
	 */
	public static final int getcode_button_normal;

	/**
	 * Blank final given 2131165392 in the static block; the next field,
	 * gome_login_password_checked, is 2131165394, so 2131165393 has no field.
	 */
	public static final int getcode_button_pressed;

	public static final int gome_login_password_checked = 2131165394;

	public static final int gome_login_password_icon = 2131165395;

	public static final int gome_login_password_unchecked = 2131165396;

	public static final int gome_login_phone_code_icon = 2131165397;

	public static final int gome_login_phone_icon = 2131165398;

	public static final int gome_popwindow_shape = 2131165399;

	public static final int gome_progress = 2131165400;

	public static final int gome_progress_icon = 2131165401;

	public static final int gome_spinner_background = 2131165402;

	public static final int gomedialog_selector_bottom_bg = 2131165403;

	public static final int gomedialog_selector_btn_left = 2131165404;

	public static final int gomedialog_selector_btn_right = 2131165405;

	public static final int gomeplus_searchar_arrowdown = 2131165406;

	public static final int gomeplus_searchar_delete = 2131165407;

	public static final int gomeplus_searchar_magnifyingglass = 2131165408;

	public static final int gomeplus_searchar_popbg = 2131165409;

	public static final int gomeplus_searchar_shape = 2131165410;

	public static final int gomeplus_searchar_voice = 2131165411;

	public static final int gomewidget_more_item_color_bg_normal = 2131165412;

	public static final int gomewidget_more_item_color_bg_press = 2131165413;

	public static final int gomewidget_more_item_color_bg_selector = 2131165414;

	public static final int gomewidget_popwindow_shape = 2131165415;

	public static final int gpermission_dialog_btn_selector = 2131165416;

	public static final int gray_corners_bg = 2131165417;

	public static final int gt_default_grey_large = 2131165418;

	public static final int gt_default_grey_little = 2131165419;

	public static final int gt_default_grey_middle = 2131165420;

	public static final int gt_default_grey_rounded_large = 2131165421;

	public static final int gt_default_grey_rounded_little = 2131165422;

	public static final int gt_default_grey_rounded_middle = 2131165423;

	public static final int gt_default_white_large = 2131165424;

	public static final int gt_default_white_little = 2131165425;

	public static final int gt_default_white_middle = 2131165426;

	public static final int gt_emptyview_default = 2131165427;

	/**
	 * The gt_solid_ and gt_stroke_ families keep one layout: a _bg_selector field and then its
	 * normal, notclick and pressed fields for each numeric suffix. For example, gt_solid_63d437
	 * runs 2131165428 to 2131165431.
	 */
	public static final int gt_solid_63d437_50_bg_selector = 2131165428;

	public static final int gt_solid_63d437_normal_50 = 2131165429;

	public static final int gt_solid_63d437_notclick_50 = 2131165430;

	public static final int gt_solid_63d437_pressed_50 = 2131165431;

	/**
	 * For gt_solid_fa1e8c, the six _bg_selector fields (suffixes 24, 28, 37, 44, 45, 50) come
	 * first at 2131165432 to 2131165437. Six normal, six notclick and six pressed fields follow,
	 * so each suffix is spread across four blocks rather than kept together.
	 */
	public static final int gt_solid_fa1e8c_24_bg_selector = 2131165432;

	public static final int gt_solid_fa1e8c_28_bg_selector = 2131165433;

	public static final int gt_solid_fa1e8c_37_bg_selector = 2131165434;

	public static final int gt_solid_fa1e8c_44_bg_selector = 2131165435;

	public static final int gt_solid_fa1e8c_45_bg_selector = 2131165436;

	public static final int gt_solid_fa1e8c_50_bg_selector = 2131165437;

	public static final int gt_solid_fa1e8c_normal_24 = 2131165438;

	public static final int gt_solid_fa1e8c_normal_28 = 2131165439;

	public static final int gt_solid_fa1e8c_normal_37 = 2131165440;

	public static final int gt_solid_fa1e8c_normal_44 = 2131165441;

	public static final int gt_solid_fa1e8c_normal_45 = 2131165442;

	public static final int gt_solid_fa1e8c_normal_50 = 2131165443;

	public static final int gt_solid_fa1e8c_notclick_24 = 2131165444;

	public static final int gt_solid_fa1e8c_notclick_28 = 2131165445;

	public static final int gt_solid_fa1e8c_notclick_37 = 2131165446;

	public static final int gt_solid_fa1e8c_notclick_44 = 2131165447;

	public static final int gt_solid_fa1e8c_notclick_45 = 2131165448;

	public static final int gt_solid_fa1e8c_notclick_50 = 2131165449;

	public static final int gt_solid_fa1e8c_pressed_24 = 2131165450;

	public static final int gt_solid_fa1e8c_pressed_28 = 2131165451;

	public static final int gt_solid_fa1e8c_pressed_37 = 2131165452;

	public static final int gt_solid_fa1e8c_pressed_44 = 2131165453;

	public static final int gt_solid_fa1e8c_pressed_45 = 2131165454;

	public static final int gt_solid_fa1e8c_pressed_50 = 2131165455;

	/**
	 * The rounded variant for suffix 24 follows the same four-part pattern as a separate block,
	 * 2131165456 to 2131165459, after all the non-rounded fa1e8c fields.
	 */
	public static final int gt_solid_fa1e8c_rounded_24_bg_selector = 2131165456;

	public static final int gt_solid_fa1e8c_rounded_normal_24 = 2131165457;

	public static final int gt_solid_fa1e8c_rounded_notclick_24 = 2131165458;

	public static final int gt_solid_fa1e8c_rounded_pressed_24 = 2131165459;

	public static final int gt_solid_fac905_50_bg_selector = 2131165460;

	public static final int gt_solid_fac905_normal_50 = 2131165461;

	public static final int gt_solid_fac905_notclick_50 = 2131165462;

	public static final int gt_solid_fac905_pressed_50 = 2131165463;

	/**
	 * gt_stroke_5a6066 has only the suffixes 24, 28 and 37. It lays out three selectors, then
	 * three normal, three notclick and three pressed fields, from 2131165464 to 2131165475.
	 */
	public static final int gt_stroke_5a6066_24_bg_selector = 2131165464;

	public static final int gt_stroke_5a6066_28_bg_selector = 2131165465;

	public static final int gt_stroke_5a6066_37_bg_selector = 2131165466;

	public static final int gt_stroke_5a6066_normal_24 = 2131165467;

	public static final int gt_stroke_5a6066_normal_28 = 2131165468;

	public static final int gt_stroke_5a6066_normal_37 = 2131165469;

	public static final int gt_stroke_5a6066_notclick_24 = 2131165470;

	public static final int gt_stroke_5a6066_notclick_28 = 2131165471;

	public static final int gt_stroke_5a6066_notclick_37 = 2131165472;

	public static final int gt_stroke_5a6066_pressed_24 = 2131165473;

	public static final int gt_stroke_5a6066_pressed_28 = 2131165474;

	public static final int gt_stroke_5a6066_pressed_37 = 2131165475;

	public static final int gt_stroke_5a6066_rounded_24_bg_selector = 2131165476;

	public static final int gt_stroke_5a6066_rounded_normal_24 = 2131165477;

	public static final int gt_stroke_5a6066_rounded_notclick_24 = 2131165478;

	public static final int gt_stroke_5a6066_rounded_pressed_24 = 2131165479;

	/**
	 * gt_stroke_fa1e8c repeats the layout with suffixes 24 and 28, followed by a rounded 24 block,
	 * filling 2131165480 to 2131165491 with no gaps.
	 */
	public static final int gt_stroke_fa1e8c_24_bg_selector = 2131165480;

	public static final int gt_stroke_fa1e8c_28_bg_selector = 2131165481;

	public static final int gt_stroke_fa1e8c_normal_24 = 2131165482;

	public static final int gt_stroke_fa1e8c_normal_28 = 2131165483;

	public static final int gt_stroke_fa1e8c_notclick_24 = 2131165484;

	public static final int gt_stroke_fa1e8c_notclick_28 = 2131165485;

	public static final int gt_stroke_fa1e8c_pressed_24 = 2131165486;

	public static final int gt_stroke_fa1e8c_pressed_28 = 2131165487;

	public static final int gt_stroke_fa1e8c_rounded_24_bg_selector = 2131165488;

	public static final int gt_stroke_fa1e8c_rounded_normal_24 = 2131165489;

	public static final int gt_stroke_fa1e8c_rounded_notclick_24 = 2131165490;

	public static final int gt_stroke_fa1e8c_rounded_pressed_24 = 2131165491;

	public static final int gtheme_gray_corners_bg = 2131165492;

	/**
	 * The four numbered gtheme_loading_ fields hold consecutive values 2131165493 to 2131165496.
	 * The numeric suffixes match the order of their values here, but nothing in this class relies
	 * on that.
	 */
	public static final int gtheme_loading_01 = 2131165493;

	public static final int gtheme_loading_02 = 2131165494;

	public static final int gtheme_loading_03 = 2131165495;

	public static final int gtheme_loading_04 = 2131165496;

	public static final int gtheme_loading_animation = 2131165497;

	public static final int gtheme_loading_bg = 2131165498;

	public static final int gtheme_loading_header = 2131165499;

	public static final int gtheme_loading_header_first = 2131165500;

	public static final int gtheme_loading_progress_shape = 2131165501;

	public static final int gtheme_loading_small = 2131165502;

	public static final int home_focus_indicator_nomal_circle_shape = 2131165503;

	public static final int home_focus_indicator_select_circle_shape = 2131165504;

	/**
	 * 图标
	 */
	public static final int ic_launcher = 2131165509;

	public static final int ic_more = 2131165510;

	/**
	 * ic_more is 2131165510 and this field is 2131165514, so three numbers are skipped.
	 */
	public static final int ic_no_network_top = 2131165514;

	/**
	 * This value, 2131165524, is ten above ic_no_network_top (2131165514), so nine numbers between
	 * them have no field in this class.
	 */
	public static final int ico = 2131165524;

	public static final int icon_circle_normal = 2131165525;

	public static final int icon_circle_select = 2131165526;

	/**
	 * icon_circle_select is 2131165526 and this field is 2131165533, leaving six unused numbers
	 * between them.
	 */
	public static final int icon_login_card_dazhong = 2131165533;

	public static final int icon_login_card_gome = 2131165534;

	public static final int icon_login_card_yolo = 2131165535;

	public static final int icon_login_eye_closed = 2131165536;

	public static final int icon_login_eye_open = 2131165537;

	public static final int icon_login_logo = 2131165538;

	/**
	 * 通知
	 */
	public static final int icon_notification_normal = 2131165549;

	public static final int icon_notification_transparent = 2131165550;

	public static final int icon_select_help = 2131165551;

	public static final int icon_title_guanbi_gray = 2131165553;

	public static final int icon_yuan_gray_verify = 2131165554;

	public static final int icon_yuan_green_verify = 2131165555;

	/**
	 * line_cu is 2131165565, and the next three fields are blank finals set to 2131165570 to
	 * 2131165572, so 2131165566 to 2131165569 have no field here.
	 */
	public static final int line_cu = 2131165565;

	/**
	 * Blank final assigned 2131165570 in the static block. It can't be used where Java needs a
	 * constant expression, for example case login_button_disable: inside a switch.
	 */
	public static final int login_button_disable;

	/**
	 * Blank final given 2131165571 in the static block, one above login_button_disable.
	 */
	public static final int login_button_normal;

	/**
	 * Blank final given 2131165572 in the static block; the literal field after it,
	 * login_checkbox_bg_choose_normal, is 2131165573, so the run stays continuous.
	 */
	public static final int login_button_pressed;

	/**
	 * The _v3 fields sit right after their plain counterparts, for example 2131165573 and
	 * 2131165574, because the names sort that way.
	 */
	public static final int login_checkbox_bg_choose_normal = 2131165573;

	public static final int login_checkbox_bg_choose_normal_v3 = 2131165574;

	public static final int login_checkbox_bg_choose_press = 2131165575;

	public static final int login_checkbox_bg_choose_press_v3 = 2131165576;

	public static final int login_checkbox_bg_selector = 2131165577;

	public static final int login_checkbox_bg_selector_v3 = 2131165578;

	public static final int login_choice_radio_button_check = 2131165579;

	public static final int login_choice_radio_button_normal = 2131165580;

	public static final int login_choice_radiobutton_bg_selector = 2131165581;

	public static final int login_guanbi = 2131165583;

	public static final int login_icon_iphone = 2131165584;

	public static final int login_icon_member = 2131165585;

	public static final int login_icon_more = 2131165586;

	public static final int login_icon_msg_code = 2131165587;

	public static final int login_icon_picture = 2131165588;

	public static final int login_icon_pwd = 2131165589;

	public static final int login_icon_recommend_code = 2131165590;

	public static final int login_icon_reset_success = 2131165591;

	public static final int login_input_bg = 2131165592;

	public static final int login_input_bg_selector = 2131165593;

	public static final int login_register_password_show_hide_selector = 2131165594;

	public static final int login_register_recommend_hide = 2131165595;

	public static final int login_register_recommend_show = 2131165596;

	public static final int login_shangchuantouxiang_icon = 2131165597;

	public static final int login_third_item_zhezhao_normal = 2131165598;

	public static final int login_third_item_zhezhao_press = 2131165599;

	public static final int login_third_item_zhezhao_selector = 2131165600;

	public static final int login_thrid_bg_corners = 2131165601;

	public static final int login_tip_dialog_bg = 2131165602;

	public static final int login_username_input_normal = 2131165603;

	public static final int login_username_input_pressed = 2131165604;

	/**
	 * The name is used as written; its value, 2131165605, follows login_username_input_pressed
	 * (2131165604) with no gap.
	 */
	public static final int map_hear = 2131165605;

	public static final int map_near_back_bottom = 2131165606;

	public static final int map_near_gome_icon = 2131165607;

	public static final int map_near_infowindow_arrow = 2131165608;

	public static final int member_login_selector = 2131165609;

	/**
	 * 背景
	 */
	public static final int more_item_color_bg_normal = 2131165610;

	public static final int more_item_color_bg_press = 2131165611;

	public static final int more_item_color_bg_selector = 2131165612;

	public static final int more_item_last_normal = 2131165613;

	public static final int more_item_single_normal = 2131165614;

	/**
	 * more_item_single_normal is 2131165614 and this field is 2131165617, so two numbers are
	 * skipped.
	 */
	public static final int mygome_arrow = 2131165617;

	public static final int mygome_service_agree_wenhao = 2131165618;

	public static final int mygome_update_login_yes = 2131165619;

	public static final int notification_action_background = 2131165621;

	/**
	 * 通知栏背景
	 */
	public static final int notification_bg = 2131165622;

	public static final int notification_bg_low = 2131165623;

	public static final int notification_bg_low_normal = 2131165624;

	public static final int notification_bg_low_pressed = 2131165625;

	public static final int notification_bg_normal = 2131165626;

	public static final int notification_bg_normal_pressed = 2131165627;

	public static final int notification_icon_background = 2131165628;

	public static final int notification_template_icon_bg = 2131165629;

	public static final int notification_template_icon_low_bg = 2131165630;

	public static final int notification_tile_bg = 2131165631;

	public static final int notify_panel_notification_icon_bg = 2131165632;

	public static final int np_numberpicker_selection_divider = 2131165633;

	/**
	 * np_numberpicker_selection_divider is 2131165633 and this field is 2131165635, so 2131165634
	 * has no field in this class.
	 */
	public static final int order_success_duigou = 2131165635;

	public static final int other_prom = 2131165637;

	public static final int other_type_login_background = 2131165638;

	public static final int pageindicator_nomal_circle_shape = 2131165639;

	public static final int pageindicator_select_circle_shape = 2131165640;

	public static final int plus_gome_popwindow_shape = 2131165641;

	public static final int plus_more_item_color_bg_normal = 2131165642;

	public static final int plus_more_item_color_bg_press = 2131165643;

	public static final int popmenu_bg_left = 2131165644;

	public static final int popmenu_bg_left_down = 2131165645;

	public static final int popmenu_bg_right = 2131165646;

	public static final int popmenu_bg_right_down = 2131165647;

	public static final int popmenu_dianpu = 2131165648;

	public static final int popmenu_fahuati = 2131165649;

	public static final int popmenu_fenlei = 2131165650;

	/**
	 * 分享
	 */
	public static final int popmenu_fenxiang = 2131165651;

	public static final int popmenu_gouwuche = 2131165652;

	public static final int popmenu_item_first_bg = 2131165653;

	public static final int popmenu_item_last_bg = 2131165654;

	public static final int popmenu_item_selected_middle = 2131165655;

	public static final int popmenu_item_selector_first = 2131165656;

	public static final int popmenu_item_selector_last = 2131165657;

	public static final int popmenu_item_selector_middle = 2131165658;

	public static final int popmenu_item_selector_single = 2131165659;

	public static final int popmenu_item_selector_single_bg = 2131165660;

	public static final int popmenu_jianquanzi = 2131165661;

	public static final int popmenu_listview_icon_divider = 2131165662;

	public static final int popmenu_listview_noicon_divider = 2131165663;

	public static final int popmenu_meimeibang = 2131165664;

	public static final int popmenu_meixin = 2131165665;

	public static final int popmenu_pengyouquan = 2131165666;

	public static final int popmenu_quanzi = 2131165667;

	public static final int popmenu_red_dot_bg = 2131165668;

	public static final int popmenu_red_dot_no_number_bg = 2131165669;

	public static final int popmenu_red_dot_single_number_bg = 2131165670;

	public static final int popmenu_red_dot_three_number_bg = 2131165671;

	public static final int popmenu_red_dot_two_number_bg = 2131165672;

	public static final int popmenu_saoyisao = 2131165673;

	public static final int popmenu_shaishangpin = 2131165674;

	public static final int popmenu_shangcheng = 2131165675;

	public static final int popmenu_shangjia = 2131165676;

	public static final int popmenu_shangpin = 2131165677;

	public static final int popmenu_tianjiahaoyou = 2131165678;

	public static final int popmenu_tijiashangpin = 2131165679;

	public static final int popmenu_wode = 2131165680;

	public static final int popmenu_xiajia = 2131165681;

	/**
	 * popmeun_ sorts after popmenu_ because "n" comes before "u", so this field follows
	 * popmenu_xiajia at 2131165681 with 2131165682. The spelling is kept as it stands.
	 */
	public static final int popmeun_bg_left = 2131165682;

	/**
	 * popmeun_bg_left is 2131165682 and this field is 2131165684, so 2131165683 is skipped.
	 */
	public static final int product_baoshui = 2131165684;

	public static final int product_discount_icon = 2131165685;

	public static final int product_down_icon = 2131165686;

	public static final int product_energy_sub_icon = 2131165687;

	public static final int product_gift_icon = 2131165688;

	public static final int product_prom_change_buy = 2131165689;

	public static final int product_red_coupon_icon = 2131165690;

	public static final int progress = 2131165691;

	public static final int progress_circular_ic = 2131165692;

	public static final int progress_draw = 2131165693;

	public static final int progress_loading_image_01 = 2131165694;

	public static final int progressdialog_popwindow_shape = 2131165695;

	public static final int progressdialog_update_notification_progressbar_drawable = 2131165696;

	public static final int promtion_default_img = 2131165697;

	public static final int public_appraise_deleted = 2131165698;

	public static final int rating_bar_drawable = 2131165699;

	public static final int rating_bar_normal = 2131165700;

	public static final int rating_bar_selected = 2131165701;

	/**
	 * rating_bar_selected is 2131165701 and this field is 2131165704, so two numbers are skipped.
	 */
	public static final int registcheckclose = 2131165704;

	public static final int registcheckopen = 2131165705;

	public static final int remind_close = 2131165706;

	public static final int retry_btn_default = 2131165707;

	public static final int retry_btn_press = 2131165708;

	public static final int retry_btn_selector = 2131165709;

	public static final int scrollbar = 2131165710;

	public static final int search_button_text_selector = 2131165711;

	public static final int selector_dialog_bottom = 2131165713;

	public static final int selector_dialog_btn_left = 2131165714;

	public static final int selector_dialog_btn_right = 2131165715;

	public static final int selector_gomeplus_searchar_popup = 2131165716;

	public static final int selector_gomeplus_searchar_popupfooter = 2131165717;

	public static final int selector_gomeplus_searchar_popupheader = 2131165718;

	public static final int selector_gomeplus_searchar_popupmiddle = 2131165719;

	public static final int selector_normal_pressed = 2131165720;

	public static final int shape_dialog_top = 2131165721;

	public static final int sheetdialog_bottom = 2131165722;

	public static final int sheetdialog_mid = 2131165723;

	public static final int sheetdialog_single = 2131165724;

	public static final int sheetdialog_top = 2131165725;

	public static final int shopping_btn_corner_red_normal = 2131165726;

	public static final int shopping_btn_corner_red_selector = 2131165727;

	public static final int spinner_black = 2131165728;

	public static final int spinner_default_holo_dark_am = 2131165729;

	public static final int spinner_default_holo_light_am = 2131165730;

	/**
	 * spinner_default_holo_light_am is 2131165730 and this field is 2131165732, so 2131165731 has
	 * no field here.
	 */
	public static final int store_login_mobile = 2131165732;

	public static final int store_login_pwd = 2131165733;

	public static final int tab_selected_holo = 2131165735;

	public static final int tab_unselected_holo = 2131165736;

	public static final int tap_no_lines = 2131165738;

	public static final int third_login_load_icon = 2131165740;

	public static final int title_bar_add = 2131165741;

	public static final int title_bar_btn_bg_new_selector = 2131165742;

	public static final int title_bar_close = 2131165743;

	public static final int title_bar_close_small = 2131165744;

	public static final int title_bar_left_back = 2131165745;

	public static final int title_bar_left_back_white = 2131165746;

	public static final int title_bar_notice = 2131165747;

	public static final int title_bar_search = 2131165748;

	public static final int title_search = 2131165749;

	public static final int title_searchar_delete = 2131165750;

	public static final int title_searchar_shape = 2131165751;

	public static final int titlebar_round_corner_shape = 2131165752;

	public static final int tooltip_frame_dark = 2131165753;

	public static final int tooltip_frame_light = 2131165754;

	public static final int topbar_leftdrawable = 2131165755;

	public static final int tv_num_focus = 2131165756;

	public static final int tv_num_unfocus = 2131165757;

	public static final int umcsdk_login_btn_bg = 2131165758;

	public static final int umcsdk_return_bg = 2131165759;

	public static final int umcsdk_uncheck_image = 2131165760;

	/**
	 * umcsdk_uncheck_image is 2131165760 and this field is 2131165762, so 2131165761 is skipped.
	 */
	public static final int upgrade_pwd_remind = 2131165762;

	/**
	 * This value, 2131165769, is seven above upgrade_pwd_remind (2131165762), so six numbers
	 * between them have no field.
	 */
	public static final int usecourse_indicator_nomal_circle_shape = 2131165769;

	public static final int usecourse_indicator_select_circle_shape = 2131165770;

	public static final int user_home_page_layout_selector = 2131165771;

	public static final int user_home_page_layout_transparent_selector = 2131165772;

	public static final int verification_edit_cursor = 2131165773;

	public static final int verification_edit_line_back = 2131165774;

	public static final int verification_msg_time_selector = 2131165775;

	public static final int verification_problem_icon = 2131165776;

	public static final int verification_tips = 2131165777;

	/**
	 * The wap_ fields fill 2131165778 to 2131165797 in one unbroken run, with dark before light in
	 * each pair, for example 2131165786 and 2131165787.
	 */
	public static final int wap_bg_actionsheet_single = 2131165778;

	public static final int wap_circle_tab_add_tip_dark = 2131165779;

	public static final int wap_circle_tab_add_tip_light = 2131165780;

	public static final int wap_progressbar_drawable = 2131165781;

	public static final int wap_sheetdialog_bottom = 2131165782;

	public static final int wap_sheetdialog_mid = 2131165783;

	public static final int wap_sheetdialog_single = 2131165784;

	public static final int wap_sheetdialog_top = 2131165785;

	public static final int wap_title_bar_icon_back_dark = 2131165786;

	public static final int wap_title_bar_icon_back_light = 2131165787;

	public static final int wap_title_bar_icon_close_dark = 2131165788;

	public static final int wap_title_bar_icon_close_light = 2131165789;

	public static final int wap_title_bar_icon_more_dark = 2131165790;

	public static final int wap_title_bar_icon_more_light = 2131165791;

	public static final int wap_title_item_pop_bg_dark = 2131165792;

	public static final int wap_title_item_pop_bg_light = 2131165793;

	public static final int wap_title_load_icon = 2131165794;

	public static final int wap_title_pop_arrow_bg_dark = 2131165795;

	public static final int wap_title_pop_arrow_bg_light = 2131165796;

	public static final int webview_progressbar_drawable = 2131165797;

	public static final int weibosdk_common_shadow_top = 2131165798;

	public static final int weibosdk_empty_failed = 2131165799;

	/**
	 * weibosdk_empty_failed is 2131165799 and this field is 2131165801, so 2131165800 is skipped.
	 */
	public static final int widget_black_background = 2131165801;

	public static final int widget_gray_radius = 2131165802;

	/**
	 * 无banner
	 */
	public static final int widget_no_banner = 2131165803;

	public static final int widget_toastcustom_bg = 2131165804;

	/**
	 * The last and largest literal in the class, 2131165805. A field added after it in name order
	 * would need a larger number to keep values rising down the file.
	 */
	public static final int widget_white_radius = 2131165805;

	static {
		// Each of the eight blank finals declared above must be assigned exactly once here.
		// Leaving one out, or assigning one twice, fails to compile. The order of these
		// assignments is free, since none of them reads another. The block runs once, on first use
		// of a field that is not a constant variable.
		login_button_normal = 2131165571;
		// login_button_pressed becomes 2131165572, completing the login_button_ run of 2131165570
		// to 2131165572 just below login_checkbox_bg_choose_normal (2131165573).
		login_button_pressed = 2131165572;
		// checkbox_unselected becomes 2131165328, one below choice_radio_button_down (2131165329),
		// so the checkbox_ values run 2131165326, 2131165327, 2131165328 without a gap.
		checkbox_unselected = 2131165328;
		// checkbox_selected becomes 2131165326, one above checkbox_bg_register_selector
		// (2131165325).
		checkbox_selected = 2131165326;
		// getcode_button_pressed becomes 2131165392, the top of the 2131165390 to 2131165392 run
		// between g_progress_select (2131165388) and gome_login_password_checked (2131165394).
		getcode_button_pressed = 2131165392;
		getcode_button_normal = 2131165391;
		// login_button_disable becomes 2131165570, the lowest of the three login_button_ values,
		// matching its first place among them in name order.
		login_button_disable = 2131165570;
		// getcode_button_disable becomes 2131165390, two above g_progress_select, so 2131165389
		// remains without a field in this class.
		getcode_button_disable = 2131165390;
	}
}
