/*
 * Data binding class that finds the result screen's views and hands them to the parent class's
 * fields. A static table maps each view id to a slot, mapBindings walks the inflated layout once
 * to fill the slots, and the private constructor passes every slot to the parent. Because the
 * layout has no variables, a rebind only clears the dirty flag.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.CampaignResultBinding;

/**
 * Binding for the partner campaign success or failure screen. The layout has no variables, so
 * only the dirty flag is tracked.
 */
public class PartnerCampaignResultBinding extends CampaignResultBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once per class load and shared by every instance. Each entry maps a view id to the
        // index in the bindings array where mapBindings stores that view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root layout and these ids fill slots 1 to 13, hence 14 slots in
        // mapBindings.
        sViewsWithIds.put(com.dornerel.jo.R.id.statusImageView, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.headerTextView, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.titleTextView, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.cardView, 4);
        sViewsWithIds.put(com.dornerel.jo.R.id.iconImageView, 5);
        sViewsWithIds.put(com.dornerel.jo.R.id.primaryTextView, 6);
        sViewsWithIds.put(com.dornerel.jo.R.id.secondaryTextView, 7);
        sViewsWithIds.put(com.dornerel.jo.R.id.priceTextView, 8);
        sViewsWithIds.put(com.dornerel.jo.R.id.descriptionTextView, 9);
        sViewsWithIds.put(com.dornerel.jo.R.id.bodyTextView, 10);
        sViewsWithIds.put(com.dornerel.jo.R.id.footerTextView, 11);
        sViewsWithIds.put(com.dornerel.jo.R.id.closeImageView, 12);
        sViewsWithIds.put(com.dornerel.jo.R.id.actionButton, 13);
    }
    public PartnerCampaignResultBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // Slot count 14 is one root plus the 13 mapped ids; with fewer slots, the highest ids
        // would have no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PartnerCampaignResultBinding(DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; the root (slot 0) is the
        // parent's rootLayout.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (com.dornerel.jo.utilities.DebouncedMaterialButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                );
        // rootLayout is the parent's field, filled from bindings[0]. Its layout tag is cleared
        // once the views are found, and setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, since there are no variables whose changes need tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Every id is accepted and ignored, because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The views are filled by the screen's own code, so a rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
