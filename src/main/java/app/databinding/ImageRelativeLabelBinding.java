/*
 * Holds final references to an image view, a RelativeLayout and a text view of one layout. The
 * constructor forwards the component, root and observed-field count to ViewDataBinding and then
 * stores the three views exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRelativeLabelBinding extends ViewDataBinding {

  @NonNull


  public final AppCompatImageView imageView;

  @NonNull


  public final RelativeLayout relativeLayout;

  @NonNull


  public final TextView textView;

  protected ImageRelativeLabelBinding(Object _bindingComponent, View

          _root, int _localFieldCount, AppCompatImageView imageView, RelativeLayout

          relativeLayout, TextView

          textView) {

    super(_bindingComponent, _root, _localFieldCount);

    this.imageView = imageView;

    this.relativeLayout = relativeLayout;

    this.textView = textView;
  }
}
