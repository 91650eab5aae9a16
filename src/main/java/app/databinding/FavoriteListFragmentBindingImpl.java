/*
 * Concrete binding for a list screen with no bound variables, built on AddressListBinding2: it
 * maps the inflated tree into eleven slots, hands the typed views to the superclass and keeps two
 * included bindings, a shimmer list placeholder and an error view, in step with itself. Both
 * included bindings are observed fields, each with its own dirty bit, and a third bit marks a full
 * invalidation. invalidateAll and executeBindings touch the flags under synchronized blocks and
 * then forward the call to both included bindings, and a lifecycle owner set here reaches them
 * too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class FavoriteListFragmentBindingImpl extends AddressListBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, which includes the error view at slot 3; slot 1 is a linear
        // layout holding the shimmer include at slot 2; slots 4 to 10 come from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"new_error_view_layout"},
            new int[] {3},
            new int[] {R.layout.new_error_view_layout});
        sIncludes.setIncludes(1, 
            new String[] {"shimmer_my_fav_list"},
            new int[] {2},
            new int[] {R.layout.shimmer_my_fav_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.favListRecyclerView, 5);
        sViewsWithIds.put(R.id.linearLayoutAddNewAddress, 6);
        sViewsWithIds.put(R.id.textViewAddNewList, 7);
        sViewsWithIds.put(R.id.loginLinearLayout, 8);
        sViewsWithIds.put(R.id.errorMessageTextView, 9);
        sViewsWithIds.put(R.id.loginButton, 10);
    }
    @NonNull
    private final LinearLayout mboundView1;

    public FavoriteListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FavoriteListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is includedList and field 1 is errorView,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ErrorViewBinding) bindings[3]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[6]
            , (MaterialButton) bindings[10]
            , (LinearLayout) bindings[8]
            , (NestedScrollView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (ShimmerBinding2) bindings[2]
            , (TextView) bindings[7]
            );
        setContainedBinding(this.errorView);
        // This container has no superclass field, so only this class keeps a reference to it.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With two field bits, 0x1 and 0x2, the full-invalidate bit is the next one, 0x4.
                mDirtyFlags = 0x4L;
        }
        includedList.invalidateAll();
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
        // Pending work in either included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (includedList.hasPendingBindings()) {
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
        includedList.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedList((ShimmerBinding2) object, fieldId);
            case 1 :
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedList(ShimmerBinding2 IncludedList, int fieldId) {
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
    /**
     * Sets bit 0x2 for field 1; only fieldId 0, a change of the whole included binding, is acted
     * on, and any other id returns false.
     */
    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change arriving during
            // their execution sets a fresh bit that survives this pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedList);
        executeBindingsOn(errorView);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
