package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for one autocomplete row. The root LinearLayout is the parent's container, and the
 * layout has no variables or expressions.
 */
public class AutocompleteRowBindingImpl extends AutocompleteRowBinding  {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and these ids fill slots 1 to 3, hence 4 slots in mapBindings.
        sViewsWithIds.put(com.dornerel.jo.R.id.icon, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.titleView, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.subtitleView, 3);
    }
    public AutocompleteRowBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // 4 slots: the root plus ids 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AutocompleteRowBindingImpl(DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // The order is the parent's parameter order: icon, subtitle, root container, title.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                );
        // container is slot 0, the root view, so this clears the root's mapping tag.
        this.container.setTag(null);
        // Lets the binding be looked up from its root view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The all-ones start of mDirtyFlags is replaced here with the single layout bit 0x1.
     */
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
     * The layout has no variables, so every id is reported as set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work a bind does is clearing the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
