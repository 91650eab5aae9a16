/*
 * Holds the views of one promotion row: its label, caption, description and coupon code texts, the
 * coupon container, the applied label and an apply button. The fields are set only through the
 * constructor, which a subclass calls with views it has already found in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of campaign_promo_list_item.xml: a promotion with its label, description, code and apply
 * button.
 */
public abstract class PromoLabelBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton applyButton;

    @NonNull
    public final TextView appliedLabel;

    @NonNull
    public final LinearLayout couponContainer;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView couponCodeText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView labelText;

    protected PromoLabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton applyButton, TextView appliedLabel, LinearLayout couponContainer,
            TextView captionText, TextView couponCodeText, TextView descriptionText,
            TextView labelText) {
        // The base class receives the component, root and observed field count first. The seven
        // view references are then fixed, because every field is final.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.appliedLabel = appliedLabel;
        this.couponContainer = couponContainer;
        this.captionText = captionText;
        this.couponCodeText = couponCodeText;
        this.descriptionText = descriptionText;
        this.labelText = labelText;
    }
}
