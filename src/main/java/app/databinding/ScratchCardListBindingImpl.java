/*
 * Concrete binding for a scratch-card list screen that also embeds an included error-view layout.
 * Views are found once and passed to ListLoadingBinding, and the included ErrorViewBinding is
 * registered as a child at observed-field index 0. Invalidation, pending checks, the lifecycle
 * owner and binding passes are all forwarded to that child; a change reported by the child sets
 * bit 0x1L in this binding's flags, while bit 0x2L records a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ScratchCardListBindingImpl extends ListLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // Declares that the view in slot 0, the root, includes new_error_view_layout, whose
        // binding goes in slot 2; the 11 passed here matches the slot count later given to
        // mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0
            , new String[] {"new_error_view_layout"}
            , new int[] {2}
            , new int[] {com.dornerel.jo.R.layout.new_error_view_layout});
        viewIds = new android.util.SparseIntArray();
        // Ids fill slots 3 to 10; slot 0 is the root, slot 2 the included binding, and slot 1 a
        // LinearLayout with no entry in this table.
        viewIds.put(com.dornerel.jo.R.id.rvScratchCardList, 3);
        viewIds.put(com.dornerel.jo.R.id.shimmerViewScratchCard, 4);
        viewIds.put(com.dornerel.jo.R.id.noCouponLayout, 5);
        viewIds.put(com.dornerel.jo.R.id.emptyImageview, 6);
        viewIds.put(com.dornerel.jo.R.id.titleTextView, 7);
        viewIds.put(com.dornerel.jo.R.id.messageTextView, 8);
        viewIds.put(com.dornerel.jo.R.id.btnShopNow, 9);
        viewIds.put(com.dornerel.jo.R.id.progressBar, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ScratchCardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }
    private ScratchCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as localFieldCount because the included error view is the one observed field;
        // bindings[2] holds an ErrorViewBinding rather than a View, since mapBindings builds
        // included layouts as bindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (ErrorViewBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Registers errorView as a child binding so its change notifications reach onFieldChange
        // with localFieldId 0; it reads the errorView field, so it comes after the super call that
        // received it.
        setContainedBinding(this.errorView);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2L is this binding's own flag; the child is invalidated separately so both
                // layouts rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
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
        // A pending rebind in the child counts as pending for the whole screen, even when this
        // binding's own flags are 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included error view, the only field registered; any other
                // id falls through to false.
                return onErrorViewChanged((ErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onErrorViewChanged(ErrorViewBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 sets bit 0x1L and returns true, which tells
                        // ViewDataBinding to schedule a rebind; other field ids from the child are
                        // ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits first, then executeBindingsOn runs the child's pending bindings
            // within the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(errorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorView
        flag 1 (0x2L): null
    flag mapping end*/
}
