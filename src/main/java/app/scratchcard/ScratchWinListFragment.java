/*
 * Shows the user's scratch-card coupons as a paged list, loads more pages as the list scrolls, and
 * falls back to an error view when a request fails. onCreateView inflates the layout once, wires
 * the views in setupViews and requests page 1 through loadCoupons. The scroll listener calls
 * loadNextPage, which sends the same request body with a higher page number. The fields
 * currentPage, totalPages and loading are shared by both loaders, the scroll check, the retry
 * button and the scratch-result handler. The result listener is registered on each resume; when a
 * scratch result reports a refresh, the list is reset and page 1 is fetched again.
 */
package app.scratchcard;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.scratch_card_models.CouponListDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.base.BaseFragment;
import app.coupons.CouponListAdapter;
import app.databinding.ListLoadingBinding;
import app.loyalty.LoyaltyBarcodeFragment;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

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
 * List screen for scratch coupons. It holds its pagination state in fields so that the first-page
 * loader, the next-page loader, the scroll listener and the reset paths all read and write the
 * same page counters.
 */
public class ScratchWinListFragment extends BaseFragment {

    /**
     * One-based number of the page most recently requested. loadNextPage raises it before sending,
     * and lowers it again when that request fails.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until a response carries totalCoupons. While it is 0 the scroll check currentPage <
     * totalPages fails, so no further page is requested.
     */
    private int totalPages = 0;
    /**
     * Set only by loadNextPage and cleared in its callbacks. It stops repeated onScrolled events
     * from starting overlapping page requests.
     */
    private boolean loading = false;

    /**
     * Kept as a string because it goes straight into the string request map; pageCount parses it
     * back to an int for the division.
     */
    private static final String PAGE_SIZE = "24";
    private FontManager animator;
    private SessionPreferences session;
    private CouponListAdapter adapter;
    private ListLoadingBinding binding;

    //Method Name   :  newInstance
    //Description   :  Creates a new instance of the fragment.
    public static ScratchWinListFragment newInstance() {
        return new ScratchWinListFragment();
    }

