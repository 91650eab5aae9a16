/*
 * Shows a gift card's balance, status and transaction history, using the GiftCardResModel and card
 * number that GiftCardBalanceFragment puts in its arguments. onCreateView binds the views and runs
 * setupViews, which reads the arguments, formats the balance with the country currency, and
 * creates the adapter only when the first page has entries. A scroll listener calls
 * loadMoreTransactions when the last item is visible, no request is pending and the stored cursor
 * is non-empty. Each reply replaces the cursor and appends its entries through the adapter, so
 * isLoading and cursor together keep the paging in order.
 */
package app.giftcard;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.gift_card_model.GiftCardResModel;
import com.dornerel.jo.data_model.gift_card_model.GiftCardTransactionDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.SessionResetter;

import app.base.BaseFragment;

import app.adapter.TransactionAdapter;

import app.databinding.GiftCardDetailsBinding;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import app.analytics4.AnalyticsTracker;

import app.network.ApiClients;
import app.network.ApiService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs MainActivity as its host: configureToolbar and every error snackbar cast requireActivity()
 * to it.
 */
public class GiftCardDetailFragment extends app.base.BaseFragment {

    private GiftCardDetailsBinding binding;
    /**
     * A copy of the first page used only to choose between the list and the empty view; later
     * pages go straight to the adapter.
     */
    List<GiftCardTransactionDetails> transactions;
    TransactionAdapter adapter;
    GiftCardResModel giftCard;
    /**
     * Card number from the arguments, sent again with every page request.
     */
    String cardNumber = "";

    private SessionPreferences sessionManager;
    private FontManager styler;

    private Call<JsonObject> call;
    private AnalyticsTracker analytics;

    private String currency;
    /**
     * Paging token from the last reply; while it is empty the scroll listener sends no further
     * requests.
     */
    private String cursor = "";
    /**
     * True while a page request is in flight, so repeated scroll events at the end of the list do
     * not start duplicate requests.
     */
    private boolean isLoading = false;

    /**
     * The stored token is read on each call, so a token saved during a refresh is used by the next
     * page request.
     */
    private String getAuthHeader() {
        return "Bearer " + sessionManager.getAccessToken();
    }

