/*
 * Binds an add-credit layout whose views are collected into a 25-slot array, with an included
 * text-field layout bound as a child. The static tables tell mapBindings which slot each view or
 * included binding goes to, and the private constructor unpacks that array into the superclass
 * fields. A single mDirtyFlags value, guarded by synchronized(this), connects the rest:
 * invalidateAll and onFieldChange set bits, hasPendingBindings reads them, and executeBindings
 * clears them before applying values. Only a full rebind sets the amount field's hint, numeric
 * input type and non-password mode, while the child's own bindings run on every pass.
 */
package app.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class AddCreditBindingImpl extends AddCreditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 25 slots. The view in slot 1 includes view_text_field_custom, and its
        // binding is placed in slot 2, which the constructor casts to TextFieldBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"view_text_field_custom"},
            new int[] {2},
            new int[] {R.layout.view_text_field_custom});
        // Maps each view id to its slot, covering 3 to 24. Slots 0, 1 and 2 hold the root, the
        // include host and the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topViewBackground, 3);
        sViewsWithIds.put(R.id.llCredit, 4);
        sViewsWithIds.put(R.id.availableCreditLabelTextView, 5);
        sViewsWithIds.put(R.id.creditAmtLinearLayout, 6);
        sViewsWithIds.put(R.id.kdTextView, 7);
        sViewsWithIds.put(R.id.availableCreditTextView, 8);
        sViewsWithIds.put(R.id.reloadWalletBalanceImageView, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.enterAmountLabelTextView, 11);
        sViewsWithIds.put(R.id.loadLabelTextView, 12);
        sViewsWithIds.put(R.id.textViewSelect, 13);
        sViewsWithIds.put(R.id.textViewSelectDescription, 14);
        sViewsWithIds.put(R.id.shimmerLayout, 15);
        sViewsWithIds.put(R.id.rvPayment, 16);
        sViewsWithIds.put(R.id.paymentCardView, 17);
        sViewsWithIds.put(R.id.paymentImageView, 18);
        sViewsWithIds.put(R.id.paymentTextView, 19);
        sViewsWithIds.put(R.id.paymentMethodTextView, 20);
        sViewsWithIds.put(R.id.paymentArrowImageView, 21);
        sViewsWithIds.put(R.id.btnLayoutCardView, 22);
        sViewsWithIds.put(R.id.btnlayout, 23);
        sViewsWithIds.put(R.id.proceedToPayButton, 24);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public AddCreditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 25 entries, which the private
        // constructor then unpacks. The slot numbers used there must agree with sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private AddCreditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the one observed child binding, which onFieldChange receives
        // as localFieldId 0.
        super(bindingComponent, root, 1
            , (TextFieldBinding) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (CardView) bindings[22]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[12]
            , (AppCompatImageView) bindings[21]
            , (CardView) bindings[17]
            , (AppCompatImageView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (MaterialButton) bindings[24]
            , (AppCompatImageView) bindings[9]
            , (RecyclerView) bindings[16]
            , (ShimmerFrameLayout) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (View) bindings[3]
            );
        // Registers amountField as a binding nested in this one.
        setContainedBinding(this.amountField);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once the root and the include host have been located in the array, their tags are reset
        // to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Makes the first executeBindings take the full branch, so the hint and input type are
        // applied before the screen is first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 1 alone triggers the full branch in
                // executeBindings, so a pending bit 0 adds nothing.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its values are reapplied when executeBindingsOn
        // reaches it.
        amountField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included field counts even when this binding's own flags are
        // zero.
        if (amountField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included field runs under the same lifecycle as this binding.
        amountField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the amount field. Any other id falls through and returns
                // false, which requests no rebind.
                return onAmountFieldChanged((TextFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAmountFieldChanged(TextFieldBinding binding, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true. Changes to any other property id are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String amountHint = null;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x2 is nonzero, so the hint is set.
        // After only a child change the flags are 0x1, and 0x1 & 0x2 is 0, so this branch is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
        	
                    // read com.dornerel.jo.R.string.amount
                    amountHint = getRoot().getResources().getString(R.string.amount);
                amountField.setHint(amountHint);
                amountField.setInputType(InputType.TYPE_CLASS_NUMBER);
                amountField.setIsPassword(false);
        }
        // Runs unconditionally, so the child's pending bindings are flushed on every pass.
        executeBindingsOn(amountField);
    }
    // dirty flag: bit 0 marks a changed amount field, bit 1 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
