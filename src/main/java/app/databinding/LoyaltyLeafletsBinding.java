/*
 * Binds a loyalty leaflets screen that has three included layouts: an empty view and an error view
 * placed in the root, and a shimmer placeholder inside slot 1's LinearLayout. The empty and error
 * bindings are observed as local fields 0 and 1 and set dirty bits 0x1 and 0x2; invalidateAll uses
 * 0x4. Every lifecycle method handles its own bits and then forwards to all three child bindings
 * in the same order: shimmer, empty view, error view.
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

public class LoyaltyLeafletsBinding extends LoyaltyLeafletsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Not one of the two observed fields, so onFieldChange has no case for it; it is only
     * invalidated, checked and executed alongside the others.
     */
    @Nullable
    private final SimpleBaseBinding mboundView2;
    private long mDirtyFlags = -1L;

    public LoyaltyLeafletsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: the root and the LinearLayout at 0–1, the three includes at 2–4, and the
        // shimmer container and WebView at 5–6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoyaltyLeafletsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A field count of 2 gives field 0 to loyaltyHeader and field 1 to errorView, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
                , (EmptyViewLayoutBinding) bindings[3]
                , (ErrorViewBinding) bindings[4]
                , (ShimmerFrameLayout) bindings[5]
                , (WebView) bindings[6]
        );
        // Each include is registered as a child of this binding, so its rebind requests are routed
        // through it.
        setContainedBinding(this.loyaltyHeader);
        setContainedBinding(this.errorView);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 holds the shimmer include's binding, not a view, so no tag is cleared for it.
        this.mboundView2 = (SimpleBaseBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // All three children are invalidated so the next pass refreshes them along with this
        // binding.
        mboundView2.invalidateAll();
        loyaltyHeader.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes this binding report pending too.
        if (mboundView2.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEmptyViewChanged((EmptyViewLayoutBinding) object, fieldId);
            case 1:
                return onNewErrorViewChanged((ErrorViewBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1 and asks for a rebind; other ids return false.
     */
    private boolean onEmptyViewChanged(EmptyViewLayoutBinding EmptyView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the empty view, but it sets bit 0x2.
     */
    private boolean onNewErrorViewChanged(ErrorViewBinding NewErrorView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        loyaltyHeader.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Own bits are cleared first, then each child runs its pending bindings. This binding
        // itself writes nothing to the WebView or the shimmer container.
        ViewDataBinding.executeBindingsOn(this.mboundView2);
        ViewDataBinding.executeBindingsOn(this.loyaltyHeader);
        ViewDataBinding.executeBindingsOn(this.errorView);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // In the root (view 0), empty_view_layout fills slot 3 and new_error_view_layout fills
        // slot 4; in view 1 the shimmer layout fills slot 2.
        sIncludes.setIncludes(0,
                new String[]{"empty_view_layout", "new_error_view_layout"},
                new int[]{3, 4},
                new int[]{R.layout.empty_view_layout, R.layout.new_error_view_layout});
        sIncludes.setIncludes(1,
                new String[]{"loyalty_leaflets_shimmer_layout"},
                new int[]{2},
                new int[]{R.layout.loyalty_leaflets_shimmer_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container_area, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }
}
