/*
 * Shows the shopping cart screen. It fetches cart lines page by page from the mobile API and
 * renders them in a vertical list with totals, delivery notes and an expandable price summary,
 * plus a horizontal strip of suggested products that can be added straight to the cart. Quantity
 * changes, removals, moves to a wishlist and clear-all requests go to the server, and each reply
 * patches the shared fields (cartItems, cartResponse, grandTotal, cartItemCount, isInStock and the
 * delivery messages) that the checkout check reads. onViewCreated must run initHelpers before any
 * request, because every request builder and callback reads session, analytics, loadingDialog and
 * cartAdapter. Replies are also mirrored into a local CartRepository and into stored address
 * details.
 */
package cart;

import app.cart.network.AddToCartManager;
import app.cart.network.CartQuoteUpdater;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.CartResponse;
import com.dornerel.jo.data_model.cart_model.DataItem;
import com.dornerel.jo.data_model.cart_model.PriceSummaryModel;
import com.dornerel.jo.data_model.cart_model.SuggestedProductModel;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.data_model.product_list_model.ProductListItemForPage;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.base.BaseFragment;
import app.cart.CampaignPromoFragment;
import app.cart.CartRefreshListener;
import app.cart.SuggestedProductSheet;
import app.cart.ValueHolder;
import app.databinding.CartBindingBase;
import app.productdetail.ProductDetailFragment;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.data.CartRepository;
import app.loyalty.LoyaltyBarcodeFragment;
import app.favourites.AddToWishlistSheet;
import app.favourites.FavouritesFragment;
import app.cart2.CartAdapter;
import app.cart2.PriceSummaryAdapter;
import app.cart2.SuggestedProductAdapter;
import app.store.CartItemState;
import user.DeliveryOption;
import app.progress.ProgressDialogFactory;
import app.navigation.CheckoutFragment;
import app.telriren.address.TelrirenAddressFragment;
import app.address.AddEditAddressFragment;
import app.analytics4.AnalyticsTracker;
import app.network.ApiClients;
import app.network.ApiService;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Retrofit callbacks run on the main thread and change the same fields without locking. loadCart
 * resets paging to the first page and rebuilds the list, while loadCartPage, driven by the scroll
 * listener, appends later pages.
 */
public class CartFragment extends BaseFragment {
    /**
     * View binding created in onCreateView. Almost every method reads it, so they may run only
     * while the view exists.
     */
    private CartBindingBase binding;
    /**
     * Blocking progress dialog built in initHelpers. It is shown around quantity, removal, add and
     * clear-all requests and closed by their reply handlers or by onDestroy.
     */
    private Dialog loadingDialog;
    /**
     * Local copy of cart lines. It is cleared when the server reports an empty cart, loses an
     * entry by product id on removal, and is refilled from each loaded page.
     */
    private CartRepository cartRepository;
    /**
     * True after a load returned at least one line. configureToolbar uses it to decide whether the
     * search icons show, and validateAndCheckout sets it back to false once it leaves for checkout
     * or location selection.
     */
    private boolean hasCartItems = false;
    private CartAdapter cartAdapter;
    /**
     * Paging state. currentPage is the page last requested (1 after loadCart). pageCount is
     * derived from totalItems at 24 lines per page. cartItemCount is the count the server reports,
     * used for the badge and analytics.
     */
    private int currentPage = 1, totalItems = 0, cartItemCount = 0, pageCount = 0;
    /**
     * isLastPage drives the promo row through setShowPromo. While isInStock is set, checkout is
     * refused with an update-required message. isAllowedToCheckout comes from the server.
     * isLoadingPage stops the scroll listener from starting a second page request while one is
     * running.
     */
    private boolean isLastPage = false, isReloading = false, isInStock = false,
            isAllowedToCheckout = false, isLoadingPage = false;
    private SessionPreferences session;
    /**
     * Last grand total text from the server, kept as text for the footer and for analytics; reset
     * to empty when the cart is cleared.
     */
    private String grandTotal = "";
    private AnalyticsTracker analytics;
    /**
     * List backing the adapter. It is reassigned from cartAdapter.getItems() after every adapter
     * change so that positions reported by the row listener index the same lines shown on screen.
     */
    private List<DataItem> cartItems;
    private NetworkChecker cartHelper;
    /**
     * quoteHasAddress is compared with "1" (go to checkout) and "0" (pick a location).
     * deliveryWarning blocks checkout while non-empty. freeDeliveryInfo is shown only when there
     * is no warning.
     */
    private String quoteHasAddress = "", deliveryWarning= "", freeDeliveryInfo = "";
    /**
     * Supplies the currency name printed before the grand total.
     */
    private CountryConfig currencyFormatter;
    private FontManager typefaceHelper;
    /**
     * Whether the price summary panel is open; flipped by the expand toggle and cleared by the
     * collapse button.
     */
    private boolean isExpanded = false;
    /**
     * Latest price summary rows; replaced only when a non-null, non-empty summary arrives.
     */
    private List<PriceSummaryModel> priceSummaryList;
    /**
     * Last suggested-products reply. It is drawn once both it and a successful cart reply are
     * present, whichever of the two arrives first.
     */
    private SuggestedProductModel suggestedProducts;
    /**
     * isSuggestionsEnabled becomes true only after a successful cart reply, and
     * isSuggestionsLoaded only after a parsed suggestions reply. showSuggestions needs the first,
     * and loadCart calls it again when the second is already set.
     */
    private boolean isSuggestionsEnabled = false, isSuggestionsLoaded = false;
    /**
     * Full reply from the last successful loadCart. Its item list is replaced after removals and
     * quantity changes, and validateAndCheckout refuses to proceed while it is null.
     */
    private CartResponse cartResponse;
    /**
     * Adapter for the horizontal suggestions strip. It is created in onViewCreated, after
     * initHelpers, so code that can run earlier checks it for null.
     */
    private SuggestedProductAdapter suggestedAdapter;
    /**
     * Receives taps from each cart row. Positions are adapter positions looked up in cartItems, so
     * cartItems must always mirror the adapter contents.
     */
    private final CartAdapter.CartListener cartItemListener = new CartAdapter.CartListener() {
        // Opens the product detail screen for the tapped line and logs the selection. The line's
        // selected attributes, quote item id and quantity go to the constructor, and its id, name
        // and note go into the arguments. Any failure, such as a position beyond cartItems, is
        // only logged.
        @Override
        public void onItemClick(View view, int position) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("pid", cartItems.get(position).getId());
                bundle.putString("pname", cartItems.get(position).getName());
                bundle.putString("note", cartItems.get(position).getItemNote());
                bundle.putBoolean("isFromViewButton", false);

                ProductDetailFragment productDetail = new ProductDetailFragment(
                        cartItems.get(position).getSelectedAttributesModelList(),
                        String.valueOf(cartItems.get(position).getQuoteItemId()),
                        String.valueOf(cartItems.get(position).getQuantity())
                );
                productDetail.setArguments(bundle);
                replaceFragment(productDetail, "ProductDetailPageFragment");

                analytics.selectItemAsync(cartItems.get(position).getId(), cartItems.get(position).getSku(),
                        cartItems.get(position).getName(), cartItems.get(position).getPrice(),
                        cartItems.get(position).getProduct_measurement(), "",
                        false, false);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        // Forwards to updateCartItemQuantity. The quantity passed is the one the row already
        // shows, which the failure paths there roll back by one.
        @Override
        public void onQuantityChanged(String productId, int quantity, int quoteItemId, int position, boolean isIncrease, boolean hasQuantityError, String sku, DataItem itemModel) {
            updateCartItemQuantity(productId, quantity, quoteItemId, position, isIncrease, hasQuantityError, sku, itemModel);
        }

        // A move to a wishlist first needs a session where isStoreSelected() is true; otherwise
        // the login screen opens. The wishlist sheet reports the chosen wishlist, and only then is
        // the line removed, with the move flag and the wishlist id and name, and with the wishlist
        // name as the list name. The isAdded() check stops a late sheet callback from touching a
        // detached fragment. A plain removal goes straight to removeCartItem with empty wishlist
        // fields.
        @Override
        public void onRemoveOrMove(String productId, String key, String value, String childId, String quoteItemId, int position, String listName, String itemSku, String itemName, int quantity, String measurement, boolean removeOnly, DataItem itemModel, boolean moveToWishlist) {
            if (moveToWishlist) {
                if (session != null) {
                    if (session.isStoreSelected()) {
                        AddToWishlistSheet
                                .newCartInstance(false, false, true, new AddToWishlistSheet.WishlistActionListener() {
                                    @Override
                                    public void onResult(boolean success, String message) {}
                                    @Override
                                    public void onWishlistAdded(String wishlistId, String wishlistName) {
                                        if (isAdded()) {
                                            removeCartItem(productId, key, value, childId, quoteItemId, position, wishlistName, itemName, itemSku, quantity, measurement, removeOnly, itemModel, true, wishlistId, wishlistName);
                                        }
                                    }
                                }).show(requireActivity().getSupportFragmentManager(), AddToWishlistSheet.class.getName());
                    } else {
                        openLoginScreen();
                    }
                }
            } else {
                removeCartItem(productId, key, value, childId, quoteItemId, position, listName, itemName, itemSku, quantity, measurement, removeOnly, itemModel, false, "", "");
            }
        }

        // Opens the campaign promo screen from the promo row that setShowPromo enables.
        @Override
        public void onPromoClick() {
            replaceFragment(CampaignPromoFragment.newInstance(), CampaignPromoFragment.class.getName());
        }

        // Opens the add-to-wishlist sheet for this product, tagged with the "Cart" source, when
        // isStoreSelected() is true. Otherwise it opens the login screen with the same extras as
        // openLoginScreen. The sheet callbacks are empty, so the cart itself is not changed here.
        @Override
        public void onOptionClick(DataItem itemModel, int position) {
            if (session.isStoreSelected()) {
                AddToWishlistSheet.newProductInstance(
                        itemModel.getId(),
                        itemModel.getName(),
                        String.valueOf(itemModel.getQuantity()),
                        new ArrayList<>(),
                        itemModel.getSku(),
                        itemModel.getPrice(),
                        "Cart",
                        "",
                        "",
                        "",
                        new AddToWishlistSheet.WishlistActionListener() {
                            @Override
                            public void onResult(boolean success, String message) {}

                            @Override
                            public void onWishlistAdded(String wishlistId, String wishlistName) {}
                        }
                ).show(requireActivity().getSupportFragmentManager(), "AddProductToWishlistBottomSheetFragment");
            } else {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                intent.putExtra("ShowClose", "yes");
                intent.putExtra("IsFromCheckout", "yes");
                startActivity(intent);
            }
        }

        // A tap on the row image opens the options sheet for that line instead of the detail
        // screen.
        @Override
        public void onImageClick(DataItem cartItemModel) {
            showItemOptions(cartItemModel);
        }
    };
    /**
     * Receives the reply of the clear-all request started in onDeleteAllConfirmed.
     */
    private final CartQuoteUpdater.CartUpdateCallback updateCallback
            = new CartQuoteUpdater.CartUpdateCallback() {
        // Dismisses the blocking dialog first, so it is closed before the body is read. A status
        // of "1" clears and reloads the whole cart through resetCart; any other status shows the
        // server message when there is one. The badge follows cart_item_count when present, and a
        // value that is not a whole number becomes 0. A reply without status throws and is only
        // logged.
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onSuccess(JsonObject responseBody) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                JSONObject obj = new JSONObject(new Gson().toJson(responseBody));
                if (obj.getString("status").equals("1")) {
                    resetCart();
                } else if (obj.has("message")) {
                    ((MainActivity) requireActivity()).showSnackbar(obj.getString("message"));
                }
                if (obj.has("cart_item_count")) {
                    int cartCount;
                    try {
                        cartCount = Integer.parseInt(obj.getString("cart_item_count"));
                    } catch (Exception e) {
                        cartCount = 0;
                        ErrorReporter.logException(e);
                    }
                    cartItemCount = cartCount;
                    ((MainActivity) requireActivity()).updateCartBadge(cartItemCount);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        // Shows the error only while attached, because requireActivity() throws once the fragment
        // is detached.
        @Override
        public void onError(String message) {
            if (isAdded()) {
                ((MainActivity) requireActivity()).showSnackbar(message);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    };
    /**
     * Receives the reply of adding a suggested product. Replies that arrive after the fragment is
     * detached are dropped.
     */
    private final AddToCartManager.AddToCartListener addToCartCallback
            = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String productId) {
            if (isAdded()) {
                handleCartAddResponse(response, productId);
            }
        }

        // On failure, closes the dialog, refreshes the suggestion tile through refreshProduct by
        // product id, and shows a snackbar only when a non-empty message was given.
        @Override
        public void onError(String message, String productId) {
            if (isAdded()) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (suggestedAdapter != null) {
                    suggestedAdapter.refreshProduct(productId);
                }
                if (!TextUtils.isEmpty(message)) {
                    ((MainActivity) requireActivity()).showSnackbar(message);
                }
            }
        }
    };

