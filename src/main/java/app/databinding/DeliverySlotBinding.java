/*
 * Binds the delivery-slot screen. mapBindings fills a 22-slot array: slot 0 is the card root, slot
 * 1 the container, slot 2 the shimmer layout, slot 3 the included error-view binding, and slots 4
 * to 21 the views listed by id. The private constructor casts the slots into the base fields and
 * registers the error binding as contained. From then on, invalidation, pending checks, the
 * lifecycle owner and binding execution all pass from this binding down to it. One dirty-flag
 * word, guarded by the binding's monitor, records either a change reported by the error binding or
 * a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;

public class DeliverySlotBinding extends DeliverySlotBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludedLayouts;
    @Nullable
    private static final SparseIntArray bindingViewIdsMap;
    static {
        // The size must equal the 22 slots given to mapBindings. The include entry says that,
        // inside the view at slot 1, a layout tagged new_error_view_layout becomes a binding
        // stored at slot 3.
        bindingIncludedLayouts = new ViewDataBinding.IncludedLayouts(22);
        bindingIncludedLayouts.setIncludes(1,
                new String[] {"new_error_view_layout"},
                new int[] {3},
                new int[] { R.layout.new_error_view_layout});
        bindingViewIdsMap = new SparseIntArray();
        // Slots 4 to 21 are taken by id. Slots 0 to 2 have no entry because mapBindings finds
        // those views by their binding tags, and slot 3 is the include.
        bindingViewIdsMap.put(R.id.nestedScrollView, 4);
        bindingViewIdsMap.put(R.id.viewLine, 5);
        bindingViewIdsMap.put(R.id.backImageView, 6);
        bindingViewIdsMap.put(R.id.selectSlotLabelTextView, 7);
        bindingViewIdsMap.put(R.id.llMainDelivery, 8);
        bindingViewIdsMap.put(R.id.homeDeliveryButton, 9);
        bindingViewIdsMap.put(R.id.pickUpButton, 10);
        bindingViewIdsMap.put(R.id.selectDateLabelTextView, 11);
        bindingViewIdsMap.put(R.id.scheduleDeliveryRecyclerView, 12);
        bindingViewIdsMap.put(R.id.deliveryDateRecyclerView, 13);
        bindingViewIdsMap.put(R.id.buttonLinearLayout, 14);
        bindingViewIdsMap.put(R.id.confirmMaterialButton, 15);
        bindingViewIdsMap.put(R.id.llNoTimeslot, 16);
        bindingViewIdsMap.put(R.id.txtVMainMsg, 17);
        bindingViewIdsMap.put(R.id.txtVMsg, 18);
        bindingViewIdsMap.put(R.id.llCtcSwitch, 19);
        bindingViewIdsMap.put(R.id.txtVSwitch, 20);
        bindingViewIdsMap.put(R.id.btnOrderNow, 21);
    }
    private @NonNull
    final CardView cardView;
    private @NonNull
    final RelativeLayout containerLayout;

    // Account for ErrorViewBinding
    private boolean onNewErrorViewChanged(ErrorViewBinding localFieldObject1, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, which asks for a rebind. Any other field id is
        // ignored and reports no change.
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

    public DeliverySlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 22, bindingIncludedLayouts, bindingViewIdsMap));
    }

    private DeliverySlotBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundParamViews) {
        // One observed field is declared: the included error binding, as local field 0. The casts
        // follow the base parameter order rather than slot order, so slot 6 goes first and slot 5
        // last. A mismatched view class in the layout throws ClassCastException here.
        super(bindingComponent, rootView, 1
                , (androidx.appcompat.widget.AppCompatImageView) boundParamViews[6]

                , (com.google.android.material.button.MaterialButton) boundParamViews[21]

                , (android.widget.LinearLayout) boundParamViews[14]

                , (com.google.android.material.button.MaterialButton) boundParamViews[15]

                , (androidx.recyclerview.widget.RecyclerView) boundParamViews[13]

                , (ErrorViewBinding) boundParamViews[3]

                , (com.google.android.material.radiobutton.MaterialRadioButton) boundParamViews[9]

                , (android.widget.LinearLayout) boundParamViews[19]

                , (android.widget.LinearLayout) boundParamViews[8]

                , (android.widget.LinearLayout) boundParamViews[16]

                , (androidx.core.widget.NestedScrollView) boundParamViews[4]

                , (com.google.android.material.radiobutton.MaterialRadioButton) boundParamViews[10]

                , (androidx.recyclerview.widget.RecyclerView) boundParamViews[12]

                , (android.widget.TextView) boundParamViews[11]

                , (android.widget.TextView) boundParamViews[7]

                , (com.facebook.shimmer.ShimmerFrameLayout) boundParamViews[2]

                , (android.widget.TextView) boundParamViews[17]

                , (android.widget.TextView) boundParamViews[18]

                , (android.widget.TextView) boundParamViews[20]

                , (android.view.View) boundParamViews[5]
        );
        // The field has no initializer and starts at 0. It is set to all ones here, and
        // invalidateAll below replaces that with 0x2.
        this.bitwiseDirtyFlags = 0xffffffffffffffffL;
        // Registering the include before invalidateAll lets the child's rebind requests reach this
        // binding instead of being scheduled on their own.
        this.setContainedBinding(this.newErrorView);
        this.cardView = (androidx.cardview.widget.CardView) boundParamViews[0];
        // Slots 0 to 2 were located by tag, so their tags are cleared once the views are captured.
        this.cardView.setTag(null);
        this.containerLayout = (android.widget.RelativeLayout) boundParamViews[1];
        this.containerLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-invalidation flag from the mapping below. Right after
            // construction, exactly 0x2 is pending.
            bitwiseDirtyFlags = 0x2L;
        }
        // The child is invalidated too. Because it is contained, its rebind request is routed to
        // this binding.
        newErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (bitwiseDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in the error view keeps the answer true.
        if (newErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id reports success and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle owner as this one.
        newErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field and belongs to the error-view binding.
        // Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onNewErrorViewChanged((ErrorViewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            bitwiseDirtyFlags = 0;
        }
        // After clearing its own flags, this binding writes no views of its own layout. The only
        // work left is running the error view's pending bindings.
        ViewDataBinding.executeBindingsOn(newErrorView);
    }
    // dirty flag
    private  long bitwiseDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): newErrorView
        flag 1 (0x2L): null
    flag mapping end*/
}
