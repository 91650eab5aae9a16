/*
 * Holds the views of a screen that shows leaflets in a web page with a shimmer placeholder, and
 * the bindings of its included empty and error views. The static inflate method creates the layout
 * through the data binding mapper, which chooses the concrete subclass and returns it typed as
 * this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of fragment_loyalty_leaflets.xml: the leaflets web page with its shimmer, and the included
 * empty and error views.
 */
public abstract class LoyaltyLeafletsBinding2 extends ViewDataBinding {
    /**
     * A binding for an included layout rather than a plain view; its views are reached through
     * this object.
     */
    @NonNull
    public final EmptyViewLayoutBinding loyaltyHeader;

    /**
     * Also an included binding, so the error view's own fields are read through it.
     */
    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final WebView webView;

    protected LoyaltyLeafletsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            EmptyViewLayoutBinding loyaltyHeader, ErrorViewBinding errorView,
            ShimmerFrameLayout shimmerLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loyaltyHeader = loyaltyHeader;
        this.errorView = errorView;
        this.shimmerLayout = shimmerLayout;
        this.webView = webView;
    }

    /**
     * Inflates fragment_loyalty_leaflets.xml through the binding mapper, with the default binding
     * component.
     */
    @NonNull
    public static LoyaltyLeafletsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and looks up the binding registered for it; when
        // attachToRoot is false, root is used only for layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<LoyaltyLeafletsBinding2>inflateInternal(inflater,
                R.layout.fragment_loyalty_leaflets, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
