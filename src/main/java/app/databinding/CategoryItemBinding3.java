/*
 * Binds a category row: the root LinearLayout at slot 0, plus an image view and a name TextView
 * found by id at slots 1 and 2. All three go to the superclass in its own parameter order. Nothing
 * is bound from data, so each rebind only clears the dirty flag that invalidateAll set, and
 * hasPendingBindings turns false after that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class CategoryItemBinding3 extends IconTextRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appCompactImageViewCategoryImg, 1);
        viewIdMap.put(R.id.textViewCategoryName, 2);
    }

    private long dirtyFlags = -1;

    public CategoryItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private CategoryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the image (slot 1) before the root layout (slot 0) and the name
        // text (slot 2), so the casts follow that parameter order rather than slot order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.contentLinearLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, yet every variable id is reported as set and nothing
        // is stored.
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
