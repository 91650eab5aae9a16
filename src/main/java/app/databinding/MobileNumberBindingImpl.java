/*
 * Concrete binding for a six-view layout with no bound expressions. mapBindings walks the tree
 * once and fills an array of six slots. The private constructor passes slots 1 through 5 to the
 * superclass's typed fields and keeps slot 0, the root LinearLayout, here. The dirty flag only
 * records that a rebind was requested, under the instance lock, and executeBindings clears it
 * without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class MobileNumberBindingImpl extends ContactFormBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 5 by view id. Slot 0 is the root, found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mobileNumberLinearLayout, 1);
        sViewsWithIds.put(R.id.countryNameTextView, 2);
        sViewsWithIds.put(R.id.countryCodeTextViw, 3);
        sViewsWithIds.put(R.id.mobileNumberEditText, 4);
        sViewsWithIds.put(R.id.mobileErrorTextView, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Six is the highest slot, 5, plus one, matching the array indices cast below.
     */
    public MobileNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass constructor's parameter order, not slot order: slot 3 comes
     * first, then 2, 5, 4 and 1.
     */
    private MobileNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the root view's tag once mapping has used it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding return this object from the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag used, so any pending rebind reads as mDirtyFlags equal to 1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observables are registered, so nothing here can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending flag only; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
