/*
 * Drives a RecyclerView of cart lines with an optional promo row after the last item, and hosts
 * two dialogs opened from those rows: a remove or save-for-later confirmation and a bottom sheet
 * for choosing a substitute product. Plus and minus taps change the shown quantity in the row and
 * pass the new value to CartListener, which does the server work; updateQuantity then writes the
 * result back into the list. The substitution sheet keeps its views and choices in adapter fields
 * (selectedItem, position, substitutions, noSubstitution and the radio buttons), so one sheet is
 * handled at a time and showSubstitutionPopup must fill those fields before fetchSubstitutions or
 * submitSubstitution run. Swipe-open state is tracked per product id by SwipeRevealManager and by
 * openPosition, so opening one row's options closes the row opened before it.
 */
package app.cart2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.DataItem;
import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.substitution_model.ProductSubstitutionsItem;
import com.dornerel.jo.data_model.substitution_model.SubstitutionResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.SwipeRevealLayout;
import com.dornerel.jo.utilities.SwipeRevealManager;

import app.databinding.CartItemBaseBinding;
import app.databinding.IconRowBinding;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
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
import retrofit2.Response;

import substitution.ui.SubstitutionAdapter;

import app.analytics4.AnalyticsTracker;

import app.network.ApiClients;
import app.network.ApiService;

