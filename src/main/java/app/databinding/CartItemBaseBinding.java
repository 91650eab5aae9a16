/*
 * Declares the typed view fields of one cart row binding. It has no inflate helper, so instances
 * come only from subclasses through the protected constructor. The subclass locates each view and
 * passes it already cast, and the constructor stores it in a final field. The quantity views are
 * reached through cartQtyBinding, a nested binding, rather than through views held here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.utilities.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of row_new_cart.xml: a swipeable cart row with the product, its prices and options, the
 * quantity control, and the out-of-stock, substitution and similar-product panels.
 */
public abstract class CartItemBaseBinding extends ViewDataBinding {
    /**
     * All fields are final and assigned only in the constructor, so each keeps referring to the
     * same view for as long as the binding lives.
     */
    @NonNull
    public final LinearLayout addToWishlistLinearLayout;

    @NonNull
    public final TextView addToWishlistTextView;

    @NonNull
    public final MaterialCardView cardView;

    /**
     * Typed as ProductItemBaseBinding, so the included layout's views are reached through this
     * object's fields.
     */
    @NonNull
    public final ProductItemBaseBinding cartQtyBinding;

    @NonNull
    public final TextView attributesText;

    @NonNull
    public final LinearLayout deleteButton;

    @NonNull
    public final TextView deleteTextView;

    @NonNull
    public final AppCompatImageView imgDown;

    @NonNull
    public final AppCompatImageView productImage;

    /**
     * Named only by its type, so the name says nothing about this view's role in the row.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * discountBadge, errorLayout and substitutionLayout are CardView, while cardView,
     * qtyErrorCardView and extraActionView are MaterialCardView, so the field name does not show
     * which card class is used.
     */
    @NonNull
    public final CardView discountBadge;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final LinearLayout optionButton;

    @NonNull
    public final CardView errorLayout;

    @NonNull
    public final TextView errorMessageText;

    @NonNull
    public final LinearLayout priceLinearLayout;

    @NonNull
    public final MaterialCardView qtyErrorCardView;

    @NonNull
    public final TextView qtyErrorTextView;

    @NonNull
    public final RelativeLayout quantityRelativeLayout;

    /**
     * Declared as a TextView despite its name, so only TextView methods apply without a cast.
     */
    @NonNull
    public final TextView removeButton;

    @NonNull
    public final TextView errorActionButton;

    @NonNull
    public final MaterialCardView extraActionView;

    @NonNull
    public final TextView similarProductTextView;

    @NonNull
    public final TextView substitutionLabelText;

    @NonNull
    public final CardView substitutionLayout;

    @NonNull
    public final TextView substitutionNameText;

    /**
     * SwipeRevealLayout comes from the app's own utilities package, not from the platform or a
     * support library.
     */
    @NonNull
    public final SwipeRevealLayout swipeRevealLayout;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    public final TextView measurementText;

    @NonNull
    public final TextView productNameText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView priceText;

    /**
     * Typed as a plain View and named only by its type.
     */
    @NonNull
    public final View view;

    /**
     * Subclasses must pass the views in exactly this order; many neighbouring parameters share a
     * type, such as TextView, so a swapped pair compiles but points fields at the wrong views.
     */
    protected CartItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout addToWishlistLinearLayout, TextView addToWishlistTextView,
            MaterialCardView cardView, ProductItemBaseBinding cartQtyBinding,
            TextView attributesText, LinearLayout deleteButton, TextView deleteTextView,
            AppCompatImageView imgDown, AppCompatImageView productImage, LinearLayout linearLayout,
            RelativeLayout mainLayout, CardView discountBadge, TextView discountText,
            LinearLayout optionButton, CardView errorLayout, TextView errorMessageText,
            LinearLayout priceLinearLayout, MaterialCardView qtyErrorCardView,
            TextView qtyErrorTextView, RelativeLayout quantityRelativeLayout, TextView removeButton,
            TextView errorActionButton, MaterialCardView extraActionView,
            TextView similarProductTextView, TextView substitutionLabelText,
            CardView substitutionLayout, TextView substitutionNameText,
            SwipeRevealLayout swipeRevealLayout, TextView totalPriceText, TextView measurementText,
            TextView productNameText, TextView originalPriceText, TextView priceText, View view) {
        // Must come first; the parent stores the component and root and sets up _localFieldCount
        // observed-field slots before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line only copies a reference; nothing is looked up or inflated here.
        this.addToWishlistLinearLayout = addToWishlistLinearLayout;
        this.addToWishlistTextView = addToWishlistTextView;
        this.cardView = cardView;
        this.cartQtyBinding = cartQtyBinding;
        this.attributesText = attributesText;
        this.deleteButton = deleteButton;
        this.deleteTextView = deleteTextView;
        this.imgDown = imgDown;
        this.productImage = productImage;
        this.linearLayout = linearLayout;
        this.mainLayout = mainLayout;
        this.discountBadge = discountBadge;
        this.discountText = discountText;
        this.optionButton = optionButton;
        this.errorLayout = errorLayout;
        this.errorMessageText = errorMessageText;
        this.priceLinearLayout = priceLinearLayout;
        this.qtyErrorCardView = qtyErrorCardView;
        this.qtyErrorTextView = qtyErrorTextView;
        this.quantityRelativeLayout = quantityRelativeLayout;
        this.removeButton = removeButton;
        this.errorActionButton = errorActionButton;
        this.extraActionView = extraActionView;
        this.similarProductTextView = similarProductTextView;
        this.substitutionLabelText = substitutionLabelText;
        this.substitutionLayout = substitutionLayout;
        this.substitutionNameText = substitutionNameText;
        this.swipeRevealLayout = swipeRevealLayout;
        this.totalPriceText = totalPriceText;
        this.measurementText = measurementText;
        this.productNameText = productNameText;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.view = view;
    }
}
