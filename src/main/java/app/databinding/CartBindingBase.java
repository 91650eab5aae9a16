/*
 * Declares the typed view fields of the cart screen binding, plus a static inflate helper that
 * builds the binding from its layout resource. A subclass finds the views and passes them, already
 * cast, to the protected constructor, which stores each one in a final field so callers reach
 * views without lookups. errorView is itself a binding, so its views hang off that object rather
 * than this one. This class sets no text, visibility or listener on any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_my_cart.xml: the cart list, the price summary with its toggle, the suggestions,
 * the empty state and the included error view.
 */
public abstract class CartBindingBase extends ViewDataBinding {
    /**
     * Every field is final and assigned only in the constructor, so each one keeps pointing at the
     * same view for the binding's lifetime.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView expandArrow;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView cartRecycler;

    /**
     * Typed as a binding, not a view, so the included layout's views are reached through this
     * object's own fields.
     */
    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final AppCompatImageView emptyImage;

    @NonNull
    public final TextView freeDeliveryText;

    @NonNull
    public final NestedScrollView emptyState;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final LinearLayout expandToggle;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View collapseButton;

    @NonNull
    public final FrameLayout priceSummaryLayout;

    @NonNull
    public final RecyclerView priceSummaryRecycler;

    @NonNull
    public final MaterialButton checkoutButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton infoButton;

    /**
     * A frame layout from the shimmer library that animates a shimmer over its children.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView grandTotalText;

    @NonNull
    public final RecyclerView suggestionsRecycler;

    @NonNull
    public final TextView suggestionTitle;

    @NonNull
    public final FrameLayout suggestionsLayout;

    @NonNull
    public final TextView itemCountText;

    @NonNull
    public final TextView headerSubtitle;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView deliveryWarningText;

    /**
     * Subclasses must pass the arguments in exactly this order, because two arguments of the same
     * type in swapped places, such as two TextViews, would compile yet bind the wrong views.
     */
    protected CartBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, AppCompatImageView expandArrow, MaterialButton backButton,
            RelativeLayout contentLayout, RecyclerView cartRecycler, ErrorViewBinding errorView,
            AppCompatImageView emptyImage, TextView freeDeliveryText, NestedScrollView emptyState,
            LinearLayout bottomBar, LinearLayout expandToggle, View collapseButton,
            FrameLayout priceSummaryLayout, RecyclerView priceSummaryRecycler,
            MaterialButton checkoutButton, ProgressBar progressBar, MaterialButton infoButton,
            ShimmerFrameLayout shimmerLayout, TextView grandTotalText,
            RecyclerView suggestionsRecycler, TextView suggestionTitle,
            FrameLayout suggestionsLayout, TextView itemCountText, TextView headerSubtitle,
            TextView headerTitle, TextView deliveryWarningText) {
        // Must run first; the parent stores the component and root and sets up _localFieldCount
        // observed-field slots.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line only copies a reference; no view is looked up or inflated here.
        this.appBar = appBar;
        this.expandArrow = expandArrow;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.cartRecycler = cartRecycler;
        this.errorView = errorView;
        this.emptyImage = emptyImage;
        this.freeDeliveryText = freeDeliveryText;
        this.emptyState = emptyState;
        this.bottomBar = bottomBar;
        this.expandToggle = expandToggle;
        this.collapseButton = collapseButton;
        this.priceSummaryLayout = priceSummaryLayout;
        this.priceSummaryRecycler = priceSummaryRecycler;
        this.checkoutButton = checkoutButton;
        this.progressBar = progressBar;
        this.infoButton = infoButton;
        this.shimmerLayout = shimmerLayout;
        this.grandTotalText = grandTotalText;
        this.suggestionsRecycler = suggestionsRecycler;
        this.suggestionTitle = suggestionTitle;
        this.suggestionsLayout = suggestionsLayout;
        this.itemCountText = itemCountText;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.deliveryWarningText = deliveryWarningText;
    }

    /**
     * Inflates fragment_my_cart.xml through the binding mapper, with the default binding component.
     */
    @NonNull
    public static CartBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding the layout maps to, typed as this base class. When root is
        // non-null and attachToRoot is true, the inflated view is added to root; with a null root,
        // the view gets no layout params from a parent.
        return ViewDataBinding.<CartBindingBase>inflateInternal(inflater,
                R.layout.fragment_my_cart, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
