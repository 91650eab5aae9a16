/*
 * Exercises SessionPreferences against the Robolectric application's storage, with a new instance
 * for each test. The first test covers how saveSession merges into the per-country session list.
 * The second shows that saveAddressDetails only takes effect after setLoggedIn(true), and that
 * empty arguments in a later call keep the earlier fields. select writes the session list, country
 * and language flag that the second test needs before any address is saved.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import user.SessionData;

/**
 * SessionPreferences keeps one session per country in a JSON list, and in each session one
 * delivery option per session type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionPreferencesTest {

    private SessionPreferences prefs;

    @Before
    public void setUp() {
        prefs = new SessionPreferences(RuntimeEnvironment.getApplication());
    }

    /** A session replaces the entry of its country (ignoring case) or is appended; with no list nothing is written. */
    @Test
    public void sessionIsStoredPerCountry() {
        prefs.saveSession(session("JOR", "ecom"));
        // With no list stored, saveSession writes nothing and the getter still returns null.
        assertNull(prefs.getCountrySessionList());

        List<SessionData> list = new ArrayList<>();
        list.add(session("JOR", "ecom"));
        prefs.saveCountrySessionData(list);
        // "jor" replaces the "JOR" entry, while "OMN" is appended, which gives two entries.
        prefs.saveSession(session("jor", "qcom"));
        prefs.saveSession(session("OMN", "ecom"));

        assertEquals(2, prefs.getCountrySessionList().size());
        assertEquals("qcom", prefs.findSessionByCountry("JOR").getSelectedVertical());
        // Lookup by country also ignores case.
        assertEquals("ecom", prefs.findSessionByCountry("omn").getSelectedVertical());
    }

    /** Sub-store details are kept only for a logged-in user; the last delivery mode set wins. */
    @Test
    public void subStoreDetailsAreSavedForALoggedInUser() {
        select("ecom");
        prefs.saveAddressDetails("Abdali", "", "Amman", "", "", "T-1", "Tower 1", "");
        // Before login the call is ignored, and the area name reads as an empty string, not null.
        assertEquals("", prefs.getActiveAreaName());

        prefs.setLoggedIn(true);
        prefs.saveAddressDetails("Abdali", "", "Amman", "", "", "", "", "");
        // With only an area and a governorate given, the mode is home_delivery.
        assertEquals("home_delivery", prefs.getActiveDeliveryMode());
        // The empty area and governorate keep the earlier values, while the pickup store name and
        // store id switch the mode to telriren.
        prefs.saveAddressDetails("", "", "", "", "Mall store", "T-1", "Tower 1", "");
        assertEquals("Abdali", prefs.getActiveAreaName());
        assertEquals("Amman", prefs.getGovernorate());
        assertEquals("Mall store", prefs.getActivePickupStoreName());
        assertEquals("T-1", prefs.getActiveTelrirenStoreId());
        assertEquals("telriren", prefs.getActiveDeliveryMode());
    }

    private void select(String sessionType) {
        List<SessionData> list = new ArrayList<>();
        list.add(session("JOR", sessionType));
        prefs.saveCountrySessionData(list);
        prefs.saveCountry("JOR");
        prefs.saveLanguageCountrySelected(true);
    }

    private static SessionData session(String country, String sessionType) {
        SessionData data = new SessionData();
        data.setCountry(country);
        data.setSelectedVertical(sessionType);
        return data;
    }
}
