/*
 * Exposes two TextViews, primaryTextView and secondaryTextView, which are set once through the
 * protected constructor after ViewDataBinding receives the binding component, root and
 * observable-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryTextView;
    @NonNull
    public final TextView secondaryTextView;

    protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryTextView
        , TextView secondaryTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

}
