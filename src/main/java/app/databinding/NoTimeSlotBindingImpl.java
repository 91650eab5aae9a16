/*
 * Concrete binding for a layout whose thirty named views are looked up once and handed to the
 * superclass NoTimeSlotBinding. The class keeps no variables and observes no fields, so its dirty
 * flags hold a single bit: invalidateAll sets it and schedules a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is still set. The public
 * constructor is the only path that builds the bindings array, and the private one finishes setup
 * by calling invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NoTimeSlotBindingImpl extends NoTimeSlotBinding {

    /**
     * No included layouts, so mapBindings gets null here and fills slots only from the id table
     * and the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // Maps each view id to its slot in the bindings array; slots 1 to 30 come from here and
        // slot 0 is the root, which is why mapBindings is asked for 31 slots.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.dornerel.jo.R.id.rlNoTimeSlotAvailable, 1);
        viewIds.put(com.dornerel.jo.R.id.noTimeslotImageRush, 2);
        viewIds.put(com.dornerel.jo.R.id.textViewTitle, 3);
        viewIds.put(com.dornerel.jo.R.id.textViewDesc, 4);
        viewIds.put(com.dornerel.jo.R.id.rlOutofHours, 5);
        viewIds.put(com.dornerel.jo.R.id.outOfWorkingImageRush, 6);
        viewIds.put(com.dornerel.jo.R.id.textViewTitle1, 7);
        viewIds.put(com.dornerel.jo.R.id.textViewDesc1, 8);
        viewIds.put(com.dornerel.jo.R.id.llGoToHome, 9);
        viewIds.put(com.dornerel.jo.R.id.textViewGoToHome, 10);
        viewIds.put(com.dornerel.jo.R.id.inProgressLinearLayout, 11);
        viewIds.put(com.dornerel.jo.R.id.textViewInProgress, 12);
        viewIds.put(com.dornerel.jo.R.id.linearLayoutInProgress, 13);
        viewIds.put(com.dornerel.jo.R.id.appCompactInProgressImageView, 14);
        viewIds.put(com.dornerel.jo.R.id.textViewInProgressTransactionTitle, 15);
        viewIds.put(com.dornerel.jo.R.id.textViewInProgressTransactionMessage, 16);
        viewIds.put(com.dornerel.jo.R.id.llInProgressContinueShopping, 17);
        viewIds.put(com.dornerel.jo.R.id.textViewInProgressContinueShopping, 18);
        viewIds.put(com.dornerel.jo.R.id.errorLinearLayout, 19);
        viewIds.put(com.dornerel.jo.R.id.errorTitleTextView, 20);
        viewIds.put(com.dornerel.jo.R.id.errorMessageTextView, 21);
        viewIds.put(com.dornerel.jo.R.id.errorImageView, 22);
        viewIds.put(com.dornerel.jo.R.id.textViewErrTransactionTitle, 23);
        viewIds.put(com.dornerel.jo.R.id.textViewErrTransactionDate, 24);
        viewIds.put(com.dornerel.jo.R.id.textViewErrTransactionIdTitle, 25);
        viewIds.put(com.dornerel.jo.R.id.textViewErrTransactionId, 26);
        viewIds.put(com.dornerel.jo.R.id.textViewErrMethodTitle, 27);
        viewIds.put(com.dornerel.jo.R.id.textViewErrStatus, 28);
        viewIds.put(com.dornerel.jo.R.id.llContinueShoppingErr, 29);
        viewIds.put(com.dornerel.jo.R.id.textViewContinueShoppingErr, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NoTimeSlotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the found views in an array
        // indexed by viewIds, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includes, viewIds));
    }
    private NoTimeSlotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 14
        // (appCompactInProgressImageView) and the second is slot 22 (errorImageView), cast to an
        // animation view rather than an ImageView. Each cast must match the real view class in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the layout root; its tag is cleared, and setRootTag then stores this binding
        // on the root view so it can be looked up from that view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so the first scheduled pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier value with bit 0, the only flag this class defines,
                // rather than OR-ing into it.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind instead of running executeBindings inline, so several invalidations
        // before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that invalidateAll and executeBindings use to
            // write mDirtyFlags; any nonzero value, including the initial all-ones, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because this binding passes 0 as localFieldCount and so
        // registers no field that could report a change.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags to 0; with no variables there are no view values to compute,
            // so afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
