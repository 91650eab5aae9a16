/*
 * Holds int constants with view-style names, listed in ascending value order from 2131296286 to
 * 2131298617. Most fields are compile-time constants that javac copies into every reader. Seven
 * are blank finals given values in the static block, so they are read from this class at run time
 * and initialize it on first access. Values run consecutively in short stretches with gaps between
 * them, so no value can be derived from a neighbour without checking.
 */
package app.resources;

public final class ViewIds {
    public static final int accessibility_action_clickable_span = 2131296286;

    /**
     * The 32 custom action fields are numbered in string order of their names, not numeric order:
     * _0, _1, _10 through _19, _2, _20 and so on. The value for action n is therefore not action_0
     * plus n. For example, accessibility_custom_action_2 is 2131296299, twelve above
     * accessibility_custom_action_0 at 2131296287, and _9 ends the run at 2131296318.
     */
    public static final int accessibility_custom_action_0 = 2131296287;

    public static final int accessibility_custom_action_1 = 2131296288;

    public static final int accessibility_custom_action_10 = 2131296289;

    public static final int accessibility_custom_action_11 = 2131296290;

    public static final int accessibility_custom_action_12 = 2131296291;

    public static final int accessibility_custom_action_13 = 2131296292;

    public static final int accessibility_custom_action_14 = 2131296293;

    public static final int accessibility_custom_action_15 = 2131296294;

    public static final int accessibility_custom_action_16 = 2131296295;

    public static final int accessibility_custom_action_17 = 2131296296;

    public static final int accessibility_custom_action_18 = 2131296297;

    public static final int accessibility_custom_action_19 = 2131296298;

    public static final int accessibility_custom_action_2 = 2131296299;

    public static final int accessibility_custom_action_20 = 2131296300;

    public static final int accessibility_custom_action_21 = 2131296301;

    public static final int accessibility_custom_action_22 = 2131296302;

    public static final int accessibility_custom_action_23 = 2131296303;

    public static final int accessibility_custom_action_24 = 2131296304;

    public static final int accessibility_custom_action_25 = 2131296305;

    public static final int accessibility_custom_action_26 = 2131296306;

    public static final int accessibility_custom_action_27 = 2131296307;

    public static final int accessibility_custom_action_28 = 2131296308;

    public static final int accessibility_custom_action_29 = 2131296309;

    public static final int accessibility_custom_action_3 = 2131296310;

    public static final int accessibility_custom_action_30 = 2131296311;

    public static final int accessibility_custom_action_31 = 2131296312;

    public static final int accessibility_custom_action_4 = 2131296313;

    public static final int accessibility_custom_action_5 = 2131296314;

    public static final int accessibility_custom_action_6 = 2131296315;

    public static final int accessibility_custom_action_7 = 2131296316;

    public static final int accessibility_custom_action_8 = 2131296317;

    public static final int accessibility_custom_action_9 = 2131296318;

    /**
     * The values jump by thirteen from 2131296318 to action_bar at 2131296331. The action_ run
     * then climbs by one through action_image at 2131296341, skips one value, and continues to
     * actions at 2131296349.
     */
    public static final int action_bar = 2131296331;

    public static final int action_bar_activity_content = 2131296332;

    public static final int action_bar_container = 2131296333;

    public static final int action_bar_root = 2131296334;

    public static final int action_bar_spinner = 2131296335;

    public static final int action_bar_subtitle = 2131296336;

    public static final int action_bar_title = 2131296337;

    public static final int action_container = 2131296338;

    public static final int action_context_bar = 2131296339;

    public static final int action_divider = 2131296340;

    public static final int action_image = 2131296341;

    public static final int action_menu_divider = 2131296343;

    public static final int action_menu_presenter = 2131296344;

    public static final int action_mode_bar = 2131296345;

    public static final int action_mode_bar_stub = 2131296346;

    public static final int action_mode_close_button = 2131296347;

    public static final int action_text = 2131296348;

    public static final int actions = 2131296349;

    public static final int activity_chooser_view_content = 2131296359;

    public static final int add = 2131296361;

    public static final int alertTitle = 2131296383;

    public static final int async = 2131296448;

    public static final int blocking = 2131296490;

    public static final int buttonPanel = 2131296545;

    /**
     * The static block sets this blank final to 2131296564, which keeps it between buttonPanel and
     * checkbox in value order. Like the other six blank finals here, it cannot be used as a switch
     * case label.
     */
    public static final int cancel_button;

    public static final int checkbox = 2131296620;

    public static final int checked = 2131296622;

    public static final int chronometer = 2131296633;

    public static final int container = 2131296674;

    public static final int content = 2131296675;

    public static final int contentPanel = 2131296677;

    public static final int custom = 2131296703;

    public static final int customPanel = 2131296704;

    public static final int decor_content_parent = 2131296744;

    public static final int default_activity_button = 2131296745;

    public static final int dialog_button = 2131296772;

    public static final int edit_query = 2131296822;

    public static final int expand_activities_button = 2131296884;

    public static final int expanded_menu = 2131296886;

    /**
     * footer, footer_shadow, footer_warning_message and forever form a consecutive run from
     * 2131296914 to 2131296917, although two of the four are blank finals and two are constants.
     */
    public static final int footer;

    public static final int footer_shadow = 2131296915;

    public static final int footer_warning_message;

    public static final int forever = 2131296917;

    public static final int fragment_container_view_tag = 2131296918;

