/*
 * Holds int constants with string-style names, listed in ascending value order from 2131820547 to
 * 2131821754. SplitPaymentManager reads one of them through Activity.getString. Names are case
 * sensitive, so RESULT, Result and result are three separate fields holding 2131820550, 2131820551
 * and 2131821498. title here is unrelated to ViewIds.title.
 */
package app.resources;

public final class StringIds {
    /**
     * Failure and Success, at 2131820547 and 2131820555, are separate from payment_failure and
     * payment_success, and from the lowercase failure_case_error and success_case_error.
     */
    public static final int Failure = 2131820547;

    public static final int RESULT = 2131820550;

    /**
     * Result, quaveria_sdk_loading, failure_case_error, pay_url, result, success_case_error and
     * utf8 are blank finals assigned in the static block below.
     */
    public static final int Result;

    public static final int STATUS = 2131820553;

    public static final int Success = 2131820555;

    public static final int abc_action_bar_home_description = 2131820562;

    public static final int abc_action_bar_up_description = 2131820563;

    public static final int abc_action_menu_overflow_description = 2131820564;

    public static final int abc_action_mode_done = 2131820565;

    public static final int abc_activity_chooser_view_see_all = 2131820566;

    public static final int abc_activitychooserview_choose_application = 2131820567;

    public static final int abc_capital_off = 2131820568;

    public static final int abc_capital_on = 2131820569;

    public static final int abc_menu_alt_shortcut_label = 2131820570;

    public static final int abc_menu_ctrl_shortcut_label = 2131820571;

    public static final int abc_menu_delete_shortcut_label = 2131820572;

    public static final int abc_menu_enter_shortcut_label = 2131820573;

    public static final int abc_menu_function_shortcut_label = 2131820574;

    public static final int abc_menu_meta_shortcut_label = 2131820575;

    public static final int abc_menu_shift_shortcut_label = 2131820576;

    public static final int abc_menu_space_shortcut_label = 2131820577;

    public static final int abc_menu_sym_shortcut_label = 2131820578;

    public static final int abc_prepend_shortcut_label = 2131820579;

    public static final int abc_search_hint = 2131820580;

    public static final int abc_searchview_description_clear = 2131820581;

    public static final int abc_searchview_description_query = 2131820582;

    public static final int abc_searchview_description_search = 2131820583;

    public static final int abc_searchview_description_submit = 2131820584;

    public static final int abc_searchview_description_voice = 2131820585;

    public static final int abc_shareactionprovider_share_with = 2131820586;

    public static final int abc_shareactionprovider_share_with_application = 2131820587;

    public static final int abc_toolbar_collapse_description = 2131820588;

    public static final int app_name = 2131820637;

    /**
     * SplitPaymentManager passes this to Activity.getString for its progress dialog text, so it
     * must name a string resource. As a blank final, its value is fetched from this class at run
     * time rather than copied into the caller.
     */
    public static final int quaveria_sdk_loading;

    public static final int close = 2131820749;

    public static final int error = 2131820941;

    public static final int failure_case_error;

    public static final int pay_url;

    public static final int payment_failure = 2131821330;

    public static final int payment_success = 2131821334;

    public static final int result;

    public static final int search_menu_title = 2131821525;

    public static final int status_bar_notification_info_overflow = 2131821608;

    public static final int success_case_error;

    public static final int title = 2131821670;

    public static final int utf8;

    public static final int warning_message = 2131821754;

    static {
        Result = 2131820551;
        quaveria_sdk_loading = 2131820685;
        failure_case_error = 2131820956;
        pay_url = 2131821325;
        result = 2131821498;
        success_case_error = 2131821634;
        utf8 = 2131821740;
    }
}
