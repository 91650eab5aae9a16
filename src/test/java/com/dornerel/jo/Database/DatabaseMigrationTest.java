/*
 * Builds by hand the widget tables an older app version left behind and marks the file with that
 * version. It then opens the file through Room with the app's migrations and reads back the row
 * written before. Version 1 has the two tables as created; version 2 also has categoryId on
 * widget_details.
 */
package com.dornerel.jo.Database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * A database left by an older version of the app reaches version 5 through the migrations that
 * DatabaseInstance registers, passes Room's schema check and keeps its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseMigrationTest {

    @Test
    public void versionOneAndTwoDatabasesOpenAtVersionFive() throws Exception {
        // Each version uses its own file name, so the two runs never share a database.
        assertEquals("home", openOld(1, "v1_db"));
        assertEquals("home", openOld(2, "v2_db"));
    }

    /** Writes a widget row into a database of the given old version, opens it as the app does and reads the row back. */
    private String openOld(int version, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Plain SQLite rather than Room, so the file holds only the old tables and none of Room's
        // own bookkeeping.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        old.execSQL("CREATE TABLE `widget_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT, `cache` TEXT, `cache_version` TEXT, `content_type` TEXT, `view_type` TEXT)");
        old.execSQL("CREATE TABLE `widget_details` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cache` TEXT, `product` TEXT, `cacheVersion` TEXT, `widgetMessageAr` TEXT, `widgetContent` TEXT, `widgetContentLimit` TEXT, `widgetType` TEXT, `widgetMessage` TEXT, `widgetImage` TEXT, `widgetTypeAr` TEXT, `viewType` TEXT, `widgetCode` TEXT, `id` TEXT, `contentType` TEXT, `totatElementCount` INTEGER, `showShimmer` INTEGER NOT NULL)");
        // The only difference between the two old schemas built here.
        if (version == 2) {
            old.execSQL("ALTER TABLE widget_details ADD COLUMN categoryId TEXT");
        }
        old.execSQL("INSERT INTO widget_list (identifier) VALUES (?)", new Object[]{"home"});
        // SQLite's user_version; Room reads it to choose which migrations to run on the way to 5.
        old.setVersion(version);
        old.close();

        // All six migrations are registered, so Room can find a path from either start version.
        // Without one, opening fails at the first query instead of migrating.
        DatabaseInstance db = Room.databaseBuilder(context, DatabaseInstance.class, name)
                .addMigrations(DatabaseInstance.MIGRATION_1_2, DatabaseInstance.MIGRATION_1_3, DatabaseInstance.MIGRATION_2_3,
                        DatabaseInstance.MIGRATION_2_4, DatabaseInstance.MIGRATION_3_4, DatabaseInstance.MIGRATION_4_5)
                .build();
        try {
            // Room refuses queries on the main thread unless told otherwise, so the read runs on
            // the app's database executor. The 10 second limit fails the test rather than letting
            // it hang.
            return DatabaseInstance.databaseExecutor.submit(() -> {
                try (Cursor cursor = db.query("SELECT identifier FROM widget_list", null)) {
                    cursor.moveToFirst();
                    return cursor.getString(0);
                }
            }).get(10, TimeUnit.SECONDS);
        } finally {
            // Closed even when the read or the migration throws.
            db.close();
        }
    }
}
