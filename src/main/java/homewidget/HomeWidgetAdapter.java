package homewidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;
import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.analytics4.AnalyticsTracker;
import app.cart.network.AddToCartManager;
import app.cart.network.AddToCartManager.AddToCartListener;
import app.cart.network.CartItemCountUpdater;
import app.cart.network.CartItemCountUpdater.CartItemCountCallback;
import app.data.CartRepository;
import app.session.SessionPreferences;
import app.widget.model.WidgetListItem;

import app.concurrent.AsyncRunner;

import app.store.CartItemState;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds frequently bought products for a home page widget. Each row shows either a single add or
 * view button or plus/minus quantity controls, chosen per item type and current cart state. Shared
 * fields such as stockQuantity, selectedItem and selectedPosition are overwritten by whichever row
 * was bound or clicked last.
 */
public class HomeWidgetAdapter extends RecyclerView.Adapter<HomeWidgetAdapter.ProductViewHolder> {

    private SessionPreferences session;
    FontManager fontHelper;

    private List<FrequentlyboughtItem> items;
    private ProductActionListener listener;
    private WidgetListItem locationInfo;
    private static String currencySymbol;
    /**
     * Holds the stock of the item most recently bound or clicked, not of any particular row;
     * setQuantityText reads it right after onBindViewHolder assigns it.
     */
    private int stockQuantity;
    CartItemCountCallback addCallback;
    private AddToCartListener dialogController;
    private FrequentlyboughtItem selectedItem;
    private CartRepository cartRepository;
    private AnalyticsTracker analyticsTracker;
    private Context context;
    private int selectedPosition;

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Everything up to the catch is guarded, so a bad tag colour or an unparsable price stops
        // binding this row partway. The click listeners below are still attached, because they sit
        // outside the try.
        FrequentlyboughtItem item = items.get(position);

        //  ===================== Tags Added ============================ //
        try {

            // Only the first two tags are ever shown; any further tags are ignored.
            holder.firstTagCard.setVisibility(View.GONE);
            holder.secondTagCard.setVisibility(View.GONE);
            if (item.getTags() != null && !item.getTags().isEmpty()) {
                bindFirstTag(item, holder);

                if (item.getTags().size() > 1) {
                    bindSecondTag(item, holder);
                }
            }


            if (item.getIsInWishlist() == 0) {
                holder.wishlistImage.setImageResource(R.drawable.ic_favourite_unselected);
            } else {
                holder.wishlistImage.setImageResource(R.drawable.ic_favourite_selected);
            }


            // The "qcom" session type swaps both the placeholder and the error image for the rush
            // drawable; otherwise the default drawable serves as both.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_mofluid1);

            int rushImage = R.drawable.default_mofluid1;

            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                requestOptions = new RequestOptions().placeholder(R.drawable.rush_placeholder);
                rushImage = R.drawable.rush_placeholder;
            }

            Glide.with(context).load(item.getImageUrl()).apply(requestOptions).error(rushImage).into(holder.itemImage);

            String importedFromURL = item.getImportedFromImage();

            // A row with no import source hides the imported image view. The non-empty branch
            // sets it visible again, so a recycled holder that was hidden here is shown.
            if (!TextUtils.isEmpty(importedFromURL)) {
                holder.importedImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(importedFromURL).apply(requestOptions).error(rushImage).into(holder.importedImage);
            } else {
                holder.importedImage.setVisibility(View.GONE);
            }


            // Must run before setQuantityText, which decides the shown quantity from this field.
            stockQuantity = parseStock(item.getStockQuantity());
            holder.nameText.setText(item.getName());

            // Simple items with options and all configurable items get "View", which later routes
            // clicks to the product page. onViewClick tells the two cases apart by comparing this
            // label text.
            if (item.getHasoptions() == 1 && item.getType().equals("simple")) {
                holder.addToCartButton.setText(context.getResources().getString(R.string.view_));
            } else if (item.getType().equals("configurable")) {
                holder.addToCartButton.setText(context.getResources().getString(R.string.view_));
            } else {
                holder.addToCartButton.setText(context.getResources().getString(R.string.add_to_cart));
            }


