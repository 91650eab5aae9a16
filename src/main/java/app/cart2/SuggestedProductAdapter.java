/*
 * Shows suggested products as cards on the cart screen, each with an image, name, measurement, a
 * price with any discount, and an add button whose state comes from a cart lookup. setProducts
 * replaces the list and refreshProduct redraws one row by product id. onBindViewHolder fills each
 * row. For simple products without options it hands the cart lookup to the database executor, and
 * the result updates the button only while the holder still shows that product. Add-button and
 * card taps are passed on to the SuggestedProductListener.
 */
package app.cart2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.product_list_model.ProductListItemForPage;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.ProductCardBindingBase;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.data.CartRepository;
import app.concurrent.AsyncRunner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the suggested products list on the Cart screen.
 */
public class SuggestedProductAdapter extends RecyclerView.Adapter<SuggestedProductAdapter.SuggestedProductViewHolder> {
    /**
     * Backing list owned by the adapter; setProducts copies elements into it, so later changes to
     * the caller's list do not reach the rows.
     */
    private final List<ProductListItemForPage> products;
    private final Context context;
    private final FontManager fontHelper;
    private final LayoutInflater inflater;
    /**
     * Receives add-button and card taps; it is called without a null check, so it must be non-null
     * before any click.
     */
    private final SuggestedProductListener listener;
    /**
     * Queried with a product id on the database executor thread to decide whether a product is
     * already in the cart.
     */
    private final CartRepository cartHelper;
    private final SessionPreferences configHelper;
    /**
     * Supplies the currency name placed before each formatted price.
     */
    private final CountryConfig currencyHelper;

    /**
     * Creates the adapter and prepares shared helpers for binding cards.
     */
    public SuggestedProductAdapter(Context context, SuggestedProductListener listener) {
        this.context = context;
        products = new ArrayList<>();
        fontHelper = FontManager.getInstance();
        inflater = LayoutInflater.from(context);
        currencyHelper = new CountryConfig(context);
        configHelper = new SessionPreferences(context);
        cartHelper = new CartRepository(context);
        this.listener = listener;
    }

    /**
     * Formats a numeric price with the currency name in front.
     */
    private String formatPrice(double price) {
        // English symbols keep the decimal separator a dot whatever the device locale, and the
        // pattern gives two decimals, so 12.5 becomes the currency name, a space, and 12.50.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        NumberFormat df = new DecimalFormat("#0.00", dfs);
        return currencyHelper.getCurrencyName() + " " + df.format(price);
    }

    /**
     * Calculates the percentage discount between the regular and sale prices.
     */
    private double discountPercent(double sale, double regular) {
        // Percentage saved relative to the regular price: a sale of 80 against a regular 100 gives
        // (1 - 0.8) * 100 = 20.
        return (1 - sale / regular) * 100;
    }

