/*
 * Abstract holder for the fourteen views of a form layout: containers, texts, an input field, a
 * card and several images. A concrete binding passes them all into the constructor once, and they
 * stay final after that.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class FormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView helpImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout footerContainer;

  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, AppCompatImageView iconImage,
      EditText inputEditText, TextView subtitleText, TextView captionText, MaterialCardView cardView,
      AppCompatImageView closeImage, TextView labelText, AppCompatImageView arrowImage,
      AppCompatImageView helpImage, TextView hintText, TextView errorText,
      LinearLayout footerContainer) {
    // _localFieldCount is passed straight to ViewDataBinding and sets how many observed fields a
    // subclass can track. The view arguments are then stored in the same order they are declared.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.inputEditText = inputEditText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.cardView = cardView;
    this.closeImage = closeImage;
    this.labelText = labelText;
    this.arrowImage = arrowImage;
    this.helpImage = helpImage;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerContainer = footerContainer;
  }
}
