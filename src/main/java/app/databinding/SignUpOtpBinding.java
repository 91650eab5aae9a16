/*
 * Binds activity_sign_up.xml to its views and drives its two included bindings. Construction maps
 * the inflated tree into a four-slot array, hands the slots to SignUpBinding and registers each
 * include as a contained binding. The layout has no variables of its own, so each pass only clears
 * the local dirty bits and then runs the two includes. Invalidation, pending checks and the
 * lifecycle owner all fan out to both includes in the same order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;

/**
 * Views of activity_sign_up.xml: the logo, the included sign-up form and the included OTP form.
 */
public class SignUpOtpBinding extends SignUpBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 places both includes directly under the view in slot 0. The names, slots and
        // layout ids are parallel arrays, so they must stay in the same order.
        INCLUDES.setIncludes(0,
                new String[] {"view_sign_up_form", "layout_otp_form"},
                new int[] {2, 3},
                new int[] {R.layout.view_sign_up_form, R.layout.layout_otp_form});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.logoImageView, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * whole-layout bit.
     */
    private long dirtyFlags = -1L;

    public SignUpOtpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, includes at 2 to 3, id views at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private SignUpOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[1],
                (FooterLayoutBinding) bindings[2], (OtpVerificationBinding) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings has already read the root's tag to place it in slot 0, so the tag is cleared
        // here.
        this.rootLayout.setTag(null);
        // Makes the include report to this binding, so its rebind requests and pending work run
        // through this binding's pass.
        setContainedBinding(this.footerBinding);
        setContainedBinding(this.formBinding);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4L is the whole-layout bit.
            dirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so a full rebind also refreshes their views.
        footerBinding.invalidateAll();
        formBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked only when this binding's own flags are clear; any one with work
        // left makes the result true.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (formBinding.hasPendingBindings()) {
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
        footerBinding.setLifecycleOwner(lifecycleOwner);
        formBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                // Example: localFieldId 1 with fieldId 0 sets bit 0x2, apart from the whole-layout
                // bit 0x4. A localFieldId of 2 or a nonzero fieldId falls through, and false is
                // returned.
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run, so a change that arrives while they
            // execute sets its bit again and is not lost.
            dirtyFlags = 0;
        }
        executeBindingsOn(footerBinding);
        executeBindingsOn(formBinding);
    }
}
