/*
 * Binds a list row that shows an image beside a country name. The row layout is the one tagged
 * view, and the image and text are found by id. There are no expressions or observed fields, so
 * the flag set by invalidateAll only marks a rebind as pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class CountryItemBinding extends ImageTextRowBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The image goes to slot 1 and the name text to slot 2; slot 0 is the tagged row layout.
        sViewsWithIds.put(R.id.imageViewEnKuwait, 1);
        sViewsWithIds.put(R.id.textViewCountryName, 2);
    }

    private long dirtyFlags = -1;

    public CountryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, with no included layouts.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private CountryItemBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
                (RelativeLayout) bindings[0], (TextView) bindings[2]);
        // Removes the tag that mapBindings used to find the row.
        this.rowLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so this only resets the flag to 0.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class uses. The initial -1 is replaced here during
            // construction.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
