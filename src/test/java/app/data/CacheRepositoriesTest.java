/*
 * Checks three Room-backed repositories against a cleared database: the home-store cache scoped by
 * country and session type, the country list counted whatever the session, and widgets merged by
 * widget code. Each test writes through a repository and calls drain to wait until the database
 * executor has run the queued writes. It then reads through onDb so that the read also runs on
 * that executor. The session stored by selectSession decides which scope the reads and writes see.
 */
package app.data;

import static app.data.CartRepositoryTest.drain;
import static app.data.CartRepositoryTest.onDb;
import static app.data.CartRepositoryTest.selectSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import app.store.CacheEntry;
import app.store.CountryItem;
import app.widget.model.WidgetListItem;
import com.dornerel.jo.Database.DatabaseInstance;

/**
 * The home store cache keeps one entry per session type and country, the home widgets are
 * merged by widget code, and the country list is kept unscoped and counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheRepositoriesTest {

    /**
     * Application context from Robolectric, used both by the repositories and by the session
     * preferences that selectSession writes.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing the tables runs on the database executor and is awaited, so each test starts
        // without rows from earlier tests; JOR/ecom is then selected as the default scope.
        onDb(() -> {
            DatabaseInstance.getInstance(context).clearAllTables();
            return null;
        });
        selectSession(context, "JOR", "ecom");
    }

    /** saveIfAbsent keeps the first entry of a scope; update rewrites it; the scopes stay apart. */
    @Test
    public void homeStoreEntryIsSavedOncePerScopeAndUpdated() throws Exception {
        SettingsRepository homeStore = new SettingsRepository(context);
        homeStore.saveIfAbsent(new CacheEntry("JOR", "ecom", "c1", "{\"v\":1}"));
        drain();
        // A second saveIfAbsent in the same JOR/ecom scope with cache id c2 is dropped, so the
        // fetch still returns c1.
        homeStore.saveIfAbsent(new CacheEntry("JOR", "ecom", "c2", "{\"v\":2}"));
        drain();
        CacheEntry entry = onDb(homeStore::fetch);
        assertEquals("c1", entry.getCacheId());

        entry.setData("{\"v\":3}");
        homeStore.update(entry);
        drain();
        assertEquals("{\"v\":3}", onDb(homeStore::fetch).getData());

        // Switching to qcom changes the scope that fetch reads, so the ecom entry is not seen;
        // removeForUser then deletes the qcom entry, and the ecom fetch afterwards still finds c1.
        selectSession(context, "JOR", "qcom");
        assertNull(onDb(homeStore::fetch));
        homeStore.saveIfAbsent(new CacheEntry("JOR", "qcom", "c9", "{}"));
        drain();
        homeStore.removeForUser();
        drain();
        assertNull(onDb(homeStore::fetch));
        selectSession(context, "JOR", "ecom");
        assertEquals("c1", onDb(homeStore::fetch).getCacheId());

        homeStore.clear();
        drain();
        assertNull(onDb(homeStore::fetch));
    }

    /** The countries saved from the country list are counted, whatever the session. */
    @Test
    public void savedCountriesAreCounted() throws Exception {
        SummaryRepository countries = new SummaryRepository(context);
        assertEquals(0, (int) onDb(countries::count));
        countries.saveAll(Arrays.asList(
                new CountryItem("JOR", "Jordan", "Jordan ar", "jo.png", "JOD", "JOD ar", "+962", "Asia/Amman", true),
                new CountryItem("OMN", "Oman", "Oman ar", "om.png", "OMR", "OMR ar", "+968", "Asia/Muscat", false)));
        drain();
        assertEquals(2, (int) onDb(countries::count));
    }

    /** A cached widget ("1") is rewritten only when its cache version changes; others always are. */
    @Test
    public void widgetsAreMergedByCode() throws Exception {
        ItemRepository widgets = new ItemRepository(context);
        widgets.syncItems(Collections.singletonList(widget("1", "v1", "Offers")));
        drain();
        // The row number from the first insert is kept to prove that the later rewrite updates the
        // same row rather than inserting a new one.
        int srNo = onDb(() -> widgets.getItem("W1")).getSrNo();

        // Same cache version v1, so the changed type Deals is ignored and Offers stays.
        widgets.syncItems(Collections.singletonList(widget("1", "v1", "Deals")));
        drain();
        assertEquals("Offers", onDb(() -> widgets.getItem("W1")).getWidgetType());

        widgets.syncItems(Collections.singletonList(widget("1", "v2", "Deals")));
        drain();
        WidgetListItem stored = onDb(() -> widgets.getItem("W1"));
        assertEquals("Deals", stored.getWidgetType());
        assertEquals(srNo, stored.getSrNo());
        // widget() never sets the vertical, so ecom here comes from the current session.
        assertEquals("ecom", stored.getVertical());
        assertEquals(1, (int) onDb(widgets::getCount));
    }

    /**
     * Every widget gets the fixed code W1, so each sync in the test targets the same row.
     */
    private static WidgetListItem widget(String cache, String cacheVersion, String type) {
        WidgetListItem item = new WidgetListItem();
        item.setWidgetCode("W1");
        item.setCache(cache);
        item.setCacheVersion(cacheVersion);
        item.setWidgetType(type);
        return item;
    }
}
