/*
 * Stores analytics events in the tsc_analytics table through Room, turning each event's two
 * property maps into JSON text on the way in and back into maps on the way out. The constructor
 * builds a reusable insert statement and a reusable delete statement against the given database.
 * insert and delete each run one of them inside their own transaction, and getAllAnalytics reads
 * every row back in timestamp order. Each method runs synchronously on the calling thread and
 * refuses to run inside a suspending Room transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import converters.MapConverters;
import app.store.AnalyticsEvent;

public final class AnalyticsEventDaoImpl extends TscAnalyticsDao {
    /**
     * Every adapter and statement below is prepared against this database, and every method opens
     * its transactions and queries on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<AnalyticsEvent> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<AnalyticsEvent> deletionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    public AnalyticsEventDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<AnalyticsEvent>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an event whose id was never set gets a key
                // chosen by the database rather than a literal 0. OR ABORT makes a key clash throw
                // instead of overwriting the existing row.
                return "INSERT OR ABORT INTO `tsc_analytics` (`id`,`eventName`,`type`,`eventProperties`,`eventPropertiesClevertap`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnalyticsEvent value) {
                // The placeholder order must match the column list in createQuery: 1 id, 2 name, 3
                // type, 4 and 5 the JSON maps, 6 timestamp.
                stmt.bindLong(1, value.getId());
                if (value.getEventName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventName());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                // Each map is stored as a JSON string, and a null conversion result is written as
                // SQL NULL rather than as text.
                final String _tmp = MapConverters.toJson(value.getEventProperties());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                final String _tmp_1 = MapConverters.toJson(value.getEventPropertiesClevertap());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
                stmt.bindLong(6, value.getTimeStamp());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AnalyticsEvent>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tsc_analytics` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnalyticsEvent value) {
                // Only the id is bound, so the row removed is matched by key alone and the other
                // fields of the passed event are ignored.
                stmt.bindLong(1, value.getId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This runs the same delete by id as the deletion adapter, but as a statement that
                // is bound with a new id on each use.
                final String _query = "DELETE FROM tsc_analytics where id=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final AnalyticsEvent analyticsEvent) {
        // This throws if the caller is inside a suspending Room transaction, since this method
        // blocks the calling thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(analyticsEvent);
            // Marking success before endTransaction makes it commit. If insert throws, for example
            // on an OR ABORT conflict, this line is skipped and endTransaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final AnalyticsEvent analyticsEvent) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the delete bound to the event's id. An id with no matching row simply
            // deletes nothing.
            deletionAdapter.handle(analyticsEvent);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<AnalyticsEvent> getAllAnalytics() {
        // Sorting by ascending timeStamp returns the oldest events first. Rows with equal
        // timestamps have no defined order among themselves.
        final String _sql = "Select * FROM tsc_analytics ORDER BY timeStamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up once before the loop. A missing column throws instead
            // of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEventProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "eventProperties");
            final int _cursorIndexOfEventPropertiesClevertap = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertiesClevertap");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            // The list is sized to the row count. An empty table yields an empty list, never null.
            final List<AnalyticsEvent> _result = new ArrayList<AnalyticsEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpEventName;
                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final LinkedHashMap<String, String> _tmpEventProperties;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfEventProperties);
                _tmpEventProperties = MapConverters.fromJson(_tmp);
                final LinkedHashMap<String, String> _tmpEventPropertiesClevertap;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEventPropertiesClevertap);
                _tmpEventPropertiesClevertap = MapConverters.fromJson(_tmp_1);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                // The constructor takes no id, so the id is set afterwards from the row. For
                // example, a row with id 7 becomes an event whose getId returns 7.
                final AnalyticsEvent _item = new AnalyticsEvent(_tmpEventName,_tmpType,_tmpEventProperties,_tmpEventPropertiesClevertap,_tmpTimeStamp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
