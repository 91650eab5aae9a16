/*
 * Shows a filter's options as a checkbox list that a text query can narrow. items holds the full
 * list passed to setItems, and visibleItems holds what the RecyclerView displays. setItems fills
 * both lists, and the Filter replaces visibleItems with the matches it finds in a snapshot of
 * items. Tapping a row toggles that option's checked flag in place, redraws the row and reports
 * the option to the ChildItemListener. Because Filter runs performFiltering on a worker thread,
 * reads and writes of items happen under a lock on that list.
 */
package app.filter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.product_filter_model.ChildItem;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.FilterOptionRowBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class ChildItemAdapter extends RecyclerView.Adapter<ChildItemAdapter.ChildItemViewHolder> implements Filterable {

    public interface ChildItemListener {
        public void onItemSelected(ChildItem childItem);
    }

    private final List<ChildItem> items;
    /**
     * This is the subset of items on screen. Adapter positions index this list, not items.
     */
    private final List<ChildItem> visibleItems;
    private final Context context;
    private final LayoutInflater inflater;
    private final SessionPreferences localeStore;
    private final ChildItemListener listener;
    private final FontManager utils;

    public ChildItemAdapter(Context context, ChildItemListener childItemListener){
        this.context = context;
        this.listener = childItemListener;
        this.items = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
        localeStore = new SessionPreferences(context);
        utils = FontManager.getInstance();
        inflater = LayoutInflater.from(context);
    }

    public static class ChildItemViewHolder extends RecyclerView.ViewHolder {
        FilterOptionRowBinding binding;
        private final FontManager utils;
        public ChildItemViewHolder(@NonNull FilterOptionRowBinding binding, FontManager utils) {
            super(binding.getRoot());
            this.binding = binding;
            this.utils = utils;
            // The checkbox weight is set once per holder because binding never changes it. Colour
            // and text are set in onBindViewHolder instead.
            utils.setCheckBoxWeight(binding.checkBox,500);
        }
    }

    @NonNull
    @Override
    public ChildItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FilterOptionRowBinding binding = FilterOptionRowBinding.inflate(inflater,parent,false);
        return new ChildItemViewHolder(binding,utils);
    }

    private void onItemClicked(ChildItem childItem, ChildItemViewHolder holder, View view){
        // The flag lives on the ChildItem object, which items and visibleItems share, so it
        // survives filtering and rebinding. The position is read at click time because filtering
        // can move the row after it was bound.
        childItem.setChecked(!childItem.isChecked());
        notifyItemChanged(holder.getBindingAdapterPosition());
        listener.onItemSelected(childItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildItemViewHolder holder, int position) {
        ChildItem childItem = visibleItems.get(position);
        holder.binding.checkBox.setChecked(childItem.isChecked());
        // Checked rows use the theme's colorPrimary and unchecked rows use gray700. Both branches
        // set a colour so that reused holders do not keep the previous row's colour.
        if(childItem.isChecked()){
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            int primaryColor = typedValue.data;
            holder.binding.checkBox.setTextColor(primaryColor);
        }else{
            holder.binding.checkBox.setTextColor(ContextCompat.getColor(context,R.color.gray700));
        }

        holder.binding.checkBox.setText(childItem.getValue());

        holder.binding.checkBox.setOnClickListener(view -> {
            onItemClicked(childItem,holder,view);
        });
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<ChildItem> filteredList = new ArrayList<>();
            List<ChildItem> snapshot;
            // The list is copied under the lock so the loop below works on a stable list while
            // setItems or clearItems may change items on the main thread.
            synchronized (items) {
                snapshot = new ArrayList<>(items);
            }

            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(snapshot);
            } else {
                // The query is lower-cased and trimmed, then matched as a case-insensitive
                // substring. For example, " Red " becomes "red", which matches an option value
                // "Dark red" but not "Blue".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (ChildItem item : snapshot) {
                    if (item.getValue().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // This runs on the main thread. visibleItems is replaced before notifying, so the item
            // count and positions the RecyclerView sees match the new list.
            visibleItems.clear();
            visibleItems.addAll((List<ChildItem>) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    public void setItems(List<ChildItem> childItems) {
        if(items != null){
            synchronized (items) {
                // clearItems empties both lists, so visibleItems restarts from the full new list.
                // A query that was active is not applied again until the filter next runs.
                clearItems();
                this.items.addAll(childItems);
            }
            this.visibleItems.addAll(childItems);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null) {
            synchronized (items) {
                items.clear();
            }
            visibleItems.clear();
            notifyDataSetChanged();
        }
    }
}
