/*
 * Holds typed references to the views of a payment result screen with two parallel panels. The
 * success panel has two animation views, and the failure panel has one animation view and its
 * layout. Each panel has its own title, subtitle, details box, done control, and label-and-value
 * pairs for amount, recipient, date and extra info. There is no binding logic: a subclass passes
 * every view up once through the constructor, which stores each in a public final field. Screen
 * code then fills and shows one panel or the other.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of fragment_scan_to_pay_success_failure.xml: the success and failure panels of a
 * scan-to-pay payment, each with its amount, recipient, date and done button.
 */
public abstract class BasePaymentResultBinding extends ViewDataBinding {
    /**
     * The three LottieAnimationView fields share one type, so which one a subclass passes where is
     * fixed only by argument order.
     */
    @NonNull
    public final LottieAnimationView defaultSuccessView;

    @NonNull
    public final LottieAnimationView qcomSuccessView;

    @NonNull
    public final LottieAnimationView errorImageView;

    @NonNull
    public final RelativeLayout failureLayout;

    @NonNull
    public final TextView failureSubtitle;

    @NonNull
    public final TextView failureTitle;

    @NonNull
    public final RelativeLayout linearLayout;

    /** The done buttons' frames, whose border follows the session type. */
    @NonNull
    public final LinearLayout successDetailsBox;

    /**
     * Counterpart of successDetailsBox in the failure panel.
     */
    @NonNull
    public final LinearLayout failureDetailsBox;

    @NonNull
    public final LinearLayout successLayout;

    @NonNull
    public final TextView successAmountText;

    @NonNull
    public final TextView successAmountLabel;

    /**
     * Both done controls are TextViews rather than buttons, so click handling is set on a plain
     * text view.
     */
    @NonNull
    public final TextView successDoneButton;

    @NonNull
    public final TextView failureDoneButton;

    @NonNull
    public final TextView failureAmountText;

    @NonNull
    public final TextView failureAmountLabel;

    @NonNull
    public final TextView failureRecipientText;

    @NonNull
    public final TextView failureRecipientLabel;

    @NonNull
    public final TextView failureDateText;

    @NonNull
    public final TextView failureInfoText;

    @NonNull
    public final TextView failureInfoLabel;

    @NonNull
    public final TextView failureDateLabel;

    @NonNull
    public final TextView successRecipientText;

    @NonNull
    public final TextView successRecipientLabel;

    @NonNull
    public final TextView successSubtitle;

    @NonNull
    public final TextView successTitle;

    @NonNull
    public final TextView successDateText;

    @NonNull
    public final TextView successInfoText;

    @NonNull
    public final TextView successInfoLabel;

    @NonNull
    public final TextView successDateLabel;

    /**
     * Twenty-two of the 29 view parameters are TextViews, mostly in label and value pairs for the
     * two panels. A swapped argument compiles silently and shows a value under the wrong label, so
     * the order must match the subclass's call exactly.
     */
    protected BasePaymentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView defaultSuccessView, LottieAnimationView qcomSuccessView,
            LottieAnimationView errorImageView, RelativeLayout failureLayout,
            TextView failureSubtitle, TextView failureTitle, RelativeLayout linearLayout,
            LinearLayout successDetailsBox, LinearLayout failureDetailsBox,
            LinearLayout successLayout, TextView successAmountText, TextView successAmountLabel,
            TextView successDoneButton, TextView failureDoneButton,
            TextView failureAmountText, TextView failureAmountLabel, TextView failureRecipientText,
            TextView failureRecipientLabel, TextView failureDateText, TextView failureInfoText,
            TextView failureInfoLabel, TextView failureDateLabel, TextView successRecipientText,
            TextView successRecipientLabel, TextView successSubtitle, TextView successTitle,
            TextView successDateText, TextView successInfoText, TextView successInfoLabel,
            TextView successDateLabel) {
        // Hands the component, root and local field count to ViewDataBinding before any view is
        // stored. The count sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultSuccessView = defaultSuccessView;
        this.qcomSuccessView = qcomSuccessView;
        this.errorImageView = errorImageView;
        this.failureLayout = failureLayout;
        this.failureSubtitle = failureSubtitle;
        this.failureTitle = failureTitle;
        this.linearLayout = linearLayout;
        this.successDetailsBox = successDetailsBox;
        this.failureDetailsBox = failureDetailsBox;
        this.successLayout = successLayout;
        this.successAmountText = successAmountText;
        this.successAmountLabel = successAmountLabel;
        this.successDoneButton = successDoneButton;
        this.failureDoneButton = failureDoneButton;
        this.failureAmountText = failureAmountText;
        this.failureAmountLabel = failureAmountLabel;
        this.failureRecipientText = failureRecipientText;
        this.failureRecipientLabel = failureRecipientLabel;
        this.failureDateText = failureDateText;
        this.failureInfoText = failureInfoText;
        this.failureInfoLabel = failureInfoLabel;
        this.failureDateLabel = failureDateLabel;
        this.successRecipientText = successRecipientText;
        this.successRecipientLabel = successRecipientLabel;
        this.successSubtitle = successSubtitle;
        this.successTitle = successTitle;
        this.successDateText = successDateText;
        this.successInfoText = successInfoText;
        this.successInfoLabel = successInfoLabel;
        this.successDateLabel = successDateLabel;
    }
}
