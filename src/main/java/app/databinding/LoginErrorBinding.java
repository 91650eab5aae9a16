/*
 * Maps an error message text, a material button and a root linear layout, with no variables or
 * observed fields. The public constructor looks up three slots: the root at 0 and the two ids at 1
 * and 2. The private constructor casts them for the superclass and triggers a first rebind. Only
 * one bit of the dirty mask is used: invalidateAll sets it and executeBindings clears it without
 * updating any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class LoginErrorBinding extends app.databinding.ActionBarBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.errorMessageTextView, 1);
        sViewsWithIds.put(R.id.loginButton, 2);
    }

    /**
     * Starts at -1L, so hasPendingBindings is true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public LoginErrorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so nothing is registered and there is nothing to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Slot 1 must be a TextView and slot 2 a MaterialButton in the inflated layout, or the casts
     * throw ClassCastException.
     */
    private LoginErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
