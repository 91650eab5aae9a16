/*
 * Shows the outcome of a coin transfer from a JSON transaction detail, switching between a success
 * layout and a failure layout in one view. newInstance stores the JSON as a string along with a
 * phone value, and onCreate parses it back. onViewCreated then creates helpers, sets text weights
 * and fills the screen with showResult, but only when parsing produced an object. On success it
 * also writes the new available coin count into the stored session details. Both outcomes log a
 * screen view and two tracking events. The hardware back key, the back button and the close button
 * all go back through the activity.
 */
package app.sendcoins;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.FragmentSendCoinResultBinding;

import app.session.SessionPreferences;

import toolbar.ToolbarHost;

import app.analytics4.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCoinResultFragment extends Fragment {

    private FragmentSendCoinResultBinding binding;

    private Typeface displayBoldFont;
    private Typeface displayMediumFont;
    private Typeface displayRegularFont;
    private Typeface textRegularFont;
    private Typeface textSemiboldFont;

    /**
     * Stays null when there are no arguments or the JSON fails to parse; in that case
     * onViewCreated skips all helper setup and display.
     */
    private JSONObject transactionDetail;
    /**
     * Replaced in onCreate by the "phone" argument, which can be null if that key is absent.
     */
    String phone = "";
    private AnalyticsTracker analytics;
    private SessionPreferences sessionManager;

    /**
     * Delegates to the activity, so the key handler and both buttons all leave the screen in the
     * same way.
     */
    private void goBack() { requireActivity().onBackPressed(); }

    /**
     * Must run before showResult, which uses both analytics and sessionManager. The five typefaces
     * are loaded from assets each time the view is created.
     */
    private void initHelpers() {
        analytics = new AnalyticsTracker(requireActivity());
        sessionManager = new SessionPreferences(requireActivity());

        displayRegularFont = Typeface.createFromAsset(requireActivity().getAssets(),
                "sf_pro_fonts/SF_Pro_Display_Regular.ttf");
        displayBoldFont = Typeface.createFromAsset(requireActivity().getAssets(),
                "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
        displayMediumFont = Typeface.createFromAsset(requireActivity().getAssets(),
                "sf_pro_fonts/SF_Pro_DIsplay_Medium.ttf");
        textRegularFont = Typeface.createFromAsset(requireActivity().getAssets(),
                "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        textSemiboldFont = Typeface.createFromAsset(requireActivity().getAssets(),
                "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
    }

    /**
     * Only the release of the back key is consumed. A single press sends one ACTION_DOWN, which
     * returns false, and one ACTION_UP, so goBack runs once.
     */
    private boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            goBack();
            return true;
        }
        return false;
    }

    private void onBackButtonClicked(View view) {
        goBack();
    }

    private void onCloseClicked(View view) {
        goBack();
    }

    /**
     * The json argument must be non-null because toString is called on it. It travels as a string
     * in the arguments, which are kept across fragment recreation and parsed again in onCreate.
     */
    public static SendCoinResultFragment newInstance(JSONObject json, String phone) {
        SendCoinResultFragment fragment = new SendCoinResultFragment();

        Bundle args = new Bundle();
        args.putString("transaction_detail", json.toString());
        args.putString("phone", phone);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A "transactionStatus" of "1" (ignoring case) takes the success path, and any other value
     * takes the failure path. If that key is missing, the call throws to the outer catch, and
     * neither layout's visibility is changed here.
     */
    private void showResult() {
        try {
            if (transactionDetail.getString("transactionStatus").equalsIgnoreCase("1")) { // Success
                // The stored balance is overwritten only when "avlCoins" is present and non-empty
                // and session details exist. For example, an "avlCoins" of "120" saves "120" as
                // the customer's coin count.
                if (transactionDetail.has("avlCoins") &&
                        !TextUtils.isEmpty(transactionDetail.getString("avlCoins")) &&
                        (sessionManager.getQuanodexDetails() != null)) {
                    UserQuanodexDetails quanodexDetails = sessionManager.getQuanodexDetails();
                    quanodexDetails.setCustQuanodexCoins(transactionDetail.getString("avlCoins"));
                    sessionManager.saveQuanodexDetails(quanodexDetails);
                }

                // optString returns an empty string when a key is missing, so an absent display
                // field is skipped and the rest of the screen is still shown.
                if (!TextUtils.isEmpty(transactionDetail.optString("transactionDate")))
                    binding.transactionDateText.setText(transactionDetail.getString("transactionDate"));
                // Defaults to empty so that both tracking calls still receive a value when the id
                // is absent.
                String senderQuanodexTransactionId = "";
                if (!TextUtils.isEmpty(transactionDetail.optString("senderQuanodexTransactionId")))
                    senderQuanodexTransactionId = transactionDetail.getString("senderQuanodexTransactionId");
                if (!TextUtils.isEmpty(transactionDetail.optString("sentCoins")))
                    binding.sentCoinsText.setText(transactionDetail.getString("sentCoins"));
                if (!TextUtils.isEmpty(transactionDetail.optString("receipientQuanodexNum")))
                    binding.recipientNumberText.setText(transactionDetail.getString("receipientQuanodexNum"));
                if (!TextUtils.isEmpty(transactionDetail.optString("reference")))
                    binding.referenceText.setText(transactionDetail.getString("reference"));
                if (!TextUtils.isEmpty(transactionDetail.optString("receipientQuanodexName")))
                    binding.recipientNameText.setText(transactionDetail.getString("receipientQuanodexName"));

                // Visibility is switched only after every text is set, so an exception above skips
                // this step and the success layout is not shown.
                binding.successLayout.setVisibility(View.VISIBLE);
                binding.failureLayout.setVisibility(View.GONE);

                analytics.logScreenViewAsync("Send Coins Success Screen",
                        SendCoinResultFragment.class.getSimpleName());
                // Unlike the display code, getString here throws if "sentCoins" or
                // "receipientQuanodexNum" is missing. The outer catch then logs the error, and the
                // second tracking call is skipped. The name passed here has a space between first
                // and last name.
                analytics.logCoinsSentSuccess(sessionManager.getCustomerId(),
                        sessionManager.getLoginSubStore().getFirstname() + " "
                                + sessionManager.getLoginSubStore().getLastname(),
                        sessionManager.getMobileNumber(), sessionManager.getLoginSubStore().getLoyaltycard(),
                        transactionDetail.getString("sentCoins"),
                        transactionDetail.getString("receipientQuanodexNum"),
                        senderQuanodexTransactionId, "success");

                // The name passed here joins first and last name with no space. A JSONException
                // from the reads in this call is logged here and does not reach the outer catch.
                try {
                    analytics.trackLoyaltySendCoins(sessionManager.getLoginSubStore().getFirstname()
                                    + sessionManager.getLoginSubStore().getLastname(), phone,
                            sessionManager.getLoginSubStore().getLoyaltycard(), transactionDetail.getString("sentCoins"),
                            transactionDetail.getString("receipientQuanodexNum"), "", "Loyalty no",
                            "Success", "", senderQuanodexTransactionId);
                } catch (JSONException e) {
                    ErrorReporter.logException(e);
                }

            } else {

                // The failure path reads only the date and transaction id for display. "sentCoins"
                // and "receipientQuanodexNum" are still required by the tracking call.
                if (!TextUtils.isEmpty(transactionDetail.getString("transactionDate")))
                    binding.failureDateText.setText(transactionDetail.getString("transactionDate"));
                // The date and id are read with getString, so a missing key throws to the outer
                // catch before the failure layout is made visible.
                String senderQuanodexTransactionId = "";
                if (!TextUtils.isEmpty(transactionDetail.getString("senderQuanodexTransactionId")))
                    senderQuanodexTransactionId = transactionDetail.getString("senderQuanodexTransactionId");
                // The status text comes from the string resources, so it follows the app's locale.
                binding.statusText.setText(getResources().getString(R.string.failed));
                binding.successLayout.setVisibility(View.GONE);
                binding.failureLayout.setVisibility(View.VISIBLE);

                analytics.logScreenViewAsync("Send Coins Failure Screen",
                        SendCoinResultFragment.class.getSimpleName());
                // Uses the same name format as the success event: first and last name separated by
                // a space.
                analytics.logCoinsSentFailed(sessionManager.getCustomerId(),
                                sessionManager.getLoginSubStore().getFirstname() + " "
                                        + sessionManager.getLoginSubStore().getLastname(),
                sessionManager.getMobileNumber(), sessionManager.getLoginSubStore().getLoyaltycard(),
                        transactionDetail.getString("sentCoins"), transactionDetail.getString("receipientQuanodexNum"),
                        senderQuanodexTransactionId);

                try {
                    analytics.trackLoyaltySendCoins(sessionManager.getLoginSubStore().getFirstname()
                                    + sessionManager.getLoginSubStore().getLastname(), phone,
                            sessionManager.getLoginSubStore().getLoyaltycard(), transactionDetail.getString("sentCoins"),
                            transactionDetail.getString("receipientQuanodexNum"), "", "Loyalty no",
                            "Failure", "", senderQuanodexTransactionId);
                } catch (JSONException e) {
                    ErrorReporter.logException(e);
                }

            }
        } catch (Exception e) {
            // Logs any error from JSON reads, session data or view updates; the screen keeps
            // whatever was set before the error.
            ErrorReporter.logException(e);
        }
    }

    /**
     * Value texts get weight 600 and their labels get 400. The weights are set on views in both
     * layouts, so the shared fields look the same whichever layout is visible.
     */
    private void applyAnimations() {
        FontManager animator = FontManager.getInstance();
        // SUCCESS
        animator.setTextViewWeight(binding.headerTitle, 600);
        animator.setTextViewWeight(binding.headerSubtitle, 400);
        animator.setTextViewWeight(binding.titleText, 600);
        animator.setTextViewWeight(binding.subtitleText, 400);
        // FAILED
        animator.setTextViewWeight(binding.failureDateText, 600);
        animator.setTextViewWeight(binding.failureDetailText, 400);
        animator.setTextViewWeight(binding.statusText, 600);
        // COMMON
        animator.setButtonWeight(binding.closeButton, 600);
        animator.setButtonWeight(binding.backButton, 600);
        animator.setTextViewWeight(binding.labelOne, 600);
        animator.setTextViewWeight(binding.labelTwo, 400);
        animator.setTextViewWeight(binding.labelThree, 600);
        animator.setTextViewWeight(binding.labelFour, 400);
        animator.setTextViewWeight(binding.sentCoinsText, 600);
        animator.setTextViewWeight(binding.recipientNumberLabel, 400);
        animator.setTextViewWeight(binding.recipientNumberText, 600);
        animator.setTextViewWeight(binding.recipientNameLabel, 400);
        animator.setTextViewWeight(binding.recipientNameText, 600);
        animator.setTextViewWeight(binding.dateLabel, 400);
        animator.setTextViewWeight(binding.transactionDateText, 600);
        animator.setTextViewWeight(binding.referenceLabel, 400);
        animator.setTextViewWeight(binding.referenceText, 600);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created without newInstance; transactionDetail
        // then stays null.
        if (getArguments() != null) {
            String details = getArguments().getString("transaction_detail");
            phone = getArguments().getString("phone");
            try {
                // On a parse failure the error is logged and transactionDetail stays null.
                transactionDetail = new JSONObject(details);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout holds both the success and failure views; showResult chooses which one is
        // visible.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_coin_success_failure,
                container, false);
        return binding.getRoot();
    }

    /**
     * Runs on every resume, before super. The casts require the host activity to implement
     * ToolbarHost, or a ClassCastException is thrown.
     */
    @Override
    public void onResume() {
        ((ToolbarHost) requireActivity()).setNavigationVisible(false);
        ((ToolbarHost) requireActivity()).setTitle("");
        ((ToolbarHost) requireActivity()).setBackButtonVisible(true);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Handle the hardware back key on this screen
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));

        // Fonts, weights and content depend on a parsed detail; without one the screen shows the
        // layout defaults.
        if (transactionDetail != null) {
            initHelpers();
            applyAnimations();
            showResult();
        }

        // The buttons are wired even when transactionDetail is null, so the user can always leave
        // the screen.
        binding.backButton.setOnClickListener(view1 -> onBackButtonClicked(view1));
        binding.closeButton.setOnClickListener(view1 -> onCloseClicked(view1));
    }
}
