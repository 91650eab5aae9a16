package com.dornerel.jo.application_controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.widget.TextView;

import com.dornerel.jo.Database.DatabaseInstance;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.SummaryRepository;
import app.network.ApiClients;
import app.session.SessionPreferences;
import user.SessionData;

/**
 * The application class named in the manifest starts the app: Robolectric runs its onCreate
 * before each test, as Android does before the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    /**
     * Robolectric has already created the manifest's application, and run its onCreate, before
     * this field is read.
     */
    private final AppController app = (AppController) RuntimeEnvironment.getApplication();

    @Test
    public void startBuildsClientsSeedsCountriesAndSetsUpAnalytics() throws Exception {
        assertSame(app, AppController.getInstance());

        // No country chosen yet: the clients point at the default host.
        assertEquals("https://www.grocer.example/mobile/api/", ApiClients.getMobileClient().baseUrl().toString());

        // The start seeds exactly three countries.
        assertEquals(3, seededCountries());

        // Play services' version stands in the manifest, so the security provider's check can read it.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app);

        // The analytics: the GA tracker from its XML, the engagement SDK in debug mode.
        assertNotNull(app.getTracker());
        // getTracker hands back the same tracker on every call.
        assertSame(app.getTracker(), app.getTracker());
        assertTrue(WebEngageActivityLifeCycleCallbacks.getConfig().getDebugMode());

        // The fonts are loaded from the assets, so weights apply real typefaces.
        TextView text = new TextView(app);
        // Weight 700 is bold; the typeface set must be one loaded from the assets, not the
        // default.
        FontManager.getInstance().setTextViewWeight(text, 700);
        assertNotNull(text.getTypeface());
        assertTrue(text.getTypeface() != Typeface.DEFAULT);
    }

    /** A guest gets a 25-character "uid-" id and a visit id; a second start keeps both. */
    @Test
    public void guestGetsIdsOnceAndCountriesAreNotSeededTwice() throws Exception {
        SessionPreferences prefs = new SessionPreferences(app);
        String uid = prefs.getUid();
        assertTrue(uid, uid.startsWith("uid-"));
        // 25 characters include the four of "uid-".
        assertEquals(25, uid.length());
        String visitId = prefs.getVisitId();
        assertTrue(visitId, visitId.startsWith("visitId-"));
        assertEquals(3, seededCountries());

        // A second onCreate on the same application and preferences, as a restart would run it.
        app.onCreate();
        assertEquals(uid, new SessionPreferences(app).getUid());
        assertEquals(visitId, new SessionPreferences(app).getVisitId());
        assertEquals(3, seededCountries());
    }

    /** A customer who was logged in when the app last ran is identified to the engagement SDK. */
    @Test
    public void loggedInCustomerIsIdentifiedAtStart() {
        // A session for JOR saved as logged in, with language and country already chosen, so the
        // next onCreate finds a signed-in customer.
        LoginSubStoreResponse login = new LoginSubStoreResponse();
        login.setFirstname("Lina");
        login.setLastname("Haddad");
        login.setUsername("lina@example.com");
        SessionData session = new SessionData();
        session.setCountry("JOR");
        session.setSelectedVertical("ecom");
        session.setLoggedIn(true);
        session.setUserId("4711");
        session.setPhoneNumber("791234567");
        session.setLoginDetail(login);
        List<SessionData> sessions = new ArrayList<>();
        sessions.add(session);
        SessionPreferences prefs = new SessionPreferences(app);
        prefs.saveCountrySessionData(sessions);
        prefs.saveCountry("JOR");
        prefs.saveLanguageCountrySelected(true);

        app.onCreate();

        User user = WebEngage.get().user();
        assertEquals("4711", user.getUserId());
        assertEquals("4711", user.getAttributes().get("Identity"));
        assertEquals("JOR", user.getAttributes().get("Country"));
    }

    /** The seeding runs on the database executor; waits (at most five seconds) for it to settle. */
    private int seededCountries() throws Exception {
        SummaryRepository summary = new SummaryRepository(app);
        int count = -1;
        // count starts at -1, so the first poll always runs. There are up to 50 polls, 100 ms
        // apart.
        for (int i = 0; i < 50 && count != 3; i++) {
            // Room refuses the main thread, so the count runs on the database executor.
            count = DatabaseInstance.databaseExecutor.submit(summary::count).get(5, TimeUnit.SECONDS);
            if (count != 3) {
                Thread.sleep(100);
            }
        }
        // Once three rows stand, a moment more shows whether a second insert follows.
        Thread.sleep(200);
        return DatabaseInstance.databaseExecutor.submit(summary::count).get(5, TimeUnit.SECONDS);
    }
}
