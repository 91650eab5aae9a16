/*
 * Declares the sort bottom sheet's views as final fields for a concrete subclass to fill: the
 * title, the options list, the button row and the reset and apply controls. inflate lets a caller
 * create the sheet with an optional parent, and the subclass is chosen through the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of layout_bottom_sheet_sort.xml: the sort options with the reset link and the apply button.
 */
public abstract class SortBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final RecyclerView sortRecyclerView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView resetTextView;

    @NonNull
    public final MaterialButton applyButton;

    /**
     * SortBottomSheetBindingImpl passes slots 1 to 5 into these parameters in this order, so the
     * field order here must match its casts.
     */
    protected SortBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleTextView, RecyclerView sortRecyclerView, LinearLayout buttonLayout,
            TextView resetTextView, MaterialButton applyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.sortRecyclerView = sortRecyclerView;
        this.buttonLayout = buttonLayout;
        this.resetTextView = resetTextView;
        this.applyButton = applyButton;
    }

    /**
     * Inflates layout_bottom_sheet_sort.xml through the binding mapper, with the default binding
     * component.
     */
    @NonNull
    public static SortBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it; with true and a non-null root, the inflated view is added to root.
        return ViewDataBinding.<SortBottomSheetBinding>inflateInternal(inflater,
                R.layout.layout_bottom_sheet_sort, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
