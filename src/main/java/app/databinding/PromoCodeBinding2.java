/*
 * Binds a coupon card layout that holds an add row, an apply row with a promo-code EditText, and
 * an applied row with a remove image. mapBindings fills 12 slots. Slots 1 to 11 go to
 * ProfileFormBinding, and the root CardView in slot 0 is kept in this class. No variables or
 * observables are declared, so binding only sets and clears a dirty flag.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PromoCodeBinding2 extends ProfileFormBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids map to slots 1 to 11. If an id is not found in the inflated tree, mapBindings
        // leaves its slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerel.jo.R.id.coupounImageView, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.addPromoCodeLinearLayout, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.addPromoCodeLabelTextView, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.addPromoCodeTextView, 4);
        sViewsWithIds.put(com.dornerel.jo.R.id.applyPromoCodeLinearLayout, 5);
        sViewsWithIds.put(com.dornerel.jo.R.id.promoCodeEditText, 6);
        sViewsWithIds.put(com.dornerel.jo.R.id.applyPromoCodeTextView, 7);
        sViewsWithIds.put(com.dornerel.jo.R.id.promoAppliedRelativeLayout, 8);
        sViewsWithIds.put(com.dornerel.jo.R.id.promoCodeAppliedLabelTextView, 9);
        sViewsWithIds.put(com.dornerel.jo.R.id.promoCodeTextView, 10);
        sViewsWithIds.put(com.dornerel.jo.R.id.removePromoCodeImageView, 11);
    }
    /**
     * The root CardView from slot 0, held outside the superclass fields.
     */
    @NonNull
    private final androidx.cardview.widget.CardView couponCardView;
    public PromoCodeBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PromoCodeBinding2(DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // The local field count is 0. Arguments are ordered by the superclass constructor, not by
        // slot; for example, the first one is slot 3, the add label text.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.EditText) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                );
        this.couponCardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the layout's binding tag on the root. setRootTag then stores this binding on the
        // root so it can be looked up from that view.
        this.couponCardView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x1 and schedules the first binding pass.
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
            // Nonzero means a pass has been scheduled and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * No variable ids exist, so the value is ignored and true is returned for any id.
     */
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
        // Only resets the flag. There are no expressions to apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
