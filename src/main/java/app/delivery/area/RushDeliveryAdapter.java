/*
 * Lists rush delivery areas in a RecyclerView with a search filter and a single-choice tap, and
 * passes the chosen area to a listener. updateItems replaces the full list and the shown list with
 * separate fresh copies. getFilter then swaps the shown list for a subset whose area name, in the
 * session language, contains the query. Tapping a row clears the flag on every item, marks the
 * tapped item and its first full-list match by area code, notifies the listener and redraws every
 * row. Because the flag lives on the shared item objects, a choice stays marked while the search
 * text changes.
 */
package app.delivery.area;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.delivery_model.RushDelivery;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import java.util.ArrayList;
import java.util.List;

public class RushDeliveryAdapter extends RecyclerView.Adapter<RushDeliveryAdapter.RushDeliveryViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<RushDelivery> list;
    /**
     * The RecyclerView counts and draws only this list. After a non-empty search it holds a subset
     * of the objects in list, not copies of them.
     */
    private List<RushDelivery> filteredList;
    private RushDeliveryListener listener;
    private SessionPreferences sessionPreferences;
    private final FontManager typefaces;

    public RushDeliveryAdapter(Context context, RushDeliveryListener listener) {
        this.context = context;
        this.list = new ArrayList<>();
        this.filteredList = new ArrayList<>();
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.sessionPreferences = new SessionPreferences(context);
        // The shared FontManager instance is kept so binding can switch the text weight between
        // 500 and 600.
        this.typefaces = FontManager.getInstance();
    }

    public class RushDeliveryViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView txtArea;
        private final AppCompatImageView imgSelected;
        private final RelativeLayout rlContent;

        RushDeliveryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.txtArea = itemView.findViewById(R.id.txtArea);
            this.imgSelected = itemView.findViewById(R.id.imgSelected);
            this.rlContent = itemView.findViewById(R.id.rlContent);
            FontManager fontManager = FontManager.getInstance();
            fontManager.setTextViewWeight(this.txtArea, 500);
        }

        @Override
        @NonNull
        public String toString() {
            return super.toString() + " '" + txtArea.getText() + "'";
        }
    }

    /**
     * The order matters: flags are cleared before the new ones are set, and the redraw comes last.
     * If the listener throws, the redraw is skipped and the exception is only logged.
     */
    private void onItemClicked(RushDelivery item, View view) {
        try {
            clearSelection();
            item.setSelected(true);
            selectMatchingArea(item);
            listener.onItemSelected(item);
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Only the first item in list with an equal area code, ignoring case, is marked. An earlier
     * entry that shares the code also ends up selected. A null code on the argument throws and is
     * only logged.
     */
    private void selectMatchingArea(RushDelivery rushDelivery) {
        try {
            for (RushDelivery itr : list) {
                if (rushDelivery.getArea_code().equalsIgnoreCase(itr.getArea_code())) {
                    itr.setSelected(true);
                    break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * filteredList is cleared as well as list because after a search or an update it may be a
     * different list object.
     */
    private void clearSelection() {
        try {
            if (filteredList != null) {
                for (RushDelivery itr : filteredList) {
                    itr.setSelected(false);
                }
            }
            if (list != null) {
                for (RushDelivery itr : list) {
                    itr.setSelected(false);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The new items replace both lists with fresh copies, which cancels any search. A null list throws
     * inside the try and is only reported.
     */
    public void updateItems(List<RushDelivery> list) {
        try {
            if (this.list != null) {
                this.list = new ArrayList<>(list);
            }
            if (filteredList != null) {
                filteredList = new ArrayList<>(list);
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
                // The current shown list is the fallback if filtering throws, so an error keeps
                // the rows unchanged.
                List<RushDelivery> result = filteredList;
                try {
                    String charString = charSequence.toString();
                    // The check runs on the raw text, so "  " is not empty. It is trimmed to ""
                    // below and matches every item, which yields a new list holding all of them.
                    if (charString.isEmpty()) {
                        // The result is the same object as `list` here.
                        result = list;
                    } else {
                        List<RushDelivery> filList = new ArrayList<>();
                        for (RushDelivery i : list) {
                            // The language "en" searches getArea and any other value searches
                            // getArea_ar. Both sides are lowercased, so "NORTH" matches "North
                            // Coast".
                            if (sessionPreferences.getLanguage().equalsIgnoreCase("en")) {
                                if (i.getArea().toLowerCase().contains(charString.toLowerCase().trim())) {
                                    filList.add(i);
                                }
                            } else {
                                if (i.getArea_ar().toLowerCase().contains(charString.toLowerCase().trim())) {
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
                    // publishResults runs on the main thread. The cast holds because
                    // performFiltering only ever stores a list of RushDelivery.
                    filteredList = (List<RushDelivery>) filterResults.values;
                    notifyDataSetChanged();
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so the row count drops while a search is active.
        return filteredList.size();
    }

    @Override
    public void onBindViewHolder(RushDeliveryAdapter.RushDeliveryViewHolder holder, int position) {
        try {
            RushDelivery rushDelivery = filteredList.get(position);

            // Only the language "ar" shows getArea_ar; every other value shows getArea.
            if (sessionPreferences.getLanguage().equalsIgnoreCase("ar")) {
                holder.txtArea.setText(filteredList.get(position).getArea_ar());
            } else {
                holder.txtArea.setText(filteredList.get(position).getArea());
            }
            // Every view property is set in both branches, because a recycled holder would
            // otherwise keep the styling of the item it showed before.
            if (filteredList.get(position).isSelected()) {
                holder.rlContent.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_selected_area_bg));
                TypedValue typedValue = new TypedValue();
                // With resolveRefs true, typedValue.data carries the resolved colour of
                // colorPrimary from the current theme.
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                holder.txtArea.setTextColor(typedValue.data);
                typefaces.setTextViewWeight(holder.txtArea, 600);
                holder.imgSelected.setVisibility(View.VISIBLE);
            } else {
                holder.rlContent.setBackground(null);
                holder.txtArea.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                typefaces.setTextViewWeight(holder.txtArea, 500);
                holder.imgSelected.setVisibility(View.GONE);
            }
            // The captured object, not the adapter position, is what the tap selects.
            holder.rlContent.setOnClickListener((view) -> {
                onItemClicked(rushDelivery, view);
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Override
    public RushDeliveryAdapter.RushDeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This adapter uses the same row_home_delivery layout as the home delivery list. The view
        // is not attached here, because RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_delivery, parent, false);
        return new RushDeliveryAdapter.RushDeliveryViewHolder(view);
    }

    public interface RushDeliveryListener {
        void onItemSelected(RushDelivery rushDelivery);
    }
}
