/*
 * Shows price summary rows in a RecyclerView, each with a label and a value prefixed by the
 * currency name. setItems replaces the whole list and redraws it. onBindViewHolder then styles
 * each row by its type string, compared ignoring case: discount rows turn green and get a minus
 * sign when the value parses above zero, grandTotal rows get a heavier label and larger value
 * text, and quanodex, wallet and giftCard rows always get a minus sign. Each bind first resets
 * color, weight and size, because a recycled holder keeps the styling of the row it showed before.
 */
package app.cart2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.PriceSummaryModel;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.DualTextBinding;
import app.session.CountryConfig;

import java.util.ArrayList;
import java.util.List;

public class PriceSummaryAdapter extends RecyclerView.Adapter<PriceSummaryAdapter.PriceSummaryViewHolder> {

    /**
     * Final and assigned in the constructor, so it is never null; setItems empties and refills
     * this same list in place.
     */
    private final List<PriceSummaryModel> items;
    private final Context context;
    private final LayoutInflater inflater;
    private final FontManager fontHelper;
    /**
     * Supplies the currency name put in front of every value shown.
     */
    private final CountryConfig priceFormatter;

    public PriceSummaryAdapter(@NonNull final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        fontHelper = FontManager.getInstance();
        priceFormatter = new CountryConfig(context);
    }

    private void clearItems() {
        if (null != items) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The models are added into the adapter's own list, so later changes to the caller's list do
     * not reach it; clearItems already notifies once, and the notify after addAll is the one that
     * shows the new rows.
     */
    public void setItems(@NonNull final List<PriceSummaryModel> summaryModels) {
        if (null != items) {
            clearItems();
            items.addAll(summaryModels);
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull PriceSummaryViewHolder holder, int position) {
        PriceSummaryModel priceSummaryModel = items.get(position);

        // Defaults come first because a recycled holder may still carry the green color, 600
        // weight or 16sp size set for a discount or grandTotal row.
        holder.binding.primaryTextView.setTextColor(ContextCompat.getColor(context,R.color.gray700));
        holder.binding.secondaryTextView.setTextColor(ContextCompat.getColor(context,R.color.gray700));
        fontHelper.setTextViewWeight(holder.binding.primaryTextView, 400);
        holder.binding.secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Default value text: the currency name, a space, then the raw value, for example 12.50;
        // the discount and deduction branches below overwrite it.
        holder.binding.secondaryTextView.setText(priceFormatter.getCurrencyName() + " " + priceSummaryModel.getValue());

        if(priceSummaryModel.getType().equalsIgnoreCase("discount")) {
            holder.binding.primaryTextView.setTextColor(Color.parseColor("#328301"));
            holder.binding.secondaryTextView.setTextColor(Color.parseColor("#328301"));
            // An empty value, or one that does not parse as a float, leaves val at 0, so no minus
            // is added: value 5 shows as minus, currency, 5, while 0 or -5 show unchanged after
            // the currency.
            float val = 0.0f;
            try {
                if(!TextUtils.isEmpty(priceSummaryModel.getValue())) {
                    val = Float.parseFloat(priceSummaryModel.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(val > 0.0f) {
                holder.binding.secondaryTextView.setText("-"+ priceFormatter.getCurrencyName() + " " + priceSummaryModel.getValue());
            } else {
                holder.binding.secondaryTextView.setText(priceFormatter.getCurrencyName() + " " + priceSummaryModel.getValue());
            }

        } else if(priceSummaryModel.getType().equalsIgnoreCase("grandTotal")) {
            // Grand total raises the label weight from 400 to 600 and the value size from 12sp to
            // 16sp, keeping the value text set above.
            fontHelper.setTextViewWeight(holder.binding.primaryTextView, 600);
            holder.binding.secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (priceSummaryModel.getType().equalsIgnoreCase("quanodex")  ||
                priceSummaryModel.getType().equalsIgnoreCase("wallet") || priceSummaryModel.getType().equalsIgnoreCase("giftCard")) {
            // Prepends a minus to the value string as is, without parsing it.
            holder.binding.secondaryTextView.setText("-"+ priceFormatter.getCurrencyName() + " " + priceSummaryModel.getValue());
        }
        // The label is set last, after all styling, for every type.
        holder.binding.primaryTextView.setText(priceSummaryModel.getLabel());
    }

    @NonNull
    @Override
    public PriceSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final DualTextBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.row_price_summary,
                parent,
                false);
        return new PriceSummaryViewHolder(binding, fontHelper);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The weights set here are applied once per created holder; binds later change only the
     * primary weight, so the secondary text stays at 600.
     */
    public static class PriceSummaryViewHolder extends RecyclerView.ViewHolder {

        private final DualTextBinding binding;

        public PriceSummaryViewHolder(@NonNull final DualTextBinding binding,
                                      @NonNull final FontManager fontHelper) {
            super(binding.getRoot());
            this.binding = binding;
            fontHelper.setTextViewWeight(binding.primaryTextView, 400);
            fontHelper.setTextViewWeight(binding.secondaryTextView, 600);
        }
    }
}
