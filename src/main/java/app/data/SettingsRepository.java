/*
 * Keeps one cached CacheEntry per session type and country through the home store DAO. fetch reads
 * on the caller's thread. clear, removeForUser, saveIfAbsent and update are queued on
 * DatabaseInstance.databaseExecutor, and where they need the session scope they read it when their
 * task runs.
 */
package app.data;

import android.content.Context;

import app.database.HomeStoreDao;
import app.store.CacheEntry;
import app.session.SessionPreferences;
import com.dornerel.jo.Database.DatabaseInstance;

public class SettingsRepository {
    private final HomeStoreDao settingsDao;
    private final SessionPreferences session;

    public SettingsRepository(Context applicationContext) {
        settingsDao = DatabaseInstance.getInstance(applicationContext).homeStoreDao();
        session = new SessionPreferences(applicationContext);
    }

    public void clear() {
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Deletes stored entries for every type and country, unlike removeForUser, which
                // removes only the current scope's entry.
                settingsDao.deleteAll();
            }
        });
    }

    public void removeForUser() {
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                settingsDao.deleteByVerticalAndCountry(session.getSessionType(), session.getCountry());
            }
        });
    }

    public CacheEntry fetch() {
        return settingsDao.findHomeStore(session.getSessionType(), session.getCountry());
    }

    public void saveIfAbsent(final CacheEntry entry) {
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The lookup and the insert run in the same task. If an entry already exists for
                // the scope it is kept and the new one is not stored; update is the call that
                // overwrites.
                CacheEntry existing = settingsDao.findHomeStore(session.getSessionType(), session.getCountry());
                if (existing == null) {
                    settingsDao.insert(entry);
                }
            }
        });
    }

    public void update(final CacheEntry entry) {
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                settingsDao.update(entry);
            }
        });
    }
}
