/*
 * Binds a product row whose MaterialCardView root holds image, tag, price, offer and cart views,
 * and which nests a product_quantity layout as a ProgressCardBinding. mapBindings fills 25 slots.
 * The private constructor passes slots 1 to 24 to ProductItemBinding2 and keeps the root card
 * itself. The nested binding is the one local field: it is made a contained binding, invalidated,
 * given the same lifecycle owner and executed from this binding's pass, so both rebind together.
 * Dirty bit 0x2 marks a full invalidation and bit 0x1 marks a change reported by the nested
 * binding.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProductItemBinding3 extends ProductItemBinding2  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size here must equal the 25 given to mapBindings. setIncludes records that the view
        // in slot 1 contains one product_quantity include, and that its binding is stored in slot
        // 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"product_quantity"},
            new int[] {2},
            new int[] {com.dornerel.jo.R.layout.product_quantity});
        // These ids cover slots 3 to 24. Slots 0 to 2 are filled from layout tags and the include
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerel.jo.R.id.rlRow, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.item_image, 4);
        sViewsWithIds.put(com.dornerel.jo.R.id.importedFromImageView, 5);
        sViewsWithIds.put(com.dornerel.jo.R.id.wishListImageView, 6);
        sViewsWithIds.put(com.dornerel.jo.R.id.firstTagCardView, 7);
        sViewsWithIds.put(com.dornerel.jo.R.id.firstTagImageView, 8);
        sViewsWithIds.put(com.dornerel.jo.R.id.firstTagTextView, 9);
        sViewsWithIds.put(com.dornerel.jo.R.id.secondTagCardView, 10);
        sViewsWithIds.put(com.dornerel.jo.R.id.secondTagImageView, 11);
        sViewsWithIds.put(com.dornerel.jo.R.id.secondTagTextView, 12);
        sViewsWithIds.put(com.dornerel.jo.R.id.rlAddToCart, 13);
        sViewsWithIds.put(com.dornerel.jo.R.id.txt_product_name, 14);
        sViewsWithIds.put(com.dornerel.jo.R.id.txt_product_measurement, 15);
        sViewsWithIds.put(com.dornerel.jo.R.id.txt_price_unit, 16);
        sViewsWithIds.put(com.dornerel.jo.R.id.offerPriceLinearLayout, 17);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtPrice, 18);
        sViewsWithIds.put(com.dornerel.jo.R.id.offerCardView, 19);
        sViewsWithIds.put(com.dornerel.jo.R.id.offerTextView, 20);
        sViewsWithIds.put(com.dornerel.jo.R.id.txt_product_special_price, 21);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtSubstitution, 22);
        sViewsWithIds.put(com.dornerel.jo.R.id.ll_button, 23);
        sViewsWithIds.put(com.dornerel.jo.R.id.btnAddToCart, 24);
    }
    /**
     * This is the root card from slot 0, held here rather than in ProductItemBinding2.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView productCardView;
    public ProductItemBinding3(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding3(androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root, final java.lang.Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the nested binding. Arguments follow
        // the superclass parameter order, not slot order. A cast that does not match the view type
        // in the layout throws ClassCastException here.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[24]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[19]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[20]
                , (ProgressCardBinding) bindings[2]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                );
        // Removes the binding tag the layout put on this view once mapBindings has used it.
        this.contentLayout.setTag(null);
        this.productCardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.productCardView.setTag(null);
        // Makes this binding the container of the nested one, so rebind requests from the nested
        // binding go through this binding.
        setContainedBinding(this.quantityBinding);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 for a full invalidation. The nested binding is invalidated too, so
                // it rebinds in the same pass.
                mDirtyFlags = 0x2L;
        }
        quantityBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here because executeBindings runs
        // it.
        if (quantityBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        quantityBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested binding, is handled. Any other id returns false and sets
        // no flag.
        switch (localFieldId) {
            case 0 :
                return onQuantityChanged((ProgressCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onQuantityChanged(ProgressCardBinding Quantity, int fieldId) {
        // Field id 0 means the whole nested binding changed. It sets bit 0x1 and returns true so a
        // rebind is requested. Other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work as part of this pass.
        executeBindingsOn(quantityBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
