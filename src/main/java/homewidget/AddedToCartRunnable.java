/*
 * Switches a product row from its add button to the quantity stepper once the adapter's cart
 * lookup finds the item, copying the stored cart quantity into the item and its quantity text.
 * checkCartItem builds it on the database executor and passes it to an AsyncRunner to apply these
 * view changes.
 */
package homewidget;

import android.text.TextUtils;
import android.view.View;

import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;

import app.store.CartItemState;

class AddedToCartRunnable implements Runnable{

    final HomeWidgetAdapter adapter;
    final HomeWidgetAdapter.ProductViewHolder holder;
    final FrequentlyboughtItem item;
    final CartItemState cartItem;

    AddedToCartRunnable(HomeWidgetAdapter adapter, HomeWidgetAdapter.ProductViewHolder holder, FrequentlyboughtItem item, CartItemState cartItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.cartItem = cartItem;
    }

    @Override
    public void run() {
        // Undoes the spinner and hidden quantity text that the click handlers set while a cart
        // request is pending.
        holder.progressBar.setVisibility(View.GONE);
        item.setItemAddedCart(true);
        holder.stockText.setVisibility(View.VISIBLE);
        adapter.setControlsState(true,holder.quantityLayout, holder.minusButton,
                holder.stockText, holder.addToCartLayout, holder.buttonLayout);
        holder.buttonLayout.setVisibility(View.GONE);
        holder.quantityLayout.setVisibility(View.VISIBLE);
        item.setQty(cartItem.getCartQuantity());
        // An empty cart quantity leaves the text that setQuantityText already bound.
        if (item.getQty() != null && !TextUtils.isEmpty(item.getQty())){
            holder.stockText.setText(item.getQty());
        }

    }
}
