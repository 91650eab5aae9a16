/*
 * Backs a Room database of six tables with one lazily created DAO per table, a schema callback,
 * and a bulk wipe. Room first calls createOpenHelper and createInvalidationTracker. The helper's
 * callback runs createAllTables on a new file and onValidateSchema after any migration. onOpen
 * then stores the connection and starts change tracking. Each DAO getter uses this instance as its
 * lock and passes the database to the DAO it builds, so every DAO runs its SQL through the same
 * open helper and its writes reach the same invalidation tracker.
 */
package com.dornerel.jo.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.database.CartProductDao;
import app.database.CartProductDaoImpl;
import app.database.CountryDetailDao;
import app.database.CountryDetailDaoImpl;
import app.database.HomeStoreDao;
import app.database.HomeStoreDaoImpl;
import app.database.TscAnalyticsDao;
import app.database.AnalyticsEventDaoImpl;
import app.database.WidgetDao;
import app.database.WidgetDaoImpl;

/**
 * Fills in the DAO accessors and lifecycle hooks declared by DatabaseInstance; the table list
 * here, in clearAllTables, in the tracker and in the schema callback must all name the same six
 * tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseInstance_Impl extends DatabaseInstance {
  // Each DAO field is volatile so that a thread seeing a non-null reference outside the lock also
  // sees a fully built DAO; a field stays null until its getter first runs.
  private volatile WidgetDao widgetDao;

  // Holds an AnalyticsEventDaoImpl once tscAnalyticsDao() has run, typed by the interface it
  // implements.
  private volatile TscAnalyticsDao tscAnalyticsDao;

  private volatile CartProductDao cartProductDao;

  private volatile CountryDetailDao countryDetailDao;

  private volatile HomeStoreDao homeStoreDao;

  // Double-checked lazy creation: the unsynchronized read makes every call after the first
  // lock-free, and only the first callers contend for the lock.
  @Override
  public CartProductDao cartProductDao() {
    if (cartProductDao != null) {
      return cartProductDao;
    } else {
      // All five getters lock on this same instance, so the first creation of one DAO briefly
      // blocks the first creation of any other.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO while this
        // one waited; without it two instances could be created and different callers could hold
        // different ones.
        if(cartProductDao == null) {
          cartProductDao = new CartProductDaoImpl(this);
        }
        return cartProductDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as cartProductDao(), yielding one CountryDetailDaoImpl per
  // database instance.
  @Override
  public CountryDetailDao countryDetailDao() {
    if (countryDetailDao != null) {
      return countryDetailDao;
    } else {
      synchronized(this) {
        if(countryDetailDao == null) {
          countryDetailDao = new CountryDetailDaoImpl(this);
        }
        return countryDetailDao;
      }
    }
  }

  // Empties all six tables in one transaction and then compacts the file; table structure and the
  // schema hash row are left in place.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes and VACUUM below block until
    // disk work completes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts the transaction through the base class, so the six deletes commit together or not
      // at all. No foreign keys are declared, so the order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `widget_list`");
      _db.execSQL("DELETE FROM `widget_details`");
      _db.execSQL("DELETE FROM `tsc_analytics`");
      _db.execSQL("DELETE FROM `cart_products`");
      _db.execSQL("DELETE FROM `country_details`");
      _db.execSQL("DELETE FROM `home_store`");
      // Only this mark lets endTransaction commit; if any DELETE throws, this line is skipped and
      // the finally block rolls every table back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log pages into the main file so VACUUM can reclaim
      // their space. The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // the connection is still in one after endTransaction, so compaction is skipped rather than
      // failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells the tracker which tables to watch, so that observed queries are re-run after writes to
  // them. Both maps are empty because the schema has no full-text shadow tables and no views. A
  // table left out of this list would never notify its observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "widget_list","widget_details","tsc_analytics","cart_products","country_details","home_store");
  }

  // Wires schema creation, validation and migration hooks into a SupportSQLiteOpenHelper built by
  // the factory from the configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version. Opening a file stored at a lower version makes RoomOpenHelper
    // run the configured migrations, or drop and recreate the tables when destructive fallback is
    // allowed. The two hash strings passed after this delegate are compared with the value stored
    // in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps this safe on a file where some tables already exist. Each column's
        // type and NOT NULL flag must match onValidateSchema exactly, or the next validation
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `widget_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT, `cache` TEXT, `cache_version` TEXT, `content_type` TEXT, `view_type` TEXT, `vertical` TEXT, `countryCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `widget_details` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cache` TEXT, `product` TEXT, `cacheVersion` TEXT, `widgetMessageAr` TEXT, `widgetContent` TEXT, `widgetContentLimit` TEXT, `widgetType` TEXT, `widgetMessage` TEXT, `widgetImage` TEXT, `widgetTypeAr` TEXT, `viewType` TEXT, `widgetCode` TEXT, `id` TEXT, `contentType` TEXT, `totatElementCount` INTEGER, `categoryId` TEXT, `vertical` TEXT, `countryCode` TEXT, `showShimmer` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tsc_analytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL, `type` TEXT NOT NULL, `eventProperties` TEXT, `eventPropertiesClevertap` TEXT, `timeStamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `cart_quantity` TEXT, `quote_item_id` TEXT, `vertical` TEXT, `countryCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_details` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT, `countryTitle` TEXT, `countryTitleAr` TEXT, `countryImage` TEXT, `currencyCode` TEXT, `currencyCodeAr` TEXT, `dialingCode` TEXT, `timeZone` TEXT, `isSelected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_store` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_code` TEXT, `vertical` TEXT, `cache_id` TEXT, `data` TEXT)");
        // room_master_table holds a single row, id 42, whose identity_hash is what RoomOpenHelper
        // reads on later opens to detect a schema change made without raising the version.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The literal written here must equal the first hash string passed to RoomOpenHelper
        // below; INSERT OR REPLACE overwrites any older value in that row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3007c5d3cc3a1c67f0c41bc0ff72ee28')");
      }

      // Used for destructive migration: every table is dropped, so all stored widgets, cart rows,
      // countries, analytics events and home-store data are lost before createAllTables rebuilds
      // them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `widget_list`");
        _db.execSQL("DROP TABLE IF EXISTS `widget_details`");
        _db.execSQL("DROP TABLE IF EXISTS `tsc_analytics`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_products`");
        _db.execSQL("DROP TABLE IF EXISTS `country_details`");
        _db.execSQL("DROP TABLE IF EXISTS `home_store`");
        // mCallbacks is null when no callbacks were registered. The indexed loop reads the size
        // once and notifies each callback in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables, and forwards the event to every
      // registered callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection in the base class, which uses it for its open-state checks
        // and for the DAOs' queries.
        mDatabase = _db;
        // Prepares the invalidation tracker's bookkeeping on this connection before the registered
        // callbacks are told the database is open.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search sync triggers left by Room so migrations can alter tables
      // freely; this schema declares no full-text tables, so normally there is nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because no full-text triggers need to be recreated after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in a fixed order and returns at the first mismatch, so the failure
      // message names only one table. Each Column is built from its name, SQL type, NOT NULL flag,
      // primary-key position (0 when not in the key), default value, and origin.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 8 equals the column count. The key column gets notNull true and position
        // 1, matching INTEGER PRIMARY KEY ... NOT NULL in the DDL.
        final HashMap<String, TableInfo.Column> _columnsWidgetList = new HashMap<String, TableInfo.Column>(8);
        _columnsWidgetList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetList.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetList.put("cache", new TableInfo.Column("cache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetList.put("cache_version", new TableInfo.Column("cache_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetList.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetList.put("view_type", new TableInfo.Column("view_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetList.put("vertical", new TableInfo.Column("vertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetList = new TableInfo("widget_list", _columnsWidgetList, _foreignKeysWidgetList, _indicesWidgetList);
        final TableInfo _existingWidgetList = TableInfo.read(_db, "widget_list");
        // TableInfo.equals compares columns, foreign keys and indices, so an extra, missing or
        // retyped column in the stored table fails validation.
        if (! _infoWidgetList.equals(_existingWidgetList)) {
          return new RoomOpenHelper.ValidationResult(false, "widget_list(com.dornerel.jo.Database.table.WidgetListModel).\n"
                  + " Expected:\n" + _infoWidgetList + "\n"
                  + " Found:\n" + _existingWidgetList);
        }
        // Twenty columns; srNo is the key, and the TEXT column named id is an ordinary nullable
        // column.
        final HashMap<String, TableInfo.Column> _columnsWidgetDetails = new HashMap<String, TableInfo.Column>(20);
        _columnsWidgetDetails.put("srNo", new TableInfo.Column("srNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("cache", new TableInfo.Column("cache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("cacheVersion", new TableInfo.Column("cacheVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("widgetMessageAr", new TableInfo.Column("widgetMessageAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("widgetContent", new TableInfo.Column("widgetContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("widgetContentLimit", new TableInfo.Column("widgetContentLimit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("widgetType", new TableInfo.Column("widgetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("widgetMessage", new TableInfo.Column("widgetMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("widgetImage", new TableInfo.Column("widgetImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("widgetTypeAr", new TableInfo.Column("widgetTypeAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("viewType", new TableInfo.Column("viewType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("widgetCode", new TableInfo.Column("widgetCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name is kept exactly as spelled in the CREATE TABLE statement; renaming it in
        // only one place would break validation.
        _columnsWidgetDetails.put("totatElementCount", new TableInfo.Column("totatElementCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("vertical", new TableInfo.Column("vertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetDetails.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // showShimmer is the only NOT NULL column here besides the key, matching INTEGER NOT NULL
        // in the DDL.
        _columnsWidgetDetails.put("showShimmer", new TableInfo.Column("showShimmer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetDetails = new TableInfo("widget_details", _columnsWidgetDetails, _foreignKeysWidgetDetails, _indicesWidgetDetails);
        final TableInfo _existingWidgetDetails = TableInfo.read(_db, "widget_details");
        if (! _infoWidgetDetails.equals(_existingWidgetDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "widget_details(com.dornerel.jo.fragment.new_home_widget.model_widget.WidgetListItem).\n"
                  + " Expected:\n" + _infoWidgetDetails + "\n"
                  + " Found:\n" + _existingWidgetDetails);
        }
        // eventName, type and timeStamp are declared NOT NULL, so rows missing any of them are
        // rejected by SQLite.
        final HashMap<String, TableInfo.Column> _columnsTscAnalytics = new HashMap<String, TableInfo.Column>(6);
        _columnsTscAnalytics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTscAnalytics.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTscAnalytics.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTscAnalytics.put("eventProperties", new TableInfo.Column("eventProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTscAnalytics.put("eventPropertiesClevertap", new TableInfo.Column("eventPropertiesClevertap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTscAnalytics.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTscAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTscAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTscAnalytics = new TableInfo("tsc_analytics", _columnsTscAnalytics, _foreignKeysTscAnalytics, _indicesTscAnalytics);
        final TableInfo _existingTscAnalytics = TableInfo.read(_db, "tsc_analytics");
        if (! _infoTscAnalytics.equals(_existingTscAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "tsc_analytics(com.dornerel.jo.Database.table.TscAnalyticEventModel).\n"
                  + " Expected:\n" + _infoTscAnalytics + "\n"
                  + " Found:\n" + _existingTscAnalytics);
        }
        // Cart rows are keyed by an auto-increment id, not by product_id, so the same product_id
        // may appear in several rows.
        final HashMap<String, TableInfo.Column> _columnsCartProducts = new HashMap<String, TableInfo.Column>(6);
        _columnsCartProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProducts.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProducts.put("cart_quantity", new TableInfo.Column("cart_quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProducts.put("quote_item_id", new TableInfo.Column("quote_item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProducts.put("vertical", new TableInfo.Column("vertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProducts.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartProducts = new TableInfo("cart_products", _columnsCartProducts, _foreignKeysCartProducts, _indicesCartProducts);
        final TableInfo _existingCartProducts = TableInfo.read(_db, "cart_products");
        if (! _infoCartProducts.equals(_existingCartProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_products(com.dornerel.jo.Database.table.CartProducts).\n"
                  + " Expected:\n" + _infoCartProducts + "\n"
                  + " Found:\n" + _existingCartProducts);
        }
        // isSelected is a NOT NULL INTEGER, so every country row must carry an explicit value for
        // it.
        final HashMap<String, TableInfo.Column> _columnsCountryDetails = new HashMap<String, TableInfo.Column>(10);
        _columnsCountryDetails.put("srNo", new TableInfo.Column("srNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("countryTitle", new TableInfo.Column("countryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("countryTitleAr", new TableInfo.Column("countryTitleAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("countryImage", new TableInfo.Column("countryImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("currencyCodeAr", new TableInfo.Column("currencyCodeAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("dialingCode", new TableInfo.Column("dialingCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetails.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryDetails = new TableInfo("country_details", _columnsCountryDetails, _foreignKeysCountryDetails, _indicesCountryDetails);
        final TableInfo _existingCountryDetails = TableInfo.read(_db, "country_details");
        if (! _infoCountryDetails.equals(_existingCountryDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "country_details(com.dornerel.jo.Database.table.CountryDetailModel).\n"
                  + " Expected:\n" + _infoCountryDetails + "\n"
                  + " Found:\n" + _existingCountryDetails);
        }
        // This table names its country column country_code, while the other tables use
        // countryCode; queries must use each table's own spelling.
        final HashMap<String, TableInfo.Column> _columnsHomeStore = new HashMap<String, TableInfo.Column>(5);
        _columnsHomeStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStore.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStore.put("vertical", new TableInfo.Column("vertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStore.put("cache_id", new TableInfo.Column("cache_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStore.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeStore = new TableInfo("home_store", _columnsHomeStore, _foreignKeysHomeStore, _indicesHomeStore);
        final TableInfo _existingHomeStore = TableInfo.read(_db, "home_store");
        if (! _infoHomeStore.equals(_existingHomeStore)) {
          return new RoomOpenHelper.ValidationResult(false, "home_store(com.dornerel.jo.Database.table.HomeStoreModel).\n"
                  + " Expected:\n" + _infoHomeStore + "\n"
                  + " Found:\n" + _existingHomeStore);
        }
        // Reached only when all six tables match their expected structure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3007c5d3cc3a1c67f0c41bc0ff72ee28", "d26afb7def20d857801c40df336d682b");
    // Builds the open-helper configuration from the app context and file name; a null name gives
    // an in-memory database in SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the helper implementation, and the callback above
    // drives creation, migration and validation.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Same lazy, lock-guarded creation as the other getters, yielding one HomeStoreDaoImpl per
  // database instance.
  @Override
  public HomeStoreDao homeStoreDao() {
    if (homeStoreDao != null) {
      return homeStoreDao;
    } else {
      synchronized(this) {
        if(homeStoreDao == null) {
          homeStoreDao = new HomeStoreDaoImpl(this);
        }
        return homeStoreDao;
      }
    }
  }

  // Same lazy, lock-guarded pattern; the instance built here is an AnalyticsEventDaoImpl, returned
  // as TscAnalyticsDao.
  @Override
  public TscAnalyticsDao tscAnalyticsDao() {
    if (tscAnalyticsDao != null) {
      return tscAnalyticsDao;
    } else {
      synchronized(this) {
        if(tscAnalyticsDao == null) {
          tscAnalyticsDao = new AnalyticsEventDaoImpl(this);
        }
        return tscAnalyticsDao;
      }
    }
  }

  // Same lazy, lock-guarded pattern, yielding one WidgetDaoImpl, which works with the widget
  // tables, per database instance.
  @Override
  public WidgetDao widgetDao() {
    if (widgetDao != null) {
      return widgetDao;
    } else {
      synchronized(this) {
        if(widgetDao == null) {
          widgetDao = new WidgetDaoImpl(this);
        }
        return widgetDao;
      }
    }
  }
}
