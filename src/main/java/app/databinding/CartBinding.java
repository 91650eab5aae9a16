/*
 * Binds the cart screen layout to view references and keeps one included error-view binding in
 * step with it. The public constructor has mapBindings walk the inflated tree into a 28-slot
 * array. The private constructor hands those slots to the base class by type, links the included
 * binding and schedules a first pass. The only state is a bit mask in mDirtyFlags, guarded by this
 * object's lock: 0x2 marks a full invalidation and 0x1 a change reported by the error view.
 * executeBindings clears the mask and forwards to the included binding, which hasPendingBindings,
 * invalidateAll and setLifecycleOwner also reach.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class CartBinding extends CartBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot count 28 must match the count given to mapBindings. setIncludes places the
        // error-view layout, included under the root view at slot 0, into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, new String[]{"new_error_view_layout"}, new int[]{2},
                new int[]{R.layout.new_error_view_layout});
        sViewsWithIds = new SparseIntArray();
        // Each tagged view id maps to its slot in the bindings array, slots 3 to 27. Slots 0 and 1
        // have no entry here and are read in the constructor as the root and content layouts.
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.messageTextView, 4);
        sViewsWithIds.put(R.id.suggestedProductTitleTextView, 5);
        sViewsWithIds.put(R.id.suggestedProductView, 6);
        sViewsWithIds.put(R.id.suggestedProductRecyclerView, 7);
        sViewsWithIds.put(R.id.shimmer_view_container_area, 8);
        sViewsWithIds.put(R.id.cartItemLinearLayout, 9);
        sViewsWithIds.put(R.id.cartItemRecyclerView, 10);
        sViewsWithIds.put(R.id.progressBar1, 11);
        sViewsWithIds.put(R.id.noItemInMyCartView, 12);
        sViewsWithIds.put(R.id.imgV_my_cart, 13);
        sViewsWithIds.put(R.id.txt_my_cart_message, 14);
        sViewsWithIds.put(R.id.txt_add_item_now, 15);
        sViewsWithIds.put(R.id.seeFavMaterialButton, 16);
        sViewsWithIds.put(R.id.btn_shop_to_cotinue, 17);
        sViewsWithIds.put(R.id.warningMessageTextView, 18);
        sViewsWithIds.put(R.id.priceSummaryFrameLayout, 19);
        sViewsWithIds.put(R.id.priceSummaryBlankView, 20);
        sViewsWithIds.put(R.id.priceSummaryRecyclerView, 21);
        sViewsWithIds.put(R.id.priceButtonLinearLayout, 22);
        sViewsWithIds.put(R.id.priceLinearLayout, 23);
        sViewsWithIds.put(R.id.subTotalTextView, 24);
        sViewsWithIds.put(R.id.arrowImageView, 25);
        sViewsWithIds.put(R.id.totalItemsTextView, 26);
        sViewsWithIds.put(R.id.proceedButton, 27);
    }

    @NonNull
    private final RelativeLayout cartRootLayout;
    @NonNull
    private final LinearLayout cartItemsLayout;
    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until the first
     * pass, even before invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1;

    public CartBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {

        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private CartBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, and 1 is the
        // number of observed local fields, the error view being id 0. Swapping two slots of the
        // same type still compiles but wires the wrong view.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (AppCompatImageView) bindings[25]
                , (MaterialButton) bindings[17]
                , (RelativeLayout) bindings[9]
                , (RecyclerView) bindings[10]
                , (ErrorViewBinding) bindings[2]
                , (AppCompatImageView) bindings[13]
                , (TextView) bindings[4]
                , (NestedScrollView) bindings[12]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[23]
                , (View) bindings[20]
                , (FrameLayout) bindings[19]
                , (RecyclerView) bindings[21]
                , (MaterialButton) bindings[27]
                , (ProgressBar) bindings[11]
                , (MaterialButton) bindings[16]
                , (ShimmerFrameLayout) bindings[8]
                , (TextView) bindings[24]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[26]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[18]
        );


        // Makes this binding the container of the error view, so a rebind the error view requests
        // is routed through this binding.
        setContainedBinding(this.errorView);

        this.cartRootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag left on the view once it has been mapped; the same is done for
        // the content layout below.
        this.cartRootLayout.setTag(null);

        this.cartItemsLayout = (LinearLayout) bindings[1];
        this.cartItemsLayout.setTag(null);

        // Stores this binding on the root so it can be looked up from the view. This and the
        // invalidation run last, after every field is assigned, because invalidateAll touches
        // errorView.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask instead of OR-ing into it, so any pending 0x1 bit is absorbed into
            // the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the
        // included layout.
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included error view counts as pending here, even when this binding's
        // own mask is zero.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the error view; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorView(ErrorViewBinding binding, int fieldId) {
        // Only field id 0 from the included binding marks this one dirty, with bit 0x1, and
        // returns true. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes with the same lifecycle.
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Stores nothing and reports true for every id and value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the whole mask without reading it, since nothing here depends on which bit
            // was set. The included binding then runs its own pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(errorView);
    }
}
