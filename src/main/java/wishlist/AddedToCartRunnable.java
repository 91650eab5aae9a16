/*
 * Applies a cached cart entry to one wishlist row. WishListAdapter.loadCartStatus builds this task
 * when the cart cache holds the row's product and hands it to AsyncRunner. It hides the spinner,
 * marks the item as in the cart and swaps the add button for the quantity controls. It then copies
 * the cached quantity into the item and uses that quantity to pick the minus icon and the count
 * text.
 */
package wishlist;

import android.view.View;

import app.store.CartItemState;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.wishlist_item_model.MultiWishListDataItem;
import com.dornerel.jo.utilities.ErrorReporter;

class AddedToCartRunnable implements Runnable {
    final WishListAdapter adapter;
    final CartItemState cartItemState;
    final WishListAdapter.WishListViewHolder holder;
    final int position;

    AddedToCartRunnable(WishListAdapter adapter, WishListAdapter.WishListViewHolder holder, int position, CartItemState cartItemState) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.cartItemState = cartItemState;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.GONE);
        adapter.items.get(position).setIemAddedCart(true);
        holder.stockQuantityText.setVisibility(View.VISIBLE);
        adapter.setRowState(true, holder.quantityLayout, holder.minusButton, holder.plusButton, holder.contentLayout, holder.buttonLayout);
        holder.buttonLayout.setVisibility(View.GONE);
        holder.quantityLayout.setVisibility(View.VISIBLE);
        // A non-numeric cached quantity is logged and the row keeps its previous quantity for the
        // icon and count below.
        try {
            adapter.items.get(position).setQty(Integer.parseInt(cartItemState.getCartQuantity()));
        } catch (NumberFormatException ex) {
            ErrorReporter.logException(ex);
        }
        try {
            // A quantity of 2 or more gets the remove icon; 1 or less gets the filled delete icon.
            if (adapter.items.get(position).getQty() > 1) {
                holder.minusButton.setImageResource(R.drawable.ic_remove);
            } else {
                holder.minusButton.setImageResource(R.drawable.ic_delete_filled);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        // At 0 or below the count text keeps whatever it showed before.
        if (adapter.items.get(position).getQty() > 0) {
            holder.stockQuantityText.setText(String.valueOf(adapter.items.get(position).getQty()));
        }
    }
}
