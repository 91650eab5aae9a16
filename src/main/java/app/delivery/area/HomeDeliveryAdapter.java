/*
 * Shows a searchable list of delivery areas in a RecyclerView where one area can be chosen, and
 * reports the chosen area to a listener. The caller loads items through updateItems, which fills
 * both the full list and the shown list. The Filter from getFilter narrows the shown list by a
 * substring of the area name. A tap clears every flag, marks the tapped item and its first code
 * match in the full list, tells the listener and redraws. The selected flag is stored on the item
 * objects themselves, so it survives later searches.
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
import com.dornerel.jo.data_model.delivery_model.HomeDeliveryItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import java.util.ArrayList;
import java.util.List;

public class HomeDeliveryAdapter extends RecyclerView.Adapter<HomeDeliveryAdapter.HomeDeliveryViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * list holds every loaded item, while filteredList is what the RecyclerView counts and shows.
     * A search result holds the same item objects as list, so a flag set through either list shows
     * in both.
     */
    private List<HomeDeliveryItem> list, filteredList;
    private HomeDeliveryListener listener;
    private SessionPreferences sessionPreferences;
    private final FontManager typefaces;

    public HomeDeliveryAdapter(Context context, HomeDeliveryListener listener) {
        this.context = context;
        this.list = new ArrayList<>();
        this.filteredList = new ArrayList<>();
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.sessionPreferences = new SessionPreferences(context);
        this.typefaces = FontManager.getInstance();
    }

    public class HomeDeliveryViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView txtArea;
        private final AppCompatImageView imgSelected;
        private final RelativeLayout rlContent;

        HomeDeliveryViewHolder(View itemView) {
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
     * Clearing runs first so the previous choice loses its flag. The listener runs before the
     * redraw, so if it throws, the exception is only logged and the rows are not refreshed.
     */
    private void onItemClicked(HomeDeliveryItem item, View view) {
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
     * Marks the first item in list whose area code equals the given one, ignoring case, and stops
     * there. If an earlier entry has the same code, that entry is marked too and also draws as
     * selected. A null code on the given item throws here and is only logged.
     */
    private void selectMatchingArea(HomeDeliveryItem homeDelivery) {
        try {
            for (HomeDeliveryItem itr : list) {
                if (homeDelivery.getArea_code().equalsIgnoreCase(itr.getArea_code())) {
                    itr.setSelected(true);
                    break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Both lists are walked because after a search filteredList is a separate list object, even
     * though it holds the same items.
     */
    private void clearSelection() {
        try {
            if (filteredList != null) {
                for (HomeDeliveryItem itr : filteredList) {
                    itr.setSelected(false);
                }
            }
            if (list != null) {
                for (HomeDeliveryItem itr : list) {
                    itr.setSelected(false);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Copies the items into the existing list objects in place, so both fields keep their current
     * references. A null argument throws inside the try and is only logged.
     */
    public void updateItems(List<HomeDeliveryItem> list) {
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
                // If anything below throws, the result falls back to the list currently shown, so
                // a failed search leaves the rows as they are.
                List<HomeDeliveryItem> result = filteredList;
                try {
                    String charString = charSequence.toString();
                    // Emptiness is tested before trimming. A query of only spaces therefore takes
                    // the else branch, trims to "" and matches every item. An empty query returns
                    // list itself, so after publishing, both fields refer to one object.
                    if (charString.isEmpty()) {
                        result = list;
                    } else {
                        List<HomeDeliveryItem> filList = new ArrayList<>();
                        for (HomeDeliveryItem i : list) {
                            // Only the language "en" searches the English name; any other setting
                            // searches the Arabic one. For example, the query " TOWN " becomes
                            // "town" and matches an area named "Downtown".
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
                    filteredList = (List<HomeDeliveryItem>) filterResults.values;
                    notifyDataSetChanged();
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDeliveryAdapter.HomeDeliveryViewHolder holder, int position) {
        try {
            HomeDeliveryItem homeDelivery = filteredList.get(position);

            // Only the language "ar" shows the Arabic name; any other setting shows the English
            // one.
            if (sessionPreferences.getLanguage().equalsIgnoreCase("ar")) {
                holder.txtArea.setText(filteredList.get(position).getArea_ar());
            } else {
                holder.txtArea.setText(filteredList.get(position).getArea());
            }
            // Both branches set background, colour, weight and icon because holders are reused.
            // Without this, a row bound as selected would keep that look when it is rebound to
            // another item.
            if (filteredList.get(position).isSelected()) {
                holder.rlContent.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_selected_area_bg));
                TypedValue typedValue = new TypedValue();
                // Because resolveRefs is true, typedValue.data holds the final colour of the
                // theme's colorPrimary rather than a reference to it.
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
            // The lambda captures the item rather than the position, so a tap acts on the item
            // this row showed when it was bound.
            holder.rlContent.setOnClickListener((view) -> {
                onItemClicked(homeDelivery, view);
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Override
    public HomeDeliveryAdapter.HomeDeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_delivery, parent, false);
        return new HomeDeliveryAdapter.HomeDeliveryViewHolder(view);
    }

    public interface HomeDeliveryListener {
        void onItemSelected(HomeDeliveryItem homeDelivery);
    }
}
