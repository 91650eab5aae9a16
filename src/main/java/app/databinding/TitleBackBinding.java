/*
 * Exposes the title, message and back-link views of a notice screen as final fields, set once by a
 * concrete subclass's constructor; there are no variables and no inflate helper here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a notice screen: its title, message and back link.
 */
public abstract class TitleBackBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final LinearLayout backLinearLayout;

    @NonNull
    public final TextView backTextView;

    /**
     * TitleBackBindingImpl casts slots 1 to 4 into these parameters in this order and passes 0
     * local fields.
     */
    protected TitleBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleTextView, TextView messageTextView, LinearLayout backLinearLayout,
            TextView backTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.messageTextView = messageTextView;
        this.backLinearLayout = backLinearLayout;
        this.backTextView = backTextView;
    }
}
