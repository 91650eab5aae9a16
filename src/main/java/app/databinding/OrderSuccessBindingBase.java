/*
 * Declares the typed views of the order confirmation screen, set once through a subclass
 * constructor and read by screen code. The views fall into a success panel (order id, shipping
 * address, time slot, delivery statement and a contact line), a failure panel (heading, order id,
 * amount, date, payment status and message), and shared actions such as continue shopping, view
 * orders and go to cart. Both panels exist at once; nothing here sets which one is visible or
 * fills any text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.utilities.HorizontalDottedProgress;

/**
 * Views of fragment_order_confirmation.xml: the order success panel with the order id, address,
 * slot and contact line, the failure panel with amount and date, and the actions.
 */
public abstract class OrderSuccessBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView tvShippingAddress;

    @NonNull
    public final TextView tvShippingAddressTitle;

    @NonNull
    public final TextView amountLabelTextView;

    @NonNull
    public final LinearLayout amountLinearLayout;

    @NonNull
    public final TextView tvFailureAmount;

    @NonNull
    public final AppCompatImageView appCompactImageView;

    @NonNull
    public final LinearLayout bottomLinearLayout;

    @NonNull
    public final TextView tvContactQuestions;

    /**
     * A LinearLayout container with no child views exposed as fields here, so its contents are
     * reached through it.
     */
    @NonNull
    public final LinearLayout layoutScratchCoupon;

    @NonNull
    public final TextView tvSectionHeading;

    @NonNull
    public final TextView tvOrderNumberLabel;

    @NonNull
    public final LinearLayout dateLinearLayout;

    @NonNull
    public final TextView tvFailureDate;

    @NonNull
    public final TextView tvDeliveryStatement;

    /**
     * Here errorImageView is an AppCompatImageView, unlike the Lottie view of the same name in
     * NoTimeSlotBinding, so animation calls do not apply.
     */
    @NonNull
    public final AppCompatImageView errorImageView;

    /**
     * layoutOrderFailure and layoutOrderSuccess are both RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout layoutOrderFailure;

    @NonNull
    public final TextView tvFailureMessage;

    @NonNull
    public final TextView tvFailureTitle;

    /**
     * btnGoToCart and btnContinueShopping are LinearLayouts, not Buttons, so click listeners go on
     * the containers. Their labels are the separate TextViews goToCartTextView and
     * textViewContinueShopping.
     */
    @NonNull
    public final LinearLayout btnGoToCart;

    @NonNull
    public final TextView goToCartTextView;

    /**
     * A HorizontalDottedProgress from the app's utilities, the only custom view type in this
     * binding.
     */
    @NonNull
    public final HorizontalDottedProgress progressLoading;

    @NonNull
    public final LinearLayout btnContinueShopping;

    @NonNull
    public final TextView paymentStatusLabelTextView;

    @NonNull
    public final LinearLayout paymentStatusLinearLayout;

    @NonNull
    public final TextView tvFailureSubtitle;

    @NonNull
    public final LinearLayout successLinearLayout;

    @NonNull
    public final RelativeLayout layoutOrderSuccess;

    @NonNull
    public final TextView textViewContinueShopping;

    /**
     * tvOrderId and tvFailureOrderId are distinct views, so each panel shows an order id in its
     * own TextView.
     */
    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvSuccessMessage;

    @NonNull
    public final TextView tvSuccessTitle;

    @NonNull
    public final TextView timeSlotTextView;

    @NonNull
    public final TextView tvFailureOrderLabel;

    @NonNull
    public final LinearLayout trackIdLinearLayout;

    @NonNull
    public final TextView tvFailureOrderId;

    @NonNull
    public final TextView tvFailureHeading;

    /**
     * tvViewOrders is the last constructor argument. A view added to this binding needs a field
     * and a parameter, passed at the matching position in the subclass call.
     */
    @NonNull
    public final TextView tvViewOrders;

    /**
     * Arguments map to fields by name. Most are TextViews or LinearLayouts, so a swapped pair in
     * the subclass call compiles but binds the wrong view.
     */
    protected OrderSuccessBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvShippingAddress, TextView tvShippingAddressTitle,
            TextView amountLabelTextView, LinearLayout amountLinearLayout, TextView tvFailureAmount,
            AppCompatImageView appCompactImageView, LinearLayout bottomLinearLayout,
            TextView tvContactQuestions, LinearLayout layoutScratchCoupon,
            TextView tvSectionHeading, TextView tvOrderNumberLabel, LinearLayout dateLinearLayout,
            TextView tvFailureDate, TextView tvDeliveryStatement, AppCompatImageView errorImageView,
            RelativeLayout layoutOrderFailure, TextView tvFailureMessage, TextView tvFailureTitle,
            LinearLayout btnGoToCart, TextView goToCartTextView,
            HorizontalDottedProgress progressLoading, LinearLayout btnContinueShopping,
            TextView paymentStatusLabelTextView, LinearLayout paymentStatusLinearLayout,
            TextView tvFailureSubtitle, LinearLayout successLinearLayout,
            RelativeLayout layoutOrderSuccess, TextView textViewContinueShopping,
            TextView tvOrderId, TextView tvSuccessMessage, TextView tvSuccessTitle,
            TextView timeSlotTextView, TextView tvFailureOrderLabel,
            LinearLayout trackIdLinearLayout, TextView tvFailureOrderId, TextView tvFailureHeading,
            TextView tvViewOrders) {
        // The base class is set up first, and the view fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvShippingAddress = tvShippingAddress;
        this.tvShippingAddressTitle = tvShippingAddressTitle;
        this.amountLabelTextView = amountLabelTextView;
        this.amountLinearLayout = amountLinearLayout;
        this.tvFailureAmount = tvFailureAmount;
        this.appCompactImageView = appCompactImageView;
        this.bottomLinearLayout = bottomLinearLayout;
        this.tvContactQuestions = tvContactQuestions;
        this.layoutScratchCoupon = layoutScratchCoupon;
        this.tvSectionHeading = tvSectionHeading;
        this.tvOrderNumberLabel = tvOrderNumberLabel;
        this.dateLinearLayout = dateLinearLayout;
        this.tvFailureDate = tvFailureDate;
        this.tvDeliveryStatement = tvDeliveryStatement;
        this.errorImageView = errorImageView;
        this.layoutOrderFailure = layoutOrderFailure;
        this.tvFailureMessage = tvFailureMessage;
        this.tvFailureTitle = tvFailureTitle;
        this.btnGoToCart = btnGoToCart;
        this.goToCartTextView = goToCartTextView;
        this.progressLoading = progressLoading;
        this.btnContinueShopping = btnContinueShopping;
        this.paymentStatusLabelTextView = paymentStatusLabelTextView;
        this.paymentStatusLinearLayout = paymentStatusLinearLayout;
        this.tvFailureSubtitle = tvFailureSubtitle;
        this.successLinearLayout = successLinearLayout;
        this.layoutOrderSuccess = layoutOrderSuccess;
        this.textViewContinueShopping = textViewContinueShopping;
        this.tvOrderId = tvOrderId;
        this.tvSuccessMessage = tvSuccessMessage;
        this.tvSuccessTitle = tvSuccessTitle;
        this.timeSlotTextView = timeSlotTextView;
        this.tvFailureOrderLabel = tvFailureOrderLabel;
        this.trackIdLinearLayout = trackIdLinearLayout;
        this.tvFailureOrderId = tvFailureOrderId;
        this.tvFailureHeading = tvFailureHeading;
        this.tvViewOrders = tvViewOrders;
    }
}
