/*
 * RecyclerView adapter that shows payment methods as cards with radio buttons and reports the
 * chosen method's order code, title and type through a listener. Selection state is kept on the
 * PaymentMethodResponse items as their selected flag. A click clears every flag, marks one item,
 * notifies the listener and rebinds the whole list so radios and card strokes follow the flags.
 * The selectable field switches all rows between an active look and a greyed-out look; setItems
 * resets it to true, and setSelectableAndSelectFirst can select the first item when none is
 * selected.
 */
package payment.methods;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.payment_method_model.PaymentMethodResponse;
import com.dornerel.jo.utilities.FontManager;

import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<PaymentMethodResponse> paymentMethods;
    /**
     * When false, rows render unchecked and disabled whatever their flags say, but the flags are
     * kept, so turning it back on restores the previous choice.
     */
    private boolean selectable = true;
    private RadioButton selectedButton = null;
    private final PaymentMethodSelectionListener listener;
    /**
     * Read in onBindViewHolder to choose the placeholder image for "qcom" sessions.
     */
    private SessionPreferences clientConfig;
    private FontManager fontHelper;

    public PaymentMethodAdapter(Activity context, PaymentMethodSelectionListener listener) {
        this.activity = context;
        inflater = LayoutInflater.from(activity);
        paymentMethods = new ArrayList<>();
        this.listener = listener;
        clientConfig = new SessionPreferences(activity);
        fontHelper = FontManager.getInstance();
    }

    private void clear() {
        if (paymentMethods != null) {
            paymentMethods.clear();
            notifyDataSetChanged();
        }
    }

    private void deselectAll() {
        for (PaymentMethodResponse item : paymentMethods) {
            item.setSelected(false);
        }
    }

    /**
     * Replaces the contents of the existing list rather than the list itself, and re-enables
     * selection; items keep whatever selected flags they arrive with.
     */
    public void setItems(List<PaymentMethodResponse> paymentMethodResponses) {
        if (paymentMethods != null) {
            clear();
            paymentMethods.addAll(paymentMethodResponses);
            selectable = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Checks every item without stopping early; returns false for an empty list and true if any
     * item's flag is set.
     */
    public boolean hasSelection() {
        boolean selected = false;
        if (paymentMethods != null) {
            for (int i = 0; i < paymentMethods.size(); i++) {
                if (paymentMethods.get(i).isSelected()) {
                    selected = true;
                }
            }
        }
        return selected;
    }

    @Override
    public void onBindViewHolder(@NonNull final PaymentMethodViewHolder holder, int position) {
        final PaymentMethodResponse paymentMethod = paymentMethods.get(position);
        TypedValue typedValue = new TypedValue();
        // Resolves colorPrimary from the activity's theme and uses its data as the stroke color of
        // the selected card.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int accentColor = typedValue.data;

        // Cash on delivery, matched case-insensitively, gets a local icon and description; every
        // other method loads its image through Glide, with placeholder and error drawables that
        // switch to the rush placeholder for "qcom" sessions.
        if (paymentMethod.getPaymentMethodOrderCode().equalsIgnoreCase("cashondelivery")) {
            holder.descText.setText(R.string.cod_desc);
            holder.paymentImage.setImageResource(R.drawable.cod);
        } else {
            holder.descText.setText("");
            int imageRes = R.drawable.default_mofluid1;
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_mofluid1);
            if (clientConfig.getSessionType() != null && clientConfig.getSessionType().equalsIgnoreCase("qcom")) {
                imageRes = R.drawable.rush_placeholder;
                requestOptions = new RequestOptions().placeholder(R.drawable.rush_placeholder);
            }
            Glide.with(activity)
                    .load(paymentMethod.getPaymentImage())
                    .apply(requestOptions)
                    .error(imageRes)
                    .into(holder.paymentImage);

        }
        // The description text set above is hidden on every row here.
        holder.descText.setVisibility(View.GONE);

        holder.titleText.setText(paymentMethod.getPaymentMethodTitle());

        if (selectable) {
            holder.methodRadio.setChecked(paymentMethod.isSelected());
            if (paymentMethod.isSelected())
                holder.cardView.setStrokeColor(accentColor);
            else
                holder.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.neutralsN40));
            holder.methodRadio.setEnabled(true);
            holder.cardView.setEnabled(true);
            holder.methodRadio.setButtonDrawable(R.drawable.custom_radio_button_background);
            holder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
        } else {
            holder.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.neutralsN40));
            // Only the radio view is unchecked; the item's selected flag is left unchanged.
            holder.methodRadio.setChecked(false);
            holder.methodRadio.setEnabled(false);
            holder.cardView.setEnabled(false);
            holder.methodRadio.setButtonDrawable(R.drawable.radio_payment_selector);
            holder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.gray300));
        }

        // Radio and card run the same steps: deselectAll and then flag this item, so at most one
        // item is selected. The whole list is rebound because the previously selected row's
        // position is not tracked.
        holder.methodRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectAll();
                paymentMethod.setSelected(true);
        
                listener.onPaymentMethodSelected(paymentMethod.getPaymentMethodOrderCode(),paymentMethod.getPaymentMethodTitle(),paymentMethod.getType());
                notifyDataSetChanged();
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectAll();
                paymentMethod.setSelected(true);
                listener.onPaymentMethodSelected(paymentMethod.getPaymentMethodOrderCode(),paymentMethod.getPaymentMethodTitle(),paymentMethod.getType());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    @NonNull
    @Override
    public PaymentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.payment_method_item, parent, false);
        return new PaymentMethodViewHolder(view);
    }

    public interface PaymentMethodSelectionListener {
        void onPaymentMethodSelected(String paymentMethodOrderCode, String title, String type);
    }

    /**
     * Inner rather than static so it can use the adapter's fontHelper; font weights are applied
     * once per created holder instead of on every bind.
     */
    public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        final RadioButton methodRadio;
        final MaterialCardView cardView;
        final ImageView paymentImage;
        final TextView descText;
        final TextView titleText;

        PaymentMethodViewHolder(View itemView) {
            super(itemView);
            methodRadio = itemView.findViewById(R.id.txtV_method_title);
            cardView = itemView.findViewById(R.id.cardView);
            paymentImage = itemView.findViewById(R.id.imgPayment);
            descText = itemView.findViewById(R.id.txtVMethodDesc);
            titleText = itemView.findViewById(R.id.txtVMethod);
            fontHelper.setTextViewWeight(titleText, 600);
            fontHelper.setTextViewWeight(descText, 400);
        }
    }

    /**
     * Clears the flags without notifying, so the radios show the change only after the next
     * rebind, for example through setSelectable.
     */
    public void clearSelection() {
        for (int i = 0; i < paymentMethods.size(); i++) {
            paymentMethods.get(i).setSelected(false);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    /**
     * This acts only when enabling a non-empty list that has no current selection. For example,
     * with three methods and none selected, item 0 is flagged and reported to the listener. If
     * item 2 is already selected, nothing changes. The list is rebound in every case.
     */
    public void setSelectableAndSelectFirst(boolean selectable) {
        this.selectable = selectable;
        if (paymentMethods != null && !paymentMethods.isEmpty() && selectable && !hasSelection()) {
            paymentMethods.get(0).setSelected(selectable);
            listener.onPaymentMethodSelected(paymentMethods.get(0).getPaymentMethodOrderCode(),
                    paymentMethods.get(0).getPaymentMethodTitle(), paymentMethods.get(0).getType());
        }
        notifyDataSetChanged();
    }
}
