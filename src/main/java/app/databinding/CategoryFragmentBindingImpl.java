/*
 * Concrete binding for a category screen with no bound variables: it maps the inflated view tree
 * into an array, passes the typed views to its superclass, and keeps two included bindings, an
 * error view and a shimmer placeholder, in step with itself. State lives in a dirty-flag word
 * guarded by synchronized blocks; invalidateAll marks everything dirty and asks for a rebind, and
 * executeBindings clears the flags and then runs each included binding's pending work. A lifecycle
 * owner set here is passed down to both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerel.jo.R;

public class CategoryFragmentBindingImpl extends CategoryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: slot 0 is the root, slots 1 to 3 are the shimmer container and the two
        // included layouts, and slots 4 to 9 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"new_error_view_layout"},
            new int[] {3},
            new int[] {R.layout.new_error_view_layout});
        // The placeholder layout is included inside the view at slot 1, and its binding lands in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"shimmer_layout_category"},
            new int[] {2},
            new int[] {R.layout.shimmer_layout_category});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.rvCategory, 5);
        sViewsWithIds.put(R.id.categoryOfferTextView, 6);
        sViewsWithIds.put(R.id.offerRecyclerView, 7);
        sViewsWithIds.put(R.id.viewAllTextView, 8);
        sViewsWithIds.put(R.id.rvSubCategory, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final EmptyBinding shimmerCategoryBinding;

    public CategoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CategoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; field 0 is the error view, which onFieldChange below
        // handles.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (ErrorViewBinding) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[9]
            , (ShimmerFrameLayout) bindings[1]
            , (TextView) bindings[8]
            );
        setContainedBinding(this.errorView);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The shimmer binding has no field in the superclass, so it is kept here and registered as
        // contained so that it treats this binding as its parent.
        this.shimmerCategoryBinding = (EmptyBinding) bindings[2];
        setContainedBinding(this.shimmerCategoryBinding);
        this.shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit just above the single field bit 0x1, marking the whole binding
                // dirty rather than one field.
                mDirtyFlags = 0x2L;
        }
        shimmerCategoryBinding.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerCategoryBinding.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shimmerCategoryBinding.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(shimmerCategoryBinding);
        executeBindingsOn(errorView);
    }
    /**
     * Field initializers run before the constructor body, so this all-ones value is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
