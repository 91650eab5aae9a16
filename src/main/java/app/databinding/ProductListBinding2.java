/*
 * Concrete binding for a product list screen with an app bar, sort and filter controls, a product
 * grid, a shimmer placeholder and a no-result area. mapBindings walks the root into 23 slots, with
 * three included layouts at slots 4, 5 and 6. The private constructor casts the slots into
 * SearchListResultBinding fields. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all three includes, so the screen and its includes refresh
 * together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class ProductListBinding2 extends SearchListResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Include tables are indexed by the slot of the parent view, and the size 23 covers slots
        // 0 to 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The error layout is placed inside the RelativeLayout at slot 1, and its binding lands in
        // slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"new_error_view_layout"},
            new int[] {4},
            new int[] {R.layout.new_error_view_layout});
        // The LinearLayout at slot 3 holds two includes in declared order: the no-result layout at
        // slot 5 and the no-result filter layout at slot 6.
        sIncludes.setIncludes(3, 
            new String[] {"no_result_found_layout", "no_result_list_filter_layout"},
            new int[] {5, 6},
            new int[] {R.layout.no_result_found_layout,
                R.layout.no_result_list_filter_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views start at slot 7, after the root, the container views at 1 to 3 and the
        // includes at 4 to 6.
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.sortFilterLinearLayout, 8);
        sViewsWithIds.put(R.id.categoryNameTextView, 9);
        sViewsWithIds.put(R.id.sortImageView, 10);
        sViewsWithIds.put(R.id.filterImageView, 11);
        sViewsWithIds.put(R.id.gridShimmerView, 12);
        sViewsWithIds.put(R.id.productsFrameLayout, 13);
        sViewsWithIds.put(R.id.productGridRecyclerView, 14);
        sViewsWithIds.put(R.id.progressBar1, 15);
        sViewsWithIds.put(R.id.noResultNestedScrollView, 16);
        sViewsWithIds.put(R.id.popularSearchLinearLayout, 17);
        sViewsWithIds.put(R.id.popularSearchTextView, 18);
        sViewsWithIds.put(R.id.popularSearchRecyclerView, 19);
        sViewsWithIds.put(R.id.productsWidgetLinearLayout, 20);
        sViewsWithIds.put(R.id.productLabelTextView, 21);
        sViewsWithIds.put(R.id.productsRecyclerView, 22);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ProductListBinding2(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 23, sIncludes, sViewsWithIds));
    }
    private ProductListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one observed field per included binding. The casts
        // follow the superclass parameter order, which is why the slots appear out of sequence.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (app.databinding.ErrorViewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (app.databinding.ButtonTextBinding) bindings[6]
            , (app.databinding.TextPairBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // Registering each include as contained routes its rebind requests through this binding;
        // errorView can be read here because super() has already assigned it.
        setContainedBinding(this.errorView);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.emptyStateView);
        setContainedBinding(this.loadingView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits one bit above the include bits 0x1, 0x2 and 0x4 and marks a full
                // rebind. Each include is invalidated too, so the next pass rebuilds all three.
                mDirtyFlags = 0x8L;
        }
        errorView.invalidateAll();
        loadingView.invalidateAll();
        emptyStateView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock covers only this binding's flags, and the includes are checked afterwards
        // through their own state. Any one pending makes the whole screen pending.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (emptyStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Takes no variables: the id and value are ignored, and true is returned for every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so LiveData bound inside the includes follows the same
        // lifecycle as the screen.
        super.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        emptyStateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the include order 0 errorView, 1 loadingView, 2 emptyStateView,
        // matching the bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((app.databinding.ErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeNoResultFound((app.databinding.TextPairBinding) object, fieldId);
            case 2 :
                return onChangeNoResultListFilter((app.databinding.ButtonTextBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for any change of the included binding
    private boolean onChangeErrorView(app.databinding.ErrorViewBinding ErrorView, int fieldId) {
        // Only fieldId 0, a change of the whole include, sets bit 0x1. Other field ids return
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoResultFound(app.databinding.TextPairBinding NoResultFound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoResultListFilter(app.databinding.ButtonTextBinding NoResultListFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // All dirty bits are cleared at once because no view here reads a specific bit. The
        // includes then run their own pending bindings in a fixed order, error view first.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(errorView);
        executeBindingsOn(loadingView);
        executeBindingsOn(emptyStateView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
