/*
 * Gathers typed references to the views of a wallet top-up screen, set once by the protected
 * constructor that a concrete subclass calls. The amount entry is not a single view but a nested
 * TextFieldBinding for an included layout, so its inner views are reached through amountField. A
 * ShimmerFrameLayout and a RecyclerView of payment methods sit beside the balance, labels and pay
 * button, and none of them is filled in here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_top_up_wallet.xml: the wallet balance, the amount field, the payment methods
 * and the pay button.
 */
public abstract class AddCreditBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view; the views inside it are reached through amountField's
     * own fields.
     */
    @NonNull
    public final TextFieldBinding amountField;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView headerTitle;

    /**
     * btnLayoutCardView and paymentCardView are both CardViews taken from separate constructor
     * arguments.
     */
    @NonNull
    public final CardView btnLayoutCardView;

    @NonNull
    public final LinearLayout btnlayout;

    @NonNull
    public final LinearLayout creditAmtLinearLayout;

    @NonNull
    public final TextView sectionLabel;

    @NonNull
    public final TextView subheadingText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llCredit;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final AppCompatImageView backArrow;

    @NonNull
    public final CardView paymentCardView;

    @NonNull
    public final AppCompatImageView paymentImageView;

    @NonNull
    public final TextView paymentMethodTextView;

    @NonNull
    public final TextView paymentTextView;

    /**
     * A plain MaterialButton, whereas the campaign detail binding uses DebouncedMaterialButton for
     * its action.
     */
    @NonNull
    public final MaterialButton payButton;

    @NonNull
    public final AppCompatImageView reloadWalletBalanceImageView;

    /**
     * Lists the payment methods; this class attaches no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView paymentMethodsList;

    /**
     * The shimmer placeholder container; its animation is neither started nor stopped in this
     * class.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView textViewSelect;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final View topViewBackground;

    /**
     * Several neighbouring arguments share a type (runs of TextViews, two CardViews, image views),
     * so a reordering at the call site compiles yet binds the wrong views.
     */
    protected AddCreditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextFieldBinding amountField, TextView headingText, TextView headerTitle,
            CardView btnLayoutCardView, LinearLayout btnlayout, LinearLayout creditAmtLinearLayout,
            TextView sectionLabel, TextView subheadingText, LinearLayout linearLayout,
            LinearLayout llCredit, TextView bodyText, AppCompatImageView backArrow,
            CardView paymentCardView, AppCompatImageView paymentImageView,
            TextView paymentMethodTextView, TextView paymentTextView, MaterialButton payButton,
            AppCompatImageView reloadWalletBalanceImageView, RecyclerView paymentMethodsList,
            ShimmerFrameLayout shimmerLayout, TextView textViewSelect, TextView footnoteText,
            View topViewBackground) {
        // _localFieldCount sizes the base class's tracking of observed fields, which this class
        // does not use itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountField = amountField;
        this.headingText = headingText;
        this.headerTitle = headerTitle;
        this.btnLayoutCardView = btnLayoutCardView;
        this.btnlayout = btnlayout;
        this.creditAmtLinearLayout = creditAmtLinearLayout;
        this.sectionLabel = sectionLabel;
        this.subheadingText = subheadingText;
        this.linearLayout = linearLayout;
        this.llCredit = llCredit;
        this.bodyText = bodyText;
        this.backArrow = backArrow;
        this.paymentCardView = paymentCardView;
        this.paymentImageView = paymentImageView;
        this.paymentMethodTextView = paymentMethodTextView;
        this.paymentTextView = paymentTextView;
        this.payButton = payButton;
        this.reloadWalletBalanceImageView = reloadWalletBalanceImageView;
        this.paymentMethodsList = paymentMethodsList;
        this.shimmerLayout = shimmerLayout;
        this.textViewSelect = textViewSelect;
        this.footnoteText = footnoteText;
        this.topViewBackground = topViewBackground;
    }
}
