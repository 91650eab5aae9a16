/*
 * Keeps the cart rows for the current session type and country. Each DAO call gets both values
 * from SessionPreferences, so carts from different scopes stay separate. Writes are queued on
 * DatabaseInstance.databaseExecutor and return at once, while find queries on the caller's thread.
 */
package app.data;

import android.content.Context;

import app.database.CartProductDao;
import app.store.CartItemState;
import app.session.SessionPreferences;
import com.dornerel.jo.Database.DatabaseInstance;

public class CartRepository {
    private final CartProductDao cartDao;
    private final SessionPreferences session;

    public CartRepository(Context applicationContext) {
        cartDao = DatabaseInstance.getInstance(applicationContext).cartProductDao();
        session = new SessionPreferences(applicationContext);
    }

    public void clear() {
        // The task reads the scope from the session when it runs, so it uses the scope current at
        // that moment, not at the call to clear.
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                cartDao.deleteByVerticalAndCountry(session.getSessionType(), session.getCountry());
            }
        });
    }

    public void remove(final String mediaId) {
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                cartDao.deleteByProductIdVerticalAndCountry(mediaId, session.getSessionType(), session.getCountry());
            }
        });
    }

    public CartItemState find(String id) {
        return cartDao.findCartProductFirst(id, session.getSessionType(), session.getCountry());
    }

    public void save(final CartItemState item) {
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CartItemState existing = cartDao.findCartProductSecond(item.getProductId(), session.getSessionType(), session.getCountry());
                // An existing row keeps its other stored fields and takes only the new quantity
                // and quote item id; any other values in item are not written.
                if (existing != null) {
                    existing.setCartQuantity(item.getCartQuantity());
                    existing.setQuoteItemId(item.getQuoteItemId());
                    cartDao.update(existing);
                } else {
                    cartDao.insert(item);
                }
            }
        });
    }
}
