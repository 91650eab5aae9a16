/*
 * Applies a found cart entry to a list row: it hides the spinner, marks the item as in the cart,
 * switches the row to counter mode through the adapter's setRowState and shows the cart quantity.
 * The adapter runs it only while the holder still shows this item.
 */
package app.ui.autocomplete;

import android.text.TextUtils;
import android.view.View;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;
import com.dornerel.jo.utilities.ErrorReporter;

import app.store.CartItemState;

class ApplyCartQtyRunnable implements Runnable {
    private final FrequentlyboughtAdapter adapter;
    private final FrequentlyboughtAdapter.ItemViewHolder holder;
    private final FrequentlyboughtItem item;
    private final CartItemState cartItemState;
    ApplyCartQtyRunnable(FrequentlyboughtAdapter adapter, FrequentlyboughtAdapter.ItemViewHolder holder, FrequentlyboughtItem item, CartItemState cartItemState) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.cartItemState = cartItemState;
    }

    @Override
    public void run() {
        holder.binding.productQuantity.progressBar.setVisibility(View.GONE);
        item.setItemAddedCart(true);
        holder.binding.productQuantity.quantityText.setVisibility(View.VISIBLE);
        adapter.setRowState(true, holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText, holder.binding.counterContainer, holder.binding.addToCartLayout);
        holder.binding.addToCartLayout.setVisibility(View.GONE);
        holder.binding.quantityContainer.setVisibility(View.VISIBLE);
        // The cart quantity replaces the item's own qty, so later binds of this item show it
        // through setQtyText when stock is above zero.
        item.setQty(cartItemState.getCartQuantity());
        if( item.getQty()!=null && !TextUtils.isEmpty(item.getQty())) {

            try {
                int productQtyCount = Integer.parseInt(item.getQty());
                // A count above 1 gets the remove icon and 1 or less the delete icon, e.g. "2"
                // shows remove and "1" shows delete; a non-integer such as "1.5" is logged, the
                // icon is left as it was, and the text is still set.
                if (productQtyCount > 1) {
                    holder.binding.productQuantity.minusIcon.setImageResource(R.drawable.ic_remove);
                } else {
                    holder.binding.productQuantity.minusIcon.setImageResource(R.drawable.ic_delete_filled);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            holder.binding.productQuantity.quantityText.setText(item.getQty());
        }
    }
}