    public static final int group_divider = 2131296951;

    /**
     * header and header_title are blank finals, while header_shadow between them is a constant.
     * Their values, 2131296955, 2131296962 and 2131296963, keep the three in name order.
     */
    public static final int header;

    public static final int header_shadow = 2131296962;

    public static final int header_title;

    public static final int home = 2131296967;

    public static final int icon = 2131296982;

    public static final int icon_group = 2131296984;

    public static final int image = 2131296990;

    public static final int info = 2131297088;

    public static final int italic = 2131297103;

    public static final int line1 = 2131297165;

    public static final int line3 = 2131297166;

    /**
     * listMode at 2131297194 comes before list_item at 2131297197. The value order agrees with
     * character-code order, where uppercase M (77) is below underscore (95).
     */
    public static final int listMode = 2131297194;

    public static final int list_item = 2131297197;

    public static final int message = 2131297351;

    public static final int multiply = 2131297401;

    public static final int none = 2131297425;

    public static final int normal = 2131297426;

    public static final int notification_background = 2131297429;

    public static final int notification_main_column = 2131297430;

    public static final int notification_main_column_container = 2131297431;

    public static final int off = 2131297432;

    public static final int on = 2131297443;

    public static final int parentPanel = 2131297476;

    /**
     * The two fields here without a value are assigned 2131297509 and 2131297511 in the static
     * block. That places them between parentPanel at 2131297476 and progress_circular at
     * 2131297563.
     */
    public static final int payuwebpage;

    public static final int pbar;

    public static final int progress_circular = 2131297563;

    public static final int progress_horizontal = 2131297564;

    public static final int radio = 2131297589;

    public static final int right_icon = 2131297697;

    public static final int right_side = 2131297698;

    public static final int screen = 2131297797;

    public static final int scrollIndicatorDown = 2131297799;

    public static final int scrollIndicatorUp = 2131297800;

    public static final int scrollView = 2131297801;

    public static final int search_badge = 2131297812;

    public static final int search_bar = 2131297813;

    public static final int search_button = 2131297814;

    public static final int search_close_btn = 2131297815;

    public static final int search_edit_frame = 2131297816;

    public static final int search_go_btn = 2131297817;

    public static final int search_mag_icon = 2131297818;

    public static final int search_plate = 2131297819;

    public static final int search_src_text = 2131297820;

    public static final int search_voice_btn = 2131297821;

    public static final int select_dialog_listview = 2131297829;

    public static final int shortcut = 2131297861;

    public static final int spacer = 2131297885;

    public static final int special_effects_controller_view_tag = 2131297886;

    public static final int split_action_bar = 2131297903;

    public static final int src_atop = 2131297907;

    public static final int src_in = 2131297908;

    public static final int src_over = 2131297909;

    public static final int submenuarrow = 2131297933;

    public static final int submit_area = 2131297934;

    public static final int tabMode = 2131297963;

    /**
     * The thirteen tag_ fields are consecutive in name order, from 2131297968 to 2131297980.
     */
    public static final int tag_accessibility_actions = 2131297968;

    public static final int tag_accessibility_clickable_spans = 2131297969;

    public static final int tag_accessibility_heading = 2131297970;

    public static final int tag_accessibility_pane_title = 2131297971;

    public static final int tag_on_apply_window_listener = 2131297972;

    public static final int tag_on_receive_content_listener = 2131297973;

    public static final int tag_on_receive_content_mime_types = 2131297974;

    public static final int tag_screen_reader_focusable = 2131297975;

    public static final int tag_state_description = 2131297976;

    public static final int tag_transition_group = 2131297977;

    public static final int tag_unhandled_key_event_manager = 2131297978;

    public static final int tag_unhandled_key_listeners = 2131297979;

    public static final int tag_window_insets_animation_callback = 2131297980;

    public static final int text = 2131297991;

    public static final int text2 = 2131297993;

    public static final int textSpacerNoButtons = 2131298026;

    public static final int textSpacerNoTitle = 2131298027;

    public static final int time = 2131298231;

    /**
     * Same name as StringIds.title but a different value: 2131298236 here against 2131821670
     * there. An unqualified title resolves by import, so the class matters.
     */
    public static final int title = 2131298236;

    public static final int titleDividerNoCustom = 2131298238;

    public static final int title_template = 2131298243;

    public static final int topPanel = 2131298251;

    public static final int unchecked = 2131298519;

    public static final int uniform = 2131298520;

    public static final int up = 2131298522;

    /**
     * The four view_tree_ fields run consecutively from 2131298565 to 2131298568.
     */
    public static final int view_tree_lifecycle_owner = 2131298565;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131298566;

    public static final int view_tree_saved_state_registry_owner = 2131298567;

    public static final int view_tree_view_model_store_owner = 2131298568;

    public static final int visible_removing_fragment_view_tag = 2131298575;

    public static final int wedDiv = 2131298602;

    /**
     * The last field holds the highest value in this class, 2131298617.
     */
    public static final int wrap_content = 2131298617;

    static {
        // Each of the seven blank finals gets its only assignment here, once, when the class is
        // first initialized. javac rejects removing any of these lines or assigning a field twice.
        cancel_button = 2131296564;
        footer = 2131296914;
        footer_warning_message = 2131296916;
        header = 2131296955;
        header_title = 2131296963;
        payuwebpage = 2131297509;
        pbar = 2131297511;
    }
}
