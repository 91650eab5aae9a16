/*
 * A bottom sheet that lists the signed-in customer's wishlists, lets the user pick one or create a
 * new one, and then files a product, several products or the whole cart under it. The flags and
 * product data come from the argument Bundle in onCreate. onViewCreated builds the helpers and
 * starts the list fetch, whose callback fills the RecyclerView. A row tap sets selectedWishlist
 * and selectedWishlistName, and the save button or the new-list callback then sends one of three
 * requests. In product-move mode no request is sent and the choice goes straight to the listener.
 */
package app.favourites;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.application_controller.AppController;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.Product;
import com.dornerel.jo.data_model.wishlist_name_model.WishListNameResponse;
import com.dornerel.jo.data_model.wishlist_name_model.WishlistsItem;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;

import app.adapters.WishlistAdapter2;
import app.analytics4.AnalyticsTracker;
import app.session2.AppVersionProvider;
import app.cart.network.WishListNameLoader;
import app.databinding.ContentScrollBinding;
import app.progress.ProgressDialogFactory;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which action runs on save depends on three flags read from the arguments: isForProductMove only
 * reports the choice, isMoveCart or isAddCart send the cart, and otherwise a non-empty products
 * list selects the bulk call, with the single-product call as the fallback.
 */
public class AddToWishlistSheet extends BottomSheetDialogFragment {

    /**
     * dialog is the sheet's own dialog from onCreateDialog and is dismissed after each finished
     * action; progressDialog is shown around every network call.
     */
    private Dialog dialog, progressDialog;
    private ContentScrollBinding binding;

    private WishlistAdapter2 adapter;
    /**
     * Shared by every request method as the target list; a row tap points it at an item of
     * wishlists, while the new-list callback gives it the id "-1".
     */
    WishlistsItem selectedWishlist;
    String selectedWishlistName;
    /**
     * The sheet used to create a new list; it is opened by onNewWishlistClick and dismissed from
     * WishlistPickListener.
     */
    AddWishlistSheet picker;
    private List<WishlistsItem> wishlists;
    private AnalyticsTracker tracker;
    private SessionPreferences session;
    private NetworkChecker networkChecker;
    private String productId, productName, quantity, sku, price, source, category, orderId, brand;
    List<Product> products;
    /**
     * Set only from the argument Bundle in onCreate and never changed afterwards.
     */
    boolean isMoveCart = false, isForProductMove = false, isAddCart = false;
    /**
     * One JSON string per entry of products, built in onCreate only when products is non-empty, so
     * it is null whenever the single-product or cart path applies.
     */
    ArrayList<String> productJsonList;
    /**
     * Held only as a field, not in the Bundle, so an instance made by the no-arg constructor has
     * no listener; every call site therefore checks it for null.
     */
    WishlistActionListener listener;
    private FontManager fontManager;

    /**
     * Fragments must have a public no-arg constructor so the framework can recreate them; an
     * instance built this way has no listener.
     */
    public AddToWishlistSheet() {
    }

