/*
 * Gives typed access to the views of a product card, including a nested binding for the included
 * quantity control. Instances come from the static inflate method, which asks
 * ViewDataBinding.inflateInternal to inflate the layout and return its binding through the default
 * component. The returned object is a concrete subclass that passes all views to the protected
 * constructor. That constructor forwards the binding component, root and local field count to
 * ViewDataBinding and keeps each view in a final field.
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
 * Views of home_widget_product_item.xml: a product card with image, tags, prices, the wish-list
 * icon, the add-to-cart button and the included quantity control.
 */
public abstract class ItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton addToCartButton;

    /**
     * The first and second tag each have a card, an icon and a name, held as three separate fields
     * per tag.
     */
    @NonNull
    public final CardView firstTagCard;

    @NonNull
    public final AppCompatImageView firstTagIcon;

    @NonNull
    public final TextView firstTagName;

    @NonNull
    public final AppCompatImageView importedFromIcon;

    @NonNull
    public final AppCompatImageView productImage;

    @NonNull
    public final LinearLayout addToCartLayout;

    @NonNull
    public final LinearLayout quantityContainer;

    @NonNull
    public final CardView offerLayout;

    @NonNull
    public final LinearLayout offerPriceLinearLayout;

    @NonNull
    public final TextView discountText;

    /**
     * A nested binding, not a view: the quantity control's own views are reached through it, while
     * quantityContainer and counterContainer are separate layouts held here.
     */
    @NonNull
    public final ProgressCardBinding productQuantity;

    @NonNull
    public final RelativeLayout counterContainer;

    @NonNull
    public final RelativeLayout itemContainer;

    @NonNull
    public final CardView secondTagCard;

    @NonNull
    public final AppCompatImageView secondTagIcon;

    @NonNull
    public final TextView secondTagName;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView measurementText;

    @NonNull
    public final TextView nameText;

    /**
     * Held alongside priceText and discountText; which price is shown, and whether the offer
     * layout is visible, is left to callers.
     */
    @NonNull
    public final TextView specialPriceText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final AppCompatImageView wishlistIcon;

    /**
     * Takes 24 views after the three base arguments and assigns them in the same order. With nine
     * TextView and several AppCompatImageView and CardView parameters, a swapped pair still
     * compiles and binds the wrong view.
     */
    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton addToCartButton, CardView firstTagCard, AppCompatImageView firstTagIcon,
            TextView firstTagName, AppCompatImageView importedFromIcon,
            AppCompatImageView productImage, LinearLayout addToCartLayout,
            LinearLayout quantityContainer, CardView offerLayout,
            LinearLayout offerPriceLinearLayout, TextView discountText,
            ProgressCardBinding productQuantity, RelativeLayout counterContainer,
            RelativeLayout itemContainer, CardView secondTagCard, AppCompatImageView secondTagIcon,
            TextView secondTagName, TextView priceText, TextView detailText,
            TextView measurementText, TextView nameText, TextView specialPriceText,
            TextView captionText, AppCompatImageView wishlistIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCartButton = addToCartButton;
        this.firstTagCard = firstTagCard;
        this.firstTagIcon = firstTagIcon;
        this.firstTagName = firstTagName;
        this.importedFromIcon = importedFromIcon;
        this.productImage = productImage;
        this.addToCartLayout = addToCartLayout;
        this.quantityContainer = quantityContainer;
        this.offerLayout = offerLayout;
        this.offerPriceLinearLayout = offerPriceLinearLayout;
        this.discountText = discountText;
        this.productQuantity = productQuantity;
        this.counterContainer = counterContainer;
        this.itemContainer = itemContainer;
        this.secondTagCard = secondTagCard;
        this.secondTagIcon = secondTagIcon;
        this.secondTagName = secondTagName;
        this.priceText = priceText;
        this.detailText = detailText;
        this.measurementText = measurementText;
        this.nameText = nameText;
        this.specialPriceText = specialPriceText;
        this.captionText = captionText;
        this.wishlistIcon = wishlistIcon;
    }

    /**
     * Inflates home_widget_product_item.xml through the binding mapper, with the default binding
     * component.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id selects the binding, and the result is typed as ItemBinding; the default
        // component is used because no other is passed. With attachToRoot false, a non-null root
        // only supplies layout parameters.
        return ViewDataBinding.<ItemBinding>inflateInternal(inflater,
                R.layout.home_widget_product_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
