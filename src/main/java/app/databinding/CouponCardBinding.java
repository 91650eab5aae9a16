/*
 * Binds a coupon card layout and passes all of its views up to BaseCouponCardBinding. The public
 * constructor has ViewDataBinding.mapBindings walk the inflated tree into a 14-slot array, using
 * sViewsWithIds to place each view ID at a fixed index. The private constructor casts each slot
 * and hands it to the base class, keeping slot 0 as the root. executeBindings sets no view
 * property, so the dirty-flag methods only schedule and clear an empty rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class CouponCardBinding extends BaseCouponCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IDs go to slots 1 to 13. For example, R.id.activeCardView maps to 10, so bindings[10] is
        // cast to MaterialCardView and passed third below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.tagTextView, 3);
        sViewsWithIds.put(R.id.validTextView, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.storeTextView, 6);
        sViewsWithIds.put(R.id.termsConditionLabelTextView, 7);
        sViewsWithIds.put(R.id.termsConditionTextView, 8);
        sViewsWithIds.put(R.id.rlButton, 9);
        sViewsWithIds.put(R.id.activeCardView, 10);
        sViewsWithIds.put(R.id.activateImageView, 11);
        sViewsWithIds.put(R.id.activateTextView, 12);
        sViewsWithIds.put(R.id.closeMaterialButton, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CouponCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, one more than the highest slot. A listed ID absent from the
        // layout leaves its slot null, and the cast passes that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CouponCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        // Arguments follow the base constructor's order, not slot order, and a mismatched cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout tag used while mapping; setRootTag then
        // attaches this binding to root so it can be looked up from the view.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
