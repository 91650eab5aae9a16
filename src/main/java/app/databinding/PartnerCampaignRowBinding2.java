/*
 * Exposes a card, an icon and a label from one row layout and inflates
 * R.layout.row_partner_categories_campaign. The short inflate uses the default binding component
 * and forwards to the long one, which builds the view tree and binding through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;

public abstract class PartnerCampaignRowBinding2 extends ViewDataBinding {
    /**
     * A MaterialCardView, so stroke and checked state go through its own setters.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * An AppCompatTextView rather than a plain TextView, so AppCompat text features apply to it.
     */
    @NonNull
    public final AppCompatTextView label;

    protected PartnerCampaignRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView card, AppCompatImageView icon, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Fills in DataBindingUtil's default component and delegates.
     */
    @NonNull
    public static PartnerCampaignRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form that returns the binding built for this row layout.
     */
    @NonNull
    @Deprecated
    public static PartnerCampaignRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PartnerCampaignRowBinding2>inflateInternal(inflater, R.layout.row_partner_categories_campaign, root, attachToRoot, component);
    }
}
