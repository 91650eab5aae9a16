/*
 * Converts a wallet balance into coins. The user types or picks an amount, the amount is checked
 * against the balance text and priced with the conversion rate, and a valid amount is posted to
 * the backend. The balance and rate arrive in the arguments bundle read in onCreate, and
 * onViewCreated wires the services, preset options, a text watcher and the buttons. Each non-empty
 * edit runs updateEquivalentCoins then validateAmount, which together leave amountToConvert set
 * only for an acceptable amount. submitConversion sends that field and, on reply, stores a fresh
 * token and resends, resets the session, opens the result screen, or shows a snackbar or the error
 * layout, with navigation going through the parent cast to WalletHostFragment.
 */
package app.daldano;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.convert_wallet_coins_model.AmountOptions;
import com.dornerel.jo.data_model.convert_wallet_coins_model.DaldaNoCoinsResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.analytics4.AnalyticsTracker;
import app.databinding.FragmentDaldaNoBalanceToCoinsBinding;
import app.progress.ProgressDialogFactory;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;
import app.utils.StringUtils;

import daldano.AmountOptionAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaldaNoFragment extends Fragment {

    /**
     * Argument keys: the first carries the balance text read into headerTitle, the second the
     * conversion rate read into conversionRate; both are read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private NetworkChecker networkMonitor;
    private AnalyticsTracker analyticsTracker;
    private SessionPreferences sessionManager;
    private Dialog progressDialog;
    private FontManager viewAnimator;
    /**
     * Set in onCreateView; most methods use it without a null check and so assume the view exists,
     * while applyViewTransitions, setHeaderTitle and the catch blocks check it first.
     */
    private FragmentDaldaNoBalanceToCoinsBinding binding;
    /**
     * Preset amounts rebuilt by setupAmountOptions; the selection listener flips each item's
     * selected flag in place before refreshing the adapter.
     */
    private List<AmountOptions> amountOptions;
    private AmountOptionAdapter amountAdapter;
    /**
     * Balance text shown in balanceValue and used as the upper limit in validateAmount; it may
     * contain comma separators, which parseAmount strips before parsing.
     */
    private String headerTitle;
    /**
     * Rate kept as text and parsed on each call to updateEquivalentCoins; a null or non-numeric
     * value sends that method into its catch block, which clears the input.
     */
    private String conversionRate;
    /**
     * Amount sent by submitConversion. It is set by validateAmount when the entry fits the balance
     * and by the preset listener, and cleared on over-balance or empty input, so an empty value
     * makes the convert tap do nothing.
     */
    private String amountToConvert = "";

    public DaldaNoFragment() {
        // Required empty public constructor
    }

    /**
     * Pops the parent's child back stack only on release of the back key, so one press pops once;
     * returning true consumes the release while other keys pass through.
     */
    private boolean handleKeyBack(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            closeChildScreen();
            result = true;
        }
        return result;
    }

    // INFO: Key listener for back button events
    private boolean handleBackKeyPress(View v, int keyCode, KeyEvent event) {
        // Same check as handleKeyBack; reacting to ACTION_UP alone avoids a second pop from the
        // ACTION_DOWN of the same press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            closeChildScreen();
            return true;
        }
        return false;
    }

    // INFO: Continue button handler to process conversion
    private void onContinueClicked(View v) {
        // INFO: Ignore taps without a valid amount
        if (StringUtils.isNullOrEmpty(amountToConvert)) return;
        // amountToConvert is non-empty here only after validation accepted it; offline taps show
        // the no-internet error layout instead of sending anything.
        if (networkMonitor.isConnected()) {
            submitConversion();
        } else {
            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
        }
    }

    // INFO: Opens the top-up screen with the current balance
    private void openRedemptionScreen(View v) {

        // The keyboard is hidden before the parent swaps in the top-up screen, which receives the
        // current balance text and is added to the back stack.
        KeyboardUtils.hideKeyboard(requireActivity());
        ((WalletHostFragment) requireParentFragment()).replaceFragment(TopUpWalletFragment.newInstance(headerTitle), true, TopUpWalletFragment.class.getName());
    }
    
    /**
     * Bundles the balance text and the conversion rate for onCreate. Example:
     * newInstance("1,250.50", "0.5") shows a balance of 1,250.50 and prices each unit at 0.5
     * coins.
     */
    public static DaldaNoFragment newInstance(String param1, String param2) {
        DaldaNoFragment fragment = new DaldaNoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    // INFO: Closes child screen via child manager
    private void closeChildScreen() {
        // Uses the parent's child fragment manager, not this fragment's own, so it pops the
        // parent's most recent child back-stack transaction.
        requireParentFragment().getChildFragmentManager().popBackStack();
    }

    // INFO: Builds preset amount options for quick selection
    private void setupAmountOptions() {
        // A fresh list and adapter are built on every call, so calling it again on empty input or
        // retry clears any preset selection; values are 5, 10 and 15 in that order.
        amountOptions = new ArrayList<>();
        AmountOptions option;
        option = new AmountOptions();
        option.setValue("5");
        AmountOptions option1;
        option1 = new AmountOptions();
        option1.setValue("10");
        AmountOptions option2;
        option2 = new AmountOptions();
        option2.setValue("15");
        amountOptions.add(option);
        amountOptions.add(option1);
        amountOptions.add(option2);

        // Tells the RecyclerView its own size does not depend on adapter contents, letting it skip
        // relayout when items change.
        binding.amountOptionsList.setHasFixedSize(true);
        amountAdapter = new AmountOptionAdapter(requireActivity(), amountOptions,optionListener);
        binding.amountOptionsList.setAdapter(amountAdapter);
    }
    /**
     * Handles a preset tap. Setting the input text fires the text watcher, which already prices
     * and validates the amount; this listener then marks the chosen item and repeats both calls.
     */
    AmountOptionAdapter.AmountSelectListener optionListener = new AmountOptionAdapter.AmountSelectListener() {
        @Override
        public void onAmountSelected(AmountOptions option) {
            amountToConvert = option.getValue();
            binding.amountInput.setText(amountToConvert);
            binding.amountInput.requestFocus();
            KeyboardUtils.hideKeyboard(requireActivity());
            // The cursor moves to the end of the new text so further typing appends to the preset
            // value.
            binding.amountInput.setSelection(binding.amountInput.getText().length());

            int index = 0;
            for (AmountOptions item: amountOptions) {
                // Matching is by value, so with the values 5, 10 and 15 exactly one item ends up
                // selected; tapping 10 marks the second item and clears the first and third.
                if(option.getValue().equalsIgnoreCase(item.getValue())) {
                    amountOptions.get(index).setSelected(true);
                } else {
                    amountOptions.get(index).setSelected(false);
                }
                index++;
            }
            if (amountAdapter != null) {
                amountAdapter.notifyDataSetChanged();
            }
            updateEquivalentCoins(binding.amountInput.getText().toString());
            validateAmount();

        }
    };

    // INFO: Applies short entry animations to views
    private void applyViewTransitions() {
        // Sets a font weight of 400 or 600 on each listed view through the FontManager singleton;
        // nothing happens when the view binding is not yet created.
        if (binding != null) {
            viewAnimator = FontManager.getInstance();
            viewAnimator.setTextViewWeight(binding.balanceTitle, 400);
            viewAnimator.setTextViewWeight(binding.balanceCard, 600);
            viewAnimator.setTextViewWeight(binding.balanceValue, 600);
            viewAnimator.setTextViewWeight(binding.amountTitle, 600);
            viewAnimator.setTextViewWeight(binding.amountHint, 400);
            viewAnimator.setTextViewWeight(binding.amountInput, 600);
            viewAnimator.setTextViewWeight(binding.equivalentCoinsText, 400);
            viewAnimator.setTextViewWeight(binding.conversionNote, 400);
            viewAnimator.setTextViewWeight(binding.convertButton, 600);
            viewAnimator.setTextViewWeight(binding.topUpButton, 600);
            viewAnimator.setTextViewWeight(binding.presetTitle, 400);
            viewAnimator.setTextViewWeight(binding.presetNote, 600);

        }
    }

    // INFO: Shows error state UI with provided title/description
    private void showErrorState(String title, String errorText) {
        // Hides the form and its buttons and shows the included error layout; the retry button set
        // up in onViewCreated reverses these changes. The first argument goes into
        // subtitleTextView, the second into titleTextView.
        binding.contentLayout.setVisibility(View.GONE);
        binding.amountSection.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
        binding.errorLayout.subtitleTextView.setText(title);
        binding.errorLayout.titleTextView.setText(errorText);
    }
    
    // INFO: Validates input amount against header balance and manages UI state
    private void validateAmount() {
        try {
            // Text that Float cannot parse, such as a lone ".", throws and lands in the catch,
            // which clears the input; a non-numeric balance text throws the same way.
            float enterdAmount = Float.parseFloat(binding.amountInput.getText().toString());
            float maxAmount = parseAmount(headerTitle);
            // Example: with headerTitle "1,250.50" the limit is 1250.5; typing 1300 disables
            // convert, shows the insufficient-balance notice and top-up button and empties
            // amountToConvert, while typing 15 enables convert and stores "15". An amount equal to
            // the balance is accepted.
            if (enterdAmount <= maxAmount) {
                setConvertButtonEnabled(!TextUtils.isEmpty(binding.amountInput.getText().toString()));
                binding.insufficientBalanceLayout.setVisibility(View.GONE);
                binding.topUpButton.setVisibility(View.GONE);
                amountToConvert = binding.amountInput.getText().toString();
            } else {
                setConvertButtonEnabled(false);
                binding.insufficientBalanceLayout.setVisibility(View.VISIBLE);
                binding.topUpButton.setVisibility(View.VISIBLE);
                amountToConvert = "";
            }
        } catch (Exception ex) {
            if (binding != null) {
                binding.equivalentCoinsText.setText(R.string.equivalent_coins);
                // Clearing the input fires the text watcher with empty text, which resets the
                // button, the coin label and the presets.
                binding.amountInput.setText("");
            }
            ErrorReporter.logException(ex);
        }
    }

    // INFO: Updates equivalent coin label based on amount and conversion rate
    private void updateEquivalentCoins(String amount) {
        try {
            // The amount is parsed as an int, so decimal text such as "5.5" throws and the catch
            // empties the input; the rate itself may be fractional.
            int amountEntered = Integer.parseInt(amount);
            float rate = Float.parseFloat(conversionRate);
            // Example: amount "10" and rate "0.5" give the equivalent-coins string followed by
            // 5.00; Locale.US keeps a dot as the decimal mark on any device locale. Zero or
            // negative values fall back to the plain label.
            if (amountEntered > 0 && rate > 0.00f) {
                binding.equivalentCoinsText.setText(String.format(Locale.US, " %s %.2f", getResources().getString(R.string.equivalent_coins), amountEntered * rate));
            } else {
                binding.equivalentCoinsText.setText(R.string.equivalent_coins);
            }
        } catch (Exception ex) {
            if (binding != null) {
                binding.equivalentCoinsText.setText(R.string.equivalent_coins);
                binding.amountInput.setText("");
            }
            ErrorReporter.logException(ex);
        }
    }

    // INFO: Enables or disables the convert button with proper styling
    private void setConvertButtonEnabled(boolean isEnable) {
        // Even when asked to enable, the button stays disabled with gray text while the input is
        // empty; the enabled state uses the neutralsNo color.
        if (isEnable) {
            if (!TextUtils.isEmpty(binding.amountInput.getText().toString())) {
                binding.convertButton.setEnabled(isEnable);
                binding.convertButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.neutralsNo));
            } else {
                binding.convertButton.setEnabled(false);
                binding.convertButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray400));
            }
        } else {
            binding.convertButton.setEnabled(isEnable);
            binding.convertButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray400));
        }
    }

    // INFO: Parses numeric amount string handling commas and null
    private float parseAmount(String headerTitle) {
        // Commas are removed before parsing, so "1,250.50" becomes 1250.5; null or empty text
        // gives 0, making any positive amount exceed the balance in validateAmount. Other
        // non-numeric text throws to the caller.
        float amt = 0.00f;
        if (!TextUtils.isEmpty(headerTitle)) {
            if (headerTitle.contains(",")) {
                amt = Float.parseFloat(headerTitle.replaceAll(",",""));
            } else {
                amt = Float.parseFloat(headerTitle);
            }
        }
        return amt;
    }

    //region Network_Services
    // INFO: Builds Authorization header for API requests
    private String buildAuthHeader() {
        // Prefixes the stored access token with the Bearer scheme; if reading the session throws,
        // the error is logged and an empty header is returned.
        try {
            return "Bearer " + sessionManager.getAccessToken();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        return "";
    }

    // INFO: Sets up the host toolbar for this screen
    private void configureToolbar() {
        // Requires the parent to be WalletHostFragment and the activity MainActivity; a mismatch
        // throws a ClassCastException that is logged. It titles the header, hides the parent's own
        // content and hides bottom navigation.
        try {
            ((WalletHostFragment) requireParentFragment()).styleHeader(getResources().getString(R.string.convert_to_coins), true, 16.0F, Boolean.FALSE);
            ((WalletHostFragment) requireParentFragment()).setContentVisible(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    // INFO: Sends convert wallet-to-coin request to backend API
    private void submitConversion() {
        // A LinkedHashMap keeps the three fields in insertion order in the request; the amount is
        // the string last accepted into amountToConvert.
        LinkedHashMap<String, String> jParams = new LinkedHashMap<>();
        jParams.put("customerId", sessionManager.getCustomerId());
        jParams.put("wltBalanceToConvert", amountToConvert);
        jParams.put("store", sessionManager.getStoreId());
        Call<JsonObject> mCall = ApiClients.getMobileClient().create(ApiService.class).daldaNoBalance(buildAuthHeader(), jParams);
        // The dialog is shown before enqueue and dismissed in the callbacks; Retrofit on Android
        // delivers these callbacks on the main thread, so they can touch the views.
        progressDialog.show();
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                boolean isFailedOperation = false;
                boolean isAuthRequired = false;
                JSONObject resJsonObject;
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // The body is read twice: into the typed model for transaction details,
                        // and by re-serializing into a JSONObject for the code, token, status and
                        // message fields.
                        DaldaNoCoinsResponse str = gson.fromJson(response.body(), DaldaNoCoinsResponse.class);
                        String token = gson.toJson(response.body());
                        resJsonObject = new JSONObject(token);
                        // A non-empty code steers the reply: "200" carries a fresh token to store
                        // and retry with, any other value resets the session. A missing or empty
                        // code falls through to normal result handling.
                        if (resJsonObject.has("code")) {
                            if (!TextUtils.isEmpty(resJsonObject.getString("code"))) {
                                if (resJsonObject.getString("code").equalsIgnoreCase("200")) {
                                    isAuthRequired = false;

                                    // getString throws when token is absent, which skips the retry
                                    // and lands in the outer catch.
                                    if (!TextUtils.isEmpty(resJsonObject.getString("token"))) {
                                        sessionManager.setAuthToken(resJsonObject.getString("token"));
                                    }
                                    // INFO: Retry conversion after token refresh
                                    submitConversion();
                                    // INFO: This response only carries a new token, the result comes from the retry
                                    isFailedOperation = true;


                                } else {
                                    isAuthRequired = true;
                                    // INFO: Session invalid - reset it
                                    new SessionResetter(requireActivity()).resetSessionAndRestart();
                                }
                            } else {
                                isAuthRequired = false;
                            }
                        } else {
                            isAuthRequired = false;
                        }
                        // Only a reply without a code reaches the screen update; the refresh and
                        // reset paths skip it.
                        if (!isAuthRequired && !isFailedOperation) {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.amountSection.setVisibility(View.VISIBLE);
                            binding.buttonLayout.setVisibility(View.VISIBLE);
                            binding.errorLayout.getRoot().setVisibility(View.GONE);
                            binding.bottomLayout.setVisibility(View.VISIBLE);
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            // INFO: Navigate to result screen on successful conversion
                            if (!TextUtils.isEmpty(resJsonObject.getString("status")) && resJsonObject.getString("status").equalsIgnoreCase("1")) {
                                // Status "1" sends the user to the result screen, where the
                                // transaction's own status decides the flag: "1" gives "yes",
                                // anything else passes an empty flag.
                                String successFlag = "";
                                if (str.getTransactionDetails().getTransactionStatus().equalsIgnoreCase("1")) {
                                    successFlag = "yes";
                                }
                                // Number parsing for analytics is wrapped separately so a
                                // malformed amount or points value is logged without blocking
                                // navigation to the result screen.
                                try {
                                    if (successFlag.equalsIgnoreCase("yes")) {
                                        analyticsTracker.trackDaldaNoToCoins("Success", "", Float.parseFloat(amountToConvert), Float.parseFloat(str.getTransactionDetails().getPointsConverted()), str.getTransactionDetails().getQuanodexTransactionId(), str.getTransactionDetails().getWallet_bal());
                                    } else {
                                        analyticsTracker.trackDaldaNoToCoins("Failed", "", Float.parseFloat(amountToConvert), Float.parseFloat(str.getTransactionDetails().getPointsConverted()), str.getTransactionDetails().getQuanodexTransactionId(), str.getTransactionDetails().getWallet_bal());
                                    }
                                } catch (NumberFormatException ex) {
                                    ErrorReporter.logException(ex);
                                }
                                ((WalletHostFragment) requireParentFragment()).replaceFragment(ConvertCoinsResultFragment.newInstance(str.getTransactionDetails(), successFlag), true, ConvertCoinsResultFragment.class.getName());
                            } else {
                                ((MainActivity) requireActivity()).showSnackbar(resJsonObject.getString("message"));
                                // Failed analytics report the server message, zero coins, no
                                // transaction id and the current balance text.
                                try {
                                    analyticsTracker.trackDaldaNoToCoins("Failed", resJsonObject.getString("message"), Float.parseFloat(amountToConvert), 0.00f, "", headerTitle);
                                } catch (Exception ex) {
                                    ErrorReporter.logException(ex);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or missing-field error in the body is logged; apart from the
                        // dialog, the screen stays as it was.
                        ErrorReporter.logException(e);
                    }
                    // The dialog is dismissed after the whole body is handled. On the
                    // token-refresh path the retry has already been enqueued, so the dialog stays
                    // showing until that request is handled.
                    if (!isFailedOperation && progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    // Non-2xx replies update views only while the fragment is still added, since
                    // getResources and the binding need an attached fragment.
                    if (isAdded()) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            analyticsTracker.trackSomethingWentWrong("Convert Points Screen");
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (isAdded()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    try {
                        analyticsTracker.trackSomethingWentWrong("Convert Points Screen");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    // An IOException means the exchange with the server did not complete, so it is
                    // shown as a lost connection; other throwables get the generic message.
                    if (t instanceof IOException) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }
    //endregion


    private void initServices() {
        // The network checker, analytics tracker, session and progress dialog created here are
        // used by every listener wired afterwards in onViewCreated.
        networkMonitor = new NetworkChecker(requireActivity());
        analyticsTracker = new AnalyticsTracker(requireActivity());
        sessionManager = new SessionPreferences(requireActivity());
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        binding.amountInput.requestFocus();
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        // binding.getRoot() is the same view passed to onViewCreated, so this listener replaces
        // the one set there; both pop the parent's back stack on back-key release, and the root
        // needs focus to receive key events.
        binding.getRoot().setOnKeyListener((v, keyCode, event) -> handleKeyBack(v, keyCode, event));
    }

    //region Life_cycle
    // INFO: Updates header title dynamically
    public void setHeaderTitle(String title) {
        // Can be called at any time: the field is updated even without a view, and with a view the
        // balance label changes and the input is cleared, which through the text watcher resets
        // validation against the new balance.
        headerTitle = title;
        if (binding != null) {
            binding.balanceValue.setText(title);
            binding.amountInput.setText("");
        }
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        // Without arguments both fields stay null, so the balance limit parses as 0 and rate
        // parsing fails in updateEquivalentCoins.
        if (getArguments() != null) { 
            headerTitle = getArguments().getString(ARG_PARAM1); 
            conversionRate = getArguments().getString(ARG_PARAM2); 
        }
    }

    // INFO: Inflates DaldaNoFragment UI layout
    @Override 
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated unattached and its binding kept for every other method; the
        // returned root is what the fragment manager places in the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_convert_wallet_balance_to_coins, container, false);
        return binding.getRoot();
    }

    // INFO: Configures toolbar and logs screen analytics on resume
    @Override
    public void onResume() {
        // Runs on every resume, so the header and bottom-navigation state are reapplied when
        // coming back from the top-up or result screens.
        try {
            configureToolbar();

            if (analyticsTracker != null) {
                analyticsTracker.logScreenViewAsync("Convert Points Screen", DaldaNoFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    // INFO: Binds events, initializes services and configures convert/top-up flows
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState); 
        view.setFocusableInTouchMode(true);
        view.requestFocus(); 
        view.setOnKeyListener((v, keyCode, event) -> handleBackKeyPress(v, keyCode, event)); 
        // initServices must run before the listeners below can fire, because they use the objects
        // it creates.
        initServices();
        applyViewTransitions(); 
        setupAmountOptions(); 
        binding.balanceValue.setText(headerTitle);
        binding.closeInsufficientBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.insufficientBalanceLayout.setVisibility(View.GONE);
            }
        });
        binding.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.amountInput.setSelection(binding.amountInput.getText().length());
                }
            }
        });
        binding.convertButton.setOnClickListener(this::onContinueClicked);
        binding.topUpButton.setOnClickListener(this::openRedemptionScreen);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Empty text resets to the starting state, including a fresh preset list;
                // non-empty text is priced first, then validated against the balance.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.insufficientBalanceLayout.setVisibility(View.GONE);
                    binding.topUpButton.setVisibility(View.GONE);
                    setConvertButtonEnabled(false);
                    binding.equivalentCoinsText.setText(R.string.equivalent_coins);
                    setupAmountOptions();
                    amountToConvert = "";
                } else {
                    updateEquivalentCoins(binding.amountInput.getText().toString());
                    validateAmount();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        // Retry restores the form and clears the input but does not resend the request, so the
        // user must press convert again.
        binding.errorLayout.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    analyticsTracker.trackSomethingWentWrongClicked("Convert Points Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.amountSection.setVisibility(View.VISIBLE);
                binding.buttonLayout.setVisibility(View.VISIBLE);
                binding.amountInput.setText("");
                setupAmountOptions();
                binding.errorLayout.getRoot().setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    //endregion
}
