/*
 * Holds int constants with drawable-style names, listed in ascending value order from 2131165279
 * to 2131165937, a range that the StringIds and ViewIds values do not overlap. Every field except
 * app_icon is a compile-time constant, and javac copies its value into each class that reads it,
 * so a changed value here reaches already compiled readers only after they are recompiled.
 * app_icon is a blank final set in the static block, so it is read from this class at run time,
 * and its first read initializes the class.
 */
package app.resources;

public final class DrawableIds {
    /**
     * The 79 fields from here through abc_vector_test take consecutive values in name order, so
     * each one equals 2131165279 plus its zero-based position in the run. For example,
     * abc_vector_test at position 78 is 2131165357.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165279;

    public static final int abc_action_bar_item_background_material = 2131165280;

    public static final int abc_btn_borderless_material = 2131165281;

    public static final int abc_btn_check_material = 2131165282;

    public static final int abc_btn_check_material_anim = 2131165283;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165284;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165285;

    public static final int abc_btn_colored_material = 2131165286;

    public static final int abc_btn_default_mtrl_shape = 2131165287;

    public static final int abc_btn_radio_material = 2131165288;

    public static final int abc_btn_radio_material_anim = 2131165289;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165290;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165291;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165292;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165293;

    public static final int abc_cab_background_internal_bg = 2131165294;

    public static final int abc_cab_background_top_material = 2131165295;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165296;

    public static final int abc_control_background_material = 2131165297;

    public static final int abc_dialog_material_background = 2131165298;

    public static final int abc_edit_text_material = 2131165299;

    /**
     * The abc_ic_ fields from here through abc_ic_voice_search_api_material continue the run
     * unbroken, holding 2131165300 to 2131165312.
     */
    public static final int abc_ic_ab_back_material = 2131165300;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165301;

    public static final int abc_ic_clear_material = 2131165302;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165303;

    public static final int abc_ic_go_search_api_material = 2131165304;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165305;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165306;

    public static final int abc_ic_menu_overflow_material = 2131165307;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165308;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165309;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165310;

    public static final int abc_ic_search_api_material = 2131165311;

    public static final int abc_ic_voice_search_api_material = 2131165312;

    public static final int abc_item_background_holo_dark = 2131165313;

    public static final int abc_item_background_holo_light = 2131165314;

    public static final int abc_list_divider_material = 2131165315;

    public static final int abc_list_divider_mtrl_alpha = 2131165316;

    public static final int abc_list_focused_holo = 2131165317;

    public static final int abc_list_longpressed_holo = 2131165318;

    public static final int abc_list_pressed_holo_dark = 2131165319;

    public static final int abc_list_pressed_holo_light = 2131165320;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165321;

    public static final int abc_list_selector_background_transition_holo_light = 2131165322;

    public static final int abc_list_selector_disabled_holo_dark = 2131165323;

    public static final int abc_list_selector_disabled_holo_light = 2131165324;

    public static final int abc_list_selector_holo_dark = 2131165325;

    public static final int abc_list_selector_holo_light = 2131165326;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165327;

    public static final int abc_popup_background_mtrl_mult = 2131165328;

    public static final int abc_ratingbar_indicator_material = 2131165329;

    public static final int abc_ratingbar_material = 2131165330;

    public static final int abc_ratingbar_small_material = 2131165331;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165332;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165333;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165334;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165335;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165336;

    /**
     * The three abc_seekbar_ fields hold 2131165337 to 2131165339 in name order: thumb, then tick
     * mark, then track.
     */
    public static final int abc_seekbar_thumb_material = 2131165337;

    public static final int abc_seekbar_tick_mark_material = 2131165338;

    public static final int abc_seekbar_track_material = 2131165339;

    public static final int abc_spinner_mtrl_am_alpha = 2131165340;

    public static final int abc_spinner_textfield_background_material = 2131165341;

    public static final int abc_star_black_48dp = 2131165342;

    public static final int abc_star_half_black_48dp = 2131165343;

    public static final int abc_switch_thumb_material = 2131165344;

    public static final int abc_switch_track_mtrl_alpha = 2131165345;

    public static final int abc_tab_indicator_material = 2131165346;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165347;

    public static final int abc_text_cursor_material = 2131165348;

    public static final int abc_text_select_handle_left_mtrl = 2131165349;

    public static final int abc_text_select_handle_middle_mtrl = 2131165350;

    public static final int abc_text_select_handle_right_mtrl = 2131165351;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165352;

    public static final int abc_textfield_default_mtrl_alpha = 2131165353;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165354;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165355;

    public static final int abc_textfield_search_material = 2131165356;

    public static final int abc_vector_test = 2131165357;

    /**
     * The static block gives this field 2131165372, which places it in the gap between
     * abc_vector_test and btn_checkbox_checked_mtrl. It is not a constant expression, so it cannot
     * be a switch case label or an annotation value, unlike every other field in this class.
     */
    public static final int app_icon;

    /**
     * The eight btn_ fields run consecutively from 2131165415 to 2131165422 in name order, with
     * the checkbox fields before the radio ones.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165415;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165416;

    public static final int btn_checkbox_unchecked_mtrl = 2131165417;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165418;

    public static final int btn_radio_off_mtrl = 2131165419;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165420;

    public static final int btn_radio_on_mtrl = 2131165421;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165422;

    /**
     * A jump of 389 from 2131165422 starts the twelve consecutive notification fields, which end
     * at notify_panel_notification_icon_bg with 2131165822.
     */
    public static final int notification_action_background = 2131165811;

    public static final int notification_bg = 2131165812;

    public static final int notification_bg_low = 2131165813;

    public static final int notification_bg_low_normal = 2131165814;

    public static final int notification_bg_low_pressed = 2131165815;

    public static final int notification_bg_normal = 2131165816;

    public static final int notification_bg_normal_pressed = 2131165817;

    public static final int notification_icon_background = 2131165818;

    public static final int notification_template_icon_bg = 2131165819;

    public static final int notification_template_icon_low_bg = 2131165820;

    public static final int notification_tile_bg = 2131165821;

    public static final int notify_panel_notification_icon_bg = 2131165822;

    /**
     * The last three values are not consecutive: 2131165933, then 2131165936 and 2131165937. A
     * value here cannot be found by counting from a neighbour.
     */
    public static final int test_level_drawable = 2131165933;

    /**
     * tooltip_frame_dark and tooltip_frame_light differ by exactly one, with dark first, matching
     * name order.
     */
    public static final int tooltip_frame_dark = 2131165936;

    public static final int tooltip_frame_light = 2131165937;

    static {
        // Runs once, when the class is first initialized. javac requires exactly one assignment to
        // app_icon, so removing this line or adding a second assignment fails to compile.
        app_icon = 2131165372;
    }
}
