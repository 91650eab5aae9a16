/*
 * Puts a wishlist row back in its add-button state; loadCartStatus runs it when the cart cache has
 * no entry for the row's product.
 */
package wishlist;

import android.view.View;

class ResetRowRunnable implements Runnable {
    final WishListAdapter adapter;
    final WishListAdapter.WishListViewHolder holder;

    ResetRowRunnable(WishListAdapter adapter, WishListAdapter.WishListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.buttonLayout.setVisibility(View.VISIBLE);
        holder.quantityLayout.setVisibility(View.INVISIBLE);
    }
}
