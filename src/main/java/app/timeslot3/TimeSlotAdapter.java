/*
 * Lists date slots in a RecyclerView and tracks one chosen slot through the selected flag on each
 * DataItem. setItems replaces the adapter's own list. onBindViewHolder colors each row by its flag
 * and prints either the slot type or a weekday abbreviation, each with the day of month. A click
 * clears all flags, selects the tapped position and reports the item with the shown date text to
 * SelectionListener. When the session language is "ar", weekday abbreviations are replaced by
 * string resources.
 */
package app.timeslot3;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.updated_time_slot_model.DataItem;
import com.dornerel.jo.utilities.FontManager;

import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.SlotViewHolder> {
    private final Context context;
    /**
     * The adapter owns this list; setItems copies entries in, so later changes to the caller's
     * list are not seen.
     */
    private final List<DataItem> slots;
    private final LayoutInflater inflater;
    private final FontManager styleHelper;
    private final SessionPreferences session;
    private final SelectionListener listener;

    public interface SelectionListener {
        /**
         * cachedSlot is the text in the row's date view, which is the day-of-month part, not the
         * full date value.
         */
        void onSlotSelected(DataItem item, String cachedSlot);
    }

    public TimeSlotAdapter(Context context, SelectionListener listener) {
        this.context = context;
        slots = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        styleHelper = FontManager.getInstance();
        session = new SessionPreferences(context);
        this.listener = listener;
    }

    /**
     * Clearing every flag first keeps at most one item selected.
     */
    private void selectItem(int index) {
        clearSelection();
        if (slots != null) {
            slots.get(index).setSelected(true);
            notifyDataSetChanged();
        }
    }

    private void clearItems() {
        if (slots != null) {
            slots.clear();
            notifyDataSetChanged();
        }
    }

    private void onItemClicked(SlotViewHolder holder, DataItem item, View view) {
        // The selection is applied before the listener fires, so the callback sees the new state.
        selectItem(holder.getBindingAdapterPosition());
        listener.onSlotSelected(item, holder.dateText.getText().toString());
    }

    private void bindDate(String date, SlotViewHolder holder) {
        // For "12/05 Mon" this shows "12"; a value with no space or slash is shown whole.
        String[] parts = date.split(" ");
        String dateOnly = parts[0].split("/")[0];
        holder.dateText.setText(dateOnly);
    }

    private void bindDayAndDate(TextView txtVDay, TextView txtVDate, String date) {
        String[] parts = date.split(" ");
        String datePart = parts[0];
        // Needs a space-separated weekday of at least three letters: "12/05 Monday" yields day
        // "Mon" and date "12".
        String dayAbbrev = parts[1].substring(0, 3);

        // For "ar" the English abbreviation maps to a string resource; an abbreviation outside the
        // seven sets no day text.
        if (session.getLanguage().equalsIgnoreCase("ar")) {
            if (dayAbbrev.equalsIgnoreCase("MON")) {
                txtVDay.setText(context.getResources().getString(R.string.mon));
            } else if (dayAbbrev.equalsIgnoreCase("TUE")) {
                txtVDay.setText(context.getResources().getString(R.string.tue));
            } else if (dayAbbrev.equalsIgnoreCase("WED")) {
                txtVDay.setText(context.getResources().getString(R.string.wed));
            } else if (dayAbbrev.equalsIgnoreCase("THU")) {
                txtVDay.setText(context.getResources().getString(R.string.thu));
            } else if (dayAbbrev.equalsIgnoreCase("FRI")) {
                txtVDay.setText(context.getResources().getString(R.string.fri));
            } else if (dayAbbrev.equalsIgnoreCase("SAT")) {
                txtVDay.setText(context.getResources().getString(R.string.sat));
            } else if (dayAbbrev.equalsIgnoreCase("SUN")) {
                txtVDay.setText(context.getResources().getString(R.string.sun));
            }
        } else {
            txtVDay.setText(dayAbbrev);
        }

        txtVDate.setText(datePart.split("/")[0]);
    }

    public void setItems(List<DataItem> items) {
        if (slots != null) {
            // Clears first, so repeated calls replace the list rather than append to it.
            clearItems();
            slots.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        DataItem item = slots.get(position);

        TypedValue typedValue = new TypedValue();
        // colorPrimary is resolved from the theme on each bind and used for the selected row; true
        // makes the lookup follow references to the final value.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

        if (item.isSelected()) {
            holder.divider.setBackgroundColor(typedValue.data);
            holder.dayText.setTextColor(typedValue.data);
            holder.dateText.setTextColor(typedValue.data);
            styleHelper.setTextViewWeight(holder.dayText, 600);
            styleHelper.setTextViewWeight(holder.dateText, 600);
        } else {
            holder.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.neutralsN30));
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.neutralsN90));
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.neutralsN90));
            styleHelper.setTextViewWeight(holder.dayText, 500);
            styleHelper.setTextViewWeight(holder.dateText, 500);
        }

        // A non-empty slot type replaces the weekday: the type text is shown, or the today string
        // when it matches either same-day spelling, ignoring case.
        if (item.getSlotType() != null && !item.getSlotType().equals("")) {
            bindDate(item.getDateValue(), holder);
            holder.dayText.setText(item.getSlotType());

            if (item.getSlotType().equalsIgnoreCase("same day") ||
                    item.getSlotType().equalsIgnoreCase("نفس اليوم")) {
                holder.dayText.setText(context.getResources().getString(R.string.today));
            }
        } else {
            bindDayAndDate(holder.dayText, holder.dateText, item.getDateValue());
        }

        // The listener is set again on every bind so it captures the item now in this holder.
        holder.rowLayout.setOnClickListener(v -> onItemClicked(holder, item, v));
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_timeslot_horizontal_standard, parent, false);
        return new SlotViewHolder(view, styleHelper);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    /**
     * Public, and also called by selectItem; it notifies even when the list is empty.
     */
    public void clearSelection() {
        if (slots != null) {
            for (DataItem item : slots) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    class SlotViewHolder extends RecyclerView.ViewHolder {
        final TextView dayText;
        final TextView dateText;
        final LinearLayout rowLayout;
        final View divider;

        /**
         * Both texts start at weight 600; onBindViewHolder then sets 600 or 500 according to the
         * selection.
         */
        SlotViewHolder(@NonNull View itemView, FontManager styleHelper) {
            super(itemView);
            dayText = itemView.findViewById(R.id.txtVDay);
            dateText = itemView.findViewById(R.id.txtVDate);
            rowLayout = itemView.findViewById(R.id.llRow);
            divider = itemView.findViewById(R.id.viewDivider);

            styleHelper.setTextViewWeight(dayText, 600);
            styleHelper.setTextViewWeight(dateText, 600);
        }
    }
}
