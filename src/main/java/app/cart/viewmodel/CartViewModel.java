/*
 * Exposes cart and product data to the UI by forwarding each call to an ItemRepository built from
 * the given context. Reads return plain values, except observeCartItems, which returns LiveData
 * that the UI can observe for changes.
 */
package app.cart.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.data.ItemRepository;
import app.store.CartItem;
import app.widget.model.WidgetListItem;

public class CartViewModel extends ViewModel {

    private final ItemRepository repository;
    private final Context context;

    public CartViewModel(Context context) {
        this.context = context;
        repository = new ItemRepository(context);
    }

    public void saveProducts(List<WidgetListItem> itemList) {
        repository.syncItems(itemList);
    }

    public void saveCartItems(List<CartItem> itemList) {
        repository.saveItems(itemList);
    }

    /**
     * Forwards to the repository's deleteSelected.
     */
    public void syncCart() {
        repository.deleteSelected();
    }

    public void clearCart() {
        repository.deleteAll();
    }

    public int getItemCount() {
        return repository.getCount();
    }

    public List<CartItem> getCartItems() {
        return repository.getItems();
    }

    public WidgetListItem getProduct(String productId) {
        return repository.getItem(productId);
    }

    public LiveData<List<CartItem>> observeCartItems() {
        return repository.observeItems();
    }
}
