/*
 * Binds TelrirenDeliveryItem entries to the same row layout used for plain addresses, highlights
 * selected ones and passes taps to a listener with the row's adapter position. The constructor
 * loads a typeface that each new view holder applies to its address text, so the font is set once
 * per created row rather than on every bind. Binding reads straight from the list given at
 * construction and rewrites all selection-dependent styling on every call.
 */
package app.ui.address;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.delivery_model.TelrirenDeliveryItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import java.util.List;

public class TelrirenAddressAdapter extends RecyclerView.Adapter<TelrirenAddressAdapter.AddressViewHolder> {

    private final Context context;
    private final List<TelrirenDeliveryItem> items;
    private final TelrirenAddressClickListener listener;
    private Typeface typeface = null;
    private FontManager fontUtil;

    public TelrirenAddressAdapter(List<TelrirenDeliveryItem> items, Context context, TelrirenAddressClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        // Must be loaded here, before any holder is created, because the holder constructor
        // applies it.
        typeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        fontUtil = FontManager.getInstance();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hd_address_item, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        TelrirenDeliveryItem item = items.get(position);

        holder.addressText.setText(item.getAddress_value());

        // Selected rows get the rounded background, the theme's primary colour and weight 600;
        // other rows get no background, gray700 and weight 500. Both branches reset every property
        // because recycled holders keep their earlier styling.
        if(item.isSelected()){
            holder.contentContainer.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_selected_area_bg));
            final TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            holder.addressText.setTextColor(value.data);
            fontUtil.setTextViewWeight(holder.addressText,600);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.contentContainer.setBackground(null);
            holder.addressText.setTextColor(ContextCompat.getColor(context,R.color.gray700));
            fontUtil.setTextViewWeight(holder.addressText,500);
            holder.selectedIcon.setVisibility(View.GONE);
        }

        holder.contentLayout.setOnClickListener(view -> notifyItemClicked(holder,view));
    }

    private void notifyItemClicked(AddressViewHolder holder, View view) {
        try {
            // The position is looked up at tap time and can be -1 (RecyclerView.NO_POSITION) once
            // the holder has left the adapter. Any exception from the listener is caught and
            // logged.
            listener.onItemClick(view,holder.getBindingAdapterPosition());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared as an inner class so its constructor can read the adapter's typeface field.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView addressText;
        final ImageView selectedIcon;
        final LinearLayout contentLayout;
        final RelativeLayout contentContainer;

        AddressViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.txtVAddress);
            addressText.setTypeface(typeface);
            selectedIcon = itemView.findViewById(R.id.imgSelected);
            contentLayout = itemView.findViewById(R.id.llAddress);
            contentContainer = itemView.findViewById(R.id.rlContent);
        }
    }

    public interface TelrirenAddressClickListener {
        void onItemClick(View view,int index);
    }
}
