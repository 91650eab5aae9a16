/*
 * Binds a list of products into RecyclerView rows that show an image, up to two tags, name,
 * measurement, a price with an optional discount and a cart control, and turns taps into cart
 * requests and callbacks to the hosting screen. onBindViewHolder fills each row and, for simple
 * items without options, checks the local cart store on a background executor to choose between
 * the add button and the quantity counter. Add taps reach AddToCartManager through addSimpleToCart
 * and report back to cartListener, while minus taps go through CartItemCountUpdater and report
 * back to cartCallback. Both callbacks rewrite the matching item's quantity via updateCartQty,
 * update the cart badge and session values, and need the context to be MainActivity. The fields
 * stockQty, selectedItem and selectedPosition are shared by all rows and hold whatever the latest
 * bind or tap wrote.
 */
package homewidget;

import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;
import app.data.CartRepository;
import app.store.CartItemState;
import app.analytics4.AnalyticsTracker;
import app.databinding.ItemBinding;
import app.concurrent.AsyncRunner;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.widget.model.WidgetListItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BaseBundle;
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

import androidx.annotation.ColorInt;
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
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;
import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns one list of items that callers fill through replaceItems, and reports taps through the
 * ActionListener given to the constructor.
 */
public class FrequentlyBoughtAdapter extends RecyclerView.Adapter<FrequentlyBoughtAdapter.ItemViewHolder> {
    /**
     * Static, so every instance shares it. Each constructor overwrites it with the current
     * country's currency name, and the static formatPrice reads it, so all adapters show the
     * currency of the one built last.
     */
    private static String currency;
    private final Context context;
    private final FirebaseAnalytics analytics;
    private final LayoutInflater inflater;
    private final FontManager animationHelper;
    private final ActionListener actionListener;
    private final SessionPreferences session;
    private final Date loadTime;
    private final AnalyticsTracker eventTracker;
    /**
     * Widget metadata whose code, vertical, content type and category id are sent with the
     * add-to-cart tracking in onActionClick.
     */
    private final WidgetListItem userProfile;
    /**
     * Local cart store that updateCartStatus queries by product id to tell whether a product is
     * already in the cart.
     */
    private final CartRepository localStore;

    /**
     * The constructor replaces this with an empty ArrayList, and after that the list is only
     * cleared and refilled, so adapter positions index straight into it.
     */
    private List<FrequentlyboughtItem> items = null;


    /**
     * Stock of the item most recently bound or tapped, in whole units. All rows share it, so
     * onBindViewHolder must set it before setQuantityText reads it within the same bind.
     */
    private int stockQty;

    private FrequentlyboughtItem selectedItem;
    /**
     * Adapter position of the last tapped row. addSimpleToCart reports it as the list position, so
     * callers set it before calling that method.
     */
    private int selectedPosition;



    /**
     * Builds the session, store and tracking helpers from the context once. The callbacks later
     * cast this context to MainActivity for badges and snackbars, so it must be that activity.
     */
    public FrequentlyBoughtAdapter(Context context, WidgetListItem userProfile, ActionListener clickListener) {
        this.context = context;
        this.actionListener = clickListener;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.session = new SessionPreferences(context);
        this.analytics = FirebaseAnalytics.getInstance(context);
        this.loadTime = Calendar.getInstance().getTime();
        currency = new CountryConfig(context).getCurrencyName();
        this.localStore = new CartRepository(context);
        this.eventTracker = new AnalyticsTracker(context);
        this.userProfile = userProfile;
        this.animationHelper = FontManager.getInstance();
    }

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list do not
     * show until replaceItems is called again. A null argument throws from addAll after the old
     * rows have already been cleared.
     */
    public void replaceItems(List<FrequentlyboughtItem> newItems) {
        if (items != null) {
            clearItems();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    @NonNull
    public FrequentlyBoughtAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ItemBinding binding = ItemBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);

    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull FrequentlyBoughtAdapter.ItemViewHolder holder, int position) {
        final FrequentlyboughtItem item = items.get(position);
        // Storing the bound item on the holder lets the delayed cart-lookup results in
        // updateCartStatus see that the holder was reused for another item and drop themselves.
        holder.boundItem = item;

        // Any non-zero wishlist flag counts as being in the wishlist. Both branches set an icon so
        // a recycled row never keeps the previous item's state.
        if (item.getIsInWishlist() == 0)
            holder.binding.wishlistIcon.setImageResource(R.drawable.ic_favourite_unselected);
        else
            holder.binding.wishlistIcon.setImageResource(R.drawable.ic_favourite_selected);
        // The code that parses server strings sits in this try. A malformed price or a null type
        // throws, and the rest of the visual binding is skipped and logged, but the click
        // listeners after the catch are still attached.
        try {
            int placeholder = R.drawable.default_mofluid1;
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_mofluid1);
            // Sessions of type qcom, compared ignoring case, use a different image for both
            // loading and error. Any other or missing session type uses the default one.
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                requestOptions = new RequestOptions()
                        .placeholder(R.drawable.rush_placeholder);
                placeholder = R.drawable.rush_placeholder;
            }

