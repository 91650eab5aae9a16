/*
 * Shows a list of loyalty coupons in a RecyclerView, one data-bound card per coupon. setCoupons
 * empties and refills a single internal list, and getItemCount and onBindViewHolder read from that
 * list. updateCoupon later copies a new activation flag onto the matching entry and redraws only
 * that row. onBindViewHolder picks the card colour, action icon and label from the activation
 * flags, reformats the expiry date, builds the description text and loads the image with Glide.
 * Each view holder keeps its image at two thirds of its width, and taps on a card go to the
 * OnCouponClickListener given to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.QuanodexCouponModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.RowLoyaltyOffersListBinding;

import app.session.SessionPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.bumptech.glide.request.target.Target;

public class CouponAdapter2 extends RecyclerView.Adapter<CouponAdapter2.CouponViewHolder> {

    private final OnCouponClickListener clickListener;
    private final FontManager layoutHelper;
    private final SessionPreferences languageStore;
    /**
     * Zero means no colour was set through setCardColor, and onBindViewHolder then falls back to
     * the theme's colorPrimary; for that reason a colour whose int value is 0 cannot be chosen
     * here.
     */
    private int cardColor = 0;
    ArrayList<QuanodexCouponModel> coupons;
    Context context;

    /**
     * Inner (non-static) so that updateImageHeight can reach the adapter's getThumbHeight.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        RowLoyaltyOffersListBinding binding;

        public CouponViewHolder(@NonNull RowLoyaltyOffersListBinding itemView, FontManager layoutHelper1) {
            super(itemView.getRoot());
            binding = itemView;

            // Text weights are applied once, when the holder is created, rather than on every
            // bind, because a recycled holder keeps the same TextViews.
            layoutHelper1.setTextViewWeight(binding.offerName, 600);
            layoutHelper1.setTextViewWeight(binding.descriptionText, 600);
            layoutHelper1.setTextViewWeight(binding.actionText, 600);

            // OR-ing keeps whatever paint flags the terms text already has and adds underlining on
            // top.
            binding.termsText.setPaintFlags(binding.termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // The listener stays registered for the life of the holder, so the image height is
            // checked again after every global layout of the tree.
            binding.clickArea.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateImageHeight());

        }

        /**
         * Reads the width from the last measure pass; an early call can see 0, set the height to
         * 0, and be corrected by the next layout once the real width is known.
         */
        private void updateImageHeight() {
            int width = binding.couponImage.getMeasuredWidth();
            int height = getThumbHeight(width);
            // Unchanged: no new layout pass, else each pass would request the next one without end.
            if (binding.couponImage.getLayoutParams().height == height) return;
            binding.couponImage.getLayoutParams().height = height;
            binding.couponImage.requestLayout();
        }
    }

    /**
     * Integer math multiplies before dividing: width 300 gives 600 / 3 = 200, and width 100 gives
     * 200 / 3 = 66 after truncation.
     */
    private int getThumbHeight(int width) {
        try {
            return width * 2 / 3;
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return 0;

    }

    /**
     * The list starts empty, so the adapter can be attached before any data arrives; the language
     * store and font helper are obtained once here and shared by all rows.
     */
    public CouponAdapter2(Context context, OnCouponClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        coupons = new ArrayList<>();
        languageStore = new SessionPreferences(context);
        layoutHelper = FontManager.getInstance();
    }

    private void clearCoupons() {
        if (coupons != null) {
            coupons.clear();
            notifyDataSetChanged();
        }
    }

    private void onCouponClicked(QuanodexCouponModel coupon, View view) {
        clickListener.onCouponClick(coupon);
    }

    /**
     * Copies the items into the adapter's own list, so later changes to dataList are not seen.
     * dataList must not be null, because addAll throws on null. Two change notifications fire, one
     * from clearCoupons and one here.
     */
    public void setCoupons(ArrayList<QuanodexCouponModel> dataList) {
        if (coupons != null) {
            clearCoupons();
            coupons.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {

        final QuanodexCouponModel coupon = coupons.get(position);

        // One try block covers the whole bind: an exception at any step is logged, and every step
        // after it is skipped for this row.
        try {
            // The flags are strings. Only "1", ignoring case, counts as set, and null counts as
            // unset.
            boolean isActivated = coupon.getIsCouponActivated() != null && coupon.getIsCouponActivated().equalsIgnoreCase("1");
            boolean showActivate = coupon.getCouponRequiresActivation() != null && coupon.getCouponRequiresActivation().equalsIgnoreCase("1");
            // The accent "activate" state appears only when a coupon needs activation and is not
            // yet activated. Every other combination, including a coupon that needs no activation,
            // gets the "activated" look.
            if (!isActivated && showActivate) {
                holder.binding.iconImage.setImageResource(R.drawable.ic_arrow_up_ward_circle);
                holder.binding.actionText.setText(context.getResources().getString(R.string.activate));
                holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.accent400));

            } else {
                if (cardColor != 0) {
                    holder.binding.cardView.setCardBackgroundColor(cardColor);
                } else {
                    TypedValue typedValue = new TypedValue();
                    Resources.Theme theme = context.getTheme();
                    // With resolveRefs true, references are followed, so typedValue.data holds the
                    // final colour int.
                    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                    @ColorInt int color = typedValue.data;
                    holder.binding.cardView.setCardBackgroundColor(color);
                }
                holder.binding.iconImage.setImageResource(R.drawable.ic_done_fill);
                holder.binding.actionText.setText(context.getResources().getString(R.string.activated));
            }
            // The lambda captures this bind's coupon, so a recycled holder reports the coupon it
            // currently shows.
            holder.binding.clickArea.setOnClickListener(view -> {
                onCouponClicked(coupon, view);
            });

            try {
                // The expiry date arrives as dd-MM-yyyy and is shown as dd/MM/yyyy. Locale.US
                // keeps the digits ASCII whatever the device language is. If parsing throws, the
                // trace is printed and validUntilText is left unchanged.
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Date date = formatter.parse(coupon.getCouponExpireDate());

                SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                if (date != null)
                    holder.binding.validUntilText.setText((String.format("%s %s", context.getResources().getString(R.string.validUntil), newFormat.format(date))));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null and an empty per-coupon terms value both fall back to the generic terms
            // string.
            if (coupon.getPerTc() == null) {
                holder.binding.termsText.setText(context.getResources().getString(R.string.t_c_applied));
            } else {
                if (coupon.getPerTc().isEmpty()) {
                    holder.binding.termsText.setText(context.getResources().getString(R.string.t_c_applied));
                } else {
                    holder.binding.termsText.setText(coupon.getPerTc());
                }
            }
            // For personalised coupons the text is the reward, then the description, joined with a
            // single space. Either part may be missing. A null getIsPersonalisedCoupon counts as
            // not personalised.
            String descTxt = "";
            if ("1".equalsIgnoreCase(coupon.getIsPersonalisedCoupon())) {
                if (coupon.getPerReward() != null) {
                    descTxt = coupon.getPerReward();
                }
                if (coupon.getCouponDescription() != null) {
                    if (descTxt.isEmpty()) {
                        descTxt = coupon.getCouponDescription();
                    } else {
                        descTxt = descTxt + " " + coupon.getCouponDescription();
                    }
                }
                holder.binding.descriptionText.setText(descTxt);
                // The name banner is visible only for a personalised coupon whose name is
                // non-empty; in every other case it is hidden.
                if (coupon.getCouponName() != null) {
                    if (!coupon.getCouponName().isEmpty()) {
                        holder.binding.offerName.setText(coupon.getCouponName());
                        holder.binding.offerName.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.offerName.setVisibility(View.GONE);
                    }
                } else {
                    holder.binding.offerName.setVisibility(View.GONE);
                }

            } else {
                // Name and description are shown together only when both are present. Otherwise
                // descriptionText is cleared.
                if (coupon.getCouponName() != null && coupon.getCouponDescription() != null) {
                    holder.binding.descriptionText
                            .setText(String.format("%s %s", coupon.getCouponName(), coupon.getCouponDescription()));
                } else {
                    holder.binding.descriptionText.setText("");
                }
                holder.binding.offerName.setVisibility(View.GONE);
            }


            // The Arabic banner background is used only when the stored language equals "ar",
            // ignoring case; any other value gets the default background.
            if (languageStore.getLanguage().equalsIgnoreCase("ar")) {
                holder.binding.offerName.setBackground(ContextCompat.getDrawable(context, R.drawable.personalized_offer_background_ar));
            } else {
                holder.binding.offerName.setBackground(ContextCompat.getDrawable(context, R.drawable.personalized_offer_background));
            }

            // Both callbacks return false, so Glide still puts the drawable into the view itself.
            // A failed load shows the error drawable centred, and a loaded coupon image is
            // stretched to fill the box sized by updateImageHeight.
            Glide.with(context).load(coupon.getCouponImage()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                    holder.binding.couponImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.binding.couponImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    return false;
                }
            }).placeholder(R.drawable.default_mofluid1).error(R.drawable.default_mofluid1).into(holder.binding.couponImage);

            // This runs after the banner background is set, so the tint applies to that drawable.
            // Color.parseColor throws on text it cannot read, and the outer catch logs that.
            if (!coupon.getPerBackgroundColor().isEmpty()) {
                int color = Color.parseColor(coupon.getPerBackgroundColor());
                holder.binding.offerName.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }


    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        RowLoyaltyOffersListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_loyalty_offers_list, parent, false);
        return new CouponViewHolder(binding, layoutHelper);
    }

    public interface OnCouponClickListener {
        void onCouponClick(QuanodexCouponModel coupon);
    }

    /**
     * Only stores the colour and sends no notification, so rows that are already bound keep their
     * colour until they are bound again.
     */
    public void setCardColor(int color1) {
        cardColor = color1;
    }

    /**
     * Matches by coupon id, ignoring case, and stops at the first match. Only the activation flag
     * is copied, then that single row is redrawn; for example, a match at index 2 calls
     * notifyItemChanged(2). With no match, nothing changes.
     */
    public void updateCoupon(QuanodexCouponModel couponModel) {
        if (coupons.size() > 0) {
            int i = 0;
            for (QuanodexCouponModel tempCoupon : coupons) {
                if (tempCoupon.getCouponId().equalsIgnoreCase(couponModel.getCouponId())) {
                    tempCoupon.setIsCouponActivated(couponModel.getIsCouponActivated());
                    notifyItemChanged(i);
                    break;
                }
                i++;
            }
        }
    }
}
