/*
 * Stores widget detail rows and cart-item lists, scoped by the session's type and country, which
 * every DAO call receives. getItems, getCount and getItem query on the caller's thread, and
 * observeItems returns the DAO's LiveData. deleteAll, deleteSelected, saveItems and syncItems are
 * queued on DatabaseInstance.databaseExecutor. These writers read the scope before queuing, so
 * each task uses the scope current at the call even if the session changes before the task runs.
 */
package app.data;

import android.content.Context;
import androidx.lifecycle.LiveData;

import app.database.WidgetDao;
import app.store.CartItem;
import app.session.SessionPreferences;
import app.widget.model.WidgetListItem;
import com.dornerel.jo.Database.DatabaseInstance;

import java.util.List;

public class ItemRepository {
    private final WidgetDao itemDao;
    private final SessionPreferences session;

    public ItemRepository(Context applicationContext) {
        itemDao = DatabaseInstance.getInstance(applicationContext).widgetDao();
        session = new SessionPreferences(applicationContext);
    }

    public void deleteAll() {
        // The scope is read here, on the calling thread, rather than inside the task.
        String vertical = session.getSessionType();
        String country = session.getCountry();
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                itemDao.deleteDetails(vertical, country);
            }
        });
    }

    public void deleteSelected() {
        String vertical = session.getSessionType();
        String country = session.getCountry();
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                itemDao.deleteList(vertical, country);
            }
        });
    }

    public List<CartItem> getItems() {
        return itemDao.getList(session.getSessionType(), session.getCountry());
    }

    public int getCount() {
        return itemDao.countDetails(session.getSessionType(), session.getCountry());
    }

    /**
     * Looks up the same detail rows that syncItems matches by widget code, limited to the current
     * scope.
     */
    public WidgetListItem getItem(String mediaId) {
        return itemDao.getDetails(mediaId, session.getSessionType(), session.getCountry());
    }

    public LiveData<List<CartItem>> observeItems () {
        return itemDao.observeList(session.getSessionType(), session.getCountry());
    }

    public void saveItems(List<CartItem> items) {
        String vertical = session.getSessionType();
        String country = session.getCountry();
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Each item is stamped with the captured scope before replaceWidgets. This changes
                // the caller's objects and puts the new set under the scope current at the call.
                for (CartItem item : items) {
                    item.setVertical(vertical);
                    item.setCountryCode(country);
                }
                itemDao.replaceWidgets(items, vertical, country);
            }
        });
    }

    /**
     * Merges by widget code: unknown codes are inserted in the current scope, known ones are updated in
     * place, keeping the stored id and scope.
     */
    public void syncItems(List<WidgetListItem> items) {
        String vertical = session.getSessionType();
        String country = session.getCountry();
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (WidgetListItem item : items) {
                    // The match is limited to the current scope, so a widget code stored only
                    // under another type or country is not found and gets a new row.
                    WidgetListItem existing = itemDao.getDetails(item.getWidgetCode(), vertical, country);
                    if (existing != null) {
                        // Rows whose cache flag is "1" are only rewritten when their cache version changed.
                        if (existing.getCache().equalsIgnoreCase("1")) {
                            // Example: a stored row with cache "1" and version "3" is left
                            // untouched when the incoming version is "3", and rewritten when it is
                            // "4".
                            if (!existing.getCacheVersion().equals(item.getCacheVersion())) {
                                // Copying srNo, vertical and country code from the stored row onto
                                // the incoming item lets updateDetails rewrite that row in place
                                // instead of adding a new one.
                                item.setSrNo(existing.getSrNo());
                                item.setVertical(existing.getVertical());
                                item.setCountryCode(existing.getCountryCode());
                                itemDao.updateDetails(item);
                            }
                        } else {
                            // Rows whose cache flag is not "1" are rewritten on every sync,
                            // whatever their cache version.
                            item.setSrNo(existing.getSrNo());
                            item.setVertical(existing.getVertical());
                            item.setCountryCode(existing.getCountryCode());
                            itemDao.updateDetails(item);
                        }
                    } else {
                        item.setVertical(vertical);
                        item.setCountryCode(country);
                        itemDao.insertDetails(item);
                    }

                }
            }
        });
    }
}
