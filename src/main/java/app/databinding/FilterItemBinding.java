/*
 * Binds a filter row: a root LinearLayout, a title TextView and a plain View, placed in a
 * three-slot array and handed to the parent binding. It has no variables or observed fields, so
 * invalidateAll only marks a pass as needed and executeBindings only clears that flag.
 * hasPendingBindings therefore reports true from construction until the first scheduled pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class FilterItemBinding extends FilterRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.filterTitleTextView, 1);
        viewIdMap.put(R.id.selectedView, 2);
    }

    public FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the title (slot 1), the root (slot 0), then selectedView (slot 2). Slot
        // 0 comes from the root's binding tag; the other two come from viewIdMap.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.LinearLayout) bindings[0],
                (android.view.View) bindings[2]
        );
        // contentLayout is the parent field holding slot 0. Its binding tag is cleared before
        // setRootTag attaches this binding to the root.
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (count 0), so this returns false for any change and never
        // causes a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
