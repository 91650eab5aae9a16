/*
 * Gives callers a final handle on a single message TextView, stored after the ViewDataBinding
 * constructor has taken the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView messageTextView;

    protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView messageTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageTextView = messageTextView;
    }
}
