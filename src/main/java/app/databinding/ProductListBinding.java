/*
 * Binds the product list page: a 17-slot view array from mapBindings, eleven tagged views, and
 * three included layouts for the no-result, error and filter-no-result views. onFieldChange
 * handles the three included bindings as local fields 0 to 2. A change with field id 0 sets that
 * binding's own bit in mDirtyFlags: 0x1 for error, 0x2 for no-result and 0x4 for filter-no-result,
 * while 0x8 marks a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the three included bindings.
 * executeBindings applies no values of its own.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dornerel.jo.R;

public class ProductListBinding extends ProductListPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout rootCoordinatorLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final LinearLayout sortLayout;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows the mask to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // setIncludes places all three layouts under view slot 1, the content layout, at slots 3,
        // 4 and 5, following the order of the name array. The count 17 must equal the one given to
        // mapBindings.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1,
                new String[]{"no_result_found_layout", "new_error_view_layout", "no_result_list_filter_layout"},
                new int[]{3, 4, 5},
                new int[]{R.layout.no_result_found_layout, R.layout.new_error_view_layout,
                        R.layout.no_result_list_filter_layout});
        sViewsWithIds = new SparseIntArray();
        // Tagged views take slots 6 to 16.
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.subCategoryView, 7);
        sViewsWithIds.put(R.id.subCategoryRecyclerView, 8);
        sViewsWithIds.put(R.id.sortFilterLinearLayout, 9);
        sViewsWithIds.put(R.id.categoryNameTextView, 10);
        sViewsWithIds.put(R.id.sortImageView, 11);
        sViewsWithIds.put(R.id.filterImageView, 12);
        sViewsWithIds.put(R.id.gridShimmerView, 13);
        sViewsWithIds.put(R.id.productsFrameLayout, 14);
        sViewsWithIds.put(R.id.productGridRecyclerView, 15);
        sViewsWithIds.put(R.id.progressBar1, 16);
    }

    public ProductListBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {

        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 3 is the number of local fields, one per included layout. The base receives slot 4 as
        // the error view, slot 5 as the filter-no-result view and slot 3 as the no-result view, in
        // its parameter order rather than slot order.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[6]
                , (TextView) bindings[10]
                , (ErrorViewBinding) bindings[4]
                , (AppCompatImageView) bindings[12]
                , (ShimmerFrameLayout) bindings[13]
                , (ButtonTextBinding) bindings[5]
                , (TextPairBinding) bindings[3]
                , (RecyclerView) bindings[15]
                , (FrameLayout) bindings[14]
                , (ProgressBar) bindings[16]
                , (LinearLayout) bindings[9]
                , (AppCompatImageView) bindings[11]
                , (RecyclerView) bindings[8]
                , (FrameLayout) bindings[7]
        );


        // Links one included binding to this container; the other two are linked below, after the
        // plain views are stored.
        setContainedBinding(this.includedHeader);

        // Slots 0 to 2 have no id-table entry and are kept only as private fields, each with its
        // tag cleared after mapping.
        this.rootCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.rootCoordinatorLayout.setTag(null);

        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);

        this.sortLayout = (LinearLayout) bindings[2];
        this.sortLayout.setTag(null);

        setContainedBinding(this.searchBar);

        setContainedBinding(this.noResults);

        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 from the error view counts, setting bit 0x1. For example, with the mask at
     * 0, a change leaves it at 0x1 and returns true to ask for a rebind.
     */
    private boolean onChangeErrorView(ErrorViewBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The same rule applies to the filter-no-result view, using bit 0x4.
     */
    private boolean onChangeNoFilterResultView(ButtonTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The same rule applies to the no-result view, using bit 0x2.
     */
    private boolean onChangeNoResultView(TextPairBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared without being read, because nothing in this pass depends on
            // which bit was set.
            mDirtyFlags = 0;
        }

        executeBindingsOn(noResults);
        executeBindingsOn(includedHeader);
        executeBindingsOn(searchBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the mask, so any pending 0x1, 0x2 or 0x4 bit is absorbed
            // into the full-invalidation bit.
            mDirtyFlags = 0x8L;
        }
        noResults.invalidateAll();
        includedHeader.invalidateAll();
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in any included binding counts, checked after this binding's own mask.
        if (noResults.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 2 return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
            case 1:
                return onChangeNoResultView((TextPairBinding) object, fieldId);
            case 2:
                return onChangeNoFilterResultView((ButtonTextBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noResults.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Reports true for every id and keeps no value.
        return true;
    }
}
