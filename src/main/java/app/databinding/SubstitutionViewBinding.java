/*
 * Binds a card layout with six ID'd views and no variables. mapBindings fills a seven-slot array;
 * slots 1 to 6 go to the parent constructor and the root CardView in slot 0 is kept here. The
 * dirty flag only marks that a pass is due, and executeBindings clears it without setting any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class SubstitutionViewBinding extends ImageActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each ID maps to the slot it fills in the bindings array. Slots run 1 to 6, with slot 0
        // left for the tagged root, which is why mapBindings is told 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerel.jo.R.id.viewLine, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.backImageView, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.substitutionLabelTextView, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.substitutionRecyclerView, 4);
        sViewsWithIds.put(com.dornerel.jo.R.id.buttonLinearLayout, 5);
        sViewsWithIds.put(com.dornerel.jo.R.id.confirmMaterialButton, 6);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public SubstitutionViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SubstitutionViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not table order. For example, slot 2
        // (backImageView) goes first and slot 1 (viewLine) goes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initializer has already run, so this sets the flag to 0x1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and answers true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; hasPendingBindings then reports false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
