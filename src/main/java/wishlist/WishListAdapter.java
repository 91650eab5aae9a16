/*
 * Drives a RecyclerView list of favourited products. onBindViewHolder fills each row from the
 * shared items list, then a lookup in the cart cache on the database executor decides whether the
 * row shows the add button or the quantity controls. Add and plus taps go through the holder's
 * addToCart, which posts the body from buildAddToCartJson; minus taps post buildCartQtyJson
 * through CartItemQuantityUpdater. The response listeners write quantity and in-cart flags back
 * into items through updateCartState, rebind that row by index, and update the cart badge and
 * session values.
 */
package wishlist;

import app.cart.network.AddToCartManager;
import app.cart.network.AddToCartWithQuantity;
import app.cart.network.CartItemQuantityUpdater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.AnalyticsTracker;
import app.data.CartRepository;
import app.session.CountryConfig;
import app.session.SessionPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.data_model.wishlist_item_model.MultiWishListDataItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.concurrent.AsyncRunner;
import app.store.CartItemState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds favourited products to rows and keeps each row's cart controls in step with the cart cache
 * and with add, increase and decrease responses. All row state lives in the items list, and rows
 * are refreshed by position, or all at once after a failed add.
 */
public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishListViewHolder> {
    /**
     * Also cast to MainActivity in every response listener to show snackbars and set the cart
     * badge, so the adapter has to be created with that activity as its context.
     */
    private final Context context;
    private final WishListListener listener;
    /**
     * Read for session type, store, customer and delivery values when request bodies are built;
     * written with quote id, substore id and address details taken from add responses.
     */
    private final SessionPreferences session;
    /**
     * Package-visible so AddedToCartRunnable can update items. This is the caller's list itself,
     * kept by the constructor and changed in place by removeItem and updateCartState, so the
     * caller sees those changes.
     */
    final List<MultiWishListDataItem> items;
    private MultiWishListDataItem selectedItem;
    /**
     * Index of the last plus, minus or eligible add tap. cartCallback uses it in place of a
     * position from the response, so a later tap changes which row a pending response updates.
     */
    private int selectedPosition;
    /**
     * Looked up by product id in loadCartStatus, on DatabaseInstance.databaseExecutor.
     */
    private CartRepository cartStateCache;
    /**
     * Static, so each new adapter overwrites it for every instance; only formatPrice reads it, for
     * the struck-through regular price.
     */
    private static String currencySymbol;
    private int maxQuantity;
    private final AnalyticsTracker wishlistTracker;
    private FontManager fontManager;

    /**
     * Inner class so it can reach the adapter's session, context, fontManager and listener. Its
     * constructor uses session and fontManager, which the adapter constructor sets before any
     * holder can be created.
     */
    class WishListViewHolder extends RecyclerView.ViewHolder {
        final CardView firstTagCard;
        final CardView offerCard;
        final CardView secondTagCard;
        final ImageView firstTagImage;
        final ImageView importedFromImage;
        final ImageView minusButton;
        final ImageView plusButton;
        final ImageView productImage;
        final ImageView removeImage;
        final ImageView secondTagImage;
        final LinearLayout buttonLayout;
        final LinearLayout quantityLayout;
        final MaterialButton addToCartButton;
        final ProgressBar progressBar;
        final RelativeLayout contentLayout;
        final RelativeLayout rowLayout;
        final TextView configurableLabel;
        final TextView dividerText;
        final TextView firstTagText;
        final TextView measurementText;
        final TextView offerText;
        final TextView priceText;
        final TextView priceUnitText;
        final TextView productNameText;
        final TextView quantityLabel;
        final TextView secondTagText;
        final TextView specialPriceText;
        final TextView stockQuantityText;
        final TextView stockText;

        WishListViewHolder(View view) {
            super(view);
            this.addToCartButton = view.findViewById(R.id.btnAddToCart);
            this.buttonLayout = view.findViewById(R.id.ll_button);
            this.offerCard = view.findViewById(R.id.offerCardView);
            this.removeImage = view.findViewById(R.id.removeImageView);
            this.offerText = view.findViewById(R.id.offerTextView);
            this.quantityLayout = view.findViewById(R.id.llQuantity);
            this.rowLayout = view.findViewById(R.id.rlRow);
            this.contentLayout = view.findViewById(R.id.rlProductContent);
            this.productImage = view.findViewById(R.id.wishlist_product_image);
            this.minusButton = view.findViewById(R.id.imgMinus);
            this.plusButton = view.findViewById(R.id.imgPlus);
            this.progressBar = view.findViewById(R.id.progressBar);
            // A session type that is null or not "qcom" (ignoring case) colours the spinner with a
            // yellow colour filter; "qcom" sets a green tint list instead.
            if (WishListAdapter.this.session.getSessionType() == null || !WishListAdapter.this.session.getSessionType().equalsIgnoreCase("qcom")) {
                progressBar.getIndeterminateDrawable()
                        .setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(WishListAdapter.this.context, R.color.yellow_color), PorterDuff.Mode.SRC_IN));
            } else {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(WishListAdapter.this.context, R.color.RushGreen)));
            }
            this.stockText = view.findViewById(R.id.stockTextView);
            this.productNameText = view.findViewById(R.id.wish_list_product_name);
            this.priceUnitText = view.findViewById(R.id.txt_price_unit);
            this.priceText = view.findViewById(R.id.txtPrice);
            this.specialPriceText = view.findViewById(R.id.txt_product_special_price);
            this.stockQuantityText = view.findViewById(R.id.txtvStockQuntity);
            this.quantityLabel = view.findViewById(R.id.txtVquantityLable);
            this.configurableLabel = view.findViewById(R.id.txtVConfigurable);
            this.dividerText = view.findViewById(R.id.dividerTextView);
            this.measurementText = view.findViewById(R.id.txt_product_measurement);
            this.secondTagCard = view.findViewById(R.id.secondTagCardView);
            this.firstTagCard = view.findViewById(R.id.firstTagCardView);
            this.firstTagText = view.findViewById(R.id.firstTagTextView);
            this.secondTagText = view.findViewById(R.id.secondTagTextView);
            this.firstTagImage = view.findViewById(R.id.firstTagImageView);
            this.secondTagImage = view.findViewById(R.id.secondTagImageView);
            this.importedFromImage = view.findViewById(R.id.importedFromImageView);
            // Font weights are set once per holder, not on each bind, so recycled rows keep them.
            WishListAdapter.this.fontManager.setTextViewWeight(productNameText, 600);
            WishListAdapter.this.fontManager.setTextViewWeight(specialPriceText, 700);
            WishListAdapter.this.fontManager.setButtonWeight(addToCartButton, 600);
            WishListAdapter.this.fontManager.setTextViewWeight(offerText, 600);
            WishListAdapter.this.fontManager.setTextViewWeight(measurementText, 400);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is read at click time, so this listener follows the row after
                    // items are removed or moved.
                    WishListAdapter.this.listener.onItemClicked(WishListAdapter.this.items.get(WishListViewHolder.this.getBindingAdapterPosition()), false);
                }
            });
        }

        /**
         * Sends a request only for a "simple" product whose getHasoptions() is 0; for any other
         * item it returns without a request. It always asks for one unit: globalQty "1",
         * hasCustomOption "0", empty option arrays and an empty note.
         */
        private void addToCart(MultiWishListDataItem item, int position) {
            if (item.getType().equals("simple")) {
                if (item.getType().equals("simple") && item.getHasoptions() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    stockQuantityText.setVisibility(View.GONE);
                    // Logs a select-item click for the product, stamped with the current time in
                    // milliseconds, before the add request is sent.
                    WishListAdapter.this.wishlistTracker.trackSelectItemUnbxd(item.getId(),
                            "https%3A%2F%2Fwww.shop.example", "", "", "", "", "click",
                            String.valueOf(System.currentTimeMillis()), "", false, false);

                    // The response goes to cartItemListener, and the position passed below is how
                    // that listener finds the row again.
                    AddToCartWithQuantity addToCartWithQuantity = new AddToCartWithQuantity(WishListAdapter.this.context, WishListAdapter.this.cartItemListener);
                    JSONArray jsonArray = new JSONArray();
                    addToCartWithQuantity.addToCart(WishListAdapter.this.buildAddToCartJson(item.getId(), "1", "0",
                                    jsonArray, jsonArray, ""),
                            item.getSku(),
                            item.getId(),
                            item.getName(),
                            "",
                            item.getPrice(),
                            item.getProductMeasurement(),
                            position,
                            "",
                            "wishlist items list",
                            "",
                            "favourites",
                            item.getSpclprice(),
                            String.valueOf(position));
                }
            }
        }
    }

    /**
     * Callbacks to the adapter's owner. Row taps call onItemClicked with false and taps on the
     * view-labelled button call it with true; the remove icon calls onRemoveClicked.
     */
    public interface WishListListener {
        void onItemClicked(MultiWishListDataItem item, boolean isAddToCartClicked);

        void onRemoveClicked(String itemId, int position, String productName, String sku);
    }

    /**
     * Stores the given list without copying it and reads the currency name once into the static
     * currencySymbol, which the struck-through price uses.
     */
    public WishListAdapter(Context context, List<MultiWishListDataItem> items, WishListListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        new ArrayList<>();
        this.session = new SessionPreferences(context);
        this.cartStateCache = new CartRepository(context);
        this.wishlistTracker = new AnalyticsTracker(context);
        currencySymbol = new CountryConfig(context).getCurrencyName();
        fontManager = FontManager.getInstance();
    }

    /**
     * Binds row i, which is the adapter position at bind time. Tags, badge, prices and name are
     * set first; the cart state is applied later by AddedToCartRunnable or ResetRowRunnable. The
     * click listeners capture i, so they keep using that index until the row is bound again.
     */
    @Override
    public void onBindViewHolder(final WishListViewHolder holder, int i) {
        int errorDrawable;
        RequestOptions requestOptions;
        // Any failure inside this block, such as a non-numeric price, is logged and skips the rest
        // of the visual binding; a bad tag colour only hides the tags. The click listeners after
        // the catch are still attached.
        try {
            // Tag and badge images default to default_mofluid1 as placeholder and error image; a
            // "qcom" session switches both to rush_placeholder.
            errorDrawable = R.drawable.default_mofluid1;
            requestOptions = new RequestOptions().placeholder(R.drawable.default_mofluid1);
            if (this.session.getSessionType() != null && this.session.getSessionType().equalsIgnoreCase("qcom")) {
                errorDrawable = R.drawable.rush_placeholder;
                requestOptions = new RequestOptions().placeholder(R.drawable.rush_placeholder);
            }
            try {
            // At most two tags are shown: index 0, and index 1 only when the list has more than
            // one entry. Later tags are ignored, and a null or empty list hides both cards.
            if (this.items.get(i).getTags() != null) {
                if (!this.items.get(i).getTags().isEmpty()) {
                    Tags tags = this.items.get(i).getTags().get(0);
                    holder.firstTagCard.setVisibility(View.VISIBLE);
                    // Color.parseColor throws on a null or malformed colour string. The catch
                    // below then hides both tag cards and the rest of the bind still runs.
                    holder.firstTagCard.setCardBackgroundColor(Color.parseColor(tags.getBgColor()));
                    holder.firstTagText.setTextColor(Color.parseColor(tags.getTextColor()));
                    holder.firstTagText.setText(tags.getName());
                    ((RequestBuilder) Glide.with(this.context).load(tags.getIcon()).apply(requestOptions).error(errorDrawable)).into(holder.firstTagImage);
                    if (this.items.get(i).getTags().size() > 1) {
                        Tags tags2 = this.items.get(i).getTags().get(1);
                        holder.secondTagCard.setVisibility(View.VISIBLE);
                        holder.secondTagCard.setCardBackgroundColor(Color.parseColor(tags2.getBgColor()));
                        holder.secondTagText.setTextColor(Color.parseColor(tags2.getTextColor()));
                        holder.secondTagText.setText(tags2.getName());
                        ((RequestBuilder) Glide.with(this.context).load(tags2.getIcon()).apply(requestOptions).error(errorDrawable)).into(holder.secondTagImage);
                    } else {
                        holder.secondTagCard.setVisibility(View.GONE);
                    }
                } else {
                    holder.firstTagCard.setVisibility(View.GONE);
                    holder.secondTagCard.setVisibility(View.GONE);
                }
            } else {
                holder.firstTagCard.setVisibility(View.GONE);
                holder.secondTagCard.setVisibility(View.GONE);
            }
            } catch (Exception e) {
                ErrorReporter.logException(e);
                holder.firstTagCard.setVisibility(View.GONE);
                holder.secondTagCard.setVisibility(View.GONE);
            }
            // The imported-from badge shows only for a non-empty image URL. Otherwise it is
            // hidden, so a recycled row does not keep the badge of the item it showed before.
            String importedFromImage = this.items.get(i).getImportedFromImage();
            if (!TextUtils.isEmpty(importedFromImage)) {
                ((RequestBuilder) Glide.with(this.context).load(importedFromImage).apply(requestOptions).error(errorDrawable)).into(holder.importedFromImage);
                holder.importedFromImage.setVisibility(View.VISIBLE);
            } else {
                holder.importedFromImage.setVisibility(View.GONE);
            }
            // When there is no per-unit price the text is cleared, so a recycled row does not keep
            // the previous item's text.
            if (this.items.get(i).getPrice_per_unit() != null && !TextUtils.isEmpty(this.items.get(i).getPrice_per_unit())) {
                holder.priceUnitText.setText(this.items.get(i).getPrice_per_unit());
            } else {
                holder.priceUnitText.setText("");
            }
            // The product image uses the same placeholder choice by session type but builds its
            // own request options.
            if (this.session.getSessionType() != null && this.session.getSessionType().equalsIgnoreCase("qcom")) {
                ((RequestBuilder) Glide.with(this.context).load(this.items.get(i).getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.rush_placeholder)).error(R.drawable.rush_placeholder)).into(holder.productImage);
            } else {
                ((RequestBuilder) Glide.with(this.context).load(this.items.get(i).getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.default_mofluid1)).error(R.drawable.default_mofluid1)).into(holder.productImage);
            }
            this.maxQuantity = parseStock(this.items.get(i).getStockQuantity());
            holder.productNameText.setText(this.items.get(i).getName());
            holder.measurementText.setText(this.items.get(i).getProductMeasurement());

            // A "simple" item with hasoptions 1, or any "configurable" item, gets the view label;
            // everything else gets add to cart. The click handler below compares this label text,
            // so the label chosen here decides what a tap does.
            if (this.items.get(i).getHasoptions() == 1
                    && this.items.get(i).getType().equals("simple")) {
                holder.addToCartButton.setText(this.context.getResources().getString(R.string.view_));
            } else if(this.items.get(i).getType().equals("configurable")) {
                holder.addToCartButton.setText(this.context.getResources().getString(R.string.view_));
            } else {
                holder.addToCartButton.setText(this.context.getResources().getString(R.string.add_to_cart));
            }

            // The strikethrough layout needs both a special price above zero and an offer label. If
            // either is missing, the plain price shows instead.
            if (this.items.get(i).getSpclprice() == null || TextUtils.isEmpty(this.items.get(i).getSpclprice())
                    || TextUtils.isEmpty(this.items.get(i).getOfferLabel()) || Double.parseDouble(this.items.get(i).getSpclprice()) <= 0.0d) {
                holder.specialPriceText.setVisibility(View.INVISIBLE);
                holder.offerCard.setVisibility(View.GONE);
                holder.priceText.setText(String.format("%s %s", new CountryConfig(this.context).getCurrencyName(), this.items.get(i).getPrice()));
                holder.priceText.setTextSize(2, 16.0f);
                holder.priceText.setTextColor(ContextCompat.getColor(this.context, R.color.gray700));
                fontManager.setTextViewWeight(holder.priceText, 700);
            } else {
                // This branch runs only when the special price parses above zero and an offer
                // label is present.
                double parseDouble = Double.parseDouble(this.items.get(i).getSpclprice());
                if (parseDouble > 0.0d) {
                    holder.specialPriceText.setVisibility(View.VISIBLE);
                    // The special price is printed through Double's toString, so 8.5 shows as
                    // "8.5", while the regular price goes through formatPrice with two decimals,
                    // for example "10.00".
                    holder.specialPriceText.setText(String.format("%s %s", new CountryConfig(this.context).getCurrencyName(), Double.valueOf(parseDouble)));
                    setStrikethroughText(formatPrice(Double.parseDouble(this.items.get(i).getPrice())), holder.priceText);
                    holder.priceText.setTextColor(ContextCompat.getColor(this.context, R.color.gray300));
                    holder.priceText.setTextSize(2, 12.0f);
                    fontManager.setTextViewWeight(holder.priceText, 600);
                    double discountPercent = discountPercent(parseDouble, Double.parseDouble(this.items.get(i).getPrice()));
                    // Example: special 7.8 against price 10 gives 22 percent, which Math.round
                    // shows as "-22%"; a discount of 5 percent or less shows the generic offer
                    // text. Locale.US keeps the digits ASCII.
                    if (discountPercent > 5.0d) {
                        TextView textView = holder.offerText;
                        Locale locale = Locale.US;
                        Long valueOf = Long.valueOf(Math.round(discountPercent));
                        textView.setText(String.format(locale, "-%d%%", valueOf));
                    } else {
                        holder.offerText.setText(R.string.text_offer);
                    }
                    holder.offerCard.setVisibility(View.VISIBLE);
                }
            }
            // Only simple products without options look up the cart. The lookup runs on
            // DatabaseInstance.databaseExecutor, and its result reaches the views through
            // AsyncRunner. Every other product gets the button layout shown and the quantity
            // controls hidden in this bind.
            if (this.items.get(i).getType().equalsIgnoreCase("simple") && this.items.get(i).getHasoptions() == 0) {
                DatabaseInstance.databaseExecutor.execute(() -> loadCartStatus(i, holder));
            } else {
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.quantityLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

        holder.addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text equal to the view string, ignoring case, opens the product through
                // onItemClicked with true and sends no request.
                if (holder.addToCartButton.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.view_))) {
                    WishListAdapter.this.listener.onItemClicked(WishListAdapter.this.items.get(i), true);
                } else {
                    if (WishListAdapter.this.parseStock(WishListAdapter.this.items.get(i).getStockQuantity()) <= 0 || !WishListAdapter.this.items.get(i).getType().equals("simple")) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.stockQuantityText.setVisibility(View.GONE);
                        holder.addToCart(WishListAdapter.this.items.get(i), i);
                        WishListAdapter adapter = WishListAdapter.this;
                        adapter.setRowState(true, holder.quantityLayout, holder.minusButton, holder.plusButton, holder.contentLayout, holder.buttonLayout);
                        return;
                    }
                    // Unlike the branch above, this branch records the item and index in
                    // selectedItem and selectedPosition before the request goes out.
                    WishListAdapter adapter = WishListAdapter.this;
                    adapter.setRowState(true, holder.quantityLayout, holder.minusButton, holder.plusButton, holder.contentLayout, holder.buttonLayout);
                    WishListAdapter.this.selectedItem = WishListAdapter.this.items.get(i);
                    WishListAdapter.this.selectedPosition = i;
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.stockQuantityText.setVisibility(View.GONE);
                    holder.addToCart(WishListAdapter.this.items.get(i), i);
                }
            }
        });
        holder.removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item fields come from index i captured at bind, while the position argument is
                // the holder's index at click time.
                WishListAdapter.this.listener.onRemoveClicked(WishListAdapter.this.items.get(i).getWishlistItemId(), holder.getBindingAdapterPosition(),
                        WishListAdapter.this.items.get(i).getName(), WishListAdapter.this.items.get(i).getSku());
            }
        });
        // Plus sends one more unit through the add request. Minus posts a quantity body through
        // CartItemQuantityUpdater, whose response reaches cartListener.
        holder.plusButton.setOnClickListener(view -> onIncreaseClicked(i, holder, view));
        holder.minusButton.setOnClickListener(view -> onDecreaseClicked(i, holder, view));
    }

    /**
     * Passes attachToRoot false because RecyclerView attaches the row itself.
     */
    @Override
    public WishListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_multiwishlist_item, parent, false);
        return new WishListViewHolder(itemView);
    }

    /**
     * Removes the entry from the shared list and notifies the removal. It then rebinds from
     * position onward, so the index captured by each later row's listeners is refreshed. Example:
     * removing index 2 of 5 moves the items at 3 and 4 to 2 and 3, and the range notify rebinds
     * them with their new indexes.
     */
    public void removeItem(int position) {
        List<MultiWishListDataItem> list = this.items;
        if (list != null) {
            list.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, this.items.size());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the add request as {"data": {...}} in string form. If a JSONException occurs it is
     * logged, and the string holds only what was put before it, down to "{}" if "data" was never
     * added.
     */
    @SuppressLint("HardwareIds")
    private String buildAddToCartJson(String productId, String quantity, String hasCustomOption, JSONArray productDetails, JSONArray giftDetails, String note) {
        JSONObject request = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            // With no stored store id, store "1" is sent.
            if (this.session.getStoreId() == null || TextUtils.isEmpty(this.session.getStoreId())) {
                payload.put("store", "1");
            } else {
                payload.put("store", this.session.getStoreId());
            }
            payload.put("productId", productId);
            payload.put("service", "addcartitem");
            payload.put("currency", AppConstants.currency);
            payload.put("customerId", this.session.getCustomerId());
            payload.put("globalQty", quantity);
            payload.put("note", note);
            payload.put("hasCustomOption", hasCustomOption);
            payload.put("_productDetails", productDetails);
            payload.put("_productGiftDetails", giftDetails);
            payload.put("isFromCart", "false");
            // When isStoreSelected() is false, the substore, quote id, ANDROID_ID and delivery
            // fields come from the session, each as "" when missing. When it is true, all six are
            // sent empty.
            if (!this.session.isStoreSelected()) {
                payload.put("substoreId", this.session.getActiveStoreId());
                if (this.session.getCurrentUserId() == null || TextUtils.isEmpty(this.session.getCurrentUserId())) {
                    payload.put("quoteId", "");
                } else {
                    payload.put("quoteId", this.session.getCurrentUserId());
                }
                payload.put("deviceId", Settings.Secure.getString(this.context.getContentResolver(), "android_id"));
                if (this.session.getActiveDeliveryMode() == null || TextUtils.isEmpty(this.session.getActiveDeliveryMode())) {
                    payload.put("deliveryMethod", "");
                } else {
                    payload.put("deliveryMethod", this.session.getActiveDeliveryMode());
                }
                if (this.session.getGovernorate() == null || TextUtils.isEmpty(this.session.getGovernorate())) {
                    payload.put("homeDeliveryGovernorate", "");
                } else {
                    payload.put("homeDeliveryGovernorate", this.session.getGovernorate());
                }
                if (this.session.getActiveAreaName() == null || TextUtils.isEmpty(this.session.getActiveAreaName())) {
                    payload.put("homeDeliveryArea", "");
                } else {
                    payload.put("homeDeliveryArea", this.session.getActiveAreaName());
                }
            } else {
                payload.put("substoreId", "");
                payload.put("quoteId", "");
                payload.put("deviceId", "");
                payload.put("deliveryMethod", "");
                payload.put("homeDeliveryGovernorate", "");
                payload.put("homeDeliveryArea", "");
            }
            if (this.session.getSessionType() == null || TextUtils.isEmpty(this.session.getSessionType())) {
                payload.put("store_type", "");
            } else {
                payload.put("store_type", this.session.getSessionType());
            }
            request.put("data", payload);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return request.toString();
    }

    /**
     * Builds the minus-button body with qty fixed at "1" and an empty quoteItemId. Unlike
     * buildAddToCartJson, substoreId and quoteId always come from the session, and only deviceId
     * depends on isStoreSelected().
     */
    private String buildCartQtyJson(String productId) {
        JSONObject request = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            if (this.session.getStoreId() == null || TextUtils.isEmpty(this.session.getStoreId())) {
                payload.put("store", "1");
            } else {
                payload.put("store", this.session.getStoreId());
            }
            payload.put("productId", productId);
            payload.put("customerId", this.session.getCustomerId());
            payload.put("qty", "1");
            payload.put("quoteItemId", "");
            payload.put("substoreId", this.session.getActiveStoreId());
            if (this.session.getCurrentUserId() == null || TextUtils.isEmpty(this.session.getCurrentUserId())) {
                payload.put("quoteId", "");
            } else {
                payload.put("quoteId", this.session.getCurrentUserId());
            }
            if (!this.session.isStoreSelected()) {
                payload.put("deviceId", Settings.Secure.getString(this.context.getContentResolver(), "android_id"));
            } else {
                payload.put("deviceId", "");
            }
            if (this.session.getSessionType() == null || TextUtils.isEmpty(this.session.getSessionType())) {
                payload.put("store_type", "");
            } else {
                payload.put("store_type", this.session.getSessionType());
            }
            request.put("data", payload);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return request.toString();
    }

    /**
     * true enables and shows the quantity controls and hides the add button layout. false hides
     * the quantity layout, disables minus and plus, and shows the button layout. contentLayout
     * stays visible in both branches; only the false branch calls setEnabled on it.
     */
    final void setRowState(boolean isEnabled, LinearLayout quantityLayout, ImageView minusButton, ImageView plusButton, RelativeLayout contentLayout, LinearLayout buttonLayout) {
        if (isEnabled) {
            quantityLayout.setEnabled(true);
            quantityLayout.setVisibility(View.VISIBLE);
            minusButton.setEnabled(true);
            plusButton.setEnabled(true);
            contentLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            return;
        }
        quantityLayout.setEnabled(false);
        quantityLayout.setVisibility(View.GONE);
        minusButton.setEnabled(false);
        plusButton.setEnabled(false);
        contentLayout.setEnabled(false);
        contentLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the database executor. A cache hit for the item's product id hands
     * AddedToCartRunnable, with the cached state, to AsyncRunner; a miss hands over
     * ResetRowRunnable.
     */
    private void loadCartStatus(int position, WishListViewHolder holder) {
        CartItemState cartItemState = this.cartStateCache.find(this.items.get(position).getId());
        if (cartItemState != null) {
            new AsyncRunner().execute(new AddedToCartRunnable(this, holder, position, cartItemState));
        } else {
            new AsyncRunner().execute(new ResetRowRunnable(this, holder));
        }
    }

    /**
     * Handles minus-button responses by status. "1" may vibrate and stores pdp_qty for the row at
     * position when both productId and pdp_qty are present. "2" rebinds the row, shows any
     * message, and stores pdp_qty or "0". Any other status only shows the message.
     */
    CartItemQuantityUpdater.CartItemQuantityCallback cartListener = new CartItemQuantityUpdater.CartItemQuantityCallback() {
        @Override
        public void onError(String message, String productId) {
            // A failed request only rebinds the first row with this product id, which runs the
            // cart cache lookup for that row again.
            refreshItem(productId);
        }

        @Override
        public void onSuccess(JsonObject body, int position, String productId) {
            Gson gson = new Gson();
            try {
                // The Gson JsonObject is serialized and parsed again as an org.json JSONObject, so
                // the has and getString checks below apply to it.
                JSONObject json = new JSONObject(gson.toJson(body));
                if (json.getString("status").equalsIgnoreCase("1")) {
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        // VibrationEffect needs API 26 (O); older devices use the plain
                        // millisecond overload. Both paths vibrate for 200 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(200);
                        }
                    }
                    if (json.has("productId")) {
                        if (json.has("pdp_qty")) {
                            // An empty quoteItemId leaves the item's stored quote item id as it
                            // was.
                            updateCartState(json.getString("productId"), true, json.getString("pdp_qty"), "", position);
                        }
                        wishlistTracker.removeFromCartByCount(json.getString("productId"), 1);
                    }
                } else if (json.getString("status").equalsIgnoreCase("2")) {
                    // The rebind comes before updateCartState, which changes the item and then
                    // notifies the row again.
                    refreshItem(productId);
                    if (json.has("message")) {
                        ((MainActivity) context).showSnackbar(json.getString("message"));
                    }
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(200);
                        }
                    }
                    if (json.has("pdp_qty")) {
                        updateCartState(json.getString("productId"), true, json.getString("pdp_qty"), "", position);
                    } else {
                        // Without pdp_qty the quantity is "0", and updateCartState turns that into
                        // qty 0 with the item out of the cart.
                        updateCartState(json.getString("productId"), true, "0", "", position);
                    }
                    wishlistTracker.removeFromCartByCount(json.getString("productId"), 1);
                } else {
                    ((MainActivity) context).showSnackbar(json.getString("message"));
                }
                // An empty or "0" cart_count sets the badge to 0, and any other value is parsed as
                // an int. A non-numeric value goes to the catch and skips the quote id step below.
                if (json.getString("cart_count") == null || json.getString("cart_count").equals("") || json.getString("cart_count").equals("0")) {
                    ((MainActivity) context).updateCartBadge(0);
                } else {
                    ((MainActivity) context).updateCartBadge(Integer.parseInt(json.getString("cart_count")));
                }
                if (json.has("quote_id") && json.getString("quote_id") != null && !TextUtils.isEmpty(json.getString("quote_id"))) {
                    session.setQuoteId(json.getString("quote_id"));
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        }
    };

    /**
     * Hides the count behind the spinner and posts a quantity update for item i with the index
     * passed along. The row keeps its quantity controls until a response rebinds it through
     * updateCartState or refreshItem.
     */
    private void onDecreaseClicked(int i, WishListViewHolder holder, View view) {
        this.maxQuantity = parseStock(this.items.get(i).getStockQuantity());
        this.selectedPosition = i;
        Integer.parseInt(holder.stockQuantityText.getText().toString());
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.stockQuantityText.setVisibility(View.GONE);
        new CartItemQuantityUpdater(this.context, this.cartListener).updateItemQuantity(buildCartQtyJson(this.items.get(i).getId()), i, this.items.get(i).getId(), this.items.get(i).getSku(),
                this.items.get(i).getName(), this.items.get(i).getPrice(), this.items.get(i).getProductMeasurement(), this.items.get(i).getType(), "wishlist products", "",
                "wishlist page", this.items.get(i).getSpclprice(), String.valueOf(i), this.items.get(i).getId());
        setRowState(true, holder.quantityLayout, holder.minusButton, holder.plusButton, holder.contentLayout, holder.buttonLayout);
    }

    /**
     * Plus is an add of one more unit. It records the selection and reuses addToCart, so its
     * response reaches cartItemListener with position i.
     */
    private void onIncreaseClicked(int i, WishListViewHolder holder, View view) {
        this.maxQuantity = parseStock(this.items.get(i).getStockQuantity());
        Integer.parseInt(holder.stockQuantityText.getText().toString());
        setRowState(true, holder.quantityLayout, holder.minusButton, holder.plusButton, holder.contentLayout, holder.buttonLayout);
        this.selectedItem = this.items.get(i);
        this.selectedPosition = i;
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.stockQuantityText.setVisibility(View.GONE);
        holder.addToCart(this.items.get(i), i);
    }

    /**
     * The span runs from 0 to text.length(), so the whole string, currency included, is struck
     * through.
     */
    private void setStrikethroughText(String text, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
        textView.setText(spannableString);
        SpannableString spannableString2 = new SpannableString("dvs calls");
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString2.length(), 0);
    }

    /**
     * Needs both a case-insensitive id match and index equal to position, so a response whose
     * index now holds another product changes nothing. It sets the in-cart flag and the quantity
     * (empty gives 0), stores a non-empty quote item id and rebinds only that row. Example: ("p1",
     * true, "3", "", 2) with p1 at index 2 sets qty 3, marks it in the cart and notifies index 2.
     * A non-numeric quantity throws into the calling listener's catch.
     */
    private void updateCartState(String productId, boolean isAdded, String quantity, String quoteItemId, int position) {
        int i = 0;
        for (MultiWishListDataItem item : this.items) {
            if (item.getId().equalsIgnoreCase(productId) && position == i) {
                // List.set returns the element it replaced, which is the same object here, so each
                // setter updates the stored item in place.
                this.items.set(i, this.items.get(i)).setIemAddedCart(isAdded);
                if (!TextUtils.isEmpty(quantity)) {
                    this.items.set(i, this.items.get(i)).setQty(Integer.parseInt(quantity));
                } else {
                    this.items.set(i, this.items.get(i)).setQty(0);
                }
                // This runs after the flag was set from isAdded, so an empty or "0" quantity
                // always leaves the item out of the cart, whatever isAdded was.
                if (quantity.equalsIgnoreCase("") || quantity.equalsIgnoreCase("0")) {
                    this.items.set(i, this.items.get(i)).setIemAddedCart(false);
                }
                if (!TextUtils.isEmpty(quoteItemId)) {
                    this.items.set(i, this.items.get(i)).setQuote_item_id(quoteItemId);
                }
                this.items.set(i, this.items.get(i));
                notifyItemChanged(i);
                return;
            }
            i++;
        }
    }

    /**
     * Handles add responses. A non-"1" status shows the message, but the item can still end up
     * marked in the cart when itemCount is above 0. A failed request shows the message and rebinds
     * the rows from the cart cache, which undoes the spinner state.
     */
    private AddToCartWithQuantity.QuantityAddToCartListener cartItemListener = new AddToCartWithQuantity.QuantityAddToCartListener() {
        @Override
        public void onError(String message) {
            ((MainActivity) context).showSnackbar(message);
            notifyDataSetChanged();
        }

        @Override
        public void onSuccess(JsonObject body, int position) {
            Gson gson = new Gson();
            try {
                JSONObject json = new JSONObject(gson.toJson(body));
                // Status "1" counts as success and may vibrate; any other status shows the server
                // message.
                String string = json.getString("status");
                boolean isAddToCart = false;
                if (string.equalsIgnoreCase("1")) {
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(200);
                        }
                    }
                    isAddToCart = true;
                } else {
                    ((MainActivity) context).showSnackbar(json.getString("message"));
                }
                // itemCount is parsed to int and turned back into a string, so "03" becomes "3"
                // and a missing itemCount gives "". A non-numeric count goes to the catch and
                // skips every step after it.
                String quantity = json.has("itemCount") ? String.valueOf(Integer.parseInt(json.getString("itemCount"))) : "";
                String quoteItemId = json.has("quote_item_id") ? json.getString("quote_item_id") : "";

                if (json.has("product_id")) {
                    // Example: status "1" with itemCount "0" passes true, but updateCartState
                    // stores qty 0 and clears the flag.
                    if (TextUtils.isEmpty(quantity) || quantity.equalsIgnoreCase("0")) {
                        updateCartState(json.getString("product_id"), isAddToCart, quantity, quoteItemId, position);
                    } else {
                        updateCartState(json.getString("product_id"), true, quantity, quoteItemId, position);
                    }
                }
                // A cartCount above 0 sets the badge to that number, and 0 or less sets it to 0.
                // With no cartCount the badge is left alone.
                if (json.has("cartCount")) {
                    if (Integer.parseInt(json.getString("cartCount")) > 0) {
                        ((MainActivity) context).updateCartBadge(Integer.parseInt(json.getString("cartCount")));
                    } else {
                        ((MainActivity) context).updateCartBadge(0);
                    }
                }
                if (json.has("quote_id") && !TextUtils.isEmpty(json.getString("quote_id"))) {
                    session.setQuoteId(json.getString("quote_id"));
                }
                if (json.has("substoreId") && !TextUtils.isEmpty(json.getString("substoreId"))) {
                    session.setSubstoreId(json.getString("substoreId"));
                }
                // Each field starts as "" and is replaced only by a non-empty value, from
                // subStoreDetails or, for store_name, from the top level. saveAddressDetails gets
                // all eight even when subStoreDetails is absent.
                String area = "";
                String area_ar = "";
                String governerate = "";
                String governerate_ar = "";
                String store_name = "";
                String tower_code = "";
                String tower = "";
                String tower_ar = "";

                if (json.has("subStoreDetails")) {
                    JSONObject subStoreDetails = json.getJSONObject("subStoreDetails");
                    if (subStoreDetails.has("area") && !TextUtils.isEmpty(subStoreDetails.getString("area"))) {
                        area = subStoreDetails.getString("area");
                    }
                    if (subStoreDetails.has("area_ar") && !TextUtils.isEmpty(subStoreDetails.getString("area_ar"))) {
                        area_ar = subStoreDetails.getString("area_ar");
                    }
                    if (subStoreDetails.has("governorate") && !TextUtils.isEmpty(subStoreDetails.getString("governorate"))) {
                        governerate = subStoreDetails.getString("governorate");
                    }
                    if (subStoreDetails.has("governorate_ar") && !TextUtils.isEmpty(subStoreDetails.getString("governorate_ar"))) {
                        governerate_ar = subStoreDetails.getString("governorate_ar");
                    }
                    if (subStoreDetails.has("tower_code") && !TextUtils.isEmpty(subStoreDetails.getString("tower_code"))) {
                        tower_code = subStoreDetails.getString("tower_code");
                    }
                    if (subStoreDetails.has("tower") && !TextUtils.isEmpty(subStoreDetails.getString("tower"))) {
                        tower = subStoreDetails.getString("tower");
                    }
                    if (subStoreDetails.has("tower_ar") && !TextUtils.isEmpty(subStoreDetails.getString("tower_ar"))) {
                        tower_ar = subStoreDetails.getString("tower_ar");
                    }
                }
                if (json.has("store_name") && !TextUtils.isEmpty(json.getString("store_name"))) {
                    store_name = json.getString("store_name");
                }
                session.saveAddressDetails(area, area_ar, governerate, governerate_ar, store_name, tower_code, tower, tower_ar);
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        }
    };

    /**
     * Same status, quantity, badge and quote id handling as cartItemListener. The response carries
     * no position, so it finds the row through selectedPosition. It does not store a substore id
     * or address details.
     */
    private final AddToCartManager.AddToCartListener cartCallback = new AddToCartManager.AddToCartListener() {
        @Override
        public void onError(String message, String productId) {
            ((MainActivity) context).showSnackbar(message);
        }

        @Override
        public void onSuccess(JsonObject body, String productId) {
            Gson gson = new Gson();
            try {
                JSONObject json = new JSONObject(gson.toJson(body));
                String string = json.getString("status");
                boolean isAddToCart = false;
                if (string.equalsIgnoreCase("1")) {
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(200);
                        }
                    }
                    isAddToCart = true;
                } else {
                    ((MainActivity) context).showSnackbar(json.getString("message"));
                }
                String quantity = json.has("itemCount") ? String.valueOf(Integer.parseInt(json.getString("itemCount"))) : "";
                String quoteItemId = json.has("quote_item_id") ? json.getString("quote_item_id") : "";

                if (json.has("product_id")) {
                    if (TextUtils.isEmpty(quantity) || quantity.equalsIgnoreCase("0")) {
                        updateCartState(json.getString("product_id"), isAddToCart, quantity, quoteItemId, selectedPosition);
                    } else {
                        updateCartState(json.getString("product_id"), true, quantity, quoteItemId, selectedPosition);
                    }
                }
                if (json.has("cartCount")) {
                    if (Integer.parseInt(json.getString("cartCount")) > 0) {
                        ((MainActivity) context).updateCartBadge(Integer.parseInt(json.getString("cartCount")));
                    } else {
                        ((MainActivity) context).updateCartBadge(0);
                    }
                }
                if (json.has("quote_id") && !TextUtils.isEmpty(json.getString("quote_id"))) {
                    session.setQuoteId(json.getString("quote_id"));
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        }
    };

    /**
     * Rebinds the first item whose id matches ignoring case. Later duplicates are not refreshed,
     * and an id that matches no item does nothing.
     */
    private void refreshItem(String productId) {
        int i = 0;
        for (MultiWishListDataItem item : this.items) {
            if (item.getId().equalsIgnoreCase(productId)) {
                notifyItemChanged(i);
                return;
            }
            i++;
        }
    }

    /**
     * Example: 10.5 gives currencySymbol followed by " 10.50". Locale.ENGLISH symbols keep a dot
     * separator on any device locale, and "#0.00" keeps a leading zero, so 0.5 gives "0.50".
     */
    private static String formatPrice(double amount) {
        return currencySymbol + " " + new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH)).format(amount);
    }

    /**
     * Percent off the regular price: special 7.5 against regular 10 gives (1 - 0.75) * 100 = 25.
     */
    private double discountPercent(double specialPrice, double regularPrice) {
        return (1.0d - (specialPrice / regularPrice)) * 100.0d;
    }

    /**
     * Parses as a float and truncates toward zero, so "12.7" gives 12 and "-0.5" gives 0. Null or
     * empty input gives 0, and non-numeric input is logged and also gives 0.
     */
    private int parseStock(String stockQuantity) {
        int i = 0;
        try {
            if (!TextUtils.isEmpty(stockQuantity)) {
                i = (int) Float.parseFloat(stockQuantity);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        return i;
    }
}
