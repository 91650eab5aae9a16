/*
 * Abstract holder for a layout's ShimmerFrameLayout loading placeholder, stored by the protected
 * constructor once ViewDataBinding is initialized.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding2 extends ViewDataBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    protected ShimmerBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
    }

}
