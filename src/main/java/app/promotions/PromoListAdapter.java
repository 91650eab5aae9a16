/*
 * Shows a list of available promotions in a RecyclerView, one data-bound row per item, and passes
 * taps on a row's apply button to the listener given to the constructor. setPromotions replaces
 * the whole list and stores the coupon code that is already applied. onBindViewHolder then uses
 * each promotion's selected flag (1 or 0) and whether it has its own coupon code to choose which
 * of the applied label, the coupon container and the apply button state to show. Font weights are
 * set once per created row in the view holder, so binding only changes text, visibility and button
 * state.
 */
package app.promotions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.campaign_coupon_model.availablePromotion;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.PromoLabelBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class PromoListAdapter extends RecyclerView.Adapter<PromoListAdapter.PromoViewHolder> {

    /**
     * Created once in the constructor and only cleared and refilled afterwards, so the adapter
     * always reads from the same list object.
     */
    private List<availablePromotion> promotions;
    private Context context;
    /**
     * Applied coupon code, replaced on each setPromotions; a non-empty value disables the apply
     * button on unselected promotions that carry a code.
     */
    private String appliedCouponCode;
    /**
     * Shared FontManager instance that each new view holder uses to set font weights on its views.
     */
    private FontManager animator;

    public PromoListAdapter(Context context, OnPromoClickListener listener) {
        this.context = context;
        this.promotions = new ArrayList<>();
        this.animator = FontManager.getInstance();
        this.listener = listener;
    }

    private void clearPromotions() {
        if (promotions != null) {
            promotions.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the code first, then empties the existing list and adds the given items to it, so
     * later changes to the caller's list do not reach the adapter; the list is refreshed once by
     * the clear and again after the add.
     */
    public void setPromotions(List<availablePromotion> promotions,String couponCode) {
        this.appliedCouponCode = couponCode;
        if (this.promotions != null) {
            clearPromotions();
            this.promotions.addAll(promotions);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PromoViewHolder promoViewHolder, int position) {
        availablePromotion promotion = promotions.get(position);
        promoViewHolder.binding.labelText.setText(promotion.getLabel());
        promoViewHolder.binding.descriptionText.setText(promotion.getDescription());
        promoViewHolder.binding.couponCodeText.setText(promotion.getCouponCode());

        // Each branch sets the visibility of both the applied label and the coupon container,
        // because rows are reused for other items. Selected with no code shows only the label;
        // selected with a code shows the container with a disabled button reading the applied
        // text; unselected with a code shows the container; any other case hides both.
        if (promotion.getIsSelected() == 1 && promotion.getCouponCode().isEmpty()) {
            promoViewHolder.binding.appliedLabel.setVisibility(View.VISIBLE);
            promoViewHolder.binding.couponContainer.setVisibility(View.GONE);
        } else if(promotion.getIsSelected() == 1 && !promotion.getCouponCode().isEmpty()){
            promoViewHolder.binding.appliedLabel.setVisibility(View.GONE);
            promoViewHolder.binding.applyButton.setEnabled(false);
            promoViewHolder.binding.applyButton.setText(context.getResources().getString(R.string.applied_payment));
            promoViewHolder.binding.couponContainer.setVisibility(View.VISIBLE);
        } else if(promotion.getIsSelected() == 0 && !promotion.getCouponCode().isEmpty()){
            // An unselected promotion with its own code gets a disabled apply button while any
            // coupon is applied, and an enabled one when the applied code is empty.
            if(!appliedCouponCode.isEmpty()){
                promoViewHolder.binding.applyButton.setEnabled(false);
                promoViewHolder.binding.applyButton.setText(context.getResources().getString(R.string.apply_));
            } else {
                promoViewHolder.binding.applyButton.setEnabled(true);
                promoViewHolder.binding.applyButton.setText(context.getResources().getString(R.string.apply_));
            }
            promoViewHolder.binding.couponContainer.setVisibility(View.VISIBLE);
            promoViewHolder.binding.appliedLabel.setVisibility(View.GONE);
        } else {
            promoViewHolder.binding.appliedLabel.setVisibility(View.GONE);
            promoViewHolder.binding.couponContainer.setVisibility(View.GONE);
        }

        // A new click listener is set on every bind and replaces the one from the row's previous
        // item, so a tap reports the promotion now bound to this row.
        promoViewHolder.binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPromotionClicked(promotion);
            }
        });
    }

    @NonNull
    @Override
    public PromoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated through data binding without being attached to the parent,
        // because the RecyclerView adds the row itself.
        PromoLabelBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.campaign_promo_list_item,
                parent,
                false);
        return new PromoViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    /**
     * Inner class so it can use the adapter's animator: label, applied label, code and button get
     * weight 600, and description and caption get 400.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {
        PromoLabelBaseBinding binding;

        public PromoViewHolder(@NonNull PromoLabelBaseBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            animator.setTextViewWeight(binding.labelText, 600);
            animator.setTextViewWeight(binding.appliedLabel, 600);
            animator.setTextViewWeight(binding.couponCodeText, 600);
            animator.setButtonWeight(binding.applyButton, 600);
            animator.setTextViewWeight(binding.descriptionText, 400);
            animator.setTextViewWeight(binding.captionText, 400);
        }
    }

    public interface OnPromoClickListener{
        void onPromotionClicked(availablePromotion promotion);
    }

    /**
     * Receives the promotion whose apply button was tapped; it is set once in the constructor.
     */
    public final OnPromoClickListener listener;
}
