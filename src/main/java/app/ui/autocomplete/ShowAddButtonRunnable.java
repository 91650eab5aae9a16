/*
 * Resets a row to its not-in-cart look, with the add layout visible and the quantity container
 * invisible but still taking space; the adapter runs it when the cart lookup finds nothing.
 */
package app.ui.autocomplete;

import android.view.View;

class ShowAddButtonRunnable implements Runnable {
    private final FrequentlyboughtAdapter adapter;
    private final FrequentlyboughtAdapter.ItemViewHolder holder;
    ShowAddButtonRunnable(FrequentlyboughtAdapter adapter, FrequentlyboughtAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.binding.addToCartLayout.setVisibility(View.VISIBLE);
        holder.binding.quantityContainer.setVisibility(View.INVISIBLE);
    }
}
