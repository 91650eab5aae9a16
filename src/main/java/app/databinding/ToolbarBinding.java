/*
 * Binds the toolbar layout to ItemPanelBinding. Seven ids map to slots 1 to 7, and mapBindings
 * collects them, with the root in slot 0, into an array of 8. The constructor passes all eight
 * views up, the root included, in the parent's order. No variables are bound, so the class only
 * tracks one dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class ToolbarBinding extends ItemPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.backLinearLayout, 1);
        viewIdMap.put(R.id.imgVBack, 2);
        viewIdMap.put(R.id.menuLinearLayout, 3);
        viewIdMap.put(R.id.logoLinearLayout, 4);
        viewIdMap.put(R.id.ivAppLogo, 5);
        viewIdMap.put(R.id.titleTextView, 6);
        viewIdMap.put(R.id.barcodeImageView, 7);
    }
    private long dirtyFlags = -1L;

    public ToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout from slot 0 is passed fifth, between the logo image from slot 5
        // and the logo layout from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // leftLayout is a parent field; its binding tag is cleared before setRootTag attaches this
        // binding to root.
        this.leftLayout.setTag(null);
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
        // Returns true for any id without storing the variable.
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
