/*
 * Holds the views of a checkout wallet card: the card and its section container, a wallet label,
 * the remaining balance, an apply-credit text, and an applied-credit row with a cross image. A
 * subclass constructor hands each view over once, and the final fields keep them. The class has no
 * binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of checkout_wallet_apply_view.xml: the wallet card at checkout with its balance and the
 * applied credit.
 */
public abstract class WalletBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView appCompactCrossImageView;

    /**
     * appliedCreditLinearLayout and llWalletSection are both LinearLayouts; only their parameter
     * positions, second and fifth, keep them apart.
     */
    @NonNull
    public final LinearLayout appliedCreditLinearLayout;

    @NonNull
    public final TextView appliedCreditTextView;

    @NonNull
    public final TextView applyCreditTextView;

    @NonNull
    public final LinearLayout llWalletSection;

    @NonNull
    public final TextView remainingBalanceTextView;

    @NonNull
    public final MaterialCardView walletCardView;

    @NonNull
    public final TextView walletLabelTextView;

    protected WalletBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView appCompactCrossImageView, LinearLayout appliedCreditLinearLayout,
            TextView appliedCreditTextView, TextView applyCreditTextView,
            LinearLayout llWalletSection, TextView remainingBalanceTextView,
            MaterialCardView walletCardView, TextView walletLabelTextView) {
        // Views are stored in parameter order; four of them are TextViews, so a caller that swaps
        // two still compiles but wires the wrong text.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompactCrossImageView = appCompactCrossImageView;
        this.appliedCreditLinearLayout = appliedCreditLinearLayout;
        this.appliedCreditTextView = appliedCreditTextView;
        this.applyCreditTextView = applyCreditTextView;
        this.llWalletSection = llWalletSection;
        this.remainingBalanceTextView = remainingBalanceTextView;
        this.walletCardView = walletCardView;
        this.walletLabelTextView = walletLabelTextView;
    }
}
