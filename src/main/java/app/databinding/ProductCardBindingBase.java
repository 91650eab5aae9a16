/*
 * Holds final references to the views of a suggested-product card on the cart screen. A subclass
 * fills them once through the protected constructor, and there is no binding logic here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of row_suggested_product_on_cart.xml: a suggested product card with its image, prices,
 * discount badge and add button.
 */
public abstract class ProductCardBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView addIcon;

    @NonNull
    public final AppCompatImageView productImage;

    /**
     * This is a separate field from discountLabel, so the badge's card and its text are reached
     * through different references.
     */
    @NonNull
    public final CardView discountBadge;

    @NonNull
    public final LinearLayout offerPriceLinearLayout;

    @NonNull
    public final TextView discountLabel;

    @NonNull
    public final FrameLayout plusFrameLayout;

    /**
     * A RelativeLayout rather than a button; addIcon and plusFrameLayout are separate fields, so
     * the click target and the icon are different views.
     */
    @NonNull
    public final RelativeLayout addButton;

    @NonNull
    public final TextView regularPrice;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView measurement;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView salePrice;

    /**
     * The arguments are positional and share types. regularPrice, subtitle, measurement,
     * productName and salePrice are all TextViews, so a misordered call still compiles and
     * silently swaps them.
     */
    protected ProductCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardView, AppCompatImageView addIcon, AppCompatImageView productImage,
            CardView discountBadge, LinearLayout offerPriceLinearLayout, TextView discountLabel,
            FrameLayout plusFrameLayout, RelativeLayout addButton, TextView regularPrice,
            TextView subtitle, TextView measurement, TextView productName, TextView salePrice) {
        // The base class is set up first; the views are then stored without null checks, despite
        // @NonNull.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.addIcon = addIcon;
        this.productImage = productImage;
        this.discountBadge = discountBadge;
        this.offerPriceLinearLayout = offerPriceLinearLayout;
        this.discountLabel = discountLabel;
        this.plusFrameLayout = plusFrameLayout;
        this.addButton = addButton;
        this.regularPrice = regularPrice;
        this.subtitle = subtitle;
        this.measurement = measurement;
        this.productName = productName;
        this.salePrice = salePrice;
    }
}
