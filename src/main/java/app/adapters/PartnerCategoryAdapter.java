/*
 * Shows partner categories as square cards, each with a name and a Glide icon, and highlights one
 * selected card. setCategories refills the list that getItemCount and onBindViewHolder read.
 * selectCategory finds a category by id, moves selectedPosition to it and redraws the old and new
 * rows, and onBindViewHolder draws the row at selectedPosition with the theme's primary colour and
 * a wider stroke. Each card sizes itself once, on its first layout. A tap passes the category to
 * the OnCategoryClickListener and does not itself change the selection.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCategoryModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.PartnerCampaignRowBinding2;

import java.util.ArrayList;
import java.util.List;

public class PartnerCategoryAdapter extends RecyclerView.Adapter<PartnerCategoryAdapter.CategoryViewHolder> {
    private final Context context;
    private final FontManager layoutHelper;
    private final List<QuanodexPartnerCategoryModel> categories;
    private final OnCategoryClickListener listener;
    /**
     * -1 means nothing is selected; no row position equals it, so every row gets the neutral
     * stroke.
     */
    private int selectedPosition;
    private final LayoutInflater inflater;

    public interface OnCategoryClickListener {
        void onCategoryClick(QuanodexPartnerCategoryModel category);
    }


    public PartnerCategoryAdapter(Context context, OnCategoryClickListener listener) {
        this.context = context;
        layoutHelper = FontManager.getInstance();
        categories = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        selectedPosition = -1;
    }

    /**
     * Example: a measured width of 430 gives 100, and a width of 1000 gives 232.55, which
     * truncates to 232.
     */
    private int computeSide(int width) {
        double s = (width / 4.3);
        return (int)s;
    }
    private void clearCategories() {
        if (categories != null) {
            categories.clear();
            notifyDataSetChanged();
        }
    }

    private void onCategoryClicked(QuanodexPartnerCategoryModel category, View view) {
        listener.onCategoryClick(category);
    }

    /**
     * Replaces the contents but leaves selectedPosition alone, so an index chosen earlier now
     * marks whatever item sits at that index in the new list.
     */
    public void setCategories(List<QuanodexPartnerCategoryModel> dataList) {
        if (categories != null) {
            clearCategories();
            categories.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<QuanodexPartnerCategoryModel> getCategories() {
        return categories;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final QuanodexPartnerCategoryModel category = categories.get(position);
        holder.binding.label.setText(category.getName());

        // The selected row gets a stroke of 4 in colorPrimary from the theme, and all other rows
        // get 2 in the neutral colour. Both branches set both values, so a recycled card never
        // keeps an old highlight.
        if (position == selectedPosition) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
            int color = typedValue.data;
            holder.binding.card.setStrokeColor(color);
            holder.binding.card.setStrokeWidth(4);
        } else {
            holder.binding.card.setStrokeColor(ContextCompat.getColor(context, R.color.neutralsN30));
            holder.binding.card.setStrokeWidth(2);
        }

        Glide.with(context)
                .load(category.getIcon())
                .placeholder(R.drawable.default_mofluid1)
                .error(R.drawable.default_mofluid1)
                .into(holder.binding.icon);
        holder.binding.card.setOnClickListener((view) -> onCategoryClicked(category, view));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PartnerCampaignRowBinding2 binding = PartnerCampaignRowBinding2.inflate(inflater, parent, false);
        return new CategoryViewHolder(binding, layoutHelper);
    }

    /**
     * Inner (non-static) so the layout listener can call the adapter's computeSide.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final PartnerCampaignRowBinding2 binding;

        public CategoryViewHolder(PartnerCampaignRowBinding2 itemView, FontManager layoutHelper1) {
            super(itemView.getRoot());
            binding = itemView;
            layoutHelper1.setTextViewWeight(binding.label, 600);

            // This listener removes itself after its first run, so the card is sized only once. If
            // it stayed registered, every later layout would divide the already reduced width by
            // 4.3 again and shrink the card each time.
            binding.card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        int width = binding.card.getMeasuredWidth();
                        int side = computeSide(width);
                        binding.card.getLayoutParams().width = side;
                        binding.card.getLayoutParams().height = side;
                        binding.card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        binding.card.requestLayout();
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Only stores the index. No row is redrawn until the caller notifies the adapter or the rows
     * are bound again.
     */
    public void setSelectedPosition(int position){
        selectedPosition=position;
    }

    /**
     * Compares ids ignoring case and stops at the first match. With no match, selectedPosition and
     * the drawn rows stay as they were.
     */
    public void selectCategory(QuanodexPartnerCategoryModel selectedItem) {
        boolean isItemChanged=false;


        if (categories == null) {
            return;
        }
        // Kept so the previously highlighted row can be redrawn in its plain style once the new
        // one is chosen.
        int oldSelectedPosition = selectedPosition;
        int i=0;
        for (QuanodexPartnerCategoryModel category : categories) {

            if (category.getId().equalsIgnoreCase(selectedItem.getId())) {
                selectedPosition = i;
                isItemChanged=true;
                break;
            }
            i++;
        }
        if (isItemChanged) {
            // The old row is redrawn only if its index still lies within the list, for example
            // after the list has become shorter.
            if (categories.size() > 0 && categories.size() - 1 >= oldSelectedPosition) {
                notifyItemChanged(oldSelectedPosition);
            }

            // If the same category is chosen again, both notifications refer to the same row.
            notifyItemChanged(selectedPosition);
        }
    }

}
