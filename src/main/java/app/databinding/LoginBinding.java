/*
 * Binds the login screen and sets up its two text fields. The tree has a NestedScrollView root
 * (slot 0), two LinearLayouts, two included text-field bindings, an included
 * OtpVerificationBinding and seven views found by id. The three included bindings are linked as
 * contained children, and the lifecycle owner, pending checks, invalidation and execution all pass
 * on to signInLayout, footerLayout and statusLayout. Child changes set bits 0x1 to 0x4 of the
 * dirty-flag word. 0x8, set by invalidateAll, is the only bit executeBindings tests before writing
 * the hint, input type and password flag of both text fields.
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

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

/**
 * Login layout: email and password text fields sit inside buttonsLayout (slot 1), and the OTP form
 * sits inside contentLayout (slot 2).
 */
public class LoginBinding extends FragmentLoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // 13 slots: the root, the two layouts in slots 1 and 2, the included bindings in slots 3 to 5,
    // and the ids in slots 6 to 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
        new String[] {"view_text_field_custom", "view_text_field_custom"},
        new int[] {3, 4},
        new int[] {R.layout.view_text_field_custom,
            R.layout.view_text_field_custom});
    sIncludes.setIncludes(2, 
        new String[] {"layout_otp_form"},
        new int[] {5},
        new int[] {R.layout.layout_otp_form});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appCompactImageViewBack, 6);
    sViewsWithIds.put(R.id.textViewName, 7);
    sViewsWithIds.put(R.id.textViewDesc, 8);
    sViewsWithIds.put(R.id.textViewForgotPassword, 9);
    sViewsWithIds.put(R.id.loginButton, 10);
    sViewsWithIds.put(R.id.textViewNotAMember, 11);
    sViewsWithIds.put(R.id.textViewCreateAnAccount, 12);
  }

  // views
  @NonNull
  private final LinearLayout contentLayout;

  public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 gives one observer slot to each included binding, matching the
    // three cases in onFieldChange.
    super(bindingComponent, root, 3
      , (AppCompatImageView) bindings[6]
      , (TextFieldBinding) bindings[3]
      , (LinearLayout) bindings[1]
      , (MaterialButton) bindings[10]
      , (NestedScrollView) bindings[0]
      , (TextFieldBinding) bindings[4]
      , (TextView) bindings[12]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[7]
      , (TextView) bindings[11]
      , (OtpVerificationBinding) bindings[5]
      );
    setContainedBinding(this.signInLayout);
    this.buttonsLayout.setTag(null);
    this.scrollView.setTag(null);
    // bindings[2] is not passed to the base constructor, so this class holds it in its own field.
    this.contentLayout = (LinearLayout) bindings[2];
    this.contentLayout.setTag(null);
    setContainedBinding(this.footerLayout);
    setContainedBinding(this.statusLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit that makes executeBindings reapply the text-field settings.
        // 0x1, 0x2 and 0x4 are left for child changes.
        mDirtyFlags = 0x8L;
    }
    // Each child is invalidated too, so a full refresh also rebinds the included layouts.
    signInLayout.invalidateAll();
    footerLayout.invalidateAll();
    statusLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    signInLayout.setLifecycleOwner(lifecycleOwner);
    footerLayout.setLifecycleOwner(lifecycleOwner);
    statusLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local id goes to a handler that casts to the type it expects. For example, local id 2
    // with field id 0 sets 0x4, and any other field id returns false.
    switch (localFieldId) {
      case 0 :
        return onEmailFieldChanged((TextFieldBinding) object, fieldId);
      case 1 :
        return onOtpFormChanged((OtpVerificationBinding) object, fieldId);
      case 2 :
        return onOtpFieldChanged((TextFieldBinding) object, fieldId);
    }
    return false;
  }
  private boolean onEmailFieldChanged(TextFieldBinding EmailField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onOtpFormChanged(OtpVerificationBinding OtpForm, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onOtpFieldChanged(TextFieldBinding OtpField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being written then sets new bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only a full refresh reapplies the settings. For example, if a child change left dirtyFlags
    // at 0x1, then 0x1 & 0x8 is 0, the settings are skipped, and only the children run below.
    if ((dirtyFlags & 0x8L) != 0) {
        // 32 is the email address input type, 128 the password input type
        this.signInLayout.setHint(getRoot().getResources().getString(R.string.email_or_telephone));
        this.signInLayout.setInputType(32);
        this.signInLayout.setIsPassword(Boolean.FALSE);
        this.footerLayout.setHint(getRoot().getResources().getString(R.string.hint_password));
        this.footerLayout.setInputType(128);
        this.footerLayout.setIsPassword(Boolean.TRUE);
    }
    // The children run after their settings are written, so the values set above reach their views
    // in this same pass.
    executeBindingsOn(signInLayout);
    executeBindingsOn(footerLayout);
    executeBindingsOn(statusLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
