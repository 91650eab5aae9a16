/*
 * Robolectric test of a loyalty member's coin history, run against a local ShopServer that is
 * started and stopped for each test. From the account tab, My Activity opens a second activity,
 * LoyaltyMainActivity, whose current fragment is then read through loyaltyScreen rather than
 * screen(main). The test waits for the history rows, taps the receipt link, and waits for the FAQ
 * web fragment. It then fetches the loaded page from the server and checks the receipt lines.
 */
package loyalty.myactivity;

import static com.dornerel.jo.ShopTestSupport.*;
import static com.dornerel.jo.loyalty.LoyaltyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import faq.screen.FaqFragment;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void theMemberSeesHerCoinHistoryAndAReceipt() throws Exception {
        MainActivity main = memberMain(server);
        openTab(main, R.id.accountFragment);
        click(main.findViewById(R.id.myActivityLinearLayout));
        // The click starts a new activity instead of switching a fragment in main, so the started
        // activity is taken with launchNext and cast.
        LoyaltyMainActivity loyalty = (LoyaltyMainActivity) launchNext(main);
        assertTrue(loyaltyScreen(loyalty) instanceof QuanodexMyActivityFragment);
        // The view is captured once, so the wait and the tap below both work on the history as it
        // was first shown.
        View history = loyaltyScreen(loyalty).requireView();
        // Newest first: 20 coins spent at a store, 34 earned with order 100000801.
        waitUntil("her history is listed", () -> texts(history).containsAll(List.of(
                "Redeemed coins", "20", "10-05-2025, 09:05 ", "Earned coins", "+34", "02-05-2025, 18:20 ")));

        tap(history, "View receipt");
        waitUntil("the receipt opens", () -> loyaltyScreen(loyalty) instanceof FaqFragment);
        WebView page = loyaltyScreen(loyalty).requireView().findViewById(R.id.webView);
        // This makes sure the receipt URL points at the test server, so openStream below reads the
        // seeded receipt and not some other host.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl()));
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            String shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(shown, shown.contains("Receipt 100000801") && shown.contains("2 x Apples 1 kg") && shown.contains("Coins earned 34"));
        }
    }
}
