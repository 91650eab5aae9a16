/*
 * Abstract binding that holds final references to a page's views. These are header, message,
 * subtitle and count texts, retry and action buttons, content, empty and footer layouts, a scroll
 * view, a list, a card, a shimmer container and two included-layout bindings. A subclass maps the
 * inflated layout and passes each reference to the protected constructor, which stores it in a
 * public field for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ShimmerPageBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;

    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Nested binding for an included layout. Its views are reached through this binding, not
     * directly from this class.
     */
    @NonNull
    public final ErrorViewBinding includedHeader;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Second nested binding. Like includedHeader, it keeps its own views and rebind state.
     */
    @NonNull
    public final TextFieldBinding includedBanner;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    protected ShimmerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView headerText, MaterialButton retryButton, TextView messageText, TextView subtitleText,
            ErrorViewBinding includedHeader, MaterialButton actionButton,
            LinearLayout contentLayout, LinearLayout emptyLayout, NestedScrollView scrollView, LinearLayout footerLayout,
            TextFieldBinding includedBanner, TextView countText, RecyclerView itemsRecycler, CardView cardView,
            ShimmerFrameLayout shimmerView) {
        // The superclass must be built first with the local field count. Each field is then set
        // once here and, being final, never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.retryButton = retryButton;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.includedHeader = includedHeader;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.includedBanner = includedBanner;
        this.countText = countText;
        this.itemsRecycler = itemsRecycler;
        this.cardView = cardView;
        this.shimmerView = shimmerView;
    }
}
