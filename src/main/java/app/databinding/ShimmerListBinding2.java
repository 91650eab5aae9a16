/*
 * Abstract holder that stores an included header binding, an included error binding and five views
 * of a list screen with shimmer and progress states as public final fields. Subclasses supply the
 * instances through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBinding2 extends ViewDataBinding {

    @NonNull
    public final EmptyViewTransactionBinding headerBinding;
    @NonNull
    public final ErrorViewBinding errorBinding;
    @NonNull
    public final View loadingView;
    @NonNull
    public final LinearLayout itemsLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView itemsRecyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerView;

    protected ShimmerListBinding2(Object bindingComponent, View root, int localFieldCount
            , EmptyViewTransactionBinding headerBinding, ErrorViewBinding errorBinding
            , View loadingView, LinearLayout itemsLayout, ProgressBar progressBar
            , RecyclerView itemsRecyclerView, ShimmerFrameLayout shimmerView) {
        // localFieldCount is passed to the base class unchanged. The fields are assigned only
        // after that call returns, and each keeps the reference it was given.
        super(bindingComponent, root, localFieldCount);

        this.headerBinding = headerBinding;
        this.errorBinding = errorBinding;
        this.loadingView = loadingView;
        this.itemsLayout = itemsLayout;
        this.progressBar = progressBar;
        this.itemsRecyclerView = itemsRecyclerView;
        this.shimmerView = shimmerView;
    }

}
