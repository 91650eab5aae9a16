/*
 * Binds the cart item layout: it maps its views into a 34-slot array, hands them to
 * CartItemBaseBinding and nests the cart_qty_view layout as a child binding. It declares no
 * variables, so its work is keeping that child in step: invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each also act on cartQtyBinding. A long bit mask,
 * dirtyFlags, guarded by synchronized(this), records pending work. It holds 0x2 after
 * invalidateAll and gains 0x1 when the child reports a whole-object change. executeBindings clears
 * the mask and then runs the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;

public class CartItemBinding2 extends CartItemBaseBinding {

    /**
     * Describes the single include: which slot holds its parent view and which slot receives the
     * included binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Slots 0 to 2 are absent here because they are filled otherwise: 0 by the root, 1 as the
     * include's parent and 2 by the included binding.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2 before any
     * bind runs.
     */
    private long dirtyFlags = -1L;

    static {


        // 34 is the bindings array size, one more than the highest slot (33) used in viewIdMap.
        includedLayouts = new ViewDataBinding.IncludedLayouts(34);


        // The include tagged cart_qty_view inside the view in slot 1 is inflated from
        // R.layout.cart_qty_view, and its binding lands in slot 2.
        includedLayouts.setIncludes(1,


            new String[]{"cart_qty_view"},
            new int[]{2},
            new int[]{R.layout.cart_qty_view});

        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.optionLayout, 3);

        viewIdMap.put(R.id.deleteLinearLayout, 4);

        viewIdMap.put(R.id.deleteTextView, 5);

        viewIdMap.put(R.id.addToWishlistLinearLayout, 6);

        viewIdMap.put(R.id.addToWishlistTextView, 7);

        viewIdMap.put(R.id.cardView, 8);

        viewIdMap.put(R.id.mainLayout, 9);

        viewIdMap.put(R.id.imgV_item, 10);

        viewIdMap.put(R.id.txtV_product_name, 11);

        viewIdMap.put(R.id.outOfStockCardView, 12);

        viewIdMap.put(R.id.outOfStockTextView, 13);

        viewIdMap.put(R.id.txtVMeasurement, 14);

        viewIdMap.put(R.id.priceLinearLayout, 15);

        viewIdMap.put(R.id.txtV_product_normal_Price, 16);

        viewIdMap.put(R.id.offerCardView, 17);

        viewIdMap.put(R.id.offerTextView, 18);

        viewIdMap.put(R.id.txtV_product_special_Price, 19);

        viewIdMap.put(R.id.linearLayout, 20);

        viewIdMap.put(R.id.txt_final_price, 21);

        viewIdMap.put(R.id.configCustomOptionTextView, 22);

        viewIdMap.put(R.id.substituteCardView, 23);

        viewIdMap.put(R.id.specifySubstituteTextView, 24);

        viewIdMap.put(R.id.substituteOptionTextView, 25);

        viewIdMap.put(R.id.imgDown, 26);

        viewIdMap.put(R.id.qtyErrorCardView, 27);

        viewIdMap.put(R.id.qtyErrorTextView, 28);

        viewIdMap.put(R.id.similarProductCardView, 29);

        viewIdMap.put(R.id.similarProductTextView, 30);

        viewIdMap.put(R.id.showSimilarProductTextView, 31);

        viewIdMap.put(R.id.view, 32);

        viewIdMap.put(R.id.removeTextView, 33);
    }

    public CartItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View

            root0) {

        // mapBindings walks root0 once and returns the 34 slots. A view the layout lacks leaves
        // its slot null.
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 34, includedLayouts, viewIdMap));
    }

    private CartItemBinding2(DataBindingComponent bindingComponent, View root, Object[]

            bindings) {

        // localFieldCount 1 reserves local field 0, the only case onFieldChange handles. Each slot
        // is cast to the type the base constructor expects, so a view of another class at a mapped
        // id fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[7], (com.google.android.material.card.MaterialCardView) bindings[8], (ProductItemBaseBinding) bindings[2], (android.widget.TextView) bindings[22], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[26], (androidx.appcompat.widget.AppCompatImageView) bindings[10], (android.widget.LinearLayout) bindings[20], (android.widget.RelativeLayout) bindings[9], (androidx.cardview.widget.CardView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.LinearLayout) bindings[3], (androidx.cardview.widget.CardView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.LinearLayout) bindings[15], (com.google.android.material.card.MaterialCardView) bindings[27], (android.widget.TextView) bindings[28], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[31], (com.google.android.material.card.MaterialCardView) bindings[29], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[24], (androidx.cardview.widget.CardView) bindings[23], (android.widget.TextView) bindings[25], (com.dornerel.jo.utilities.SwipeRevealLayout) bindings[0], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[19], (android.view.View) bindings[32]);
        // Makes this binding the container of the quantity binding, so the child's rebind requests
        // are routed through this binding.
        setContainedBinding(this.cartQtyBinding);

        // Clears the tags on the two views that mapping located by tag rather than by id.
        this.quantityRelativeLayout.setTag(null);

        this.swipeRevealLayout.setTag(null);


        // setRootTag records this binding on the root view; invalidateAll then schedules the first
        // bind for this binding and its child.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // This is an assignment, not an OR, so a full invalidate replaces any earlier 0x1 bit
            // with 0x2.
            dirtyFlags = 0x2L;
        }

        // The child is invalidated before requestRebind, so a single rebind pass refreshes both.
        this.cartQtyBinding.invalidateAll();


        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the child counts as pending here too, so anyone waiting on this binding
        // also waits for the quantity view.
        if (this.cartQtyBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object

            variable) {


        // No variables exist. Every id and value is ignored, and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int

            fieldId) {

        // Local field 0 is the quantity binding; any other id reports no change.
        switch (localFieldId) {

            case 0:


                return onChangeCartQty(
                    (ProductItemBaseBinding) object
                    , fieldId);

        }

        return false;
    }


    /**
     * Only a whole-object change (fieldId 0) sets bit 0x1 and returns true. A change to a single
     * property returns false and leaves the mask alone.
     */
    private boolean onChangeCartQty(ProductItemBaseBinding cartQty, int
            fieldId) {


        // 0 stands for a change of all properties
        if (fieldId == 0) {


            synchronized (this) {

                dirtyFlags |= 0x1L;
            }


            return true;


        }


        return false;
    }

    @Override
    protected void executeBindings() {


        // The mask is cleared without being read, because nothing in this binding depends on which
        // bit was set.
        synchronized (this) {

            dirtyFlags = 0;
        }


        // Without this call, executing this binding would not refresh the included quantity view.
        executeBindingsOn(this.cartQtyBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is stored by the base class first and then given to the child, so both observe
        // with the same owner.
        super.setLifecycleOwner(lifecycleOwner);

        this.cartQtyBinding.setLifecycleOwner(lifecycleOwner);
    }


}
