/*
 * Holds final references to an app bar layout, a frame container and a nested binding for an
 * included title layout, all handed in by a subclass constructor; it adds no behaviour of its own
 * beyond ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageTitleBinding mainContentBinding;

  @NonNull
  public final FrameLayout containerLayout;

  protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageTitleBinding mainContentBinding,
      FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.mainContentBinding = mainContentBinding;
    this.containerLayout = containerLayout;
  }
}
