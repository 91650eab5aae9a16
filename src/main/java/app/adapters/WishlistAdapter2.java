/*
 * Shows wish lists as selectable rows in a sheet. The adapter keeps the caller's list by
 * reference, so when the caller flips isSelected on an item and asks for a redraw, each bind
 * copies that flag into the row's checkable button. A tap on either the row or its button reports
 * the item and its current adapter position to the listener, which decides the selection. Images
 * load through Glide, with the default drawable as placeholder and on error; an empty image URL
 * sets that drawable directly.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.wishlist_name_model.WishlistsItem;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.ItemActionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The wish lists to choose from in the add-to-wish-list sheet. Each row shows the list's image,
 * name and item count, and its button is checked while the list is the chosen one
 * (WishlistsItem.isSelected, which the caller sets on a click).
 */
public class WishlistAdapter2 extends RecyclerView.Adapter<WishlistAdapter2.WishlistViewHolder> {
    private final Context context;
    private final WishlistItemClickListener listener;
    private final FontManager fontHelper;
    /**
     * Starts empty so the count is 0 before setItems; setItems may also store null, which
     * getItemCount treats as 0.
     */
    private List<WishlistsItem> items = new ArrayList<>();

    public interface WishlistItemClickListener {
        void onItemClick(WishlistsItem item, int position);
    }

    public WishlistAdapter2(Context context, WishlistItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        fontHelper = FontManager.getInstance();
    }

    /**
     * Keeps the list given, so the selection flags the caller sets show on the next redraw.
     */
    public void setItems(List<WishlistsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WishlistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemActionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.new_fav_list_popup_item, parent, false);
        return new WishlistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WishlistViewHolder holder, int position) {
        WishlistsItem item = items.get(position);
        holder.binding.titleView.setText(item.getTitle());
        // "1" takes the singular string and every other count, zero included, the plural one, so 3
        // reads as "3 " plus the plural string.
        String unit = context.getString(item.getItemsCount() == 1 ? R.string.item : R.string.items);
        holder.binding.subtitleView.setText(item.getItemsCount() + " " + unit);
        if (!TextUtils.isEmpty(item.getWishlistImage())) {
            Glide.with(context).load(item.getWishlistImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1).error(R.drawable.default_mofluid1))
                    .into(holder.binding.iconView);
        } else {
            // Set directly so a recycled row does not keep the image of the list it showed before.
            holder.binding.iconView.setImageResource(R.drawable.default_mofluid1);
        }
        // Set on every bind because holders are reused; without it a recycled row could keep
        // another list's check.
        holder.binding.button.setChecked(item.isSelected());
        // The position is read at click time, not taken from the bind, so it stays right after
        // rows move; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.binding.container.setOnClickListener(view -> listener.onItemClick(item, holder.getBindingAdapterPosition()));
        // The button takes its own clicks, so it needs the same callback as the row.
        holder.binding.button.setOnClickListener(view -> listener.onItemClick(item, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class WishlistViewHolder extends RecyclerView.ViewHolder {
        final ItemActionBinding binding;

        WishlistViewHolder(@NonNull ItemActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Made checkable once per holder, before any bind calls setChecked on it.
            binding.button.setCheckable(true);
            // Font weights are set once when the holder is made, not on every bind.
            fontHelper.setTextViewWeight(binding.titleView, 600);
            fontHelper.setTextViewWeight(binding.subtitleView, 400);
        }
    }
}
