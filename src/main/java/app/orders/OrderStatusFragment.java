/*
 * Shows the customer's orders as a list that loads 24 orders per page from the getAllOrders
 * endpoint, with filter chips, a shimmer while loading, and separate empty and error states.
 * onCreate reads the starting filter code from the arguments. onCreateView builds the helpers,
 * binds the views and loads page 1. A scroll listener then calls loadMoreOrders to append later
 * pages, sharing currentPage, totalPages, isLoadingMore, isLastPage and loadedOrders with the
 * first-page loader. The reorder action posts the order's products to the mofluidreorder service,
 * copies any pickup or delivery details from the reply into the session, and then either lists
 * out-of-stock items in a dialog or returns to the home screen.
 */
package app.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.NewMyOrdersResponse;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.Order;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.OrdersFilterData;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.data_model.reorder_out_of_product_model.OutOfStockItem;
import com.dornerel.jo.data_model.reorder_out_of_product_model.OutOfStockResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;
import app.filters.Base64Util;

import app.base.BaseFragment;
import app.analytics4.AnalyticsTracker;
import cart.CartFragment;
import app.delivery.area.DeliveryAreaDialog;
import app.home.HomeFragment;
import app.loyalty.LoyaltyBarcodeFragment;
import app.navigation.FragmentNavigator;
import app.network.ApiClients;
import app.network.ApiService;
import app.orders2.BaseListener;
import app.orders2.OrderAdapter;
import app.orders2.OrderFilterAdapter;
import app.session.SessionPreferences;
import outofstock.OutOfStockAdapter;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Depends on its host being MainActivity, because toolbar setup, snackbars and delivery header
 * texts all cast requireActivity() to it.
 */
