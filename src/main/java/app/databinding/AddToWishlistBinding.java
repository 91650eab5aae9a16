/*
 * Binds a scrolling popup of lists. Two included layouts, a shimmer and an error view, are nested
 * as child bindings, and the layout declares no variables. The constructor fills the slots through
 * mapBindings, passes the views to ContentScrollBinding and attaches both children. After that,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding and then pass the call to both children, so a rebind of the popup also refreshes them.
 * onFieldChange marks a child's bit when that child reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of new_add_to_wishlist_popup.xml: the wish lists to add a product to, with the new-list and
 * done buttons, the included shimmer and the included error view.
 */
public class AddToWishlistBinding extends ContentScrollBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Sized 17 to match the bindings array. setIncludes registers which layout fills which
        // slot under the root at index 0: shimmer_add_fav_layout lands in slot 15 and is cast to
        // ShimmerBinding, and new_error_view_layout lands in slot 16 and is cast to
        // ErrorViewBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(0,
                new String[] {"shimmer_add_fav_layout", "new_error_view_layout"},
                new int[] {15, 16},
                new int[] {R.layout.shimmer_add_fav_layout, R.layout.new_error_view_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cardView, 1);
        VIEW_IDS.put(R.id.titleView, 2);
        VIEW_IDS.put(R.id.subtitleView, 3);
        VIEW_IDS.put(R.id.topDivider, 4);
        VIEW_IDS.put(R.id.frameContainer, 5);
        VIEW_IDS.put(R.id.scrollView, 6);
        VIEW_IDS.put(R.id.contentLayout, 7);
        VIEW_IDS.put(R.id.listContainer, 8);
        VIEW_IDS.put(R.id.recyclerView, 9);
        VIEW_IDS.put(R.id.emptyText, 10);
        VIEW_IDS.put(R.id.bottomDivider, 11);
        VIEW_IDS.put(R.id.bottomLayout, 12);
        VIEW_IDS.put(R.id.primaryButton, 13);
        VIEW_IDS.put(R.id.secondaryButton, 14);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bits 0x1 and 0x2 belong to the two observed children and 0x4 to the whole layout. Every bit
     * is set until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public AddToWishlistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, includes at 15 to 16, id views at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }

    private AddToWishlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 2, (TextView) bindings[3], (TextView) bindings[2],
                (CardView) bindings[1], (LinearLayout) bindings[12], (MaterialButton) bindings[13],
                (MaterialButton) bindings[14], (LinearLayout) bindings[7],
                (ErrorViewBinding) bindings[16], (FrameLayout) bindings[5], (TextView) bindings[10],
                (LinearLayout) bindings[8], (NestedScrollView) bindings[6],
                (RecyclerView) bindings[9], (ShimmerBinding) bindings[15], (View) bindings[11],
                (View) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of each child, so a child's rebind request is routed
        // through this one. Both calls come before invalidateAll, which already calls into the
        // children.
        setContainedBinding(this.includedContent);
        setContainedBinding(this.errorView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4L is the whole-layout bit.
            dirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full rebind also refreshes the shimmer and
        // error layouts.
        includedContent.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in a child counts as pending here, even when this binding's own flags are
        // clear.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts observe with the same owner as this binding.
        includedContent.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                // Worked case: localFieldId 1 with fieldId 0 (a whole-object change) sets bit 0x2
                // and returns true to ask for a rebind. localFieldId 2, or fieldId 3, falls
                // through to false and leaves the flags alone.
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, inside this pass, instead of
        // on a later frame of their own.
        executeBindingsOn(includedContent);
        executeBindingsOn(errorView);
    }
}
