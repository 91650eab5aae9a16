/*
 * Exposes the views of a product card as final fields and inflates the row through the data
 * binding library. The quantity control is a nested ProgressCardBinding from an included layout,
 * not a plain view, so its views are reached through quantityBinding. A subclass resolves
 * everything and passes it, with its count of observed local fields, through the protected
 * constructor. inflate is the entry point that produces such a subclass for a row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of row_new_product.xml: a product card with image, tags, prices, the wish-list icon, the
 * add-to-cart button and the included quantity control.
 */
public abstract class ProductItemBinding2 extends ViewDataBinding {
    @NonNull
    public final MaterialButton addToCartButton;

    /**
     * tagCard, tagIcon and tagName form one set; secondTagCard, secondTagIcon and secondTagName
     * form a second set with the same three types.
     */
    @NonNull
    public final CardView tagCard;

    @NonNull
    public final AppCompatImageView tagIcon;

    @NonNull
    public final TextView tagName;

    @NonNull
    public final AppCompatImageView importedFromIcon;

    @NonNull
    public final AppCompatImageView productImage;

    @NonNull
    public final LinearLayout addToCartLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CardView discountBadge;

    @NonNull
    public final LinearLayout offerPriceLinearLayout;

    @NonNull
    public final TextView discountText;

    /**
     * A child binding, not a view: its own fields hold the quantity control's views, and as a
     * ViewDataBinding it has its own pending bindings and lifecycle owner.
     */
    @NonNull
    public final ProgressCardBinding quantityBinding;

    @NonNull
    public final RelativeLayout rlAddToCart;

    @NonNull
    public final RelativeLayout productLayout;

    @NonNull
    public final CardView secondTagCard;

    @NonNull
    public final AppCompatImageView secondTagIcon;

    @NonNull
    public final TextView secondTagName;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView pricePerUnitText;

    @NonNull
    public final TextView measurementText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView specialPriceText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final AppCompatImageView wishlistIcon;

    /**
     * The 24 view arguments are positional, and nine are TextViews and five are
     * AppCompatImageViews. A misordered call therefore still compiles and wires fields to the
     * wrong views.
     */
    protected ProductItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton addToCartButton, CardView tagCard, AppCompatImageView tagIcon,
            TextView tagName, AppCompatImageView importedFromIcon, AppCompatImageView productImage,
            LinearLayout addToCartLayout, LinearLayout contentLayout, CardView discountBadge,
            LinearLayout offerPriceLinearLayout, TextView discountText,
            ProgressCardBinding quantityBinding, RelativeLayout rlAddToCart,
            RelativeLayout productLayout, CardView secondTagCard, AppCompatImageView secondTagIcon,
            TextView secondTagName, TextView priceText, TextView pricePerUnitText,
            TextView measurementText, TextView nameText, TextView specialPriceText,
            TextView infoText, AppCompatImageView wishlistIcon) {
        // The base class is set up first; the fields then keep each argument as given, with no
        // null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCartButton = addToCartButton;
        this.tagCard = tagCard;
        this.tagIcon = tagIcon;
        this.tagName = tagName;
        this.importedFromIcon = importedFromIcon;
        this.productImage = productImage;
        this.addToCartLayout = addToCartLayout;
        this.contentLayout = contentLayout;
        this.discountBadge = discountBadge;
        this.offerPriceLinearLayout = offerPriceLinearLayout;
        this.discountText = discountText;
        this.quantityBinding = quantityBinding;
        this.rlAddToCart = rlAddToCart;
        this.productLayout = productLayout;
        this.secondTagCard = secondTagCard;
        this.secondTagIcon = secondTagIcon;
        this.secondTagName = secondTagName;
        this.priceText = priceText;
        this.pricePerUnitText = pricePerUnitText;
        this.measurementText = measurementText;
        this.nameText = nameText;
        this.specialPriceText = specialPriceText;
        this.infoText = infoText;
        this.wishlistIcon = wishlistIcon;
    }

    /**
     * Inflates row_new_product.xml through the binding mapper, with the default binding component.
     */
    @NonNull
    public static ProductItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates row_new_product and gets the binding class for it from the
        // registered mapper, using the default component. With attachToRoot false, the row is not
        // added to root, which only supplies layout parameters.
        return ViewDataBinding.<ProductItemBinding2>inflateInternal(inflater,
                R.layout.row_new_product, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
