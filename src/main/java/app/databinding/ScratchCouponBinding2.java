/*
 * Binds a scratch coupon screen whose container includes a scratch card layout. mapBindings fills
 * an 11-slot array: slot 0 is the root, slot 1 the container, slot 2 the included card's binding,
 * and slots 3 to 10 the views listed by id. The constructor casts these into the ButtonBarBinding
 * fields, registers the included binding as contained, and then invalidates. After that, every
 * invalidation, pending check, lifecycle change and binding pass is forwarded to the included
 * binding. The dirty flags, guarded by this binding's monitor, record either a change it reports
 * or a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ScratchCouponBinding2 extends ButtonBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludedLayouts;
    @Nullable
    private static final SparseIntArray bindingViewIdsMap;
    static {
        // Size 11 matches the count passed to mapBindings. Inside the view at slot 1, a layout
        // tagged scratch_view_card becomes a binding stored in slot 2.
        bindingIncludedLayouts = new IncludedLayouts(11);
        bindingIncludedLayouts.setIncludes(1,
            new String[] {"scratch_view_card"},
            new int[] {2},
            new int[] { com.dornerel.jo.R.layout.scratch_view_card});
        bindingViewIdsMap = new SparseIntArray();
        // Ids start at slot 3 because slots 0 to 2 are taken by the root, the container and the
        // include.
        bindingViewIdsMap.put(com.dornerel.jo.R.id.headerLinerLayout, 3);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.arrowBackImageView, 4);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.headerTitleTextView, 5);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.headingTextView, 6);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.messageTextView, 7);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.bottomButtonsRelativeLayout, 8);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.scratchMaterialButton, 9);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.goToCouponMaterialButton, 10);
    }
    private @NonNull
    final LinearLayout containerLayout;

    // Account for LoadingBinding
    private boolean onScratchViewChanged(LoadingBinding localFieldObject1, int fieldId) {
        // Field id 0 from the included binding sets 0x1 and returns true so that a rebind follows.
        // Other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    bitwiseDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public ScratchCouponBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 11, bindingIncludedLayouts, bindingViewIdsMap));
    }

    private ScratchCouponBinding2(DataBindingComponent bindingComponent, View rootView, Object[] boundParamViews) {
        // One observed field is declared: the included binding, as local field 0. Slot 0 becomes
        // the base rootLayout and slot 2 the contentBinding. The casts fail with
        // ClassCastException if the layout uses other view classes.
        super(bindingComponent, rootView, 1
                , (androidx.appcompat.widget.AppCompatImageView) boundParamViews[4]

                , (android.widget.RelativeLayout) boundParamViews[8]

                , (com.google.android.material.button.MaterialButton) boundParamViews[10]

                , (android.widget.LinearLayout) boundParamViews[3]

                , (androidx.appcompat.widget.AppCompatTextView) boundParamViews[5]

                , (android.widget.TextView) boundParamViews[6]

                , (android.widget.TextView) boundParamViews[7]

                , (android.widget.RelativeLayout) boundParamViews[0]

                , (LoadingBinding) boundParamViews[2]

                , (com.google.android.material.button.MaterialButton) boundParamViews[9]
        );
        // The field has no initializer and starts at 0. This all-ones value is replaced by 0x2
        // when invalidateAll runs below.
        this.bitwiseDirtyFlags = 0xffffffffffffffffL;
        this.containerLayout = (android.widget.LinearLayout) boundParamViews[1];
        this.containerLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Registering before invalidateAll makes the child's rebind request go through this
        // binding rather than being scheduled separately.
        setContainedBinding(this.contentBinding);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit from the mapping below, and 0x1 is left for changes
            // reported by the included binding.
            bitwiseDirtyFlags = 0x2L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (bitwiseDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when this binding is clean.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onScratchViewChanged((LoadingBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            bitwiseDirtyFlags = 0;
        }
        // After clearing its own flags, this binding writes no views; the included binding's
        // pending bindings run here instead.
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long bitwiseDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): scratchView
        flag 1 (0x2L): null
    flag mapping end*/
}
