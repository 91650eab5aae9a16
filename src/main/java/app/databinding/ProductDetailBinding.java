/*
 * Holds final references to a detail screen's views, including two nested text-field bindings and
 * a nested error-view binding, all passed in by a concrete subclass. A second set of fields gives
 * six of those same objects the names a form screen uses; the constructor assigns each alias from
 * the same parameter as its original, so both names refer to one object and reading either is
 * equivalent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProductDetailBinding extends ViewDataBinding {
  /**
   * Nested binding; its views are reached through its own fields.
   */
  @NonNull
  public final TextFieldBinding headerBinding;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Same object as errorLayout, so changes made through either name act on one error view.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextFieldBinding footerBinding;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView totalTextView;

  /**
   * The names the screen uses: passwordField is footerBinding, confirmPasswordField is
   * headerBinding, errorLayout is errorView, failedLayout is contentLinearLayout, formLayout is
   * overlayLayout, submitButton is actionButton.
   */
  public final TextFieldBinding passwordField;
  public final TextFieldBinding confirmPasswordField;
  public final ErrorViewBinding errorLayout;
  public final LinearLayout failedLayout;
  public final RelativeLayout formLayout;
  public final MaterialButton submitButton;

  /**
   * The fifteen view parameters are positional; headerBinding and footerBinding share a type, as
   * do the two image views, the two relative layouts and the five TextViews, so swapping any pair
   * compiles silently.
   */
  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextFieldBinding headerBinding, TextView titleTextView, TextView subtitleTextView,
      ErrorViewBinding errorView, AppCompatImageView backImageView,
      LinearLayout contentLinearLayout, View divider, AppCompatImageView iconImageView,
      TextView priceTextView, TextFieldBinding footerBinding, RelativeLayout bottomLayout,
      MaterialButton actionButton, RelativeLayout overlayLayout, TextView quantityTextView,
      TextView totalTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.errorView = errorView;
    this.backImageView = backImageView;
    this.contentLinearLayout = contentLinearLayout;
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.priceTextView = priceTextView;
    this.footerBinding = footerBinding;
    this.bottomLayout = bottomLayout;
    this.actionButton = actionButton;
    this.overlayLayout = overlayLayout;
    this.quantityTextView = quantityTextView;
    this.totalTextView = totalTextView;
    // Aliases take the parameters, not the fields, so this block does not depend on the
    // assignments above.
    this.passwordField = footerBinding;
    this.confirmPasswordField = headerBinding;
    this.errorLayout = errorView;
    this.failedLayout = contentLinearLayout;
    this.formLayout = overlayLayout;
    this.submitButton = actionButton;
  }
}
