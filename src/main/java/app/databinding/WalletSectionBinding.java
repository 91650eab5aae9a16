/*
 * Binds a wallet section card. mapBindings fills an 8-slot array in which slot 0 is the root card
 * and slots 1 to 7 are the tagged views, and the private constructor hands them to the base class.
 * No fields are observed and setVariable keeps nothing, so onFieldChange always returns false.
 * executeBindings only clears the dirty mask, where bit 0x1 means a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;

public class WalletSectionBinding extends WalletBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.llWalletSection, 1);
        sViewsWithIds.put(R.id.walletLabelTextView, 2);
        sViewsWithIds.put(R.id.remainingBalanceTextView, 3);
        sViewsWithIds.put(R.id.applyCreditTextView, 4);
        sViewsWithIds.put(R.id.appliedCreditLinearLayout, 5);
        sViewsWithIds.put(R.id.appliedCreditTextView, 6);
        sViewsWithIds.put(R.id.appCompactCrossImageView, 7);
    }


    /**
     * -1 leaves every bit set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public WalletSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    private WalletSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; slot 0, the
        // root card, is passed seventh.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[7]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (MaterialCardView) bindings[0]
                , (TextView) bindings[2]
        );


        // walletCardView is assigned by the base constructor above, so its tag can only be cleared
        // after the super call.
        this.walletCardView.setTag(null);


        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that will run executeBindings and bring the mask back to 0.
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask; with no expressions to evaluate, nothing needs to be read from it
        // first.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
