/*
 * Wraps a balance-to-coins form whose root LinearLayout holds nineteen id views plus one included
 * error layout. mapBindings maps them into a 21-slot array, which is passed positionally to
 * FragmentDaldaNoBalanceToCoinsBinding. The included ErrorViewBinding is the one local field and a
 * contained binding, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to it after handling this binding's own state. In dirtyFlags, bit 0x1 marks a
 * change reported for the included binding and bit 0x2 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_convert_wallet_balance_to_coins.xml: the wallet balance, the amount to convert
 * with its coin equivalent and preset amounts, the insufficient-balance notice with its top-up
 * button, the convert button and the included error view.
 */
public class WalletTopUpBindingImpl extends FragmentDaldaNoBalanceToCoinsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Sized to the 21 slots; setIncludes(0, ...) says the include sits directly under the root
        // (slot 0) and that its binding, inflated from new_error_view_layout, is stored in slot
        // 20.
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        INCLUDES.setIncludes(0,
                new String[] {"new_error_view_layout"},
                new int[] {20},
                new int[] {R.layout.new_error_view_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.contentLayout, 1);
        VIEW_IDS.put(R.id.balanceCard, 2);
        VIEW_IDS.put(R.id.balanceTitle, 3);
        VIEW_IDS.put(R.id.balanceValue, 4);
        VIEW_IDS.put(R.id.amountSection, 5);
        VIEW_IDS.put(R.id.amountTitle, 6);
        VIEW_IDS.put(R.id.amountInput, 7);
        VIEW_IDS.put(R.id.amountHint, 8);
        VIEW_IDS.put(R.id.equivalentCoinsText, 9);
        VIEW_IDS.put(R.id.conversionNote, 10);
        VIEW_IDS.put(R.id.presetTitle, 11);
        VIEW_IDS.put(R.id.amountOptionsList, 12);
        VIEW_IDS.put(R.id.presetNote, 13);
        VIEW_IDS.put(R.id.insufficientBalanceLayout, 14);
        VIEW_IDS.put(R.id.closeInsufficientBalance, 15);
        VIEW_IDS.put(R.id.topUpButton, 16);
        VIEW_IDS.put(R.id.bottomLayout, 17);
        VIEW_IDS.put(R.id.buttonLayout, 18);
        VIEW_IDS.put(R.id.convertButton, 19);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public WalletTopUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0, includes at 20, id views at 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_IDS));
    }

    private WalletTopUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5],
                (TextView) bindings[6], (EditText) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (RecyclerView) bindings[12], (TextView) bindings[13], (LinearLayout) bindings[14],
                (AppCompatImageView) bindings[15], (MaterialButton) bindings[16],
                (LinearLayout) bindings[17], (LinearLayout) bindings[18],
                (MaterialButton) bindings[19], (ErrorViewBinding) bindings[20]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers errorLayout as a child of this binding, so its rebind requests go to this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.errorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the whole-layout bit.
            dirtyFlags = 0x2L;
        }
        // A full invalidation also marks the included error view, so the next rebind refreshes it
        // as well.
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings is
        // what runs it.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware data in it follows this
        // screen.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // Example: a whole-object change on field 0 gives 1L << 0 = 0x1, so flags of 0x2
                // become 0x3. Any other localFieldId, or a nonzero fieldId, returns false and
                // marks nothing.
                dirtyFlags |= 1L << localFieldId;
            }
            // true tells ViewDataBinding the change matters, so it requests a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs, so a change reported during the child's
            // rebind sets a bit again and is not lost.
            dirtyFlags = 0;
        }
        // Runs the included error view's pending bindings now, in step with this one.
        executeBindingsOn(errorLayout);
    }
}
