/*
 * Exposes the views of a filter layout, with a search field, two lists, a button and several text
 * views, and inflates that layout. Inflation goes through two overloads: the short one supplies
 * DataBindingUtil's default component, and the long one passes
 * R.layout.layout_bottom_sheet_filters to ViewDataBinding.inflateInternal. The protected
 * constructor only stores each found view in its public final field for callers to configure.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dornerel.jo.R;

public abstract class BottomSheetFiltersBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView footerView;

    /**
     * A RecyclerView separate from secondList, so each needs its own adapter and its own layout
     * manager, since one LayoutManager instance cannot serve two RecyclerViews.
     */
    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView subtitleView;

    /**
     * A TextInputEditText, so its text is read through getText(), which may return null before any
     * text is set.
     */
    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final TextView titleView;

    /**
     * Typed as a plain View, so only base View calls such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View divider;

    /**
     * Passes the first three arguments to ViewDataBinding and stores the nine views in declaration
     * order of the parameters.
     */
    protected BottomSheetFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton button, LinearLayout container, TextView footerView, RecyclerView firstList,
            RecyclerView secondList, TextView subtitleView, TextInputEditText searchInput, TextView titleView,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.footerView = footerView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.subtitleView = subtitleView;
        this.searchInput = searchInput;
        this.titleView = titleView;
        this.divider = divider;
    }

    /**
     * Delegates with the default component. With attachToRoot false, root only provides layout
     * parameters and the caller adds the returned root view itself.
     */
    @NonNull
    public static BottomSheetFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form that the short overload ends in. It returns the binding that
     * inflateInternal builds for this layout.
     */
    @NonNull
    @Deprecated
    public static BottomSheetFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomSheetFiltersBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_filters, root, attachToRoot, component);
    }
}