            try {
            // Shows the first two tags in list order, and a null or empty list hides both cards.
            // Visibility is set on every path because rows are recycled.
            if (item.getTags() != null) {
                if (!item.getTags().isEmpty()) {
                    Tags firstTag = item.getTags().get(0);
                    holder.binding.firstTagCard.setVisibility(View.VISIBLE);
                    // Color.parseColor throws IllegalArgumentException on a malformed colour
                    // string. The catch below then hides both tag cards and the rest of this bind
                    // (image, name, price, quantity) still runs.
                    holder.binding.firstTagCard.setCardBackgroundColor(Color.parseColor(firstTag.getBgColor()));
                    holder.binding.firstTagName.setTextColor(Color.parseColor(firstTag.getTextColor()));
                    holder.binding.firstTagName.setText(firstTag.getName());
                    Glide.with(this.context).load(firstTag.getIcon())
                            .apply(requestOptions).error(placeholder)
                            .into(holder.binding.firstTagIcon);

                    // With exactly one tag the second card is hidden, and tags after the second
                    // are never shown.
                    if (item.getTags().size() > 1) {
                        Tags secondTag = item.getTags().get(1);
                        holder.binding.secondTagCard.setVisibility(View.VISIBLE);
                        holder.binding.secondTagCard.setCardBackgroundColor(Color.parseColor(secondTag.getBgColor()));
                        holder.binding.secondTagName.setTextColor(Color.parseColor(secondTag.getTextColor()));
                        holder.binding.secondTagName.setText(secondTag.getName());
                        Glide.with(this.context)
                                .load(secondTag.getIcon())
                                .apply(requestOptions).error(placeholder)
                                .into(holder.binding.secondTagIcon);

                    } else {
                        holder.binding.secondTagCard.setVisibility(View.GONE);
                    }
                } else {
                    holder.binding.firstTagCard.setVisibility(View.GONE);
                    holder.binding.secondTagCard.setVisibility(View.GONE);
                }
            } else {
                holder.binding.firstTagCard.setVisibility(View.GONE);
                holder.binding.secondTagCard.setVisibility(View.GONE);
            }
            } catch (Exception e) {
                ErrorReporter.logException(e);
                holder.binding.firstTagCard.setVisibility(View.GONE);
                holder.binding.secondTagCard.setVisibility(View.GONE);
            }
            Glide.with(this.context).load(item.getImageUrl())
                    .apply(requestOptions).error(placeholder).into(holder.binding.productImage);
            String importedFromImage = item.getImportedFromImage();
            // The origin icon shows only when its image URL is non-null and non-empty.
            if (!TextUtils.isEmpty(importedFromImage)) {
                Glide.with(this.context).load(importedFromImage).apply(requestOptions).error(placeholder).into(holder.binding.importedFromIcon);
                holder.binding.importedFromIcon.setVisibility(View.VISIBLE);
            } else {
                holder.binding.importedFromIcon.setVisibility(View.GONE);
            }


            // Must run before setQuantityText below, which reads the shared stockQty field.
            stockQty = parseStockQuantity(item.getStockQuantity());

            // item name
            holder.binding.nameText.setText(item.getName());
            // product measurement
            holder.binding.measurementText.setText(item.getProductMeasurement());
            // button view or add to cart

