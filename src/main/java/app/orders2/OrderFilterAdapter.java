/*
 * Shows a row of order filters as tappable chips, each labelled with its filter text. A chip is
 * highlighted when its data item reports itself as selected. Tapping a chip passes its code and
 * label to the listener and then rebinds every row. The adapter never changes selection flags
 * itself, so the highlight only moves if the listener updates the shared filter list before that
 * rebind shows it.
 */
package app.orders2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.OrdersFilterData;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.SingleTextBinding3;

import java.util.List;

public class OrderFilterAdapter extends RecyclerView.Adapter<OrderFilterAdapter.FilterViewHolder> {
    Context context;
    /**
     * Shared with the caller by reference; the selected flag of each item controls its chip style.
     */
    List<OrdersFilterData> filters;

    FontManager fontHelper;

    OnFilterSelectedListener listener;


    public OrderFilterAdapter(List<OrdersFilterData> myOrdersFilterData, Context context, OnFilterSelectedListener listener) {
        this.context = context;
        this.filters = myOrdersFilterData;

        fontHelper = FontManager.getInstance();
        this.listener = listener;

    }

    /**
     * Calls the listener first and redraws after, so selection changes made inside the callback
     * are shown.
     */
    private void onFilterClicked(OrdersFilterData filterData, View view) {
        listener.onFilterSelected(filterData.getCode(), filterData.getLabel());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        OrdersFilterData data = filters.get(position);
        holder.binding.messageTextView.setText(data.getLabel());
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

        if (data.getSelected()) {
            holder.binding.messageTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_orders_count));
            holder.binding.messageTextView.setTextColor(ContextCompat.getColor(context, R.color.neutralsNo));

        } else {
            holder.binding.messageTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_orders_count_gray));
            holder.binding.messageTextView.setTextColor(ContextCompat.getColor(context, R.color.gray500));

        }

        // The listener is set on every bind so a recycled view reports the filter now bound to it.
        holder.binding.messageTextView.setOnClickListener(view -> onFilterClicked(data, view));

    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(String filterCode, String filterLabel);

    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        SingleTextBinding3 newBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.order_filter_data_row, parent, false);
        return new FilterViewHolder(newBinding);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        SingleTextBinding3 binding;

        public FilterViewHolder(@NonNull SingleTextBinding3 newbinding) {
            super(newbinding.getRoot());
            this.binding = newbinding;
            // Every chip label uses weight 600, set once when the holder is made, not on each
            // bind.
            fontHelper.setTextViewWeight(newbinding.messageTextView, 600);

        }
    }

}
