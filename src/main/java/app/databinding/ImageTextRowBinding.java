/*
 * Abstract holder for a row layout with an icon, its containing RelativeLayout and a label; the
 * constructor runs the ViewDataBinding setup and then stores the three views that a subclass found
 * in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView labelTextView;

  protected ImageTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImageView, RelativeLayout rowLayout, TextView labelTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.rowLayout = rowLayout;
    this.labelTextView = labelTextView;
  }
}
