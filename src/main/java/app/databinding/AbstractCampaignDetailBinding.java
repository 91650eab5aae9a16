/*
 * Exposes the views of a campaign detail layout as public final fields, filled once by the
 * constructor of a concrete subclass. Callers get an instance through inflate, which inflates the
 * layout with the default binding component and returns the typed binding. The fields are then
 * read directly to set the image, the texts and the button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.dornerel.jo.utilities.DebouncedMaterialButton;

/**
 * Views of fragment_quanodex_partner_campaign_detail.xml: a campaign image, name, description,
 * validity and the redeem button.
 */
public abstract class AbstractCampaignDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView subtitleTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Typed as DebouncedMaterialButton, so code reaching the button gets that subclass's methods
     * without a cast.
     */
    @NonNull
    public final DebouncedMaterialButton actionButton;

    @NonNull
    public final AppCompatTextView detailTextView;

    @NonNull
    public final AppCompatTextView valueTextView;

    protected AbstractCampaignDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView subtitleTextView,
            AppCompatTextView titleTextView, AppCompatImageView imageView,
            LinearLayout contentLayout, DebouncedMaterialButton actionButton,
            AppCompatTextView detailTextView, AppCompatTextView valueTextView) {
        // _localFieldCount sizes the base class's table of observed fields; the views are stored
        // only after the base constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.detailTextView = detailTextView;
        this.valueTextView = valueTextView;
    }

    /**
     * Inflates fragment_quanodex_partner_campaign_detail.xml through the binding mapper, with the
     * default binding component.
     */
    @NonNull
    public static AbstractCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; with attachToRoot false, root only supplies layout parameters and the
        // caller adds the returned root view itself.
        return ViewDataBinding.<AbstractCampaignDetailBinding>inflateInternal(inflater,
                R.layout.fragment_quanodex_partner_campaign_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