/**
 * Serves two row kinds, cart items and one trailing promo row, from a single list of DataItem; the
 * promo row has no entry in that list and is added only through the item count and view type.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final CartListener cartListener;
    private final LayoutInflater inflater;
    private final SessionPreferences sessionManager;
    private final FontManager fontScaler;

    private final AnalyticsTracker analytics;
    private final SwipeRevealManager viewStateTracker;
    /**
     * Shared by every row holder and overwritten on each bind and each plus or minus tap, so it
     * holds the stock parsed for whichever row touched it last, not a per-row value.
     */
    private int stockQuantity;
    private final List<DataItem> items;
    /**
     * Adapter position of the row whose swipe options were opened last, or -1 when none;
     * removeItem resets it when that exact row is removed, and clearPreviousOption uses it to
     * close that row.
     */
    private int openPosition = -1;

    /**
     * The two view-type values are final fields with constant initialisers, which makes them
     * constant expressions, and that is what lets onBindViewHolder and onCreateViewHolder use them
     * as switch case labels.
     */
    private final int viewTypeItem = 0;
    private final int viewTypePromo = 1;

    /**
     * When true, getItemCount reports one extra position after the items; setShowPromo does not
     * notify the RecyclerView, so the caller must trigger a refresh for the change to show.
     */
    private boolean showPromo = false;




    /**
     * The item list is created here and never replaced, so every mutator below works on the same
     * instance and getItems hands that instance out directly; callers that modify it bypass the
     * adapter's change notifications.
     */
    public CartAdapter(Context context, CartListener cartListener) {
        this.context = context;
        this.cartListener = cartListener;
        this.inflater = LayoutInflater.from(context);
        this.sessionManager = new SessionPreferences(context);
        this.fontScaler = FontManager.getInstance();
        this.items = new ArrayList<>();
        this.analytics = new AnalyticsTracker(context);
        this.viewStateTracker = new SwipeRevealManager();

    }

    /**
     * Inserting at index 0 shifts every existing row down by one; notifyItemInserted(0) lets the
     * RecyclerView animate that shift instead of rebinding the whole list.
     */
    public void addItemAtTop(DataItem item) {
        if (items != null) {
            items.add(0, item);
            notifyItemInserted(0);
        }
    }

    /**
     * The start index is read before addAll so the range notification covers exactly the new
     * positions; for example, with 3 items and 2 appended it reports positions 3 and 4.
     */
    public void appendItems(List<DataItem> moreItems) {
        if (items != null) {
            int start = items.size();
            items.addAll(moreItems);
            notifyItemRangeInserted(start, moreItems.size());
        }
    }

    /**
     * clearItems already posts a full refresh, and the list is refreshed again after the new items
     * are added, so observers see an empty list briefly before the new contents.
     */
    public void setItems(List<DataItem> list) {
        if (items != null) {
            clearItems();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Any update clears a pending quantity error and its message first, so a row that showed the
     * out-of-stock warning returns to its normal layout on the next bind. An empty quantity string
     * keeps the old quantity but still clears the error and refreshes the row; a non-numeric
     * string is logged and likewise keeps the old quantity. An out-of-range position is caught by
     * the outer handler and only logged.
     */
    public void updateQuantity(int position, String quantity) {
        try {
            if (items != null) {
                DataItem dataItem = items.get(position);
                if (dataItem.isErrorInQuantity()) {
                    dataItem.setError("");
                    dataItem.setErrorInQuantity(false);
                }

                try {
                    if (!TextUtils.isEmpty(quantity))
                        dataItem.setQuantity(Integer.parseInt(quantity));
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // The DataItem is passed as a payload, but only the two-argument onBindViewHolder
                // is overridden, so the RecyclerView's default routing sends this through a full
                // bind of the row.
                notifyItemChanged(position, dataItem);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public List<DataItem> getItems() {
        return items;
    }




    /**
     * Removing shifts every later row up; the range change from the removed position onward
     * rebinds those rows so their contents match their new positions, and openPosition is reset
     * only when it pointed at the removed row itself.
     */
    public void removeItem(int position) {
        if (items != null) {
            if (openPosition == position)
                openPosition = -1;
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    public void setShowPromo(boolean show) {
        showPromo = show;
    }


    /**
     * The host implements these callbacks; the adapter never calls the cart service for quantity
     * changes or removals itself, it only reports what the user asked for.
     */
    public interface CartListener {
        /**
         * selectedProductId is the child id for configurable products and the product's own id
         * otherwise; isIncrease is true from the plus control and false from the minus control.
         */
        void onQuantityChanged(
                String productId, int newQuantity, int quoteItemId,
                int position, boolean isIncrease, boolean quantityError,
                String selectedProductId, DataItem dataItem
        );
        /**
         * Both buttons of the remove dialog end here with the same fields; movedToSaveForLater is
         * false for the confirm button and true for the other button, and hasError is true when
         * the item carries a non-empty error message.
         */
        void onRemoveOrMove(
                String productId, String productAttributeId, String selectedValue, String childId,
                String quoteItemId, int position, String productName, String price, String sku,
                int quantity, String measurement, boolean hasError, DataItem dataItem,
                boolean movedToSaveForLater
        );
        /**
         * Called from the row's error action button, not from the product image; taps on the image
         * and on the name go to onItemClick instead.
         */
        void onImageClick(DataItem item);
        void onItemClick(View v, int position);
        void onOptionClick(DataItem item, int position);
        void onPromoClick();
    }
    /**
     * Inner class, so it reads the adapter's sessionManager and cartListener directly when
     * binding.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {
        private final IconRowBinding binding;

        public PromoViewHolder(IconRowBinding promoRowBinding, FontManager fontManager) {
            super(promoRowBinding.getRoot());
            this.binding = promoRowBinding;
            fontManager.setTextViewWeight(promoRowBinding.label, 500);

        }

        /**
         * The arrow is rotated 180 degrees for any language other than "en"; with a null language
         * neither branch runs, so a recycled holder keeps the rotation it had before.
         */
        public void bindPromo() {
            // Flip the arrow for languages other than English

            if (sessionManager.getLanguage() != null) {
                if (sessionManager.getLanguage().equalsIgnoreCase("en")) {
                    binding.icon.setRotation(0f);
                } else {
                    binding.icon.setRotation(180f);
                }
            }

            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cartListener.onPromoClick();
                }

            });
        }
    }


    /**
     * Inner class that reads and writes adapter state (stockQuantity, openPosition, popupShowing)
     * and calls the adapter's dialogs and notify methods from its click handlers.
     */
    public class CartItemViewHolder extends RecyclerView.ViewHolder {
        private  final CartItemBaseBinding binding;

        /**
         * Font weights are applied once when the holder is created, not on every bind, because
         * they do not depend on the item being shown.
         */
        public CartItemViewHolder(@NonNull CartItemBaseBinding binding, FontManager fontScaler) {
            super(binding.getRoot());
            this.binding = binding;

            // Apply font weights to TextViews
            fontScaler.setTextViewWeight(binding.deleteTextView, 500);
            fontScaler.setTextViewWeight(binding.addToWishlistTextView, 600);
            fontScaler.setTextViewWeight(binding.productNameText, 400);
            fontScaler.setTextViewWeight(binding.cartQtyBinding.titleTextView, 700);
            fontScaler.setTextViewWeight(binding.measurementText, 400);
            fontScaler.setTextViewWeight(binding.substitutionLabelText, 400);
            fontScaler.setTextViewWeight(binding.errorMessageText, 400);
            fontScaler.setTextViewWeight(binding.discountText, 600);

            fontScaler.setTextViewWeight(binding.attributesText, 400);
            fontScaler.setTextViewWeight(binding.totalPriceText, 600);
            fontScaler.setTextViewWeight(binding.priceText, 600);
            fontScaler.setTextViewWeight(binding.originalPriceText, 600);
            fontScaler.setTextViewWeight(binding.substitutionNameText, 600);

            fontScaler.setTextViewWeight(binding.qtyErrorTextView, 600);
            fontScaler.setTextViewWeight(binding.removeButton, 600);
            fontScaler.setTextViewWeight(binding.similarProductTextView, 600);
            fontScaler.setTextViewWeight(binding.errorActionButton, 600);
        }

        /**
         * Parses through float and truncates toward zero, so "12.0" gives 12 and "7.9" gives 7; a
         * null or non-numeric value is logged and yields 0.
         */
        private int parseQuantityField(String value) {
            int result;
            try {
                result = (int) Float.parseFloat(value);
            } catch (Exception e) {
                ErrorReporter.logException(e);
                result = 0;
            }
            return result;
        }

        /**
         * Writes current plus one into the quantity view and always returns true, so the caller
         * always goes on to report an increase; for example a shown 3 becomes 4.
         */
        private boolean incrementQuantity(int maxQuantity, int currentQuantity, TextView textView) {
            int calculatedQuantity = currentQuantity + 1;
            textView.setText(String.valueOf(calculatedQuantity));
            return true;
        }

        /**
         * Only a result above zero is written back; for example a shown 2 becomes 1 and returns
         * true, while a shown 1 opens the removal dialog for this position and returns false so no
         * quantity change is reported.
         */
        private boolean decrementQuantity(int maxQuantity, int newQuantity, TextView textView, int position) {
            int calculatedQuantity = newQuantity - 1;

            if (calculatedQuantity > 0) {
                textView.setText(String.valueOf(calculatedQuantity));
                return true;
            } else {
                showRemoveDialog(context, context.getResources().getString(R.string.are_you_sure_want_to_delet), position);
                return false;
            }
        }


        /**
         * The whole tap is ignored while the item has a quantity error, so an out-of-stock line
         * cannot be raised. The quantity is read from the view, which bind fills with the item's
         * integer quantity, and is read again after incrementQuantity so the listener receives the
         * new value.
         */
        private void onPlusClicked(DataItem dataItem, View view) {
            if (!dataItem.isErrorInQuantity()) {
                stockQuantity = parseQuantityField(dataItem.getStockQuantity());
                int quantity = Integer.parseInt(binding.cartQtyBinding.titleTextView.getText().toString());
                boolean inc = incrementQuantity(stockQuantity, quantity, binding.cartQtyBinding.titleTextView);
                if (inc) {

                    // Configurable products report their child id as the selected product; all
                    // other types report their own id in that slot.
                    if (!TextUtils.isEmpty(dataItem.getType()) && TextUtils.equals(dataItem.getType(), "configurable")) {
                        cartListener.onQuantityChanged(dataItem.getId(),
                                Integer.parseInt(binding.cartQtyBinding.titleTextView.getText().toString()),
                                dataItem.getQuoteItemId(), getBindingAdapterPosition(), true,
                                dataItem.isErrorInQuantity(), dataItem.getChildId(), dataItem
                        );
                    } else {

                        cartListener.onQuantityChanged(dataItem.getId(),
                                Integer.parseInt(binding.cartQtyBinding.titleTextView.getText().toString()),
                                dataItem.getQuoteItemId(), getBindingAdapterPosition(), true,
                                dataItem.isErrorInQuantity(), dataItem.getId(), dataItem
                        );
                    }
                }
            }
        }

        /**
         * Unlike the plus tap, this runs even when the item has a quantity error, which is how the
         * user follows the out-of-stock message asking them to reduce the quantity.
         */
        private void onMinusClicked(DataItem dataItem, View view) {
            stockQuantity = parseQuantityField(dataItem.getStockQuantity());
            int quantity = Integer.parseInt(binding.cartQtyBinding.titleTextView.getText().toString());
            boolean dec = decrementQuantity(stockQuantity, quantity, binding.cartQtyBinding.titleTextView, getBindingAdapterPosition());
            if (dec) {
                if (!TextUtils.isEmpty(dataItem.getType()) && TextUtils.equals(dataItem.getType(), "configurable")) {
                    cartListener.onQuantityChanged(dataItem.getId(),
                            Integer.parseInt(binding.cartQtyBinding.titleTextView.getText().toString()),
                            dataItem.getQuoteItemId(), getBindingAdapterPosition(), false,
                            dataItem.isErrorInQuantity(), dataItem.getChildId(),
                            dataItem);
                } else {
                    cartListener.onQuantityChanged(dataItem.getId(),
                            Integer.parseInt(binding.cartQtyBinding.titleTextView.getText().toString()),
                            dataItem.getQuoteItemId(), getBindingAdapterPosition(), false,
                            dataItem.isErrorInQuantity(), dataItem.getId(),
                            dataItem);
                }
            }
        }


        /**
         * Used by the row's down-arrow image; it opens the same confirmation dialog as the delete
         * and remove buttons, for the holder's current position.
         */
        private void onDeleteClicked(Context finalContext, View view) {
            showRemoveDialog(finalContext, finalContext.getResources().getString(R.string.are_you_sure_want_to_delet), getBindingAdapterPosition());
        }


        /**
         * Holders are recycled, so each bind sets the state of every view it touches; listeners
         * are attached again on each bind so they capture this call's dataItem, while positions
         * are read at tap time through getBindingAdapterPosition so they stay right after inserts
         * or removals.
         */
        public void bind(DataItem dataItem, Context context, SwipeRevealManager viewStateTracker) {

            // Set minus/delete icon first
            if (dataItem.getQuantity() > 1) {
                binding.cartQtyBinding.leftIcon.setImageResource(R.drawable.ic_remove);
            } else {
                binding.cartQtyBinding.leftIcon.setImageResource(R.drawable.ic_delete_filled);
            }

            binding.cartQtyBinding.titleTextView.setText(String.valueOf(dataItem.getQuantity()));

            // Ties the swipe layout to the product id, so the open or closed state follows the
            // item rather than the recycled view.
            viewStateTracker.bind(binding.swipeRevealLayout, dataItem.getId());

            // Both branches set the same label; only the non-selected branch blanks the name when
            // it is null or empty, while the selected branch writes the name only when it is
            // non-null.
            if (dataItem.getIsSubstitutionSelected().equalsIgnoreCase("1")) {
                binding.substitutionLabelText.setText(R.string.specify_the_substitute);
                if (dataItem.getSubtiution_name() != null) {
                    binding.substitutionNameText.setText(dataItem.getSubtiution_name());

                }
            } else {
                binding.substitutionLabelText.setText(R.string.specify_the_substitute);
                if (dataItem.getSubtiution_name() != null && !TextUtils.isEmpty(dataItem.getSubtiution_name())) {
                    binding.substitutionNameText.setText(dataItem.getSubtiution_name());

                } else {
                    binding.substitutionNameText.setText("");

                }

            }

            // Builds text such as "Size: L, Color: Red" from the selected attributes for
            // configurable products and for simple products flagged with custom options; a null
            // type throws here and is caught and logged.
            try {
                if (dataItem.getType().equalsIgnoreCase("configurable")) {
                    if (dataItem.getSelectedAttributesModelList() != null) {

                        if (dataItem.getSelectedAttributesModelList().size() > 0) {
                            StringBuilder result = new StringBuilder();
                            for (SelectedAttributesModel model : dataItem.getSelectedAttributesModelList()) {
                                // An empty builder means this is the first pair, so it gets no
                                // leading comma and separator.
                                if (TextUtils.isEmpty(result)) {
                                    result.append(model.getAttribute_label()).append(": ").append(model.getAttribute_value());
                                } else {
                                    result.append(", ").append(model.getAttribute_label()).append(": ").append(model.getAttribute_value());
                                }
                            }
                            binding.attributesText.setText(result.toString());
                            binding.attributesText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // This is for custom option products
                else if (dataItem.getType().equalsIgnoreCase("simple") && dataItem.getHasCustomOption() == 1) {
                    if (dataItem.getSelectedAttributesModelList() != null) {
                        if (dataItem.getSelectedAttributesModelList().size() > 0) {
                            StringBuilder result = new StringBuilder();
                            for (SelectedAttributesModel model : dataItem.getSelectedAttributesModelList()) {
                                if (TextUtils.isEmpty(result)) {
                                    result.append(model.getAttribute_label()).append(": ").append(model.getAttribute_value());
                                } else {
                                    result.append(", ").append(model.getAttribute_label()).append(": ").append(model.getAttribute_value());
                                }
                            }
                            binding.attributesText.setText(result.toString());
                            binding.attributesText.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    binding.attributesText.setText("");
                    binding.attributesText.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            // Load image using Glide
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.default_mofluid1);
            // The placeholder and error image both depend on the session type; a "qcom" session
            // swaps both to the other drawable.
            int erroImage = R.drawable.default_mofluid1;
            if (sessionManager.getSessionType() != null && sessionManager.getSessionType().equalsIgnoreCase("qcom")) {
                erroImage = R.drawable.rush_placeholder;
                requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.rush_placeholder);
            }

            Glide.with(context)
                    .load(dataItem.getImageurl())
                    .apply(requestOptions)
                    .error(erroImage)
                    .into(binding.productImage);

            // Display measurement if not empty
            if (dataItem.getNew_product_measurement() != null && !TextUtils.isEmpty(dataItem.getNew_product_measurement())) {
                binding.measurementText.setText(dataItem.getNew_product_measurement());
                binding.measurementText.setVisibility(View.VISIBLE);
            } else {
                binding.measurementText.setVisibility(View.GONE);
            }

            // Set product name
            binding.productNameText.setText(dataItem.getName());

            // Error handling and stock info
            if (!TextUtils.isEmpty(dataItem.getError())) {
                if (dataItem.isErrorInQuantity()) {
                    binding.errorActionButton.setVisibility(View.GONE);
                    binding.extraActionView.setVisibility(View.GONE);
                    binding.removeButton.setVisibility(View.GONE);
                    binding.deleteButton.setVisibility(View.GONE);

                    binding.cartQtyBinding.getRoot().setVisibility(View.VISIBLE);
                    binding.totalPriceText.setVisibility(View.VISIBLE);
                    binding.errorLayout.setVisibility(View.VISIBLE);
                    binding.quantityRelativeLayout.setVisibility(View.VISIBLE);

                    binding.errorMessageText.setText(context.getResources().getString(R.string.some_quantities_are_out_of_stock_please_reduce));
                } else {
                    binding.cartQtyBinding.getRoot().setVisibility(View.GONE);
                    binding.errorLayout.setVisibility(View.GONE);
                    binding.quantityRelativeLayout.setVisibility(View.GONE);

                    binding.errorActionButton.setVisibility(View.VISIBLE);
                    binding.extraActionView.setVisibility(View.GONE);
                    binding.removeButton.setVisibility(View.GONE);
                    binding.deleteButton.setVisibility(View.VISIBLE);
                }
            } else {
                binding.errorActionButton.setVisibility(View.GONE);
                binding.extraActionView.setVisibility(View.GONE);
                binding.removeButton.setVisibility(View.GONE);
                binding.deleteButton.setVisibility(View.GONE);

                binding.cartQtyBinding.getRoot().setVisibility(View.VISIBLE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.totalPriceText.setVisibility(View.VISIBLE);
                binding.quantityRelativeLayout.setVisibility(View.VISIBLE);
            }

            // Price calculations and formatting
            try {
                // The total is quantity times effectivePrice; for example quantity 3, price
                // "10.00" and special "8.00" shows 24.00 with the currency prefix.
                double subTotal = lineTotal(dataItem);
                binding.totalPriceText.setText(formatPrice(subTotal));

                // The special price is parsed without stripping commas, unlike the regular price,
                // which goes through parsePriceValue.
                double specialPrice = Double.parseDouble(dataItem.getSpclprice());
                binding.priceText.setVisibility(View.VISIBLE);

                // A positive special price shows the special price as the main price, the original
                // price struck through with a currency prefix, and a discount badge; zero or less
                // shows only the regular price and hides the original price and badge.
                if (specialPrice > 0) {
                    binding.priceText.setText(formatPriceText(specialPrice));

                    CountryConfig countryConfig = new CountryConfig(context);
                    String currency = countryConfig.getCurrencyName();
                    String originalPrice = dataItem.getPrice();

                    // Both span sizes come from the same dimension resource, so currency and
                    // original price render at the same absolute size.
                    int originalSize = context.getResources().getDimensionPixelSize(R.dimen.text_12);
                    int currencySize = context.getResources().getDimensionPixelSize(R.dimen.text_12);

                    SpannableString spanCurrency = new SpannableString(currency);
                    spanCurrency.setSpan(new AbsoluteSizeSpan(originalSize), 0, currency.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    SpannableString spanOriginalPrice = new SpannableString(originalPrice);
                    spanOriginalPrice.setSpan(new AbsoluteSizeSpan(currencySize), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // The original price is shown as its raw string, not reformatted, joined as
                    // currency, space, price and a trailing space.
                    CharSequence finalPrice = TextUtils.concat(spanCurrency, " ", spanOriginalPrice, " ");

                    // OR-ing keeps the view's other paint flags; the other branch hides this view
                    // instead of clearing the strike-through flag.
                    binding.originalPriceText.setPaintFlags(binding.originalPriceText.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.originalPriceText.setText(finalPrice);

                    // For example special 7.5 against price "10.000" gives 25, shown as "-25%";
                    // special 9.7 against 10 gives 3, which is not above 5, so the generic offer
                    // text is shown.
                    double discountPercentage = discountPercent(specialPrice, parsePriceValue(dataItem.getPrice()));

                    if (discountPercentage > 5) {
                        // Locale.US keeps the digits in ASCII whatever the device locale is, and
                        // %% produces a literal percent sign after the rounded value.
                        binding.discountText.setText(String.format(Locale.US, "-%d%%", Math.round(discountPercentage)));
                    } else {
                        binding.discountText.setText(R.string.text_offer);
                    }

                    binding.originalPriceText.setVisibility(View.VISIBLE);
                    binding.discountBadge.setVisibility(View.VISIBLE);

                } else {
                    binding.priceText.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                    binding.priceText.setText(formatPriceText(parsePriceValue(dataItem.getPrice())));
                    binding.originalPriceText.setVisibility(View.GONE);
                    binding.discountText.setText("");
                    binding.discountBadge.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            // Stock quantity parsing
            stockQuantity = parseQuantityField(dataItem.getStockQuantity());

            // Listeners
            binding.errorActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cartListener.onImageClick(dataItem);
                }

            });

            binding.cartQtyBinding.rightContainer.setOnClickListener(view -> onPlusClicked(dataItem, view));

            binding.cartQtyBinding.leftContainer.setOnClickListener(view -> onMinusClicked(dataItem, view));
            binding.substitutionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // popupShowing blocks a second substitution sheet while one is already open,
                    // since all sheets share the adapter's fields.
                    if (!popupShowing)
                        showSubstitutionPopup(dataItem, getBindingAdapterPosition());
                }

            });
            binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRemoveDialog(context, context.getResources().getString(R.string.are_you_sure_want_to_delet), getBindingAdapterPosition());
                }

            });

            binding.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRemoveDialog(context, context.getResources().getString(R.string.are_you_sure_want_to_delet), getBindingAdapterPosition());
                }

            });
            binding.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cartListener.onItemClick(view, getBindingAdapterPosition());
                }

            });

            binding.productNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cartListener.onItemClick(view, getBindingAdapterPosition());
                }

            });
            binding.imgDown.setOnClickListener(view -> onDeleteClicked(context, view));
            // Applies the item's stored option state to the swipe tracker after the layout is
            // bound, so a recycled row opens or closes to match its data.
            if (!dataItem.isOptionShown()) {
                viewStateTracker.close(dataItem.getId());
            } else {
                viewStateTracker.open(dataItem.getId());
            }


            // The host is told first, then the previously opened row is closed and refreshed.
            binding.optionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cartListener.onOptionClick(dataItem, getBindingAdapterPosition());
                    clearPreviousOption();
                }

            });

            // Opening a row closes the row opened before it, records this row in openPosition,
            // marks the item and rebinds it; closing only clears the item's flag without a
            // refresh.
            binding.swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onSlide(SwipeRevealLayout layout, float offset) {
                }

                @Override
                public void onOpened(SwipeRevealLayout layout) {
                    clearPreviousOption();
                    openPosition = getBindingAdapterPosition();
                    dataItem.setOptionShown(true);
                    notifyItemChanged(openPosition);
                }

                @Override
                public void onClosed(SwipeRevealLayout layout) {
                    dataItem.setOptionShown(false);

                }
            });

        }
    }

    /**
     * "#0.00" with English symbols always gives two decimals, a dot separator and no grouping, so
     * 1234.5 becomes "1234.50" after the currency name and a space; CountryConfig is created on
     * every call.
     */
    private String formatPrice(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        String currencyeName = new CountryConfig(context).getCurrencyName();
        return currencyeName + " " + decimalFormat.format(price);
    }

    /**
     * Produces the same string as formatPrice for the same input.
     */
    private String formatPriceText(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        String currencyeName = new CountryConfig(context).getCurrencyName();

        return currencyeName + " " + decimalFormat.format(price);
    }

    /**
     * Returns the percentage saved; a price of 0 with a positive special price gives negative
     * infinity, which is not above 5, so bind shows the offer text for it.
     */
    private double discountPercent(double specialPrice, double price) {
        return (1d - specialPrice / price) * 100;
    }

    /**
     * Commas are removed as thousands separators before parsing, so "1,250.50" gives 1250.5; a
     * null price throws.
     */
    private double parsePriceValue(String price) {
        return Double.parseDouble(price.replace(",", ""));
    }

    /**
     * No separators are removed, so a value such as "1,250.50" throws NumberFormatException.
     */
    private double parseAmount(String price) {
        return Double.parseDouble(price);
    }

    /**
     * The special price wins only when it is positive and strictly below the regular price; for
     * example price 10 with special 8 gives 8, with special 12 gives 10, and with special 0 gives
     * 10.
     */
    private double effectivePrice(String priceStr, String specialPriceStr) {
        double price = parsePriceValue(priceStr);
        double specialPrice = parseAmount(specialPriceStr);

        return (specialPrice > 0.0 && price > specialPrice) ? specialPrice : price;
    }

    private double lineTotal(DataItem dataItem) {
        return dataItem.getQuantity() * effectivePrice(dataItem.getPrice(), dataItem.getSpclprice());
    }


    @Override
    public int getItemCount() {
        // With the promo row on, the count is the item count plus one, so an empty cart with the
        // promo row enabled still shows one row.
        return showPromo ? (items != null ? items.size() + 1 : 0) : (items != null ? items.size() : 0);

    }

    @Override
    public int getItemViewType(int position) {
        // The promo row sits at the index just after the last item, which is index 0 when the cart
        // is empty.
        if (showPromo && position == itemCountWithoutPromo()) {
            return viewTypePromo;
        } else {
            return viewTypeItem;
        }
    }

    private int itemCountWithoutPromo() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Item positions index the list directly, which is valid because the promo row is always
        // after every item.
        switch (holder.getItemViewType()) {
            case viewTypeItem:
                DataItem item = items.get(position);
                CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) holder;
                cartItemViewHolder.bind(item, context, viewStateTracker);
                break;

            case viewTypePromo:
                PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                promoViewHolder.bindPromo();
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the promo type produces a cart item holder.
        switch (viewType) {
            case viewTypePromo:
                IconRowBinding promoBoBinding = DataBindingUtil.inflate(inflater, R.layout.row_promo_code_cart, parent, false);
                return new PromoViewHolder(promoBoBinding, fontScaler);
            default:
                CartItemBaseBinding baseBinding = DataBindingUtil.inflate(inflater, R.layout.row_new_cart, parent, false);
                return new CartItemViewHolder(baseBinding, fontScaler);
        }
    }

    /**
     * The bounds check skips a stale openPosition left beyond the end after removals; openPosition
     * itself is not reset here, and any exception is logged.
     */
    private void clearPreviousOption() {
        try {
            if (openPosition > -1 && items.size() > 0 && openPosition <= items.size() - 1) {
                DataItem previousItem = items.get(openPosition);
                previousItem.setOptionShown(false);
                notifyItemChanged(openPosition);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Builds the request body for loading substitutes. Empty store ids fall back to "1", an empty
     * current user id sends an empty quote_id, substore_id falls back to empty, and a
     * JSONException is logged with the partly filled object still returned.
     */
    private String buildSubstitutionRequestJson(DataItem dataItem) {
        JSONObject obj = new JSONObject();

        try {
            if (sessionManager.getStoreId() != null && !TextUtils.isEmpty(sessionManager.getStoreId())) {
                obj.put("store_id", sessionManager.getStoreId());
            } else {
                obj.put("store_id", "1");
            }
            obj.put("product_id", dataItem.getId());
            obj.put("customer_id", sessionManager.getCustomerId());
            if (sessionManager.getCurrentUserId() != null
                    && !TextUtils.isEmpty(sessionManager.getCurrentUserId())) {
                obj.put("quote_id", sessionManager.getCurrentUserId());
            } else {
                obj.put("quote_id", "");

            }

            if (!sessionManager.isStoreSelected()) {  // the device id is sent when no store is selected

                // The ANDROID_ID from Settings.Secure is read through the context's content
                // resolver at the moment the request is built.
                obj.put("device_id",
                    android.provider.Settings.Secure.getString(
                            Objects.requireNonNull(context).getContentResolver(),
                            android.provider.Settings.Secure.ANDROID_ID));
            }

            if(sessionManager.getActiveStoreId() !=null && !TextUtils.isEmpty(sessionManager.getActiveStoreId())){
                obj.put("substore_id",sessionManager.getActiveStoreId());
            }
            else{
                obj.put("substore_id","");
            }

            // Only this request carries the cart-origin flag; the save request built below does
            // not.
            obj.put("isFromCart","1");
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return obj.toString();
    }

    /**
     * Reads the sheet's live state (substitutions, noSubstitution and bestChoiceRadio), so it is
     * only meaningful while a sheet built by showSubstitutionPopup exists. Each substitute is sent
     * as its SKU with "1" or "0" from its own flag, or "2" for every entry when no substitution
     * was chosen; a fixed best-choice entry is appended last. For example two substitutes with the
     * second chosen and best choice unchecked give "0", "1", then "0" for the best-choice entry,
     * with no_substitution "0".
     */
    private String buildSubstitutionSaveJson(DataItem dataItem) {


        JSONObject obj = new JSONObject();

        try {
            if (sessionManager.getStoreId() != null && !TextUtils.isEmpty(sessionManager.getStoreId()))
                obj.put("store_id", sessionManager.getStoreId());
            else
                obj.put("store_id", "1");

            obj.put("product_id", dataItem.getId());
            obj.put("customer_id", sessionManager.getCustomerId());
            if (sessionManager.getCurrentUserId() != null
                    && !TextUtils.isEmpty(sessionManager.getCurrentUserId())) {
                obj.put("quote_id", sessionManager.getCurrentUserId());
            } else {
                obj.put("quote_id", "");

            }

            if (!sessionManager.isStoreSelected()) {  // the device id is sent when no store is selected
                obj.put("device_id",
                        android.provider.Settings.Secure.getString(
                                Objects.requireNonNull(context).getContentResolver(),
                                android.provider.Settings.Secure.ANDROID_ID));
            }


            JSONArray substituionArray = new JSONArray();
            if (substitutions.size() > 0) {
                for (ProductSubstitutionsItem item : substitutions) {
                    JSONObject substituationJson = new JSONObject();
                    substituationJson.put("productSku", item.getSku());
                    if (!noSubstitution) {
                        if (item.getIsSelectedAsSubstitute().equalsIgnoreCase("1"))
                            substituationJson.put("isSelected", "1");
                        else
                            substituationJson.put("isSelected", "0");
                    } else {
                        substituationJson.put("isSelected", "2");
                    }

                    substituionArray.put(substituationJson);
                }
            }


            // The best-choice entry follows the same codes: "1" when its radio is checked, "0"
            // when not, and "2" when no substitution was chosen.
            JSONObject bestChoiceObj = new JSONObject();

            if (!noSubstitution) {
                if (bestChoiceRadio.isChecked()) {
                    bestChoiceObj.put("isSelected", "1");
                } else {
                    bestChoiceObj.put("isSelected", "0");
                }
            } else {
                bestChoiceObj.put("isSelected", "2");
            }

            bestChoiceObj.put("productSku", "sultan_picker_best_choice");
            substituionArray.put(bestChoiceObj);
            obj.put("substitutionOptions", substituionArray);
            if (noSubstitution)
                obj.put("no_substitution", "2");
            else
                obj.put("no_substitution", "0");

            obj.put("quote_item_id", dataItem.getQuoteItemId());
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return obj.toString();

    }

    /**
     * Holds the list from the last fetch and is reset to an empty list each time a sheet opens;
     * btnApprove and buildSubstitutionSaveJson read the selection flags from it.
     */
    ArrayList<ProductSubstitutionsItem> substitutions = new ArrayList<>();

    /**
     * The cart item the sheet was opened for; showSubstitutionPopup assigns the row's own DataItem
     * object, and successful saves write it back into items at position.
     */
    DataItem selectedItem = new DataItem();
    /**
     * Adapter position of that cart item at the moment the sheet was opened.
     */
    int position;
    TextView productNameView, measurementView, priceView, kwdView;
    public LinearLayout mainLayout, contentLayout;
    RecyclerView substitutionList;
    CheckBox bestChoiceCheckBox;
    RadioButton bestChoiceRadio, dontReplaceRadio;
    LinearLayout buttonsLayout, doneLayout, bestLayout, dontLayout;
    TextView titleText, replaceText, bestText, dontText;

    /**
     * noSubstitution marks a "don't replace" choice; substitutionSelected and bestChoiceSelected
     * record what the fetch response already had selected. All three are reset before each fetch.
     */
    boolean noSubstitution = false, substitutionSelected = false, bestChoiceSelected = false;


    SubstitutionAdapter substitutionAdapter;

    /**
     * Sends the JSON as a single "reqData" parameter. A network failure only hides the shimmer. A
     * successful HTTP response reveals the sheet, installs the substitute list and sets the radios
     * from the server's saved choice; a non-success status inside the body shows the server
     * message instead.
     */
    private void fetchSubstitutions(String substitutionJson, ShimmerFrameLayout shimmer) {

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

        paramsMap.clear();
        paramsMap.put("reqData", substitutionJson);
        ApiClients.getMobileClient().create(ApiService.class).getSubstitutions(paramsMap).enqueue(new Callback<SubstitutionResponse>() {
            @Override
            public void onFailure(@NonNull Call<SubstitutionResponse> call, @NonNull Throwable t) {
                shimmer.stopShimmerAnimation();
                shimmer.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(@NonNull Call<SubstitutionResponse> call, @NonNull Response<SubstitutionResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        mainLayout.setVisibility(View.VISIBLE);
                        shimmer.stopShimmerAnimation();
                        shimmer.setVisibility(View.GONE);
                        buttonsLayout.setVisibility(View.VISIBLE);
                        SubstitutionResponse substitutionResponse = response.body();
                        if (substitutionResponse != null && substitutionResponse.getStatus().equalsIgnoreCase("1")) {
                            mainLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            buttonsLayout.setVisibility(View.VISIBLE);
                            // The first substitute already marked "1" flags the cart row as having
                            // a substitution and refreshes it; later ones are not checked.
                            if (substitutionResponse.getProductSubstitutions().size() > 0) {
                                substitutionAdapter = new SubstitutionAdapter(substitutionResponse.getProductSubstitutions(), context, substitutionListener);
                                substitutionList.setAdapter(substitutionAdapter);
                                substitutions = substitutionResponse.getProductSubstitutions();
                                for (ProductSubstitutionsItem item : substitutionResponse.getProductSubstitutions()) {
                                    if (item.getIsSelectedAsSubstitute().equalsIgnoreCase("1")) {
                                        selectedItem.setIsSubstitutionSelected("1");
                                        items.set(position, selectedItem);
                                        notifyItemChanged(position);
                                        substitutionSelected = true;
                                        break;
                                    }
                                }
                            }
                            // A saved best choice of "1" checks that radio and records it so the
                            // reset below is skipped.
                            if (substitutionResponse.getSultanBestChoice().equalsIgnoreCase("1")) {
                                bestChoiceRadio.setChecked(true);
                                bestChoiceSelected = true;
                            } else {
                                bestChoiceRadio.setChecked(false);
                            }
                            // "Don't replace" is shown only when every returned substitute is marked "2"
                            boolean hasOtherSelection = false;
                            // With an empty substitute list hasOtherSelection stays false, so a
                            // best choice of "2" alone checks "don't replace".
                            if (substitutionResponse.getSultanBestChoice().equalsIgnoreCase("2") &&
                                    substitutionResponse.getProductSubstitutions().size() > 0) {
                                for (ProductSubstitutionsItem item : substitutionResponse.getProductSubstitutions()) {
                                    if (!item.getIsSelectedAsSubstitute().equalsIgnoreCase("2")) {
                                        hasOtherSelection = true;
                                        break;
                                    }
                                }
                            }
                            if (substitutionResponse.getSultanBestChoice().equalsIgnoreCase("2") && !hasOtherSelection) {
                                dontReplaceRadio.setChecked(true);
                            }

                            // When the server had nothing selected, any substitute marked "2" is
                            // reset to "0" and refreshed so the list shows no choice; best choice
                            // values of "2" or "0" both leave its radio unchecked.
                            if (!substitutionSelected && !bestChoiceSelected) {
                                int index = 0;
                                for (ProductSubstitutionsItem item : substitutionResponse.getProductSubstitutions()) {
                                    if (item.getIsSelectedAsSubstitute().equalsIgnoreCase("2")) {
                                        substitutionResponse.getProductSubstitutions().get(index).setIsSelectedAsSubstitute("0");
                                    } else if (item.getIsSelectedAsSubstitute().equalsIgnoreCase("0")) {
                                        substitutionResponse.getProductSubstitutions().get(index).setIsSelectedAsSubstitute("0");
                                    }
                                    substitutionResponse.getProductSubstitutions().set(index, substitutionResponse.getProductSubstitutions().get(index));
                                    substitutionAdapter.notifyItemChanged(index);
                                    index++;
                                }

                                if (substitutionResponse.getSultanBestChoice().equalsIgnoreCase("2")) {
                                    bestChoiceRadio.setChecked(false);
                                } else if (substitutionResponse.getSultanBestChoice().equalsIgnoreCase("0")) {
                                    bestChoiceRadio.setChecked(false);
                                }

                            }

                        } else {

                            // Casting the context to MainActivity throws for any other context
                            // type; the surrounding catch only logs that.
                            if (substitutionResponse != null) {
                                ((MainActivity) context).showSnackbar(substitutionResponse.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }

            }
        });
    }


    /**
     * On a status of "1" the cart row is updated and the sheet closed: a real choice marks the row
     * selected and turns its substitution flag from "0" to "1", while "don't replace" marks it
     * unselected and turns "1" to "0". Both paths store substitutionName and refresh the row. A
     * network failure or non-success HTTP code changes nothing and leaves the sheet open.
     */
    private void submitSubstitution(String json) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

        paramsMap.clear();
        paramsMap.put("reqData", json);
        ApiClients.getMobileClient().create(ApiService.class).saveSubstitution(paramsMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is turned back into a string so org.json can read it; a
                        // missing status or message key throws JSONException, which is logged.
                        String responseJson = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseJson);
                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                            try {
                                if (!noSubstitution) {
                                    mainLayout.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.GONE);
                                    buttonsLayout.setVisibility(View.GONE);
                                    selectedItem.setIsSubstitutionSelected("1");
                                    if (selectedItem.getItemSubstituion().equalsIgnoreCase("0")) {
                                        selectedItem.setItemSubstituion("1");
                                    }
                                    selectedItem.setSubtiution_name(substitutionName);
                                    items.set(position, selectedItem);
                                    notifyItemChanged(position);
                                    bottomSheet.dismiss();
                                    popupShowing = false;

                                } else {
                                    bottomSheet.dismiss();
                                    popupShowing = false;
                                    selectedItem.setIsSubstitutionSelected("0");
                                    if (selectedItem.getItemSubstituion().equalsIgnoreCase("1")) {
                                        selectedItem.setItemSubstituion("0");
                                    }
                                    selectedItem.setSubtiution_name(substitutionName);
                                    items.set(position, selectedItem);
                                    notifyItemChanged(position);
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        } else {
                            ((MainActivity) context).showSnackbar(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        ErrorReporter.logException(e);
                    }
                }

            }
        });
    }

    /**
     * The sheet currently in use; each showSubstitutionPopup replaces it with a new dialog.
     */
    private BottomSheetDialog bottomSheet = null;
    /**
     * Set by the approve handler just before the save request and written into the cart row when
     * the save succeeds.
     */
    private String substitutionName = "";

    /**
     * Set true when a sheet opens and false on each close path in this class; row taps read it to
     * avoid opening a second sheet.
     */
    public boolean popupShowing = false;

    /**
     * Returns true for the back key on both its down and up events, so the dialog never handles
     * back itself; the sheet is closed here instead, because setCancelable(false) turns off the
     * normal back cancel.
     */
    private boolean onPopupKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                popupShowing = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every substitute's selection and pushes the list back into the adapter, so choosing
     * best choice or "don't replace" removes a picked substitute; the adapter check covers taps
     * made before the fetch has returned.
     */
    private void clearSubstitutionSelections() {
        if (substitutions.size() > 0) {
            for (ProductSubstitutionsItem item : substitutions) {
                item.setIsSelectedAsSubstitute("0");
            }
        }
        if (substitutionAdapter != null && substitutions.size() > 0) {
            substitutionAdapter.setItems(substitutions);
        }
    }



    /**
     * Order matters: popupShowing is set first so repeat taps are ignored, the item and position
     * are captured, views and listeners are set up, flags and the substitute list are reset, and
     * only then is the fetch started and the sheet shown. On any exception, popupShowing is
     * recomputed from whether the sheet is actually showing, so a failed open does not block later
     * ones.
     */
    public void showSubstitutionPopup(DataItem dataItem, int position) {
        try {
            popupShowing = true;
            bottomSheet = new BottomSheetDialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.new_substitution_popup, null);
            bottomSheet.setContentView(view);
            // selectedItem is the row's own DataItem object, so flag changes made later through it
            // also change the list entry before it is written back.
            selectedItem = dataItem;
            this.position = position;
            // Only "en" and "ar" set a direction. Other languages, and a null language, keep the
            // default.
            if ("en".equals(sessionManager.getLanguage())) {
                Objects.requireNonNull(bottomSheet.getWindow()).getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if ("ar".equals(sessionManager.getLanguage())) {
                Objects.requireNonNull(bottomSheet.getWindow()).getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            Objects.requireNonNull(bottomSheet.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;


            mainLayout = bottomSheet.findViewById(R.id.llMain);
            contentLayout = bottomSheet.findViewById(R.id.llContent);
            ImageView imageView = bottomSheet.findViewById(R.id.imgVItemimage);
            TextView alternateText = bottomSheet.findViewById(R.id.txtVAlternate);
            productNameView = bottomSheet.findViewById(R.id.txtVProName);
            measurementView = bottomSheet.findViewById(R.id.txtVProMeasurement);
            kwdView = bottomSheet.findViewById(R.id.txtVProKwd);
            priceView = bottomSheet.findViewById(R.id.txtVProPrice);
            dontReplaceRadio = bottomSheet.findViewById(R.id.radioDontReplace);
            bestChoiceRadio = bottomSheet.findViewById(R.id.radioBestChoice);
            substitutionList = bottomSheet.findViewById(R.id.recyclerSubstitution);
            // Fails early with an exception, caught below, if the layout has no substitute list.
            Objects.requireNonNull(substitutionList);
            substitutionList.setHasFixedSize(true);
            substitutionList.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            substitutionList.setLayoutManager(linearLayoutManager);
            substitutionList.setNestedScrollingEnabled(false);

            TextView bestChoiceText = bottomSheet.findViewById(R.id.txtVBestChoice);
            bestChoiceCheckBox = bottomSheet.findViewById(R.id.checkBoxBestChoice);
            buttonsLayout = bottomSheet.findViewById(R.id.llButtons);
            doneLayout = bottomSheet.findViewById(R.id.llDone);
            bestLayout = bottomSheet.findViewById(R.id.llbest);
            dontLayout = bottomSheet.findViewById(R.id.lldont);
            titleText = bottomSheet.findViewById(R.id.txtTitleSub);
            titleText = bottomSheet.findViewById(R.id.txtTitleSub);
            replaceText = bottomSheet.findViewById(R.id.txtVReplace);
            dontText = bottomSheet.findViewById(R.id.txtDont);
            bestText = bottomSheet.findViewById(R.id.txtBest);

            fontScaler.setTextViewWeight(titleText, 600);
            fontScaler.setTextViewWeight(priceView, 600);
            fontScaler.setTextViewWeight(productNameView, 400);
            fontScaler.setTextViewWeight(measurementView, 400);
            fontScaler.setTextViewWeight(replaceText, 400);
            fontScaler.setTextViewWeight(dontText, 400);
            fontScaler.setTextViewWeight(bestText, 400);

            MaterialButton btnNoSubtitution = bottomSheet.findViewById(R.id.btnNoSubstitution);
            MaterialButton btnApprove = bottomSheet.findViewById(R.id.btnApprove);

            fontScaler.setButtonWeight(btnNoSubtitution, 600);
            fontScaler.setButtonWeight(btnApprove, 600);

            productNameView.setText(selectedItem.getName());
            measurementView.setText(selectedItem.getNew_product_measurement());
            // An empty special price, or one equal to "0.00", falls back to the regular price with
            // commas stripped.
            if (!TextUtils.isEmpty(selectedItem.getSpclprice()) && !selectedItem.getSpclprice().equalsIgnoreCase("0.00")) {
                priceView.setText(formatPriceText(Double.parseDouble(selectedItem.getSpclprice())));
            } else {
                priceView.setText(formatPriceText(parsePriceValue(selectedItem.getPrice())));
            }

            if (imageView != null) {
                if (sessionManager.getSessionType() != null && sessionManager.getSessionType().equalsIgnoreCase("qcom")) {
                    Glide.with(context)
                            .load(selectedItem.getImageurl())
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.rush_placeholder))
                            .error(R.drawable.rush_placeholder)

                            .into(imageView);
                } else {
                    Glide.with(context)
                            .load(selectedItem.getImageurl())
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_mofluid1))
                            .error(R.drawable.default_mofluid1)

                            .into(imageView);
                }
            }


            bottomSheet.setOnKeyListener((dialog, keyCode, event) -> onPopupKey(dialog, keyCode, event));
            // After the sheet is shown, the buttons row is moved out of the scrolling content into
            // the dialog's container with bottom gravity; as that container's last child it is
            // drawn above the content.
            bottomSheet.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    CoordinatorLayout coordinator = d.findViewById(R.id.coordinator);
                    FrameLayout container = d.findViewById(R.id.container);
                    View buttons = buttonsLayout;

                    // A view that still has a parent cannot be added to another one, so it must be
                    // detached first.
                    ViewGroup parent = (ViewGroup) buttons.getParent();
                    if (parent != null) {
                        parent.removeView(buttons); // Remove from existing parent if attached
                    }

                    // Create new layout params and add to container
                    if (container != null) {
                        FrameLayout.LayoutParams buttonsParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        buttonsParams.gravity = Gravity.BOTTOM;
                        buttons.setLayoutParams(buttonsParams);
                        container.addView(buttons, container.getChildCount());
                    }
                }
            });

            // Closes without saving anything; the cart row keeps its previous substitution.
            doneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    bottomSheet.dismiss();
                    popupShowing = false;

                }

            });
            // The best-choice row, its label and its radio all run the same steps: check best
            // choice, uncheck "don't replace" and clear any picked substitute.
            bestLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dontReplaceRadio.setChecked(false);
                    bestChoiceRadio.setChecked(true);
                    clearSubstitutionSelections();
                }

            });
            dontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dontReplaceRadio.setChecked(true);
                    bestChoiceRadio.setChecked(false);
                    clearSubstitutionSelections();
                }

            });
            bestText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dontReplaceRadio.setChecked(false);
                    bestChoiceRadio.setChecked(true);
                    clearSubstitutionSelections();
                }

            });
            dontText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dontReplaceRadio.setChecked(true);
                    bestChoiceRadio.setChecked(false);
                    clearSubstitutionSelections();
                }

            });
            bestChoiceRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dontReplaceRadio.setChecked(false);
                    bestChoiceRadio.setChecked(true);
                    clearSubstitutionSelections();
                }

            });
            // Only a tap on the radio itself sets noSubstitution; the approve handler resets that
            // flag anyway and sets it again from which radio is checked.
            dontReplaceRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noSubstitution = true;
                    dontReplaceRadio.setChecked(true);
                    bestChoiceRadio.setChecked(false);
                    clearSubstitutionSelections();
                }

            });
            // Closes the sheet without sending any request.
            btnNoSubtitution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheet.dismiss();
                    popupShowing = false;

                }

            });

            // Priority is a picked substitute first, then best choice, then "don't replace"; with
            // none of them a snackbar asks for a choice. The name saved for the row is the first
            // substitute marked "1", or a fixed string resource for the other two choices.
            btnApprove.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v5) {
                    noSubstitution = false;
                    boolean canProceed = false;
                    if (substitutions.size() > 0) {
                        for (ProductSubstitutionsItem substitutionsItem : substitutions) {
                            if (substitutionsItem.getIsSelectedAsSubstitute().equalsIgnoreCase("1")) {
                                substitutionName = substitutionsItem.getName();
                                canProceed = true;
                                break;
                            }
                        }
                    }
                    if (canProceed) {
                        submitSubstitution(buildSubstitutionSaveJson(dataItem));
                    } else {
                        if (bestChoiceRadio.isChecked()) {
                            substitutionName = context.getResources().getString(R.string.best_option_available);
                            submitSubstitution(buildSubstitutionSaveJson(dataItem));

                        } else if (dontReplaceRadio.isChecked()) {
                            noSubstitution = true;
                            substitutionName = context.getResources().getString(R.string.don_t_replace_with_substitute);
                            submitSubstitution(buildSubstitutionSaveJson(dataItem));

                        } else {
                            ((MainActivity) context).showSnackbar(context.getResources().getString(R.string.please_select_substitution));
                        }
                    }
                }

            });

            // A layout without the shimmer view throws here; the catch below logs it and resets
            // popupShowing.
            ShimmerFrameLayout shimmer = bottomSheet.findViewById(R.id.shimmer_view_container);
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmerAnimation();
            noSubstitution = false;
            substitutionSelected = false;
            bestChoiceSelected = false;
            substitutions = new ArrayList<>();
            fetchSubstitutions(buildSubstitutionRequestJson(selectedItem), shimmer);
            // Taps outside the sheet do not close it; closing goes through the buttons or through
            // onPopupKey.
            bottomSheet.setCancelable(false);
            bottomSheet.show();
            if (analytics != null)
                analytics.logScreenViewAsync("Substition Popup", CartAdapter.class.getSimpleName());

        } catch (Exception ex) {
            ErrorReporter.logException(ex);
            popupShowing = bottomSheet != null && bottomSheet.isShowing();
        }

    }

    /**
     * When the list adapter reports a pick, both radios are unchecked so a substitute, best choice
     * and "don't replace" stay mutually exclusive on screen.
     */
    SubstitutionAdapter.SubstituteSelectionListener substitutionListener = new SubstitutionAdapter.SubstituteSelectionListener() {
        @Override
        public void onSubstituteSelected(ArrayList<ProductSubstitutionsItem> list) {
            dontReplaceRadio.setChecked(false);
            bestChoiceRadio.setChecked(false);
        }
    };


    /**
     * actionType is the adapter position of the row; the confirm button removes it and the other
     * button moves it to save-for-later, both through onRemoveOrMove. Only a missing resource is
     * caught here; other exceptions reach the caller.
     */
    private void showRemoveDialog(Context finalContext, String message, int actionType) {
        try {
            final Dialog dialog = new Dialog(finalContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // The window's attribute object is changed in place, so the centre gravity applies
            // without calling setAttributes.
            WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            dialog.setContentView(R.layout.dialog_remove_cart_item);

            if ("en".equals(sessionManager.getLanguage())) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if ("ar".equals(sessionManager.getLanguage())) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            MaterialButton btnYes = dialog.findViewById(R.id.btnYes);
            MaterialButton btnNo = dialog.findViewById(R.id.btnNo);
            TextView textView = dialog.findViewById(R.id.tvMessage);
            TextView titleTextView = dialog.findViewById(R.id.titleTextView);

            fontScaler.setTextViewWeight(titleTextView, 700);
            fontScaler.setTextViewWeight(textView, 600);
            fontScaler.setButtonWeight(btnYes, 600);
            fontScaler.setButtonWeight(btnNo, 600);

            titleTextView.setText(finalContext.getResources().getString(R.string.remove));

            textView.setText(message);

            dialog.setCancelable(true);

            btnYes.setOnClickListener(view -> confirmRemove(actionType, dialog, view));

            btnNo.setOnClickListener(view -> confirmSaveForLater(actionType, dialog, view));

            dialog.show();

        } catch (Resources.NotFoundException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The item is looked up again at confirm time by the position captured when the dialog opened.
     * An out-of-range index throws before cancel, so the exception is logged and the dialog stays
     * open.
     */
    private void confirmRemove(int currentlySelectedIndex, Dialog dialog, View view) {
        try {
            DataItem dataItem = items.get(currentlySelectedIndex);
            if (dataItem != null) {
                cartListener.onRemoveOrMove(dataItem.getId(),
                        dataItem.getProductAttributeId(),
                        dataItem.getSelectedValue(),
                        dataItem.getChildId(), String.valueOf(dataItem.getQuoteItemId()),
                        currentlySelectedIndex, dataItem.getName(),
                        dataItem.getPrice(), dataItem.getSku(), dataItem.getQuantity(), dataItem.getNew_product_measurement(),
                        (dataItem.getError() != null && !TextUtils.isEmpty(dataItem.getError()) ? true : false), dataItem,
                        false);

            }

            dialog.cancel();

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Same as confirmRemove except that the listener is told to move the item to save-for-later;
     * the cart list itself is not changed here.
     */
    private void confirmSaveForLater(int currentlySelectedIndex, Dialog dialog, View view) {
        try {
            DataItem dataItem = items.get(currentlySelectedIndex);

            if (dataItem != null) {
                cartListener.onRemoveOrMove(dataItem.getId(),
                        dataItem.getProductAttributeId(),
                        dataItem.getSelectedValue(),
                        dataItem.getChildId(), String.valueOf(dataItem.getQuoteItemId()),
                        currentlySelectedIndex, dataItem.getName(),
                        dataItem.getPrice(), dataItem.getSku(), dataItem.getQuantity(), dataItem.getNew_product_measurement(),
                        (dataItem.getError() != null && !TextUtils.isEmpty(dataItem.getError()) ? true : false), dataItem,
                        true);

            }

            dialog.cancel();

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

}
