/*
 * Holds final references to a card layout's CardView, icon image and title and subtitle text
 * views, so callers reach them without lookups. A subclass passes the views it has found to the
 * constructor, which runs ViewDataBinding setup first and then stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Title comes before subtitle here, unlike the field order, and both are TextViews, so
     * swapping them would still compile but bind the wrong view.
     */
    protected CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CardView cardView, AppCompatImageView iconImageView, TextView titleTextView, TextView subtitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }
}
