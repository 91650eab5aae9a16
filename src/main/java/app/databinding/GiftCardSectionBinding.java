/*
 * Binds a gift card section to the parent class's fields. The section holds a card with an image
 * and labels, a code entry row with scan and cancel icons, a redeem text, and an applied-card row
 * with a cross icon. mapBindings fills fifteen slots, with slot 0 for the root card and slots 1 to
 * 14 from the ID map. The private constructor casts them in the parent's order, which differs from
 * slot order. No variables or observables are bound, so only the dirty flag changes after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class GiftCardSectionBinding extends CardFormBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.giftCardSection, 1);
        sViewsWithIds.put(R.id.giftImageView, 2);
        sViewsWithIds.put(R.id.giftLabelTextView, 3);
        sViewsWithIds.put(R.id.giftCardNoTextView, 4);
        sViewsWithIds.put(R.id.remainingGiftBalanceTextView, 5);
        sViewsWithIds.put(R.id.textFieldLinearLayout, 6);
        sViewsWithIds.put(R.id.ivScanBarcode, 7);
        sViewsWithIds.put(R.id.edtSearch, 8);
        sViewsWithIds.put(R.id.ivCancelBarcode, 9);
        sViewsWithIds.put(R.id.enterCodeTextView, 10);
        sViewsWithIds.put(R.id.redeemTextView, 11);
        sViewsWithIds.put(R.id.appliedGiftCardLinearLayout, 12);
        sViewsWithIds.put(R.id.appliedGiftCardTextView, 13);
        sViewsWithIds.put(R.id.crossGiftCardImageView, 14);
    }

    /**
     * Stays at -1 until the first invalidateAll, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1;

    public GiftCardSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private GiftCardSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order differs from slot order. For example, appliedGiftCardLinearLayout is
        // slot 12 but comes first. The two CardViews follow in slots 1 then 0, so swapping them
        // would still compile.
        super(bindingComponent, root, 0, (LinearLayout) bindings[12],
                (TextView) bindings[13],
                (AppCompatImageView) bindings[14],
                (EditText) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[4],
                (CardView) bindings[1],
                (CardView) bindings[0],
                (AppCompatImageView) bindings[2],
                (TextView) bindings[3],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[7],
                (TextView) bindings[11],
                (TextView) bindings[5],
                (LinearLayout) bindings[6]
        );
        // bottomCard is a field of the parent. Its tag is cleared here before setRootTag links the
        // root view to this binding, and invalidateAll then queues the first rebind.
        this.bottomCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
