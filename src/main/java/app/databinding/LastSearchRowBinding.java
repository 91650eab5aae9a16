/*
 * Gives typed access to a single text view and inflates R.layout.row_last_search. The short
 * inflate fills in DataBindingUtil's default component and forwards to the long one, which hands
 * the resource to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public abstract class LastSearchRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    protected LastSearchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static LastSearchRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form; both overloads end here.
     */
    @NonNull
    @Deprecated
    public static LastSearchRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LastSearchRowBinding>inflateInternal(inflater, R.layout.row_last_search, root, attachToRoot, component);
    }
}
