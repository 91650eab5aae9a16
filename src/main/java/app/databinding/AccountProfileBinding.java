/*
 * Binds a scrolling layout whose three host views each contain an included layout with its own
 * child binding, and keeps those children in step with this binding. The static tables tell
 * mapBindings where each include and each id-found view lands in a nine-slot array, and the
 * private constructor hands those slots to the superclass. A dirty mask records pending work, and
 * invalidateAll, executeBindings and hasPendingBindings act on that mask and then on every child.
 * No variables are held.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class AccountProfileBinding extends ScrollFormBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slots 1 to 3 are views found by their binding tag, slots 4 to 6
        // receive the included child bindings, and slots 7 and 8 come from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include inside the slot 1 view lands in slot 4, slot 2 hosts slot 5, and slot 3
        // hosts slot 6. The private constructor's casts rely on these numbers.
        sIncludes.setIncludes(1, new String[]{"account_user_profile"}, new int[]{4}, new int[]{R.layout.account_user_profile});
        sIncludes.setIncludes(2, new String[]{"account_non_logedin"}, new int[]{5}, new int[]{R.layout.account_non_logedin});
        sIncludes.setIncludes(3, new String[]{"account_user_profile_info_new"}, new int[]{6}, new int[]{R.layout.account_user_profile_info_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main, 7);
        sViewsWithIds.put(R.id.rl_profile_name_edit, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout headerLayout;
    /**
     * Starts at -1L with every bit set, so hasPendingBindings reports true until executeBindings
     * first runs. Bits 0x1, 0x2 and 0x4 belong to the three children, and 0x8 marks a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public AccountProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 dirties the parent by setting bit 0x1. Any other id returns false, so no
     * rebind follows.
     */
    private boolean onChangeFieldProfileInfo(app.databinding.ProductDetailsBinding FieldProfileInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldUserProfile(app.databinding.AccountDetailsBinding FieldUserProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldNonLoggedIn(app.databinding.ActionButtonsBinding FieldNonLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the children run, so a change that arrives
        // during the child passes sets a fresh bit instead of being wiped.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(buttonBarBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(fieldBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonBarBinding.hasPendingBindings()) {
            return true;
        }
        if (fieldBinding.hasPendingBindings()) {
            return true;
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any child bits are dropped. The children are then
            // invalidated directly, and each marks its own work.
            mDirtyFlags = 0x8L;
        }
        buttonBarBinding.invalidateAll();
        fieldBinding.invalidateAll();
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ProductDetailsBinding child, 1 the AccountDetailsBinding and 2 the
        // ActionButtonsBinding. An unknown id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeFieldProfileInfo((app.databinding.ProductDetailsBinding) object, fieldId);
            }
            case 1: {
                return onChangeFieldUserProfile((app.databinding.AccountDetailsBinding) object, fieldId);
            }
            case 2: {
                return onChangeFieldNonLoggedIn((app.databinding.ActionButtonsBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonBarBinding.setLifecycleOwner(lifecycleOwner);
        fieldBinding.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private AccountProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three child ids handled in onFieldChange. The
        // children come from slots 6, 4 and 5, and the views from slots 1, 2, 7 and 8.
        super(bindingComponent, root, 3
                , (app.databinding.ProductDetailsBinding) bindings[6]
                , (app.databinding.AccountDetailsBinding) bindings[4]
                , (app.databinding.ActionButtonsBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
        );
        // Makes this binding the container of each child, so a rebind that a child requests is
        // routed through this binding.
        setContainedBinding(this.includedBinding);
        setContainedBinding(this.buttonBarBinding);
        setContainedBinding(this.fieldBinding);
        // Clears the tags that mapBindings used to find the views in slots 0 to 3.
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[3];
        this.headerLayout.setTag(null);
        // Links the root view to this binding, after which invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }
}
