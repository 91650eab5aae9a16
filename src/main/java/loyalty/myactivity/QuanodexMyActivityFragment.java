/*
 * Shows the signed-in customer's loyalty transactions as a cursor-paged list, and opens a
 * transaction's receipt when a row is tapped. onViewCreated builds the helpers, the adapter and a
 * scroll listener, then loadFirstPage asks for the first page with an empty cursor. Each status
 * "1" response stores the next cursor, and the scroll listener calls loadNextPage while that
 * cursor is non-empty and isLoading is clear. A response with a non-empty code either restarts the
 * session or, for "200", stores a new token and issues the request again. Errors and empty results
 * go to the error view through showMessage, whose primary button opens the barcode screen.
 */
package loyalty.myactivity;

import app.adapters.ActivityAdapter;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.quanodex_my_activity.QuanodexMyActivityModel;
import com.dornerel.jo.data_model.loyalty_model.quanodex_my_activity.QuanodexReceiptModel;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.SessionResetter;

import app.databinding.ShimmerLoadingBinding;
import app.session.SessionPreferences;
import app.analytics4.AnalyticsTracker;
import app.network.ApiClients;
import app.network.ApiService;
import app.loyalty.LoyaltyBarcodeFragment;
import faq.screen.FaqFragment;
import app.progress.ProgressDialogFactory;
import toolbar.ToolbarHost;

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
 * View state lives in the binding created in onCreateView, so the network callbacks reach views
 * only through it; most of them check isAdded first so that requireActivity and getResources are
 * not called while the fragment is detached.
 */
public class QuanodexMyActivityFragment extends Fragment {

    /**
     * Inflated in onCreateView; holds the shimmer placeholder, error view, content layout,
     * recycler view and the footer progress bar used for later pages.
     */
    private ShimmerLoadingBinding binding;
    /**
     * Built in initHelpers and shown only while a receipt request runs; onDestroy dismisses it if
     * it is still showing.
     */
    private Dialog progressDialog;

    /**
     * Created in onViewCreated. The first page replaces its contents through setActivities, and
     * each later page appends rows one by one through addActivity.
     */
    private ActivityAdapter adapter;
    private SessionPreferences session;
    private AnalyticsTracker analytics;

    /**
     * Each field keeps only the most recent call of its kind, because every new request overwrites
     * it, so onDestroy cancels only the latest list call and the latest receipt call.
     */
    private Call<JsonObject> activityCall, receiptCall;

    /**
     * Incremented by the scroll listener before each next-page load and set back to 0 by
     * resetPaging.
     */
    private int pageCount = 0;
    private int itemOffset = 0;
    /**
     * Sent as the string "15" in the pageSize field of every list request.
     */
    private final int pageSize = 15;
    private int counter = 0;
    private boolean reachedEnd = false;
    /**
     * Set before each list request and cleared when a response is handled; while it is true the
     * scroll listener starts no further page load.
     */
    private boolean isLoading = false;
    /**
     * Sent as the cursor of every list request. An empty value asks for the first page and also
     * stops the scroll listener, so paging ends once a response returns an empty cursor.
     */
    private String nextCursor = "";