    /**
     * Used by both factory methods so the caller's callback is attached before the sheet is shown.
     */
    public AddToWishlistSheet(WishlistActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sends a UiAction/ButtonPressed event through the app-wide tracker. addProductToWishlist
     * calls it on every successful HTTP response, before the status field is checked.
     */
    private void trackAddToWishlistClick() {
        AppController.getInstance().getTracker()
                .send(new HitBuilders.EventBuilder().setCategory("UiAction").setAction("ButtonPressed")
                        .setLabel("Add to wishlist").build());
    }

    /**
     * The caller's hooks for the outcome of the sheet.
     */
    public interface WishlistActionListener {
        /**
         * In the single-product path success is always true. The cart path passes isMoveCart here,
         * so the flag is true only after a cart move.
         */
        void onResult(boolean success, String productId);
        /**
         * Called in product-move mode in place of any request, with the id and name of the chosen
         * or newly named list.
         */
        void onWishlistAdded(String id,String name);
    }

    /**
     * Builds the per-item payload for the bulk request: quantity, sku, id, an empty key and value,
     * and type "simple". Because the source is a HashMap, the field order in the JSON text is not
     * fixed.
     */
    private JSONObject productToJson(Product product) {

        HashMap<String, String> map = new HashMap<>();
        map.put("quantity", String.valueOf(product.getQuantity()));
        map.put("sku", product.getSku());
        map.put("key", "");
        map.put("value", "");
        map.put("type", "simple");
        map.put("id", product.getId());

        return new JSONObject(map);
    }

    /**
     * Gives the text form that onCreate stores in productJsonList.
     */
    private String productToJsonString(Product product) {

        return productToJson(product).toString();
    }

    /**
     * Adds one product to the selected list. It expects onCreate and initDependencies to have run,
     * because it reads session, productId, quantity and selectedWishlist. The payload carries the
     * store, customer, list id and name, quantity and a Base64-encoded app-info JSON in "version".
     */
    final void addProductToWishlist() {
        String encodedVersion = Base64Util
                .encode(AppVersionProvider.buildAppInfoJson(requireActivity()));

        AbstractMap<String, String> jsonParams = new LinkedHashMap<>();
        // An empty or missing store id falls back to store "1"; the bulk and cart requests use the
        // same fallback.
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            jsonParams.put("store", session.getStoreId());
        } else {
            jsonParams.put("store", "1");
        }
        jsonParams.put("customer_id", session.getCustomerId());
        jsonParams.put("product_id", productId);
        jsonParams.put("mwishlist_id", selectedWishlist.getId());
        jsonParams.put("mwishlist_name", selectedWishlistName);
        jsonParams.put("child_id", "");
        jsonParams.put("key", "");
        jsonParams.put("value", "");
        jsonParams.put("qty", quantity);
        jsonParams.put("version", encodedVersion);

        // A missing session type is sent as an empty store_type, not left out.
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            jsonParams.put("store_type", session.getSessionType());
        } else {
            jsonParams.put("store_type", "");
        }

        // Display the progressDialog
        progressDialog.show();
        // Creating new jsonobject request
        Call<JsonObject> call = ApiClients.getMobileClient().create(ApiService.class).addProductToWishlist(jsonParams);

