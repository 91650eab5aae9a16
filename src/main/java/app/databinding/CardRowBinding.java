/*
 * Holds four views of one row, an icon, a container and two text views, in public final fields set
 * once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CardRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores each view in its field.
     */
    protected CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, RelativeLayout layout, TextView subtitleView,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.layout = layout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
