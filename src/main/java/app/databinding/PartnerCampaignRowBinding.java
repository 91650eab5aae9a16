/*
 * Declares the three views of one partner campaign card: the card, its image and its title.
 * Callers get an instance from inflate, which picks the concrete subclass for the layout id; the
 * final fields are then set and never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of row_quanodex_partner_campaign.xml: a partner campaign card with its image and title.
 */
public abstract class PartnerCampaignRowBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Fields are assigned in argument order after the base constructor returns.
     */
    protected PartnerCampaignRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardView, AppCompatImageView iconImageView, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
    }

    /**
     * Inflates row_quanodex_partner_campaign.xml through the binding mapper, with the default
     * binding component.
     */
    @NonNull
    public static PartnerCampaignRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the card is not added
        // to it.
        return ViewDataBinding.<PartnerCampaignRowBinding>inflateInternal(inflater,
                R.layout.row_quanodex_partner_campaign, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
