/*
 * Shows the add-to-cart layout and hides the quantity controls while keeping their space. The
 * adapter uses it when no stored cart entry exists for the item.
 */
package app.relatedproducts;

import android.view.View;

class ShowAddButtonTask implements Runnable {

    final RelatedProductsAdapter adapter;
    final RelatedProductsAdapter.ProductViewHolder holder;

    ShowAddButtonTask(RelatedProductsAdapter adapter, RelatedProductsAdapter.ProductViewHolder holder ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.binding.addToCartLayout.setVisibility(View.VISIBLE);
        holder.binding.contentLayout.setVisibility(View.INVISIBLE);
    }
}
