/*
 * Shows the wallet home screen inside a WalletHostFragment parent. onCreateView builds the layout
 * once, wires the tap handlers and calls fetchWalletBalance, which sends the store and customer
 * ids with a bearer token and then shows either the balance or the error panel. The values from
 * the response are kept in availableCredit and coinToKd and passed to the top-up, pay-at-store and
 * DaldaNoFragment screens when their areas are tapped. initServices must run before anything that
 * reads session, analytics or viewAnimator. The parent must be a WalletHostFragment and the
 * activity a MainActivity, because both are cast without checks.
 */
package app.daldano;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.SessionResetter;

import app.base.BaseFragment;

import app.databinding.ContentBinding;

import app.session.SessionPreferences;

import app.session.CountryConfig;

import app.analytics4.AnalyticsTracker;

import app.network.ApiClients;

import app.network.ApiService;

import app.loyalty.LoyaltyBarcodeFragment;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

public class WalletHomeFragment extends BaseFragment {
    /**
     * Created once in onCreateView and kept for the life of this instance, so later onCreateView
     * calls reuse the same views. Only setupAnimations and refreshTitle check it for null; the
     * other methods assume it exists.
     */
    private ContentBinding binding;
    /**
     * Null until the first onCreateView finishes setup. A non-null value means inflation and
     * listener wiring are done, so a return to this screen only resets the toolbar and refreshes
     * the balance.
     */
    private View rootView;
    private AnalyticsTracker analytics;
    private SessionPreferences session;
    private CountryConfig appConfig;
    /**
     * Set in initServices from FontManager.getInstance and used only by setupAnimations to apply
     * text weights.
     */
    private FontManager viewAnimator;

    /**
     * The availableCredit text from the last usable response, or empty when the server sent none.
     * It is passed unchanged, commas included, to analytics and to the next screens.
     */
    private String availableCredit          = "";
    /**
     * Changes only when a response has a non-empty coinToKd, so an empty value in a later response
     * keeps the previous one. It is passed with availableCredit to DaldaNoFragment.
     */
    private String coinToKd                 = "";

    /**
     * Gives weight 400 to the two title views and 600 to the rest. It must run after initServices,
     * because viewAnimator is null until then.
     */
    private void setupAnimations() {
        if (binding != null) {
            viewAnimator.setTextViewWeight(binding.titleTextView, 400);
            viewAnimator.setTextViewWeight(binding.descriptionTextView, 600);
            viewAnimator.setTextViewWeight(binding.subtitleTextView, 600);
            viewAnimator.setTextViewWeight(binding.countTextView, 600);
            viewAnimator.setTextViewWeight(binding.actionTextView, 600);
            viewAnimator.setTextViewWeight(binding.labelTextView, 600);
            viewAnimator.setTextViewWeight(binding.priceTextView, 600);
            viewAnimator.setButtonWeight(binding.errorViewBinding.primaryButton, 600);
            viewAnimator.setButtonWeight(binding.errorViewBinding.secondaryButton, 600);
            viewAnimator.setTextViewWeight(binding.errorViewBinding.subtitleTextView, 600);
            viewAnimator.setTextViewWeight(binding.errorViewBinding.titleTextView, 400);
        }
    }

    /**
     * Hides the loading shimmer and the footer and shows the error panel with the given texts. The
     * primary button opens the barcode through onBarcodeClicked. It stays visible only when a
     * store is selected, quanodex details exist and their POS barcode account number is non-empty;
     * every other case hides it.
     */
    private void showError(String title, String desc) {
        if (session.isStoreSelected()) {
            if (session.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(session.getQuanodexDetails().getPosBarcodeAccountNo())) {
                    binding.errorViewBinding.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    binding.errorViewBinding.primaryButton.setVisibility(View.GONE);
                }
            } else {
                binding.errorViewBinding.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.errorViewBinding.primaryButton.setVisibility(View.GONE);
        }

        // The shimmer has to be stopped here because fetchWalletBalance(true) starts it, and error
        // paths reach only this method.
        binding.shimmerFrameLayout.setVisibility(View.GONE);
        binding.shimmerFrameLayout.stopShimmerAnimation();
        binding.errorViewBinding.getRoot().setVisibility(View.VISIBLE);
        binding.footerLinearLayout.setVisibility(View.GONE);
        binding.errorViewBinding.subtitleTextView.setText(title);
        binding.errorViewBinding.titleTextView.setText(desc);
    }

