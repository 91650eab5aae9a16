/*
 * Binds a product card whose MaterialCardView root holds 23 mapped views plus one included
 * quantity layout, with ProgressCardBinding as its child binding. mapBindings fills a 25-slot
 * array, and the private constructor casts each slot into the long superclass argument list. It
 * then registers the included binding as a contained child. The included binding is the one
 * observed field (id 0). A change to it sets bit 0x1 through onFieldChange, and invalidateAll uses
 * bit 2L. executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner each pass on to
 * the child as well, so the card and its quantity part rebind, report pending work and observe
 * lifecycles together.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;

public class ProductCardBinding2 extends ItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    @NonNull
    private final MaterialCardView cardView;

    static {
        // 25 matches the array length passed to mapBindings below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        // The view in slot 1 contains an include tagged product_quantity. Its binding goes into
        // slot 2 and is inflated from R.layout.product_quantity.
        ProductCardBinding2.includedLayouts.setIncludes(1, new String[]{"product_quantity"}, new int[]{2}, new int[]{R.layout.product_quantity});
        viewIdMap = new SparseIntArray();
        ProductCardBinding2.viewIdMap.put(R.id.rlRow, 3);
        ProductCardBinding2.viewIdMap.put(R.id.item_image, 4);
        ProductCardBinding2.viewIdMap.put(R.id.importedFromImageView, 5);
        ProductCardBinding2.viewIdMap.put(R.id.wishListImageView, 6);
        ProductCardBinding2.viewIdMap.put(R.id.firstTagCardView, 7);
        ProductCardBinding2.viewIdMap.put(R.id.firstTagImageView, 8);
        ProductCardBinding2.viewIdMap.put(R.id.firstTagTextView, 9);
        ProductCardBinding2.viewIdMap.put(R.id.secondTagCardView, 10);
        ProductCardBinding2.viewIdMap.put(R.id.secondTagImageView, 11);
        ProductCardBinding2.viewIdMap.put(R.id.secondTagTextView, 12);
        ProductCardBinding2.viewIdMap.put(R.id.rlAddToCart, 13);
        ProductCardBinding2.viewIdMap.put(R.id.txt_product_name, 14);
        ProductCardBinding2.viewIdMap.put(R.id.txt_product_measurement, 15);
        ProductCardBinding2.viewIdMap.put(R.id.txt_price_unit, 16);
        ProductCardBinding2.viewIdMap.put(R.id.offerPriceLinearLayout, 17);
        ProductCardBinding2.viewIdMap.put(R.id.txtPrice, 18);
        ProductCardBinding2.viewIdMap.put(R.id.offerCardView, 19);
        ProductCardBinding2.viewIdMap.put(R.id.offerTextView, 20);
        ProductCardBinding2.viewIdMap.put(R.id.txt_product_special_price, 21);
        ProductCardBinding2.viewIdMap.put(R.id.txtSubstitution, 22);
        ProductCardBinding2.viewIdMap.put(R.id.ll_button, 23);
        // The mapped ids fill slots 3 to 24. Slots 0 to 2 are taken by the root, the include's
        // container and the included binding.
        ProductCardBinding2.viewIdMap.put(R.id.btnAddToCart, 24);
    }

    public ProductCardBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The 25 must match the IncludedLayouts size and cover slot 24, the highest used.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, ProductCardBinding2.includedLayouts, ProductCardBinding2.viewIdMap));
    }

    private ProductCardBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The local field count is 1, for the observed included binding. Slot 2 is cast to
        // ProgressCardBinding rather than a view, and the other slots must hold exactly the cast
        // widget types.
        super(bindingComponent, view, 1, (MaterialButton) array[24], (CardView) array[7], (AppCompatImageView) array[8], (TextView) array[9], (AppCompatImageView) array[5], (AppCompatImageView) array[4], (LinearLayout) array[23], (LinearLayout) array[1], (CardView) array[19], (LinearLayout) array[17], (TextView) array[20], (ProgressCardBinding) array[2], (RelativeLayout) array[13], (RelativeLayout) array[3], (CardView) array[10], (AppCompatImageView) array[11], (TextView) array[12], (TextView) array[18], (TextView) array[16], (TextView) array[15], (TextView) array[14], (TextView) array[21], (TextView) array[22], (AppCompatImageView) array[6]);
        this.dirtyFlags = -1L;
        // quantityContainer and productQuantity are inherited fields. Both must be set by the
        // superclass before this point, since they are used here without null checks.
        this.quantityContainer.setTag((Object) null);
        this.cardView = (MaterialCardView) array[0];
        this.cardView.setTag((Object) null);
        // This registers productQuantity as a child of this binding. It must come before
        // invalidateAll below, which also invalidates the child.
        this.setContainedBinding(this.productQuantity);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Property id 0 is treated as a change to the whole child. Any other id is ignored and returns
     * false, so no rebind is queued.
     */
    private boolean onProductQuantityChanged(final ProgressCardBinding progressCardBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                // ORing keeps bits already set. For example, 2 after invalidateAll becomes 3, and
                // executeBindings later resets it to 0.
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the child's pending bindings right after this card's, so the quantity view catches
        // up in the same pass.
        ViewDataBinding.executeBindingsOn(this.productQuantity);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Even when this card's flags are 0, a dirty child still makes the whole card report
        // pending bindings.
        return this.productQuantity.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the invalidate-all bit, separate from bit 0x1, which records a child
            // change.
            this.dirtyFlags = 2L;
        }
        this.productQuantity.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        // Field id 0 is the only observed field, so its object is cast to ProgressCardBinding. Any
        // other id returns false.
        return this.onProductQuantityChanged((ProgressCardBinding) o, n2);
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so that its lifecycle-aware observers follow this
        // card's lifecycle.
        this.productQuantity.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts and drops any variable, reporting success.
        return true;
    }
}
