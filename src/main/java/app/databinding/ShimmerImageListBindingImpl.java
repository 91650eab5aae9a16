/*
 * Binds a partner benefit layout made of an image list, a shimmer frame and two included layouts
 * for error and empty states. The parent observes both included bindings as local fields and
 * spreads each call to them: invalidation, pending checks, lifecycle owner and execution. Its own
 * dirtyFlags word keeps one bit per included binding plus a whole-layout bit, and it is read and
 * written under the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Arabic variant of fragment_loyalty_partner_benefit.xml: the partner images with their shimmer,
 * and the included empty and error views.
 */
public class ShimmerImageListBindingImpl extends ShimmerListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The array size matches the six slots passed to mapBindings. Index 0 in setIncludes means
        // both includes sit directly under the root. Each include name is paired by position with
        // its slot and layout: the error view goes to slot 2 and the empty view to slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0,
                new String[] {"new_error_view_layout", "empty_view_layout"},
                new int[] {2, 3},
                new int[] {R.layout.new_error_view_layout, R.layout.empty_view_layout});
        VIEW_IDS = new SparseIntArray();
        // Id-found views take slots 4 and 5, after the tagged shimmer in slot 1 and the two
        // includes. Adding an include would shift these numbers.
        VIEW_IDS.put(R.id.linearLayout, 4);
        VIEW_IDS.put(R.id.imageRecyclerView, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ShimmerImageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, tagged views at 1, includes at 2 to 3, id views at 4 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private ShimmerImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 2, (EmptyViewLayoutBinding) bindings[3],
                (ErrorViewBinding) bindings[2], (RecyclerView) bindings[5],
                (LinearLayout) bindings[4], (ShimmerFrameLayout) bindings[1]);
        // Slot 3, the empty view binding, and slot 2, the error view binding, are passed in the
        // base constructor's order. The count of 2 matches the two observed fields that
        // onFieldChange checks.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The shimmer frame is found by its tag rather than by id, so that tag is cleared here
        // once the view is mapped.
        this.shimmerLayout.setTag(null);
        // Links each included binding to this one, so their rebind requests are routed through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.loadingBinding);
        setContainedBinding(this.emptyStateBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4L is the whole-layout bit.
            dirtyFlags = 0x4L;
        }
        // Included bindings are invalidated too, so one full rebind refreshes the whole tree, not
        // just this level.
        loadingBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included layouts observe data with the same lifecycle as
        // the parent.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                // For example, a change on field 1 sets 1L << 1, which is 0x2. If the whole-layout
                // bit 0x4 is still pending, the flags become 0x6. A field id of 2 or more, or a
                // fieldId other than 0, returns false and leaves the flags alone.
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The parent's flags are cleared first, and then each included binding runs its own
        // pending bindings.
        executeBindingsOn(loadingBinding);
        executeBindingsOn(emptyStateBinding);
    }
}
