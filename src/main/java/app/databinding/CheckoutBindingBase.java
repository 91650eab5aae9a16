/*
 * Declares the typed view fields of the checkout screen binding, which a subclass fills once
 * through the protected constructor. Unlike the cart binding, it has no static inflate helper.
 * Five fields hold bindings rather than views, and their views are reached through those objects.
 * This class sets no text, visibility or listener on any view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of fragment_checkout.xml: address, delivery method and time slot, substitution policy,
 * payment methods, price summary, the included wallet, loyalty, gift card and note fields, and the
 * place-order button.
 */
public abstract class CheckoutBindingBase extends ViewDataBinding {
    /**
     * All fields are final and assigned only in the constructor, so each keeps the same view for
     * the binding's lifetime.
     */
    @NonNull
    public final TextView tvAddressLabel;

    @NonNull
    public final TextView tvAddressDetails;

    @NonNull
    public final TextView tvAddressTitle;

    @NonNull
    public final AppCompatImageView ivSummaryArrow;

    @NonNull
    public final TextView tvTimeSlotLabel;

    @NonNull
    public final TextView tvChangeSubstitution;

    @NonNull
    public final TextView tvSelectSlot;

    @NonNull
    public final TextView tvDeliveryTitle;

    /**
     * errorView, giftCardApplyBinding, quanodexApplyBinding, textFieldBinding and
     * walletApplyBinding are bindings, not views, and their views are fields of those objects.
     */
    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final FormLayoutBinding giftCardApplyBinding;

    /**
     * The field name and its type name differ, so check AbstractCardItemBinding to see which views
     * this field holds.
     */
    @NonNull
    public final AbstractCardItemBinding quanodexApplyBinding;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextFieldBinding textFieldBinding;

    @NonNull
    public final TextView tvPaymentTitle;

    @NonNull
    public final TextView tvPaymentMessage;

    @NonNull
    public final RecyclerView rvPaymentMethods;

    @NonNull
    public final MaterialButton btnPlaceOrder;

    @NonNull
    public final LinearLayout layoutPlaceOrder;

    @NonNull
    public final LinearLayout layoutTotal;

    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View layoutSummaryClose;

    @NonNull
    public final FrameLayout layoutPriceSummary;

    @NonNull
    public final RecyclerView rvPriceSummary;

    @NonNull
    public final TextView tvTimeSlot;

    /**
     * A frame layout from the shimmer library that animates a shimmer over its children.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * layoutSubstitution and cardTimeSlot are MaterialCardView, unlike the LinearLayout and
     * FrameLayout types used by the other layout-named fields.
     */
    @NonNull
    public final MaterialCardView layoutSubstitution;

    @NonNull
    public final LinearLayout substitutionPolicyLinearLayout;

    @NonNull
    public final TextView tvSubstitutionHint;

    @NonNull
    public final TextView tvSubstitutionTitle;

    @NonNull
    public final TextView tvSubstitutionValue;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final MaterialCardView cardTimeSlot;

    @NonNull
    public final TextView tvShippingCharges;

    @NonNull
    public final TextView totalItemsTextView;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final WalletBindingBase walletApplyBinding;

    /**
     * Subclasses must pass the arguments in this exact order; long runs of parameters share the
     * TextView type, so a swapped pair compiles yet binds the wrong views.
     */
    protected CheckoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAddressLabel, TextView tvAddressDetails, TextView tvAddressTitle,
            AppCompatImageView ivSummaryArrow, TextView tvTimeSlotLabel,
            TextView tvChangeSubstitution, TextView tvSelectSlot, TextView tvDeliveryTitle,
            ErrorViewBinding errorView, FormLayoutBinding giftCardApplyBinding,
            AbstractCardItemBinding quanodexApplyBinding, NestedScrollView scrollView,
            TextFieldBinding textFieldBinding, TextView tvPaymentTitle, TextView tvPaymentMessage,
            RecyclerView rvPaymentMethods, MaterialButton btnPlaceOrder,
            LinearLayout layoutPlaceOrder, LinearLayout layoutTotal, View layoutSummaryClose,
            FrameLayout layoutPriceSummary, RecyclerView rvPriceSummary, TextView tvTimeSlot,
            ShimmerFrameLayout shimmerLayout, MaterialCardView layoutSubstitution,
            LinearLayout substitutionPolicyLinearLayout, TextView tvSubstitutionHint,
            TextView tvSubstitutionTitle, TextView tvSubstitutionValue, TextView tvTerms,
            MaterialCardView cardTimeSlot, TextView tvShippingCharges, TextView totalItemsTextView,
            TextView tvTotalAmount, WalletBindingBase walletApplyBinding) {
        // Must come first; the parent stores the component and root and sets up _localFieldCount
        // observed-field slots before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line only copies a reference; nothing is looked up or inflated here.
        this.tvAddressLabel = tvAddressLabel;
        this.tvAddressDetails = tvAddressDetails;
        this.tvAddressTitle = tvAddressTitle;
        this.ivSummaryArrow = ivSummaryArrow;
        this.tvTimeSlotLabel = tvTimeSlotLabel;
        this.tvChangeSubstitution = tvChangeSubstitution;
        this.tvSelectSlot = tvSelectSlot;
        this.tvDeliveryTitle = tvDeliveryTitle;
        this.errorView = errorView;
        this.giftCardApplyBinding = giftCardApplyBinding;
        this.quanodexApplyBinding = quanodexApplyBinding;
        this.scrollView = scrollView;
        this.textFieldBinding = textFieldBinding;
        this.tvPaymentTitle = tvPaymentTitle;
        this.tvPaymentMessage = tvPaymentMessage;
        this.rvPaymentMethods = rvPaymentMethods;
        this.btnPlaceOrder = btnPlaceOrder;
        this.layoutPlaceOrder = layoutPlaceOrder;
        this.layoutTotal = layoutTotal;
        this.layoutSummaryClose = layoutSummaryClose;
        this.layoutPriceSummary = layoutPriceSummary;
        this.rvPriceSummary = rvPriceSummary;
        this.tvTimeSlot = tvTimeSlot;
        this.shimmerLayout = shimmerLayout;
        this.layoutSubstitution = layoutSubstitution;
        this.substitutionPolicyLinearLayout = substitutionPolicyLinearLayout;
        this.tvSubstitutionHint = tvSubstitutionHint;
        this.tvSubstitutionTitle = tvSubstitutionTitle;
        this.tvSubstitutionValue = tvSubstitutionValue;
        this.tvTerms = tvTerms;
        this.cardTimeSlot = cardTimeSlot;
        this.tvShippingCharges = tvShippingCharges;
        this.totalItemsTextView = totalItemsTextView;
        this.tvTotalAmount = tvTotalAmount;
        this.walletApplyBinding = walletApplyBinding;
    }
}
