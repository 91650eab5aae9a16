/*
 * Runs a two-step sign-in screen: the user enters an email address or nine-digit phone number and
 * a password, and the sign-in request is sent; when the server accepts it, the screen switches to
 * an OTP panel, and the same request is sent again with the code to finish logging in. The
 * loginStep field (1 or 2) is shared state that decides which panel is visible, which back action
 * applies, how errors are shown and whether the request carries an OTP. On step 2, a resend
 * countdown starts, and the SMS User Consent API is started so an incoming code can be read and
 * filled in automatically. On final success, the stored session is reset, the saved token and user
 * data are written to SessionPreferences, and the user is sent to the main or loyalty activity on
 * a cleared task.
 */
package app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.loyalty.registration_activity.SignUpActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.SmsBroadcastReceiver;
import com.dornerel.jo.utilities.ImageUtils;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.data.CartRepository;
import app.data.SettingsRepository;
import app.databinding.FragmentLoginBinding;
import app.databinding.OtpVerificationBinding;
import app.progress.ProgressDialogFactory;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.session2.AppStateFlags;
import app.ui.forgotpassword.ForgotPasswordFragment;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts both the credentials form and the OTP panel in one view binding. Many fields are set from
 * the fragment arguments in onCreate and then forwarded to the next activity or used as the
 * analytics login source.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Launches the system SMS consent screen; its result is handled in onSmsResult, which extracts
     * the message text and fills the OTP field.
     */
    ActivityResultLauncher<Intent> smsConsentLauncher;
    private Dialog progressDialog = null;
    private BaseFragment currentFragment = null;
    private NetworkChecker networkChecker;
    private Activity activity;
    private String checkoutFlag;
    private String moreFlag = "";
    private String intentUrl;
    private AnalyticsTracker analyticsTracker;
    private SessionPreferences userPrefs;
    private CountDownTimer countDownTimer;
    private SmsBroadcastReceiver smsReceiver;
    private String loyaltyFlag;
    private String walletFlag;
    private String favouritesFlag;
    private String blacklistedFlag;
    /**
     * Falls back to "1" unless SessionPreferences holds a non-empty store id, which replaces it in
     * onCreateView before any request is built.
     */
    private String storeId = "1";
    private String signInLanguage = "";
    private boolean leafletFlag;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private Typeface semiboldTypeface;

    private FragmentLoginBinding viewBinding;
    private CartRepository cartRepository;
    private SettingsRepository settingsRepository;
    /**
     * Set from the "phone_no" field of a step-1 sign-in response and reused as "mobile_number"
     * when an OTP resend is requested, so it is empty until step 1 has succeeded.
     */
    String phoneNumber = "";
    private boolean hasPendingAction = false;
    private boolean redirectToForgot = false;

    /*__ OTP specific variables __*/
    private int loginStep = 1; // 1 for credentials login, 2 for OTP verification
    /**
     * Tracks whether smsReceiver is currently registered, so unregisterReceiver is called only on
     * a registered receiver; the platform throws IllegalArgumentException when unregistering one
     * that is not registered.
     */
    private boolean smsReceiverRegistered = false;

    /**
     * registerForActivityResult must be called before the fragment reaches the created state, so
     * the launcher is registered in the constructor rather than when the SMS arrives.
     */
    public LoginFragment() {
        this.smsConsentLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> onSmsResult(result));
    }

    /**
     * Routes clicks by view id: forgot password swaps in a child fragment, create account opens
     * sign-up with the entry flags, close finishes the activity, and back either returns from the
     * OTP panel to the credentials panel or finishes.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.textViewForgotPassword) {
            BaseFragment forgotPassword = new ForgotPasswordFragment();
            this.currentFragment = forgotPassword;
            this.showFragment(forgotPassword);
        } else if (id == R.id.textViewCreateAnAccount) {
            // With a non-empty deep-link URL, sign-up receives the checkout, loyalty, leaflet and
            // URL extras; otherwise it receives wallet and more in place of the URL.
            if (!TextUtils.isEmpty(this.intentUrl)) {
                this.startActivity(new Intent(this.requireActivity(), SignUpActivity.class)
                        .putExtra("IsFromCheckout", this.checkoutFlag)
                        .putExtra("intentUrl", this.intentUrl)
                        .putExtra("Quanodex", this.loyaltyFlag)
                        .putExtra("isLeaflet", this.leafletFlag));
            } else {
                this.startActivity(new Intent(this.requireActivity(), SignUpActivity.class)
                        .putExtra("IsFromCheckout", this.checkoutFlag)
                        .putExtra("Quanodex", this.loyaltyFlag)
                        .putExtra("isLeaflet", this.leafletFlag)
                        .putExtra("wallet", this.walletFlag)
                        .putExtra("more", this.moreFlag));
            }
        } else if (id == R.id.imgVClose) {
            this.requireActivity().finish();
        } else if (id == R.id.appCompactImageViewBack) {
            // Handle back button clicks for both credentials and OTP views
            if (loginStep == 2) {
                // Go back to credentials step
                loginStep = 1;
                // The OTP entry is cleared before returning to step 1, so stale digits are not
                // sent with a later attempt. Clearing it also fires the OTP TextWatcher, which
                // disables the OTP submit button.
                viewBinding.otpLayout.otpView.setText("");
                updateOtpVisibility();
            } else {
                // Close the activity
                this.requireActivity().finish();
            }
        }
    }

    /**
     * Picks the message for a failed sign-in. In step 2, the server's message is shown unchanged.
     * In step 1, a message containing "invalid" (any case), such as "Invalid login", is replaced
     * by the localized incorrect-credentials text. Any other message is shown as is, and a missing
     * message falls back to the same localized text.
     */
    private void showLoginError(JSONObject jsonObject) {
        try {
            String message;
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");

                if (message != null) {
                    if (loginStep == 2) {
                        showMessage(message);
                    } else {
                        // Both sides are lower-cased, so "INVALID password" and "invalid password"
                        // are both matched.
                        if (message.toLowerCase().contains("invalid".toLowerCase())) {
                            showMessage(getResources().getString(R.string.incorrect_email_id_or_password));
                        } else {
                            showMessage(message);
                        }
                    }
                } else {
                    showMessage(getResources().getString(R.string.incorrect_email_id_or_password));
                }
            } else {
                showMessage(getResources().getString(R.string.incorrect_email_id_or_password));
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /* on create method */

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When there are no arguments, nothing is read here and the tracker is created later in
        // initDependencies; every entry flag then stays null, apart from moreFlag, which stays "".
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            this.analyticsTracker = new AnalyticsTracker(requireActivity());

            // Initialize login step to 1 (credentials login)
            this.loginStep = 1;

            if (arguments != null) {
                // Every string flag below is stored only when it is non-empty. Each is reported to
                // analytics as a login source only when it equals "yes", ignoring case. Analytics
                // exceptions are logged, not rethrown, so a tracking failure cannot stop argument
                // parsing.
                this.signInLanguage = arguments.getString("SignInLanguage");
                if (arguments.getString("IsFromCheckout") != null
                        && !TextUtils.isEmpty(arguments.getString("IsFromCheckout"))) {
                    String checkout = arguments.getString("IsFromCheckout");
                    this.checkoutFlag = checkout;

                    try {
                        if (checkout.equalsIgnoreCase("yes")) {
                            this.analyticsTracker.recordLoginSource("checkout");
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }

                if (arguments.getString("Quanodex") != null && !TextUtils.isEmpty(arguments.getString("Quanodex"))) {
                    String loyalty = arguments.getString("Quanodex");
                    this.loyaltyFlag = loyalty;

                    try {
                        if (loyalty.equalsIgnoreCase("yes")) {
                            this.analyticsTracker.recordLoginSource("loyalty");
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }


                // Defaults to false when the key is absent; it is forwarded to sign-up and to the
                // loyalty activity.
                this.leafletFlag = arguments.getBoolean("isLeaflet", false);

                if (arguments.getString("wallet") != null && !TextUtils.isEmpty(arguments.getString("wallet"))) {
                    String wallet = arguments.getString("wallet");
                    this.walletFlag = wallet;

                    try {
                        if (wallet.equalsIgnoreCase("yes")) {
                            this.analyticsTracker.recordLoginSource("wallet_home");
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }

                if (arguments.getString("favourites") != null && !TextUtils.isEmpty(arguments.getString("favourites"))) {
                    String favourites = arguments.getString("favourites");
                    this.favouritesFlag = favourites;

                    try {
                        if (favourites.equalsIgnoreCase("yes")) {
                            this.analyticsTracker.recordLoginSource("add_to_fav");
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }

                if (arguments.getString("blacklisted") != null && !TextUtils.isEmpty(arguments.getString("blacklisted"))) {
                    String blacklisted = arguments.getString("blacklisted");
                    this.blacklistedFlag = blacklisted;

                    try {
                        if (blacklisted.equalsIgnoreCase("yes")) {
                            this.analyticsTracker.recordLoginSource("blacklisted");
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }

                if (arguments.getString("more") != null && !TextUtils.isEmpty(arguments.getString("more"))) {
                    String more = arguments.getString("more");
                    this.moreFlag = more;

                    try {
                        if (more.equalsIgnoreCase("yes")) {
                            this.analyticsTracker.recordLoginSource("more");
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }

                if (arguments.getString("intentUrl") != null) {
                    // The key must be present for this branch, but an empty value is still stored;
                    // only a non-empty URL is recorded as the "order_deep_link" source.
                    String url = arguments.getString("intentUrl", "");
                    this.intentUrl = url;

                    try {
                        if (!TextUtils.isEmpty(url)) {
                            this.analyticsTracker.recordLoginSource("order_deep_link");
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }

                // getBoolean returns false when the key is absent, so the forgot-password redirect
                // in onCreateView happens only when a caller explicitly asks for it.
                this.redirectToForgot = arguments.getBoolean("redirectToForgot");
            }
        }
    }

    /* on createView method */

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The binding is inflated before initDependencies, applyTextFonts and setupListeners
        // because all three read views from it. initDependencies must run first because the other
        // two use activity and userPrefs.
        viewBinding = FragmentLoginBinding.inflate(inflater, container, false);

        this.initDependencies();
        this.applyTextFonts();
        this.setupListeners();
        // Prefers the saved store id over the default "1" for the sign-in request.
        if (userPrefs.getStoreId() != null && !TextUtils.isEmpty(userPrefs.getStoreId())) {
            this.storeId = userPrefs.getStoreId();
        }

        try {
            if (redirectToForgot) {
                try {
                    analyticsTracker.recordLoginSource("reset_pass");
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }

                // The flag is cleared before the child fragment is shown, so the redirect fires
                // once. As a result, getLoginSource no longer reports "reset_pass" after this
                // point.
                redirectToForgot = false;
                BaseFragment forgotpassword = new ForgotPasswordFragment();
                currentFragment = forgotpassword;
                showFragment(forgotpassword);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        return viewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Releases what the fragment holds: the SMS receiver if still registered, the countdown
        // timer, the loyalty flag in preferences, and the progress dialog, so none of them
        // outlives the fragment.
        try {
            // Unregister SMS receiver
            if (smsReceiver != null && smsReceiverRegistered) {
                activity.unregisterReceiver(smsReceiver);
                smsReceiverRegistered = false;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Clears a pending loyalty flag on exit; handleLoginSuccess also clears it after
            // opening the loyalty activity.
            if (userPrefs != null) {
                if (userPrefs.isLoyalty()) {
                    userPrefs.saveLoyaltyFlag(false);
                }
            }
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        try {
            // A new tracker is created for the screen-view event, and failures are logged so they
            // cannot block resuming.
            new AnalyticsTracker(requireActivity()).logScreenViewAsync("Login Screen", LoginFragment.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered on every start and removed in onStop, so an SMS is only
        // delivered while the fragment is visible. registerSmsReceiver drops any previous instance
        // first.
        registerSmsReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart; the flag check keeps a second unregister, from
        // onDestroy, from throwing.
        if (smsReceiver != null && smsReceiverRegistered) {
            activity.unregisterReceiver(smsReceiver);
            smsReceiverRegistered = false;
        }
    }

    /* handle back button press logic */

    public void handleBackPress() {
        // Only step 2 steps back to the credentials panel; every other step value closes the
        // hosting activity.
        if (loginStep != 2) {
            activity.finish();
        } else {
            goBackStep();
        }
    }

    /* this method is for display messages to user*/
    public void showMessage(String msg) {
        // Anchors the snackbar to the credentials submit button, which is also present while the
        // OTP panel is shown.
        if (viewBinding.submitButton != null) {
            Snackbar.make(viewBinding.submitButton, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /* initialize dependencies in this class */
    private void initDependencies() {
        // Creates the repositories, preferences, network checker, progress dialog and typefaces
        // from the host activity. It must run after the fragment is attached, because
        // requireActivity throws otherwise.
        tag = this.getClass().getSimpleName();
        cartRepository = new CartRepository(requireActivity());
        settingsRepository = new SettingsRepository(requireActivity());
        networkChecker = new NetworkChecker(requireActivity());
        activity = requireActivity();
        // A single dialog instance is reused for every sign-in and resend request and is shown and
        // dismissed around each call.
        this.progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        semiboldTypeface = Typeface.createFromAsset(activity.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        this.regularTypeface = Typeface.createFromAsset(this.requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        this.boldTypeface = Typeface.createFromAsset(this.requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        userPrefs = new SessionPreferences(requireActivity());
        analyticsTracker = new AnalyticsTracker(requireActivity());
    }

    private void applyTextFonts() {
        // Weights follow CSS-style numbers: 400 for regular text, 600 for semibold labels and
        // buttons, and 700 for the OTP digits.
        if (viewBinding == null) return;

        FontManager fontManager = FontManager.getInstance();
        int semiboldWeight = 600;
        int regularWeight = 400;


        fontManager.setTextViewWeight(viewBinding.linkView, semiboldWeight);
        fontManager.setTextViewWeight(viewBinding.subtitleView, regularWeight);
        fontManager.setTextInputWeight(viewBinding.emailField.inputEditText, semiboldWeight);
        fontManager.setTextInputWeight(viewBinding.passwordField.inputEditText, semiboldWeight);
        fontManager.setTextViewWeight(viewBinding.titleView, regularWeight);
        fontManager.setTextViewWeight(viewBinding.helperView, regularWeight);
        fontManager.setTextViewWeight(viewBinding.messageView, semiboldWeight);
        fontManager.setTextViewWeight(viewBinding.emailField.labelTextView, regularWeight);
        fontManager.setTextViewWeight(viewBinding.passwordField.labelTextView, regularWeight);

        fontManager.setButtonWeight(viewBinding.submitButton, semiboldWeight);


        // -----------------------OTP fonts ---------------------------

        OtpVerificationBinding otpBinding = viewBinding.otpLayout;
        if (otpBinding != null) {
            fontManager.setTextViewWeight(otpBinding.subtitleTextView, semiboldWeight);
            fontManager.setTextViewWeight(viewBinding.otpLayout.infoTextView, regularWeight);
            // The OTP digits get the heaviest weight, 700, of any view on the screen.
            fontManager.setTextViewWeight(viewBinding.otpLayout.otpView, 700);
            fontManager.setTextViewWeight(viewBinding.otpLayout.errorTextView, regularWeight);
            fontManager.setTextViewWeight(viewBinding.otpLayout.helpTextView, regularWeight);
            fontManager.setTextViewWeight(viewBinding.otpLayout.timerTextView, semiboldWeight);
            fontManager.setTextViewWeight(viewBinding.otpLayout.titleTextView, semiboldWeight);
            fontManager.setButtonWeight(viewBinding.otpLayout.submitButton, semiboldWeight);
        }

    }

    private void setupListeners() {

        // These three views share the fragment's onClick, which dispatches by view id.
        viewBinding.messageView.setOnClickListener(this);
        viewBinding.titleView.setOnClickListener(this);
        viewBinding.imageView.setOnClickListener(this);



        // The submit button starts disabled; updateSubmitButton enables it once both fields are
        // non-empty.
        viewBinding.submitButton.setEnabled(false);
        viewBinding.submitButton.setClickable(false);

        viewBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden only while attached, since hideKeyboard uses the activity
                // reference.
                if (LoginFragment.this.isAdded()) {
                    viewBinding.scrollView.clearFocus();
                    KeyboardUtils.hideKeyboard(activity);
                }

                String email = viewBinding.emailField.inputEditText.getText().toString();
                // The password is passed through Base64Util.encode before validation and sending;
                // validateInputs reads the raw field again to check that it is non-empty.
                String password = Base64Util.encode(viewBinding.passwordField.inputEditText.getText().toString());

                boolean validRequirements = LoginFragment.this.validateInputs();

                if (validRequirements) {
                    if (!LoginFragment.this.networkChecker.isConnected()) {
                        Context ctx = LoginFragment.this.requireActivity();
                        if (LoginFragment.this.isAdded()) {
                            LoginFragment.this.showMessage(ctx.getResources().getString(R.string.internet_not_available));
                        }
                    } else {
                        // Start Login
                        LoginFragment.this.performLogin(email, password);
                    }
                }
            }
        });


        // Each keystroke in either field re-evaluates the submit button and clears that field's
        // error state, so a server error stays visible only until the user edits the field.
        viewBinding.emailField.inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
                setFieldError(viewBinding.emailField.inputEditText, viewBinding.emailField.labelTextView, "", false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        viewBinding.passwordField.inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
                setFieldError(viewBinding.passwordField.inputEditText, viewBinding.passwordField.labelTextView, "", false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });


        // ------------- OTP fields initialization ------------------------
        OtpVerificationBinding otpBinding = viewBinding.otpLayout;
        if (otpBinding != null) {
            // The OTP title is hidden, and the resend text gets its accent color, once during
            // setup rather than on every switch to step 2.
            otpBinding.titleTextView.setVisibility(View.GONE);
            viewBinding.otpLayout.timerTextView.setTextColor(ContextCompat.getColor(activity, R.color.orange200));

            // The OTP submit button reuses the credentials flow; performLogin adds the OTP because
            // loginStep is 2 by then.
            viewBinding.otpLayout.submitButton.setOnClickListener(view -> {
                onLoginClicked(view);
            });
            viewBinding.otpLayout.otpView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Enables OTP submit only once at least four characters are present, matching
                    // the four-digit code extracted by fillOtpFromSms. For example, three digits
                    // keep the button disabled and the fourth enables it.
                    if (s.length() >= 4) {
                        viewBinding.otpLayout.submitButton.setEnabled(true);
                        viewBinding.otpLayout.submitButton.setClickable(true);
                    } else {
                        viewBinding.otpLayout.submitButton.setEnabled(false);
                        viewBinding.otpLayout.submitButton.setClickable(false);
                    }

                    // Reset focused background while user is typing
                    viewBinding.otpLayout.otpView.setItemBackground(ContextCompat.getDrawable(activity, R.drawable.bg_otp_focused));
                    // Any edit hides the previous OTP error, along with resetting the cell
                    // background.
                    viewBinding.otpLayout.errorTextView.setText("");
                    viewBinding.otpLayout.errorTextView.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The resend text acts as the resend button; startResendCountdown disables it until
            // the countdown finishes.
            viewBinding.otpLayout.timerTextView.setOnClickListener(view -> {
                onResendClicked(view);
            });

        }

    }

    /**
     * Enables submit when both fields hold at least one character. Whitespace counts, so a
     * password of "   " enables the button but is rejected by validateInputs. requireNonNull
     * throws if the EditText ever returns null text.
     */
    private void updateSubmitButton() {
        Editable emailText = viewBinding.emailField.inputEditText.getText();
        Objects.requireNonNull(emailText);
        boolean isEmailFilled = !TextUtils.isEmpty(emailText.toString());

        Editable passwordText = viewBinding.passwordField.inputEditText.getText();
        Objects.requireNonNull(passwordText);
        boolean isPasswordFilled = !TextUtils.isEmpty(passwordText.toString());

        if (isEmailFilled && isPasswordFilled) {
            viewBinding.submitButton.setEnabled(true);
            viewBinding.submitButton.setClickable(true);
        } else {
            viewBinding.submitButton.setEnabled(false);
            viewBinding.submitButton.setClickable(false);
        }
    }


    /**
     * Returns false and shows feedback when the identifier is empty, is neither an email address
     * nor a nine-digit number, or the trimmed password is empty. All checks run, so several
     * problems can be reported at once; when the fragment is not added, it returns true without
     * checking.
     */
    private boolean validateInputs() {
        FragmentActivity activity = LoginFragment.this.requireActivity();
        boolean requirements = true;

        if (isAdded() && activity != null) {
            String emailTrim = viewBinding.emailField.inputEditText.getText().toString();
            if (TextUtils.isEmpty(emailTrim)) {
                requirements = false;
                showMessage(this.getResources().getString(R.string.emailOrTelephoneNumberIsRequired));
            } else {
                boolean isEmailOrPhoneValid = this.isValidEmail(viewBinding.emailField.inputEditText.getText().toString()) || this.isPhoneNumber(viewBinding.emailField.inputEditText.getText().toString());
                if (!isEmailOrPhoneValid) {
                    requirements = false;
                    setFieldError(viewBinding.emailField.inputEditText, viewBinding.emailField.labelTextView, this.getResources().getString(R.string.invalid_email_address_or_mobile_number), true);
                }
            }

            // Only the password is trimmed for this check, so a password made only of spaces
            // counts as missing; the email field is checked without trimming.
            String pswTrim = viewBinding.passwordField.inputEditText.getText().toString().trim();
            if (pswTrim.length() <= 0) {
                requirements = false;
                showMessage(this.getResources().getString(R.string.please_enter_password));
            }
        }

        return requirements;
    }

    private boolean isValidEmail(String emailId) {
        // Uses the platform email pattern; null is treated as invalid.
        return emailId == null ? false : Patterns.EMAIL_ADDRESS.matcher(emailId).matches();
    }

    /**
     * Builds the sign-in form from the typed credentials and the saved session choices (store,
     * sub-store, quote, delivery area and mode, pickup store, age consent, device id), then posts
     * it. The callback either advances to the OTP step, completes the login, or shows field or
     * snackbar errors.
     */
    @SuppressLint("HardwareIds")
    private void performLogin(String email, String password) {

        // A LinkedHashMap keeps the fields in insertion order when they are handed to the request.
        AbstractMap<String, String> logInfo = new LinkedHashMap<>();
        logInfo.put("store", this.storeId);
        logInfo.put("currency", AppConstants.currency);
        logInfo.put("service", "signin");

        if (isPhoneNumber(email)) {
            logInfo.put("phone", email);
            logInfo.put("username", "");
        } else {
            logInfo.put("username", email);
            logInfo.put("phone", "");
        }

        logInfo.put("password", password);

        // Each optional preference below is sent as an empty string when it is null or empty, so
        // the request always carries the same set of keys apart from "otp".
        if (userPrefs.getActiveStoreId() != null && !TextUtils.isEmpty(userPrefs.getActiveStoreId())) {
            logInfo.put("substore_id", userPrefs.getActiveStoreId());
        } else {
            logInfo.put("substore_id", "");
        }

        if (userPrefs.getCurrentUserId() != null && !TextUtils.isEmpty(userPrefs.getCurrentUserId())) {
            logInfo.put("quote_id", userPrefs.getCurrentUserId());
        } else {
            logInfo.put("quote_id", "");
        }

        if (userPrefs.getActiveAreaName() != null && !TextUtils.isEmpty(userPrefs.getActiveAreaName())) {
            logInfo.put("home_delivery_area", userPrefs.getActiveAreaName());
        } else {
            logInfo.put("home_delivery_area", "");
        }

        if (userPrefs.getGovernorate() != null && !TextUtils.isEmpty(userPrefs.getGovernorate())) {
            logInfo.put("home_delivery_governorate", userPrefs.getGovernorate());
        } else {
            logInfo.put("home_delivery_governorate", "");
        }

        if (userPrefs.getActiveDeliveryMode() != null && !TextUtils.isEmpty(userPrefs.getActiveDeliveryMode())) {
            logInfo.put("delivery_method", userPrefs.getActiveDeliveryMode());
        } else {
            logInfo.put("delivery_method", "");
        }

        // A tower code is sent only when no store is selected, a tower code is saved and the
        // session type is "telriren". Every other case sends an empty tower code.
        if (!userPrefs.isStoreSelected() && userPrefs.getActiveTelrirenStoreId() != null && !TextUtils.isEmpty(userPrefs.getActiveTelrirenStoreId())) {
            // Example: with no store selected, a saved tower code and session type "TELRIREN", the
            // code is sent, because the comparison ignores case; with session type "pickup",
            // "tower_code" is sent as "".
            if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType()) && userPrefs.getSessionType().equalsIgnoreCase("telriren")) {
                logInfo.put("tower_code", userPrefs.getActiveTelrirenStoreId());
            } else {
                logInfo.put("tower_code", "");
            }
        } else {
            logInfo.put("tower_code", "");
        }

        if (userPrefs.getActivePickupStoreName() != null && !TextUtils.isEmpty(userPrefs.getActivePickupStoreName())) {
            logInfo.put("ctc_store_name", userPrefs.getActivePickupStoreName());
        } else {
            logInfo.put("ctc_store_name", "");
        }

        // Age consent is sent as the string "1" or "0"; handleLoginSuccess stores it as true when
        // the response reports 1.
        if (userPrefs.isAgeConsentGiven()) {
            logInfo.put("ageConsent", "1");
        } else {
            logInfo.put("ageConsent", "0");
        }

        // The Android ID is read from Settings.Secure on every attempt and sent as "device_id".
        String deviceId = Settings.Secure.getString(this.requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        logInfo.put("device_id", deviceId);

        if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType())) {
            logInfo.put("store_type", userPrefs.getSessionType());
        } else {
            logInfo.put("store_type", "");
        }

        // Add OTP if in step 2
        if (this.loginStep == 1) {
            logInfo.put("otp", "");
        } else if (this.loginStep == 2) {
            // In step 2, the trimmed OTP is added only when non-empty, so an empty entry sends no
            // "otp" key at all, whereas step 1 sends an empty one.
            Editable otpText = viewBinding.otpLayout.otpView.getText();
            Objects.requireNonNull(otpText);
            String otp = otpText.toString().trim();
            if (!otp.isEmpty()) {
                logInfo.put("otp", otp);
            }
        }

        // Shown before the call is queued; every callback branch dismisses it.
        progressDialog.show();

        ApiService api = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> call = api.signIn(logInfo);

        // Retrofit calls these callbacks on the Android main thread, so the view and preference
        // updates below run on the UI thread.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                try {
                    LoginFragment.this.analyticsTracker.recordApiFailure("Login Screen");
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }

                LoginFragment.this.progressDialog.dismiss();
                LoginFragment.this.showMessage(LoginFragment.this.getResources().getString(R.string.something_went_wrong_please_try_again));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A 2xx reply is parsed by serializing the Gson body back to text and reading it
                // as org.json. A missing "login_status" throws JSONException, which the outer
                // catch only logs, leaving the user with no message.
                if (response.isSuccessful()) {
                    if (LoginFragment.this.progressDialog.isShowing()) {
                        LoginFragment.this.progressDialog.dismiss();
                    }

                    Gson gson = new Gson();
                    try {
                        String jsonResponse = gson.toJson(response.body());

                        JSONObject jsonObject = new JSONObject(jsonResponse);

                        String loginStatus = jsonObject.getString("login_status");

                        // Status "1" means different things per step: in step 1 the credentials
                        // were accepted and an OTP is expected; in step 2 the whole login
                        // succeeded.
                        if (loginStatus.equals("1")) {
                            // Handle different login steps
                            if (LoginFragment.this.loginStep == 1) {
                                // Credentials step - show OTP screen
                                LoginFragment.this.loginStep = 2;
                                // Switching to step 2 starts the countdown and the SMS retriever
                                // inside updateOtpVisibility, before the phone number below is
                                // stored.
                                updateOtpVisibility();

                                String serverMessage;
                                if (jsonObject.has("message")) {
                                    serverMessage = jsonObject.getString("message");
                                    showMessage(serverMessage);
                                }

                                if (jsonObject.has("phone_no")) {
                                    CountryConfig countryConfig = new CountryConfig(activity);
                                    String countryCode = countryConfig.getPhoneCountryCode();
                                    phoneNumber = jsonObject.getString("phone_no");

                                    // An empty phone number hides the info line instead of showing
                                    // a bare country code.
                                    if (phoneNumber.isEmpty()) {
                                        viewBinding.otpLayout.infoTextView.setVisibility(View.GONE);
                                    } else {
                                        // Example: with country code "962" and phone "123456789",
                                        // the info line reads the localized prompt followed by
                                        // "+962 123456789" in bold.
                                        viewBinding.otpLayout.infoTextView.setText(ImageUtils.fromHtml(String.format("%s <b>+%s %s<b>", getResources().getString(R.string.enter_the_code_we_sent_via_sms_to_the_phone_number), countryCode, phoneNumber)));
                                    }


                                } else {
                                    viewBinding.otpLayout.infoTextView.setVisibility(View.GONE);
                                }

                            } else {
                                // OTP verification step
                                LoginFragment.this.handleLoginSuccess(response);
                            }

                        } else {
                            // Handle error logic
                            if (jsonObject.has("error")) {
                                // Only the first entry of "error" is used. Ids "username" and
                                // "password" mark that input field with the server's text, and any
                                // other id, or an empty or missing message, falls back to the
                                // generic incorrect-credentials snackbar. An empty array shows
                                // nothing.
                                JSONArray errorsArray = jsonObject.getJSONArray("error");
                                if (errorsArray.length() > 0) {
                                    JSONObject errorObject = errorsArray.getJSONObject(0);
                                    if (errorObject.has("id")) {
                                        String errorId = errorObject.getString("id");
                                        if (errorObject.has("message")) {
                                            String errorMsg = errorObject.getString("message");
                                            if (!TextUtils.isEmpty(errorMsg)) {
                                                if (TextUtils.equals(errorId, "username")) {
                                                    setFieldError(viewBinding.emailField.inputEditText, viewBinding.emailField.labelTextView, errorMsg, true);
                                                } else if (TextUtils.equals(errorId, "password")) {
                                                    setFieldError(viewBinding.passwordField.inputEditText, viewBinding.passwordField.labelTextView, errorMsg, true);
                                                } else {
                                                    LoginFragment.this.showMessage(getResources().getString(R.string.incorrect_email_id_or_password));
                                                }
                                            } else {
                                                LoginFragment.this.showMessage(getResources().getString(R.string.incorrect_email_id_or_password));
                                            }
                                        } else {
                                            LoginFragment.this.showMessage(getResources().getString(R.string.incorrect_email_id_or_password));
                                        }
                                    }
                                }
                                else {
                                    showLoginError(jsonObject);
                                }
                            } else {
                                showLoginError(jsonObject);
                            }

                            try {
                                if (!TextUtils.isEmpty(LoginFragment.this.loyaltyFlag)) {
                                    // A failed attempt is logged with "1" when the loyalty flag is
                                    // non-empty and "0" otherwise, always with the
                                    // incorrect-credentials text as the reason, whatever the
                                    // server said.
                                    LoginFragment.this.analyticsTracker.logLoginAsync("1", "", "Failed", LoginFragment.this.getResources().getString(R.string.incorrect_email_id_or_password), LoginFragment.this.getLoginSource());
                                } else {
                                    LoginFragment.this.analyticsTracker.logLoginAsync("0", "", "Failed", LoginFragment.this.getResources().getString(R.string.incorrect_email_id_or_password), LoginFragment.this.getLoginSource());
                                }
                            } catch (Resources.NotFoundException ex) {
                                ErrorReporter.logException(ex);
                            }
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                } else {
                    // A non-2xx reply gets a generic retry message and an API-failure event,
                    // without parsing the body.
                    if (LoginFragment.this.progressDialog.isShowing()) {
                        LoginFragment.this.progressDialog.dismiss();
                    }

                    // Show error message for invalid response
                    LoginFragment.this.showMessage(LoginFragment.this.getResources().getString(R.string.something_went_wrong_please_try_again));

                    try {
                        LoginFragment.this.analyticsTracker.recordApiFailure("Login Screen");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }

            }
        });

    }

    /**
     * Completes the login after OTP verification: stores the token and quote id, maps the response
     * to LoginSubStoreResponse, updates analytics, resets the saved session and local caches, and
     * then replaces the task with the loyalty or main activity. Only JSONException is caught here;
     * other exceptions propagate to the caller's catch.
     */
    private void handleLoginSuccess(Response<JsonObject> response) {
        try {
            Gson gson = new Gson();
            String jsonResponse = gson.toJson(response.body());
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // The uid is cleared before anything else from the response is stored.
            userPrefs.saveUid("");
            if (jsonObject.has("token") && !TextUtils.isEmpty(jsonObject.getString("token"))) {
                userPrefs.setAuthToken(jsonObject.getString("token"));
            }

            if (jsonObject.has("quote_id") && jsonObject.getString("quote_id") != null && !TextUtils.isEmpty(jsonObject.getString("quote_id"))) {
                userPrefs.setQuoteId(jsonObject.getString("quote_id"));
            }

            // The same body is mapped twice: once as JSON for the token and quote id, and once
            // into LoginSubStoreResponse for the user fields.
            LoginSubStoreResponse loginResponse = gson.fromJson(response.body(), LoginSubStoreResponse.class);

            try {
                analyticsTracker.loginWebEngageUser(loginResponse.getId(), loginResponse.getFirstname(), loginResponse.getLastname(), loginResponse.getUsername(), loginResponse.getPhone_no());

                CountryConfig c = new CountryConfig(requireActivity());
                String fullPhoneNumber = "+" + c.getPhoneCountryCode() + loginResponse.getPhone_no();
                analyticsTracker.updateLoyaltyAttributes(loginResponse.getLoyaltycard(), "", fullPhoneNumber);
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }

            // Any showpopup value other than "0" is stored as "true".
            if (loginResponse.getShowpopup().equals("0")) {
                userPrefs.saveShowPopup("false");
            } else {
                userPrefs.saveShowPopup("true");
            }

            try {
                if (loginResponse.getAgeConsent() == 1) {
                    userPrefs.setAgeConsent(true);
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }

            analyticsTracker.trackSearchQuery(loginResponse.getId());
            userPrefs.setLoginSubStore(loginResponse);
            // The login state is written first, and then resetAllSessions and the home-data and
            // cache clears run, so the next screen loads fresh data for this account.
            userPrefs.setLoggedIn(true);
            userPrefs.setEmail(loginResponse.getUsername());
            userPrefs.setCustomerId(loginResponse.getId());
            (new AppStateFlags()).setReady(true);
            userPrefs.resetAllSessions();
            userPrefs.saveHomeData(null);
            userPrefs.saveHomeDataWidget(null);
            userPrefs.saveLoggedOutUser("1");
            cartRepository.clear();
            settingsRepository.clear();
            try {
                if (!TextUtils.isEmpty(this.loyaltyFlag)) {
                    this.analyticsTracker.logLoginAsync("1", "", "Success", "", this.getLoginSource());
                } else {
                    this.analyticsTracker.logLoginAsync("0", "", "Success", "", this.getLoginSource());
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }

            // The resend countdown is cancelled before leaving, so onTick cannot touch the views
            // of a finishing fragment.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }

            // The activity is finished before the next one starts; requireActivity still works
            // here because the fragment is not yet detached.
            this.requireActivity().finish();

            // Reads the loyalty flag from SessionPreferences, not the argument field: a pending
            // loyalty flag opens the loyalty activity and is then cleared. Otherwise the main
            // activity receives the checkout flag and, when non-empty, the deep-link URL and the
            // wallet flag.
            if (userPrefs.isLoyalty()) {
                Intent loyaltyIntent = new Intent(requireActivity(), LoyaltyMainActivity.class);
                loyaltyIntent.putExtra("RegisterForPush", "register");
                loyaltyIntent.putExtra("redirectToProfile", false);
                loyaltyIntent.putExtra("isLeaflet", this.leafletFlag);
                // NEW_TASK combined with CLEAR_TASK replaces the whole back stack, so back from
                // the next screen does not return to login.
                loyaltyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(loyaltyIntent);

                this.userPrefs.saveLoyaltyFlag(false);
            } else {
                Intent mainIntent = new Intent(this.requireActivity(), MainActivity.class);
                mainIntent.putExtra("RegisterForPush", "register");
                mainIntent.putExtra("IsFromCheckout", this.checkoutFlag);

                if (!TextUtils.isEmpty(this.intentUrl)) {
                    mainIntent.putExtra("intentUrl", this.intentUrl);
                }

                if (!TextUtils.isEmpty(this.walletFlag)) {
                    mainIntent.putExtra("wallet", this.walletFlag);
                }

                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(mainIntent);
            }


        } catch (JSONException ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Runs the same validation, connectivity check and sign-in as the credentials button; it is
     * wired to the OTP submit, so performLogin reads the OTP because loginStep is 2.
     */
    private void onLoginClicked(View view) {
        if (isAdded()) {
            viewBinding.scrollView.clearFocus();
            KeyboardUtils.hideKeyboard(activity);
        }

        String email = viewBinding.emailField.inputEditText.getText().toString();
        // The credentials typed in step 1 are read again from the still-populated fields, so the
        // OTP request repeats the username and password.
        String password = Base64Util.encode(viewBinding.passwordField.inputEditText.getText().toString());

        if (validateInputs()) {
            if (!networkChecker.isConnected()) {
                Context ctx = requireActivity();
                if (isAdded()) {
                    showMessage(ctx.getResources().getString(R.string.internet_not_available));
                }
            } else {
                performLogin(email, password);
            }
        }
    }

    private void onResendClicked(View view) {
        // Resend OTP logic
        handleResendOtp();
    }

    /**
     * Only RESULT_OK with data is handled, that is, when the user allowed the app to read the SMS;
     * a denial or a missing intent leaves the OTP field untouched.
     */
    private void onSmsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (null == result.getData()) {
                    return;
                }
                String message = result.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                fillOtpFromSms(message);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Switches panels for the current step. Step 1 shows the credentials buttons, scrolls to the
     * top, hides the OTP panel and stops the timer. Step 2 starts a 180000 ms (3 × 60 × 1000)
     * resend countdown, shows the OTP panel, hides the old error and the buttons, and starts SMS
     * consent. Any other value changes nothing.
     */
    private void updateOtpVisibility() {
        switch (loginStep) {
            case 1:
                // Credentials step
                showViewWithSlideIn(viewBinding.buttonsLayout);
                viewBinding.scrollView.scrollTo(0, 0);
                viewBinding.otpLayout.getRoot().setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                break;

            // Every entry into step 2 restarts both the countdown and the SMS consent request.
            case 2:
                // OTP verification step
                // Start resend timer
                startResendCountdown(3 * 60 * 1000);
                // Show OTP screen with slide-in animation
                showViewWithSlideIn(viewBinding.otpLayout.getRoot());
                viewBinding.otpLayout.errorTextView.setVisibility(View.GONE);
                viewBinding.buttonsLayout.setVisibility(View.GONE);

                // Start SMS retriever
                startSmsRetriever();
                break;
        }
    }
    private static void onConsentFailure(Exception e) {
    }

    private static void onConsentSuccess(Void unused) {
    }

    /**
     * Replaces any registered receiver with a new one whose listener forwards the consent intent
     * to smsConsentLauncher, then registers it for SMS_RETRIEVED_ACTION.
     */
    private void registerSmsReceiver() {
        // Unregistering first prevents two receivers from being active at once when this runs
        // again from fillOtpFromSms.
        if (smsReceiver != null && smsReceiverRegistered) {
            activity.unregisterReceiver(smsReceiver);
            smsReceiverRegistered = false;
        }
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.listener = new SmsBroadcastReceiver.SmsListener() {
            @Override
            public void onSmsReceived(Intent intent) {
                // The received intent is the system consent prompt; launching it asks the user to
                // share the message.
                smsConsentLauncher.launch(intent);
            }

            @Override
            public void onTimeout() {
            }
        };

        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        // From API 33, registerReceiver takes an export flag; RECEIVER_NOT_EXPORTED keeps other
        // apps' broadcasts out, while Play services broadcasts are still received. Older releases
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(smsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(smsReceiver, filter);
        }
        smsReceiverRegistered = true;
    }

    /**
     * Returns one source label, checked in a fixed order where each later match overwrites earlier
     * ones. Example: checkoutFlag "yes" plus a non-empty intentUrl yields "order_deep_link". With
     * nothing set, it returns "".
     */
    private String getLoginSource() {

        String loginSource = "";
        try {
            // Later matches take precedence over earlier ones
            if (!TextUtils.isEmpty(loyaltyFlag) && loyaltyFlag.equalsIgnoreCase("yes")) {
                loginSource = "loyalty";
            }

            if (!TextUtils.isEmpty(favouritesFlag) && favouritesFlag.equalsIgnoreCase("yes")) {
                loginSource = "add_to_fav";
            }
            if (!TextUtils.isEmpty(checkoutFlag) && checkoutFlag.equalsIgnoreCase("yes")) {
                loginSource = "checkout";
            }

            if (redirectToForgot) {
                loginSource = "reset_pass";
            }

            if (!TextUtils.isEmpty(walletFlag) && walletFlag.equalsIgnoreCase("yes")) {
                loginSource = "wallet_home";
            }

            if (!TextUtils.isEmpty(moreFlag) && moreFlag.equalsIgnoreCase("yes")) {
                loginSource = "more";
            }

            if (intentUrl != null && !TextUtils.isEmpty(intentUrl)) {
                loginSource = "order_deep_link";
            }

            // This flag is matched against the value "blacklisted", not "yes"; onCreate reports it
            // to analytics only when it equals "yes".
            if (!TextUtils.isEmpty(blacklistedFlag) && blacklistedFlag.equalsIgnoreCase("blacklisted")) {
                loginSource = "blacklisted";
            }

            return loginSource;
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

        return loginSource;
    }

    /**
     * With isError true, it applies the warning background and shows the message in the given
     * label. With false, it restores the normal background and hides the label, and the error text
     * is ignored. The Boolean is unboxed, so null would throw.
     */
    private void setFieldError(TextInputEditText editText, TextView errorTextView, String error, Boolean isError) {
        if (isError) {
            editText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.selector_edittext_warning));
            errorTextView.setText(error);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            editText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.selector_edittext));
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the OTP field with the first four consecutive digits in the SMS text. Setting the text
     * triggers the OTP TextWatcher, which enables submit. The consent request and receiver are
     * then restarted, so a later SMS can also be captured. A message with no four-digit run is
     * ignored.
     */
    private void fillOtpFromSms(String result) {
        try {
            // The empty alternative lets the four-digit run start anywhere. In "Code 48213", group
            // 0 is "4821", the first four digits of a longer run.
            Pattern otpPattern = Pattern.compile("(|^)\\d{4}");
            Matcher otpMatcher = otpPattern.matcher(result);

            if (otpMatcher.find()) {
                viewBinding.otpLayout.otpView.setText(otpMatcher.group(0));
                startSmsRetriever();
                registerSmsReceiver();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Requests a new OTP for phoneNumber with the saved store id, or "1". Status "1" shows the
     * server message and restarts the 180000 ms countdown; "0" only shows the message. Other
     * statuses, or a parse failure, show nothing, though the dialog is still dismissed.
     */
    private void handleResendOtp() {
        String storeId;
        if (userPrefs.getStoreId() != null && !TextUtils.isEmpty(userPrefs.getStoreId())) {
            storeId = userPrefs.getStoreId();
        } else {
            storeId = "1";
        }
        AbstractMap<String, String> logInfo = new LinkedHashMap<>();
        logInfo.put("store", storeId);
        logInfo.put("mobile_number", phoneNumber);

        progressDialog.show();

        ApiService api = ApiClients.getMobileClient().create(ApiService.class);

        Call<JsonObject> call = api.resendOtp(logInfo);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                try {
                    analyticsTracker.recordApiFailure("Login Screen");
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
                // A cancelled call gets no snackbar, but still dismisses the dialog and records
                // the failure.
                if (!call.isCanceled()) {
                    showMessage(getResources().getString(R.string.something_went_wrong_check_internet));
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Success Part
                    Gson gson = new Gson();
                    try {
                        String jsonResponse = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        // Check if the status is "1"
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            String serverMessage = jsonObject.getString("message");
                            showMessage(serverMessage);

                            startResendCountdown(3 * 60 * 1000);

                        } else if (status.equalsIgnoreCase("0")) {
                            String errorMSG = jsonObject.getString("message");
                            showMessage(errorMSG);
                        }

                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }

                    // Dismissed after parsing, so it closes whether the JSON parsed or not.
                    progressDialog.dismiss();

                } else {
                    // Error Part
                    try {
                        analyticsTracker.recordApiFailure("Login Screen");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    progressDialog.dismiss();
                    showMessage(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * String.matches checks the whole input, so "123456789" passes while eight or ten digits,
     * spaces or a leading "+" fail.
     */
    private boolean isPhoneNumber(String input) {
        // Phone numbers are exactly nine digits
        if (input != null) {
            return input.matches("\\d{9}");
        }
        return false;
    }

    /**
     * Step 1 closes the activity; step 2 clears the OTP and returns to the credentials panel
     * through updateOtpVisibility. Other values are ignored.
     */
    private void goBackStep() {
        switch (loginStep) {
            case 1:
                // Already at first step, close the activity
                activity.finish();
                break;

            case 2:
                // Go back to credentials step
                viewBinding.otpLayout.otpView.setText("");
                loginStep = 1;
                updateOtpVisibility();
                break;
        }
    }

    /**
     * Keeps a single countdown: any running timer is cancelled before the new one starts. It ticks
     * once per second and disables resend until it finishes.
     */
    private void startResendCountdown(long millisInFuture) {

        // Cancel any existing timer first
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Timer values
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time as mm:ss. Example: 125000 ms gives 2 minutes and 125 −
                // 120 = 5 seconds, or "02:05". The English locale keeps ASCII digits on every
                // device language.
                String time = String.format("%s <b>%s sn<b>", getResources().getString(R.string.resend_sms_in), String.format(new Locale("en"), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                viewBinding.otpLayout.helpTextView.setText(ImageUtils.fromHtml(time));

                // Resend stays disabled throughout the countdown; only onFinish enables it again.
                viewBinding.otpLayout.timerTextView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // At zero, it vibrates for 500 ms, enables resend and shows "00:00".
                // requireActivity throws if the fragment is detached by then.
                Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);

                viewBinding.otpLayout.timerTextView.setEnabled(true);
                viewBinding.otpLayout.helpTextView.setText(String.format("%s 00:00 sn", getResources().getString(R.string.resend_sms_in)));
            }
        };
        countDownTimer.start();
    }

    /**
     * The view is made visible before animating, since an animation on a GONE view is not drawn.
     * It slides in from the left.
     */
    private void showViewWithSlideIn(View view) {
        view.setVisibility(View.VISIBLE);

        // Load the slide-in animation
        Animation slideIn = AnimationUtils.loadAnimation(requireActivity(), android.R.anim.slide_in_left);
        view.startAnimation(slideIn);
    }

    /**
     * Asks Play services to watch, for about five minutes, for one incoming SMS that contains a
     * one-time code from the given sender. When one arrives, the SMS_RETRIEVED broadcast carries
     * the consent intent handled by the receiver.
     */
    private void startSmsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(requireActivity());
        String phoneNumberHint = "Example Sender";
        Task<Void> consentTask = client.startSmsUserConsent(phoneNumberHint);
        consentTask.addOnSuccessListener(LoginFragment::onConsentSuccess)
                .addOnFailureListener(LoginFragment::onConsentFailure);
    }

}
