/*
 * Binds a payment result layout and hands its 30 identified views, including three
 * LottieAnimationViews, to BasePaymentResultBinding. mapBindings fills a 31-slot array from
 * sViewsWithIds, the private constructor casts each slot to the type the base constructor expects,
 * and the root LinearLayout stays in slot 0 as mboundView0. No expressions are evaluated:
 * executeBindings only clears the dirty flag that invalidateAll sets, so every text and animation
 * comes from the layout or from code holding the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class PaymentResultBinding extends BasePaymentResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each ID gets a unique slot from 1 to 30, and the constructor below indexes by those slot
        // numbers, so renumbering one entry means updating the matching bindings cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.successLinearLayout, 1);
        sViewsWithIds.put(R.id.textViewThankYou, 2);
        sViewsWithIds.put(R.id.textViewPayment, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.appCompactImageViewRush, 5);
        sViewsWithIds.put(R.id.appCompactImageView, 6);
        sViewsWithIds.put(R.id.textViewTransactionTitle, 7);
        sViewsWithIds.put(R.id.textViewTransactionDate, 8);
        sViewsWithIds.put(R.id.textViewTransactionIdTitle, 9);
        sViewsWithIds.put(R.id.textViewTransactionId, 10);
        sViewsWithIds.put(R.id.textViewAmountTitle, 11);
        sViewsWithIds.put(R.id.textViewAmount, 12);
        sViewsWithIds.put(R.id.textViewMerchantTitle, 13);
        sViewsWithIds.put(R.id.textViewMerchant, 14);
        sViewsWithIds.put(R.id.llContinueShopping, 15);
        sViewsWithIds.put(R.id.textViewContinueShopping, 16);
        sViewsWithIds.put(R.id.errorLinearLayout, 17);
        sViewsWithIds.put(R.id.errorTitleTextView, 18);
        sViewsWithIds.put(R.id.errorMessageTextView, 19);
        sViewsWithIds.put(R.id.errorImageView, 20);
        sViewsWithIds.put(R.id.textViewErrTransactionTitle, 21);
        sViewsWithIds.put(R.id.textViewErrTransactionDate, 22);
        sViewsWithIds.put(R.id.textViewErrTransactionIdTitle, 23);
        sViewsWithIds.put(R.id.textViewErrTransactionId, 24);
        sViewsWithIds.put(R.id.textViewErrAmountTitle, 25);
        sViewsWithIds.put(R.id.textViewErrAmount, 26);
        sViewsWithIds.put(R.id.textViewErrMerchantTitle, 27);
        sViewsWithIds.put(R.id.textViewErrMerchant, 28);
        sViewsWithIds.put(R.id.llContinueShoppingErr, 29);
        sViewsWithIds.put(R.id.textViewContinueShoppingErr, 30);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PaymentResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array length: one more than the top slot 30, with slot 0 reserved for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private PaymentResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base constructor's parameter order, not slot order. For example,
        // R.id.textViewAmount maps to 12, so bindings[12] is cast to TextView and passed eleventh.
        // Slots 6, 5 and 20 must hold LottieAnimationView instances, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout tag used while mapping, and setRootTag stores
        // this binding on root; invalidateAll then schedules the first, empty rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the same lock that invalidateAll and hasPendingBindings use, so
        // reads and writes of mDirtyFlags from different threads stay consistent.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
