/*
 * Abstract base that exposes four views of a row (an image, a LinearLayout, a divider and a title)
 * as public final fields. Subclasses find the views and pass them in, so callers can reach them
 * without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and must equal the number of observed fields
   * a subclass handles in onFieldChange.
   */
  protected CategoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, LinearLayout contentLayout, View dividerView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.titleView = titleView;
  }
}
