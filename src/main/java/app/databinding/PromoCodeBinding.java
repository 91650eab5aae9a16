/*
 * Binds the promo code screen: an 18-slot view array, thirteen tagged views, an included error
 * view and an included text field that serves as the code input. Both included bindings are linked
 * as children. onFieldChange maps local field 0, the text field, to dirty bit 0x1 and local field
 * 1, the error view, to 0x2, while 0x4 marks a full invalidation. executeBindings copies and
 * clears the mask under the lock. It writes fixed label, input-type and password settings into the
 * text field only when the full-invalidation bit is set, then runs both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class PromoCodeBinding extends ShimmerPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 reports pending until the constructor's invalidateAll sets the mask to 0x4, which ensures
     * the first pass applies the field settings.
     */
    private long mDirtyFlags = -1;

    static {
        // The error layout is included under view slot 0, the root, at slot 4. The text-field
        // layout is included under slot 2, the campaign layout, at slot 3. The count 18 must match
        // the one given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"new_error_view_layout"}, new int[]{4},
                new int[]{R.layout.new_error_view_layout});
        sIncludes.setIncludes(2, new String[]{"view_text_field_custom"}, new int[]{3},
                new int[]{R.layout.view_text_field_custom});
        sViewsWithIds = new SparseIntArray();
        // Tagged views take slots 5 to 17.
        sViewsWithIds.put(R.id.shimmer_view_container_area, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.mainView, 7);
        sViewsWithIds.put(R.id.promoCodeTitle, 8);
        sViewsWithIds.put(R.id.promoCodeAppliedLinearLayout, 9);
        sViewsWithIds.put(R.id.appliedPromoTextView, 10);
        sViewsWithIds.put(R.id.removePromoCodeCardView, 11);
        sViewsWithIds.put(R.id.applyPromoCodeButton, 12);
        sViewsWithIds.put(R.id.campaignTitle, 13);
        sViewsWithIds.put(R.id.campaignSubject, 14);
        sViewsWithIds.put(R.id.promoCodesRecyclerView, 15);
        sViewsWithIds.put(R.id.goToCartLinearLayout, 16);
        sViewsWithIds.put(R.id.goToCartButton, 17);
    }

    @NonNull
    private final RelativeLayout promoRootLayout;
    @NonNull
    private final LinearLayout promoContentLayout;
    @NonNull
    private final LinearLayout campaignLayout;

    public PromoCodeBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {

        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PromoCodeBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {

        // 2 is the number of local fields, one per included binding. Arguments follow the base
        // constructor's parameter order, so slot 3, the text field, and slot 4, the error view,
        // appear far apart in the list.
        super(bindingComponent, root, 2
                , (TextView) bindings[10]
                , (MaterialButton) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (ErrorViewBinding) bindings[4]
                , (MaterialButton) bindings[17]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[7]
                , (NestedScrollView) bindings[6]
                , (LinearLayout) bindings[9]
                , (TextFieldBinding) bindings[3]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[15]
                , (CardView) bindings[11]
                , (ShimmerFrameLayout) bindings[5]
        );

        // Links one included binding to this container; the other is linked after the private
        // layouts are stored. Both are then reached by invalidateAll, hasPendingBindings and
        // setLifecycleOwner.
        setContainedBinding(this.includedHeader);

        this.promoRootLayout = (RelativeLayout) bindings[0];
        this.promoRootLayout.setTag(null);

        this.promoContentLayout = (LinearLayout) bindings[1];
        this.promoContentLayout.setTag(null);

        this.campaignLayout = (LinearLayout) bindings[2];
        this.campaignLayout.setTag(null);

        setContainedBinding(this.includedBanner);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the mask with 0x4 absorbs any pending 0x1 or 0x2 bit. The 0x4 bit is
            // what makes executeBindings reapply the field settings.
            mDirtyFlags = 0x4L;
        }
        includedBanner.invalidateAll();
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBanner.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePromoCodeInput((TextFieldBinding) object, fieldId);
            case 1:
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorView(ErrorViewBinding binding, int fieldId) {
        // Field id 0 from the error view sets bit 0x2 and returns true; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePromoCodeInput(TextFieldBinding binding, int fieldId) {
        // Field id 0 from the text field sets bit 0x1. Neither this bit nor 0x2 triggers the field
        // settings: with a mask of 0x1, 0x1 & 0x4 is 0, so only the included bindings rerun.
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
        includedBanner.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset in one locked step, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Fixed settings of the included promo code field, applied after a full invalidation
        if ((dirtyFlags & 0x4L) != 0) {

            // The label is read from the root view's resources at bind time.
            includedBanner.setLabel(this.getRoot().getResources().getString(R.string.promo_code));

            // The input type is passed as the raw integer 1.
            includedBanner.setInputType(1);

            includedBanner.setIsPassword(Boolean.FALSE);
        }
        // Both included bindings run their own pending work whether or not the settings were
        // applied.
        executeBindingsOn(includedBanner);
        executeBindingsOn(includedHeader);
    }
}
