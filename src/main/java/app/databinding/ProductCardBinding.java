/*
 * Binds a product card layout to the base class's view fields, using a 13-slot view array built by
 * mapBindings, with no variables or observed fields. Slot 0 is the root card and slots 1 to 12
 * come from the id table. The constructor clears one card view's tag, registers this binding on
 * the root and requests a first pass. The only state is a dirty mask in which 0x1 means a full
 * invalidation. executeBindings only clears it, so hasPendingBindings turns false after each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;

public class ProductCardBinding extends ProductCardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.item_image, 1);
        sViewsWithIds.put(R.id.plusFrameLayout, 2);
        sViewsWithIds.put(R.id.imgPlus, 3);
        sViewsWithIds.put(R.id.rlAddToCart, 4);
        sViewsWithIds.put(R.id.txt_product_name, 5);
        sViewsWithIds.put(R.id.txt_product_measurement, 6);
        sViewsWithIds.put(R.id.txt_price_unit, 7);
        sViewsWithIds.put(R.id.offerPriceLinearLayout, 8);
        sViewsWithIds.put(R.id.txtPrice, 9);
        sViewsWithIds.put(R.id.offerCardView, 10);
        sViewsWithIds.put(R.id.offerTextView, 11);
        sViewsWithIds.put(R.id.txt_product_special_price, 12);
    }


    /**
     * -1 marks every bit dirty, so the card counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public ProductCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base constructor's parameter order, not slot order: slot 3, the
        // plus image, comes before slot 1, the item image. Two views of the same type can be
        // swapped without a compile error.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (CardView) bindings[10]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[11]
                , (FrameLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
        );


        // cardView is a base-class field assigned by the call above, so its tag can only be
        // cleared after super returns.
        this.cardView.setTag(null);


        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
