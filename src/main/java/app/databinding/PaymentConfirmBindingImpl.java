/*
 * Binds the payment confirmation layout, whose only dynamic part is the included error view: with
 * no variables, each rebind clears the dirty mask and forwards to the included binding. The 64-bit
 * dirtyFlags, guarded by the instance lock, uses bit 0 for a change in the included binding and
 * bit 1 for a full refresh. invalidateAll, hasPendingBindings and setLifecycleOwner each pass
 * through to that binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_scan_to_pay_payment_confirmation.xml: the merchant and amount to confirm, the
 * pay and cancel buttons and the included error view.
 */
public class PaymentConfirmBindingImpl extends PaymentConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0,
                new String[] {"new_error_view_layout"},
                new int[] {9},
                new int[] {R.layout.new_error_view_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.contentLayout, 1);
        VIEW_IDS.put(R.id.titleText, 2);
        VIEW_IDS.put(R.id.merchantNameLabel, 3);
        VIEW_IDS.put(R.id.merchantNameText, 4);
        VIEW_IDS.put(R.id.amountLabel, 5);
        VIEW_IDS.put(R.id.amountText, 6);
        VIEW_IDS.put(R.id.payButton, 7);
        VIEW_IDS.put(R.id.cancelButton, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long dirtyFlags = -1L;

    public PaymentConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, includes at 9, id views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private PaymentConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[8],
                (ErrorViewBinding) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the error binding, so rebind requests from that
        // binding are routed through this one.
        setContainedBinding(this.errorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the whole-layout bit.
            dirtyFlags = 0x2L;
        }
        // The included binding keeps its own mask, so it has to be invalidated separately for a
        // full refresh to reach the error view.
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only inside the error view also counts, even when this binding's own mask
        // is clear.
        if (errorLayout.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // Example: a mask of 0x2 and a change in field 0 give 0x3. Field 1, or a fieldId
                // other than 0, returns false and leaves the mask as it was.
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
        // The mask is cleared before the included binding runs its own pending work; this layout
        // has no expressions of its own to evaluate.
        executeBindingsOn(errorLayout);
    }
}
