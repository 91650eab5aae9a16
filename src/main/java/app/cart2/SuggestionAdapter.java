/*
 * Shows suggested products in a RecyclerView with image, name, measurement, price and an
 * add-to-cart button. onBindViewHolder fills each row: Glide loads the image with a placeholder
 * picked by session type, and the price area switches between a single regular price and a special
 * price with a struck-through regular price and a discount badge. For simple products without
 * options the cart lookup runs on the database executor, and its result only touches the holder if
 * that holder still shows the same product. Clicks go to ProductClickListener: the add button
 * forwards only simple products without options, and a row click forwards every product.
 */
package app.cart2;

import android.content.Context;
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

import app.concurrent.AsyncRunner;
import app.data.CartRepository;
import app.databinding.ProductItemBaseBinding2;
import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SimilarProductViewHolder> {


    /**
     * Receives row clicks; onAddToCart gets the holder's adapter position at click time, which is
     * RecyclerView.NO_POSITION if the holder is no longer bound.
     */
    public interface ProductClickListener {
        void onAddToCart(@NonNull final ProductListItemForPage product, final int itemIndex);

        void onItemClick(@NonNull final ProductListItemForPage product);
    }

    private final Context context;
    private final List<ProductListItemForPage> items;
    private final FontManager fontHelper;
    private final LayoutInflater inflater;
    private final ProductClickListener listener;
    /**
     * Queried on the database executor from updateCartState to learn whether a product id is
     * already in the cart.
     */
    private final CartRepository cartRepository;

    private final CountryConfig priceFormatter;
    /**
     * Its session type picks the image placeholder in onBindViewHolder.
     */
    private final SessionPreferences configStore;

    public SuggestionAdapter(@NonNull final Context context,
                             @NonNull final ProductClickListener listener) {
        this.context = context;
        items = new ArrayList<>();
        fontHelper = FontManager.getInstance();
        inflater = LayoutInflater.from(context);
        priceFormatter = new CountryConfig(context);
        configStore = new SessionPreferences(context);
        cartRepository = new CartRepository(context);
        this.listener = listener;
    }

    /**
     * Always two decimals with English symbols, so the separator is a dot whatever the device
     * locale: 7.5 becomes the currency name, a space, then 7.50.
     */
    private String formatPrice(@NonNull double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        return priceFormatter.getCurrencyName() + " " + decimalFormat.format(price);
    }

    /**
     * Percent saved against the regular price: special 80 and regular 100 give (1 - 0.8) * 100,
     * about 20.
     */
    private double discountPercent(@NonNull double specialPrice, @NonNull double regularPrice) {
        return (1.0 - specialPrice / regularPrice) * 100.0;
    }

    private void clearItems() {
        if (null != items) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the product as already in the cart: check icon, success tint, and the button disabled
     * so the product cannot be added again.
     */
    private void showInCart(@NonNull SimilarProductViewHolder holder) {
        holder.binding.addIcon.setImageResource(R.drawable.ic_check);
        holder.binding.addButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.success500));
        holder.binding.addButton.setVisibility(View.VISIBLE);
        holder.binding.addButton.setEnabled(false);
    }

    /**
     * v holds the resolved themeColor300 attribute, whose resourceId gives the tint; the button is
     * re-enabled here after onAddClicked disabled it on tap.
     */
    private void showAddButton(@NonNull SimilarProductViewHolder holder,
                               @NonNull TypedValue v) {
        holder.binding.addIcon.setImageResource(R.drawable.ic_add_16px);
        holder.binding.addButton.setBackgroundTintList(ContextCompat.getColorStateList(context, v.resourceId));
        holder.binding.addButton.setVisibility(View.VISIBLE);
        holder.binding.addButton.setEnabled(true);
    }

    /**
     * Called on the database executor; find returning non-null means the id is in the cart. Each
     * view update re-checks isBoundTo, because by the time it runs the holder may have been
     * recycled for another row.
     */
    private void updateCartState(@NonNull final ProductListItemForPage product,
                                 @NonNull final SimilarProductViewHolder holder,
                                 @NonNull final TypedValue v) {
        if (cartRepository.find(product.getId()) != null) {
            new AsyncRunner().execute(() -> {
                if (isBoundTo(holder, product)) showInCart(holder);
            });
        } else {
            new AsyncRunner().execute(() -> {
                if (isBoundTo(holder, product)) showAddButton(holder, v);
            });
        }
    }

    private boolean isBoundTo(@NonNull SimilarProductViewHolder holder,
                              @NonNull ProductListItemForPage product) {
        // Compares by identity with the entry at the holder's current position; this fails when
        // the holder is unbound, when setItems shrank the list below that position, or when
        // another product now sits there.
        int pos = holder.getBindingAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < items.size() && items.get(pos) == product;
    }

    private void onAddClicked(@NonNull final SimilarProductViewHolder holder,
                              @NonNull final ProductListItemForPage product,
                              @NonNull final View v) {
        // Disabled at once so repeated taps do nothing before the cart state changes; only a later
        // bind that reaches showAddButton enables it again.
        holder.binding.addButton.setEnabled(false);
        if (product.getType().equalsIgnoreCase("simple") && product.getHasoptions() == 0) {
            listener.onAddToCart(product, holder.getBindingAdapterPosition());
        }
    }

    private void onItemClicked(@NonNull final ProductListItemForPage product, @NonNull final View v) {
        listener.onItemClick(product);
    }

    /**
     * Displays the strikethrough price text.
     *
     * @param text         The text to be displayed.
     * @param priceTextView The price TextView where the strikethrough text will be shown.
     */
    private void setStrikethroughPrice(String text, TextView priceTextView) {
        // The strike spans the whole text, from index 0 to its length.
        SpannableString spannableString = new SpannableString(text);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, text.length(), 0);
        priceTextView.setText(spannableString);

        String boldText = "dvs calls";
        SpannableString boldSpannableString = new SpannableString(boldText);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        boldSpannableString.setSpan(boldSpan, 0, boldSpannableString.length(), 0);
    }


    /**
     * Same replace-in-place as clearing and refilling: the products go into the adapter's own
     * list, then a full redraw follows.
     */
    public void setItems(@NonNull final List<ProductListItemForPage> products) {
        if (null != items) {
            clearItems();
            items.addAll(products);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Linear scan for the first id equal ignoring case; only that row is rebound, which reruns its
     * cart lookup. With ids a, B, c and productId b, index 1 is notified; with no match nothing is
     * notified.
     */
    public void notifyItemChangedById(String productId) {
        if (items != null) {
            boolean itemFound = false;
            int index = 0;
            for (ProductListItemForPage product : items) {
                if (product.getId().equalsIgnoreCase(productId)) {
                    itemFound = true;
                    break;
                }
                index++;
            }
            if (itemFound) {
                notifyItemChanged(index);
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull SimilarProductViewHolder holder, int position) {
        final ProductListItemForPage product = items.get(position);

        // Defaults to the general placeholder; a session type of qcom, in any case, switches both
        // placeholder and error image to rush_placeholder.
        int resId = R.drawable.default_mofluid1;
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_mofluid1);
        if (configStore.getSessionType() != null && configStore.getSessionType().equalsIgnoreCase("qcom")) {
            options = new RequestOptions().placeholder(R.drawable.rush_placeholder);
            resId = R.drawable.rush_placeholder;
        }

        Glide.with(context)
                .load(product.getImageUrl())
                .apply(options)
                .error(resId)
                .into(holder.binding.productImage);

        holder.binding.nameText.setText(product.getName());
        holder.binding.measurementText.setText(product.getProductMeasurement());

        // The add icon is hidden for simple products with hasoptions 1 and for configurable ones,
        // matching onAddClicked, which forwards neither.
        if (product.getHasoptions() == 1 && product.getType().equals("simple")) {
            holder.binding.addIcon.setVisibility(View.INVISIBLE);
        } else if (product.getType().equals("configurable")) {
            holder.binding.addIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.addIcon.setVisibility(View.VISIBLE);
        }

        // Resolved once per bind; its color data tints the special price and its resourceId tints
        // the add button.
        final TypedValue v = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.themeColor300, v, true);
        final int themeColor = v.data;
        // The special-price layout needs a non-empty special price above zero; an empty or zero
        // special price falls back to the plain regular-price layout.
        if (!TextUtils.isEmpty(product.getSpclprice())) {
            double specialPriceDouble = Double.parseDouble(product.getSpclprice());
            if (specialPriceDouble > 0) {
                holder.binding.specialPriceText.setVisibility(View.VISIBLE);
                holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.binding.specialPriceText.setText(formatPrice(specialPriceDouble));
                holder.binding.specialPriceText.setTextColor(themeColor);

                String regularPriceString = formatPrice(Double.parseDouble(product.getPrice()));
                setStrikethroughPrice(regularPriceString, holder.binding.regularPriceText);
                holder.binding.regularPriceText.setTextColor(ContextCompat.getColor(context, R.color.gray300));
                holder.binding.regularPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                double percentage = discountPercent(specialPriceDouble, Double.parseDouble(product.getPrice()));
                // Special 45 and regular 50 give about 10, shown as -10%; a discount of 5 percent
                // or less shows the text_offer string instead.
                if (percentage > 5) {
                    holder.binding.discountText.setText(String.format(Locale.US, "-%d%%", Math.round(percentage)));
                } else {
                    holder.binding.discountText.setText(context.getResources().getString(R.string.text_offer));
                }
                holder.binding.discountBadge.setVisibility(View.VISIBLE);
            } else {
                // Every branch sets visibility, size and color of both price views and the badge,
                // so a recycled holder does not keep the previous row's look.
                holder.binding.specialPriceText.setVisibility(View.GONE);
                holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.binding.regularPriceText.setText(formatPrice(Double.parseDouble(product.getPrice())));
                holder.binding.regularPriceText.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                holder.binding.regularPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.binding.discountBadge.setVisibility(View.GONE);
            }
        } else {
            holder.binding.specialPriceText.setVisibility(View.GONE);
            holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.binding.regularPriceText.setText(formatPrice(Double.parseDouble(product.getPrice())));
            holder.binding.regularPriceText.setTextColor(ContextCompat.getColor(context, R.color.gray700));
            holder.binding.regularPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.binding.discountBadge.setVisibility(View.GONE);
        }

        // Only products that onAddClicked would forward get the cart check; all others get the add
        // look with the button invisible and disabled.
        if (product.getType().equalsIgnoreCase("simple") && product.getHasoptions() == 0) {
            // cart lookup runs on the database executor, the button update is posted back
            DatabaseInstance.databaseExecutor.execute(() -> updateCartState(product, holder, v));
        } else {
            holder.binding.addIcon.setImageResource(R.drawable.ic_add_16px);
            holder.binding.addButton.setBackgroundTintList(ContextCompat.getColorStateList(context, v.resourceId));
            holder.binding.addButton.setVisibility(View.INVISIBLE);
            holder.binding.addButton.setEnabled(false);
        }

        // Listeners are set again on each bind so they capture this position's product, not the
        // one a recycled holder showed before.
        holder.binding.addButton.setOnClickListener(v1 -> onAddClicked(holder, product, v1));
        holder.binding.getRoot().setOnClickListener(v1 -> onItemClicked(product, v1));
    }

    @NonNull
    @Override
    public SimilarProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ProductItemBaseBinding2 binding = DataBindingUtil.inflate(inflater,
                R.layout.row_similar_product_cart, parent, false);
        return new SimilarProductViewHolder(binding, fontHelper);
    }

    /**
     * Font weights are fixed once per created holder and are not changed by binds.
     */
    public static class SimilarProductViewHolder extends RecyclerView.ViewHolder {

        private final ProductItemBaseBinding2 binding;

        public SimilarProductViewHolder(@NonNull final ProductItemBaseBinding2 binding,
                                        @NonNull final FontManager fontHelper) {
            super(binding.getRoot());
            this.binding = binding;
            fontHelper.setTextViewWeight(binding.discountText, 600);
            fontHelper.setTextViewWeight(binding.nameText, 600);
            fontHelper.setTextViewWeight(binding.sizeText, 400);
            fontHelper.setTextViewWeight(binding.measurementText, 400);
            fontHelper.setTextViewWeight(binding.regularPriceText, 700);
            fontHelper.setTextViewWeight(binding.specialPriceText, 700);
        }
    }

}
