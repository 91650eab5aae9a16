/*
 * Binds a bottom sheet inside a MaterialCardView that lists products in a RecyclerView, with a
 * shimmer placeholder, an empty-result text and an included error layout. mapBindings fills a
 * ten-slot array: 0 is the card, 1 and 2 are tagged linear layouts, 3 is the included error
 * binding and 4 to 9 come from VIEW_IDS. The included binding is registered as a child, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to it
 * after handling this binding's own dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;

public class ProductListBindingImpl extends BottomSheetSimilarProductBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // The error layout is included inside slot 1, the header linear layout, and its binding is
        // stored in slot 3.
        INCLUDES.setIncludes(1, new String[]{"new_error_view_layout"}, new int[]{3}, new int[]{R.layout.new_error_view_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewLine, 4);
        VIEW_IDS.put(R.id.backImageView, 5);
        VIEW_IDS.put(R.id.titleTextView, 6);
        VIEW_IDS.put(R.id.shimmerView, 7);
        VIEW_IDS.put(R.id.productRecyclerView, 8);
        VIEW_IDS.put(R.id.noProductFoundTextView, 9);
    }

    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout footerLayout;
    private long dirtyFlags = -1;

    public ProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[5],
                (ErrorViewBinding) bindings[3],
                (TextView) bindings[9],
                (RecyclerView) bindings[8],
                (ShimmerFrameLayout) bindings[7],
                (TextView) bindings[6],
                (View) bindings[4] );
        // Makes this binding the container of errorView, so the child's rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.errorView);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the invalidate-everything flag; bit 1 is set by onErrorViewChanged, so the
            // two never collide.
            this.dirtyFlags = 2;
        }

        this.errorView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included error layout also counts, so the answer is true if either
        // binding has dirty flags.
        if (this.errorView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled, matching the localFieldCount of 1 passed to the
        // superclass.
        switch(localFieldId) {
            case 0:
                return this.onErrorViewChanged((ErrorViewBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks bit 1 dirty and returns true; any other field id leaves the flags
     * alone and reports no change.
     */
    private boolean onErrorViewChanged(ErrorViewBinding ErrorViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        executeBindingsOn(this.errorView);
    }
}
