/*
 * Declares an abstract binding that holds direct references to a screen's views: headers, text
 * fields, four recycler views, a scroll view, a card, a shimmer placeholder, and two objects of
 * the IncludedHeaderBinding and ErrorViewBinding types. It has no binding logic of its own. A
 * concrete subclass finds the views and passes them to the protected constructor, which stores
 * each one once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ContentLayoutBinding extends ViewDataBinding {

   /**
    * Every field is public and final, so callers reach views directly and a field can never be
    * replaced after construction. The NonNull marks are annotations only, and nothing in this
    * class checks them.
    */
   public final @NonNull LinearLayout headerLayout;
   public final @NonNull IncludedHeaderBinding includedHeader;
   public final @NonNull TextView subtitleTextView;
   public final @NonNull TextView amountTextView;
   public final @NonNull LinearLayout detailsLayout;
   public final @NonNull LinearLayout actionsLayout;
   public final @NonNull ErrorViewBinding includedFooter;
   public final @NonNull TextView emptyTextView;
   public final @NonNull AppCompatImageView arrowImageView;
   public final @NonNull TextView dateTextView;
   public final @NonNull TextView idTextView;
   public final @NonNull LinearLayout contentLayout;
   public final @NonNull NestedScrollView scrollView;
   public final @NonNull LinearLayout footerLayout;
   public final @NonNull RecyclerView itemsRecyclerView;
   public final @NonNull RecyclerView historyRecyclerView;
   public final @NonNull RecyclerView suggestionsRecyclerView;
   public final @NonNull RecyclerView bottomRecyclerView;
   public final @NonNull AppCompatImageView iconImageView;
   public final @NonNull TextView statusTextView;
   public final @NonNull LinearLayout buttonLayout;
   public final @NonNull CardView cardView;
   public final @NonNull TextView labelTextView;
   public final @NonNull TextView valueTextView;
   public final @NonNull ShimmerFrameLayout shimmerLayout;
   public final @NonNull TextView errorTextView;
   public final @NonNull TextView retryTextView;

  /**
   * The parameter list mirrors the field order, and a subclass must pass views in exactly this
   * order. Ten parameters are TextViews, six are LinearLayouts and four are RecyclerViews, so
   * swapping two of the same type still compiles but stores views in the wrong fields.
   */
  protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout headerLayout, IncludedHeaderBinding includedHeader, TextView subtitleTextView
      , TextView amountTextView, LinearLayout detailsLayout, LinearLayout actionsLayout
      , ErrorViewBinding includedFooter, TextView emptyTextView, AppCompatImageView arrowImageView
      , TextView dateTextView, TextView idTextView, LinearLayout contentLayout
      , NestedScrollView scrollView, LinearLayout footerLayout, RecyclerView itemsRecyclerView
      , RecyclerView historyRecyclerView, RecyclerView suggestionsRecyclerView
      , RecyclerView bottomRecyclerView, AppCompatImageView iconImageView, TextView statusTextView
      , LinearLayout buttonLayout, CardView cardView, TextView labelTextView, TextView valueTextView
      , ShimmerFrameLayout shimmerLayout, TextView errorTextView, TextView retryTextView) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
    // A count of zero means no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference as given, in declaration order, with no checks or
    // copies.
    this.headerLayout = headerLayout;
    this.includedHeader = includedHeader;
    this.subtitleTextView = subtitleTextView;
    this.amountTextView = amountTextView;
    this.detailsLayout = detailsLayout;
    this.actionsLayout = actionsLayout;
    this.includedFooter = includedFooter;
    this.emptyTextView = emptyTextView;
    this.arrowImageView = arrowImageView;
    this.dateTextView = dateTextView;
    this.idTextView = idTextView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.itemsRecyclerView = itemsRecyclerView;
    this.historyRecyclerView = historyRecyclerView;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.iconImageView = iconImageView;
    this.statusTextView = statusTextView;
    this.buttonLayout = buttonLayout;
    this.cardView = cardView;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
    this.shimmerLayout = shimmerLayout;
    this.errorTextView = errorTextView;
    this.retryTextView = retryTextView;
  }
}
