/*
 * Holds the views of one wallet transaction row: a leading icon, type, reference, date and amount
 * texts, and a trailing arrow, all in one linear layout. A subclass supplies the views through the
 * constructor, and nothing else is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of row_wallet_transaction_item.xml: one wallet transaction with its icon, type, detail,
 * date, amount and arrow.
 */
public abstract class RowWalletTransactionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView referenceText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final AppCompatImageView iconImage;

    protected RowWalletTransactionItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView arrow, LinearLayout rootLayout,
            TextView amountText, TextView dateText, TextView referenceText, TextView typeText,
            AppCompatImageView iconImage) {
        // The base class is set up before any field is assigned. The views then stay fixed,
        // because every field is final and has no setter.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.rootLayout = rootLayout;
        this.amountText = amountText;
        this.dateText = dateText;
        this.referenceText = referenceText;
        this.typeText = typeText;
        this.iconImage = iconImage;
    }
}
