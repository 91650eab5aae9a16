/*
 * Abstract binding for the fragment_search_list_result layout, exposing nineteen members: sixteen
 * plain views and three included layouts reached as their own bindings. The views cover an app
 * bar, title and back icon, a shimmer placeholder, a nested scroll area, three RecyclerViews, a
 * fragment container, a progress bar, and empty or no-results sections. Callers get an instance
 * through inflate, which supplies the layout id and builds the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dornerel.jo.R;

public abstract class SearchListResultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  /**
   * errorView, emptyStateView and loadingView are bindings, not views; their widgets are reached
   * through them, for example emptyStateView.actionButton from ButtonTextBinding.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ButtonTextBinding emptyStateView;

  @NonNull
  public final TextPairBinding loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView resultCount;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final LinearLayout noResultsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView emptyIcon;

  /**
   * Fields are assigned in parameter order; three RecyclerViews and several TextViews share types,
   * so a subclass passing them out of order would compile but swap lists such as resultList and
   * secondaryList.
   */
  protected SearchListResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleText, ErrorViewBinding errorView,
      AppCompatImageView backIcon, ShimmerFrameLayout shimmerLayout,
      ButtonTextBinding emptyStateView, TextPairBinding loadingView, NestedScrollView scrollView,
      LinearLayout contentLayout, RecyclerView categoryList, TextView categoryTitle,
      RecyclerView resultList, TextView resultCount, FrameLayout fragmentContainer,
      RecyclerView secondaryList, LinearLayout noResultsLayout, ProgressBar progressBar,
      LinearLayout footerLayout, AppCompatImageView emptyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.errorView = errorView;
    this.backIcon = backIcon;
    this.shimmerLayout = shimmerLayout;
    this.emptyStateView = emptyStateView;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.categoryList = categoryList;
    this.categoryTitle = categoryTitle;
    this.resultList = resultList;
    this.resultCount = resultCount;
    this.fragmentContainer = fragmentContainer;
    this.secondaryList = secondaryList;
    this.noResultsLayout = noResultsLayout;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.emptyIcon = emptyIcon;
  }

  @NonNull
  public static SearchListResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null, and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchListResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_search_list_result; the type argument only fixes the declared
    // return type, while the data-binding runtime picks the concrete binding class for that
    // layout.
    return ViewDataBinding.<SearchListResultBinding>inflateInternal(inflater, R.layout.fragment_search_list_result, root, attachToRoot, component);
  }
}
