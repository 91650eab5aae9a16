/*
 * Runs a two-step account registration screen. Step 1 collects name, phone, email, password and an
 * optional loyalty card; step 2 collects an SMS code. Both steps post to the same registration
 * endpoint. The integer currentStep decides which panel is visible, which validation runs, what
 * buildRegistrationPayload puts in the request and how handleSignupResponse reads the reply. A
 * successful step 1 stores any code the server sends back and moves to step 2, which starts a
 * three-minute resend countdown and asks the SMS consent API for the incoming message so the code
 * can be filled in automatically. A successful step 2 writes the new customer into
 * SessionPreferences, clears local cart and settings data and starts the next home activity in a
 * fresh task.
 */
package com.dornerel.jo.loyalty.registration_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.customer_details_model.CustomerDetails;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model.IdentifyCustomerModel;
import com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model.UserDataModel;
import com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model.VerifyCustomerModel;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ImageUtils;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.SmsBroadcastReceiver;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.progress.ProgressDialogFactory;

import app.databinding.SignUpBinding;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import app.analytics4.AnalyticsTracker;

import app.data.CartRepository;
import app.data.SettingsRepository;

import app.network.ApiClients;
import app.network.ApiService;

import app.session2.AppStateFlags;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All form values, flow state and helper objects live in fields. They are created in onCreate and
 * init before attachListeners runs, because the listeners read binding, session and the trackers
 * without null checks.
 */
public class SignUpActivity extends AppCompatActivity {

    private SignUpBinding binding;
    private FontManager textStyler;
    private Dialog progressDialog;
    private CountryConfig phoneCodeProvider;
    private SmsBroadcastReceiver smsReceiver;
    /**
     * Holds the code the user typed (otp) and the code the server returned (sentOtp). Both are
     * sent in the step 2 payload, and resendOtp replaces sentOtp whenever the server returns a new
     * one.
     */
    private VerifyCustomerModel verifyCustomerModel;
    /**
     * Filled from the trimmed form values on every valid step 1 submit and reused unchanged in
     * step 2. The step 2 request therefore carries the same identity that the step 1 request
     * carried.
     */
    private IdentifyCustomerModel identifyCustomerModel;
    private SettingsRepository settingsRepository;
    /**
     * The single resend countdown. startOtpCountdown cancels any earlier timer before creating a
     * new one, so only one timer ever updates the help text.
     */
    private CountDownTimer otpTimer;
    private InputMethodManager inputMethodManager;
    /**
     * Created at the start of onCreate, before the theme is chosen, because applyThemeFromSubstore
     * and most request builders read the session type, store ids and delivery settings from it.
     */
    private SessionPreferences session;
    private AnalyticsTracker screenAnalytics;
    private CartRepository cartRepository;
    /**
     * Receives both customer models on each submit; the request itself is built directly from
     * identifyCustomerModel and verifyCustomerModel by buildRegistrationPayload.
     */
    private UserDataModel userData;
    private AnalyticsTracker analytics;

    /**
     * The flag strings keep the entry extras exactly as received and stay null when an extra is
     * missing or empty; getSignupSource and the navigation after step 2 read them later. After
     * step 1 validation passes, password holds the Base64Util.encode form of the typed password
     * rather than the plain text.
     */
    private String checkoutFlag, firstName, lastName, phoneNumber, email,
            password, confirmPassword, loyaltyCardNumber, otpCode, intentUrl,loyaltyFlag,walletFlag,favouritesFlag,blacklistedFlag,moreFlag;
    /**
     * A value of 1 shows the entry form (footerBinding) and 2 shows the code panel (formBinding).
     * submitForm, goBack, onBackPressed, showCurrentStep, buildRegistrationPayload and
     * handleSignupResponse all switch on it, and every change to it is guarded so it stays within
     * 1..2.
     */
    private int currentStep = 1;
    /**
     * loyaltyEnabled follows the loyalty switch and makes the card number required, both for
     * enabling the sign-up button and in validateSignUpForm. isLeaflet is passed unchanged to
     * LoyaltyMainActivity after sign-up.
     */
    private boolean loyaltyEnabled = false, isLeaflet = false;
    /**
     * The registration body is JSON text, but registerCustomer sends it with this generic binary
     * media type.
     */
    private static final MediaType octetStreamType = MediaType.parse("application/octet-stream");


