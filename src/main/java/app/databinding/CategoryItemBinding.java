/*
 * Binds a category item layout that has an image, a title and a selection view. mapBindings fills
 * four slots, with the root in slot 0 and the three mapped ids in slots 1 to 3, and all four are
 * passed to CategoryItemBaseBinding. Nothing is bound from variables, so invalidateAll sets the
 * dirty flag once and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class CategoryItemBinding extends CategoryItemBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.categoryImageView, 1);
        viewIdMap.put(R.id.txtCatTitle, 2);
        viewIdMap.put(R.id.selectedView, 3);
    }
    private long dirtyFlags = -1L;

    public CategoryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout from slot 0 is passed second, not first; the parent's argument
        // order, not the slot order, decides where each cast goes.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the binding tag from the contentLayout view held by the parent, so mapBindings
        // does not map that view again later.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
