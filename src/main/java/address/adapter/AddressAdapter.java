/*
 * Feeds a RecyclerView with saved addresses. Each row shows the optional title, a comma-joined
 * address line and a radio button marking one selected address. The adapter owns its own list:
 * setItems copies the given items into it, and getItems exposes that internal list. Selection
 * lives in each item's selected flag. Tapping a row or its radio clears every flag, sets the
 * tapped one and redraws the whole list before telling the listener. The edit and delete icons
 * only forward the item to the listener and leave the list unchanged.
 */
package address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cust_profile_address_model.AdditionalAddressItem;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.RadioItemBinding;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Used to resolve the selected and unselected background drawables during binding.
     */
    private Context context;
    /**
     * Created empty in the constructor and afterwards only cleared or refilled, never reassigned.
     */
    private List<AdditionalAddressItem> addresses;
    private LayoutInflater inflater;
    private FontManager sizer;
    private OnAddressActionListener listener;

    public AddressAdapter(Context context, OnAddressActionListener listener) {
        this.context = context;
        addresses = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        sizer = FontManager.getInstance();
        this.listener = listener;
    }

    /**
     * Empties the list and redraws; setItems calls it before appending the new items.
     */
    private void clearItems() {
        if (addresses != null) {
            addresses.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Resets the flag on every item without notifying, so the click handlers call
     * notifyDataSetChanged themselves afterwards.
     */
    private void clearSelection() {
        if (addresses != null) {
            for (AdditionalAddressItem addAddressItem : addresses) {
                addAddressItem.setSelected(false);
            }
        }
    }

    /**
     * Replaces the contents rather than the reference: old items are cleared, then the given ones
     * are copied in, so later changes to the caller's list are not seen. A null argument makes
     * addAll throw.
     */
    public void setItems(List<AdditionalAddressItem> items) {
        if (addresses != null) {
            clearItems();

            addresses.addAll(items);

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list, so selection flags set by clicks are visible through it.
     */
    public List<AdditionalAddressItem> getItems() {
        return addresses;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        // The handlers below capture this item rather than the position, so a click acts on the
        // item bound here.
        AdditionalAddressItem address = addresses.get(position);

        // Explicitly blanking an empty title keeps a recycled row from showing the previous item's
        // title.
        if (TextUtils.isEmpty(address.getTitle())) {
            holder.binding.subtitleText.setText("");
        } else {
            holder.binding.subtitleText.setText(address.getTitle());
        }

        // Joins seven fields with commas and no spaces, and a null field prints as the word null.
        // For example, area "X" and block "2" with the rest null gives
        // "X,2,null,null,null,null,null".
        holder.binding.titleText.setText(String.format("%s,%s,%s,%s,%s,%s,%s",
                address.getArea(),
                address.getBlockNumber(),
                address.getStreet(),
                address.getBuilding(),
                address.getFloor(),
                address.getFlat(),
                address.getLandmark()));

        // Both branches set the checked state and the background, so a recycled view never keeps
        // another row's look.
        if (address.isSelected()) {
            holder.binding.radioButton.setChecked(true);
            holder.binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_edittext_selected));
        } else {
            holder.binding.radioButton.setChecked(false);
            holder.binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_edittext));
        }

        // Row and radio taps do the same thing: clear all flags, mark this item, then redraw every
        // row so the old selection unchecks.
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
                address.setSelected(true);
                notifyDataSetChanged();
                // The listener is called after the flags are updated, so at that point only this
                // item is flagged.
                listener.onItemSelected(address);
            }
        });

        holder.binding.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
                address.setSelected(true);
                notifyDataSetChanged();
                listener.onItemSelected(address);
            }
        });

        // Edit and delete leave the list untouched here; any change to the rows has to come back
        // through setItems.
        holder.binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemEdited(address);

            }
        });

        holder.binding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemDeleted(address);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        RadioItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_my_address, parent, false);
        return new AddressViewHolder(binding);
    }

    /**
     * Font weights are applied once when a holder is created, not on each bind.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {

        RadioItemBinding binding;

        public AddressViewHolder(@NonNull RadioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            sizer.setTextViewWeight(binding.subtitleText, 600);
            sizer.setTextViewWeight(binding.titleText, 400);
        }
    }

    /**
     * Callbacks receive the item object itself, not its position.
     */
    public interface OnAddressActionListener {
        void onItemSelected(AdditionalAddressItem addAddressItem);

        void onItemDeleted(AdditionalAddressItem addAddressItem);

        void onItemEdited(AdditionalAddressItem addAddressItem);
    }
}
