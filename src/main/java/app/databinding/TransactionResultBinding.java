/*
 * Binds a transaction result layout, with a success panel and an error panel, to the parent
 * class's fields. Each panel has its own title, date, ID, amount and merchant text views and its
 * own close button, so most field pairs differ only by an Err in their names. mapBindings fills 31
 * slots, with slot 0 for the root layout kept privately here and slots 1 to 30 from the ID map.
 * The private constructor passes all 30 in the parent's order. No variables or observables are
 * bound.
 */
package app.databinding;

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

public class TransactionResultBinding extends TransactionResultBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 16 belong to the success panel, and slots 17 to 30 belong to the error panel.
        // Each index must stay unique and below 31, the array size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.successLinearLayout, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.appCompactImageView, 3);
        sViewsWithIds.put(R.id.textViewThankYou, 4);
        sViewsWithIds.put(R.id.textViewPayment, 5);
        sViewsWithIds.put(R.id.transactionInformationTitle, 6);
        sViewsWithIds.put(R.id.textViewTransactionTitle, 7);
        sViewsWithIds.put(R.id.textViewTransactionDate, 8);
        sViewsWithIds.put(R.id.textViewTransactionIdTitle, 9);
        sViewsWithIds.put(R.id.textViewTransactionId, 10);
        sViewsWithIds.put(R.id.textViewAmountTitle, 11);
        sViewsWithIds.put(R.id.textViewAmount, 12);
        sViewsWithIds.put(R.id.textViewMerchantTitle, 13);
        sViewsWithIds.put(R.id.textViewMerchant, 14);
        sViewsWithIds.put(R.id.llContinueShopping, 15);
        sViewsWithIds.put(R.id.closeSuccessMaterialButton, 16);
        sViewsWithIds.put(R.id.errorLinearLayout, 17);
        sViewsWithIds.put(R.id.errorTitleTextView, 18);
        sViewsWithIds.put(R.id.errorMessageTextView, 19);
        sViewsWithIds.put(R.id.transactionErrorInformationTitle, 20);
        sViewsWithIds.put(R.id.textViewErrTransactionTitle, 21);
        sViewsWithIds.put(R.id.textViewErrTransactionDate, 22);
        sViewsWithIds.put(R.id.textViewErrTransactionIdTitle, 23);
        sViewsWithIds.put(R.id.textViewErrTransactionId, 24);
        sViewsWithIds.put(R.id.textViewErrAmountTitle, 25);
        sViewsWithIds.put(R.id.textViewErrAmount, 26);
        sViewsWithIds.put(R.id.textViewErrMerchantTitle, 27);
        sViewsWithIds.put(R.id.textViewErrMerchant, 28);
        sViewsWithIds.put(R.id.llContinueShoppingErr, 29);
        sViewsWithIds.put(R.id.closeErrorMaterialButton, 30);
    }

    private
    @NonNull
    LinearLayout rootLayout;
    /**
     * -1 reports a pending rebind from construction, before invalidateAll sets 1.
     */
    private long mDirtyFlags = -1;

    public TransactionResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count: the root at slot 0 plus the 30 IDs mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private TransactionResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parent order differ. The image from slot 3 comes first, then the error
        // close button from slot 30 before the success close button from slot 16, both as
        // DebouncedMaterialButton. The error container from slot 17 is cast to RelativeLayout,
        // while the success container from slot 1 is a LinearLayout. The layout's view type must
        // match each cast, or a ClassCastException is thrown during construction.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
                (DebouncedMaterialButton) bindings[30],
                (DebouncedMaterialButton) bindings[16],
                (RelativeLayout) bindings[17],
                (TextView) bindings[19],
                (TextView) bindings[18],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[29],
                (LinearLayout) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[26],
                (TextView) bindings[25],
                (TextView) bindings[28],
                (TextView) bindings[27],
                (TextView) bindings[22],
                (TextView) bindings[24],
                (TextView) bindings[23],
                (TextView) bindings[21],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[20],
                (TextView) bindings[6]
        );
        // The parent takes no root view, so the root is held here. Its tag is cleared before
        // setRootTag links the root to this binding and invalidateAll queues the first rebind.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only 0 means up to date, so setting 1 here keeps hasPendingBindings true until
        // executeBindings runs.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
