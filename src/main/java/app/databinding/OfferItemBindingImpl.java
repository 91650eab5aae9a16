/*
 * Concrete binding for an offer row: it finds one image view and four text views by id, passes
 * them to OfferItemBinding2, and keeps the LinearLayout root itself. With no variables or observed
 * fields, its dirty flags hold one bit that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OfferItemBindingImpl extends OfferItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includes = null;
        // Ids map to slots 1 to 5 and slot 0 is the root, so mapBindings is asked for 6 slots.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.dornerel.jo.R.id.imageView, 1);
        viewIds.put(com.dornerel.jo.R.id.textViewOfferName, 2);
        viewIds.put(com.dornerel.jo.R.id.reasonTextView, 3);
        viewIds.put(com.dornerel.jo.R.id.textTransactionDateAndTime, 4);
        viewIds.put(com.dornerel.jo.R.id.textViewCoins, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OfferItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private OfferItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slots 1, 3, 4 and 5
        // come first and slot 2, textViewOfferName, is passed last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared before setRootTag attaches this
        // binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the single bit this class defines, then schedules a
                // rebind.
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
        // No fields are observed because 0 was passed as localFieldCount, so no change can ever be
        // reported here.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does here, since no view values depend on any
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
