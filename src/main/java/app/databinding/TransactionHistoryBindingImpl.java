/*
 * Concrete binding for a layout that includes two other layouts plus a list, a progress bar and a
 * shimmer container. mapBindings fills nine slots, and slots 2 and 3 come back as the included
 * layouts' bindings. Those two are registered as contained bindings and tracked as local fields 0
 * and 1. Each lifecycle call is forwarded to them, whether invalidating, checking for pending
 * work, executing or setting a lifecycle owner. Field changes set bits 0x1 and 0x2, and
 * invalidateAll sets 0x4, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class TransactionHistoryBindingImpl extends ShimmerListBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 9 to match the number of slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0, the root, contains the two includes. They land in slots 2 and 3 and are
        // inflated from the matching layout resources in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"empty_view_transaction_layout", "new_error_view_layout"},
            new int[] {2, 3},
            new int[] {R.layout.empty_view_transaction_layout,
                R.layout.new_error_view_layout});
        // Slots 4 to 8 by view id. Slots 0 to 3 are filled by tag or by the include mapping above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLine, 4);
        sViewsWithIds.put(R.id.shimmerTransactionHistory, 5);
        sViewsWithIds.put(R.id.llRecyclerView, 6);
        sViewsWithIds.put(R.id.recyclerViewTransaction, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public TransactionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, the highest being progressBar at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TransactionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 sets aside observable slots 0 and 1, which onFieldChange maps to the
        // two included bindings.
        super(bindingComponent, root, 2
            , (EmptyViewTransactionBinding) bindings[2]
            , (ErrorViewBinding) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the included bindings as contained lets this binding drive them as children;
        // it must come before invalidateAll calls methods on them.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.errorBinding);
        // Stores this binding as the root's tag for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets this binding's own bit 0x4, then invalidates both children so each rebinds too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags first, then asks each child. Pending work in either child makes the
     * whole binding report true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Forwards the owner so both included bindings follow the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the empty-view binding and slot 1 the error binding. Any other slot is ignored and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((EmptyViewTransactionBinding) object, fieldId);
            case 1 :
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the library's id for a change to everything on the object, so only that marks
     * bit 0x1.
     */
    private boolean onChangeEmptyView(EmptyViewTransactionBinding ViewTransactionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the empty view, but it sets bit 0x2; other field ids leave the flags unchanged.
     */
    private boolean onChangeErrorView(ErrorViewBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all bits, then executes pending bindings on each child; this class updates no view of
     * its own.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
        executeBindingsOn(errorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
