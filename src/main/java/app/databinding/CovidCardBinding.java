/*
 * Binds a card with one image and two text views. The public constructor has mapBindings fill a
 * four-slot array; the private one hands the slots to the superclass, clears cardView's tag, tags
 * the root and schedules a first rebind. No variables or observables are kept, so a rebind only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class CovidCardBinding extends CardContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1L sets every bit, so a new binding reports pending work until executeBindings has run
     * once.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to an array slot. Slot 0 is the root, so three ids give the count of 4
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgCovid, 1);
        sViewsWithIds.put(R.id.txtTitleCovid, 2);
        sViewsWithIds.put(R.id.txtDescCovid, 3);
    }

    public CovidCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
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
            // Bit 1 stands for a full rebind; requestRebind then schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables: the arguments are ignored and true is returned for every id.
        return true;
    }

    private CovidCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow the view id names alphabetically, not slot order, so slot 3
        // (txtDescCovid) comes before slot 2 (txtTitleCovid).
        super(dataBindingComponent, view, 0, (CardView) objArr[0], (AppCompatImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        this.cardView.setTag(null);

        // Stores this binding on the root view. invalidateAll comes last, once every field is set.
        setRootTag(view);
        invalidateAll();
    }
}
