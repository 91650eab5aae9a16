/*
 * Binds the scratch card coupon layout, which has no variables. The constructor maps seven views
 * and passes six of them to the base class in that class's parameter order. It then tags the root
 * and marks the binding dirty. A dirtyFlags word, read and written under the binding's monitor,
 * tracks pending work until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ScratchCard;

/**
 * Views of scratch_view_card.xml: the coupon code under its scratch card, the hint, the coupon name
 * and description and the view-details link.
 */
public class ScratchCouponBinding extends LoadingBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.nameText, 1);
        VIEW_IDS.put(R.id.descriptionText, 2);
        VIEW_IDS.put(R.id.couponCodeText, 3);
        VIEW_IDS.put(R.id.scratchHintText, 4);
        // Slot 5 must be a ScratchCard view, because the private constructor casts it to that
        // class.
        VIEW_IDS.put(R.id.scratchCard, 5);
        VIEW_IDS.put(R.id.viewDetailsText, 6);
    }

    @NonNull
    private final CardView rootLayout;

    private long dirtyFlags = -1L;

    public ScratchCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, id views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private ScratchCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. The hint is slot 4, the
        // scratch card slot 5, the code slot 3, the name slot 1, the description slot 2 and the
        // details link slot 6. Swapping two slots of the same view class compiles but puts each
        // view in the other's field.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ScratchCard) bindings[5],
                (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[6]);
        // The root view in slot 0 is kept only here and must be a CardView.
        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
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
        // Only the flags change here, because no view takes a bound value. After this call
        // hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
