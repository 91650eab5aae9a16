/*
 * Holds direct, final references to every view of the wallet payment result screen, so code
 * reaches them without lookups; the class declares no variables or binding logic of its own. A
 * concrete subclass finds the views and passes them through the protected constructor, together
 * with the number of observed local fields. The constructor hands the component, root and count to
 * ViewDataBinding and then stores each view exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_wallet_payment_success.xml: the success and failure panels of a wallet payment
 * with date, amount, method and credit, and the continue and close buttons.
 */
public abstract class PaymentResultBindingBase extends ViewDataBinding {
    /**
     * Like every view field here, it is public and final: callers may change the view's state, but
     * the reference itself is fixed for the life of the binding.
     */
    @NonNull
    public final AppCompatImageView appCompactImageView;

    /**
     * Declared as a CardView rather than a plain layout, so card properties such as corner radius
     * and elevation can be changed through this reference.
     */
    @NonNull
    public final CardView resultActionsLayout;

    @NonNull
    public final AppCompatImageView errorImageView;

    /**
     * This is a separate container from successDetailsLayout, so each outcome's panel can be shown
     * or hidden on its own.
     */
    @NonNull
    public final LinearLayout failureDetailsLayout;

    @NonNull
    public final TextView errorMessageTextView;

    @NonNull
    public final TextView errorTitleTextView;

    /**
     * Declared as a LinearLayout, not a Button, so click listeners attach to the container view
     * itself.
     */
    @NonNull
    public final LinearLayout continueButton;

    /**
     * Like continueButton, this is a LinearLayout container and not a button widget.
     */
    @NonNull
    public final LinearLayout closeButton;

    @NonNull
    public final LinearLayout successDetailsLayout;

    @NonNull
    public final TextView amountTextView;

    @NonNull
    public final TextView amountLabelTextView;

    @NonNull
    public final TextView buttonLabelTextView;

    @NonNull
    public final TextView closeLabelTextView;

    @NonNull
    public final TextView totalTextView;

    @NonNull
    public final TextView feeLabelTextView;

    @NonNull
    public final TextView failureAmountTextView;

    @NonNull
    public final TextView subtotalLabelTextView;

    @NonNull
    public final TextView methodLabelTextView;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView failureDateTextView;

    @NonNull
    public final TextView dateTitleTextView;

    @NonNull
    public final TextView paymentMethodTextView;

    @NonNull
    public final TextView merchantLabelTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView statusTitleText;

    @NonNull
    public final TextView successDateTextView;

    @NonNull
    public final TextView dateLabelTextView;

    @NonNull
    public final TextView referenceTextView;

    @NonNull
    public final TextView referenceLabelTextView;

    /**
     * The arguments are positional, and most of them share the TextView type. Swapping two of them
     * still compiles but wires each field to the other view, so the order must match what the
     * subclass passes.
     */
    protected PaymentResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView appCompactImageView, CardView resultActionsLayout,
            AppCompatImageView errorImageView, LinearLayout failureDetailsLayout,
            TextView errorMessageTextView, TextView errorTitleTextView, LinearLayout continueButton,
            LinearLayout closeButton, LinearLayout successDetailsLayout, TextView amountTextView,
            TextView amountLabelTextView, TextView buttonLabelTextView, TextView closeLabelTextView,
            TextView totalTextView, TextView feeLabelTextView, TextView failureAmountTextView,
            TextView subtotalLabelTextView, TextView methodLabelTextView, TextView statusTextView,
            TextView failureDateTextView, TextView dateTitleTextView,
            TextView paymentMethodTextView, TextView merchantLabelTextView,
            TextView descriptionTextView, TextView statusTitleText, TextView successDateTextView,
            TextView dateLabelTextView, TextView referenceTextView, TextView referenceLabelTextView) {
        // This call must come first, as Java requires. The base class keeps the root and sets up
        // as many observed local fields as _localFieldCount gives.
        super(_bindingComponent, _root, _localFieldCount);
        // @NonNull on the fields is only an annotation: each assignment stores the argument as
        // given, with no null check.
        this.appCompactImageView = appCompactImageView;
        this.resultActionsLayout = resultActionsLayout;
        this.errorImageView = errorImageView;
        this.failureDetailsLayout = failureDetailsLayout;
        this.errorMessageTextView = errorMessageTextView;
        this.errorTitleTextView = errorTitleTextView;
        this.continueButton = continueButton;
        this.closeButton = closeButton;
        this.successDetailsLayout = successDetailsLayout;
        this.amountTextView = amountTextView;
        this.amountLabelTextView = amountLabelTextView;
        this.buttonLabelTextView = buttonLabelTextView;
        this.closeLabelTextView = closeLabelTextView;
        this.totalTextView = totalTextView;
        this.feeLabelTextView = feeLabelTextView;
        this.failureAmountTextView = failureAmountTextView;
        this.subtotalLabelTextView = subtotalLabelTextView;
        this.methodLabelTextView = methodLabelTextView;
        this.statusTextView = statusTextView;
        this.failureDateTextView = failureDateTextView;
        this.dateTitleTextView = dateTitleTextView;
        this.paymentMethodTextView = paymentMethodTextView;
        this.merchantLabelTextView = merchantLabelTextView;
        this.descriptionTextView = descriptionTextView;
        this.statusTitleText = statusTitleText;
        this.successDateTextView = successDateTextView;
        this.dateLabelTextView = dateLabelTextView;
        this.referenceTextView = referenceTextView;
        this.referenceLabelTextView = referenceLabelTextView;
    }
}
