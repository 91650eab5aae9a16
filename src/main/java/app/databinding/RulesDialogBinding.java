/*
 * Binds the rules dialog: a card whose inner linear layout includes a row_scratch_item layout,
 * plus a scroll view, two recycler views, text views and a close button. mapBindings fills eleven
 * slots, with the include bound into slot 2. The private constructor passes slots 2 to 10 to the
 * superclass, registers footer as a contained binding and clears the tags of the root views.
 * Rebinding, invalidation, pending checks and lifecycle owner changes are all forwarded to footer,
 * so the nested binding stays in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class RulesDialogBinding extends SectionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Bit 1 marks a change reported by the nested row and bit 2 a full rebind; -1L starts with
     * every bit set.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the eleven binding slots. The include sits inside the view at slot 1 and fills
        // slot 2 with the row_scratch_item layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"row_scratch_item"}, new int[]{2}, new int[]{R.layout.row_scratch_item});
        // Ids use slots 3 to 10, after the root (0), the inner layout (1) and the include (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.detailTextView, 4);
        sViewsWithIds.put(R.id.detailsRecyclerView, 5);
        sViewsWithIds.put(R.id.labelTextView, 6);
        sViewsWithIds.put(R.id.rulesRecyclerView, 7);
        sViewsWithIds.put(R.id.bottomCardView, 8);
        sViewsWithIds.put(R.id.buttonLinearLayout, 9);
        sViewsWithIds.put(R.id.closeMaterialButton, 10);
    }

    public RulesDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    // Marks the binding dirty when the included row reports a change of all its fields.
    private boolean onItemChanged(ScratchCardBaseBinding couponRowBinding, final int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the row dirty; other ids are ignored
        // and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORs in bit 1 so that a pending full rebind (bit 2) survives; for example, flags of 2
            // become 3.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // This binding's flags are cleared first, then the nested binding runs its own pending
        // work.
        executeBindingsOn(footer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when the nested binding has some, even if this binding is
        // clean.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, dropping any row bit, then invalidates the child before scheduling
            // the rebind.
            mDirtyFlags = 2L;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the only observed slot, matching the count of 1 passed to the
        // superclass.
        switch (localFieldId) {
            case 0:
                return onItemChanged((ScratchCardBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that the nested binding shares this lifecycle owner.
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private RulesDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow the id names alphabetically, with the included row binding (slot 2)
        // last.
        super(dataBindingComponent, view, 1, (CardView) objArr[8], (LinearLayout) objArr[9], (MaterialButton) objArr[10], (TextView) objArr[4], (RecyclerView) objArr[5], (TextView) objArr[6], (NestedScrollView) objArr[3], (RecyclerView) objArr[7], (ScratchCardBaseBinding) objArr[2]);

        // Registers footer as a contained binding of this parent.
        setContainedBinding(this.footer);
        this.mboundView0 = (CardView) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) objArr[1];
        this.mboundView1.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
}
