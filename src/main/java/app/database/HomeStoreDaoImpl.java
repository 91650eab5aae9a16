/*
 * Implements HomeStoreDao on a RoomDatabase by building each SQL statement once in the constructor
 * and reusing it. Each write (insert, update and both deletes) opens its own transaction and marks
 * it successful only if the statement returns normally. The transaction is then ended in a finally
 * block, so a failure rolls the write back. The lookup binds its arguments into a pooled
 * RoomSQLiteQuery, maps the first row into a CacheEntry and returns the cursor and query in
 * finally. The bindColumns and bindText helpers keep the column order the same for insert and
 * update.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.store.CacheEntry;

/**
 * Room DAO for the home_store table. Each write runs in its own transaction, and reads map a row
 * back into a CacheEntry.
 */
public final class HomeStoreDaoImpl extends HomeStoreDao {
    /**
     * Every statement and transaction in this class runs against this one database.
     */
    private final RoomDatabase database;

    /**
     * Holds the compiled INSERT, which Room reuses across calls instead of compiling it again.
     */
    private final EntityInsertionAdapter<CacheEntry> insertionAdapter;

    /**
     * Holds the compiled UPDATE keyed on id; it binds six parameters where the insert binds five.
     */
    private final EntityDeletionOrUpdateAdapter<CacheEntry> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * The only delete that takes arguments; execute recognises it by identity to decide whether to
     * bind vertical and country.
     */
    private final SharedSQLiteStatement deleteByVerticalStatement;

    public HomeStoreDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CacheEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid.
                return "INSERT OR ABORT INTO `home_store` (`id`,`country_code`,`vertical`,`cache_id`,`data`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheEntry value) {
                bindColumns(stmt, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheEntry>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `home_store` SET `id` = ?,`country_code` = ?,`vertical` = ?,`cache_id` = ?,`data` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheEntry value) {
                bindColumns(stmt, value);
                // Parameter 6 is the WHERE key, so the row is rewritten under its current id.
                stmt.bindLong(6, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM home_store";
            }
        };
        this.deleteByVerticalStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM home_store where vertical=? and country_code=?";
            }
        };
    }

    /**
     * Binds the five columns in table order; a null String is bound as SQL NULL.
     */
    private static void bindColumns(SupportSQLiteStatement stmt, CacheEntry value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getCountryCode());
        bindText(stmt, 3, value.getVertical());
        bindText(stmt, 4, value.getCacheId());
        bindText(stmt, 5, value.getData());
    }

    /**
     * Takes SupportSQLiteProgram so that one helper binds both the write statements and the pooled
     * RoomSQLiteQuery used by findHomeStore.
     */
    private static void bindText(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final CacheEntry homeStore) {
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // runs before any transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(homeStore);
            // Without this mark endTransaction rolls the insert back; it is skipped when insert
            // throws, for example on a conflict under OR ABORT.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final CacheEntry homeStore) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The row is matched by id; an entry whose id has no row updates nothing.
            updateAdapter.handle(homeStore);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public CacheEntry findHomeStore(String selectedVertical, String country) {
        // The 2 is the argument count; the query object comes from a pool and goes back to it
        // through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from home_store where vertical=? and country_code=?", 2);
        bindText(_statement, 1, selectedVertical);
        bindText(_statement, 2, country);
        database.assertNotSuspendingTransaction();
        // The null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Only the first matching row is read; with none the method returns null.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Columns are looked up by name, so a missing column throws rather than reading the
            // wrong one; the id is not a constructor argument and is set afterwards.
            final CacheEntry _item = new CacheEntry(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country_code")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "vertical")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "data")));
            _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
            return _item;
        } finally {
            // Both are released in finally, including on the early null return.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        // The nulls are never bound, because execute binds arguments only for
        // deleteByVerticalStatement.
        execute(deleteAllStatement, null, null);
    }

    @Override
    public void deleteByVerticalAndCountry(String selectedVertical, String country) {
        execute(deleteByVerticalStatement, selectedVertical, country);
    }

    /**
     * Runs a shared delete in its own transaction; the vertical and country are bound only for the
     * scoped delete.
     */
    private void execute(SharedSQLiteStatement shared, String selectedVertical, String country) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = shared.acquire();
        // Identity comparison: only the scoped delete has placeholders, and the unscoped DELETE
        // has nothing to bind.
        if (shared == deleteByVerticalStatement) {
            bindText(_stmt, 1, selectedVertical);
            bindText(_stmt, 2, country);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release follows endTransaction, so the statement is handed back whether the delete
            // succeeded or threw.
            shared.release(_stmt);
        }
    }
}
