/*
 * Holds one loyalty activity row's views as public final fields. A subclass sets them once through
 * the protected constructor, which passes the binding component, root and observed-field count on
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of quanodex_my_activity_item.xml: one loyalty activity with its icon, title, date, coins
 * and the view-receipt link.
 */
public abstract class DetailRowBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods apply; every other field is an image or text
     * view.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView valueTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final AppCompatImageView viewReceiptImageView;

    @NonNull
    public final TextView actionTextView;

    /**
     * The TextView and AppCompatImageView parameters are told apart only by position. A subclass
     * that swaps two of them compiles but puts each view in the wrong field.
     */
    protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View dividerView, AppCompatImageView iconImageView, TextView subtitleTextView,
            TextView valueTextView, TextView titleTextView, AppCompatImageView viewReceiptImageView,
            TextView actionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.iconImageView = iconImageView;
        this.subtitleTextView = subtitleTextView;
        this.valueTextView = valueTextView;
        this.titleTextView = titleTextView;
        this.viewReceiptImageView = viewReceiptImageView;
        this.actionTextView = actionTextView;
    }
}
