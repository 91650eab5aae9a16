/*
 * Binds a gift-card panel whose root is a MaterialCardView. Thirteen id-tagged views plus the root
 * are mapped into a fourteen-slot array, which the parent binding receives. The views are only
 * looked up here and nothing is bound to them, so a rebind pass just clears the dirty flag.
 * Construction order is fixed: map the views, clear the root's tag, attach the binding to the
 * root, then call invalidateAll, which sets the flag to 1 and schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class GiftCardBinding extends FormLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 13 come from these ids. Slot 0 is the card itself, found by its binding tag
        // rather than by id.
        viewIdMap.put(R.id.giftImageView, 1);
        viewIdMap.put(R.id.giftLabelTextView, 2);
        viewIdMap.put(R.id.giftCardNoTextView, 3);
        viewIdMap.put(R.id.remainingGiftBalanceTextView, 4);
        viewIdMap.put(R.id.textFieldLinearLayout, 5);
        viewIdMap.put(R.id.ivScanBarcode, 6);
        viewIdMap.put(R.id.edtSearch, 7);
        viewIdMap.put(R.id.ivCancelBarcode, 8);
        viewIdMap.put(R.id.enterCodeTextView, 9);
        viewIdMap.put(R.id.redeemTextView, 10);
        viewIdMap.put(R.id.appliedGiftCardLinearLayout, 11);
        viewIdMap.put(R.id.appliedGiftCardTextView, 12);
        viewIdMap.put(R.id.crossGiftCardImageView, 13);
    }

    public GiftCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private GiftCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. The applied-card group
        // (slot 11) comes first, the card root (slot 0) seventh, and the text-field row (slot 5)
        // last.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[11],
                (android.widget.TextView) bindings[12],
                (androidx.appcompat.widget.AppCompatImageView) bindings[13],
                (android.widget.EditText) bindings[7],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[3],
                (com.google.android.material.card.MaterialCardView) bindings[0],
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (android.widget.TextView) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[8],
                (androidx.appcompat.widget.AppCompatImageView) bindings[6],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[4],
                (android.widget.LinearLayout) bindings[5]
        );
        // cardView is the parent field set from slot 0. Its binding tag is cleared so the plain
        // tag reads null afterwards.
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no variables, the flag is only ever 1 (after invalidateAll) or 0 (after a
            // pass), so this reports whether the scheduled pass has run yet.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