    /**
     * Same host chrome as the balance screen, minus the status-card and status-bar calls; it runs
     * again on each onResume.
     */
    private void configureToolbar() {

        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.gift_card_balance), true);

        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);

        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }

    public GiftCardDetailFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GiftCardDetailsBinding.inflate(inflater, container, false);
        // setupViews runs here rather than in onViewCreated, so it must come after inflate because
        // every step reads binding.
        setupViews();
        setupListeners();
        return binding.getRoot();
    }

    private void setupListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.transactionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    // lastVisibleItem counts the items up to and including the last visible one.
                    // Example: with 15 items and position 14 on screen it is 15, and 15 <= 15
                    // triggers a load. When nothing is laid out, findLastVisibleItemPosition
                    // returns -1, which gives 0.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;

                    // Trigger when reaching end
                    if (!isLoading && totalItemCount <= lastVisibleItem) {
                        if (!TextUtils.isEmpty(cursor)) {
                            loadMoreTransactions();
                        }
                    }
                }
            }
        });
    }

    private void setupViews() {

        // All setup shares one try, so any exception is logged and the remaining steps are
        // skipped, which can leave the screen partly filled.
        try {
            CountryConfig countryConfig  = new CountryConfig(requireActivity());
            currency = countryConfig.getCurrencyName();
            analytics = new AnalyticsTracker(requireActivity());
            sessionManager = new SessionPreferences(requireActivity());
            binding.progressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(requireActivity(), R.color.yellow_color), PorterDuff.Mode.SRC_IN));
            styler = FontManager.getInstance();

            applyFonts();

            transactions = new ArrayList<>();

            binding.transactionsList.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.transactionsList.setHasFixedSize(true);
            binding.transactionsList.setNestedScrollingEnabled(false);

            if (requireArguments() != null) {

                Bundle args = requireArguments();

                if (args.containsKey("GiftCardDetails")) {

                    // API 33 added the type-checked getSerializable overload; older releases use
                    // the untyped one plus a cast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        giftCard = args.getSerializable("GiftCardDetails", GiftCardResModel.class);
                    } else {
                        giftCard = (GiftCardResModel) args.getSerializable("GiftCardDetails");
                    }
                }

                // Bundle.getString returns null when the key is absent, so cardNumber can become
                // null here despite its empty default.
                cardNumber = args.getString("GiftCardNumber");

                if (giftCard != null) {

                    cursor = giftCard.getCursor();
                    transactions.addAll(giftCard.getTransactionData());
                    // Example: currency "ABC" and balance "10.5" render as "ABC 10.5".
                    binding.balanceText.setText(String.format("%s %s", currency,giftCard.getGiftCardDetail().getBalance()));
                    binding.statusText.setText(giftCard.getGiftCardDetail().getGiftCardStatus());

                    // An empty first page shows emptyView and hides the header and list. Only a
                    // non-empty page builds the adapter, and later appends depend on that adapter.
                    if (transactions != null) {

                        if (!transactions.isEmpty()) {

                            binding.transactionsHeader.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);

                            binding.transactionsList.setVisibility(View.VISIBLE);

                            showTransactions();
                        } else {

                            binding.transactionsHeader.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);

                            binding.transactionsList.setVisibility(View.GONE);
                        }
                    } else {

                        binding.transactionsHeader.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);

                        binding.transactionsList.setVisibility(View.GONE);
                    }

                    // The last argument reports whether the first page held any transactions.
                    analytics.trackViewedGiftCardDetails(giftCard.getGiftCardDetail().getBalance(), giftCard.getGiftCardDetail().getGiftCardStatus(), cardNumber, giftCard.getTransactionData().size() > 0 ? true : false);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void onBackClick(View view) {
        // Uses the activity's back handling, whereas the balance screen pops the fragment stack
        // directly.
        requireActivity().onBackPressed();
    }

    private void loadMoreTransactions() {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("store", sessionManager.getStoreId());
        params.put("customerId", sessionManager.getCustomerId());
        params.put("giftCardNum", cardNumber);
        params.put("pageSize", String.valueOf(15));
        // Same endpoint and page size as the first lookup, but it carries the stored cursor to get
        // the next page.
        params.put("cursor", cursor);

        // Set before the request so scroll callbacks that arrive meanwhile are ignored.
        isLoading = true;
        binding.progressBar.setVisibility(View.VISIBLE);

        call = ApiClients.getRestClient("https://www.store.example/rest/V1/api/").create(ApiService.class).getGiftCardDetails(getAuthHeader(), params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // A missing status or token key throws JSONException, caught below;
                        // isLoading is still cleared after the catch.
                        String status = jsonObject.getString("status");

                        // A non-empty code means the session needs attention: 200 refreshes the token,
                        // any other code resets the session.
                        boolean isTokenRefresh = jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code")) ? jsonObject.getString("code").equalsIgnoreCase("200") : false;
                        // Same code rule as the balance lookup, except that "200" stores the new
                        // token without retrying. The user sees a generic error, and because
                        // cursor and isLoading are unchanged, the next qualifying scroll sends the
                        // request again with the new token.
                        boolean isInvalidSession = jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code")) ? !jsonObject.getString("code").equalsIgnoreCase("200") : false;
                        if (!isTokenRefresh) {
                            if (isInvalidSession) {
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            }
                        } else {
                            if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                sessionManager.setAuthToken(jsonObject.getString("token"));
                            }

                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }

                        if (!isTokenRefresh && !isInvalidSession) {

                            // Status "0" shows the server message and "1" appends a page; any
                            // other status leaves both the list and the cursor unchanged.
                            if (status.equalsIgnoreCase("0")) {
                                ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                            } else if (status.equalsIgnoreCase("1")) {

                                // The new cursor is stored before the items are read, so an empty
                                // cursor here ends paging even when this page carries entries.
                                cursor = jsonObject.getString("cursor");
                                JSONArray transArray = jsonObject.getJSONArray("transactionData");

                                if (transArray.length() > 0) {

                                    List<GiftCardTransactionDetails> newTrans = new ArrayList<>();
                                    for (int i = 0; i < transArray.length(); i++) {
                                        // Each array element is turned back into text and mapped
                                        // to a transaction with Gson, one by one.
                                        GiftCardTransactionDetails trans = new Gson().fromJson(transArray.getJSONObject(i).toString(), GiftCardTransactionDetails.class);
                                        newTrans.add(trans);
                                    }

                                    if (newTrans.size() > 0) {

                                        // Appends are skipped while adapter is null, which is the
                                        // case when the first page was empty.
                                        if (adapter != null) {
                                            for (GiftCardTransactionDetails trans : newTrans) {
                                                adapter.addTransaction(trans);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // Reached after a success and after a caught parse error alike, so a failed
                    // page does not block later loads.
                    isLoading = false;
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    isLoading = false;
                    binding.progressBar.setVisibility(View.GONE);
                    if (isAdded()) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                // State is reset only while the fragment is attached, since binding and resources
                // need a live fragment. A cancelled call hides the spinner but shows no message.
                if (isAdded()) {
                    isLoading = false;
                    binding.progressBar.setVisibility(View.GONE);
                    if (!call.isCanceled()) {
                        if (t instanceof IOException) {
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                }
            }
        });
    }

    private void showTransactions() {
        // The adapter receives the model's own transaction list rather than the transactions copy;
        // later pages are added through addTransaction.
        adapter = new TransactionAdapter(requireActivity());
        binding.transactionsList.setAdapter(adapter);
        adapter.setItems(giftCard.getTransactionData());
        binding.balanceText.setText(String.format("%s %s", currency,giftCard.getGiftCardDetail().getBalance()));
    }

    private void applyFonts() {
        styler.setTextViewWeight(binding.titleText, 600);
        styler.setTextViewWeight(binding.transactionsHeader, 600);
        styler.setTextViewWeight(binding.balanceText, 600);
        styler.setTextViewWeight(binding.balanceLabel, 600);
        styler.setTextViewWeight(binding.backButton, 600);
        styler.setTextViewWeight(binding.statusLabel, 600);
        styler.setTextViewWeight(binding.statusText, 600);
        styler.setTextViewWeight(binding.noteText, 400);
    }

    @Override
    public void onResume() {
        configureToolbar();

        if (analytics != null)
            analytics.logScreenViewAsync("Gift Card Balance Detail Screen", GiftCardDetailFragment.class.getSimpleName());

        super.onResume();
    }
}
