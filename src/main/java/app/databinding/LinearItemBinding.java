/*
 * Binds a layout made of a single LinearLayout, with no child views, variables or observed fields.
 * mapBindings fills a one-slot array holding only the root, the private constructor keeps that
 * root and untags it, and invalidateAll queues a rebind. The only state is a dirty flag, which
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearItemBinding extends SimpleBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because no view ids are mapped. The root is found through its layout tag alone.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public LinearItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // An array length of 1 gives room for the root only.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, LinearItemBinding.includedLayouts, LinearItemBinding.viewIdMap));
    }

    private LinearItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The superclass receives no views, so this class is the only holder of the root.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // Slot 0 must be a LinearLayout, or the cast throws during construction.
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
        // Nothing is observed, so every change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // The id and value are dropped, yet the call reports success.
        return true;
    }
}