            if (item.getHasoptions() == 1 && item.getType().equals("simple")) {
                // This label also decides what a tap does: onActionClick compares the button text
                // with the same view_ string. So simple items with options and configurable items
                // open details, and everything else adds to the cart.
                holder.binding.addToCartButton.setText(this.context.getResources().getString(R.string.view_));
            } else if (item.getType().equals("configurable")) {
                holder.binding.addToCartButton.setText(this.context.getResources().getString(R.string.view_));
            } else {
                holder.binding.addToCartButton.setText(this.context.getResources().getString(R.string.add_to_cart));
            }
            // Resolves the theme's colorPrimary to a packed ARGB int for the special price text.
            TypedValue typedValuePrimary = new TypedValue();
            this.context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValuePrimary, true);
            @ColorInt int colorPrimary = typedValuePrimary.data;

            // price
            if (!TextUtils.isEmpty(item.getSpecialPrice()) && Double.parseDouble(item.getSpecialPrice()) > 0) {

                // Reached only when the special price is non-empty and parses above zero, such as
                // "7.5". Both "0" and "" fall to the plain-price branch, and an unparsable special
                // price throws and ends the bind through the outer catch.
                holder.binding.specialPriceText.setVisibility(View.VISIBLE);

                holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.binding.specialPriceText.setText(formatPrice(Double.parseDouble(item.getSpecialPrice())));
                holder.binding.specialPriceText.setTextColor(colorPrimary);
                // The regular price is shown struck through, in smaller grey text, next to the
                // larger special price.
                setStrikethroughPrice(formatPrice(Double.parseDouble(item.getPrice())), holder.binding.priceText);
                holder.binding.priceText.setTextColor(ContextCompat.getColor(this.context, R.color.gray300));
                holder.binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // discount percentage
                double discountPercent = discountPercent(Double.parseDouble(item.getSpecialPrice()), Double.parseDouble(item.getPrice()));
                // Worked example: special 80 against price 100 gives (1 - 0.8) * 100 = 20, shown
                // as -20%. Special 97 gives 3, and any result of 5 or less shows the generic offer
                // text instead of a percentage. Locale.US keeps the digits ASCII.
                if (discountPercent > 5) {
                    holder.binding.discountText.setText(String.format(Locale.US, "-%d%%", Math.round(discountPercent)));
                } else {
                    holder.binding.discountText.setText(this.context.getResources().getString(R.string.text_offer));
                }
                holder.binding.offerLayout.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE rather than GONE keeps the special price's space, so the row keeps its
                // layout with or without a discount. Size, colour and offer visibility are reset
                // because the view may come from a discounted row.
                holder.binding.specialPriceText.setVisibility(View.INVISIBLE);
                holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.binding.priceText.setText(formatPrice(Double.parseDouble(item.getPrice())));
                holder.binding.priceText.setTextColor(ContextCompat.getColor(this.context, R.color.gray700));
                holder.binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.binding.offerLayout.setVisibility(View.GONE);
            }
            setQuantityText(holder.binding.productQuantity.quantityText, item);

            // Only simple items without options are checked against the local cart. The check runs
            // on the database executor because it reads local storage, and its result reaches the
            // views later through updateCartStatus. All other items show the add button straight
            // away.
            if (item.getType().equalsIgnoreCase("simple") && item.getHasoptions() == 0) {
                DatabaseInstance.databaseExecutor.execute(() -> updateCartStatus(item, holder));
            } else {
                holder.binding.addToCartLayout.setVisibility(View.VISIBLE);
                holder.binding.quantityContainer.setVisibility(View.INVISIBLE);
            }


        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        // The plus icon adds one unit through AddToCartManager and cartListener. The minus icon
        // sends a one-unit change through CartItemCountUpdater and cartCallback.
        holder.binding.productQuantity.plusIcon.setOnClickListener(v -> showQuantityControls(item, holder, v));
        holder.binding.productQuantity.minusIcon.setOnClickListener(v -> addItemToCart(item, holder, v));

        // button click
        holder.binding.addToCartButton.setOnClickListener(v -> onActionClick(holder, item, v));

        holder.binding.wishlistIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps act only while the item is not in the wishlist. They pass the id, name, the
                // quantity currently on screen, the sku and the price to onAddToCart. Once
                // markInWishlist sets the flag, further taps do nothing.
                if (item.getIsInWishlist() == 0) {
                    actionListener.onAddToCart(item.getId(), item.getName(), holder.binding.productQuantity.quantityText.getText().toString(), item.getSku(), item.getPrice());
                }
            }
        });

        // Tapping the row itself opens details with isClickForAddToCart false, whereas the view
        // button passes true.
        holder.binding.itemContainer.setOnClickListener(v -> openItemDetails(item, v));
    }

    /**
     * Plus-icon path: switches the row to the counter, replaces the number with a spinner and
     * sends an add of one unit. selectedPosition is written before addSimpleToCart because that
     * method reports it.
     */
    private void showQuantityControls(FrequentlyboughtItem item, ItemViewHolder holder, View view) {
        stockQty = parseStockQuantity(item.getStockQuantity());
        Integer.parseInt(holder.binding.productQuantity.quantityText.getText().toString());
        setItemViewState(true, holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText, holder.binding.counterContainer, holder.binding.addToCartLayout);
        selectedItem = item;
        selectedPosition = holder.getBindingAdapterPosition();
        holder.binding.productQuantity.progressBar.setVisibility(View.VISIBLE);
        holder.binding.productQuantity.quantityText.setVisibility(View.GONE);
        holder.addSimpleToCart(item);
    }

    /**
     * Minus-icon path: hides the number behind the spinner and sends a one-unit quantity change
     * through CartItemCountUpdater. The answer arrives in cartCallback, which sets the returned
     * quantity and tracks a removal of one unit. The position sent is read from the holder at the
     * moment of the tap.
     */
    private void addItemToCart(FrequentlyboughtItem item, ItemViewHolder holder, View view) {
        stockQty = parseStockQuantity(item.getStockQuantity());
        holder.binding.productQuantity.quantityText.getText().toString();

        holder.binding.productQuantity.progressBar.setVisibility(View.VISIBLE);
        holder.binding.productQuantity.quantityText.setVisibility(View.GONE);

        new CartItemCountUpdater(this.context, cartCallback).updateItemCount(buildSimpleAddJson(item.getId()), item.getId(), item.getSku(),
                item.getName(), item.getPrice(), item.getProductMeasurement(), item.getType(), "home widget products", "", "home page",
                item.getSpecialPrice(), String.valueOf(holder.getBindingAdapterPosition()), item.getId());

        setItemViewState(true, holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText, holder.binding.counterContainer, holder.binding.addToCartLayout);
    }

    /**
     * Percentage by which currentPrice is below workPrice, with the float literal widened to
     * double. For example, 45 against 60 gives 25, and a price above workPrice gives a negative
     * result.
     */
    private double discountPercent(double currentPrice, double workPrice) {
        return (1.0f - currentPrice / workPrice) * 100;
    }

    private void openItemDetails(FrequentlyboughtItem item, View v) {
        trackItemClick(item.getSku(), item.getId(), item.getName(), "");

        actionListener.onItemSelected(item, false);
    }

    /**
     * Decides by the button's text rather than by the item: the view_ label set during bind means
     * open details, and any other label means add to cart. Tracking failures are caught on their
     * own so they do not stop the add.
     */
    private void onActionClick(ItemViewHolder holder, FrequentlyboughtItem item, View v) {
        try {
            if (holder.binding.addToCartButton.getText().toString().equalsIgnoreCase(this.context.getResources().getString(R.string.view_))) {
                trackItemClick(item.getSku(), item.getId(), item.getName(), "");
                actionListener.onItemSelected(item, true);
            } else {
                this.selectedItem = item;
                this.selectedPosition = holder.getBindingAdapterPosition();

                try {
                    // Sends the userProfile metadata, the tapped position, the list size, the sku
                    // and the name. Slots the widget does not fill are passed as empty strings.
                    eventTracker.trackMainWidget("",
                            String.valueOf(holder.getBindingAdapterPosition()),
                            "",
                            "",
                            "",
                            "",
                            "Home Page",
                            userProfile.getWidgetCode(),
                            userProfile.getVertical(),
                            "",
                            userProfile.getContentType(),
                            userProfile.getCategoryId(),
                            "",
                            String.valueOf(items.size()),
                            item.getSku(),
                            String.valueOf(holder.getBindingAdapterPosition()),
                            item.getName());
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }

                // Both branches switch the row to the counter with a spinner and call
                // addSimpleToCart. That method sends a request only for simple items without
                // options.
                if (parseStockQuantity(item.getStockQuantity()) > 0 && item.getType().equals("simple")) {
                    setItemViewState(true, holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText, holder.binding.counterContainer, holder.binding.addToCartLayout);

                    holder.binding.productQuantity.progressBar.setVisibility(View.VISIBLE);
                    holder.binding.productQuantity.quantityText.setVisibility(View.GONE);

                    holder.addSimpleToCart(item);
                } else {
                    setItemViewState(true, holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText, holder.binding.counterContainer, holder.binding.addToCartLayout);
                    holder.binding.productQuantity.progressBar.setVisibility(View.VISIBLE);
                    holder.binding.productQuantity.quantityText.setVisibility(View.GONE);

                    holder.addSimpleToCart(item);
                }
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

    }

    /**
     * The span runs from 0 to the string's length, so both the currency name and the amount are
     * struck through.
     */
    private void setStrikethroughPrice(String formatPrice, TextView textView) {
        SpannableString spannableString = new SpannableString(formatPrice);
        spannableString.setSpan(new StrikethroughSpan(), 0, formatPrice.length(), 0);
        textView.setText(spannableString);
        SpannableString ss1 = new SpannableString("dvs calls");
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), 0);
    }

    /**
     * Out-of-stock items always show 1. In-stock items show the stored quantity, or 1 when it is
     * null or empty. For example, stockQty 4 with qty "2" shows 2, while stockQty 0 with qty "2"
     * shows 1.
     */
    private void setQuantityText(TextView textView, FrequentlyboughtItem item) {
        if (stockQty > 0) {
            if (item.getQty() != null && !TextUtils.isEmpty(item.getQty())) {
                textView.setText(item.getQty());
            } else {
                textView.setText(String.valueOf(1));
            }
        } else {
            textView.setText(String.valueOf(1));
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Flags the first item whose id matches, ignoring case, and rebinds only that row so its
     * wishlist icon turns selected. An unknown id changes nothing. The index is counted by hand
     * because the for-each loop gives none.
     */
    public void markInWishlist(String id) {
        if (items != null) {
            boolean isFound = false;
            int i = 0;

            for (FrequentlyboughtItem item : items) {
                if (item.getId().equalsIgnoreCase(id)) {
                    isFound = true;
                    item.setIsInWishlist(1);
                    break;
                }
                i += 1;
            }
            if (isFound) {
                notifyItemChanged(i);
            }
        }
    }

    // ** VIEW HOLDER ** //
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row views from the generated binding, fixed for the holder's lifetime.
         */
        final ItemBinding binding;
        /**
         * Item last bound into this holder. updateCartStatus compares it by reference to drop
         * results that arrive after the row was reused.
         */
        FrequentlyboughtItem boundItem;

        /**
         * Starts with both the add button and the counter hidden until binding or the cart lookup
         * decides which one to show. Font weights are set once per holder rather than on every
         * bind.
         */
        ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.addToCartLayout.setVisibility(View.INVISIBLE);
            binding.quantityContainer.setVisibility(View.GONE);

            animationHelper.setTextViewWeight(binding.firstTagName, 600);
            animationHelper.setTextViewWeight(binding.secondTagName, 600);
            animationHelper.setTextViewWeight(binding.discountText, 600);
            animationHelper.setTextViewWeight(binding.nameText, 600);
            animationHelper.setTextViewWeight(binding.detailText, 400);
            animationHelper.setTextViewWeight(binding.measurementText, 400);
            animationHelper.setTextViewWeight(binding.addToCartButton, 600);
            animationHelper.setTextViewWeight(binding.priceText, 700);
            animationHelper.setTextViewWeight(binding.specialPriceText, 700);
            animationHelper.setTextViewWeight(binding.productQuantity.quantityText, 700);
            animationHelper.setTextViewWeight(binding.productQuantity.quantityLabel, 600);
            animationHelper.setTextViewWeight(binding.captionText, 600);
        }

        /**
         * Adds one unit of a simple item without options and reports selectedPosition, so callers
         * set that field first. Any other item sends nothing. The server's answer comes back
         * through cartListener.
         */
        private void addSimpleToCart(FrequentlyboughtItem item) {

            if (item.getType().equals("simple")) {

                if (item.getType().equals("simple") && item.getHasoptions() == 0) {
                    eventTracker.trackSelectItemUnbxd(item.getId(), "https%3A%2F%2Fwww.store.example", "", "", "",
                            "", "click", String.valueOf(System.currentTimeMillis()),
                            "", false, false);
                    // A globalQty of "1" and a hasCustomOption of "0", with empty detail arrays
                    // and an empty note, describe a plain one-unit add.
                    new AddToCartManager(context, cartListener).addToCart(buildAddCartJson(item.getId(), "1", "0",
                            new JSONArray(), new JSONArray(),
                            ""), item.getSku(), item.getId(), item.getName(), "", item.getPrice(), item.getProductMeasurement(),
                            "", "home page widget", "",
                            "homepage", item.getSpecialPrice(), String.valueOf(selectedPosition),
                            item.getId());
                }
            }

        }
    }

    /**
     * Handles add-to-cart answers. The Gson tree is turned back into text and reparsed with
     * org.json so keys can be read with has and getString. Reading a missing key with getString
     * throws JSONException, which the outer catch logs, and the rest of the update is abandoned.
     */
    private final AddToCartManager.AddToCartListener cartListener = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String productId) {
            Gson gson = new Gson();
            try {
                String jsonStr = gson.toJson(response);
                JSONObject jObj = new JSONObject(jsonStr);

                String status = jObj.getString("status");

                // Status "1" means the add succeeded. Any other value is treated as a refusal, and
                // the server's message is shown.
                if (status.equalsIgnoreCase("1")) {
                    // Vibrates for 200 ms only when the saved haptics preference is "yes". API 26
                    // and later need a VibrationEffect, and older versions take the duration
                    // directly.
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        else
                            v.vibrate(200);
                    }


                    String qty = "";
                    // itemCount is passed through Integer.parseInt to normalise it, so "03"
                    // becomes "3". A non-numeric value throws and skips every remaining step.
                    if (jObj.has("itemCount"))
                        qty = String.valueOf(Integer.parseInt(jObj.getString("itemCount")));

                    if (jObj.has("product_id")) {
                        if (!TextUtils.isEmpty(qty) && !qty.equalsIgnoreCase("0")) {
                            // updateCartQty marks the item as not in the cart whenever the
                            // quantity is empty or "0", so the same call works for both cases.
                            updateCartQty(jObj.getString("product_id"), true, qty);
                        } else {
                            updateCartQty(jObj.getString("product_id"), true, qty);
                        }
                    }


                    // Counts below 1 show as 0 on the badge. For example, "5" shows 5 and "-1"
                    // shows 0.
                    if (jObj.has("cartCount")) {
                        if (Integer.parseInt(jObj.getString("cartCount")) > 0) {
                            ((MainActivity) context).updateCartBadge(Integer.parseInt(jObj.getString("cartCount")));
                        } else {
                            ((MainActivity) context).updateCartBadge(0);
                        }
                    }

                    // Empty quote and substore ids are ignored, so they never clear the values
                    // already saved in the session.
                    if (jObj.has("quote_id")) {
                        if (!TextUtils.isEmpty(jObj.getString("quote_id"))) {
                            session.setQuoteId(jObj.getString("quote_id"));
                        }
                    }
                    if (jObj.has("substoreId")) {
                        if (!TextUtils.isEmpty(jObj.getString("substoreId"))) {
                            session.setSubstoreId(jObj.getString("substoreId"));
                        }
                    }

                    // Each address part defaults to empty and is filled only from a non-empty
                    // subStoreDetails field. The store name is read from the top level of the
                    // response.
                    String area = "";
                    String areaArabic = "";
                    String city = "";
                    String cityArabic = "";
                    String zone = "";
                    String blockCode = "";
                    String block = "";
                    String blockArabic = "";

                    if (jObj.has("subStoreDetails")) {
                        JSONObject storeInfo = jObj.getJSONObject("subStoreDetails");
                        if (storeInfo.has("area") && !TextUtils.isEmpty(storeInfo.getString("area"))) {
                            area = storeInfo.getString("area");
                        }
                        if (storeInfo.has("area_ar") && !TextUtils.isEmpty(storeInfo.getString("area_ar"))) {
                            areaArabic = storeInfo.getString("area_ar");
                        }
                        if (storeInfo.has("governorate") && !TextUtils.isEmpty(storeInfo.getString("governorate"))) {
                            city = storeInfo.getString("governorate");
                        }
                        if (storeInfo.has("governorate_ar") && !TextUtils.isEmpty(storeInfo.getString("governorate_ar"))) {
                            cityArabic = storeInfo.getString("governorate_ar");
                        }
                        if (storeInfo.has("tower_code") && !TextUtils.isEmpty(storeInfo.getString("tower_code"))) {
                            blockCode = storeInfo.getString("tower_code");
                        }
                        if (storeInfo.has("tower") && !TextUtils.isEmpty(storeInfo.getString("tower"))) {
                            block = storeInfo.getString("tower");
                        }
                        if (storeInfo.has("tower_ar") && !TextUtils.isEmpty(storeInfo.getString("tower_ar"))) {
                            blockArabic = storeInfo.getString("tower_ar");
                        }
                    }
                    if (jObj.has("store_name") && !TextUtils.isEmpty(jObj.getString("store_name"))) {
                        zone = jObj.getString("store_name");
                    }

                    // Runs on every successful add, so parts missing from the response are saved
                    // as empty strings.
                    session.saveAddressDetails(area, areaArabic, city, cityArabic, zone, blockCode, block, blockArabic);


                } else {
                    // On refusal the row is refreshed. When product_id is present the item's
                    // quantity is rewritten; otherwise the row for the requested id is just
                    // rebound. A missing message makes getString throw, so no snackbar appears in
                    // that case.
                    String qty = "";
                    if (jObj.has("itemCount"))
                        qty = String.valueOf(Integer.parseInt(jObj.getString("itemCount")));

                    if (jObj.has("product_id")) {
                        updateCartQty(jObj.getString("product_id"), true, qty);
                    } else {
                        refreshItem(productId);
                    }
                    ((MainActivity) context).showSnackbar(jObj.getString("message"));
                }


            } catch (Exception ex) {
                ErrorReporter.logException(ex);

            }
        }

        @Override
        public void onError(String error, String productId) {
            // Rebinds the requested row so it is redrawn from the item's data. The snackbar
            // appears only for a non-empty error.
            refreshItem(productId);
            if (!TextUtils.isEmpty(error))
                ((MainActivity) context).showSnackbar(error);
        }
    };


    /**
     * Updates the first item whose id matches, ignoring case, and rebinds that row; if nothing
     * matches, the list is untouched. An empty or "0" quantity always clears the in-cart flag,
     * whatever cartStatus says. For example, ("12", true, "0") leaves item 12 out of the cart with
     * qty "0", while "2" marks it in the cart with qty "2".
     */
    private void updateCartQty(String product_id, boolean cartStatus, String cartqty) {
        boolean addedToCart = cartStatus;
        int pos = 0;
        for (FrequentlyboughtItem item : items) {
            if (item.getId().equalsIgnoreCase(product_id)) {
                items.get(pos).setItemAddedCart(addedToCart);
                items.get(pos).setQty(cartqty);
                if (cartqty.equalsIgnoreCase("") || cartqty.equalsIgnoreCase("0")) {
                    items.get(pos).setItemAddedCart(false);
                }
                items.set(pos, items.get(pos));
                notifyItemChanged(pos);
                break;
            } else {
                pos++;
            }
        }
    }

    /**
     * Rebinds the first row whose id matches, ignoring case, without changing any data.
     */
    private void refreshItem(String id) {
        int i = 0;

        for (FrequentlyboughtItem item : items) {
            if (item.getId().equalsIgnoreCase(id)) {
                notifyItemChanged(i);
                break;
            }

            i += 1;
        }
    }

    /**
     * Two decimals, no grouping and English symbols, so the separator is always a dot. For
     * example, 1234.5 becomes "1234.50" and 0.456 becomes "0.46", each prefixed with the shared
     * currency name and a space.
     */
    private static String formatPrice(double value) {
        DecimalFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        return currency + " " + formatter.format(value);
    }

    private void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Parses stock as a float and truncates toward zero, so "3.9" gives 3 and "-0.5" gives 0.
     * Null, empty or non-numeric input is logged and treated as 0, which the callers read as out
     * of stock.
     */
    private int parseStockQuantity(String stockItemQty) {
        int qty;
        try {
            qty = (int) Float.parseFloat(stockItemQty);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            qty = 0;
        }
        return qty;
    }

    /**
     * Builds the add-cart request as {"data": {...}}, with "1" used when no store id is saved.
     * When no store is selected, the payload carries the active substore, a quote id read from
     * getCurrentUserId, the device's ANDROID_ID and the delivery fields; otherwise those keys are
     * sent empty. A JSONException is logged and whatever was built is returned, which is "{}" at
     * worst.
     */
    @SuppressLint("HardwareIds")
    private String buildAddCartJson(String product_id, String globalQty, String hasCustomOption,
                                    JSONArray _productDetails, JSONArray _productGiftDetails, String note) {
        JSONObject jSendObj = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                data.put("store", session.getStoreId());
            } else {
                data.put("store", "1");
            }
            data.put("productId", product_id);
            data.put("service", "addcartitem");
            data.put("currency", AppConstants.currency);
            // Android's org.json drops a key whose value is null, so a null customer id leaves
            // customerId out of the request.
            data.put("customerId", session.getCustomerId());
            data.put("globalQty", globalQty);
            data.put("note", note);
            data.put("hasCustomOption", hasCustomOption);
            data.put("_productDetails", _productDetails);
            data.put("_productGiftDetails", _productGiftDetails);
            data.put("isFromCart", "false");
            if (!session.isStoreSelected()) {
                data.put("substoreId", session.getActiveStoreId());
                if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                    data.put("quoteId", session.getCurrentUserId());
                } else {
                    data.put("quoteId", "");
                }
                Objects.requireNonNull(context);
                data.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

                if (session.getActiveDeliveryMode() != null && !TextUtils.isEmpty(session.getActiveDeliveryMode())) {
                    data.put("deliveryMethod", session.getActiveDeliveryMode());
                } else {
                    data.put("deliveryMethod", "");
                }
                if (session.getGovernorate() != null && !TextUtils.isEmpty(session.getGovernorate())) {
                    data.put("homeDeliveryGovernorate", session.getGovernorate());
                } else {
                    data.put("homeDeliveryGovernorate", "");
                }
                if (session.getActiveAreaName() != null && !TextUtils.isEmpty(session.getActiveAreaName())) {
                    data.put("homeDeliveryArea", session.getActiveAreaName());
                } else {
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
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                data.put("store_type", session.getSessionType());
            } else {
                data.put("store_type", "");
            }

            jSendObj.put("data", data);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }

        return jSendObj.toString();
    }

    /**
     * Builds the quantity-change request sent by addItemToCart: always one unit, an empty
     * quoteItemId and the active substore, plus the quote id from getCurrentUserId or an empty
     * one. The device id is included only when no store is selected. As in buildAddCartJson, a
     * JSONException is logged and the partly built object is returned.
     */
    private String buildSimpleAddJson(String product_id) {
        JSONObject jSendObj = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                data.put("store", session.getStoreId());
            } else {
                data.put("store", "1");
            }
            data.put("productId", product_id);
            data.put("customerId", session.getCustomerId());
            data.put("qty", "1");
            data.put("quoteItemId", "");
            data.put("substoreId", session.getActiveStoreId());
            if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                data.put("quoteId", session.getCurrentUserId());
            } else {
                data.put("quoteId", "");
            }
            if (!session.isStoreSelected()) {
                Objects.requireNonNull(context);
                data.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                data.put("deviceId", "");
            }
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                data.put("store_type", session.getSessionType());
            } else {
                data.put("store_type", "");
            }
            jSendObj.put("data", data);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return jSendObj.toString();
    }

    /**
     * Callbacks to the hosting screen. onItemSelected receives true from the view button and false
     * from a tap on the row. The wishlist icon calls onAddToCart, passing the quantity currently
     * shown.
     */
    public interface ActionListener {

        void onItemSelected(FrequentlyboughtItem item, boolean isClickForAddToCart);

        void onAddToCart(String id, String title, String quantity, String sku, String price);
    }

    /**
     * With enabled true, it shows and enables the counter and hides the add-to-cart area. With
     * false, it disables the controls, shows the add-to-cart area and hides the quantity
     * container, but leaves the counter background visible. Every caller in this adapter passes
     * true. Exceptions are logged so a view error does not abort the calling tap handler.
     */
    final void setItemViewState(final boolean enabled, LinearLayout quantityContainer,
                                ImageView buttonAdd, TextView quantityText,
                                RelativeLayout quantityBackgroundView, LinearLayout addToCartContainer) {
        try {
            if (enabled) {
                quantityContainer.setEnabled(true);
                quantityContainer.setVisibility(View.VISIBLE);

                buttonAdd.setEnabled(true);

                quantityText.setEnabled(true);
                quantityBackgroundView.setEnabled(true);
                quantityBackgroundView.setVisibility(View.VISIBLE);
                addToCartContainer.setVisibility(View.GONE);
            } else {
                quantityContainer.setEnabled(false);

                buttonAdd.setEnabled(false);


                quantityText.setEnabled(false);

                quantityBackgroundView.setEnabled(false);
                quantityBackgroundView.setVisibility(View.VISIBLE);
                addToCartContainer.setVisibility(View.VISIBLE);
                quantityContainer.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ErrorReporter.logException(ex);

        }
    }

    private void trackItemClick(String sku, String id, String title, String category) {
        String currentDateTime = new SimpleDateFormat("dd-MM-yyyy , HH:mm:ss z").format(new Date());
        BaseBundle bundle = new Bundle();
        bundle.putString("sku", sku);
        bundle.putString("productId", id);
        bundle.putString("productName", title);
        bundle.putString("widgetCode", category);
        bundle.putString("currentDateTime", currentDateTime);
        bundle.putString("destination", "PDP");
    }


    /**
     * Runs on the database executor: it looks the product up in the local cart, then hands the
     * view changes to AsyncRunner. Each runnable first checks that the holder still shows the same
     * item, so a lookup that finishes after the row was reused for another product leaves that row
     * alone.
     */
    private void updateCartStatus(FrequentlyboughtItem item, ItemViewHolder holder) {
        CartItemState product = localStore.find(item.getId());

        if (product != null) {
            AsyncRunner asyncRunner = new AsyncRunner();

            Runnable fetchInBackground = new Runnable() {
                @Override
                public void run() {
                    if (holder.boundItem != item) return;
                    holder.binding.productQuantity.progressBar.setVisibility(View.GONE);
                    item.setItemAddedCart(true);
                    holder.binding.productQuantity.quantityText.setVisibility(View.VISIBLE);
                    setItemViewState(true, holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText,
                            holder.binding.counterContainer, holder.binding.addToCartLayout);
                    holder.binding.addToCartLayout.setVisibility(View.GONE);
                    holder.binding.quantityContainer.setVisibility(View.VISIBLE);
                    // The stored cart quantity is copied onto the item, so later binds show it
                    // through setQuantityText.
                    item.setQty(product.getCartQuantity());

                    if (item.getQty() != null && !TextUtils.isEmpty(item.getQty())) {
                        try {
                            // A quantity of "3" shows the remove icon, while "1" or less shows the
                            // delete icon. A non-numeric quantity is logged, leaves the icon
                            // unchanged and still sets the text.
                            if (Integer.parseInt(item.getQty()) > 1) {
                                holder.binding.productQuantity.minusIcon.setImageResource(R.drawable.ic_remove);
                            } else {
                                holder.binding.productQuantity.minusIcon.setImageResource(R.drawable.ic_delete_filled);
                            }
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);

                        }
                        holder.binding.productQuantity.quantityText.setText(item.getQty());
                    }
                }
            };

            asyncRunner.execute(fetchInBackground);

        } else {
            AsyncRunner asyncRunner = new AsyncRunner();
            Runnable fetchInBackground = new Runnable() {
                @Override
                public void run() {
                    // Not in the local cart: shows the add button, and INVISIBLE keeps the
                    // counter's space.
                    if (holder.boundItem != item) return;
                    holder.binding.addToCartLayout.setVisibility(View.VISIBLE);
                    holder.binding.quantityContainer.setVisibility(View.INVISIBLE);
                }
            };

            asyncRunner.execute(fetchInBackground);

        }
    }

    /**
     * Handles answers to quantity changes sent from the minus icon. Status "1" sets the returned
     * pdp_qty when present. Status "2" sets pdp_qty, or "0", which marks the item as not in the
     * cart. Both statuses vibrate when enabled and track a removal of one unit, and any other
     * status shows the server message.
     */
    CartItemCountUpdater.CartItemCountCallback cartCallback = new CartItemCountUpdater.CartItemCountCallback() {
        @Override
        public void onSuccess(JsonObject response) {
            Gson gson = new Gson();
            try {
                String jsonStr = gson.toJson(response);
                JSONObject jObj = new JSONObject(jsonStr);

                String status = jObj.getString("status");


                if (status.equalsIgnoreCase("1")) {
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        else
                            v.vibrate(200);
                    }
                    if (jObj.has("productId")) {

                        if (jObj.has("pdp_qty")) {
                            updateCartQty(jObj.getString("productId"), true, jObj.getString("pdp_qty"));
                        }
                        // The removal is tracked whenever productId is present, even without
                        // pdp_qty.
                        eventTracker.removeFromCartByCount(jObj.getString("productId"), 1);
                    }
                } else if (status.equalsIgnoreCase("2")) {
                    if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        else
                            v.vibrate(200);
                    }
                    if (jObj.has("pdp_qty")) {
                        updateCartQty(jObj.getString("productId"), true, jObj.getString("pdp_qty"));
                    } else {
                        updateCartQty(jObj.getString("productId"), true, "0");
                    }
                    eventTracker.removeFromCartByCount(jObj.getString("productId"), 1);
                } else {
                    ((MainActivity) context).showSnackbar(jObj.getString("message"));
                }
                // Read after every status. A missing cart_count throws JSONException, which is
                // logged, and the badge and quote id are then left unchanged. Both "" and "0" show
                // 0, while "4" shows 4.
                if (jObj.getString("cart_count") != null && !jObj.getString("cart_count").equals("") && !jObj.getString("cart_count").equals("0")) {
                    ((MainActivity) context).updateCartBadge(Integer.parseInt(jObj.getString("cart_count")));
                } else {
                    ((MainActivity) context).updateCartBadge(0);
                }
                // An empty quote id never overwrites the saved one.
                if (jObj.has("quote_id") && jObj.getString("quote_id") != null && !TextUtils.isEmpty(jObj.getString("quote_id"))) {
                    session.setQuoteId(jObj.getString("quote_id"));
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);

            }
        }

        @Override
        public void onError(String message) {
            // onError receives no product id, so every row is rebound instead of one. It then
            // shows the message, or a generic retry text when the message is empty.
            notifyDataSetChanged();
            ((MainActivity) context).showSnackbar(!TextUtils.isEmpty(message) ? message
                    : context.getResources().getString(R.string.something_went_wrong_please_try_again));
        }
    };

}
