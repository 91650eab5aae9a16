/*
 * Checks the wallet's transaction history list and one transaction's detail against a local
 * backend, logging in before each test. The first test opens the history card, reads the signed
 * amounts in the list, then opens one entry and reads its detail. The second drops the connection
 * before opening the history and checks the error notice. It then points the app back at the
 * backend and retries until the list loads.
 */
package app.daldano;

import static app.daldano.WalletSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.ShopServer;

/** The wallet's transaction history and one transaction's detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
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

    @Test
    public void customerReadsHistoryAndDetail() {
        MainActivity main = openWallet();
        click(main.findViewById(R.id.transactionCardView));
        waitUntil("the history shows", () -> texts(main).contains("Wallet top-up"));
        String kd = kd(main);
        // In the list, the kd(main) text is upper-cased and prefixed with a sign: "- " for money
        // out and "+ " for money in. The detail below uses the same text as returned.
        assertTrue(texts(main).containsAll(List.of("Paid at store", "- " + kd.toUpperCase() + " 2.500", "+ " + kd.toUpperCase() + " 15.000")));
        click(viewWithText(main, "Paid at store"));
        waitUntil("the detail shows", () -> walletScreen(main) instanceof TransactionDetailsFragment);
        assertTrue(texts(main).containsAll(List.of("WT1002", "18 Nov 2029", "- " + kd + " 2.500")));
    }

    @Test
    public void historyThatCannotLoadSaysSoAndTryAgainLoadsIt() throws Exception {
        MainActivity main = openWallet();
        connectionDrops();
        click(main.findViewById(R.id.transactionCardView));
        waitUntil("the history says it cannot load", () -> walletScreen(main) instanceof TransactionHistoryFragment && texts(main).contains("No internet connection found"));
        // The error views are looked up inside the history fragment's own view, so the asserted
        // texts belong to that screen and not to another one in the activity.
        View history = walletScreen(main).requireView();
        assertEquals("Oops, we lost you", ((TextView) history.findViewById(R.id.errorTitleTextView)).getText().toString());
        assertEquals("No internet connection found", ((TextView) history.findViewById(R.id.errorMessageTextView)).getText().toString());
        // Setting the API base back to the backend's URL before Try again lets the retry reach the
        // server. The wait below depends on this.
        System.setProperty("shop.api.base", server.baseUrl());
        click(viewWithText(history, "Try again"));
        waitUntil("the history shows", () -> texts(main).contains("Wallet top-up"));
    }
}
