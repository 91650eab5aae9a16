/*
 * Abstract binding for a single tag text row. inflate supplies the default component, and
 * inflateWithComponent builds the row_product_description_tag layout through
 * ViewDataBinding.inflateInternal. The constructor stores the one text view that the concrete
 * binding resolves.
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

public abstract class ProductTagRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView tagTextView;

    protected ProductTagRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tagTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagTextView = tagTextView;
    }

    @NonNull
    public static ProductTagRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false lets the inflater apply the parent's layout
        // parameters without adding the row to it, which is the usual form for adapter rows.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ProductTagRowBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A layout whose binding is not of this type makes the cast on return throw
        // ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, com.dornerel.jo.R.layout.row_product_description_tag, root, attachToRoot, component);
    }
}
