/*
 * Wraps a coin-conversion result layout whose root LinearLayout holds a success block and an error
 * block. mapBindings maps them into a 31-slot array, which is handed positionally to
 * TransactionResultBaseBinding. The layout has no variables or observed fields, so the only state
 * is dirtyFlags: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.dornerel.jo.utilities.DebouncedMaterialButton;

/**
 * Views of fragment_convert_coins_success_failure.xml: the success and failure panels of a coin
 * conversion, laid out like the wallet-to-coins result.
 */
public class TransactionSuccessBinding extends TransactionResultBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 1 to 16 hold the success block, from its container down to
        // closeSuccessMaterialButton; the constructor reads these numbers, so renumbering one
        // means changing its cast there too.
        VIEW_IDS.put(R.id.successLinearLayout, 1);
        VIEW_IDS.put(R.id.linearLayout, 2);
        VIEW_IDS.put(R.id.appCompactImageView, 3);
        VIEW_IDS.put(R.id.textViewThankYou, 4);
        VIEW_IDS.put(R.id.textViewPayment, 5);
        VIEW_IDS.put(R.id.transactionInformationTitle, 6);
        VIEW_IDS.put(R.id.textViewTransactionTitle, 7);
        VIEW_IDS.put(R.id.textViewTransactionDate, 8);
        VIEW_IDS.put(R.id.textViewTransactionIdTitle, 9);
        VIEW_IDS.put(R.id.textViewTransactionId, 10);
        VIEW_IDS.put(R.id.textViewAmountTitle, 11);
        VIEW_IDS.put(R.id.textViewAmount, 12);
        VIEW_IDS.put(R.id.textViewMerchantTitle, 13);
        VIEW_IDS.put(R.id.textViewMerchant, 14);
        VIEW_IDS.put(R.id.llContinueShopping, 15);
        VIEW_IDS.put(R.id.closeSuccessMaterialButton, 16);
        // Slots 17 to 30 mirror the success block for the error case: title, message, details and
        // close button.
        VIEW_IDS.put(R.id.errorLinearLayout, 17);
        VIEW_IDS.put(R.id.errorTitleTextView, 18);
        VIEW_IDS.put(R.id.errorMessageTextView, 19);
        VIEW_IDS.put(R.id.transactionErrorInformationTitle, 20);
        VIEW_IDS.put(R.id.textViewErrTransactionTitle, 21);
        VIEW_IDS.put(R.id.textViewErrTransactionDate, 22);
        VIEW_IDS.put(R.id.textViewErrTransactionIdTitle, 23);
        VIEW_IDS.put(R.id.textViewErrTransactionId, 24);
        VIEW_IDS.put(R.id.textViewErrAmountTitle, 25);
        VIEW_IDS.put(R.id.textViewErrAmount, 26);
        VIEW_IDS.put(R.id.textViewErrMerchantTitle, 27);
        VIEW_IDS.put(R.id.textViewErrMerchant, 28);
        VIEW_IDS.put(R.id.llContinueShoppingErr, 29);
        VIEW_IDS.put(R.id.closeErrorMaterialButton, 30);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public TransactionSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root at 0, id views at 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, INCLUDES, VIEW_IDS));
    }

    private TransactionSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters do not follow slot order. Traced: closeButton gets slot 16
        // (closeSuccessMaterialButton) while backButton gets 30 (closeErrorMaterialButton).
        // titleText and subtitleText get 4 and 5 (textViewThankYou, textViewPayment), titleLabel
        // and subtitleLabel get 18 and 19 (errorTitleTextView, errorMessageTextView), and
        // summaryText and summaryLabel get 14 and 13 (the success merchant pair). Each cast must
        // match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
                (DebouncedMaterialButton) bindings[30], (DebouncedMaterialButton) bindings[16],
                (RelativeLayout) bindings[17], (TextView) bindings[19], (TextView) bindings[18],
                (LinearLayout) bindings[2], (LinearLayout) bindings[15],
                (LinearLayout) bindings[29], (LinearLayout) bindings[1], (TextView) bindings[12],
                (TextView) bindings[11], (TextView) bindings[26], (TextView) bindings[25],
                (TextView) bindings[28], (TextView) bindings[27], (TextView) bindings[22],
                (TextView) bindings[24], (TextView) bindings[23], (TextView) bindings[21],
                (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[10],
                (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[20],
                (TextView) bindings[6]);
        // The root is slot 0; its tag is cleared after mapBindings has read it so setRootTag can
        // attach this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Set bits, whether from the initial -1L or from invalidateAll, mean executeBindings
            // has not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flags under the lock is the whole rebind.
            dirtyFlags = 0;
        }
    }
}
