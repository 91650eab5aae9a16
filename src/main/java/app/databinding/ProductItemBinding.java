/*
 * Binds a product item layout. The id map places twelve views in slots 1 to 12, and mapBindings
 * collects them, with the root LinearLayout in slot 0, into an array of 13. The constructor casts
 * and passes the twelve mapped views to ProductItemBaseBinding2 while keeping the root itself. No
 * variable or observable field is bound, so the dirty bit only marks that a first rebind is
 * pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class ProductItemBinding extends ProductItemBaseBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Each slot must be unique and below the 13 passed to mapBindings; adding an id at slot 13
        // would need that count raised to 14.
        viewIdMap.put(R.id.item_image, 1);
        viewIdMap.put(R.id.plusFrameLayout, 2);
        viewIdMap.put(R.id.imgPlus, 3);
        viewIdMap.put(R.id.rlAddToCart, 4);
        viewIdMap.put(R.id.txt_product_name, 5);
        viewIdMap.put(R.id.txt_product_measurement, 6);
        viewIdMap.put(R.id.txt_price_unit, 7);
        viewIdMap.put(R.id.offerPriceLinearLayout, 8);
        viewIdMap.put(R.id.txtPrice, 9);
        viewIdMap.put(R.id.offerCardView, 10);
        viewIdMap.put(R.id.offerTextView, 11);
        viewIdMap.put(R.id.txt_product_special_price, 12);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ProductItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }
    private ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order: slot 3 (imgPlus)
        // comes first, slot 1 (item_image) second, and the special price in slot 12 last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag from the root once mapBindings has used it to place the view in
        // slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
