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

import app.databinding.ItemCardBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's wish lists on the favourites screen, one card each with the list's image, name
 * and item count. A tap opens the list, a long press asks for its options.
 */
public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishlistViewHolder> {
    private final Context context;
    private final ItemListener listener;
    private final FontManager fontHelper;
    /**
     * setItems replaces this with the caller's own list, which may be null; getItemCount treats
     * null as empty.
     */
    private List<WishlistsItem> items = new ArrayList<>();

    public interface ItemListener {
        void onItemClick(WishlistsItem item);

        /**
         * position indexes getItems(), which the caller reads the list back from.
         */
        void onItemLongClick(WishlistsItem item, int position);
    }

    public WishlistAdapter(Context context, ItemListener listener) {
        this.context = context;
        this.listener = listener;
        fontHelper = FontManager.getInstance();
    }

    /**
     * Keeps the list given, not a copy, so the caller's list and getItems() stay the same list.
     */
    public void setItems(List<WishlistsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<WishlistsItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public WishlistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.row_my_fav_list, parent, false);
        return new WishlistViewHolder(binding);
    }

    /**
     * The count reads "1 Item" for one and "N Items" otherwise, zero included.
     */
    @Override
    public void onBindViewHolder(@NonNull WishlistViewHolder holder, int position) {
        WishlistsItem item = items.get(position);
        holder.binding.titleTextView.setText(item.getTitle());
        // Only a count of exactly 1 takes the singular string. The number is put in front as plain
        // digits.
        String unit = context.getString(item.getItemsCount() == 1 ? R.string.item : R.string.items);
        holder.binding.subtitleTextView.setText(item.getItemsCount() + " " + unit);
        // A null or empty URL sets the default image directly. Otherwise Glide shows it while
        // loading and on error.
        if (!TextUtils.isEmpty(item.getWishlistImage())) {
            Glide.with(context).load(item.getWishlistImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1).error(R.drawable.default_mofluid1))
                    .into(holder.binding.iconImageView);
        } else {
            holder.binding.iconImageView.setImageResource(R.drawable.default_mofluid1);
        }
        // Listeners are set on every bind, so they replace the ones left by the item this recycled
        // row showed before.
        holder.binding.containerLayout.setOnClickListener(view -> listener.onItemClick(item));
        holder.binding.containerLayout.setOnLongClickListener(view -> {
            // The position is read at press time, not captured at bind, so it follows moves since.
            // It is NO_POSITION (-1) while the row is being removed.
            listener.onItemLongClick(item, holder.getBindingAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class WishlistViewHolder extends RecyclerView.ViewHolder {
        final ItemCardBinding binding;

        WishlistViewHolder(@NonNull ItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Weights are set once per holder, not per bind, since they do not depend on the item.
            fontHelper.setTextViewWeight(binding.titleTextView, 600);
            fontHelper.setTextViewWeight(binding.subtitleTextView, 400);
        }
    }
}