public class OrderStatusFragment extends BaseFragment {
    private static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    private RecyclerView ordersRecyclerView;
    private OrderAdapter ordersAdapter;
    private RecyclerView filtersRecyclerView;
    private OrderFilterAdapter filterAdapter;
    private ProgressBar progressBar;
    private ProgressBar paginationProgressBar;
    private View errorView;
    private View emptyView;
    private MaterialButton tryAgainButton;
    private MaterialButton barcodeButton;
    private TextView emptyTitleView;
    private TextView emptyMessageView;
    private TextView errorTitleView;
    private TextView errorMessageView;
    private ShimmerFrameLayout shimmerLayout;
    private SessionPreferences userSession;
    private FontManager fontHelper;
    private NetworkChecker connectivityChecker;
    private AnalyticsTracker analyticsTracker;
    /**
     * Total order count taken from the first-page response in loadOrders; loadMoreOrders reuses it
     * to recompute the page count rather than reading its own response.
     */
    private int totalOrderCount = 0;
    /**
     * Number of pages for totalOrderCount, written by computePageCount; the scroll listener asks
     * for another page only while currentPage is below it.
     */
    private int totalPages = 0;
    /**
     * One-based page number. The scroll listener advances it before requesting a page, and failed
     * page loads step it back so the same page is requested again.
     */
    private int currentPage = 1;
    /**
     * Set while a later page is in flight so that further scroll events do not start a second
     * request for the same page.
     */
    private boolean isLoadingMore = false;
    /**
     * Becomes true once the page just loaded equals totalPages; the scroll listener then shows a
     * snackbar instead of loading more.
     */
    private boolean isLastPage = false;
    /**
     * An empty value means no filter. It is sent as the filterCode request parameter and compared
     * case-insensitively with each chip's code to mark the selected chip.
     */
    private String filterCode = "";
    /**
     * Label of the chosen filter, placed inside the empty-state message so that message names the
     * filter that produced no orders.
     */
    private String filterLabel = "";
    /**
     * Holds the most recently parsed page; each page response overwrites it.
     */
    private NewMyOrdersResponse ordersResponse;
    /**
     * Mirrors the rows shown in the list, so a row position from the adapter indexes the same
     * order here. It is replaced on page 1 and appended to on later pages.
     */
    private final List<Order> loadedOrders = new ArrayList<>();
    private final BaseListener defaultListener = new BaseListener() {};
    /**
     * Replaces the content_frame container with HomeFragment, passing a CartFragment and tab index
     * 7 to FragmentNavigator as they stand; used after a reorder completes.
     */
    private void navigateToHome(AppCompatActivity activity) {
        CartFragment cartFragment = new CartFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        FragmentNavigator navigator = new FragmentNavigator(
                activity, transaction, new HomeFragment(), cartFragment, R.id.content_frame
        );
        navigator.setTabIndex(7);
        navigator.navigate();
    }
    /**
     * Must run after initHelpers, because the progress bar tint depends on userSession's session
     * type.
     */
    private void initViews(View view) {
        shimmerLayout = view.findViewById(R.id.shimmer_view_container_area);
        fontHelper = FontManager.getInstance();
        ordersRecyclerView = view.findViewById(R.id.recyclerViewOrder);
        ordersRecyclerView.setHasFixedSize(true);
        // A single-span grid lays out like a plain vertical list, and since GridLayoutManager
        // extends LinearLayoutManager, the scroll listener's cast later in this class succeeds.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 1);
        emptyView = view.findViewById(R.id.emptyView);
        emptyTitleView = emptyView.findViewById(R.id.titleTextView);
        emptyMessageView = emptyView.findViewById(R.id.messageTextView);
        fontHelper.setTextViewWeight(emptyMessageView, 400);
        fontHelper.setTextViewWeight(emptyTitleView, 600);
        // The empty-state title stays fixed; the message text is filled in each time a response
        // reports zero orders.
        emptyTitleView.setText(requireActivity().getResources().getString(R.string.no_result_found));
        errorView = view.findViewById(R.id.errorView);
        errorTitleView = errorView.findViewById(R.id.errorTitleTextView);
        errorMessageView = errorView.findViewById(R.id.errorMessageTextView);
        tryAgainButton = errorView.findViewById(R.id.tryAgainButton);
        barcodeButton = errorView.findViewById(R.id.barcodeButton);
        // Default error texts for the no-connection case; showError overwrites both whenever it
        // runs.
        errorTitleView.setText(requireActivity().getResources().getString(R.string.oops_we_lost_you));
        errorMessageView.setText(requireActivity().getResources().getString(R.string.no_internet_connection_found));
        fontHelper.setTextViewWeight(errorTitleView, 600);
        fontHelper.setTextViewWeight(errorMessageView, 400);
        fontHelper.setButtonWeight(tryAgainButton, 600);
        fontHelper.setButtonWeight(barcodeButton, 600);
        progressBar = view.findViewById(R.id.progressBar);
        // In a "qcom" session the spinner is tinted RushGreen through a tint list; any other or
        // missing session type multiplies the color_paci_button color onto the indeterminate
        // drawable.
        if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
            ColorStateList list = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
            progressBar.setIndeterminateTintList(list);
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(requireActivity(), R.color.color_paci_button), PorterDuff.Mode.MULTIPLY);
        }
        // The pagination spinner gets the same coloring rule as the main spinner.
        paginationProgressBar = view.findViewById(R.id.progressBar1);
        if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
            ColorStateList list = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
            paginationProgressBar.setIndeterminateTintList(list);
        } else {
            paginationProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(requireActivity(), R.color.color_paci_button), PorterDuff.Mode.MULTIPLY);
        }
        ordersRecyclerView.setLayoutManager(layoutManager);
        ordersRecyclerView.setNestedScrollingEnabled(false);
        filtersRecyclerView = view.findViewById(R.id.recyclerViewFilters);
        filtersRecyclerView.setHasFixedSize(true);
        filtersRecyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * Copies the ids into an array so that Arrays.toString gives a bracketed list, for example
     * ["1","2"] becomes "[1, 2]". That text is then passed to Base64Util.formatList.
     */
    private String joinProductIds(List<String> productIds) {
        // An empty list gives "[]", so the encoded value is never blank.
        String[] productArray = new String[productIds.size()];
        for (int i = 0; i < productIds.size(); i++) {
            productArray[i] = productIds.get(i);
        }
        // The result is sent as the pid parameter by reorderProducts.
        return Base64Util.encode(Arrays.toString(productArray));
    }
    /**
     * Runs from onResume every time the screen returns, so the host's header, back bar and bottom
     * navigation are reset even after another screen changed them.
     */
    private void configureToolbar() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.my_orders), true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }
    /**
     * Loads the page in currentPage (callers set it to 1) and replaces whatever the list showed;
     * the shimmer covers the screen until the callback resolves.
     */
    private void loadOrders() {
        try {
            HashMap<String, String> params = new HashMap<>();
            String storeCode = userSession.getStoreId();
            String customerId = userSession.getCustomerId();
            // Page size 24 must match the divisor used in computePageCount, or the page count and
            // the real pages drift apart.
            String pageSize = "24";
            String currentPageStr = String.valueOf(currentPage);
            String country = userSession.getCountry();
            params.put("store", storeCode);
            params.put("customerId", customerId);
            params.put("pageSize", pageSize);
            params.put("currentPage", currentPageStr);
            params.put("countryCode", country);
            params.put("vertical", userSession.getSessionType());
            params.put("filterCode", filterCode);
            // Every other state view is hidden first, so exactly one of list, empty or error view
            // is visible when the response handling finishes.
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            ordersRecyclerView.setVisibility(View.GONE);
            filtersRecyclerView.setVisibility(View.GONE);
            ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
            Call<JsonElement> call = apiService.getAllOrders(params);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        try {
                            // Any exception while parsing or binding is only logged; control still
                            // reaches the shimmer shutdown below.
                            ordersResponse = gson.fromJson(response.body(), NewMyOrdersResponse.class);
                            int orderCount = ordersResponse.getTotalOrders();
                            // Filter chips are rebuilt from each response, so the highlighted chip
                            // always follows the current filterCode.
                            if (!ordersResponse.getFilterData().isEmpty()) {
                                setupFilters(ordersResponse.getFilterData());
                                filtersRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                filtersRecyclerView.setVisibility(View.GONE);
                            }

                            if (orderCount > 0) {
                                totalOrderCount = ordersResponse.getTotalOrders();
                                // For example, 50 orders gives 3 pages, and 48 gives 2.
                                totalPages = computePageCount(totalOrderCount);
                                if (ordersResponse.getOrders() != null && ordersResponse.getOrders().size() > 0) {
                                    ordersRecyclerView.setVisibility(View.VISIBLE);
                                    // setupOrderList swaps in a new adapter and resets
                                    // loadedOrders to this page.
                                    setupOrderList(ordersResponse.getOrders());
                                }
                                // With 20 orders, totalPages is 1 and currentPage is 1, so the
                                // list is marked complete right away.
                                isLastPage = currentPage == totalPages;
                            } else {
                                // With no filter, the message joins the two string resources with
                                // a space; with a filter, filterLabel sits between them.
                                if (filterCode.equalsIgnoreCase("")) {
                                    emptyMessageView.setText(requireActivity().getResources().getString(R.string.you_doesnt_have_order) + " " + requireActivity().getResources().getString(R.string.you_doesnt_have_order_end));
                                } else {
                                    emptyMessageView.setText(requireActivity().getResources().getString(R.string.you_doesnt_have_order) + " " + filterLabel + " " + requireActivity().getResources().getString(R.string.you_doesnt_have_order_end));
                                }
                                emptyView.setVisibility(View.VISIBLE);
                                ordersRecyclerView.setVisibility(View.GONE);
                                errorView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmerAnimation();
                    } else {
                        // Guarded by isAdded because getResources throws once the fragment is
                        // detached, and a late response could arrive then.
                        if (isAdded()) {
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmerAnimation();
                            showError(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.something_went_wrong_please_try_again));
                            try {
                                analyticsTracker.trackSomethingWentWrong("My Orders Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    if (isAdded()) {
                        try {
                            analyticsTracker.trackSomethingWentWrong("My Orders Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        // An IOException is treated as a lost connection; any other failure gets
                        // the generic retry message.
                        if (t instanceof IOException) {
                            showError(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.no_internet_connection_found));
                        } else {
                            showError(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmerAnimation();
                    }
                }
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
    /**
     * Sends a reorder request for the given encoded product ids. The vertical argument is used
     * only for out-of-stock analytics, while the store_type parameter comes from the session.
     */
    private void reorderProducts(String productIds, String orderId, String vertical) {
        // A LinkedHashMap keeps the parameters in the order they are put.
        AbstractMap<String, String> params = new LinkedHashMap<>();
        String store = userSession.getStoreId();
        String storeType = userSession.getSessionType();
        String customerId = userSession.getCustomerId();
        params.put("store", store);
        // The endpoint takes a fixed service name alongside the order data.
        params.put("service", "mofluidreorder");
        params.put("customer_id", customerId);
        params.put("orderid", orderId);
        params.put("pid", productIds);
        // A null or empty session type is sent as an empty store_type rather than being omitted.
        if (storeType == null || TextUtils.isEmpty(userSession.getSessionType())) {
            params.put("store_type", "");
        } else {
            params.put("store_type", userSession.getSessionType());
        }
        // Each response branch below hides this spinner again, on success, on error status and on
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonElement> call = apiService.mofluidReorder(params);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    try {
                        // The body is serialized back to text so that org.json can read optional
                        // keys such as store_name and subStoreDetails.
                        String jsonResponse = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        // If out_of_stock is missing, getJSONArray throws and the outer catch only
                        // logs it, so neither the dialog nor home navigation happens.
                        JSONArray jsonArray = jsonObject.getJSONArray("out_of_stock");
                        try {
                            // Starts from blank area fields with showPopup "0"; the pickup branch
                            // stores these blanks, and the delivery branch fills them.
                            SubStoreDetails details = new SubStoreDetails();
                            details.setArea("");
                            details.setAreaAr("");
                            details.setGovernorate("");
                            details.setGovernorateAr("");
                            details.setShowPopup("0");
                            // A non-empty store_name means pickup: the session switches to "ctc",
                            // remembers the store name, and the header shows "pick up from" with
                            // that name.
                            if (jsonObject.getString("store_name") != null && !TextUtils.isEmpty(jsonObject.getString("store_name"))) {
                                userSession.setDeliveryMethod("ctc");
                                userSession.setPickupStoreName(jsonObject.getString("store_name"));
                                NewHomeStoreModel storeData = userSession.getHomeStoreWidget();
                                storeData.setSubStoreDetails(details);
                                storeData.setStoreName(jsonObject.getString("store_name"));
                                userSession.saveHomeDataWidget(storeData);
                                ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.pick_up_from_header), jsonObject.getString("store_name"));
                            } else if (jsonObject.getJSONObject("subStoreDetails") != null) {
                                JSONObject object = jsonObject.getJSONObject("subStoreDetails");
                                String area = object.getString("area");
                                String areaAr = object.getString("area_ar");
                                String governorate = object.getString("governorate");
                                String governorateAr = object.getString("governorate_ar");
                                // In Arabic, the header uses the Arabic governorate and area when
                                // both are present, otherwise the English pair if area is set;
                                // other languages use the English pair. Both are joined by a comma
                                // with no space.
                                if(userSession!=null && userSession.getLanguage().equalsIgnoreCase("ar")) {
                                    if (!TextUtils.isEmpty(governorateAr) && !TextUtils.isEmpty(areaAr)) {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), governorateAr + "," + areaAr);
                                    } else if (!TextUtils.isEmpty(area)) {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), governorate + "," + area);
                                    }
                                }else{
                                    if (!TextUtils.isEmpty(area)) {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), governorate + "," + area);
                                    }
                                }
                                // Switches the session to home delivery and clears any pickup
                                // store so the two modes don't mix.
                                userSession.setDeliveryMethod("home_delivery");
                                userSession.setArea(area);
                                userSession.setAreaAr(areaAr);
                                userSession.setGovernorate(governorate);
                                userSession.setGovernorateAr(governorateAr);
                                userSession.setPickupStoreName("");
                                userSession.setArea(area);
                                // The home widget model is saved with the new delivery details and
                                // an empty store name, so screens that read it show delivery
                                // rather than pickup.
                                NewHomeStoreModel storeData = userSession.getHomeStoreWidget();
                                details.setShowPopup("0");
                                details.setGovernorateAr(governorateAr);
                                details.setGovernorate(governorate);
                                details.setAreaAr(areaAr);
                                details.setArea(area);
                                storeData.setStoreName("");
                                storeData.setSubStoreDetails(details);
                                storeData.setStoreName("");
                                userSession.saveHomeDataWidget(storeData);
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        // A non-empty out_of_stock list shows the dialog, whose button then goes
                        // home; an empty list goes home straight away after an optional message.
                        if (jsonArray.length() > 0) {
                            // The same body is parsed a second time into typed items for the
                            // dialog adapter.
                            OutOfStockResponse outOfStockResponse = gson.fromJson(response.body(), OutOfStockResponse.class);
                            String productIds = "";
                            if (outOfStockResponse != null && outOfStockResponse.getOutOfStock().size() > 0) {
                                try {
                                    // Non-empty SKUs are joined with commas, for example "A", ""
                                    // and "B" gives "A,B", for the analytics event only.
                                    for (OutOfStockItem item : outOfStockResponse.getOutOfStock()) {
                                        if (!TextUtils.isEmpty(item.getSku())) {
                                            if (TextUtils.isEmpty(productIds)) {
                                                productIds = item.getSku();
                                            } else {
                                                productIds = productIds + "," + item.getSku();
                                            }
                                        }
                                    }
                                    analyticsTracker.trackReOrderOos(orderId, productIds, vertical);
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                                // Sits outside the inner try, so the dialog still appears when the
                                // analytics call throws.
                                showOutOfStockDialog(requireActivity(), outOfStockResponse.getOutOfStock());
                            }
                        } else {
                            // The server message is shown only when present and non-empty;
                            // navigation home happens either way.
                            if (jsonObject.has("message") && !TextUtils.isEmpty(jsonObject.getString("message"))) {
                                ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                            }
                            navigateToHome((AppCompatActivity) requireActivity());
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    // A non-2xx reply shows a generic snackbar, and the analytics event is logged
                    // even when the fragment is detached.
                    progressBar.setVisibility(View.GONE);
                    if (isAdded()) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }

                    try {
                        analyticsTracker.trackSomethingWentWrong("My Orders Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // On transport failure the spinner is hidden and, if attached, a generic snackbar
                // is shown; no distinction is made for IOException here.
                try {
                    analyticsTracker.trackSomethingWentWrong("My Orders Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                progressBar.setVisibility(View.GONE);
                if (isAdded()) {
                    ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }
    /**
     * Chip taps arrive here and are forwarded with their code and label.
     */
    private final OrderFilterAdapter.OnFilterSelectedListener filterSelectionListener = (code, label) -> applyFilter(code, label);
    /**
     * Restarts from page 1 with the new filter; loadOrders then replaces the list and rebuilds the
     * chips with the new selection.
     */
    private void applyFilter(String code, String label) {
        filterCode = code;
        filterLabel = label;
        currentPage = 1;
        loadOrders();
    }

    /**
     * Opens the loyalty barcode screen only when the stored Quanodex details carry a non-empty POS
     * barcode account number; otherwise the tap does nothing.
     */
    private void onBarcodeClicked(View v) {
        try {
            if (userSession.getQuanodexDetails() != null) {
                UserQuanodexDetails quanodexDetails = userSession.getQuanodexDetails();
                if (!TextUtils.isEmpty(quanodexDetails.getPosBarcodeAccountNo())) {
                    LoyaltyBarcodeFragment loyaltyBarcodeFragment = LoyaltyBarcodeFragment.newInstance(quanodexDetails.getPosBarcodeAccountNo(), quanodexDetails.getPhoneNumber());
                    showFragment(loyaltyBarcodeFragment);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Applies the "Qcom Theme" as it stands, opens the delivery-area bottom sheet with vertical
     * "ecom", then closes the reorder dialog it was launched from.
     */
    private void switchToEcom(Dialog dialog, View clickedView) {
        ThemeHelper.applyTheme(getActivity(), "Qcom Theme");
        DeliveryAreaDialog deliveryAreaDialog = new DeliveryAreaDialog(false);
        Bundle bundle = new Bundle();
        bundle.putString("vertical", "ecom");
        deliveryAreaDialog.setArguments(bundle);
        deliveryAreaDialog.showDeliveryBottomSheet(requireActivity());
        dialog.cancel();
    }

    /**
     * Appends the given page to the existing list, using the pagination spinner instead of the
     * shimmer so the rows already loaded stay visible.
     */
    private void loadMoreOrders(int page) {
        // Set before the request so the scroll listener cannot start another page while this one
        // is pending.
        isLoadingMore = true;
        try {
            HashMap<String, String> params = new HashMap<>();
            String storeCode = userSession.getStoreId();
            String customerId = userSession.getCustomerId();
            String pageSize = "24";
            String currentPageStr = String.valueOf(page);
            String country = userSession.getCountry();
            params.put("store", storeCode);
            params.put("customerId", customerId);
            params.put("pageSize", pageSize);
            params.put("currentPage", currentPageStr);
            params.put("countryCode", country);
            params.put("vertical", userSession.getSessionType());
            params.put("filterCode", filterCode);
            // The empty and error views are hidden, but the list is left as it is.
            paginationProgressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
            Call<JsonElement> call = apiService.getAllOrders(params);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        paginationProgressBar.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        try {
                            ordersResponse = gson.fromJson(response.body(), NewMyOrdersResponse.class);
                            int orderCount = ordersResponse.getTotalOrders();
                            if (!ordersResponse.getFilterData().isEmpty()) {
                                setupFilters(ordersResponse.getFilterData());
                                filtersRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                filtersRecyclerView.setVisibility(View.GONE);
                            }
                            if (orderCount > 0) {
                                // The count is recomputed from totalOrderCount, kept by
                                // loadOrders, not from this response's total.
                                totalPages = computePageCount(totalOrderCount);
                                isLoadingMore = false;
                                if (ordersResponse.getOrders() != null && ordersResponse.getOrders().size() > 0) {
                                    ordersRecyclerView.setVisibility(View.VISIBLE);
                                    // Each order goes to both the adapter and loadedOrders, so
                                    // adapter positions keep matching loadedOrders indexes.
                                    for (Order nextOrder : ordersResponse.getOrders()) {
                                        ordersAdapter.addOrder(nextOrder);
                                        loadedOrders.add(nextOrder);
                                    }
                                }
                                // With 50 orders, loading page 3 of 3 marks the list complete.
                                if (page != totalPages) {
                                    isLastPage = false;
                                } else {
                                    isLastPage = true;
                                    isLoadingMore = false;
                                }
                            } else {
                                // A zero total on a later page switches to the empty state and
                                // hides both the list and the chips.
                                if (filterCode.equalsIgnoreCase("")) {
                                    emptyMessageView.setText(requireActivity().getResources().getString(R.string.you_doesnt_have_order) + " " + requireActivity().getResources().getString(R.string.you_doesnt_have_order_end));
                                } else {
                                    emptyMessageView.setText(requireActivity().getResources().getString(R.string.you_doesnt_have_order) + " " + filterLabel + " " + requireActivity().getResources().getString(R.string.you_doesnt_have_order_end));
                                }
                                emptyView.setVisibility(View.VISIBLE);
                                ordersRecyclerView.setVisibility(View.GONE);
                                filtersRecyclerView.setVisibility(View.GONE);
                                errorView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            isLoadingMore = false;
                            ErrorReporter.logException(e);
                        }
                    } else {
                        if (isAdded()) {
                            isLoadingMore = false;
                            // The failed page number is undone only if no newer page has been
                            // requested since, so with page 3 failing, currentPage returns to 2
                            // and the next scroll asks for 3 again.
                            if (currentPage == page) {
                                currentPage = page - 1;
                            }
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            try {
                                analyticsTracker.trackSomethingWentWrong("My Orders Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            paginationProgressBar.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    if (isAdded()) {
                        try {
                            analyticsTracker.trackSomethingWentWrong("My Orders Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        isLoadingMore = false;
                        if (currentPage == page) {
                            currentPage = page - 1;
                        }
                        paginationProgressBar.setVisibility(View.GONE);
                        if(t instanceof IOException){
                            ((MainActivity)requireActivity()).showSnackbar(getResources().getString(R.string.no_internet_connection_found));
                        }else{
                            ((MainActivity)requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers errors thrown while building or enqueuing the call, so the spinner and the
            // loading flag are not left set.
            isLoadingMore = false;
            paginationProgressBar.setVisibility(View.GONE);
            ErrorReporter.logException(e);
        }
    }

    /**
     * The filter code travels in the arguments bundle; onCreate reads it with requireArguments,
     * which throws if the fragment was created without arguments.
     */
    public static OrderStatusFragment newInstance(String filterCode) {
        Bundle args = new Bundle();
        args.putString("filterCode", filterCode);
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks the chip whose code equals filterCode, ignoring case, and deselects the rest; an empty
     * filterCode selects only a chip whose code is also empty. A new adapter is made each time.
     */
    private void setupFilters(List<OrdersFilterData> list) {
        for (OrdersFilterData item : list) {
            if (filterCode.equalsIgnoreCase(item.getCode())) {
                item.setSelected(Boolean.TRUE);
            } else {
                item.setSelected(Boolean.FALSE);
            }
        }
        if (isAdded()) {
            filterAdapter = new OrderFilterAdapter(list, requireActivity(), filterSelectionListener);
            filtersRecyclerView.setAdapter(filterAdapter);
        }
    }

    // Orders are fetched 24 per page
    private int computePageCount(int totalCount) {
        // Ceiling division: 48 gives 2, 49 gives 3 and 0 gives 0. The result is also stored in
        // totalPages as a side effect.
        if (totalCount % 24 == 0) {
            totalPages = totalCount / 24;
        } else {
            totalPages = (totalCount / 24) + 1;
        }
        return totalPages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = requireArguments();
        filterCode = bundle.getString("filterCode", "");
        if(TextUtils.equals("active", filterCode)) {
            filterLabel = getResources().getString(R.string.active);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.fragment_order_status, container, false);
            initHelpers();
            initViews(rootView);
            if (connectivityChecker.isConnected()) {
                currentPage = 1;
                loadOrders();
            } else {
                showError(getResources().getString(R.string.oops_we_lost_you),
                        getResources().getString(R.string.no_internet_connection_found));
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        // Click listeners are attached after the load has started, which is fine because the
        // buttons only act on user taps.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    analyticsTracker.trackSomethingWentWrongClicked("My Orders Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // A retry always starts again from page 1, replacing whatever was shown.
                currentPage = 1;
                loadOrders();
            }
        });
        barcodeButton.setOnClickListener(this::onBarcodeClicked);
        // Loads the next page when the user scrolls near the end of the list.
        ordersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The list's layout manager is the single-span GridLayoutManager, which extends
                // LinearLayoutManager, so this cast holds.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null)
                    return;
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // With 24 rows, loading starts once the last visible position reaches 22, because
                // 24 <= 22 + 2.
                int thresholdPosition = 2;
                if (!isLoadingMore && (totalItemCount <= (lastVisibleItemPosition + thresholdPosition))) {
                    // currentPage is advanced before the request so the callback can compare
                    // against it when rolling back a failed page.
                    if (currentPage < totalPages) {
                        currentPage = currentPage + 1;
                        if (!isLastPage) {
                            loadMoreOrders(currentPage);
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.txt_no_product_found));
                        }
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Replaces both the adapter and loadedOrders with this page; skipped when detached, since
     * requireActivity would throw.
     */
    private void setupOrderList(List<Order> orders) {
        if (isAdded()) {
            loadedOrders.clear();
            loadedOrders.addAll(orders);
            ordersAdapter = new OrderAdapter(orders, requireActivity(), orderClickListener);
            ordersRecyclerView.setAdapter(ordersAdapter);
        }
    }

    /**
     * Handles the row actions. position indexes loadedOrders, which holds every page shown in the
     * list.
     */
    private final OrderAdapter.OrderActionListener orderClickListener = new OrderAdapter.OrderActionListener() {
        // An ecom order viewed in a "qcom" session opens a dialog to switch vertical or reorder
        // anyway; otherwise it reorders directly when online, or shows an alert when offline.
        @Override
        public void onReorder(int position) {
            Order selectedOrder;
            try {
                // The position comes from the adapter and is read from loadedOrders, which holds
                // the same rows.
                selectedOrder = loadedOrders.get(position);
            } catch (Resources.NotFoundException e) {
                ErrorReporter.logException(e);
                return;
            }
            try {
                // An analytics error is logged and does not stop the reorder.
                analyticsTracker.trackReOrderClick(selectedOrder.getOrderId(), selectedOrder.getVertical());
            } catch (Exception e) {
                try {
                    ErrorReporter.logException(e);
                } catch (Resources.NotFoundException notFoundException) {
                    ErrorReporter.logException(notFoundException);
                    return;
                }
            }
            try {
                if (selectedOrder.getVertical().equalsIgnoreCase("ecom")
                        && "qcom".equalsIgnoreCase(userSession.getSessionType())) {
                    showReorderDialog(requireActivity(), selectedOrder);
                } else if (connectivityChecker.isConnected()) {
                    reorderProducts(joinProductIds(selectedOrder.getProducts()), selectedOrder.getOrderId(), selectedOrder.getVertical());
                } else {
                    new AlertDialogHelper().show(requireActivity(), getString(R.string.internet_connection), getResources().getString(R.string.internet_not_available));
                }
            } catch (Resources.NotFoundException e) {
                ErrorReporter.logException(e);
            }
        }

        @Override
        public void onOrderSelected(String id) {
            OrderStatusFragment2 orderDetails = new OrderStatusFragment2(id);
            showFragment(orderDetails);
        }
    };

    /**
     * Builds the centred reorder choice dialog. English gets left-to-right layout and Arabic
     * right-to-left; other languages keep the default direction.
     */
    private void showReorderDialog(Context context, Order selectedOrder) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
            dialog.setContentView(R.layout.dialog_reorder);
            if (userSession.getLanguage().equals("en")) {
                dialog.getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_LTR);
            } else if (userSession.getLanguage().equals("ar")) {
                dialog.getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_RTL);
            }
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView btnReOrder = dialog.findViewById(R.id.buttonReOrder);
            MaterialButton btnSwitch = dialog.findViewById(R.id.buttonSwitch);
            TextView headText = dialog.findViewById(R.id.textViewHeader);
            fontHelper.setTextViewWeight(headText, 400);
            dialog.setCancelable(true);
            btnSwitch.setOnClickListener((clickedView) -> switchToEcom(dialog, clickedView));
            btnReOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs the same connectivity check and reorder call as the direct path, then
                    // closes the dialog whether or not the request was sent.
                    if (connectivityChecker.isConnected()) {
                        reorderProducts(joinProductIds(selectedOrder.getProducts()), selectedOrder.getOrderId(), selectedOrder.getVertical());
                    } else {
                        new AlertDialogHelper().show(requireActivity(), getString(R.string.internet_connection), getResources().getString(R.string.internet_not_available));
                    }
                    dialog.cancel();
                }
            });
            dialog.show();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Creates the connectivity checker, session and analytics helpers from the activity; onResume
     * checks analyticsTracker for null in case this has not run.
     */
    private void initHelpers() {
        connectivityChecker = new NetworkChecker(requireActivity());
        userSession = new SessionPreferences(requireActivity());
        analyticsTracker = new AnalyticsTracker(requireActivity());
    }

    /**
     * Shows the error state with the given texts. The barcode button appears only when a store is
     * selected and the stored Quanodex details have a non-empty POS barcode account number.
     */
    private void showError(String title, String message) {
        if(userSession.isStoreSelected()) {
            if (userSession.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(userSession.getQuanodexDetails().getPosBarcodeAccountNo())) {
                    barcodeButton.setVisibility(View.VISIBLE);
                } else {
                    barcodeButton.setVisibility(View.GONE);
                }
            }else {
                barcodeButton.setVisibility(View.GONE);
            }
        }else {
            barcodeButton.setVisibility(View.GONE);
        }
        // Every other state view and the shimmer are hidden, so the error view is the only one
        // left visible.
        errorView.setVisibility(View.VISIBLE);
        ordersRecyclerView.setVisibility(View.GONE);
        filtersRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorTitleView.setText(title);
        errorMessageView.setText(message);
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmerAnimation();
    }

    /**
     * Lists the unavailable items. The dialog can't be cancelled, so its button is the only way
     * out, and that button always leads home.
     */
    private void showOutOfStockDialog(Activity activity, List<OutOfStockItem> outOfStockItems) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.dialog_show_out_of_stock);
        String language = userSession.getLanguage();
        // An empty language keeps the default layout direction; otherwise "en" and "ar" set
        // left-to-right and right-to-left.
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("en")) {
                dialog.getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_LTR);
            } else if (language.equals("ar")) {
                dialog.getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_RTL);
            }
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Button btnDialog = dialog.findViewById(R.id.btnDialog);
        Typeface semiBoldFont = Typeface.createFromAsset(activity.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        TextView textViewTitle = dialog.findViewById(R.id.txtVTitle);
        fontHelper.setTextViewWeight(btnDialog, 600);
        fontHelper.setTextViewWeight(textViewTitle, 600);
        RecyclerView rvOutOfStock = dialog.findViewById(R.id.rvOutOfStock);
        // The item list is a plain vertical LinearLayoutManager inside the dialog.
        rvOutOfStock.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        rvOutOfStock.setHasFixedSize(true);
        OutOfStockAdapter outOfStockAdapter = new OutOfStockAdapter(outOfStockItems, activity);
        rvOutOfStock.setAdapter(outOfStockAdapter);
        dialog.setCancelable(false);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                navigateToHome((AppCompatActivity) activity);
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        try {
            if (analyticsTracker != null) {
                analyticsTracker.logScreenViewAsync("My Orders Screen", OrderStatusFragment.class.getSimpleName());
            }
            configureToolbar();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }
}
