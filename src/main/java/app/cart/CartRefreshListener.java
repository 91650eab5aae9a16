/*
 * Reacts to wishlist-sheet results: a success while the cart fragment is attached resets its cart,
 * and failures and wishlist-added events change nothing.
 */
package app.cart;

import app.favourites.AddToWishlistSheet;
import cart.CartFragment;

/**
 * Resets the cart after a successful result.
 */
public class CartRefreshListener implements AddToWishlistSheet.WishlistActionListener {
    final CartFragment cartFragment;

    public CartRefreshListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onResult(boolean success, String message) {
        // A detached fragment is left alone even after a success.
        if (!cartFragment.isAdded()) return;
        if (success) {
            cartFragment.resetCart();
        }
    }

    @Override
    public void onWishlistAdded(String wishlistId, String itemId) {

    }
}
