/*
 * Runs a two-step account deletion. The action button calls verifyProfile, which asks the server
 * to send an SMS code. The OTP panel then posts that code through deleteAccount, but only when the
 * terms checkbox is checked. Both requests build a form map from the session's store and customer
 * ids, keep the Call in apiCall so onDestroy can cancel it, and show loadingDialog until a
 * callback dismisses it. A successful first response stores phone, swaps contentLayout for the OTP
 * panel and starts a three-minute resend countdown; resendOtp posts the store and the phone with
 * its country code. A deletion status of "1" resets the session and relaunches MainActivity in a
 * cleared task.
 */
package com.dornerel.jo.loyalty.profile_update_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.ImageUtils;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.analytics4.AnalyticsTracker;
import app.databinding.ToolbarLayoutBinding;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.CountryConfig;
import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileDeleteActivity extends AppCompatActivity {

    // Member variables
    private ToolbarLayoutBinding binding;
    private FontManager fontHelper;
    private SessionPreferences session;
    private Dialog loadingDialog;
    /**
     * Holds the latest verifyProfile or deleteAccount call so onDestroy can cancel it; resend
     * requests are enqueued without being stored here.
     */
    private Call<JsonObject> apiCall;
    /**
     * Only one countdown runs at a time, because startResendTimer cancels the previous timer
     * before it replaces this field.
     */
    private CountDownTimer timer;
    private AnalyticsTracker analytics;
    private CountryConfig countryConfig;
    /**
     * Empty until a verifyProfile response carries a "phone" field; it feeds the info text and the
     * resend request's mobile_number.
     */
    private String phone = "";
    /**
     * Starts empty and is overwritten only when a verifyProfile response includes "pageId".
     */
    private String pageId = "";

    // region Lifecycle
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the saved language before any resources resolve, so strings
        // load in that locale.
        super.attachBaseContext(LocaleHelper.applySavedLanguage(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set locale
        session = new SessionPreferences(this);
        // Only "ar" (any case) selects Arabic; any other stored value, or a null language, falls
        // back to "en".
        if (session.getLanguage() != null) {
            if (session.getLanguage().equalsIgnoreCase("ar")) {
                LocaleHelper.setLanguage(this, "ar");
            } else {
                LocaleHelper.setLanguage(this, "en");
            }
        } else {
            LocaleHelper.setLanguage(this, "en");
        }

        //set theme
        applyTheme();

        // Inflated after applyTheme, so the chosen theme's attributes resolve in these views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_delete);
        analytics = new AnalyticsTracker(this);
        countryConfig = new CountryConfig(this);

        // One dialog is shared by all three requests; each request shows it and its callbacks
        // dismiss it.
        loadingDialog = new ProgressDialogFactory().createProgressDialog(this);

        binding.toolbarBinding.titleTextView.setText(getResources().getString(R.string.delete_my_account));

        // Initialize views and setup
        applyFonts();
        bindClickListeners();

        binding.loadingState.subtitleTextView.setVisibility(View.GONE);
        binding.loadingState.verifyButton.setEnabled(true);

        // This is an exact, case-sensitive match, while applyTheme uses equalsIgnoreCase. A
        // session type of "QCOM" therefore gets the Rush theme but the orange resend colour.
        if (TextUtils.equals(session.getSessionType(), "qcom")) {
            binding.loadingState.resendButton.setTextColor(ContextCompat.getColor(this, R.color.green200));
        } else {
            binding.loadingState.resendButton.setTextColor(ContextCompat.getColor(this, R.color.orange200));
        }

        binding.loadingState.resendButton.setOnClickListener(this::onResendClick);
        binding.loadingState.verifyButton.setOnClickListener(this::onVerifyClick);
        binding.loadingState.otpInput.setOnFocusChangeListener((view1, hasFocus) -> onOtpFocusChange(view1, hasFocus));
        binding.loadingState.otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit restores the focused cell background and hides the error. This clears
                // the error styling that onOtpFocusChange applies as soon as the user types again.
                binding.loadingState.otpInput.setItemBackground(ContextCompat.getDrawable(ProfileDeleteActivity.this, R.drawable.bg_otp_focused));
                binding.loadingState.errorText.setText("");
                binding.loadingState.errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // isExecuted is true once a call is enqueued. Cancelling makes the callbacks see
        // isCanceled and skip touching this destroyed activity's views.
        if (apiCall != null && apiCall.isExecuted()) apiCall.cancel();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // Stops ticks that would otherwise keep writing to binding after the activity is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // A failure in screen-view logging is reported and never blocks the resume.
        try {
            if (analytics != null) {
                analytics.logScreenViewAsync("Delete Account Screen", ProfileDeleteActivity.class.getSimpleName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    // endregion

    // region UI handling
    private void applyTheme() {
        try {
            // A "qcom" session (any case) gets "Rush Theme"; a null or any other session type gets
            // "Qcom Theme".
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                ThemeHelper.applyTheme(this, "Rush Theme");
            } else {
                ThemeHelper.applyTheme(this, "Qcom Theme");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void applyFonts() {
        if (binding != null) {
            fontHelper = FontManager.getInstance();
            fontHelper.setTextViewWeight(binding.subtitleTextView, 600);
            fontHelper.setTextViewWeight(binding.titleTextView, 400);
            fontHelper.setButtonWeight(binding.actionButton, 600);

            fontHelper.setTextViewWeight(binding.toolbarBinding.titleTextView, 600);

            fontHelper.setTextViewWeight(binding.loadingState.titleTextView, 600);
            fontHelper.setTextViewWeight(binding.loadingState.infoTextView, 400);
            fontHelper.setTextViewWeight(binding.loadingState.otpInput, 700);
            fontHelper.setTextViewWeight(binding.loadingState.errorText, 400);
            fontHelper.setTextViewWeight(binding.loadingState.helpTextView, 400);
            fontHelper.setTextViewWeight(binding.loadingState.resendButton, 600);
            fontHelper.setTextViewWeight(binding.loadingState.subtitleTextView, 600);

            fontHelper.setButtonWeight(binding.loadingState.verifyButton, 600);
            fontHelper.setCheckBoxWeight(binding.loadingState.termsCheckBox, 600);

            // The terms label is an HTML string resource, so it goes through ImageUtils.fromHtml
            // instead of plain setText.
            binding.loadingState.termsCheckBox.setText(ImageUtils.fromHtml(getResources().getString(R.string.i_agree_with_sultan_center_terms_amp_conditions)));
        }
    }

    private void bindClickListeners() {
        binding.toolbarBinding.backButton.setOnClickListener(this::onBackClick);
        binding.actionButton.setOnClickListener(this::onDeleteAccountClick);
    }

    /**
     * Counts down timeInMillis in one-second ticks. Resend stays disabled on every tick and is
     * re-enabled only in onFinish.
     */
    private void startResendTimer(long timeInMillis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Minutes and leftover seconds come from the remaining milliseconds. For example,
                // 125000 ms gives toMinutes 2 and toSeconds 125 minus 120 = 5, shown as "02:05".
                // The fixed English locale keeps these digits independent of the app language.
                String data = String.format("%s <b>%s sn<b>", getResources().getString(R.string.resend_sms_in), String.format(new Locale("en"), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - java.util.concurrent.TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                binding.loadingState.helpTextView.setText(ImageUtils.fromHtml(data));
                binding.loadingState.resendButton.setEnabled(false);
            }

            public void onFinish() {
                // When the countdown ends, the phone vibrates for 500 ms, resend becomes clickable
                // again, and the label shows 00:00.
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                binding.loadingState.resendButton.setEnabled(true);
                binding.loadingState.helpTextView.setText(String.format("%s 00:00 sn", getResources().getString(R.string.resend_sms_in)));
            }
        }.start();
    }

    private void verifyOtpInput() {
        // requireNonNull throws if the field returns a null Editable. Trimming means a code made
        // only of spaces counts as empty.
        String otp = Objects.requireNonNull(binding.loadingState.otpInput.getText()).toString().trim();
        if (TextUtils.isEmpty(otp)) {
            binding.loadingState.errorText.setVisibility(View.VISIBLE);
            binding.loadingState.errorText.setText(getResources().getString(R.string.please_enter_otp_code));
        } else if (otp.length() < 4) {
            binding.loadingState.errorText.setVisibility(View.VISIBLE);
            binding.loadingState.errorText.setText(getResources().getString(R.string.enter_valid_otp));
        } else {
            binding.loadingState.errorText.setVisibility(View.GONE);
            binding.loadingState.errorText.setText("");
            // The terms box is checked only after the code passes. If it is unchecked, a snackbar
            // appears and no request is sent.
            if (binding.loadingState.termsCheckBox.isChecked()) {
                submitOtp(otp);
            } else {
                showMessage(getResources().getString(R.string.please_accept_terms_and_condition));
            }
        }
    }

    private void submitOtp(String otp) {
        // The dialog goes up before the request; each callback branch in this method is
        // responsible for dismissing it.
        loadingDialog.show();
        binding.loadingState.errorText.setVisibility(View.GONE);

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // A missing store id defaults to "1", and a missing customer id is sent as an empty string
        // instead of being left out. The server therefore always receives both keys.
        if (!TextUtils.isEmpty(session.getStoreId())) {
            map.put("storeId", session.getStoreId());
        } else {
            map.put("storeId", "1");
        }

        if (!TextUtils.isEmpty(session.getCustomerId())) {
            map.put("customerId", session.getCustomerId());
        } else {
            map.put("customerId", "");
        }

        map.put("otp", otp);

        // Kept in apiCall so onDestroy can cancel it while it is in flight.
        apiCall = ApiClients.getMobileClient().create(ApiService.class).deleteAccount(map);

        apiCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Only a successful HTTP response is parsed; any other response shows the generic
                // retry message.
                if (response.isSuccessful()) {
                    loadingDialog.dismiss();

                    try {
                        Gson gson = new Gson();
                        // The Gson body is serialized again and parsed as an org.json object.
                        // getString("status") throws if the field is missing; the catch logs it,
                        // and the screen stays as it was with the dialog already dismissed.
                        String jsonObject = gson.toJson(response.body());
                        JSONObject responseObject = new JSONObject(jsonObject);

                        String status = responseObject.getString("status");
                        String message = "";

                        if (responseObject.has("message")) {
                            message = responseObject.getString("message");
                        }

                        // On "1" the deletion is tracked, the session is reset, and MainActivity
                        // starts with CLEAR_TASK and NEW_TASK, which drops this screen from the
                        // back stack. On "0" the server message appears under the OTP field. Any
                        // other status changes nothing on screen.
                        if (status.equalsIgnoreCase("1")) {
                            if (analytics != null) analytics.trackAccountDeleted();
                            new SessionResetter(ProfileDeleteActivity.this).resetSessionAndRestart();
                            Intent intent = new Intent(ProfileDeleteActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (status.equalsIgnoreCase("0")) {
                            // An empty message leaves the error text hidden, so the user sees no
                            // feedback for that response.
                            if (!TextUtils.isEmpty(message)) {
                                binding.loadingState.errorText.setText(message);
                                binding.loadingState.errorText.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                } else {
                    loadingDialog.dismiss();
                    showMessage(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A call cancelled by onDestroy skips all UI work. Otherwise an IOException gets
                // the connectivity message, and any other failure gets the generic one.
                if (!call.isCanceled()) {
                    loadingDialog.dismiss();

                    if (t instanceof IOException) {
                        showMessage(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        showMessage(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * First step: asks the server to send the deletion code, using the same store and customer
     * defaults as submitOtp.
     */
    private void sendDeleteOtp() {
        loadingDialog.show();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        if (!TextUtils.isEmpty(session.getStoreId())) {
            map.put("storeId", session.getStoreId());
        } else {
            map.put("storeId", "1");
        }

        if (!TextUtils.isEmpty(session.getCustomerId())) {
            map.put("customerId", session.getCustomerId());
        } else {
            map.put("customerId", "");
        }

        // Stored in apiCall, so onDestroy can cancel this request too.
        apiCall = ApiClients.getMobileClient().create(ApiService.class).verifyProfile(map);
        apiCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    loadingDialog.dismiss();
                    if (t instanceof IOException) {
                        showMessage(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        showMessage(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    loadingDialog.dismiss();

                    try {
                        Gson gson = new Gson();
                        String jsonObject = gson.toJson(response.body());
                        JSONObject responseObject = new JSONObject(jsonObject);

                        String status = responseObject.getString("status");
                        String message = "";
                        if (responseObject.has("message")) {
                            message = responseObject.getString("message");
                        }

                        // On "1" the server message is shown. phone and pageId are replaced only
                        // when their fields are present; otherwise the earlier values stay.
                        if (status.equalsIgnoreCase("1")) {
                            showMessage(message);
                            if (responseObject.has("phone")) {
                                phone = responseObject.getString("phone");
                            }
                            if (responseObject.has("pageId")) {
                                pageId = responseObject.getString("pageId");
                            }

                            // This local CountryConfig shadows the field of the same name; both
                            // are built from this activity.
                            CountryConfig countryConfig = new CountryConfig(ProfileDeleteActivity.this);
                            // Renders as bold "+code phone". For example, country code 1 and phone
                            // 5551234 give "+1 5551234".
                            String data = String.format("%s <b>+%s %s<b>", getResources().getString(R.string.enter_the_code_we_sent_via_sms_to_the_phone_number), countryConfig.getPhoneCountryCode(), phone);
                            binding.loadingState.infoTextView.setText(ImageUtils.fromHtml(data));
                            // 180000 ms is a three-minute wait before resend is allowed.
                            startResendTimer(180000);
                            // Hides the intro content and the delete button, and shows the OTP
                            // panel with its terms checkbox.
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.actionButton.setVisibility(View.GONE);
                            binding.loadingState.termsCheckBox.setVisibility(View.VISIBLE);
                            binding.loadingState.getRoot().setVisibility(View.VISIBLE);

                        } else {
                            // Any status other than "1" shows a Toast instead of a snackbar,
                            // because a Toast stays visible after finish closes this screen.
                            if (!TextUtils.isEmpty(message))
                                Toast.makeText(ProfileDeleteActivity.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                } else {
                    loadingDialog.dismiss();
                    showMessage(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * Resend uses different keys ("store", "mobile_number") from the other two requests. The
     * country code is joined to the phone with no "+" or space, so code 1 and phone 5551234 send
     * "15551234". An empty phone sends an empty mobile_number.
     */
    private void resendOtp() {
        String storeId = "1";
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId()))
            storeId = session.getStoreId();

        String phoneWithCode = "";
        if (!TextUtils.isEmpty(phone)) phoneWithCode = countryConfig.getPhoneCountryCode() + phone;

        Map<String, String> map = new LinkedHashMap<>();
        map.put("store", storeId);
        map.put("mobile_number", phoneWithCode);
        loadingDialog.show();

        // This call is not assigned to apiCall, so onDestroy does not cancel it.
        ApiClients.getMobileClient().create(ApiService.class).resendOtp(map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    try {
                        String jsonObject = gson.toJson(response.body());
                        JSONObject responseObject = new JSONObject(jsonObject);
                        String status = responseObject.getString("status");
                        // The countdown restarts only on "1". A missing "message" throws into the
                        // catch, but the dialog is still dismissed after the try block.
                        if (status.equals("1")) {
                            String message = responseObject.getString("message");
                            showMessage(message);
                            startResendTimer(180000);
                        } else if (status.equalsIgnoreCase("0")) {
                            String message = responseObject.getString("message");
                            showMessage(message);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                    showMessage(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // The dialog is dismissed even when the call was cancelled. Every failure that was
                // not cancelled shows the connectivity message, whatever its type.
                loadingDialog.dismiss();
                if (!call.isCanceled()) {
                    showMessage(getResources().getString(R.string.something_went_wrong_check_internet));
                }
            }
        });
    }

    // endregion

    // region Click handlers
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Deletion intent is recorded before the code request, so it is logged even if the request
     * later fails.
     */
    private void onDeleteAccountClick(View view) {
        if (analytics != null) analytics.trackAccountDeletionInitiated();
        sendDeleteOtp();
    }

    private void onResendClick(View view) {
        resendOtp();
    }

    private void onVerifyClick(View view) {
        // Hides the keyboard first, so the error text or snackbar from validation is not covered.
        KeyboardUtils.hideKeyboard(this);
        verifyOtpInput();
    }

    /**
     * On gaining focus, the cells show the error background if an error is visible and the focused
     * one otherwise; on losing focus they return to normal.
     */
    private void onOtpFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (binding.loadingState.errorText.getVisibility() == View.VISIBLE) {
                binding.loadingState.otpInput.setItemBackground(ContextCompat.getDrawable(this, R.drawable.bg_otp_error));
            } else {
                binding.loadingState.otpInput.setItemBackground(ContextCompat.getDrawable(this, R.drawable.bg_otp_focused));
            }
        } else {
            binding.loadingState.otpInput.setItemBackground(ContextCompat.getDrawable(this, R.drawable.bg_otp_normal));
        }
    }
    // endregion

    // region Helpers
    public void showMessage(String message) {
        // Does nothing when binding is null. The snackbar is anchored to actionButton.
        if (binding != null) Snackbar.make(binding.actionButton, message, Snackbar.LENGTH_SHORT).show();
    }
    // endregion
}
