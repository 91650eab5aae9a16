/*
 * Concrete binding for a no-timeslot screen. mapBindings fills a six-slot array from the root, and
 * the private constructor casts slots 1 to 5 into the NoTimeSlotEcomBinding fields and keeps the
 * root RelativeLayout. It declares no variables or observed fields, so its bind cycle only sets
 * and clears one dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class NoTimeslotBinding extends NoTimeSlotEcomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow the order of the puts below and slot 0 is the root, which gives the
        // array size of 6 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llNoTimeslot, 1);
        sViewsWithIds.put(R.id.txtVMainMsg, 2);
        sViewsWithIds.put(R.id.txtVMsg, 3);
        sViewsWithIds.put(R.id.llGoToHome, 4);
        sViewsWithIds.put(R.id.textViewGoToHome, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NoTimeslotBinding(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }
    private NoTimeslotBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of id order: slot 4 and slot 1, both LinearLayout, go first, then
        // slots 5, 2 and 3. The order must match the superclass parameters, not the map.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, replacing the all-ones initial flag with 0x1 and
        // scheduling the first bind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is set on any view; the call only clears the dirty bit, so hasPendingBindings
     * returns false afterwards.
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
