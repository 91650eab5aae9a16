/*
 * Holds the wallet screen's views, plus the binding of its included error layout, as public final
 * fields. A subclass passes them in once through the protected constructor. ViewDataBinding
 * receives the binding component, the root view and the observed-field count, and each other
 * parameter is copied to the field of the same name. The constructor is the only member besides
 * the fields, so rebinding comes from ViewDataBinding and a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of wallet_main_screen_layout.xml: the wallet balance with its reload button, the top-up,
 * pay, history and convert entries, the shimmer and the included error view.
 */
public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final AppCompatImageView chevronImageView;

    @NonNull
    public final TextView countTextView;

    @NonNull
    public final LinearLayout leftLinearLayout;

    @NonNull
    public final LinearLayout footerLinearLayout;

    /**
     * Typed as ErrorViewBinding rather than as a view class, so the included layout's views are
     * reached through this object, not as fields here.
     */
    @NonNull
    public final ErrorViewBinding errorViewBinding;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final LinearLayout rightLinearLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView arrowImageView;

    @NonNull
    public final TextView actionTextView;

    @NonNull
    public final AppCompatImageView badgeImageView;

    @NonNull
    public final LinearLayout rlMain;

    /**
     * Its type comes from the shimmer library rather than the platform, so the shimmer effect is
     * controlled through that class.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout;

    @NonNull
    public final LinearLayout headerLinearLayout;

    @NonNull
    public final AppCompatImageView closeImageView;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final LinearLayout bottomLinearLayout;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final TextView priceTextView;

    /**
     * The parameters are positional, and many share a type. A subclass that swaps two
     * LinearLayouts or two TextViews still compiles but puts each view in the wrong field.
     */
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleTextView, TextView subtitleTextView, AppCompatImageView chevronImageView,
            TextView countTextView, LinearLayout leftLinearLayout, LinearLayout footerLinearLayout,
            ErrorViewBinding errorViewBinding, TextView descriptionTextView,
            LinearLayout rightLinearLayout, CardView cardView, AppCompatImageView arrowImageView,
            TextView actionTextView, AppCompatImageView badgeImageView, LinearLayout rlMain,
            ShimmerFrameLayout shimmerFrameLayout, LinearLayout headerLinearLayout,
            AppCompatImageView closeImageView, TextView labelTextView,
            LinearLayout bottomLinearLayout, AppCompatImageView iconImageView,
            TextView priceTextView) {
        // Java requires this call to come first, so every field stays null until the assignments
        // below run.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.chevronImageView = chevronImageView;
        this.countTextView = countTextView;
        this.leftLinearLayout = leftLinearLayout;
        this.footerLinearLayout = footerLinearLayout;
        this.errorViewBinding = errorViewBinding;
        this.descriptionTextView = descriptionTextView;
        this.rightLinearLayout = rightLinearLayout;
        this.cardView = cardView;
        this.arrowImageView = arrowImageView;
        this.actionTextView = actionTextView;
        this.badgeImageView = badgeImageView;
        this.rlMain = rlMain;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.headerLinearLayout = headerLinearLayout;
        this.closeImageView = closeImageView;
        this.labelTextView = labelTextView;
        this.bottomLinearLayout = bottomLinearLayout;
        this.iconImageView = iconImageView;
        this.priceTextView = priceTextView;
    }
}
