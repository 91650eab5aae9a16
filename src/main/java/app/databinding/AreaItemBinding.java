/*
 * Binds a row layout whose root is a LinearLayout and hands its image, RelativeLayout and text
 * view to the superclass. The public constructor has ViewDataBinding.mapBindings collect the
 * tagged and mapped views into a four-slot array, and the private constructor casts those slots.
 * The class has no variables and no observed fields, so one dirty flag is its only state.
 * invalidateAll sets that flag and asks for a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class AreaItemBinding extends ImageRelativeLabelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each value is a slot in the array that mapBindings fills. Slot 0 is kept for the root,
        // so the three ids take slots 1 to 3, which the private constructor casts.
        AreaItemBinding.viewIdMap.put(R.id.rlContent, 1);
        AreaItemBinding.viewIdMap.put(R.id.imgSelected, 2);
        AreaItemBinding.viewIdMap.put(R.id.txtArea, 3);
    }

    public AreaItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The 4 is the array length and must be one more than the highest slot in viewIdMap, or
        // the casts of array[3] would fail.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, AreaItemBinding.includedLayouts, AreaItemBinding.viewIdMap));
    }

    private AreaItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (AppCompatImageView) array[2], (RelativeLayout) array[1], (TextView) array[3]);
        // -1 marks every bit dirty until invalidateAll, called below, narrows the flags to bit 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The local field count is 0, so no observed field exists and a change never marks this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Takes any variable id and value, stores nothing, and reports the variable as set.
        return true;
    }
}
