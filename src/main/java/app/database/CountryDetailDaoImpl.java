/*
 * Stores country rows in the country_details table and reads them back through Room. The
 * constructor builds one insertion adapter whose SQL and bind order fix which value goes to which
 * column, and insertAll runs it for a whole list. countCountryDetails and getAll each acquire a
 * pooled RoomSQLiteQuery and read a cursor, and their finally blocks always close the cursor and
 * release the query. getAll reads the columns by name, so it relies on the same column names the
 * insert writes, not on their order.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.store.CountryItem;

/**
 * Room DAO for the country_details table. The entity's id is stored in the srNo column.
 */
public final class CountryDetailDaoImpl extends CountryDetailDao {
    /**
     * Shared by every method, and each method asserts it is not inside a suspending transaction
     * before using it.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by insertAll for every row.
     */
    private final EntityInsertionAdapter<CountryItem> insertionAdapter;

    public CountryDetailDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CountryItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh srNo.
                return "INSERT OR ABORT INTO `country_details` (`srNo`,`countryCode`,`countryTitle`,`countryTitleAr`,`countryImage`,`currencyCode`,`currencyCodeAr`,`dialingCode`,`timeZone`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CountryItem value) {
                // A non-zero id is written as given, and with INSERT OR ABORT a row whose srNo
                // already exists makes the insert fail instead of replacing that row.
                stmt.bindLong(1, value.getId());
                // The eight getters follow columns 2 to 9 of the INSERT in order, so texts[i] goes
                // to placeholder i + 2; reordering either list would put values in the wrong
                // columns.
                String[] texts = {value.getCountryCode(), value.getCountryTitle(), value.getCountryTitleAr(),
                        value.getCountryImage(), value.getCurrencyCode(), value.getCurrencyCodeAr(),
                        value.getDialingCode(), value.getTimeZone()};
                for (int i = 0; i < texts.length; i++) {
                    // Null strings are bound as SQL NULL, since bindString does not accept null.
                    if (texts[i] == null) {
                        stmt.bindNull(i + 2);
                    } else {
                        stmt.bindString(i + 2, texts[i]);
                    }
                }
                // SQLite has no boolean type, so isSelected is stored as 1 or 0, and getAll reads
                // any non-zero value back as true.
                stmt.bindLong(10, value.isSelected() ? 1 : 0);
            }
        };
    }

    @Override
    public void insertAll(final List<CountryItem> countryDetails) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any row rolls back the whole list.
            insertionAdapter.insert(countryDetails);
            // Reached only when every row went in; if it is skipped, endTransaction rolls all of
            // the inserts back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int countCountryDetails() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM country_details", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // COUNT() returns one row; the 0 covers a cursor that has no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CountryItem> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM country_details", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            List<CountryItem> countries = new ArrayList<>();
            // An empty table gives an empty list, never null.
            while (_cursor.moveToNext()) {
                CountryItem item = new CountryItem(text(_cursor, "countryCode"), text(_cursor, "countryTitle"),
                        text(_cursor, "countryTitleAr"), text(_cursor, "countryImage"), text(_cursor, "currencyCode"),
                        text(_cursor, "currencyCodeAr"), text(_cursor, "dialingCode"), text(_cursor, "timeZone"),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("isSelected")) != 0);
                // The id is not a constructor argument, so it is set afterwards from the srNo
                // column.
                item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("srNo")));
                countries.add(item);
            }
            return countries;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * getColumnIndexOrThrow makes a missing column fail with an exception instead of reading at
     * index -1.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
