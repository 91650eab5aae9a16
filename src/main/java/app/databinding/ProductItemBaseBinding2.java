/*
 * Holds final references to the views of a similar-product row. A subclass stores them once
 * through the protected constructor, and the class has no variables or binding logic of its own.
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

/**
 * Views of row_similar_product_cart.xml: a similar product with its image, prices, discount badge
 * and add button.
 */
public abstract class ProductItemBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView addIcon;

    @NonNull
    public final AppCompatImageView productImage;

    /**
     * Declared as a CardView and kept separate from discountText, so the badge and its text are
     * reached through different fields.
     */
    @NonNull
    public final CardView discountBadge;

    @NonNull
    public final LinearLayout offerPriceLinearLayout;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final FrameLayout plusFrameLayout;

    /**
     * A RelativeLayout, not a button; addIcon and plusFrameLayout are fields of their own.
     */
    @NonNull
    public final RelativeLayout addButton;

    @NonNull
    public final TextView regularPriceText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView measurementText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView specialPriceText;

    /**
     * The arguments are positional, and six of them are TextViews, so swapping any two still
     * compiles and binds each field to the wrong view.
     */
    protected ProductItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView addIcon, AppCompatImageView productImage, CardView discountBadge,
            LinearLayout offerPriceLinearLayout, TextView discountText, FrameLayout plusFrameLayout,
            RelativeLayout addButton, TextView regularPriceText, TextView sizeText,
            TextView measurementText, TextView nameText, TextView specialPriceText) {
        // The base class is set up first; the assignments then store each argument without a null
        // check.
        super(_bindingComponent, _root, _localFieldCount);
        this.addIcon = addIcon;
        this.productImage = productImage;
        this.discountBadge = discountBadge;
        this.offerPriceLinearLayout = offerPriceLinearLayout;
        this.discountText = discountText;
        this.plusFrameLayout = plusFrameLayout;
        this.addButton = addButton;
        this.regularPriceText = regularPriceText;
        this.sizeText = sizeText;
        this.measurementText = measurementText;
        this.nameText = nameText;
        this.specialPriceText = specialPriceText;
    }
}
