/*
 * Shows each string of a list supplied by the caller as a tag row. A 600 font weight is applied
 * once when each holder is created, and each bind only sets the text. The list is held by
 * reference, not copied, so changes the caller makes to it appear only after the adapter is
 * notified.
 */
package app.adapter.pack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.utilities.FontManager;

import app.databinding.ProductTagRowBinding;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ViewHolder> {
    List<String> items;
    Context context;
    FontManager utils;

    public StringListAdapter(List<String> datalist, Context context) {
        this.context = context;
        this.items = datalist;
        utils = FontManager.getInstance();
    }

    @Override
    public void onBindViewHolder(@NonNull StringListAdapter.ViewHolder holder, int position) {
        String item = items.get(position);
        // Only the text changes per bind; the font weight set in the holder's constructor carries
        // over when a view is recycled.
        holder.binding.tagTextView.setText(item);

    }

    @NonNull
    @Override
    public StringListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StringListAdapter.ViewHolder(ProductTagRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list at each call, so it follows the caller's additions and
        // removals once the adapter is notified of them.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ProductTagRowBinding binding;

        public ViewHolder(@NonNull ProductTagRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            utils.setTextViewWeight(binding.tagTextView,600);
        }
    }
}
