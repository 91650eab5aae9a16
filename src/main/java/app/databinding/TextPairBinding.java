/*
 * Abstract holder for two text views, a primary and a secondary, that a subclass resolves and
 * passes to the constructor. The constructor keeps them in public final fields without any binding
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView secondaryTextView;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryTextView
        , TextView secondaryTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }
}
