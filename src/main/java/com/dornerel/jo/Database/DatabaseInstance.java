package com.dornerel.jo.Database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.database.CartProductDao;
import app.database.CountryDetailDao;
import app.database.HomeStoreDao;
import app.database.TscAnalyticsDao;
import app.database.WidgetDao;

import app.store.AnalyticsEvent;
import app.store.CacheEntry;
import app.store.CartItem;
import app.store.CartItemState;
import app.store.CountryItem;

import app.widget.model.WidgetListItem;

/**
 * The version here must equal the highest target among the migrations below. Raising it without
 * adding a matching migration makes Room fail on open, because no destructive fallback is
 * configured.
 */
@Database(entities = {CartItem.class, WidgetListItem.class, AnalyticsEvent.class,
        CartItemState.class, CountryItem.class, CacheEntry.class}, version = 5, exportSchema = false)
public abstract class DatabaseInstance extends RoomDatabase
{
    // Volatile so that the double-checked locking in getInstance never hands out a half-built
    // instance to another thread.
    private static volatile DatabaseInstance INSTANCE;
    // One shared pool of six threads for database work. Room rejects queries on the main thread by
    // default, so callers run them here.
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(6);

    public abstract CartProductDao cartProductDao();

    public abstract CountryDetailDao countryDetailDao();

    public abstract HomeStoreDao homeStoreDao();

    public abstract TscAnalyticsDao tscAnalyticsDao();

    public abstract WidgetDao widgetDao();

