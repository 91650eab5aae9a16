/*
 * Lists coupons as cards whose look depends on three flags, scratched, expired and redeemed, plus
 * an active status for usable scratched coupons. setCoupons replaces the list, appendCoupons adds
 * to its end, and onBindViewHolder styles each card from the flags. A tap on the scratch area goes
 * to onCouponClick, which asks the CouponActionListener to scratch or redeem. A tap on the code
 * copies it to the clipboard for usable scratched coupons. The view holder is an inner class so it
 * can use the adapter's font helper and context.
 */
package app.coupons;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.scratch_card_models.CouponListDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ImageUtils;

import app.databinding.ScratchCardBaseBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {
    private final List<CouponListDetails> coupons;
    private final Context context;
    /**
     * getSystemService may return null, so the copy handler checks this before use.
     */
    private final ClipboardManager clipboard;
    private CouponActionListener listener;
    private FontManager fontHelper;
    /**
     * Read on each bind to pick the scratch overlay color for the qcom session type.
     */
    private SessionPreferences configHelper;

    public CouponListAdapter(Context context, CouponActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.coupons = new ArrayList<>();
        fontHelper = FontManager.getInstance();
        configHelper = new SessionPreferences(context);
        this.clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Method to clear the coupons list and notify data.
     */
    private void clearCoupons() {
        if (coupons != null) {
            coupons.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * When a card is tapped, decide whether to scratch or redeem.
     */
    private void onCouponClick(CouponListDetails coupon, CouponViewHolder holder, View v) {
        // Unscratched and unexpired leads to scratch. Any other coupon that is expired or redeemed
        // does nothing, and the rest are redeemed: isScratch 1, isExpired 0, isRedeemed 0 calls
        // onCouponRedeem.
        if (coupon.getIsScratch() == 0 && coupon.getIsExpired() == 0) {
            // The coupon passed on is read from the list at the holder's current absolute position
            // rather than taken from the captured argument.
            CouponListDetails selected = coupons.get(holder.getAbsoluteAdapterPosition());
            listener.onCouponScratch(selected);
        } else {
            if (coupon.getIsExpired() == 1 || coupon.getIsRedeemed() == 1) {
            } else {
                CouponListDetails selected = coupons.get(holder.getAbsoluteAdapterPosition());
                listener.onCouponRedeem(selected);
            }
        }
    }

    /**
     * Method to set list of Coupons and notify changes.
     */
    public void setCoupons(List<CouponListDetails> coupons) {
        // Clears first so only the new coupons remain; the elements are copied into the adapter's
        // own list.
        if (this.coupons != null) {
            clearCoupons();
            this.coupons.addAll(coupons);
            notifyDataSetChanged();
        }
    }

    /**
     * Method to get coupon count.
     */
    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Method to bind actual data to the layout rows.
     */
    @Override
    public void onBindViewHolder(@NonNull final CouponViewHolder holder, final int position) {
        // Any exception while binding is logged through ErrorReporter and the row keeps whatever
        // was set before it, instead of the list crashing.
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme currentTheme = context.getTheme();
            // colorPrimary from the theme gives the name color and the active status background.
            currentTheme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
            int color = typedValue.data;

            final CouponListDetails coupon = coupons.get(position);
            int isExpired = coupon.getIsExpired();
            Boolean isQCom = false;
            // The qcom session type, compared without case, only changes the scratch overlay
            // color.
            if (configHelper.getSessionType() != null && configHelper.getSessionType().equalsIgnoreCase("qcom"))
                isQCom = true;
            // An unscratched card is either expired or ready to scratch; a scratched one is
            // redeemed, expired or usable, and redeemed is checked first, so a coupon that is both
            // redeemed and expired reads as redeemed.
            if (coupon.getIsScratch() == 0) {
                if (isExpired == 1) {
                    holder.binding.couponCard.setBackground(ContextCompat.getDrawable(context, R.drawable.disable_rectangle_bg));
                    holder.binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.binding.scratchOverlay.setVisibility(View.GONE);
                    holder.binding.statusView.setText(context.getResources().getString(R.string.expired_coupon));
                    holder.binding.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.disableScratchCard));
                    holder.binding.nameView.setTextColor(ContextCompat.getColor(context, R.color.disableScratchCard));
                } else {
                    holder.binding.nameView.setTextColor(color);
                    holder.binding.statusView.setText(context.getResources().getString(R.string.scratch_the_below_box_to_win));
                    holder.binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.neutralsNo));
                    holder.binding.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutralsN50));
                    // The overlay is shown only for an unscratched, unexpired coupon: green for
                    // qcom, orange otherwise.
                    holder.binding.scratchOverlay.setVisibility(View.VISIBLE);
                    if (isQCom)
                        holder.binding.scratchOverlay.setBackgroundColor(ContextCompat.getColor(context, R.color.green400));
                    else
                        holder.binding.scratchOverlay.setBackgroundColor(ContextCompat.getColor(context, R.color.orange400));
                }
            } else {
                if (coupon.getIsRedeemed() == 1) {
                    holder.binding.couponCard.setBackground(ContextCompat.getDrawable(context, R.drawable.disable_rectangle_bg));
                    holder.binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.binding.scratchOverlay.setVisibility(View.GONE);
                    holder.binding.statusView.setText(context.getResources().getString(R.string.redeemed_coupons));
                    holder.binding.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.disableScratchCard));
                    holder.binding.nameView.setTextColor(ContextCompat.getColor(context, R.color.disableScratchCard));
                } else {
                    if (isExpired == 1) {
                        holder.binding.couponCard.setBackground(ContextCompat.getDrawable(context, R.drawable.disable_rectangle_bg));
                        holder.binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.binding.scratchOverlay.setVisibility(View.GONE);
                        holder.binding.statusView.setText(context.getResources().getString(R.string.expired_coupon));
                        holder.binding.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.disableScratchCard));
                        holder.binding.nameView.setTextColor(ContextCompat.getColor(context, R.color.disableScratchCard));
                    } else {
                        // A usable scratched coupon gets the dashed card background; its status
                        // reads inactive when getStatus is 0 and active for any other value.
                        holder.binding.couponCard.setBackground(ContextCompat.getDrawable(context, R.drawable.dashes_rectangle_bg));
                        holder.binding.nameView.setTextColor(color);
                        holder.binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.neutralsNo));
                        holder.binding.scratchOverlay.setVisibility(View.GONE);

                        if (coupon.getStatus() == 0) {
                            holder.binding.statusView.setText(context.getResources().getString(R.string.in_active_coupon));
                            holder.binding.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutralsN50));
                        } else {
                            holder.binding.statusView.setText(context.getResources().getString(R.string.active_coupon));
                            holder.binding.statusView.setBackgroundColor(color);
                        }
                    }
                }
            }
            holder.binding.nameView.setText(coupon.getName());
            holder.binding.descriptionView.setText(coupon.getCouponDescription());
            // The code text is set in every state; the copy handler below decides whether tapping
            // it does anything.
            holder.binding.couponCard.setText(coupon.getCouponCode());

            // Handlers are set again on each bind so they capture this row's coupon and holder.
            holder.binding.scratchArea.setOnClickListener(v -> onCouponClick(coupon, holder, v));

            holder.binding.couponCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies only when a clipboard exists and the coupon is scratched, unexpired
                    // and unredeemed; the clip label comes from the coupon string resource and a
                    // short toast confirms the copy.
                    if (clipboard != null && coupon.getIsScratch() == 1 && coupon.getIsExpired() == 0 && coupon.getIsRedeemed() == 0) {
                        ClipData clip = ClipData.newPlainText(context.getString(R.string.coupon), coupon.getCouponCode());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, context.getResources().getString(R.string.coupon_copied_to_clipboard), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * This method creates view holder instances and inflates the layout.
     */
    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ScratchCardBaseBinding binding = ScratchCardBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // this.new is required because the holder is an inner class tied to this adapter instance.
        return this.new CouponViewHolder(binding);
    }

    /**
     * Contract for delivering scratch or redeem actions.
     */
    public interface CouponActionListener {
        /**
         * Called from onCouponClick for a tapped coupon that is neither unscratched-and-unexpired
         * nor expired nor redeemed.
         */
        void onCouponRedeem(CouponListDetails coupon);

        /**
         * Called from onCouponClick for an unscratched, unexpired coupon.
         */
        void onCouponScratch(CouponListDetails coupon);
    }

    /**
     * Provides access to coupon views within the list.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public final ScratchCardBaseBinding binding;

        /**
         * Method for coupon list related ui configurations.
         */
        public CouponViewHolder(ScratchCardBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            fontHelper.setTextViewWeight(binding.statusView, 600);
            fontHelper.setTextViewWeight(binding.couponCard, 600);
            fontHelper.setTextViewWeight(binding.nameView, 600);
            fontHelper.setTextViewWeight(binding.descriptionView, 400);
            fontHelper.setTextViewWeight(binding.termsView, 600);

            // The terms label is fixed text wrapped in underline tags and passed through
            // ImageUtils.fromHtml once per holder rather than on each bind.
            String termsAndCond = "<u>" + context.getResources().getString(R.string.t_c_applied) + "</u>";

            binding.termsView.setText(ImageUtils.fromHtml(termsAndCond));
        }

        @NonNull
        @Override
        public String toString() {
            // Adds the code shown on the card to the default holder description.
            return super.toString() + " '" + binding.couponCard.getText() + "'";
        }
    }

    /**
     * Method to append coupons and notify changes.
     */
    public void appendCoupons(List<CouponListDetails> coupons) {
        if (this.coupons != null) {
            // The old size is the first new index: with 10 coupons and 5 added, rows 10 to 14 are
            // announced as inserted, so existing rows are not rebound.
            int index = this.coupons.size();
            this.coupons.addAll(coupons);
            notifyItemRangeInserted(index, coupons.size());
        }
    }
}
