/*
 * Binds a layout whose root is a plain View, with no children, variables or observed fields.
 * mapBindings fills a one-slot array with that root, the private constructor keeps and untags it,
 * and a dirty flag marks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewItemBinding extends SimpleBaseTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * There are no ids to map, so the only view comes from the root tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags;
    @NonNull
    private final View rootView;

    public ViewItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The array length is 1, which holds slot 0, the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, ViewItemBinding.includedLayouts, ViewItemBinding.viewIdMap));
    }

    private ViewItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The superclass gets no views, and the root is held only in the private rootView.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        (this.rootView = (View) array[0]).setTag((Object) null);
        // The rootView assignment and its setTag call, just above, must come before this and
        // before invalidateAll, which queues the first rebind.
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
        // No observed fields exist, so this never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Ignores the variable and returns true.
        return true;
    }
}
