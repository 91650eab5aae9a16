/*
 * Binds the wallet screen: a root relative layout with a shimmer placeholder, a main section
 * showing available credit with a reload icon, four action entries (transactions, top-up, pay an
 * order, convert to coins) and an included error layout. mapBindings fills 23 slots, where slot 0
 * is the root, slot 1 a tagged balance layout, slot 2 the included error binding and slots 3 to 22
 * the views in VIEW_IDS. Nothing is bound to values; errorViewBinding is registered as a child, so
 * each lifecycle method handles dirtyFlags here and then forwards to it.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerel.jo.R;

/**
 * Wallet binding implementation class which extends the content binding.
 */
public class WalletBindingImpl extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(23);
        // The error layout is included directly under the root, slot 0, and its binding is kept in
        // slot 2.
        INCLUDES.setIncludes(0, new String[]{"new_error_view_layout"}, new int[]{2}, new int[]{R.layout.new_error_view_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.shimmerWallet, 3);
        VIEW_IDS.put(R.id.rlMain, 4);
        VIEW_IDS.put(R.id.llCredit, 5);
        VIEW_IDS.put(R.id.availableCreditLabelTextView, 6);
        VIEW_IDS.put(R.id.creditAmtLinearLayout, 7);
        VIEW_IDS.put(R.id.kdTextView, 8);
        VIEW_IDS.put(R.id.availableCreditTextView, 9);
        VIEW_IDS.put(R.id.reloadWalletBalanceImageView, 10);
        VIEW_IDS.put(R.id.transactionCardView, 11);
        VIEW_IDS.put(R.id.transactionTextView, 12);
        VIEW_IDS.put(R.id.transactionHistoryImageView, 13);
        VIEW_IDS.put(R.id.topUpCardView, 14);
        VIEW_IDS.put(R.id.topupTextView, 15);
        VIEW_IDS.put(R.id.topUpWalletImageView, 16);
        VIEW_IDS.put(R.id.payAnOrderCardView, 17);
        VIEW_IDS.put(R.id.payAnOrderTextView, 18);
        VIEW_IDS.put(R.id.payAnOrderImageView, 19);
        VIEW_IDS.put(R.id.convertToCoinsCardView, 20);
        VIEW_IDS.put(R.id.convertCoinsTextView, 21);
        VIEW_IDS.put(R.id.convertCoinsImageView, 22);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout balanceLayout;
    private long dirtyFlags = -1;

    public WalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 is one more than the highest slot used, 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, VIEW_IDS));
    }

    private WalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 casts follow ContentBinding's constructor order, not slot order; many share
        // TextView, LinearLayout or AppCompatImageView, so a swapped index binds a field to the
        // wrong view with no exception.
        super(bindingComponent, root, 1,
                (TextView) bindings[6],
                (TextView) bindings[9],
                (AppCompatImageView) bindings[22],
                (TextView) bindings[21],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[7],
                (ErrorViewBinding) bindings[2],
                (TextView) bindings[8],
                (LinearLayout) bindings[5],
                (CardView) bindings[17],
                (AppCompatImageView) bindings[19],
                (TextView) bindings[18],
                (AppCompatImageView) bindings[10],
                (LinearLayout) bindings[4],
                (ShimmerFrameLayout) bindings[3],
                (LinearLayout) bindings[14],
                (AppCompatImageView) bindings[16],
                (TextView) bindings[15],
                (LinearLayout) bindings[11],
                (AppCompatImageView) bindings[13],
                (TextView) bindings[12] );
        // Makes this binding the container of errorViewBinding so the child's rebind requests pass
        // through this binding.
        this.setContainedBinding(this.errorViewBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no entry in VIEW_IDS, so mapBindings found it by its binding tag, which is
        // cleared here.
        this.balanceLayout = (LinearLayout) bindings[1];
        this.balanceLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces a full rebind; bit 1 is set only by onErrorViewChanged.
            this.dirtyFlags = 2;
        }

        this.errorViewBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // True when this binding or the included error layout still has work queued.
        if (this.errorViewBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the only one allowed by the localFieldCount of 1, is the error binding.
        switch(localFieldId) {
            case 0:
                return this.onErrorViewChanged((ErrorViewBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts as a change: it sets bit 1 and returns true, while any other id
     * returns false.
     */
    private boolean onErrorViewChanged(ErrorViewBinding ErrorViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        // The error layout's bindings run right after this binding's flags are reset, so parent
        // and child are brought up to date in the same pass.
        executeBindingsOn(this.errorViewBinding);
    }
}
