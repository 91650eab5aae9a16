/*
 * Binds a small quantity layout and passes its views to ProductItemBaseBinding, the type
 * CartItemBinding2 uses for its included quantity binding. The views are a card root, a
 * RelativeLayout, minus and plus images each inside a FrameLayout, and a text view. There are no
 * variables or observed fields. invalidateAll only sets 0x1, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class QuantityBinding extends ProductItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;

    static {


        // null because the layout includes no other layouts.
        includedLayouts = null;

        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.rlQuantity, 1);

        viewIdMap.put(R.id.minusFrameLayout, 2);

        viewIdMap.put(R.id.imgMinus, 3);

        viewIdMap.put(R.id.txtVStockQun, 4);

        viewIdMap.put(R.id.plusFrameLayout, 5);

        viewIdMap.put(R.id.imgPlus, 6);
    }

    public QuantityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View

            root0) {

        // Seven slots: 0 for the root card and 1 to 6 from viewIdMap.
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 7, includedLayouts, viewIdMap));
    }

    private QuantityBinding(DataBindingComponent bindingComponent, View root, Object[]

            bindings) {

        // Slot 0, the root card, is passed up as cardView and then has its tag cleared
        // below.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[5], (com.google.android.material.card.MaterialCardView) bindings[0], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[4]);

        this.cardView.setTag(null);


        setRootTag(root);
        // Schedules the first bind; with nothing to bind, this only sets the pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // The full-invalidate bit replaces the initial -1.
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
    public boolean setVariable(int variableId, @Nullable Object

            variable) {


        // No variables exist. Any id and value is ignored, and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int

            fieldId) {

        return false;
    }


    @Override
    protected void executeBindings() {


        synchronized (this) {

            // Clears the pending bit; no view is updated.
            dirtyFlags = 0;
        }


    }


}
