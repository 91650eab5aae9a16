/*
 * Binds a web page screen with a shimmer placeholder. The root includes an empty view and an error
 * view, and an inner linear layout includes the shimmer layout. mapBindings fills seven slots; the
 * private constructor hands the two root includes and the shimmer and web views to the superclass,
 * registers three contained bindings and tags the root. Each rebind, invalidation, pending check
 * and lifecycle owner change is forwarded to mboundView1, loyaltyHeader and errorView. Two
 * observed slots report changes through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerel.jo.R;

public class ShimmerWebViewBinding extends LoyaltyLeafletsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 1, the layout that hosts the shimmer include.
     */
    @NonNull
    private final LinearLayout shimmerLayoutContainer;

    /**
     * Slot 2, the binding of the included shimmer layout, kept here instead of being passed to the
     * superclass.
     */
    @Nullable
    private final SimpleBaseBinding mboundView1;
    /**
     * Bit 1 means the empty view changed, bit 2 the error view changed and bit 4 a full rebind;
     * -1L starts with all bits set.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: root 0, shimmer host 1, shimmer include 2, empty view 3, error view 4, then
        // the two id views at 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Includes under the root: empty_view_layout goes into slot 3 and new_error_view_layout
        // into slot 4.
        sIncludes.setIncludes(0, new String[]{"empty_view_layout", "new_error_view_layout"}, new int[]{3, 4}, new int[]{R.layout.empty_view_layout, R.layout.new_error_view_layout});
        // The shimmer layout is included inside the view at slot 1 and bound into slot 2.
        sIncludes.setIncludes(1, new String[]{"loyalty_leaflets_shimmer_layout"}, new int[]{2}, new int[]{R.layout.loyalty_leaflets_shimmer_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container_area, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }

    public ShimmerWebViewBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    // Marks the binding dirty when the included empty view reports a change of all its fields.
    private boolean onStateChanged(EmptyViewLayoutBinding emptyViewLayoutBinding, final int fieldId) {
        // Only fieldId 0, meaning the whole object changed, counts; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    // Marks the binding dirty when the included error view reports a change of all its fields.
    private boolean onContentChanged(ErrorViewBinding errorViewBinding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is kept separate from the empty view's bit 1, so both can be pending at once,
            // giving flags of 3.
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // This binding's flags are cleared before the three nested bindings run, in this fixed
        // order.
        executeBindingsOn(mboundView1);
        executeBindingsOn(loyaltyHeader);
        executeBindingsOn(errorView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding makes the whole screen pending.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (loyaltyHeader.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 only, replacing any per-include bits, then invalidates all three children
            // before scheduling the rebind.
            mDirtyFlags = 4L;
        }
        mboundView1.invalidateAll();
        loyaltyHeader.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId 0 and 1 match the count of 2 passed to the superclass; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onStateChanged((EmptyViewLayoutBinding) object, fieldId);
            case 1:
                return onContentChanged((ErrorViewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each nested binding receives the same owner as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        loyaltyHeader.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ShimmerWebViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 3 and 4 go to the superclass as included bindings, and slots 5 and 6 as the
        // shimmer and web views.
        super(dataBindingComponent, view, 2, (EmptyViewLayoutBinding) objArr[3], (ErrorViewBinding) objArr[4], (ShimmerFrameLayout) objArr[5], (WebView) objArr[6]);

        // Ties these nested bindings to this parent before invalidateAll forwards calls to them.
        setContainedBinding(this.loyaltyHeader);
        setContainedBinding(this.errorView);
        this.mboundView0 = (RelativeLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.shimmerLayoutContainer = (LinearLayout) objArr[1];
        this.shimmerLayoutContainer.setTag(null);
        this.mboundView1 = (SimpleBaseBinding) objArr[2];
        setContainedBinding(this.mboundView1);
        setRootTag(view);
        // Runs last because it calls into all three nested bindings, which must already be
        // assigned.
        invalidateAll();
    }
}
