package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of activity_profile_update.xml: the toolbar, the shimmer shown while the profile loads and
 * the included profile form.
 */
public class ProfileToolbarBinding extends ToolbarShimmerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // setIncludes(0, ...) places the form include inside the view at index 0, the root. Its
        // binding object, not a view, fills slot 4 and is cast to CardFormBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0,
                new String[] {"new_update_profile_layout"},
                new int[] {4},
                new int[] {R.layout.new_update_profile_layout});
        // Each number is the slot the private constructor reads that view from, so renumbering one
        // means changing the matching cast.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.appBarLayout, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.shimmer_view_container_edit_profile, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every bit starts dirty, and the constructor's call to invalidateAll then narrows it to the
     * layout bit.
     */
    private long dirtyFlags = -1L;

    public ProfileToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, includes at 4, id views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private ProfileToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1],
                (ShimmerFrameLayout) bindings[3], (Toolbar) bindings[2],
                (CardFormBinding) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the whole-layout bit.
            dirtyFlags = 0x2L;
        }
        // The included form is invalidated as well, so a full refresh also reaches it.
        includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included form counts as pending here, even when this binding's own
        // flags are clear.
        if (includedBar.hasPendingBindings()) {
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
        // The included form gets the same owner, so both follow one lifecycle.
        includedBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // Field 0 sets 0x1, which stays apart from the 0x2 layout bit.
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the form binds, so a change raised during that pass
            // marks them dirty again rather than being wiped.
            dirtyFlags = 0;
        }
        executeBindingsOn(includedBar);
    }
}
