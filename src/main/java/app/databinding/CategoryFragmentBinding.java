/*
 * Exposes the views of a fragment layout with three lists, a shimmer container, a nested error
 * binding and two text views, and inflates that layout. The short inflate supplies the default
 * binding component and calls the long one. That one passes R.layout.fragment_category to
 * ViewDataBinding.inflateInternal. Callers then work on the public final fields directly.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerel.jo.R;

public abstract class CategoryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    /**
     * A nested binding, so the error layout's views are reached through errorView's own fields.
     */
    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final LinearLayout container;

    /**
     * One of three independent RecyclerViews; each needs its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView firstRecycler;

    @NonNull
    public final RecyclerView secondRecycler;

    @NonNull
    public final RecyclerView thirdRecycler;

    /**
     * A ShimmerFrameLayout from the shimmer library. Its animation runs through startShimmer and
     * stopShimmer, and it stays a normal view in the layout when stopped.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final TextView messageView;

    /**
     * The first three arguments go to ViewDataBinding; the rest fill the fields in parameter
     * order.
     */
    protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, ErrorViewBinding errorView, LinearLayout container,
            RecyclerView firstRecycler, RecyclerView secondRecycler,
            RecyclerView thirdRecycler, ShimmerFrameLayout shimmerView, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.errorView = errorView;
        this.container = container;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.thirdRecycler = thirdRecycler;
        this.shimmerView = shimmerView;
        this.messageView = messageView;
    }

    /**
     * Uses DataBindingUtil's default component and forwards to the four-argument overload.
     */
    @NonNull
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the view tree and the concrete binding in one step through inflateInternal.
     */
    @NonNull
    @Deprecated
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryFragmentBinding>inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, component);
    }
}
