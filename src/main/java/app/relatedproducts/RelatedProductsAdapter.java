/*
 * Binds the related-products list to recycled rows and drives each row's cart controls.
 * onBindViewHolder fills in the name, images, tags and prices. For simple items without options it
 * then looks up the stored cart state on the database executor and hands the view update to
 * AsyncRunner; every other item shows the add/view button. Taps do one of three things: forward to
 * the listener, send an add request through AddToCartManager, or send a count update through
 * CartItemCountUpdater. Both reply handlers parse the JSON, update the matching item through
 * updateCartQuantity, refresh the cart badge and save quote and store data to the session. The
 * stockQuantity field is shared by all rows and is overwritten on each bind and on each click.
 */
package app.relatedproducts;

import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.data_model.related_product_model.RelatedProductListItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.databinding.ProductItemBinding2;
import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.data.CartRepository;
import app.store.CartItemState;
import app.concurrent.AsyncRunner;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics4.AnalyticsTracker;

/**
 * The item list is held by reference, so updateCartQuantity and markWishlisted change the caller's
 * list elements in place before asking the RecyclerView to redraw.
 */
public class RelatedProductsAdapter extends RecyclerView.Adapter<RelatedProductsAdapter.ProductViewHolder> {

    private final Context context;
    private final List<RelatedProductListItem> items;
    private final ProductActionListener listener;
    private final LayoutInflater layoutInflater;
    private final SessionPreferences session;
    private final FirebaseAnalytics analytics;
    /**
     * Source of stored cart entries by product id, read only from loadItemStateAsync on the
     * database executor.
     */
    private CartRepository cartStateRepository;
    /**
     * An AnalyticsTracker. Here it is used for removeFromCartByCount after count replies and for
     * trackSelectItemUnbxd before an add request.
     */
    private final AnalyticsTracker localCartStore;
    /**
     * One value for the whole adapter, not one per row. onBindViewHolder, onAddClick and
     * onQuickAddClick each overwrite it with the current item's stock, and bindQuantity reads
     * whatever the last writer left, which during a bind is the row being bound.
     */
    private int stockQuantity;
    private final CountryConfig deviceInfo;
    /**
     * Static, so every adapter instance shares it and each constructor resets it. formatPrice is
     * static and reads it from here.
     */
    private static String currencySymbol;
    private final FontManager fontHelper;

    /**
     * Host callbacks. onProductClicked gets openQuickAdd true only from the view-button path in
     * onViewOrAddClick, and false from card and product-area taps. onCartUpdated is called from
     * the wishlist icon with the quantity the row is showing.
     */
    public interface ProductActionListener {
        void onProductClicked(RelatedProductListItem item, boolean openQuickAdd);

        void onCartUpdated(String productId, String productName, String quantity, String sku, String price);
    }


    /**
     * Creates the session, analytics, repository and tracker helpers once per adapter. The context
     * is later cast to MainActivity for snackbars and the cart badge, so any other context type
     * makes those casts throw ClassCastException.
     */
    public RelatedProductsAdapter(Context context, List<RelatedProductListItem> items, ProductActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.layoutInflater = LayoutInflater.from(context);
        this.session = new SessionPreferences(context);
        this.analytics = FirebaseAnalytics.getInstance(context);
        this.cartStateRepository = new CartRepository(context);
        this.localCartStore = new AnalyticsTracker(context);
        this.deviceInfo = new CountryConfig(context);
        currencySymbol = deviceInfo.getCurrencyName();
        fontHelper = FontManager.getInstance();
    }

    /**
     * Shows the item's own quantity only when the shared stockQuantity is positive and the
     * quantity is non-empty; otherwise it shows "1". For example, stock "0" with quantity "3"
     * still shows 1, and stock "5" with an empty quantity also shows 1.
     */
    private void bindQuantity(TextView quantity, RelatedProductListItem item) {
        if (stockQuantity > 0) {
            if (item.getQty() != null && !TextUtils.isEmpty(item.getQty())) {
                quantity.setText(item.getQty());
            } else {
                quantity.setText(String.valueOf(1));
            }
        } else {
            quantity.setText(String.valueOf(1));
        }
    }

