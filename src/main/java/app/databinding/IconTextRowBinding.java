/*
 * Holds final references to a row's icon, its content layout and its title text, which a concrete
 * subclass passes to the protected constructor after inflating; it adds nothing beyond
 * ViewDataBinding's own behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Arguments are positional and must follow this order.
   */
  protected IconTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImageView, LinearLayout contentLinearLayout, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.contentLinearLayout = contentLinearLayout;
    this.titleTextView = titleTextView;
  }
}
