/*
 * Finds the layout's views once and hands them to the parent binding, already cast to their types.
 * The public constructor has mapBindings fill an array from the static id table, and the private
 * constructor casts each slot into the parent constructor. After that only a minimal rebind cycle
 * remains: invalidateAll sets a dirty flag and requests a rebind, executeBindings clears the flag,
 * and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the filters bottom sheet. The container holds the footer and the button, which the
 * sheet moves to its bottom edge. The layout has no variables or expressions.
 */
public class BottomSheetFiltersBindingImpl extends BottomSheetFiltersBinding  {
    /**
     * Null because the layout includes no other layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the array index at which mapBindings stores each id's view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and these ids fill slots 1 to 9, hence 10 slots in mapBindings.
        sViewsWithIds.put(com.dornerel.jo.R.id.titleView, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.subtitleView, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.divider, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.searchInput, 4);
        sViewsWithIds.put(com.dornerel.jo.R.id.firstList, 5);
        sViewsWithIds.put(com.dornerel.jo.R.id.secondList, 6);
        sViewsWithIds.put(com.dornerel.jo.R.id.container, 7);
        sViewsWithIds.put(com.dornerel.jo.R.id.footerView, 8);
        sViewsWithIds.put(com.dornerel.jo.R.id.button, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    public BottomSheetFiltersBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BottomSheetFiltersBindingImpl(DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // The order is the parent's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[3]
                );
        // Slot 0 holds the root view, and this cast throws unless that view is a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, because the tag is not needed
        // once mapping is done.
        this.rootLayout.setTag(null);
        // Links this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, so the flags narrow to the
        // single layout bit and the first rebind is scheduled.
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
        // A nonzero flag means executeBindings has not run since the last invalidation.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts any variable id without storing the value.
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
