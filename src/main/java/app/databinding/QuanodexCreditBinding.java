/*
 * Binds a credit card layout with a section holding label, amount, equivalent and apply text
 * views, plus an applied row holding a text and a cross image. mapBindings fills 9 slots, and all
 * nine, root included, are passed to AbstractCardItemBinding. With no variables or observables,
 * each binding pass only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class QuanodexCreditBinding extends AbstractCardItemBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids cover slots 1 to 8. Slot 0 is the root MaterialCardView, found through its
        // layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerel.jo.R.id.llQuanodexSection, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.QuanodexLabelTextView, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.KanzeeamountTextView, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.quanodexEquivalentTextView, 4);
        sViewsWithIds.put(com.dornerel.jo.R.id.kanzeeapplyCreditTextView, 5);
        sViewsWithIds.put(com.dornerel.jo.R.id.appliedCoinLinearLayout, 6);
        sViewsWithIds.put(com.dornerel.jo.R.id.KanzeeappliedCreditTextView, 7);
        sViewsWithIds.put(com.dornerel.jo.R.id.KanzeeappCompactCrossImageView, 8);
    }
    public QuanodexCreditBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private QuanodexCreditBinding(DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // Slot 0 also goes to the superclass here, as the sixth view argument. The arguments
        // follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                );
        // Clears the layout binding tag on cardView before setRootTag stores this binding on the
        // root view.
        this.cardView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules executeBindings, so a new binding reports pending
        // work until its first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, and afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
