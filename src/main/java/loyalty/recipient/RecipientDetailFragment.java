/*
 * Shows a confirmation screen for sending coins to a recipient, built from a JSON object and three
 * strings passed through the fragment arguments, and posts the transfer once the user has accepted
 * the terms and entered an OTP. newInstance packs the data into a Bundle, onCreate parses it back,
 * and onViewCreated either builds the screen or, if parsing failed, shows an error and pops the
 * back stack. A 180-second countdown keeps the resend link disabled; a resend request restarts it
 * on success. Submitting checks the terms and the OTP, builds the request map and posts it with a
 * bearer token. A reply carrying a "code" either stores a token and resubmits or resets the
 * session.
 */
package loyalty.recipient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ImageUtils;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.databinding.FragmentRecipientDetailBinding;

import app.session.SessionPreferences;
import app.session.CountryConfig;

import app.sendcoins.SendCoinResultFragment;

import faq.screen.FaqFragment;

import app.progress.ProgressDialogFactory;

import toolbar.ToolbarHost;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics4.AnalyticsTracker;

import app.network.ApiService;
import app.network.ApiClients;

public class RecipientDetailFragment extends Fragment {

    /**
     * Assigned in onCreateView; every view access in this class goes through it.
     */
    private FragmentRecipientDetailBinding binding;
    private Dialog progressDialog;
    /**
     * Stays null when there are no arguments or the JSON fails to parse, and onViewCreated uses
     * that null check to choose between building the screen and leaving it.
     */
    private JSONObject recipientDetail;
    private String cmsId;
    /**
     * Only passed on to SendCoinResultFragment after a successful transfer.
     */
    private String phone;
    /**
     * Shown in the enter-code prompt and sent as mobile_number when an OTP is resent.
     */
    private String customerPhone;
    private SessionPreferences prefs;
    private AnalyticsTracker analytics;
    /**
     * At most one countdown is live, because startTimer cancels the previous one and onDestroyView
     * cancels the current one.
     */
    private CountDownTimer timer;
    /**
     * Set, trimmed, in onSubmitClick and then read by validateOtp and buildRequestParams, so it
     * must be assigned before either of them runs.
     */
    private String otp;

