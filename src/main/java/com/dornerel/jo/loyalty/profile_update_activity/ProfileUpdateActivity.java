/*
 * Runs a two-step profile edit screen. The first step loads option lists and the customer's stored
 * details, fills a form, checks it and submits it, and the server answers by sending an SMS code.
 * The second step collects that code and sends the same payload again with the code added, which
 * commits the change. loadFormOptions fetches the nationality, gender, marital status, income and
 * interest options and then calls fetchCustomerInfo, whose populateCustomerInfo fills the widgets
 * and switches on completion tracking. A submit passes through readFormFields, validation,
 * resolveSelectedOptions, the three request models, buildUpdatePayload, submitProfileUpdate and
 * handleUpdateResponse, and currentStep decides both the payload shape and how the reply is
 * handled. The screen also manages an SMS consent receiver that fills in the code, a three-minute
 * resend countdown, and a profile picture flow of pick or capture, crop, then upload or delete.
 */
package com.dornerel.jo.loyalty.profile_update_activity;

import android.animation.AnimatorInflater;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mukeshsolanki.OtpView;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model.UpdateCustomerInfoModel;
import com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model.UpdateCustomerModel;
import com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model.VerifyCustomerModel;
import com.dornerel.jo.utilities.AgeConsentHelper;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.SmsBroadcastReceiver;
import com.dornerel.jo.utilities.ImageUtils;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.databinding.ToolbarShimmerBinding;

import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.analytics4.AnalyticsTracker;
import app.network.ApiClients;
import app.network.ApiService;

import app.progress.ProgressDialogFactory;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dornerel.jo.data_model.interest_model.OptionsItem;
import interests.InterestsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one onClick handles the date field, loyalty toggle,
 * submit button, resend text, toolbar back controls and error view, telling them apart by
 * comparing object identity. Spinners, text fields, the avatar row and the card layout use their
 * own listeners, which are attached in setupFormListeners and setupImagePicker.
 */
