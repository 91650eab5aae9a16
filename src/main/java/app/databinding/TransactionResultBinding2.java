/*
 * Binds a result layout that has a success section and an error section. A static table gives each
 * identified view a slot number, and mapBindings fills a 32-slot array from the inflated root. The
 * private constructor casts those slots into the superclass's view fields and keeps slot 0 as the
 * root LinearLayout. Rebinds are tracked by a dirty-flag word guarded by synchronized(this):
 * invalidateAll marks it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without writing to any view. No variables or observable fields are tracked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class TransactionResultBinding2 extends FragmentSendCoinResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 31; slot 0 is left
     * for the root, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means there are no included layouts whose bindings need mapping.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.successLinearLayout, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.textViewThankYou, 3);
        sViewsWithIds.put(R.id.textViewPayment, 4);
        sViewsWithIds.put(R.id.transactionLabelTextView, 5);
        sViewsWithIds.put(R.id.coinSentLabelTextView, 6);
        sViewsWithIds.put(R.id.coinSentTextView, 7);
        sViewsWithIds.put(R.id.recipientNumberLabelTextView, 8);
        sViewsWithIds.put(R.id.recipientNumberTextView, 9);
        sViewsWithIds.put(R.id.recipientNameLabelTextView, 10);
        sViewsWithIds.put(R.id.recipientNameTextView, 11);
        sViewsWithIds.put(R.id.textViewTransactionTitle, 12);
        sViewsWithIds.put(R.id.textViewTransactionDate, 13);
        sViewsWithIds.put(R.id.textViewTransactionIdTitle, 14);
        sViewsWithIds.put(R.id.textViewTransactionId, 15);
        sViewsWithIds.put(R.id.textViewReferenceTitle, 16);
        sViewsWithIds.put(R.id.textViewReference, 17);
        sViewsWithIds.put(R.id.llContinueShopping, 18);
        sViewsWithIds.put(R.id.closeSuccessMaterialButton, 19);
        sViewsWithIds.put(R.id.errorLinearLayout, 20);
        sViewsWithIds.put(R.id.errorTitleTextView, 21);
        sViewsWithIds.put(R.id.errorMessageTextView, 22);
        sViewsWithIds.put(R.id.errorTransactionLabelTextView, 23);
        sViewsWithIds.put(R.id.textViewErrTransactionTitle, 24);
        sViewsWithIds.put(R.id.textViewErrTransactionDate, 25);
        sViewsWithIds.put(R.id.textViewErrTransactionIdTitle, 26);
        sViewsWithIds.put(R.id.textViewErrTransactionId, 27);
        sViewsWithIds.put(R.id.textViewErrMethodTitle, 28);
        sViewsWithIds.put(R.id.textViewErrStatus, 29);
        sViewsWithIds.put(R.id.llContinueShoppingErr, 30);
        sViewsWithIds.put(R.id.closeMaterialButton, 31);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * mapBindings walks the root into 32 slots, one more than the highest index in sViewsWithIds
     * (31), so bindings[31], closeMaterialButton, fits.
     */
    public TransactionResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private TransactionResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given to its id in sViewsWithIds, for example bindings[19] for
        // closeSuccessMaterialButton and bindings[20] for errorLinearLayout as a RelativeLayout.
        // The order follows the superclass constructor's parameters, so a wrong index hands a view
        // to the wrong field or fails the cast. The 0 is the local field count and matches
        // onFieldChange, which tracks nothing.
        super(bindingComponent, root, 0
            , (com.dornerel.jo.utilities.DebouncedMaterialButton) bindings[31]
            , (com.dornerel.jo.utilities.DebouncedMaterialButton) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the inflated root itself, kept privately here rather than passed up.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the layout left on the root view before setRootTag attaches this binding
        // to it, so the binding can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, so hasPendingBindings is already true. This call replaces that
        // value with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * The flag is set under the lock before requestRebind, so a rebind that runs on another thread
     * sees the pending state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock as the writers. Any non-zero value counts as pending, including
     * the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing: any id and value are accepted and ignored, and true is returned every time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (local field count 0), so a field change never triggers
     * a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock. No view is written, so a rebind leaves every view as
     * it was.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
