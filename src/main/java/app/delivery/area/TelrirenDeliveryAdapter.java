/*
 * Presents tower entries in a filterable RecyclerView where one can be picked, and hands the pick
 * to a listener. updateItems loads the entries into the full list and the shown list in place. The
 * Filter from getFilter rebuilds the shown list from entries whose tower name, in the session
 * language, contains the query. On a tap, every flag is cleared, the tapped entry and its first
 * tower-name match are marked, the listener is told and all rows are redrawn. Rows show the choice
 * only by showing or hiding a check image.
 */
package app.delivery.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.delivery_model.TelrirenDelivery;
import com.dornerel.jo.utilities.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public class TelrirenDeliveryAdapter extends RecyclerView.Adapter<TelrirenDeliveryAdapter.TelrirenDeliveryViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<TelrirenDelivery> list;
    /**
     * This is what getItemCount and onBindViewHolder read. A search replaces it with a list of the
     * same objects held in list.
     */
    private List<TelrirenDelivery> filteredList;
    private TelrirenDeliveryListener listener;
    private SessionPreferences sessionPreferences;

    public TelrirenDeliveryAdapter(Context context, TelrirenDeliveryListener listener) {
        this.context = context;
        this.list = new ArrayList<>();
        this.filteredList = new ArrayList<>();
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.sessionPreferences = new SessionPreferences(context);
    }

    public class TelrirenDeliveryViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView txtArea;
        private final ImageView imgSelected;
        private final RelativeLayout rlContent;

        TelrirenDeliveryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.txtArea = itemView.findViewById(R.id.txtArea);
            this.imgSelected = itemView.findViewById(R.id.imgSelected);
            this.rlContent = itemView.findViewById(R.id.rlContent);
        }

        @Override
        @NonNull
        public String toString() {
            return super.toString() + " '" + txtArea.getText() + "'";
        }
    }

    /**
     * Flags are cleared first and the redraw runs last. An exception from the listener is logged
     * and leaves the rows unrefreshed.
     */
    private void onItemClicked(TelrirenDelivery telrirenDelivery, View view) {
        try {
            clearSelection();
            telrirenDelivery.setSelected(true);
            selectMatchingTower(telrirenDelivery);
            listener.onItemSelected(telrirenDelivery);
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Matches on tower name, ignoring case, and marks only the first entry found in list. Any
     * earlier entry with the same name is marked as well. A null tower on the argument throws and
     * is only logged.
     */
    private void selectMatchingTower(TelrirenDelivery telrirenDelivery) {
        try {
            for (TelrirenDelivery itr : list) {
                if (telrirenDelivery.getTower().equalsIgnoreCase(itr.getTower())) {
                    itr.setSelected(true);
                    break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Both lists are cleared because a search can leave filteredList as a separate object from
     * list.
     */
    private void clearSelection() {
        try {
            if (filteredList != null) {
                for (TelrirenDelivery itr : filteredList) {
                    itr.setSelected(false);
                }
            }
            if (list != null) {
                for (TelrirenDelivery itr : list) {
                    itr.setSelected(false);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Copies into the existing list objects in place rather than creating new ones. A null
     * argument throws inside the try and is only logged.
     */
    public void updateItems(List<TelrirenDelivery> list) {
        try {
            if (this.list != null) {
                this.list.clear();
                this.list.addAll(list);
            }
            if (filteredList != null) {
                filteredList.clear();
                filteredList.addAll(list);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // If the loop throws, the shown list is returned unchanged.
                List<TelrirenDelivery> result = filteredList;
                try {
                    String charString = charSequence.toString();
                    // An empty query returns list itself, so after publishing, both fields point
                    // at one object. A query of only spaces is not empty here, but it trims to ""
                    // and then matches every entry.
                    if (charString.isEmpty()) {
                        result = list;
                    } else {
                        List<TelrirenDelivery> filList = new ArrayList<>();
                        for (TelrirenDelivery i : list) {
                            // The language "en" compares against getTower; any other value
                            // compares against getTower_ar. Both sides are lowercased, so "b2"
                            // matches "Block B2".
                            if (sessionPreferences.getLanguage().equalsIgnoreCase("en")) {
                                if (i.getTower().toLowerCase().contains(charString.toLowerCase().trim())) {
                                    filList.add(i);
                                }
                            } else {
                                if (i.getTower_ar().toLowerCase().contains(charString.toLowerCase().trim())) {
                                    filList.add(i);
                                }
                            }
                        }
                        result = filList;
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // The cast is safe only because performFiltering always stores a list of
                    // TelrirenDelivery.
                    filteredList = (List<TelrirenDelivery>) filterResults.values;
                    notifyDataSetChanged();
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // The shown list sets the count, so a search reduces the number of rows.
        return filteredList.size();
    }

    @Override
    public void onBindViewHolder(TelrirenDeliveryViewHolder holder, int position) {
        try {
            TelrirenDelivery telrirenDelivery = filteredList.get(position);
            // Only the language "ar" shows the Arabic tower name; every other value shows
            // getTower.
            if (sessionPreferences.getLanguage().equalsIgnoreCase("ar")) {
                holder.txtArea.setText(filteredList.get(position).getTower_ar());
            } else {
                holder.txtArea.setText(filteredList.get(position).getTower());
            }
            // Both branches set visibility, so a recycled row cannot keep a stale check image.
            if (filteredList.get(position).isSelected()) {
                holder.imgSelected.setVisibility(View.VISIBLE);
            } else {
                holder.imgSelected.setVisibility(View.GONE);
            }
            // The item is captured at bind time, so the tap selects the entry this row displayed.
            holder.rlContent.setOnClickListener((view) -> {
                onItemClicked(telrirenDelivery, view);
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Override
    public TelrirenDeliveryAdapter.TelrirenDeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared row_home_delivery layout is inflated, and RecyclerView attaches it to parent
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_delivery, parent, false);
        return new TelrirenDeliveryAdapter.TelrirenDeliveryViewHolder(view);
    }

    public interface TelrirenDeliveryListener {
        void onItemSelected(TelrirenDelivery telrirenDelivery);
    }
}
