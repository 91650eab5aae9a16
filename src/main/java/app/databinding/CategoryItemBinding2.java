/*
 * Binds a row with an image and a name text inside a LinearLayout root, passing all three views to
 * the superclass. mapBindings fills a three-slot array, the private constructor casts it, and a
 * single dirty flag tracks pending work. There are no variables or observed fields, so a rebind
 * only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class CategoryItemBinding2 extends ImageLinearTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        CategoryItemBinding2.viewIdMap.put(R.id.imgCat, 1);
        // Only two ids are mapped, to slots 1 and 2. The root arrives in slot 0 through its layout
        // tag.
        CategoryItemBinding2.viewIdMap.put(R.id.txtCateName, 2);
    }

    public CategoryItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 3 is the array length, one more than the highest mapped slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, CategoryItemBinding2.includedLayouts, CategoryItemBinding2.viewIdMap));
    }

    private CategoryItemBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The root goes to the superclass along with the image and the text, so this class keeps
        // no root field of its own and untags the inherited linearLayout below.
        super(bindingComponent, view, 0, (AppCompatImageView) array[1], (LinearLayout) array[0], (TextView) array[2]);
        this.dirtyFlags = -1L;
        this.linearLayout.setTag((Object) null);
        this.setRootTag(view);
        // invalidateAll replaces the -1 set above with bit 1 and queues a rebind, so
        // hasPendingBindings stays true until executeBindings runs.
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
        // With a local field count of 0 there is nothing to observe, so this always reports no
        // change.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Any id and value are accepted and ignored, and the call reports success.
        return true;
    }
}
