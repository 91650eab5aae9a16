/*
 * Switches a related-product row from the add button to the quantity controls once a stored cart
 * entry for the item has been found. It also copies the stored cart quantity into the item and
 * onto the row's quantity text. The adapter builds it on its database executor and passes it to
 * AsyncRunner, which runs it only if the holder still shows the same item.
 */
package app.relatedproducts;

import android.text.TextUtils;
import android.view.View;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.related_product_model.RelatedProductListItem;
import com.dornerel.jo.utilities.ErrorReporter;

import app.store.CartItemState;

class AddToCartUpdateTask implements Runnable {

    final RelatedProductsAdapter adapter;
    final RelatedProductsAdapter.ProductViewHolder holder;
    final RelatedProductListItem item;
    final CartItemState state;

    AddToCartUpdateTask(RelatedProductsAdapter adapter, RelatedProductsAdapter.ProductViewHolder holder , RelatedProductListItem item, CartItemState state) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.state = state;
    }

    @Override
    public void run() {
        holder.binding.quantityBinding.progressBar.setVisibility(View.GONE);
        item.setIemAddedCart(true);
        holder.binding.quantityBinding.quantityText.setVisibility(View.VISIBLE);
        adapter.setControlsEnabled(true, holder.binding.contentLayout, holder.binding.quantityBinding.minusIcon,holder.binding.quantityBinding.quantityText, holder.binding.productLayout,holder.binding.addToCartLayout);
        holder.binding.addToCartLayout.setVisibility(View.GONE);
        holder.binding.contentLayout.setVisibility(View.VISIBLE);
        // The stored cart quantity overwrites the item's own value, so a later rebind through
        // bindQuantity can show it as well.
        item.setQty(state.getCartQuantity());
        if (item.getQty() != null && !TextUtils.isEmpty(item.getQty())) {
            try {
                // A quantity above one gets the remove icon; one, zero or a negative value gets
                // the delete icon. A non-numeric quantity is logged and leaves the icon unchanged,
                // but the text below is still set to it.
                if (Integer.parseInt(item.getQty()) > 1) {
                    holder.binding.quantityBinding.minusIcon.setImageResource(R.drawable.ic_remove);
                } else {
                    holder.binding.quantityBinding.minusIcon.setImageResource(R.drawable.ic_delete_filled);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            holder.binding.quantityBinding.quantityText.setText(item.getQty());
        }
    }
}
