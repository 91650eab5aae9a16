/*
 * Binds a form with coin balance texts, two radio-button cards and a continue button. Two included
 * text-field layouts, view_text_field_custom and view_text_field_mobile, become the child bindings
 * includedHeader and includedFooter. Views are mapped into 22 slots and passed to
 * RegistrationFormBinding; the root and the two LinearLayouts that contain the includes stay
 * private here. dirtyFlags, guarded by synchronized(this), uses 0x4 for a full invalidate and 0x1
 * or 0x2 for whole-object changes of the TextFieldBinding or the ContactFormBinding.
 * executeBindings configures includedHeader only when 0x4 is set, then always runs both children's
 * pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;

public class RedeemCoinsBinding extends RegistrationFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    /**
     * These three layouts come from slots 0, 1 and 2: the root and the two parents of the
     * includes. Only this class holds them.
     */
    @NonNull

    private final RelativeLayout mainRelativeLayout;

    @NonNull

    private final LinearLayout firstLinearLayout;

    @NonNull

    private final LinearLayout secondLinearLayout;

    /**
     * Bits: 0x1 for the TextFieldBinding at local field 0, 0x2 for the ContactFormBinding at local
     * field 1, and 0x4 set by invalidateAll. It starts at -1 until the constructor's invalidateAll
     * replaces it.
     */
    private long dirtyFlags = -1L;

    static {


        // 22 slots: 0 to 2 for the root and the include parents, 3 and 4 for the included
        // bindings, and 5 to 21 from viewIdMap.
        includedLayouts = new ViewDataBinding.IncludedLayouts(22);


        // The include tagged view_text_field_custom inside the view in slot 1 gets its binding in
        // slot 3.
        includedLayouts.setIncludes(1,


            new String[]{"view_text_field_custom"},
            new int[]{3},
            new int[]{R.layout.view_text_field_custom});


        // The include tagged view_text_field_mobile inside the view in slot 2 gets its binding in
        // slot 4.
        includedLayouts.setIncludes(2,


            new String[]{"view_text_field_mobile"},
            new int[]{4},
            new int[]{R.layout.view_text_field_mobile});

        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.coinsCardView, 5);

        viewIdMap.put(R.id.availableCoinsLabelTextView, 6);

        viewIdMap.put(R.id.availableCoinsTextView, 7);

        viewIdMap.put(R.id.balanceLabelTextView, 8);

        viewIdMap.put(R.id.coinsInAmountTextView, 9);

        viewIdMap.put(R.id.labelTextView, 10);

        viewIdMap.put(R.id.quanodexNumberCardView, 11);

        viewIdMap.put(R.id.quanodexRadioButton, 12);

        viewIdMap.put(R.id.quanodexNumberLabelTextView, 13);

        viewIdMap.put(R.id.quanodexNumberLinearLayout, 14);

        viewIdMap.put(R.id.quanodexNumberEditText, 15);

        viewIdMap.put(R.id.quanodexErrorTextView, 16);

        viewIdMap.put(R.id.mobileNumberCardView, 17);

        viewIdMap.put(R.id.mobileNumberRadioButton, 18);

        viewIdMap.put(R.id.mobileNumberLabelTextView, 19);

        viewIdMap.put(R.id.buttonLinearLayout, 20);

        viewIdMap.put(R.id.continueMaterialButton, 21);
    }

    public RedeemCoinsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View

            root0) {

        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 22, includedLayouts, viewIdMap));
    }

    private RedeemCoinsBinding(DataBindingComponent bindingComponent, View root, Object[]

            bindings) {

        // localFieldCount 2 gives local fields 0 and 1, matching the two cases in onFieldChange.
        // The TextFieldBinding from slot 3 goes first and the ContactFormBinding from slot 4 goes
        // last.
        super(bindingComponent, root, 2
            , (TextFieldBinding) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[20], (com.google.android.material.card.MaterialCardView) bindings[5], (android.widget.TextView) bindings[9], (com.google.android.material.button.MaterialButton) bindings[21], (android.widget.TextView) bindings[16], (com.google.android.material.card.MaterialCardView) bindings[11], (com.google.android.material.textfield.TextInputEditText) bindings[15], (android.widget.TextView) bindings[13], (android.widget.LinearLayout) bindings[14], (com.google.android.material.radiobutton.MaterialRadioButton) bindings[12], (android.widget.TextView) bindings[10], (com.google.android.material.card.MaterialCardView) bindings[17], (android.widget.TextView) bindings[19], (com.google.android.material.radiobutton.MaterialRadioButton) bindings[18], (ContactFormBinding) bindings[4]);
        // Makes this binding the container of includedHeader, so its rebind requests come through
        // here; includedFooter is registered the same way below.
        setContainedBinding(this.includedHeader);

        this.mainRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.mainRelativeLayout.setTag(null);

        this.firstLinearLayout = (android.widget.LinearLayout) bindings[1];
        this.firstLinearLayout.setTag(null);

        this.secondLinearLayout = (android.widget.LinearLayout) bindings[2];
        this.secondLinearLayout.setTag(null);
        setContainedBinding(this.includedFooter);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // A full invalidate replaces any 0x1 or 0x2 bit with 0x4, the only bit executeBindings
            // tests.
            dirtyFlags = 0x4L;
        }

        // Both children are invalidated before requestRebind, so one pass refreshes all three
        // bindings.
        this.includedHeader.invalidateAll();
        this.includedFooter.invalidateAll();


        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in either child keeps this binding pending.
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        if (this.includedFooter.hasPendingBindings()) {
            return true;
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

        // Local field 0 carries the TextFieldBinding and 1 the ContactFormBinding; any other id
        // reports no change.
        switch (localFieldId) {

            case 0:


                return onChangeCustomField(
                    (TextFieldBinding) object
                    , fieldId);

            case 1:


                return onChangeMobileField(
                    (ContactFormBinding) object
                    , fieldId);

        }

        return false;
    }


    /**
     * Only a whole-object change (fieldId 0) sets 0x1 and returns true. executeBindings never
     * tests 0x1, so the resulting pass only re-runs the children.
     */
    private boolean onChangeCustomField(TextFieldBinding customField, int
            fieldId) {


        // 0 stands for a change of all properties
        if (fieldId == 0) {


            synchronized (this) {

                dirtyFlags |= 0x1L;
            }


            return true;


        }


        return false;
    }

    /**
     * Same rule as onChangeCustomField, but it records bit 0x2 for the ContactFormBinding.
     */
    private boolean onChangeMobileField(ContactFormBinding mobileField, int
            fieldId) {


        // 0 stands for a change of all properties
        if (fieldId == 0) {


            synchronized (this) {

                dirtyFlags |= 0x2L;
            }


            return true;


        }


        return false;
    }

    @Override
    protected void executeBindings() {


        // The mask is copied and cleared under the lock. Bits set by another thread during the
        // pass that follows are kept for the next pass.
        long dirtyFlagsLocal = 0;

        synchronized (this) {

            dirtyFlagsLocal = dirtyFlags;

            dirtyFlags = 0;
        }


        // Example: right after construction the mask is 0x4, so the header's label, input type and
        // editability are set. If later only the TextFieldBinding reports a change, the mask is
        // 0x1 and this block is skipped.
        if ((dirtyFlagsLocal & 0x4L) != 0) {



                // The label string is read from the root view's resources each time this block
                // runs.
                this.includedHeader.setLabel(this.getRoot().getResources().getString(R.string.coins_amount));

                this.includedHeader.setInputType(2);

                // Passes a boxed false rather than a primitive, and passes the raw value 2 as the
                // input type above.
                this.includedHeader.setEditable(Boolean.valueOf(false));
        }

        // The children run after the header setters, so the values set above are applied in this
        // same pass.
        executeBindingsOn(this.includedHeader);
        executeBindingsOn(this.includedFooter);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is stored by the base class first and then passed to both children.
        super.setLifecycleOwner(lifecycleOwner);

        this.includedHeader.setLifecycleOwner(lifecycleOwner);
        this.includedFooter.setLifecycleOwner(lifecycleOwner);
    }


}