    /**
     * Creates the helpers and reads the entry extras. Each flag extra is stored only when it is
     * non-empty, and an entry event is tracked when it equals "yes", ignoring case. Each tracking
     * call has its own try block, so an analytics failure on one extra never stops the remaining
     * extras from being read.
     */
    private void init() {
        textStyler = FontManager.getInstance();
        phoneCodeProvider = new CountryConfig(this);
        analytics = new AnalyticsTracker(SignUpActivity.this);
        ProgressDialogFactory progressDialogFactory = new ProgressDialogFactory();
        progressDialog = progressDialogFactory.createProgressDialog(SignUpActivity.this);
        screenAnalytics = new AnalyticsTracker(SignUpActivity.this);
        cartRepository = new CartRepository(this);
        settingsRepository = new SettingsRepository(this);
        identifyCustomerModel = new IdentifyCustomerModel();
        verifyCustomerModel = new VerifyCustomerModel();
        userData = new UserDataModel();

        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("IsFromCheckout"))) {
                checkoutFlag = getIntent().getStringExtra("IsFromCheckout");
                try {
                    if(checkoutFlag.equalsIgnoreCase("yes")) {
                        analytics.trackSignUpEntry("checkout");
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }

            // The loyalty entry flag comes from the "Quanodex" extra. It later selects loyalty
            // analytics and the value passed to logSignUpAsync.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("Quanodex"))) {
                loyaltyFlag = getIntent().getStringExtra("Quanodex");
                try {
                    if(loyaltyFlag.equalsIgnoreCase("yes")) {
                        analytics.trackSignUpEntry("loyalty");
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra("wallet"))) {
                walletFlag = getIntent().getStringExtra("wallet");
                try {
                    if(walletFlag.equalsIgnoreCase("yes")) {
                        analytics.trackSignUpEntry("wallet_home");
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("favourites"))) {
                favouritesFlag = getIntent().getStringExtra("favourites");
                try {
                    if(favouritesFlag.equalsIgnoreCase("yes")) {
                        analytics.trackSignUpEntry("add_to_fav");
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("blacklisted"))) {
                blacklistedFlag = getIntent().getStringExtra("blacklisted");
                try {
                    if(blacklistedFlag.equalsIgnoreCase("yes")) {
                        analytics.trackSignUpEntry("blacklisted");
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra("more"))) {
                moreFlag = getIntent().getStringExtra("more");
                try {
                    if(moreFlag.equalsIgnoreCase("yes")) {
                        analytics.trackSignUpEntry("more");
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }

            // A non-empty intentUrl is forwarded to MainActivity after sign-up, and
            // getSignupSource reports it as "order_deep_link".
            if (!TextUtils.isEmpty(getIntent().getStringExtra("intentUrl"))) {
                intentUrl = getIntent().getStringExtra("intentUrl");
            }
            // Defaults to false when the extra is absent. It is only ever forwarded, never used on
            // this screen.
            isLeaflet = getIntent().getBooleanExtra("isLeaflet", false);
        }
    }

    /**
     * Wires every UI event once, from onCreate. Each field watcher does the same three things: it
     * recomputes the sign-up button state, puts that field back to the normal background and hides
     * its error label. An error shown by validation or by the server therefore disappears as soon
     * as the user edits the field.
     */
    private void attachListeners() {
        if (binding != null) {
            binding.logoImageView.setOnClickListener(this::onBackClicked);

            // The sign-in link and the logo both go through onBackPressed, so they behave like the
            // system back key: the exit dialog on step 1, a return to the form on step 2.
            binding.footerBinding.signInText.setOnClickListener(this::onCloseClicked);
            binding.footerBinding.phoneInput.editText.setOnFocusChangeListener(this::onPhoneFocusChanged);

            // Focus only restyles the OTP cells; validation and submission happen through the
            // verify button.
            binding.formBinding.otpView.setOnFocusChangeListener(this::onOtpFocusChanged);
            binding.footerBinding.signUpButton.setOnClickListener(this::onSignUpClicked);
            binding.formBinding.verifyButton.setOnClickListener(this::onVerifyClicked);
            binding.formBinding.editPhoneText.setOnClickListener(this::onEditPhoneClicked);
            binding.footerBinding.loyaltySwitch.setOnClickListener(this::onLoyaltyToggleClicked);

            binding.footerBinding.firstNameInput.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState();
                    binding.footerBinding.firstNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
                    binding.footerBinding.firstNameInput.labelTextView.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            binding.footerBinding.lastNameInput.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState();
                    binding.footerBinding.lastNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
                    binding.footerBinding.lastNameInput.labelTextView.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            binding.footerBinding.phoneInput.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState();
                    // Typing happens while the phone field has focus, so its container gets the
                    // selected style instead of the plain one the other fields use. This also
                    // replaces a warning style that validation or the server set.
                    binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_selected));
                    binding.footerBinding.phoneInput.errorText.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            binding.footerBinding.emailInput.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState();
                    binding.footerBinding.emailInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
                    binding.footerBinding.emailInput.labelTextView.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            binding.footerBinding.passwordInput.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState();
                    binding.footerBinding.passwordInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
                    binding.footerBinding.passwordInput.labelTextView.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            binding.footerBinding.confirmPasswordInput.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState();
                    binding.footerBinding.confirmPasswordInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
                    binding.footerBinding.confirmPasswordInput.labelTextView.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            binding.footerBinding.loyaltyCardInput.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState();
                    binding.footerBinding.loyaltyCardInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
                    binding.footerBinding.loyaltyCardInput.labelTextView.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The verify button is usable only once at least four characters are present. For
            // example, "123" leaves it disabled and "1234" enables it. Any edit also clears a
            // server or validation error shown under the OTP cells.
            binding.formBinding.otpView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.length()>=4){
                        binding.formBinding.verifyButton.setEnabled(true);
                        // Setting clickable here also undoes the setClickable(false) made on
                        // submit, so editing the code after a failed verify makes the button work
                        // again.
                        binding.formBinding.verifyButton.setClickable(true);
                    }else {
                        binding.formBinding.verifyButton.setEnabled(false);
                        binding.formBinding.verifyButton.setClickable(false);
                    }
                    binding.formBinding.otpView.setItemBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_otp_focused));
                    binding.formBinding.otpErrorText.setText("");
                    binding.formBinding.otpErrorText.setVisibility(View.GONE);
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The resend link is disabled on every countdown tick and enabled again only in
            // onFinish, so this handler can run only after the countdown has finished.
            binding.formBinding.resendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        analytics.trackResendOtp("Create Account");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    resendOtp();

                }
            });
        }
    }

    /**
     * A plain delegate, so every back route shares the step logic in onBackPressed.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    /**
     * When the field gains focus it keeps the warning style if an error is showing, and uses the
     * selected style otherwise. When it loses focus it always returns to the plain style, even if
     * the error text is still visible.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            if (binding.footerBinding.phoneInput.errorText.getVisibility() == View.VISIBLE) {
                binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));

            } else {
                binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_selected));

            }
        } else {
            binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
        }
    }

    /**
     * Same three-way styling as the phone field, applied to the OTP cells: error, focused or
     * normal.
     */
    private void onOtpFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            if (binding.formBinding.otpErrorText.getVisibility() == View.VISIBLE) {
                binding.formBinding.otpView.setItemBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_otp_error));
            } else {
                binding.formBinding.otpView.setItemBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_otp_focused));
            }
        } else {
            binding.formBinding.otpView.setItemBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_otp_normal));
        }
    }

    /**
     * Both buttons call submitForm. The work done depends on currentStep, not on which button was
     * pressed.
     */
    private void onSignUpClicked(View v) {
        submitForm();
    }

    private void onVerifyClicked(View v) {
        submitForm();
    }

    /**
     * Step 1 reads and trims every field, validates the form, fills the identify model and sends
     * the registration request. Step 2 reads the code, validates it and sends the same request
     * again with the code attached. Nothing here changes currentStep; only handleSignupResponse
     * and the back paths do that.
     */
    private void submitForm() {
        switch (currentStep) {
            case 1: {
                // requireNonNull throws at once if an EditText ever returns null text, instead of
                // failing later inside validation.
                firstName = Objects.requireNonNull(binding.footerBinding.firstNameInput.inputEditText.getText()).toString().trim();
                lastName = Objects.requireNonNull(binding.footerBinding.lastNameInput.inputEditText.getText()).toString().trim();
                phoneNumber = Objects.requireNonNull(binding.footerBinding.phoneInput.editText.getText()).toString().trim();
                email = Objects.requireNonNull(binding.footerBinding.emailInput.inputEditText.getText()).toString().trim();
                password = Objects.requireNonNull(binding.footerBinding.passwordInput.inputEditText.getText()).toString().trim();
                confirmPassword = Objects.requireNonNull(binding.footerBinding.confirmPasswordInput.inputEditText.getText()).toString().trim();
                loyaltyCardNumber = Objects.requireNonNull(binding.footerBinding.loyaltyCardInput.inputEditText.getText()).toString().trim();
                if (validateSignUpForm()) {
                    // Stays unclickable until a response handler or a failure path in
                    // registerCustomer sets it clickable again, so a second tap cannot post the
                    // form twice while a request is running.
                    binding.footerBinding.signUpButton.setClickable(false);
                    CountryConfig countryConfig = new CountryConfig(SignUpActivity.this);

                    String countryCode = countryConfig.getPhoneCountryCode();

                    identifyCustomerModel.setLoyalty_card_number(loyaltyCardNumber);
                    // The country code is placed in front of the local number without a plus sign.
                    // For example, code "123" and number "456789012" become "123456789012", and
                    // resendOtp later sends this same combined value.
                    identifyCustomerModel.setPhone_number(countryCode + phoneNumber);
                    identifyCustomerModel.setEmail(email);
                    // Encoding comes after validateSignUpForm because the length check and the
                    // comparison with confirmPassword both need the plain text. The next step 1
                    // submit reads the password from the input again, so a retry never encodes an
                    // already encoded value.
                    password = Base64Util.encode(password);
                    identifyCustomerModel.setPassword(password);
                    // The civil id is always sent empty from this screen.
                    identifyCustomerModel.setCivil_id("");

                    identifyCustomerModel.setFirstName(firstName);
                    identifyCustomerModel.setLastName(lastName);

                    userData.setIdentifyCustomerModel(identifyCustomerModel);
                    userData.setVerifyCustomerModel(verifyCustomerModel);
                    // Builds the step 2 prompt with the number in bold, for example "<prompt> +123
                    // 456789012". It is set here so it is ready before the request succeeds and
                    // step 2 is shown.
                    binding.formBinding.infoTextView.setText(ImageUtils.fromHtml(String.format("%s <b>+%s %s<b>", getResources().getString(R.string.enter_the_code_we_sent_via_sms_to_the_phone_number), countryCode, phoneNumber)));
                    try {
                        analytics.trackSignUpRequest(firstName, lastName, firstName+" "+lastName, phoneNumber, email, loyaltyCardNumber);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // With currentStep still 1, the payload carries only the identify data and an
                    // empty verify_customer object.
                    registerCustomer();
                }


                break;
            }
            case 2: {
                otpCode = Objects.requireNonNull(binding.formBinding.otpView.getText()).toString().trim();
                if (validateOtpForm()) {

                    // On this step the payload adds the typed code and the last sentOtp to the
                    // unchanged identify data from step 1.
                    binding.formBinding.verifyButton.setClickable(false);
                    verifyCustomerModel.setOtp(otpCode);

                    userData.setIdentifyCustomerModel(identifyCustomerModel);
                    userData.setVerifyCustomerModel(verifyCustomerModel);
                    registerCustomer();
                }
                break;
            }


        }
    }

    /**
     * Checks the raw, untrimmed text. A field holding only spaces counts as filled here and is
     * rejected later by the trimmed checks in validateSignUpForm. The card field is required only
     * while loyaltyEnabled is true.
     */
    private void updateSubmitButtonState() {

        if ( !TextUtils.isEmpty(binding.footerBinding.firstNameInput.inputEditText.getText().toString())
                && !TextUtils.isEmpty(binding.footerBinding.lastNameInput.inputEditText.getText().toString())
                && !TextUtils.isEmpty(binding.footerBinding.emailInput.inputEditText.getText().toString())
                && !TextUtils.isEmpty(binding.footerBinding.phoneInput.editText.getText().toString())
                && !TextUtils.isEmpty(binding.footerBinding.passwordInput.inputEditText.getText().toString())
                && !TextUtils.isEmpty(binding.footerBinding.confirmPasswordInput.inputEditText.getText().toString())) {
            if (loyaltyEnabled) {
                if (!TextUtils.isEmpty(binding.footerBinding.loyaltyCardInput.inputEditText.getText().toString())) {
                    enableSubmitButton();
                } else {
                    disableSubmitButton();
                }
            } else {
                enableSubmitButton();
            }

        } else {
            disableSubmitButton();
        }
    }

    /**
     * Only the enabled state changes; a disabled view does not deliver clicks, so onSignUpClicked
     * cannot run while the button is disabled.
     */
    private void disableSubmitButton() {
        binding.footerBinding.signUpButton.setEnabled(false);
        binding.footerBinding.signUpButton.setClickable(true);

    }

    private void enableSubmitButton() {
        binding.footerBinding.signUpButton.setEnabled(true);
        binding.footerBinding.signUpButton.setClickable(true);

    }

    /**
     * Goes back to the form without clearing the OTP view, unlike goBack. The form fields keep
     * their text, so the user can correct the phone number and submit a fresh step 1 request.
     */
    private void onEditPhoneClicked(View v) {
        if (currentStep == 2) {
            currentStep--;
            showCurrentStep();
        }
    }

    /**
     * Shows or hides the card input and flips the switch icon. Both session types currently use
     * the same enabled icon. The card number is wiped on every toggle, so a number typed and then
     * hidden is never validated or sent. setText(null) also fires the card watcher, which updates
     * the button state and hides the card error.
     */
    private void onLoyaltyToggleClicked(View v) {
        if (!loyaltyEnabled) {
            binding.footerBinding.loyaltyCardInput.getRoot().setVisibility(View.VISIBLE);

            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                binding.footerBinding.loyaltySwitch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_switch_enable));
            } else {
                binding.footerBinding.loyaltySwitch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_switch_enable));

            }
            loyaltyEnabled = true;
            scrollToBottomOnLayout();
        } else {
            binding.footerBinding.loyaltySwitch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_switch));
            binding.footerBinding.loyaltyCardInput.getRoot().setVisibility(View.GONE);
            loyaltyEnabled = false;
        }

        loyaltyCardNumber = "";
        binding.footerBinding.loyaltyCardInput.inputEditText.setText(null);
        binding.footerBinding.loyaltyCardInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
        updateSubmitButtonState();
    }

    /**
     * The card input has just become visible but has not been laid out yet. This waits for the
     * next layout pass, then posts the scroll so the bottom position includes the new field's
     * height. The listener removes itself so it runs only once per toggle.
     */
    private void scrollToBottomOnLayout() {
        binding.footerBinding.loyaltyCardInput.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.footerBinding.scrollView.post(this::scrollToBottom);
                binding.footerBinding.loyaltyCardInput.getRoot().getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            }

            private void scrollToBottom() {
                binding.footerBinding.scrollView.scrollTo(0, binding.footerBinding.scrollView.getBottom());
            }
        });
    }

    /**
     * Asks Play services to watch for the next incoming SMS that carries a one-time code, passing
     * a fixed sender value. When such a message arrives, the listener set in registerSmsReceiver
     * launches the consent prompt, and onSmsConsentResult reads the message if the user allows it.
     */
    private void requestSmsConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsUserConsent("Acme Market")
                .addOnSuccessListener(unused -> onSmsConsentStarted(unused))
                .addOnFailureListener(e -> onSmsConsentFailed(e));
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches the STARTED state; registering later throws.
     */
    ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSmsConsentResult
    );

    /**
     * Nothing happens when listening starts or fails to start; the code can still be typed by
     * hand.
     */
    private static void onSmsConsentStarted(Void unused) {
    }

    private static void onSmsConsentFailed(Exception e) {
    }

    /**
     * Only an accepted prompt that returns data is used. A denied or dismissed prompt returns
     * another result code and is ignored, leaving the OTP view as it was.
     */
    private void onSmsConsentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                Intent data = result.getData();
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                fillOtpFromSms(message);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }


    /**
     * Creates a fresh receiver on every call: from onStart and again after a code is filled. Its
     * listener forwards the consent intent straight to smsConsentLauncher, and a timeout is
     * ignored.
     */
    private void registerSmsReceiver() {
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.listener = new SmsBroadcastReceiver.SmsListener() {
            @Override
            public void onSmsReceived(Intent intent) {
                smsConsentLauncher.launch(intent);
            }

            @Override
            public void onTimeout() {
            }
        };
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // the system or the app's own process reach it; earlier versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(smsReceiver, filter);
        }
    }

    /**
     * Takes the first four digits found anywhere in the message; for example "Code 482193 expires
     * soon" yields "4821". Filling the view fires the OTP watcher, which enables verify but does
     * not submit. Consent is then requested again and the receiver is swapped for a new one so a
     * message after a resend can also be caught. If nothing matches, nothing changes.
     */
    private void fillOtpFromSms(String message) {
        try {
            // The first run of four digits in the SMS is taken as the code
            Pattern pattern = Pattern.compile("(|^)\\d{4}");
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                binding.formBinding.otpView.setText(matcher.group(0));
                requestSmsConsent();
                // unregisterReceiver expects the current receiver to be registered, which holds
                // between onStart and onStop; any failure here lands in the catch below.
                unregisterReceiver(smsReceiver);
                registerSmsReceiver();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Safe to call before any countdown has started, because otpTimer stays null until step 2 is
     * first shown.
     */
    private void cancelOtpCountdown() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
    }

    /**
     * Input text and buttons get weight 600, helper labels 400, and the OTP digits 700. It runs
     * after init, because textStyler is created there.
     */
    private void applyFontStyles() {
        if (binding != null) {
            textStyler.setTextViewWeight(binding.footerBinding.textViewName, 400);
            textStyler.setTextViewWeight(binding.footerBinding.textViewDesc, 400);
            textStyler.setTextViewWeight(binding.footerBinding.signInText, 400);
            textStyler.setTextViewWeight(binding.footerBinding.codeInfoTextView, 400);

            textStyler.setTextViewWeight(binding.footerBinding.textViewTitleMember, 600);
            textStyler.setTextInputWeight(binding.footerBinding.emailInput.inputEditText, 600);
            textStyler.setTextViewWeight(binding.footerBinding.emailInput.labelTextView, 400);
            textStyler.setTextInputWeight(binding.footerBinding.firstNameInput.inputEditText, 600);
            textStyler.setTextViewWeight(binding.footerBinding.firstNameInput.labelTextView, 400);
            textStyler.setTextInputWeight(binding.footerBinding.lastNameInput.inputEditText, 600);
            textStyler.setTextViewWeight(binding.footerBinding.lastNameInput.labelTextView, 400);
            textStyler.setTextInputWeight(binding.footerBinding.phoneInput.editText, 600);
            textStyler.setTextViewWeight(binding.footerBinding.phoneInput.errorText, 400);
            textStyler.setTextViewWeight(binding.footerBinding.phoneInput.secondTextView, 400);
            textStyler.setTextViewWeight(binding.footerBinding.phoneInput.firstTextView, 600);
            textStyler.setTextInputWeight(binding.footerBinding.passwordInput.inputEditText, 600);
            textStyler.setTextViewWeight(binding.footerBinding.passwordInput.labelTextView, 400);
            textStyler.setTextInputWeight(binding.footerBinding.confirmPasswordInput.inputEditText, 600);
            textStyler.setTextViewWeight(binding.footerBinding.confirmPasswordInput.labelTextView, 400);
            textStyler.setTextInputWeight(binding.footerBinding.loyaltyCardInput.inputEditText, 600);
            textStyler.setTextViewWeight(binding.footerBinding.loyaltyCardInput.labelTextView, 400);
            textStyler.setButtonWeight(binding.footerBinding.signUpButton, 600);
            textStyler.setTextViewWeight(binding.formBinding.titleTextView, 600);
            textStyler.setTextViewWeight(binding.formBinding.infoTextView, 400);
            textStyler.setTextViewWeight(binding.formBinding.otpView, 700);
            textStyler.setTextViewWeight(binding.formBinding.otpErrorText, 400);
            textStyler.setTextViewWeight(binding.formBinding.helpTextView, 400);
            textStyler.setTextViewWeight(binding.formBinding.resendText, 600);
            textStyler.setTextViewWeight(binding.formBinding.editPhoneText, 600);
            textStyler.setButtonWeight(binding.formBinding.verifyButton, 600);

        }
    }

    /**
     * Drives the resend timer with one-second ticks. Every tick rewrites the help text and keeps
     * the resend link disabled; onFinish enables it again. The inner format uses an English
     * locale, so the mm:ss value always uses Latin digits whatever language the app runs in.
     */
    private void startOtpCountdown(long durationMillis) {
        if (otpTimer != null) {
            otpTimer.cancel();
        }

        otpTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes are the whole minutes left, and seconds are the total seconds minus
                // those minutes. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
                // shown as "02:05".
                String countdownText = String.format("%s <b>%s sn<b>", SignUpActivity.this.getResources().getString(R.string.resend_sms_in), String.format(new Locale("en"), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                binding.formBinding.helpTextView.setText(ImageUtils.fromHtml(countdownText));
                binding.formBinding.resendText.setEnabled(false);

            }

            @Override
            public void onFinish() {
                // Vibrates for 500 ms to signal that a resend is now possible, then shows a fixed
                // 00:00.
                Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                v.vibrate(500);
                binding.formBinding.resendText.setEnabled(true);
                binding.formBinding.helpTextView.setText(String.format("%s 00:00 sn", SignUpActivity.this.getResources().getString(R.string.resend_sms_in)));

            }
        }.start();
    }

    /**
     * Swaps the visible panel. Going back to step 1 slides the form in, scrolls it to the top and
     * stops the countdown. Entering step 2 starts a fresh countdown, slides the code panel in,
     * hides any old code error and starts SMS consent listening again.
     */
    private void showCurrentStep() {
        switch (currentStep) {
            case 1: {
                animateViewIn(binding.footerBinding.getRoot());
                binding.footerBinding.scrollView.scrollTo(0, 0);
                binding.formBinding.getRoot().setVisibility(View.GONE);
                if (otpTimer != null) {
                    otpTimer.cancel();
                }
                break;
            }
            case 2: {
                // 3 * 60 * 1000 = 180000 ms, three minutes.
                startOtpCountdown(3 * 60 * 1000);
                animateViewIn(binding.formBinding.getRoot());
                binding.formBinding.otpErrorText.setVisibility(View.GONE);
                binding.footerBinding.getRoot().setVisibility(View.GONE);
                requestSmsConsent();
                break;
            }

        }
    }

    /**
     * Asks the server to send a new code to the combined number saved on the last step 1 submit.
     * It sends an empty number if none was saved, and store id "1" if the session has no store. A
     * reply with status "1" shows the server message, stores any new code as sentOtp and restarts
     * the three-minute countdown. A reply with status "0" only shows the message.
     */
    private void resendOtp() {
        String store_id = null, mobile_number = "";

        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            store_id = session.getStoreId();
        } else {
            store_id = "1";
        }
        if (identifyCustomerModel.getPhone_number() != null && !TextUtils.isEmpty(identifyCustomerModel.getPhone_number())) {
            mobile_number = identifyCustomerModel.getPhone_number();
        } else {
            mobile_number = "";
        }

        Map<String, String> params = new LinkedHashMap<>();
        params.put("store", store_id);
        params.put("mobile_number", mobile_number);


        progressDialog.show();
        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> call = apiService.resendOtp(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call,  @NonNull Throwable t) {
                progressDialog.dismiss();
                try {
                    analytics.trackRequestFailed("Create Account");

                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // A cancelled call shows no message; the spinner was already dismissed above.
                if (!call.isCanceled()) {
                    showMessage(getResources().getString(R.string.something_went_wrong_check_internet));
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    String res = null, status = "";
                    Gson gson = new Gson();
                    try {
                        // The Gson body is turned back into text and parsed with org.json. A
                        // missing "status" or "message" throws and is logged, and the spinner is
                        // still dismissed after the catch.
                        res = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(res);
                        status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            String message = jsonObject.getString("message");
                            showMessage(message);
                            if (jsonObject.has("otp")) {
                                jsonObject.getString("otp");
                                // The new code replaces the old one, so the next verify request
                                // echoes the latest code the server returned.
                                verifyCustomerModel.setSentOtp(jsonObject.getString("otp"));
                            }

                            startOtpCountdown(3 * 60 * 1000);

                        } else if (status.equalsIgnoreCase("0")) {
                            String message = jsonObject.getString("message");
                            showMessage(message);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    progressDialog.dismiss();

                } else {
                    try {
                        analytics.trackRequestFailed("Create Account");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    progressDialog.dismiss();
                    showMessage(SignUpActivity.this.getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * On step 1 this closes the screen. On step 2 it clears the typed code and field focus and
     * returns to the form with all typed values kept.
     */
    private void goBack() {
        switch (currentStep) {
            case 1: {
                finish();
                break;
            }
            case 2: {
                clearOtpField();
                clearInputFocus();
                currentStep--;
                showCurrentStep();
                break;
            }

        }
    }

    private void clearOtpField() {
        binding.formBinding.otpView.setText("");
    }

    /**
     * Clears old errors first, so at most one error shows at a time. Fields are checked in a fixed
     * order: first name, last name, phone, email, password, confirm password, then the card. On
     * the first failure the method shows that field's message, gives it the warning style and
     * focus, reopens the keyboard on it and returns false. The keyboard is hidden up front so that
     * a successful submit leaves it closed.
     */
    private boolean validateSignUpForm() {
        clearAllErrors();
        clearInputFocus();
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        KeyboardUtils.hideKeyboard(SignUpActivity.this);
        if (TextUtils.isEmpty(firstName)) {
            binding.footerBinding.firstNameInput.labelTextView.setText(getResources().getString(R.string.enter_first_name));
            binding.footerBinding.firstNameInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.firstNameInput.inputEditText.requestFocus();
            binding.footerBinding.firstNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.firstNameInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }else if (!isValidName(firstName)) {
            binding.footerBinding.firstNameInput.labelTextView.setText(getResources().getString(R.string.must_contain_only_alphabets_in_first_name));
            binding.footerBinding.firstNameInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.firstNameInput.inputEditText.requestFocus();
            binding.footerBinding.firstNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.firstNameInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (TextUtils.isEmpty(lastName)) {
            binding.footerBinding.lastNameInput.labelTextView.setText(getResources().getString(R.string.enter_last_name));
            binding.footerBinding.lastNameInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.lastNameInput.inputEditText.requestFocus();
            binding.footerBinding.lastNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.lastNameInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (!isValidName(lastName)) {
            binding.footerBinding.lastNameInput.labelTextView.setText(getResources().getString(R.string.must_contain_only_alphabets_in_last_name));
            binding.footerBinding.lastNameInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.lastNameInput.inputEditText.requestFocus();
            binding.footerBinding.lastNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.lastNameInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (TextUtils.isEmpty(phoneNumber)) {
            binding.footerBinding.phoneInput.errorText.setText(getResources().getString(R.string.please_enter_phone));
            binding.footerBinding.phoneInput.errorText.setVisibility(View.VISIBLE);
            binding.footerBinding.phoneInput.editText.requestFocus();
            binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.phoneInput.editText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (phoneNumber.length() < 9) {
            binding.footerBinding.phoneInput.errorText.setText(getResources().getString(R.string.please_enter_valid_phone));
            binding.footerBinding.phoneInput.errorText.setVisibility(View.VISIBLE);
            binding.footerBinding.phoneInput.editText.requestFocus();
            binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.phoneInput.editText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (phoneNumber.length() > 9) {
            binding.footerBinding.phoneInput.errorText.setText(getResources().getString(R.string.mobile_number_should_be_of_8_digits));
            binding.footerBinding.phoneInput.errorText.setVisibility(View.VISIBLE);
            binding.footerBinding.phoneInput.editText.requestFocus();
            binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.phoneInput.editText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (TextUtils.isEmpty(email)) {
            binding.footerBinding.emailInput.labelTextView.setText(getResources().getString(R.string.please_enter_email));
            binding.footerBinding.emailInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.emailInput.inputEditText.requestFocus();
            binding.footerBinding.emailInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.emailInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (!isValidEmail(email)) {
            binding.footerBinding.emailInput.labelTextView.setText(getResources().getString(R.string.please_enter_valid_email));
            binding.footerBinding.emailInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.emailInput.inputEditText.requestFocus();
            binding.footerBinding.emailInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.emailInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            binding.footerBinding.passwordInput.labelTextView.setText(getResources().getString(R.string.please_enter_password));
            binding.footerBinding.passwordInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.passwordInput.inputEditText.requestFocus();
            binding.footerBinding.passwordInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.passwordInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (password.length() < 6) {
            binding.footerBinding.passwordInput.labelTextView.setText(getResources().getString(R.string.pass_length_must_be_more_than_six));
            binding.footerBinding.passwordInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.passwordInput.inputEditText.requestFocus();
            binding.footerBinding.passwordInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.passwordInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            binding.footerBinding.confirmPasswordInput.labelTextView.setText(getResources().getString(R.string.please_enter_confirm_password));
            binding.footerBinding.confirmPasswordInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.confirmPasswordInput.inputEditText.requestFocus();
            binding.footerBinding.confirmPasswordInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.confirmPasswordInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (!TextUtils.equals(password, confirmPassword)) {
            binding.footerBinding.confirmPasswordInput.labelTextView.setText(getResources().getString(R.string.confirm_password_not_matched));
            binding.footerBinding.confirmPasswordInput.labelTextView.setVisibility(View.VISIBLE);
            binding.footerBinding.confirmPasswordInput.inputEditText.requestFocus();
            binding.footerBinding.confirmPasswordInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
            inputMethodManager.showSoftInput(binding.footerBinding.confirmPasswordInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (loyaltyEnabled) {
            if (TextUtils.isEmpty(loyaltyCardNumber)) {
                binding.footerBinding.loyaltyCardInput.labelTextView.setText(getResources().getString(R.string.please_enter_loyalty_card_number));
                binding.footerBinding.loyaltyCardInput.labelTextView.setVisibility(View.VISIBLE);
                binding.footerBinding.loyaltyCardInput.inputEditText.requestFocus();
                binding.footerBinding.loyaltyCardInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
                inputMethodManager.showSoftInput(binding.footerBinding.loyaltyCardInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
                return false;
            } else if (loyaltyCardNumber.length() < 16) {
                binding.footerBinding.loyaltyCardInput.labelTextView.setText(getResources().getString(R.string.please_enter_valid_loyalty_card_number));
                binding.footerBinding.loyaltyCardInput.labelTextView.setVisibility(View.VISIBLE);
                binding.footerBinding.loyaltyCardInput.inputEditText.requestFocus();
                binding.footerBinding.loyaltyCardInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
                inputMethodManager.showSoftInput(binding.footerBinding.loyaltyCardInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
                return false;
            } else if (!loyaltyCardNumber.startsWith("8888")) {
                binding.footerBinding.loyaltyCardInput.labelTextView.setText(getResources().getString(R.string.please_enter_valid_loyalty_card_number));
                binding.footerBinding.loyaltyCardInput.labelTextView.setVisibility(View.VISIBLE);
                binding.footerBinding.loyaltyCardInput.inputEditText.requestFocus();
                binding.footerBinding.loyaltyCardInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
                inputMethodManager.showSoftInput(binding.footerBinding.loyaltyCardInput.inputEditText, InputMethodManager.SHOW_IMPLICIT);
                return false;
            } else {
                clearAllErrors();
                return true;
            }
        } else {
            clearAllErrors();
            return true;
        }
    }

    /**
     * Uses the Android email pattern, and the whole string must match, so a trailing space would
     * fail; the value is already trimmed, though.
     */
    private static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The parameter name says email, but it receives first and last names. It accepts one or more
     * Latin letters, digits, spaces or characters from the Arabic script blocks U+0600–06FF,
     * U+0750–077F and U+08A0–08FF. "Ann Lee" passes, while "Anne-Marie" or "O'Neil" fail because
     * of the hyphen or apostrophe.
     */
    private static boolean isValidName(String email) {
        String pattern= "[a-zA-Z\\u0600-\\u06FF\\u0750-\\u077F\\u08A0-\\u08FF\\d ]+";
        return email.matches(pattern);
    }
    /**
     * Rejects an empty code or one shorter than four characters, showing a different message for
     * each. There is no upper limit here, and no field focus or keyboard is restored on failure.
     */
    private boolean validateOtpForm() {
        clearAllErrors();
        clearInputFocus();
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        KeyboardUtils.hideKeyboard(SignUpActivity.this);
        if (TextUtils.isEmpty(otpCode)) {
            binding.formBinding.otpErrorText.setVisibility(View.VISIBLE);
            binding.formBinding.otpErrorText.setText(getResources().getString(R.string.please_enter_otp_code));
            return false;
        } else if (otpCode.length() < 4) {
            binding.formBinding.otpErrorText.setVisibility(View.VISIBLE);
            binding.formBinding.otpErrorText.setText(getResources().getString(R.string.enter_valid_otp));
            return false;
        } else {
            binding.formBinding.otpErrorText.setVisibility(View.GONE);
            binding.formBinding.otpErrorText.setText("");
            return true;
        }
    }

    /**
     * Resets every form field's label and background, including the card field even when it is
     * hidden. Any failure is logged, so validation can go on.
     */
    private void clearAllErrors() {
        try {


            binding.footerBinding.firstNameInput.labelTextView.setText("");
            binding.footerBinding.firstNameInput.labelTextView.setVisibility(View.GONE);

            binding.footerBinding.firstNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));

            binding.footerBinding.lastNameInput.labelTextView.setText("");
            binding.footerBinding.lastNameInput.labelTextView.setVisibility(View.GONE);
            binding.footerBinding.lastNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));

            binding.footerBinding.phoneInput.errorText.setText("");
            binding.footerBinding.phoneInput.errorText.setVisibility(View.GONE);
            binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));

            binding.footerBinding.emailInput.labelTextView.setText("");
            binding.footerBinding.emailInput.labelTextView.setVisibility(View.GONE);
            binding.footerBinding.emailInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));

            binding.footerBinding.passwordInput.labelTextView.setText("");
            binding.footerBinding.passwordInput.labelTextView.setVisibility(View.GONE);
            binding.footerBinding.passwordInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));

            binding.footerBinding.confirmPasswordInput.labelTextView.setText("");
            binding.footerBinding.confirmPasswordInput.labelTextView.setVisibility(View.GONE);
            binding.footerBinding.confirmPasswordInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));

            binding.footerBinding.loyaltyCardInput.labelTextView.setText("");
            binding.footerBinding.loyaltyCardInput.labelTextView.setVisibility(View.GONE);
            binding.footerBinding.loyaltyCardInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Removes focus from the six always-visible inputs; the card input keeps its focus.
     */
    private void clearInputFocus() {
        if (binding != null) {
            binding.footerBinding.firstNameInput.inputEditText.clearFocus();
            binding.footerBinding.lastNameInput.inputEditText.clearFocus();
            binding.footerBinding.emailInput.inputEditText.clearFocus();
            binding.footerBinding.phoneInput.editText.clearFocus();
            binding.footerBinding.passwordInput.inputEditText.clearFocus();
            binding.footerBinding.confirmPasswordInput.inputEditText.clearFocus();


        }
    }

    /**
     * The view is made visible before the animation starts, so the platform slide-in plays on a
     * shown view.
     */
    private void animateViewIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
    }

    /**
     * Builds the request envelope from session state and places the step payload under "data".
     * Missing session values fall back to empty strings, or "1" for the store. Every failure path
     * sets both submit buttons clickable again. On success the buttons are left to
     * handleSignupResponse, which reads currentStep again to decide how to treat the reply.
     */
    private void registerCustomer() {
        try {
            String store_id = null, substore_id = "", quote_id = "";
            String subconsent = "0", delivery_method = "";
            // The first assignment is overwritten, so substitutionconsent is always sent as "1",
            // like newslettersubscription.
            subconsent = "1";
            if (session.getActiveStoreId() != null && !TextUtils.isEmpty(session.getActiveStoreId())) {
                substore_id = session.getActiveStoreId();
            }
            if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                quote_id = session.getCurrentUserId();
            }

            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                store_id = session.getStoreId();
            } else {
                store_id = "1";
            }
            String subscribe = "1";

            String homedeliveryarea;

            if (session.getActiveAreaName() != null && !TextUtils.isEmpty(session.getActiveAreaName())) {
                homedeliveryarea = session.getActiveAreaName();
            } else {
                homedeliveryarea = "";
            }
            String homedeliverygov = "";

            if (session.getGovernorate() != null && !TextUtils.isEmpty(session.getGovernorate())) {
                homedeliverygov = session.getGovernorate();
            } else {
                homedeliverygov = "";
            }

            if (session.getActiveDeliveryMode() != null && !TextUtils.isEmpty(session.getActiveDeliveryMode())) {
                delivery_method = session.getActiveDeliveryMode();
            } else {
                delivery_method = "";
            }
            String ctcStoreName = "";
            if (session.getActivePickupStoreName() != null && !TextUtils.isEmpty(session.getActivePickupStoreName())) {
                ctcStoreName = session.getActivePickupStoreName();
            }

            // Returns the inner object with identify_customer, verify_customer and store_type for
            // the current step, not a further wrapped object.
            JSONObject userParams = buildRegistrationPayload();
            ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
            JSONObject JsonObjectParams = new JSONObject();


            JsonObjectParams.put("store", store_id);
            JsonObjectParams.put("substitutionconsent", subconsent);
            JsonObjectParams.put("newslettersubscription", subscribe);
            JsonObjectParams.put("substore_id", substore_id);
            JsonObjectParams.put("quote_id", quote_id);
            // The device is identified by the platform ANDROID_ID.
            JsonObjectParams.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            if (session.isAgeConsentGiven()) {
                JsonObjectParams.put("ageConsent", "1");
            } else {
                JsonObjectParams.put("ageConsent", "0");
            }
            JsonObjectParams.put("homeDeliveryArea", homedeliveryarea);
            JsonObjectParams.put("homeDeliveryGovernorate", homedeliverygov);
            JsonObjectParams.put("deliveryMethod", delivery_method);
            JsonObjectParams.put("ctcStoreName", ctcStoreName);
            // tower_code is empty when a store is selected. Otherwise it carries the "telriren"
            // store id only when that id is set and the session type is "telriren", ignoring case;
            // every other case sends an empty string.
            if (session.isStoreSelected()) {
                JsonObjectParams.put("tower_code", "");
            } else{
                if (session.getActiveTelrirenStoreId() != null && !TextUtils.isEmpty(session.getActiveTelrirenStoreId())) {
                    if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType()) && session.getSessionType().equalsIgnoreCase("telriren")) {
                        JsonObjectParams.put("tower_code", session.getActiveTelrirenStoreId());
                    }else {
                        JsonObjectParams.put("tower_code", "");
                    }
                }else  {
                    JsonObjectParams.put("tower_code", "");
                }
            }

            JsonObjectParams.put("data", userParams);

            RequestBody body = RequestBody.create(JsonObjectParams.toString(),octetStreamType);
            Call<JsonObject> call = apiService.registerCustomer(body);
            // The spinner is shown only after the call is built, and each callback path dismisses
            // it.
            progressDialog.show();
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                    // A cancelled call leaves both buttons unclickable and shows no message, but
                    // the spinner is still dismissed below.
                    if (!call.isCanceled()) {
                        try {
                            analytics.trackRequestFailed("Create Account");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        binding.footerBinding.signUpButton.setClickable(true);
                        binding.formBinding.verifyButton.setClickable(true);
                        showMessage(SignUpActivity.this.getResources().getString(R.string.something_went_wrong_check_internet));

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        handleSignupResponse(response.body());

                    } else {
                        progressDialog.dismiss();
                        try {
                            analytics.trackRequestFailed("Create Account");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        binding.footerBinding.signUpButton.setClickable(true);
                        binding.formBinding.verifyButton.setClickable(true);
                        showMessage(SignUpActivity.this.getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON throws before the call is queued, so both buttons are
            // made clickable again here.
            binding.footerBinding.signUpButton.setClickable(true);
            binding.formBinding.verifyButton.setClickable(true);
            ErrorReporter.logException(e);
        }
    }

    /**
     * Maps a server field id to the matching input and shows the message there with the warning
     * style, without moving focus. Editing that field clears the error through its watcher. An
     * unknown id, or any id not listed here, falls back to a snackbar.
     */
    private void showServerFieldError(String field, String message) {

        switch (field) {
            case "firstname": {

                binding.footerBinding.firstNameInput.labelTextView.setText(message);
                binding.footerBinding.firstNameInput.labelTextView.setVisibility(View.VISIBLE);
                binding.footerBinding.firstNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));
                break;
            }
            case "lastname": {

                binding.footerBinding.lastNameInput.labelTextView.setText(message);
                binding.footerBinding.lastNameInput.labelTextView.setVisibility(View.VISIBLE);
                binding.footerBinding.lastNameInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));

                break;
            }

            case "phone_number": {
                binding.footerBinding.phoneInput.errorText.setText(message);
                binding.footerBinding.phoneInput.errorText.setVisibility(View.VISIBLE);
                binding.footerBinding.phoneInput.inputContainer.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));

                break;
            }

            case "email": {
                binding.footerBinding.emailInput.labelTextView.setText(message);
                binding.footerBinding.emailInput.labelTextView.setVisibility(View.VISIBLE);
                binding.footerBinding.emailInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));

                break;
            }
            case "loyalty_card_number": {
                binding.footerBinding.loyaltyCardInput.labelTextView.setText(message);
                binding.footerBinding.loyaltyCardInput.labelTextView.setVisibility(View.VISIBLE);
                binding.footerBinding.loyaltyCardInput.inputEditText.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.selector_edittext_warning));

                break;
            }

            default: {
                showMessage(message);
                break;
            }
        }
    }

    /**
     * Turns the Gson body into an org.json object and branches on currentStep and the string
     * "status". A missing key anywhere throws, is logged by the outer catch and leaves the screen
     * as it was, with no navigation.
     */
    private void handleSignupResponse(JsonObject response) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(response);
            JSONObject jsonObject = new JSONObject(json);
            switch (currentStep) {
                case 1: {
                    if (jsonObject.getString("status").equals("1")) {
                        try {
                            analytics.trackOtpSent("Create Account");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        String message = jsonObject.getString("message");
                        showMessage(message);
                        if (jsonObject.has("otp")) {
                            jsonObject.getString("otp");
                            // A code returned in the step 1 reply is kept as sentOtp and sent back
                            // with the typed code in step 2.
                            verifyCustomerModel.setSentOtp(jsonObject.getString("otp"));
                        }

                        // The guard keeps currentStep at 2 at most, even if this branch ran twice.
                        if (currentStep < 2) {
                            currentStep++;
                        }
                        showCurrentStep();
                        binding.footerBinding.signUpButton.setClickable(true);
                    } else if (jsonObject.getString("status").equals("0")) {
                        // Expects an "error" array of {id, message} objects. For example,
                        // [{"id":"email","message":"..."}] puts that message under the email
                        // field. An empty array shows the top-level message as a snackbar instead.
                        JSONArray errors = jsonObject.getJSONArray("error");
                        String errorMessage = jsonObject.getString("message");

                        if (errors != null) {
                            if (errors.length() > 0) {
                                for (int i = 0; i < errors.length(); i++) {
                                    JSONObject errorObj = errors.getJSONObject(i);
                                    String field = errorObj.getString("id");
                                    String msg = errorObj.getString("message");

                                    showServerFieldError(field, msg);
                                }
                            } else {
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    showMessage(errorMessage);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(errorMessage)) {
                                showMessage(errorMessage);
                            }
                        }
                        binding.footerBinding.signUpButton.setClickable(true);
                    }
                    break;
                }
                case 2: {
                    if (jsonObject.getString("status").equals("1")) {

                        if (jsonObject.has("token") && !TextUtils.isEmpty(jsonObject.getString("token"))) {
                            // The auth token is saved only when the reply has a non-empty "token".
                            session.setAuthToken(jsonObject.getString("token"));
                        }
                        String message = jsonObject.getString("message");
                        showMessage(message);
                        cancelOtpCountdown();
                        if (currentStep < 2) {
                            currentStep++;
                        }
                        if (otpTimer != null) {
                            otpTimer.cancel();
                        }
                        binding.formBinding.verifyButton.setClickable(true);

                        // The same reply is also mapped onto CustomerDetails, so the customer
                        // fields are read from its top-level keys.
                        CustomerDetails customerDetails = gson.fromJson(response, CustomerDetails.class);
                        session.setCustomerId(customerDetails.getId());
                        session.setEmail(customerDetails.getEmail());
                        session.setLoggedIn(true);
                        session.saveShowPopup("false");
                        session.saveUid("");

                        try {
                            analytics.trackAccountCreated("Create Account");
                            screenAnalytics.loginWebEngageUser(customerDetails.getId(), customerDetails.getFirstname(), customerDetails.getLastname(), customerDetails.getEmail(), "");
                            // The phone is rebuilt as "+" followed by the country code and the
                            // server's "phone_no". For example, code 123 and phone_no 456789012
                            // give "+123456789012".
                            analytics.updateLoyaltyAttributes(jsonObject.getString("loyalty_card_number"),"","+"+new CountryConfig(this).getPhoneCountryCode() + jsonObject.getString(("phone_no")));
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                        try {
                            if(loyaltyFlag.equalsIgnoreCase("yes")) {
                                analytics.trackLoyaltyRegistration(customerDetails.getFirstname()+customerDetails.getLastname(), "Success", "", "+"+new CountryConfig(this).getPhoneCountryCode() + jsonObject.getString("phone_no"),jsonObject.getString("loyalty_card_number"));
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }


                        // updateSubstoreConfig reads all its session values while building its
                        // parameters, before the call is queued. The resetAllSessions call further
                        // down therefore does not change what that request sends.
                        if (session.getActiveDeliveryMode().equalsIgnoreCase("ctc")) {
                            updateSubstoreConfig(session.getActiveDeliveryMode(), "", "", session.getActiveStoreId());
                        }
                        try {
                            // Age consent is only ever switched on here, when the server returns
                            // 1; any other value leaves the stored flag unchanged.
                            int consent = customerDetails.getAgeConsent();

                            if (consent == 1) {
                                session.setAgeConsent(true);
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        analytics.recordOrderMetric(customerDetails.getEmail(), customerDetails.getId());
                        // Builds the stored login record from CustomerDetails. A non-empty
                        // top-level "loyalty_card_number" in the reply replaces the card number
                        // taken from CustomerDetails.
                        LoginSubStoreResponse loginSubStoreResponse = new LoginSubStoreResponse();
                        loginSubStoreResponse.setFirstname(customerDetails.getFirstname());
                        loginSubStoreResponse.setId(customerDetails.getId());
                        loginSubStoreResponse.setLastname(customerDetails.getLastname());
                        loginSubStoreResponse.setPassword(customerDetails.getPassword());
                        loginSubStoreResponse.setUsername(customerDetails.getEmail());
                        loginSubStoreResponse.setLoyaltycard(customerDetails.getLoyaltyCardNumber());
                        loginSubStoreResponse.setIs_owner(customerDetails.getIsOwner());
                        loginSubStoreResponse.setIs_verified(customerDetails.getIsVerified());
                        loginSubStoreResponse.setAgeConsent(customerDetails.getAgeConsent());
                        if (jsonObject.has("loyalty_card_number") && !TextUtils.isEmpty(jsonObject.getString("loyalty_card_number"))) {
                            loginSubStoreResponse.setLoyaltycard(jsonObject.getString("loyalty_card_number"));
                        }
                        session.setLoginSubStore(loginSubStoreResponse);

                        if (jsonObject.has("phone_no")) {
                            session.setPhoneNumber(jsonObject.getString("phone_no"));
                        }
                        try {
                            analytics.trackSignUpResult(getSignupSource(),"Success","");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        // The app-state flag, session reset, cleared home caches, logged-out
                        // marker and cleared cart and settings repositories are all applied before
                        // either startActivity call below.
                        new AppStateFlags().setReady(true);
                        session.resetAllSessions();
                        session.saveHomeData(null);
                        session.saveHomeDataWidget(null);
                        session.saveLoggedOutUser("1");
                        cartRepository.clear();
                        settingsRepository.clear();

                        // Sends "1" whenever any loyalty extra was present, even if its value was
                        // not "yes".
                        if(!TextUtils.isEmpty(loyaltyFlag)){
                            analytics.logSignUpAsync("1","");
                        }else {
                            analytics.logSignUpAsync("0","");
                        }
                        // A customer with is_loyalty_verified equal to "1" is sent with
                        // redirectToProfile false; every other value, including null or empty,
                        // sends true.
                        if (customerDetails.getIs_loyalty_verified() != null && !customerDetails.getIs_loyalty_verified().equals("") && customerDetails.getIs_loyalty_verified().equals("1")) {
                            analytics.trackLoyaltyVerifiedSignUp(customerDetails.getId(), customerDetails.getFirstname() + " " + customerDetails.getLastname(), "", customerDetails.getLoyaltyCardNumber());
                            Intent homeIntent = new Intent(SignUpActivity.this, LoyaltyMainActivity.class);
                            homeIntent.putExtra("RegisterForPush","register");
                            homeIntent.putExtra("redirectToProfile",false);
                            homeIntent.putExtra("isLeaflet",isLeaflet);
                            // When the session is in loyalty mode, LoyaltyMainActivity starts in a
                            // cleared task and the loyalty flag is then reset. Otherwise
                            // MainActivity starts with the checkout, deep-link and wallet extras.
                            // The clear-task flags remove this activity together with the rest of
                            // the task.
                            if (session.isLoyalty()) {
                                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(homeIntent);
                                session.saveLoyaltyFlag(false);
                            } else {
                                Intent mainIntent = new Intent(SignUpActivity.this, MainActivity.class);
                                mainIntent.putExtra("RegisterForPush","register");
                                mainIntent.putExtra("IsFromCheckout", checkoutFlag);
                                if (!TextUtils.isEmpty(intentUrl)) {
                                    mainIntent.putExtra("intentUrl", intentUrl);
                                }
                                if(!TextUtils.isEmpty(walletFlag)){
                                    mainIntent.putExtra("wallet", walletFlag);
                                }

                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(mainIntent);

                            }
                        } else {
                            analytics.trackSignUpWithoutLoyalty(customerDetails.getId(), customerDetails.getFirstname() + " " + customerDetails.getLastname(), "");

                            Intent homeIntent = new Intent(SignUpActivity.this, LoyaltyMainActivity.class);
                            homeIntent.putExtra("RegisterForPush","register");
                            homeIntent.putExtra("redirectToProfile",true);
                            homeIntent.putExtra("isLeaflet",isLeaflet);
                            if (session.isLoyalty()) {
                                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(homeIntent);
                                session.saveLoyaltyFlag(false);
                            } else {
                                Intent mainIntent = new Intent(SignUpActivity.this, MainActivity.class);
                                mainIntent.putExtra("RegisterForPush","register");
                                mainIntent.putExtra("IsFromCheckout", checkoutFlag);
                                if (!TextUtils.isEmpty(intentUrl)) {
                                    mainIntent.putExtra("intentUrl", intentUrl);
                                }
                                if(!TextUtils.isEmpty(walletFlag)){
                                    mainIntent.putExtra("wallet", walletFlag);
                                }

                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(mainIntent);

                            }

                        }
                    } else if (jsonObject.getString("status").equals("0")) {
                        // A rejected code keeps the user on step 2. The server message appears
                        // under the OTP cells in the error style until the next edit clears it.
                        // The verify button stays unclickable until that edit lets the OTP watcher
                        // make it clickable again.
                        try {
                            analytics.trackSignUpResult(getSignupSource(),"Failed",jsonObject.getString("message"));
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                        try {
                            if(loyaltyFlag!=null && loyaltyFlag.equalsIgnoreCase("yes")) {
                                analytics.trackLoyaltyRegistration("", "Failure", jsonObject.getString("message"), "","");
                            }
                        } catch (JSONException e) {
                            ErrorReporter.logException(e);
                        }

                        String statusMessage = jsonObject.getString("message");
                        binding.formBinding.otpView.setItemBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.bg_otp_error));
                        binding.formBinding.otpErrorText.setVisibility(View.VISIBLE);
                        binding.formBinding.otpErrorText.setText(statusMessage);
                        try {
                            analytics.trackOtpError(statusMessage);
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                    break;
                }
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Wraps the base context in the saved language, so this activity's resources resolve in that
     * locale from the start.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase));
    }

    /**
     * Step 1 asks for confirmation before leaving. Step 2 returns straight to the form with its
     * values kept.
     */
    @Override
    public void onBackPressed() {
        if (currentStep != 2) {
            showExitDialog();
        } else {
            goBack();
        }
    }

    /**
     * Order matters here. The session must exist before the theme is chosen, the theme must be
     * applied before the layout is inflated, and init must run before applyFontStyles and the
     * phone-code lookup because it creates textStyler and phoneCodeProvider. Listeners are
     * attached last, so no watcher fires while the initial text and visibility are being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionPreferences(this);
        applyThemeFromSubstore();
        binding = SignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        applyFontStyles();
        KeyboardUtils.hideKeyboard(SignUpActivity.this);
        String phoneCode = phoneCodeProvider.getPhoneCountryCode();
        String countryName = phoneCodeProvider.getCountryName();
        if (!TextUtils.isEmpty(phoneCode)) {
            binding.footerBinding.phoneInput.firstTextView.setText(String.format("+%s", phoneCode));
        }
        if (!TextUtils.isEmpty(countryName)) {
            binding.footerBinding.phoneInput.secondTextView.setText(countryName);
        }
        currentStep = 1;
        binding.footerBinding.getRoot().setVisibility(View.VISIBLE);
        binding.formBinding.getRoot().setVisibility(View.GONE);
        // Adds the underline flag to the existing paint flags instead of replacing them.
        binding.formBinding.editPhoneText.setPaintFlags(binding.formBinding.editPhoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The sign-in text is identical for both session types; only the resend link color
        // differs.
        if (TextUtils.equals(session.getSessionType(), "qcom")) {
            String alreadyHaveAccount = "<font color=#333333>" + getResources().getString(R.string.allready_have_an_account_) + " </font> <font color=#EC2027>" + getResources().getString(R.string.signin_upper_case) + "</font>";
            binding.footerBinding.signInText.setText(ImageUtils.fromHtml(alreadyHaveAccount));
            binding.formBinding.resendText.setTextColor(ContextCompat.getColor(this, R.color.green200));
        } else {
            String alreadyHaveAccount = "<font color=#333333>" + getResources().getString(R.string.allready_have_an_account_) + " </font> <font color=#EC2027>" + getResources().getString(R.string.signin_upper_case) + "</font>";
            binding.footerBinding.signInText.setText(ImageUtils.fromHtml(alreadyHaveAccount));
            binding.formBinding.resendText.setTextColor(ContextCompat.getColor(this, R.color.orange200));
        }
        attachListeners();
    }

    /**
     * Shows a non-cancelable confirmation, so only its two buttons close it. The layout direction
     * follows the saved language: "en" is left-to-right, "ar" is right-to-left, and any other
     * value keeps the default. Confirming records the exit and calls goBack, which finishes the
     * screen on step 1.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wmlp = Objects.requireNonNull(dialog.getWindow()).getAttributes();

        // A fallback in case the dialog is opened before onCreate has created the session.
        if (session == null) {
            session = new SessionPreferences(this);
        }
        String language = session.getLanguage();

        wmlp.gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.dialog_warning_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set language
        if (language != null && !TextUtils.isEmpty(language)) {
            if (language.equals("en")) {
                dialog.getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_LTR);
            } else if (language.equals("ar")) {
                dialog.getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_RTL);
            }
        }

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        MaterialButton btnClose = dialog.findViewById(R.id.btnCancel);
        MaterialButton btnOK = dialog.findViewById(R.id.btnOk);

        if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
            btnClose.setBackgroundColor(ContextCompat.getColor(this, R.color.RushGreen));
        } else {
            btnClose.setBackgroundColor(ContextCompat.getColor(this, R.color.primaryFc6D14));
        }

        TextView allYourDataWillBeErased = dialog.findViewById(R.id.tvMessage);
        allYourDataWillBeErased.setText(getResources().getString(R.string.all_your_data_will_erased));
        textStyler.setTextViewWeight(allYourDataWillBeErased, 500);
        textStyler.setButtonWeight(btnOK, 600);
        textStyler.setButtonWeight(btnClose, 600);

        dialog.setCancelable(false);
        btnOK.setOnClickListener(v -> onExitConfirmed(dialog, v));
        btnClose.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    private void dismissDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * The dialog is closed before goBack so it does not stay attached to a finishing activity.
     */
    private void onExitConfirmed(Dialog dialog, View v) {
        dialog.cancel();
        try {
            analytics.trackScreenExit("sign_up_screen");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        goBack();
    }

    /**
     * Runs before setContentView so the inflated views pick up the chosen theme. Session type
     * "qcom" selects "Rush Theme" and every other value, including null, selects "Qcom Theme".
     */
    private void applyThemeFromSubstore() {
        try {
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                ThemeHelper.applyTheme(this, "Rush Theme");
            } else {
                ThemeHelper.applyTheme(this, "Qcom Theme");

            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Builds the "data" object for the current step. identify_customer always holds the saved
     * identity, including the encoded password. verify_customer is {} on step 1 and holds otp and
     * sentOtp on step 2. store_type is the session type, or an empty string. A failure while
     * filling it is logged and the partly filled object is still returned.
     */
    private JSONObject buildRegistrationPayload() {
        JSONObject rootJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        JSONObject identifyData = new JSONObject();
        JSONObject verifyData = new JSONObject();

        try {
            switch (currentStep) {
                case 1: {
                    identifyData.put("loyalty_card_number", identifyCustomerModel.getLoyalty_card_number());
                    identifyData.put("civil_id", identifyCustomerModel.getCivil_id());
                    identifyData.put("phone_number", identifyCustomerModel.getPhone_number());
                    identifyData.put("email", identifyCustomerModel.getEmail());
                    identifyData.put("password", identifyCustomerModel.getPassword());
                    identifyData.put("firstname", identifyCustomerModel.getFirstName());
                    identifyData.put("lastname", identifyCustomerModel.getLastName());

                    break;
                }
                case 2: {
                    identifyData.put("loyalty_card_number", identifyCustomerModel.getLoyalty_card_number());
                    identifyData.put("civil_id", identifyCustomerModel.getCivil_id());
                    identifyData.put("phone_number", identifyCustomerModel.getPhone_number());
                    identifyData.put("email", identifyCustomerModel.getEmail());
                    identifyData.put("password", identifyCustomerModel.getPassword());
                    identifyData.put("firstname", identifyCustomerModel.getFirstName());
                    identifyData.put("lastname", identifyCustomerModel.getLastName());

                    verifyData.put("otp", verifyCustomerModel.getOtp());
                    verifyData.put("sentotp", verifyCustomerModel.getSentOtp());
                    break;
                }
            }

            dataJson.put("identify_customer", identifyData);
            dataJson.put("verify_customer", verifyData);

            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                dataJson.put("store_type", session.getSessionType());
            } else {
                dataJson.put("store_type", "");
            }
            rootJson.put("data", dataJson);
        } catch (Exception e) {
            ErrorReporter.logException(e);

        }

        return dataJson;
    }
    /**
     * Sends the delivery configuration for the newly created customer, using the customer id and
     * email that were just stored in the session. Device and quote ids are sent empty when a store
     * is selected. The tower rule matches registerCustomer. On status "1" the given substore id is
     * saved to the session; any other status only shows the server message.
     */
    @SuppressLint("HardwareIds")
    private void updateSubstoreConfig(String deliveryMethod, String governorate, String area, String substoreId) {


        Map<String, String> params = new LinkedHashMap<>();

        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            params.put("store", session.getStoreId());
        } else {
            params.put("store", "1");
        }
        if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
            params.put("customer_id", session.getCustomerId());
        } else {
            params.put("customer_id", "");
        }

        if (session.isStoreSelected()) {
            params.put("device_id", "");
            params.put("quote_id", "");
        } else {
            params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("quote_id", session.getCurrentUserId());
        }
        params.put("email", session.getEmail());
        params.put("delivery_method", deliveryMethod);
        params.put("home_delivery_governorate", governorate);
        params.put("home_delivery_area", area);
        params.put("substore_id", substoreId);
        if (!session.isStoreSelected() && session.getActiveTelrirenStoreId() != null && !TextUtils.isEmpty(session.getActiveTelrirenStoreId())) {
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType()) && session.getSessionType().equalsIgnoreCase("telriren")) {
                params.put("home_delivery_tower", session.getActiveTelrirenStoreId());
            }else {
                params.put("home_delivery_tower", "");
            }
        }else {
            params.put("home_delivery_tower", "");
        }


        params.put("service", "setsubstoreconfigurations");
        params.put("currency", AppConstants.currency);
        params.put("is_customer_address", "0");

        progressDialog.show();

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> call = apiService.setSubstoreConfigurations(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Only an uncancelled failure dismisses the spinner and is tracked; no message is
                // shown to the user.
                if (!call.isCanceled()) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    try {
                        analytics.trackRequestFailed("Create Account");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }

            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    String res = null, status = "";
                    Gson gson = new Gson();
                    try {
                        res = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(res);
                        status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            String message = jsonObject.getString("message");
                            showMessage(message);
                            session.setSubstoreId(substoreId);
                        } else {
                            String message = jsonObject.getString("message");
                            showMessage(message);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                } else {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }


                }
            }
        });
    }

    /**
     * Logs a screen view every time the screen comes back to the foreground, recreating the
     * tracker if it is missing.
     */
    @Override
    protected void onResume() {
        try {
            if (screenAnalytics == null) {
                screenAnalytics = new AnalyticsTracker(SignUpActivity.this);
            }
            screenAnalytics.logScreenViewAsync("Registration Screen", SignUpActivity.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        super.onResume();
    }

    /**
     * Resets the loyalty flag, dismisses the spinner and stops the countdown so no tick updates
     * views after teardown. It then unregisters the receiver if one exists. All steps share one
     * try block, so an exception from one step skips the steps after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (session.isLoyalty()) {
                session.saveLoyaltyFlag(false);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            cancelOtpCountdown();
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * The SMS receiver is registered on every start and released in onStop, so it is listening
     * only while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerSmsReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    /**
     * The snackbar is anchored to the form root whichever step is showing. Nothing is shown before
     * the binding exists, and display failures are only logged.
     */
    public void showMessage(String message) {
        try {
            if (binding != null) {
                Snackbar.make(binding.footerBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Each later check overwrites the earlier ones, so the priority from highest to lowest is
     * blacklisted, deep link, more, wallet, checkout, favourites, loyalty. For example, a loyalty
     * flag of "yes" together with a non-empty intentUrl gives "order_deep_link". The blacklisted
     * source applies only when that extra equals "blacklisted", ignoring case. No matching flag
     * gives an empty string.
     */
    private String getSignupSource() {
        String source = "";
        try {

            if(!TextUtils.isEmpty(loyaltyFlag) && loyaltyFlag.equalsIgnoreCase("yes")) {
                source = "loyalty";
            }
            if(!TextUtils.isEmpty(favouritesFlag) && favouritesFlag.equalsIgnoreCase("yes")) {
                source = "add_to_fav";
            }
            if(!TextUtils.isEmpty(checkoutFlag) && checkoutFlag.equalsIgnoreCase("yes")) {
                source = "checkout";
            }
            if(!TextUtils.isEmpty(walletFlag) && walletFlag.equalsIgnoreCase("yes")) {
                source = "wallet_home";
            }
            if(!TextUtils.isEmpty(moreFlag) && moreFlag.equalsIgnoreCase("yes")) {
                source = "more";
            }
            if(intentUrl != null && !TextUtils.isEmpty(intentUrl)) {
                source = "order_deep_link";
            }
            if(!TextUtils.isEmpty(blacklistedFlag) && blacklistedFlag.equalsIgnoreCase("blacklisted")) {
                source = "blacklisted";
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return source;
    }
}
