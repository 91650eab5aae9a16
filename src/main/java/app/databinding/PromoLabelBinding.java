/*
 * Binds the promo-label row, a linear layout holding seven views with ids. mapBindings fills eight
 * slots; the private constructor passes slots 1 to 7 to the superclass, keeps the root layout,
 * tags it and requests a first rebind. With no variables or observed fields, the dirty flags only
 * track whether that rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class PromoLabelBinding extends PromoLabelBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root from slot 0, held here and not passed to the superclass.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets all bits, so the binding is pending from creation until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the seven ids use slots 1 to 7 and mapBindings gets a count of 8.
        sViewsWithIds.put(R.id.promoLabelTextView, 1);
        sViewsWithIds.put(R.id.autoAppliedTextView, 2);
        sViewsWithIds.put(R.id.promoLabelDescription, 3);
        sViewsWithIds.put(R.id.codeAndApplyLinearLayout, 4);
        sViewsWithIds.put(R.id.promoCodeLabelTextView, 5);
        sViewsWithIds.put(R.id.promoCodeTextView, 6);
        sViewsWithIds.put(R.id.applyPromoCodeButton, 7);
    }

    public PromoLabelBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a full rebind. The lock keeps this write consistent with
            // hasPendingBindings and executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no observable fields exist; the constructor passes a count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private PromoLabelBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments are ordered by id name alphabetically: applyPromoCodeButton (slot 7) comes
        // first and promoLabelTextView (slot 1) last.
        super(dataBindingComponent, view, 0,
                (MaterialButton) objArr[7],
                (TextView) objArr[2],
                (LinearLayout) objArr[4],
                (TextView) objArr[5],
                (TextView) objArr[6],
                (TextView) objArr[3],
                (TextView) objArr[1]);
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);

        setRootTag(view);
        // Runs after every field is assigned, since it schedules executeBindings.
        invalidateAll();
    }
}
