/*
 * Holds eleven views of a form as public final fields for subclasses and callers: five text views,
 * two linear layouts, a relative layout, an edit text and two images. It contains no binding
 * logic. The constructor passes the component, root and local field count to ViewDataBinding and
 * stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileFormBinding extends ViewDataBinding {
    // widgets
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.EditText inputField;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowView;

    /**
     * Arguments are stored in the order they arrive, so a subclass must pass its views in exactly
     * this parameter order. Five parameters are TextView and two are AppCompatImageView, so a swap
     * among them would compile yet put the wrong view in a field.
     */
    protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, LinearLayout detailsLayout, TextView valueText, LinearLayout footerLayout, TextView labelText, AppCompatImageView iconView, RelativeLayout contentLayout, TextView captionText, EditText inputField, TextView hintText, AppCompatImageView arrowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.detailsLayout = detailsLayout;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
        this.labelText = labelText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.arrowView = arrowView;
    }
}
