/*
 * Binds an account screen whose three included sub-layouts each have their own binding, and keeps
 * one set of dirty flags for them. The public constructor lets the data binding library map the
 * inflated view tree into a nine-slot array. The private constructor then splits that array into
 * the included bindings and plain views, makes this binding the parent of each included binding,
 * and clears the mapping tags. A change reported by an included binding sets one bit through
 * onFieldChange, and invalidateAll sets a separate bit. executeBindings clears every bit and
 * passes the work on to the three included bindings, which also receive each lifecycle owner and
 * invalidation call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;

public class AccountBinding extends ScrollFormBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout editNameLayout;

    @NonNull
    private final RelativeLayout mainLayout;

    private long dirtyFlags = -1;

    static {
        // Sized to the nine binding slots. Each setIncludes call says that the layout tagged at
        // slot 1, 2 or 3 holds one include, whose binding lands at slot 4, 5 or 6 respectively.
        includedLayouts = new IncludedLayouts(9);
        includedLayouts.setIncludes(1, new String[]{"account_user_profile"},
                new int[]{4}, new int[]{R.layout.account_user_profile});
        includedLayouts.setIncludes(2, new String[]{"account_non_logedin"},
                new int[]{5}, new int[]{R.layout.account_non_logedin});
        includedLayouts.setIncludes(3, new String[]{"account_user_profile_info_new"},
                new int[]{6}, new int[]{R.layout.account_user_profile_info_new});
        // These views are found by id rather than by binding tag: the main view goes to slot 7 and
        // the name-edit row to slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 7);
        sViewsWithIds.put(R.id.rl_profile_name_edit, 8);
    }

    public AccountBinding(@Nullable DataBindingComponent bindingComponent,
                          @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an array of nine entries,
        // indexed by the slot numbers declared in the static block.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    private AccountBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // The 3 is the number of local observed fields, matching the ids 0 to 2 handled in
        // onFieldChange. Slots 4, 5 and 6 hold the included bindings, and slots 0 and 3 are kept
        // below as private layouts.
        super(bindingComponent, root, 3, (ProductDetailsBinding) bindings[6],
                (AccountDetailsBinding) bindings[4], (ActionButtonsBinding) bindings[5],
                (LinearLayout) bindings[1], (LinearLayout) bindings[2],
                (ScrollView) bindings[7],
                (RelativeLayout) bindings[8]);
        // Registering each included binding as contained makes this binding its parent, so a
        // rebind requested by a child is routed through this binding.
        this.setContainedBinding(this.includedBinding);
        this.setContainedBinding(this.buttonBarBinding);
        this.setContainedBinding(this.fieldBinding);
        // Clearing the tags removes the markers mapBindings used to find these views; they are no
        // longer needed once the references are held.
        this.contentLayout.setTag((Object) null);
        this.footerLayout.setTag((Object) null);
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag((Object) null);
        this.editNameLayout = (RelativeLayout) bindings[3];
        this.editNameLayout.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Runs last, after every included binding is assigned, because invalidateAll calls into
        // all three of them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return
                this.buttonBarBinding.hasPendingBindings()
                        || this.fieldBinding.hasPendingBindings()
                        || this.includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the whole-layout bit, separate from the 0x1, 0x2 and 0x4 bits that the three
            // field-change handlers set. Assigning it replaces any bits left by earlier field
            // changes.
            dirtyFlags = 8;
        }
        this.buttonBarBinding.invalidateAll();
        this.fieldBinding.invalidateAll();
        this.includedBinding.invalidateAll();
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.buttonBarBinding);
        ViewDataBinding.executeBindingsOn(this.fieldBinding);
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which included binding reported the change. An unknown id returns
        // false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onBuffet(((ProductDetailsBinding) object), fieldId);
            case 1:
                return onPackage(((AccountDetailsBinding) object), fieldId);
            case 2:
                return onDeli(((ActionButtonsBinding) object), fieldId);
        }
        return false;
    }

    private boolean onBuffet(ProductDetailsBinding object, int fieldId) {
        // Only fieldId 0 counts as a change. For example, onFieldChange(0, binding, 0) turns flags
        // of 0 into 0x1 and returns true, so hasPendingBindings reports true until the next
        // executeBindings.
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onPackage(AccountDetailsBinding object, int fieldId) {
        // Same pattern as onBuffet, using bit 0x2 for local field 1.
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onDeli(ActionButtonsBinding object, int fieldId) {
        // Same pattern, using bit 0x4 for local field 2.
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The super call comes first. The same owner is then passed to each included binding so
        // their observed data follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.buttonBarBinding.setLifecycleOwner(lifecycleOwner);
        this.fieldBinding.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }
}
