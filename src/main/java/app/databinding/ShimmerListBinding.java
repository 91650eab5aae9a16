/*
 * Holds final references to a RecyclerView, a container LinearLayout and a ShimmerFrameLayout,
 * plus two nested bindings: an EmptyViewLayoutBinding and an ErrorViewBinding. The constructor
 * passes the component, root and observed-field count to ViewDataBinding and stores each argument
 * as given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBinding extends ViewDataBinding {

  /**
   * The two nested fields hold binding objects, not views; their layouts' views are reached
   * through them.
   */
  @NonNull


  public final EmptyViewLayoutBinding emptyStateBinding;

  @NonNull


  public final ErrorViewBinding loadingBinding;

  @NonNull


  public final RecyclerView recyclerView;

  @NonNull


  public final LinearLayout containerLayout;

  @NonNull


  public final ShimmerFrameLayout shimmerLayout;

  protected ShimmerListBinding(Object _bindingComponent, View

          _root, int _localFieldCount, EmptyViewLayoutBinding

          emptyStateBinding, ErrorViewBinding

          loadingBinding, RecyclerView

          recyclerView, LinearLayout

          containerLayout, ShimmerFrameLayout

          shimmerLayout) {

    super(_bindingComponent, _root, _localFieldCount);

    this.emptyStateBinding = emptyStateBinding;

    this.loadingBinding = loadingBinding;

    this.recyclerView = recyclerView;

    this.containerLayout = containerLayout;

    this.shimmerLayout = shimmerLayout;
  }
}
