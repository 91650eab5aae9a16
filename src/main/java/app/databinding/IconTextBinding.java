/*
 * Abstract holder for an icon, a header layout, a body layout and a label text. A subclass
 * supplies the views to the constructor, which keeps them in public final fields with no binding
 * logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImageView;

    @NonNull
    public final android.widget.LinearLayout linearLayoutHeader;

    @NonNull
    public final android.widget.LinearLayout linearLayoutBody;

    @NonNull
    public final TextView labelTextView;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconImageView
        , android.widget.LinearLayout linearLayoutHeader
        , android.widget.LinearLayout linearLayoutBody
        , TextView labelTextView
    ) {
        // _localFieldCount sizes ViewDataBinding's observer table. The views are then stored
        // exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImageView = iconImageView;
        this.linearLayoutHeader = linearLayoutHeader;
        this.linearLayoutBody = linearLayoutBody;
        this.labelTextView = labelTextView;
    }
}
