/*
 * Shows pack sizes as a single-choice list keyed by SKU. Binding compares each item's SKU
 * case-insensitively with the stored selectedSku to choose the selected or normal background.
 * Tapping an unselected row stores its SKU, passes the item to the listener and then redraws every
 * row, so the earlier choice loses its highlight. setSelectedSku lets the caller preset the choice
 * without calling the listener.
 */
package app.adapter.pack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.pdp_model.SimplePackDataItem;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.RowSimplePackDataBinding;

import java.util.ArrayList;
import java.util.List;

public class PackSizeAdapter extends RecyclerView.Adapter<PackSizeAdapter.PackViewHolder> {

    public interface OnPackSelectedListener {
        void onPackSelected(SimplePackDataItem item);
    }

    private List<SimplePackDataItem> items = new ArrayList<>();
    private Context context;
    /**
     * Compared case-insensitively with each item's SKU on every bind; the row that matches gets
     * the selected background.
     */
    private String selectedSku = "";

    private final OnPackSelectedListener listener;
    private final FontManager utils;

    public PackSizeAdapter(Context context, OnPackSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        utils= FontManager.getInstance();
    }


    private void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents instead of appending: the list is cleared before the copy, so passing
     * the same data twice does not duplicate rows.
     */
    public void setItems(List<SimplePackDataItem> itemsList) {
        clearItems();
        items.addAll(itemsList);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public PackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackViewHolder(
                RowSimplePackDataBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackViewHolder holder, int position) {
        SimplePackDataItem item = items.get(position);
        RowSimplePackDataBinding binding = holder.binding;
        if(item.getSku().equalsIgnoreCase(selectedSku)){
            binding.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_edittext_selected));
        } else {
            binding.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_edittext));
        }
        binding.textView.setText(item.getPackSize());
        binding.rootLayout.setOnClickListener(view -> {
            // A tap on the row that is already selected does nothing, so the listener fires once
            // for each change of selection, not once for each tap.
            if (!item.getSku().equalsIgnoreCase(selectedSku)) {
                selectedSku = item.getSku();
                listener.onPackSelected(item);
                // Redraws every row because the adapter does not record which position held the
                // previous SKU, and that row must drop its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PackViewHolder extends RecyclerView.ViewHolder {
        RowSimplePackDataBinding binding;

        public PackViewHolder(@NonNull RowSimplePackDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The 600 weight is applied once when the holder is created, so rebinding a recycled
            // holder keeps it without setting it again.
            utils.setTextViewWeight(binding.textView,600);
        }
    }

    /**
     * Does not notify the adapter, so rows that are already bound keep their old background until
     * they are bound again. Calling it before setItems makes it apply to the first display.
     */
    public void setSelectedSku(String selectedSku) {
        this.selectedSku = selectedSku;
    }
}
