/*
 * Abstract binding for a card row with title, subtitle, icon, arrow and container views, each
 * stored as a final field by the protected constructor for a subclass to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView arrowImageView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final TextView titleTextView;

    /**
     * Parameters follow a different order from the fields. Both image views share one type, so a
     * subclass that swaps iconImageView and arrowImageView still compiles.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTextView, AppCompatImageView iconImageView, LinearLayout containerLayout, TextView subtitleTextView, AppCompatImageView arrowImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.iconImageView = iconImageView;
        this.containerLayout = containerLayout;
        this.subtitleTextView = subtitleTextView;
        this.arrowImageView = arrowImageView;
    }
}
