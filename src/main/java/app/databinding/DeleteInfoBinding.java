/*
 * Binds a screen whose root RelativeLayout holds an app bar, a title, a description, a delete
 * button and two included layouts: a toolbar include and an OTP form include. The constructor maps
 * the inflated tree into nine slots, hands the views to the superclass and registers both included
 * bindings as children. Dirty state is a set of bits in one long. A child's field change sets that
 * child's bit, invalidateAll sets the full-rebind bit and invalidates both children, and
 * executeBindings clears the bits and then runs each child. Bindings count as pending while any
 * own bit is set or either child has pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class DeleteInfoBinding extends ToolbarLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Nine slots: 0 is the root, 1 the Toolbar, 2 and 3 the included bindings, and 4 to 8 the
        // views keyed in viewIds.
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The OTP form include sits directly under slot 0 and its binding lands in slot 3. The
        // tool_bar include sits inside the Toolbar at slot 1 and lands in slot 2.
        includes.setIncludes(0
            , new String[] {"layout_otp_form"}
            , new int[] {3}
            , new int[] {R.layout.layout_otp_form});
        includes.setIncludes(1
            , new String[] {"tool_bar"}
            , new int[] {2}
            , new int[] {R.layout.tool_bar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appBarLayout, 4);
        viewIds.put(R.id.deleteInfoLinearLayout, 5);
        viewIds.put(R.id.tvTitle, 6);
        viewIds.put(R.id.tvDesc, 7);
        viewIds.put(R.id.btnDelete, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // bit 0: tool bar changed, bit 1: OTP form changed, bit 2: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    public DeleteInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private DeleteInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which onFieldChange maps to
        // the toolbar binding and the OTP form binding.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (ItemPanelBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (OtpVerificationBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        toolbar.setTag(null);
        // Registering the included bindings as children lets this binding hear their changes and
        // lets executeBindingsOn drive them.
        setContainedBinding(toolbarBinding);
        setContainedBinding(otpForm);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. The children are invalidated separately just
                // below, so their own flags cover their views.
                dirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        otpForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (otpForm.hasPendingBindings()) {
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
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        otpForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: localFieldId 1 with fieldId 0 sets bit 0x2 and returns true. Any other fieldId,
        // or a localFieldId other than 0 or 1, returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((ItemPanelBinding) object, fieldId);
            case 1 :
                return onChangeOtpForm((OtpVerificationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(ItemPanelBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpForm(OtpVerificationBinding OtpForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets its bit again instead of being wiped.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(otpForm);
    }

}
