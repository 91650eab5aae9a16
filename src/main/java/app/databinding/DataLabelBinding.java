/*
 * Maps a label row's root RelativeLayout and its one id-tagged TextView into a two-slot array and
 * passes both to the parent binding. There are no variables or observed fields, so a rebind pass
 * only resets the dirty flag that invalidateAll sets to 1 in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class DataLabelBinding extends RowSimplePackDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.dataLabelTextView, 1);
    }

    public DataLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private DataLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the text view found through the dataLabelTextView entry in viewIdMap. Slot 0
        // is the root, located by its binding tag.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.RelativeLayout) bindings[0]
        );
        // rootLayout is the parent's field, set from slot 0. Its tag is cleared before setRootTag
        // attaches this binding, so the layout's binding marker does not reach app code.
        rootLayout.setTag(null);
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
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
