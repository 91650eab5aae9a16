/*
 * Binds a row holding an image and a text view found by id. It has no variables, so its only work
 * is to map the views once and track a single dirty bit. The public constructor maps three slots
 * through sViewsWithIds and the private one passes them to the superclass. invalidateAll,
 * hasPendingBindings and executeBindings then just set, test and clear that bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class CountryItemBinding2 extends app.databinding.ImageTextRowBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because there are no included layouts. Slot 0 is the root, and slots 1 and 2 come
        // from the two ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewEnKuwait, 1);
        sViewsWithIds.put(R.id.textViewCountryName, 2);
    }

    /**
     * All bits start set, so a pending rebind is reported before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CountryItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private CountryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero matches onFieldChange, which has nothing to observe. The
        // root from slot 0 is the middle argument.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
