/*
 * Displays a grid of product cards in a RecyclerView, with an optional trailing message row, and
 * turns plus, minus and add-to-cart taps into cart network requests. Binding a product fills in
 * prices, discount badge, tags and images, then looks up the locally stored cart quantity on a
 * database executor to choose between the add button and the quantity stepper. Add and decrement
 * requests are built as JSON from SessionPreferences. Their callbacks parse the server reply, find
 * the product by id in the shared products list, update its cart flag and quantity, and redraw
 * that row. They also set the MainActivity cart badge and store the returned quote and substore
 * ids in the session.
 */
package app.productlist2;

import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.data_model.product_list_model.ProductListItemForPage;
import com.dornerel.jo.data_model.substitution_model.ProductSubstitutionsItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.analytics4.AnalyticsTracker;
import app.data.CartRepository;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import substitution.ui.SubstitutionAdapter;
import app.concurrent.AsyncRunner;
import app.store.CartItemState;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback interface for product interactions.
     */
    public interface ProductActionListener {
        /**
         * openOptions is true when the add button carries the view label, meaning the product
         * needs an option choice, and false for a plain tap on the row.
         */
        void onProductClick(ProductListItemForPage product, boolean openOptions);

        /**
         * quantity is the text currently shown in the row's quantity label, not a parsed number;
         * the row only makes this call while the product is not yet in the wishlist.
         */
        void onWishlistAdd(String productId, String name, String quantity, String sku, String price);
    }

    /**
     * Static, so every adapter instance shares it; each constructor call overwrites it with the
     * current CountryConfig currency, and the static formatPrice reads whichever value was set
     * last.
     */
    private static String currencySymbol;
    private final Context context;
    private final ProductActionListener listener;
    private final FontManager helper;
    private final SessionPreferences session;
    private final CartRepository productStore;
    private final AnalyticsTracker cartApi;
    // ---- Footer state ----
    private boolean hasFooter = false;
    // ---- Tracking state ----
    private boolean trackingEnabled = false;
    /**
     * Position of the row most recently tapped for plus or add to cart; onMinusClick sends this
     * value with its request but does not set it.
     */
    int selectedPosition;
    private String trackingPage = "";
    /**
     * Shared by all view holders: bind, onPlusClick and onMinusClick overwrite it with the parsed
     * stock of the product they handle, and setQuantityText reads it, so it must be set for the
     * current product before that call.
     */
    private int stockQuantity;
    boolean stockAlertShown = false;
    /**
     * The constructor always assigns an empty list, so it is non-null after construction; rows map
     * to products by index, and the cart callbacks search it by product id.
     */
    private List<ProductListItemForPage> products = null;
    private ProductListItemForPage selectedProduct = new ProductListItemForPage();
    private int pageSize = 0;
    /**
     * Handles replies from AddToCartManager. The Gson tree is serialised to a string and reparsed
     * as an org.json object so the code can use has and getString; a missing status key or any
     * parse failure lands in the catch and is only logged.
     */
    private final AddToCartManager.AddToCartListener addToCartListener = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject jsonObject, String position) {

            Gson gson = new Gson();
            try {
                String json = gson.toJson(jsonObject);
                JSONObject jsonResult = new JSONObject(json);
                // Status "1" is success; any other status, including "0", goes to the failure
                // branch, which still syncs the row and shows the server message.
                if (jsonResult.getString("status").equalsIgnoreCase("1")) {
                    // Vibration depends on the session's haptics preference being "yes" in any
                    // letter case; API 26 and up use a 200 ms one-shot effect, older releases the
                    // plain millisecond overload.
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(200);
                        }
                    }
                    String pdp_qty1 = "";
                    // Round-tripping through Integer.parseInt normalises the count, so "03"
                    // becomes "3"; a non-integer such as "2.0" throws and skips the rest of the
                    // handler.
                    if (jsonResult.has("itemCount"))
                        pdp_qty1 = String.valueOf(Integer.parseInt(jsonResult.getString("itemCount")));
                    String quote_item_id = "";
                    if (jsonResult.has("quote_item_id")) {
                        quote_item_id = jsonResult.getString("quote_item_id");
                    }
                    // Both branches make the same call; updateCartState itself clears the added
                    // flag when the count is empty or "0", so a reply with itemCount 0 brings the
                    // add button back.
                    if (jsonResult.has("product_id")) {
                        if (!TextUtils.isEmpty(pdp_qty1) && !pdp_qty1.equalsIgnoreCase("0")) {
                            updateCartState(jsonResult.getString("product_id"), true, pdp_qty1, quote_item_id);
                        } else {
                            updateCartState(jsonResult.getString("product_id"), true, pdp_qty1, quote_item_id);
                        }
                    }
                    // A positive cartCount sets the badge to that number, while zero or a negative
                    // value shows 0. The cast requires the adapter's context to be a MainActivity.
                    if (jsonResult.has("cartCount")) {
                        if (Integer.parseInt(String.valueOf(jsonResult.getString("cartCount"))) > 0) {
                            ((MainActivity) context).updateCartBadge(Integer.parseInt(String.valueOf(jsonResult.getString("cartCount"))));
                        } else {
                            ((MainActivity) context).updateCartBadge(0);
                        }
                    }
                    // Empty quote and substore ids are ignored, so a reply without them keeps the
                    // ids already stored in the session.
                    if (jsonResult.has("quote_id")) {
                        if (!TextUtils.isEmpty(jsonResult.getString("quote_id"))) {
                            session.setQuoteId(String.valueOf(jsonResult.getString("quote_id")));
                        }
                    }
                    if (jsonResult.has("substoreId")) {
                        if (!TextUtils.isEmpty(jsonResult.getString("substoreId"))) {
                            session.setSubstoreId(String.valueOf(jsonResult.getString("substoreId")));
                        }
                    }
                    // Each address field falls back to an empty string when missing or empty;
                    // store_name is read from the top-level reply, not from subStoreDetails.
                    if (jsonResult.has("subStoreDetails")) {
                        JSONObject substoreDetails = jsonResult.getJSONObject("subStoreDetails");
                        String area = substoreDetails.has("area") && !TextUtils.isEmpty(substoreDetails.getString("area")) ? substoreDetails.getString("area") : "";
                        String area_ar = substoreDetails.has("area_ar") && !TextUtils.isEmpty(substoreDetails.getString("area_ar")) ? substoreDetails.getString("area_ar") : "";
                        String governorate = substoreDetails.has("governorate") && !TextUtils.isEmpty(substoreDetails.getString("governorate")) ? substoreDetails.getString("governorate") : "";
                        String governorate_ar = substoreDetails.has("governorate_ar") && !TextUtils.isEmpty(substoreDetails.getString("governorate_ar")) ? substoreDetails.getString("governorate_ar") : "";
                        String tower_code = substoreDetails.has("tower_code") && !TextUtils.isEmpty(substoreDetails.getString("tower_code")) ? substoreDetails.getString("tower_code") : "";
                        String tower = substoreDetails.has("tower") && !TextUtils.isEmpty(substoreDetails.getString("tower")) ? substoreDetails.getString("tower") : "";
                        String tower_ar = substoreDetails.has("tower_ar") && !TextUtils.isEmpty(substoreDetails.getString("tower_ar")) ? substoreDetails.getString("tower_ar") : "";
                        String store_name = jsonResult.has("store_name") && !TextUtils.isEmpty(jsonResult.getString("store_name")) ? jsonResult.getString("store_name") : "";

                        session.saveAddressDetails(area, area_ar, governorate, governorate_ar, store_name, tower_code, tower, tower_ar);

                    }
                } else { // insert failed
                    // On failure the row is still brought in line with the server: with a
                    // product_id the returned count and quote item id are applied, otherwise the
                    // row is redrawn, and then the server message is shown.
                    String quote_item_id = "";
                    if (jsonResult.has("quote_item_id")) {
                        quote_item_id = jsonResult.getString("quote_item_id");
                    }
                    String pdp_qty12 = "";
                    if (jsonResult.has("itemCount")) {
                        pdp_qty12 = String.valueOf(Integer.parseInt(jsonResult.getString("itemCount")));
                    }
                    if (jsonResult.has("product_id")) {
                        updateCartState(jsonResult.getString("product_id"), true, pdp_qty12, quote_item_id);
                    } else {
                        // refreshItem compares this value against product ids, so a row is only
                        // redrawn when position holds a product id.
                        refreshItem(position);
                    }
                    ((MainActivity) context).showSnackbar(jsonResult.getString("message"));
                }
            } catch (Exception e) {
                // Also catches the ClassCastException when context is not a MainActivity and the
                // JSONException when a failed reply has no message.
                ErrorReporter.logException(e);
            }
        }

        @Override
        public void onError(String errorPosition, String position) {
            // Redrawing the row first clears the spinner shown when the tap was made;
            // errorPosition carries the snackbar text and is skipped when empty.
            refreshItem(position);
            if (!TextUtils.isEmpty(errorPosition)) {
                ((MainActivity) context).showSnackbar(errorPosition);
            }
        }
    };
    Date lastUpdated;
    /**
     * Handles replies from CartItemCountUpdater for minus taps. Status "1" and "2" both count as
     * success, while any other status only shows the server message. The cart badge and quote id
     * are then updated for every status, provided the reply has cart_count.
     */
    CartItemCountUpdater.CartItemCountCallback updateCartListener = new CartItemCountUpdater.CartItemCountCallback() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Gson gson = new Gson();
            try {
                String json = gson.toJson(jsonObject);
                JSONObject jsonResult = new JSONObject(json);
                String status = jsonResult.getString("status");
                if (status.equalsIgnoreCase("1")) {
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            //deprecated in API 26
                            v.vibrate(200);
                        }
                    }
                    // For status "1" the row is only updated when the reply includes pdp_qty; the
                    // analytics removal of one unit is recorded whenever productId is present.
                    if (jsonResult.has("productId")) {
                        if (jsonResult.has("pdp_qty")) {
                            updateCartState(jsonResult.getString("productId"), true, jsonResult.getString("pdp_qty"), "");
                        }
                        cartApi.removeFromCartByCount(jsonResult.getString("productId"), 1);
                    }
                } else if (status.equalsIgnoreCase("2")) {
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            //deprecated in API 26
                            v.vibrate(200);
                        }
                    }
                    // Status "2" requires productId, since getString throws otherwise, and treats
                    // a missing pdp_qty as "0", which makes updateCartState clear the added flag
                    // so the add button returns.
                    if (jsonResult.has("pdp_qty")) {
                        updateCartState(jsonResult.getString("productId"), true, jsonResult.getString("pdp_qty"), "");
                    } else {
                        updateCartState(jsonResult.getString("productId"), true, "0", "");
                    }
                    cartApi.removeFromCartByCount(jsonResult.getString("productId"), 1);
                } else {

                    ((MainActivity) context).showSnackbar(jsonResult.getString("message"));
                }
                // getString throws when cart_count is absent, which skips the badge and quote id
                // updates; an empty or "0" value resets the badge to 0, while for example "4"
                // shows 4.
                if (jsonResult.getString("cart_count") != null && !jsonResult.getString("cart_count").equals("") && !jsonResult.getString("cart_count").equals("0")) {
                    ((MainActivity) context).updateCartBadge(Integer.parseInt(jsonResult.getString("cart_count")));
                } else {
                    ((MainActivity) context).updateCartBadge(0);
                }
                if (jsonResult.has("quote_id")) {
                    if (jsonResult.getString("quote_id") != null && !TextUtils.isEmpty(jsonResult.getString("quote_id"))) {
                        session.setQuoteId(jsonResult.getString("quote_id"));
                    }
                }

            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

        }

        @Override
        public void onError(String error) {
            // The rows are redrawn so the progress state clears even when no message is shown.
            notifyDataSetChanged();
            if (!TextUtils.isEmpty(error)) {
                ((MainActivity) context).showSnackbar(error);
            }
        }
    };


    ArrayList<ProductSubstitutionsItem> substitutions = new ArrayList<>();
    RadioButton firstRadio, secondRadio;
    boolean showSubstitutions = false, showOffers = false, showTags = false;
    private int boundPosition;
    private BottomSheetDialog bottomSheet = null;
    SubstitutionAdapter.SubstituteSelectionListener substitutionListener = new SubstitutionAdapter.SubstituteSelectionListener() {
        @Override
        public void onSubstituteSelected(ArrayList<ProductSubstitutionsItem> substitutionName) {
            firstRadio.setChecked(false);
            secondRadio.setChecked(false);
        }
    };

    /**
     * context is kept for inflation, resources, Glide and system services, and both cart callbacks
     * cast it to MainActivity, so it must be one. The session, analytics and cart store helpers
     * are all created here from that context.
     */
    public ProductListAdapter(Context context, ProductActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.products = new ArrayList<>();
        session = new SessionPreferences(context);
        lastUpdated = Calendar.getInstance().getTime();
        cartApi = new AnalyticsTracker(context);
        currencySymbol = new CountryConfig(context).getCurrencyName();
        productStore = new CartRepository(context);
        helper = FontManager.getInstance();
    }

    /**
     * Always uses '.' as the decimal separator and two decimals whatever the device locale;
     * DecimalFormat rounds half-even, so 12.5 becomes "12.50" and 0.125 becomes "0.12", each
     * prefixed by the shared currencySymbol and a space.
     */
    private static String formatPrice(double formatprice) {
        DecimalFormat df = new DecimalFormat(
                "#0.00",
                new DecimalFormatSymbols(Locale.ENGLISH)
        );
        return currencySymbol + " " + df.format(formatprice);
    }

    /**
     * Removes all products and notifies the adapter.
     */
    public void clear() {
        if (products != null) {
            products.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Enables or disables cart-tracking calls via {@link AnalyticsTracker}.
     */
    public void setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
    }

    /**
     * Enables or disables the trailing message row.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    /**
     * Stores the page-size hint.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Marks the product with {@code productId} as saved in the wishlist.
     * The corresponding item in the list will be refreshed.
     */
    public void markInWishlist(String productId) {
        // Only the first case-insensitive id match is marked and redrawn, and an unknown id
        // changes nothing. This method only sets the flag to 1; it never clears it.
        if (products == null) return;
        boolean found = false;
        int index = 0;
        for (ProductListItemForPage p : products) {
            if (p.getId().equalsIgnoreCase(productId)) {
                p.setIsInWishlist(1);
                found = true;
                break;
            }
            index++;
        }
        if (found) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one row after the products, so 10 products give 11 rows; a null list
        // gives 0 rows even with the footer on.
        if (hasFooter) {
            return products == null ? 0 : products.size() + 1;
        }
        return products == null ? 0 : products.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index equal to the product count, just past the last product, so
        // it gets type 1; every other position is a product row.
        return hasFooter && position == getProductCount() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type rather than on the position, so each holder is cast to the
        // class onCreateViewHolder made for it.
        switch (holder.getItemViewType()) {
            case 0:
                ProductViewHolder productHolder = (ProductViewHolder) holder;
                productHolder.bind(products.get(position));
                break;
            case 1:
                MessageViewHolder messageHolder = (MessageViewHolder) holder;
                messageHolder.bind();
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Type 0 and any unknown type inflate a product card; only type 1 gets the message
            // row.
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.row_grid_product_layout, parent, false);
                return new ProductViewHolder(view);

            case 1:
                View messageRow = LayoutInflater.from(context).inflate(R.layout.row_list_page_msg, parent, false);
                return new MessageViewHolder(messageRow);
        }
    }


    /**
     * clear() already notifies once; the second notify after addAll shows the new page. Nothing
     * happens when products is null.
     */
    public void replaceProducts(List<ProductListItemForPage> page) {
        if (products != null) {
            clear();
            products.addAll(page);
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only the inserted index, which is the new last product; with the footer on, the
     * footer row moves down by one.
     */
    public void addProduct(ProductListItemForPage item) {
        if (products != null) {
            products.add(item);
            notifyItemInserted(products.size() - 1);
        }
    }

    /**
     * Percentage saved relative to the normal price: special 8 and normal 10 give (1 - 0.8) * 100
     * = 20. A normal price of 0 with a positive special price gives negative infinity under double
     * division, which then fails the > 5 check in bind.
     */
    private double discountPercent(double discountprice, double normalprice) {
        return (1 - (discountprice / normalprice)) * 100;
    }


    /**
     * Accepts decimal strings and truncates toward zero, so "3.9" gives 3 and "-2.5" gives -2; a
     * null or non-numeric value is logged and treated as 0 stock.
     */
    private int parseQuantity(String stock) {
        int parsedStock;
        try {
            parsedStock = (int) Float.parseFloat(stock);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            parsedStock = 0;
        }
        return parsedStock;
    }

    /**
     * Nests every field under a "data" key, and store defaults to "1" when no store id is saved.
     * When isStoreSelected is false, the substore, the quote id taken from the current user id,
     * the device's ANDROID_ID and the delivery details are sent. Otherwise those fields go out as
     * empty strings. A JSONException before the final put leaves the result as "{}".
     */
    @SuppressLint("HardwareIds")
    private String buildAddToCartJson(String productId, String qty, String hasCustomOption, JSONArray _productDetails, JSONArray _productGiftDetails, String note) {
        JSONObject jsonResult = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                jsonObject.put("store", session.getStoreId());
            } else {
                jsonObject.put("store", "1");
            }
            jsonObject.put("productId", productId);
            jsonObject.put("service", "addcartitem");
            jsonObject.put("currency", AppConstants.currency);
            jsonObject.put("customerId", session.getCustomerId());
            jsonObject.put("globalQty", qty);
            jsonObject.put("note", note);
            jsonObject.put("hasCustomOption", hasCustomOption);
            jsonObject.put("_productDetails", _productDetails);
            jsonObject.put("_productGiftDetails", _productGiftDetails);
            // isFromCart is sent as the string "false", not a boolean, just as the quantity and
            // option flags are strings.
            jsonObject.put("isFromCart", "false");

            if (!session.isStoreSelected()) {
                jsonObject.put("substoreId", session.getActiveStoreId());
                if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                    jsonObject.put("quoteId", session.getCurrentUserId());
                } else {
                    jsonObject.put("quoteId", "");
                }
                jsonObject.put("deviceId", android.provider.Settings.Secure.getString(Objects.requireNonNull(context).getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
                if (session.getActiveDeliveryMode() != null && !TextUtils.isEmpty(session.getActiveDeliveryMode())) {
                    jsonObject.put("deliveryMethod", session.getActiveDeliveryMode());
                } else {
                    jsonObject.put("deliveryMethod", "");
                }
                if (session.getGovernorate() != null && !TextUtils.isEmpty(session.getGovernorate())) {
                    jsonObject.put("homeDeliveryGovernorate", session.getGovernorate());
                } else {
                    jsonObject.put("homeDeliveryGovernorate", "");
                }
                if (session.getActiveAreaName() != null && !TextUtils.isEmpty(session.getActiveAreaName())) {
                    jsonObject.put("homeDeliveryArea", session.getActiveAreaName());
                } else {
                    jsonObject.put("homeDeliveryArea", "");
                }
            } else {
                jsonObject.put("substoreId", "");
                jsonObject.put("quoteId", "");
                jsonObject.put("deviceId", "");
                jsonObject.put("deliveryMethod", "");
                jsonObject.put("homeDeliveryGovernorate", "");
                jsonObject.put("homeDeliveryArea", "");
            }
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                jsonObject.put("store_type", session.getSessionType());
            } else {
                jsonObject.put("store_type", "");
            }
            jsonResult.put("data", jsonObject);

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return jsonResult.toString();

    }

    /**
     * Body for a one-unit quantity change sent by the minus button: qty is fixed at "1" and
     * quoteItemId is empty. Unlike buildAddToCartJson, substoreId and quoteId are always sent, and
     * only deviceId depends on isStoreSelected being false. Errors are logged and yield "{}".
     */
    private String buildQuickAddJson(String productId) {
        JSONObject jsonResult = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                jsonObject.put("store", session.getStoreId());
            } else {
                jsonObject.put("store", "1");
            }
            jsonObject.put("productId", productId);
            jsonObject.put("customerId", session.getCustomerId());
            jsonObject.put("qty", "1");
            jsonObject.put("quoteItemId", "");
            jsonObject.put("substoreId", session.getActiveStoreId());
            if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                jsonObject.put("quoteId", session.getCurrentUserId());
            } else {
                jsonObject.put("quoteId", "");
            }
            if (!session.isStoreSelected()) {
                jsonObject.put("deviceId", android.provider.Settings.Secure.getString(Objects.requireNonNull(context).getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
            } else {
                jsonObject.put("deviceId", "");
            }
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                jsonObject.put("store_type", session.getSessionType());
            } else {
                jsonObject.put("store_type", "");
            }
            jsonResult.put("data", jsonObject);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return jsonResult.toString();
    }

    /**
     * With visible true the stepper is shown and enabled and the button row hidden; with false the
     * stepper is hidden and disabled and the button row shown. addToCartLayout stays visible in
     * both cases and is only disabled in the false branch.
     */
    final void setQuantityControlsVisible(boolean visible, LinearLayout quantityLayout, ImageView minusButton, ImageView plusButton, RelativeLayout addToCartLayout, LinearLayout buttonLayout) {
        if (visible) {
            quantityLayout.setEnabled(true);
            quantityLayout.setVisibility(View.VISIBLE);
            minusButton.setEnabled(true);
            plusButton.setEnabled(true);
            addToCartLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);

        } else {
            quantityLayout.setEnabled(false);
            quantityLayout.setVisibility(View.GONE);
            minusButton.setEnabled(false);
            plusButton.setEnabled(false);
            addToCartLayout.setEnabled(false);
            addToCartLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Number of product rows, used by getItemViewType to find the footer position.
     */
    private int getProductCount() {
        if (products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }
    }

    /**
     * Reads the shared stockQuantity field, so callers must set it for this product first. With
     * stock above 0 the product's saved quantity is shown, falling back to "1"; with no stock, "1"
     * is shown.
     */
    private void setQuantityText(TextView quantityTextView, ProductListItemForPage product) {
        if (stockQuantity > 0) {
            if (product.getQty() != null && !TextUtils.isEmpty(product.getQty())) {
                quantityTextView.setText(product.getQty());
            } else {
                quantityTextView.setText(String.valueOf(1));
            }
        } else {
            quantityTextView.setText(String.valueOf(1));
        }
    }

    /**
     * Strikes through the whole formatted string and puts it in the given view; bind uses it for
     * the regular price when a special price applies.
     */
    private void setStrikethroughPrice(String formatPrice, TextView price) {

        SpannableString spanString = new SpannableString(formatPrice);

        spanString.setSpan(new StrikethroughSpan(), 0, formatPrice.length(), 0);
        price.setText(spanString);
        SpannableString spanString1 = new SpannableString("dvs calls");
        spanString1.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString1.length(), 0);
    }

    /**
     * Updates the first product whose id matches case-insensitively and redraws its row, and an
     * unknown id changes nothing. An empty or "0" quantity overrides addedToCart to false. The
     * last argument is stored as the quote item id only when non-empty, so callers passing "" keep
     * the existing one.
     */
    private void updateCartState(String productId, boolean addedToCart, String quantity, String position) {
        int index = 0;
        for (ProductListItemForPage product : products) {
            if (product.getId().equalsIgnoreCase(productId)) {
                product.setIemAddedCart(addedToCart);
                product.setQty(quantity);
                if (quantity.equalsIgnoreCase("") || quantity.equalsIgnoreCase("0")) {
                    product.setIemAddedCart(false);
                }
                if (!TextUtils.isEmpty(position)) {
                    product.setQuote_item_id(position);
                }
                notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    /**
     * Redraws the first row whose product id matches case-insensitively without changing any
     * product data, so the row rebinds and drops its spinner.
     */
    private void refreshItem(String productId) {
        int index = 0;
        for (ProductListItemForPage product : products) {
            if (product.getId().equalsIgnoreCase(productId)) {
                notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    /**
     * Footer row whose msgTextView is set to weight 500; bind changes nothing, so the row shows
     * what its layout defines.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.msgTextView);
            helper.setTextViewWeight(messageView, 500);

        }

        public void bind() {
        }
    }

    /**
     * Holds the views of one product card. boundProduct records which product the holder currently
     * shows, so cart lookups started for an earlier product can detect a rebind and skip their
     * view changes.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        final CardView firstTagCard, secondTagCard;
        final TextView firstTagText, secondTagText;
        final AppCompatImageView firstTagImage, secondTagImage;
        final CardView offerCard;
        final TextView offerText;

        final RelativeLayout addToCartLayout;
        final AppCompatImageView wishListImage;
        final MaterialButton addToCartButton;
        final LinearLayout quantityLayout, buttonLayout;
        final RelativeLayout rowLayout;
        final AppCompatImageView importedFromImage, itemImage;
        final ImageView minusButton, plusButton;
        final TextView measurementText, substitutionText, quantityLabel, stockQuantityText, specialPriceText, priceText, pricePerUnit, productName;
        final ProgressBar progressBar;
        ProductListItemForPage boundProduct;

        ProductViewHolder(View itemView) {
            super(itemView);
            firstTagCard = itemView.findViewById(R.id.firstTagCardView);
            secondTagCard = itemView.findViewById(R.id.secondTagCardView);
            firstTagText = itemView.findViewById(R.id.firstTagTextView);
            secondTagText = itemView.findViewById(R.id.secondTagTextView);
            firstTagImage = itemView.findViewById(R.id.firstTagImageView);
            secondTagImage = itemView.findViewById(R.id.secondTagImageView);
            offerCard = itemView.findViewById(R.id.offerCardView);
            offerText = itemView.findViewById(R.id.offerTextView);
            addToCartLayout = itemView.findViewById(R.id.rlAddToCart);
            wishListImage = itemView.findViewById(R.id.wishListImageView);
            addToCartButton = itemView.findViewById(R.id.btnAddToCart);
            quantityLayout = itemView.findViewById(R.id.llQuantity);
            buttonLayout = itemView.findViewById(R.id.ll_button);
            // Both control groups start hidden until bind or syncCartQuantity decides whether the
            // add button or the stepper applies.
            buttonLayout.setVisibility(View.INVISIBLE);
            quantityLayout.setVisibility(View.GONE);
            rowLayout = itemView.findViewById(R.id.rlRow);
            importedFromImage = itemView.findViewById(R.id.importedFromImageView);
            itemImage = itemView.findViewById(R.id.item_image);
            minusButton = itemView.findViewById(R.id.imgMinus);
            plusButton = itemView.findViewById(R.id.imgPlus);
            productName = itemView.findViewById(R.id.txt_product_name);
            pricePerUnit = itemView.findViewById(R.id.txt_price_unit);
            priceText = itemView.findViewById(R.id.txtPrice);
            specialPriceText = itemView.findViewById(R.id.txt_product_special_price);
            stockQuantityText = itemView.findViewById(R.id.txtvStockQuntity);
            quantityLabel = itemView.findViewById(R.id.txtVquantityLable);
            measurementText = itemView.findViewById(R.id.txt_product_measurement);
            substitutionText = itemView.findViewById(R.id.txtSubstitution);
            progressBar = itemView.findViewById(R.id.progressBar);
            // Sessions of type "qcom" tint the spinner with the RushGreen colour; other sessions
            // keep the layout's tint.
            if (session.getSessionType() != null) {
                String sessionType = session.getSessionType();

                if (sessionType.equalsIgnoreCase("qcom")) {
                    progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.RushGreen)));

                }
            }
            helper.setTextViewWeight(firstTagText, 600);
            helper.setTextViewWeight(secondTagText, 600);
            helper.setTextViewWeight(offerText, 600);
            helper.setTextViewWeight(productName, 600);
            helper.setTextViewWeight(pricePerUnit, 400);
            helper.setTextViewWeight(measurementText, 400);
            helper.setButtonWeight(addToCartButton, 600);
            helper.setTextViewWeight(priceText, 700);
            helper.setTextViewWeight(specialPriceText, 700);
            helper.setTextViewWeight(stockQuantityText, 700);
            helper.setTextViewWeight(quantityLabel, 600);
            helper.setTextViewWeight(substitutionText, 600);
            // The row click reads the product from the current adapter position rather than from a
            // captured product, so it follows moves in the list.
            rowLayout.setOnClickListener(v -> onRowClick(v));
        }

        /**
         * Only simple products without options are sent, always with quantity "1" and empty custom
         * option and gift arrays; other products make no request. The tracking call goes first,
         * with trackingEnabled passed through.
         */
        private void addSimpleProductToCart(ProductListItemForPage originalProduct, int adapterPosition) {
            if (originalProduct.getType().equals("simple")) {
                if (originalProduct.getType().equals("simple") && originalProduct.getHasoptions() == 0) {
                    cartApi.trackSelectItemUnbxd(originalProduct.getId(), "https%3A%2F%2Fwww.grocery-shop.example", "", "", "",
                            "", "click", String.valueOf(System.currentTimeMillis()), trackingPage, true, trackingEnabled);
                    new AddToCartManager(context, addToCartListener).addToCart(buildAddToCartJson(originalProduct.getId(), "1", "0", new JSONArray(), new JSONArray(), ""), originalProduct.getSku(), originalProduct.getId(), originalProduct.getName(), "", originalProduct.getPrice(), originalProduct.getProductMeasurement(), "", "list page items", "", "listpage", originalProduct.getSpclprice(), String.valueOf(adapterPosition), originalProduct.getId());
                }
            }
        }

        private void syncCartQuantity(ProductListItemForPage originalProduct) {
            // Called from bind through DatabaseInstance.databaseExecutor, and view changes are
            // handed to AsyncRunner. A stored cart item switches the card to the stepper showing
            // its cart quantity; no stored item shows the button row.
            CartItemState tabu = productStore.find(originalProduct.getId());
            if (tabu != null) {
                new AsyncRunner().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update when the holder has been rebound to another product
                        // while the lookup ran, so a recycled card never shows another product's
                        // quantity.
                        if (boundProduct != originalProduct) return;
                        progressBar.setVisibility(View.GONE);
                        originalProduct.setIemAddedCart(true);
                        stockQuantityText.setVisibility(View.VISIBLE);
                        setQuantityControlsVisible(true, quantityLayout, minusButton, plusButton, addToCartLayout, buttonLayout);
                        buttonLayout.setVisibility(View.GONE);
                        quantityLayout.setVisibility(View.VISIBLE);
                        originalProduct.setQty(tabu.getCartQuantity());
                        // A quantity above 1 shows the minus icon and exactly 1 the delete icon,
                        // so at "1" the next tap removes the item; a non-integer is logged and
                        // only the text is set.
                        if (originalProduct.getQty() != null && !TextUtils.isEmpty(originalProduct.getQty())) {
                            try {
                                if ((Integer.parseInt(originalProduct.getQty())) > 1) {
                                    minusButton.setImageResource(R.drawable.ic_remove);
                                } else {
                                    minusButton.setImageResource(R.drawable.ic_delete_filled);
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            stockQuantityText.setText(originalProduct.getQty());
                        }
                    }
                });
            } else {
                new AsyncRunner().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (boundProduct != originalProduct) return;
                        buttonLayout.setVisibility(View.VISIBLE);
                        quantityLayout.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        /**
         * Each plus tap goes through the add-to-cart service with quantity "1", so one more unit
         * is added rather than a new total being sent. The stepper and spinner are shown before
         * the reply arrives, and the callbacks later redraw the row.
         */
        private void onPlusClick(ProductListItemForPage originalProduct, View v) {
            stockQuantity = parseQuantity(originalProduct.getStockQuantity());

            if (originalProduct.getType().equals("configurable") && !originalProduct.isSelected()) {
                Toast.makeText(context, context.getResources().getString(R.string.please_choose_an_option), Toast.LENGTH_SHORT).show();
            } else {
                Integer.parseInt(stockQuantityText.getText().toString());
            }


            setQuantityControlsVisible(true, quantityLayout, minusButton, plusButton, addToCartLayout, buttonLayout);
            selectedProduct = originalProduct;
            selectedPosition = getBindingAdapterPosition();
            progressBar.setVisibility(View.VISIBLE);
            stockQuantityText.setVisibility(View.GONE);

            addSimpleProductToCart(originalProduct, selectedPosition);
        }

        /**
         * Unselected configurable products stop with a prompt. Otherwise the spinner replaces the
         * count and a one-unit change is sent, passing selectedPosition from the last plus or add
         * tap.
         */
        private void onMinusClick(ProductListItemForPage originalProduct, View v) {
            stockQuantity = parseQuantity(originalProduct.getStockQuantity());
            if (originalProduct.getType().equals("configurable") && !originalProduct.isSelected()) {
                Toast.makeText(context, context.getResources().getString(R.string.please_choose_an_option), Toast.LENGTH_SHORT).show();
                return;
            }
            Integer.parseInt(stockQuantityText.getText().toString());

            progressBar.setVisibility(View.VISIBLE);
            stockQuantityText.setVisibility(View.GONE);
            new CartItemCountUpdater(context, updateCartListener)
                    .updateItemCount(buildQuickAddJson(originalProduct.getId()), originalProduct.getId(), originalProduct.getSku(), originalProduct.getName(), originalProduct.getPrice(),
                            originalProduct.getProductMeasurement(), originalProduct.getType(), "listpage products", "", "list page", originalProduct.getSpclprice(), String.valueOf(selectedPosition), originalProduct.getId());
            setQuantityControlsVisible(true, quantityLayout, minusButton, plusButton, addToCartLayout, buttonLayout);
        }

        /**
         * When the button shows the view label, which bind sets for configurable products and
         * simple products with options, the tap opens the product instead of adding it. Otherwise
         * the row and position are recorded, the stepper and spinner are shown and
         * addSimpleProductToCart sends the request; both stock branches do the same. Any parse
         * failure is logged.
         */
        private void onAddToCartClick(ProductListItemForPage originalProduct, View v) {
            try {
                if (addToCartButton.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.view_))) {
                    listener.onProductClick(originalProduct, true);

                } else {
                    selectedProduct = originalProduct;
                    selectedPosition = getBindingAdapterPosition();

                    int quantity = parseQuantity(originalProduct.getStockQuantity());
                    if (quantity > 0 && originalProduct.getType().equals("simple")) {
                        setQuantityControlsVisible(true, quantityLayout, minusButton, plusButton, addToCartLayout, buttonLayout);
                        progressBar.setVisibility(View.VISIBLE);
                        stockQuantityText.setVisibility(View.GONE);
                        addSimpleProductToCart(originalProduct, selectedPosition);
                    } else {
                        setQuantityControlsVisible(true, quantityLayout, minusButton, plusButton, addToCartLayout, buttonLayout);
                        progressBar.setVisibility(View.VISIBLE);
                        stockQuantityText.setVisibility(View.GONE);
                        addSimpleProductToCart(originalProduct, selectedPosition);
                    }
                    if (!stockAlertShown && !TextUtils.isEmpty(originalProduct.getStore_stock()) && !TextUtils.isEmpty(originalProduct.getRunning_low())) {
                        int store_stock = Integer.parseInt(originalProduct.getStore_stock());
                        int running_low = Integer.parseInt(originalProduct.getRunning_low());
                        if (store_stock < running_low) {
                            originalProduct.isIemAddedCart();
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        /**
         * Guards against an empty list and against a negative position, which RecyclerView reports
         * when the holder is no longer bound to a row.
         */
        private void onRowClick(View v) {
            if (products.size() > 0) {
                if (getBindingAdapterPosition() >= 0) {
                    if (products.get(getBindingAdapterPosition()) != null) {
                        listener.onProductClick(products.get(getBindingAdapterPosition()), false);
                    }
                }
            }
        }

        /**
         * Every view is reset for the new product because holders are recycled, and boundProduct
         * is set before the try so the cart lookup started below sees the right product.
         * boundPosition is an adapter-wide field, so it holds the position of whichever row was
         * bound last.
         */
        public void bind(ProductListItemForPage product) {
            boundPosition = getBindingAdapterPosition();
            boundProduct = product;
            try {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_mofluid1);
                int defaultImage = R.drawable.default_mofluid1;
                // A "qcom" session swaps the placeholder and error image for every Glide load in
                // this row.
                if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                    requestOptions = new RequestOptions().placeholder(R.drawable.rush_placeholder);
                    defaultImage = R.drawable.rush_placeholder;
                }
                if (product.getIsInWishlist() == 0) {
                    wishListImage.setImageResource(R.drawable.ic_favourite_unselected);
                } else {
                    wishListImage.setImageResource(R.drawable.ic_favourite_selected);
                }

                // Up to two tags are shown from the first two list entries, and a missing one
                // hides its card. A colour string Color.parseColor cannot read throws, and the
                // catch below logs it. The remaining steps in the try are then skipped, but the
                // listeners attached after it are still set.
                if (product.getTags() != null) {
                    if (!product.getTags().isEmpty()) {
                        Tags tag = product.getTags().get(0);
                        firstTagCard.setVisibility(View.VISIBLE);
                        firstTagCard.setCardBackgroundColor(Color.parseColor(tag.getBgColor()));
                        firstTagText.setTextColor(Color.parseColor(tag.getTextColor()));
                        firstTagText.setText(tag.getName());
                        Glide
                                .with(context)
                                .load(tag.getIcon())
                                .apply(requestOptions)
                                .error(defaultImage)
                                .into(firstTagImage);
                        if (product.getTags().size() > 1) {
                            tag = product.getTags().get(1);
                            secondTagCard.setVisibility(View.VISIBLE);
                            secondTagCard.setCardBackgroundColor(Color.parseColor(tag.getBgColor()));
                            secondTagText.setTextColor(Color.parseColor(tag.getTextColor()));
                            secondTagText.setText(tag.getName());
                            Glide
                                    .with(context)
                                    .load(tag.getIcon())
                                    .apply(requestOptions)
                                    .error(defaultImage)
                                    .into(secondTagImage);
                        } else {
                            secondTagCard.setVisibility(View.GONE);
                        }
                    } else {
                        firstTagCard.setVisibility(View.GONE);
                        secondTagCard.setVisibility(View.GONE);
                    }
                } else {
                    firstTagCard.setVisibility(View.GONE);
                    secondTagCard.setVisibility(View.GONE);
                }
                String importedFromImageUrl = product.getImportedFromImage();
                if (!TextUtils.isEmpty(importedFromImageUrl)) {
                    Glide
                            .with(context)
                            .load(importedFromImageUrl)
                            .apply(requestOptions)
                            .error(defaultImage)
                            .into(importedFromImage);
                    importedFromImage.setVisibility(View.VISIBLE);
                } else {
                    importedFromImage.setVisibility(View.GONE);
                }

                // An empty price-per-unit clears the text so recycled views show nothing from the
                // row's previous product.
                if (product.getPrice_per_unit() != null && !TextUtils.isEmpty(product.getPrice_per_unit())) {
                    pricePerUnit.setText(product.getPrice_per_unit());
                } else {
                    pricePerUnit.setText("");
                }

                // The substitution label stays hidden in every branch; its text is only set when
                // the product is in the cart and store stock is below the running-low threshold.
                if (!TextUtils.isEmpty(product.getRunning_low()) && !TextUtils.isEmpty(product.getStore_stock()) && product.isIemAddedCart()) {
                    int store_stock = Integer.parseInt(product.getStore_stock());
                    int running_low = Integer.parseInt(product.getRunning_low());
                    if ((store_stock < running_low) && product.isSubstitutionSelected()) {
                        substitutionText.setText(R.string.substitution_saved);
                        substitutionText.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(product.getRunning_low()) && !TextUtils.isEmpty(product.getStore_stock()) && (store_stock < running_low) && product.isIemAddedCart()) {
                        substitutionText.setText(R.string.no_substitution_selected);
                        substitutionText.setVisibility(View.GONE);
                    }
                } else {
                    substitutionText.setVisibility(View.GONE);
                }

                Glide
                        .with(context)
                        .load(product.getImageUrl())
                        .apply(requestOptions)
                        .error(defaultImage)
                        .into(itemImage);


                // Sets the shared stockQuantity before setQuantityText reads it below.
                stockQuantity = parseQuantity(product.getStockQuantity());
                productName.setText(product.getName());
                measurementText.setText(product.getProductMeasurement());

                // Simple products with options and all configurable products get the view label,
                // which onAddToCartClick checks to open the product instead of adding it.
                if (product.getHasoptions() == 1 && product.getType().equals("simple")) {
                    addToCartButton.setText(context.getResources().getString(R.string.view_));
                } else {
                    if (product.getType().equals("configurable")) {
                        addToCartButton.setText(context.getResources().getString(R.string.view_));
                    } else {
                        addToCartButton.setText(context.getResources().getString(R.string.add_to_cart));
                    }
                }
                // Resolve the theme's primary colour for the special price text.
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int primaryColor = typedValue.data;

                // A special price above 0 shows large in the primary colour, with the regular
                // price struck through and a discount badge: price 10 and special 8 give "-20%". A
                // discount of 5 or less shows the generic offer text instead, as with price 10 and
                // special 9.6, which gives 4. An empty or zero special price shows only the
                // regular price.
                if (product.getSpclprice() != null && !TextUtils.isEmpty(product.getSpclprice())) {
                    double spclPrice = Double.parseDouble(product.getSpclprice());
                    if (spclPrice > 0) {
                        specialPriceText.setVisibility(View.VISIBLE);
                        specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        specialPriceText.setText(formatPrice(spclPrice));
                        specialPriceText.setTextColor(primaryColor);
                        String objPrice = formatPrice(Double.parseDouble(product.getPrice()));
                        setStrikethroughPrice(objPrice, priceText);
                        priceText.setTextColor(ContextCompat.getColor(context, R.color.gray300));
                        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        double discount = discountPercent(spclPrice, Double.parseDouble(product.getPrice()));
                        if (discount > 5) {
                            // Math.round on a double returns a long, matching %d, so 19.6 shows as
                            // "-20%"; Locale.US keeps the digits ASCII.
                            offerText.setText(String.format(Locale.US, "-%d%%", Math.round(discount)));
                        } else {
                            offerText.setText(context.getResources().getString(R.string.text_offer));
                        }
                        offerCard.setVisibility(View.VISIBLE);
                    } else {
                        specialPriceText.setVisibility(View.INVISIBLE);
                        specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        priceText.setText(formatPrice(Double.parseDouble(product.getPrice())));
                        priceText.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        offerCard.setVisibility(View.GONE);
                    }
                } else {
                    specialPriceText.setVisibility(View.INVISIBLE);
                    specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    priceText.setText(formatPrice(Double.parseDouble(product.getPrice())));
                    priceText.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    offerCard.setVisibility(View.GONE);
                }

                setQuantityText(stockQuantityText, product);

                // Only simple products without options can show a cart quantity, so only they
                // query the local cart store; the rest show the button row.
                if (product.getType().equalsIgnoreCase("simple") && product.getHasoptions() == 0) {
                    DatabaseInstance.databaseExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            syncCartQuantity(product);

                        }
                    });

                } else {
                    buttonLayout.setVisibility(View.VISIBLE);
                    quantityLayout.setVisibility(View.INVISIBLE);
                }


            } catch (Exception e) {
                ErrorReporter.logException(e);
            }


            // Listeners are set on every bind so they capture the current product and replace
            // those left from the holder's previous product.
            plusButton.setOnClickListener(v -> onPlusClick(product, v));

            minusButton.setOnClickListener(v -> onMinusClick(product, v));

            substitutionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (substitutionText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(product.getStore_stock()) && !TextUtils.isEmpty(product.getRunning_low())) {
                        int store_stock = Integer.parseInt(product.getStore_stock());
                        int running_low = Integer.parseInt(product.getRunning_low());
                    }

                }
            });

            addToCartButton.setOnClickListener(v -> onAddToCartClick(product, v));

            // Only reports the add while the product is not yet in the wishlist; this click does
            // not change the icon, which markInWishlist updates.
            wishListImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getIsInWishlist() == 0) {
                        listener.onWishlistAdd(product.getId(), product.getName(), stockQuantityText.getText().toString(), product.getSku(), product.getPrice());
                    }
                }
            });
        }
    }


}
