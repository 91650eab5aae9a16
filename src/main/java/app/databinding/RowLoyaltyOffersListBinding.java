/*
 * Binds the loyalty offer card layout, which has no variables. The constructor looks up nine
 * views, stores them in public fields and marks the binding dirty. The only state is dirtyFlags,
 * guarded by the binding's monitor: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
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

import com.dornerel.jo.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of row_loyalty_offers_list.xml: one loyalty offer card with its image, name, description,
 * validity, terms and activation state.
 */
public class RowLoyaltyOffersListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns. The numbers
        // must match the casts in the private constructor, so adding a view needs a new entry, a
        // larger slot count and a new field.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.clickArea, 1);
        VIEW_IDS.put(R.id.couponImage, 2);
        VIEW_IDS.put(R.id.offerName, 3);
        VIEW_IDS.put(R.id.descriptionText, 4);
        VIEW_IDS.put(R.id.validUntilText, 5);
        VIEW_IDS.put(R.id.termsText, 6);
        VIEW_IDS.put(R.id.iconImage, 7);
        VIEW_IDS.put(R.id.actionText, 8);
    }

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayout clickArea;

    @NonNull
    public final AppCompatImageView couponImage;

    @NonNull
    public final TextView offerName;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView validUntilText;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView actionText;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll then narrows it to the
     * single whole-layout bit, which stays set until executeBindings writes zero.
     */
    private long dirtyFlags = -1L;

    public RowLoyaltyOffersListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, id views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private RowLoyaltyOffersListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 always holds the root view, so the layout's root must be a MaterialCardView or
        // this cast throws ClassCastException.
        this.cardView = (MaterialCardView) bindings[0];
        this.clickArea = (LinearLayout) bindings[1];
        this.couponImage = (AppCompatImageView) bindings[2];
        this.offerName = (TextView) bindings[3];
        this.descriptionText = (TextView) bindings[4];
        this.validUntilText = (TextView) bindings[5];
        this.termsText = (TextView) bindings[6];
        this.iconImage = (AppCompatImageView) bindings[7];
        this.actionText = (TextView) bindings[8];
        // The root's plain tag is cleared first. setRootTag then records this binding on the root,
        // so a later lookup from the view returns it.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // under, so the check never sees a partly written long.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to push into views. Clearing the flags is the
            // whole job, and hasPendingBindings stays false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
