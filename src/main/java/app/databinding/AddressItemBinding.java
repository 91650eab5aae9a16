/*
 * Binds a row of a radio button, two text views and two image views to fields held by the parent
 * class. The public constructor has mapBindings collect the views into a six-slot array, with slot
 * 0 for the root container and slots 1 to 5 taken from the ID map. The private constructor casts
 * each slot and passes it up. No variables or observables are bound, so the dirty flag only tracks
 * whether the first rebind after construction has run.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dornerel.jo.R;

public class AddressItemBinding extends RadioItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioButton, 1);
        sViewsWithIds.put(R.id.addressTypeTextView, 2);
        sViewsWithIds.put(R.id.addressTextView, 3);
        sViewsWithIds.put(R.id.editAddressImageView, 4);
        sViewsWithIds.put(R.id.deleteAddressImageView, 5);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll runs. A value of 1 means a rebind is queued, and 0 means the bindings are
     * current.
     */
    private long mDirtyFlags = -1;

    public AddressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // addressTextView sits in slot 3 but is passed first, and the two image views go in slot
        // order 5 then 4.
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (TextView) bindings[2],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[4],
                (LinearLayout) bindings[0],
                (MaterialRadioButton) bindings[1]
        );
        this.container.setTag(null);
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
