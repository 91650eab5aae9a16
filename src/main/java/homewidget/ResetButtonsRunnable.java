/*
 * Puts a product row back to its add-to-cart button when the cart lookup finds no entry, keeping
 * the quantity stepper's space as INVISIBLE.
 */
package homewidget;

import android.view.View;

class ResetButtonsRunnable implements Runnable{

    final HomeWidgetAdapter adapter;
    final HomeWidgetAdapter.ProductViewHolder holder;

    ResetButtonsRunnable(HomeWidgetAdapter adapter, HomeWidgetAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.buttonLayout.setVisibility(View.VISIBLE);
        holder.quantityLayout.setVisibility(View.INVISIBLE);
    }

}
