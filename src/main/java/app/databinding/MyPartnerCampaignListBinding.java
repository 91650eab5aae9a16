/*
 * Declares the typed views of the partner-campaign list screen: a frame, the campaign list, its
 * shimmer placeholder, and two nested bindings for the included empty and error layouts. A
 * concrete subclass fills every final field through the protected constructor. Screen code
 * normally gets an instance by calling inflate, which resolves the right subclass from the layout
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of fragment_my_partner_campaign_list.xml: the partner campaigns, their shimmer, and the
 * included empty and error views.
 */
public abstract class MyPartnerCampaignListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RecyclerView campaignRecyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * An EmptyViewLayoutBinding, not a view, so the included layout's own views are reached
     * through it.
     */
    @NonNull
    public final EmptyViewLayoutBinding progressBinding;

    @NonNull
    public final ErrorViewBinding errorViewBinding;

    /**
     * _localFieldCount is the number of observable slots the base class reserves; a subclass that
     * observes its two included bindings passes 2.
     */
    protected MyPartnerCampaignListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout frameLayout, RecyclerView campaignRecyclerView,
            ShimmerFrameLayout shimmerLayout, EmptyViewLayoutBinding progressBinding,
            ErrorViewBinding errorViewBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.campaignRecyclerView = campaignRecyclerView;
        this.shimmerLayout = shimmerLayout;
        this.progressBinding = progressBinding;
        this.errorViewBinding = errorViewBinding;
    }

    /**
     * Inflates fragment_my_partner_campaign_list.xml through the binding mapper, with the default
     * binding component.
     */
    @NonNull
    public static MyPartnerCampaignListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root; when it is false,
        // root only supplies layout parameters.
        return ViewDataBinding.<MyPartnerCampaignListBinding>inflateInternal(inflater,
                R.layout.fragment_my_partner_campaign_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
