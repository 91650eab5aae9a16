/*
 * Binds a static empty-state layout with an image and two text views under a LinearLayout root,
 * and passes the three id-mapped views to EmptyViewLayoutBinding. With no variables or observed
 * fields, dirtyFlags only records that a first bind is pending. invalidateAll sets 0x1,
 * hasPendingBindings reports it, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class EmptyStateBinding extends EmptyViewLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    @NonNull

    private final LinearLayout linearLayout;

    private long dirtyFlags = -1L;

    static {


        // null because the layout includes no other layouts.
        includedLayouts = null;

        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.emptyImageview, 1);

        viewIdMap.put(R.id.titleTextView, 2);

        viewIdMap.put(R.id.messageTextView, 3);
    }

    public EmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View

            root0) {

        // Four slots: 0 for the root and 1 to 3 from viewIdMap.
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 4, includedLayouts, viewIdMap));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[]

            bindings) {

        // The message view (slot 3) is passed before the title view (slot 2), in the order the
        // base constructor takes them.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);

        // The root LinearLayout from slot 0 is kept only here, and its tag is cleared after
        // mapping.
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns the single full-invalidate bit, replacing the initial -1.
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
    public boolean setVariable(int variableId, @Nullable Object

            variable) {


        // No variables exist. Any id and value is ignored, and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int

            fieldId) {

        return false;
    }


    @Override
    protected void executeBindings() {


        synchronized (this) {

            // Clearing the bit ends the pending state; no view is changed.
            dirtyFlags = 0;
        }


    }


}