    static final Migration MIGRATION_1_2 = new Migration(1, 2)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Adding the new column `categoryId` to the existing `widget_details` table
            database.execSQL("ALTER TABLE widget_details  ADD COLUMN categoryId TEXT");
        }
    };

    // This migration overlaps the 1→2 then 2→3 route, so its statements must leave exactly the
    // same schema as that route. A table or column missed in either one would make Room's schema
    // check fail, depending on which route it picks.
    static final Migration MIGRATION_1_3 = new Migration(1, 3)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Creating the `tsc_analytics` table
            database.execSQL("CREATE TABLE `tsc_analytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL,`type` TEXT NOT NULL,`eventProperties` TEXT,`timeStamp` INTEGER NOT NULL)");
            // Adding the new column `categoryId` to the existing `widget_details` table
            database.execSQL("ALTER TABLE widget_details  ADD COLUMN categoryId TEXT");
            // Creating the `cart_products` table
            database.execSQL("CREATE TABLE `cart_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT ,`cart_quantity` TEXT,`quote_item_id` Text)");
        }
    };

    // This must stay in step with the tsc_analytics and cart_products definitions in the 1→3 and
    // 2→4 migrations, because Room validates all of them against the same entities.
    static final Migration MIGRATION_2_3 = new Migration(2, 3)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Creating the `tsc_analytics` table
            database.execSQL("CREATE TABLE `tsc_analytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL,`type` TEXT NOT NULL,`eventProperties` TEXT,`timeStamp` INTEGER NOT NULL)");
            // Creating the `cart_products` table
            database.execSQL("CREATE TABLE `cart_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT ,`cart_quantity` TEXT,`quote_item_id` Text)");
        }
    };

    // This is equivalent to 2→3 followed by 3→4, and any edit to one route has to be mirrored in
    // the other. For example, a database at version 2 can reach 5 through 2→4 and then 4→5,
    // skipping 3 entirely.
    static final Migration MIGRATION_2_4 = new Migration(2, 4)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Creating the `tsc_analytics` table
            database.execSQL("CREATE TABLE `tsc_analytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL,`type` TEXT NOT NULL,`eventProperties` TEXT,`timeStamp` INTEGER NOT NULL)");
            // Creating the `cart_products` table
            database.execSQL("CREATE TABLE `cart_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT ,`cart_quantity` TEXT,`quote_item_id` Text)");
            // Adding the new column `vertical` to the existing `widget_list` table
            database.execSQL("ALTER TABLE widget_list  ADD COLUMN vertical TEXT");
            // Adding the new column `countryCode` to the existing `widget_list` table
            database.execSQL("ALTER TABLE widget_list  ADD COLUMN countryCode TEXT");
            // Adding the new column `vertical` to the existing `widget_details` table
            database.execSQL("ALTER TABLE widget_details  ADD COLUMN vertical TEXT");
            // Adding the new column `countryCode` to the existing `widget_details` table
            database.execSQL("ALTER TABLE widget_details  ADD COLUMN countryCode TEXT");
            // Adding the new column `vertical` to the existing `cart_products` table
            database.execSQL("ALTER TABLE cart_products  ADD COLUMN vertical TEXT");
            // Adding the new column `countryCode` to the existing `cart_products` table
            database.execSQL("ALTER TABLE cart_products  ADD COLUMN countryCode TEXT");
            // Creating new table for country list
            database.execSQL("CREATE TABLE `country_details` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT ,`countryTitle` TEXT,`countryTitleAr` Text,`countryImage` Text,`currencyCode` Text,`currencyCodeAr` Text,`dialingCode` Text,`timeZone` Text,`isSelected` INTEGER NOT NULL DEFAULT 0)");
            // Creating home store table to store cache data
            database.execSQL("CREATE TABLE `home_store` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_code` TEXT ,`vertical` TEXT,`cache_id` Text,`data` Text)");
        }
    };

    // Assumes tsc_analytics and cart_products already exist from version 3. This migration only
    // adds columns and the two new tables.
    static final Migration MIGRATION_3_4 = new Migration(3, 4)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Adding the new column `vertical` to the existing `widget_list` table
            database.execSQL("ALTER TABLE widget_list  ADD COLUMN vertical TEXT");
            // Adding the new column `countryCode` to the existing `widget_list` table
            database.execSQL("ALTER TABLE widget_list  ADD COLUMN countryCode TEXT");
            // Adding the new column `vertical` to the existing `widget_details` table
            database.execSQL("ALTER TABLE widget_details  ADD COLUMN vertical TEXT");
            // Adding the new column `countryCode` to the existing `widget_details` table
            database.execSQL("ALTER TABLE widget_details  ADD COLUMN countryCode TEXT");
            // Adding the new column `vertical` to the existing `cart_products` table
            database.execSQL("ALTER TABLE cart_products  ADD COLUMN vertical TEXT");
            // Adding the new column `countryCode` to the existing `cart_products` table
            database.execSQL("ALTER TABLE cart_products  ADD COLUMN countryCode TEXT");
            // Creating new table for country list
            database.execSQL("CREATE TABLE `country_details` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT ,`countryTitle` TEXT,`countryTitleAr` Text,`countryImage` Text,`currencyCode` Text,`currencyCodeAr` Text,`dialingCode` Text,`timeZone` Text,`isSelected` INTEGER NOT NULL DEFAULT 0)");
            // Creating home store table to store cache data
            database.execSQL("CREATE TABLE `home_store` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_code` TEXT ,`vertical` TEXT,`cache_id` Text,`data` Text)");
        }
    };

    // The column is nullable so that analytics rows recorded before version 5 stay valid with NULL
    // in it.
    static final Migration MIGRATION_4_5 = new Migration(4, 5)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            // Adding the new column `eventPropertiesClevertap` to the existing `tsc_analytics` table
            database.execSQL("ALTER TABLE tsc_analytics  ADD COLUMN eventPropertiesClevertap TEXT");
        }
    };

    // Lazily builds the single database for the process. Later calls ignore their context and
    // return the first instance.
    public static DatabaseInstance getInstance(Context context)
    {
        if (INSTANCE == null)
        {
            synchronized (DatabaseInstance.class)
            {
                if (INSTANCE == null)
                {
                    // The application context is used so the singleton never keeps an Activity
                    // alive. Every version from 1 to 4 needs a route to 5 in this list, or opening
                    // an older "tsc_db" throws.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    DatabaseInstance.class, "tsc_db")
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_1_3)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_2_4)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
