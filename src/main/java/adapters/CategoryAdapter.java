/*
 * Shows a list of top-level categories with an image and title, where one row at a time is
 * highlighted as selected. setCategories loads the items, and onBindViewHolder styles each row
 * from its isSelected flag using colors resolved from the current theme. A tap goes through
 * onCategoryClicked, which clears every flag, marks the tapped item and then calls the
 * CategorySelectListener. The selected state lives on the CategoriesItem objects themselves, so it
 * survives rebinding and scrolling.
 */
package adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.databinding.CategoryItemBaseBinding;
import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.menu_model.CategoriesItem;
import com.dornerel.jo.data_model.menu_model.ChildrenItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final List<CategoriesItem> categoryItems;
    private Context context;
    private SessionPreferences chipsetInfo;
    private List<ChildrenItem> categories;
    private final FontManager utils;
    private CategorySelectListener listener;

    public CategoryAdapter(Context context, CategorySelectListener listener) {
        this.context = context;
        chipsetInfo = new SessionPreferences(context);
        this.categories = new ArrayList<>();
        this.categoryItems = new ArrayList<>();
        this.listener = listener;
        utils = FontManager.getInstance();
    }

    private void clearItems() {
        if (categoryItems != null) {
            categoryItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents but keeps each incoming item's selected flag, so a row is shown
     * highlighted if its flag was already set.
     */
    public void setCategories(List<CategoriesItem> categoriesList) {
        if (categoryItems != null) {
            clearItems();
            categoryItems.addAll(categoriesList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.CategoryViewHolder holder, int position) {
        CategoriesItem item = categoryItems.get(position);
        int lightPrimaryColor, colorPrimary;

        // A null entry is skipped entirely, so none of that row's views are rebound.
        if (item != null) {
            try {
                // Both attributes are resolved with reference resolution on, so each TypedValue's
                // data is used directly as a color integer below.
                TypedValue lightPrimaryColorTypedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.lightPrimaryColor, lightPrimaryColorTypedValue, true);
                TypedValue colorPrimaryTypedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorPrimary, colorPrimaryTypedValue, true);

                lightPrimaryColor = lightPrimaryColorTypedValue.data;
                colorPrimary = colorPrimaryTypedValue.data;
                // Selected rows get the light primary background, a visible primary divider and
                // primary title text. Unselected rows drop both backgrounds, hide the divider and
                // use gray700, so recycled rows are reset either way.
                if (item.isSelected()) {
                    holder.binding.contentLayout.setBackgroundColor(lightPrimaryColor);
                    holder.binding.dividerView.setBackgroundColor(colorPrimary);
                    holder.binding.dividerView.setVisibility(View.VISIBLE);
                    holder.binding.titleView.setTextColor(colorPrimary);
                } else {
                    holder.binding.contentLayout.setBackground(null);
                    holder.binding.dividerView.setBackground(null);
                    holder.binding.dividerView.setVisibility(View.GONE);
                    holder.binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                }
            } catch (Exception e) {
                // A failure while resolving colors or styling is only logged, and the image, title
                // and click handler below are still applied.
                ErrorReporter.logException(e);
            }

            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_mofluid1);

            if (chipsetInfo.getSessionType() != null && chipsetInfo.getSessionType().equalsIgnoreCase("qcom")) {
                mRequestOptions = new RequestOptions()
                        .placeholder(R.drawable.rush_placeholder);
            }
            Glide.with(context)
                    .load(item.getCategory_img())
                    .apply(mRequestOptions)
                    .into(holder.binding.imageView);
            utils.setTextViewWeight(holder.binding.titleView, 600);
            holder.binding.titleView.setText(item.getName());
            holder.binding.contentLayout.setOnClickListener(v -> onCategoryClicked(item,holder,v));
        }
    }

    /**
     * Clearing every flag first keeps a single selected item, and the listener is called last so
     * it sees the new selection in place. For example, with A selected and B tapped, A and B both
     * become false, then B becomes true, and the listener receives B.
     */
    private void onCategoryClicked(CategoriesItem categoriesItem, CategoryViewHolder holder, View v) {
        deselectAll();
        categoriesItem.setSelected(true);
        notifyItemChanged(holder.getBindingAdapterPosition());
        listener.onCategorySelected(categoriesItem);
    }

    /**
     * Clears the flag on each item and requests a full rebind so the previously highlighted row
     * loses its styling.
     */
    private void deselectAll() {
        for (CategoriesItem item : categoryItems) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.catagory_items, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return categoryItems.size();
    }

    public interface CategorySelectListener {
        void onCategorySelected(CategoriesItem categoriesItem);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        CategoryItemBaseBinding binding;

        public CategoryViewHolder(@NonNull CategoryItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
