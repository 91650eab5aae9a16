/*
 * Binds a screen of saved addresses with a header, a shimmer, a scrolling list and an add button.
 * It also nests one included error layout as a child binding, and the layout declares no
 * variables. Construction fills the slots through mapBindings, passes the views to
 * PaymentListBinding and attaches the child. Afterwards, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding first and then forward to the
 * child held in pmtLoadingInclude.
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

import com.dornerel.jo.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_my_addresses.xml: the saved addresses with their shimmer, the add button and
 * the included error view.
 */
public class AddressListBinding extends PaymentListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Size 9 matches the bindings array. new_error_view_layout is registered as an include
        // under the root at index 0 and fills slot 8, which the constructor casts to
        // ErrorViewBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0,
                new String[] {"new_error_view_layout"},
                new int[] {8},
                new int[] {R.layout.new_error_view_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layoutTopHeader, 1);
        VIEW_IDS.put(R.id.txtHeader, 2);
        VIEW_IDS.put(R.id.pmtShimmer, 3);
        VIEW_IDS.put(R.id.pmtsScrollview, 4);
        VIEW_IDS.put(R.id.pmtsLayout, 5);
        VIEW_IDS.put(R.id.pmtsRv, 6);
        VIEW_IDS.put(R.id.addbtn, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 is the observed child and 0x2 the whole layout. Every bit is set until the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public AddressListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, includes at 8, id views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private AddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 1, (RecyclerView) bindings[6], (MaterialButton) bindings[7],
                (ErrorViewBinding) bindings[8], (LinearLayout) bindings[5],
                (NestedScrollView) bindings[4], (RelativeLayout) bindings[1],
                (ShimmerFrameLayout) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests go through this
        // one. It happens before invalidateAll, which already calls into the child.
        setContainedBinding(this.pmtLoadingInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the whole-layout bit.
            dirtyFlags = 0x2L;
        }
        // Cascades, so a full rebind also refreshes the included layout.
        pmtLoadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (pmtLoadingInclude.hasPendingBindings()) {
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
        pmtLoadingInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // Only localFieldId 0 passes the bounds check. A whole-object change (fieldId 0)
                // sets bit 0x1 and returns true; fieldId 5 on the same child returns false and
                // changes nothing.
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
        // Runs the child's pending bindings inside this pass rather than on a later frame of its
        // own.
        executeBindingsOn(pmtLoadingInclude);
    }
}
