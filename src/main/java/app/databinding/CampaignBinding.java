/*
 * Binds a campaign detail layout. The public constructor has mapBindings walk the inflated tree
 * and fill a seven-slot array: slot 0 holds the root and slots 1 to 6 hold the views whose ids
 * appear in the static map. The private constructor then casts each slot into the base class
 * fields. No variables or observed fields exist, so the only state is one dirty-flag word guarded
 * by the binding's own monitor. invalidateAll marks it, requestRebind schedules executeBindings,
 * and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CampaignBinding extends AbstractCampaignDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludedLayouts;
    @Nullable
    private static final SparseIntArray bindingViewIdsMap;
    static {
        bindingIncludedLayouts = null;
        bindingViewIdsMap = new SparseIntArray();
        // Each entry maps a layout id to its slot in the array built by mapBindings. Slot numbers
        // must stay below the size 7 passed in the constructor, and the private constructor reads
        // the same numbers, so both must change together.
        bindingViewIdsMap.put(com.dornerel.jo.R.id.imageView, 1);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.campaignNameTextView, 2);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.campaignDescTextView, 3);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.validUntilLabelTextView, 4);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.validUntilTextView, 5);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.redeemMaterialButton, 6);
    }

    public CampaignBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings runs once here, and the array it returns lives only until the private
        // constructor has copied the views out.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, bindingIncludedLayouts, bindingViewIdsMap));
    }

    private CampaignBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundParamViews) {
        // Zero is the observed-field count. The casts follow the base constructor's parameter
        // order, not slot order, so slot 3 goes first and slot 5 last. A view of another class in
        // the layout fails here with ClassCastException.
        super(bindingComponent, rootView, 0
                , (androidx.appcompat.widget.AppCompatTextView) boundParamViews[3]

                , (androidx.appcompat.widget.AppCompatTextView) boundParamViews[2]

                , (androidx.appcompat.widget.AppCompatImageView) boundParamViews[1]

                , (android.widget.LinearLayout) boundParamViews[0]

                , (com.dornerel.jo.utilities.DebouncedMaterialButton) boundParamViews[6]

                , (androidx.appcompat.widget.AppCompatTextView) boundParamViews[4]

                , (androidx.appcompat.widget.AppCompatTextView) boundParamViews[5]
        );
        // All ones is the same 64-bit value as the field's -1 initializer. invalidateAll below
        // narrows it to the single bit 0x1.
        this.bitwiseDirtyFlags = 0xffffffffffffffffL;
        // Slot 0 is the root, which has no entry in the id map. Its placement tag is cleared
        // before setRootTag ties the root view to this binding.
        this.contentLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping below, so any non-zero value means a pass is
                // pending.
                bitwiseDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (bitwiseDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass and no view is written. hasPendingBindings stays
            // false until the next invalidateAll.
            bitwiseDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long bitwiseDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
