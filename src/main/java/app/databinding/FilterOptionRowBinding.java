/*
 * Holds the single check box of a filter option row, set once by a subclass through the protected
 * constructor. inflate builds the binding for row_filter_options through
 * ViewDataBinding.inflateInternal and returns it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

/**
 * Views of row_filter_options.xml: one filter option as a check box.
 */
public abstract class FilterOptionRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;

    protected FilterOptionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    /**
     * Inflates row_filter_options.xml through the binding mapper, with the default binding
     * component.
     */
    @NonNull
    public static FilterOptionRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root the row gets no parent, and attachToRoot has no effect, as
        // LayoutInflater handles any layout.
        return ViewDataBinding.<FilterOptionRowBinding>inflateInternal(inflater,
                R.layout.row_filter_options, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
