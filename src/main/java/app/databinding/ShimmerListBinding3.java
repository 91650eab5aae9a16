/*
 * Binds a list screen with a shimmer placeholder, a progress bar, a RecyclerView, title and
 * subtitle texts, two MaterialButtons and two plain Views, all held in final fields that a
 * subclass fills once through the protected constructor. The shimmer, progress bar and list are
 * separate views with no coordination here, so code holding the binding decides which one is
 * visible.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBinding3 extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Nothing in this class starts or stops the ShimmerFrameLayout animation, so the layout
     * attributes and the caller control it.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View footerView;

    protected ShimmerListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton primaryButton
        , com.google.android.material.button.MaterialButton secondaryButton
        , LinearLayout containerLayout
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , ShimmerFrameLayout shimmerLayout
        , TextView titleTextView
        , TextView subtitleTextView
        , View dividerView
        , View footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }

}
