/*
 * Keeps its own list of interest options and binds each one to a chip that shows the label and
 * whether the option is chosen. A tap changes the shared selected flags on the items, rebinds
 * every row, and then tells the listener. The option objects themselves are shared with the
 * caller: setItems stores the same references and getItems returns the live list, so the caller
 * sees the flags change.
 */
package interests;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.interest_model.OptionsItem;

import app.databinding.SimpleLabelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifestyle (interest) choices of the profile form, one row_lifestyle_filter chip each. One
 * interest is chosen at a time: tapping a chip selects it and clears the others, tapping the
 * chosen one clears it; the listener hears whether the tapped chip is now chosen and its position.
 */
public class InterestsAdapter extends RecyclerView.Adapter<InterestsAdapter.InterestViewHolder> {

    /** Told of each tap: whether the interest at the position is now chosen. */
    public interface OnInterestSelectedListener {
        void onInterestSelected(boolean isChecked, int position);
    }

    private final Context context;
    private final OnInterestSelectedListener listener;
    /**
     * Refilled by setItems and read by getItems. Both the list and its items change on every tap.
     */
    private final List<OptionsItem> items = new ArrayList<>();

    public InterestsAdapter(Context context, OnInterestSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<OptionsItem> interests) {
        items.clear();
        items.addAll(interests);
        notifyDataSetChanged();
    }

    public List<OptionsItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public InterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimpleLabelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.row_lifestyle_filter, parent, false);
        return new InterestViewHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull InterestViewHolder holder, int position) {
        OptionsItem item = items.get(position);
        holder.binding.labelTextView.setText(item.getLabel());
        // The selected state and the text colour both come from the item's flag, so they are set
        // on every bind, not only on taps.
        holder.binding.rootLayout.setSelected(item.isselected());
        holder.binding.labelTextView.setTextColor(ContextCompat.getColor(context,
                item.isselected() ? R.color.primaryFc6D14 : R.color.gray700));
        holder.binding.rootLayout.setOnClickListener(v -> {
            // The position is read at tap time, because rows can move after binding; NO_POSITION
            // means the row is no longer laid out in the adapter.
            int tapped = holder.getBindingAdapterPosition();
            if (tapped == RecyclerView.NO_POSITION) {
                return;
            }
            // Computed before the loop clears every flag. Tapping the already chosen item at 2
            // gives false, so after clearing nothing is chosen.
            boolean checked = !items.get(tapped).isselected();
            for (OptionsItem other : items) {
                other.setIsselected(false);
            }
            items.get(tapped).setIsselected(checked);
            // A full refresh, because the previously chosen chip may be at any position.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onInterestSelected(checked, tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class InterestViewHolder extends RecyclerView.ViewHolder {
        final SimpleLabelBinding binding;

        InterestViewHolder(SimpleLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
