/*
 * Binds a password-reset form whose email field is an included text-field layout with its own
 * binding. The view tree maps into ten slots. The private constructor passes the included binding
 * and the named views to the superclass, keeps the header and form layouts, and parents the email
 * binding. On a full invalidation, executeBindings sets the email field's hint, input type and
 * non-password mode, then runs the included binding so those values reach its views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class ResetPasswordBinding2 extends ForgotPasswordBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout formLayout;

    @NonNull
    private final LinearLayout headerLayout;

    private long dirtyFlags = -1;

    static {
        // Ten slots in all. The form layout at slot 1 contains one include, whose binding is
        // stored at slot 2.
        includedLayouts = new IncludedLayouts(10);
        includedLayouts.setIncludes(1, new String[]{"view_text_field_custom"},
                new int[]{2}, new int[]{R.layout.view_text_field_custom});
        // Slots 3 to 9 are views found by id; slot 0 is the tagged header layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompactImageViewBack, 3);
        sViewsWithIds.put(R.id.textViewAppBarTitle, 4);
        sViewsWithIds.put(R.id.mainScrollView, 5);
        sViewsWithIds.put(R.id.lockImageView, 6);
        sViewsWithIds.put(R.id.textViewHeader, 7);
        sViewsWithIds.put(R.id.textViewDesc, 8);
        sViewsWithIds.put(R.id.resetPasswordButton, 9);
    }

    public ResetPasswordBinding2(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }

    private ResetPasswordBinding2(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The 1 is the single local observed field, the email field binding handled as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[3],
                (TextFieldBinding) bindings[2], (AppCompatImageView) bindings[6],
                (View) bindings[5], (MaterialButton) bindings[9],
                (TextView) bindings[4], (TextView) bindings[8],
                (TextView) bindings[7]);
        // The email binding is parented before invalidateAll runs, because invalidateAll calls
        // into it.
        setContainedBinding(this.emailField);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag((Object) null);
        this.formLayout = (LinearLayout) bindings[1];
        this.formLayout.setTag((Object) null);
        setRootTag(root);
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
                this.emailField.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full rebind; bit 0x1 comes only from changes in the email binding.
            dirtyFlags = 2;
        }
        this.emailField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long oldVal;
        synchronized (this) {
            oldVal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only a full invalidation sets the hint, input type and password flag, so a change
        // reported by the email binding alone (flags 0x1) skips them. The hint text is read from
        // the root view's resources.
        if ((oldVal & 2) != 0) {
            emailField.setHint(getRoot().getResources().
                    getString(R.string.email_address));
            this.emailField.setInputType(Integer.valueOf(32));
            this.emailField.setIsPassword(false);
        }
        // Runs after the setters so the values just given to the email binding are applied in this
        // pass rather than on a later frame.
        ViewDataBinding.executeBindingsOn(this.emailField);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEmailField(((TextFieldBinding) object), fieldId);
        }
        return false;
    }

    private boolean onEmailField(TextFieldBinding object, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id leaves the flags unchanged and returns false.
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

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The super call comes first, then the email binding gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.emailField.setLifecycleOwner(lifecycleOwner);
    }
}