    /**
     * Copies the host's getLastMessage text into the balance line when that text is non-empty. An
     * empty message leaves the current text as it is.
     */
    private void refreshTitle() {
        String titleMsg = ((WalletHostFragment) requireParentFragment()).getLastMessage();
        if (!TextUtils.isEmpty(titleMsg)) {
            if (binding != null) {
                binding.subtitleTextView.setText(titleMsg);
            }
        }
    }

    /**
     * Reads the access token from the session on every call, so each request builds its header
     * fresh.
     */
    private String authHeader() {
        return "Bearer " + session.getAccessToken();
    }

    /**
     * Turns a display amount into a number by removing every comma. For example, "1,250.500"
     * becomes "1250.500" and then 1250.5, while null or empty input gives 0.0. Text that is still
     * not a number makes parseDouble throw NumberFormatException back to the caller.
     */
    private double parseAmt(String value) {
        double parsedAmount = 0.0;
        if (!TextUtils.isEmpty(value)) {
            String adjustedValue = value.contains(",") ? value.replaceAll(",", "") : value;
            parsedAmount          = Double.parseDouble(adjustedValue);
        }

        return parsedAmount;
    }

    /**
     * Sets the host header to the wallet title and shows the host's loader while hiding its
     * content. It then hides the activity's bottom navigation, back, search, filter and header
     * areas. Any exception, such as a failed cast or a detached fragment, is logged, and the steps
     * after it are skipped.
     */
    private void configureToolbar() {
        try {
            ((WalletHostFragment) requireParentFragment()).styleHeader(getResources().getString(R.string.my_wallet), true, 16, Boolean.FALSE);
            ((WalletHostFragment) requireParentFragment()).setContentVisible(false);
            ((WalletHostFragment) requireParentFragment()).setLoaderVisible(true);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
            ((MainActivity) requireActivity()).setBackLayoutVisible(false);
            ((MainActivity) requireActivity()).setHeaderTitle("", false);
            ((MainActivity) requireActivity()).setSearchIconsVisible(false);
            ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
            ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
            ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
            ((MainActivity) requireActivity()).setHeaderFrameVisible(false);
            ((MainActivity) requireActivity()).updateVerticalSection(false);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Requests the wallet details with storeId and customerId headers. With load true, the shimmer
     * is shown and the error panel and footer are hidden first. With load false, the current
     * content stays on screen while the request runs. After a token refresh the callback calls
     * this method again, always with load true.
     */
    private void fetchWalletBalance(boolean load) {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("storeId", session.getStoreId());
        headers.put("customerId", session.getCustomerId());

        ApiService apiService = ApiClients.getRestClient("https://www.shop.example/rest/V1/api/").create(ApiService.class);
        if (load) {
            binding.shimmerFrameLayout.startShimmerAnimation();
            binding.shimmerFrameLayout.setVisibility(View.VISIBLE);
            binding.errorViewBinding.getRoot().setVisibility(View.GONE);
            binding.footerLinearLayout.setVisibility(View.GONE);
        }

        apiService.getWalletDetails(authHeader(), headers).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                // Only a successful HTTP status has its body parsed. Any other status shows the
                // generic error, provided the fragment is still added.
                if (response.isSuccessful()) {
                    binding.shimmerFrameLayout.stopShimmerAnimation();
                    binding.shimmerFrameLayout.setVisibility(View.GONE);
                    binding.errorViewBinding.getRoot().setVisibility(View.GONE);

                    try {
                        // The Gson tree is written out as text and parsed again as org.json, so
                        // that fields can be read with has and getString.
                        String rawResponse = new com.google.gson.Gson().toJson(response.body());
                        JSONObject jsonResponse = new JSONObject(rawResponse);
                        // checkFrozen marks a token-refresh repeat and checkUnConf marks a session
                        // reset. Either one skips the balance handling below.
                        boolean checkFrozen     = false;
                        boolean checkUnConf     = false;
                        // A "code" field means the token was refreshed (200, request repeated) or the session must be reset
                        if (jsonResponse.has("code") && !TextUtils.isEmpty(jsonResponse.getString("code"))) {
                            if (jsonResponse.getString("code").equalsIgnoreCase("200")) {
                                checkFrozen = true;
                                // getString throws if "token" is absent. The outer catch then
                                // shows the error panel, so no automatic retry happens.
                                if (!TextUtils.isEmpty(jsonResponse.getString("token"))) {
                                    session.setAuthToken(jsonResponse.getString("token"));
                                }

                                // The repeated request uses load true, so the shimmer shows again
                                // while it is pending.
                                fetchWalletBalance(true);
                            } else {
                                checkUnConf = true;
                                // Any other non-empty code, such as "401", clears the session and
                                // restarts through SessionResetter. The balance handling is then
                                // skipped.
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            }
                        }

                        if (!checkFrozen && !checkUnConf) {
                            // getString throws JSONException when "status", "disabledWallet",
                            // "availableCredit" or "coinToKd" is missing. The outer catch logs
                            // it and shows the error panel.
                            if (!TextUtils.isEmpty(jsonResponse.getString("status")) && jsonResponse.getString("status").equalsIgnoreCase("true")) {
                                // When disabledWallet equals "1" (any case), this screen is
                                // replaced with WalletDisabledFragment. Any other value, such as
                                // "0", shows the balance.
                                if (!TextUtils.isEmpty(jsonResponse.getString("disabledWallet")) && jsonResponse.getString("disabledWallet").equalsIgnoreCase("1")) {
                                    try {
                                        // Analytics failures are caught and logged, so they never
                                        // stop the navigation that follows.
                                        analytics.trackWalletIcon(session.getCustomerId(), "Yes", "Disabled", "");
                                    } catch (Exception ex) {
                                        ErrorReporter.logException(ex);
                                    }

                                    ((WalletHostFragment) requireParentFragment()).replaceFragment(WalletDisabledFragment.newInstance(), Boolean.FALSE, WalletDisabledFragment.class.getName());
                                } else {
                                    try {
                                        analytics.trackWalletIcon(session.getCustomerId(), "Yes", "Enabled", jsonResponse.getString("availableCredit"));
                                        analytics.logWalletHomeLoaded(session.getCustomerId(), jsonResponse.getString("availableCredit"));
                                    } catch (JSONException e) {
                                        ErrorReporter.logException(e);
                                    }

                                    // A non-empty credit is shown in the balance line, sent to the
                                    // host through setMessage while the fragment is added, and
                                    // stored. An empty credit shows the badge instead and clears
                                    // availableCredit, which makes onRedeemClicked show the wallet
                                    // error snackbar.
                                    if (!TextUtils.isEmpty(jsonResponse.getString("availableCredit"))) {
                                        binding.subtitleTextView.setText(jsonResponse.getString("availableCredit"));
                                        // requireParentFragment throws once the fragment is
                                        // detached, which can happen while the request is in
                                        // flight.
                                        if (isAdded()) {
                                            ((WalletHostFragment) requireParentFragment()).setMessage(jsonResponse.getString("availableCredit"));
                                        }
                                        binding.badgeImageView.setVisibility(View.GONE);
                                        binding.rightLinearLayout.setVisibility(View.VISIBLE);
                                        availableCredit = jsonResponse.getString("availableCredit");
                                    } else {
                                        // The badge's tap handler swaps these two views back and
                                        // fetches again.
                                        binding.badgeImageView.setVisibility(View.VISIBLE);
                                        binding.rightLinearLayout.setVisibility(View.GONE);
                                        availableCredit = "";
                                    }
                                    if (!TextUtils.isEmpty(jsonResponse.getString("coinToKd"))) {
                                        coinToKd = jsonResponse.getString("coinToKd");
                                    }
                                    // The footer is shown only after a response with status "true"
                                    // and an enabled wallet.
                                    binding.footerLinearLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any status other than "true" shows the generic error and reports
                                // the failure to analytics.
                                showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                                try {
                                    analytics.trackSomethingWentWrong("Wallet Home Screen");
                                } catch (Exception ex) {
                                    ErrorReporter.logException(ex);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // This catch receives a JSONException from any missing field as well as
                        // other runtime errors. showError needs getResources, so it runs only
                        // while the fragment is added.
                        ErrorReporter.logException(e);
                        if (isAdded()) {
                            showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                } else {
                    if (isAdded()) {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Wallet Home Screen");
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable th) {
                // On a failed call, an IOException (for example no connection, or a socket
                // timeout) gets the no-internet text. Any other throwable gets the generic text.
                if (isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Wallet Home Screen");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }

                    if (th instanceof IOException) {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Creates the helpers the rest of the class reads and sets the currency-name label. It runs
     * first in onCreateView, because session and analytics are null before it.
     */
    private void initServices() {
        analytics = new AnalyticsTracker(requireActivity());
        session = new SessionPreferences(requireActivity());
        appConfig = new CountryConfig(requireActivity());
        binding.descriptionTextView.setText(appConfig.getCurrencyName());
        viewAnimator = FontManager.getInstance();
    }

    /**
     * Opens TopUpWalletFragment with the current availableCredit text, which may be empty.
     * Analytics errors are logged and do not block the navigation.
     */
    private void onTopUpClicked(View v) {
        try {
            analytics.trackWalletTopUpClicked(availableCredit);
            analytics.logWalletTopUpClicked(session.getCustomerId());
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

        ((WalletHostFragment) requireParentFragment()).replaceFragment(TopUpWalletFragment.newInstance(availableCredit), Boolean.TRUE, TopUpWalletFragment.class.getName());
    }

    /**
     * Opens PayAtStoreFragment only when the stored credit parses to more than zero. For example,
     * "12.500" gives 12.5 and proceeds, while "0.000" shows the wallet_err snackbar. A value that
     * parseDouble rejects is logged and nothing else happens.
     */
    private void onRedeemClicked(View v) {
        try {
            analytics.logWalletPayOrderClicked(session.getCustomerId());
            analytics.trackPayAtStoreClicked(availableCredit);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

        try {
            if (!TextUtils.isEmpty(availableCredit) && parseAmt(availableCredit) > 0) {
                ((WalletHostFragment) requireParentFragment()).replaceFragment(PayAtStoreFragment.newInstance(availableCredit), Boolean.TRUE, PayAtStoreFragment.class.getName());
            } else {
                ((MainActivity) requireActivity()).showSnackbar(getString(R.string.wallet_err));
            }
        } catch (NumberFormatException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs the tap to analytics, then opens TransactionHistoryFragment. This needs none of the
     * stored wallet values.
     */
    private void onHistoryClicked(View v) {
        analytics.logWalletTransHistoryClicked(session.getCustomerId());
        ((WalletHostFragment) requireParentFragment()).replaceFragment(TransactionHistoryFragment.newInstance(), Boolean.TRUE, TransactionHistoryFragment.class.getName());
    }

    /**
     * Opens LoyaltyBarcodeFragment through showFragment with the POS barcode account number and
     * the phone number. It does nothing when the details or the account number are missing, which
     * is the same rule showError uses to show this button.
     */
    private void onBarcodeClicked(View v) {
        try {
            if (session.getQuanodexDetails() != null) {
                UserQuanodexDetails quanodexDetails = session.getQuanodexDetails();
                if (!TextUtils.isEmpty(quanodexDetails.getPosBarcodeAccountNo())) {
                    showFragment(LoyaltyBarcodeFragment.newInstance(quanodexDetails.getPosBarcodeAccountNo(), quanodexDetails.getPhoneNumber()));
                }
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * The arguments are an empty Bundle. The screen reads everything it needs from the session and
     * the network.
     */
    public static WalletHomeFragment newInstance() {
        Bundle args           =   new Bundle();
        WalletHomeFragment fragment  =   new WalletHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is null only on the first call for this instance. Later calls skip setup and
        // reuse the kept binding.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.wallet_main_screen_layout, container, false);
            initServices();
            setupAnimations();
            configureToolbar();
            // Language "en" keeps the four arrow icons at 0 degrees, and any other value turns
            // them 180 degrees. A null language leaves the rotation set in the layout.
            if (session.getLanguage() != null) {
                if (session.getLanguage().equalsIgnoreCase("en")) {
                    binding.chevronImageView.setRotation(0);
                    binding.arrowImageView.setRotation(0);
                    binding.closeImageView.setRotation(0);
                    binding.iconImageView.setRotation(0);
                } else {
                    binding.chevronImageView.setRotation(180);
                    binding.arrowImageView.setRotation(180);
                    binding.closeImageView.setRotation(180);
                    binding.iconImageView.setRotation(180);
                }
            }

            // The first fetch shows the shimmer. The listeners below are attached after the
            // request is queued, and the callback runs later, when the response arrives.
            fetchWalletBalance(true);

            // The left area opens DaldaNoFragment with both the credit and the coinToKd value from
            // the last usable response.
            binding.leftLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        analytics.trackConvertToCoinsClicked(availableCredit);
                    } catch (Exception  ex) {
                        ErrorReporter.logException(ex);
                    }

                    ((WalletHostFragment) requireParentFragment()).replaceFragment(DaldaNoFragment.newInstance(availableCredit, coinToKd), Boolean.TRUE, DaldaNoFragment.class.getName());
                }
            });

            binding.headerLinearLayout.setOnClickListener(v -> onTopUpClicked(v));
            binding.cardView.setOnClickListener(v -> onRedeemClicked(v));
            binding.bottomLinearLayout.setOnClickListener(v -> onHistoryClicked(v));
            // The badge appears when the credit is empty. Tapping it restores the balance area and
            // fetches again.
            binding.badgeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.badgeImageView.setVisibility(View.GONE);
                    binding.rightLinearLayout.setVisibility(View.VISIBLE);

                    fetchWalletBalance(true);
                }
            });

            // The retry button on the error panel fetches again with the shimmer, then reports the
            // tap to analytics.
            binding.errorViewBinding.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchWalletBalance(true);
                    try {
                        analytics.trackSomethingWentWrongClicked("Wallet Home Screen");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }
            });

            binding.errorViewBinding.primaryButton.setOnClickListener(v -> onBarcodeClicked(v));
            // Storing the root marks setup as done for every later onCreateView call.
            rootView = binding.getRoot();
        } else {
            // When the view is already built, the toolbar is reset and the balance is refreshed
            // with load false, so no shimmer appears.
            configureToolbar();
            fetchWalletBalance(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // refreshTitle runs before configureToolbar. analytics is null only if initServices has
        // not run. Any error is logged, and super.onResume is still called.
        try {
            refreshTitle();
            configureToolbar();

            if (analytics != null) {
                analytics.logScreenViewAsync("Wallet Home Screen", WalletHomeFragment.class.getSimpleName());
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

        super.onResume();
    }
}