    /**
     * The Bundle is empty, and nothing in this fragment reads arguments.
     */
    public static QuanodexMyActivityFragment newInstance() {

        QuanodexMyActivityFragment fragment = new QuanodexMyActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quanodex_my_activity, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {

        // Calls still in flight are cancelled, so their callbacks end on the cancelled path after
        // the fragment is destroyed.
        if (activityCall != null) {
            activityCall.cancel();
        }

        if (receiptCall != null) {
            receiptCall.cancel();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The casts need the host activity to implement ToolbarHost. Any exception, including a
        // failed cast, is logged, and super.onResume still runs afterwards.
        try {
            ((ToolbarHost) requireActivity()).setStatusBarLight(false);
            ((ToolbarHost) requireActivity()).setTitle(getResources().getString(R.string.coins_activity));
            ((ToolbarHost) requireActivity()).setHeaderVisible(true);

            // analytics is assigned in initHelpers, so the null check skips the screen-view log if
            // it has not been set yet.
            if (analytics != null) analytics.logScreenViewAsync("My Activity", QuanodexMyActivityFragment.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    /**
     * Rebuilt for every request from the session's current access token; for example, a token
     * "abc" gives "Bearer abc".
     */
    private String authHeader() {
        return "Bearer " + session.getAccessToken();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before loadFirstPage and the click handlers, which read session, analytics and
        // progressDialog.
        initHelpers();
        configureViewSizes();

        // A row tap hands that row's eReceipt link to fetchReceipt.
        adapter = new ActivityAdapter(requireActivity(), new ActivityAdapter.ActivityClickListener() {
            @Override
            public void onActivityClick(QuanodexMyActivityModel quanodex) {
                fetchReceipt(quanodex.geteReceiptLink());
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager llm = new LinearLayoutManager(requireActivity());
        binding.recyclerView.setLayoutManager(llm);

        // nextCursor is still empty here, so this first request asks for the first page. The
        // scroll listener is attached only after this call.
        loadFirstPage();

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (mLayoutManager != null) {
                    // This is the adapter's total item count, not only the visible rows. With 15
                    // rows and the last visible position at 14, 15 <= 14 + 1 holds, so the next
                    // page is requested.
                    int visibleItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findLastVisibleItemPosition();

                    if (!isLoading) {
                        // Both the isLoading guard and a non-empty cursor are needed, because a
                        // scroll event fires many times while the bottom row is on screen.
                        if ((visibleItemCount <= (pastVisibleItems + 1)) && !TextUtils.isEmpty(nextCursor)) {
                            pageCount++;
                            loadNextPage();
                        }
                    }
                }
            }
        });

        // A tap anywhere on the error view clears the paging state and reloads from the first
        // page. The analytics call is wrapped so that a tracking failure cannot stop the reload.
        binding.errorView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPaging();
                loadFirstPage();

                try {
                    analytics.trackSomethingWentWrongClicked("My Activity");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        });

        // The error view's primary button opens the barcode screen. showMessage shows this button
        // only when a barcode number exists.
        binding.errorView.primaryButton.setOnClickListener(this::showBarcode);
    }

    /**
     * Creates the session, analytics and progress-dialog helpers, and tints the footer spinner
     * with the theme's primary colour.
     */
    private void initHelpers(){
        analytics = new AnalyticsTracker(requireActivity());
        session = new SessionPreferences(requireActivity());
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());

        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so typedValue.data holds the final colour when the attribute
        // resolves to a colour value.
        requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int primaryColor = typedValue.data;

        // SRC_IN keeps the spinner's shape and replaces its colour with the primary colour.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(
                new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
        );
    }

    /**
     * Fetches the receipt of the transaction if available.
     * @param eReceiptLink eReceipt link.
     */
    private void fetchReceipt(String eReceiptLink) {
        // The dialog blocks the screen while the receipt loads; each response path and each
        // failure that is not cancelled dismisses it.
        progressDialog.show();

        // A LinkedHashMap sends the fields in the order they are put.
        LinkedHashMap<String, String> input = new LinkedHashMap<>();
        input.put("eReceiptLink", eReceiptLink);
        input.put("customerId", session.getCustomerId());
        input.put("store", session.getStoreId());

        // Overwrites any earlier receipt call, so only this one is cancelled in onDestroy.
        receiptCall = ApiClients.getQuanodexClient().create(ApiService.class).getReceipt(authHeader(), input);
        receiptCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is turned back into text and parsed with org.json. If the
                        // body is null, Gson writes "null", JSONObject throws, and the catch below
                        // logs it.
                        Gson gson = new Gson();
                        String res = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(res);
                        boolean isResetSession = false, isError = false;

                        // A non-empty code other than "200" (case-insensitive) resets the session.
                        // A "200" code stores the returned token and calls fetchReceipt again with
                        // the same link. getString throws when "token" is absent, which sends that
                        // case to the catch with no retry.
                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            if (!jsonObject.getString("code").equalsIgnoreCase("200")) {
                                isResetSession = true;
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    session.setAuthToken(jsonObject.getString("token"));
                                }

                                isError = true;

                                fetchReceipt(eReceiptLink);
                            }
                        }

                        // Status handling runs only when the response carried no code.
                        if (!isResetSession && !isError) {
                            // getString throws if "status" is missing; the catch logs it, and the
                            // dialog is still dismissed below.
                            final String status = jsonObject.getString("status");
                            String message = "";
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }

                            if (TextUtils.equals("1", status)) {
                                ArrayList<String> listReceipt = new ArrayList<>();
                                List<QuanodexReceiptModel> list = new ArrayList<>();

                                if (jsonObject.has("transData")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("transData");
                                    QuanodexReceiptModel model;

                                    // Every transData entry is parsed, but only the first entry's
                                    // eReceipt link is opened.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        model = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), QuanodexReceiptModel.class);
                                        list.add(model);
                                        listReceipt.add(model.geteReceiptLink());
                                    }

                                    // The first link opens in FaqFragment, titled with the
                                    // view_receipt string.
                                    if (!listReceipt.isEmpty()) {
                                        ((LoyaltyMainActivity) requireActivity()).showFragment(
                                                FaqFragment.newInstance(listReceipt.get(0), true, getResources().getString(R.string.view_receipt)));
                                    }
                                }
                            } else {
                                ((LoyaltyMainActivity) requireActivity()).showSnackbar(message);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // This dismissal sits after the try, so it runs even when parsing throws.
                    if(progressDialog!=null)
                        progressDialog.dismiss();
                }
                else {
                    if(progressDialog!=null)
                        progressDialog.dismiss();
                    // isAdded guards requireActivity, which throws once the fragment is detached.
                    if (isAdded())
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A call cancelled in onDestroy, or one that finishes after detach, does nothing
                // here.
                if (!call.isCanceled() && isAdded()) {
                    if(progressDialog!=null)
                        progressDialog.dismiss();
                    // An IOException means the request failed on the network, so the
                    // internet-check message is shown; any other error gets the generic retry
                    // message.
                    if (t instanceof IOException) {
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Show barcode if available.
     *
     * @param view The view.
     */
    private void showBarcode(View view) {
        // The try catches a failed cast to LoyaltyMainActivity or any error from the session data,
        // and logs it.
        try {
            if (session.getQuanodexDetails() != null) {
                UserQuanodexDetails details = session.getQuanodexDetails();
                // The barcode screen opens only when the POS barcode account number is non-empty;
                // otherwise the tap does nothing.
                if (!TextUtils.isEmpty(details.getPosBarcodeAccountNo())) {
                    ((LoyaltyMainActivity) requireActivity()).showFragment(
                            LoyaltyBarcodeFragment.newInstance(details.getPosBarcodeAccountNo(), details.getPhoneNumber()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Load the 1st page of the activity.
     */
    private void loadFirstPage(){

        // Same fields as loadNextPage. Here the cursor is the current nextCursor, which is empty
        // on first entry and after resetPaging.
        LinkedHashMap<String, String> input = new LinkedHashMap<>();
        input.put("store", session.getStoreId());
        input.put("customerId", session.getCustomerId());
        input.put("quanodexNumber", session.getLoginSubStore().getLoyaltycard());
        input.put("pageSize", String.valueOf(pageSize));
        input.put("cursor", nextCursor);

        // The shimmer takes the place of both the content and the error view until a response
        // arrives.
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmerAnimation();
        binding.errorView.getRoot().setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        // Blocks the scroll listener from starting a next-page load while this request runs.
        isLoading = true;

        // Overwrites activityCall, so a reload replaces any earlier list call held for
        // cancellation.
        activityCall = ApiClients.getQuanodexClient().create(ApiService.class).getQuanodexTransactionDetails(authHeader(), input);
        activityCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    try {
                        // The shimmer is hidden before parsing, so every path below shows either
                        // content or the error view.
                        binding.shimmerLayout.setVisibility(View.GONE);
                        binding.shimmerLayout.stopShimmerAnimation();

                        Gson gson = new Gson();
                        String res = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(res);
                        // status is read before the code check, so a response with no "status"
                        // throws even when it has a code, and the catch shows the error view.
                        final String status = jsonObject.getString("status");
                        boolean isResetSession = false;
                        boolean isError = false;

                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {

                            // A "200" code stores the token when one is present and starts a fresh
                            // first-page load. isError then skips status handling for this
                            // response.
                            if (jsonObject.getString("code").equalsIgnoreCase("200")) {

                                isError = true;

                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    session.setAuthToken(jsonObject.getString("token"));
                                }

                                resetPaging();
                                loadFirstPage();
                            } else {
                                isResetSession = true;
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            }
                        }

                        if (!isResetSession && !isError) {
                            // Status "0" shows the server message with no title, the secondary
                            // button visible and the view centred.
                            if (status.equalsIgnoreCase("0")) {

                                try {
                                    analytics.trackLoyaltyActivity("No");
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }

                                showMessage("", jsonObject.getString("message"), R.drawable.no_internet_new, View.VISIBLE, RelativeLayout.CENTER_IN_PARENT);
                            } else if (status.equalsIgnoreCase("1")) {

                                try {
                                    analytics.trackLoyaltyActivity("Yes");
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }

                                // getString throws if "cursor" is absent, which sends the response
                                // to the catch and shows the error view. In this method isLoading
                                // is cleared only on this path.
                                nextCursor = jsonObject.getString("cursor");
                                isLoading = false;

                                JSONArray jsonArray = jsonObject.getJSONArray("transData");

                                // An empty transData shows the empty-history message, hides the
                                // secondary button and aligns the view to the parent's start.
                                if (jsonArray.length() > 0) {

                                    List<QuanodexMyActivityModel> list = new ArrayList<>();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        QuanodexMyActivityModel model = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), QuanodexMyActivityModel.class);

                                        list.add(model);
                                    }

                                    if (list.size() > 0) {
                                        binding.contentLayout.setVisibility(View.VISIBLE);
                                        // The adapter is attached only once data exists;
                                        // setActivities replaces anything from an earlier load.
                                        binding.recyclerView.setAdapter(adapter);
                                        adapter.setActivities(list);
                                    }
                                } else {
                                    if (isAdded()) {
                                        showMessage(getResources().getString(R.string.no_coins_history),
                                                getResources().getString(R.string.once_you_claim_any_offer),
                                                R.drawable.empty_transaction_view, View.GONE, RelativeLayout.ALIGN_PARENT_START);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or cast failure becomes the generic error view, but only while
                        // the fragment is still added.
                        if(isAdded()){
                            binding.shimmerLayout.setVisibility(View.GONE);
                            binding.shimmerLayout.stopShimmerAnimation();

                            ErrorReporter.logException(e);

                            showMessage(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.something_went_wrong_please_try_again),
                                    R.drawable.no_internet_new, View.VISIBLE, RelativeLayout.CENTER_IN_PARENT);
                        }
                    }
                }
                else {
                    // A non-2xx HTTP status gets the same generic error view as a parse failure.
                    if(isAdded()){
                        binding.shimmerLayout.setVisibility(View.GONE);
                        binding.shimmerLayout.stopShimmerAnimation();

                        showMessage(getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.something_went_wrong_please_try_again),
                                R.drawable.no_internet_new, View.VISIBLE, RelativeLayout.CENTER_IN_PARENT);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                // A cancelled call that reaches here while added still hides the shimmer and logs
                // the analytics event, but shows no message.
                if(isAdded()) {
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmerAnimation();

                    try {
                        analytics.trackSomethingWentWrong("My Activity");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    if (!call.isCanceled()) {
                        if (t instanceof IOException) {
                            showMessage(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.no_internet_connection_found),
                                    R.drawable.no_internet_new, View.VISIBLE, RelativeLayout.CENTER_IN_PARENT);
                        } else {
                            showMessage(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.something_went_wrong_please_try_again),
                                    R.drawable.no_internet_new, View.VISIBLE, RelativeLayout.CENTER_IN_PARENT);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reset page count, offset and cursor.
     */
    private void resetPaging() {
        // Clearing nextCursor makes the next loadFirstPage request the first page, and blocks
        // scroll loading until a response supplies a new cursor.
        itemOffset = 0;
        pageCount = 0;
        reachedEnd = false;
        nextCursor = "";
    }

    /**
     * Fetches the next page of items.
     */
    private void loadNextPage() {
        LinkedHashMap<String, String> input = new LinkedHashMap<>();
        input.put("store", session.getStoreId());
        input.put("customerId", session.getCustomerId());
        input.put("quanodexNumber", session.getLoginSubStore().getLoyaltycard());
        input.put("pageSize", String.valueOf(pageSize));
        input.put("cursor", nextCursor);
        // Set before the request so that further scroll events do not start a second load for the
        // same cursor.
        isLoading = true;
        // The footer spinner is used here instead of the shimmer, so rows already loaded stay
        // visible.
        binding.progressBar.setVisibility(View.VISIBLE);

        activityCall = ApiClients.getQuanodexClient().create(ApiService.class).getQuanodexTransactionDetails(authHeader(), input);
        activityCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Cleared as soon as any 2xx response arrives, before the body is parsed.
                    isLoading = false;

                    try {
                        Gson gson = new Gson();
                        String res = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(res);

                        final String status = jsonObject.getString("status");
                        boolean isResetSession = false;
                        boolean isError = false;

                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            // A code of "200" here resets paging and reloads from the first page
                            // with an empty cursor.
                            if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                isError = true;
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    session.setAuthToken(jsonObject.getString("token"));
                                }

                                // isLoading was cleared before the try block, so the reload keeps
                                // it set until its own response arrives.
                                resetPaging();
                                loadFirstPage();
                            } else {
                                isResetSession = true;
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            }
                        }

                        if (!isResetSession && !isError) {
                            if (status.equalsIgnoreCase("0")) {
                                // Status "0" on a later page shows the error view with the server
                                // message.
                                showMessage("", jsonObject.getString("message"), R.drawable.no_internet_new, View.VISIBLE, RelativeLayout.CENTER_IN_PARENT);
                            } else if (status.equalsIgnoreCase("1")) {

                                // The new cursor drives the next scroll load; an empty cursor ends
                                // paging.
                                nextCursor = jsonObject.getString("cursor");

                                JSONArray jsonArray = jsonObject.getJSONArray("transData");

                                if (jsonArray.length() > 0) {

                                    List<QuanodexMyActivityModel> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        QuanodexMyActivityModel model = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), QuanodexMyActivityModel.class);
                                        list.add(model);
                                    }

                                    if (list.size() > 0) {
                                        // Each row is appended individually through addActivity
                                        // instead of replacing the list.
                                        if (adapter != null) {
                                            for (QuanodexMyActivityModel model : list) {
                                                adapter.addActivity(model);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // Runs after the try block, so the footer is hidden even when parsing throws.
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    // On a non-2xx status, isLoading is cleared so that a later scroll can retry
                    // the same cursor, since nextCursor is unchanged.
                    isLoading = false;
                    binding.progressBar.setVisibility(View.GONE);

                    if (isAdded())
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));

                    try {
                        analytics.trackSomethingWentWrong("My Activity");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Even a cancelled call clears isLoading and hides the footer while the fragment
                // is added; only a call that was not cancelled shows a snackbar.
                if(isAdded()) {
                    isLoading = false;
                    binding.progressBar.setVisibility(View.GONE);

                    try {
                        analytics.trackSomethingWentWrong("My Activity");
                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }

                    if (!call.isCanceled()) {
                        if (t instanceof IOException) {
                            ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                        } else {
                            ((LoyaltyMainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets font weights on the error view's buttons and texts (600 for both buttons and the
     * subtitle, 400 for the title). Exceptions are logged so that view setup goes on.
     */
    private void configureViewSizes() {
        try {
            FontManager helper = FontManager.getInstance();
            helper.setButtonWeight(binding.errorView.secondaryButton, 600);
            helper.setButtonWeight(binding.errorView.primaryButton, 600);
            helper.setTextViewWeight(binding.errorView.subtitleTextView, 600);
            helper.setTextViewWeight(binding.errorView.titleTextView, 400);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Shows a custom message.
     * @param title Title.
     * @param body Body.
     * @param image Image.
     * @param buttonVisibility Visibility of the action button.
     * @param layoutRule RelativeLayout rule applied to the message view.
     */
    private void showMessage(final String title, final String body, int image, int buttonVisibility, int layoutRule){
        // The primary barcode button shows only when a store is selected and the stored details
        // have a non-empty barcode number, which is the same number showBarcode needs.
        if (session.isStoreSelected()) {
            if (session.getQuanodexDetails() != null) {
                final String barcode = session.getQuanodexDetails().getPosBarcodeAccountNo();
                if (!TextUtils.isEmpty(barcode)) {
                    binding.errorView.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    binding.errorView.primaryButton.setVisibility(View.GONE);
                }
            } else {
                binding.errorView.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.errorView.primaryButton.setVisibility(View.GONE);
        }

        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmerAnimation();
        binding.shimmerLayout.setVisibility(View.GONE);
        // The error view is made visible, but contentLayout is left as it is, so on a later page
        // the rows already loaded are not hidden by this method.
        binding.errorView.getRoot().setVisibility(View.VISIBLE);

        // The title goes into subtitleTextView and the body into titleTextView. An empty title
        // hides the subtitle, as in the status "0" case.
        if(!TextUtils.isEmpty(title)) {
            binding.errorView.subtitleTextView.setText(title);
            binding.errorView.subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            binding.errorView.subtitleTextView.setVisibility(View.GONE);
        }
        binding.errorView.titleTextView.setText(body);
        // The caller's visibility applies only to the secondary button; the primary button was set
        // above.
        binding.errorView.secondaryButton.setVisibility(buttonVisibility);

        // The drawable is loaded into the error icon, with default_mofluid1 passed to both the
        // placeholder and error calls.
        Glide
                .with(requireActivity())
                .load(image)
                .placeholder(R.drawable.default_mofluid1)
                .error(R.drawable.default_mofluid1)
                .into(binding.errorView.iconImageView)
        ;

        // The cast needs the error view's parent to be a RelativeLayout. addRule adds the rule to
        // the params already in place before they are set back.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.errorView.getRoot().getLayoutParams();
        param.addRule(layoutRule);
        binding.errorView.getRoot().setLayoutParams(param);
    }
}
