/*
 * Stores and reads two Room tables, widget_list (CartItem rows) and widget_details (WidgetListItem
 * rows), and each query picks rows by a vertical and country code pair. The constructor sets up
 * the insert, update and delete statements once. Each write method runs its statement in its own
 * database transaction, so a failure rolls back the whole call. Reads copy cursor columns into new
 * objects, finding each column by name. A detail row's product and widget content are stored as
 * JSON text through ItemListConverters in both directions. observeList gives the list query to
 * Room's invalidation tracker, so observers get a fresh list after any change to widget_list.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.widget.model.WidgetListItem;
import app.store.CartItem;
import converters.ItemListConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO over one RoomDatabase; replaceWidgets from the abstract WidgetDao is run here
 * inside a transaction.
 */
public final class WidgetDaoImpl extends WidgetDao {
   /**
    * Opens and ends the transactions around every write, and its invalidation tracker drives
    * observeList.
    */
   private final RoomDatabase db;
   private final EntityInsertionAdapter<CartItem> listInserter;
   private final EntityInsertionAdapter<WidgetListItem> detailInserter;
   /**
    * Updates a widget_details row found by its srNo; it binds all twenty columns and then the key
    * again for the WHERE clause.
    */
   private final EntityDeletionOrUpdateAdapter<WidgetListItem> detailUpdater;
   /**
    * Shared statements compile on first acquire and are reused; each acquire must be paired with a
    * release so the statement can be handed out again.
    */
   private final SharedSQLiteStatement deleteAllListStatement;
   /**
    * Acquired and released by deleteList; parameter 1 is vertical and parameter 2 is countryCode.
    */
   private final SharedSQLiteStatement deleteListByVerticalStatement;
   private final SharedSQLiteStatement deleteAllDetailsStatement;
   /**
    * Acquired and released by deleteDetails, with the same parameter order as the widget_list
    * delete.
    */
   private final SharedSQLiteStatement deleteDetailsByVerticalStatement;

   /**
    * Only builds the adapters and statements; no SQL is compiled or run until a method first
    * acquires one.
    */
   public WidgetDaoImpl(RoomDatabase database) {
      this.db = database;
      this.listInserter = new EntityInsertionAdapter<CartItem>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, CartItem variable) {
            // The primitive id is always bound; nullif in the SQL turns a zero into NULL.
            statement.bindLong(1, variable.getId());
            if (variable.getIdentifier() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, variable.getIdentifier());
            }

