/*
 * Keeps typed references to both outcome panels of a coin transfer result screen so callers can
 * fill and toggle them without id lookups. A concrete subclass supplies every view to the
 * protected constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding and then stores each view in a final field. The success panel is a LinearLayout
 * and the failure panel a RelativeLayout; both are held at once and nothing here chooses which one
 * is visible.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.utilities.DebouncedMaterialButton;

/**
 * Views of fragment_send_coin_success_failure.xml: the success and failure panels of a coin
 * transfer with the recipient, coins, reference and date.
 */
public abstract class FragmentSendCoinResultBinding extends ViewDataBinding {
    @NonNull
    public final DebouncedMaterialButton backButton;

    @NonNull
    public final DebouncedMaterialButton closeButton;

    /**
     * labelOne to labelFour are numbered rather than named, so which caption each one holds is set
     * by the layout, not by this class.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView sentCoinsText;

    @NonNull
    public final RelativeLayout failureLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView labelThree;

    /**
     * The only field named after its type; nothing in this class ties it to either outcome panel.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llContinueShopping;

    @NonNull
    public final LinearLayout llContinueShoppingErr;

    @NonNull
    public final TextView recipientNameLabel;

    @NonNull
    public final TextView recipientNameText;

    @NonNull
    public final TextView recipientNumberLabel;

    @NonNull
    public final TextView recipientNumberText;

    @NonNull
    public final LinearLayout successLayout;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView statusText;

    /**
     * Kept apart from transactionDateText, referenceText and textViewTransactionId, so setting a
     * date or id on one of these views leaves the other field's view unchanged.
     */
    @NonNull
    public final TextView failureDateText;

    @NonNull
    public final TextView failureDetailText;

    @NonNull
    public final TextView textViewErrTransactionIdTitle;

    @NonNull
    public final TextView textViewErrTransactionTitle;

    @NonNull
    public final TextView headerSubtitle;

    @NonNull
    public final TextView referenceText;

    @NonNull
    public final TextView referenceLabel;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView transactionDateText;

    @NonNull
    public final TextView textViewTransactionId;

    @NonNull
    public final TextView textViewTransactionIdTitle;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final TextView labelTwo;

    protected FragmentSendCoinResultBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DebouncedMaterialButton backButton,
            DebouncedMaterialButton closeButton, TextView labelOne, TextView sentCoinsText,
            RelativeLayout failureLayout, TextView subtitleText, TextView titleText,
            TextView labelThree, LinearLayout linearLayout, LinearLayout llContinueShopping,
            LinearLayout llContinueShoppingErr, TextView recipientNameLabel,
            TextView recipientNameText, TextView recipientNumberLabel, TextView recipientNumberText,
            LinearLayout successLayout, TextView labelFour, TextView statusText,
            TextView failureDateText, TextView failureDetailText,
            TextView textViewErrTransactionIdTitle, TextView textViewErrTransactionTitle,
            TextView headerSubtitle, TextView referenceText, TextView referenceLabel,
            TextView headerTitle, TextView transactionDateText, TextView textViewTransactionId,
            TextView textViewTransactionIdTitle, TextView dateLabel, TextView labelTwo) {
        // Runs first, as Java requires; the base class keeps the root and sizes its observer table
        // from _localFieldCount before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.labelOne = labelOne;
        this.sentCoinsText = sentCoinsText;
        this.failureLayout = failureLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.labelThree = labelThree;
        this.linearLayout = linearLayout;
        this.llContinueShopping = llContinueShopping;
        this.llContinueShoppingErr = llContinueShoppingErr;
        this.recipientNameLabel = recipientNameLabel;
        this.recipientNameText = recipientNameText;
        this.recipientNumberLabel = recipientNumberLabel;
        this.recipientNumberText = recipientNumberText;
        this.successLayout = successLayout;
        this.labelFour = labelFour;
        this.statusText = statusText;
        this.failureDateText = failureDateText;
        this.failureDetailText = failureDetailText;
        this.textViewErrTransactionIdTitle = textViewErrTransactionIdTitle;
        this.textViewErrTransactionTitle = textViewErrTransactionTitle;
        this.headerSubtitle = headerSubtitle;
        this.referenceText = referenceText;
        this.referenceLabel = referenceLabel;
        this.headerTitle = headerTitle;
        this.transactionDateText = transactionDateText;
        this.textViewTransactionId = textViewTransactionId;
        this.textViewTransactionIdTitle = textViewTransactionIdTitle;
        this.dateLabel = dateLabel;
        this.labelTwo = labelTwo;
    }
}
