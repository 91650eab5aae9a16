/*
 * Robolectric tests of the loyalty leaflets screen, run against a local ShopServer that each test
 * starts and logs into before it runs and stops after it. Both tests reach the screen through
 * openLeaflets. One then fetches the page the WebView was told to load and checks its text. The
 * other clears the server's leaflets first and waits for the empty-state message.
 */
package loyalty.leaflets;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LeafletsTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Opens the leaflets from the More tab. */
    private MainActivity openLeaflets() {
        MainActivity main = launchMain();
        openTab(main, R.id.accountFragment);
        click(main.findViewById(R.id.rl_leaflet));
        // Checking the fragment type here makes a wrong navigation fail at once, before the tests
        // look up views that only this screen has.
        assertTrue(screen(main) instanceof LoyaltyLeafletsFragment);
        return main;
    }

    @Test
    public void theLeafletsOfTheStoreOpenInThePage() throws Exception {
        MainActivity main = openLeaflets();
        WebView page = screen(main).requireView().findViewById(R.id.webView);
        // The URL is recorded only once the fragment has loaded the page, so the test polls for
        // it; reading it sooner could give null and make new URL throw.
        waitUntil("the leaflets page loads", () -> shadowOf(page).getLastLoadedUrl() != null);
        // Robolectric's WebView shadow records the URL but does not fetch or render it, so the
        // test downloads the page itself to check what it would show.
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            String shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(shown, shown.contains("Weekly offers") && shown.contains("Ramadan savings"));
        }
    }

    @Test
    public void aStoreWithoutLeafletsSaysSo() {
        // The list must be emptied before the screen opens, because the screen asks the server for
        // leaflets when it loads.
        server.state().loyalty.leaflets.clear();
        MainActivity main = openLeaflets();
        waitUntil("the empty state shows", () -> texts(screen(main).requireView()).contains("No leaflets available right now"));
    }
}
