/*
 * Abstract binding for a list screen with a header, a scrolling content area holding a
 * RecyclerView, a shimmer placeholder, an included error view and a retry button. The protected
 * constructor stores each argument in its matching final field for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ListScreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Held as the included layout's binding object, not a View, so its views are reached through
     * that binding's own fields.
     */
    @NonNull
    public final ErrorViewBinding errorView;
    @NonNull
    public final LinearLayout gridLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialButton retryButton;
    @NonNull
    public final TextView footerTextView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView messageTextView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Arguments are positional and unrelated to field order. Four are TextView and three
     * LinearLayout, so a misordered call compiles and silently swaps views. The shimmer argument
     * is stored as shimmerLayout.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout headerLayout, MaterialButton retryButton, AppCompatImageView imageView,
                               LinearLayout contentLayout, TextView messageTextView, ErrorViewBinding errorView,
                               LinearLayout gridLayout, NestedScrollView nestedScrollView,
                               RecyclerView recyclerView, TextView titleTextView,
                               TextView subtitleTextView, ShimmerFrameLayout shimmer,
                               TextView footerTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.retryButton = retryButton;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.messageTextView = messageTextView;
        this.errorView = errorView;
        this.gridLayout = gridLayout;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.shimmerLayout = shimmer;
        this.footerTextView = footerTextView;
    }
}
