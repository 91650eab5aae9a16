/*
 * Shows sort options as a single-choice list. Each row's label is the Arabic or the default name,
 * depending on the stored language, and its look follows the SortModel's selected flag. A tap
 * clears every option's flag, selects the tapped option, refreshes the rows and passes the option
 * to the SortListener.
 */
package app.filter.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.product_filter_model.SortModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.SortItemBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortViewHolder> {

    public interface SortListener {
        public void onSortSelected(SortModel sort);
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        private final SortItemBinding binding;

        public SortViewHolder(@NonNull SortItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Context context;
    private final List<SortModel> items;
    private final FontManager utils;
    private final LayoutInflater inflater;
    private final SessionPreferences localeStore;
    private final SortListener listener;

    public SortAdapter(Context context, SortListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        localeStore = new SessionPreferences(context);
        utils = FontManager.getInstance();
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SortItemBinding binding = SortItemBinding.inflate(inflater, parent, false);
        return new SortViewHolder(binding);
    }

    private void onItemClicked(SortModel sortModel, SortViewHolder holder, View view){
        // All flags are cleared and the list is rebound before the tapped option is marked. After
        // a tap, exactly one option in this list is selected.
        deselectAll();
        sortModel.setSelected(true);
        notifyItemChanged(holder.getBindingAdapterPosition());
        listener.onSortSelected(sortModel);
    }

    private void deselectAll(){
        for (SortModel sort : items){
            sort.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        SortModel sort = items.get(position);
        try {
            // Only the language "ar", in any letter case, uses getNameAr, and every other value
            // uses getName. If getLanguage returns null, this call throws and the catch below logs
            // it.
            if(localeStore.getLanguage().equalsIgnoreCase("ar")){
                holder.binding.titleText.setText(sort.getNameAr());
            }else{
                holder.binding.titleText.setText(sort.getName());
            }
            // A selected row gets the rounded highlight, theme primary text at weight 600 and a
            // visible icon. Other rows get no background, gray700 text at weight 500 and a hidden
            // icon.
            if(sort.isSelected()){
                holder.binding.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_selected_area_bg));
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                holder.binding.titleText.setTextColor(typedValue.data);
                utils.setTextViewWeight(holder.binding.titleText,600);
                holder.binding.imageView.setVisibility(View.VISIBLE);
            }else{
                holder.binding.rootLayout.setBackground(null);
                holder.binding.titleText.setTextColor(ContextCompat.getColor(context,R.color.gray700));
                utils.setTextViewWeight(holder.binding.titleText,500);
                holder.binding.imageView.setVisibility(View.GONE);
            }

            holder.binding.rootLayout.setOnClickListener(view -> {
                onItemClicked(sort,holder,view);
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<SortModel> sortModels) {
        if(items != null){
            // The old list is emptied before the new options are added, so this method replaces
            // the list rather than extending it.
            clearItems();
            items.addAll(sortModels);
            notifyDataSetChanged();
        }
    }

    private void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }
}
