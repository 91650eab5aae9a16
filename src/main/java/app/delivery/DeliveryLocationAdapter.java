/*
 * Shows a list of delivery areas, lets the user narrow it with a text search and pick one area,
 * which is marked by a visible image on its row. Two lists are kept: allLocations, the full set
 * loaded by setLocations, and filteredLocations, the list actually shown and counted, which the
 * filter replaces on each search. A tap clears the selected flag on every item in both lists,
 * marks the tapped item and the first full-list item with the same area code, passes the item to
 * the listener and redraws all rows. Selection is stored on the item objects themselves, so it
 * survives a new search.
 */
package app.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.delivery_model.HomeDeliveryItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.ImageRelativeLabelBinding;

import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class DeliveryLocationAdapter extends RecyclerView.Adapter<DeliveryLocationAdapter.LocationViewHolder> implements Filterable{

    /**
     * Both lists start empty. After an empty search, filteredLocations refers to the same list
     * object as allLocations, so a change to one then shows in the other.
     */
    private List<HomeDeliveryItem> allLocations, filteredLocations;
    private LayoutInflater inflater;
    private FontManager animator;
    private OnLocationSelectedListener listener;
    private Context context;
    private SessionPreferences languageHelper;

    /**
     * The listener is called on every tap without a null check, so it must be non-null. The
     * inflater and language preferences are built once here and reused for every row.
     */
    public DeliveryLocationAdapter(Context context, OnLocationSelectedListener listener) {
        this.context = context;
        allLocations = new ArrayList<>();
        filteredLocations = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        languageHelper = new SessionPreferences(context);
        animator = FontManager.getInstance();
    }

    /**
     * Marks only the first item in allLocations whose area code matches, ignoring case. If the
     * argument's area code is null, the call throws; the exception is logged and nothing is
     * marked.
     */
    private void selectByAreaCode(HomeDeliveryItem homeDeliveryItem){
        try {
            for (HomeDeliveryItem homeDeliveryItem1 : allLocations){
                if (homeDeliveryItem.getArea_code().equalsIgnoreCase(homeDeliveryItem1.getArea_code())){
                    homeDeliveryItem1.setSelected(true);
                    break;
                }
            }
        }catch (Exception e){
            ErrorReporter.logException(e);
        }
    }

    /**
     * Resets the flag in both lists so that only the items marked after this call stay selected.
     */
    private void clearSelections(){
        if (filteredLocations != null) {
            for (HomeDeliveryItem homeDeliveryItem : filteredLocations) {
                homeDeliveryItem.setSelected(false);
            }
        }
        if (allLocations != null) {
            for (HomeDeliveryItem homeDeliveryItem : allLocations) {
                homeDeliveryItem.setSelected(false);
            }
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Per the Android Filter contract, performFiltering
        // runs on a worker thread and publishResults runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String search = charSequence.toString();
                List<HomeDeliveryItem> resultList;
                // The empty test runs on the untrimmed query. A query of only spaces reaches the
                // loop, trims to "", and matches every item into a new list.
                if (search.isEmpty()) {
                    resultList = allLocations;
                } else {
                    List<HomeDeliveryItem> tempFilteredList = new ArrayList<>();
                    for (HomeDeliveryItem location : allLocations) {
                        // This is a case-insensitive substring match on the English area name
                        // only, even when rows show the Arabic name. For example, "nor" matches
                        // "North Hills". The query is trimmed but the area name is not.
                        if (location.getArea().toLowerCase().contains(search.toLowerCase().trim())) {
                            tempFilteredList.add(location);
                        }
                    }
                    resultList = tempFilteredList;
                }
                FilterResults results = new FilterResults();
                results.values = resultList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast relies on performFiltering always storing a List in values.
                filteredLocations = (List<HomeDeliveryItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() { return filteredLocations.size(); }

    /**
     * Refills both existing lists with the given item objects. When both fields refer to the same
     * list, the second clear empties what the first addAll filled, and the second addAll refills
     * it, so the list ends with one copy of each item.
     */
    public void setLocations(List<HomeDeliveryItem> locations) {
        if (allLocations != null) {
            allLocations.clear();
            allLocations.addAll(locations);
        }
        if (filteredLocations != null) {
            filteredLocations.clear();
            filteredLocations.addAll(locations);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeliveryLocationAdapter.LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached to the parent here because RecyclerView attaches it itself.
        ImageRelativeLabelBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_delivery_location,
                parent, false);
        return new LocationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        HomeDeliveryItem currentItem = filteredLocations.get(position);
        // Expects getLanguage to return a non-null value. Only "ar" in any case selects the Arabic
        // name.
        if (languageHelper.getLanguage().equalsIgnoreCase("ar")){
            holder.binding.textView.setText(currentItem.getArea_ar());
        }else {
            holder.binding.textView.setText(currentItem.getArea());
        }

        // If active:
        if (currentItem.isSelected()) {
            holder.binding.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.imageView.setVisibility(View.GONE);
        }

        // The listener captures the item bound at this moment and is replaced on the next bind.
        // Clearing must come before marking, or the previous choice would stay selected. A full
        // refresh is needed because the previously selected row can be anywhere in the list.
        holder.binding.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelections();
                currentItem.setSelected(true);
                selectByAreaCode(currentItem);
                listener.onLocationSelected(currentItem);
                notifyDataSetChanged();
            }
        });
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        ImageRelativeLabelBinding binding;

        public LocationViewHolder(@NonNull ImageRelativeLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The weight is applied once per holder, not on every bind.
            animator.setTextViewWeight(this.binding.textView, 600);
        }

    }

    public interface OnLocationSelectedListener {
        void onLocationSelected(HomeDeliveryItem location);
    }
}
