/*
 * Lets the signed-in user send loyalty coins to another member, chosen either by loyalty card
 * number or by phone number, after checking the amount against the current balance. onViewCreated
 * builds the collaborators and fills the balance from SessionPreferences when cached details
 * exist; otherwise loadHomeScreen fetches them through quanodexStatusLoader, and the reply arrives
 * at statusListener. The selection flags set by updateSelection drive two things: the text
 * watchers that enable the submit button, and validateAndSend, which calls sendCoins once the
 * fields pass. sendCoins posts to verifyRecipient and, for a valid recipient, opens
 * RecipientDetailFragment with the reply, tocsText and recipientPhone. avaliableCoins and coinToKd
 * are shared by statusListener, showCoinsValue, validateAndSend and the validation-error path of
 * sendCoins.
 */
package app.sendcoins;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.analytics4.AnalyticsTracker;
import app.databinding.RegistrationFormBinding;
import app.progress.ProgressDialogFactory;
import app.quanodex.QuanodexStatusLoader;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import toolbar.ToolbarHost;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;

import loyalty.recipient.RecipientDetailFragment;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must be both a LoyaltyMainActivity and a ToolbarHost, because the code casts
 * requireActivity() to each of them.
 */
public class SendCoinsFragment extends Fragment {

    private AnalyticsTracker analytics;
    private SessionPreferences userSession;
    /**
     * One dialog is reused by loadHomeScreen and sendCoins: each request shows it and its reply
     * handling dismisses it.
     */
    private Dialog progressDialog;

    /**
     * Passed on to RecipientDetailFragment. validateAndSend empties it for the loyalty-card path
     * and fills it from the phone field for the phone path.
     */
    String recipientPhone = "";
    private CountryConfig countryConfig;
    private QuanodexStatusLoader quanodexStatusLoader;
    /**
     * After updateSelection runs, exactly one of these is true. Both stay false until the user
     * picks an option, and in that state validateAndSend checks only the amount and never calls
     * sendCoins.
     */
    private boolean isLoyaltySelected = false, isPhoneSelected = false;
    /**
     * avaliableCoins must hold an integer string, because showCoinsValue parses it with
     * Integer.parseInt. tocsText stays empty unless the status reply carries cmsIds.quanodexTNC.
     */
    private String avaliableCoins = "", tocsText = "";
    /**
     * Divisor used by showCoinsValue to turn coins into a currency amount. Zero means no rate is
     * known, and the amount then shows as 0.
     */
    private int coinToKd = 0;
    /**
     * Assigned in onCreateView; every view access in this class goes through it.
     */
    private RegistrationFormBinding binding;

