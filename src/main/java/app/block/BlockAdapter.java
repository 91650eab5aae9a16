/*
 * Shows an area's blocks so the user can pick one, narrowed by a search text. Two lists are kept:
 * allBlocks, the full set from setBlocks, and filteredBlocks, the rows on screen, which the Filter
 * replaces. A tap clears the flag on every block of the full set, marks the tapped block, tells
 * the listener and redraws everything. Selection lives on the BlockItem objects themselves, which
 * setBlocks shares with the caller because it copies only the list.
 */
package app.block;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.account_block_model.BlockItem;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.ImageRelativeLabelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the blocks of an area by block number, with a check mark on the selected one, and filters
 * them by a search text. The rows look like the area rows of DeliveryLocationAdapter.
 */
public class BlockAdapter extends RecyclerView.Adapter<BlockAdapter.BlockViewHolder> implements Filterable {

    /**
     * filteredBlocks only ever holds items drawn from allBlocks, in allBlocks' order.
     */
    private List<BlockItem> allBlocks, filteredBlocks;
    private LayoutInflater inflater;
    private FontManager animator;
    private OnBlockSelectedListener listener;

    public BlockAdapter(Context context, OnBlockSelectedListener listener) {
        allBlocks = new ArrayList<>();
        filteredBlocks = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        animator = FontManager.getInstance();
    }

    /**
     * Copies the given blocks into the adapter's own lists.
     */
    public void setBlocks(List<BlockItem> blocks) {
        // Any earlier filter result is dropped here, so every block shows until the filter runs
        // again.
        allBlocks = new ArrayList<>(blocks);
        filteredBlocks = new ArrayList<>(blocks);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new Filter each call; Android runs performFiltering on a worker thread and
        // publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lower-cased and trimmed, so " 12 " becomes "12" and, through contains, matches
                // block numbers "12" and "120".
                String search = charSequence.toString().toLowerCase().trim();
                List<BlockItem> result = new ArrayList<>();
                for (BlockItem block : allBlocks) {
                    // An empty search keeps every block, even one with a null number; otherwise a
                    // null number never matches.
                    if (search.isEmpty() || (block.getBlocknumber() != null
                            && block.getBlocknumber().toLowerCase().contains(search))) {
                        result.add(block);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaced on the UI thread, where the RecyclerView reads it.
                filteredBlocks = (List<BlockItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredBlocks.size();
    }

    @NonNull
    @Override
    public BlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageRelativeLabelBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_delivery_location,
                parent, false);
        return new BlockViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockViewHolder holder, int position) {
        BlockItem currentItem = filteredBlocks.get(position);
        holder.binding.textView.setText(currentItem.getBlocknumber());
        // Set on every bind because holders are reused, so a recycled row cannot keep a stale
        // mark.
        holder.binding.imageView.setVisibility(currentItem.isSelected() ? View.VISIBLE : View.GONE);
        holder.binding.relativeLayout.setOnClickListener(v -> {
            // Only the tapped block stays selected.
            for (BlockItem block : allBlocks) {
                block.setSelected(false);
            }
            currentItem.setSelected(true);
            listener.onBlockSelected(currentItem);
            // A full redraw, since the previously marked row may be anywhere in the list.
            notifyDataSetChanged();
        });
    }

    public class BlockViewHolder extends RecyclerView.ViewHolder {

        ImageRelativeLabelBinding binding;

        public BlockViewHolder(@NonNull ImageRelativeLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The weight is applied once per holder, not on every bind.
            animator.setTextViewWeight(this.binding.textView, 600);
        }
    }

    public interface OnBlockSelectedListener {
        void onBlockSelected(BlockItem item);
    }
}
