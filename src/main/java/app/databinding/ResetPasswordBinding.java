/*
 * Binds the reset-password layout, which embeds a view_text_field_custom layout for the email
 * field. mapBindings fills ten slots, and the constructor passes the included TextFieldBinding and
 * the views to ForgotPasswordBinding. It then links the included binding as contained by this one.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also reach that
 * included binding, and executeBindings sets its hint, input type and error state when bit 0x2 is
 * dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;

public class ResetPasswordBinding extends ForgotPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // The include sits inside the view in slot 1, the footer layout, and its binding lands in
        // slot 2; 10 is the total slot count and matches the count passed to mapBindings.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(1,
            new String[] {"view_text_field_custom"},
            new int[] {2},
            new int[] {R.layout.view_text_field_custom});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.appCompactImageViewBack, 3);
        viewIdMap.put(R.id.textViewAppBarTitle, 4);
        viewIdMap.put(R.id.mainScrollView, 5);
        viewIdMap.put(R.id.lockImageView, 6);
        viewIdMap.put(R.id.textViewHeader, 7);
        viewIdMap.put(R.id.textViewDesc, 8);
        viewIdMap.put(R.id.resetPasswordButton, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout contentLayout;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout footerLayout;
    private long dirtyFlags = -1L;

    public ResetPasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private ResetPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared; onFieldChange treats field 0 as the included binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (TextFieldBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Marks emailField as contained by this binding, so its rebind requests run through this
        // one.
        this.setContainedBinding(this.emailField);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means the email field's fixed values must be applied; the assignment
                // replaces any pending 0x1 bit left by an included change.
                dirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes its own
        // expressions.
        emailField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emailField.hasPendingBindings()) {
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
        this.emailField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludedChanged((TextFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludedChanged(TextFieldBinding includedBinding, int fieldId) {
        switch (fieldId) {
            // any change of the included binding
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records the change; executeBindings then skips the value setup,
                        // which needs 0x2, and only runs the included binding.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change reported during the rest of
        // the pass sets a fresh bit and is picked up by a later rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String emailFieldGetHintEmailId = null;

        if ((dirtyFlags & 0x2L) != 0) {
                emailFieldGetHintEmailId = getRoot().getResources().getString(R.string.email_id);
                emailField.setHint(emailFieldGetHintEmailId);
                emailField.setInputType(32);
                emailField.setHasError(Boolean.FALSE);
        }
        // Runs outside the 0x2 check, so the included binding executes on every pass, including
        // one caused only by bit 0x1.
        executeBindingsOn(emailField);
    }
}
