/*
 * Declares the typed view fields for the forgot-password fragment layout and the static inflate
 * methods that build a binding from it. Subclasses pass the mapped views to the protected
 * constructor, which stores each one once in a final field. emailField is the included layout's
 * own TextFieldBinding, not a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public abstract class ForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final TextFieldBinding emailField;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView helpTextView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * subclass can register.
   */
  protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImageView, TextFieldBinding emailField,
      AppCompatImageView logoImageView, View dividerView, MaterialButton submitButton,
      TextView titleTextView, TextView descriptionTextView, TextView helpTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.emailField = emailField;
    this.logoImageView = logoImageView;
    this.dividerView = dividerView;
    this.submitButton = submitButton;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.helpTextView = helpTextView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_forgot_password and returns the binding created
    // for that layout, cast to this type.
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }
}
