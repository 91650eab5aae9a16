/*
 * Declares the views of a payment confirmation: a content layout with a title, merchant and amount
 * labels and values, pay and cancel buttons, and an included error layout reached through its own
 * binding. A subclass sets every field once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of a scan-to-pay confirmation: the merchant and amount, the pay and cancel buttons and the
 * included error view.
 */
public abstract class PaymentConfirmBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView merchantNameLabel;

    @NonNull
    public final TextView merchantNameText;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final MaterialButton payButton;

    @NonNull
    public final MaterialButton cancelButton;

    /**
     * An ErrorViewBinding, not a view, so its views are reached through it.
     */
    @NonNull
    public final ErrorViewBinding errorLayout;

    /**
     * Five arguments are TextViews and two are MaterialButtons, so the order must match the
     * subclass call, or a label and a value can swap.
     */
    protected PaymentConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, TextView titleText, TextView merchantNameLabel,
            TextView merchantNameText, TextView amountLabel, TextView amountText,
            MaterialButton payButton, MaterialButton cancelButton, ErrorViewBinding errorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.merchantNameLabel = merchantNameLabel;
        this.merchantNameText = merchantNameText;
        this.amountLabel = amountLabel;
        this.amountText = amountText;
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.errorLayout = errorLayout;
    }
}