    /**
     * Applies a strikethrough span across the full length of the value. It is used for the regular
     * price when a special price is shown next to it.
     */
    private void setStrikethroughText(String value, TextView view) {
        SpannableString spannableString = new SpannableString(value);
        spannableString.setSpan(new StrikethroughSpan(), 0, value.length(), 0);
        view.setText(spannableString);

        SpannableString spannable3 = new SpannableString("dvs calls");
        spannable3.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable3.length(), 0);
    }

    /**
     * Acts only while the item's wishlist flag is 0 and passes the row's shown quantity to the
     * listener. After markWishlisted sets the flag to 1 for this id, further taps do nothing.
     */
    private void onWishlistClick(RelatedProductListItem item, ProductViewHolder holder, View view) {
        if (item.getIsInWishlist() == 0) {
            listener.onCartUpdated(item.getId(), item.getName(), holder.binding.quantityBinding.quantityText.getText().toString(), item.getSku(), item.getPrice());
        }
    }


    /**
     * The branch is chosen from the button's shown text. When it reads the view_ string, as set in
     * onBindViewHolder for configurable items and for simple items with options, the tap opens the
     * product with quick add. Otherwise the row swaps its quantity text for the progress bar and
     * calls addToCart.
     */
    private void onViewOrAddClick(ProductViewHolder holder, RelatedProductListItem item, View view) {
        if (holder.binding.addToCartButton.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.view_))) {
            trackProductClick(item.getSku(), item.getId(), item.getName(), "");
            listener.onProductClicked(item, true);
        } else if (parseStockQuantity(item.getStockQuantity()) > 0 && item.getType().equals("simple")) {
            setControlsEnabled(true, holder.binding.contentLayout, holder.binding.quantityBinding.minusIcon,holder.binding.quantityBinding.quantityText, holder.binding.productLayout,holder.binding.addToCartLayout);
            holder.binding.quantityBinding.quantityText.setVisibility(View.GONE);
            holder.binding.quantityBinding.progressBar.setVisibility(View.VISIBLE);
            holder.addToCart(item, holder.getBindingAdapterPosition());
        } else {
            holder.binding.quantityBinding.quantityText.setVisibility(View.GONE);
            holder.binding.quantityBinding.progressBar.setVisibility(View.VISIBLE);
            holder.addToCart(item, holder.getBindingAdapterPosition());
            setControlsEnabled(true, holder.binding.contentLayout, holder.binding.quantityBinding.minusIcon,holder.binding.quantityBinding.quantityText, holder.binding.productLayout,holder.binding.addToCartLayout);
        }
    }

    /**
     * Wired to the minus icon. It sends a count change through CartItemCountUpdater, with
     * quickAddCallback handling the reply, and the body from buildQuickAddJson always carries qty
     * "1". The row's quantity text must hold an integer here, because parseInt runs before the
     * progress bar is shown and throws otherwise.
     */
    private void onAddClick(RelatedProductListItem item, ProductViewHolder holder, View view) {
        // For example, stock "12.0" is cut to "12" by stripDecimal and parsed as 12.
        stockQuantity=parseStockQuantity(stripDecimal(item.getStockQuantity()));
        // A configurable item with no option selected only gets a toast, and no request is sent.
        if (item.getType().equals("configurable") && !item.isSelected()) {
            Toast.makeText(context,context.getString(R.string.please_choose_an_option), Toast.LENGTH_SHORT).show();
        } else {
            int quantity = Integer.parseInt(holder.binding.quantityBinding.quantityText.getText().toString());
            holder.binding.quantityBinding.progressBar.setVisibility(View.VISIBLE);
            holder.binding.quantityBinding.quantityText.setVisibility(View.GONE);
            CartItemCountUpdater upadter=new CartItemCountUpdater(context,quickAddCallback);
            upadter.updateItemCount(buildQuickAddJson(item.getId()),item.getId(), item.getSku(), item.getName(), item.getPrice(), item.getProductMeasurement(), item.getType(), "related products", "", "product details page", item.getSpclprice(), String.valueOf(holder.getBindingAdapterPosition()), item.getId());
            setControlsEnabled(true, holder.binding.contentLayout, holder.binding.quantityBinding.minusIcon,holder.binding.quantityBinding.quantityText, holder.binding.productLayout,holder.binding.addToCartLayout);
        }
    }

    /**
     * Wired to the plus icon. The option checks only show a toast. The controls update, progress
     * bar and addToCart call below run on every path, and addToCart sends a request only for
     * simple items without options.
     */
    private void onQuickAddClick(RelatedProductListItem item, ProductViewHolder holder, View view) {
        stockQuantity= parseStockQuantity(stripDecimal(item.getStockQuantity()));
        int quantity;
        if (item.getType().equals("configurable") && !item.isSelected()) {
            Toast.makeText(context,context.getString(R.string.please_choose_an_option), Toast.LENGTH_SHORT).show();
        } else if (item.getType().equals("simple") && item.getHasoptions() == 1){
            if (!item.isSelected()){
                Toast.makeText(context,context.getString(R.string.please_choose_an_option), Toast.LENGTH_SHORT).show();
            }else {
                quantity = Integer.parseInt(holder.binding.quantityBinding.quantityText.getText().toString());
            }
        }else {
            quantity = Integer.parseInt(holder.binding.quantityBinding.quantityText.getText().toString());
        }
        setControlsEnabled(true, holder.binding.contentLayout, holder.binding.quantityBinding.minusIcon,holder.binding.quantityBinding.quantityText, holder.binding.productLayout,holder.binding.addToCartLayout);
        holder.binding.quantityBinding.quantityText.setVisibility(View.GONE);
        holder.binding.quantityBinding.progressBar.setVisibility(View.VISIBLE);
        holder.addToCart(item, holder.getBindingAdapterPosition());
    }

    /**
     * A tap on the product area opens the product without quick add.
     */
    private void onItemClick(RelatedProductListItem item, View view) {
        trackProductClick(item.getSku(), item.getId(), item.getName(), "");
        listener.onProductClicked(item, false);
    }

    /**
     * Handles count-update replies. Status "1" and "2" each call removeFromCartByCount once,
     * vibrate for 200 ms when the session's haptics setting is "yes", and apply pdp_qty to the
     * matching row. Status "2" without pdp_qty sets the quantity to "0", which updateCartQuantity
     * treats as not in cart. Any other status shows the reply's message.
     */
    CartItemCountUpdater.CartItemCountCallback quickAddCallback=new CartItemCountUpdater.CartItemCountCallback() {
        @Override
        public void onSuccess(JsonObject responseJson) {
            Gson gson= new Gson();
            JSONObject jsonObject = null;
            try {
                // The Gson tree is serialized to text and reparsed as org.json. A missing key then
                // throws JSONException into the catch, which skips every later step, such as the
                // badge and quote updates.
                String obj = gson.toJson(responseJson);
                jsonObject = new JSONObject(obj);
                String status=jsonObject.getString("status");
                if (status.equalsIgnoreCase("1")){
                    localCartStore.removeFromCartByCount(jsonObject.getString("productId"),1);
                    String hapticsSetting = session.getHaptics();
                    if (hapticsSetting!=null){
                        if (hapticsSetting.equalsIgnoreCase("yes")) {
                            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                            v.vibrate(200);
                            }
                        }
                    }
                    // For status "1" the quantity is applied only when both productId and pdp_qty
                    // are present.
                    if (jsonObject.has("productId") && jsonObject.has("pdp_qty")){
                        updateCartQuantity(jsonObject.getString("productId"), true,jsonObject.getString("pdp_qty"));
                    }
                }else if (status.equalsIgnoreCase("2")){
                    String hapticsSetting = session.getHaptics();
                    if (hapticsSetting!=null){
                        if (hapticsSetting.equalsIgnoreCase("yes")) {
                            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                            v.vibrate(200);
                            }
                        }
                    }
                    if (jsonObject.has("pdp_qty")){
                        updateCartQuantity(jsonObject.getString("productId"), true,jsonObject.getString("pdp_qty"));
                    }else {
                        updateCartQuantity(jsonObject.getString("productId"), true,"0");
                    }
                    localCartStore.removeFromCartByCount(jsonObject.getString("productId"),1);
                } else {
                    ((MainActivity) context).showSnackbar(jsonObject.getString("message").toString());
                }

                // cart_count is read for every status, failures included. A zero or negative count
                // sets the badge to 0.
                if (Integer.parseInt(jsonObject.getString("cart_count"))>0) {
                    ((MainActivity) context).updateCartBadge(Integer.parseInt(jsonObject.getString("cart_count")));
                } else  {
                    ((MainActivity) context).updateCartBadge(0);
                }

                // Only a non-empty quote_id replaces the stored one, so a reply with an empty
                // value keeps the earlier quote.
                if (jsonObject.has("quote_id")){
                    if (jsonObject.getString("quote_id")!=null && !TextUtils.isEmpty(jsonObject.getString("quote_id"))) {
                        session.setQuoteId(jsonObject.getString("quote_id"));
                    }
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        // Errors redraw the rows, the same way a successful reply does; an empty message shows
        // no snackbar.
        @Override
        public void onError(String error) {
            notifyDataSetChanged();
            if (!TextUtils.isEmpty(error))
                ((MainActivity) context).showSnackbar(error);

        }
    };

    private void onCardClick(ProductViewHolder holder, RelatedProductListItem item) {
        trackProductClick(item.getSku(), item.getId(), item.getName(), "");
        listener.onProductClicked(item, false);
    }

    // Keeps the part before the last decimal point.
    private String stripDecimal(String value) {
        // Apostrophes are removed only from the kept part. For example, "1'200.50" becomes "1200",
        // while a value with no point comes back unchanged, apostrophes included.
        String str=value;
        if (value.contains(".")){
            for (int i=0;i<value.length();i++){
                if (Character.toString(value.charAt(i)).equals(".")){
                    String newStr= value.substring(0,i);
                    newStr=newStr.replaceAll("'", "");
                    str=newStr;
                }
            }
            return str;
        }else {
            return str;
        }
    }

    /**
     * Handles the add-to-cart reply. added records whether status was "1". itemCount, when present,
     * sets the row's quantity, and store and address fields in the reply are saved to the session.
     */
    private final AddToCartManager.AddToCartListener cartCallback= new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject jsonObject, String productId) {
            Gson gson = new Gson();
            try {
                String obj = gson.toJson(jsonObject);
                JSONObject jsonObject1 =null;
                jsonObject1 = new JSONObject(obj);
                boolean added=false;
                // Only status "1" counts as added and can trigger vibration. Any other status
                // shows the message, but the count, badge, quote, store and address fields below
                // are still applied.
                if (jsonObject1.getString("status").equalsIgnoreCase("1")) {
                    String hapticsSetting = session.getHaptics();
                    if (hapticsSetting!=null){
                        if (hapticsSetting.equalsIgnoreCase("yes")) {
                            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                            v.vibrate(200);
                            }
                        }
                    }
                    added=true;
                }else {
                    ((MainActivity)context).showSnackbar(jsonObject1.getString("message").toString());
                }

                String cartCount="";
                if (jsonObject1.has("itemCount")){
                    // itemCount is parsed and turned back into text, so "03" becomes "3". A
                    // non-integer value throws and skips the rest of the handler.
                    cartCount=String.valueOf(Integer.parseInt(jsonObject1.getString("itemCount")));
                }
                if (jsonObject1.has("product_id")){
                    // A positive count always marks the item as added. An empty or "0" count falls
                    // back to added, and updateCartQuantity then clears the flag anyway because the
                    // count is empty or zero.
                    if (!TextUtils.isEmpty(cartCount) && !cartCount.equalsIgnoreCase("0")){
                        updateCartQuantity(jsonObject1.getString("product_id"),true,cartCount);
                    }else {
                        updateCartQuantity(jsonObject1.getString("product_id"),added,cartCount);
                    }
                }

                // Unlike the count-update reply, this handler touches the badge only when
                // cartCount is present.
                if (jsonObject1.has("cartCount")){
                    if (Integer.parseInt(jsonObject1.getString("cartCount"))>0) {
                        ((MainActivity)context).updateCartBadge(Integer.parseInt(jsonObject1.getString("cartCount")));
                    } else  {
                        ((MainActivity)context).updateCartBadge(0);
                    }
                }

                if (jsonObject1.has("quote_id")){
                    String quoteId=jsonObject1.getString("quote_id");
                    if (!TextUtils.isEmpty(jsonObject1.getString("quote_id"))){
                        session.setQuoteId(jsonObject1.getString("quote_id"));
                    }
                }

                // An empty substoreId keeps the stored one, the same rule as quote_id.
                if (jsonObject1.has("substoreId")){
                    String substoreId=jsonObject1.getString("substoreId");
                    if (!TextUtils.isEmpty(jsonObject1.getString("substoreId"))){
                        session.setSubstoreId(jsonObject1.getString("substoreId"));
                    }
                }
                // Missing or empty subStoreDetails fields stay "", and saveAddressDetails always
                // runs; it skips empty values, so a reply without these fields keeps the stored
                // address.
                String area="", areaAr="", governorate="", governorateAr="", tower="", storeName="", buildingCode="", buildingAr="";
                if (jsonObject1.has("subStoreDetails")) {
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("subStoreDetails");
                    if (jsonObject2.has("area")){
                        if (!TextUtils.isEmpty(jsonObject2.getString("area"))) {
                            area=jsonObject2.getString("area");
                        }
                    }
                    if (jsonObject2.has("area_ar")){
                        if (!TextUtils.isEmpty(jsonObject2.getString("area_ar"))) {
                            areaAr=jsonObject2.getString("area_ar");
                        }
                    }
                    if (jsonObject2.has("governorate")){
                        if (!TextUtils.isEmpty(jsonObject2.getString("governorate"))) {
                            governorate=jsonObject2.getString("governorate");
                        }
                    }
                    if (jsonObject2.has("governorate_ar")){
                        if (!TextUtils.isEmpty(jsonObject2.getString("governorate_ar"))) {
                            governorateAr=jsonObject2.getString("governorate_ar");
                        }
                    }
                    if (jsonObject2.has("tower_code")){
                        if (!TextUtils.isEmpty(jsonObject2.getString("tower_code"))) {
                            buildingCode=jsonObject2.getString("tower_code");
                        }
                    }
                    if (jsonObject2.has("tower")){
                        if (!TextUtils.isEmpty(jsonObject2.getString("tower"))) {
                            tower=jsonObject2.getString("tower");
                        }
                    }
                    if (jsonObject2.has("tower_ar")){
                        if (!TextUtils.isEmpty(jsonObject2.getString("tower_ar"))) {
                            buildingAr=jsonObject2.getString("tower_ar");
                        }
                    }

                }

                // store_name is read from the top level of the reply, not from subStoreDetails.
                if (jsonObject1.has("store_name")){
                    if (!TextUtils.isEmpty(jsonObject1.getString("store_name"))) {
                        storeName=jsonObject1.getString("store_name");
                    }
                }

                session.saveAddressDetails(area, areaAr, governorate, governorateAr,storeName, buildingCode, tower, buildingAr);

            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        // Shows the error as a snackbar. Unlike quickAddCallback's onError, it does not call
        // notifyDataSetChanged, so the rows are not redrawn here.
        @Override
        public void onError(String error, String productid) {
            ((MainActivity)context).showSnackbar(error);
        }
    };

    /**
     * Builds {"data": {...}} for a one-unit count change. store falls back to "1" when no store id
     * is saved, quoteId comes from getCurrentUserId, and deviceId holds the Android ID only when
     * no store is selected. Because data is attached last, a JSONException is logged and the
     * method returns "{}".
     */
    private  String buildQuickAddJson(String productId) {
        JSONObject request = new JSONObject();
        try {
            JSONObject data=new JSONObject();
            if (session.getStoreId()!=null && !TextUtils.isEmpty(session.getStoreId())){
                data.put("store", session.getStoreId());
            } else {
                data.put("store", "1");
            }
            data.put("productId", productId );
            data.put("customerId", session.getCustomerId());
            data.put("qty", "1");
            data.put("quoteItemId", "");
            data.put("substoreId", session.getActiveStoreId());
            if (session.getCurrentUserId()!=null && !TextUtils.isEmpty(session.getCurrentUserId())){
                data.put("quoteId", session.getCurrentUserId());
            }else {
                data.put("quoteId", "");
            }

            if (session.isStoreSelected()){
                data.put("deviceId", "");
            } else {
                data.put("deviceId", Settings.Secure.getString(Objects.requireNonNull(context).getContentResolver(), Settings.Secure.ANDROID_ID));
            }

            if (session.getSessionType()!=null && !TextUtils.isEmpty(session.getSessionType())){
                data.put("store_type", session.getSessionType());
            }else {
                data.put("store_type", "");
            }

            request.put("data", data);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return request.toString();
    }

    /**
     * Uses the same envelope as buildQuickAddJson but for the addcartitem service, adding
     * globalQty, note, the custom-option flag and the two detail arrays. When a store is selected,
     * the substore, quote, device, delivery and area fields are all sent as empty strings.
     * Otherwise they come from the session, each falling back to "" when unset.
     */
    private String buildAddToCartJson(String productId, String quantity, String hasCustomOptions, JSONArray productDetails , JSONArray productGiftDetails, String comments) {
        JSONObject request = new JSONObject();
        try {
            JSONObject data=new JSONObject();
            if (session.getStoreId()!=null && !TextUtils.isEmpty(session.getStoreId())){
                data.put("store", session.getStoreId());
            } else {
                data.put("store", "1");
            }
            data.put("productId", productId );
            data.put("service", "addcartitem");
            data.put("currency", AppConstants.currency);
            data.put("customerId", session.getCustomerId());
            data.put("globalQty", quantity);
            data.put("note", comments);
            data.put("hasCustomOption", hasCustomOptions);
            data.put("_productDetails", productDetails);
            data.put("_productGiftDetails", productGiftDetails);
            data.put("isFromCart", "false");
            if (!session.isStoreSelected()) {
                data.put("substoreId", session.getActiveStoreId());
                if (session.getCurrentUserId()!=null && !TextUtils.isEmpty(session.getCurrentUserId())){
                    data.put("quoteId", session.getCurrentUserId());
                }else {
                    data.put("quoteId", "");
                }
                data.put("deviceId", Settings.Secure.getString(Objects.requireNonNull(context).getContentResolver(), Settings.Secure.ANDROID_ID));
                if (session.getActiveDeliveryMode()!=null && !TextUtils.isEmpty(session.getActiveDeliveryMode())){
                    data.put("deliveryMethod", session.getActiveDeliveryMode());
                }else {
                    data.put("deliveryMethod", "");
                }
                if (session.getGovernorate()!=null && !TextUtils.isEmpty(session.getGovernorate())){
                    data.put("homeDeliveryGovernorate", session.getGovernorate());
                }else {
                    data.put("homeDeliveryGovernorate", "");
                }
                if (session.getActiveAreaName()!=null && !TextUtils.isEmpty(session.getActiveAreaName())){
                    data.put("homeDeliveryArea", session.getActiveAreaName());
                }else {
                    data.put("homeDeliveryArea", "");
                }
            } else {
                data.put("substoreId", "");
                data.put("quoteId", "");
                data.put("deviceId", "");
                data.put("deliveryMethod", "");
                data.put("homeDeliveryGovernorate", "");
                data.put("homeDeliveryArea", "");
            }

            if (session.getSessionType()!=null && !TextUtils.isEmpty(session.getSessionType())) {
                data.put("store_type", session.getSessionType());
            }else {
                data.put("store_type", "");
            }

            request.put("data", data);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return request.toString();
    }

    /**
     * Takes the first item whose id matches, ignoring case, and sets its added flag to show and
     * its quantity to count. An empty or "0" count then forces the flag to false whatever show
     * was. For example, count "2" with show true leaves the row added with quantity 2. With no
     * match nothing changes and no redraw happens.
     */
    private void updateCartQuantity(String productId, boolean show, String count) {
        boolean flag = false;
        int indx = 0;
        for (RelatedProductListItem i : items) {
            if (i.getId().equalsIgnoreCase(productId)) {
                flag = true;
                break;
            }
            indx++;
        }
        if (flag) {
            // set() puts the same element back and returns it
            items.set(indx, items.get(indx)).setIemAddedCart(show);
            items.set(indx, items.get(indx)).setQty(count);
            if (count.equalsIgnoreCase("") || count.equalsIgnoreCase("0")){
                items.set(indx, items.get(indx)).setIemAddedCart(false);
            }
        }
        if (flag) {
            notifyDataSetChanged();
        }
    }

    /**
     * Formats to two decimals with English symbols, so the separator stays a point in every
     * locale. For example, 3.5 with currency name C gives "C 3.50".
     */
    private static String formatPrice(double price) {
        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        return currencySymbol + " " + df.format(price);
    }

    /**
     * Gives the percentage saved: a special price of 7.5 against a price of 10 gives (1 − 0.75) ×
     * 100 = 25. A before of 0 gives a non-finite result, which fails the > 5 check in
     * onBindViewHolder and shows the offer text.
     */
    private double discountPercent(double after, double before) {
        return (1 - (after/before))*100;
    }

    /**
     * Parses as a float and truncates toward zero, so "4.9" gives 4 and "-0.5" gives 0. Null or
     * non-numeric input is logged and gives 0.
     */
    private int parseStockQuantity(String value) {
        int quantity;
        try {
            quantity = (int) Float.parseFloat(value);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            quantity = 0;
        }
        return quantity;
    }

    /**
     * Every call in these classes passes true. That enables and shows the content layout, enables
     * the minus icon and quantity text, shows the product layout, and hides addToCartLayout, which
     * arrives as the parameter named loader. An exception, such as one from a null view, is logged
     * rather than thrown.
     */
    final void setControlsEnabled(boolean enabled, LinearLayout addToCartbutton, ImageView leftImage,
                                  TextView quantityText, RelativeLayout rightImage, LinearLayout loader){
        try {
            if (enabled) {
                addToCartbutton.setEnabled(true);
                leftImage.setEnabled(true);
                quantityText.setEnabled(true);
                rightImage.setEnabled(true);
                addToCartbutton.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
            } else {
                addToCartbutton.setEnabled(false);
                leftImage.setEnabled(false);
                quantityText.setEnabled(false);
                rightImage.setEnabled(false);
                rightImage.setVisibility(View.VISIBLE);
                loader.setVisibility(View.VISIBLE);
                addToCartbutton.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    private void trackProductClick(String sku, String productId, String productName, String widgetCode) {
        String currentDateTime=new SimpleDateFormat("dd-MM-yyyy , HH:mm:ss z").format(new Date());
        Bundle bundleClick = new Bundle();
        bundleClick.putString("sku",sku);
        bundleClick.putString("productId",productId);
        bundleClick.putString("productName",productName);
        bundleClick.putString("widgetCode",widgetCode);
        bundleClick.putString("currentDateTime",currentDateTime);
        bundleClick.putString("destination","PDP");
    }

    @Override
    @NonNull
    @NotNull
    public ProductViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflates with attachToParent false, because RecyclerView adds the row view itself.
        ProductItemBinding2 binding = ProductItemBinding2.inflate(layoutInflater, parent, false);
        return new ProductViewHolder(binding,fontHelper);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // boundItem is set first so that loadItemStateAsync can check whether this holder still
        // shows the item when its result arrives.
        RelatedProductListItem item = items.get(position);
        holder.boundItem = item;

        // An exception anywhere in this block, such as an unparseable price or tag color, is
        // logged and leaves the rest of the row as it was. The click listeners after the block are
        // still set.
        try {

            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_mofluid1);
            int placeHolder = R.drawable.default_mofluid1;
            // The "qcom" session type uses a different placeholder and error image for every image
            // loaded in this bind.
            if (session.getSessionType()!=null && session.getSessionType().equalsIgnoreCase("qcom")) {
                options = new RequestOptions().placeholder(R.drawable.rush_placeholder);
                placeHolder = R.drawable.rush_placeholder;
            }

            if (item.getIsInWishlist() == 0) {
                holder.binding.wishlistIcon.setImageResource(R.drawable.ic_favourite_unselected);
            } else {
                holder.binding.wishlistIcon.setImageResource(R.drawable.ic_favourite_selected);
            }
            // Only the first two tags are shown. With one tag the second card is hidden, and with
            // a null or empty list both cards are hidden. Color.parseColor throws on a bad color
            // string, which ends the bind in the catch.
            if(item.getTags()!=null){
                if(!item.getTags().isEmpty()) {
                    Tags tags = item.getTags().get(0);
                    holder.binding.tagCard.setVisibility(View.VISIBLE);
                    holder.binding.tagCard.setCardBackgroundColor(Color.parseColor(tags.getBgColor()));
                    holder.binding.tagName.setTextColor(Color.parseColor(tags.getTextColor()));
                    holder.binding.tagName.setText(tags.getName());
                    Glide.with(context).load(tags.getIcon()).apply(options).error(placeHolder).into(holder.binding.tagIcon);
                    if (item.getTags().size() >1){
                        Tags tags2 = item.getTags().get(1);
                        holder.binding.secondTagCard.setVisibility(View.VISIBLE);
                        holder.binding.secondTagCard.setCardBackgroundColor(Color.parseColor(tags2.getBgColor()));
                        holder.binding.secondTagName.setTextColor(Color.parseColor(tags2.getTextColor()));
                        holder.binding.secondTagName.setText(tags2.getName());
                        Glide.with(context).load(tags2.getIcon()).apply(options).error(placeHolder).into(holder.binding.secondTagIcon);
                    }else {
                        holder.binding.secondTagCard.setVisibility(View.GONE);
                    }
                }else{
                    holder.binding.tagCard.setVisibility(View.GONE);
                    holder.binding.secondTagCard.setVisibility(View.GONE);
                }
            }else{
                holder.binding.tagCard.setVisibility(View.GONE);
                holder.binding.secondTagCard.setVisibility(View.GONE);
            }

            // With an empty value the text is cleared, so a recycled row does not keep a
            // previous item's unit price.
            if (!TextUtils.isEmpty(item.getPrice_per_unit())){
                holder.binding.pricePerUnitText.setText(item.getPrice_per_unit());
            } else {
                holder.binding.pricePerUnitText.setText("");
            }
            Glide.with(context).load(item.getImageUrl()).apply(options).error(placeHolder).into(holder.binding.productImage);
            String imageVsSTring=item.getImportedFromImage();

            if (!TextUtils.isEmpty(imageVsSTring)){
                Glide.with(context).load(imageVsSTring).apply(options).error(placeHolder).into(holder.binding.importedFromIcon);
                holder.binding.importedFromIcon.setVisibility(View.VISIBLE);
            }else {
                holder.binding.importedFromIcon.setVisibility(View.GONE);
            }

            // Sets the shared stock value before bindQuantity reads it below. stripDecimal is not
            // used here, but parseFloat accepts the decimal anyway.
            stockQuantity=parseStockQuantity(item.getStockQuantity());

            holder.binding.nameText.setText(item.getName());

            holder.binding.measurementText.setText(item.getProductMeasurement());
            // Simple items with options and configurable items get the view_ label, which
            // onViewOrAddClick later reads back to open the product instead of adding it.
            if (item.getHasoptions()==1 && item.getType().equals("simple")){
                holder.binding.addToCartButton.setText(context.getResources().getString(R.string.view_));
            }else if (item.getType().equals("configurable")){
                holder.binding.addToCartButton.setText(context.getResources().getString(R.string.view_));
            }else {
                holder.binding.addToCartButton.setText(context.getResources().getString(R.string.add_to_cart));
            }

            bindQuantity(holder.binding.quantityBinding.quantityText, item);
            TypedValue typedValue = new TypedValue();
            this.context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            int mColor = typedValue.data;
            // A positive special price is shown in the theme's primary color, with the regular
            // price struck through. For example, price 10 and special 7 give 30, shown as "-30%",
            // and a saving of 5% or less shows the offer text instead. An empty or non-positive
            // special price shows only the regular price.
            if (!TextUtils.isEmpty(item.getSpclprice())) {
                if (Double.parseDouble(item.getSpclprice()) > 0) {
                    holder.binding.specialPriceText.setVisibility(View.VISIBLE);
                    holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.binding.specialPriceText.setText(formatPrice(Double.parseDouble(item.getSpclprice())));
                    holder.binding.specialPriceText.setTextColor(mColor);
                    setStrikethroughText(formatPrice(Double.parseDouble(item.getPrice())),holder.binding.priceText);
                    holder.binding.priceText.setTextColor(ContextCompat.getColor(context,R.color.gray300));
                    holder.binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    double result = this.discountPercent(Double.parseDouble(item.getSpclprice()), Double.parseDouble(item.getPrice()));
                    if (result > 5.0)
                        holder.binding.discountText.setText(String.format(Locale.US, "-%d%%", Math.round(result)));
                    else
                        holder.binding.discountText.setText(context.getResources().getString(R.string.text_offer));
                    holder.binding.discountBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.specialPriceText.setVisibility(View.INVISIBLE);
                    holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.binding.priceText.setText(formatPrice(Double.parseDouble(item.getPrice())));
                    holder.binding.priceText.setTextColor(ContextCompat.getColor(context,R.color.gray700));
                    holder.binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.binding.discountBadge.setVisibility(View.GONE);
                }
            } else {
                holder.binding.specialPriceText.setVisibility(View.INVISIBLE);
                holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.binding.priceText.setText(formatPrice(Double.parseDouble(item.getPrice())));
                holder.binding.priceText.setTextColor(ContextCompat.getColor(context,R.color.gray700));
                holder.binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.binding.discountBadge.setVisibility(View.GONE);
            }

            // Only simple items without options check stored cart state, and the lookup runs on
            // the database executor off the main thread. Until the result is applied, the row
            // keeps whichever layout the recycled holder last had.
            if (item.getType().equalsIgnoreCase("simple") && item.getHasoptions() == 0) {
                DatabaseInstance.databaseExecutor.execute(() -> loadItemStateAsync(item, holder));
            }else {
                holder.binding.addToCartLayout.setVisibility(View.VISIBLE);
                holder.binding.contentLayout.setVisibility(View.INVISIBLE);
            }

        }catch (Exception e){
            ErrorReporter.logException(e);
        }

        // Listeners are replaced on every bind and capture this item and holder, so a recycled row
        // never acts on its previous item.
        holder.binding.quantityBinding.plusIcon.setOnClickListener(v -> onQuickAddClick(item,holder,v));
        holder.binding.quantityBinding.minusIcon.setOnClickListener(v -> onAddClick(item,holder,v));
        holder.binding.addToCartButton.setOnClickListener(v -> onViewOrAddClick(holder,item,v));
        holder.binding.wishlistIcon.setOnClickListener(v -> onWishlistClick(item,holder,v));
        holder.binding.productLayout.setOnClickListener(v -> onItemClick(item,v));
    }

    /**
     * Runs on the database executor. The view updates are passed to AsyncRunner, and are dropped
     * when the holder has by then been bound to another item.
     */
    private void loadItemStateAsync(RelatedProductListItem item, RelatedProductsAdapter.ProductViewHolder holder) {
        CartItemState iem = cartStateRepository.find(item.getId());
        // A stored entry switches the row to the quantity controls; no entry shows the add button.
        Runnable update = iem != null ? new AddToCartUpdateTask(this, holder, item, iem) : new ShowAddButtonTask(this, holder);
        new AsyncRunner().execute(() -> {
            // The check compares object identity, so a rebind to any other item object, even one
            // with the same id, drops the update.
            if (holder.boundItem == item) update.run();
        });
    }

    /**
     * Sets the wishlist flag to 1 on the first item whose id matches, ignoring case, and redraws
     * only that row. An unknown id or a null list changes nothing.
     */
    public void markWishlisted(String id) {
        if (items != null) {
            int index=0;
            boolean found=false;
            for (RelatedProductListItem item : items) {
                if (item.getId().equalsIgnoreCase(id)) {
                    item.setIsInWishlist(1);
                    found=true;
                    break;
                }
                index++;
            }
            if (found) {
                notifyItemChanged(index);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class, so it reads the adapter's session, context, items and listener directly.
     * boundItem is written in onBindViewHolder and read by the task queued in loadItemStateAsync.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder{
        final ProductItemBinding2 binding;
        RelatedProductListItem boundItem;
        ProductViewHolder(ProductItemBinding2 binding, FontManager fontManager) {
            super(binding.getRoot());
            this.binding = binding;
            // For the "qcom" session type, the progress bar is tinted once here when the holder is
            // created, not on each bind.
            if (session.getSessionType()!=null && session.getSessionType().equalsIgnoreCase("qcom")) {
                ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.RushGreen));
                binding.quantityBinding.progressBar.setIndeterminateTintList(colorStateList);
            }
            fontManager.setTextViewWeight(binding.tagName, 600);
            fontManager.setTextViewWeight(binding.secondTagName, 600);
            fontManager.setTextViewWeight(binding.discountText, 600);
            fontManager.setTextViewWeight(binding.nameText, 600);
            fontManager.setTextViewWeight(binding.pricePerUnitText, 400);
            fontManager.setTextViewWeight(binding.measurementText, 400);
            fontManager.setButtonWeight(binding.addToCartButton, 600);
            fontManager.setTextViewWeight(binding.priceText, 700);
            fontManager.setTextViewWeight(binding.specialPriceText, 700);
            fontManager.setTextViewWeight(binding.quantityBinding.quantityText, 700);
            fontManager.setTextViewWeight(binding.quantityBinding.quantityLabel, 600);
            fontManager.setTextViewWeight(binding.infoText, 600);
            // Set single click listener for the entire card
            binding.getRoot().setOnClickListener(v -> {
                trackProductClick(items.get(getBindingAdapterPosition()).getSku(), items.get(getBindingAdapterPosition()).getId(), items.get(getBindingAdapterPosition()).getName(), "");
                listener.onProductClicked(items.get(getBindingAdapterPosition()), false);

            });
        }

        /**
         * Sends a one-unit add request, preceded by a select-item tracking call, only for simple
         * items without options; for any other item it does nothing. The reply goes to
         * cartCallback, and pos is sent as text.
         */
        private void addToCart(RelatedProductListItem item, int pos) {
            if (item.getType().equals("simple")) {
                if (item.getType().equals("simple")) {
                    if (item.getHasoptions() == 0) {
                        localCartStore.trackSelectItemUnbxd(item.getId(),"https%3A%2F%2Fwww.shop.example","","","","","click",String.valueOf(System.currentTimeMillis()),"",false,false);
                        AddToCartManager addToCartManager=new AddToCartManager(context,cartCallback);
                        addToCartManager.addToCart(buildAddToCartJson(item.getId(), "1", "0", new JSONArray(), new JSONArray(),""), item.getSku(), item.getId(), item.getName(), "", item.getPrice(), item.getProductMeasurement(), "","related products", "", "product detail page", item.getSpclprice(), String.valueOf(pos), item.getId());
                    }
                }
            }
        }
    }
}
