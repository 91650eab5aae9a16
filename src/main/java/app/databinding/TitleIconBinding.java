/*
 * Binds a title TextView, an AppCompatImageView icon and a LinearLayout into final fields. A
 * subclass passes all three through the protected constructor after the binding component, root
 * and observable-field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final LinearLayout containerLayout;

    protected TitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleTextView
        , AppCompatImageView iconImageView
        , LinearLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.iconImageView = iconImageView;
        this.containerLayout = containerLayout;
    }

}