    /**
     * Method to clear the products list and notify data.
     */
    private void clearProducts() {
        if (products != null) {
            products.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Method to set list of SuggestedProducts and notify changes.
     */
    public void setProducts(List<ProductListItemForPage> products) {
        if (this.products != null) {
            // Clearing before adding means the rows show only the new list, not old items plus new
            // ones.
            clearProducts();
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Method to get product count.
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Notifies a change for the row of the product with the given id.
     */
    public void refreshProduct(String productId) {
        if (products != null) {
            boolean found = false;

            int i = 0;
            for (; i < products.size(); i++) {
                ProductListItemForPage item = products.get(i);

                // Ids are matched case-insensitively and the first match wins; i is declared
                // outside the loop so it still holds the match index after the break.
                if (item.getId().equalsIgnoreCase(productId)) {
                    found = true;
                    break;
                }
            }

            // Without a match, i ends equal to the list size, so the flag stops a change notice
            // for a row that does not exist.
            if (found) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Method to bind actual data to the layout rows.
     */
    @Override
    public void onBindViewHolder(@NonNull SuggestedProductViewHolder holder, int position) {
        final ProductListItemForPage product = products.get(position);
        // Recorded before any background work so updateAddState can tell whether the holder has
        // since been rebound to another product.
        holder.boundProduct = product;
        RequestOptions options = new RequestOptions();
        int img = R.drawable.default_mofluid1;
        options = options.placeholder(R.drawable.default_mofluid1);
        // A session type of qcom, in any case, swaps both the loading placeholder and the error
        // image to the rush variant; otherwise the default image is used for both.
        if (configHelper.getSessionType() != null && configHelper.getSessionType().equalsIgnoreCase("qcom")) {
            options = new RequestOptions();
            img = R.drawable.rush_placeholder;
            options = options.placeholder(R.drawable.rush_placeholder);
        }
        Glide.with(context).load(product.getImageUrl()).apply(options).error(img).into(holder.binding.productImage);
        holder.binding.productName.setText(product.getName());
        holder.binding.measurement.setText(product.getProductMeasurement());

        // The add icon is hidden for simple products with hasoptions equal to 1 and for
        // configurable products; any other type or hasoptions value leaves it visible.
        if (product.getHasoptions() == 1 && product.getType().equals("simple")) {
            holder.binding.addIcon.setVisibility(View.INVISIBLE);
        } else if (product.getType().equals("configurable")) {
            holder.binding.addIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.addIcon.setVisibility(View.VISIBLE);
        }
        TypedValue typedValue = new TypedValue();
        Resources.Theme currentTheme = context.getTheme();
        // The resolved theme color is the sale price text color, and its resourceId is reused
        // later as the add button tint.
        currentTheme.resolveAttribute(R.attr.themeColor300, typedValue, true);
        int color = typedValue.data;

        // A non-empty special price must parse as a double, as must the regular price, or
        // Double.parseDouble throws; only a positive sale price counts as a discount.
        if (!TextUtils.isEmpty(product.getSpclprice())) {
            double salePrice = Double.parseDouble(product.getSpclprice());

            if (salePrice > 0) {
                holder.binding.salePrice.setVisibility(View.VISIBLE);
                holder.binding.salePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.binding.salePrice.setText(formatPrice(salePrice));
                holder.binding.salePrice.setTextColor(color);
                setStrikethroughPrice(formatPrice(Double.parseDouble(product.getPrice())), holder.binding.regularPrice);
                holder.binding.regularPrice.setTextColor(ContextCompat.getColor(context, R.color.gray300));
                holder.binding.regularPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // Example: sale 45 against regular 50 gives 10, shown as -10%; 5 or less, such as
                // 48 against 50 giving 4, shows the generic offer text instead.
                double percentOff = discountPercent(salePrice, Double.parseDouble(product.getPrice()));
                if (percentOff> 5) {
                    // Math.round makes the label a whole number, so 19.6 appears as -20%.
                    holder.binding.discountLabel.setText(String.format(Locale.US, "-%d%%", Math.round(percentOff)));
                } else {
                    holder.binding.discountLabel.setText(context.getResources().getString(R.string.text_offer));
                }

                holder.binding.discountBadge.setVisibility(View.VISIBLE);
            } else {
                // With no positive sale price the regular price takes the large, darker style and
                // the badge leaves the layout; every style is set explicitly because a recycled
                // holder may still carry sale styling from an earlier product.
                holder.binding.salePrice.setVisibility(View.INVISIBLE);
                holder.binding.salePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.binding.regularPrice.setText(formatPrice(Double.parseDouble(product.getPrice())));
                holder.binding.regularPrice.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                holder.binding.regularPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.binding.discountBadge.setVisibility(View.GONE);
            }
        } else {
            // An empty special price is styled the same way as a non-positive one.
            holder.binding.salePrice.setVisibility(View.INVISIBLE);
            holder.binding.salePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.binding.regularPrice.setText(formatPrice(Double.parseDouble(product.getPrice())));
            holder.binding.regularPrice.setTextColor(ContextCompat.getColor(context, R.color.gray700));
            holder.binding.regularPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.binding.discountBadge.setVisibility(View.GONE);
        }
        // Only simple products without options get the cart lookup; all others get a hidden,
        // disabled add button.
        if (product.getType().equalsIgnoreCase("simple") && product.getHasoptions() == 0) {
            // The cart lookup runs on the database executor, and only its result is sent back
            // through AsyncRunner. The holder may have been rebound to another product by the time
            // the result arrives, so the result is applied only if the holder still shows this product.
            DatabaseInstance.databaseExecutor.execute(() -> {
                updateAddState(product, holder, typedValue);
                });
        } else {
            holder.binding.addIcon.setImageResource(R.drawable.ic_add_16px);
            holder.binding.addButton.setBackgroundTintList(ContextCompat.getColorStateList(context, typedValue.resourceId));
            holder.binding.addButton.setVisibility(View.INVISIBLE);
            holder.binding.addButton.setEnabled(false);
        }

        // Listeners are set again on each bind so the lambdas capture the product this recycled
        // holder now shows.
        holder.binding.addButton.setOnClickListener(v -> onAddClick(holder, product, v));
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(product, v));

    }

    /**
     * Method to update add button state according to whether the product is already in the cart.
     */
    private void updateAddState(ProductListItemForPage product, SuggestedProductViewHolder holder, TypedValue typedValue) {
        // A non-null result from the cart lookup means the product is already in the cart; this
        // runs on the database executor, so the view changes are handed to AsyncRunner.
        if (cartHelper.find(product.getId()) != null) {
            new AsyncRunner().execute(() -> {
                // Identity comparison: if the holder now shows a different product object, the
                // late result is dropped.
                if (holder.boundProduct == product) markAdded(holder);
            });
        } else {
            new AsyncRunner().execute(() -> {
                if (holder.boundProduct == product) markNotAdded(holder, typedValue);
            });
        }
    }

    /**
     * Shows an enabled add button for a product that is not in the cart.
     */
    private void markNotAdded(SuggestedProductViewHolder holder, TypedValue typedValue) {
        holder.binding.addIcon.setImageResource(R.drawable.ic_add_16px);
        holder.binding.addButton.setBackgroundTintList(ContextCompat.getColorStateList(context, typedValue.resourceId));
        holder.binding.addButton.setVisibility(View.VISIBLE);
        holder.binding.addButton.setEnabled(true);
    }

    /**
     * Shows a disabled "done" button for a product that is already in the cart.
     */
    private void markAdded(SuggestedProductViewHolder holder) {
        // Disabled so a product already in the cart cannot be added again from this card.
        holder.binding.addIcon.setImageResource(R.drawable.ic_done);
        holder.binding.addButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.success500));
        holder.binding.addButton.setVisibility(View.VISIBLE);
        holder.binding.addButton.setEnabled(false);
    }

    /**
     * Method to handle click of add button.
     */
    private void onAddClick(SuggestedProductViewHolder holder, ProductListItemForPage product, View v) {
        // Disabled at once so repeated taps do not send several add requests before the row is
        // redrawn.
        holder.binding.addButton.setEnabled(false);
        if (product.getType().equalsIgnoreCase("simple") && product.getHasoptions() == 0) {
            // getBindingAdapterPosition can return RecyclerView.NO_POSITION while the adapter has
            // pending updates, so the listener may receive -1.
            listener.onAddClick(product, holder.getBindingAdapterPosition());
        }
    }

    /**
     * Method to handle click on the whole product.
     */
    private void onItemClick(ProductListItemForPage product, View v) {
        listener.onItemClick(product);
    }

    /**
     * Method to draw strikethrough on original price.
     */
    private void setStrikethroughPrice(String price, TextView priceTextView) {
        SpannableString spannableString = new SpannableString(price);
        // The strikethrough spans the whole formatted price, currency name included.
        spannableString.setSpan(new StrikethroughSpan(), 0, price.length(), 0);
        priceTextView.setText(spannableString);
        SpannableString sp = new SpannableString("dvs calls");
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), 0);
    }

    /**
     * This method creates view holder instances and inflates the layout.
     */
    @NonNull
    @Override
    public SuggestedProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        ProductCardBindingBase view = DataBindingUtil.inflate(inflater, R.layout.row_suggested_product_on_cart, parent, false);
        return new SuggestedProductViewHolder(view, fontHelper);
    }

