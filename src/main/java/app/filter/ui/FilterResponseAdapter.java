/*
 * Lists filter categories as rows, with one row at a time styled as selected. setItems replaces
 * the list, and binding styles each row from its FilterResponse's selected flag. A tap clears
 * every flag, sets the tapped one, refreshes the rows and reports the choice to the
 * FilterResponseListener. Selection is stored on the FilterResponse objects themselves, so it
 * stays with them across rebinding.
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
import com.dornerel.jo.data_model.product_filter_model.FilterResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.FilterRowBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class FilterResponseAdapter extends RecyclerView.Adapter<FilterResponseAdapter.FilterResponseViewHolder> {

    public interface FilterResponseListener {
        public void onFilterSelected(FilterResponse filterResponse);
    }

    private final List<FilterResponse> items;
    private final Context context;
    private final LayoutInflater inflater;
    private final SessionPreferences localeStore;
    private final FilterResponseListener listener;
    private final FontManager utils;

    public FilterResponseAdapter(Context context, FilterResponseListener filterResponseListener){
        this.context = context;
        this.listener = filterResponseListener;
        this.items = new ArrayList<>();
        localeStore = new SessionPreferences(context);
        utils = FontManager.getInstance();
        inflater = LayoutInflater.from(context);
    }

    public static class FilterResponseViewHolder extends RecyclerView.ViewHolder {
        private final FilterRowBinding binding;
        public FilterResponseViewHolder(@NonNull FilterRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public FilterResponseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FilterRowBinding binding = FilterRowBinding.inflate(inflater,parent,false);
        return new FilterResponseViewHolder(binding);
    }

    private void onItemClicked(FilterResponse filterResponse, FilterResponseViewHolder holder, View view){
        // deselectAll already calls notifyDataSetChanged, so every row is rebound, including the
        // one selected before. notifyItemChanged then redraws the tapped row once its flag is set.
        deselectAll();
        filterResponse.setSelected(true);
        notifyItemChanged(holder.getBindingAdapterPosition());
        listener.onFilterSelected(filterResponse);
    }

    private void deselectAll(){
        for (FilterResponse filterResponse : items){
            filterResponse.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterResponseViewHolder holder, int position) {
        FilterResponse filterResponse = items.get(position);
        // Any exception while styling or wiring the row is logged instead of escaping from the
        // bind. In that case the row may be left partly bound.
        try {
            TypedValue typedValueLight = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.lightPrimaryColor, typedValueLight, true);
            int primaryLightColor = typedValueLight.data;

            TypedValue typedValuePrimary = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValuePrimary, true);
            int primaryColor = typedValuePrimary.data;

            // A selected row gets the light primary background, a visible primary divider and a
            // primary title. Otherwise the backgrounds are cleared, the divider is hidden and the
            // title is gray700, which resets recycled holders.
            if(filterResponse.isSelected()){
                holder.binding.contentLayout.setBackgroundColor(primaryLightColor);
                holder.binding.divider.setBackgroundColor(primaryColor);
                holder.binding.divider.setVisibility(View.VISIBLE);
                holder.binding.titleTextView.setTextColor(primaryColor);
            }else{
                holder.binding.contentLayout.setBackground(null);
                holder.binding.divider.setBackground(null);
                holder.binding.divider.setVisibility(View.GONE);
                holder.binding.titleTextView.setTextColor(ContextCompat.getColor(context,R.color.gray700));
            }
            // Weight 600 is applied in both states, so only colours and the divider tell selected
            // rows apart.
            utils.setTextViewWeight(holder.binding.titleTextView,600);
            holder.binding.titleTextView.setText(filterResponse.getName());

            holder.binding.contentLayout.setOnClickListener(view -> {
                onItemClicked(filterResponse,holder,view);
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<FilterResponse> filterResponses) {
        if(items != null){
            // The new list replaces the old one rather than being appended, because the old
            // entries are removed first. Selection flags come from the new objects as they are.
            clearItems();
            items.addAll(filterResponses);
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
