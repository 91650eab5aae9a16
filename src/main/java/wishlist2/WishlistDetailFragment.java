/*
 * Shows the items of one wishlist in a two-column grid, fetched from the mobile API by the id
 * passed in the arguments, and lets the user open a product's detail page or remove an item.
 * onCreateView runs the setup in order: initDependencies, then bindViews, which needs the typeface
 * and FontManager that initDependencies creates, then reading the arguments, then loading if the
 * device is online and an id exists. The callbacks and showError switch between four states: list,
 * error, empty and shimmer loading. A removal calls the API, then drops the row by its click-time
 * position and shows the empty state once no rows remain.
 */
package wishlist2;

import app.cart.network.AddToCartManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.wishlist_item_model.MultiWishListDataItem;
import com.dornerel.jo.data_model.wishlist_item_model.WishListItemResponse;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;
import app.filters.Base64Util;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import wishlist.WishListAdapter;

import app.productdetail.ProductDetailFragment;

import app.base.BaseFragment;
import app.analytics4.AnalyticsTracker;
import app.network.ApiClients;
import app.network.ApiService;
import app.network.LogHelper;
import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;
import app.session2.AppVersionProvider;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistDetailFragment extends BaseFragment {

    private View rootView, errorLayout, emptyLayout;
    private WishListAdapter adapter;
    private TextView errorTitleView, errorMessageView;
    private MaterialButton tryAgainButton, startExploringButton;
    private RecyclerView recyclerView;
    private Dialog progressDialog;
    private LinearLayout listContainer;
    private ProgressDialogFactory dialogHelper;
    private AnalyticsTracker trackingManager;
    /**
     * Read from the "wishlistid" argument; loading is skipped when it is null or empty.
     */
    private String wishlistId;
    /**
     * Read from the "wishlistname" argument; used as the header title, with the favourites string
     * as the fallback in populateList and setToolbarState.
     */
    private String wishlistName;
    private SessionPreferences sessionPrefs;
    private String addedProductName;
    private NetworkChecker networkUtils;
    /**
     * Starts empty and is replaced by the server's product list after each successful non-empty
     * load.
     */
    private ArrayList<MultiWishListDataItem> products;
    private ShimmerFrameLayout shimmerView;
    private LinearLayout bottomButtonLayout;
    private LinearLayout addProductsLayout;
    private Typeface regularTypeface, boldTypeface, semiboldTypeface;
    private FontManager viewAnimator;

    /**
     * Resets each item's quantity to 0 and its added-to-cart flag to false, discarding whatever
     * the server sent for those fields, then installs a new adapter in place of any earlier one.
     * An empty list gives an adapter with no rows.
     */
    private void populateList(ArrayList<MultiWishListDataItem> items) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setQty(0);
            items.get(i).setIemAddedCart(false);
        }
        adapter = new WishListAdapter(requireActivity(), items, productListener);
        recyclerView.setAdapter(adapter);

        if (wishlistName != null && !TextUtils.isEmpty(wishlistName)) {
            ((MainActivity) requireActivity()).setHeaderTitle(wishlistName, true);
        } else {
            ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.favourites), true);
        }
    }

    private final WishListAdapter.WishListListener productListener = new WishListAdapter.WishListListener() {
        // Logs a select_item event and then opens ProductDetailFragment with the pid, pname and
        // isFromViewButton arguments. If tracking or navigation throws, the exception is only
        // logged and the user stays on this screen.
        @Override
        public void onItemClicked(MultiWishListDataItem item, boolean fromViewButton) {
            try {
                String className = "ProductDetailPageFragment";
                String pid = item.getId();
                String pname = item.getName();
                trackingManager.selectItemAsync(item.getId(), item.getSku(), pname, item.getPrice(), item.getProductMeasurement(),"",false,false);
                ProductDetailFragment fragment = new ProductDetailFragment();

                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                bundle.putString("pname", pname);
                bundle.putBoolean("isFromViewButton",fromViewButton);
                fragment.setArguments(bundle);
                replaceFragment(fragment, className);
            }
            catch (Exception e)
            {
                ErrorReporter.logException(e);

            }

        }

        // The id is the wishlist item id, while prodId and sku are used only for analytics.
        // Connectivity is checked before the request; when offline, a dialog is shown and nothing
        // is sent.
        @Override
        public void onRemoveClicked(String id, int pos, String prodId, String sku) {
        if(networkUtils.isConnected())
            {
                removeItemFromWishlist(id, pos, prodId,sku);

            }else{
                new AlertDialogHelper().show(requireActivity(), getString(R.string.internet_connection), getResources().getString(R.string.internet_not_available));
            }
        }

    };

    private final AddToCartManager.AddToCartListener cartListener = new AddToCartManager.AddToCartListener() {
        // Reads status, message, cartCount and quote_id from the response. The server's message is
        // shown as a snackbar in both branches.
        @SuppressLint("StringFormatInvalid")
        @Override
        public void onSuccess(JsonObject tree, String selectionTag) {
            Gson gson = new Gson();
            // The dialog is dismissed before parsing so it still closes if the JSON turns out to
            // be malformed.
            progressDialog.dismiss();
            try {
                String jsonData = gson.toJson(tree);
                JSONObject jsonObject = new JSONObject(jsonData);

                if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                    String message = String.format(requireActivity().getResources().getString(R.string.added_to_cart), addedProductName);
                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                } else
                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));

                // cartCount arrives as a string. "3" sets the badge to 3, "0" or "-1" sets it to
                // 0, and a non-numeric value throws NumberFormatException, which is caught below,
                // so the badge and quote id are then not updated.
                if (Integer.parseInt(jsonObject.getString("cartCount")) > 0) {
                    ((MainActivity) requireActivity()).updateCartBadge(Integer.parseInt(jsonObject.getString("cartCount")));
                } else
                    ((MainActivity) requireActivity()).updateCartBadge(0);

                // The has() check comes first because getString throws when the key is missing; an
                // empty quote_id leaves the stored one unchanged.
                if (jsonObject.has("quote_id") && jsonObject.getString("quote_id") != null && !TextUtils.isEmpty(jsonObject.getString("quote_id"))
                )
                {
                    sessionPrefs.setQuoteId(jsonObject.getString("quote_id"));
                }

            } catch (Exception e) {
                ErrorReporter.logException(e);

            }
        }

        // Shows the raw error text after an "Add to cart Error:-" prefix, then dismisses the
        // dialog.
        @Override
        public void onError(String error, String selectionTag) {
            ((MainActivity) requireActivity()).showSnackbar("Add to cart" + " Error:- " + error);
            progressDialog.dismiss();
        }
    };

    /**
     * Leaves only the error layout visible, hiding the list, the bottom buttons and the empty
     * layout, so no two states show at once.
     */
    private void showError(String title, String message) {
        errorLayout.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        bottomButtonLayout.setVisibility(View.GONE);
        errorTitleView.setText(title);
        errorMessageView.setText(message);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Must run after initDependencies, because it uses semiboldTypeface and viewAnimator. If any
     * lookup throws, the fields after it stay null and the exception is only logged.
     */
    private void bindViews(View view) {
        try {
            addProductsLayout = view.findViewById(R.id.addProductsLinearLayout);
            listContainer = view.findViewById(R.id.linearLayout);
            bottomButtonLayout = view.findViewById(R.id.ll_button);
            startExploringButton = view.findViewById(R.id.startExploring);
            startExploringButton.setTypeface(semiboldTypeface);
            errorLayout = view.findViewById(R.id.errorLayoutView);
            emptyLayout = view.findViewById(R.id.emptyLayoutView);

            TextView emptyTitle = view.findViewById(R.id.errorTitleTextView2);
            TextView emptyMessage = view.findViewById(R.id.errorMessageTextView2);
            TextView addNewListText = view.findViewById(R.id.textViewAddNewList);
            AppCompatImageView imgEmpty = view.findViewById(R.id.imgEmpty);

            tryAgainButton = view.findViewById(R.id.tryAgainButton);
            errorTitleView = view.findViewById(R.id.errorTitleTextView);
            errorMessageView = view.findViewById(R.id.errorMessageTextView);
            recyclerView = view.findViewById(R.id.rvWishListItemList);
            // Two columns per row. Fixed size tells the RecyclerView that item changes do not
            // resize the list itself.
            GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            shimmerView = view.findViewById(R.id.shimmer_view_container_wishlist);

            // The empty-state title and the add-new-list label get weight 600, and the message
            // gets 400.
            viewAnimator.setTextViewWeight(emptyTitle, 600);
            viewAnimator.setTextViewWeight(emptyMessage, 400);
            viewAnimator.setTextViewWeight(addNewListText, 600);

        } catch (Exception e)
        {
            ErrorReporter.logException(e);

        }
    }

    /**
     * Configures the host MainActivity's chrome for this screen: status bar, back button and
     * bottom navigation shown, header with the wishlist name or the favourites fallback, and
     * filter, cart and search areas hidden. It is called from onResume, so the setup is reapplied
     * each time the screen returns.
     */
    private void setToolbarState() {
        MainActivity activity = (MainActivity) requireActivity();
        activity.setStatusBarTheme(false);
        activity.setHeaderAreaVisible(false);
        activity.setBottomNavigationVisible(true);
        activity.setBackLayoutVisible(true);
        activity.setStatusBarTheme(false);
        if (wishlistName != null && !TextUtils.isEmpty(wishlistName)) {
            activity.setHeaderTitle(wishlistName, true);
        } else {
            activity.setHeaderTitle(getResources().getString(R.string.favourites), true);
        }
        activity.setFilterLayoutVisible(false);
        activity.setCartFrameVisible(false);
        activity.setSearchIconsVisible(false);
        activity.setSearchLayoutVisible(false);
        activity.setHeaderFrameVisible(true);
        activity.updateVerticalSection(false);
    }

    /**
     * Sends a form map with isRemoveFromAll set to "0", and store_type set to the session type or
     * "" when there is none. The progress dialog is shown before the call is queued and dismissed
     * on each response path, and also on failure while the fragment is attached.
     */
    private void removeItemFromWishlist(String id, final int position, String prodId, String sku) {
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("store", sessionPrefs.getStoreId());
        params.put("wishlist_item_id", id);
        params.put("service", "removeitemfromwishlist");
        params.put("customer_id", sessionPrefs.getCustomerId());
        params.put("isRemoveFromAll", "0");

        if (sessionPrefs.getSessionType() != null && !TextUtils.isEmpty(sessionPrefs.getSessionType())) {
            params.put("store_type", sessionPrefs.getSessionType());
        } else
            params.put("store_type", "");


        progressDialog.show();
        ApiService service = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> call = service.removeItemFromWishlist(params);
        // Logs the request URL before the call is queued.
        LogHelper.log(call.request().url().toString());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Handle failure
                if (isAdded()) {
                    // requireActivity throws once the fragment is detached, hence the isAdded
                    // check around this whole branch.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // A cancelled call shows no snackbar; only real failures ask the user to check
                    // the connection.
                    if (!call.isCanceled())
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_check_internet));
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A 2xx status only means the HTTP call succeeded; the result flag for this
                // endpoint is the "success" key in the body, not "status" as in the load and cart
                // responses.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();

                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        String jsonData = gson.toJson(response.body());
                        JSONObject rootObject = new JSONObject(jsonData);

                        // getString throws if "success" is missing; the outer catch logs it and
                        // the list stays unchanged.
                        if (rootObject.getString("success").equals("1")) {
                            try {
                                // Analytics has its own try block so that a tracking error cannot
                                // stop the snackbar or the row removal below.
                                trackingManager.trackRemoveFromFavourites(prodId, sku, "Success", wishlistName,false);
                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }
                            try {
                                Snackbar snackbar = Snackbar.make(listContainer, rootObject.getString("message"), Snackbar.LENGTH_SHORT);
                                snackbar.show();

                                if (adapter != null) {
                                    // Removes the row at the position captured when its remove
                                    // button was clicked; the header is then set to wishlistName.
                                    adapter.removeItem(position);
                                    ((MainActivity) requireActivity()).setHeaderTitle(wishlistName, true);
                                    // When the last row goes, only the empty layout stays visible,
                                    // the same state a non-"1" status shows on load.
                                    if (adapter.getItemCount() == 0) {
                                        listContainer.setVisibility(View.GONE);
                                        errorLayout.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        bottomButtonLayout.setVisibility(View.GONE);
                                    }
                                }

                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }
                        } else {
                            try {
                                // On a server-side failure the outcome is tracked as "Failure" and
                                // the server's message is shown; the list is left as it was.
                                trackingManager.trackRemoveFromFavourites(prodId, sku, "Failure", wishlistName,false);
                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }
                            try {
                                Snackbar snackbar = Snackbar.make(listContainer, rootObject.getString("message"), Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);

                    }

                } else {
                    // The snackbar is shown only while attached, because requireActivity() throws
                    // if the response arrives after the fragment detaches.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (isAdded())
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }


    private void loadWishlistItems() {
        // The version parameter is the app-info JSON, Base64-encoded by Base64Util.
        String appVersion = Base64Util.encode(AppVersionProvider.buildAppInfoJson(requireActivity()));

        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("store", sessionPrefs.getStoreId());
        params.put("wishlist_id", wishlistId);
        params.put("service", "getwishlistitems");
        params.put("customer_id", sessionPrefs.getCustomerId());
        params.put("version", appVersion);

        if (sessionPrefs.getSessionType() != null && !TextUtils.isEmpty(sessionPrefs.getSessionType())) {
            params.put("store_type", sessionPrefs.getSessionType());
        } else
            params.put("store_type", "");

        // The shimmer stands in for the list while loading; each branch of onResponse stops it,
        // and so does onFailure while attached.
        shimmerView.setVisibility(View.VISIBLE);
        shimmerView.startShimmerAnimation();
        ApiService service = ApiClients.getMobileClient().create(ApiService.class);

        Call<JsonObject> call = service.getWishlistItems(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Handle failure
                if (isAdded()) {
                    shimmerView.stopShimmerAnimation();
                    shimmerView.setVisibility(View.GONE);
                    // An IOException means a network-level failure such as no connection or a
                    // timeout, so the check-internet message is shown; any other throwable gets
                    // the generic retry message.
                    if (t instanceof IOException) {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    shimmerView.stopShimmerAnimation();
                    shimmerView.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    try {
                        // The old adapter is cleared before parsing, so a parse error leaves an
                        // empty grid rather than stale rows.
                        recyclerView.setAdapter(null);
                        String jsonData = gson.toJson(response.body());
                        JSONObject rootObject = new JSONObject(jsonData);
                        String s = rootObject.getString("status");

                        // A status of "1" shows the list container even when the product list is
                        // empty, so an empty result leaves a blank grid with only the header
                        // updated. Any other status shows the empty layout.
                        if (s.equals("1")) {
                            // The body is parsed a second time, directly from the JsonObject, into
                            // the typed model.
                            WishListItemResponse wishlistRootModel = gson.fromJson(response.body(), WishListItemResponse.class);
                            if (wishlistRootModel.getProductList().size() > 0) {
                                products = (ArrayList<MultiWishListDataItem>) wishlistRootModel.getProductList();
                                populateList((ArrayList<MultiWishListDataItem>) wishlistRootModel.getProductList());
                            }
                            else
                                ((MainActivity) requireActivity()).setHeaderTitle(wishlistName, true);

                            listContainer.setVisibility(View.VISIBLE);
                            bottomButtonLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);

                        }else{
                            ((MainActivity) requireActivity()).setHeaderTitle(wishlistName, true);
                            // This state, a non-"1" status, is shown as an empty wishlist rather
                            // than as an error.
                            listContainer.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            bottomButtonLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);

                    }
                } else {
                    // An HTTP error shows the error state only while attached, but the shimmer is
                    // stopped either way.
                    if (isAdded())
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    shimmerView.stopShimmerAnimation();
                    shimmerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates the progress dialog, preferences, analytics tracker, network checker and typefaces
     * that the rest of the fragment relies on, so it must run before bindViews and before any
     * request, which use progressDialog and sessionPrefs.
     */
    private void initDependencies()
    {
        dialogHelper = new ProgressDialogFactory();
        progressDialog = dialogHelper.createProgressDialog(requireActivity());
        sessionPrefs = new SessionPreferences(requireActivity());
        trackingManager = new AnalyticsTracker(requireActivity());
        networkUtils = new NetworkChecker(requireActivity());
        products = new ArrayList<>();
        regularTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        boldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
        semiboldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        viewAnimator = FontManager.getInstance();
    }
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_multiwishlist_item, container, false);
        initDependencies();
        bindViews(rootView);
        if (getArguments() != null) {
            // Arguments are read after the views are bound, so bindViews cannot rely on the
            // wishlist id or name.
            wishlistId = getArguments().getString("wishlistid");
            wishlistName = getArguments().getString("wishlistname");
        }
        // Sets the title early only when a name exists; setToolbarState in onResume sets it again,
        // with the fallback.
        if (wishlistName != null && !TextUtils.isEmpty(wishlistName))
            ((MainActivity) requireActivity()).setHeaderTitle(wishlistName, true);

        // Offline shows the error state at once and sends no request. Online with a missing id
        // loads nothing and leaves every layout at its XML visibility.
        if (networkUtils.isConnected()) {
            if (wishlistId != null && !TextUtils.isEmpty(wishlistId)) {
                loadWishlistItems();

            }
        }
        else
        {
            showError(getResources().getString(R.string.oops_we_lost_you),getResources().getString(R.string.something_went_wrong_check_internet));

        }

        // Retry does not check connectivity first; an offline retry fails through onFailure into
        // the error state again.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
                loadWishlistItems();
            }
        });

        // Both buttons pop the whole back stack, inclusive, which returns to the activity's root
        // screen instead of just the previous one.
        startExploringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WishlistDetailFragment.this.requireActivity().getSupportFragmentManager()
                            .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        addProductsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WishlistDetailFragment.this.requireActivity().getSupportFragmentManager()
                        .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shimmerView can be null if onCreateView never ran or bindViews threw before assigning
        // it.
        if (shimmerView != null) {
            shimmerView.stopShimmerAnimation();
        }
    }

    @Override
    public void onResume() {
        try {
            // The tracker is null if onCreateView never created it, so the screen view is logged
            // only when it exists.
            if (trackingManager != null)
                trackingManager.logScreenViewAsync("Wishlist Detail Screen", WishlistDetailFragment.class.getSimpleName());
            setToolbarState();
        } catch (Exception e) {
            ErrorReporter.logException(e);

        }
        // super.onResume runs last, after the header setup, and also runs if that setup throws,
        // since the exception is caught above.
        super.onResume();
    }
}
