/*
 * Binds a screen for choosing a delivery address. It has a header with image and titles, a
 * shimmer, a scrolling list with message and footer text, and a retry button. One included error
 * layout is nested as a child binding, and the layout declares no variables. The constructor fills
 * the slots through mapBindings, passes the views to ListScreenBinding and attaches errorView as
 * the child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings then each
 * act on this binding and forward to errorView, so the error layout is rebound whenever this
 * screen is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_deliver_location_after_cart.xml: the delivery addresses to choose from after
 * the cart, with the shimmer, the retry button and the included error view.
 */
public class AddressSelectionBinding extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Size 14 matches the bindings array. The error layout is an include under the root at
        // index 0 and takes slot 13, one past the last id slot (12), and the constructor casts it
        // to ErrorViewBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0,
                new String[] {"new_error_view_layout"},
                new int[] {13},
                new int[] {R.layout.new_error_view_layout});
        // Ids take slots 1 to 12 in the order listed. This is not the order of the parent's
        // constructor parameters, which the casts below follow instead.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.headerLayout, 1);
        VIEW_IDS.put(R.id.imageView, 2);
        VIEW_IDS.put(R.id.titleTextView, 3);
        VIEW_IDS.put(R.id.subtitleTextView, 4);
        VIEW_IDS.put(R.id.shimmerLayout, 5);
        VIEW_IDS.put(R.id.nestedScrollView, 6);
        VIEW_IDS.put(R.id.contentLayout, 7);
        VIEW_IDS.put(R.id.messageTextView, 8);
        VIEW_IDS.put(R.id.recyclerView, 9);
        VIEW_IDS.put(R.id.gridLayout, 10);
        VIEW_IDS.put(R.id.footerTextView, 11);
        VIEW_IDS.put(R.id.retryButton, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 is the observed child and 0x2 the whole layout. Every bit is set until the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public AddressSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0, includes at 13, id views at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
    }

    private AddressSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (MaterialButton) bindings[12],
                (AppCompatImageView) bindings[2], (LinearLayout) bindings[7],
                (TextView) bindings[8], (ErrorViewBinding) bindings[13],
                (LinearLayout) bindings[10], (NestedScrollView) bindings[6],
                (RecyclerView) bindings[9], (TextView) bindings[3], (TextView) bindings[4],
                (ShimmerFrameLayout) bindings[5], (TextView) bindings[11]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding errorView's container, so that child's rebind requests go through
        // this one. It must happen before invalidateAll, which calls errorView.
        setContainedBinding(this.errorView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the whole-layout bit.
            dirtyFlags = 0x2L;
        }
        // Cascades, so a full rebind also refreshes the error layout.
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
        // A pending rebind in errorView keeps this binding pending, even with its own flags
        // cleared.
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
        // Forwarded so the error layout observes with the same owner as this screen.
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // Only localFieldId 0 with fieldId 0 gets here, setting bit 0x1; the method then
                // returns true to ask for a rebind. Any other pair returns false.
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
        // Runs errorView's pending bindings now, inside this pass.
        executeBindingsOn(errorView);
    }
}
