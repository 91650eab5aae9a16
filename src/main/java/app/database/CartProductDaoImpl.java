/*
 * Implements CartProductDao over a RoomDatabase. Insert and update go through Room entity adapters
 * that share one binder for the six columns; the two deletes use shared statements acquired and
 * released per call; both finders share one query method. Each method first asserts that no
 * suspending transaction is running, and every write sits between beginTransaction and
 * endTransaction, so a thrown exception leaves it uncommitted. Reads map the first row into a
 * CartItemState, then close the cursor and release the pooled query in a finally block.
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

import app.store.CartItemState;

/**
 * Room DAO for the cart_products table. Each write runs in its own transaction, and reads map a
 * row back into a CartItemState.
 */
public final class CartProductDaoImpl extends CartProductDao {
    /**
     * All statements run against this database, and the write transactions are opened on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<CartItemState> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CartItemState> updateAdapter;

    /**
     * A SharedSQLiteStatement compiles its SQL once and reuses it; each use must acquire it and
     * release it afterwards.
     */
    private final SharedSQLiteStatement deleteByVerticalStatement;

    private final SharedSQLiteStatement deleteByProductStatement;

    /**
     * Adapters and statements are created once per DAO; their column lists must stay in the order
     * bindColumns binds.
     */
    public CartProductDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CartItemState>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid.
                return "INSERT OR ABORT INTO `cart_products` (`id`,`product_id`,`cart_quantity`,`quote_item_id`,`vertical`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CartItemState value) {
                bindColumns(stmt, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CartItemState>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `cart_products` SET `id` = ?,`product_id` = ?,`cart_quantity` = ?,`quote_item_id` = ?,`vertical` = ?,`countryCode` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CartItemState value) {
                bindColumns(stmt, value);
                // Parameter 7 is the WHERE key, so the row is rewritten under its current id.
                stmt.bindLong(7, value.getId());
            }
        };
        this.deleteByVerticalStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM cart_products where vertical=? and countryCode=?";
            }
        };
        this.deleteByProductStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM cart_products where product_id = ? and vertical=? and countryCode=?";
            }
        };
    }

    /**
     * Binds the six columns in table order; a null String is bound as SQL NULL.
     */
    private static void bindColumns(SupportSQLiteStatement stmt, CartItemState value) {
        // Index 1 is id in both the INSERT and UPDATE column lists, so one binder serves both
        // statements.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getProductId());
        // The quantity is stored as text, like every column after id.
        bindText(stmt, 3, value.getCartQuantity());
        bindText(stmt, 4, value.getQuoteItemId());
        bindText(stmt, 5, value.getVertical());
        bindText(stmt, 6, value.getCountryCode());
    }

    /**
     * Takes SupportSQLiteProgram so both the write statements and RoomSQLiteQuery can use it; null
     * goes through bindNull because bindString does not accept null.
     */
    private static void bindText(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final CartItemState cartProduct) {
        // Fails fast when this thread is inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // INSERT OR ABORT throws on a constraint conflict; the finally block then ends the
            // transaction without the success mark, so nothing is committed.
            insertionAdapter.insert(cartProduct);
            // Only a transaction marked successful before endTransaction is committed.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final CartItemState cartProduct) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The row is matched by id; an item whose id has no row updates nothing.
            updateAdapter.handle(cartProduct);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public CartItemState findCartProductFirst(String productId, String selectedVertical, String country) {
        // Both finders share findCartProduct, so they always give the same result.
        return findCartProduct(productId, selectedVertical, country);
    }

    @Override
    public CartItemState findCartProductSecond(String productId, String selectedVertical, String country) {
        return findCartProduct(productId, selectedVertical, country);
    }

    /**
     * Reads the first row for the product in the given vertical and country, or null when there
     * is none.
     */
    private CartItemState findCartProduct(String productId, String selectedVertical, String country) {
        final String _sql = "Select * from cart_products where product_id = ? and vertical=? and countryCode=?";
        // Taken from Room's pool, sized for 3 arguments, and given back in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        bindText(_statement, 1, productId);
        bindText(_statement, 2, selectedVertical);
        bindText(_statement, 3, country);
        database.assertNotSuspendingTransaction();
        // The false argument keeps the database cursor as it is rather than copying its rows into
        // memory.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // An empty result gives null, which callers must handle.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Columns are looked up by name, so the order of SELECT * does not matter; a missing
            // column throws.
            final CartItemState _item = new CartItemState(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "product_id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cart_quantity")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "quote_item_id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "vertical")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode")));
            // id is not a constructor argument, so it is set afterwards; without it a later update
            // would match on id 0 and change nothing.
            _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
            return _item;
        } finally {
            // Runs on the early return and on exceptions too, so the cursor never leaks and the
            // query goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByVerticalAndCountry(String selectedVertical, String country) {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block after it ends.
        final SupportSQLiteStatement _stmt = deleteByVerticalStatement.acquire();
        bindText(_stmt, 1, selectedVertical);
        bindText(_stmt, 2, country);
        database.beginTransaction();
        try {
            // Deleting zero rows is not an error; the row count is not used.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction so the next call can reuse the same compiled
            // statement.
            deleteByVerticalStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByProductIdVerticalAndCountry(String productId, String selectedVertical, String country) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByProductStatement.acquire();
        bindText(_stmt, 1, productId);
        bindText(_stmt, 2, selectedVertical);
        bindText(_stmt, 3, country);
        database.beginTransaction();
        try {
            // Removes only that product, and only within the given vertical and country.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByProductStatement.release(_stmt);
        }
    }
}
