/*
 * Binds an option row to the parent class's fields. The row has three controls (a radio button, a
 * multi-select check box and a plain check box), each inside its own LinearLayout. mapBindings
 * fills seven slots: slot 0 is the root layout, held privately here, and slots 1 to 6 come from
 * the ID map. No variables or observables are bound, so only the dirty flag changes after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class RadioMultiSelectBinding extends OptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llRadioButton, 1);
        sViewsWithIds.put(R.id.radioButton, 2);
        sViewsWithIds.put(R.id.llMultiSelect, 3);
        sViewsWithIds.put(R.id.multiSelectCheckbox, 4);
        sViewsWithIds.put(R.id.llCheckBox, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
    }

    private
    @NonNull
    LinearLayout rootLayout;
    /**
     * Non-zero means a rebind is pending. It is -1 before invalidateAll sets 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public RadioMultiSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RadioMultiSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is: checkBox (slot 6), its container (slot 5), the multi-select
        // container (slot 3), the radio container (slot 1), multiSelectCheckbox (slot 4), then
        // radioButton (slot 2). Three LinearLayouts and two AppCompatCheckBoxes share types, so
        // swapping them would still compile.
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[6],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[1],
                (AppCompatCheckBox) bindings[4],
                (AppCompatRadioButton) bindings[2]
        );
        // Stored here because the parent has no root view parameter.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