            if (variable.getCache() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, variable.getCache());
            }

            if (variable.getCacheVersion() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, variable.getCacheVersion());
            }

            if (variable.getContentType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, variable.getContentType());
            }

            if (variable.getViewType() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, variable.getViewType());
            }

            if (variable.getVertical() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, variable.getVertical());
            }

            if (variable.getCountryCode() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, variable.getCountryCode());
            }

         }

         @Override
         public String createQuery() {
            // On a constraint conflict, OR ABORT makes the insert throw, and the caller's
            // transaction then rolls back. nullif(?, 0) stores an id of 0 as NULL, so for an
            // integer primary key SQLite assigns the next rowid: id 0 gets a new key, while id 7
            // is inserted as 7.
            return "INSERT OR ABORT INTO `widget_list` (`id`,`identifier`,`cache`,`cache_version`,`content_type`,`view_type`,`vertical`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }
      };
      // Follows the same binding pattern as the list inserter, with twenty placeholders; an srNo
      // of 0 likewise becomes NULL.
      this.detailInserter = new EntityInsertionAdapter<WidgetListItem>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, WidgetListItem variable) {
            statement.bindLong(1, variable.getSrNo());
            if (variable.getCache() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, variable.getCache());
            }

            // Product is turned into JSON before binding; a null result from the converter is
            // stored as NULL.
            String productJson = ItemListConverters.toFrequentlyBoughtJson(variable.getProduct());
            if (productJson == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, productJson);
            }

            if (variable.getCacheVersion() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, variable.getCacheVersion());
            }

            if (variable.getWidgetMessageAr() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, variable.getWidgetMessageAr());
            }

            // Widget content uses its own converter method, the counterpart of fromItemJson used
            // when reading in getDetails.
            String contentJson = ItemListConverters.toItemJson(variable.getWidgetContent());
            if (contentJson == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, contentJson);
            }

            if (variable.getWidgetContentLimit() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, variable.getWidgetContentLimit());
            }

            if (variable.getWidgetType() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, variable.getWidgetType());
            }

            if (variable.getWidgetMessage() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, variable.getWidgetMessage());
            }

            if (variable.getWidgetImage() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, variable.getWidgetImage());
            }

            if (variable.getWidgetTypeAr() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, variable.getWidgetTypeAr());
            }

            if (variable.getViewType() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, variable.getViewType());
            }

            if (variable.getWidgetCode() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, variable.getWidgetCode());
            }

            if (variable.getId() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, variable.getId());
            }

            if (variable.getContentType() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, variable.getContentType());
            }

            // totalElementCount is a boxed Integer, so it can be NULL; a value of 12 is bound as
            // the long 12 into the column named totatElementCount.
            if (variable.getTotalElementCount() == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, variable.getTotalElementCount().intValue());
            }

            if (variable.getCategoryId() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, variable.getCategoryId());
            }

            if (variable.getVertical() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, variable.getVertical());
            }

            if (variable.getCountryCode() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, variable.getCountryCode());
            }

            // SQLite has no boolean type, so true is stored as 1 and false as 0; getDetails reads
            // it back with != 0.
            statement.bindLong(20, (long)(variable.isShowShimmer() ? 1 : 0));
         }

         @Override
         public String createQuery() {
            // This column order sets the placeholder numbers in bind, so adding a column means
            // changing the query and bind together.
            return "INSERT OR ABORT INTO `widget_details` (`srNo`,`cache`,`product`,`cacheVersion`,`widgetMessageAr`,`widgetContent`,`widgetContentLimit`,`widgetType`,`widgetMessage`,`widgetImage`,`widgetTypeAr`,`viewType`,`widgetCode`,`id`,`contentType`,`totatElementCount`,`categoryId`,`vertical`,`countryCode`,`showShimmer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.detailUpdater = new EntityDeletionOrUpdateAdapter<WidgetListItem>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, WidgetListItem variable) {
            // Placeholder 1 sets srNo to its current value; placeholder 21 at the end binds it
            // again as the WHERE key.
            statement.bindLong(1, variable.getSrNo());
            if (variable.getCache() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, variable.getCache());
            }

            String productJson = ItemListConverters.toFrequentlyBoughtJson(variable.getProduct());
            if (productJson == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, productJson);
            }

            if (variable.getCacheVersion() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, variable.getCacheVersion());
            }

            if (variable.getWidgetMessageAr() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, variable.getWidgetMessageAr());
            }

            String contentJson = ItemListConverters.toItemJson(variable.getWidgetContent());
            if (contentJson == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, contentJson);
            }

            if (variable.getWidgetContentLimit() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, variable.getWidgetContentLimit());
            }

            if (variable.getWidgetType() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, variable.getWidgetType());
            }

            if (variable.getWidgetMessage() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, variable.getWidgetMessage());
            }

            if (variable.getWidgetImage() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, variable.getWidgetImage());
            }

            if (variable.getWidgetTypeAr() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, variable.getWidgetTypeAr());
            }

            if (variable.getViewType() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, variable.getViewType());
            }

            if (variable.getWidgetCode() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, variable.getWidgetCode());
            }

            if (variable.getId() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, variable.getId());
            }

            if (variable.getContentType() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, variable.getContentType());
            }

            if (variable.getTotalElementCount() == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, variable.getTotalElementCount().intValue());
            }

            if (variable.getCategoryId() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, variable.getCategoryId());
            }

            if (variable.getVertical() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, variable.getVertical());
            }

            if (variable.getCountryCode() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, variable.getCountryCode());
            }

            statement.bindLong(20, (long)(variable.isShowShimmer() ? 1 : 0));
            // This binds the WHERE key; if no row has this srNo, the update changes nothing and
            // raises no error.
            statement.bindLong(21, variable.getSrNo());
         }

         @Override
         public String createQuery() {
            // Like the inserts, a conflict makes OR ABORT throw, and the caller's transaction
            // rolls back.
            return "UPDATE OR ABORT `widget_details` SET `srNo` = ?,`cache` = ?,`product` = ?,`cacheVersion` = ?,`widgetMessageAr` = ?,`widgetContent` = ?,`widgetContentLimit` = ?,`widgetType` = ?,`widgetMessage` = ?,`widgetImage` = ?,`widgetTypeAr` = ?,`viewType` = ?,`widgetCode` = ?,`id` = ?,`contentType` = ?,`totatElementCount` = ?,`categoryId` = ?,`vertical` = ?,`countryCode` = ?,`showShimmer` = ? WHERE `srNo` = ?";
         }
      };
      // Deletes every widget_list row, whatever its vertical or country.
      this.deleteAllListStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM widget_list";
         }
      };
      this.deleteListByVerticalStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Because the match uses '=', a NULL argument matches no row, so passing null for
            // vertical or countryCode deletes nothing.
            return "DELETE FROM widget_list where vertical=? and countryCode=?";
         }
      };
      // Deletes every widget_details row, whatever its vertical or country.
      this.deleteAllDetailsStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM widget_details";
         }
      };
      this.deleteDetailsByVerticalStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM widget_details where vertical=? and countryCode=?";
         }
      };
   }

   /**
    * Removes the detail rows for one vertical and country pair in its own transaction.
    */
   @Override
   public void deleteDetails(String vertical, String countryCode) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteDetailsByVerticalStatement.acquire();
      if (vertical == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, vertical);
      }

      if (countryCode == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, countryCode);
      }

      // Arguments are bound before the transaction starts; only the execution runs inside it.
      this.db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         // If this line is skipped because executeUpdateDelete threw, endTransaction rolls the
         // delete back.
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         // The release runs on both the success and failure paths, after the transaction has
         // ended, so the shared statement is never held.
         this.deleteDetailsByVerticalStatement.release(statement);
      }

   }

   /**
    * Inserts one detail row; a conflict throws from insert, setTransactionSuccessful is skipped,
    * and endTransaction rolls back.
    */
   @Override
   public void insertDetails(final WidgetListItem item) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         this.detailInserter.insert(item);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   /**
    * All items go in one transaction: if the third of five items conflicts, the first two are
    * rolled back as well and no rows remain.
    */
   @Override
   public void insertList(final List<CartItem> items) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         // With an empty list nothing is inserted, and an empty transaction commits.
         this.listInserter.insert(items);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   /**
    * Wraps super.replaceWidgets in one transaction, so any writes it makes on this database commit
    * together or not at all.
    */
   @Override
   public void replaceWidgets(List<CartItem> widgets, String vertical, String countryCode) {
      this.db.beginTransaction();

      try {
         super.replaceWidgets(widgets, vertical, countryCode);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   /**
    * handle binds the item and runs the update matched on srNo; an exception leaves the
    * transaction unmarked, so it rolls back.
    */
   @Override
   public void updateDetails(final WidgetListItem item) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         this.detailUpdater.handle(item);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   /**
    * Follows the same flow as deleteDetails, but against widget_list with its own shared
    * statement.
    */
   @Override
   public void deleteList(String vertical, String countryCode) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteListByVerticalStatement.acquire();
      if (vertical == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, vertical);
      }

      if (countryCode == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, countryCode);
      }

      this.db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteListByVerticalStatement.release(statement);
      }

   }

   /**
    * Reads all widget_list rows for the pair into a new list in cursor order; when nothing matches
    * it returns an empty list, not null.
    */
   @Override
   public List<CartItem> getList(String vertical, String countryCode) {
      // The query object comes from Room's shared pool and is sized for two arguments; the finally
      // block returns it with release.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from widget_list where vertical=? and countryCode=?", 2);
      if (vertical == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, vertical);
      }

      if (countryCode == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, countryCode);
      }

      this.db.assertNotSuspendingTransaction();
      // The cursor is read directly, with no in-memory copy and no cancellation signal.
      Cursor cursor = DBUtil.query(this.db, query, false, null);
      List<CartItem> list;

      try {
         // Column positions are looked up by name once, before the loop; if a column is missing,
         // an exception is thrown instead of the wrong field being read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
         int cacheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cache");
         int cacheVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cache_version");
         int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
         int viewTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_type");
         int verticalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vertical");
         int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
         // Sets the list's starting capacity to the row count, so adding rows needs no regrowth.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            // Constructor arguments follow the widget_list column order; getString gives null for
            // a NULL cell, while getInt gives 0 for a NULL id.
            CartItem item = new CartItem(cursor.getInt(idIndex), cursor.getString(identifierIndex), cursor.getString(cacheIndex), cursor.getString(cacheVersionIndex), cursor.getString(contentTypeIndex), cursor.getString(viewTypeIndex), cursor.getString(verticalIndex), cursor.getString(countryCodeIndex));
            list.add(item);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   /**
    * Counts the detail rows for the pair; NULL arguments match nothing, so the count is 0.
    */
   @Override
   public int countDetails(String vertical, String countryCode) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT() FROM widget_details where vertical=? and countryCode=?", 2);
      if (vertical == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, vertical);
      }

      if (countryCode == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, countryCode);
      }

      this.db.assertNotSuspendingTransaction();
      int count = 0;
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         // COUNT() returns one row; the moveToFirst guard keeps the default 0 if no row comes
         // back.
         if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
         }

         // The finally block still runs after this return, closing the cursor and releasing the
         // query before the count leaves the method.
         return count;
      } finally {
         cursor.close();
         query.release();
      }
   }

   /**
    * Returns the first detail row that matches the widget code, vertical and country, or null when
    * none match; any further matching rows are ignored.
    */
   @Override
   public WidgetListItem getDetails(String widgetCode, String vertical, String countryCode) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from widget_details where widgetCode = ? and vertical=? and countryCode=?", 3);
      if (widgetCode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, widgetCode);
      }

      if (vertical == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, vertical);
      }

      if (countryCode == null) {
         query.bindNull(3);
      } else {
         query.bindString(3, countryCode);
      }

      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);
      WidgetListItem item;

      try {
         int srNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "srNo");
         int cacheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cache");
         int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
         int cacheVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cacheVersion");
         int widgetMessageArIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetMessageAr");
         int widgetContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetContent");
         int widgetContentLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetContentLimit");
         int widgetTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetType");
         int widgetMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetMessage");
         int widgetImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetImage");
         int widgetTypeArIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetTypeAr");
         int viewTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewType");
         int widgetCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetCode");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
         int totatElementCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totatElementCount");
         int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
         int verticalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vertical");
         int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
         int showShimmerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showShimmer");

         // Only the first row is read, so the result depends on the cursor's order when several
         // rows match.
         if (cursor.moveToFirst()) {
            item = new WidgetListItem();
            item.setSrNo(cursor.getInt(srNoIndex));
            item.setCache(cursor.getString(cacheIndex));
            // The JSON text becomes a product again; for a NULL column, fromFrequentlyBoughtJson
            // gets null and its result is stored unchanged.
            item.setProduct(ItemListConverters.fromFrequentlyBoughtJson(cursor.getString(productIndex)));
            item.setCacheVersion(cursor.getString(cacheVersionIndex));
            item.setWidgetMessageAr(cursor.getString(widgetMessageArIndex));
            // Widget content is rebuilt with fromItemJson, the reverse of toItemJson used by the
            // inserter and updater.
            item.setWidgetContent(ItemListConverters.fromItemJson(cursor.getString(widgetContentIndex)));
            item.setWidgetContentLimit(cursor.getString(widgetContentLimitIndex));
            item.setWidgetType(cursor.getString(widgetTypeIndex));
            item.setWidgetMessage(cursor.getString(widgetMessageIndex));
            item.setWidgetImage(cursor.getString(widgetImageIndex));
            item.setWidgetTypeAr(cursor.getString(widgetTypeArIndex));
            item.setViewType(cursor.getString(viewTypeIndex));
            item.setWidgetCode(cursor.getString(widgetCodeIndex));
            item.setId(cursor.getString(idIndex));
            item.setContentType(cursor.getString(contentTypeIndex));
            // The isNull check keeps NULL as null instead of getInt's 0; a stored 12 becomes
            // Integer 12.
            item.setTotalElementCount(cursor.isNull(totatElementCountIndex) ? null : Integer.valueOf(cursor.getInt(totatElementCountIndex)));
            item.setCategoryId(cursor.getString(categoryIdIndex));
            item.setVertical(cursor.getString(verticalIndex));
            item.setCountryCode(cursor.getString(countryCodeIndex));
            // Any nonzero stored value reads as true, not only 1.
            item.setShowShimmer(cursor.getInt(showShimmerIndex) != 0);
         } else {
            item = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return item;
   }

   /**
    * Returns LiveData that runs the query when it is observed and runs it again each time
    * widget_list changes. The arguments are bound once here, so a different vertical or country
    * needs a new call.
    */
   @Override
   public LiveData<List<CartItem>> observeList(String vertical, String countryCode) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from widget_list where vertical=? and countryCode=?", 2);
      if (vertical == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, vertical);
      }

      if (countryCode == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, countryCode);
      }

      // The false flag means the callable is not wrapped in a transaction. Only widget_list is
      // watched, so changes to widget_details do not trigger a refresh.
      return this.db.getInvalidationTracker().createLiveData(new String[]{"widget_list"}, false, new Callable<List<CartItem>>() {
         @Override
         protected void finalize() {
            query.release();
         }

         @Override
         public List<CartItem> call() {
            // Uses the outer db field; the cursor is closed after each run, but the query stays
            // bound for the next run.
            Cursor cursor = DBUtil.query(db, query, false, null);
            List<CartItem> list;

            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
               int cacheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cache");
               int cacheVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cache_version");
               int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
               int viewTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_type");
               int verticalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vertical");
               int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
               // Each run builds a new list, so earlier lists already given to observers are never
               // changed.
               list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  CartItem item = new CartItem(cursor.getInt(idIndex), cursor.getString(identifierIndex), cursor.getString(cacheIndex), cursor.getString(cacheVersionIndex), cursor.getString(contentTypeIndex), cursor.getString(viewTypeIndex), cursor.getString(verticalIndex), cursor.getString(countryCodeIndex));
                  list.add(item);
               }
            } finally {
               cursor.close();
            }

            return list;
         }
      });
   }
}
