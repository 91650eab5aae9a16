/*
 * Renders time slots as rows that show availability, a selection tick and, for home delivery, a
 * price. Binding colours a selected row with the theme's primary colour and greys out any row
 * whose limit status is not 1. Clicking an available row clears every item's selected flag, marks
 * the clicked one, refreshes the list and reports it through SlotSelectListener together with the
 * cartId and orderType given at construction. Selection state lives on the TimeItem objects in the
 * list passed in, which the adapter holds by reference, so the caller sees the same flags.
 */
package app.timeslot;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.updated_time_slot_model.TimeItem;
import com.dornerel.jo.utilities.FontManager;

import java.util.List;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder> {

    private final Activity activity;
    private final List<TimeItem> timeItems;
    private final SlotSelectListener listener;
    private final SessionPreferences currencyHelper;
    private final String orderType;
    private final String cartId;
    private String deliveryType;
    private final FontManager fontHelper;
    /**
     * This field is static, so each new adapter overwrites the symbol that every existing instance
     * shows.
     */
    private static String currencySymbol;

    public interface SlotSelectListener {
        /**
         * Receives the cartId and orderType stored at construction, unchanged, together with the
         * clicked item.
         */
        void onSlotSelected(String cartId, TimeItem item, String orderType);
    }

    public TimeSlotAdapter(String cartId, Activity activity, List<TimeItem> timeItems,
                           SlotSelectListener listener, String deliveryType, String orderType) {
        // The price text is shown only when the delivery type is a home delivery value.
        this.deliveryType = deliveryType;
        this.activity = activity;
        this.timeItems = timeItems;
        this.listener = listener;
        this.orderType = orderType;
        this.cartId = cartId;

        CountryConfig countryConfig = new CountryConfig(activity);
        currencySymbol = countryConfig.getCurrencyName();
        currencyHelper = new SessionPreferences(activity);
        fontHelper = FontManager.getInstance();
    }

    /**
     * clearSelection already calls notifyDataSetChanged; the second call after marking pos makes
     * the list redraw with the new tick.
     */
    private void selectSlot(int pos) {
        clearSelection();

        if (timeItems != null) {
            timeItems.get(pos).setSelected(true);
            notifyDataSetChanged();
        }
    }

    private void onSlotClicked(TimeItem item, TimeSlotViewHolder timeSlotViewHolder, View view) {
        // Only a limit status of exactly 1 counts as available; clicks on any other row are
        // ignored.
        if (item.getLimitStatus() == 1) {
            selectSlot(timeSlotViewHolder.getBindingAdapterPosition());
            listener.onSlotSelected(cartId, item, orderType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TimeSlotViewHolder timeSlotViewHolder, int pos) {
        TimeItem item = timeItems.get(pos);

        // Highlight the selected slot
        if (item.isSelected()) {
            timeSlotViewHolder.contentLayout.setBackground(
                    ContextCompat.getDrawable(activity, R.drawable.rounded_selected_area_bg)
            );

            TypedValue typedValue = new TypedValue();
            // With resolveRefs set to true, typedValue.data holds the resolved colour integer,
            // which is used for both texts.
            activity.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

            timeSlotViewHolder.slotText.setTextColor(typedValue.data);
            timeSlotViewHolder.priceText.setTextColor(typedValue.data);
        } else {
            timeSlotViewHolder.contentLayout.setBackground(null);
            timeSlotViewHolder.slotText.setTextColor(ContextCompat.getColor(activity,R.color.gray700));
            timeSlotViewHolder.priceText.setTextColor(ContextCompat.getColor(activity,R.color.gray500));
        }

        // Price
        if (deliveryType != null && (deliveryType.equalsIgnoreCase("homedelivery") || deliveryType.equalsIgnoreCase("home_delivery"))) {
            timeSlotViewHolder.priceText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getOrderPrice())) {
                String price = item.getOrderPrice();
                timeSlotViewHolder.priceText.setText(String.format("%s %s", currencySymbol, price));
            } else {
                timeSlotViewHolder.priceText.setText(String.format("%s 0", currencySymbol));
            }
        } else {
            timeSlotViewHolder.priceText.setVisibility(View.GONE);
        }

        // Availability

        if (item.getLimitStatus() == 1) {
            timeSlotViewHolder.notAvailableText.setVisibility(View.GONE);

            if (item.isSelected()) {
                timeSlotViewHolder.tickImage.setVisibility(View.VISIBLE);
            } else {
                timeSlotViewHolder.tickImage.setVisibility(View.GONE);
            }
        } else {
            // This branch runs after the selection colouring, so an unavailable row stays grey300
            // with no tick even if its item is marked selected.
            timeSlotViewHolder.tickImage.setVisibility(View.GONE);
            timeSlotViewHolder.notAvailableText.setVisibility(View.VISIBLE);

            timeSlotViewHolder.slotText.setTextColor(ContextCompat.getColor(activity, R.color.gray300));
            timeSlotViewHolder.priceText.setTextColor(ContextCompat.getColor(activity, R.color.gray300));
        }

        timeSlotViewHolder.slotText.setText(item.getDisplayTime());
        // The listener is rebound on every bind and captures this item, so a recycled holder
        // always reports the item it currently shows.
        timeSlotViewHolder.selectedLayout.setOnClickListener(v -> {
            onSlotClicked(item, timeSlotViewHolder, v);
        });
    }

    @NonNull
    @Override
    public TimeSlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeslot_standard, parent, false);
        return new TimeSlotViewHolder(view, fontHelper);
    }

    /**
     * No refresh happens here; the new type only takes effect on the next bind, for example after
     * a notifyDataSetChanged.
     */
    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * This method is public, so callers can reset every slot. It still refreshes the list when the
     * list is null.
     */
    public void clearSelection() {
        if (timeItems != null) {
            for (TimeItem t : timeItems) {
                t.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timeItems.size();
    }

    /**
     * Field lookups happen once per inflated row; binding then only changes text, colour and
     * visibility.
     */
    public class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout contentLayout;
        final AppCompatImageView tickImage;
        final TextView slotText;
        final TextView priceText;
        final TextView notAvailableText;
        final LinearLayout selectedLayout;
        TimeSlotViewHolder(View view, FontManager fontHelper) {
            super(view);
            contentLayout = view.findViewById(R.id.rlContent);
            tickImage = view.findViewById(R.id.imgTick);
            slotText = view.findViewById(R.id.txtVSlot);
            priceText = view.findViewById(R.id.txtVPrice);
            notAvailableText = view.findViewById(R.id.txtVNotAvailable);
            selectedLayout = view.findViewById(R.id.llSelected);

            // The slot time is drawn at weight 600 and the price at weight 400 through
            // FontManager.
            fontHelper.setTextViewWeight(slotText, 600);
            fontHelper.setTextViewWeight(priceText, 400);
        }
    }
}
