/*
 * Holds final references to the views of an error panel, a title, a subtitle, an icon and primary
 * and secondary buttons, which a concrete subclass passes to the protected constructor after
 * inflating the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * This class holds all the view objects of new_error_view_layout.xml
 */
public abstract class ErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Arguments are positional and the two texts and two buttons share types, so a subclass that
   * swaps them still compiles but binds the wrong views.
   */
  protected ErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, TextView titleTextView, TextView subtitleTextView,
      AppCompatImageView iconImageView, MaterialButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.iconImageView = iconImageView;
    this.secondaryButton = secondaryButton;
  }
}
