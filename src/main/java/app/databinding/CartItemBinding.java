/*
 * Binds a swipeable cart row. mapBindings fills 34 slots: slot 0 is the SwipeRevealLayout root,
 * slot 1 is a RelativeLayout that hosts the included cart_qty_view layout, and slot 2 holds that
 * include's own binding. The include is registered as a contained child and watched as local field
 * 0, so its changes set dirty bit 0x1, while invalidateAll uses bit 0x2. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle this binding and then
 * forward to the child, keeping the two in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.SwipeRevealLayout;

public class CartItemBinding extends CartItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a change reported by the included binding and bit 0x2 a full invalidation. -1
     * sets every bit until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public CartItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 34 slots: the root, the include host and the include at 0–2, then the 31 ids mapped from
        // 3 to 33.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private CartItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observable field, index 0, which onFieldChange routes to onBaseChanged. The
        // arguments follow the superclass constructor's order, not slot order, and each cast must
        // match what sits at that slot. Slot 2 must therefore hold the included binding rather
        // than a view.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (MaterialCardView) bindings[8]
                , (ProductItemBaseBinding) bindings[2]
                , (TextView) bindings[22]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (AppCompatImageView) bindings[26]
                , (AppCompatImageView) bindings[10]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[9]
                , (CardView) bindings[17]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[3]
                , (CardView) bindings[12]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[15]
                , (MaterialCardView) bindings[27]
                , (TextView) bindings[28]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[33]
                , (TextView) bindings[31]
                , (MaterialCardView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[24]
                , (CardView) bindings[23]
                , (TextView) bindings[25]
                , (SwipeRevealLayout) bindings[0]
                , (TextView) bindings[21]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (View) bindings[32]
        );
        // Makes this binding the include's container, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.cartQtyBinding);
        this.quantityRelativeLayout.setTag(null);
        this.swipeRevealLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass refreshes both layouts, not only this
        // one.
        cartQtyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own bits are
        // clear.
        if (cartQtyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, stores nothing and reports it as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBaseChanged((ProductItemBaseBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true to request a rebind; any other id is ignored
     * and returns false.
     */
    private boolean onBaseChanged(ProductItemBaseBinding Base, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner as this row.
        cartQtyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding's bits are cleared before the include's pending bindings run, so a change
        // raised during that run sets fresh bits instead of being wiped.
        ViewDataBinding.executeBindingsOn(this.cartQtyBinding);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // Inside the layout at slot 1, the cart_qty_view tag becomes an include whose binding is
        // stored in slot 2.
        sIncludes.setIncludes(1,
                new String[]{"cart_qty_view"},
                new int[]{2},
                new int[]{R.layout.cart_qty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optionLayout, 3);
        sViewsWithIds.put(R.id.deleteLinearLayout, 4);
        sViewsWithIds.put(R.id.deleteTextView, 5);
        sViewsWithIds.put(R.id.addToWishlistLinearLayout, 6);
        sViewsWithIds.put(R.id.addToWishlistTextView, 7);
        sViewsWithIds.put(R.id.cardView, 8);
        sViewsWithIds.put(R.id.mainLayout, 9);
        sViewsWithIds.put(R.id.imgV_item, 10);
        sViewsWithIds.put(R.id.txtV_product_name, 11);
        sViewsWithIds.put(R.id.outOfStockCardView, 12);
        sViewsWithIds.put(R.id.outOfStockTextView, 13);
        sViewsWithIds.put(R.id.txtVMeasurement, 14);
        sViewsWithIds.put(R.id.priceLinearLayout, 15);
        sViewsWithIds.put(R.id.txtV_product_normal_Price, 16);
        sViewsWithIds.put(R.id.offerCardView, 17);
        sViewsWithIds.put(R.id.offerTextView, 18);
        sViewsWithIds.put(R.id.txtV_product_special_Price, 19);
        sViewsWithIds.put(R.id.linearLayout, 20);
        sViewsWithIds.put(R.id.txt_final_price, 21);
        sViewsWithIds.put(R.id.configCustomOptionTextView, 22);
        sViewsWithIds.put(R.id.substituteCardView, 23);
        sViewsWithIds.put(R.id.specifySubstituteTextView, 24);
        sViewsWithIds.put(R.id.substituteOptionTextView, 25);
        sViewsWithIds.put(R.id.imgDown, 26);
        sViewsWithIds.put(R.id.qtyErrorCardView, 27);
        sViewsWithIds.put(R.id.qtyErrorTextView, 28);
        sViewsWithIds.put(R.id.similarProductCardView, 29);
        sViewsWithIds.put(R.id.similarProductTextView, 30);
        sViewsWithIds.put(R.id.showSimilarProductTextView, 31);
        sViewsWithIds.put(R.id.view, 32);
        sViewsWithIds.put(R.id.removeTextView, 33);
    }
}
