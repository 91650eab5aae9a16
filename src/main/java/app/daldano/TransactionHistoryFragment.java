/*
 * Shows the user's wallet transactions as a paged list, fetched from the wallet history API 15
 * rows at a time. onCreateView runs setupRecyclerView first, because it creates the session and
 * analytics helpers that every request needs. It then calls fetchFirstPage, which loads page 0,
 * builds the adapter and computes pageCount. The scroll listener then calls loadPage for each
 * later page, and those rows are appended to the same adapter. The mutable fields currentPage,
 * pageCount, totalPages, totalRecords and loadingMore carry paging state between the scroll
 * listener and the two Retrofit callbacks, which all run on the main thread.
 */
package app.daldano;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.wallet_model.transaction_history_model.TransactionHistoryResponseModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.SessionResetter;

import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.databinding.ShimmerListBinding2;
import app.loyalty.LoyaltyBarcodeFragment;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;
import app.wallet.TransactionAdapter;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosted inside WalletHostFragment; several paths cast requireParentFragment() to that
 * type to open details, set the credit message or style the header.
 */
public class TransactionHistoryFragment extends BaseFragment {
    private ShimmerListBinding2 binding;

    private TransactionAdapter adapter;
    /**
     * Zero-based index of the last page requested; the scroll listener increments it before
     * loadPage, and failed loads roll it back with decrementCurrentPage.
     */
    private int currentPage = 0;
    /**
     * Number of pages reported by computePageCount; the scroll listener reads it to decide whether
     * another page exists.
     */
    private int pageCount = 0;
    private boolean refreshing = false;
    private boolean loadingMore = false; // Prevent multiple pagination loads
    /**
     * totalPages and totalRecords come from the first page's totalRecords and are echoed to the
     * server with every later page request.
     */
    private int totalPages = 0;
    private int totalRecords = 0;
    private SessionPreferences session;
    private AnalyticsTracker analytics;
    private FontManager animationHelper;

    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back anywhere.
     */
    public static TransactionHistoryFragment newInstance() {
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: setupRecyclerView assigns session and analytics, which
        // buildRequestBody, bearerToken and the callbacks dereference once fetchFirstPage runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_history, container, false);
        setupRecyclerView();
        setupAnimations();
        fetchFirstPage();
        binding.errorBinding.secondaryButton.setOnClickListener(this::onRetryClicked);
        binding.errorBinding.primaryButton.setOnClickListener(this::onBarcodeClicked);
        return binding.getRoot();
    }

