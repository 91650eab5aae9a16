/*
 * Abstract holder for the three views of a title bar: a title text, a material button and their
 * container. A concrete binding fills them once through the constructor, and they stay final after
 * that.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout containerLayout;

  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialButton actionButton, LinearLayout containerLayout) {
    // _localFieldCount is passed straight to ViewDataBinding and sets how many observed fields a
    // subclass can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
  }
}
