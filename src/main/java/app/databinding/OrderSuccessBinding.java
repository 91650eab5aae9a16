/*
 * Binds a screen of 37 identified views under a LinearLayout root. mapBindings walks the tree into
 * 38 slots: slots 1–37 come from the static id map and go to the superclass as typed views, and
 * slot 0 stays here as the root. No variables or observed fields exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear bit 0x1, and requestRebind
 * schedules a pass that changes no view.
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
import com.dornerel.jo.utilities.HorizontalDottedProgress;

public class OrderSuccessBinding extends OrderSuccessBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit; the constructor's invalidateAll replaces it with 0x1 before any read.
     */
    private long mDirtyFlags = -1L;

    public OrderSuccessBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 38 is the root slot plus the 37 ids mapped in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private OrderSuccessBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass takes 37 views in its own parameter order, so slots are picked out of
        // order: the first argument is slot 10 and the sixth is slot 3. Each cast must agree with
        // the view at that id; renumbering sViewsWithIds without updating these casts throws
        // ClassCastException when the binding is built. Zero is the observable field count.
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[26]
                , (LinearLayout) bindings[25]
                , (TextView) bindings[27]
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[34]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[22]
                , (TextView) bindings[24]
                , (TextView) bindings[8]
                , (AppCompatImageView) bindings[18]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[35]
                , (TextView) bindings[36]
                , (HorizontalDottedProgress) bindings[37]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[29]
                , (LinearLayout) bindings[28]
                , (TextView) bindings[30]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[32]
                , (LinearLayout) bindings[31]
                , (TextView) bindings[33]
                , (TextView) bindings[21]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Posts the pass for later instead of running executeBindings synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use for their
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and discarded, and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever treated as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flag and assigns no view properties.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        // Keys are layout ids and values are slot numbers. Each number must equal the index used
        // for that view's cast in the constructor, and the highest, 37, fixes the 38-slot size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.successRelativeLayout, 1);
        sViewsWithIds.put(R.id.successLinearLayout, 2);
        sViewsWithIds.put(R.id.appCompactImageView, 3);
        sViewsWithIds.put(R.id.textViewThankYou, 4);
        sViewsWithIds.put(R.id.textViewOrderMsg, 5);
        sViewsWithIds.put(R.id.textViewOrderId, 6);
        sViewsWithIds.put(R.id.viewOrderStatusTextView, 7);
        sViewsWithIds.put(R.id.deliveryMethodTextView, 8);
        sViewsWithIds.put(R.id.addressTitleTextView, 9);
        sViewsWithIds.put(R.id.addressTextView, 10);
        sViewsWithIds.put(R.id.timeSlotTextView, 11);
        sViewsWithIds.put(R.id.callMessageTextView, 12);
        sViewsWithIds.put(R.id.couponLinearLayout, 13);
        sViewsWithIds.put(R.id.couponTextView, 14);
        sViewsWithIds.put(R.id.llContinueShopping, 15);
        sViewsWithIds.put(R.id.textViewContinueShopping, 16);
        sViewsWithIds.put(R.id.errorLinearLayout, 17);
        sViewsWithIds.put(R.id.errorImageView, 18);
        sViewsWithIds.put(R.id.errorTitleTextView, 19);
        sViewsWithIds.put(R.id.errorMessageTextView, 20);
        sViewsWithIds.put(R.id.transactionLabelTextView, 21);
        sViewsWithIds.put(R.id.dateLinearLayout, 22);
        sViewsWithIds.put(R.id.dateLabelTextView, 23);
        sViewsWithIds.put(R.id.dateTextView, 24);
        sViewsWithIds.put(R.id.amountLinearLayout, 25);
        sViewsWithIds.put(R.id.amountLabelTextView, 26);
        sViewsWithIds.put(R.id.amountTextView, 27);
        sViewsWithIds.put(R.id.paymentStatusLinearLayout, 28);
        sViewsWithIds.put(R.id.paymentStatusLabelTextView, 29);
        sViewsWithIds.put(R.id.paymentStatusTextView, 30);
        sViewsWithIds.put(R.id.trackIdLinearLayout, 31);
        sViewsWithIds.put(R.id.trackIdLabelTextView, 32);
        sViewsWithIds.put(R.id.trackIdTextView, 33);
        sViewsWithIds.put(R.id.bottomLinearLayout, 34);
        sViewsWithIds.put(R.id.goToCartLinearLayout, 35);
        sViewsWithIds.put(R.id.goToCartTextView, 36);
        sViewsWithIds.put(R.id.horizontalProgressView, 37);
    }
}
