/*
 * Gives typed access to one row layout's views and inflates that layout. The three-argument
 * inflate fills in the default binding component and forwards to the four-argument form. That form
 * passes R.layout.row_autocomplete to ViewDataBinding.inflateInternal, which builds the view tree
 * and its concrete binding together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public abstract class AutocompleteRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    /**
     * Stores the views the concrete subclass found, after handing the binding component, root and
     * local field count to ViewDataBinding.
     */
    protected AutocompleteRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, TextView subtitleView, LinearLayout container,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitleView = subtitleView;
        this.container = container;
        this.titleView = titleView;
    }

    /**
     * Uses DataBindingUtil's default component so callers need not supply one. With attachToRoot
     * true the new row is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component. The explicit type argument on inflateInternal fixes the
     * returned type to this binding.
     */
    @NonNull
    @Deprecated
    public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AutocompleteRowBinding>inflateInternal(inflater, R.layout.row_autocomplete, root, attachToRoot, component);
    }
}
