/*
 * Wires a search layout's views into a data-binding object. The constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into six slots, passes slots 1–5 to the
 * superclass using the static id map, and keeps slot 0 as the root. No variables or observed
 * fields are bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class AreaSearchBinding extends RecyclerSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 sets every bit; the constructor's invalidateAll replaces it with 0x1 before anything
     * reads it.
     */
    private long mDirtyFlags = -1L;

    public AreaSearchBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: the root at 0 plus the five ids mapped in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AreaSearchBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes zero observable fields. Each cast reads the slot that sViewsWithIds gives its id,
        // for example areaRecyclerView at 4. Moving an id in the map without moving its cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (MaterialButton) bindings[5]
                , (EditText) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (RelativeLayout) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the bit is the whole pass; no view property is written.
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.edtSearch, 2);
        sViewsWithIds.put(R.id.imgClear, 3);
        sViewsWithIds.put(R.id.areaRecyclerView, 4);
        sViewsWithIds.put(R.id.buttonConfirm, 5);
    }
}
