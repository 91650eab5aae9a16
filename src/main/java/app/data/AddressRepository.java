/*
 * Saves, lists and deletes AnalyticsEvent rows through the analytics DAO of the shared
 * DatabaseInstance. Every call goes straight to the DAO on the caller's thread, and none of them
 * filters by session type or country.
 */
package app.data;

import android.content.Context;

import app.database.TscAnalyticsDao;
import app.store.AnalyticsEvent;
import com.dornerel.jo.Database.DatabaseInstance;

import java.util.List;

public class AddressRepository {

    private final TscAnalyticsDao addressDao;

    public AddressRepository(Context applicationContext) {
        addressDao = DatabaseInstance.getInstance(applicationContext).tscAnalyticsDao();
    }

    public void insert(AnalyticsEvent analyticsDetails) {
        addressDao.insert(analyticsDetails);
    }

    public List<AnalyticsEvent> getAll() {
        return addressDao.getAllAnalytics();
    }

    public void delete(AnalyticsEvent data) {
        addressDao.delete(data);
    }
}
