/*
 * Holds the views of a single transaction's detail screen: a header text with a divider line, a
 * type icon, and TextViews, most of them in label and value pairs. A subclass constructor passes
 * each view once, and the fields stay fixed after that. Nothing here binds data to them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_transaction_details.xml: one wallet transaction with its type, amount, date, id
 * and reference.
 */
public abstract class TransactionDetailBaseBinding extends ViewDataBinding {
    /**
     * A plain View rather than a TextView, so it carries no text.
     */
    @NonNull
    public final View headerLine;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final TextView transactionIdText;

    @NonNull
    public final TextView transactionIdLabel;

    @NonNull
    public final TextView typeNameText;

    @NonNull
    public final TextView typeNameLabel;

    @NonNull
    public final AppCompatImageView typeIcon;

    @NonNull
    public final TextView headerText;

    protected TransactionDetailBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View headerLine, TextView statusText, TextView statusLabel,
            TextView amountText, TextView dateText, TextView dateLabel, TextView transactionIdText,
            TextView transactionIdLabel, TextView typeNameText, TextView typeNameLabel,
            AppCompatImageView typeIcon, TextView headerText) {
        // Views are stored in parameter order; as most parameters share the TextView type, a
        // caller that swaps two of them still compiles but puts text in the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLine = headerLine;
        this.statusText = statusText;
        this.statusLabel = statusLabel;
        this.amountText = amountText;
        this.dateText = dateText;
        this.dateLabel = dateLabel;
        this.transactionIdText = transactionIdText;
        this.transactionIdLabel = transactionIdLabel;
        this.typeNameText = typeNameText;
        this.typeNameLabel = typeNameLabel;
        this.typeIcon = typeIcon;
        this.headerText = headerText;
    }
}
