/*
 * Binds a layout of ten ID'd views and no variables. An eleven-slot array is filled from the ID
 * table plus the tagged root; the ten ID'd views go to the parent constructor, and the root
 * RelativeLayout is kept here. The dirty flag only marks that a pass is due; executeBindings
 * clears it and sets no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class PaymentConfirmationViewBinding extends ShimmerListBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each ID maps to its slot in the bindings array. The highest slot is 10, which is why
        // mapBindings is told 11 slots: slot 0 belongs to the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerel.jo.R.id.viewLine, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.shimmerLayout, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVPaymentTitle, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVMsg, 4);
        sViewsWithIds.put(com.dornerel.jo.R.id.rvPayment, 5);
        sViewsWithIds.put(com.dornerel.jo.R.id.llButton, 6);
        sViewsWithIds.put(com.dornerel.jo.R.id.view2, 7);
        sViewsWithIds.put(com.dornerel.jo.R.id.btnCancel, 8);
        sViewsWithIds.put(com.dornerel.jo.R.id.btnConfirm, 9);
        sViewsWithIds.put(com.dornerel.jo.R.id.progressBar, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PaymentConfirmationViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PaymentConfirmationViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not table order. For example, slot 8
        // (btnCancel) goes first and slot 1 (viewLine) goes last.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initializer has already run, so this replaces it with 0x1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (count 0), so this is never a reason to rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so a pass leaves every view as the layout inflated it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