    /**
     * Loads page 0 and replaces any existing adapter. It runs at view creation, after retry, and
     * again when the server hands back a renewed token.
     */
    private void fetchFirstPage() {
        // Paging is reset before every first-page load, so a retry or token-renewal rerun starts
        // again from page 0.
        resetPaging();

        ApiService apiService = ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class);
        // Totals are sent as empty strings because they are only known after this response; later
        // pages send the numbers parsed here.
        Call<JsonObject> call = apiService.getWalletTxnHistory(bearerToken(), buildRequestBody("0", "", ""));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call,
                                   Response<JsonObject> response) {
                if ((response.isSuccessful())) {
                    // The shimmer placeholder is stopped on any successful HTTP response; the
                    // error paths stop it through showErrorState.
                    binding.shimmerView.setVisibility(View.GONE);
                    binding.shimmerView.stopShimmerAnimation();
                    Gson gson = new Gson();
                    try {
                        String jsonResponse = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        String status = jsonObject.getString("status");
                        boolean auth = false;
                        boolean unauth = false;
                        // A response carrying a code either renews the token and retries, or resets the session
                        if (jsonObject.has("code")) {
                            if (!TextUtils.isEmpty(jsonObject.getString("code"))) {
                                // Code "200" stores the new token if one is present and reruns
                                // this request; any other non-empty code resets the session and
                                // restarts.
                                if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                    auth = true;
                                    if (!TextUtils.isEmpty(jsonObject.getString("token")))
                                        session.setAuthToken(jsonObject.getString("token"));
                                    fetchFirstPage();
                                } else {
                                    unauth = true;
                                    SessionResetter resetter = new SessionResetter(requireActivity());
                                    resetter.resetSessionAndRestart();
                                }
                            }
                        }
                        // When the code branch has already retried or reset the session, the flags
                        // skip rendering this response, so a superseded reply never touches the
                        // list.
                        if (!auth && !unauth) {
                            // Status is accepted when it equals "1" or "true", ignoring case; any
                            // other value falls through to the failure branch below.
                            if ((!TextUtils.isEmpty(status) && status.equalsIgnoreCase("1")) || status.equalsIgnoreCase("true")) {
                                TransactionHistoryResponseModel responseModel = gson.fromJson(
                                        response.body(), TransactionHistoryResponseModel.class);
                                if (responseModel.getTransactionDataModelList() != null && responseModel.getTransactionDataModelList().size() > 0) {
                                    try {
                                        // For example, totalRecords "31" gives
                                        // computePageCount(31) = 3 and totalRecords = 31. A
                                        // non-numeric value is logged, and both totals keep their
                                        // reset value of 0.
                                        totalPages = computePageCount(Integer.parseInt(responseModel.getTotalRecords()));
                                        totalRecords = Integer.parseInt(responseModel.getTotalRecords());
                                    } catch (Exception e) {
                                        ErrorReporter.logException(e);
                                    }
                                    // requireActivity throws if the fragment is detached, so the
                                    // adapter is only built while attached; tapping a row pushes a
                                    // TransactionDetailsFragment through the parent host.
                                    if (isAdded()) {
                                        adapter = new TransactionAdapter(requireActivity(),
                                                responseModel.getTransactionDataModelList(),
                                                item -> ((WalletHostFragment) requireParentFragment()).addFragment(new TransactionDetailsFragment(item), true, TransactionDetailsFragment.class.getName())
                                        );
                                    }
                                    binding.itemsRecyclerView.setAdapter(adapter);
                                    binding.itemsLayout.setVisibility(View.VISIBLE);
                                    binding.errorBinding.getRoot().setVisibility(View.GONE);
                                    binding.headerBinding.getRoot().setVisibility(View.GONE);
                                    binding.progressBar.setVisibility(View.GONE);
                                } else {
                                    // An empty transaction list shows the header binding instead
                                    // of the list and records a load failure for the current page.
                                    binding.itemsLayout.setVisibility(View.GONE);
                                    binding.errorBinding.getRoot().setVisibility(View.GONE);
                                    binding.headerBinding.getRoot().setVisibility(View.VISIBLE);
                                    analytics.logWalletTransHistoryLoadFailed(session.getCustomerId(), String.valueOf(currentPage), jsonObject.getString("message"));
                                }

                                // The available-credit string, when non-empty, is handed to the
                                // parent host for display, and a success event is tracked with it.
                                if (isAdded())
                                    if (responseModel.getAvailableCredit() != null && !TextUtils.isEmpty(responseModel.getAvailableCredit())) {
                                        ((WalletHostFragment) requireParentFragment()).setMessage(responseModel.getAvailableCredit());
                                        try {
                                            analytics.trackWalletTransactionHistory("Success", responseModel.getAvailableCredit(), "");

                                        } catch (Exception e) {
                                            ErrorReporter.logException(e);
                                        }
                                    }
                                binding.progressBar.setVisibility(View.GONE);
                            } else {
                                // A non-success status tracks the failure with the server message,
                                // shows the generic error screen, then shows that message in a
                                // snackbar.
                                try {
                                    analytics.trackWalletTransactionHistory("Failure", "", jsonObject.getString("message"));
                                    analytics.logWalletTransHistoryLoadFailed(session.getCustomerId(), String.valueOf(currentPage), jsonObject.getString("message"));
                                } catch (JSONException e) {
                                    ErrorReporter.logException(e);
                                }
                                showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                                ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure lands here, for example a body without a "status" key
                        // making getString throw. The generic error screen is shown only while
                        // attached.
                        if (isAdded()) {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                        ErrorReporter.logException(e);
                    }
                } else {
                    // A non-2xx HTTP response gets the same generic error screen.
                    if (isAdded())
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                // Callbacks may arrive after the fragment is detached, so resources and views are
                // only touched while it is attached.
                if (isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Wallet Transaction History Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // IOException covers transport failures such as no connectivity, so it gets
                    // the no-internet message; every other throwable gets the generic one.
                    if (t instanceof IOException) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Clears the counters that fetchFirstPage repopulates; pageCount is left alone and is
     * overwritten on the next successful count.
     */
    private void resetPaging() {
        totalRecords = 0;
        totalPages = 0;
        currentPage = 0;
        refreshing = false;
    }

    /**
     * Besides configuring the list, this creates the analytics and session helpers and starts the
     * shimmer placeholder shown until the first response arrives.
     */
    private void setupRecyclerView() {
        analytics = new AnalyticsTracker(requireActivity());
        session = new SessionPreferences(requireActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        binding.itemsRecyclerView.setLayoutManager(layoutManager);
        binding.itemsRecyclerView.setHasFixedSize(true);
        // Nested scrolling is disabled on the list, so scrolling goes through the RecyclerView
        // itself and the scroll listener below sees it.
        binding.itemsRecyclerView.setNestedScrollingEnabled(false);
        binding.shimmerView.setVisibility(View.VISIBLE);
        binding.shimmerView.startShimmerAnimation();
        binding.itemsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // loadingMore blocks new requests while a page is in flight, so repeated
                    // scroll events at the bottom cannot fire duplicate loads.
                    if (!loadingMore) {
                        // True once the last adapter item is visible, meaning the user has
                        // scrolled to the end of the loaded rows.
                        if (totalItemCount <= (lastVisibleItem + 1)) {
                            // Pages are zero-based, so the last index is pageCount - 1. With
                            // pageCount 3, pages 1 and 2 are loaded, and loading stops when
                            // currentPage reaches 2.
                            int totalPageCount = pageCount;
                            if (totalPageCount > 0)
                                totalPageCount = totalPageCount - 1;
                            if (currentPage < totalPageCount) {
                                currentPage++;
                                loadPage(currentPage);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Retry hides the error screen, restores the shimmer and restarts from page 0, matching the
     * first load.
     */
    private void onRetryClicked(View view) {
        try {
            analytics.trackSomethingWentWrongClicked("Wallet Transaction History Screen");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        binding.errorBinding.getRoot().setVisibility(View.GONE);
        binding.shimmerView.setVisibility(View.VISIBLE);
        binding.shimmerView.startShimmerAnimation();
        fetchFirstPage();
    }

    /**
     * Opens the loyalty barcode screen only when the stored account number is non-empty; lookup
     * failures are logged, not shown.
     */
    private void onBarcodeClicked(View view) {
        try {
            if (session.getQuanodexDetails() != null) {
                UserQuanodexDetails details = session.getQuanodexDetails();
                if (!TextUtils.isEmpty(details.getPosBarcodeAccountNo())) {
                    showFragment(LoyaltyBarcodeFragment.newInstance(details.getPosBarcodeAccountNo(), details.getPhoneNumber()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Fetches one later page and appends it to the existing adapter. The caller has already
     * advanced currentPage, so each failure path undoes that.
     */
    private void loadPage(int page) {
        loadingMore = true;

        ApiService apiService = ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class);
        // Sends the page index with the totals from the first page, e.g. currentPage "1",
        // totalPage "3", noOfRecords "31", plus pagerows "15".
        Call<JsonObject> call = apiService.getWalletTxnHistory(bearerToken(), buildRequestBody(String.valueOf(page), String.valueOf(totalPages), String.valueOf(totalRecords)));
        binding.progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call,
                                   Response<JsonObject> response) {
                if ((response.isSuccessful())) {
                    Gson gson = new Gson();
                    try {
                        String jsonResponse = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        String status = jsonObject.getString("status");
                        boolean auth = false;
                        boolean unauth = false;
                        // A response carrying a code either renews the token and retries, or resets the session
                        if (jsonObject.has("code")) {
                            if (!TextUtils.isEmpty(jsonObject.getString("code"))) {
                                if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                    auth = true;
                                    if (!TextUtils.isEmpty(jsonObject.getString("token")))
                                        session.setAuthToken(jsonObject.getString("token"));
                                    // After storing the renewed token, the same page number is
                                    // requested again; currentPage has already been advanced, so
                                    // no further increment is needed.
                                    loadPage(page);
                                } else {
                                    unauth = true;
                                    SessionResetter resetter = new SessionResetter(requireActivity());
                                    resetter.resetSessionAndRestart();
                                }
                            }
                        }
                        if (!auth && !unauth) {
                            if ((!TextUtils.isEmpty(status) && status.equalsIgnoreCase("1")) || status.equalsIgnoreCase("true")) {
                                TransactionHistoryResponseModel responseModel = gson.fromJson(
                                        response.body(), TransactionHistoryResponseModel.class);
                                if (responseModel.getTransactionDataModelList() != null && responseModel.getTransactionDataModelList().size() > 0) {
                                    // Rows are appended only when the first-page adapter exists;
                                    // otherwise this page's rows are dropped.
                                    if (adapter != null)
                                        adapter.addTransactions(responseModel.getTransactionDataModelList());
                                } else {
                                    analytics.logWalletTransHistoryLoadFailed(session.getCustomerId(), String.valueOf(page), jsonObject.getString("message"));
                                }
                                if (responseModel.getAvailableCredit() != null && !TextUtils.isEmpty(responseModel.getAvailableCredit()))
                                    ((WalletHostFragment) requireParentFragment()).setMessage(responseModel.getAvailableCredit());
                            } else {
                                // A non-success status rolls back the page increment, so the next
                                // scroll to the bottom asks for the same page again.
                                decrementCurrentPage();
                                ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                                analytics.logWalletTransHistoryLoadFailed(session.getCustomerId(), String.valueOf(page), jsonObject.getString("message"));
                            }
                            // The guard is released on both the success and the non-success status
                            // paths, so scrolling can trigger the next request.
                            loadingMore = false;
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // The progress bar is hidden after any successful HTTP response, even when the
                    // body fails to parse.
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    // An HTTP error rolls back the page and releases the guard, but only while
                    // attached, since the snackbar needs the activity.
                    if (isAdded()) {
                        binding.progressBar.setVisibility(View.GONE);
                        loadingMore = false;
                        decrementCurrentPage();
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Wallet Transaction History Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                if (isAdded()) {
                    binding.progressBar.setVisibility(View.GONE);
                    try {
                        analytics.trackSomethingWentWrong("Wallet Transaction History Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    loadingMore = false;
                    // A transport failure likewise undoes the increment, so the same page is
                    // requested on the next scroll.
                    decrementCurrentPage();
                    if (t instanceof IOException) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Applies font weights 600 and 400 to the header title and subtitle; any failure is logged and
     * the view still loads.
     */
    private void setupAnimations() {
        try {
            if (binding != null) {
                animationHelper = FontManager.getInstance();
                animationHelper.setTextViewWeight(binding.headerBinding.titleView, 600);
                animationHelper.setTextViewWeight(binding.headerBinding.subtitleView, 400);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Replaces the list with the error screen. The barcode button appears only when a store is
     * selected and a non-empty POS barcode account number is stored.
     */
    private void showErrorState(String errorTtl, String errorMsg) {

        if (session.isStoreSelected()) {
            if (session.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(session.getQuanodexDetails().getPosBarcodeAccountNo())) {
                    binding.errorBinding.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    binding.errorBinding.primaryButton.setVisibility(View.GONE);
                }
            } else {
                binding.errorBinding.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.errorBinding.primaryButton.setVisibility(View.GONE);
        }
        binding.shimmerView.setVisibility(View.GONE);
        binding.shimmerView.stopShimmerAnimation();
        binding.errorBinding.getRoot().setVisibility(View.VISIBLE);
        binding.itemsLayout.setVisibility(View.GONE);
        // The first argument fills subtitleTextView and the second fills titleTextView.
        binding.errorBinding.subtitleTextView.setText(errorTtl);
        binding.errorBinding.titleTextView.setText(errorMsg);
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Computes the number of pages by rounding up and stores it in pageCount. For example, 31
     * records give 31 / 15 + 1 = 3, 30 give exactly 2, and 0 gives 0, so no further pages load.
     */
    private int computePageCount(int totalrecords) {
        // 15 records per page, matching "pagerows"
        if (totalrecords % 15 == 0) {
            pageCount = (totalrecords) / (15);
        } else {
            pageCount = (totalrecords) / (15) + 1;
        }

        return pageCount;

    }

    /**
     * The header setup and screen-view logging run before super.onResume; analytics is checked for
     * null because it is only created in onCreateView.
     */
    @Override
    public void onResume() {
        try {
            updateToolbar();
            if (analytics != null)
                analytics.logScreenViewAsync("Wallet Transaction History Screen", TransactionHistoryFragment.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    /**
     * Undoes the increment made by the scroll listener before a failed loadPage, so the same page
     * can be requested again.
     */
    private void decrementCurrentPage() {
        currentPage--;
    }

    /**
     * Builds the request JSON; all paging values are sent as strings. customerId is added only
     * when non-empty, and any exception is logged and the body built so far is returned.
     */
    private JsonObject buildRequestBody(String currentPage, String pageCount, String noOfRecords) {
        JsonObject jo = new JsonObject();
        try {
            if (session != null)
                if (!TextUtils.isEmpty(session.getCustomerId()))
                    jo.addProperty("customerId", session.getCustomerId());
            jo.addProperty("storeId", session.getStoreId());
            jo.addProperty("currentPage", currentPage);
            jo.addProperty("totalPage", pageCount);
            jo.addProperty("noOfRecords", noOfRecords);
            // Fixed at 15 rows per page, which must match the divisor in computePageCount or the
            // page count and the rows returned will disagree.
            jo.addProperty("pagerows", String.valueOf(15));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return jo;
    }

    /**
     * Formats the Authorization header value from the session's stored access token.
     */
    private String bearerToken() {
        return "Bearer " + session.getAccessToken();
    }

    /**
     * Sets the parent host's header to the transaction-history title, hides the host's own content
     * and hides the bottom navigation. Failures, including a parent of another type, are logged.
     */
    private void updateToolbar() {
        try {
            ((WalletHostFragment) requireParentFragment()).styleHeader(getResources().getString(R.string.transaction_history_header), true, 16, true);
            ((WalletHostFragment) requireParentFragment()).setContentVisible(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

}