    /**
     * Sends an add event when isQuantityUpdated is true and a remove event otherwise. The discount
     * is rounded to a whole percent and is filled only when the line has a positive special price.
     * Example: special price 75 and price 100 give (1 - 75/100) * 100 = 25, sent as "25". A price
     * text that does not parse throws NumberFormatException, which is logged, and then no event is
     * sent.
     */
    private void trackCartAdd(boolean isQuantityUpdated, DataItem itemModel, String quoteId, boolean isRemoved, String basePrice, String baseTotal, String quantity, String inventoryId, String inventoryPrice, String specialPrice) {
        try {
            boolean isAdd = !isRemoved;
            String discountPercentage = "";
            if (!TextUtils.isEmpty(itemModel.getSpclprice()) && Double.parseDouble(itemModel.getSpclprice()) > 0) {
                double discount = calculateDiscountPercent(Double.parseDouble(itemModel.getSpclprice()), Double.parseDouble(itemModel.getPrice()));
                discountPercentage = String.format(Locale.US, "%d", Math.round(discount));
            }
            if (isQuantityUpdated) {
                analytics.trackAddToCartEvent(itemModel.getSku(), itemModel.getName(), discountPercentage, itemModel.getPrice(), "",
                        "", "", "", "", "Cart",
                        itemModel.getSpclprice(), quoteId, itemModel.getId(), isQuantityUpdated, basePrice, baseTotal, quantity, inventoryId, inventoryPrice, specialPrice);
            } else {
                analytics.trackRemoveFromCartEvent(itemModel.getSku(), itemModel.getName(), discountPercentage, itemModel.getPrice(),
                        "", "", "", "",
                        "", "Cart", itemModel.getSpclprice(),
                        quoteId, itemModel.getId(), isAdd, basePrice, baseTotal, quantity, inventoryId, inventoryPrice, specialPrice);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Clears every cart-derived field and view, sets the stored home widget cart count to 0,
     * empties the local repository, and then reloads from the server with the shimmer. The reload
     * repopulates the screen, so all state has to be cleared before it starts.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void resetCart() {
        try {
            hasCartItems = false;
            if (cartAdapter != null) {
                cartAdapter.clearItems();
                // Re-read so that cartItems points at the adapter's now-empty list rather than the
                // old one.
                cartItems = cartAdapter.getItems();
            }
            if (suggestedAdapter != null) {
                suggestedAdapter.notifyDataSetChanged();
            }
            cartResponse = null;
            isInStock = false;
            isAllowedToCheckout = false;
            cartItemCount = 0;
            grandTotal = "";
            isLastPage = false;
            deliveryWarning = "";
            freeDeliveryInfo = "";
            hideCartViews();
            if (session.getHomeStoreWidget() != null) {
                NewHomeStoreModel newHomeStoreModel = session.getHomeStoreWidget();
                newHomeStoreModel.setCartCount(0);
                session.saveHomeDataWidget(newHomeStoreModel);
            }
            cartRepository.clear();
            loadCart(false);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Builds the JSON text sent by AddToCartManager: a single object under the key "data". The
     * store falls back to "1" when none is saved. When isStoreSelected() is false, the sub store,
     * quote id, Android device id and delivery fields come from the session, each defaulting to
     * ""; otherwise they are all sent empty. A JSONException is logged and the outer object is
     * returned as is, which is "{}" if the failure came before "data" was put.
     */
    @SuppressLint("HardwareIds")
    private String buildAddToCartRequest(
            String productId,
            String qty,
            String hasCustomOption,
            JSONArray _productDetails,
            JSONArray _productGiftDetails,
            String note
    ) {
        JSONObject mainRequest = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                payload.put("store", session.getStoreId());
            } else {
                payload.put("store", "1");
            }
            payload.put("productId", productId);
            payload.put("service", "addcartitem");
            payload.put("currency", AppConstants.currency);
            payload.put("customerId", session.getCustomerId());
            payload.put("globalQty", qty);
            payload.put("note", note);
            payload.put("hasCustomOption", hasCustomOption);
            payload.put("_productDetails", _productDetails);
            payload.put("_productGiftDetails", _productGiftDetails);
            payload.put("isFromCart", "false");
            if (!session.isStoreSelected()) {
                payload.put("substoreId", session.getActiveStoreId());
                if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                    payload.put("quoteId", session.getCurrentUserId());
                } else {
                    payload.put("quoteId", "");
                }
                // ANDROID_ID is read from Settings.Secure; the HardwareIds suppression on the
                // method covers this read.
                payload.put("deviceId",
                        Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                if (session.getActiveDeliveryMode() != null && !TextUtils.isEmpty(session.getActiveDeliveryMode())) {
                    payload.put("deliveryMethod", session.getActiveDeliveryMode());
                } else {
                    payload.put("deliveryMethod", "");
                }

                if (session.getGovernorate() != null && !TextUtils.isEmpty(session.getGovernorate())) {
                    payload.put("homeDeliveryGovernorate", session.getGovernorate());
                } else {
                    payload.put("homeDeliveryGovernorate", "");
                }

                if (session.getActiveAreaName() != null && !TextUtils.isEmpty(session.getActiveAreaName())) {
                    payload.put("homeDeliveryArea", session.getActiveAreaName());
                } else {
                    payload.put("homeDeliveryArea", "");
                }
            } else {
                payload.put("substoreId", "");
                payload.put("quoteId", "");
                payload.put("deviceId", "");
                payload.put("deliveryMethod", "");
                payload.put("homeDeliveryGovernorate", "");
                payload.put("homeDeliveryArea", "");
            }
            // The session type goes out as store_type in both branches, empty when none is saved.
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                payload.put("store_type", session.getSessionType());
            } else {
                payload.put("store_type", "");
            }
            payload.put("isAddedFromCart", "1");
            mainRequest.put("data", payload);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return mainRequest.toString();
    }

    /**
     * Builds the "data" object for a quantity change. The server identifies the line by
     * quoteItemId and by the SKU under "productId". "operation" is "increment" or "decrement" from
     * isIncrease, "qty" is the new quantity, and isErrorInQuantity is "1" when the row had flagged
     * a quantity error. Session-dependent fields are filled only when isStoreSelected() is false
     * and the value is non-empty; otherwise they are empty strings, except quoteId and device_id,
     * which are left out entirely.
     */
    @SuppressLint("HardwareIds")
    private String buildUpdateQuantityRequest(String id, int quantity, int quoteItemId, boolean hasQuantityError, String sku, boolean isIncrease) {
        JSONObject mainRequest = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            if (!TextUtils.isEmpty(session.getStoreId())) {
                payload.put("store", session.getStoreId());
            } else {
                payload.put("store", "1");
            }
            if (!TextUtils.isEmpty(session.getCustomerId())) {
                payload.put("customerId", session.getCustomerId());
            } else {
                payload.put("customerId", "");
            }
            payload.put("quoteItemId", String.valueOf(quoteItemId));
            if (!session.isStoreSelected()) {
                payload.put("substoreId", session.getActiveStoreId());
            } else {
                payload.put("substoreId", "");
            }
            if (hasQuantityError) {
                payload.put("isErrorInQuantity", "1");
            } else {
                payload.put("isErrorInQuantity", "0");
            }
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getCurrentUserId())) {
                payload.put("quoteId", session.getCurrentUserId());
            }
            if (!session.isStoreSelected()) {
                payload.put("device_id", Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
            }
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getGovernorate())) {
                payload.put("home_delivery_governorate", session.getGovernorate());
            } else {
                payload.put("home_delivery_governorate", "");
            }
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getActiveAreaName())) {
                payload.put("home_delivery_area", session.getActiveAreaName());
            } else {
                payload.put("home_delivery_area", "");
            }
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getActiveTelrirenStoreId())) {
                // A tower code is sent only for store type "telriren". For any other store type it is
                // sent empty.
                if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType()) && session.getSessionType().equalsIgnoreCase("telriren")) {
                    payload.put("tower_code", session.getActiveTelrirenStoreId());
                } else {
                    payload.put("tower_code", "");
                }
            } else {
                payload.put("tower_code", "");
            }
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getActiveDeliveryMode())) {
                payload.put("delivery_method", session.getActiveDeliveryMode());
            } else {
                payload.put("delivery_method", "");
            }
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getActivePickupStoreName())) {
                payload.put("ctc_store_name", session.getActivePickupStoreName());
            } else {
                payload.put("ctc_store_name", "");
            }
            if (!TextUtils.isEmpty(session.getSessionType())) {
                payload.put("store_type", session.getSessionType());
            } else {
                payload.put("store_type", "");
            }
            if (isIncrease) {
                payload.put("operation", "increment");
            } else {
                payload.put("operation", "decrement");
            }
            payload.put("productId", sku);
            payload.put("qty", String.valueOf(quantity));
            mainRequest.put("data", payload);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return mainRequest.toString();
    }

    /**
     * Builds the query map for getcartitems. currentPage is read from the field, so callers set it
     * first: loadCart resets it to 1, and the scroll listener increments it before calling
     * loadCartPage. The page size "24" must stay equal to the divisor in calculatePageCount, or
     * the last-page check will not match the pages the server returns.
     */
    @SuppressLint("HardwareIds")
    private LinkedHashMap<String, String> buildCartItemsParams() {
        LinkedHashMap<String, String> requestData = new LinkedHashMap<>();
        try {
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                requestData.put("store", session.getStoreId());
            } else {
                requestData.put("store", "1");
            }
            requestData.put("currency", AppConstants.currency);
            requestData.put("service", "getcartitems");
            if (!TextUtils.isEmpty(session.getCustomerId())) {
                requestData.put("customer_id", session.getCustomerId());
            } else {
                requestData.put("customer_id", "");
            }
            if (!session.isStoreSelected()) {
                if (!TextUtils.isEmpty(session.getActiveStoreId())) {
                    requestData.put("substore_id", session.getActiveStoreId());
                } else {
                    requestData.put("substore_id", "");
                }
                if (!TextUtils.isEmpty(session.getCurrentUserId())) {
                    requestData.put("quote_id", session.getCurrentUserId());
                } else {
                    requestData.put("quote_id", "");
                }
            } else {
                requestData.put("substore_id", "");
                requestData.put("quote_id", "");
            }
            if (!session.isStoreSelected()) {
                requestData.put("device_id", Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                requestData.put("device_id", "");
            }
            requestData.put("currentPage", String.valueOf(currentPage));
            requestData.put("pageSize", "24");
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getActiveAreaName())) {
                requestData.put("area", session.getActiveAreaName());
            } else {
                requestData.put("area", "");
            }
            // tower_code is filled only for the "telriren" store type with a saved id when
            // isStoreSelected() is false, the same rule as in buildUpdateQuantityRequest.
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getActiveTelrirenStoreId())) {
                if (!TextUtils.isEmpty(session.getSessionType())) {
                    if (session.getSessionType().equalsIgnoreCase("telriren")) {
                        requestData.put("tower_code", session.getActiveTelrirenStoreId());
                    } else {
                        requestData.put("tower_code", "");
                    }
                } else {
                    requestData.put("tower_code", "");
                }
            } else {
                requestData.put("tower_code", "");
            }
            if (!session.isStoreSelected() && !TextUtils.isEmpty(session.getActiveDeliveryMode())) {
                requestData.put("delivery_type", session.getActiveDeliveryMode());
            } else {
                requestData.put("delivery_type", "");
            }
            if (!TextUtils.isEmpty(session.getSessionType())) {
                requestData.put("store_type", session.getSessionType());
            } else {
                requestData.put("store_type", "");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return requestData;
    }

    /**
     * Builds the smaller map sent to the suggested-products endpoint. It holds the store (default
     * "1"), the customer, the sub store and quote id (empty when isStoreSelected() is true), an
     * empty quoteItemId, and the session type under "vertical".
     */
    private LinkedHashMap<String, String> buildCartParams() {
        LinkedHashMap<String, String> logObject = new LinkedHashMap<>();
        try {
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                logObject.put("store", session.getStoreId());
            } else {
                logObject.put("store", "1");
            }
            if (!TextUtils.isEmpty(session.getCustomerId())) {
                logObject.put("customerId", session.getCustomerId());
            } else {
                logObject.put("customerId", "");
            }
            if (!session.isStoreSelected()) {
                if (!TextUtils.isEmpty(session.getActiveStoreId())) {
                    logObject.put("subStoreId", session.getActiveStoreId());
                } else {
                    logObject.put("subStoreId", "");
                }
                if (!TextUtils.isEmpty(session.getCurrentUserId())) {
                    logObject.put("quoteId", session.getCurrentUserId());
                } else {
                    logObject.put("quoteId", "");
                }
            } else {
                logObject.put("subStoreId", "");
                logObject.put("quoteId", "");
            }
            logObject.put("quoteItemId", "");
            if (!TextUtils.isEmpty(session.getSessionType())) {
                logObject.put("vertical", session.getSessionType());
            } else {
                logObject.put("vertical", "");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return logObject;
    }

    /**
     * Joins the names of the lines in cartResponse with commas for analytics. Example: lines named
     * Milk and Bread give "Milk,Bread". With no response or no lines the result is "". It reads
     * cartResponse rather than the adapter, so it reflects the last setData call.
     */
    private String getCartItemNames() {
        String itemNames = "";
        if (cartResponse != null && cartResponse.getCartitems() != null && cartResponse.getCartitems().getData().size() > 0) {
            for (DataItem itemModel : cartResponse.getCartitems().getData()) {
                if (!TextUtils.isEmpty(itemNames)) {
                    itemNames = itemNames + "," + itemModel.getName();
                } else {
                    itemNames = itemModel.getName();
                }
            }
        }
        return itemNames;
    }

    /**
     * Applies an add-to-cart reply. On status "1" it vibrates for 200 ms when haptics are "yes",
     * then saves the returned quote id, sub store and address details. If the list is empty it
     * reloads the whole cart with the dialog loader; otherwise it patches the totals, delivery
     * messages, price summary and stock flag and puts the first itemData entry at the top of the
     * list. Other statuses close the dialog and show the server message. An exception also closes
     * the dialog before it is logged.
     */
    private void handleCartAddResponse(JsonObject responseBody, String productId) {
        try {
            String res = new Gson().toJson(responseBody);
            JSONObject obj = new JSONObject(res);
            if (obj.getString("status").equalsIgnoreCase("1")) {
                if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                    Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    // VibrationEffect needs API level 26; older releases use the duration-only
                    // vibrate call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(200);
                    }
                }
                if (obj.has("quote_id") && !TextUtils.isEmpty(obj.getString("quote_id"))) {
                    session.setQuoteId(obj.getString("quote_id"));
                }
                if (obj.has("substoreId") && !TextUtils.isEmpty(obj.getString("substoreId"))) {
                    session.setSubstoreId(obj.getString("substoreId"));
                }
                if (obj.has("subStoreDetails")) {
                    JSONObject subStoreDetailsObject = obj.getJSONObject("subStoreDetails");
                    String area = "", area_ar = "", governorate = "", governorate_ar = "", tower_code = "";
                    String store_name = "", tower = "", tower_ar = "";

                    if (subStoreDetailsObject.has("area") && !TextUtils.isEmpty(subStoreDetailsObject.getString("area"))) {
                        area = subStoreDetailsObject.getString("area");
                    }
                    if (subStoreDetailsObject.has("area_ar") && !TextUtils.isEmpty(subStoreDetailsObject.getString("area_ar"))) {
                        area_ar = subStoreDetailsObject.getString("area_ar");
                    }
                    if (subStoreDetailsObject.has("governorate") && !TextUtils.isEmpty(subStoreDetailsObject.getString("governorate"))) {
                        governorate = subStoreDetailsObject.getString("governorate");
                    }
                    if (subStoreDetailsObject.has("governorate_ar") && !TextUtils.isEmpty(subStoreDetailsObject.getString("governorate_ar"))) {
                        governorate_ar = subStoreDetailsObject.getString("governorate_ar");
                    }
                    if (subStoreDetailsObject.has("tower_code") && !TextUtils.isEmpty(subStoreDetailsObject.getString("tower_code"))) {
                        tower_code = subStoreDetailsObject.getString("tower_code");
                    }
                    if (subStoreDetailsObject.has("tower") && !TextUtils.isEmpty(subStoreDetailsObject.getString("tower"))) {
                        tower = subStoreDetailsObject.getString("tower");
                    }
                    if (subStoreDetailsObject.has("tower_ar") && !TextUtils.isEmpty(subStoreDetailsObject.getString("tower_ar"))) {
                        tower_ar = subStoreDetailsObject.getString("tower_ar");
                    }
                    if (obj.has("store_name") && !TextUtils.isEmpty(obj.getString("store_name"))) {
                        store_name = obj.getString("store_name");
                    }
                    // Fields missing or empty in subStoreDetails are saved as empty strings,
                    // replacing earlier values. store_name is read from the top level of the
                    // reply, not from subStoreDetails.
                    session.saveAddressDetails(area, area_ar, governorate, governorate_ar, store_name, tower_code, tower, tower_ar);
                }
                if (cartAdapter != null) {
                    if (cartAdapter.getItems().isEmpty()) {
                        // loadCart(true) keeps the dialog that onAddClick already showed and
                        // closes it when the reply arrives.
                        loadCart(true);
                    } else {
                        if (obj.has("base_grand_total")) {
                            showGrandTotal(obj.getString("base_grand_total"));
                        }
                        if (obj.has("cartCount")) {
                            showCartCount(obj.getInt("cartCount"));
                        }
                        if (obj.has("home_delivery_warning")) {
                            deliveryWarning = obj.getString("home_delivery_warning");
                        }
                        if (obj.has("freeDeliveryInfo")){
                            freeDeliveryInfo = obj.getString("freeDeliveryInfo");
                        }
                        // Called even when neither key was present, so the messages kept from
                        // earlier replies are drawn again.
                        showDeliveryMessage(deliveryWarning,freeDeliveryInfo);
                        if (obj.has("priceSummary")) {
                            parsePriceSummary(obj.getJSONArray("priceSummary"));
                        }
                        if (obj.has("is_in_stock") && !TextUtils.isEmpty(obj.getString("is_in_stock"))) {
                            isInStock = obj.getString("is_in_stock").equalsIgnoreCase("1");
                        }
                        if (obj.has("itemData")) {
                            JSONArray array = obj.getJSONArray("itemData");
                            if (array.length() > 0) {
                                // Only the first entry of itemData is used; any further entries
                                // are ignored.
                                JSONObject jsonObject = array.getJSONObject(0);
                                DataItem receivedItem = new Gson().fromJson(jsonObject.toString(), DataItem.class);
                                if (receivedItem != null) {
                                    if (cartAdapter != null) {
                                        if (cartAdapter.getItems().isEmpty()) {
                                            cartItems = new ArrayList<>();
                                            cartItems.add(receivedItem);
                                            cartAdapter.setItems(cartItems);
                                            binding.cartRecycler.setAdapter(cartAdapter);
                                            binding.errorView.getRoot().setVisibility(View.GONE);
                                            binding.emptyState.setVisibility(View.GONE);
                                            binding.contentLayout.setVisibility(View.VISIBLE);
                                            binding.bottomBar.setVisibility(View.VISIBLE);
                                            ((MainActivity) requireActivity()).setSearchIconsVisible(true);
                                        } else {
                                            // The new line goes to the top. The adapter is set
                                            // again and cartItems is re-read so that listener
                                            // positions follow the new order.
                                            cartAdapter.addItemAtTop(receivedItem);
                                            binding.cartRecycler.setAdapter(cartAdapter);
                                            cartItems = cartAdapter.getItems();
                                        }
                                    }
                                }
                            }
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (suggestedAdapter != null) {
                            suggestedAdapter.refreshProduct(productId);
                        }
                    }
                }
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (obj.has("message") && !TextUtils.isEmpty(obj.getString("message"))) {
                    ((MainActivity) requireActivity()).showSnackbar(obj.getString("message"));
                }
            }
        } catch (Exception e) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sets the host activity's chrome for the cart: back layout, cart title, header frame, and
     * bottom navigation with tab 3 selected. setSearchIconsVisible is called twice, and the later
     * call, driven by hasCartItems, decides the outcome. It runs from onResume, so the chrome is
     * restored each time the screen comes back.
     */
    private void configureToolbar() {
        ((MainActivity) requireActivity()).updateLogo(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(hasCartItems);
        ((MainActivity) requireActivity()).setFilterImageVisible(false);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.cart), true);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).setClearImageVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(true);
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).selectBottomTab(3);
    }

    /**
     * Hides every cart section, including the empty state and the error view, leaving a later
     * reply to decide what shows next.
     */
    private void hideCartViews() {
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        binding.errorView.getRoot().setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.GONE);
        binding.priceSummaryLayout.setVisibility(View.GONE);
        binding.deliveryWarningText.setVisibility(View.GONE);
        binding.freeDeliveryText.setVisibility(View.GONE);
    }

    //Suggested Products
    private void loadSuggestedProducts() {
        // Hides the strip and clears isSuggestionsLoaded before the request, so old suggestions
        // are neither left on screen nor redrawn by loadCart. A successful reply is parsed and
        // passed to showSuggestions. A failure, an HTTP error or a parse error only leaves the
        // strip hidden and the flag false.
        LinkedHashMap<String, String> logObject = buildCartParams();
        isSuggestionsLoaded = false;
        binding.suggestionTitle.setVisibility(View.GONE);
        binding.suggestionsLayout.setVisibility(View.GONE);
        Call<JsonObject> call = ApiClients.getMobileClient()
                .create(ApiService.class).getSuggestedProductOnCart(logObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull
            retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // showSuggestions still needs isSuggestionsEnabled, so a reply that beats
                        // the cart reply is drawn later by loadCart.
                        suggestedProducts = new Gson().fromJson(response.body(), SuggestedProductModel.class);
                        isSuggestionsLoaded = true;
                        showSuggestions();
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        isSuggestionsLoaded = false;
                    }
                } else {
                    isSuggestionsLoaded = false;
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                isSuggestionsLoaded = false;
            }
        });
    }

    //Remove Item Cart
    @SuppressLint("HardwareIds")
    private void removeCartItem(String productId, String key, String value, String childId,
                                String quoteItemId, int position, String listName,
                                String itemName, String itemSku, int quantity, String measurement,
                                boolean removeOnly, DataItem itemModel, boolean isMoveToWishlist, String wishlistId, String wishlistName) {
        // Sends a removecartitem request for one line and applies the reply. position is the
        // adapter row to drop on success, and listName is the analytics list name. isMoveToList is
        // "1" only for a move to a wishlist, together with the wishlist id and name; otherwise
        // those two are empty strings. The quote id and device id are filled only when
        // isStoreSelected() is false, and a null key or value is sent as "".
        AbstractMap<String, String> params = new LinkedHashMap<>();
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            params.put("store", session.getStoreId());
        } else {
            params.put("store", "1");
        }
        params.put("currency", AppConstants.currency);
        params.put("service", "removecartitem");
        if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
            params.put("customer_id", session.getCustomerId());
        } else {
            params.put("customer_id", "");
        }
        if (!session.isStoreSelected() && session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
            params.put("quote_id", session.getCurrentUserId());
        } else {
            params.put("quote_id", "");
        }
        params.put("product_id", productId);
        if (key != null) {
            params.put("key", key);
        } else {
            params.put("key", "");
        }
        if (value != null) {
            params.put("value", value);
        } else {
            params.put("value", "");
        }
        params.put("child_id", childId);
        params.put("quote_item_id", quoteItemId);

        if (!session.isStoreSelected()) {
            params.put("device_id", Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        } else {
            params.put("device_id", "");
        }
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            params.put("store_type", session.getSessionType());
        } else {
            params.put("store_type", "");
        }
        if (!session.isStoreSelected()) {
            if (!TextUtils.isEmpty(session.getActiveStoreId())) {
                params.put("substore_id", session.getActiveStoreId());
            } else {
                params.put("substore_id", "");
            }
        } else {
            params.put("substore_id", "");
        }
        params.put("isMoveToList", isMoveToWishlist ? "1" : "0");
        params.put("mwishlist_id", wishlistId);
        params.put("mwishlist_name", wishlistName);
        // The dialog is shown before the call is queued; the reply handlers below close it.
        loadingDialog.show();
        Call<JsonObject> call = ApiClients
                .getMobileClient()
                .create(ApiService.class)
                .removeCartItem(params);
        call.enqueue(new Callback<JsonObject>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        String res = new Gson().toJson(response.body());
                        JSONObject obj = new JSONObject(res);
                        // On status "1" the line leaves the local repository and the adapter, and
                        // cartResponse takes the shortened list. This relies on cartResponse
                        // having been set by an earlier loadCart.
                        if (obj.getString("status").equals("1")) {
                            cartRepository.remove(productId);
                            cartAdapter.removeItem(position);
                            cartItems = cartAdapter.getItems();
                            cartResponse.getCartitems().setData(cartItems);
                            // Removing the last line clears the quote id and all cart state and
                            // switches straight to the empty state, without another request.
                            if (cartItems.size() == 0) {
                                session.setQuoteId("");
                                if (cartAdapter != null) {
                                    cartAdapter.clearItems();
                                    cartItems = new ArrayList<>();
                                }
                                cartResponse = null;
                                isInStock = false;
                                isAllowedToCheckout = false;
                                cartItemCount = 0;
                                grandTotal = "";
                                isLastPage = false;
                                deliveryWarning = "";
                                freeDeliveryInfo = "";
                                binding.errorView.getRoot().setVisibility(View.GONE);
                                binding.bottomBar.setVisibility(View.GONE);
                                binding.contentLayout.setVisibility(View.GONE);
                                binding.priceSummaryLayout.setVisibility(View.GONE);
                                binding.freeDeliveryText.setVisibility(View.GONE);
                                binding.emptyState.setVisibility(View.VISIBLE);
                                hasCartItems = false;
                                ((MainActivity) requireActivity()).setSearchIconsVisible(false);
                                if (session.getHomeStoreWidget() != null) {
                                    NewHomeStoreModel newHomeStoreModel = session.getHomeStoreWidget();
                                    newHomeStoreModel.setCartCount(0);
                                    session.saveHomeDataWidget(newHomeStoreModel);
                                }
                            }
                            // A positive total means lines remain, and the page count is
                            // recomputed from it. Example: 25 remaining lines give 25 / 24 + 1 = 2
                            // pages.
                            if (obj.has("total") && obj.getInt("total") > 0) {
                                totalItems = obj.getInt("total");
                                cartItemCount = obj.getInt("cart_item_count");
                                pageCount = calculatePageCount(totalItems);
                                hasCartItems = true;
                                ((MainActivity) requireActivity()).setSearchIconsVisible(true);
                            }
                            if (obj.has("is_in_stock") && !TextUtils.isEmpty(obj.getString("is_in_stock"))) {
                                isInStock = obj.getString("is_in_stock").equalsIgnoreCase("1");
                            }

                            if (isMoveToWishlist) {
                                analytics.trackMoveItemToWishlist(
                                        wishlistId,
                                        wishlistName,
                                        quoteItemId,
                                        itemName
                                );
                            }

                            // Per-line pricing for analytics; each value stays "" when
                            // itemResponseSummary or its key is absent.
                            JSONObject itemResponseSummaryObj;
                            String basePrice = "";
                            String baseTotal = "";
                            String itemQuantity = "";
                            String itemInventoryId = "";
                            String itemInventoryPrice = "";
                            String itemInventorySpecialPrice = "";
                            if (obj.has("itemResponseSummary")) {
                                itemResponseSummaryObj = obj.getJSONObject("itemResponseSummary");
                                if (itemResponseSummaryObj != null) {
                                    if (itemResponseSummaryObj.has("itemBasePrice")) {
                                        basePrice = itemResponseSummaryObj.getString("itemBasePrice");
                                    }
                                    if (itemResponseSummaryObj.has("itemBaseTotal")) {
                                        baseTotal = itemResponseSummaryObj.getString("itemBaseTotal");
                                    }
                                    if (itemResponseSummaryObj.has("itemQuantity")) {
                                        itemQuantity = itemResponseSummaryObj.getString("itemQuantity");
                                    }
                                    if (itemResponseSummaryObj.has("itemInventoryId")) {
                                        itemInventoryId = itemResponseSummaryObj.getString("itemInventoryId");
                                    }
                                    if (itemResponseSummaryObj.has("itemInventoryPrice")) {
                                        itemInventoryPrice = itemResponseSummaryObj.getString("itemInventoryPrice");
                                    }
                                    if (itemResponseSummaryObj.has("itemInventorySpecialPrice")) {
                                        itemInventorySpecialPrice = itemResponseSummaryObj.getString("itemInventorySpecialPrice");
                                    }
                                }
                            }
                            // The request URL is taken from the call as Retrofit sent it.
                            analytics.removeFromCartAsync(productId,
                                    itemName, listName, itemSku,
                                    call.request().url().toString(), quantity,
                                    measurement, removeOnly);

                            // With isQuantityUpdated false, trackCartAdd sends the remove event.
                            trackCartAdd(false, itemModel, String.valueOf(position),
                                    true, basePrice, baseTotal, itemQuantity, itemInventoryId, itemInventoryPrice, itemInventorySpecialPrice);

                            if (suggestedAdapter != null) {
                                suggestedAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(obj.getString("message"));
                        }
                        // Totals, delivery messages, price summary and item count are applied for
                        // any status, whenever the reply carries them.
                        if (obj.has("base_grand_total")) {
                            showGrandTotal(obj.getString("base_grand_total"));
                        }
                        if (obj.has("home_delivery_warning")) {
                            deliveryWarning = obj.getString("home_delivery_warning");
                        }
                        if (obj.has("freeDeliveryInfo")){
                            freeDeliveryInfo = obj.getString("freeDeliveryInfo");
                        }
                        showDeliveryMessage(deliveryWarning,freeDeliveryInfo);
                        if (obj.has("priceSummary")) {
                            parsePriceSummary(obj.getJSONArray("priceSummary"));
                        }
                        // A cart_item_count that is not a whole number is shown as 0.
                        if (obj.has("cart_item_count")) {
                            int cartCount;
                            try {
                                cartCount = Integer.parseInt(obj.getString("cart_item_count"));
                            } catch (Exception e) {
                                cartCount = 0;
                                ErrorReporter.logException(e);
                            }
                            showCartCount(cartCount);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // Reached after any status, and also after an exception in the block above, so
                    // the dialog is closed either way.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    // An HTTP error leaves the line in place and shows a generic message, but only
                    // while attached.
                    if (isAdded()) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Cart Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }

            // Returns early after detach, so a late failure neither closes the dialog nor shows a
            // message. For calls that were not cancelled, an IOException is reported as a
            // connectivity problem and anything else as a generic error.
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                try {
                    analytics.trackSomethingWentWrong("Cart Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                if (!call.isCanceled()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (t instanceof IOException) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    //Cart QTY Update
    private void updateCartItemQuantity(
            String id,
            int quantity,
            int quoteItemId,
            int position,
            boolean isIncrease,
            boolean hasQuantityError,
            String sku,
            DataItem itemModel) {
        // Sends a quantity change for one line through the alternate mobile client, as the
        // "reqData" entry holding the JSON text. The row already shows the new quantity, so every
        // failure path restores the old one: quantity minus 1 after an increase, plus 1 after a
        // decrease. Example: going from 2 to 3 and failing writes 3 - 1 = 2 back to the row.
        AbstractMap<String, String> requestData = new LinkedHashMap<>();
        requestData.put("reqData", buildUpdateQuantityRequest(
                id,
                quantity,
                quoteItemId,
                hasQuantityError,
                sku,
                isIncrease
        ));
        loadingDialog.show();
        Call<JsonObject> call = ApiClients
                .getMobileClientAlt()
                .create(ApiService.class)
                .updateCartItem(requestData);

        call.enqueue(new Callback<JsonObject>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                // The dialog closes as soon as an HTTP success arrives, before the body is read.
                if (response.isSuccessful()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    try {
                        String res = new Gson().toJson(response.body());
                        JSONObject object = new JSONObject(res);
                        String code = object.getString("status");
                        String message = object.getString("message");
                        // On status "1" the method logs analytics (a one-unit remove for a
                        // decrease, an add event for an increase), then stores the sub store and
                        // address details, the row quantity from item_count, totals, messages and
                        // stock flag, and the local record. substoreId must be present: getString
                        // throws on a missing key, and the rest of this block would then be
                        // skipped.
                        if (code.equalsIgnoreCase("1")) {
                            if (!isIncrease) {
                                analytics.removeFromCartByCount(sku, 1);
                            } else {
                                analytics.trackUnbxdAddToCart(false, sku, "", "1", "",
                                        "", "", "",
                                        "", "", "https%3A%2F%2Fwww.shop.example",
                                        "", "", "", "cart",
                                        String.valueOf(System.currentTimeMillis()));
                            }
                            JSONObject itemResponseSummaryObj;
                            String basePrice = "";
                            String baseTotal = "";
                            String itemQuantity = "";
                            String itemInventoryId = "";
                            String itemInventoryPrice = "";
                            String itemInventorySpecialPrice = "";
                            if (object.has("itemResponseSummary")) {
                                itemResponseSummaryObj = object.getJSONObject("itemResponseSummary");
                                if (itemResponseSummaryObj != null) {
                                    if (itemResponseSummaryObj.has("itemBasePrice")) {
                                        basePrice = itemResponseSummaryObj.getString("itemBasePrice");
                                    }
                                    if (itemResponseSummaryObj.has("itemBaseTotal")) {
                                        baseTotal = itemResponseSummaryObj.getString("itemBaseTotal");
                                    }
                                    if (itemResponseSummaryObj.has("itemQuantity")) {
                                        itemQuantity = itemResponseSummaryObj.getString("itemQuantity");
                                    }
                                    if (itemResponseSummaryObj.has("itemInventoryId")) {
                                        itemInventoryId = itemResponseSummaryObj.getString("itemInventoryId");
                                    }
                                    if (itemResponseSummaryObj.has("itemInventoryPrice")) {
                                        itemInventoryPrice = itemResponseSummaryObj.getString("itemInventoryPrice");
                                    }
                                    if (itemResponseSummaryObj.has("itemInventorySpecialPrice")) {
                                        itemInventorySpecialPrice = itemResponseSummaryObj.getString("itemInventorySpecialPrice");
                                    }
                                }
                            }
                            trackCartAdd(isIncrease,
                                    itemModel,
                                    String.valueOf(position),
                                    false,
                                    basePrice,
                                    baseTotal,
                                    itemQuantity,
                                    itemInventoryId,
                                    itemInventoryPrice,
                                    itemInventorySpecialPrice
                            );
                            if (!TextUtils.isEmpty(object.getString("substoreId"))) {
                                session.setSubstoreId(object.getString("substoreId"));
                            }
                            String area = "", area_ar = "", governorate = "", governorate_ar = "",
                                    tower_code = "", tower = "", tower_ar = "", store_name = "";
                            if (object.has("subStoreDetails")) {
                                JSONObject subStoreDetailsObject = object.getJSONObject("subStoreDetails");
                                if (subStoreDetailsObject.has("area") && !TextUtils.isEmpty(subStoreDetailsObject.getString("area"))) {
                                    area = subStoreDetailsObject.getString("area");
                                }
                                if (subStoreDetailsObject.has("area_ar") && !TextUtils.isEmpty(subStoreDetailsObject.getString("area_ar"))) {
                                    area_ar = subStoreDetailsObject.getString("area_ar");
                                }
                                if (subStoreDetailsObject.has("governorate") && !TextUtils.isEmpty(subStoreDetailsObject.getString("governorate"))) {
                                    governorate = subStoreDetailsObject.getString("governorate");
                                }
                                if (subStoreDetailsObject.has("governorate_ar") && !TextUtils.isEmpty(subStoreDetailsObject.getString("governorate_ar"))) {
                                    governorate_ar = subStoreDetailsObject.getString("governorate_ar");
                                }
                                if (subStoreDetailsObject.has("tower_code") && !TextUtils.isEmpty(subStoreDetailsObject.getString("tower_code"))) {
                                    tower_code = subStoreDetailsObject.getString("tower_code");
                                }
                                if (subStoreDetailsObject.has("tower") && !TextUtils.isEmpty(subStoreDetailsObject.getString("tower"))) {
                                    tower = subStoreDetailsObject.getString("tower");
                                }
                                if (subStoreDetailsObject.has("tower_ar") && !TextUtils.isEmpty(subStoreDetailsObject.getString("tower_ar"))) {
                                    tower_ar = subStoreDetailsObject.getString("tower_ar");
                                }
                            }
                            if (object.has("store_name") && !TextUtils.isEmpty(object.getString("store_name"))) {
                                store_name = object.getString("store_name");
                            }
                            session.saveAddressDetails(area, area_ar, governorate, governorate_ar, store_name, tower_code, tower, tower_ar);
                            // An absent or empty item_count is passed to the adapter as "".
                            if (object.has("item_count")) {
                                if (!TextUtils.isEmpty(object.getString("item_count"))) {
                                    cartAdapter.updateQuantity(position, object.getString("item_count"));
                                } else {
                                    cartAdapter.updateQuantity(position, "");
                                }
                            } else {
                                cartAdapter.updateQuantity(position, "");
                            }
                            cartItems = cartAdapter.getItems();
                            cartResponse.getCartitems().setData(cartItems);
                            if (object.has("base_grand_total")) {
                                showGrandTotal(object.getString("base_grand_total"));
                            }
                            if (object.has("cart_count")) {
                                showCartCount(object.getInt("cart_count"));
                            }
                            if (object.has("home_delivery_warning")) {
                                deliveryWarning = object.getString("home_delivery_warning");
                            }
                            if (object.has("freeDeliveryInfo")){
                                freeDeliveryInfo = object.getString("freeDeliveryInfo");
                            }
                            showDeliveryMessage(deliveryWarning,freeDeliveryInfo);
                            if (object.has("priceSummary")) {
                                parsePriceSummary(object.getJSONArray("priceSummary"));
                            }
                            if (object.has("is_in_stock") && !TextUtils.isEmpty(object.getString("is_in_stock"))) {
                                isInStock = object.getString("is_in_stock").equalsIgnoreCase("1");
                            }
                            // Needs product_id, item_count and quote_item_id in the reply; if any
                            // is missing, nothing is saved.
                            saveCartItemRecord(object);
                        } else {
                            // Roll back the quantity that was changed before the request
                            int revertedQuantity = quantity;
                            // Example: a decrease from 3 to 2 that the server refuses gives 2 + 1
                            // = 3, which is written back to the row along with the server message.
                            if (isIncrease) {
                                revertedQuantity -= 1;
                            } else {
                                revertedQuantity += 1;
                            }
                            cartAdapter.updateQuantity(position, String.valueOf(revertedQuantity));
                            cartItems = cartAdapter.getItems();
                            cartResponse.getCartitems().setData(cartItems);
                            ((MainActivity) requireActivity()).showSnackbar(message);
                        }
                        // The badge follows cart_count on both success and refusal; text that is
                        // not a whole number gives 0.
                        if (object.has("cart_count")) {
                            int cartCount;
                            try {
                                cartCount = Integer.parseInt(object.getString("cart_count"));
                            } catch (Exception e) {
                                cartCount = 0;
                                ErrorReporter.logException(e);
                            }
                            ((MainActivity) requireActivity()).updateCartBadge(cartCount);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    if (isAdded()) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Same rollback as for a refused change, followed by a generic message.
                        int revertedQuantity = quantity;
                        if (isIncrease) {
                            revertedQuantity -= 1;
                        } else {
                            revertedQuantity += 1;
                        }
                        cartAdapter.updateQuantity(position, String.valueOf(revertedQuantity));
                        cartItems = cartAdapter.getItems();
                        cartResponse.getCartitems().setData(cartItems);
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Cart Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // The rollback and message happen only while attached and only for calls that were
                // not cancelled.
                if (!isAdded()) return;
                try {
                    analytics.trackSomethingWentWrong("Cart Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                if (!call.isCanceled()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    int revertedQuantity = quantity;
                    if (isIncrease) {
                        revertedQuantity -= 1;
                    } else {
                        revertedQuantity += 1;
                    }
                    cartAdapter.updateQuantity(position, String.valueOf(revertedQuantity));
                    cartItems = cartAdapter.getItems();
                    cartResponse.getCartitems().setData(cartItems);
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
     * Creates every helper the other methods read. It must run before applyFonts, the suggestions
     * adapter and the first load in onViewCreated. The cart adapter is bound to cartItemListener
     * here, and cartItems and priceSummaryList start as empty lists.
     */
    private void initHelpers() {
        hasCartItems = false;
        session = new SessionPreferences(requireActivity());
        cartRepository = new CartRepository(requireActivity());
        cartHelper = new NetworkChecker(requireActivity());
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        cartItems = new ArrayList<>();
        currencyFormatter = new CountryConfig(requireActivity());
        cartAdapter = new CartAdapter(requireActivity(), cartItemListener);
        typefaceHelper = FontManager.getInstance();
        priceSummaryList = new ArrayList<>();
    }

    /**
     * Hides the error view before reloading, because showSuggestions will not draw while that view
     * is visible. Both the cart and the suggestions are requested again.
     */
    private void onRetryClicked(View v) {
        try {
            analytics.trackSomethingWentWrongClicked("Cart Screen");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        binding.errorView.getRoot().setVisibility(View.GONE);
        loadCart(false);
        loadSuggestedProducts();
    }

    /**
     * Opens the loyalty barcode screen only when saved details exist and carry a non-empty account
     * number; otherwise the tap does nothing.
     */
    private void onBarcodeClicked(View v) {
        try {
            if (session.getQuanodexDetails() != null) {
                UserQuanodexDetails details = session.getQuanodexDetails();
                if (!TextUtils.isEmpty(details.getPosBarcodeAccountNo())) {
                    showFragment(
                            LoyaltyBarcodeFragment.newInstance(
                                    details.getPosBarcodeAccountNo(),
                                    details.getPhoneNumber()
                            )
                    );
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Flips the price summary open or shut, turning the arrow to 180 degrees when open and back to
     * 0 when shut.
     */
    private void toggleExpanded(View v) {
        if (isExpanded) {
            isExpanded = false;
            binding.expandArrow.setRotation(0);
            binding.priceSummaryLayout.setVisibility(View.GONE);
        } else {
            isExpanded = true;
            binding.expandArrow.setRotation(180);
            binding.priceSummaryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the panel whatever its current state.
     */
    private void collapseExpanded(View v) {
        isExpanded = false;
        binding.expandArrow.setRotation(0);
        binding.priceSummaryLayout.setVisibility(View.GONE);
    }

    /**
     * Pops the whole back stack including its first entry, not only this screen.
     */
    private void onBackClicked(View v) {
        requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void openInfoSheet(View v) {
        replaceFragment(FavouritesFragment.newInstance(), FavouritesFragment.class.getName());
    }

    /**
     * While isInStock is set, checkout is refused with the update-required message and the
     * update-required analytics event. Otherwise, a session where isStoreSelected() is false goes
     * to login, and isAllowedToCheckout false shows a not-allowed message. Only the remaining case
     * hides the keyboard and runs validateAndCheckout.
     */
    private void onCheckoutClicked(View view, View v) {
        if (isInStock) {
            updateCartSummary(grandTotal, String.valueOf(cartItemCount), getCartItemNames());
            ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.plz_update_requied_cart_item));
        } else {
            if (session.isStoreSelected()) {
                if (isAllowedToCheckout) {
                    KeyboardUtils.hideKeyboard(requireActivity(), view);
                    validateAndCheckout();
                } else {
                    ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.not_allowed_to_place_order));
                }
            } else {
                openLoginScreen();
            }
        }
    }

    /**
     * Starts the clear-all request with the current totals, closes the confirmation, and shows the
     * blocking dialog; updateCallback closes that dialog.
     */
    private void onDeleteAllConfirmed(Dialog dialog, View view) {
        new CartQuoteUpdater(requireActivity(), updateCallback).updateCart(totalItems, cartItemCount, grandTotal);
        dialog.cancel();
        loadingDialog.show();
    }

    /**
     * Closes the confirmation and opens the wishlist sheet with its first flag set and a
     * CartRefreshListener bound to this fragment. Without a selected store, the login screen opens
     * instead.
     */
    private void onAddToWishlistConfirmed(Dialog dialog, View view) {
        dialog.cancel();
        if (session != null) {
            if (session.isStoreSelected()) {
                AddToWishlistSheet
                        .newCartInstance(true, false, false, new CartRefreshListener(this))
                        .show(requireActivity().getSupportFragmentManager(), AddToWishlistSheet.class.getName());
            } else {
                openLoginScreen();
            }
        }
    }

    /**
     * Requests one further page and appends its lines. The scroll listener has already advanced
     * currentPage, so any failure decrements it again and the next scroll retries the same page.
     * isLoadingPage is cleared in both callbacks so that scrolling can request again. The parsed
     * reply stays in a local variable, and the field cartResponse is not replaced.
     */
    @SuppressLint("HardwareIds")
    private void loadCartPage(int page) {
        isLoadingPage = true;
        LinkedHashMap<String, String> requestData = buildCartItemsParams();
        binding.progressBar.setVisibility(View.VISIBLE);
        Call<JsonObject> call = ApiClients.getMobileClient().create(ApiService.class).getCartItems(requestData);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull
            retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    binding.progressBar.setVisibility(View.GONE);
                    try {
                        Gson gson = new Gson();
                        CartResponse cartResponse = gson.fromJson(
                                response.body(), CartResponse.class);
                        if (cartResponse != null) {
                            if (cartResponse.getCartitems() != null) {
                                if (cartResponse.getCartitems().getAppliedCouponName() != null) {
                                    ValueHolder.setValue(cartResponse.getCartitems().getAppliedCouponName());
                                }
                                quoteHasAddress = cartResponse.getCartitems().getQuoteHasAddress();
                                saveSubStoreDetails(cartResponse);
                                applyCartFlags(cartResponse);
                                totalItems = cartResponse.getCartitems().getTotal();
                                showGrandTotal(cartResponse.getCartitems().getBaseGrandTotal());
                                showCartCount(cartResponse.getCartitems().getCartCount());
                                // pageCount comes from the first load, and reaching it turns on
                                // the promo row. Example: 50 lines give 3 pages, so page 3 sets
                                // isLastPage.
                                isLastPage = page == pageCount;
                                cartAdapter.setShowPromo(isLastPage);
                                if (cartResponse.getCartitems().getData().size() > 0) {
                                    cartAdapter.appendItems(cartResponse.getCartitems().getData());
                                    cartItems = cartAdapter.getItems();
                                    // Only the new page's lines are written to the local
                                    // repository.
                                    saveCartItemsLocally(cartResponse.getCartitems().getData());
                                }
                            } else {
                                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            }
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    // The page counter is stepped back so the next scroll asks for the same page
                    // again.
                    currentPage -= 1;
                    if (isAdded()) {
                        binding.progressBar.setVisibility(View.GONE);
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                    try {
                        analytics.trackSomethingWentWrong("Cart Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
                isLoadingPage = false;
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                currentPage -= 1;
                isLoadingPage = false;
                if (isAdded()) {
                    binding.progressBar.setVisibility(View.GONE);
                    if (!call.isCanceled()) {
                        if (t instanceof IOException) {
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.no_internet_connection_found));
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                }
                try {
                    analytics.trackSomethingWentWrong("Cart Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        });
    }

    /**
     * Launches the login activity with the close-button and checkout-origin extras.
     */
    private void openLoginScreen() {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        intent.putExtra("ShowClose", "yes");
        intent.putExtra("IsFromCheckout", "yes");
        startActivity(intent);
    }

    /**
     * Opens the product detail screen for a suggested product, with only its id and name in the
     * arguments, and logs the selection with the first flag set to true.
     */
    private void onSuggestedProductAdded(ProductListItemForPage itemModel) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("pid", itemModel.getId());
            bundle.putString("pname", itemModel.getName());
            bundle.putBoolean("isFromViewButton", false);

            ProductDetailFragment productDetail = new ProductDetailFragment();
            productDetail.setArguments(bundle);
            replaceFragment(productDetail, ProductDetailFragment.class.getName());

            analytics.selectItemAsync(itemModel.getId(), itemModel.getSku(), itemModel.getName(),
                    itemModel.getPrice(), itemModel.getProductMeasurement(), "",
                    true, false);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Copies reply-level flags into the session and fields: sub store (when non-empty), quote id
     * (when not null, even if empty), stock flag, checkout permission and the badge. A stock flag
     * of "1" also sends the update-required analytics event, and an empty flag leaves isInStock
     * unchanged. A cart count of 0 or less sets the badge to 0 and empties the local repository.
     */
    private void applyCartFlags(CartResponse cartResponse) {
        if (cartResponse.getCartitems() != null) {
            if (!TextUtils.isEmpty(cartResponse.getCartitems().getSubstore())) {
                session.setSubstoreId(cartResponse.getCartitems().getSubstore());
            }
            if (cartResponse.getCartitems().getQuote_id() != null) {
                session.setQuoteId(cartResponse.getCartitems().getQuote_id());
            }
            if (!TextUtils.isEmpty(cartResponse.getCartitems().getIs_in_stock())) {
                if (cartResponse.getCartitems().getIs_in_stock().equalsIgnoreCase("1")) {
                    isInStock = true;
                    updateCartSummary(
                            grandTotal,
                            String.valueOf(cartItemCount),
                            getCartItemNames()
                    );
                } else {
                    isInStock = false;
                }
            }
            isAllowedToCheckout = cartResponse.getCartitems().isAllowCustomerToCheckout();
            if (cartResponse.getCartitems().getCartCount() > 0) {
                ((MainActivity) requireActivity()).updateCartBadge(cartResponse.getCartitems().getCartCount());
            } else {
                ((MainActivity) requireActivity()).updateCartBadge(0);
                cartRepository.clear();
            }
        }
    }

    /**
     * Stores the total for later analytics and shows it after the currency name; the %S conversion
     * prints the total text in upper case.
     */
    private void showGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
        binding.grandTotalText.setText(String.format("%s %S", currencyFormatter.getCurrencyName(), grandTotal));
    }

    /**
     * Picks the Arabic text when the language is "ar" and the English text otherwise. The line is
     * hidden when the chosen text is empty.
     */
    private void showCartMessage(String englishMsg, String arabicMsg) {
        if (session.getLanguage().equalsIgnoreCase("ar")) {
            if (!TextUtils.isEmpty(arabicMsg)) {
                binding.freeDeliveryText.setText(arabicMsg);
                binding.freeDeliveryText.setVisibility(View.VISIBLE);
            } else {
                binding.freeDeliveryText.setText("");
                binding.freeDeliveryText.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(englishMsg)) {
                binding.freeDeliveryText.setText(englishMsg);
                binding.freeDeliveryText.setVisibility(View.VISIBLE);
            } else {
                binding.freeDeliveryText.setText("");
                binding.freeDeliveryText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a new adapter to the summary list but leaves the panel hidden, so it opens only
     * through toggleExpanded. A null list leaves the previous summary in place.
     */
    private void showPriceSummary(List<PriceSummaryModel> summaryList) {
        if (summaryList != null) {
            priceSummaryList = summaryList;
            PriceSummaryAdapter summaryAdapter = new PriceSummaryAdapter(requireActivity());
            summaryAdapter.setItems(summaryList);
            binding.priceSummaryRecycler.setAdapter(summaryAdapter);
            binding.priceSummaryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a priceSummary JSON array into models, using "" for any missing label, type or value.
     * An empty array changes nothing, and a malformed entry stops the whole update and is logged.
     */
    private void parsePriceSummary(JSONArray summaryArray) {
        if (summaryArray != null) {
            try {
                List<PriceSummaryModel> priceSummaryModels = new ArrayList<>();
                if (summaryArray.length() > 0) {
                    for (int i = 0; i < summaryArray.length(); i++) {
                        JSONObject priceSummaryObject = summaryArray.getJSONObject(i);
                        PriceSummaryModel priceSummaryModel = new PriceSummaryModel(
                                priceSummaryObject.has("label") ? priceSummaryObject.getString("label") : "",
                                priceSummaryObject.has("type") ? priceSummaryObject.getString("type") : "",
                                priceSummaryObject.has("value") ? priceSummaryObject.getString("value") : ""
                        );
                        priceSummaryModels.add(priceSummaryModel);
                    }
                    priceSummaryList = priceSummaryModels;
                    showPriceSummary(priceSummaryModels);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Writes the sub store address fields from the reply to the session. Absent details or empty
     * fields are written as empty strings, so each successful call replaces what was stored.
     */
    private void saveSubStoreDetails(CartResponse cartResponse) {
        try {
            String area = "", area_ar = "", governorate = "", governorate_ar = "",
                    tower_code = "", tower = "", tower_ar = "", store_name = "";
            if (cartResponse.getSubStoreDetails() != null) {
                SubStoreDetails subStoreDetails = cartResponse.getSubStoreDetails();
                if (!TextUtils.isEmpty(subStoreDetails.getArea())) {
                    area = subStoreDetails.getArea();
                }
                if (!TextUtils.isEmpty(subStoreDetails.getAreaAr())) {
                    area_ar = subStoreDetails.getAreaAr();
                }
                if (!TextUtils.isEmpty(subStoreDetails.getGovernorate())) {
                    governorate = subStoreDetails.getGovernorate();
                }
                if (!TextUtils.isEmpty(subStoreDetails.getGovernorateAr())) {
                    governorate_ar = subStoreDetails.getGovernorateAr();
                }
                if (!TextUtils.isEmpty(subStoreDetails.getTower_code())) {
                    tower_code = subStoreDetails.getTower_code();
                }
                if (!TextUtils.isEmpty(subStoreDetails.getTower())) {
                    tower = subStoreDetails.getTower();
                }
                if (!TextUtils.isEmpty(subStoreDetails.getTower_ar())) {
                    tower_ar = subStoreDetails.getTower_ar();
                }
            }
            if (!TextUtils.isEmpty(cartResponse.getStore_name())) {
                store_name = cartResponse.getStore_name();
            }
            session.saveAddressDetails(
                    area,
                    area_ar,
                    governorate,
                    governorate_ar,
                    store_name,
                    tower_code,
                    tower,
                    tower_ar
            );
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Draws the strip only when the reply has status "1", a non-empty product list, a successful
     * cart load (isSuggestionsEnabled) and no visible error view; the title shows only when it is
     * non-empty. A status other than "1", or no reply at all, hides the strip and marks
     * suggestions as not loaded. A null or empty list leaves the views as they are.
     */
    private void showSuggestions() {
        if (suggestedProducts != null) {
            if (suggestedProducts.getStatus().equalsIgnoreCase("1")) {
                if (suggestedProducts.getProductList() != null) {
                    if (suggestedProducts.getProductList().size() > 0) {
                        if (isSuggestionsEnabled
                                && binding.errorView.getRoot().getVisibility() != View.VISIBLE) {
                            suggestedAdapter.setProducts(suggestedProducts.getProductList());
                            binding.suggestionsRecycler.setAdapter(suggestedAdapter);
                            if (!TextUtils.isEmpty(suggestedProducts.getTitle())) {
                                binding.suggestionTitle.setText(suggestedProducts.getTitle());
                                binding.suggestionTitle.setVisibility(View.VISIBLE);
                            } else {
                                binding.suggestionTitle.setVisibility(View.GONE);
                            }
                            binding.suggestionsLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.suggestionTitle.setVisibility(View.GONE);
                            binding.suggestionsLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                isSuggestionsLoaded = false;
                binding.suggestionTitle.setVisibility(View.GONE);
                binding.suggestionsLayout.setVisibility(View.GONE);
            }
        } else {
            isSuggestionsLoaded = false;
            binding.suggestionTitle.setVisibility(View.GONE);
            binding.suggestionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the count with its label, formatted with Locale.US so the digits stay Western, and
     * pushes the same count to the activity badge.
     */
    private void showCartCount(int cartCount) {
        String item = getResources().getString(R.string.item);
        if (cartCount > 0) {
            item = getResources().getString(R.string.items);
        }
        binding.itemCountText.setText(String.format(Locale.US, "%d %s", cartCount, item));
        ((MainActivity) requireActivity()).updateCartBadge(cartCount);
    }

    /**
     * Sets font weights on the screen's buttons and texts; it needs typefaceHelper from
     * initHelpers.
     */
    private void applyFonts() {
        typefaceHelper.setButtonWeight(binding.checkoutButton, 600);
        typefaceHelper.setButtonWeight(binding.infoButton, 600);
        typefaceHelper.setButtonWeight(binding.backButton, 600);
        typefaceHelper.setTextViewWeight(binding.headerTitle, 400);
        typefaceHelper.setTextViewWeight(binding.headerSubtitle, 600);
        typefaceHelper.setTextViewWeight(binding.suggestionTitle, 600);
        typefaceHelper.setTextViewWeight(binding.deliveryWarningText, 400);
        typefaceHelper.setTextViewWeight(binding.freeDeliveryText, 400);
        typefaceHelper.setTextViewWeight(binding.grandTotalText, 700);
        typefaceHelper.setTextViewWeight(binding.itemCountText, 500);
        typefaceHelper.setButtonWeight(binding.errorView.secondaryButton, 600);
        typefaceHelper.setButtonWeight(binding.errorView.primaryButton, 600);
        typefaceHelper.setTextViewWeight(binding.errorView.subtitleTextView, 600);
        typefaceHelper.setTextViewWeight(binding.errorView.titleTextView, 400);
    }

    /**
     * Final check before leaving the cart. The first line with a non-empty error, or with an
     * in-stock flag of "0", stops checkout with the update-required message. Next, a non-empty
     * delivery warning stops it, draws the warning again and shows it as a snackbar. Otherwise
     * quoteHasAddress "1" logs begin-checkout and opens checkout, "0" opens location selection,
     * and any other value opens nothing; in all three cases hasCartItems is cleared.
     */
    private void validateAndCheckout() {
        try {
            if (cartAdapter != null) {
                if (cartResponse != null) {
                    String message = "";
                    boolean isItemUpdated = false;
                    for (DataItem itemModel : cartAdapter.getItems()) {
                        if (itemModel.getError() != null) {
                            if (!TextUtils.isEmpty(itemModel.getError())) {
                                isItemUpdated = true;
                                message = requireActivity().getResources().getString(R.string.plz_update_requied_cart_item);
                                break;
                            }
                        }
                        if (itemModel.getIsInStock().equals("0")) {
                            isItemUpdated = true;
                            message = requireActivity().getResources().getString(R.string.plz_update_requied_cart_item);
                            break;
                        }
                    }
                    if (!isItemUpdated) {
                        if (!TextUtils.isEmpty(deliveryWarning)){
                            updateCartSummary(
                                    grandTotal,
                                    String.valueOf(cartItemCount),
                                    getCartItemNames()
                            );
                            showDeliveryMessage(deliveryWarning,freeDeliveryInfo);
                            ((MainActivity) requireActivity()).showSnackbar(deliveryWarning);
                            return;
                        }
                        binding.deliveryWarningText.setVisibility(View.GONE);

                        if (TextUtils.equals(quoteHasAddress, "1")) {
                            try {
                                analytics.logBeginCheckoutAsync(grandTotal, cartAdapter.getItems());
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            showFragment(CheckoutFragment.newInstance());
                        }
                        else if(TextUtils.equals(quoteHasAddress, "0")) {
                            openLocationSelection();
                        }
                        hasCartItems = false;
                    } else {
                        ((MainActivity) requireActivity()).showSnackbar(message);
                        updateCartSummary(
                                grandTotal,
                                String.valueOf(cartItemCount),
                                getCartItemNames()
                        );
                    }
                } else {
                    ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            } else {
                ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Both messages share deliveryWarningText, and the warning takes precedence. With a warning
     * set, the free delivery info is not shown and the update-required analytics event is sent.
     * With neither message, the line is hidden.
     */
    private void showDeliveryMessage(String deliveryMessage, String freeDeliveryInfo) {
        if (!TextUtils.isEmpty(deliveryMessage)) {
            binding.deliveryWarningText.setVisibility(View.VISIBLE);
            binding.deliveryWarningText.setText(deliveryMessage);
            updateCartSummary(
                    grandTotal,
                    String.valueOf(cartItemCount),
                    getCartItemNames()
            );
        } else if (!TextUtils.isEmpty(freeDeliveryInfo)){
            binding.deliveryWarningText.setVisibility(View.VISIBLE);
            binding.deliveryWarningText.setText(freeDeliveryInfo);
        } else {
            binding.deliveryWarningText.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole screen with the error view, sending the title argument to
     * subtitleTextView and the message to titleTextView. The barcode button shows only when
     * isStoreSelected() is true and the saved loyalty details have an account number. It also
     * stops the shimmer and closes the blocking dialog, because any load path can end here.
     */
    private void showErrorState(String title, String message) {
        if (session.isStoreSelected()) {
            if (session.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(session.getQuanodexDetails().getPosBarcodeAccountNo())) {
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
        binding.errorView.subtitleTextView.setText(title);
        binding.errorView.titleTextView.setText(message);
        binding.priceSummaryLayout.setVisibility(View.GONE);
        binding.deliveryWarningText.setVisibility(View.GONE);
        binding.freeDeliveryText.setVisibility(View.GONE);
        binding.suggestionTitle.setVisibility(View.GONE);
        binding.suggestionsLayout.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmerAnimation();
        binding.errorView.getRoot().setVisibility(View.VISIBLE);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a centred dialog without a title from dialog_remove_all_cart_item and shows the given
     * message in it. Layout direction is forced left-to-right for "en" and right-to-left for "ar";
     * other languages keep the default. Its two buttons lead to onDeleteAllConfirmed and
     * onAddToWishlistConfirmed, and each of those closes the dialog.
     */
    private void showRemoveAllDialog(Context mContext, String message) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.dialog_remove_all_cart_item);
        if (session.getLanguage().equals("en")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else if (session.getLanguage().equals("ar")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DebouncedMaterialButton deleteAllButton = dialog.findViewById(R.id.deleteAllButton);
        DebouncedMaterialButton addToWishlistButton = dialog.findViewById(R.id.addToWishlistButton);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        TextView titleTextView = dialog.findViewById(R.id.titleTextView);
        typefaceHelper.setTextViewWeight(titleTextView, 600);
        typefaceHelper.setTextViewWeight(tvMessage, 400);
        typefaceHelper.setButtonWeight(deleteAllButton, 600);
        typefaceHelper.setButtonWeight(addToWishlistButton, 600);
        tvMessage.setText(message);
        dialog.setCancelable(true);
        deleteAllButton.setOnClickListener(v -> onDeleteAllConfirmed(dialog, v));
        addToWishlistButton.setOnClickListener(v -> onAddToWishlistConfirmed(dialog, v));
        dialog.show();
    }

    /**
     * Opens the suggestions sheet for a cart line by its quote item id. Picking a product opens
     * its detail screen. An add result goes through handleCartAddResponse with the quote item id
     * passed as the product id, which then reaches refreshProduct.
     */
    private void showItemOptions(DataItem itemModel) {
        SuggestedProductSheet
                .newInstance(
                        itemModel.getQuoteItemId(),
                        new SuggestedProductSheet.Callback() {
                            @Override
                            public void onProductSelected(ProductListItemForPage product) {
                                if (isAdded()) {
                                    onSuggestedProductAdded(product);
                                }
                            }

                            @Override
                            public void onAddedToCart(JsonObject responseBody, String quoteItemId) {
                                if (isAdded()) {
                                    handleCartAddResponse(responseBody, quoteItemId);
                                }
                            }
                        }
                )
                .show(
                        requireActivity().getSupportFragmentManager(),
                        SuggestedProductSheet.class.getName()
                );
    }

    /**
     * Rounds totalItems / 24 up and also stores the result in pageCount. Example: 48 lines give 2
     * pages, 50 give 50 / 24 + 1 = 3, and 0 gives 0. The 24 must match pageSize in
     * buildCartItemsParams.
     */
    private int calculatePageCount(int totalItems) {
        if (totalItems % 24 == 0) {
            pageCount = totalItems / 24;
        } else {
            pageCount = totalItems / 24 + 1;
        }
        return pageCount;
    }

    /**
     * Public entry that opens the remove-all dialog with the text suggesting the cart be saved to
     * a wishlist.
     */
    public void showSaveToWishlistHint() {
        showRemoveAllDialog(
                requireActivity(),
                getResources().getString(R.string.you_can_save_the_products_in_your_cart_to_your_wishlist));
    }

    /**
     * Sends the update-required analytics event. Failures are only logged, so callers continue
     * regardless.
     */
    private void updateCartSummary(String grandTotal, String cartItemCount, String itemNames) {
        try {
            analytics.trackUpdateCartRequired(
                    grandTotal,
                    cartItemCount,
                    itemNames
            );
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Writes one line's state from a quantity reply, tagged with the session type and store id.
     * getString throws on any missing key; that is logged and nothing is written.
     */
    private void saveCartItemRecord(JSONObject obj) {
        try {
            CartItemState state = new CartItemState(
                    obj.getString("product_id"),
                    obj.getString("item_count"),
                    obj.getString("quote_item_id"),
                    session.getSessionType(),
                    session.getStoreId()
            );
            cartRepository.save(state);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Writes each given line to the local repository on the database executor, off the main
     * thread. The list is read when the task runs, not when it is queued.
     */
    private void saveCartItemsLocally(List<DataItem> cartItems) {
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (DataItem cartItemModel : cartItems) {
                    CartItemState state = new CartItemState(
                            cartItemModel.getId(),
                            String.valueOf(cartItemModel.getQuantity()),
                            String.valueOf(cartItemModel.getQuoteItemId()),
                            session.getSessionType(),
                            session.getStoreId()
                    );
                    cartRepository.save(state);
                }
            }
        });
    }

    /**
     * Percent off the original price, (1 - special / before) * 100. Example: 80 against 100 gives
     * 20.
     */
    private double calculateDiscountPercent(double specialPrice, double beforePrice) {
        return (1 - (specialPrice / beforePrice)) * 100;
    }

    /**
     * For the "telriren" type, opens that type's own address screen. For any other type, opens the
     * add-address screen prefilled from the saved qcom or ecom delivery option, in Arabic or
     * English by language, with empty fields when no option is saved. Nothing opens without a
     * session type.
     */
    private void openLocationSelection() {
        if (session != null && session.getSessionType() != null) {
            if (session.getSessionType().equalsIgnoreCase("telriren")) {
                showFragment(new TelrirenAddressFragment());
            } else {
                DeliveryOption option;
                String governorate_ar = "", governorate = "", area_ar = "", area = "", area_id = "";
                if (session.getSessionType().equalsIgnoreCase("qcom")) {
                    option = session.getSessionForCountry().getQcomDetails();
                    if (option != null) {
                        area_id = option.getAreaCode();
                        area = option.getAreaName();
                        area_ar = option.getAreaNameAr();
                        governorate = option.getGovernorate();
                        governorate_ar = option.getGovernorateAr();
                    }
                } else {
                    option = session.getSessionForCountry().getEcomDetails();
                    if (option != null) {
                        area_id = option.getAreaCode();
                        area = option.getAreaName();
                        area_ar = option.getAreaNameAr();
                        governorate = option.getGovernorate();
                        governorate_ar = option.getGovernorateAr();
                    }
                }
                AddEditAddressFragment fragment;
                if (session.getLanguage().equalsIgnoreCase("ar")) {
                    fragment = new AddEditAddressFragment(
                            true,
                            false,
                            area_ar,
                            governorate_ar,
                            area_id
                    );
                } else {
                    fragment = new AddEditAddressFragment(
                            true,
                            false,
                            area,
                            governorate,
                            area_id
                    );
                }
                showFragment(fragment);
            }
        }
    }

    /**
     * Loads the first page and rebuilds the screen from it; loaderVisible selects the blocking
     * dialog instead of the shimmer. A reply replaces cartResponse, the session flags, paging and
     * the list, then shows either the cart or the empty state, and a missing item container or
     * data list shows the error view. A deleted-account flag of "1" resets the session and
     * restarts. HTTP errors and failures show the error view and keep suggestions disabled, and a
     * cancelled call shows nothing.
     */
    public void loadCart(boolean loaderVisible) {
        currentPage = 1;
        // Suggestions stay disabled until this reply succeeds, so the strip is not shown over a
        // failed load.
        isSuggestionsEnabled = false;
        LinkedHashMap<String, String> requestData = buildCartItemsParams();
        if (!loaderVisible) {
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.shimmerLayout.startShimmerAnimation();
        } else {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        Call<JsonObject> call = ApiClients
                .getMobileClient()
                .create(ApiService.class).getCartItems(requestData);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull
            retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    try {
                        isSuggestionsEnabled = true;
                        CartResponse cartResponse = gson.fromJson(
                                response.body(), CartResponse.class);
                        if (cartResponse != null) {
                            CartFragment.this.cartResponse = cartResponse;
                            saveSubStoreDetails(cartResponse);
                            applyCartFlags(cartResponse);
                            isLastPage = false;
                            isReloading = false;
                            if (cartResponse.getCartitems() != null) {
                                totalItems = cartResponse.getCartitems().getTotal();
                                cartItemCount = cartResponse.getCartitems().getCartCount();
                                pageCount = calculatePageCount(totalItems);
                                // Example: 30 lines give 2 pages, so the first page is not the
                                // last and the promo row stays off until page 2 arrives.
                                isLastPage = currentPage == pageCount;
                                cartAdapter.setShowPromo(isLastPage);
                            }
                            if (cartResponse.getCartitems() != null) {
                                quoteHasAddress = cartResponse.getCartitems().getQuoteHasAddress();
                                if (cartResponse.getCartitems().getData() != null) {
                                    if (cartResponse.getCartitems().getAppliedCouponName() != null) {
                                        ValueHolder.setValue(cartResponse.getCartitems().getAppliedCouponName());
                                    }
                                    if (cartResponse.getCartitems().getPriceSummary() != null) {
                                        showPriceSummary(cartResponse.getCartitems().getPriceSummary());
                                    }
                                    if (cartResponse.getCartitems().getData().size() > 0) {
                                        hasCartItems = true;
                                        cartItems = cartResponse.getCartitems().getData();
                                        cartAdapter.setItems(cartItems);
                                        binding.cartRecycler.setAdapter(cartAdapter);
                                        showCartMessage(
                                                cartResponse.getCartitems().getEnglishmsg(),
                                                cartResponse.getCartitems().getArabicmsg());
                                        // Both messages are reset before reading, so text from an
                                        // earlier reply does not survive when this one omits it.
                                        deliveryWarning = "";
                                        freeDeliveryInfo = "";
                                        if (!TextUtils.isEmpty(cartResponse.getCartitems().getHome_delivery_warning())) {
                                            deliveryWarning = cartResponse.getCartitems().getHome_delivery_warning();
                                        }
                                        if (!TextUtils.isEmpty(cartResponse.getCartitems().getFreeDeliveryInfo())){
                                            freeDeliveryInfo  = cartResponse.getCartitems().getFreeDeliveryInfo();
                                        }
                                        showGrandTotal(cartResponse.getCartitems().getBaseGrandTotal());
                                        showDeliveryMessage(deliveryWarning,freeDeliveryInfo);
                                        showCartCount(cartResponse.getCartitems().getCartCount());
                                        binding.errorView.getRoot().setVisibility(View.GONE);
                                        binding.emptyState.setVisibility(View.GONE);
                                        binding.contentLayout.setVisibility(View.VISIBLE);
                                        binding.bottomBar.setVisibility(View.VISIBLE);
                                        ((MainActivity) requireActivity()).setSearchIconsVisible(true);
                                        // The lines are saved on the database executor after the
                                        // screen has been filled.
                                        saveCartItemsLocally(cartAdapter.getItems());
                                    } else {
                                        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
                                        binding.errorView.getRoot().setVisibility(View.GONE);
                                        binding.bottomBar.setVisibility(View.GONE);
                                        binding.priceSummaryLayout.setVisibility(View.GONE);
                                        binding.contentLayout.setVisibility(View.GONE);
                                        binding.deliveryWarningText.setVisibility(View.GONE);
                                        binding.freeDeliveryText.setVisibility(View.GONE);
                                        binding.emptyState.setVisibility(View.VISIBLE);
                                        // For an empty cart, the local repository is cleared to
                                        // match.
                                        cartRepository.clear();
                                    }
                                    // Suggestions that arrived before this reply are drawn now,
                                    // since isSuggestionsEnabled has just become true.
                                    if (isSuggestionsLoaded == true) {
                                        showSuggestions();
                                    }
                                } else {
                                    showErrorState(
                                            getResources().getString(R.string.oops_we_lost_you),
                                            getResources().getString(R.string.something_went_wrong_please_try_again)
                                    );
                                }
                                // The deleted-account check runs after the rest of the screen has
                                // been updated.
                                if (cartResponse.getCartitems().getAccountHasDeleted() != null) {
                                    if (TextUtils.equals(cartResponse.getCartitems().getAccountHasDeleted(), "1")) {
                                        SessionResetter sessionResetter = new SessionResetter(requireActivity());
                                        sessionResetter.resetSessionAndRestart();
                                    }
                                }
                            } else {
                                showErrorState(
                                        getResources().getString(R.string.oops_we_lost_you),
                                        getResources().getString(R.string.something_went_wrong_please_try_again)
                                );
                            }
                            // Logged for every non-null reply. When cartitems is null, this call
                            // throws and the exception is only logged.
                            try {
                                analytics.logViewCartAsync(
                                        cartResponse.getCartitems().getBaseGrandTotal(),
                                        cartItems,
                                        cartResponse.getCartitems().getCartCount()
                                );
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        } else {
                            showErrorState(
                                    getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.something_went_wrong_please_try_again)
                            );
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // The dialog is closed only in dialog mode, while the shimmer is stopped on
                    // every HTTP success.
                    if (loaderVisible) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmerAnimation();
                } else {
                    isSuggestionsEnabled = false;
                    if (isAdded()) {
                        showErrorState(
                                getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.something_went_wrong_please_try_again)
                        );
                        try {
                            analytics.trackSomethingWentWrong("Cart Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                isSuggestionsEnabled = false;
                if (!call.isCanceled() && isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Cart Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    if (t instanceof IOException) {
                        showErrorState(
                                getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.no_internet_connection_found_please_check_your_internet_settings)
                        );
                    } else {
                        showErrorState(
                                getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.something_went_wrong_please_try_again)
                        );
                    }
                }
            }
        });
    }

    /**
     * Public entry that opens the wishlist sheet with its second flag set and empty callbacks, or
     * the login screen when isStoreSelected() is false.
     */
    public void showClearCartDialog() {
        if (session != null) {
            if (session.isStoreSelected()) {
                AddToWishlistSheet
                        .newCartInstance(false, true, false, new AddToWishlistSheet.WishlistActionListener() {
                            @Override
                            public void onResult(boolean success, String message) {}
                            @Override
                            public void onWishlistAdded(String wishlistId, String wishlistName) {}
                        }).show(requireActivity().getSupportFragmentManager(), AddToWishlistSheet.class.getName());
            } else {
                openLoginScreen();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the framework attaches the returned root
        // itself.
        binding = CartBindingBase.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Closes the blocking dialog if it is still showing, so it does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Logs the screen view and resets the activity's chrome each time the screen returns;
     * analytics is null only if initHelpers has not run.
     */
    @Override
    public void onResume() {
        try {
            if (analytics != null) {
                analytics.logScreenViewAsync("Cart Screen", CartFragment.class.getSimpleName());
            }
            configureToolbar();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    /**
     * Setup order matters: helpers first, then fonts, the suggestions adapter, layout managers,
     * click handlers and the paging scroll listener, then the progress bar tint. The cart and
     * suggestions requests start last, because both read session and the adapters.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHelpers();
        applyFonts();
        suggestedAdapter = new SuggestedProductAdapter(
                requireActivity(),
                new SuggestedProductAdapter.SuggestedProductListener() {
                    @Override
                    public void onItemClick(ProductListItemForPage item) {
                        onSuggestedProductAdded(item);
                    }

                    @Override
                    public void onAddClick(ProductListItemForPage item, int position) {
                        // Adding a suggestion sends quantity "1", no custom options, an empty
                        // note, and empty product and gift detail arrays. addToCartCallback
                        // handles the reply, and its paths close the dialog.
                        loadingDialog.show();
                        AddToCartManager manager = new AddToCartManager(
                                requireActivity(),
                                addToCartCallback
                        );
                        manager.addToCart(
                                buildAddToCartRequest(
                                        item.getId(),
                                        "1",
                                        "0",
                                        new JSONArray(),
                                        new JSONArray(),
                                        ""
                                ),
                                item.getSku(),
                                item.getId(),
                                item.getName(),
                                "",
                                item.getPrice(),
                                item.getProductMeasurement(),
                                "",
                                "",
                                "",
                                "listpage",
                                item.getSpclprice(),
                                String.valueOf(position),
                                item.getId()
                        );
                    }
                }
        );
        binding.suggestionsRecycler.setLayoutManager(
                new LinearLayoutManager(
                        requireActivity(),
                        RecyclerView.HORIZONTAL,
                        false
                )
        );
        binding.suggestionsRecycler.setHasFixedSize(true);
        binding.priceSummaryRecycler.setLayoutManager(
                new LinearLayoutManager(
                        requireActivity()
                )
        );
        binding.priceSummaryRecycler.setHasFixedSize(true);
        binding.cartRecycler.setLayoutManager(
                new LinearLayoutManager(
                        requireActivity(),
                        LinearLayoutManager.VERTICAL,
                        false
                )
        );
        binding.cartRecycler.setHasFixedSize(true);
        binding.errorView.secondaryButton.setOnClickListener(
                this::onRetryClicked
        );
        binding.errorView.primaryButton.setOnClickListener(
                this::onBarcodeClicked
        );
        binding.expandToggle.setOnClickListener(
                this::toggleExpanded
        );
        binding.collapseButton.setOnClickListener(
                this::collapseExpanded
        );
        binding.backButton.setOnClickListener(
                this::onBackClicked
        );
        binding.infoButton.setOnClickListener(
                this::openInfoSheet
        );
        // Loads the next page when the list is scrolled near its end
        binding.cartRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible row is within two rows of the end and no page is
                    // loading. Example: with 24 rows and row 22 visible, 24 <= 22 + 2, so page 2
                    // is requested if pageCount allows it. currentPage is advanced before the
                    // request, and loadCartPage undoes that on failure. Once the last page has
                    // been reached, the promo row is turned on instead.
                    if (!isLoadingPage && totalItemCount <= (lastVisibleItem + 2)) {
                        if (currentPage < pageCount) {
                            currentPage += 1;
                            if (!isLastPage) {
                                cartAdapter.setShowPromo(false);
                                loadCartPage(currentPage);
                            } else {
                                cartAdapter.setShowPromo(true);
                            }
                        } else {
                            cartAdapter.setShowPromo(true);
                        }
                    }
                }
            }
        });
        // The fragment's root view is passed along so the keyboard can be hidden from it.
        binding.checkoutButton.setOnClickListener(
                v -> onCheckoutClicked(view, v)
        );
        int color;
        // The progress bar is tinted green for the "qcom" session type and yellow for any other
        // type or none.
        if (session.getSessionType() != null
                && session.getSessionType().equalsIgnoreCase("qcom")) {
            color = R.color.RushGreen;
        } else {
            color = R.color.yellow_color;
        }
        binding.progressBar.getIndeterminateDrawable().setColorFilter(
                new PorterDuffColorFilter(
                        ContextCompat.getColor(
                                requireActivity(),
                                color
                        ),
                        PorterDuff.Mode.SRC_IN
                )
        );
        loadCart(false);
        loadSuggestedProducts();
    }
}
