/*
 * Abstract binding for the layout fragment_my_quanodex_campaign_detail, exposing its text views,
 * images, header layout, card and debounced button as public final fields. The protected
 * constructor takes each view from a subclass under a layout-side name and stores it under a
 * shorter field name, and the static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, which returns the subclass generated for that layout. inflate
 * supplies DataBindingUtil's default component, while inflateWithComponent lets the caller pass
 * its own component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.DebouncedMaterialButton;

public abstract class PartnerCampaignBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatTextView titleTextView;
    @NonNull
    public final AppCompatTextView subtitleTextView;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelTextView;
    @NonNull
    public final AppCompatTextView valueTextView;
    @NonNull
    public final AppCompatImageView arrowImageView;
    @NonNull
    public final DebouncedMaterialButton actionButton;
    @NonNull
    public final AppCompatTextView statusTextView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatTextView footerTextView;
    @NonNull
    public final AppCompatTextView countTextView;

    /**
     * Parameter names differ from the fields they fill, e.g. cardHeaderCardView goes to
     * rootLayout, materialButtonViewCampaign to actionButton and imageViewCampaignDetail, a text
     * view, to countTextView; the assignment order below is the only mapping.
     */
    protected PartnerCampaignBinding(Object bindingComponent, View root, int localFieldCount,
                                     AppCompatTextView campaignTitleTextView,
                                     AppCompatTextView campaignDescriptionTextView,
                                     AppCompatImageView iconImageView,
                                     RelativeLayout cardHeaderCardView,
                                     AppCompatTextView campaignOfferTextView,
                                     AppCompatTextView campaignValueTextView,
                                     AppCompatImageView imageViewCampaignViewIcon,
                                     DebouncedMaterialButton materialButtonViewCampaign,
                                     AppCompatTextView campaignOfferStatusTextView, MaterialCardView cardView,
                                     AppCompatTextView lblPartnerCampaign,
                                     AppCompatTextView imageViewCampaignDetail) {
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = campaignTitleTextView;
        this.subtitleTextView = campaignDescriptionTextView;
        this.iconImageView = iconImageView;
        this.rootLayout = cardHeaderCardView;
        this.labelTextView = campaignOfferTextView;
        this.valueTextView = campaignValueTextView;
        this.arrowImageView = imageViewCampaignViewIcon;
        this.actionButton = materialButtonViewCampaign;
        this.statusTextView = campaignOfferStatusTextView;
        this.cardView = cardView;
        this.footerTextView = lblPartnerCampaign;
        this.countTextView = imageViewCampaignDetail;
    }

    @NonNull
    public static PartnerCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartnerCampaignBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the inflated layout's generated binding is a subclass of this
        // class, otherwise it throws ClassCastException. With attachToRoot false, root only
        // supplies layout parameters.
        return (PartnerCampaignBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_quanodex_campaign_detail, root, attachToRoot, bindingComponent);
    }
}
