/*
 * Holds direct references to the ten views of a button-bar layout, so callers reach them without
 * findViewById. One of the ten is a nested LoadingBinding for an included layout. The class keeps
 * no state and binds no data; a concrete subclass supplies the views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LoadingBinding contentBinding;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Arguments are positional. Views of the same type, such as the two MaterialButtons or the two
   * RelativeLayouts, could be swapped at the call site without a compile error, so callers must
   * follow this exact order.
   */
  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImageView, RelativeLayout headerLayout,
      MaterialButton primaryButton, LinearLayout buttonLayout,
      AppCompatTextView messageTextView, TextView titleTextView,
      TextView descriptionTextView, RelativeLayout rootLayout, LoadingBinding contentBinding,
      MaterialButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.headerLayout = headerLayout;
    this.primaryButton = primaryButton;
    this.buttonLayout = buttonLayout;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.rootLayout = rootLayout;
    this.contentBinding = contentBinding;
    this.secondaryButton = secondaryButton;
  }
}
