/*
 * Holds the views of a scrolling layout: two text views, a card, two buttons, nested error and
 * shimmer bindings, a list inside a container and two divider views. The protected constructor
 * receives each view already found by a subclass and stores it in a public final field. Nothing is
 * reassigned afterwards, so held references stay valid for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ContentScrollBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * A CardView from androidx.cardview, so elevation and corner radius go through its own setters
     * such as setCardElevation.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * primaryButton and secondaryButton are separate MaterialButton instances, so each needs its
     * own click listener.
     */
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * A nested binding; the error layout's views are reached as errorView plus one of its fields.
     */
    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A RecyclerView placed inside scrollView, a NestedScrollView. That is why the list's nested
     * scrolling setting affects how the two scroll together.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as ShimmerBinding, a separate binding class from the ShimmerBinding2 used elsewhere.
     * Its views are reached through this field.
     */
    @NonNull
    public final ShimmerBinding includedContent;

    /**
     * Typed as a plain View, like topDivider, so only base View calls are available without a
     * cast.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View topDivider;

    /**
     * Sixteen view arguments after the three ViewDataBinding ones, each stored in the field of the
     * same name.
     */
    protected ContentScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView subtitleView, TextView titleView, CardView cardView,
            LinearLayout bottomLayout, MaterialButton primaryButton,
            MaterialButton secondaryButton, LinearLayout contentLayout, ErrorViewBinding errorView,
            FrameLayout frameContainer, TextView emptyText, LinearLayout listContainer,
            NestedScrollView scrollView, RecyclerView recyclerView, ShimmerBinding includedContent,
            View bottomDivider, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.cardView = cardView;
        this.bottomLayout = bottomLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.frameContainer = frameContainer;
        this.emptyText = emptyText;
        this.listContainer = listContainer;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.includedContent = includedContent;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
    }
}
