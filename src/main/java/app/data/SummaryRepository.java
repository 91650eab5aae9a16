/*
 * Wraps the country DAO. count and getAll query on the caller's thread, while saveAll passes the
 * whole list to insertAll in one executor task and returns before anything is written.
 */
package app.data;

import android.content.Context;

import app.database.CountryDetailDao;
import app.store.CountryItem;
import com.dornerel.jo.Database.DatabaseInstance;

import java.util.List;

public class SummaryRepository {
    private final CountryDetailDao summaryDao;

    public SummaryRepository(Context applicationContext) {
        summaryDao = DatabaseInstance.getInstance(applicationContext).countryDetailDao();
    }

    public int count() {
        return summaryDao.countCountryDetails();
    }

    /** The countries the app seeds at its first start; read off the main thread. */
    public List<CountryItem> getAll() {
        return summaryDao.getAll();
    }

    public void saveAll(List<CountryItem> list) {
        DatabaseInstance.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The list is read only when the task runs, so changes the caller makes after
                // saveAll returns can end up in what is inserted.
                summaryDao.insertAll(list);
            }
        });
    }
}