    /**
     * Creates the fragment with an empty arguments bundle, so no state is passed in.
     */
    public static SendCoinsFragment newInstance() {
        SendCoinsFragment fragment = new SendCoinsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the reply of quanodexStatusLoader. Every path first dismisses the progress dialog
     * shown by loadHomeScreen. Parse or cast failures are only reported, so the screen keeps its
     * previous values.
     */
    private final QuanodexStatusLoader.QuanodexStatusCallback statusListener = new QuanodexStatusLoader.QuanodexStatusCallback() {
        @Override
        public void onSuccess(JsonObject result) {
            try {
                progressDialog.dismiss();
                String jsonRes = new Gson().toJson(result);
                JSONObject res = new JSONObject(jsonRes);

                boolean isInvalid_C = false;
                boolean isInvalid_V = false;
                // A non-empty code marks a token reply rather than a status reply. Code 200 saves
                // the new token and calls loadHomeScreen again, which shows the dialog and repeats
                // the request. Any other code resets the session and restarts. A reply with no
                // code falls through to the status checks below.
                if (res.has("code") && !TextUtils.isEmpty(res.getString("code"))) {
                    if (res.getString("code").equalsIgnoreCase("200")) {
                        isInvalid_V = true;
                        // getString throws when token is absent, so a code-200 reply without it is
                        // only logged by the outer catch and the request is not repeated.
                        if (!TextUtils.isEmpty(res.getString("token"))) {
                            userSession.setAuthToken(res.getString("token"));
                        }
                        loadHomeScreen();

                    } else {
                        isInvalid_C = true;
                        new SessionResetter(requireActivity()).resetSessionAndRestart();
                    }
                }
                if (isInvalid_C || isInvalid_V) return;
                // Reached only for a reply without a code. A status of "1" means the status data
                // is present; any other value gets the generic snackbar.
                String status = res.getString("status");

                if (status.equalsIgnoreCase("1")) {
                    if (res.has("quanodexStatus")) {
                        JSONObject innerobj = res.getJSONObject("quanodexStatus");
                        String quanodexStatus = innerobj.getString("status");
                        if (quanodexStatus.equalsIgnoreCase("1")) {
                            // Both values are read with getString, which throws on a missing key.
                            // The outer catch then logs it and the screen keeps its old values.
                            String availableCoins = res.getString("custQuanodexCoins");
                            String coinToKdText = res.getString("coinToKd");

                            if (!TextUtils.isEmpty(availableCoins)) {
                                avaliableCoins = availableCoins;
                            }

                            if (!TextUtils.isEmpty(coinToKdText)) {
                                // A non-integer rate throws here. By then avaliableCoins has
                                // already been replaced, but showCoinsValue is not reached, so the
                                // screen is not refreshed.
                                coinToKd = Integer.parseInt(coinToKdText);
                            }

                            if (res.has("cmsIds")) {
                                JSONObject cmsObj = res.getJSONObject("cmsIds");
                                if (!TextUtils.isEmpty(cmsObj.getString("quanodexTNC"))) {
                                    tocsText = cmsObj.getString("quanodexTNC");
                                }
                            }
                            // Reached only when quanodexStatus.status is "1". Any other inner status
                            // sends the user to profile update instead of showing coins.
                            showCoinsValue();

                        } else {
                            ((LoyaltyMainActivity) requireActivity()).openProfileUpdate();
                        }

                    } else {
                        // A status of "1" without quanodexStatus is handled like a failed status:
                        // a generic snackbar plus an analytics event under the home-screen label.
                        try {
                            ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            analytics.trackSomethingWentWrong("Loyalty Home Screen");

                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                } else {
                    try {
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        analytics.trackSomethingWentWrong("Loyalty Home Screen");

                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        }

        @Override
        public void onNetworkError(String errorMsg) {
            try {
                // Network failures show the check-internet message and are tracked under the
                // send-coins label, unlike onError and the failed-status paths.
                progressDialog.dismiss();
                ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                analytics.trackSomethingWentWrong("Send Coins Screen");

            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        }

        @Override
        public void onError(String errorMsg) {
            try {
                progressDialog.dismiss();
                ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                analytics.trackSomethingWentWrong("Loyalty Home Screen");
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_coins, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // quanodexStatusLoader is created only in initDependencies, so it is still null if the
        // view was never created.
        if (quanodexStatusLoader != null) {
            quanodexStatusLoader.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The casts to ToolbarHost throw ClassCastException if the host does not implement it.
        // That exception is logged and the toolbar keeps its previous state.
        try {
            // analytics is assigned only in initDependencies, hence the null check.
            if (analytics != null) {
                analytics.logScreenViewAsync("Send Coins Screen", SendCoinsFragment.class.getSimpleName());
            }
            ((ToolbarHost) requireActivity()).setStatusBarLight(true);
            ((ToolbarHost) requireActivity()).setTitle(getResources().getString(R.string.share_coins));
            ((ToolbarHost) requireActivity()).setHeaderVisible(true);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initDependencies creates userSession, progressDialog and the loader
        // used below, and setupInputStyles creates countryConfig, which showCoinsValue reads.
        initDependencies();
        setupInputStyles();
        addTextWatchers();
        setListeners();
        // Resetting to 0 and the integer string "0" lets showCoinsValue parse the balance even
        // when the cached details lack it. It also stops a re-created view from showing values
        // left from an earlier one.
        coinToKd = 0;
        avaliableCoins = "0";
        binding.includedHeader.inputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Cached details skip the network request, so loadHomeScreen runs only when nothing is
        // stored.
        if (userSession.getQuanodexDetails() != null) {
            if (!TextUtils.isEmpty(userSession.getQuanodexDetails().getCoinToKd())) {
                coinToKd = Integer.parseInt(userSession.getQuanodexDetails().getCoinToKd());
            }
            if (!TextUtils.isEmpty(userSession.getQuanodexDetails().getCustQuanodexCoins())) {
                avaliableCoins = userSession.getQuanodexDetails().getCustQuanodexCoins();
            }

            showCoinsValue();

        } else {
            loadHomeScreen();
        }
    }

    /**
     * Each card opens its recipient section; the submit button runs validateAndSend.
     */
    private void setListeners() {
        binding.secondOptionCard.setOnClickListener(this::onLoyaltyOptionClick);
        binding.thirdOptionCard.setOnClickListener(this::onPhoneOptionClick);
        binding.submitButton.setOnClickListener(this::onSendClick);

    }

    /**
     * Every collaborator is built from requireActivity(), so this must run while the fragment is
     * attached; onViewCreated calls it first.
     */
    private void initDependencies() {
        analytics = new AnalyticsTracker(requireActivity());
        userSession = new SessionPreferences(requireActivity());
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        quanodexStatusLoader = new QuanodexStatusLoader(requireActivity(), statusListener);
    }

    private void setupInputStyles() {
        try {
            FontManager f = FontManager.getInstance();
            f.setTextViewWeight(binding.titleTextView, 400);
            f.setTextViewWeight(binding.subtitleTextView, 600);
            f.setTextViewWeight(binding.errorTextView, 400);
            f.setTextViewWeight(binding.firstOptionTextView, 600);

            f.setTextViewWeight(binding.footerTextView, 600);
            f.setTextInputWeight(binding.includedHeader.inputEditText, 600);
            f.setTextViewWeight(binding.includedHeader.labelTextView, 400);
            f.setTextViewWeight(binding.emailLabelTextView, 600);
            f.setTextViewWeight(binding.hintTextView, 400);
            f.setTextViewWeight(binding.thirdOptionTextView, 600);


            f.setTextInputWeight(binding.includedFooter.inputEditText, 600);
            f.setTextViewWeight(binding.includedFooter.thirdTextView, 400);
            f.setButtonWeight(binding.submitButton, 600);


            //set country data
            countryConfig = new CountryConfig(requireActivity());
            // countryConfig is also the source of the currency name in showCoinsValue. An empty
            // code or name leaves the layout's own text in place.
            String country_code = countryConfig.getPhoneCountryCode();
            String countryName = countryConfig.getCountryName();
            if (!TextUtils.isEmpty(countryName)) {
                binding.includedFooter.secondTextView.setText(countryName);
            }
            if (!TextUtils.isEmpty(country_code)) {
                // A stored code of 44 is shown as +44.
                binding.includedFooter.firstTextView.setText(String.format("+%s", country_code));
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Switches the recipient mode in this order: flags, card highlight, section visibility, radio
     * buttons, and finally clearing both recipient fields and their hints. Callers pass VISIBLE
     * for one section and GONE for the other, matching the flags.
     */
    private void updateSelection(boolean isLoyalty, boolean isPhone,
                                 int loyaltyOptionsVisibility,
                                 int phoneNoOptionsVisibility) {
        KeyboardUtils.hideKeyboard(requireActivity());

        // The flags are set before the fields are cleared below, so the text watchers that fire on
        // clearing already see the new mode. Clearing the chosen field then disables the submit
        // button.
        isLoyaltySelected = isLoyalty;
        isPhoneSelected = isPhone;

        // colorPrimary is resolved from the activity theme; typedValue.data then holds the color
        // used as the selected stroke.
        TypedValue typedValue = new TypedValue();
        requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue,
                true);

        //for card view stroke color management
        if (loyaltyOptionsVisibility == View.VISIBLE) {
            //highlight loyalty option
            binding.secondOptionCard.setStrokeColor(typedValue.data);
            binding.thirdOptionCard.setStrokeColor(ContextCompat.getColor(requireActivity(),
                    R.color.neutralsN30));
        } else {
            binding.secondOptionCard.setStrokeColor(ContextCompat.getColor(requireActivity(),
                    R.color.neutralsN30));
        }
        // Traced for the phone case: the first block turns the second card neutral and this block
        // gives the third card the primary color, so only the chosen card is highlighted. The
        // loyalty case gives the reverse.
        if (phoneNoOptionsVisibility == View.VISIBLE) {
            binding.thirdOptionCard.setStrokeColor(typedValue.data);
            binding.secondOptionCard.setStrokeColor(ContextCompat.getColor(requireActivity(),
                    R.color.neutralsN30));
        } else {
            binding.thirdOptionCard.setStrokeColor(ContextCompat.getColor(requireActivity()
                    , R.color.neutralsN30));
        }

        //loyalty section visibility
        binding.optionsLayout.setVisibility(loyaltyOptionsVisibility);
        //phone no section visibility
        binding.includedFooter.getRoot().setVisibility(phoneNoOptionsVisibility);
        binding.firstRadioButton.setChecked(isLoyalty);
        binding.secondRadioButton.setChecked(isPhone);

        // Clearing a field runs its watcher, which marks the section selected and may disable the
        // button. The background resets at the end of this method undo that styling.
        binding.emailInputEditText.setText(null);
        binding.hintTextView.setText(null);
        binding.hintTextView.setVisibility(View.GONE);

        binding.includedFooter.inputEditText.setText(null);
        binding.includedFooter.thirdTextView.setText(null);
        binding.includedFooter.thirdTextView.setVisibility(View.GONE);
        binding.includedFooter.inputEditText.clearFocus();
        // These resets must stay after the setText(null) calls. Otherwise the watchers'
        // onTextChanged would leave both sections looking selected.
        binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                , R.drawable.selector_edittext));
        binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.selector_edittext));
    }


    /**
     * The amount watcher enables submit only when the amount and the recipient field of the
     * current mode are both non-empty. The two recipient watchers apply the same rule from their
     * side and ignore edits when their mode is not selected. Any edit also hides that field's
     * error text and resets its background.
     */
    private void addTextWatchers() {
        try {
            // Background listeners
            binding.includedFooter.inputEditText.setOnFocusChangeListener(this::onPhoneFocusChanged);
            binding.emailInputEditText.setOnFocusChangeListener(this::onLoyaltyFocusChanged);

            binding.includedHeader.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    binding.includedHeader.inputEditText.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.selector_edittext));
                    binding.includedHeader.labelTextView.setVisibility(View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // With no mode chosen, neither branch runs and the button keeps its current
                    // state. For example, an amount of 50 with loyalty selected and an empty card
                    // field leaves the button disabled.
                    if (TextUtils.isEmpty(s.toString())) {
                        setSendEnabled(false);
                    } else {
                        if (isLoyaltySelected) {
                            setSendEnabled(!TextUtils.isEmpty(binding.emailInputEditText.getText().toString()));
                        } else if (isPhoneSelected) {
                            setSendEnabled(!TextUtils.isEmpty(binding.includedFooter.inputEditText.getText().toString()));
                        }
                    }
                }
            });
            binding.emailInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Editing always marks the loyalty section selected and hides its hint, even
                    // while the phone mode is active.
                    binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.selector_edittext_selected));
                    binding.hintTextView.setVisibility(View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (isLoyaltySelected) {
                        if (TextUtils.isEmpty(s.toString())) {
                            setSendEnabled(false);
                        } else {
                            setSendEnabled(!TextUtils.isEmpty(binding.includedHeader.inputEditText.getText().toString()));
                        }

                    }
                }
            });
            binding.includedFooter.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit marks the phone section selected and hides its error text,
                    // whichever mode is active.
                    binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.selector_edittext_selected));
                    binding.includedFooter.thirdTextView.setVisibility(View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (isPhoneSelected) {
                        if (TextUtils.isEmpty(s.toString())) {
                            setSendEnabled(false);
                        } else {
                            setSendEnabled(!TextUtils.isEmpty(binding.includedHeader.inputEditText.getText().toString()));
                        }
                    }
                }
            });

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Acts only while the loyalty section is hidden, so tapping the card that is already open does
     * not wipe what was typed.
     */
    private void onLoyaltyOptionClick(View v) {
        if (binding.optionsLayout.getVisibility() == View.GONE) {
            updateSelection(true, false, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Same guard as onLoyaltyOptionClick, keyed on the phone section.
     */
    private void onPhoneOptionClick(View v) {
        if (binding.includedFooter.getRoot().getVisibility() == View.GONE) {
            updateSelection(false, true, View.GONE, View.VISIBLE);
        }
    }

    private void onSendClick(View v) {
        validateAndSend();
    }

    /**
     * Focus keeps a visible error flagged: while the hint shows, the section gets the warning
     * background instead of the selected one. Losing focus always returns it to the plain
     * background.
     */
    private void onLoyaltyFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (binding.hintTextView.getVisibility() == View.VISIBLE) {
                binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                        , R.drawable.selector_edittext_warning));
            } else {
                binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                        , R.drawable.selector_edittext_selected));
            }
        } else {
            binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                    , R.drawable.selector_edittext));
        }
    }

    /**
     * Same rule as onLoyaltyFocusChanged, keyed on the footer's error text and container.
     */
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (binding.includedFooter.thirdTextView.getVisibility() == View.VISIBLE) {
                binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                        , R.drawable.selector_edittext_warning));
            } else {
                binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                        , R.drawable.selector_edittext_selected));
            }
        } else {
            binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                    , R.drawable.selector_edittext));
        }
    }

    /**
     * Checks the amount first and then the recipient field of the current mode, showing each error
     * beside its field. sendCoins is called only when both pass. A non-numeric amount makes
     * Double.parseDouble throw; the catch logs it and no recipient check runs.
     */
    private void validateAndSend() {
        try {
            String coinsToSend = binding.includedHeader.inputEditText.getText().toString();
            boolean amountValidation = false;
            boolean loyaltyCardNumberValidation = false;
            boolean phoneNumberValidation = false;

            //For amount field
            if (TextUtils.isEmpty(coinsToSend)) {
                binding.includedHeader.labelTextView.setText(getResources().getString(R.string.cannot_be_empty));
                binding.includedHeader.labelTextView.setVisibility(View.VISIBLE);
                binding.includedHeader.inputEditText.setBackground(ContextCompat.getDrawable(requireActivity()
                        , R.drawable.selector_edittext_warning));
                amountValidation = false;
            } else {
                // Traced with avaliableCoins "250": an empty field shows cannot-be-empty, 0.5
                // fails the below-1 check, 300 exceeds the balance, and 120 passes. Decimals such
                // as 1.5 pass as long as they lie between 1 and the balance.
                double coins = Double.parseDouble(coinsToSend);

                if (!(coins < 1)) {
                    amountValidation = true;
                    // The balance is parsed as a double here, while showCoinsValue parses the same
                    // string as an integer.
                    double avCoins = Double.parseDouble(avaliableCoins);
                    if (coins > avCoins) {
                        binding.includedHeader.labelTextView.setText(getResources().getString(R.string.err_coins_greater_than_avail));
                        binding.includedHeader.labelTextView.setVisibility(View.VISIBLE);
                        binding.includedHeader.inputEditText.setBackground(ContextCompat.getDrawable(requireActivity()
                                , R.drawable.selector_edittext_warning));
                        amountValidation = false;

                    } else {
                        binding.includedHeader.labelTextView.setVisibility(View.GONE);
                        binding.includedHeader.inputEditText.setBackground(ContextCompat.getDrawable(requireActivity()
                                , R.drawable.selector_edittext));
                        amountValidation = true;
                    }
                } else {
                    binding.includedHeader.labelTextView.setText(getResources().getString(R.string.greater_than_zero));
                    binding.includedHeader.labelTextView.setVisibility(View.VISIBLE);
                    binding.includedHeader.inputEditText.setBackground(ContextCompat.getDrawable(requireActivity()
                            , R.drawable.selector_edittext_warning));
                    amountValidation = false;

                }
            }

            //for loyalty card field
            if (isLoyaltySelected) {
                // The loyalty path sends no phone, so recipientPhone is emptied before
                // RecipientDetailFragment reads it.
                recipientPhone = "";
                String primaryNum = binding.emailInputEditText.getText().toString();
                if (TextUtils.isEmpty(primaryNum)) {
                    binding.hintTextView.setText(getResources().getString(R.string.cannot_be_empty));
                    binding.hintTextView.setVisibility(View.VISIBLE);
                    binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                            , R.drawable.selector_edittext_warning));
                    loyaltyCardNumberValidation = false;
                } else {
                    // The recipient may not be the user's own stored card. The comparison ignores
                    // case, so the same value typed in any case is rejected.
                    if (!primaryNum.equalsIgnoreCase(userSession.getLoginSubStore().getLoyaltycard())) {
                        loyaltyCardNumberValidation = true;
                        binding.hintTextView.setText("");
                        binding.hintTextView.setVisibility(View.GONE);
                        binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                                , R.drawable.selector_edittext));
                    } else {
                        binding.hintTextView.setText(getResources().getString(R.string.recipient_number_could_not_be_same_as_sender));
                        binding.hintTextView.setVisibility(View.VISIBLE);
                        binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                                , R.drawable.selector_edittext_warning));
                        loyaltyCardNumberValidation = false;
                    }
                }
            }


            // Only the loyalty block can set loyaltyCardNumberValidation, so this send happens
            // only in loyalty mode.
            if (loyaltyCardNumberValidation && amountValidation) {
                sendCoins(true, binding.emailInputEditText.getText().toString(), coinsToSend);
            }


            //for phone field
            if (isPhoneSelected) {
                String primaryNum = binding.includedFooter.inputEditText.getText().toString();
                // Set before validation, so it holds the typed text even when the checks fail. It
                // is read only after a successful verifyRecipient reply.
                recipientPhone = binding.includedFooter.inputEditText.getText().toString();
                if (TextUtils.isEmpty(primaryNum)) {
                    binding.includedFooter.thirdTextView.setText(getResources().getString(R.string.please_enter_valid_phone));
                    binding.includedFooter.thirdTextView.setVisibility(View.VISIBLE);
                    binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                            , R.drawable.selector_edittext_warning));
                    phoneNumberValidation = false;
                } else {
                    // Length counts characters: 12345678 has 8 and is rejected, while 123456789 is
                    // accepted. No other format check is made here.
                    if (primaryNum.length() < 9) {
                        binding.includedFooter.thirdTextView.setText(getResources().getString(R.string.mobile_number_should_be_of_8_digits));
                        binding.includedFooter.thirdTextView.setVisibility(View.VISIBLE);
                        binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                                , R.drawable.selector_edittext_warning));
                        phoneNumberValidation = false;
                    } else {
                        phoneNumberValidation = true;
                        binding.includedFooter.thirdTextView.setText(null);
                        binding.includedFooter.thirdTextView.setVisibility(View.GONE);
                        binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                                , R.drawable.selector_edittext));
                    }
                }

                // Inside the phone block, so this send happens only in phone mode and never
                // together with the loyalty send above.
                if (phoneNumberValidation && amountValidation) {
                    sendCoins(false, binding.includedFooter.inputEditText.getText().toString(), coinsToSend);
                }
            }

        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    /**
     * Shows the balance as given, plus its currency value: coins divided by coinToKd, with two
     * decimals and English digits. Example: 250 coins with coinToKd 100 gives 2.50, shown after
     * the currency name. A balance or divisor of zero shows 0 instead, which also avoids dividing
     * by zero. Integer.parseInt throws NumberFormatException on decimal or empty text.
     */
    private void showCoinsValue() {
        binding.subtitleTextView.setText(avaliableCoins);
        int cents = Integer.parseInt(avaliableCoins);
        if (cents > 0 && coinToKd > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
            // The float cast makes this a real division; integer division would turn 250 / 100
            // into 2 and show 2.00.
            String amt = decimalFormat.format((float) cents / coinToKd);
            binding.firstOptionTextView.setText(String.format(Locale.US, "%s %s",
                    countryConfig.getCurrencyName(),
                    amt
            ));
        } else {
            binding.firstOptionTextView.setText(String.format("%s %s ", countryConfig.getCurrencyName(), "0"));
        }
    }

    private void setSendEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    /**
     * Prefixes the stored access token for the authorization argument of verifyRecipient.
     */
    private String getBearerToken() {
        return "Bearer " + userSession.getAccessToken();

    }

    /**
     * Shows the shared dialog, builds the ordered request body and hands it to
     * quanodexStatusLoader; statusListener handles the reply and dismisses the dialog. The store
     * falls back to 1 when none is saved, quanodexNumber is sent empty when the user has no card,
     * and homePageFlag is always 1.
     */
    private void loadHomeScreen() {
        progressDialog.show();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userSession.getStoreId())) {
            paramsMap.put("store", userSession.getStoreId());
        } else {
            paramsMap.put("store", "1");//setting default store Id as 1
        }

        if (userSession.getLoginSubStore().getLoyaltycard() != null && !TextUtils.isEmpty(userSession.getLoginSubStore().getLoyaltycard())) {
            paramsMap.put("quanodexNumber", userSession.getLoginSubStore().getLoyaltycard());
        } else {
            paramsMap.put("quanodexNumber", "");
        }
        paramsMap.put("homePageFlag", "1");
        paramsMap.put("customerId", userSession.getCustomerId());
        quanodexStatusLoader.loadStatus(paramsMap);

    }

    /**
     * Posts the recipient check to verifyRecipient with the bearer token. The callback then opens
     * RecipientDetailFragment, shows the server's field errors, or shows a snackbar.
     * isLoyaltyNumber decides which recipient key carries primaryNum; the other key is sent empty.
     */
    private void sendCoins(final boolean isLoyaltyNumber, final String primaryNum,
                           final String coins) {
        final LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (userSession.getStoreId() != null && !TextUtils.isEmpty(userSession.getStoreId())) {
            paramsMap.put("store", userSession.getStoreId());
        } else {
            paramsMap.put("store", "1");
        }
        if (userSession.getCustomerId() != null && !TextUtils.isEmpty(userSession.getCustomerId())) {
            paramsMap.put("customerId", userSession.getCustomerId());
        } else {
            paramsMap.put("customerId", "");
        }
        paramsMap.put("coinsToSend", coins);
        // The server's response to this flag is not read here; the reply is used only for
        // recipient validation and the detail screen.
        paramsMap.put("isSendOtp", "1");


        // Putting this key in first fixes its place in the LinkedHashMap's order. The branches
        // below replace only its value, so the body keeps the same key order in either mode.
        paramsMap.put("receipientQuanodexNum", userSession.getLoginSubStore().getLoyaltycard());

        if (isLoyaltyNumber) {
            paramsMap.put("receipientQuanodexNum", primaryNum);
            paramsMap.put("receipientMobileNum", "");
        } else {
            paramsMap.put("receipientQuanodexNum", "");
            paramsMap.put("receipientMobileNum", primaryNum);
        }
        final ApiService service = ApiClients.getQuanodexClient().create(ApiService.class);
        final Call<JsonObject> val =
                service.verifyRecipient(getBearerToken(), paramsMap);
        // The dialog is shown after the call is built and before enqueue. Each callback path below
        // dismisses it.
        progressDialog.show();

        val.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    try {
                        String jsonRes = new Gson().toJson(response.body());
                        JSONObject res = new JSONObject(jsonRes);
                        boolean isInvalid_V = false;
                        boolean isInvalid_C = false;
                        if (res.has("code") && !TextUtils.isEmpty(res.getString("code"))) {
                            // Code 200 saves the returned token and repeats the whole request with
                            // the same arguments through a new sendCoins call. Any other non-empty
                            // code resets the session. Either way the rest of this reply is
                            // ignored.
                            if (res.getString("code").equalsIgnoreCase("200")) {
                                isInvalid_V = true;
                                if (!TextUtils.isEmpty(res.getString("token"))) {
                                    userSession.setAuthToken(res.getString("token"));
                                }
                                sendCoins(isLoyaltyNumber, primaryNum, coins);

                            } else {
                                isInvalid_C = true;
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            }
                        }
                        if (isInvalid_C || isInvalid_V) {
                            progressDialog.dismiss();
                            return;
                        }

                        // A status of "1" means the request was processed, and success is tracked.
                        // Whether the recipient is valid is decided further down.
                        String status = res.getString("status");
                        if (status.equalsIgnoreCase("1")) {
                            try {
                                if (isLoyaltyNumber) {
                                    // The name sent to analytics is the first and last name joined
                                    // with no separator. The recipient goes in the card slot or
                                    // the phone slot depending on the mode.
                                    analytics.trackLoyaltySendCoinsRequest(userSession.getLoginSubStore().getFirstname() + userSession.getLoginSubStore().getLastname(),
                                            "",
                                            userSession.getLoginSubStore().getLoyaltycard(),
                                            coins,
                                            primaryNum,
                                            "",
                                            "Loyalty no",
                                            "Success",
                                            "");
                                } else {
                                    analytics.trackLoyaltySendCoinsRequest(userSession.getLoginSubStore().getFirstname() + userSession.getLoginSubStore().getLastname(),
                                            "",
                                            userSession.getLoginSubStore().getLoyaltycard(),
                                            coins,
                                            "",
                                            primaryNum,
                                            "Phone no",
                                            "Success",
                                            "");
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }

                            // A "status" of "1" alone does not mean the recipient is valid.
                            // isValidQuanodexDetails must also be "1" before the user moves on.
                            final String validQuanodexNum = res.getString("isValidQuanodexDetails");
                            if (validQuanodexNum.equalsIgnoreCase("1")) {
                                // getJSONObject and getString throw on a missing key, so a reply
                                // lacking receipientDetails or custMobileNum is only logged and no
                                // screen opens.
                                JSONObject jsonObj = res.getJSONObject("receipientDetails");
                                String customerMobileNum = res.getString("custMobileNum");
                                if (jsonObj != null) {
                                    ((LoyaltyMainActivity) requireActivity())
                                            .showFragment(RecipientDetailFragment.newInstance(jsonObj, tocsText, recipientPhone, customerMobileNum));
                                }
                            } else {
                                // Each server message is shown on the field it names, with the
                                // warning background. avlCoins replaces the local balance and
                                // refreshes the display, so the next amount check uses the
                                // server's value. The keys are read with getString, which throws
                                // when one is absent and skips the checks after it.
                                JSONObject jsonObj = res.getJSONObject("validationError");
                                if (jsonObj != null) {

                                    if (!TextUtils.isEmpty(jsonObj.getString("receipientQuanodexNum"))) {
                                        binding.hintTextView.setText(jsonObj.getString("receipientQuanodexNum"));
                                        binding.hintTextView.setVisibility(View.VISIBLE);
                                        binding.optionsLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                                                , R.drawable.selector_edittext_warning));
                                    }


                                    if (!TextUtils.isEmpty(jsonObj.getString("receipientMobileNum"))) {
                                        binding.includedFooter.thirdTextView.setText(jsonObj.getString("receipientMobileNum"));
                                        binding.includedFooter.thirdTextView.setVisibility(View.VISIBLE);
                                        binding.includedFooter.containerLayout.setBackground(ContextCompat.getDrawable(requireActivity()
                                                , R.drawable.selector_edittext_warning));
                                    }
                                    if (!TextUtils.isEmpty(jsonObj.getString("coinsToSend"))) {
                                        binding.includedHeader.labelTextView.setText(jsonObj.getString("coinsToSend"));
                                        binding.includedHeader.labelTextView.setVisibility(View.VISIBLE);
                                        binding.includedHeader.inputEditText.setBackground(ContextCompat.getDrawable(requireActivity()
                                                , R.drawable.selector_edittext_warning));
                                    }
                                    if (!TextUtils.isEmpty(jsonObj.getString("avlCoins"))) {
                                        avaliableCoins = jsonObj.getString("avlCoins");
                                        showCoinsValue();
                                    }
                                }
                            }
                        } else {
                            ((LoyaltyMainActivity) requireActivity()).showSnackbar(res.getString("message"));

                            // The snackbar above shows the server's message, and the failure event
                            // records the same text.
                            try {
                                if (isLoyaltyNumber) {
                                    analytics.trackLoyaltySendCoinsRequest(userSession.getLoginSubStore().getFirstname() + userSession.getLoginSubStore().getLastname(),
                                            "",
                                            userSession.getLoginSubStore().getLoyaltycard(),
                                            coins,
                                            primaryNum,
                                            "",
                                            "Loyalty no",
                                            "Failure",
                                            res.getString("message"));
                                } else {
                                    analytics.trackLoyaltySendCoinsRequest(userSession.getLoginSubStore().getFirstname() + userSession.getLoginSubStore().getLastname(),
                                            "",
                                            userSession.getLoginSubStore().getLoyaltycard(),
                                            coins,
                                            "",
                                            primaryNum,
                                            "Phone no",
                                            "Failure",
                                            res.getString("message"));
                                }
                            } catch (JSONException e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    // Runs after every processed successful response, including one that threw and
                    // was logged.
                    progressDialog.dismiss();
                } else {
                    // For an HTTP error status, the snackbar and event are skipped when the
                    // fragment is no longer added, since requireActivity would throw.
                    progressDialog.dismiss();
                    if (isAdded()) {
                        try {
                            analytics.trackSomethingWentWrong("Send Coins Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                // An IOException marks a network-level failure and gets the check-internet
                // message; anything else gets the generic one. The dialog is dismissed whether or
                // not the fragment is still added.
                if (isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Send Coins Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    if (t instanceof IOException) {
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }

                progressDialog.dismiss();
            }
        });
    }
}
