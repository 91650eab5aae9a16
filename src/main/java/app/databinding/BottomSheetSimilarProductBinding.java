/*
 * Binds the views of a similar-products bottom sheet: a close icon, a title, a list, a shimmer
 * placeholder, an empty-state text, a divider and a nested error-view binding. Callers create it
 * through the static inflate methods, which resolve the layout resource and pass the work to
 * ViewDataBinding, and then reach each view through its public final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerel.jo.R;

/**
 * This class holds all the view objects of layout_bottom_sheet_similar_product.xml
 */
public abstract class BottomSheetSimilarProductBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImageView;

  /**
   * Nested binding for the included error layout; its buttons and texts are reached through this
   * field rather than directly.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView similarProductsRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final View divider;

  protected BottomSheetSimilarProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeImageView, ErrorViewBinding errorView,
      TextView titleTextView, RecyclerView similarProductsRecyclerView,
      ShimmerFrameLayout shimmerLayout, TextView emptyTextView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.errorView = errorView;
    this.titleTextView = titleTextView;
    this.similarProductsRecyclerView = similarProductsRecyclerView;
    this.shimmerLayout = shimmerLayout;
    this.emptyTextView = emptyTextView;
    this.divider = divider;
  }

  /**
   * Uses the default binding component from DataBindingUtil, so it behaves like the four-argument
   * form called with that component.
   */
  @NonNull
  public static BottomSheetSimilarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method returns the BottomSheetSimilarProductBinding using the given LayoutInflater.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return BottomSheetSimilarProductBinding The reference of BottomSheetSimilarProductBinding class.
   * @see LayoutInflater
   */
  @Deprecated
  @NonNull
  public static BottomSheetSimilarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the bottom sheet layout into root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<BottomSheetSimilarProductBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_similar_product, root, attachToRoot, component);
  }
}
