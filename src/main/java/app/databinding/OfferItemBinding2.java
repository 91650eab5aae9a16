/*
 * Declares the five typed views of one gift card transaction row: icon, offer name, reason, date
 * and time, and the coin amount. A subclass passes them in once through the constructor; the
 * fields are final and non-null, and no binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of gift_card_details_item.xml: one gift card transaction with its icon, name, reason, date
 * and amount.
 */
public abstract class OfferItemBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView reasonTextView;

    @NonNull
    public final TextView textTransactionDateAndTime;

    @NonNull
    public final TextView textViewCoins;

    @NonNull
    public final TextView textViewOfferName;

    /**
     * Four of the five arguments are TextViews, so their order must match the subclass call
     * exactly, or the fields point at the wrong text.
     */
    protected OfferItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageView, TextView reasonTextView,
            TextView textTransactionDateAndTime, TextView textViewCoins, TextView textViewOfferName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.reasonTextView = reasonTextView;
        this.textTransactionDateAndTime = textTransactionDateAndTime;
        this.textViewCoins = textViewCoins;
        this.textViewOfferName = textViewOfferName;
    }
}
