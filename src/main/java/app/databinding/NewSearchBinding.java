/*
 * Exposes the views of the fragment_new_search layout as final fields and offers static inflate
 * helpers that build the matching binding. The constructor only stores the views it is given,
 * after the base class is set up. inflate hands the layout ID to the data binding library, which
 * creates the concrete subclass and collects the views for it. No data or observable state lives
 * in this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.dornerel.jo.R;

public abstract class NewSearchBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView searchTextView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final AppCompatImageView clearImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final LinearLayout recentSearchLayout;

  @NonNull
  public final LinearLayout popularLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final TextView noResultsTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final RelativeLayout contentRelativeLayout;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageView searchImageView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final FrameLayout loadingFrameLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView countTextView;

  /**
   * Views arrive positionally, and many share a type, for example six RecyclerViews and seven
   * LinearLayouts. A swapped argument would still compile but would put the wrong view behind a
   * field, so a caller must match this order exactly.
   */
  protected NewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView searchTextView, AppCompatImageView backImageView,
      FrameLayout searchContainer, RecyclerView resultsRecyclerView,
      AppCompatImageView clearImageView, TextView titleTextView, RelativeLayout headerLayout,
      ImageView iconImageView, RecyclerView historyRecyclerView, LinearLayout emptyStateLayout,
      LinearLayout recentSearchLayout, LinearLayout popularLayout, LinearLayout filterLayout,
      RecyclerView suggestionsRecyclerView, TextView noResultsTextView, TextView statusTextView,
      LinearLayout sectionLayout, RecyclerView categoryRecyclerView, LinearLayout footerLayout,
      TextView subtitleTextView, RelativeLayout contentRelativeLayout,
      RecyclerView productRecyclerView, AppCompatImageView closeImageView,
      LinearLayout bottomLayout, AppCompatImageView searchImageView,
      TextInputEditText inputEditText, FrameLayout loadingFrameLayout,
      RecyclerView listRecyclerView, TextView countTextView) {
    // The base class takes the local field count, which sizes its slots for observed objects,
    // before any view field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTextView = searchTextView;
    this.backImageView = backImageView;
    this.searchContainer = searchContainer;
    this.resultsRecyclerView = resultsRecyclerView;
    this.clearImageView = clearImageView;
    this.titleTextView = titleTextView;
    this.headerLayout = headerLayout;
    this.iconImageView = iconImageView;
    this.historyRecyclerView = historyRecyclerView;
    this.emptyStateLayout = emptyStateLayout;
    this.recentSearchLayout = recentSearchLayout;
    this.popularLayout = popularLayout;
    this.filterLayout = filterLayout;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.noResultsTextView = noResultsTextView;
    this.statusTextView = statusTextView;
    this.sectionLayout = sectionLayout;
    this.categoryRecyclerView = categoryRecyclerView;
    this.footerLayout = footerLayout;
    this.subtitleTextView = subtitleTextView;
    this.contentRelativeLayout = contentRelativeLayout;
    this.productRecyclerView = productRecyclerView;
    this.closeImageView = closeImageView;
    this.bottomLayout = bottomLayout;
    this.searchImageView = searchImageView;
    this.inputEditText = inputEditText;
    this.loadingFrameLayout = loadingFrameLayout;
    this.listRecyclerView = listRecyclerView;
    this.countTextView = countTextView;
  }

  /**
   * Uses whatever component was registered through DataBindingUtil.setDefaultComponent. If none
   * was registered, this is null and the binding is built without a component.
   */
  @NonNull
  public static NewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and forwarded unchecked to inflateInternal, which inflates
   * fragment_new_search and builds the binding for it. With attachToRoot false, root only supplies
   * layout parameters and the caller must add the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static NewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewSearchBinding>inflateInternal(inflater, R.layout.fragment_new_search, root, attachToRoot, component);
  }
}
