/*
 * Abstract binding for the sign-in and sign-up screen. It holds plain views, two TextFieldBinding
 * children and an OtpVerificationBinding child as public final fields. The static inflate methods
 * build the binding from R.layout.fragment_sign_in_sign_up through
 * ViewDataBinding.inflateInternal, and the two-argument path supplies the default
 * DataBindingComponent. The constructor stores each argument and then fills three alias fields
 * that point at the same child bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * This is a nested binding of its own, not a view, so its inner views are reached through its
   * fields.
   */
  @NonNull
  public final TextFieldBinding signInLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextFieldBinding footerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView linkView;

  @NonNull
  public final TextView helperView;

  /**
   * A nested binding as well, handed in by a subclass together with the two text-field bindings.
   */
  @NonNull
  public final OtpVerificationBinding statusLayout;

  /**
   * The names the screen uses: emailField is signInLayout, passwordField is footerLayout, otpLayout
   * is statusLayout.
   */
  public final TextFieldBinding emailField;
  public final TextFieldBinding passwordField;
  public final OtpVerificationBinding otpLayout;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged, and every other argument is stored as
   * given, with no null checks.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, TextFieldBinding signInLayout, LinearLayout buttonsLayout,
      MaterialButton submitButton, NestedScrollView scrollView, TextFieldBinding footerLayout,
      TextView titleView, TextView subtitleView, TextView messageView, TextView linkView,
      TextView helperView, OtpVerificationBinding statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.signInLayout = signInLayout;
    this.buttonsLayout = buttonsLayout;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.messageView = messageView;
    this.linkView = linkView;
    this.helperView = helperView;
    this.statusLayout = statusLayout;
    // The aliases are set from the same arguments, so each pair refers to one binding object, and
    // anything changed through emailField shows through signInLayout.
    this.emailField = signInLayout;
    this.passwordField = footerLayout;
    this.otpLayout = statusLayout;
  }

  /**
   * Equivalent to the four-argument form called with DataBindingUtil.getDefaultComponent(), so
   * callers that set no component still get the app-wide default.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns its binding as the requested type.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_sign_in_sign_up, root, attachToRoot, component);
  }
}
