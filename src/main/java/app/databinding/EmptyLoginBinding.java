/*
 * Binds a static layout with an image, two labels and two buttons under a FrameLayout root, and
 * passes the five id-mapped views to ActionButtonsBinding. There are no variables, observed fields
 * or includes, so dirtyFlags only tracks whether a first bind is pending. invalidateAll sets bit
 * 0x1, hasPendingBindings tests it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class EmptyLoginBinding extends ActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    /**
     * The root FrameLayout comes from slot 0 and is kept only in this class; the base constructor
     * does not receive it.
     */
    @NonNull

    private final FrameLayout rootFrameLayout;

    private long dirtyFlags = -1L;

    static {


        // null because this layout includes no other layouts.
        includedLayouts = null;

        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.emptyImageview, 1);

        viewIdMap.put(R.id.lblnonlogedin, 2);

        viewIdMap.put(R.id.lblnonlogedindesc, 3);

        viewIdMap.put(R.id.btnLogin, 4);

        viewIdMap.put(R.id.btnLogins, 5);
    }

    public EmptyLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View

            root0) {

        // Six slots: 0 for the root and 1 to 5 from viewIdMap.
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 6, includedLayouts, viewIdMap));
    }

    private EmptyLoginBinding(DataBindingComponent bindingComponent, View root, Object[]

            bindings) {

        // localFieldCount 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.Button) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);

        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Single bit 0x1 stands for a full invalidate; it replaces the -1 set at construction.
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

            // Only the pending bit is reset; no view is updated.
            dirtyFlags = 0;
        }


    }


}
