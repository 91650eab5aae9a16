/*
 * Binds a layout with a LinearLayout root that holds a RelativeLayout, an image and a text view.
 * mapBindings fills 4 slots; slots 1 to 3 go to SortItemBinding and the root stays in rootLayout6.
 * No variables or observables exist, so each binding pass only clears the dirty flag.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SortItemBinding2 extends SortItemBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are assigned by id. The root is slot 0, so the array size given to
        // mapBindings is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerel.jo.R.id.rlContent, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgSelected, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.sortNameTextView, 3);
    }
    /**
     * The root LinearLayout from slot 0, held here instead of in SortItemBinding.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout6;
    public SortItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SortItemBinding2(DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // Arguments go in superclass order: the slot 2 image first, then the slot 1 layout, then
        // the slot 3 text.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        this.rootLayout6 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout6.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and schedules the first pass.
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
    /**
     * Ignores the value and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
