/*
 * Binds a payment result screen that holds a success block and an error block in one layout. The
 * public constructor has mapBindings fill a 30-slot array, with the root in slot 0 and the
 * id-mapped views in slots 1 to 29. The private constructor casts those slots into the base class
 * fields in the base constructor's order. No variables or observed fields exist, so the binding
 * tracks only one dirty flag under its own monitor. invalidateAll sets it and schedules a rebind,
 * and executeBindings clears it and writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PaymentResultBinding2 extends PaymentResultBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludedLayouts;
    @Nullable
    private static final SparseIntArray bindingViewIdsMap;
    static {
        bindingIncludedLayouts = null;
        bindingViewIdsMap = new SparseIntArray();
        // Every id gets a distinct slot from 1 to 29, and slot 0 is kept for the root. The size 30
        // passed to mapBindings must exceed the largest slot number here, so adding an id means
        // raising that size.
        bindingViewIdsMap.put(com.dornerel.jo.R.id.successLinearLayout, 1);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.appCompactImageView, 2);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewThankYou, 3);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewPayment, 4);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.transactionInformationTitle, 5);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewTransactionTitle, 6);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewTransactionDate, 7);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewAmountTitle, 8);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewAmount, 9);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewMethodTitle, 10);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewMethod, 11);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewCreditTitle, 12);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewCredit, 13);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.btnLayoutCardView, 14);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.llContinueShopping, 15);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewContinueShopping, 16);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.errorLinearLayout, 17);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.errorImageView, 18);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.errorTitleTextView, 19);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.errorMessageTextView, 20);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.transactionErrorInformationTitle, 21);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewErrTransactionTitle, 22);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewErrTransactionDate, 23);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewErrAmountTitle, 24);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewErrAmount, 25);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewErrMethodTitle, 26);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewErrStatus, 27);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.llContinueShoppingErr, 28);
        bindingViewIdsMap.put(com.dornerel.jo.R.id.textViewContinueShoppingErr, 29);
    }
    private @NonNull
    final LinearLayout rootLayout;

    public PaymentResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings leaves a slot null when its id is absent from the inflated layout, so the
        // matching base field receives null.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 30, bindingIncludedLayouts, bindingViewIdsMap));
    }

    private PaymentResultBinding2(DataBindingComponent bindingComponent, View rootView, Object[] boundParamViews) {
        // Zero observed fields are declared. Arguments follow the base constructor's parameter
        // order, not slot order, so slot 2 goes first and slot 5 last. Most arguments are
        // TextViews, so swapping two slot numbers still compiles but puts a different view into a
        // field.
        super(bindingComponent, rootView, 0
                , (androidx.appcompat.widget.AppCompatImageView) boundParamViews[2]

                , (androidx.cardview.widget.CardView) boundParamViews[14]

                , (androidx.appcompat.widget.AppCompatImageView) boundParamViews[18]

                , (android.widget.LinearLayout) boundParamViews[17]

                , (android.widget.TextView) boundParamViews[20]

                , (android.widget.TextView) boundParamViews[19]

                , (android.widget.LinearLayout) boundParamViews[15]

                , (android.widget.LinearLayout) boundParamViews[28]

                , (android.widget.LinearLayout) boundParamViews[1]

                , (android.widget.TextView) boundParamViews[9]

                , (android.widget.TextView) boundParamViews[8]

                , (android.widget.TextView) boundParamViews[16]

                , (android.widget.TextView) boundParamViews[29]

                , (android.widget.TextView) boundParamViews[13]

                , (android.widget.TextView) boundParamViews[12]

                , (android.widget.TextView) boundParamViews[25]

                , (android.widget.TextView) boundParamViews[24]

                , (android.widget.TextView) boundParamViews[26]

                , (android.widget.TextView) boundParamViews[27]

                , (android.widget.TextView) boundParamViews[23]

                , (android.widget.TextView) boundParamViews[22]

                , (android.widget.TextView) boundParamViews[11]

                , (android.widget.TextView) boundParamViews[10]

                , (android.widget.TextView) boundParamViews[4]

                , (android.widget.TextView) boundParamViews[3]

                , (android.widget.TextView) boundParamViews[7]

                , (android.widget.TextView) boundParamViews[6]

                , (android.widget.TextView) boundParamViews[21]

                , (android.widget.TextView) boundParamViews[5]
        );
        // Same 64-bit value as the field's -1 initializer, which has already run after the super
        // call. invalidateAll below narrows it to 0x1.
        this.bitwiseDirtyFlags = 0xffffffffffffffffL;
        this.rootLayout = (android.widget.LinearLayout) boundParamViews[0];
        // The root in slot 0 is held only by this class and not passed to the base. Its placement
        // tag is cleared before setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag in the mapping below, and any non-zero value means a pass
                // is pending.
                bitwiseDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use for writing, so
            // a check from another thread sees a consistent value.
            if (bitwiseDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id reports success and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. hasPendingBindings returns false until the next
            // invalidateAll.
            bitwiseDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long bitwiseDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