    //Method Name   :  onCreate
    //Description   :  Initializes the fragment.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //Method Name   :  onCreateView
    //Description   :  Creates the view hierarchy.
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view recreation. When the fragment comes back from the back stack,
        // the existing root is returned and no request is made, so the loaded list and the page
        // counters persist.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scratch_win_list, container, false);
            // Must run before loadCoupons, because loadCoupons reads the session object that
            // setupViews creates.
            setupViews();
            loadCoupons();
        }
        return binding.getRoot();
    }

    //Method Name   :  onResume
    //Description   :  Configures the toolbar and result listener.
    @Override
    public void onResume() {
        super.onResume();
        configureToolbar();
        // The listener is tied to the view lifecycle owner, so it is dropped when the view is
        // destroyed. Registering again on each resume reattaches it under the same key.
        registerResultListener();
    }

    //Method Name   :  registerResultListener
    //Description   :  Listens for scratch card results.
    private void registerResultListener() {
        // A result posted under "isCouponScratched" to the activity's fragment manager is
        // delivered to onScratchResult while this view is at least started.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(
                "isCouponScratched",
                getViewLifecycleOwner(),
                this::onScratchResult
        );
    }

    //Method Name   :  configureToolbar
    //Description   :  Sets up the toolbar title and visibility.
    private void configureToolbar() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.my_coupons), true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }

    //Method Name   :  setupViews
    //Description   :  Initializes UI views and applies styles.
    private void setupViews() {
        // Text weights are applied through the shared FontManager instance: 600 for the buttons
        // and message, 400 for the title.
        animator = FontManager.getInstance();
        session = new SessionPreferences(requireActivity());

        animator.setButtonWeight(binding.errorView.secondaryButton, 600);
        animator.setButtonWeight(binding.errorView.primaryButton, 600);
        animator.setButtonWeight(binding.actionButton, 600);
        animator.setTextViewWeight(binding.messageTextView, 600);
        animator.setTextViewWeight(binding.titleTextView, 400);

        // Tints the indeterminate spinner used as the footer indicator for next-page loads.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(requireActivity(), R.color.yellow_color), PorterDuff.Mode.SRC_IN));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //Triggered when the RecyclerView's scroll state changes
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            //Handles RecyclerView scrolling to detect when more data should be loaded
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Skips the check while the user's finger is still dragging, so loading is
                // triggered only by settling or programmatic scrolls.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    return;
                }

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int countItem = layoutManager.getItemCount();
                    int childItem = layoutManager.getChildCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    // Loads when no page request is in flight, more pages remain, and the visible
                    // children reach the end of the list. For example, with 10 children, the first
                    // visible item at 14 and 24 items, 10 + 14 = 24 ≥ 24 fires when currentPage 1
                    // < totalPages 3.
                    if (!loading && currentPage < totalPages && (childItem + firstVisibleItemPosition) >= countItem && firstVisibleItemPosition >= 0) {
                        loadNextPage();
                    }
                }
            }
        });
        // The retry button resets pagination to page 1, hides the error view and content, and
        // reloads; loadCoupons then shows the shimmer.
        binding.errorView.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPage = 1;
                totalPages = 0;
                loading = false;
                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                loadCoupons();
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popping with a null name and INCLUSIVE clears the activity's whole back stack.
                requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        // The primary error-view button is shown by showEmptyState only when a barcode account
        // number exists.
        binding.errorView.primaryButton.setOnClickListener(this::onBarcodeClick);
    }

    //Method Name   :  bearerToken
    //Description   :  Formats the authentication header.
    private String bearerToken() {
        // Value sent as the authorization header on both coupon requests.
        return "Bearer " + session.getAccessToken();
    }

    //Method Name   :  onBarcodeClick
    //Description   :  Opens the barcode screen.
    private void onBarcodeClick(View view) {
        // Any exception is only logged, so a failed open leaves the user on this screen.
        try {
            if (session.getQuanodexDetails() != null) {
                UserQuanodexDetails quanodexDetails = session.getQuanodexDetails();
                // With an empty account number the tap does nothing.
                if (!TextUtils.isEmpty(quanodexDetails.getPosBarcodeAccountNo())) {
                    showFragment(LoyaltyBarcodeFragment.newInstance(quanodexDetails.getPosBarcodeAccountNo(), quanodexDetails.getPhoneNumber()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    //Method Name   :  showEmptyState
    //Description   :  Displays the error view with a title and an optional message.
    private void showEmptyState(String title, String message) {

        // The barcode button is visible only when a store is selected, details exist and the
        // account number is non-empty. These are the same checks onBarcodeClick makes before
        // opening the barcode screen.
        if (session.isStoreSelected()) {

            if (session.getQuanodexDetails() != null) {
                boolean isTableAvailable = !TextUtils.isEmpty(session.getQuanodexDetails().getPosBarcodeAccountNo());
                if (isTableAvailable) {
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
        // The error view replaces the content, shimmer and list. Stopping the shimmer here also
        // covers the failure callbacks, which never hide it themselves.
        binding.errorView.getRoot().setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmerAnimation();
        binding.recyclerView.setVisibility(View.GONE);
        // The title argument goes to subtitleTextView and the message to titleTextView. An empty
        // message, as on the server-message path, hides the second view.
        binding.errorView.subtitleTextView.setText(title);
        binding.errorView.titleTextView.setText(message);
        if (TextUtils.isEmpty(message)) {
            binding.errorView.titleTextView.setVisibility(View.GONE);
        } else {
            binding.errorView.titleTextView.setVisibility(View.VISIBLE);
        }
    }

    //Method Name   :  loadCoupons
    //Description   :  Fetches scratch card coupons from the API.
    private void loadCoupons() {
        // The shimmer placeholder is shown while the first page loads. It is hidden either after a
        // successful parse or by showEmptyState.
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmerAnimation();
        // An insertion-ordered request body. A null customer id or session type is sent as an
        // empty string; storeId is passed as returned.
        LinkedHashMap<String, String> jsonObject = new LinkedHashMap<>();
        if (session.getCustomerId() != null) {
            jsonObject.put("customerId", session.getCustomerId());
        } else {
            jsonObject.put("customerId", "");
        }
        jsonObject.put("currentPage", String.valueOf(currentPage));
        jsonObject.put("pageSize", PAGE_SIZE);
        jsonObject.put("store", session.getStoreId());
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            jsonObject.put("store_type", session.getSessionType());
        } else {
            jsonObject.put("store_type", "");
        }
        ApiClients.getMobileClient()
                .create(ApiService.class)
                .listScratchCoupons(bearerToken(), jsonObject)
                .enqueue(new Callback<>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                        // The body is re-serialised with Gson and parsed into an org.json object,
                        // so keys can be tested with has() before they are read.
                        if (response.isSuccessful()) {

                            try {
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());
                                JSONObject jsonResponse = new JSONObject(json);

                                if (jsonResponse.has("status")) {

                                    String status = jsonResponse.getString("status");
                                    // Only the status string "1", in any case, counts as success;
                                    // any other value leads to the error view.
                                    if (status.equalsIgnoreCase("1")) {

                                        // Total page
                                        if (jsonResponse.has("totalCoupons")) {
                                            // Total pages are recalculated from totalCoupons on
                                            // every successful response; see pageCount for the
                                            // rounding.
                                            totalPages = pageCount(jsonResponse.getString("totalCoupons"));
                                        }

                                        List<CouponListDetails> couponList = new ArrayList<>();

                                        JSONArray data =
                                                jsonResponse.has("data") ? jsonResponse.getJSONArray("data") : null;

                                        // A missing or empty data array leaves the list empty,
                                        // which takes the empty-content branch below.
                                        if (data != null && data.length() > 0) {

                                            for (int i = 0; i < data.length(); i++) {

                                                CouponListDetails item =
                                                        gson.fromJson(data.getJSONObject(i).toString(), CouponListDetails.class);

                                                couponList.add(item);
                                            }
                                        }

                                        // A new adapter is built on every first-page load,
                                        // replacing any earlier one. That is why a retry or
                                        // refresh shows only the fresh page 1.
                                        if (couponList.size() > 0) {

                                            adapter = new CouponListAdapter(
                                                    requireActivity(), new CouponListAdapter.CouponActionListener() {
                                                @Override
                                                public void onCouponRedeem(CouponListDetails coupon) {
                                                    // Redeem opens the detail bottom sheet over this
                                                    // screen. Scratch replaces this fragment with the
                                                    // scratch screen, whose result returns through
                                                    // onScratchResult.
                                                    ScratchWinCouponDetailSheet.newInstance(coupon).show(requireActivity().getSupportFragmentManager(), "ScratchWinCouponDetailBottomSheet");
                                                }

                                                @Override
                                                public void onCouponScratch(CouponListDetails coupon) {
                                                    replaceFragment(ScratchCouponFragment.newInstance(coupon, false), ScratchCouponFragment.class.getSimpleName());
                                                }
                                            });

                                            adapter.setCoupons(couponList);
                                            binding.recyclerView.setAdapter(adapter);
                                            binding.recyclerView.setVisibility(View.VISIBLE);

                                        } else {
                                            // With no coupons, contentLayout is shown in place of
                                            // the list.
                                            binding.recyclerView.setVisibility(View.GONE);
                                            binding.contentLayout.setVisibility(View.VISIBLE);
                                        }

                                    } else {

                                        // A server-supplied message becomes the error title with
                                        // no second line.
                                        if (jsonResponse.has("message")) {
                                            showEmptyState(jsonResponse.getString("message"), "");
                                        } else {
                                            showEmptyState(
                                                    getResources().getString(R.string.oops_we_lost_you),
                                                    getResources().getString(
                                                            R.string.something_went_wrong_please_try_again));
                                        }
                                    }

                                } else {
                                    showEmptyState(
                                            getResources().getString(R.string.oops_we_lost_you),
                                            getResources().getString(R.string.something_went_wrong_please_try_again));
                                }

                            } catch (Exception e) {
                                // Parse errors are only logged. The shimmer is still hidden below,
                                // and whatever views were visible stay as they are.
                                ErrorReporter.logException(e);
                            }
                            binding.shimmerLayout.setVisibility(View.GONE);
                            binding.shimmerLayout.stopShimmerAnimation();

                        } else if (isAdded()) {
                            showEmptyState(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }

                    @Override
                    public void onFailure(
                            @NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                        // An IOException indicates a network-level failure and gets the
                        // no-connection text; other throwables get the generic message.
                        if (isAdded()) {
                            if (throwable instanceof IOException) {
                                showEmptyState(getResources().getString(R.string.oops_we_lost_you),
                                        getResources().getString(R.string.no_internet_connection_found));
                            } else {
                                showEmptyState(getResources().getString(R.string.oops_we_lost_you),
                                        getResources().getString(R.string.something_went_wrong_please_try_again));
                            }
                        }
                    }
                });
    }

    //Method Name   :  loadNextPage
    //Description   :  Loads more coupons for pagination.
    private void loadNextPage() {
        // Set before the request so that further scroll events are ignored until one of the
        // callbacks clears it.
        loading = true;

        // The page number is advanced before sending. Each failure branch lowers it again, so
        // currentPage going from 2 to 3 and failing returns to 2, and the next scroll retries page
        // 3.
        currentPage += 1;

        LinkedHashMap<String, String> jsonObject = new LinkedHashMap<>();
        if (session.getCustomerId() != null) {
            jsonObject.put("customerId", session.getCustomerId());
        } else {
            jsonObject.put("customerId", "");
        }
        jsonObject.put("currentPage", String.valueOf(currentPage));
        jsonObject.put("pageSize", PAGE_SIZE);
        jsonObject.put("store", session.getStoreId());
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            jsonObject.put("store_type", session.getSessionType());
        } else {
            jsonObject.put("store_type", "");
        }

        // Next pages use the footer spinner rather than the shimmer, so the list stays visible
        // while more loads.
        binding.progressBar.setVisibility(View.VISIBLE);

        ApiClients.getMobileClient()
                .create(ApiService.class)
                .listScratchCoupons(bearerToken(), jsonObject)
                .enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.isSuccessful()) {

                            try {
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());
                                JSONObject jsonResponse = new JSONObject(json);

                                if (jsonResponse.has("status")) {

                                    String status = jsonResponse.getString("status");
                                    if (status.equalsIgnoreCase("1")) {

                                        if (jsonResponse.has("totalCoupons")) {
                                            // Refreshing totalPages here lets the stopping point
                                            // move if the server's total changes between pages.
                                            totalPages = pageCount(jsonResponse.getString("totalCoupons"));
                                        }

                                        List<CouponListDetails> newCoupons = new ArrayList<>();

                                        JSONArray data =
                                                jsonResponse.has("data") ? jsonResponse.getJSONArray("data") : null;

                                        if (data != null && data.length() > 0) {
                                            for (int i = 0; i < data.length(); i++) {
                                                CouponListDetails item =
                                                        gson.fromJson(data.getJSONObject(i).toString(), CouponListDetails.class);

                                                newCoupons.add(item);
                                            }
                                        }

                                        // Coupons are appended only when an adapter exists; the
                                        // adapter is created by the first-page load.
                                        if (newCoupons.size() > 0 && adapter != null) {
                                            adapter.appendCoupons(newCoupons);
                                        }
                                    } else {

                                        // The > 1 guard keeps the page number from dropping below
                                        // the first page.
                                        if (currentPage > 1) {
                                            currentPage--;
                                        }

                                        if (isAdded()) {

                                            if (jsonResponse.has("message")) {
                                                ((MainActivity) requireActivity()).showSnackbar(jsonResponse.getString("message"));
                                            } else {
                                                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                                            }
                                        }
                                    }
                                } else {

                                    if (currentPage > 1) {
                                        currentPage--;
                                    }

                                    if (isAdded()) {
                                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                                    }
                                }
                            } catch (Exception e) {
                                // After an exception, execution continues to the lines after the
                                // try, which clear loading and the spinner.
                                binding.progressBar.setVisibility(View.GONE);
                                ErrorReporter.logException(e);
                            }

                        } else {

                            if (currentPage > 1) {
                                currentPage--;
                            }

                            if (isAdded()) {
                                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            }
                        }

                        // Every onResponse path reaches this point, including the catch path, so
                        // paging is unlocked again.
                        loading = false;
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {

                        // Cleared before anything else, so paging is unlocked even for a cancelled
                        // call.
                        loading = false;
                        binding.progressBar.setVisibility(View.GONE);

                        // A cancelled call shows no snackbar and leaves currentPage as it is.
                        if (!call.isCanceled()) {

                            if (currentPage > 1) {
                                currentPage--;
                            }

                            if (isAdded() && throwable instanceof IOException) {
                                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                            } else if (isAdded()) {
                                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            }
                        }
                    }
                });
    }

    //Method Name   :  pageCount
    //Description   :  Calculates total pages from total coupons.
    private int pageCount(String totalCoupons) {
        try {
            // Ceiling division of totalCoupons by 24. For example, 50 gives 50 / 24 = 2 with
            // remainder 2, so 3 pages; 48 gives exactly 2; 0 gives 0.
            int pageSize = Integer.parseInt(PAGE_SIZE);
            int total = Integer.parseInt(totalCoupons);

            // if total is exactly divisible by pageSize, return total/pageSize
            if (total % pageSize == 0) {
                return total / pageSize;
            } else {
                // otherwise, return (total/pageSize) + 1
                return total / pageSize + 1;
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        // A non-numeric total is logged and yields 0. Since currentPage starts at 1, 1 < 0 fails
        // and further paging stops.
        return 0;
    }

    //Method Name   :  onScratchResult
    //Description   :  Handles result from scratch screen.
    private void onScratchResult(String key, Bundle result) {

        // A missing "isRefreshed" key reads as false, so that result leaves the list untouched.
        if (result.getBoolean("isRefreshed")) {

            // Reset pagination
            currentPage = 1;
            totalPages = 0;
            loading = false;

            // Hides all current content before the reload, and loadCoupons then shows the shimmer.
            // The new adapter replaces the old list.
            binding.errorView.getRoot().setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);

            loadCoupons();
        }
    }
}
