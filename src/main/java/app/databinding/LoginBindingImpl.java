/*
 * Binds the Arabic sign-in screen, which has three included layouts: two text fields and an OTP
 * form. mapBindings fills thirteen slots, which include the root, two tagged layouts, the three
 * include bindings and seven views found by id. Each include is a local field that this binding
 * observes and contains, so invalidation, pending checks, lifecycle owner and execution are all
 * passed down to it. On a full rebind, executeBindings gives the first field an e-mail hint and
 * type and the second field a password hint and type, then runs each include's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Arabic variant of fragment_sign_in_sign_up.xml: e-mail and password fields sit in slot 1 and the
 * OTP form in slot 2, in the same slots as the default variant.
 */
public class LoginBindingImpl extends FragmentLoginBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Sized at 13 to match the bindings array; each setIncludes call names the tagged layout
        // slot that holds an include.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        // The layout tagged as slot 1 holds two instances of the same text-field layout; their
        // bindings fill slots 3 and 4.
        INCLUDES.setIncludes(1,
                new String[] {"view_text_field_custom", "view_text_field_custom"},
                new int[] {3, 4},
                new int[] {R.layout.view_text_field_custom, R.layout.view_text_field_custom});
        // The layout tagged as slot 2 holds the OTP form, whose binding fills slot 5.
        INCLUDES.setIncludes(2,
                new String[] {"layout_otp_form"},
                new int[] {5},
                new int[] {R.layout.layout_otp_form});
        VIEW_IDS = new SparseIntArray();
        // Views found by id take slots 6 to 12, after the root, the tagged layouts and the
        // includes.
        VIEW_IDS.put(R.id.appCompactImageViewBack, 6);
        VIEW_IDS.put(R.id.textViewName, 7);
        VIEW_IDS.put(R.id.textViewDesc, 8);
        VIEW_IDS.put(R.id.textViewForgotPassword, 9);
        VIEW_IDS.put(R.id.loginButton, 10);
        VIEW_IDS.put(R.id.textViewNotAMember, 11);
        VIEW_IDS.put(R.id.textViewCreateAnAccount, 12);
    }

    /**
     * Slot 2 is not passed to the parent; it is kept so that its tag can be cleared below.
     */
    @NonNull
    private final LinearLayout boundView2;

    /**
     * Bits 0 to 2 flag a change in the included binding of that local field number, and bit 3
     * (0x8) flags the whole layout; the initial -1 sets them all.
     */
    private long dirtyFlags = -1L;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, tagged views at 1 to 2, includes at 3 to 5, id views at 6 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    /**
     * The slot 0 root reaches the parent as the NestedScrollView argument, and slot 1 as the
     * LinearLayout argument.
     */
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is a local field, observed for its own changes.
        super(bindingComponent, root, 3, (AppCompatImageView) bindings[6],
                (TextFieldBinding) bindings[3], (LinearLayout) bindings[1],
                (MaterialButton) bindings[10], (NestedScrollView) bindings[0],
                (TextFieldBinding) bindings[4], (TextView) bindings[12], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[11],
                (OtpVerificationBinding) bindings[5]);
        this.boundView2 = (LinearLayout) bindings[2];
        // Clears the tags that mapBindings matched on the root and on the two tagged layouts.
        this.scrollView.setTag(null);
        this.buttonsLayout.setTag(null);
        this.boundView2.setTag(null);
        // Marks each include as contained in this binding, so that the include's rebind requests
        // go through this binding.
        setContainedBinding(this.signInLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8L is the whole-layout bit.
            dirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so each one reapplies its own bindings on the next
        // pass.
        signInLayout.invalidateAll();
        footerLayout.invalidateAll();
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or if any include reports its own pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (signInLayout.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    /**
     * The same owner is handed to each include, so LiveData within the includes is observed with
     * this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        signInLayout.setLifecycleOwner(lifecycleOwner);
        footerLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field k is the k-th included binding; fieldId 0 stands for a change of the whole object and
     * is the only id accepted. For example, k = 2 sets bit 0x4, and the method returns true so
     * that a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field k is the k-th included binding; any change of it marks bit 1 << k.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a new bit for the next one.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Runs only when the whole-layout bit is set, which happens at construction and after
        // invalidateAll; a change in an include alone sets bits 0 to 2 and skips this block.
        if ((flags & 0x8L) != 0) {
            // 32 is the e-mail address input type, 128 the password input type.
            signInLayout.setHint(getRoot().getResources().getString(R.string.email_or_telephone));
            signInLayout.setInputType(32);
            signInLayout.setIsPassword(Boolean.FALSE);
            // The second text field gets the password hint, the password input type and TRUE for
            // isPassword.
            footerLayout.setHint(getRoot().getResources().getString(R.string.hint_password));
            footerLayout.setInputType(128);
            footerLayout.setIsPassword(Boolean.TRUE);
        }
        // The includes are run after the values above are set, so the hints and types reach their
        // views in the same pass.
        executeBindingsOn(signInLayout);
        executeBindingsOn(footerLayout);
        executeBindingsOn(statusLayout);
    }
}
