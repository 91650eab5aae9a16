/*
 * Holds the views of a result screen that has one success panel and one failure panel, each with
 * its own close button, continue layout, amount, date, reference and title texts. A subclass
 * constructor passes all thirty views positionally, and every field is final, so the set of views
 * never changes after construction. Which panel shows is left to callers; nothing here toggles
 * visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.utilities.DebouncedMaterialButton;

/**
 * Views of fragment_convert_wallet_balance_to_coins_success_failure.xml: the success and failure
 * panels of a conversion with amount, summary, date and reference.
 */
public abstract class TransactionResultBaseBinding extends ViewDataBinding {
    /**
     * TransactionSuccessBinding fills this from slot 3, which lies in its success block of ids 1
     * to 16.
     */
    @NonNull
    public final AppCompatImageView appCompactImageView;

    /**
     * TransactionSuccessBinding fills backButton with closeErrorMaterialButton (slot 30) and
     * closeButton with closeSuccessMaterialButton (slot 16), so backButton sits in the failure
     * block and closeButton in the success block.
     */
    @NonNull
    public final DebouncedMaterialButton backButton;

    @NonNull
    public final DebouncedMaterialButton closeButton;

    /**
     * Declared as a RelativeLayout, so the view at its slot must be one, or the cast in the
     * subclass constructor throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout failureLayout;

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llContinueShopping;

    @NonNull
    public final LinearLayout llContinueShoppingErr;

    @NonNull
    public final LinearLayout successLayout;

    @NonNull
    public final TextView successAmountText;

    @NonNull
    public final TextView successAmountLabel;

    @NonNull
    public final TextView failureAmountText;

    @NonNull
    public final TextView failureAmountLabel;

    /**
     * TransactionSuccessBinding fills this pair from textViewErrMerchant and
     * textViewErrMerchantTitle (slots 28 and 27), both in the failure block.
     */
    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView failureDateText;

    @NonNull
    public final TextView failureReferenceText;

    @NonNull
    public final TextView textViewErrTransactionIdTitle;

    @NonNull
    public final TextView failureDateLabel;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView summaryLabel;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView successDateText;

    @NonNull
    public final TextView successReferenceText;

    @NonNull
    public final TextView textViewTransactionIdTitle;

    @NonNull
    public final TextView successDateLabel;

    /**
     * Fed from transactionErrorInformationTitle (slot 20), while detailTitleLabel gets
     * transactionInformationTitle (slot 6). The Text field is therefore the failure panel's
     * section title and the Label field the success panel's.
     */
    @NonNull
    public final TextView detailTitleText;

    @NonNull
    public final TextView detailTitleLabel;

    protected TransactionResultBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView appCompactImageView,
            DebouncedMaterialButton backButton, DebouncedMaterialButton closeButton,
            RelativeLayout failureLayout, TextView subtitleLabel, TextView titleLabel,
            LinearLayout linearLayout, LinearLayout llContinueShopping,
            LinearLayout llContinueShoppingErr, LinearLayout successLayout,
            TextView successAmountText, TextView successAmountLabel, TextView failureAmountText,
            TextView failureAmountLabel, TextView statusText, TextView statusLabel,
            TextView failureDateText, TextView failureReferenceText,
            TextView textViewErrTransactionIdTitle, TextView failureDateLabel, TextView summaryText,
            TextView summaryLabel, TextView subtitleText, TextView titleText,
            TextView successDateText, TextView successReferenceText,
            TextView textViewTransactionIdTitle, TextView successDateLabel,
            TextView detailTitleText, TextView detailTitleLabel) {
        // Each argument is stored in the field of the same name, in declaration order; with thirty
        // views, most of them TextViews, a positional mix-up still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompactImageView = appCompactImageView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.failureLayout = failureLayout;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
        this.linearLayout = linearLayout;
        this.llContinueShopping = llContinueShopping;
        this.llContinueShoppingErr = llContinueShoppingErr;
        this.successLayout = successLayout;
        this.successAmountText = successAmountText;
        this.successAmountLabel = successAmountLabel;
        this.failureAmountText = failureAmountText;
        this.failureAmountLabel = failureAmountLabel;
        this.statusText = statusText;
        this.statusLabel = statusLabel;
        this.failureDateText = failureDateText;
        this.failureReferenceText = failureReferenceText;
        this.textViewErrTransactionIdTitle = textViewErrTransactionIdTitle;
        this.failureDateLabel = failureDateLabel;
        this.summaryText = summaryText;
        this.summaryLabel = summaryLabel;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.successDateText = successDateText;
        this.successReferenceText = successReferenceText;
        this.textViewTransactionIdTitle = textViewTransactionIdTitle;
        this.successDateLabel = successDateLabel;
        this.detailTitleText = detailTitleText;
        this.detailTitleLabel = detailTitleLabel;
    }
}
