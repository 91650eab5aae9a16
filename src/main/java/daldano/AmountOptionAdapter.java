/*
 * Shows amount choices as tappable rows and reports a tapped option to the caller's listener. The
 * adapter keeps the list reference it is given and reads each option's selected flag on every
 * bind, but never changes that flag itself, so the caller must update the flags and notify the
 * adapter for the colors to change. The selected color also depends on the session type stored in
 * SessionPreferences, which is read again on each bind.
 */
package daldano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.convert_wallet_coins_model.AmountOptions;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.DaldaNoRowBinding;

import app.session.SessionPreferences;

import java.util.List;

public class AmountOptionAdapter extends RecyclerView.Adapter<AmountOptionAdapter.AmountViewHolder> {
    private final List<AmountOptions> amountOptions;
    private final AmountSelectListener listener;
    private final Context context;
    /**
     * Shared FontManager instance, used only to apply a weight of 600 to each row's text on every
     * bind.
     */
    FontManager animationHelper;
    /**
     * Created once per adapter from the constructor's context; queried for the session type
     * whenever a selected row is bound.
     */
    SessionPreferences prefs;

    public interface AmountSelectListener {
        void onAmountSelected(AmountOptions amountOption);
    }

    public AmountOptionAdapter(Context context, List<AmountOptions> amountOptions, AmountSelectListener listener) {
        this.context = context;
        this.amountOptions = amountOptions;
        this.listener = listener;
        this.prefs = new SessionPreferences(context);
        animationHelper =FontManager.getInstance();
    }

    @NonNull
    @Override
    public AmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DaldaNoRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.convert_wallet_to_coins_option_row, parent, false);
        return new AmountViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AmountViewHolder holder, final int position) {
        // The weight is set on every bind, not only at creation, so recycled rows always get it.
        animationHelper.setTextViewWeight(holder.binding.textView, 600);
        if (amountOptions.get(position).isSelected()) {
            // Only a session type equal to "qcom", in any letter case, gets the RushGreen card; a
            // null or any other value falls back to add_to_cart_btn_color. For example, "QCOM"
            // gives green and "" gives the cart color.
            if (prefs.getSessionType() != null && prefs.getSessionType().equalsIgnoreCase("qcom")) {
                holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.RushGreen));
            }else{
                holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.add_to_cart_btn_color));
            }
            holder.binding.textView.setTextColor(ContextCompat.getColor(context, R.color.neutralsNo));
        } else {
            // Unselected rows get both a neutral card and gray text, so a recycled row that was
            // previously selected loses its highlight.
            holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.neutralsN30));
            holder.binding.textView.setTextColor(ContextCompat.getColor(context, R.color.gray500));
        }
        holder.binding.textView.setText(amountOptions.get(position).getValue());

        // Only the text view takes clicks, not the card around it. A new listener replaces the old
        // one on each bind, capturing the position of that bind.
        holder.binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the option object itself; choosing or highlighting it is left entirely to
                // the listener.
                listener.onAmountSelected(amountOptions.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so any change to that list needs a matching
        // notify call.
        return amountOptions.size();
    }

    public static class AmountViewHolder extends RecyclerView.ViewHolder {
        private final DaldaNoRowBinding binding;
        public AmountViewHolder(@NonNull DaldaNoRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
