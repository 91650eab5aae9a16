/*
 * Holds an app bar, a shimmer container, a toolbar and a nested CardFormBinding in public final
 * fields set once by the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarShimmerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A nested binding, so its views are reached as includedBar plus one of its fields.
     */
    @NonNull
    public final CardFormBinding includedBar;

    /**
     * Passes the first three arguments to ViewDataBinding and stores the four parts.
     */
    protected ToolbarShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ShimmerFrameLayout shimmerView, Toolbar toolbar,
            CardFormBinding includedBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.shimmerView = shimmerView;
        this.toolbar = toolbar;
        this.includedBar = includedBar;
    }
}
