/*
 * Holds five views of a loading layout as public final fields: an included error view, a content
 * container, a progress bar, a shimmer layout and a list. Subclasses build them from the mapped
 * view array.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The local field count goes straight to ViewDataBinding, and the five views are stored as given
   * and cannot be replaced afterwards.
   */
  protected ShimmerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorViewBinding errorView, LinearLayout contentLayout, ProgressBar progressBar,
      ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
  }
}
