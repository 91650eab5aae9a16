/*
 * Binds an AppCompatImageView icon and a message TextView into final fields. A subclass supplies
 * both through the protected constructor, which first passes the binding component, root and
 * observable-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconMessageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final TextView messageTextView;

    protected IconMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconImageView
        , TextView messageTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImageView = iconImageView;
        this.messageTextView = messageTextView;
    }

}