    /**
     * Listener interface for card interactions.
     */
    public interface SuggestedProductListener {
        /**
         * Receives the tapped product and its adapter position at the moment of the tap.
         */
        void onAddClick(ProductListItemForPage product, int position);

        /**
         * Called for a tap anywhere on the card outside the add button.
         */
        void onItemClick(ProductListItemForPage product);
    }

    /**
     * Provides references to product card views.
     */
    public static class SuggestedProductViewHolder extends RecyclerView.ViewHolder {
        private final ProductCardBindingBase binding;
        /**
         * Product last bound to this holder, compared by identity in updateAddState to discard
         * cart results that arrive late.
         */
        private ProductListItemForPage boundProduct;

        /**
         * Keeps the card binding and applies the font weights to its texts.
         */
        public SuggestedProductViewHolder(ProductCardBindingBase binding, FontManager fontHelper) {
            super(binding.getRoot());
            this.binding = binding;

            // Weights are applied once per holder rather than on each bind, since they do not
            // depend on the product.
            fontHelper.setTextViewWeight(binding.discountLabel, 600);
            fontHelper.setTextViewWeight(binding.productName, 600);
            fontHelper.setTextViewWeight(binding.subtitle, 400);
            fontHelper.setTextViewWeight(binding.measurement, 400);
            fontHelper.setTextViewWeight(binding.regularPrice, 700);
            fontHelper.setTextViewWeight(binding.salePrice, 700);
        }
    }
}
