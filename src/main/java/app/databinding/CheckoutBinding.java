/*
 * Binds the checkout screen. A 38-slot view array from mapBindings supplies four tagged layouts,
 * five included bindings and 29 id-mapped views to the superclass. The five includes are
 * registered as contained bindings, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to all five. A change reported by an include sets one dirty bit
 * through onFieldChange. executeBindings applies the order-notes field settings only on a full
 * rebind, then runs every include's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;

/**
 * Binds a layout with five included bindings: one text field, one error view, and three apply
 * views for wallet, quanodex and gift card.
 */
public class CheckoutBinding extends CheckoutBindingBase {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // The argument 38 is the slot count. Each setIncludes call gives the slot of the enclosing
        // layout, then the include tags, target slots and layouts: slot 0 encloses the error view
        // at 8, slot 2 the text field at 7, and slot 3 the wallet, quanodex and gift card views at
        // 4, 5 and 6.
        includes = new ViewDataBinding.IncludedLayouts(38);
        includes.setIncludes(0, 
            new String[] {"new_error_view_layout"},
            new int[] {8},
            new int[] {R.layout.new_error_view_layout});
        includes.setIncludes(2, 
            new String[] {"view_text_field_custom"},
            new int[] {7},
            new int[] {R.layout.view_text_field_custom});
        includes.setIncludes(3, 
            new String[] {"checkout_wallet_apply_view", "checkout_quanodex_apply_view", "checkout_gift_card_apply_view"},
            new int[] {4, 5, 6},
            new int[] {R.layout.checkout_wallet_apply_view,
                R.layout.checkout_quanodex_apply_view,
                R.layout.checkout_gift_card_apply_view});
        // Views without a binding tag are found by id and take slots 9 through 37, after the
        // tagged views and the includes.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nestedScrollView, 9);
        viewIdMap.put(R.id.deliveryMethodTextView, 10);
        viewIdMap.put(R.id.addressTitleTextView, 11);
        viewIdMap.put(R.id.addressTextView, 12);
        viewIdMap.put(R.id.addressMessageTextView, 13);
        viewIdMap.put(R.id.availableSlotLabelTextView, 14);
        viewIdMap.put(R.id.timeSlotCardView, 15);
        viewIdMap.put(R.id.selectedTimeSlotTextView, 16);
        viewIdMap.put(R.id.timeSlotPriceTextView, 17);
        viewIdMap.put(R.id.changeTimeSlotTextView, 18);
        viewIdMap.put(R.id.paymentMethodLabelTextView, 19);
        viewIdMap.put(R.id.paymentMethodMsgTextView, 20);
        viewIdMap.put(R.id.paymentMethodRecyclerView, 21);
        viewIdMap.put(R.id.substitutionPolicyLinearLayout, 22);
        viewIdMap.put(R.id.substitutionPolicyTextView, 23);
        viewIdMap.put(R.id.substitutionPolicyMsgTextView, 24);
        viewIdMap.put(R.id.substitutionCardView, 25);
        viewIdMap.put(R.id.substitutionTabTextView, 26);
        viewIdMap.put(R.id.changeSubstitutionTextView, 27);
        viewIdMap.put(R.id.termsConditionTextView, 28);
        viewIdMap.put(R.id.priceSummaryFrameLayout, 29);
        viewIdMap.put(R.id.priceSummaryBlankView, 30);
        viewIdMap.put(R.id.priceSummaryRecyclerView, 31);
        viewIdMap.put(R.id.priceButtonLinearLayout, 32);
        viewIdMap.put(R.id.priceLinearLayout, 33);
        viewIdMap.put(R.id.totalTextView, 34);
        viewIdMap.put(R.id.arrowImageView, 35);
        viewIdMap.put(R.id.totalItemsTextView, 36);
        viewIdMap.put(R.id.placeOrderButton, 37);
    }
    
    /**
     * Three tagged containers are kept privately: the root at slot 0, and the two layouts at slots
     * 2 and 3 that host the includes.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout summaryLayout;
    @NonNull
    private final LinearLayout paymentLayout;

    // 0x1..0x10: an included binding changed; 0x20: full rebind requested
    private long dirtyFlags = -1;

    public CheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once, inflating the three include positions and
        // filling all 38 slots before the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, includes, viewIdMap));
    }
    private CheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count: one per included binding, matching the five cases in
        // onFieldChange. Arguments follow the superclass parameter order, not slot order; for
        // example, the error view is slot 8, and the wallet include, slot 4, comes last.
        super(bindingComponent, root, 5
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (AppCompatImageView) bindings[35]
            , (TextView) bindings[14]
            , (TextView) bindings[27]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (ErrorViewBinding) bindings[8]
            , (FormLayoutBinding) bindings[6]
            , (AbstractCardItemBinding) bindings[5]
            , (NestedScrollView) bindings[9]
            , (TextFieldBinding) bindings[7]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (RecyclerView) bindings[21]
            , (MaterialButton) bindings[37]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[33]
            , (View) bindings[30]
            , (FrameLayout) bindings[29]
            , (RecyclerView) bindings[31]
            , (TextView) bindings[16]
            , (ShimmerFrameLayout) bindings[1]
            , (MaterialCardView) bindings[25]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[26]
            , (TextView) bindings[28]
            , (MaterialCardView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[36]
            , (TextView) bindings[34]
            , (WalletBindingBase) bindings[4]
            );
        // Marking each include as contained sends its rebind requests up to this binding, so all
        // of them refresh in one executeBindings pass.
        setContainedBinding(this.errorView);
        setContainedBinding(this.giftCardApplyBinding);
        setContainedBinding(this.quanodexApplyBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[2];
        this.summaryLayout.setTag(null);
        this.paymentLayout = (LinearLayout) bindings[3];
        this.paymentLayout.setTag(null);
        setContainedBinding(this.textFieldBinding);
        // The shimmer layout is the tagged view at slot 1; its plain tag is cleared after mapping,
        // like the other tagged containers.
        this.shimmerLayout.setTag(null);
        setContainedBinding(this.walletApplyBinding);

        setRootTag(root);
        // This call comes last, after every include field is assigned, because invalidateAll
        // dereferences all five includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, leaving only the full-rebind bit; the
                // includes are then invalidated too, so the whole tree is redrawn on the next
                // pass.
                dirtyFlags = 0x20L;
        }
        walletApplyBinding.invalidateAll();
        quanodexApplyBinding.invalidateAll();
        giftCardApplyBinding.invalidateAll();
        textFieldBinding.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock. The includes are then asked in turn, and the
        // first pending one ends the search.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (walletApplyBinding.hasPendingBindings()) {
            return true;
        }
        if (quanodexApplyBinding.hasPendingBindings()) {
            return true;
        }
        if (giftCardApplyBinding.hasPendingBindings()) {
            return true;
        }
        if (textFieldBinding.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, yet every id is reported as set and nothing
        // is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so any lifecycle-aware data inside it follows this
        // screen.
        walletApplyBinding.setLifecycleOwner(lifecycleOwner);
        quanodexApplyBinding.setLifecycleOwner(lifecycleOwner);
        giftCardApplyBinding.setLifecycleOwner(lifecycleOwner);
        textFieldBinding.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in include order: 0 is the text field, 1 the error view, 2
        // quanodex, 3 gift card and 4 wallet. Each maps to one dirty bit, 0x1 through 0x10, and only
        // fieldId 0 sets it. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onTextFieldChange((TextFieldBinding) object, fieldId);
            case 1 :
                return onErrorViewChange((ErrorViewBinding) object, fieldId);
            case 2 :
                return onQuanodexApplyChange((AbstractCardItemBinding) object, fieldId);
            case 3 :
                return onGiftCardApplyChange((FormLayoutBinding) object, fieldId);
            case 4 :
                return onWalletApplyChange((WalletBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 under the lock that executeBindings also takes. A change that arrives while a
     * pass is copying the flags is therefore either taken by that pass or left for the next one.
     */
    private boolean onTextFieldChange(TextFieldBinding TextField, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onErrorViewChange(ErrorViewBinding ErrorView, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onQuanodexApplyChange(AbstractCardItemBinding QuanodexApply, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onGiftCardApplyChange(FormLayoutBinding GiftCardApply, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onWalletApplyChange(WalletBindingBase WalletApply, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            dirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, and the work then runs on the copy.
        // Example: after an error-view change the copy is 0x2, so the 0x20 test fails and the hint
        // is not reapplied, but all five includes still run their own pending bindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // These text-field settings never change, so they are applied only when the
            // full-rebind bit 0x20 is set, which construction and invalidateAll cause.
            this.textFieldBinding.setHint(getRoot().getResources().getString(R.string.orderNotes));
            this.textFieldBinding.setInputType(1);
            this.textFieldBinding.setShowHideVisibility(false);
        }
        // executeBindingsOn runs each include's pending bindings within this pass.
        executeBindingsOn(walletApplyBinding);
        executeBindingsOn(quanodexApplyBinding);
        executeBindingsOn(giftCardApplyBinding);
        executeBindingsOn(textFieldBinding);
        executeBindingsOn(errorView);
    }
}
