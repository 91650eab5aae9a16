/*
 * Abstract binding for the product list page. It holds a final reference to each view or
 * included-layout binding the layout exposes, and offers static inflate methods that build the
 * binding for R.layout.fragment_product_list_page. A subclass maps the inflated tree and passes
 * the references to the protected constructor, which stores them along with the local field count.
 * Callers reach the views through these public fields after inflate returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dornerel.jo.R;

public abstract class ProductListPageBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView titleText;

    /**
     * These are binding objects rather than views. includedHeader, searchBar and noResults each
     * wrap an included layout with its own views and rebind cycle.
     */
    @NonNull
    public final ErrorViewBinding includedHeader;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final ButtonTextBinding searchBar;

    @NonNull
    public final TextPairBinding noResults;

    @NonNull
    public final RecyclerView productsRecycler;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final AppCompatImageView filterImage;

    @NonNull
    public final RecyclerView categoriesRecycler;

    @NonNull
    public final FrameLayout rootFrame;

    protected ProductListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, TextView titleText, ErrorViewBinding includedHeader,
            AppCompatImageView backImage, ShimmerFrameLayout shimmerView, ButtonTextBinding searchBar,
            TextPairBinding noResults, RecyclerView productsRecycler, FrameLayout progressContainer,
            ProgressBar progressBar, LinearLayout filterLayout, AppCompatImageView filterImage,
            RecyclerView categoriesRecycler, FrameLayout rootFrame) {
        // The local field count sizes the superclass's table of observed fields before any
        // reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.includedHeader = includedHeader;
        this.backImage = backImage;
        this.shimmerView = shimmerView;
        this.searchBar = searchBar;
        this.noResults = noResults;
        this.productsRecycler = productsRecycler;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.filterLayout = filterLayout;
        this.filterImage = filterImage;
        this.categoriesRecycler = categoriesRecycler;
        this.rootFrame = rootFrame;
    }

    @NonNull
    public static ProductListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. The cast throws
        // ClassCastException if that binding is not a ProductListPageBinding. With attachToRoot
        // false, the new view is not added to root.
        return (ProductListPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_list_page, root, attachToRoot, component);
    }

}
