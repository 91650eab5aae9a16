/*
 * Binds a reward-success screen. mapBindings fills twelve slots: the root RelativeLayout at slot 0
 * and eleven views found by id at slots 1 to 11. The constructor hands them all to the superclass.
 * Nothing is bound from data, so the dirty flag only moves between 0x1 after invalidateAll and 0
 * after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.DebouncedMaterialButton;

public class RewardSuccessBinding extends PartnerCampaignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        // Each id maps to its own slot from 1 to 11. The slot count of 12 passed to mapBindings
        // must stay one more than the highest slot, so that slot 11 fits.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageView, 1);
        viewIdMap.put(R.id.campaignNameTextView, 2);
        viewIdMap.put(R.id.successInfoCardView, 3);
        viewIdMap.put(R.id.partnerLabelTextView, 4);
        viewIdMap.put(R.id.partnerTextView, 5);
        viewIdMap.put(R.id.validUntilLabelTextView, 6);
        viewIdMap.put(R.id.validUntilTextView, 7);
        viewIdMap.put(R.id.qrCodeImageView, 8);
        viewIdMap.put(R.id.campaignCodeTextView, 9);
        viewIdMap.put(R.id.rulesRegulationTextView, 10);
        viewIdMap.put(R.id.redeemMaterialButton, 11);
    }

    private long dirtyFlags = -1;

    public RewardSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private RewardSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the campaign code text at slot 9 comes
        // first and the root layout at slot 0 is fourth. A new view must be placed by that order
        // rather than by slot.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[8]
            , (DebouncedMaterialButton) bindings[11]
            , (AppCompatTextView) bindings[10]
            , (MaterialCardView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            );
        // Only the root is a tagged view here; its plain tag is cleared after mapping.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout has no variables, yet any id is reported as set and nothing is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
