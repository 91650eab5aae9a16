/*
 * Binds a wallet card layout of 21 slots that has no included layouts. The root is slot 0 and
 * becomes cardRootLayout, and the other views are found by id. With a local field count of 0
 * nothing is observed, so onFieldChange never reports a change. mDirtyFlags, guarded by
 * synchronized(this), is set only by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reports it as nonzero. executeBindings applies no values, so the binding's
 * work ends once the views have been located in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WalletCardBindingImpl extends IncludedHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include hosts, so mapBindings only resolves views by id.
        sIncludes = null;
        // Maps ids to slots 1 to 20. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewBg, 1);
        sViewsWithIds.put(R.id.linearLayoutDetail, 2);
        sViewsWithIds.put(R.id.logoImageView, 3);
        sViewsWithIds.put(R.id.quanodexProfileImageView, 4);
        sViewsWithIds.put(R.id.cardHolderNameTextView, 5);
        sViewsWithIds.put(R.id.greetingTextView, 6);
        sViewsWithIds.put(R.id.qrCodeImageView, 7);
        sViewsWithIds.put(R.id.clickToSeeTextView, 8);
        sViewsWithIds.put(R.id.profileProgressBar, 9);
        sViewsWithIds.put(R.id.dataLinearLayout, 10);
        sViewsWithIds.put(R.id.tierNameTextView, 11);
        sViewsWithIds.put(R.id.upgradePointsTextView, 12);
        sViewsWithIds.put(R.id.labelTextView, 13);
        sViewsWithIds.put(R.id.tvStatus, 14);
        sViewsWithIds.put(R.id.viewLeftLine, 15);
        sViewsWithIds.put(R.id.availableCoinsLabelTextView, 16);
        sViewsWithIds.put(R.id.availableCoinsTextView, 17);
        sViewsWithIds.put(R.id.viewRightLine, 18);
        sViewsWithIds.put(R.id.balanceLabelTextView, 19);
        sViewsWithIds.put(R.id.coinsInAmountTextView, 20);
    }

    public WalletCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 21 slots, which the private constructor reads back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private WalletCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no child or observable is tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[20]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[6]
            , (CircleImageView) bindings[4]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (ProgressBar) bindings[9]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[11]
            , (AppCompatTextView) bindings[14]
            , (TextView) bindings[12]
            , (View) bindings[1]
            , (View) bindings[15]
            , (View) bindings[18]
            );
        // cardRootLayout is the root from slot 0. Its tag is reset after it has been located.
        this.cardRootLayout.setTag(null);
        setRootTag(root);
        // Schedules one pass right after construction, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. There is no child binding to invalidate here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while bit 0 is set, that is between invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: no view values are set and there are no
            // children to flush.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
