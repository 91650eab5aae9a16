/*
 * Holds final references to an image view, a LinearLayout and a text view of one layout. The
 * constructor passes the component, root and observed-field count to ViewDataBinding and stores
 * the three views exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearTextBinding extends ViewDataBinding {

  @NonNull


  public final AppCompatImageView imageView;

  @NonNull


  public final LinearLayout linearLayout;

  @NonNull


  public final TextView textView;

  protected ImageLinearTextBinding(Object _bindingComponent, View

          _root, int _localFieldCount, AppCompatImageView imageView, LinearLayout

          linearLayout, TextView

          textView) {

    super(_bindingComponent, _root, _localFieldCount);

    this.imageView = imageView;

    this.linearLayout = linearLayout;

    this.textView = textView;
  }
}