    /**
     * The JSONObject is stored as a string because the Bundle holds only strings here, and
     * onCreate parses it back; a null jsonObject throws NullPointerException on toString.
     */
    public static RecipientDetailFragment newInstance(JSONObject jsonObject, String cmsId, String phone, String customerPhone) {
        RecipientDetailFragment f = new RecipientDetailFragment();
        Bundle args = new Bundle();
        args.putString("recipient_detail", jsonObject.toString());
        args.putString("cms_id", cmsId);
        args.putString("phone", phone);
        args.putString("customer_phone", customerPhone);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments every field stays null, so onViewCreated takes the error path.
        if (getArguments() != null) {
            String json = getArguments().getString("recipient_detail");
            try {
                // cmsId, phone and customerPhone are read after the parse inside the same try, so
                // a parse failure leaves all four fields null.
                recipientDetail = new JSONObject(json);
                cmsId = getArguments().getString("cms_id");
                phone = getArguments().getString("phone");
                customerPhone = getArguments().getString("customer_phone");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recipient_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null when the view was built without recipient data, because setupListeners
        // never ran in that case.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initDependencies must run first, because startTimer's onFinish, sendOtpRequest and
        // buildRequestParams all read prefs, and the network calls use progressDialog.
        if (recipientDetail != null) {

            initDependencies();
            applyFonts();
            populateFields();
            KeyboardUtils.hideKeyboard(requireActivity());

            binding.termsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The FAQ screen opens only when a cmsId was supplied; otherwise the tap does
                    // nothing.
                    if (!TextUtils.isEmpty(cmsId))
                        ((LoyaltyMainActivity) requireActivity()).showFragment(FaqFragment.newInstance(cmsId, false, ""));
                }
            });

            // populateFields enables the submit button whatever the checkbox state is, which is
            // why onSubmitClick checks the checkbox again.
            binding.termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    binding.submitButton.setEnabled(b);
                }
            });

            binding.backButton.setOnClickListener(this::onBackClick);
            binding.submitButton.setOnClickListener(this::onSubmitClick);

            // Runs last so the 180-second countdown starts once the fields are filled, leaving
            // resend unavailable for the first three minutes.
            setupListeners();
        } else {
            ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
            // Leaves the screen when recipientDetail is null, so none of the fields or listeners
            // set up in the other branch are ever used.
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Runs only when recipient data exists, so analytics, prefs and progressDialog stay null
     * otherwise; onResume null-checks analytics for this reason.
     */
    private void initDependencies() {
        analytics = new AnalyticsTracker(requireActivity());
        prefs = new SessionPreferences(requireActivity());
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());

        // resend otp color
        if (prefs.getSessionType() != null && prefs.getSessionType().equalsIgnoreCase("qcom")) {
            binding.resendText.setTextColor(ResourcesCompat.getColor(requireActivity().getResources(),
                    R.color.green200, null));
        } else {
            binding.resendText.setTextColor(ResourcesCompat.getColor(requireActivity().getResources(),
                    R.color.orange200, null));
        }
    }

    private void setupListeners() {
        // 180000 ms is three minutes between SMS requests.
        startTimer(180000);

        binding.otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit resets the cells to the focused style and hides the message, so an
                // error shown by validateOtp clears as soon as the user types.
                binding.otpView.setItemBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_otp_focused));
                binding.otpErrorText.setText("");
                binding.otpErrorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.otpView.setOnFocusChangeListener((view, hasFocus) -> onOtpFocusChanged(view, hasFocus));

        // The link's clickability is switched off on each tick and back on in onFinish, so taps
        // during the countdown do nothing.
        binding.resendText.setOnClickListener(this::onResendClick);
    }

    private void applyFonts() {
        try {
            // Weights follow the CSS scale: 400 for labels, 600 for values and buttons, and 700
            // for the OTP digits.
            FontManager fontManager = FontManager.getInstance();

            // Load your font styles
            fontManager.setTextViewWeight(binding.termsText, 600);
            fontManager.setTextViewWeight(binding.headerText, 600);
            fontManager.setTextViewWeight(binding.recipientNumberLabel, 400);
            fontManager.setTextViewWeight(binding.recipientNumberText, 600);
            fontManager.setTextViewWeight(binding.accountHolderLabel, 400);
            fontManager.setTextViewWeight(binding.accountHolderText, 600);
            fontManager.setTextViewWeight(binding.coinsLabel, 400);
            fontManager.setTextViewWeight(binding.coinsText, 600);
            fontManager.setButtonWeight(binding.backButton, 600);
            fontManager.setButtonWeight(binding.submitButton, 600);
            fontManager.setTextViewWeight(binding.otpView, 700);
            fontManager.setTextViewWeight(binding.otpErrorText, 400);
            fontManager.setTextViewWeight(binding.resendLabel, 400);
            fontManager.setTextViewWeight(binding.timerText, 600);
            fontManager.setTextViewWeight(binding.resendText, 600);
            fontManager.setTextViewWeight(binding.enterCodeText, 400);

            // Set text for Terms and Conditions with HTML formatting
            String termsText = getResources().getString(R.string.i_agree_on_tsc_terms_amp_conditions);
            // The terms string holds markup, so it is rendered through ImageUtils.fromHtml rather
            // than set as plain text.
            binding.termsText.setText(ImageUtils.fromHtml(termsText));

            // Set dynamic text for enterCode with a hardcoded format
            String phone = new CountryConfig(requireActivity()).getPhoneCountryCode();
            // Builds the prompt followed by "+", the country code and customerPhone inside b tags,
            // which fromHtml then renders.
            String enterCodeText = String.format("%s <b>+%s %s<b>", getResources().getString(R.string.enter_the_code_we_sent_via_sms_to_the_phone_number), phone, customerPhone);
            binding.enterCodeText.setText(ImageUtils.fromHtml(enterCodeText));
        } catch (Exception e) {
            // Any failure here is logged, and the remaining views keep their layout text.
            ErrorReporter.logException(e);
        }
    }


    private void populateFields() {
        try {
            // getString throws JSONException when a key is missing, so one absent key skips the
            // later fields and leaves contentLayout and the submit button as the layout set them.
            if (!TextUtils.isEmpty(recipientDetail.getString("accountHolderName")))
                binding.accountHolderText.setText(recipientDetail.getString("accountHolderName"));
            if (!TextUtils.isEmpty(recipientDetail.getString("coinsToSend")))
                binding.coinsText.setText(recipientDetail.getString("coinsToSend"));
            if (!TextUtils.isEmpty(recipientDetail.getString("receipientQuanodexNum")))
                binding.recipientNumberText.setText(recipientDetail.getString("receipientQuanodexNum"));

            // The content is shown and submit enabled only after all three reads succeed.
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.submitButton.setEnabled(true);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void sendOtpRequest() {
        String sessionID;
        // The store falls back to "1" when no store id is saved.
        if (prefs.getStoreId() != null && !TextUtils.isEmpty(prefs.getStoreId())) {
            sessionID = prefs.getStoreId();
        } else {
            sessionID = "1";
        }

        String mobileNumber;
        // An empty mobile_number is sent when no customer phone was passed.
        if (customerPhone != null && !TextUtils.isEmpty(customerPhone)) {
            mobileNumber = customerPhone;
        } else {
            mobileNumber = "";
        }

        // LinkedHashMap keeps the keys in insertion order, store then mobile_number.
        AbstractMap<String, String> postJSON = new LinkedHashMap<>();
        postJSON.put("store", sessionID);
        postJSON.put("mobile_number", mobileNumber);

        // Each callback that passes its isAdded check dismisses this dialog; a reply that arrives
        // after the fragment is detached returns before touching the dialog or the views.
        progressDialog.show();

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> call = apiService.resendOtp(postJSON);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                                   @NonNull Response<JsonObject> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    // Convert the response body to a JSON string
                    JsonObject responseBody = response.body();
                    Gson gson = new Gson();
                    try {
                        // The Gson JsonObject is serialised and reparsed as an org.json JSONObject
                        // so getString can be used; a missing "status" or "message" throws
                        // JSONException, which is logged with no snackbar shown.
                        String jsonResponse = gson.toJson(responseBody);

                        // Convert the JSON string to a JSON object
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        String status = jsonObject.getString("status");
                        // Status "1" shows the server message and restarts the three-minute
                        // countdown, "0" shows the message only, and any other status shows
                        // nothing.
                        if (status.equals("1")) {
                            String successMessage = jsonObject.getString("message");
                            ((LoyaltyMainActivity) requireActivity()).showSnackbar(successMessage);
                            startTimer(180000);
                        } else if (status.equalsIgnoreCase("0")) {
                            String message = jsonObject.getString("message");
                            ((LoyaltyMainActivity) requireActivity()).showSnackbar(message);
                        }
                    } catch (JSONException e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    // A non-2xx HTTP reply is tracked in analytics and shown as a generic error.
                    progressDialog.dismiss();
                    try {
                        analytics.trackSomethingWentWrong("Update Profile");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call,
                                  @NonNull Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Transport failures show the check-internet message without looking at the
                // throwable.
                progressDialog.dismiss();
                try {
                    analytics.trackSomethingWentWrong("Update Profile");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
            }
        });
    }

    private void startTimer(long millis) {
        // Cancelling first keeps a resend from leaving two countdowns writing to the same views.
        if (timer != null) {
            timer.cancel();
        }

        try {
            // Ticks every 1000 ms; onTick and onFinish check isAdded because the timer can fire
            // after the fragment is detached.
            timer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isAdded()) {
                        binding.resendLabel.setText(String.format("%s ", requireActivity().getResources().getString(R.string.resend_sms_in)));
                        // Formats minutes and leftover seconds: 125000 ms gives 2 minutes and 125
                        // − 120 = 5 seconds, shown as "02:05 sn". The English locale keeps the
                        // digits Latin.
                        binding.timerText.setText(String.format("%s sn",
                                String.format(new Locale("en"), "%02d:%02d",
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                        binding.timerText.setVisibility(View.VISIBLE);
                        binding.resendText.setClickable(false);
                    }
                }

                @Override
                public void onFinish() {
                    if (isAdded()) {
                        binding.resendLabel.setText(requireActivity().getResources().getString(R.string.request_code_again));
                        binding.timerText.setVisibility(View.GONE);
                        // Vibrates for 500 ms when the countdown ends, then re-enables the link
                        // and restores its session colour.
                        Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(500);
                        binding.resendText.setClickable(true);

                        if (prefs.getSessionType() != null && prefs.getSessionType().equalsIgnoreCase("qcom")) {
                            binding.resendText.setTextColor(ResourcesCompat.getColor(requireActivity().getResources(), R.color.green200, null));
                        } else {
                            binding.resendText.setTextColor(ResourcesCompat.getColor(requireActivity().getResources(), R.color.orange200, null));
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Rejects an empty code with one message and a code shorter than 4 characters with another;
     * there is no upper length or digit check, so "123" fails and "1234" passes.
     */
    private boolean validateOtp() {
        if (TextUtils.isEmpty(otp)) {
            binding.otpErrorText.setVisibility(View.VISIBLE);
            binding.otpErrorText.setText(getResources().getString(R.string.please_enter_otp_code));
            return false;
        }

        if (otp.length() < 4) {
            binding.otpErrorText.setVisibility(View.VISIBLE);
            binding.otpErrorText.setText(getResources().getString(R.string.enter_valid_otp));
            return false;
        }

        binding.otpErrorText.setText("");
        binding.otpErrorText.setVisibility(View.GONE);
        return true;
    }

    /**
     * Builds the transfer body in insertion order, with store falling back to "1" and customerId
     * to an empty string.
     */
    private LinkedHashMap<String, String> buildRequestParams(JSONObject recipientDetail) {
        LinkedHashMap<String, String> postJSON = new LinkedHashMap<>();

        try {
            if (!TextUtils.isEmpty(prefs.getStoreId())) {
                postJSON.put("store", prefs.getStoreId());
            } else {
                postJSON.put("store", "1");
            }

            if (!TextUtils.isEmpty(prefs.getCustomerId())) {
                postJSON.put("customerId", prefs.getCustomerId());
            } else {
                postJSON.put("customerId", "");
            }

            // A missing key or a failing sub-store lookup throws, is logged, and the map is
            // returned with only the entries put before the failure, which submitTransfer still
            // posts.
            postJSON.put("coinsToSend", recipientDetail.getString("coinsToSend"));
            postJSON.put("receipientQuanodexNum", recipientDetail.getString("receipientQuanodexNum"));
            // The sender number is the loyalty card of the logged-in sub-store.
            postJSON.put("senderQuanodexNum", prefs.getLoginSubStore().getLoyaltycard());
            // Reads the field that onSubmitClick set just before calling this.
            postJSON.put("otp", otp);

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        return postJSON;
    }

    /**
     * Rebuilt on every call from prefs, so a resubmit reads the stored access token again.
     */
    private String bearerToken() {
        return "Bearer " + prefs.getAccessToken();
    }

    private void submitTransfer(LinkedHashMap<String, String> postJSON) {
        ApiService apiService = ApiClients.getQuanodexClient().create(ApiService.class);
        Call<JsonObject> call = apiService.sendQuanodexCoins(bearerToken(), postJSON);
        // The dialog appears before enqueue and is dismissed in each response path that passes the
        // isAdded check.
        progressDialog.show();

        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    try {
                        JsonObject responseBody = response.body();
                        String jsonResponse = new Gson().toJson(responseBody);
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        boolean isAuthApiCallRequired = false;
                        boolean isSignOutApiCallRequired = false;

                        // A non-empty "code" takes over the reply: "200" stores any token and
                        // resubmits the same params, and any other code resets the session and
                        // restarts. Both set a flag that skips the status handling below.
                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                isAuthApiCallRequired = true;
                                // getString throws when "token" is absent, so that exception is
                                // logged and the resubmit below is skipped.
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    prefs.setAuthToken(jsonObject.getString("token"));
                                }
                                submitTransfer(postJSON);
                            } else {
                                isSignOutApiCallRequired = true;
                                SessionResetter sessionResetter = new SessionResetter(requireActivity());
                                sessionResetter.resetSessionAndRestart();
                            }
                        }

                        // Runs only for replies without a non-empty code: status "1" opens the
                        // result screen with transactionDetails and the forwarded phone, and any
                        // other status shows the server message.
                        if (!isAuthApiCallRequired && !isSignOutApiCallRequired) {
                            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                JSONObject transactionDetails = jsonObject.getJSONObject("transactionDetails");
                                if (transactionDetails != null) {
                                    ((LoyaltyMainActivity) requireActivity()).showFragment(SendCoinResultFragment.newInstance(transactionDetails, phone));
                                } else {
                                    ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                                }
                            } else {
                                ((LoyaltyMainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // The dialog was dismissed before parsing, so a retry started above keeps the
                    // dialog shown until its own response arrives.
                } else {
                    // A non-2xx HTTP reply is tracked under this screen's name and shown as a
                    // generic error.
                    progressDialog.dismiss();
                    try {
                        analytics.trackSomethingWentWrong("Receipient Details Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (isAdded()) {
                    progressDialog.dismiss();
                    try {
                        analytics.trackSomethingWentWrong("Receipient Details Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // IOException means the request did not complete at the network level, so the
                    // internet message is shown; other throwables get the generic message.
                    if (t instanceof IOException) {
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // analytics is null when initDependencies never ran. A host that is not a ToolbarHost
        // throws ClassCastException, which is caught and logged, and super.onResume still runs
        // afterwards.
        try {
            if (analytics != null) {
                analytics.logScreenViewAsync("Receipient Details Screen", RecipientDetailFragment.class.getSimpleName());
            }

            // Call the interface method
            ((ToolbarHost) requireActivity()).setStatusBarLight(false);
            ((ToolbarHost) requireActivity()).setTitle(getResources().getString(R.string.recipient_details));
            ((ToolbarHost) requireActivity()).setHeaderVisible(true);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        super.onResume();
    }


    private void onOtpFocusChanged(View view, boolean hasFocus) {
        // Gaining focus shows the error background while an error message is visible and the
        // focused background otherwise; losing focus always restores the normal background.
        if (hasFocus) {
            if (binding.otpErrorText.getVisibility() == View.VISIBLE)
                binding.otpView.setItemBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_otp_error));
            else
                binding.otpView.setItemBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_otp_focused));
        } else {
            binding.otpView.setItemBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_otp_normal));
        }
    }

    private void onResendClick(View view) {
        sendOtpRequest();
    }

    private void onBackClick(View view) {
        // Pops the back stack, which returns to the previous screen without sending anything.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    private void onSubmitClick(View view) {
        // The OTP is read and trimmed before any check, so a code entered with spaces is validated
        // and sent without them.
        otp = binding.otpView.getText().toString().trim();
        // Checks run in order: terms, then OTP, then recipient data. A checked box with "123"
        // stops at validateOtp with the invalid-code message and sends no request.
        if (binding.termsCheckBox.isChecked()) {
            if (validateOtp())
                if (recipientDetail != null)
                    submitTransfer(buildRequestParams(recipientDetail));
        } else {
            ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.please_accept_terms_and_condition));
        }
    }


}
