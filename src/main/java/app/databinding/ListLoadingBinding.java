/*
 * Abstract holder for a list screen's views. These are the loading indicators (a progress bar and
 * a shimmer layout), the list itself, a content area with title, message, image and action button,
 * and an included error-view binding. A subclass resolves them and passes them to the constructor,
 * and the public final fields give callers direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListLoadingBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    /**
     * Unlike the other fields, this is a binding for an included layout. DeliverySlotBinding shows
     * the pattern for such a binding: register it as contained and forward invalidation and
     * execution to it.
     */
    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView messageTextView;

    /**
     * Views are stored in the order given, and the subclass decides which of its slots feeds each
     * parameter.
     */
    protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton actionButton
        , androidx.appcompat.widget.AppCompatImageView imageView
        , ErrorViewBinding errorView
        , TextView titleTextView
        , android.widget.LinearLayout contentLayout
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , TextView messageTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.errorView = errorView;
        this.titleTextView = titleTextView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.messageTextView = messageTextView;
    }
}
