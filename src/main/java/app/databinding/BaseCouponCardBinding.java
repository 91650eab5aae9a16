/*
 * Holds typed references to the views of a coupon detail sheet: its image, name, store, validity,
 * description, terms, a close control and an activate card with its icon and text. It adds no
 * binding logic. A subclass passes the views up once through the constructor, which stores each in
 * a public final field for screen code to read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of fragment_quanodex_offers_details_bottom_sheet.xml: the coupon image, name, store,
 * validity, description, terms and the activate card.
 */
public abstract class BaseCouponCardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView activateIcon;

    @NonNull
    public final TextView activateText;

    /**
     * Both activateCard and closeButton are MaterialCardViews, so the close control is a card, not
     * a Button, and is set up through card view methods.
     */
    @NonNull
    public final MaterialCardView activateCard;

    @NonNull
    public final MaterialCardView closeButton;

    @NonNull
    public final ShapeableImageView couponImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView storeText;

    @NonNull
    public final TextView couponNameText;

    @NonNull
    public final TextView termsTitle;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView validityText;

    /**
     * Six TextViews follow one another in the parameter list, so swapping two still compiles and
     * binds the wrong text. The order must match the subclass's call, and each view is required
     * because there is no setter.
     */
    protected BaseCouponCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView activateIcon, TextView activateText, MaterialCardView activateCard,
            MaterialCardView closeButton, ShapeableImageView couponImage,
            LinearLayout contentLayout, LinearLayout bottomBar, TextView storeText,
            TextView couponNameText, TextView termsTitle, TextView termsText,
            TextView descriptionText, TextView validityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activateIcon = activateIcon;
        this.activateText = activateText;
        this.activateCard = activateCard;
        this.closeButton = closeButton;
        this.couponImage = couponImage;
        this.contentLayout = contentLayout;
        this.bottomBar = bottomBar;
        this.storeText = storeText;
        this.couponNameText = couponNameText;
        this.termsTitle = termsTitle;
        this.termsText = termsText;
        this.descriptionText = descriptionText;
        this.validityText = validityText;
    }
}
