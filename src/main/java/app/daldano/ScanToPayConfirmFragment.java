/*
 * Confirms a scan-to-pay payment before it is sent. newInstance stores the transaction, order,
 * amount, merchant id and merchant name in the arguments, onCreate copies them into fields, and
 * onCreateView shows the amount and merchant name and wires the two buttons. When the device is
 * connected, the pay button calls submitPayment. The server reply can lead to a resubmission with
 * a fresh token, a session reset, a snackbar, or a ScanToPayResultFragment placed in the parent
 * WalletHostFragment's child stack. HTTP and network failures hide the content and show the error
 * panel instead.
 */
package app.daldano;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.scan_to_pay_transaction_model.ScanToPayTransactionResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.SessionResetter;

import app.databinding.PaymentConfirmBinding;

import app.session.SessionPreferences;

import app.analytics4.AnalyticsTracker;

import app.progress.ProgressDialogFactory;

import app.network.ApiClients;
import app.network.ApiService;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanToPayConfirmFragment extends Fragment {
    private AnalyticsTracker analytics;
    private SessionPreferences userSession;
    /**
     * Filled from the arguments in onCreate. Each stays null when no arguments were set, and then
     * submitPayment sends null values.
     */
    private String transactionId, incrementId, amount, merchantId, merchantName;
    private Typeface textBoldFont, textSemiboldFont, textRegularFont, displayBoldFont, displayMediumFont, displayRegularFont;
    private PaymentConfirmBinding binding;
    private Dialog progressDialog;
    private NetworkChecker networkChecker;

    /**
     * Reads the access token on every call, so a request built after the session changes uses the
     * current value.
     */
    private String authorizationHeader() {
        return "Bearer " + userSession.getAccessToken();
    }

    /**
     * The cast throws if the host activity is not MainActivity. The catch logs it, so the screen
     * still shows with the navigation untouched.
     */
    private void hideMainNavigation() {
        try {
            MainActivity mainActivity = (MainActivity) requireActivity();
            mainActivity.setBottomNavigationVisible(false);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Builds the payment body as an ordered map of string keys. A missing store id falls back to
     * "1" and a missing customer id to an empty string, so neither key is ever left out.
     */
    private void submitPayment(String txId, String orderId, String merchantId, String amt) {
        LinkedHashMap<String, String> requestData = new LinkedHashMap<>();
        if (userSession.getStoreId() != null && !TextUtils.isEmpty(userSession.getStoreId())) {
            requestData.put("store", userSession.getStoreId());
        } else {
            requestData.put("store", "1");
        }
        if (userSession.getCustomerId() != null && !TextUtils.isEmpty(userSession.getCustomerId())) {
            requestData.put("customerId", userSession.getCustomerId());
        } else {
            requestData.put("customerId", "");
        }
        requestData.put("transactionId", txId);
        requestData.put("incrementId", orderId);
        requestData.put("merchentID", merchantId);
        requestData.put("transAmt", amt);
        // A client and service are created for each call. No instance is cached in a field.
        ApiService apiService = ApiClients.getRestClient("https://www.store.example/rest/V1/api/").create(ApiService.class);
        Call<JsonObject> call = apiService.payScanTransaction(authorizationHeader(), requestData);
        // The dialog is shown before the call is queued. Every callback branch that ends the flow
        // dismisses it, and the retry branch dismisses it before submitPayment shows it again.
        progressDialog.show();
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        progressDialog.dismiss();
                        // Convert the response body to a String
                        Gson gson = new Gson();
                        // The same body is read twice: once as the typed response model for the
                        // status fields, and once as text parsed by org.json so the optional
                        // "code" and "token" keys can be checked.
                        ScanToPayTransactionResponse paymentResponse = gson.fromJson(response.body(), ScanToPayTransactionResponse.class);
                        String responseData = gson.toJson(response.body());

                        // These flags stop the status handling below from running once a
                        // resubmission or a session reset has started.
                        boolean isCallAgainRequired = false;
                        boolean isResetRequired = false;
                        JSONObject jsonObject = new JSONObject(responseData);
                        // A "code" of "200" in the body is a retry signal: any non-empty token is
                        // saved and the same payment is sent again. Any other non-empty code, for
                        // example "401", resets the session. A missing or empty code falls through
                        // to the status checks.
                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code")) && jsonObject.getString("code").equalsIgnoreCase("200")) {
                            isCallAgainRequired = true;
                            if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                userSession.setAuthToken(jsonObject.getString("token"));
                            }
                            submitPayment(txId, orderId, merchantId, amount);
                        } else if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            isResetRequired = true;
                            new SessionResetter(requireActivity()).resetSessionAndRestart();
                        }

                        if (!isCallAgainRequired && !isResetRequired) {
                            // A status of "1" means the request was processed, and the transaction
                            // status then picks the result screen. Any other status keeps the user
                            // on this screen with a snackbar.
                            if (!paymentResponse.getStatus().equals("") && paymentResponse.getStatus().equals("1")) {
                                if (paymentResponse.getTransactionDetails().getTransactionStatus().equalsIgnoreCase(("1"))) {
                                    // Float.parseFloat("25.50") gives 25.5. A non-numeric amount
                                    // throws NumberFormatException, which only skips the analytics
                                    // calls, so the result screen is still shown.
                                    try {
                                        analytics.logPayOrderTransSuccess(userSession.getCustomerId(), merchantId, txId, amount, paymentResponse.getTransactionDetails().getAvlWalletBal());
                                        analytics.trackPayAtStore("Success", "", merchantId, Float.parseFloat(amt), txId, paymentResponse.getTransactionDetails().getAvlWalletBal());
                                    } catch (NumberFormatException e) {
                                        ErrorReporter.logException(e);
                                    }
                                    ((WalletHostFragment) requireParentFragment())
                                            .replaceFragment(ScanToPayResultFragment.newInstance(paymentResponse.getTransactionDetails(), "yes"),
                                                    true, ScanToPayResultFragment.class.getName());
                                } else {
                                    try {
                                        analytics.logPayOrderTransFailed(userSession.getCustomerId(), merchantId, txId, amount, paymentResponse.getTransactionDetails().getAvlWalletBal());
                                        analytics.trackPayAtStore("Failure", paymentResponse.getMessage(), merchantId, Float.parseFloat(amt), txId, paymentResponse.getTransactionDetails().getAvlWalletBal());
                                    } catch (NumberFormatException e) {
                                        ErrorReporter.logException(e);
                                    }
                                    ((WalletHostFragment) requireParentFragment())
                                            .replaceFragment(ScanToPayResultFragment.newInstance(paymentResponse.getTransactionDetails(), ""),
                                                    true, ScanToPayResultFragment.class.getName());
                                }

                            } else {
                                // No result screen is shown here. The server message goes to a
                                // snackbar and an empty balance is logged.
                                MainActivity mainActivity = (MainActivity) requireActivity();
                                mainActivity.showSnackbar(paymentResponse.getMessage());
                                try {
                                    analytics.trackPayAtStore("Failure", paymentResponse.getMessage(), merchantId, Float.parseFloat(amt), txId, "");
                                    analytics.logPayOrderTransFailed(userSession.getCustomerId(), merchantId, txId, amount, "");
                                } catch (NumberFormatException e) {
                                    ErrorReporter.logException(e);
                                }
                            }
                        }

                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        progressDialog.dismiss();
                    }
                } else {
                    // isAdded guards against a reply that arrives after the fragment has left its
                    // activity, where getResources would throw.
                    if (isAdded()) {
                        progressDialog.dismiss();
                        showErrorMessage(getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Merchant Details Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                if (isAdded()) {
                    progressDialog.dismiss();
                    try {
                        analytics.trackSomethingWentWrong("Merchant Details Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // An IOException from Retrofit signals a transport failure, so the
                    // no-connection text is shown. Any other throwable gets the generic message.
                    if (t instanceof IOException) {
                        showErrorMessage(getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        showErrorMessage(getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Must run before any button click, since submitPayment and the click handler use the session,
     * dialog, analytics and network checker created here. It runs again each time the view is
     * created.
     */
    private void initServices() {
        networkChecker = new NetworkChecker(requireActivity());
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        userSession = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        textBoldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        textSemiboldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        textRegularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        displayBoldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
        displayMediumFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_DIsplay_Medium.ttf");
        displayRegularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Regular.ttf");
    }

    /**
     * Pops only the top entry of the parent's child stack, returning to the screen that pushed
     * this one.
     */
    private void goBack(View view) {
        requireParentFragment().getChildFragmentManager().popBackStack();
    }

    /**
     * Fragments are rebuilt through this no-argument constructor, so all inputs travel in the
     * arguments bundle instead.
     */
    public ScanToPayConfirmFragment() {
        // Required empty public constructor
    }

    /**
     * The merchant name comes before the merchant id in the parameters. The keys "amt" and "name"
     * must match the ones read in onCreate.
     */
    public static ScanToPayConfirmFragment newInstance(String tId, String orderId, String amount, String merchantName, String merchantId) {
        ScanToPayConfirmFragment fragment = new ScanToPayConfirmFragment();
        Bundle args = new Bundle();
        args.putString("transactionId", tId);
        args.putString("incrementId", orderId);
        args.putString("amt", amount);
        args.putString("merchantId", merchantId);
        args.putString("name", merchantName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            transactionId = getArguments().getString("transactionId");
            incrementId = getArguments().getString("incrementId");
            amount = getArguments().getString("amt");
            merchantId = getArguments().getString("merchantId");
            merchantName = getArguments().getString("name");
        }
    }

    /**
     * Empty values leave the layout's own text in place.
     */
    private void populateHeader() {
        if (!TextUtils.isEmpty(amount)) {
            binding.amountText.setText(amount);
        }
        if (!TextUtils.isEmpty(merchantName)) {
            binding.merchantNameText.setText(merchantName);
        }
    }

    private void applyFonts() {
        binding.titleText.setTypeface(textSemiboldFont);
        binding.amountLabel.setTypeface(textRegularFont);
        binding.amountText.setTypeface(textRegularFont);
        binding.merchantNameLabel.setTypeface(textRegularFont);
        binding.merchantNameText.setTypeface(textRegularFont);
        binding.cancelButton.setTypeface(textSemiboldFont);
        binding.payButton.setTypeface(textSemiboldFont);
    }

    /**
     * Hides the form and shows the error panel with the given texts. Nothing in this class
     * switches back to the form.
     */
    private void showErrorMessage(String header, String message) {
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
        binding.errorLayout.titleTextView.setText(header);
        binding.errorLayout.subtitleTextView.setText(message);
        binding.errorLayout.titleTextView.setTypeface(textSemiboldFont);
        binding.errorLayout.subtitleTextView.setTypeface(textSemiboldFont);
        binding.errorLayout.primaryButton.setTypeface(textSemiboldFont);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fonts must be loaded by initServices before applyFonts uses them, and the binding must
        // exist before both.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_to_pay_payment_confirmation, container, false);
        initServices();
        applyFonts();
        binding.cancelButton.setOnClickListener(this::goBack);
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs before analytics and the request, so an offline tap logs no
                // initiation and shows the error panel.
                if (networkChecker.isConnected()) {
                    analytics.logPayOrderTransInitiated(userSession.getCustomerId(), merchantId, transactionId, amount);
                    submitPayment(transactionId, incrementId, merchantId, amount);
                } else {
                    showErrorMessage(getResources().getString(R.string.oops_we_lost_you),
                            getResources().getString(R.string.no_internet_connection_found));
                }
            }
        });
        populateHeader();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the bottom navigation is hidden again after returning from
        // another screen. The analytics null check covers a resume before initServices.
        try {
            hideMainNavigation();
            if (analytics != null) {
                analytics.logScreenViewAsync("Merchant Details Screen", ScanToPayConfirmFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }
}
