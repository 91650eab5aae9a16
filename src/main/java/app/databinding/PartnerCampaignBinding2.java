/*
 * Binds the partner-campaign list layout, including the empty and error layouts as child bindings.
 * The constructor maps six slots, passes the frame, list, shimmer and both child bindings to
 * MyPartnerCampaignListBinding, and registers the children as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each reach both children as well as
 * this binding. A change reported by a child sets its own bit in dirtyFlags, so this binding
 * reports pending work until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of fragment_my_partner_campaign_list.xml: the partner campaigns, their shimmer, and the
 * included empty and error views.
 */
public class PartnerCampaignBinding2 extends MyPartnerCampaignListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Sized to the six binding slots. Index 0 places the includes under the root view, filling
        // slots 4 and 5 with the bindings of the two included layouts, in the order their names
        // are listed.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0,
                new String[] {"empty_view_layout", "new_error_view_layout"},
                new int[] {4, 5},
                new int[] {R.layout.empty_view_layout, R.layout.new_error_view_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.frameLayout, 1);
        VIEW_IDS.put(R.id.campaignRecyclerView, 2);
        VIEW_IDS.put(R.id.shimmerLayout, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public PartnerCampaignBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, includes at 4 to 5, id views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private PartnerCampaignBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 2, (FrameLayout) bindings[1], (RecyclerView) bindings[2],
                (ShimmerFrameLayout) bindings[3], (EmptyViewLayoutBinding) bindings[4],
                (ErrorViewBinding) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks each child as contained, so it rebinds under this binding rather than on its own
        // schedule.
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.errorViewBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4L is the whole-layout bit.
            dirtyFlags = 0x4L;
        }
        // The children are invalidated too, so one invalidateAll rebinds the whole tree.
        progressBinding.invalidateAll();
        errorViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first; then pending work in either child also
        // counts as pending here.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (errorViewBinding.hasPendingBindings()) {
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
        progressBinding.setLifecycleOwner(lifecycleOwner);
        errorViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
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
        executeBindingsOn(progressBinding);
        executeBindingsOn(errorViewBinding);
    }
}
