/*
 * Binds a sign-up layout whose 18 slots include seven text-field bindings nested under two
 * LinearLayouts. The static tables tell mapBindings where each view and included binding goes, and
 * the private constructor hands them to the superclass. The mDirtyFlags value, guarded by
 * synchronized(this), uses bits 0 to 6 for changes reported by the seven children and bit 7 for a
 * full rebind. executeBindings reads and clears the flags, and on bit 7 sets a hint, input type
 * and password mode on six of the fields from string resources. It then flushes all seven children
 * in a fixed order. Any child added to the layout must be handled in invalidateAll,
 * hasPendingBindings, setLifecycleOwner, onFieldChange and executeBindings alike.
 */
package app.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class SignUpBindingImpl extends FooterLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are include hosts. Slot 1 holds six included layouts bound into slots 3 to
        // 8, and slot 2 holds one bound into slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 6 comes from view_text_field_mobile and is cast to ContactFormBinding. The other
        // included slots use view_text_field_custom and are cast to TextFieldBinding.
        sIncludes.setIncludes(1, 
            new String[] {"view_text_field_custom", "view_text_field_custom", "view_text_field_custom", "view_text_field_mobile", "view_text_field_custom", "view_text_field_custom"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {R.layout.view_text_field_custom, R.layout.view_text_field_custom, R.layout.view_text_field_custom, R.layout.view_text_field_mobile, R.layout.view_text_field_custom, R.layout.view_text_field_custom});
        sIncludes.setIncludes(2, 
            new String[] {"view_text_field_custom"},
            new int[] {9},
            new int[] {R.layout.view_text_field_custom});
        // Maps the plain views to slots 10 to 17, after the included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 10);
        sViewsWithIds.put(R.id.textViewName, 11);
        sViewsWithIds.put(R.id.textViewDesc, 12);
        sViewsWithIds.put(R.id.codeInfoTextView, 13);
        sViewsWithIds.put(R.id.textViewTitleMember, 14);
        sViewsWithIds.put(R.id.appCompactSwitchImage, 15);
        sViewsWithIds.put(R.id.continueButton, 16);
        sViewsWithIds.put(R.id.textViewSignIn, 17);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    public SignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 18 slots, and the private constructor reads them back by index in the
        // order the superclass constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 7 gives one tracked field per included binding, matching localFieldId
        // 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (AppCompatImageView) bindings[15]
            , (TextView) bindings[13]
            , (TextFieldBinding) bindings[8]
            , (MaterialButton) bindings[16]
            , (TextFieldBinding) bindings[5]
            , (TextFieldBinding) bindings[3]
            , (TextFieldBinding) bindings[9]
            , (TextFieldBinding) bindings[4]
            , (NestedScrollView) bindings[10]
            , (TextFieldBinding) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (ContactFormBinding) bindings[6]
            );
        // Each included binding is registered as nested in this one. The passwordField and
        // mobileField registrations follow the root setup below.
        setContainedBinding(this.confirmPasswordField);
        setContainedBinding(this.emailField);
        setContainedBinding(this.nameField);
        setContainedBinding(this.loyaltyCardField);
        setContainedBinding(this.surnameField);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root and both include hosts carry no id in sViewsWithIds, and their tags are reset
        // once located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.passwordField);
        setContainedBinding(this.mobileField);
        setRootTag(root);
        // Sets bit 7, so the first pass applies every hint and input type.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 7 alone. A full rebind covers whatever child bits were pending.
                mDirtyFlags = 0x80L;
        }
        // Each child is invalidated too, so its own values reapply when executeBindingsOn reaches
        // it.
        nameField.invalidateAll();
        surnameField.invalidateAll();
        emailField.invalidateAll();
        mobileField.invalidateAll();
        passwordField.invalidateAll();
        confirmPasswordField.invalidateAll();
        loyaltyCardField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in turn and returns at the first one with pending work. A change
        // only inside a child still reports true.
        if (nameField.hasPendingBindings()) {
            return true;
        }
        if (surnameField.hasPendingBindings()) {
            return true;
        }
        if (emailField.hasPendingBindings()) {
            return true;
        }
        if (mobileField.hasPendingBindings()) {
            return true;
        }
        if (passwordField.hasPendingBindings()) {
            return true;
        }
        if (confirmPasswordField.hasPendingBindings()) {
            return true;
        }
        if (loyaltyCardField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded to each of the seven included bindings.
        nameField.setLifecycleOwner(lifecycleOwner);
        surnameField.setLifecycleOwner(lifecycleOwner);
        emailField.setLifecycleOwner(lifecycleOwner);
        mobileField.setLifecycleOwner(lifecycleOwner);
        passwordField.setLifecycleOwner(lifecycleOwner);
        confirmPasswordField.setLifecycleOwner(lifecycleOwner);
        loyaltyCardField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId has its own handler and flag bit: 0 sets 0x1, 1 sets 0x2, and so on up
        // to 6, which sets 0x40. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onPasswordConfirmChanged((TextFieldBinding) object, fieldId);
            case 1 :
                return onEmailChanged((TextFieldBinding) object, fieldId);
            case 2 :
                return onNameChanged((TextFieldBinding) object, fieldId);
            case 3 :
                return onLoyaltyCardChanged((TextFieldBinding) object, fieldId);
            case 4 :
                return onSurnameChanged((TextFieldBinding) object, fieldId);
            case 5 :
                // localFieldId 5 is the only one cast to ContactFormBinding. Every other id is
                // cast to TextFieldBinding.
                return onPasswordChanged((ContactFormBinding) object, fieldId);
            case 6 :
                return onPasswordHintChanged((TextFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPasswordConfirmChanged(TextFieldBinding binding, int fieldId) {
        // Like each handler below, this reacts only to fieldId 0 by setting its bit and returning
        // true. Other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailChanged(TextFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(TextFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoyaltyCardChanged(TextFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSurnameChanged(TextFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChanged(ContactFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordHintChanged(TextFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during binding set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String confirmPasswordHint = null;
        String emailHint = null;
        String nameHint = null;
        String loyaltyCardHint = null;
        String surnameHint = null;
        String passwordHint = null;

        // After construction the flags are 0x80, and 0x80 & 0x80 is nonzero, so the hints are set.
        // If only localFieldId 3 fires, the flags are 0x8, and 0x8 & 0x80 is 0, so this branch is
        // skipped.
        if ((dirtyFlags & 0x80L) != 0) {
        	
                    // read com.dornerel.jo.R.string.password_confirmation
                    confirmPasswordHint = getRoot().getResources().getString(R.string.password_confirmation);
                    // read com.dornerel.jo.R.string.email
                    emailHint = getRoot().getResources().getString(R.string.email);
                    // read com.dornerel.jo.R.string.name
                    nameHint = getRoot().getResources().getString(R.string.name);
                    // read com.dornerel.jo.R.string.loyalty_card_no
                    loyaltyCardHint = getRoot().getResources().getString(R.string.loyalty_card_no);
                    // read com.dornerel.jo.R.string.surname
                    surnameHint = getRoot().getResources().getString(R.string.surname);
                    // read com.dornerel.jo.R.string.hint_password
                    passwordHint = getRoot().getResources().getString(R.string.hint_password);
                // Hint, input type and password mode are set together for six fields. mobileField
                // receives none of them here.
                confirmPasswordField.setHint(confirmPasswordHint);
                confirmPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirmPasswordField.setIsPassword(true);
                emailField.setHint(emailHint);
                emailField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                emailField.setIsPassword(false);
                nameField.setHint(nameHint);
                nameField.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                nameField.setIsPassword(false);
                loyaltyCardField.setHint(loyaltyCardHint);
                loyaltyCardField.setInputType(InputType.TYPE_CLASS_NUMBER);
                loyaltyCardField.setIsPassword(false);
                surnameField.setHint(surnameHint);
                surnameField.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                surnameField.setIsPassword(false);
                passwordField.setHint(passwordHint);
                passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordField.setIsPassword(true);
        }
        // Runs after the branch on every pass, so each child's pending bindings are flushed even
        // when no hint changed.
        executeBindingsOn(nameField);
        executeBindingsOn(surnameField);
        executeBindingsOn(emailField);
        executeBindingsOn(mobileField);
        executeBindingsOn(passwordField);
        executeBindingsOn(confirmPasswordField);
        executeBindingsOn(loyaltyCardField);
    }
    // dirty flag: bits 0-6 mark changed included bindings, bit 7 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
