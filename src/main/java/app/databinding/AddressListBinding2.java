/*
 * Holds the views of one layout so callers can reach them directly. A subclass finds each view and
 * passes it, with two nested bindings, to the protected constructor, which stores them in public
 * final fields. No field is reassigned after construction, so references read from them stay valid
 * as long as the binding lives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class AddressListBinding2 extends ViewDataBinding {
    /**
     * A nested binding rather than a bare view, so the error layout's own views are reached
     * through this object.
     */
    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Typed as ShimmerBinding2, another binding, so its views are reached one level deeper, for
     * example includedList plus one of its fields.
     */
    @NonNull
    public final ShimmerBinding2 includedList;

    @NonNull
    public final TextView subtitleView;

    /**
     * The first three arguments go unchanged to ViewDataBinding, where _localFieldCount sets how
     * many observable fields the subclass tracks. Each remaining argument is stored in the field
     * of the same name.
     */
    protected AddressListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ErrorViewBinding errorView, TextView titleView, RecyclerView recyclerView,
            LinearLayout container, MaterialButton saveButton, LinearLayout footer,
            NestedScrollView scrollView, RelativeLayout rootLayout,
            ShimmerBinding2 includedList, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.saveButton = saveButton;
        this.footer = footer;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.includedList = includedList;
        this.subtitleView = subtitleView;
    }
}
