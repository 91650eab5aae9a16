/*
 * Checks the base URLs of the Retrofit clients that ApiClients exposes through static getters.
 * saveCountry saves the country through SessionPreferences and then constructs ApiClients, after
 * which the getters are read. The shop.api.base system property moves every client to one host
 * while each keeps its own path. clearSetting removes the property after each test so it cannot
 * leak into the next one.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.SessionPreferences;

/** ApiClients picks each client's host from the saved country, and the server setting moves them all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientsTest {

    @After
    public void clearSetting() {
        // Runs even when a test fails before its own clear, so later tests never see a leftover
        // override.
        System.clearProperty("shop.api.base");
    }

    /** Saves the country as the language screen does and builds the clients as the app does. */
    private static void saveCountry(String country) {
        Application app = RuntimeEnvironment.getApplication();
        new SessionPreferences(app).saveCountry(country);
        // The instance is discarded: only its construction, after the country is saved, matters to
        // the static getters.
        new ApiClients(app);
    }

    @Test
    public void savedCountryPicksItsHost() {
        saveCountry("OMN");
        assertEquals("https://oman.grocer.example/mobile/api/", ApiClients.getMobileClient().baseUrl().toString());
    }

    @Test
    public void eachCountryMapsToItsHostAndOthersToTheDefault() {
        // Lower-case "jor" still gets its own host, so the country match ignores case; "BAH",
        // "KWT" and the empty string all fall back to the default host.
        String[][] cases = {
                {"jor", "https://www.market.example/"},
                {"BAH", "https://www.grocer.example/"},
                {"KWT", "https://www.grocer.example/"},
                {"", "https://www.grocer.example/"},
        };
        for (String[] c : cases) {
            saveCountry(c[0]);
            // The country is the assertion message, so a failing row names itself; every client
            // shares the host and adds its own path.
            assertEquals(c[0], c[1] + "mobile/api/", ApiClients.getMobileClient().baseUrl().toString());
            assertEquals(c[0], c[1] + "mobile/api/", ApiClients.getMobileClientLongRead().baseUrl().toString());
            assertEquals(c[0], c[1] + "rest/V1/api/quanodex/", ApiClients.getQuanodexClient().baseUrl().toString());
            // getRestClient ignores the URL it is passed, since the expected value is built from
            // the country host alone.
            assertEquals(c[0], c[1] + "rest/V1/api/", ApiClients.getRestClient("https://any.example/").baseUrl().toString());
        }
    }

    @Test
    public void serverSettingMovesEveryClientToTheBackendKeepingPaths() {
        saveCountry("JOR");
        System.setProperty("shop.api.base", "http://127.0.0.1:18080/");
        assertEquals("http://127.0.0.1:18080/mobile/api/", ApiClients.getMobileClient().baseUrl().toString());
        assertEquals("http://127.0.0.1:18080/rest/V1/api/quanodex/", ApiClients.getQuanodexClient().baseUrl().toString());
        assertEquals("http://127.0.0.1:18080/rest/V1/api/", ApiClients.getRestClient("https://x.example/").baseUrl().toString());
        assertEquals("http://127.0.0.1:18080/v2/", ApiClients.getTrackerClient().baseUrl().toString());

        System.clearProperty("shop.api.base");
        // Once the property is cleared, the clients return to the saved country's host and the
        // tracker client to https, so the override is read when a client is requested, not fixed
        // at construction.
        assertEquals("https://www.market.example/mobile/api/", ApiClients.getMobileClient().baseUrl().toString());
        assertEquals("https", ApiClients.getTrackerClient().baseUrl().scheme());
    }
}
