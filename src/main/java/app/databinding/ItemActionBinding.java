/*
 * Holds five views of one item, a button, a container, an icon and two text views, in public final
 * fields set once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ItemActionBinding extends ViewDataBinding {
    /**
     * A MaterialButton, so its listener is set separately from any listener on container.
     */
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Passes the first three arguments to ViewDataBinding and stores the views in parameter order.
     */
    protected ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton button, LinearLayout container, AppCompatImageView iconView,
            TextView subtitleView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