public class ProfileUpdateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Media type for the update request body. submitProfileUpdate sends the serialized JSON text
     * under this type rather than as application/json.
     */
    private static final MediaType MEDIA_OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Analytics origin of the visit, passed to trackProfileUpdate after a confirmed update.
     * onCreate overwrites this default from the intent extras.
     */
    String navigationSource = "loyalty_home";
    private TextView timerTextView;
    private ArrayList<CharSequence> incomeLevelLabels;
    private Uri cameraImageUri;
    private TextView headerNameTextView;
    private ArrayList<CharSequence> genderLabels;
    private TextView alertMessageTextView;
    private ArrayList<CharSequence> maritalStatusLabels;
    private TextView otpErrorTextView;
    private TextView phoneTextView;
    private UpdateCustomerModel updateCustomerModel;
    private TextView otpHeaderTextView;
    private UpdateCustomerInfoModel updateCustomerInfoModel;
    private TextView didNotReceivedTextView;
    private VerifyCustomerModel verifyCustomerModel;
    private TextView didNotReceivedTimerTextView;
    /**
     * Code value the server returned in an "otp" field after a send or a resend.
     * verifyCustomerModel keeps its own copy, and that copy is what goes into the payload.
     */
    private String sentOtp;
    private TextView resendCodeTextView;
    /**
     * Read from the launching intent. When true, backing out of step 1 restarts MainActivity on a
     * cleared task instead of returning RESULT_CANCELED to the caller.
     */
    private boolean isMandatoryToSave;
    private ProgressBar profileProgressBar;
    private Toolbar toolbar;
    private TextInputEditText otpCodeEditText;
    private LinearLayout backLinearLayout;
    private TextInputLayout otpCodeInputLayout;
    private OtpView otpView;
    private LinearLayout menuLinearLayout;
    private LinearLayout logoLinearLayout;
    private LinearLayout progressLayout;
    private TextView titleTextView;
    private AppCompatImageView barcodeImageView;
    private CountDownTimer resendTimer;
    private View emptyViewLayout;
    private AppCompatImageView emptyImageView;
    /**
     * Set to 1 while the profile form is shown and 2 while code entry is shown. navigateBack,
     * updateStepView, onClick, buildUpdatePayload and handleUpdateResponse all switch on this
     * value.
     */
    private int currentStep;
    private TextView emptyTextView;
    /**
     * Assigned only in validateProfileStep. validateFormFields calls showSoftInput on it, so it
     * must be assigned before that method runs.
     */
    private InputMethodManager inputMethodManager;
    private TextView emptyTitleTextView;
    private String loyaltyCardNumber;
    private NetworkChecker networkChecker;
    private String civilId;
    private Call<JsonObject> interestsCall;
    private String phoneNumber;
    private LinearLayout messageLayout;
    private String email;
    private TextView loyaltyMessageTextView;
    private String firstName;
    private Context activityContext;
    private String lastName;
    private AnalyticsTracker eventTracker;
    private String nationalityLabel;
    private TextView loyaltyCardTitleTextView;
    private TextInputLayout loyaltyCardInputLayout;
    private String nationalityValue;
    AppCompatImageView loyaltySwitchImage;
    private TextInputEditText loyaltyCardEditText;
    private String genderLabel;
    LinearLayout loyaltyCardLayout;
    private TextInputLayout civilIdInputLayout;
    private String genderValue;
    LinearLayout updateProfileLayout;
    private TextInputEditText civilIdEditText;
    private String dateOfBirth;
    LinearLayout cardHolderLayout;
    private TextInputLayout mobileInputLayout;
    private String maritalStatusLabel;
    View updateProfileView;
    private TextInputEditText mobileEditText;
    private String maritalStatusValue;
    RecyclerView lifestyleRecyclerView;
    private TextInputEditText emailEditText;
    private String numberOfKids;
    private TextInputLayout oldPasswordInputLayout;
    private String incomeLevelLabel;
    private TextInputEditText oldPasswordEditText;
    private String incomeLevelValue;
    private TextInputEditText passwordEditText;
    private String interestsLabel;
    private InterestsAdapter interestsAdapter;
    private TextInputEditText repeatPasswordEditText;
    private String interestsValue;
    private SmsBroadcastReceiver smsReceiver;
    private TextInputLayout firstNameInputLayout;
    private String otpCode;
    private ShimmerFrameLayout shimmerLayout;
    private TextInputEditText firstNameEditText;
    private TextInputLayout lastNameInputLayout;
    private SessionPreferences userSession;
    Date selectedDateOfBirth;
    private TextInputEditText lastNameEditText;
    private ArrayAdapter<CharSequence> nationalityAdapter;
    private TextInputLayout nationalityInputLayout;
    private ArrayAdapter<CharSequence> incomeLevelAdapter;
    private Spinner nationalitySpinner;
    private ArrayAdapter<CharSequence> genderAdapter;
    private CountryConfig countryConfig;
    private TextInputLayout genderInputLayout;
    private ArrayAdapter<CharSequence> maritalStatusAdapter;
    private FontManager fontManager;
    private Spinner genderSpinner;
    private ToolbarShimmerBinding binding;
    private TextInputLayout dobInputLayout;
    private ProfileOptionsSheet imagePickerDialog;
    private EditText dobEditText;
    private ActivityResultLauncher<Intent> galleryLauncher;
    private TextInputEditText numberOfKidsEditText;
    private ActivityResultLauncher<Uri> takePictureLauncher;
    private Dialog progressDialog;
    private ActivityResultLauncher<CropImageContractOptions> cropImageLauncher;
    private Button saveButton;
    private Call<JsonObject> customerDetailsCall;
    private RelativeLayout otpCodeLayout;
    private ArrayList<CharSequence> nationalityLabels;
    private TextInputLayout loyaltyCardFieldLayout;
    private final String requiredMarkHtml = "<font color='#EE0000'>*</font>";
    /**
     * Raw option arrays from the options reply, each element an object with "label" and "value".
     * The spinner adapters hold only the labels, shifted by one for the placeholder, so these
     * arrays are what turns a label or a position back into a server value.
     */
    private JSONArray interestOptionsJson = null;
    private JSONArray nationalityOptionsJson = null;
    private JSONArray incomeOptionsJson = null;
    private JSONArray genderOptionsJson = null;
    private JSONArray maritalStatusOptionsJson = null;
    /**
     * Interest options in the same order as interestOptionsJson, so an index into one is valid in
     * the other. The interest listener and populateCustomerInfo both rely on that shared order.
     */
    private ArrayList<OptionsItem> interestItems = new ArrayList<>();
    /**
     * True while the loyalty toggle is on. A member with the toggle on and an empty card field
     * fails validation.
     */
    boolean loyaltyCardFilled = false;
    boolean loyaltyCardFromServer = false;
    /**
     * Set from loyalty_present in populateCustomerInfo. The toggle reacts, and the loyalty card
     * rules apply, only when this is true.
     */
    boolean isLoyaltyMember = false;
    /**
     * Card number as loaded from the server, compared with the submitted number to set
     * loyalty_change_flag. It stays empty when the customer had no card, so entering a first card
     * never counts as a change.
     */
    private String originalLoyaltyCardNumber = "";
    /**
     * Gate for updateProgress. Until prefill finishes, the text watchers and spinner listeners
     * that fire because the form is being filled by code do nothing.
     */
    private boolean isPrefillComplete = false;
    /**
     * Latest completion percentage computed by updateProgress. It is saved to the session,
     * rounded, when step 2 is confirmed.
     */
    private float progressPercent = 0.0f;
    /**
     * Whether an avatar is shown. It is passed to the options sheet and changed by prefill, upload
     * and delete.
     */
    private Boolean isProfilePictureSet = Boolean.FALSE;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the activity
     * result API requires. The result is handled in onCameraPermissionResult.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    this::onCameraPermissionResult);
    /**
     * Launches the system consent screen for an incoming SMS. The returned message text goes to
     * onSmsConsentResult, which extracts the code.
     */
    ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSmsConsentResult
    );
    /**
     * Keeps a single interest. Checking an item overwrites the stored value and label with that
     * item, unchecking any item clears both, and then the completion percentage is recomputed.
     * position indexes interestItems, which is in the same order as the adapter's items.
     */
    InterestsAdapter.OnInterestSelectedListener interestSelectionListener =
            new InterestsAdapter.OnInterestSelectedListener() {
                @Override
                public void onInterestSelected(boolean isChecked, int position) {
                    // The size check avoids indexing into an empty list when no interest options
                    // were loaded.
                    if (isChecked && interestItems.size() > 0) {
                        OptionsItem item = interestItems.get(position);
                        interestsValue = item.getValue();
                        interestsLabel = item.getLabel();
                    } else {
                        interestsValue = "";
                        interestsLabel = "";
                    }

                    updateProgress(false);
                }
            };

    // ---- Navigation ----

    private void navigateBack() {
        // Step 1 leaves the screen, and step 2 returns to the form without leaving. Any other step
        // value does nothing.
        switch (currentStep) {
            case 1:
                // A mandatory update cannot be cancelled back to the caller, so the user is sent
                // to a fresh MainActivity. The clear-task flag also removes this activity from the
                // stack.
                if (isMandatoryToSave) {
                    Intent intent = new Intent(ProfileUpdateActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;

            case 2:
                // resetOtpInput acts only while currentStep is 2, so it must run before the
                // decrement below or it would do nothing.
                resetOtpInput();
                clearAllFocus();
                currentStep--;
                updateStepView();
                break;
        }
    }

    /**
     * Brings the visible layout and the submit label in line with currentStep. Entering step 2
     * also starts the 180000 ms resend countdown and starts listening for SMS consent, so each
     * arrival at step 2 restarts the timer.
     */
    private void updateStepView() {
        switch (currentStep) {
            case 1:
                binding.includedBar.submitButton.setText(getResources().getString(R.string.save));
                updateProfileLayout.setVisibility(View.VISIBLE);
                otpCodeLayout.setVisibility(View.GONE);
                break;

            case 2:
                startResendTimer(180000L); // 3 minutes
                updateProfileLayout.setVisibility(View.GONE);
                otpCodeLayout.setVisibility(View.VISIBLE);
                otpErrorTextView.setVisibility(View.GONE);
                binding.includedBar.submitButton.setText(getResources().getString(R.string.next));
                requestSmsConsent();
                break;
        }
    }

    /**
     * Cancels the countdown and empties both code inputs and their error state. It does this only
     * while on step 2, which is why callers must run it before changing the step.
     */
    private void resetOtpInput() {
        if (currentStep == 2) {
            if (resendTimer != null) {
                resendTimer.cancel();
            }
            otpCodeEditText.setText(null);
            otpView.setText(null);
            otpCodeInputLayout.setErrorEnabled(false);
            otpCodeInputLayout.setError(null);
        }
    }

    @Override
    public void onBackPressed() {
        // System back uses the same step logic as the toolbar back controls.
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userSession = new SessionPreferences(this);
        // The language is applied before setContentView so that the inflated layout uses the
        // session language. Anything other than "ar", including no stored language, falls back to
        // English.
        if (userSession.getLanguage() != null && userSession.getLanguage().equalsIgnoreCase("ar")) {
            LocaleHelper.setLanguage(this, "ar");
        } else {
            LocaleHelper.setLanguage(this, "en");
        }

        // The data-binding root exposes includedBar, through which most form widgets on this
        // screen are reached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_update);
        countryConfig = new CountryConfig(this);
        eventTracker = new AnalyticsTracker(this);
        // Decides how back behaves on step 1. It defaults to false when the extra is absent.
        isMandatoryToSave = getIntent().getBooleanExtra("isMandatoryToSave", false);
        if (getIntent() != null) {
            // The extras are checked in order, and each later non-empty one overwrites
            // navigationSource, so navigateProfile wins over more, which wins over loyaltyBanner.
            if (getIntent().getStringExtra("loyaltyBanner") != null && !TextUtils.isEmpty(getIntent().getStringExtra("loyaltyBanner"))) {
                navigationSource = "loyalty_banner";
            }

            if (getIntent().getStringExtra("more") != null && !TextUtils.isEmpty(getIntent().getStringExtra("more"))) {
                navigationSource = "more";
            }

            if (getIntent().getStringExtra("navigateProfile") != null && !TextUtils.isEmpty(getIntent().getStringExtra("navigateProfile"))) {
                navigationSource = "navigateProfile";
            }
        }
        // The toolbar must be looked up before initViews, which finds the back, title and logo
        // views inside it.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The order of these calls matters. initViews binds the OTP and mobile views that
        // setupFormListeners uses. setupFormListeners binds updateProfileLayout and shimmerLayout,
        // which updateStepView and loadFormOptions touch. setupImagePicker registers result
        // launchers, and that has to happen while the activity is being created.
        currentStep = 1;
        initViews();
        setupFormListeners();
        applyTextSizes();
        setupImagePicker();
        // activityContext is read by the countdown callbacks and by the resend colour lookup a few
        // lines below.
        activityContext = this;
        updateStepView();
        // Starts the network chain: options first, then the stored customer details.
        loadFormOptions();
        titleTextView.setText(getResources().getString(R.string.profile));
        backLinearLayout.setOnClickListener(this);
        titleTextView.setOnClickListener(this);
        binding.includedBar.submitButton.setOnClickListener(this);
        binding.includedBar.nameInputEditText.setOnClickListener(this);
        loyaltySwitchImage.setOnClickListener(this);
        // qcom sessions colour the resend link green and other sessions orange. The countdown's
        // finish handler makes the same choice again.
        if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
            resendCodeTextView.setTextColor(ResourcesCompat.getColor(activityContext.getResources(), R.color.green200, null));
        } else {
            resendCodeTextView.setTextColor(ResourcesCompat.getColor(activityContext.getResources(), R.color.orange200, null));
        }
    }

    @Override
    public void onClick(View v) {

        // nameInputEditText is the date-of-birth field. Tapping it opens a picker that starts at
        // today's date.
        if (v == binding.includedBar.nameInputEditText) {

            final Calendar calendar = Calendar.getInstance();

            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);

            // Switches the default locale and the resource configuration to English while the
            // picker is open, so the picker is shown in English. The dismiss listener below
            // restores the session language.
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, dm);

            // Launch Date Picker Dialog
            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    dobInputLayout.setError(null);
                    // The text is day-month-year with a 1-based month and no zero padding. Picking
                    // 5 March 1990 (monthOfYear 2) gives "5-3-1990", and readFormFields later
                    // sends this string as dob.
                    binding.includedBar.nameInputEditText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    Calendar calDOB = Calendar.getInstance();
                    calDOB.set(year, monthOfYear, dayOfMonth);
                    // selectedDateOfBirth is stored here, but the submitted value always comes
                    // from the text field.
                    selectedDateOfBirth = calDOB.getTime();
                }
            };

            DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // If the session has no language, the English override set when the picker
                    // opened stays in place after it closes.
                    if (!TextUtils.isEmpty(userSession.getLanguage())) {
                        if (userSession.getLanguage() != null && userSession.getLanguage().equalsIgnoreCase("ar")) {
                            LocaleHelper.setLanguage(ProfileUpdateActivity.this, "ar");
                        } else {
                            LocaleHelper.setLanguage(ProfileUpdateActivity.this, "en");
                        }
                    }
                }
            };

            DatePickerDialog datePickerDialog;

            // Only the calendar style differs between qcom sessions and others.
            if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
                datePickerDialog = new DatePickerDialog(ProfileUpdateActivity.this,
                        R.style.RushCalenderStyle, dateSetListener, mYear, mMonth, mDay);
            } else {
                datePickerDialog = new DatePickerDialog(ProfileUpdateActivity.this,
                        R.style.CalenderStyle, dateSetListener, mYear, mMonth, mDay);
            }

            // This registers the dismiss listener for the dialog
            datePickerDialog.setOnDismissListener(dismissListener);
            // Caps the selectable date at the current moment, so a future birth date cannot be
            // picked.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        } else if (v == loyaltySwitchImage) {
            // The toggle does nothing for non-members. For members it flips loyaltyCardFilled.
            // Switching it off also empties the card field and clears its error, so the now-empty
            // field passes validation.
            if (isLoyaltyMember) {
                if (!loyaltyCardFilled) {
                    setLoyaltyWarningVisible(true);
                    if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
                        loyaltySwitchImage.setImageDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.ic_toggle_yes_rush, null));
                    } else {
                        loyaltySwitchImage.setImageDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.ic_toggle_yes, null));
                    }
                    loyaltyCardFilled = true;
                } else {
                    loyaltySwitchImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_toggle_no, null));
                    setLoyaltyWarningVisible(false);
                    loyaltyCardFilled = false;
                    binding.includedBar.addressInputEditText.setText("");
                    setInputFieldState(binding.includedBar.addressInputEditText,
                            binding.includedBar.addressLabelTextView, "", false);
                }
            }
        } else if (v == binding.includedBar.submitButton) {
            switch (currentStep) {
                case 1: {
                    // A failed validation has already marked the offending field. The button is
                    // disabled only once the request is about to go out, and the failure paths of
                    // the request and reply handlers enable it again.
                    if (!validateProfileStep()) break;

                    binding.includedBar.submitButton.setEnabled(false);
                    // Turns the spinner labels read during validation into server values before
                    // they are copied into the request models.
                    resolveSelectedOptions();

                    updateCustomerModel.setCivil_id(civilId);
                    updateCustomerModel.setLoyalty_card_number(loyaltyCardNumber);
                    updateCustomerModel.setPhone_number(phoneNumber);
                    updateCustomerModel.setEmail(email);
                    // This screen always sends both password fields as empty strings.
                    updateCustomerModel.setOld_password("");
                    updateCustomerModel.setPassword("");
                    updateCustomerInfoModel.setDob(dateOfBirth);
                    updateCustomerInfoModel.setFirstname(firstName);
                    updateCustomerInfoModel.setLastname(lastName);
                    updateCustomerInfoModel.setGender(genderValue);
                    updateCustomerInfoModel.setGender_label(genderLabel);
                    updateCustomerInfoModel.setIncomelevel(incomeLevelValue);
                    updateCustomerInfoModel.setIncomelevel_label(incomeLevelLabel);
                    updateCustomerInfoModel.setInterests(interestsValue);
                    updateCustomerInfoModel.setInterests_label(interestsLabel);
                    updateCustomerInfoModel.setMarital_status(maritalStatusValue);
                    updateCustomerInfoModel.setMarital_status_lable(maritalStatusLabel);
                    updateCustomerInfoModel.setNationality(nationalityValue);
                    updateCustomerInfoModel.setNationality_label(nationalityLabel);
                    updateCustomerInfoModel.setNumber_of_kids(numberOfKids);
                    // The step 1 request makes the server send a code. On success,
                    // handleUpdateResponse moves the screen to step 2.
                    submitProfileUpdate();
                    break;
                }

                case 2: {
                    // Step 2 does not read the form again. The models still hold the values
                    // captured on step 1, and only the typed code is added.
                    otpCode = otpView.getText().toString().trim();

                    if (!validateOtp()) {
                        break;
                    }
                    verifyCustomerModel.setOtp(otpCode);
                    submitProfileUpdate();
                    break;
                }
            }
        } else if (v == resendCodeTextView) {
            try {
                // An analytics failure is logged and does not stop the resend.
                eventTracker.trackResendOtp("Update Profile");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            // The resend text is made non-clickable while the countdown runs, so this branch fires
            // only after the countdown finishes.
            sendOtp();
        } else if (v == backLinearLayout) {
            onBackPressed();
        } else if (v == titleTextView) {
            onBackPressed();
        } else if (v == emptyViewLayout) {
            // The error view works as a retry button and restarts the whole load chain from the
            // options request.
            loadFormOptions();
            try {
                eventTracker.trackRetry("Update Profile");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    // ---- View Binding ----

    private void initViews() {
        // Binds views and creates the three request models that the submit handler fills. It must
        // run after the toolbar is found, because several lookups go through the toolbar.
        networkChecker = new NetworkChecker(this);
        fontManager = FontManager.getInstance();

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // Gives the app bar its elevation state animator.
        appBarLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.appbar_elevation));

        updateCustomerModel = new UpdateCustomerModel();
        updateCustomerInfoModel = new UpdateCustomerInfoModel();
        // verifyCustomerModel carries the code the server sent and the code the user typed, for
        // the step 2 payload.
        verifyCustomerModel = new VerifyCustomerModel();
        messageLayout = findViewById(R.id.messageLayout);
        loyaltyMessageTextView = findViewById(R.id.loyaltyNumberMessageTextView);
        otpHeaderTextView = findViewById(R.id.otpHeaderTextView);
        fontManager.setTextViewWeight(loyaltyMessageTextView, 400);
        barcodeImageView = toolbar.findViewById(R.id.barcodeImageView);
        backLinearLayout = toolbar.findViewById(R.id.backLinearLayout);
        menuLinearLayout = toolbar.findViewById(R.id.menuLinearLayout);
        logoLinearLayout = toolbar.findViewById(R.id.logoLinearLayout);
        titleTextView = toolbar.findViewById(R.id.titleTextView);

        progressLayout = findViewById(R.id.progressLayout);

        profileProgressBar = findViewById(R.id.profileProgressBar);
        loyaltyCardInputLayout = findViewById(R.id.textInputLayoutLoyaltyCardNumber);
        loyaltyCardEditText = findViewById(R.id.editTextLoyaltyCardNumber);
        civilIdInputLayout = findViewById(R.id.textInputLayoutCivilIdNumber);
        civilIdEditText = findViewById(R.id.editTextCivilIdNumber);
        mobileInputLayout = findViewById(R.id.textInputLayoutMobileNumber);
        mobileEditText = findViewById(R.id.editTextMobileNumber);
        emailEditText = findViewById(R.id.editTextEmail);
        oldPasswordInputLayout = findViewById(R.id.textInputLayoutOldPassword);
        oldPasswordEditText = findViewById(R.id.editTextOldPassword);
        passwordEditText = findViewById(R.id.editTextPassword);
        repeatPasswordEditText = findViewById(R.id.editTextRepeatPassword);
        firstNameInputLayout = findViewById(R.id.textInputLayoutFirstName);
        firstNameEditText = findViewById(R.id.editTextFirstName);
        lastNameInputLayout = findViewById(R.id.textInputLayoutLastName);
        lastNameEditText = findViewById(R.id.editTextLastName);
        nationalityInputLayout = findViewById(R.id.textInputLayoutNationality);
        nationalitySpinner = findViewById(R.id.spinnerNationality);
        genderInputLayout = findViewById(R.id.textInputLayoutGender);
        genderSpinner = findViewById(R.id.spinnerGender);
        dobInputLayout = findViewById(R.id.textInputLayoutDateOfBirth);
        dobEditText = findViewById(R.id.editTextDateOfBirth);
        numberOfKidsEditText = findViewById(R.id.editTextNumberOfKids);
        // A single progress dialog instance is shared by every request on this screen.
        progressDialog = new ProgressDialogFactory().createProgressDialog(this);
        saveButton = findViewById(R.id.buttonSave);
        otpCodeLayout = findViewById(R.id.otpCodeRelativeLayout);
        timerTextView = findViewById(R.id.textViewTimer);
        otpCodeEditText = findViewById(R.id.editTextOTPCode);
        otpCodeInputLayout = findViewById(R.id.textInputLayoutOTPCode);
        headerNameTextView = findViewById(R.id.textViewHeaderName);
        alertMessageTextView = findViewById(R.id.alertMessageTextView);
        emptyViewLayout = findViewById(R.id.emptyViewLayout);
        emptyImageView = findViewById(R.id.emptyImageview);
        emptyTextView = findViewById(R.id.emptyTextView);
        emptyTitleTextView = findViewById(R.id.emptyTittleTextView);
        // Clicks on the error view go to onClick's retry branch.
        emptyViewLayout.setOnClickListener(this);
        otpErrorTextView = findViewById(R.id.otpErrorTextView);
        phoneTextView = findViewById(R.id.textViewPhone);
        otpView = findViewById(R.id.otpView);
        fontManager.setTextViewWeight(otpView, 700);
        didNotReceivedTextView = findViewById(R.id.textViewDidNotReceived);
        didNotReceivedTimerTextView = findViewById(R.id.textViewDidNotReceivedTimer);
        resendCodeTextView = findViewById(R.id.textViewReSendCode);
        resendCodeTextView.setOnClickListener(this);
    }

    // ---- Spinners & Loading ----

    private void resolveSelectedOptions() {
        // Maps each selected label back to its server value by comparing it, ignoring case, with
        // the option arrays, and stores the array's spelling of the label. When nothing matches,
        // nationality and gender keep their previous values while income is cleared. Marital
        // status is cleared when its label equals the marital_status string resource. The method
        // expects all option arrays to have been loaded.
        try {
            if (nationalityOptionsJson.length() > 0) {
                for (int i = 0; i < nationalityOptionsJson.length(); i++) {

                    JSONObject option = nationalityOptionsJson.getJSONObject(i);

                    String label = option.getString("label");
                    String value = option.getString("value");
                    // For example, a selected label "abc" matches an option labelled "ABC", and
                    // the fields then hold "ABC" and that option's value.
                    if (label.equalsIgnoreCase(nationalityLabel)) {
                        nationalityLabel = label;
                        nationalityValue = value;
                        break;
                    }
                }
            }

            if (genderOptionsJson.length() > 0) {
                for (int i = 0; i < genderOptionsJson.length(); i++) {

                    JSONObject option = genderOptionsJson.getJSONObject(i);

                    String label = option.getString("label");
                    String value = option.getString("value");
                    if (label.equalsIgnoreCase(genderLabel)) {
                        genderLabel = label;
                        genderValue = value;
                        break;
                    }
                }
            }

            if (maritalStatusOptionsJson.length() > 0) {
                for (int i = 0; i < maritalStatusOptionsJson.length(); i++) {

                    JSONObject option = maritalStatusOptionsJson.getJSONObject(i);

                    String label = option.getString("label");
                    String value = option.getString("value");
                    if (label.equalsIgnoreCase(maritalStatusLabel)) {
                        // A label equal to the marital_status resource text counts as no selection
                        // and clears both fields, whether or not an option carries that label.
                        if (maritalStatusLabel.equalsIgnoreCase(getResources().getString(R.string.marital_status))) {
                            maritalStatusLabel = "";
                            maritalStatusValue = "";
                        } else {
                            maritalStatusLabel = label;
                            maritalStatusValue = value;
                        }
                        break;
                    } else {
                        if (maritalStatusLabel.equalsIgnoreCase(getResources().getString(R.string.marital_status))) {
                            maritalStatusLabel = "";
                            maritalStatusValue = "";
                        }
                    }
                }
            }

            // For example, a spinner left on its placeholder gives an empty incomeLevelLabel. No
            // option matches it, so both the label and the value are sent as empty strings.
            if (incomeOptionsJson.length() > 0) {
                boolean incomeFound = false;
                for (int i = 0; i < incomeOptionsJson.length(); i++) {

                    JSONObject option = incomeOptionsJson.getJSONObject(i);

                    String label = option.getString("label");
                    String value = option.getString("value");
                    if (label.equalsIgnoreCase(incomeLevelLabel)) {
                        incomeLevelLabel = label;
                        incomeLevelValue = value;
                        incomeFound = true;
                        break;
                    }
                }
                // Clear the income level only when no option matches the selected label
                if (!incomeFound) {
                    incomeLevelLabel = "";
                    incomeLevelValue = "";
                }
            }

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * First request of the load chain. It shows the shimmer, asks for the option lists using
     * service getInterests and the session store (default "1"), and keeps the call so that
     * onDestroy can cancel it. On success it builds the spinner and interest adapters and then
     * requests the customer's details. Any failure replaces the form with the error view.
     */
    private void loadFormOptions() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmerAnimation();
        // A null or empty store id falls back to store "1". Every request on this screen uses the
        // same rule.
        String storeId = userSession.getStoreId() != null && !TextUtils.isEmpty(userSession.getStoreId()) ? userSession.getStoreId() : "1";
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("store", storeId);
        params.put("service", "getInterests");
        interestsCall = ApiClients.getMobileClient().create(ApiService.class).getInterests(params);
        interestsCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                try {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                } catch (Resources.NotFoundException e) {
                    ErrorReporter.logException(e);
                    progressDialog.dismiss();
                    return;
                }

                try {
                    eventTracker.trackApiError("Update Profile");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                try {
                    if (!networkChecker.isConnected()) {
                        // Cancelled calls, such as those cancelled in onDestroy, also arrive here
                        // and are skipped so that views are not touched. Offline and server-side
                        // failures differ only in the title and message shown.
                        if (!call.isCanceled()) {
                            updateProfileLayout.setVisibility(View.GONE);
                            otpCodeLayout.setVisibility(View.GONE);
                            binding.includedBar.submitButton.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            emptyViewLayout.setVisibility(View.VISIBLE);
                            emptyTitleTextView.setVisibility(View.VISIBLE);
                            emptyImageView.setImageResource(R.drawable.error);
                            emptyTitleTextView.setText(getResources().getString(R.string.oops_we_lost_you));
                            emptyTextView.setText(getResources().getString(R.string.no_internet_connection_found));
                        }
                    } else {
                        if (!call.isCanceled()) {
                            updateProfileLayout.setVisibility(View.GONE);
                            otpCodeLayout.setVisibility(View.GONE);
                            binding.includedBar.submitButton.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            emptyViewLayout.setVisibility(View.VISIBLE);
                            emptyTitleTextView.setVisibility(View.VISIBLE);
                            emptyImageView.setImageResource(R.drawable.error);
                            emptyTitleTextView.setText(getResources().getString(R.string.something_went_wrong_here));
                            emptyTextView.setText(getResources().getString(R.string.sorry_we_re_having_some_technical_issues_try_to_refresh_the_page_after_sometime));
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    ErrorReporter.logException(e);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Each reply on this screen is parsed by turning the Gson tree into JSON text and
                // reading that text with org.json.
                if (response.isSuccessful()) {
                    try {
                        // The form stays hidden after the options arrive and appears only once the
                        // customer details succeed.
                        emptyViewLayout.setVisibility(View.GONE);
                        updateProfileLayout.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        String jsonObjectNew = gson.toJson(response.body());
                        JSONObject res = new JSONObject(jsonObjectNew);
                        // getJSONObject throws when a section is missing. The catch below then
                        // logs it and shows the error view.
                        JSONObject interestsOptions = res.getJSONObject("interestprofile");
                        JSONObject nationalityObj = res.getJSONObject("nationality");
                        JSONObject incomeLevelObj = res.getJSONObject("incomelevel");
                        JSONObject genderObj = res.getJSONObject("gender");
                        JSONObject maritalStatusObj = res.getJSONObject("maritalstatus");

                        // The label lists are rebuilt on every load and start with the
                        // placeholder, so spinner position n matches option index n - 1.
                        nationalityLabels = new ArrayList<>();
                        incomeLevelLabels = new ArrayList<>();
                        genderLabels = new ArrayList<>();
                        maritalStatusLabels = new ArrayList<>();

                        // Default item at position 0
                        nationalityLabels.add(0, getString(R.string.select_spinner));
                        incomeLevelLabels.add(0, getString(R.string.select_spinner));
                        genderLabels.add(0, getString(R.string.select_spinner));
                        maritalStatusLabels.add(0, getString(R.string.select_spinner));

                        if (interestsOptions != null) {
                            interestOptionsJson = interestsOptions.getJSONArray("options");
                        } else {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                        if (nationalityObj != null) {
                            nationalityOptionsJson = nationalityObj.getJSONArray("options");
                        } else {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                        if (incomeLevelObj != null) {
                            incomeOptionsJson = incomeLevelObj.getJSONArray("options");
                        } else {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                        if (genderObj != null) {
                            genderOptionsJson = genderObj.getJSONArray("options");
                        } else {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                        if (maritalStatusObj != null) {
                            maritalStatusOptionsJson = maritalStatusObj.getJSONArray("options");
                        } else {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }

                        // Interest items start unselected. The stored lifestyle is marked later,
                        // in populateCustomerInfo.
                        if (interestOptionsJson.length() > 0) {
                            for (int i = 0; i < interestOptionsJson.length(); i++) {

                                JSONObject option = interestOptionsJson.getJSONObject(i);

                                String label = option.getString("label");
                                String value = option.getString("value");
                                OptionsItem item = new OptionsItem();
                                item.setLabel(label);
                                item.setValue(value);
                                item.setIsselected(false);
                                interestItems.add(item);
                            }
                        }
                        if (nationalityOptionsJson.length() > 0) {
                            for (int i = 0; i < nationalityOptionsJson.length(); i++) {

                                JSONObject option = nationalityOptionsJson.getJSONObject(i);

                                String label = option.getString("label");
                                // Reading "value" here means an option without a value key fails
                                // the whole load, even though only labels go into the spinner.
                                option.getString("value");
                                nationalityLabels.add(label);
                            }
                        }
                        if (incomeOptionsJson.length() > 0) {
                            for (int i = 0; i < incomeOptionsJson.length(); i++) {

                                JSONObject option = incomeOptionsJson.getJSONObject(i);

                                String label = option.getString("label");
                                option.getString("value");
                                incomeLevelLabels.add(label);
                            }
                        }
                        if (genderOptionsJson.length() > 0) {
                            for (int i = 0; i < genderOptionsJson.length(); i++) {

                                JSONObject option = genderOptionsJson.getJSONObject(i);

                                String label = option.getString("label");
                                option.getString("value");
                                genderLabels.add(label);
                            }
                        }
                        if (maritalStatusOptionsJson.length() > 0) {
                            for (int i = 0; i < maritalStatusOptionsJson.length(); i++) {

                                JSONObject option = maritalStatusOptionsJson.getJSONObject(i);

                                String label = option.getString("label");
                                option.getString("value");
                                maritalStatusLabels.add(label);
                            }
                        }

                        // The interest adapter is created only when interests exist.
                        // populateCustomerInfo checks for a null adapter before marking a
                        // selection.
                        if (interestItems.size() > 0) {
                            interestsAdapter = new InterestsAdapter(ProfileUpdateActivity.this, interestSelectionListener);
                            interestsAdapter.setItems(interestItems);
                            lifestyleRecyclerView.setAdapter(interestsAdapter);

                            // More than three interests switch to a six-row horizontal staggered
                            // grid. Otherwise the single-row layout manager set in
                            // setupFormListeners stays.
                            if (interestItems.size() > 3) {
                                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                                        6, StaggeredGridLayoutManager.HORIZONTAL);
                                lifestyleRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                            }
                        }

                        // The spinner names map to this form's fields as follows: monthSpinner
                        // holds nationality, stateSpinner income, yearSpinner gender and
                        // countrySpinner marital status. Every adapter draws both the closed row
                        // and the dropdown rows at weight 600. The size test always passes because
                        // of the placeholder.
                        if (nationalityLabels.size() > 0) {
                            nationalityAdapter = new ArrayAdapter<CharSequence>(ProfileUpdateActivity.this, android.R.layout
                                    .simple_spinner_item, nationalityLabels) {
                                @Override
                                public View getDropDownView(int position, @Nullable View convertView,
                                                            @NonNull ViewGroup parent) {
                                    TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                                    fontManager.setTextViewWeight(view, 600);
                                    return view;
                                }

                                @NonNull
                                @Override
                                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                                    TextView view = (TextView) super.getView(position, convertView, parent);
                                    fontManager.setTextViewWeight(view, 600);
                                    return view;
                                }
                            };
                            // The dropdown uses the platform dropdown row layout, and the closed
                            // spinner uses the simple item layout passed to the constructor.
                            nationalityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            binding.includedBar.monthSpinner.setAdapter(null);
                            binding.includedBar.monthSpinner.setAdapter(nationalityAdapter);
                        }

                        if (incomeLevelLabels.size() > 0) {
                            incomeLevelAdapter = new ArrayAdapter<CharSequence>(ProfileUpdateActivity.this, android.R.layout
                                    .simple_spinner_item, incomeLevelLabels) {
                                @Override
                                public View getDropDownView(int position, @Nullable View convertView,
                                                            @NonNull ViewGroup parent) {
                                    TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                                    fontManager.setTextViewWeight(view, 600);
                                    return view;
                                }

                                @NonNull
                                @Override
                                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                                    TextView view = (TextView) super.getView(position, convertView, parent);
                                    fontManager.setTextViewWeight(view, 600);
                                    return view;
                                }
                            };
                            incomeLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            binding.includedBar.stateSpinner.setAdapter(null);
                            binding.includedBar.stateSpinner.setAdapter(incomeLevelAdapter);
                        }
                        if (genderLabels.size() > 0) {
                            genderAdapter = new ArrayAdapter<CharSequence>(ProfileUpdateActivity.this, android.R.layout
                                    .simple_spinner_item, genderLabels) {
                                @Override
                                public View getDropDownView(int position, @Nullable View convertView,
                                                            @NonNull ViewGroup parent) {
                                    TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                                    fontManager.setTextViewWeight(view, 600);
                                    return view;
                                }

                                @NonNull
                                @Override
                                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                                    TextView view = (TextView) super.getView(position, convertView, parent);
                                    fontManager.setTextViewWeight(view, 600);
                                    return view;
                                }
                            };
                            genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            binding.includedBar.yearSpinner.setAdapter(null);
                            binding.includedBar.yearSpinner.setAdapter(genderAdapter);
                        }

                        if (maritalStatusLabels.size() > 0) {
                            maritalStatusAdapter = new ArrayAdapter<CharSequence>(ProfileUpdateActivity.this, android.R.layout
                                    .simple_spinner_item, maritalStatusLabels) {
                                @Override
                                public View getDropDownView(int position, @Nullable View convertView,
                                                            @NonNull ViewGroup parent) {
                                    TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                                    fontManager.setTextViewWeight(view, 600);
                                    return view;
                                }

                                @NonNull
                                @Override
                                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                                    TextView view = (TextView) super.getView(position, convertView, parent);
                                    fontManager.setTextViewWeight(view, 600);
                                    return view;
                                }
                            };
                            maritalStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            binding.includedBar.countrySpinner.setAdapter(null);
                            binding.includedBar.countrySpinner.setAdapter(maritalStatusAdapter);
                        }
                        // Stored details are requested only after the option arrays exist, because
                        // prefilling a spinner looks up the stored value in those arrays.
                        fetchCustomerInfo();
                    } catch (JSONException e) {
                        // A parse failure in the options reply is treated like a server error: the
                        // form and the submit button are hidden, and the error view offers a
                        // retry.
                        ErrorReporter.logException(e);
                        updateProfileLayout.setVisibility(View.GONE);
                        otpCodeLayout.setVisibility(View.GONE);
                        binding.includedBar.submitButton.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        emptyViewLayout.setVisibility(View.VISIBLE);
                        emptyTitleTextView.setVisibility(View.VISIBLE);
                        emptyImageView.setImageResource(R.drawable.error);
                        emptyTitleTextView.setText(getResources().getString(R.string.something_went_wrong_here));
                        emptyTextView.setText(getResources().getString(R.string.sorry_we_re_having_some_technical_issues_try_to_refresh_the_page_after_sometime));
                        try {
                            eventTracker.trackApiError("Update Profile");
                        } catch (Exception f) {
                            ErrorReporter.logException(f);
                        }
                    }
                } else {
                    // A non-2xx reply shows the same generic error view as a parse failure.
                    try {
                        eventTracker.trackApiError("Update Profile");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    updateProfileLayout.setVisibility(View.GONE);
                    binding.includedBar.submitButton.setVisibility(View.GONE);
                    otpCodeLayout.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    emptyViewLayout.setVisibility(View.VISIBLE);
                    emptyTitleTextView.setVisibility(View.VISIBLE);
                    emptyImageView.setImageResource(R.drawable.error);
                    emptyTitleTextView.setText(getResources().getString(R.string.something_went_wrong_here));
                    emptyTextView.setText(getResources().getString(R.string.sorry_we_re_having_some_technical_issues_try_to_refresh_the_page_after_sometime));
                }
            }
        });
    }

    /**
     * Second request of the load chain, keyed by the session's customer id. Status "1" reveals the
     * form and prefills it. Status "0" shows the server's message, or a generic one, in the error
     * view without a title. The call is kept so that onDestroy can cancel it.
     */
    private void fetchCustomerInfo() {
        String storeId = (userSession.getStoreId() != null && !TextUtils.isEmpty(userSession.getStoreId())) ? userSession.getStoreId() : "1";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("store", storeId);
        params.put("customer_id", userSession.getCustomerId());
        customerDetailsCall = ApiClients.getMobileClient().create(ApiService.class).getCustomerInfo(params);
        customerDetailsCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                // Every failure that was not a cancellation is shown as a lost connection, without
                // checking connectivity as the options request does.
                if (!call.isCanceled()) {
                    try {
                        eventTracker.trackApiError("Update Profile");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    updateProfileLayout.setVisibility(View.GONE);
                    updateProfileView.setVisibility(View.GONE);
                    binding.includedBar.submitButton.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.VISIBLE);
                    emptyTitleTextView.setVisibility(View.VISIBLE);
                    emptyImageView.setImageResource(R.drawable.default_mofluid1);
                    emptyTitleTextView.setText(getResources().getString(R.string.oops_we_lost_you));
                    emptyTextView.setText(getResources().getString(R.string.no_internet_connection_found));
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                    try {
                        Gson gson = new Gson();
                        String jsonObjectNew = gson.toJson(response.body());
                        JSONObject res = new JSONObject(jsonObjectNew);
                        String status = res.getString("status");
                        // status is read as a string and compared with "1" and "0".
                        if (status != null && !status.equals("") && status.equals("1")) {
                            JSONObject customerInfoObj = res.getJSONObject("customer_info");
                            updateProfileLayout.setVisibility(View.VISIBLE);
                            updateProfileView.setVisibility(View.VISIBLE);
                            binding.includedBar.submitButton.setVisibility(View.VISIBLE);
                            emptyViewLayout.setVisibility(View.GONE);
                            emptyTitleTextView.setVisibility(View.GONE);
                            populateCustomerInfo(customerInfoObj);
                        } else if (status != null && !status.equals("") && status.equals("0")) {
                            updateProfileLayout.setVisibility(View.GONE);
                            updateProfileView.setVisibility(View.GONE);
                            binding.includedBar.submitButton.setVisibility(View.GONE);
                            emptyViewLayout.setVisibility(View.VISIBLE);
                            emptyTitleTextView.setVisibility(View.GONE);
                            emptyImageView.setImageResource(R.drawable.default_mofluid1);
                            // getString throws when message is absent. The outer catch then shows
                            // the generic error view instead.
                            if (res.getString("message") != null && !TextUtils.isEmpty(res.getString("message"))) {
                                String message = res.getString("message");
                                emptyTextView.setText(message);
                            } else {
                                emptyTextView.setText(getApplicationContext().getResources().getString(R.string.something_went_wrong_please_try_again));
                            }
                            try {
                                eventTracker.trackApiError("Update Profile");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        // This mainly covers parsing the reply, because populateCustomerInfo
                        // catches its own exceptions. Any failure here hides the form and shows
                        // the generic error view.
                        ErrorReporter.logException(e);
                        updateProfileLayout.setVisibility(View.GONE);
                        updateProfileView.setVisibility(View.GONE);
                        binding.includedBar.submitButton.setVisibility(View.GONE);
                        emptyViewLayout.setVisibility(View.VISIBLE);
                        emptyTitleTextView.setVisibility(View.VISIBLE);
                        emptyImageView.setImageResource(R.drawable.default_mofluid1);
                        emptyTitleTextView.setText(getResources().getString(R.string.something_went_wrong_here));
                        emptyTextView.setText(getResources().getString(R.string.sorry_we_re_having_some_technical_issues_try_to_refresh_the_page_after_sometime));
                        try {
                            eventTracker.trackApiError("Update Profile");
                        } catch (Exception f) {
                            ErrorReporter.logException(f);
                        }
                        progressDialog.dismiss();
                    }
                } else {
                    try {
                        eventTracker.trackApiError("Update Profile");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    updateProfileLayout.setVisibility(View.GONE);
                    updateProfileView.setVisibility(View.GONE);
                    binding.includedBar.submitButton.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.VISIBLE);
                    emptyTitleTextView.setVisibility(View.VISIBLE);
                    emptyImageView.setImageResource(R.drawable.default_mofluid1);
                    emptyTitleTextView.setText(getResources().getString(R.string.something_went_wrong_here));
                    emptyTextView.setText(getResources().getString(R.string.sorry_we_re_having_some_technical_issues_try_to_refresh_the_page_after_sometime));
                }
            }
        });
    }

    /**
     * Shows or hides addressErrorTextView. The loyalty toggle and prefill keep it in step with
     * loyaltyCardFilled.
     */
    private void setLoyaltyWarningVisible(boolean visible) {
        if (visible) {
            binding.includedBar.addressErrorTextView.setVisibility(View.VISIBLE);
        } else {
            binding.includedBar.addressErrorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a non-cancelable dialog with a single button. The caller's listener decides whether
     * OK asks for the permission again or only closes the dialog.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.permission_necessary))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), listener)
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        // The screen view is logged on every resume, including returns from the gallery, camera or
        // cropper.
        try {
            if (eventTracker != null)
                eventTracker.trackScreenView("Update Profile Screen", ProfileUpdateActivity.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    /**
     * Full check for step 1. It reads the widgets into fields, clears old errors and focus, hides
     * the keyboard, runs the text checks, and finally requires a nationality and a gender choice,
     * while marital status and income stay optional. The first failure marks its field and stops,
     * so at most one error shows at a time.
     */
    private boolean validateProfileStep() {

        readFormFields();
        clearAllErrors();
        clearAllFocus();
        // The three spinner boxes get their normal backgrounds back before checking, because a
        // failed spinner check sets a warning background on them directly.
        binding.includedBar.cardTypeLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_edittext, null));
        binding.includedBar.phoneLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_edittext, null));
        binding.includedBar.stateLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_edittext, null));
        // Must be assigned before validateFormFields, which calls showSoftInput on it to reopen
        // the keyboard at the failing field.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyboardUtils.hideKeyboard(this);

        if (!validateFormFields()) {
            return false;
        }

        // Position 0 is the placeholder, so "<= 0" also rejects a spinner with no selection, which
        // reports -1.
        if (binding.includedBar.monthSpinner.getSelectedItemPosition() <= 0) {
            setRelativeLayoutState(binding.includedBar.cardTypeLayout, binding.includedBar.cardTypeLabelTextView, getResources().getString(R.string.please_select_nationality), true);
            binding.includedBar.cardTypeLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_edittext_warning, null));
            return false;
        }

        if (binding.includedBar.yearSpinner.getSelectedItemPosition() <= 0) {
            setRelativeLayoutState(binding.includedBar.phoneLayout, binding.includedBar.emailLabelTextView, getResources().getString(R.string.please_select_gender), true);
            binding.includedBar.phoneLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_edittext_warning, null));
            return false;
        }

        // Clears the error look on the civil id, phone, email, name, loyalty and date fields after
        // every check has passed.
        setInputFieldState(binding.includedBar.cardNumberInputView.inputEditText,
                binding.includedBar.cardNumberInputView.labelTextView, "", false);

        setLayoutState(binding.includedBar.stateSelectorView.containerLayout,
                binding.includedBar.stateSelectorView.thirdTextView, "", false);
        setInputFieldState(binding.includedBar.cvvInputView.inputEditText,
                binding.includedBar.cvvInputView.labelTextView, "", false);
        setInputFieldState(binding.includedBar.addressInputView.inputEditText,
                binding.includedBar.addressInputView.labelTextView, "", false);
        setInputFieldState(binding.includedBar.cityInputView.inputEditText,
                binding.includedBar.cityInputView.labelTextView, "", false);
        setInputFieldState(binding.includedBar.addressInputEditText,
                binding.includedBar.addressLabelTextView, "", false);
        setInputFieldState(binding.includedBar.nameInputEditText,
                binding.includedBar.nameLabelTextView, "", false);

        return true;
    }

    /**
     * Checks fields in this order: phone, email, first name, last name, loyalty card, date of
     * birth. Each failure sets the warning state, focuses the field and asks for the keyboard. The
     * phone must be exactly nine characters: eight or fewer fail the first length check, and ten
     * or more fail the second.
     */
    private boolean validateFormFields() {

        // The empty check comes first, so an empty field gets the "enter phone" message rather
        // than the "valid phone" one.
        if (phoneNumber.equalsIgnoreCase("")) {
            setLayoutState(binding.includedBar.stateSelectorView.containerLayout,
                    binding.includedBar.stateSelectorView.thirdTextView,
                    getResources().getString(R.string.please_enter_phone), true);
            binding.includedBar.stateSelectorView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.stateSelectorView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        // For example, an 8-character entry fails here, a 9-character entry passes both length
        // checks, and a 10-character entry fails below.
        if (phoneNumber.length() <= 8) {
            setLayoutState(binding.includedBar.stateSelectorView.containerLayout,
                    binding.includedBar.stateSelectorView.thirdTextView,
                    getResources().getString(R.string.please_enter_valid_phone), true);
            binding.includedBar.stateSelectorView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.stateSelectorView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        if (phoneNumber.length() > 9) {
            setLayoutState(binding.includedBar.stateSelectorView.containerLayout,
                    binding.includedBar.stateSelectorView.thirdTextView,
                    "Please Enter Mobile Number should be 9 digit", true);
            binding.includedBar.stateSelectorView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.stateSelectorView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        if (email.equalsIgnoreCase("")) {
            setInputFieldState(binding.includedBar.cvvInputView.inputEditText,
                    binding.includedBar.cvvInputView.labelTextView,
                    getResources().getString(R.string.please_enter_email), true);
            binding.includedBar.cvvInputView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.cvvInputView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        if (!isValidEmail(email)) {
            setInputFieldState(binding.includedBar.cvvInputView.inputEditText,
                    binding.includedBar.cvvInputView.labelTextView,
                    getResources().getString(R.string.please_enter_valid_email), true);
            binding.includedBar.cvvInputView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.cvvInputView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        // First name
        if (firstName.equalsIgnoreCase("")) {
            setInputFieldState(binding.includedBar.addressInputView.inputEditText,
                    binding.includedBar.addressInputView.labelTextView,
                    getResources().getString(R.string.enter_first_name), true);
            binding.includedBar.addressInputView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.addressInputView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        // Names may contain Latin letters, Arabic-script letters, digits and spaces. Punctuation
        // such as a hyphen or an apostrophe fails.
        if (!isAlphabeticName(firstName)) {
            setInputFieldState(binding.includedBar.addressInputView.inputEditText,
                    binding.includedBar.addressInputView.labelTextView,
                    getResources().getString(R.string.must_contain_only_alphabets_in_first_name), true);
            binding.includedBar.addressInputView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.addressInputView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        // Last name
        if (lastName.equalsIgnoreCase("")) {
            setInputFieldState(binding.includedBar.cityInputView.inputEditText,
                    binding.includedBar.cityInputView.labelTextView,
                    getResources().getString(R.string.enter_last_name), true);
            binding.includedBar.cityInputView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.cityInputView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        if (!isAlphabeticName(lastName)) {
            setInputFieldState(binding.includedBar.cityInputView.inputEditText,
                    binding.includedBar.cityInputView.labelTextView,
                    getResources().getString(R.string.must_contain_only_alphabets_in_last_name), true);
            binding.includedBar.cityInputView.inputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.cityInputView.inputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        // Loyalty card validation
        if (isLoyaltyMember && !TextUtils.isEmpty(loyaltyCardNumber) && loyaltyCardNumber.length() < 16) {
            // The card rules apply only to members who typed a number. A number shorter than 16
            // characters fails here, and one that does not start with "8888" fails the next check.
            // For example, a 16-character number starting "8888" passes both, and a 15-character
            // one fails this check.
            setInputFieldState(binding.includedBar.addressInputEditText,
                    binding.includedBar.addressLabelTextView,
                    getResources().getString(R.string.please_enter_valid_loyalty_card_number), true);
            binding.includedBar.addressInputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.addressInputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        if (isLoyaltyMember && !TextUtils.isEmpty(loyaltyCardNumber) && !loyaltyCardNumber.startsWith("8888")) {
            setInputFieldState(binding.includedBar.addressInputEditText,
                    binding.includedBar.addressLabelTextView,
                    getResources().getString(R.string.please_enter_valid_loyalty_card_number), true);
            binding.includedBar.addressInputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.addressInputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        // An empty card is accepted unless the member has the toggle on.
        if (isLoyaltyMember && TextUtils.isEmpty(loyaltyCardNumber) && loyaltyCardFilled) {
            setInputFieldState(binding.includedBar.addressInputEditText,
                    binding.includedBar.addressLabelTextView,
                    getResources().getString(R.string.please_enter_valid_loyalty_card_number), true);
            binding.includedBar.addressInputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.addressInputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        // Date of birth
        if (TextUtils.isEmpty(dateOfBirth)) {
            // The date is checked only for presence. Its format comes from the picker or from the
            // server.
            setInputFieldState(binding.includedBar.nameInputEditText,
                    binding.includedBar.nameLabelTextView,
                    getResources().getString(R.string.please_select_date_of_birth), true);
            binding.includedBar.nameInputEditText.requestFocus();
            inputMethodManager.showSoftInput(binding.includedBar.nameInputEditText, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else {
            dobInputLayout.setError(null);
        }

        setInputFieldState(binding.includedBar.cvvInputView.inputEditText,
                binding.includedBar.cvvInputView.labelTextView, "", false);
        setLayoutState(binding.includedBar.stateSelectorView.containerLayout,
                binding.includedBar.stateSelectorView.thirdTextView, "", false);
        setInputFieldState(binding.includedBar.addressInputView.inputEditText,
                binding.includedBar.addressInputView.labelTextView, "", false);
        setInputFieldState(binding.includedBar.cityInputView.inputEditText,
                binding.includedBar.cityInputView.labelTextView, "", false);

        return true;
    }

    /**
     * Used by both steps. It wraps buildUpdatePayload's data object as store, customer_id and
     * data, and posts it while the progress dialog shows. A successful HTTP reply goes to
     * handleUpdateResponse, which decides what to do based on the step. HTTP or transport failures
     * enable submit again and show a snackbar.
     */
    private void submitProfileUpdate() {
        try {
            String storeId = (userSession.getStoreId() != null && !TextUtils.isEmpty(userSession.getStoreId())) ? userSession.getStoreId() : "1";
            JSONObject dataObj = buildUpdatePayload();

            ApiService service = ApiClients.getMobileClient().create(ApiService.class);
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("store", storeId);
            bodyJson.put("customer_id", userSession.getCustomerId());
            bodyJson.put("data", dataObj);

            // The body is the JSON text labelled with MEDIA_OCTET_STREAM.
            RequestBody body = RequestBody.create(bodyJson.toString(), MEDIA_OCTET_STREAM);
            Call<JsonObject> call = service.updateCustomer(body);
            // The dialog is shown only after the request object is built, so a JSON failure above
            // never leaves it showing.
            progressDialog.show();
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // A cancelled call shows no message but still restores the button and closes
                    // the dialog.
                    if (!call.isCanceled()) {
                        try {
                            eventTracker.trackApiError("Update Profile");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    }
                    binding.includedBar.submitButton.setEnabled(true);
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // The button stays disabled here. handleUpdateResponse enables it again on
                        // the paths that keep the user on this screen.
                        progressDialog.dismiss();
                        handleUpdateResponse(response.body());
                    } else {
                        binding.includedBar.submitButton.setEnabled(true);
                        progressDialog.dismiss();
                        try {
                            eventTracker.trackApiError("Update Profile");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            });
        } catch (JSONException e) {
            // If building the body fails, no request is made and the button is enabled again.
            binding.includedBar.submitButton.setEnabled(true);
            ErrorReporter.logException(e);
        }
    }

    /**
     * Builds identify_customer, customer_info and verify_customer from the request models. Steps 1
     * and 2 send the same first two objects, and only step 2 fills verify_customer with the typed
     * code and the server's code, so it is an empty object on step 1. If filling fails, the error
     * is logged and the partly filled data object is still returned.
     */
    private JSONObject buildUpdatePayload() {
        JSONObject rootObj = new JSONObject();
        JSONObject dataObj = new JSONObject();
        JSONObject identifyCustomer = new JSONObject();
        JSONObject verifyCustomer = new JSONObject();
        JSONObject customerInfo = new JSONObject();

        try {
            switch (currentStep) {
                case 1:
                    // loyalty_change_flag is "1" only when both the original and the new number
                    // are non-empty and differ, ignoring case. For example, no original number
                    // with a new one entered gives "0", original A with new B gives "1", and a
                    // cleared field gives "0".
                    boolean loyaltyChanged = !TextUtils.isEmpty(originalLoyaltyCardNumber)
                            && !TextUtils.isEmpty(updateCustomerModel.getLoyalty_card_number())
                            && !originalLoyaltyCardNumber.equalsIgnoreCase(updateCustomerModel.getLoyalty_card_number());
                    if (loyaltyChanged) {
                        identifyCustomer.put("loyalty_change_flag", "1");
                    } else {
                        identifyCustomer.put("loyalty_change_flag", "0");
                    }
                    identifyCustomer.put("loyalty_card_number", updateCustomerModel.getLoyalty_card_number());
                    identifyCustomer.put("civil_id", updateCustomerModel.getCivil_id());
                    // The number is sent as the country code followed directly by the typed
                    // digits, with no plus sign or separator. For example, code "123" with
                    // "456789012" gives "123456789012".
                    identifyCustomer.put("phone_number", countryConfig.getPhoneCountryCode() + updateCustomerModel.getPhone_number());
                    identifyCustomer.put("email", updateCustomerModel.getEmail());
                    identifyCustomer.put("new_password", updateCustomerModel.getPassword());
                    identifyCustomer.put("old_password", updateCustomerModel.getOld_password());
                    identifyCustomer.put("firstname", updateCustomerInfoModel.getFirstname());
                    identifyCustomer.put("lastname", updateCustomerInfoModel.getLastname());

                    customerInfo.put("firstname", updateCustomerInfoModel.getFirstname());
                    customerInfo.put("lastname", updateCustomerInfoModel.getLastname());
                    customerInfo.put("nationality", updateCustomerInfoModel.getNationality());
                    customerInfo.put("nationality_label", updateCustomerInfoModel.getNationality_label());
                    customerInfo.put("gender", updateCustomerInfoModel.getGender());
                    customerInfo.put("gender_label", updateCustomerInfoModel.getGender_label());
                    customerInfo.put("dob", updateCustomerInfoModel.getDob());
                    customerInfo.put("marital_status", updateCustomerInfoModel.getMarital_status());
                    customerInfo.put("marital_status_label", updateCustomerInfoModel.getMarital_status_lable());
                    customerInfo.put("number_of_kids", updateCustomerInfoModel.getNumber_of_kids());
                    customerInfo.put("incomelevel", updateCustomerInfoModel.getIncomelevel());
                    customerInfo.put("incomelevel_label", updateCustomerInfoModel.getIncomelevel_label());
                    customerInfo.put("interests", updateCustomerInfoModel.getInterests());
                    customerInfo.put("interests_label", updateCustomerInfoModel.getInterests_label());
                    break;

                case 2:
                    boolean loyaltyChangedStep2 = !TextUtils.isEmpty(originalLoyaltyCardNumber)
                            && !TextUtils.isEmpty(updateCustomerModel.getLoyalty_card_number())
                            && !originalLoyaltyCardNumber.equalsIgnoreCase(updateCustomerModel.getLoyalty_card_number());
                    if (loyaltyChangedStep2) {
                        identifyCustomer.put("loyalty_change_flag", "1");
                    } else {
                        identifyCustomer.put("loyalty_change_flag", "0");
                    }
                    identifyCustomer.put("loyalty_card_number", updateCustomerModel.getLoyalty_card_number());
                    identifyCustomer.put("civil_id", updateCustomerModel.getCivil_id());
                    identifyCustomer.put("phone_number", countryConfig.getPhoneCountryCode() + updateCustomerModel.getPhone_number());
                    identifyCustomer.put("email", updateCustomerModel.getEmail());
                    identifyCustomer.put("new_password", updateCustomerModel.getPassword());
                    identifyCustomer.put("old_password", updateCustomerModel.getOld_password());
                    identifyCustomer.put("firstname", updateCustomerInfoModel.getFirstname());
                    identifyCustomer.put("lastname", updateCustomerInfoModel.getLastname());

                    customerInfo.put("firstname", updateCustomerInfoModel.getFirstname());
                    customerInfo.put("lastname", updateCustomerInfoModel.getLastname());
                    customerInfo.put("nationality", updateCustomerInfoModel.getNationality());
                    customerInfo.put("nationality_label", updateCustomerInfoModel.getNationality_label());
                    customerInfo.put("gender", updateCustomerInfoModel.getGender());
                    customerInfo.put("gender_label", updateCustomerInfoModel.getGender_label());
                    customerInfo.put("dob", updateCustomerInfoModel.getDob());
                    customerInfo.put("marital_status", updateCustomerInfoModel.getMarital_status());
                    customerInfo.put("marital_status_label", updateCustomerInfoModel.getMarital_status_lable());
                    customerInfo.put("number_of_kids", updateCustomerInfoModel.getNumber_of_kids());
                    customerInfo.put("incomelevel", updateCustomerInfoModel.getIncomelevel());
                    customerInfo.put("incomelevel_label", updateCustomerInfoModel.getIncomelevel_label());
                    customerInfo.put("interests", updateCustomerInfoModel.getInterests());
                    customerInfo.put("interests_label", updateCustomerInfoModel.getInterests_label());

                    // sentotp echoes the otp value from the latest send or resend reply that
                    // included one, so the server can compare it with the typed code.
                    verifyCustomer.put("otp", verifyCustomerModel.getOtp());
                    verifyCustomer.put("sentotp", verifyCustomerModel.getSentOtp());
                    break;
            }

            // The three objects always appear together. On step 1, verify_customer is present but
            // empty.
            dataObj.put("identify_customer", identifyCustomer);
            dataObj.put("customer_info", customerInfo);
            dataObj.put("verify_customer", verifyCustomer);
            rootObj.put("data", dataObj);

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return dataObj;
    }

    /**
     * Sets font weights through FontManager: 600 for inputs, buttons and headings, 400 for labels,
     * hints and error lines, and 500 for the progress message line.
     */
    private void applyTextSizes() {
        fontManager.setTextViewWeight(titleTextView, 600);
        fontManager.setTextViewWeight(binding.includedBar.addressInputView.inputEditText, 600);
        fontManager.setTextViewWeight(binding.includedBar.cityInputView.inputEditText, 600);
        fontManager.setTextViewWeight(binding.includedBar.stateSelectorView.firstTextView, 600);
        fontManager.setTextViewWeight(binding.includedBar.stateSelectorView.inputEditText, 600);
        fontManager.setTextViewWeight(binding.includedBar.cvvInputView.inputEditText, 600);
        fontManager.setTextViewWeight(binding.includedBar.addressInputEditText, 600);
        fontManager.setTextViewWeight(binding.includedBar.cardNumberInputView.inputEditText, 600);
        fontManager.setTextViewWeight(binding.includedBar.nameInputEditText, 600);
        fontManager.setTextViewWeight(binding.includedBar.zipInputView.inputEditText, 600);
        fontManager.setTextViewWeight(binding.includedBar.cityErrorTextView, 600);
        fontManager.setTextViewWeight(binding.includedBar.submitButton, 600);
        fontManager.setTextViewWeight(binding.includedBar.otpResendTextView, 600);
        fontManager.setTextViewWeight(binding.includedBar.cvvErrorTextView, 600);
        fontManager.setTextViewWeight(binding.includedBar.cardNumberErrorTextView, 600);

        fontManager.setTextViewWeight(binding.includedBar.addressInputView.labelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.cityInputView.labelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.stateSelectorView.secondTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.expiryErrorTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.cvvInputView.labelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.addressLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.cvvLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.cardTypeLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.phoneLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.emailLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.expiryLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.addressHintTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.cardNumberInputView.labelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.nameLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.zipInputView.labelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.cityLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.otpErrorTextView, 500);
        fontManager.setTextViewWeight(binding.includedBar.termsTextView, 600);
        fontManager.setTextViewWeight(binding.includedBar.monthErrorTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.saveLabelTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.yearErrorTextView, 600);
        fontManager.setTextViewWeight(binding.includedBar.zipErrorTextView, 400);
        fontManager.setTextViewWeight(binding.includedBar.stateErrorTextView, 600);

        fontManager.setTextViewWeight(headerNameTextView, 600);
        fontManager.setTextViewWeight(timerTextView, 600);
        fontManager.setTextViewWeight(loyaltyCardEditText, 600);
        fontManager.setTextViewWeight(civilIdEditText, 600);
        fontManager.setTextViewWeight(mobileEditText, 600);
        fontManager.setTextViewWeight(emailEditText, 600);
        fontManager.setTextViewWeight(oldPasswordEditText, 600);
        fontManager.setTextViewWeight(passwordEditText, 600);
        fontManager.setTextViewWeight(repeatPasswordEditText, 600);
        fontManager.setTextViewWeight(firstNameEditText, 600);
        fontManager.setTextViewWeight(lastNameEditText, 600);
        fontManager.setTextViewWeight(dobEditText, 600);
        fontManager.setTextViewWeight(numberOfKidsEditText, 600);
        // loyaltyCardTitleTextView is bound in setupFormListeners, so this method must run after
        // it.
        fontManager.setTextViewWeight(loyaltyCardTitleTextView, 400);
        fontManager.setTextViewWeight(saveButton, 600);
        fontManager.setTextViewWeight(otpCodeEditText, 600);
        fontManager.setTextViewWeight(alertMessageTextView, 400);
        fontManager.setTextViewWeight(emptyTextView, 400);
        fontManager.setTextViewWeight(emptyTitleTextView, 400);
    }

    /**
     * Binds the remaining views, sets the country flag and dialling code, picks the submit colour
     * for the session type, and attaches change listeners. Every text field and spinner clears all
     * error states on change and then recomputes completion, which updateProgress ignores until
     * prefill is done.
     */
    private void setupFormListeners() {
        loyaltySwitchImage = findViewById(R.id.appCompactSwitchImage);
        cardHolderLayout = findViewById(R.id.llCardHolder);
        loyaltyCardLayout = findViewById(R.id.llLoyaltyCard);
        loyaltyCardLayout.setVisibility(View.VISIBLE);
        updateProfileLayout = findViewById(R.id.llMain);
        updateProfileView = findViewById(R.id.viewUpdateProfile);
        loyaltyCardTitleTextView = findViewById(R.id.textViewTitleMember);
        loyaltyCardFieldLayout = findViewById(R.id.textFieldLoyaltyCard);

        // Only "OMN" gets its own flag icon. Any other non-empty country shows the other flag, and
        // an empty country shows none.
        String country = userSession.getCountry();
        if (!TextUtils.isEmpty(country)) {
            // check country
            if (country.equalsIgnoreCase("OMN")) {
                mobileEditText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_oman), null, null, null);
            } else {
                mobileEditText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_kuwait), null, null, null);
            }
        }
        String countryPhoneCode = countryConfig.getPhoneCountryCode();
        binding.includedBar.stateSelectorView.secondTextView.setText(countryConfig.getCountryName());
        // The prefix shown to the user has a plus sign. The payload and the resend request use the
        // code without one.
        binding.includedBar.stateSelectorView.firstTextView.setText("+" + countryPhoneCode);

        genderInputLayout = findViewById(R.id.textInputLayoutGender);

        lifestyleRecyclerView = findViewById(R.id.rvLifestyle);
        // Default single-row horizontal layout. loadFormOptions replaces it with six rows when
        // there are more than three interests.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.HORIZONTAL);
        lifestyleRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        lifestyleRecyclerView.setHasFixedSize(true);

        // qcom sessions get a green submit button, and all others the primary orange.
        if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
            binding.includedBar.submitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.RushGreen));
        } else {
            binding.includedBar.submitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.primaryFc6D14));
        }

        binding.includedBar.addressInputView.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit to any watched field clears the error state of all of them, not just its
                // own.
                clearFieldErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProgress(false);
            }
        });

        binding.includedBar.stateSelectorView.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProgress(false);
            }
        });

        binding.includedBar.nameInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProgress(false);
            }
        });

        binding.includedBar.zipInputView.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProgress(false);
            }
        });

        binding.includedBar.cardNumberInputView.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProgress(false);
            }
        });

        binding.includedBar.addressInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProgress(false);
            }
        });

        binding.includedBar.cvvInputView.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProgress(false);
            }
        });

        binding.includedBar.cityInputView.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProgress(false);
            }
        });

        // Spinner listeners also fire for the setSelection calls made during prefill. The
        // isPrefillComplete gate in updateProgress keeps those from being counted early.
        binding.includedBar.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearFieldErrors();
                updateProgress(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.includedBar.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearFieldErrors();
                updateProgress(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.includedBar.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearFieldErrors();
                updateProgress(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.includedBar.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearFieldErrors();
                updateProgress(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Bound here, before onCreate calls loadFormOptions, which starts the shimmer.
        shimmerLayout = findViewById(R.id.shimmer_view_container_edit_profile);
        // cardLayout opens ProfileDeleteActivity. No result is expected back.
        binding.includedBar.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileUpdateActivity.this, ProfileDeleteActivity.class);
                startActivity(intent);
            }
        });

        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing resets the code boxes to the focused look and hides the previous error,
                // so a rejection message disappears as soon as the user edits.
                otpView.setItemBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.bg_otp_focused));
                otpErrorTextView.setText("");
                otpErrorTextView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus changes pick the code box background in onOtpFocusChanged.
        otpView.setOnFocusChangeListener((view, isFocused) -> onOtpFocusChanged(view, isFocused));
    }

    /**
     * Interprets a successful HTTP reply to submitProfileUpdate according to currentStep. On step
     * 1, status "1" means a code was sent: the code is stored, the phone prompt is set and the
     * screen moves to step 2, while status "0" carries an error array that is mapped onto fields.
     * On step 2, status "1" commits: the session, analytics and age consent are updated, and the
     * activity finishes with RESULT_OK. Status "0" shows the rejection under the code boxes.
     */
    private void handleUpdateResponse(JsonObject response) {
        try {
            Gson gson = new Gson();
            String jsonObjectNew = gson.toJson(response);
            JSONObject res = new JSONObject(jsonObjectNew);

            switch (currentStep) {
                case 1:
                    // Status is compared as a string.
                    if (res.getString("status").equals("1")) {
                        try {
                            eventTracker.trackOtpSent("Update Profile");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        showSnackbar(res.getString("message"));
                        // The server's code is optional. Without it, verifyCustomerModel keeps the
                        // previous value.
                        if (res.has("otp")) {
                            sentOtp = res.getString("otp");
                            verifyCustomerModel.setSentOtp(res.getString("otp"));
                        }
                        // The reply must contain loyalty_message. getString throws otherwise, and
                        // the outer catch enables submit again without advancing. Either way
                        // messageLayout stays hidden and only its text changes.
                        if (res.getString("loyalty_message") != null && !res.getString("loyalty_message").equals("")) {
                            messageLayout.setVisibility(View.GONE);
                            loyaltyMessageTextView.setText(res.getString("loyalty_message"));
                        } else {
                            messageLayout.setVisibility(View.GONE);
                            loyaltyMessageTextView.setText(null);
                        }
                        if (currentStep < 3) {
                            currentStep++;
                        }
                        String countryPhoneCode = countryConfig.getPhoneCountryCode();

                        // The prompt shows the number in bold as "+code number", using the phone
                        // stored in the model that step 2 sends again.
                        phoneTextView.setText(ImageUtils.fromHtml(String.format("%s <b>+%s %s<b>", getResources().getString(R.string.enter_the_code_we_sent_via_sms_to_the_phone_number), countryPhoneCode, updateCustomerModel.getPhone_number())));
                        // Entering step 2 starts the three-minute countdown and the SMS consent
                        // listener.
                        updateStepView();
                        binding.includedBar.submitButton.setEnabled(true);
                    } else if (res.getString("status").equals("0")) {
                        // Each error entry has an id naming a field and a message. Ids that
                        // showServerError does not know fall back to a snackbar.
                        JSONArray errorArr = res.getJSONArray("error");
                        for (int j = 0; j < errorArr.length(); j++) {
                            JSONObject mainObject = errorArr.getJSONObject(j);
                            showServerError(mainObject.getString("id"), mainObject.getString("message"));
                        }
                        binding.includedBar.submitButton.setEnabled(true);
                    }
                    return;

                case 2:
                    // On step 2, status "1" is the only path that leaves the screen with
                    // RESULT_OK.
                    if (res.getString("status").equals("1")) {
                        try {
                            eventTracker.trackProfileUpdated("Update Profile");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                        // The saved value is the last percentage computed from the form, rounded.
                        // For example, 12 of 13 fields filled gives 92.3, saved as "92".
                        userSession.setProfilePercentage(String.valueOf(Math.round(progressPercent)));
                        userSession.setEmail(res.getString("email"));

                        // The session's login sub-store record is replaced using fields from the
                        // reply. Every field is required, because a missing one throws, which
                        // skips the rest of the commit and enables submit again.
                        LoginSubStoreResponse subStore = new LoginSubStoreResponse();
                        subStore.setFirstname(res.getString("firstname"));
                        subStore.setId(res.getString("id"));
                        subStore.setLastname(res.getString("lastname"));
                        subStore.setPassword(res.getString("password"));
                        subStore.setUsername(res.getString("email"));
                        subStore.setLoyaltycard(res.getString("loyalty_card_number"));
                        subStore.setIs_owner(res.getString("is_owner"));
                        subStore.setIs_verified(res.getString("is_verified"));
                        userSession.setLoginSubStore(subStore);
                        try {
                            eventTracker.trackProfileUpdate(navigationSource, res.getString("email"), updateCustomerModel.getPhone_number(), res.getString("loyalty_card_number"),
                                    res.getString("firstname"), res.getString("lastname"),
                                    genderLabel, maritalStatusLabel, dateOfBirth, civilId, nationalityLabel, numberOfKids, incomeLevelLabel,
                                    interestsLabel);
                        } catch (JSONException e) {
                            ErrorReporter.logException(e);
                        }
                        try {
                            // Age consent is synced only when a store is selected. A server value
                            // of 1 is copied into the session. A server value of 0 while the
                            // session already records consent pushes the consent to the server
                            // with isAgeConsentSelected "1".
                            if (res.has("ageConsent") && userSession.isStoreSelected()) {
                                if (res.getInt("ageConsent") == 1) {
                                    userSession.setAgeConsent(true);
                                } else if (userSession.isAgeConsentGiven() && res.getInt("ageConsent") == 0) {
                                    AgeConsentHelper.submitAgeConsent(buildCommonParams());
                                }
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        try {
                            // The phone sent to the analytics profile has the plus sign and
                            // country code in front of the digits typed on step 1.
                            eventTracker.updateUserProfile(res.getString("id"), res.getString("email"), res.getString("firstname"), res.getString("lastname"),
                                    genderLabel, maritalStatusLabel, dateOfBirth, loyaltyCardNumber, "+" + countryConfig.getPhoneCountryCode() + phoneNumber,
                                    civilId, nationalityLabel, numberOfKids, incomeLevelLabel, interestsLabel);
                        } catch (JSONException e) {
                            ErrorReporter.logException(e);
                        }
                        showSnackbar(res.getString("message"));
                        // ---- Return success ----
                        setResult(RESULT_OK);
                        finish();
                    } else if (res.getString("status").equals("0")) {
                        String message = res.getString("message");
                        otpErrorTextView.setText(message);
                        otpErrorTextView.setVisibility(View.VISIBLE);
                        try {
                            eventTracker.trackOtpFailed(message);
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        binding.includedBar.submitButton.setEnabled(true);
                    }
                    return;
            }

        } catch (JSONException e) {
            // A reply missing a required key enables submit again and leaves the step unchanged.
            binding.includedBar.submitButton.setEnabled(true);
            ErrorReporter.logException(e);
        }
    }

    // ---- API Call ----

    private void sendOtp() {
        // Asks for a new code for the number from the step 1 model, prefixed with the country
        // code, or for an empty number if the model has none. Status "1" refreshes the stored
        // server code and restarts the three-minute countdown. Status "0" only shows the server's
        // message.
        String storeId = (userSession.getStoreId() != null && !TextUtils.isEmpty(userSession.getStoreId())) ? userSession.getStoreId() : "1";
        String mobileNumber = (updateCustomerModel.getPhone_number() != null && !TextUtils.isEmpty(updateCustomerModel.getPhone_number())) ? countryConfig.getPhoneCountryCode() + updateCustomerModel.getPhone_number() : "";
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("store", storeId);
        params.put("mobile_number", mobileNumber);
        progressDialog.show();

        ApiClients.getMobileClient().create(ApiService.class).resendOtp(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                try {
                    eventTracker.trackApiError("Update Profile");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    try {
                        String jsonObjectNew = gson.toJson(response.body());
                        JSONObject res = new JSONObject(jsonObjectNew);
                        String status = res.getString("status");
                        // Only "1" restarts the countdown. After a "0" reply, resend stays
                        // clickable so the user can try again straight away.
                        if (status.equals("1")) {
                            String message = res.getString("message");
                            showSnackbar(message);
                            if (res.has("otp")) {
                                sentOtp = res.getString("otp");
                                verifyCustomerModel.setSentOtp(res.getString("otp"));
                            }
                            startResendTimer(180000L);
                        } else if (status.equalsIgnoreCase("0")) {
                            String message = res.getString("message");
                            showSnackbar(message);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, because the dialog was already closed
                        // above.
                        ErrorReporter.logException(e);
                    }
                } else {
                    progressDialog.dismiss();
                    try {
                        eventTracker.trackApiError("Update Profile");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * Asks the server to remove the avatar, using the session's bearer token, the store (default
     * "1"), the session type as vertical, and the customer id only when a store is selected. Only
     * a reply with status "1" clears the avatar view and flips isProfilePictureSet, so the options
     * sheet next opens in its no-picture state.
     */
    private void deleteProfilePicture() {
        progressDialog.show();

        LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userSession.getStoreId())) {
            urlParams.put("store", userSession.getStoreId());
        } else {
            urlParams.put("store", "1");
        }
        urlParams.put("vertical", userSession.getSessionType());
        if (userSession.isStoreSelected()) {
            urlParams.put("customerId", userSession.getCustomerId());
        } else {
            urlParams.put("customerId", "");
        }

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> request = apiService.removeProfileImage("Bearer " + userSession.getAccessToken(), urlParams);
        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String jsonObjectNew = gson.toJson(response.body());
                        JSONObject res = new JSONObject(jsonObjectNew);
                        if (res.has("status")) {
                            // Any other status only relays the server's message and leaves the
                            // avatar in place.
                            if (res.getString("status").equals("1")) {
                                showSnackbar(res.getString("message"));
                                binding.includedBar.avatarImageView.setImageDrawable(null);
                                binding.includedBar.infoImageView.setVisibility(View.VISIBLE);
                                isProfilePictureSet = Boolean.FALSE;
                            } else {
                                showSnackbar(res.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        ErrorReporter.logException(e);
                    }
                } else {
                    showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * Registers the crop, camera and gallery launchers, which must happen while the activity is
     * being created, and connects the avatar row to the options sheet. The gallery and the camera
     * both lead to startCrop, and onCropResult uploads the cropped image.
     */
    private void setupImagePicker() {
        cropImageLauncher = registerForActivityResult(new CropImageContract(), this::onCropResult);

        // TakePicture writes into the URI it is given and reports only success or failure, so
        // cameraImageUri must be set before every launch.
        takePictureLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean result) {
                        try {
                            // Image is already saved at cameraImageUri - crop it
                            if (Boolean.TRUE.equals(result)) {
                                startCrop(cameraImageUri);
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                });

        // Gallery picks arrive as an activity result whose data URI is passed on to the cropper.
        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onGalleryResult);

        // row4Layout is the avatar row that opens the picture options.
        binding.includedBar.row4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is created on every tap and kept in imagePickerDialog, because
                // onCameraPermissionResult closes it after a later grant.
                imagePickerDialog = new ProfileOptionsSheet(ProfileUpdateActivity.this, new ProfileOptionsSheet.OptionsListener() {
                    @Override
                    public void onFirstOption() {
                        imagePickerDialog.dismiss();
                        // ACTION_PICK with an image MIME type lets the user choose an image from a
                        // gallery app. The result goes to onGalleryResult.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        galleryLauncher.launch(intent);
                    }

                    @Override
                    public void onSecondOption() {
                        imagePickerDialog.dismiss();
                        // Deletion is requested straight away, without a confirmation step.
                        deleteProfilePicture();
                    }

                    @Override
                    public void onThirdOption() {
                        // Without permission the sheet stays open, and the flow continues in
                        // onCameraPermissionResult.
                        if (hasCameraPermission()) {
                            imagePickerDialog.dismiss();
                            cameraImageUri = createCameraImageUri();
                            takePictureLauncher.launch(cameraImageUri);
                        } else {
                            requestCameraPermission();
                        }
                    }
                });
                imagePickerDialog.show(isProfilePictureSet);
            }
        });
    }

    // ---- Timer ----

    private void startResendTimer(long millis) {
        // Only one countdown runs at a time. A resend, or another arrival at step 2, replaces the
        // previous one.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        try {
            // Ticks every second. For example, with 125000 ms left the minutes are 2 and the
            // seconds are 125 - 120 = 5, shown as "02:05 sn". The English locale keeps the digits
            // Latin.
            resendTimer = new CountDownTimer(millis, 1000L) {
                @Override
                public void onTick(long l) {
                    didNotReceivedTextView.setText(String.format("%s ", activityContext.getResources().getString(R.string.resend_sms_in)));
                    didNotReceivedTimerTextView.setText(String.format("%s sn", String.format(new Locale("en"), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(l), TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)))));
                    didNotReceivedTimerTextView.setVisibility(View.VISIBLE);
                    // Resend stays disabled for the whole countdown.
                    resendCodeTextView.setClickable(false);
                }

                @Override
                public void onFinish() {
                    didNotReceivedTextView.setText(activityContext.getResources().getString(R.string.request_code_again));
                    didNotReceivedTimerTextView.setVisibility(View.GONE);
                    // When the countdown ends, the device vibrates for 500 ms, resend becomes
                    // clickable, and the link gets the session-type colour.
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500L);
                    resendCodeTextView.setClickable(true);
                    if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
                        resendCodeTextView.setTextColor(ResourcesCompat.getColor(activityContext.getResources(), R.color.green200, null));
                    } else {
                        resendCodeTextView.setTextColor(ResourcesCompat.getColor(activityContext.getResources(), R.color.orange200, null));
                    }
                }
            }.start();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Thirteen fields count toward completion, matching the thirteen checks in updateProgress. For
     * example, 3 missing gives (13 - 3) / 13 * 100 ≈ 76.9, shown as 77%, and 0 missing gives
     * exactly 100.
     */
    private float calculateProgress(int missingCount) {
        return ((13.0f - missingCount) / 13.0f) * 100.0f;
    }

    /**
     * Checks only that a code is present and has at least four characters. Whether the code is
     * correct is decided by the server on step 2. For example, "123" is reported as invalid and
     * "1234" passes.
     */
    private boolean validateOtp() {
        if (TextUtils.isEmpty(otpCode)) {
            otpErrorTextView.setVisibility(View.VISIBLE);
            otpErrorTextView.setText(getResources().getString(R.string.please_enter_otp_code));
            return false;
        } else if (otpCode.length() < 4) {
            otpErrorTextView.setVisibility(View.VISIBLE);
            otpErrorTextView.setText(getResources().getString(R.string.enter_valid_otp));
            return false;
        } else {
            otpErrorTextView.setText("");
            otpErrorTextView.setVisibility(View.GONE);
            return true;
        }
    }

    // ---- Progress ----

    private void updateProgress(boolean isResetMessage) {
        // Counts the empty fields among eight text inputs, the interest choice and the four
        // spinners (position 0 is the placeholder), turns the count into a percentage and shows it
        // in the bar and as text. isResetMessage is true only when called from
        // markPrefillComplete: a profile that is already complete on load then hides the progress
        // block, while reaching 100% by editing shows the completed message.
        try {
            if (!isPrefillComplete) return;
            int missingFields = 0;
            // requireNonNull turns a null Editable into an exception. The outer catch logs it and
            // leaves the previous percentage on screen.
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.includedBar.addressInputView.inputEditText.getText()).toString().trim())) {
                missingFields++;
            }
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.includedBar.cityInputView.inputEditText.getText()).toString().trim())) {
                missingFields++;
            }
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.includedBar.stateSelectorView.inputEditText.getText()).toString().trim())) {
                missingFields++;
            }
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.includedBar.cvvInputView.inputEditText.getText()).toString().trim())) {
                missingFields++;
            }
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.includedBar.addressInputEditText.getText()).toString().trim())) {
                missingFields++;
            }
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.includedBar.cardNumberInputView.inputEditText.getText()).toString().trim())) {
                missingFields++;
            }
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.includedBar.zipInputView.inputEditText.getText()).toString().trim())) {
                missingFields++;
            }
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.includedBar.nameInputEditText.getText()).toString().trim())) {
                missingFields++;
            }
            // interestsValue is filled by the selection listener or prefill, not by a widget, so
            // it is checked directly.
            if (TextUtils.isEmpty(interestsValue)) {
                missingFields++;
            }
            if (binding.includedBar.monthSpinner.getSelectedItemPosition() == 0) {
                missingFields++;
            }
            if (binding.includedBar.countrySpinner.getSelectedItemPosition() == 0) {
                missingFields++;
            }
            if (binding.includedBar.yearSpinner.getSelectedItemPosition() == 0) {
                missingFields++;
            }
            if (binding.includedBar.stateSpinner.getSelectedItemPosition() == 0) {
                missingFields++;
            }

            progressPercent = calculateProgress(missingFields);
            profileProgressBar.setProgress(Math.round(progressPercent));
            String progressText = String.valueOf(Math.round(progressPercent));
            binding.includedBar.otpResendTextView.setText(String.format("%s%%", progressText));

            // Below 100% the progress block is always visible with the in-progress message.
            if (progressPercent < 100f) {
                binding.includedBar.otpErrorTextView.setText(getResources().getString(R.string.your_profile_update_progress));
                progressLayout.setVisibility(View.VISIBLE);
            } else if (isResetMessage) {
                binding.includedBar.otpErrorTextView.setText(getResources().getString(R.string.your_profile_update_progress));
                progressLayout.setVisibility(View.GONE);
            } else {
                binding.includedBar.otpErrorTextView.setText(getResources().getString(R.string.your_profile_updated));
                progressLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts a one-time SMS user consent listener through Play services and ignores its success
     * and failure. A matching SMS reaches the receiver set up in registerSmsReceiver, which
     * launches the consent screen.
     */
    private void requestSmsConsent() {
        SmsRetriever.getClient(this).startSmsUserConsent("Example Store")
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
    }

    /**
     * Clears focus from the code field and every form input, so no field keeps its focused
     * highlight during validation or after leaving step 2.
     */
    private void clearAllFocus() {
        otpCodeEditText.clearFocus();

        binding.includedBar.cardNumberInputView.inputEditText.clearFocus();
        binding.includedBar.stateSelectorView.inputEditText.clearFocus();
        binding.includedBar.cvvInputView.inputEditText.clearFocus();

        binding.includedBar.addressInputView.inputEditText.clearFocus();
        binding.includedBar.cityInputView.inputEditText.clearFocus();
        binding.includedBar.nameInputEditText.clearFocus();
        binding.includedBar.zipInputView.inputEditText.clearFocus();
    }

    /**
     * Every capture writes the same file in app-private storage, replacing the previous photo.
     * FileProvider exposes that file to the camera app as a content URI.
     */
    private Uri createCameraImageUri() {
        File photoFile = new File(getApplicationContext().getFilesDir(), "camera_photo.png");
        return FileProvider.getUriForFile(getApplicationContext(), "com.example.store.fileprovider", photoFile);
    }

    /**
     * Parameters for the age consent submission. The store defaults to "1", customerId to an empty
     * string, and consent is always sent as selected.
     */
    private Map<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        if (userSession.getStoreId() != null && !TextUtils.isEmpty(userSession.getStoreId())) {
            params.put("store", userSession.getStoreId());
        } else {
            params.put("store", "1");
        }
        if (userSession.getCustomerId() != null && !TextUtils.isEmpty(userSession.getCustomerId())) {
            params.put("customerId", userSession.getCustomerId());
        } else {
            params.put("customerId", "");
        }
        params.put("isAgeConsentSelected", "1");
        return params;
    }

    /**
     * Copies the widgets into the string fields used by validation and the payload. The mapping
     * is: addressInputEditText holds the loyalty card, cardNumberInputView the civil id,
     * stateSelectorView the phone, cvvInputView the email, addressInputView and cityInputView the
     * first and last name, zipInputView the number of kids, and nameInputEditText the date of
     * birth.
     */
    private void readFormFields() {
        try {
            loyaltyCardNumber = binding.includedBar.addressInputEditText.getText().toString().trim();
            civilId = binding.includedBar.cardNumberInputView.inputEditText.getText().toString().trim();
            phoneNumber = binding.includedBar.stateSelectorView.inputEditText.getText().toString().trim();
            email = binding.includedBar.cvvInputView.inputEditText.getText().toString().trim();
            firstName = binding.includedBar.addressInputView.inputEditText.getText().toString().trim();
            lastName = binding.includedBar.cityInputView.inputEditText.getText().toString().trim();
            numberOfKids = binding.includedBar.zipInputView.inputEditText.getText().toString().trim();
            dateOfBirth = binding.includedBar.nameInputEditText.getText().toString().trim();

            // A spinner on its placeholder, or with nothing selected, gives an empty label. For
            // marital status and income the value is cleared as well, while the nationality and
            // gender values are left for resolveSelectedOptions.
            if (binding.includedBar.monthSpinner.getSelectedItem() != null && binding.includedBar.monthSpinner.getSelectedItemPosition() != 0) {
                nationalityLabel = binding.includedBar.monthSpinner.getSelectedItem().toString();
            } else {
                nationalityLabel = "";
            }

            if (binding.includedBar.yearSpinner.getSelectedItem() != null && binding.includedBar.yearSpinner.getSelectedItemPosition() != 0) {
                genderLabel = binding.includedBar.yearSpinner.getSelectedItem().toString();
            } else {
                genderLabel = "";
            }

            if (binding.includedBar.countrySpinner.getSelectedItem() != null && binding.includedBar.countrySpinner.getSelectedItemPosition() != 0) {
                maritalStatusLabel = binding.includedBar.countrySpinner.getSelectedItem().toString();
            } else {
                maritalStatusLabel = "";
                maritalStatusValue = "";
            }

            if (binding.includedBar.stateSpinner.getSelectedItem() != null && binding.includedBar.stateSpinner.getSelectedItemPosition() != 0) {
                incomeLevelLabel = binding.includedBar.stateSpinner.getSelectedItem().toString();
            } else {
                incomeLevelLabel = "";
                incomeLevelValue = "";
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        // Null interests are turned into empty strings, so the payload always carries a string.
        if (TextUtils.isEmpty(interestsValue)) {
            interestsValue = "";
        }
        if (TextUtils.isEmpty(interestsLabel)) {
            interestsLabel = "";
        }
    }

    /**
     * Finds the first four consecutive digits in the SMS body. For example, "code 4821 expires
     * soon" gives "4821". On a match it fills the code boxes and restarts both the consent
     * listener and the receiver so that another SMS can be captured. With no match nothing
     * changes.
     */
    private void fillOtpFromSms(String message) {
        String regex = "(|^)\\d{4}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            otpView.setText(matcher.group(0));
            requestSmsConsent();
            registerSmsReceiver();
        }
    }

    /**
     * While focused, a visible error takes priority over the focused look. Losing focus always
     * returns to the normal look, even when an error is showing.
     */
    private void onOtpFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            if (otpErrorTextView.getVisibility() == View.VISIBLE) {
                otpView.setItemBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.bg_otp_error));
            } else {
                otpView.setItemBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.bg_otp_focused));
            }
        } else {
            otpView.setItemBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.bg_otp_normal));
        }
    }

    /**
     * OK on the rationale dialog asks for the permission again.
     */
    private void onPermissionRationaleOk(DialogInterface dialog, int which) {
        requestCameraPermission();
    }

    /**
     * Listener for the settings dialog. OK only closes it.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A grant continues exactly as choosing the camera does when permission is already held. After
     * a denial, the rationale dialog is shown when the system says a rationale should be shown.
     * Otherwise, as after a permanent denial, a dialog only points the user to the app settings.
     */
    private void onCameraPermissionResult(Boolean isGranted) {
        if (isGranted) {
            imagePickerDialog.dismiss();
            cameraImageUri = createCameraImageUri();
            takePictureLauncher.launch(cameraImageUri);
        } else {
            // Rationale checks exist from API 23 (Marshmallow). On older versions a denial shows
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldShowRationale = shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA);
                if (shouldShowRationale) {
                    showPermissionDialog(getResources().getString(R.string.permissions_needed), ProfileUpdateActivity.this::onPermissionRationaleOk);
                } else {
                    showPermissionDialog(getResources().getString(R.string.please_grant_permission_setting), ProfileUpdateActivity::dismissDialog);
                }
            }
        }
    }

    /**
     * Only an approved consent that carries data includes the SMS text.
     */
    private void onSmsConsentResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            try {
                if (result.getData() != null) {
                    String message = result.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    fillOtpFromSms(message);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Opens the progress gate and computes the first percentage with the reset flag, so a fully
     * filled profile starts with the progress block hidden.
     */
    private void markPrefillComplete() {
        isPrefillComplete = true;
        updateProgress(true);
    }

    /**
     * Continues the picture flow after cropping. A missing result or content URI does nothing. The
     * session language is applied again before the upload, whose messages are shown on this
     * screen.
     */
    private void onCropResult(CropImageView.CropResult result) {
        try {
            if (result != null && result.getUriContent() != null) {
                // Handle successfully cropped image
                applyLocale();
                // A null file means no temp file could be created; there is nothing to upload.
                File imageFile = ImageUtils.saveImageToFile(this, result.getUriContent());
                // A file is uploaded only when ImageUtils could write one.
                if (imageFile != null) {
                    uploadProfileImage(imageFile);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * A cancel or a missing data intent ends the flow without a message. A picked image goes to
     * the same cropper as a camera photo.
     */
    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            try {
                Uri selectedImageUri = result.getData().getData();
                startCrop(selectedImageUri);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Sets up the cropper for an avatar: a fixed-ratio oval with guidelines, rotation allowed,
     * output fitted within 640 by 640, and the result saved as PNG. The progress bar uses the
     * theme's colorPrimary, resolved when the crop starts, and the toolbar uses fixed white and
     * gray colours.
     */
    private void startCrop(Uri sourceUri) {
        TypedValue colorValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, colorValue, true);

        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.cropShape = CropImageView.CropShape.OVAL;
        options.fixAspectRatio = true;
        options.outputRequestWidth = 640;
        options.outputRequestHeight = 640;
        // RESIZE_INSIDE only scales down, uniformly, until both sides fit. For example, a 1280 by
        // 1280 crop becomes 640 by 640, while a 400 by 400 crop keeps its size.
        options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        options.outputCompressFormat = Bitmap.CompressFormat.PNG;
        options.allowRotation = true;
        // colorValue.data holds the resolved colour integer for colorPrimary.
        options.progressBarColor = colorValue.data;
        options.activityMenuTextColor = ContextCompat.getColor(ProfileUpdateActivity.this, R.color.gray700);
        options.activityMenuIconColor = ContextCompat.getColor(ProfileUpdateActivity.this, R.color.gray500);
        options.toolbarColor = ContextCompat.getColor(ProfileUpdateActivity.this, R.color.white);
        options.toolbarTitleColor = ContextCompat.getColor(ProfileUpdateActivity.this, R.color.gray700);
        options.toolbarBackButtonColor = ContextCompat.getColor(ProfileUpdateActivity.this, R.color.gray500);

        CropImageContractOptions cropOptions = new CropImageContractOptions(sourceUri, options);
        cropImageLauncher.launch(cropOptions);
    }

    /**
     * Sends the cropped file as the multipart part "imageData", together with the store (default
     * "1"), the customer id, the session type as vertical and a constant flag "1", authorised by
     * the session's bearer token. On status "1" with a non-empty imageUrl, the avatar is reloaded
     * from that URL and the stored user details get the new URL. Any other outcome only shows a
     * message.
     */
    private void uploadProfileImage(File imageFile) {
        try {
            progressDialog.show();
            ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
            RequestBody store = RequestBody.create(!TextUtils.isEmpty(userSession.getStoreId()) ? userSession.getStoreId() : "1", MediaType.parse("text/plain"));
            RequestBody customerId = RequestBody.create(userSession.getCustomerId(), MediaType.parse("text/plain"));
            RequestBody vertical = RequestBody.create(userSession.getSessionType(), MediaType.parse("text/plain"));
            RequestBody statusFlag = RequestBody.create("1", MediaType.parse("text/plain"));
            RequestBody requestFile = RequestBody.create(imageFile, MediaType.parse("image/*"));
            // The part keeps the local file name, which is the name the cropped image was saved
            // under.
            MultipartBody.Part imageData = MultipartBody.Part.createFormData("imageData", imageFile.getName(), requestFile);
            String token = "Bearer " + userSession.getAccessToken();
            Call<JsonObject> call = apiService.uploadProfileImage(token, store, customerId, imageData, vertical, statusFlag);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            String jsonObjectNew = gson.toJson(response.body());
                            JSONObject res = new JSONObject(jsonObjectNew);
                            if (res.has("status")) {
                                if (res.getString("status").equals("1")) {
                                    // Update UI with new image
                                    if (res.has("imageUrl")) {
                                        String imageUrl = res.getString("imageUrl");
                                        if (!TextUtils.isEmpty(imageUrl)) {
                                            // Both Glide caches are bypassed so the new picture is
                                            // fetched and not replaced by a cached copy of an
                                            // earlier avatar.
                                            Glide.with(ProfileUpdateActivity.this)
                                                    .load(imageUrl)
                                                    .apply(new RequestOptions().placeholder(R.drawable.bg_profile_empty))
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .error(R.drawable.bg_profile_empty)
                                                    .skipMemoryCache(true)
                                                    .into(binding.includedBar.avatarImageView);
                                            binding.includedBar.infoImageView.setVisibility(View.GONE);
                                            isProfilePictureSet = Boolean.TRUE;
                                            // The stored user details carry the picture URL, so
                                            // other screens that read them get the new one.
                                            if (userSession != null && userSession.getQuanodexDetails() != null) {
                                                UserQuanodexDetails userDetails = userSession.getQuanodexDetails();
                                                userDetails.setProfilePicture(imageUrl);
                                                userSession.saveQuanodexDetails(userDetails);
                                            }
                                        }
                                    }
                                    showSnackbar(res.getString("message"));
                                } else if (res.has("message")) {
                                    // A status other than "1" shows the server's message when it
                                    // is non-empty, and a generic message otherwise.
                                    if (!res.get("message").equals("")) {
                                        showSnackbar(res.getString("message"));
                                    } else {
                                        showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                                    }
                                } else {
                                    showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                                }
                            } else {
                                showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            }
                        } else {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            });
        } catch (Exception e) {
            // A failure before the request is queued, such as while building the parts, is
            // rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * The result arrives in onCameraPermissionResult.
     */
    private void requestCameraPermission() {
        cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the SMS receiver on every start, replacing any earlier instance. onStop does
        // not unregister it, so it stays until onDestroy or the next start.
        registerSmsReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fills the form from customer_info, then sets the spinners by matching stored values against
     * the option arrays and marks the stored lifestyle interest. Loyalty membership, a stored card
     * number and a stored birth date also decide which controls can be edited. Progress tracking
     * starts half a second later, or at once if anything here throws.
     */
    private void populateCustomerInfo(JSONObject customerInfo) {
        try {
            // loyalty_present "1" makes the customer a member: the toggle shows on, the card
            // holder section appears, and the field loses its end icon. Any other non-empty value
            // hides that section and shows a check icon. An empty value leaves membership false.
            if (!TextUtils.isEmpty(customerInfo.getString("loyalty_present"))) {
                if (customerInfo.getString("loyalty_present").equalsIgnoreCase("1")) {
                    isLoyaltyMember = true;
                    setLoyaltyWarningVisible(true);
                    cardHolderLayout.setVisibility(View.VISIBLE);
                    loyaltyCardFieldLayout.setEndIconDrawable(null);
                    if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
                        loyaltySwitchImage.setImageDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.ic_toggle_yes_rush, null));
                    } else {
                        loyaltySwitchImage.setImageDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.ic_toggle_yes, null));
                    }
                } else {
                    isLoyaltyMember = false;
                    setLoyaltyWarningVisible(false);
                    cardHolderLayout.setVisibility(View.GONE);
                    loyaltyCardFieldLayout.setEndIconDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_circle, null));
                }
            }

            // A stored picture marks the avatar as set, so the options sheet offers the delete
            // choice.
            if (customerInfo.has("profilePicture") && !TextUtils.isEmpty(customerInfo.getString("profilePicture"))) {
                Glide.with(this)
                        .load(customerInfo.getString("profilePicture"))
                        .apply(new RequestOptions().placeholder(R.drawable.bg_profile_empty))
                        .error(R.drawable.bg_profile_empty)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.includedBar.avatarImageView);
                binding.includedBar.infoImageView.setVisibility(View.GONE);
                isProfilePictureSet = Boolean.TRUE;
            }

            // A card already stored on the server switches the toggle state on and is remembered
            // for the change flag. For non-members the field is disabled, so they can see the card
            // but not edit it.
            if (customerInfo.has("loyalty_card_number") && !TextUtils.isEmpty(customerInfo.getString("loyalty_card_number"))) {
                loyaltyCardFilled = true;
                loyaltyCardFromServer = true;
                originalLoyaltyCardNumber = customerInfo.getString("loyalty_card_number");
                setLoyaltyWarningVisible(true);
                binding.includedBar.addressInputEditText.setText(customerInfo.getString("loyalty_card_number"));
                if (!isLoyaltyMember) {
                    binding.includedBar.addressInputEditText.setEnabled(false);
                }
            } else if (isLoyaltyMember) {
                loyaltyCardFilled = true;
                setLoyaltyWarningVisible(true);
            } else {
                setLoyaltyWarningVisible(false);
                loyaltyCardFilled = false;
            }

            // civil_id, phone_number, email, first_name, last_name and number_of_kids are required
            // keys. A missing one throws and stops the prefill at that point.
            binding.includedBar.cardNumberInputView.inputEditText.setText(customerInfo.getString("civil_id"));

            String countryPhoneCode = countryConfig.getPhoneCountryCode();
            // Strips the country code only when the stored number is longer than eight characters
            // and starts with the code. For example, with code "123", "123456789012" shows as
            // "456789012", while "45678901" is shown unchanged.
            if (customerInfo.getString("phone_number") != null && !customerInfo.getString("phone_number").equals("")
                    && customerInfo.getString("phone_number").length() > 8 && customerInfo.getString("phone_number").startsWith(countryPhoneCode)) {
                String phone1 = customerInfo.getString("phone_number").replaceFirst(countryPhoneCode, "");
                binding.includedBar.stateSelectorView.inputEditText.setText(phone1);
            } else {
                binding.includedBar.stateSelectorView.inputEditText.setText(customerInfo.getString("phone_number"));
            }

            binding.includedBar.cvvInputView.inputEditText.setText(customerInfo.getString("email"));
            binding.includedBar.addressInputView.inputEditText.setText(customerInfo.getString("first_name"));
            binding.includedBar.cityInputView.inputEditText.setText(customerInfo.getString("last_name"));
            // A stored birth date locks the date field and cardNumberInputLayout. An empty value
            // unlocks them, and a missing key leaves them as they are.
            if (customerInfo.has("date_of_birth")) {
                if (!TextUtils.isEmpty(customerInfo.getString("date_of_birth"))) {
                    binding.includedBar.nameInputEditText.setText(customerInfo.getString("date_of_birth"));
                    binding.includedBar.cardNumberInputLayout.setEnabled(false);
                    binding.includedBar.nameInputEditText.setEnabled(false);
                } else {
                    binding.includedBar.nameInputEditText.setEnabled(true);
                    binding.includedBar.cardNumberInputLayout.setEnabled(true);
                }
            }
            binding.includedBar.zipInputView.inputEditText.setText(customerInfo.getString("number_of_kids"));

            // The spinner position is the option index plus one for the placeholder. For example,
            // a stored value that matches the option at index 2 selects position 3. An unmatched
            // value leaves the placeholder selected.
            String prefilledNationality = customerInfo.getString("nationality");
            if (prefilledNationality != null && !prefilledNationality.equals("") && nationalityOptionsJson.length() > 0) {
                for (int i = 0; i < nationalityOptionsJson.length(); i++) {
                    JSONObject option = nationalityOptionsJson.getJSONObject(i);
                    // Reading the label requires every option to have one, even though only the
                    // value is compared.
                    option.getString("label");
                    if (option.getString("value").equals(prefilledNationality)) {
                        binding.includedBar.monthSpinner.setSelection(i + 1);
                        break;
                    }
                }
            }

            String prefilledGender = customerInfo.getString("gender");
            if (prefilledGender != null && !prefilledGender.equals("") && genderOptionsJson.length() > 0) {
                for (int i = 0; i < genderOptionsJson.length(); i++) {
                    JSONObject option = genderOptionsJson.getJSONObject(i);
                    option.getString("label");
                    if (option.getString("value").equals(prefilledGender)) {
                        binding.includedBar.yearSpinner.setSelection(i + 1);
                        break;
                    }
                }
            }

            String prefilledMaritalStatus = customerInfo.getString("marital_status");
            if (prefilledMaritalStatus != null && !prefilledMaritalStatus.equals("") && maritalStatusOptionsJson.length() > 0) {
                for (int i = 0; i < maritalStatusOptionsJson.length(); i++) {
                    JSONObject option = maritalStatusOptionsJson.getJSONObject(i);
                    option.getString("label");
                    if (option.getString("value").equals(prefilledMaritalStatus)) {
                        binding.includedBar.countrySpinner.setSelection(i + 1);
                        break;
                    }
                }
            }

            String prefilledIncome = customerInfo.getString("income_level");
            if (prefilledIncome != null && !prefilledIncome.equals("") && incomeOptionsJson.length() > 0) {
                for (int i = 0; i < incomeOptionsJson.length(); i++) {
                    JSONObject option = incomeOptionsJson.getJSONObject(i);
                    option.getString("label");
                    if (option.getString("value").equals(prefilledIncome)) {
                        binding.includedBar.stateSpinner.setSelection(i + 1);
                        break;
                    }
                }
            }

            // Only a single stored lifestyle value is matched. The adapter item at the same index
            // is marked, because interestItems was built in the same order as interestOptionsJson.
            // The value and label are stored even when there is no adapter.
            String prefilledLifestyle = customerInfo.getString("lifeStyle");
            if (prefilledLifestyle != null && !prefilledLifestyle.equals("") && interestOptionsJson.length() > 0) {
                for (int i = 0; i < interestOptionsJson.length(); i++) {
                    JSONObject option = interestOptionsJson.getJSONObject(i);
                    String label = option.getString("label");
                    String value = option.getString("value");
                    if (value.equals(prefilledLifestyle)) {
                        if (interestsAdapter != null && interestsAdapter.getItems().size() > 0) {
                            interestsAdapter.getItems().get(i).setIsselected(true);
                            interestsAdapter.notifyDataSetChanged();
                        }
                        interestsLabel = label;
                        interestsValue = value;
                        break;
                    }
                }
            }

            // The delay lets the spinner selection callbacks posted by the setSelection calls
            // above arrive while updateProgress is still gated, so the first percentage is
            // computed once from the finished form.
            new Handler(Looper.getMainLooper()).postDelayed(this::markPrefillComplete, 500L);

        } catch (Exception e) {
            // Opens the gate at once, so editing still updates progress even though the prefill
            // stopped part way.
            isPrefillComplete = true;
            ErrorReporter.logException(e);
        }
    }

    /**
     * Returns every form field and spinner box to its normal state. It runs on every keystroke or
     * selection, so editing one field removes all visible errors, including those set from a
     * server reply.
     */
    private void clearFieldErrors() {
        setInputFieldState(binding.includedBar.addressInputView.inputEditText,
                binding.includedBar.addressInputView.labelTextView, "", false);
        setInputFieldState(binding.includedBar.cityInputView.inputEditText,
                binding.includedBar.cityInputView.labelTextView, "", false);
        setLayoutState(binding.includedBar.stateSelectorView.containerLayout,
                binding.includedBar.stateSelectorView.thirdTextView, "", false);
        setInputFieldState(binding.includedBar.cvvInputView.inputEditText,
                binding.includedBar.cvvInputView.labelTextView, "", false);
        setInputFieldState(binding.includedBar.addressInputEditText,
                binding.includedBar.addressLabelTextView, "", false);
        setInputFieldState(binding.includedBar.cardNumberInputView.inputEditText,
                binding.includedBar.cardNumberInputView.labelTextView, "", false);
        setInputFieldState(binding.includedBar.nameInputEditText,
                binding.includedBar.nameLabelTextView, "", false);
        setInputFieldState(binding.includedBar.zipInputView.inputEditText,
                binding.includedBar.zipInputView.labelTextView, "", false);
        setRelativeLayoutState(binding.includedBar.cardTypeLayout,
                binding.includedBar.cardTypeLabelTextView, "", false);
        setRelativeLayoutState(binding.includedBar.phoneLayout,
                binding.includedBar.emailLabelTextView, "", false);
        setRelativeLayoutState(binding.includedBar.expiryLayout,
                binding.includedBar.addressHintTextView, "", false);
        setRelativeLayoutState(binding.includedBar.stateLayout,
                binding.includedBar.zipLabelTextView, "", false);
    }

    /**
     * Used at the start of validation. Unlike clearFieldErrors, it also clears the code field
     * error and the interests message, and it leaves the loyalty, number-of-kids and marital
     * status fields alone.
     */
    private void clearAllErrors() {
        try {
            otpCodeInputLayout.setError(null);
            otpCodeInputLayout.setErrorEnabled(false);
            setTextViewState(binding.includedBar.cityLabelTextView, "", false);
            setInputFieldState(binding.includedBar.cardNumberInputView.inputEditText, binding.includedBar.cardNumberInputView.labelTextView, "", false);
            setInputFieldState(binding.includedBar.cvvInputView.inputEditText, binding.includedBar.cvvInputView.labelTextView, "", false);
            setInputFieldState(binding.includedBar.addressInputView.inputEditText, binding.includedBar.addressInputView.labelTextView, "", false);
            setInputFieldState(binding.includedBar.cityInputView.inputEditText, binding.includedBar.cityInputView.labelTextView, "", false);
            setInputFieldState(binding.includedBar.nameInputEditText, binding.includedBar.nameLabelTextView, "", false);
            setRelativeLayoutState(binding.includedBar.phoneLayout, binding.includedBar.emailLabelTextView, "", false);
            setRelativeLayoutState(binding.includedBar.cardTypeLayout, binding.includedBar.cardTypeLabelTextView, "", false);
            setRelativeLayoutState(binding.includedBar.stateLayout, binding.includedBar.zipLabelTextView, "", false);
            setLayoutState(binding.includedBar.stateSelectorView.containerLayout, binding.includedBar.stateSelectorView.thirdTextView, "", false);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Routes a server error id to the widget that shows it, using the same mapping as
     * readFormFields. Interests go to cityLabelTextView, marital status to expiryLayout and income
     * to stateLayout, while old_password uses oldPasswordInputLayout's own error. Ids not listed
     * become a snackbar.
     */
    private void showServerError(String field, String message) {
        switch (field) {
            case "loyalty_card_number":
                setInputFieldState(binding.includedBar.addressInputEditText,
                        binding.includedBar.addressLabelTextView, message, true);
                break;
            case "incomelevel":
                setRelativeLayoutState(binding.includedBar.stateLayout,
                        binding.includedBar.zipLabelTextView, message, true);
                break;
            case "lastname":
                setInputFieldState(binding.includedBar.cityInputView.inputEditText,
                        binding.includedBar.cityInputView.labelTextView, message, true);
                break;
            case "gender":
                setRelativeLayoutState(binding.includedBar.phoneLayout,
                        binding.includedBar.emailLabelTextView, message, true);
                break;
            case "phone_number":
                setLayoutState(binding.includedBar.stateSelectorView.containerLayout,
                        binding.includedBar.stateSelectorView.thirdTextView, message, true);
                break;
            case "old_password":
                oldPasswordInputLayout.setError(message);
                break;
            case "dob":
                setInputFieldState(binding.includedBar.nameInputEditText,
                        binding.includedBar.nameLabelTextView, message, true);
                break;
            case "nationality":
                setRelativeLayoutState(binding.includedBar.cardTypeLayout,
                        binding.includedBar.cardTypeLabelTextView, message, true);
                break;
            case "email":
                setInputFieldState(binding.includedBar.cvvInputView.inputEditText,
                        binding.includedBar.cvvInputView.labelTextView, message, true);
                break;
            case "firstname":
                setInputFieldState(binding.includedBar.addressInputView.inputEditText,
                        binding.includedBar.addressInputView.labelTextView, message, true);
                break;
            case "interests":
                setTextViewState(binding.includedBar.cityLabelTextView, message, true);
                break;
            case "marital_status":
                setRelativeLayoutState(binding.includedBar.expiryLayout,
                        binding.includedBar.addressHintTextView, message, true);
                break;
            default:
                showSnackbar(message);
                break;
        }
    }

    /**
     * The error state pairs a warning background on the input with a visible message. Clearing
     * restores the normal background and hides an emptied message. setLayoutState and
     * setRelativeLayoutState do the same for container layouts.
     */
    private void setInputFieldState(TextInputEditText editText, TextView errorTextView, String
            message, Boolean isError) {
        if (isError) {
            editText.setBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.selector_edittext_warning));
            errorTextView.setText(message);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            editText.setBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.selector_edittext));
            errorTextView.setText("");
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Variant that shows only a message and sets no background, used for the interests error.
     */
    private void setTextViewState(TextView textView, String message, Boolean isError) {
        if (isError) {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
    }

    private void setLayoutState(LinearLayout layout, TextView errorTextView, String message, Boolean isError) {
        if (isError) {
            layout.setBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.selector_edittext_warning));
            errorTextView.setText(message);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            layout.setBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.selector_edittext));
            errorTextView.setText("");
            errorTextView.setVisibility(View.GONE);
        }
    }

    private void setRelativeLayoutState(RelativeLayout layout, TextView errorTextView, String message, Boolean isError) {
        if (isError) {
            layout.setBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.selector_edittext_warning));
            errorTextView.setText(message);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            layout.setBackground(ContextCompat.getDrawable(ProfileUpdateActivity.this, R.drawable.selector_edittext));
            errorTextView.setText("");
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier receiver, so at most one is registered, then listens for the Play
     * services SMS-retrieved broadcast. Each broadcast's consent intent is launched through
     * smsConsentLauncher, and timeouts are ignored.
     */
    private void registerSmsReceiver() {
        if (smsReceiver != null) {
            try {
                // Unregistering a receiver that is no longer registered throws. That is logged and
                // ignored.
                unregisterReceiver(smsReceiver);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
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
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        // From API 33 (Android 13) a receiver registered at runtime can carry an export flag, and
        // this one is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(smsReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels both load calls so their callbacks see a cancelled call and skip view updates,
        // stops the countdown so its ticks stop touching views, and unregisters the SMS receiver.
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
        if (customerDetailsCall != null) {
            customerDetailsCall.cancel();
        }
        if (interestsCall != null) {
            interestsCall.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        try {
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onDestroy();
    }

    /**
     * Same language rule as onCreate: "ar" selects Arabic, and anything else, or no stored
     * language, selects English. Errors are only logged.
     */
    private void applyLocale() {
        try {
            if (userSession.getLanguage() != null) {
                if (userSession.getLanguage().equalsIgnoreCase("ar")) {
                    LocaleHelper.setLanguage(this, "ar");
                } else {
                    LocaleHelper.setLanguage(this, "en");
                }
            } else {
                LocaleHelper.setLanguage(this, "en");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private static boolean isValidEmail(String email) {
        // Uses the platform's EMAIL_ADDRESS pattern. Callers check for an empty value first, so
        // the two cases show different messages.
        return (Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    private static boolean isAlphabeticName(String name) {
        // Matches the whole string, which must have at least one character drawn from Latin
        // letters, the three Arabic-script Unicode ranges listed, digits and spaces. For example,
        // "Jo Ann" passes and "O'Neil" fails on the apostrophe.
        return name.matches("[a-zA-Z\\u0600-\\u06FF\\u0750-\\u077F\\u08A0-\\u08FF\\d ]+");
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context with the saved language before any resources are resolved, so
        // even the first inflation uses it.
        super.attachBaseContext(LocaleHelper.applySavedLanguage(context));
    }

    /**
     * Anchored to the submit button. If the binding is unavailable, the exception is logged and
     * the message is not shown.
     */
    public void showSnackbar(String message) {
        try {
            MaterialButton button = binding.includedBar.submitButton;
            if (button != null) {
                Snackbar.make(button, message, Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
