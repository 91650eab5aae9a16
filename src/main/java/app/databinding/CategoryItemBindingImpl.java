/*
 * Binds a category row whose layout has no variables. The public constructor maps the view tree
 * into slots by id, and the private constructor casts those slots into the parent's fields.
 * Rebinding only clears the dirty flag, since there are no expressions to evaluate.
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
 * Arabic variant of catagory_items.xml: a category with its image, title and selection mark.
 */
public class CategoryItemBindingImpl extends CategoryItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Null because the layout includes no other layouts.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.categoryImageView, 1);
        VIEW_IDS.put(R.id.txtCatTitle, 2);
        VIEW_IDS.put(R.id.selectedView, 3);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1L before the
     * first rebind.
     */
    private long dirtyFlags = -1L;

    public CategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, id views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order: the image from 1, the LinearLayout from 0, the
        // View from 3 and the TextView from 2.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[0], (View) bindings[3], (TextView) bindings[2]);
        // This class keeps no private root field, so the tag is cleared through the inherited
        // contentLayout field instead.
        this.contentLayout.setTag(null);
        // Links this binding to the root view so the binding can be found from that view later.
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
            // Nonzero means executeBindings has not run since the last invalidation.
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
