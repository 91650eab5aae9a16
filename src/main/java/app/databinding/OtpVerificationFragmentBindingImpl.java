/*
 * Concrete binding for an OTP verification form with a recipient summary, a code entry view, a
 * resend row, a terms checkbox and cancel and send buttons; it has no included layouts, no bound
 * variables and no observed fields. The constructor maps the inflated tree into twenty-four slots
 * and hands twenty-three of them, cast to their view types, to FragmentRecipientDetailBinding,
 * while the root stays here. Its dirty flags only record that a full pass is due, and
 * executeBindings only clears them and sets no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mukeshsolanki.OtpView;
import com.dornerel.jo.R;

public class OtpVerificationFragmentBindingImpl extends FragmentRecipientDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts, so mapBindings only walks plain
        // views.
        sIncludes = null;
        // Ids map to slots 1 to 23; slot 0 is the root, which needs no id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipientTextView, 1);
        sViewsWithIds.put(R.id.recipientNumberLabelTextView, 2);
        sViewsWithIds.put(R.id.recipientNumberTextView, 3);
        sViewsWithIds.put(R.id.recipientNameLabelTextView, 4);
        sViewsWithIds.put(R.id.recipientNameTextView, 5);
        sViewsWithIds.put(R.id.sendCoinsLabelTextView, 6);
        sViewsWithIds.put(R.id.sendCoinsTextView, 7);
        sViewsWithIds.put(R.id.otpHeaderTextView, 8);
        sViewsWithIds.put(R.id.textViewPhone, 9);
        sViewsWithIds.put(R.id.otpView, 10);
        sViewsWithIds.put(R.id.otpErrorTextView, 11);
        sViewsWithIds.put(R.id.resendCodeLinearLayout, 12);
        sViewsWithIds.put(R.id.textViewDidNotReceived, 13);
        sViewsWithIds.put(R.id.textViewDidNotReceivedTimer, 14);
        sViewsWithIds.put(R.id.textViewReSendCode, 15);
        sViewsWithIds.put(R.id.textInputLayoutOTPCode, 16);
        sViewsWithIds.put(R.id.editTextOTPCode, 17);
        sViewsWithIds.put(R.id.ll1, 18);
        sViewsWithIds.put(R.id.appCompactCheckBox, 19);
        sViewsWithIds.put(R.id.textViewTerms, 20);
        sViewsWithIds.put(R.id.buttonLinearLayout, 21);
        sViewsWithIds.put(R.id.cancelMaterialButton, 22);
        sViewsWithIds.put(R.id.sendMaterialButton, 23);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public OtpVerificationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root plus the twenty-three id entries above; a new id in the layout needs an
        // entry here and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private OtpVerificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is observed; the casts follow the superclass
        // constructor's parameter order, not slot order, so slot 19, the checkbox, comes first.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[19]
            , (LinearLayout) bindings[21]
            , (MaterialButton) bindings[22]
            , (TextInputEditText) bindings[17]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (OtpView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (MaterialButton) bindings[23]
            , (TextInputLayout) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[20]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped; setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no fields, the full-invalidate bit is the lowest one, 0x1.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there is no field whose change could dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
