package app.coupons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.utilities.FontManager;

import app.databinding.ScratchCouponRulesBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder>  {

    private List<String> strings;
    private Context context;
    private FontManager fontHelper;

    public StringListAdapter(Context context) {
        this.context = context;
        fontHelper = FontManager.getInstance();
        strings = new ArrayList<>();
    }

    /**
     * Method to clear the list and notify data.
     */
    private void clearStrings() {
        this.strings.clear();
        notifyDataSetChanged();
    }

    /**
     * Method to set list of strings and notify changes.
     */
    public void setStrings(List<String> strings) {
        // The whole list is replaced, not appended to; passing null throws at addAll after the old
        // rows have already been cleared.
        this.clearStrings();
        this.strings.addAll(strings);
        notifyDataSetChanged();
    }

    /**
     * Method to bind actual data to the layout rows.
     */
    @Override
    public void onBindViewHolder(@NonNull StringListAdapter.StringViewHolder holder, int position) {
        final String string = this.strings.get(position);
        // Rules are numbered from 1, for example "1. text". The US locale keeps the digits Western
        // whatever the device locale.
        final String countText = String.format(Locale.US, "%d. %s", position + 1, string);
        holder.binding.rulesTextView.setText(countText);
    }

    /**
     * This method creates view holder instances and inflates the layout.
     */
    @NonNull
    @Override
    public StringListAdapter.StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ScratchCouponRulesBinding binding = ScratchCouponRulesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return this.new StringViewHolder(binding);
    }

    /**
     * Method to get string count.
     */
    @Override
    public int getItemCount() {
        return this.strings.size();
    }

    /**
     * Provides access to rendered string views.
     */
    public class StringViewHolder extends RecyclerView.ViewHolder {

        public final ScratchCouponRulesBinding binding;

        /**
         * Keeps the row binding and applies the font weight to its text.
         */
        public StringViewHolder(ScratchCouponRulesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The weight is applied once, when the holder is created, rather than on each bind,
            // since it does not depend on the row's data.
            fontHelper.setTextViewWeight(binding.rulesTextView, 400);
        }
    }
}
