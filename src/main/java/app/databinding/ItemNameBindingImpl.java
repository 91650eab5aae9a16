/*
 * Binds one row of a menu with no data variables. mapBindings fills a five-slot array from the
 * root and four views found by id, the parent constructor receives the four child views, and the
 * root is kept here. Because nothing is observed, the dirty flag only moves between set (by
 * invalidateAll, which also requests a rebind) and cleared (by executeBindings).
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

/**
 * Views of row_more_options.xml: one entry of the more menu with its icon, name and arrow.
 */
public class ItemNameBindingImpl extends MoreOptionsRowBinding {

    /**
     * Null because the layout has no include tags, so mapBindings fills slots from VIEW_IDS and
     * the root alone.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Each resource id maps to its index in the bindings array; index 0 is reserved for the
        // root.
        VIEW_IDS.put(R.id.containerLayout, 1);
        VIEW_IDS.put(R.id.leftImageView, 2);
        VIEW_IDS.put(R.id.descriptionTextView, 3);
        VIEW_IDS.put(R.id.rightImageView, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, id views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private ItemNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so slot 2
        // comes before slot 1.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on the root; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
