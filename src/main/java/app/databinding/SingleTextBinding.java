/*
 * Binds a layout whose root is a single TextView. With no ids or includes, mapBindings fills one
 * slot, the root, which the private constructor hands to the superclass. No variables are kept, so
 * the dirty flags only record whether the first rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends SingleTextBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits stay set until executeBindings first clears them.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No id map is needed because the root is found as slot 0 without one.
        sViewsWithIds = null;
    }

    public SingleTextBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // A count of 1 covers only the root.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables: the arguments are ignored and true is returned for every id.
        return true;
    }

    private SingleTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[0]);
        // Clears the layout tag on the root after mapping; setRootTag then stores this binding on
        // the view.
        this.messageTextView.setTag(null);

        setRootTag(view);
        // Sets bit 1 and schedules the first executeBindings.
        invalidateAll();
    }
}
