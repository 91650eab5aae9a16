/*
 * Shows a list of AddressItem values as RecyclerView rows, styles selected entries differently and
 * reports row taps to a listener. The adapter reads the list passed to its constructor directly,
 * so the owner of that list must call the notify methods after changing it. Each bind restyles the
 * row from the item's selected flag and reattaches a click listener that forwards the tapped row's
 * current adapter position.
 */
package app.ui.address;

import android.content.Context;
import android.graphics.Typeface;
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

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.delivery_model.AddressItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private final Context context;
    private final List<AddressItem> items;
    private final AddressClickListener listener;
    /**
     * Loaded from assets in the constructor; an asset that cannot be read makes construction fail.
     */
    private Typeface typeface = null;
    private FontManager fontUtil;

    public AddressAdapter(List<AddressItem> items, Context context, AddressClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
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
        AddressItem item = items.get(position);

        holder.addressText.setText(item.getAddressValue());

        // Both branches set the background, colour, weight and icon visibility because holders are
        // recycled. A property set in only one branch would carry over onto rows bound later.
        if(item.isSelected()){
            holder.contentContainer.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_selected_area_bg));
            final TypedValue value = new TypedValue();
            // Passing true resolves attribute references, so value.data holds the final colour
            // integer of the theme's primary colour.
            context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            int toolbarColor = value.data;
            holder.addressText.setTextColor(toolbarColor);
            fontUtil.setTextViewWeight(holder.addressText,600);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.contentContainer.setBackground(null);
            holder.addressText.setTextColor(ContextCompat.getColor(context,R.color.gray700));
            fontUtil.setTextViewWeight(holder.addressText,500);
            holder.selectedIcon.setVisibility(View.GONE);
        }

        // The lambda captures the holder rather than the position. The index is therefore read
        // when the tap happens and stays correct after items move.
        holder.contentLayout.setOnClickListener(view -> notifyItemClicked(holder,view));
    }

    private void notifyItemClicked(AddressViewHolder holder, View view) {
        try {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the
            // holder is no longer bound, so the listener must handle that index. Listener
            // exceptions are logged instead of being rethrown into the click dispatch.
            listener.onItemClick(view,holder.getBindingAdapterPosition());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView addressText;
        final AppCompatImageView selectedIcon;
        final LinearLayout contentLayout;
        final RelativeLayout contentContainer;

        AddressViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.txtVAddress);
            selectedIcon = itemView.findViewById(R.id.imgSelected);
            contentContainer = itemView.findViewById(R.id.rlContent);
            contentLayout = itemView.findViewById(R.id.llAddress);
        }
    }

    public interface AddressClickListener {
        void onItemClick(View view,int index);
    }
}
