/*
 * Holds final references to the views of a home screen layout, including a swipe-to-refresh
 * container, a scroll view, a tab layout, a view pager, a shimmer placeholder, a progress bar and
 * many text and layout views. Two of the fields are nested bindings, one for an included error
 * view and one of type IconMessageBinding, whose views are reached through them. A concrete
 * subclass inflates the layout, casts each view and passes them all to the protected constructor,
 * which stores them unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * cardView and cardContainer differ in type: this one is a plain CardView, cardContainer a
   * MaterialCardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final LinearLayout footerLinearLayout;

  /**
   * divider and separator are both plain View fields, so their type gives no hint which is which.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final LinearLayout actionLinearLayout;

  /**
   * A nested binding, so its buttons and texts are reached as errorView's own fields.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final LinearLayout emptyLinearLayout;

  @NonNull
  public final MaterialCardView cardContainer;

  /**
   * Uses a circular image view type rather than an AppCompat image view.
   */
  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final LinearLayout bodyLinearLayout;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout buttonLinearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Also a nested binding rather than a view.
   */
  @NonNull
  public final IconMessageBinding sharedBinding;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final View separator;

  /**
   * A ViewPager from androidx.viewpager, not ViewPager2, so code setting its adapter uses that
   * class's API.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are positional and many share a type, twelve TextView and eight LinearLayout ones
   * among them, plus two plain View ones; a subclass that passes two of them in the wrong order
   * still compiles and simply binds the wrong views, so the order here must match the order the
   * subclass uses.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView titleTextView, LinearLayout contentLinearLayout,
      TextView subtitleTextView, TextView priceTextView, LinearLayout footerLinearLayout,
      View divider, TextView nameTextView, TextView countTextView,
      LinearLayout actionLinearLayout, ErrorViewBinding errorView,
      LinearLayout emptyLinearLayout, MaterialCardView cardContainer,
      CircleImageView avatarImageView, TextView descriptionTextView, TextView dateTextView,
      LinearLayout headerLinearLayout, LinearLayout bodyLinearLayout,
      LinearLayout bottomLinearLayout, MaterialButton actionButton,
      LinearLayout buttonLinearLayout, ProgressBar progressBar, RelativeLayout rootLayout,
      NestedScrollView scrollView, IconMessageBinding sharedBinding,
      ShimmerFrameLayout shimmerLayout, SwipeRefreshLayout swipeRefreshLayout,
      TabLayout tabLayout, TextView headerTextView, TextView labelTextView,
      TextView valueTextView, TextView hintTextView, TextView messageTextView, View separator,
      ViewPager viewPager) {
    // The superclass receives the binding component, the root view and the number of observed
    // fields; the views themselves are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleTextView = titleTextView;
    this.contentLinearLayout = contentLinearLayout;
    this.subtitleTextView = subtitleTextView;
    this.priceTextView = priceTextView;
    this.footerLinearLayout = footerLinearLayout;
    this.divider = divider;
    this.nameTextView = nameTextView;
    this.countTextView = countTextView;
    this.actionLinearLayout = actionLinearLayout;
    this.errorView = errorView;
    this.emptyLinearLayout = emptyLinearLayout;
    this.cardContainer = cardContainer;
    this.avatarImageView = avatarImageView;
    this.descriptionTextView = descriptionTextView;
    this.dateTextView = dateTextView;
    this.headerLinearLayout = headerLinearLayout;
    this.bodyLinearLayout = bodyLinearLayout;
    this.bottomLinearLayout = bottomLinearLayout;
    this.actionButton = actionButton;
    this.buttonLinearLayout = buttonLinearLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.sharedBinding = sharedBinding;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.headerTextView = headerTextView;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
    this.hintTextView = hintTextView;
    this.messageTextView = messageTextView;
    this.separator = separator;
    this.viewPager = viewPager;
  }
}
