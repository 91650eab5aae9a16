/*
 * Binds a card layout whose root is a CardView holding one image view; it declares no variables or
 * expressions, so a rebind only clears a dirty flag. The public constructor resolves the views
 * with mapBindings into a two-slot array, slot 0 being the card root and slot 1 the image, and the
 * private constructor passes the image up to RowCategoryBannersBinding before tagging the root.
 * Construction ends with invalidateAll, which sets dirtyFlags to 1 and schedules executeBindings;
 * that resets the flags to 0, after which hasPendingBindings returns false until the next
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class BannerCardBindingImpl extends RowCategoryBannersBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Sends the image view's id to slot 1; the array size of 2 given to mapBindings is one
        // more than this highest slot.
        VIEW_IDS.put(R.id.bannerImageView, 1);
    }

    @NonNull
    private final CardView rootCardView;
    private long dirtyFlags = -1;

    public BannerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private BannerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1] );
        this.rootCardView = (CardView) bindings[0];
        // Clears the tag that mapBindings relied on to find the root, so the view keeps no layout
        // tag once bound.
        this.rootCardView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