            // The string "0.00" counts as no special price. Any other value is parsed as a double,
            // and a non-numeric value throws into the catch below.
            if (item.getSpecialPrice() != null && !TextUtils.isEmpty(item.getSpecialPrice())
                    && !item.getSpecialPrice().equalsIgnoreCase("0.00")) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = context.getTheme();
                theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = typedValue.data;
                holder.specialPriceText.setVisibility(View.VISIBLE);
                holder.specialPriceText.setText(formatPrice(Double.parseDouble(item.getSpecialPrice())));
                holder.specialPriceText.setTextColor(color);
                setStrikePrice(formatPrice(Double.parseDouble(item.getPrice())), holder.priceText);
                // For example, special 80 and price 100 give (1 - 0.8) * 100 = 20, shown as
                // "-20%". At 5% or less the generic offer text is shown instead. A price of 0
                // divides to infinity or NaN without throwing.
                double discount = discountPercent(Double.parseDouble(item.getSpecialPrice()), Double.parseDouble(item.getPrice()));
                if (discount > 5) {
                    holder.offerText.setText(String.format(Locale.US, "-%d%%", Math.round(discount)));
                } else {
                    holder.offerText.setText(R.string.text_offer);
                }
                holder.offerCard.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the layout space so rows line up. Weight and
                // size are set explicitly because a recycled holder may carry the struck-through
                // styling.
                holder.specialPriceText.setVisibility(View.INVISIBLE);
                holder.priceText.setText(formatPrice(Double.parseDouble(item.getPrice())));
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_16));
                fontHelper.setTextViewWeight(holder.priceText, 700);
                holder.offerCard.setVisibility(View.INVISIBLE);
            }

            setQuantityText(holder.stockText, item);

            // Only simple items without options can show quantity controls. The cart lookup is a
            // database read, so it runs on the database executor rather than the UI thread.
            if (item.getType().equalsIgnoreCase("simple") && item.getHasoptions() == 0) {
                DatabaseInstance.databaseExecutor.execute(() ->
                        checkCartItem(item, holder)
                );
            } else {
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.quantityLayout.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        // The bind-time position is captured here, so it goes stale if items move without a
        // rebind.
        holder.plusButton.setOnClickListener(view -> onPlusClick(item, holder, position, view));
        holder.minusButton.setOnClickListener(view -> onMinusClick(item, holder, position, view));
        holder.addToCartButton.setOnClickListener(view -> onViewClick(holder, item, position, view));
        // The whole wishlist row reports the item, passing the quantity text currently shown
        // rather than a position.
        holder.wishlistRow.setOnClickListener(view -> onQuickAdd(item, holder, view));
    }

    private void onQuickAdd(FrequentlyboughtItem item, ProductViewHolder holder, View view) {
        listener.onItemTracked(
                item.getId(),
                item.getName(),
                holder.stockText.getText().toString(),
                item.getSku(),
                item.getPrice()
        );
    }


    /**
     * Color.parseColor throws on a null or malformed colour string, which aborts the rest of
     * onBindViewHolder.
     */
    private void bindFirstTag(FrequentlyboughtItem item, ProductViewHolder holder) {
        Tags tag1 = item.getTags().get(0);
        holder.firstTagCard.setVisibility(View.VISIBLE);
        holder.firstTagCard.setCardBackgroundColor(Color.parseColor(tag1.getBgColor()));
        holder.firstTagText.setTextColor(Color.parseColor(tag1.getTextColor()));
        holder.firstTagText.setText(tag1.getName());
        if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
            Glide.with(context).load(tag1.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .error(R.drawable.rush_placeholder)
                    .into(holder.firstTagIcon);
        } else {
            Glide.with(context).load(tag1.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .error(R.drawable.default_mofluid1)
                    .into(holder.firstTagIcon);
        }

    }

    private void bindSecondTag(FrequentlyboughtItem item, ProductViewHolder holder) {
        Tags tag2 = item.getTags().get(1);
        holder.secondTagCard.setVisibility(View.VISIBLE);
        holder.secondTagCard.setCardBackgroundColor(Color.parseColor(tag2.getBgColor()));
        holder.secondTagText.setTextColor(Color.parseColor(tag2.getTextColor()));
        holder.secondTagText.setText(tag2.getName());
        if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
            Glide.with(context).load(tag2.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .error(R.drawable.rush_placeholder)
                    .into(holder.secondTagIcon);
        } else {
            Glide.with(context).load(tag2.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .error(R.drawable.default_mofluid1)
                    .into(holder.secondTagIcon);
        }

    }


    /**
     * Checks the current cart state for a product and updates the UI accordingly.
     * This is primarily used for Simple Products to show the quantity controls immediately if the item is already in the cart.
     * Executes on a background thread.
     *
     * @param item   The product item to check in the cart.
     * @param holder The ViewHolder whose UI needs to be updated.
     */
    private void checkCartItem(FrequentlyboughtItem item, ProductViewHolder holder) {
        // Runs on the database executor. View updates are handed to AsyncRunner so they happen
        // away from this thread; the holder may have been recycled to another item by then.
        CartItemState cartItem = cartRepository.find(item.getId());
        if (cartItem != null) {
            new AsyncRunner().execute(new AddedToCartRunnable(this, holder, item, cartItem));
        } else {
            new AsyncRunner().execute(new ResetButtonsRunnable(this, holder));
        }
    }


    /**
     * Handles the click event when the user interacts with the plus (+) button.
     * This increments the quantity for an item that is already in the cart.
     *
     * @param item     The product item being modified.
     * @param holder   The ViewHolder associated with the item.
     * @param position The position of the item in the list.
     * @param view     The view that was clicked.
     */
    private void onPlusClick(FrequentlyboughtItem item, ProductViewHolder holder, int position, View view) {
        // stockQuantity and quantity are read here but not used further in this method.
        // Integer.parseInt throws if the quantity text is not an integer.
        stockQuantity = parseStock(item.getStockQuantity());
        int quantity = Integer.parseInt(holder.stockText.getText().toString());
        // Shows the quantity controls and a spinner in place of the count until the cart call
        // answers.
        setControlsState(true, holder.quantityLayout, holder.minusButton,
                holder.stockText, holder.addToCartLayout, holder.buttonLayout);
        selectedItem = item;
        selectedPosition = position;
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.stockText.setVisibility(View.GONE);
        holder.addToCart(item);
    }

    /**
     * Handles the click event when the user interacts with the minus (-) button.
     * This decrements the quantity for an item that is already in the cart.
     *
     * @param item     The product item being modified.
     * @param holder   The ViewHolder associated with the item.
     * @param position The position of the item in the list.
     * @param view     The view that was clicked.
     */
    private void onMinusClick(FrequentlyboughtItem item, ProductViewHolder holder, int position, View view) {
        stockQuantity = parseStock(item.getStockQuantity());
        // Throws NumberFormatException if the quantity text is not an integer, which skips the
        // cart update.
        int quantity = Integer.parseInt(holder.stockText.getText().toString());
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.stockText.setVisibility(View.GONE);
        // Sends qty "1" with an empty quoteItemId. The result is delivered through addCallback,
        // which must be set before the minus button is pressed.
        String jsonString = buildQuoteJson(item.getId());
        new CartItemCountUpdater(context, addCallback)
                .updateItemCount(jsonString, item.getId(), item.getSku(),
                        item.getName(), item.getPrice(), item.getProductMeasurement(), item.getType(),
                        "home widget products", "", "home page",
                        item.getSpecialPrice(), String.valueOf(position), item.getId());
        setControlsState(true, holder.quantityLayout, holder.minusButton,
                holder.stockText, holder.addToCartLayout, holder.buttonLayout);
    }

    /**
     * Handles the click event when the user interacts with the button associated with open pdp if it's configurable product.
     * Or Opens Quantity Layout if it's simple product.
     * This involves opening the Product Detail Page for configurable products or tracking simple product analytics and adding to cart.
     *
     * @param holder   The ViewHolder associated with the item.
     * @param item     The product item being modified.
     * @param position The position of the item in the list.
     * @param view     The view that was clicked.
     * @apiNote This method handles the click event on the 'Add to Cart' or 'View' button.
     */
    private void onViewClick(ProductViewHolder holder, FrequentlyboughtItem item, int position, View view) {

        try {
            // Routing relies on the label set during binding. Renaming either string resource, or
            // making them equal, changes which branch runs.
            if (holder.addToCartButton.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.view_))) {
                trackProductClick(item.getSku(), item.getId(), item.getName(), "");
                listener.openProduct(item, true);
            } else {
                selectedItem = item;
                selectedPosition = position;

                // Analytics failures are logged and swallowed so they never block the add-to-cart
                // below. A null locationInfo also lands here.
                try {
                    analyticsTracker.trackMainWidget(
                            "",
                            String.valueOf(position),
                            "",
                            "",
                            "",
                            "",
                            "Home Page",
                            locationInfo.getWidgetCode(),
                            locationInfo.getVertical(),
                            "",
                            locationInfo.getContentType(),
                            locationInfo.getCategoryId(),
                            "",
                            String.valueOf(items.size()),
                            item.getSku(),
                            String.valueOf(position),
                            item.getName());
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                // Both branches currently do the same thing, so the stock check has no effect.
                if (parseStock(item.getStockQuantity()) > 0 && item.getType().equals("simple")) {
                    setControlsState(true, holder.quantityLayout, holder.minusButton,
                            holder.stockText, holder.addToCartLayout, holder.buttonLayout);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.stockText.setVisibility(View.GONE);
                    holder.addToCart(item);

                } else {
                    setControlsState(true, holder.quantityLayout, holder.minusButton,
                            holder.stockText, holder.addToCartLayout, holder.buttonLayout);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.stockText.setVisibility(View.GONE);
                    holder.addToCart(item);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Creates and returns a new ProductViewHolder when a new item view needs to be created.
     * Called by the RecyclerView when it needs a new view holder to represent an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ProductViewHolder that holds a View of the given view type.
     */
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not parent.getContext(), so the theme comes from
        // that context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.home_widget_product_item, parent, false);
        return new ProductViewHolder(view);
    }


    /**
     * Returns the total count of items in the adapter.
     *
     * @return The number of items in the product list.
     */
    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }


    /**
     * It marks an item as wishlisted and then the UI is updated.
     *
     * @param productId The unique identifier of the product.
     */
    public void markWishlisted(String productId) {
        if (items != null) {
            int index = 0;
            boolean found = false;
            for (FrequentlyboughtItem item : items) {
                // Matching ignores case, and only the first match is updated. Throws if any item
                // id before the match is null.
                if (item.getId().equalsIgnoreCase(productId)) {
                    item.setIsInWishlist(1);
                    found = true;
                    break;
                }
                index++;
            }
            if (found) notifyItemChanged(index);
        }
    }

    /**
     * Updates the visual state of the product item's interaction controls.
     * Switches between the initial 'Buttons' view and the active 'Quantity' view (+/-, input).
     *
     * @param enabled         Whether the controls are enabled or active.
     * @param quantityLayout  Layout containing quantity controls.
     * @param minusButton     Minus button icon.
     * @param stockText       Text view displaying current quantity.
     * @param addToCartLayout Container for the 'Add to Cart' button or quantity selector.
     * @param buttonLayout    The layout containing the add to cart button (visible when not adding).
     */
    final void setControlsState(boolean enabled, LinearLayout quantityLayout,
                                ImageView minusButton, TextView stockText,
                                RelativeLayout addToCartLayout, LinearLayout buttonLayout) {

        // Enabling shows the quantity row and hides the button row. Disabling does the reverse,
        // but the add-to-cart container stays visible in both cases.
        try {
            if (enabled) {
                quantityLayout.setEnabled(true);
                quantityLayout.setVisibility(View.VISIBLE);
                minusButton.setEnabled(true);
                stockText.setEnabled(true);
                addToCartLayout.setEnabled(true);
                addToCartLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
            } else {
                quantityLayout.setEnabled(false);
                minusButton.setEnabled(false);
                stockText.setEnabled(false);
                addToCartLayout.setEnabled(false);
                addToCartLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                quantityLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Determines the quantity to display based on stock availability and product configuration.
     *
     * @param stockText     TextView to update.
     * @param item          Product item data.
     */
    private void setQuantityText(TextView stockText, FrequentlyboughtItem item) {
        // Uses the shared stockQuantity field, so it must be called after that field is set for
        // this item. Out of stock, or a missing qty, shows 1.
        if (stockQuantity > 0) {
            if (item.getQty() != null && !TextUtils.isEmpty(item.getQty())) {
                stockText.setText(item.getQty());
            } else {
                stockText.setText(String.valueOf(1));
            }
        } else {
            stockText.setText(String.valueOf(1));
        }
    }

    /**
     * Applies a strike-through effect to the original price text when a special discounted price is shown.
     *
     * @param text Original price text formatted as currency.
     * @param view TextView to apply the strike-through effect.
     */
    private void setStrikePrice(String text, TextView view) {
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
        view.setText(spanString);
        // This span is built but never attached to any view.
        SpannableString dvsCalls = new SpannableString("dvs calls");
        dvsCalls.setSpan(new StyleSpan(Typeface.BOLD), 0, dvsCalls.length(), 0);
    }


    /**
     * Formats a numeric price value into a currency string with two decimal places.
     *
     * @param price Price as a double.
     * @return Formatted price string.
     */

    private static String formatPrice(double price) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("#0.00", dfs);
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale. For
        // example, 3.5 becomes "<symbol> 3.50". A currencySymbol that was never set prints as
        // "null".
        return currencySymbol + " " + df.format(price);
    }

    /**
     * Calculates the discount percentage between a list (regular) price and a special discount price.
     *
     * @param offerValue    Special price.
     * @param listValue     Regular price.
     * @return Discount percentage without decimal scaling.
     */

    private double discountPercent(double offerValue, double listValue) {
        return ((1 - offerValue / listValue) * 100);
    }

    /**
     * ViewHolder class that holds references to the views for each item in the product grid.
     * Sets up the click listener for the product row.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout rowLayout;
        final TextView nameText;
        final RelativeLayout contentLayout;
        final TextView stockText;
        final TextView priceText;
        final TextView specialPriceText;
        final AppCompatImageView itemImage;
        final AppCompatImageView importedImage;
        final AppCompatImageView wishIcon;
        final TextView offerText;
        final CardView offerCard;
        final ProgressBar progressBar;
        final ImageView minusButton;
        final ImageView plusButton;
        final LinearLayout quantityLayout;
        final LinearLayout wishlistLayout;
        final MaterialButton addToCartButton;
        final ImageView firstTagIcon;
        final TextView firstTagText;
        final CardView firstTagCard;
        final ImageView secondTagIcon;
        final TextView secondTagText;
        final CardView secondTagCard;
        final RelativeLayout addToCartLayout;
        final LinearLayout buttonLayout;
        final ImageView wishlistImage;
        final RelativeLayout wishlistRow;

        /**
         * Constructor for the ProductViewHolder.
         * Initializes the views and sets up interaction listeners.
         *
         * @param view The View for the product item.
         */

        ProductViewHolder(View view) {

            super(view);

            addToCartLayout = view.findViewById(R.id.rlAddToCart);
            addToCartButton = view.findViewById(R.id.btnAddToCart);
            wishlistRow = view.findViewById(R.id.rlwhishlist);
            quantityLayout = view.findViewById(R.id.llQuantity);
            buttonLayout = view.findViewById(R.id.ll_button);
            // Both controls start hidden until binding, or the cart lookup, picks which one to
            // show.
            buttonLayout.setVisibility(View.INVISIBLE);
            quantityLayout.setVisibility(View.GONE);
            wishlistLayout = view.findViewById(R.id.wishlist_layout);
            progressBar = view.findViewById(R.id.progressBar);
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                progressBar.setIndeterminateTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.RushGreen)));
            }

            rowLayout = view.findViewById(R.id.rlRow);
            contentLayout = view.findViewById(R.id.rlProductContent);
            offerCard = view.findViewById(R.id.offerCardView);
            offerText = view.findViewById(R.id.offerTextView);
            itemImage = view.findViewById(R.id.item_image);
            importedImage = view.findViewById(R.id.importedFromImageView);
            minusButton = view.findViewById(R.id.imgMinus);
            plusButton = view.findViewById(R.id.imgPlus);
            wishIcon = view.findViewById(R.id.imgWish);
            nameText = view.findViewById(R.id.txt_product_name);
            priceText = view.findViewById(R.id.txtPrice);
            specialPriceText = view.findViewById(R.id.txt_product_special_price);
            stockText = view.findViewById(R.id.txtvStockQuntity);

            firstTagIcon = view.findViewById(R.id.firstTagImageView);
            firstTagText = view.findViewById(R.id.firstTagTextView);
            firstTagCard = view.findViewById(R.id.firstTagCardView);
            secondTagIcon = view.findViewById(R.id.secondTagImageView);
            secondTagText = view.findViewById(R.id.secondTagTextView);
            secondTagCard = view.findViewById(R.id.secondTagCardView);
            wishlistImage = view.findViewById(R.id.wishListImageView);


            // Reg all theme dependent views that need font styling here
            fontHelper.setTextViewWeight(nameText, 600);
            fontHelper.setTextViewWeight(priceText, 600);
            fontHelper.setTextViewWeight(specialPriceText, 700);
            fontHelper.setTextViewWeight(offerText, 600);
            fontHelper.setButtonWeight(addToCartButton, 600);


            // Reads the position at click time so it stays correct after inserts or removals. A
            // click while the row has no binding position (-1) would throw.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackProductClick(items.get(getBindingAdapterPosition()).getSku(),
                            items.get(getBindingAdapterPosition()).getId(),
                            items.get(getBindingAdapterPosition()).getName(),
                            "");
                    listener.openProduct(items.get(getBindingAdapterPosition()), false);
                }
            });
        }


        /**
         * Only simple items without options are sent to the cart. The outer type check makes the
         * inner one repeat itself. Any other item makes this a no-op, which leaves the spinner
         * showing.
         */
        private void addToCart(FrequentlyboughtItem item) {

            //If product is simple
            if (item.getType().equals("simple")) {
                //If product has no options then add to cart directly
                if (item.getType().equals("simple") && item.getHasoptions() == 0) {
                    // The second argument is already URL-encoded and is passed exactly as is.
                    analyticsTracker.trackSelectItemUnbxd(item.getId(), "https%3A%2F%2Fwww.shop.example", "", "", "", "", "click", String.valueOf(System.currentTimeMillis()), "", false, false);
                    // Always adds a quantity of 1 with no custom options, gift details or note.
                    String jsonString = buildAddCartJson(item.getId(), "1", "0",
                            new JSONArray(), new JSONArray(), "");
                    new AddToCartManager(context, dialogController)
                            .addToCart(jsonString, item.getSku(),
                                    item.getId(), item.getName(), "", item.getPrice(),
                                    item.getProductMeasurement(), "", "home page widget", "",
                                    "homepage", item.getSpecialPrice(), String.valueOf(selectedPosition), item.getId());
                }
            }
        }
    }


    /**
     * Listener interface for handling user interactions.
     */
    public interface ProductActionListener {

        /**
         * Called when a product item in the grid is clicked.
         *
         * @param itemJsonData The clicked product.
         * @param isFlyBuyPDP  True when opened from the 'View' button, false when the row was clicked.
         */

        void openProduct(FrequentlyboughtItem itemJsonData, boolean isFlyBuyPDP);

        /**
         * Called when the wishlist control of a product item is clicked.
         *
         * @param itemID       The ID of the product.
         * @param itemName     The name of the product.
         * @param itemPosition The quantity text currently shown for the product.
         * @param itemSKU      The SKU of the product.
         * @param itemPrice    The price of the product.
         */
        void onItemTracked(String itemID, String itemName, String itemPosition, String itemSKU, String itemPrice);
    }


    /**
     * Parses the stock quantity string into an integer.
     *
     * @param stock Stock quantity string.
     * @return Parsed integer value or 0 if invalid.
     */
    private int parseStock(String stock) {
        int stockQty;
        try {
            // Parsed as a float first so values like "12.0000" work; the fraction is dropped. Null
            // or non-numeric input gives 0.
            stockQty = (int) Float.parseFloat(stock);
        } catch (Exception exc) {
            ErrorReporter.logException(exc);
            stockQty = 0;
        }
        return stockQty;
    }


    /**
     * Constructs JSON payload for adding an item to the cart.
     *
     * @param productID    Product identifier.
     * @param quantity     Quantity to add.
     * @param needsOptions Flag indicating if the product contains options.
     * @param productData  JSON array of selected options.
     * @param engravingData JSON array of engraving details.
     * @param note         Additional notes.
     * @return JSON string payload.
     */

    @SuppressLint("HardwareIds")
    private String buildAddCartJson(String productID, String quantity, String needsOptions,
                                    JSONArray productData, JSONArray engravingData, String note) {
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject jsonRoot = new JSONObject();

            // Falls back to store "1" when the session has no store id.
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                jsonRoot.put("store", session.getStoreId());
            } else {
                jsonRoot.put("store", "1");
            }


            jsonRoot.put("productId", productID);
            jsonRoot.put("service", "addcartitem");
            jsonRoot.put("currency", AppConstants.currency);
            jsonRoot.put("customerId", session.getCustomerId());
            jsonRoot.put("globalQty", quantity);
            jsonRoot.put("note", note);
            jsonRoot.put("hasCustomOption", needsOptions);
            jsonRoot.put("_productDetails", productData);
            jsonRoot.put("_productGiftDetails", engravingData);
            jsonRoot.put("isFromCart", "false");


            // Location and device fields are filled only when no store is selected. Otherwise they
            // are sent as empty strings so the keys are always present.
            if (!session.isStoreSelected()) {
                jsonRoot.put("substoreId", session.getActiveStoreId());
                if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                    jsonRoot.put("quoteId", session.getCurrentUserId());
                } else {
                    jsonRoot.put("quoteId", "");
                }
                // ANDROID_ID identifies the device for the server, which is why the HardwareIds
                // lint is suppressed.
                jsonRoot.put("deviceId", Settings.Secure.getString(Objects.requireNonNull(context).getContentResolver(),
                        Settings.Secure.ANDROID_ID));


                if (session.getActiveDeliveryMode() != null && !TextUtils.isEmpty(session.getActiveDeliveryMode())) {
                    jsonRoot.put("deliveryMethod", session.getActiveDeliveryMode());
                } else {
                    jsonRoot.put("deliveryMethod", "");
                }
                if (session.getGovernorate() != null && !TextUtils.isEmpty(session.getGovernorate())) {
                    jsonRoot.put("homeDeliveryGovernorate", session.getGovernorate());
                } else {
                    jsonRoot.put("homeDeliveryGovernorate", "");
                }

                if (session.getActiveAreaName() != null && !TextUtils.isEmpty(session.getActiveAreaName())) {
                    jsonRoot.put("homeDeliveryArea", session.getActiveAreaName());
                } else {
                    jsonRoot.put("homeDeliveryArea", "");
                }
            } else {
                jsonRoot.put("substoreId", "");
                jsonRoot.put("quoteId", "");
                jsonRoot.put("deviceId", "");
                jsonRoot.put("deliveryMethod", "");
                jsonRoot.put("homeDeliveryGovernorate", "");
                jsonRoot.put("homeDeliveryArea", "");
            }
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                jsonRoot.put("store_type", session.getSessionType());
            } else {
                jsonRoot.put("store_type", "");
            }

            requestJson.put("data", jsonRoot);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }

        // If a put fails, the payload is "{}" or only partly filled, rather than null.
        return requestJson.toString();
    }

    /**
     * Constructs JSON payload for retrieving quote details for a product.
     *
     * @param productId Product identifier.
     * @return JSON string payload.
     */

    private String buildQuoteJson(String productId) {
        JSONObject quoteJson = new JSONObject();
        try {
            JSONObject dataObject = new JSONObject();

            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                dataObject.put("store", session.getStoreId());
            } else {
                dataObject.put("store", "1");
            }


            dataObject.put("productId", productId);
            dataObject.put("customerId", session.getCustomerId());
            dataObject.put("qty", "1");
            dataObject.put("quoteItemId", "");
            dataObject.put("substoreId", session.getActiveStoreId());

            // Unlike the add payload, substoreId and quoteId are sent whatever the store
            // selection.
            if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                dataObject.put("quoteId", session.getCurrentUserId());
            } else {
                dataObject.put("quoteId", "");
            }
            if (!session.isStoreSelected()) {
                dataObject.put("deviceId", Settings.Secure.getString(Objects.requireNonNull(context).getContentResolver(),
                        Settings.Secure.ANDROID_ID));
            } else {
                dataObject.put("deviceId", "");
            }
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                dataObject.put("store_type", session.getSessionType());
            } else {
                dataObject.put("store_type", "");
            }

            quoteJson.put("data", dataObject);

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }

        return quoteJson.toString();
    }


    private void trackProductClick(String sku, String productId, String productName, String widgetCode){
        // Uses the default locale and time zone, so the text varies by device. The bundle built
        // here is never sent anywhere.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy , HH:mm:ss z");
        String currentDateTime = sdf.format(new Date());

        Bundle bundle = new Bundle();
        bundle.putString("sku", sku);
        bundle.putString("productId", productId);
        bundle.putString("productName", productName);
        bundle.putString("widgetCode", widgetCode);
        bundle.putString("currentDateTime", currentDateTime);
        bundle.putString("destination", "PDP");
    }
}