        // Retrofit delivers the callbacks on the main thread, so the views and dialogs can be
        // touched directly from them.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // Only a 2xx response reaches status parsing. The progress dialog is dismissed
                // first, so a later JSON exception still leaves it closed.
                if (response.isSuccessful()) {
                    final Gson gson = new Gson();
                    // Disimissing the progress dialogue after getting success json response.
                    progressDialog.dismiss();
                    try {

                        trackAddToWishlistClick();


                        // The Gson JsonObject body is turned back into text so org.json can read
                        // it. A missing "status" or "message" throws JSONException, which the
                        // outer catch only logs.
                        String str = gson.toJson(response.body());
                        final JSONObject obj = new JSONObject(str);

                        String status = obj.getString("status");
                        final String message = obj.getString("message");

                        // The server reports its own result in "status"; only the string "1"
                        // counts as success, while any other value is a failure whose "message" is
                        // shown to the user.
                        if (status.equals("1")) {

                            try {
                                tracker.trackAddToFavourites(productName, sku, category, brand, "Success", "", price, source, selectedWishlistName);

                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }


                            // The list with id "0" is shown under the localised "main" name in the
                            // snackbar, whatever title the selection carried.
                            if (selectedWishlist.getId().equals("0")) {
                                selectedWishlistName = getString(R.string.main);
                            }

                            final String snackbarMsg = requireActivity().getResources().getString(R.string.product)
                                    + " "
                                    + productName
                                    + " "
                                    + requireActivity().getResources().getString(R.string.has_been_added_to_wishlist)
                                    + " '"
                                    + selectedWishlistName
                                    + "'";
                            ((MainActivity) requireActivity()).showSnackbar(snackbarMsg);

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The listener hears only about success; on a failed status the sheet
                            // is dismissed but onResult is not called.
                            if (listener != null) {
                                listener.onResult(true,productId);
                            }

                        } else {

                            // A failed status is tracked with the server's message, shown as a
                            // snackbar, and the sheet is closed.
                            try {

                                tracker.trackAddToFavourites(productName, sku, category, brand, "Failed", message, price, source, selectedWishlistName);
                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }

                            ((MainActivity) requireActivity()).showSnackbar(message);

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);

                    }
                } else {
                    // Disimissing the progress dialogue after failure response.
                    if (progressDialog.isShowing()) {
                        // Unlike the success branch, the dialog is dismissed here only if it is
                        // still showing.
                        progressDialog.dismiss();
                    }

                    // isAdded guards requireActivity, which would throw if the response arrives
                    // after the fragment has been removed.
                    if (isAdded()) {
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            // On connection failure, it will trigger, which failed in communication  between the device and a server
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Nothing happens if the fragment is already detached, including leaving the
                // progress dialog alone.
                if (isAdded()) {
                    try {
                        tracker.trackSomethingWentWrong("Add Product To Wishlist Bottom Sheet");

                    } catch (Exception e) {
                        ErrorReporter.logException(e);

                    }
                    progressDialog.dismiss();
                    // A call cancelled on purpose is not reported to the user as a connection
                    // problem.
                    if(!call.isCanceled()){
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_check_internet));

                    }
                }
            }

        });

    }

    /**
     * Sends several products in one request. The caller passes productJsonList.toString(), so the
     * text has the form "[{...}, {...}]" with ", " between the items, and it is Base64-encoded
     * into "pid". The request also carries the app currency and the service name
     * "addallitemstowishlist".
     */
    final void addProductsToWishlist(String jsonParams) {

        AbstractMap<String, String> jsonMap = new LinkedHashMap<>();
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            jsonMap.put("store", session.getStoreId());
        } else {
            jsonMap.put("store", "1");
        }
        jsonMap.put("currency", AppConstants.currency);
        jsonMap.put("service", "addallitemstowishlist");
        jsonMap.put("customer_id", session.getCustomerId());
        jsonMap.put("mwishlist_id", selectedWishlist.getId());
        jsonMap.put("mwishlist_name", selectedWishlistName);
        jsonMap.put("pid", Base64Util.encode(jsonParams));
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            jsonMap.put("store_type", session.getSessionType());
        } else {
            jsonMap.put("store_type", "");
        }

        // Show progressDialog
        progressDialog.show();
        // Creating a json request
        Call<JsonObject> call = ApiClients.getMobileClient().create(ApiService.class).addAllItemsToWishlist(jsonMap);

        // Status parsing runs only on a 2xx response, and the progress dialog is closed after the
        // try in both result branches.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    try {
                        // Here the body is read through its own string form rather than a Gson
                        // round trip, with the same "status" field checked.
                        final JSONObject responseObj = new JSONObject(String.valueOf(response.body()));

                        final String status = responseObj.getString("status");

                        // On status "1" the order id is tracked, a snackbar names the list and the
                        // sheet is closed; the listener is not called on this path.
                        if (status.equals("1")) {

                            try {
                                tracker.trackAddToFavouritesOrderDetail(orderId);

                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }


                            final String snackbarMsg = requireActivity().getResources().getString(R.string.products_added_to_wishlist)
                                    + " "
                                    + selectedWishlistName;

                            ((MainActivity) requireActivity()).showSnackbar(snackbarMsg);

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(responseObj.getString("message"));
                        }
                    } catch (JSONException e) {
                        ErrorReporter.logException(e);

                    }

                    // The dismiss sits after the try so it runs even when parsing throws
                    // JSONException.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // An HTTP error also fires a "something went wrong" tracker event, whether or
                    // not the fragment is still attached.
                    if (isAdded()) {
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                    }

                    //  Triggering clickstream event, when error response gets called
                    try {

                        tracker.trackSomethingWentWrongClicked("Wishlist Screen");

                    } catch (Exception e) {
                        ErrorReporter.logException(e);

                    }
                }
            }

            // Error response will be shown
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // The network-failure handling matches addProductToWishlist: the progress dialog
                // is only touched while attached, and a snackbar appears only for calls that were
                // not cancelled.
                if (isAdded()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    try {
                        tracker.trackSomethingWentWrong("Add Product To Wishlist Bottom Sheet");

                    } catch (Exception e) {
                        ErrorReporter.logException(e);

                    }
                    // A cancelled call gets no snackbar, although the tracker event above has
                    // already been sent.
                    if(!call.isCanceled()){
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_check_internet));

                    }
                }
            }

        });

    }

    /**
     * Receives the result of loadWishlists. On success it fills the adapter and reveals the list;
     * on error it switches to the error view.
     */
    private final WishListNameLoader.WishListNameListener fetchCallback = new WishListNameLoader.WishListNameListener() {
        @Override
        public void onSuccess(WishListNameResponse response) {
            {
                try {

                    // A null response shows "No data found", yet the visibility changes below
                    // still run and show the (empty) content area.
                    if (response != null) {

                        // Setup the adapter
                        wishlists = response.getWishlists();
                        // With an empty list no adapter is set, so the RecyclerView stays empty
                        // while the content is still shown below.
                        if (wishlists.size() > 0) {

                            // Joining the wishlist titles
                            String wishlistsString = "";

                            // Joins the titles with commas for analytics; for example, lists
                            // titled "Main" and "Gifts" give "Main,Gifts", tracked with a count of
                            // 2.
                            for (WishlistsItem d : wishlists) {

                                if (TextUtils.isEmpty(wishlistsString)) {
                                    wishlistsString = d.getTitle();
                                } else {
                                    wishlistsString = wishlistsString + "," + d.getTitle();
                                }
                            }

                            try {
                                tracker.trackFavouritesList(wishlists.size(), wishlistsString, source);

                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }


                            // Each row tap makes that list the single selected one and enables the
                            // save button.
                            adapter = new WishlistAdapter2(requireActivity(), new WishlistAdapter2.WishlistItemClickListener() {
                                @Override
                                public void onItemClick(WishlistsItem item, int position) {
                                    if (wishlists.size() > 0) {

                                        int i = 0;
                                        // All lists are compared by id, ignoring case, with the
                                        // tapped row. Matches are marked selected and the rest
                                        // cleared, with i tracking the index in step with the
                                        // for-each loop. If ids repeat, every match is marked and
                                        // the last one becomes selectedWishlist.
                                        if (wishlists.get(position) != null) {
                                            for (WishlistsItem data : wishlists) {
                                                if (data.getId().equalsIgnoreCase(wishlists.get(position).getId())) {
                                                    wishlists.get(i).setSelected(true);
                                                    selectedWishlist = wishlists.get(i);
                                                    selectedWishlistName = wishlists.get(i).getTitle();
                                                } else {
                                                    wishlists.get(i).setSelected(false);
                                                }
                                                i++;
                                            }

                                        }
                                        adapter.notifyDataSetChanged();
                                    }

                                    // The save button stays unusable until the first tap; its tint
                                    // is RushGreen for the "qcom" session type and colorPrimary
                                    // otherwise, with neutralsNo text.
                                    binding.secondaryButton.setEnabled(true);
                                    if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                                        ColorStateList colorStateList = ResourcesCompat.getColorStateList(requireActivity().getResources(), R.color.RushGreen, null);
                                        binding.secondaryButton.setBackgroundTintList(colorStateList);
                                    } else {
                                        ColorStateList colorStateList = ResourcesCompat.getColorStateList(requireActivity().getResources(), R.color.colorPrimary, null);
                                        binding.secondaryButton.setBackgroundTintList(colorStateList);
                                    }

                                    binding.secondaryButton.setTextColor(ContextCompat.getColor(requireActivity(),R.color.neutralsNo));


                                }
                            });
                            adapter.setItems(wishlists);
                            binding.recyclerView.setAdapter(adapter);


                        }
                    } else {
                        ((MainActivity) requireActivity()).showSnackbar("No data found");
                    }
                    // Reveals the list and hides the error view and the shimmer placeholder. Any
                    // exception here is only logged, which can leave the shimmer running.
                    binding.listContainer.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.frameContainer.setVisibility(View.VISIBLE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    // Specify Shimmer Loader
                    binding.includedContent.shimmerLayout.stopShimmerAnimation();
                    binding.includedContent.getRoot().setVisibility(View.GONE);

                } catch (Exception e) {
                    ErrorReporter.logException(e);

                }

            }

        }

        // The loader's message becomes the error title, under the fixed "oops we lost you"
        // heading.
        @Override
        public void onError(String str) {
            if (isAdded()) {
                showError(getResources().getString(R.string.oops_we_lost_you),
                        str);
            }
        }
    };

    /**
     * Shows the shimmer placeholder and hides the list and error views before fetching the names;
     * fetchCallback later reverses these views.
     */
    private void loadWishlists() {

        binding.includedContent.shimmerLayout.startShimmerAnimation();
        binding.includedContent.getRoot().setVisibility(View.VISIBLE);
        binding.frameContainer.setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);

        // The fetch is keyed on the session's customer id, so session must already exist, as
        // initDependencies guarantees.
        WishListNameLoader loader = new WishListNameLoader(requireActivity(), fetchCallback);
        loader.loadWishListNames(session.getCustomerId());
    }

    /**
     * Sends the whole cart to the selected list, either as a move or as an add. The cart is
     * identified by the session's current user id, sent as quoteId, and empty customer or quote
     * values are sent as empty strings.
     */
    final void updateCartWishlist() {


        LinkedHashMap<String, String> jsonParams = new LinkedHashMap<>();
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            jsonParams.put("store", session.getStoreId());
        } else {
            jsonParams.put("store", "1");
        }
        if (!TextUtils.isEmpty(session.getCustomerId())) {
            jsonParams.put("customer_id", session.getCustomerId());
        } else {
            jsonParams.put("customer_id", "");
        }

        // Captured as final so the success callback can pass the same id to the tracker.
        final String quoteId = session.getCurrentUserId();

        if (!TextUtils.isEmpty(quoteId)) {
            jsonParams.put("quoteId", quoteId);
        } else {
            jsonParams.put("quoteId", "");
        }
        jsonParams.put("mwishlist_id", selectedWishlist.getId());
        jsonParams.put("mwishlist_name", selectedWishlistName);
        // Sends "1" when the sheet was opened to move the cart and "0" for an add.
        jsonParams.put("isMoveToList", !isMoveCart ? "0" : "1");
        if (!TextUtils.isEmpty(session.getSessionType())) {
            jsonParams.put("store_type", session.getSessionType());
        } else {
            jsonParams.put("store_type", "");
        }

        // Display the progress dialog
        progressDialog.show();
        // Creating the jsonobject request

        Call<JsonObject> call = ApiClients.getMobileClient().create(ApiService.class).addCartToWishlist(jsonParams);

        // The progress dialog is dismissed on both HTTP outcomes before anything else; the
        // network-failure path dismisses it only for uncancelled calls while attached.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    // Stop progress dialog

                    progressDialog.dismiss();
                    try {
                        final Gson gson = new Gson();

                        String str = gson.toJson(response.body());
                        final JSONObject obj = new JSONObject(str);
                        String status = obj.getString("status");
                        final String message = obj.getString("message");

                        // Status "1" picks the snackbar text and the tracker event by isMoveCart;
                        // any exception from the tracker calls is caught by the outer catch.
                        if (status.equals("1")) {
                            if (selectedWishlist.getId().equals("0")) {
                                selectedWishlistName = getString(R.string.main);
                            }

                            final String snackbarMsg;
                            // A move tracks trackMoveCartToWishlist, and an add tracks
                            // trackAddCartToWishlist.
                            if (isMoveCart) {
                                snackbarMsg = requireActivity().getResources().getString(R.string.cart)
                                        + " "
                                        + requireActivity().getResources().getString(R.string.has_been_added_to_wishlist) + " '" + selectedWishlistName + "'";


                                tracker.trackMoveCartToWishlist(quoteId, selectedWishlist.getId(), selectedWishlistName);

                            } else {
                                snackbarMsg = requireActivity().getResources().getString(R.string.cart)
                                        + " "
                                        + requireActivity().getResources().getString(R.string.has_been_move_to_wishlist) + " '" + selectedWishlistName + "'";


                                tracker.trackAddCartToWishlist(quoteId, selectedWishlist.getId(), selectedWishlistName);

                            }

                            ((MainActivity) requireActivity()).showSnackbar(snackbarMsg);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Passes isMoveCart as the flag, so the caller learns whether the cart
                            // was moved and not just whether the call succeeded.
                            if(listener != null){
                                listener.onResult(isMoveCart,productId);
                            }

                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(message);
                            // On a non-"1" status the server's message has already been shown; the
                            // sheet closes without calling the listener.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {

                    // Stop progress dialog
                    progressDialog.dismiss();
                    // Display the error message using Snakbar
                    if (isAdded()) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                // A cancelled call or a detached fragment skips everything, including dismissing
                // the progress dialog.
                if(!call.isCanceled() && isAdded()){

                    // Stop progress dialog
                    progressDialog.dismiss();

                    // An IOException means the request never completed, so the user is told to
                    // check the connection; any other throwable gets the generic retry text.
                    if (t instanceof IOException) {
                        // You can display network-related error messages
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }

                }
            }

        });

    }

    /**
     * Receives the result from the new-list sheet and then takes the same action as the save
     * button for the newly named list.
     */
    final class WishlistPickListener implements AddWishlistSheet.AddWishlistCallback {
        final AddToWishlistSheet sheet;

        WishlistPickListener(AddToWishlistSheet sheet) {
            this.sheet = sheet;

        }

        /**
         * The picker is closed first. The typed name becomes selectedWishlistName and the
         * selection's id is set to "-1" before the request is built, so the request carries id
         * "-1" together with the new name.
         */
        @Override
        public void onWishlistSaved(String name, WishlistsItem item, boolean isSelected) {
            if (sheet.picker != null) {
                sheet.picker.dismiss();

                sheet.selectedWishlistName = name;
                // This writes to the selectedWishlist object itself, which may be an item of
                // wishlists if a row was tapped earlier.
                sheet.selectedWishlist.setId("-1");

                // The branching matches onSaveClick: product-move reports to the listener, the
                // cart flags go to updateCartWishlist, and otherwise the choice between bulk and
                // single add depends on whether products is empty.
                if (sheet.isForProductMove) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onWishlistAdded(sheet.selectedWishlist.getId(), sheet.selectedWishlistName);
                    }
                } else {

                    if (sheet.isMoveCart || sheet.isAddCart) {
                        sheet.updateCartWishlist();
                    } else {
                        if (sheet.products != null && sheet.products.size() > 0) {
                            sheet.addProductsToWishlist(sheet.productJsonList.toString());
                        } else {
                            sheet.addProductToWishlist();
                        }
                    }
                }
            }

        }

        /**
         * Closing the picker leaves the current selection and this sheet unchanged.
         */
        @Override
        public void cancel() {
            if (sheet.picker != null) {
                sheet.picker.dismiss();
            }
        }
    }


    /**
     * Runs from onViewCreated, after the binding exists, so applyFonts can style the views. It
     * must run before loadWishlists or any save, because those use session, tracker and
     * progressDialog.
     */
    private void initDependencies() {
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());

        wishlists = new ArrayList<>();
        session = new SessionPreferences(requireActivity());
        tracker = new AnalyticsTracker(requireActivity());
        networkChecker = new NetworkChecker(requireActivity());
        // A fresh item with no prior row tap; onSaveClick proceeds only once it carries a non-null
        // id.
        selectedWishlist = new WishlistsItem();
        applyFonts();
    }

    /**
     * Handler for the save button. It proceeds only when selectedWishlist has an id, and otherwise
     * asks the user to pick a list.
     */
    private void onSaveClick(View view) {

        // The button is enabled only by a row tap, but this check still stops a save that has no
        // chosen list.
        if (selectedWishlist != null && selectedWishlist.getId() != null) {

            if (isForProductMove) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onWishlistAdded(selectedWishlist.getId(), selectedWishlistName);
                }
            } else {
                if (isMoveCart || isAddCart) {
                    updateCartWishlist();
                } else {
                    if (products != null && products.size() > 0) {
                        addProductsToWishlist(productJsonList.toString());
                    } else {
                        addProductToWishlist();
                    }

                }
            }
        } else {
            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.please_select_a_fav_list));
        }
    }

    /**
     * Opens the create-list sheet, passing the current lists; its result comes back through
     * WishlistPickListener.
     */
    private void onNewWishlistClick(View view) {
        picker = new AddWishlistSheet(requireActivity(), new WishlistPickListener(this));
        picker.show(false, null, true, wishlists);
    }

    // Method to get an instance with whishlist productid
    public static AddToWishlistSheet newProductInstance(String productId, String productName, String qty, List<Product> items, String sku, String price, String source, String category, String orderId, String brand, WishlistActionListener listener) {
        // Packs the product data into the argument Bundle that onCreate reads; the listener goes
        // through the constructor because it cannot be stored in a Bundle.
        Bundle args = new Bundle();
        AddToWishlistSheet sheet = new AddToWishlistSheet(listener);
        args.putString("productid", productId);
        args.putString("productname", productName);
        args.putString("qty", qty);
        args.putString("sku", sku);
        args.putString("price", price);
        args.putString("source", source);
        args.putString("category", category);
        args.putString("orderid", orderId);
        // The list is stored as a Serializable, so its runtime class must actually implement
        // Serializable, or this cast throws ClassCastException.
        args.putSerializable("items", (Serializable) items);
        sheet.setArguments(args);

        return sheet;
    }

    /**
     * Sets up the cart or product-move modes; no product fields are stored, so onCreate reads them
     * as empty strings.
     */
    public static AddToWishlistSheet newCartInstance(boolean moveCart, boolean addCart, boolean forProduct, WishlistActionListener listener) {
        Bundle args = new Bundle();
        AddToWishlistSheet sheet = new AddToWishlistSheet(listener);
        args.putBoolean("isMoveCart", moveCart);
        args.putBoolean("isAddCart", addCart);
        args.putBoolean("isForProductMove", forProduct);
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * Sets font weights 600, 400 and 500 on the subtitle, empty-text and title views; it does
     * nothing when the binding is not yet inflated.
     */
    private void applyFonts() {
        if (binding != null) {
            fontManager = FontManager.getInstance();
            fontManager.setTextViewWeight(binding.subtitleView, 600);
            fontManager.setTextViewWeight(binding.emptyText, 400);
            fontManager.setTextViewWeight(binding.titleView, 500);
        }
    }

    /**
     * Shows the error view in place of the shimmer, list and content. The heading goes into the
     * subtitle view and the detail into the title view.
     */
    private void showError(String heading, String text) {

        binding.errorView.getRoot().setVisibility(View.VISIBLE);
        binding.includedContent.getRoot().setVisibility(View.GONE);
        binding.frameContainer.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);

        binding.errorView.subtitleTextView.setText(heading);
        binding.errorView.titleTextView.setText(text);
    }

    /**
     * Reads the arguments only; the views do not exist yet, so they are set up in onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the sheet was created without a Bundle, so it must be built
        // by one of the factory methods.
        Bundle bundle = requireArguments();

        // Getting param values separately
        isForProductMove = bundle.getBoolean("isForProductMove", false);
        isMoveCart = bundle.getBoolean("isMoveCart", false);
        isAddCart = bundle.getBoolean("isAddCart", false);
        productId = bundle.getString("productid", "");
        productName = bundle.getString("productname", "");
        quantity = bundle.getString("qty", "");
        sku = bundle.getString("sku", "");
        price = bundle.getString("price", "");
        // Without "items" an empty list is used, so later checks see size 0 and fall back to the
        // single-product request.
        if (bundle.containsKey("items")) {
            products = (List<Product>) bundle.getSerializable("items");
        } else {
            products = new ArrayList<>();
        }
        orderId = bundle.getString("orderid", "");
        category = bundle.getString("category", "");
        brand = bundle.getString("brand", "");


        // Converts each product once here so that saving needs only productJsonList.toString().
        if (products != null && products.size() > 0) {

            productJsonList = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {

                productJsonList.add(productToJsonString(products.get(i)));

            }

        }
    }

    /**
     * Wraps the default bottom-sheet dialog so that the card can be moved into the dialog's
     * container when the dialog first shows.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        // Runs on each show, after onCreateView has set binding, so binding.cardView is available
        // here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                CoordinatorLayout coordinatorLayout = d.findViewById(R.id.coordinator);
                FrameLayout container = d.findViewById(R.id.container);
                View sheetCard = binding.cardView;

                // Detach view from its old parent if any
                ViewGroup oldParent = (ViewGroup) sheetCard.getParent();
                // A view can have only one parent, and addView throws IllegalStateException if the
                // card is still attached to its inflated layout.
                if (oldParent != null) {
                    oldParent.removeView(sheetCard);
                }

                // The card is added last, pinned to the bottom at full width and its own height;
                // if the container is missing, nothing is moved.
                if (container != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;
                    sheetCard.setLayoutParams(params);
                    container.addView(sheetCard, container.getChildCount());
                }
            }
        });


        return dialog;
    }


    /**
     * Inflates with attachToRoot false and keeps the binding that every other method uses.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater, R.layout.new_add_to_wishlist_popup, container, false);
        return binding.getRoot();
    }


    /**
     * Closes a still-showing progress dialog so it does not stay on the activity's window after
     * the sheet is gone.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Wires up the buttons and starts the first load, or shows the no-connection error.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, because the click handlers and loadWishlists depend on session, tracker
        // and progressDialog.
        initDependencies();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        // The primary button only closes the sheet, without saving.
        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });

        // The save button runs onSaveClick, and the bottom row opens the create-list sheet.
        binding.secondaryButton.setOnClickListener(this::onSaveClick);
        binding.bottomLayout.setOnClickListener(this::onNewWishlistClick);


        // The retry button on the error view logs the click, hides the error and reloads the
        // lists.
        binding.errorView.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    tracker.trackSomethingWentWrongClicked("Wishlist Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);

                }
                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.frameContainer.setVisibility(View.GONE);
                loadWishlists();
            }
        });

        // Without a connection the fetch is never started and the user sees the no-internet error,
        // with retry as the only way forward.
        if (networkChecker.isConnected()) {

            loadWishlists();
        } else {
            showError(getResources().getString(R.string.oops_we_lost_you),
                    getResources().getString(R.string.no_internet_connection_found));

        }
    }
}
