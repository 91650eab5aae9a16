/*
 * Exposes the image, row container and title of a sort list row, and provides inflate methods that
 * build a binding from the row layout. The three-argument inflate fills in the default binding
 * component and defers to the four-argument one, which hands the layout resource to
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public abstract class SortItemBinding extends ViewDataBinding {
    // widgets
    /** Image view for sort item */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    /** container for the row */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /** TextView for sort item */
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The superclass receives the component, root and field count, and the three views are then
     * stored exactly as passed, with no checks.
     */
    protected SortItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, RelativeLayout rootLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static SortItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SortItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is returned as SortItemBinding, so R.layout.row_sort_item must bind to a
        // subclass of this class.
        return ViewDataBinding.<SortItemBinding>inflateInternal(inflater, R.layout.row_sort_item, root, attachToRoot, bindingComponent);
    }
}
