/*
 * Covers the wallet home reached from the More tab: its balance, a wallet the server marks as
 * disabled, a load that fails and is retried, and a guest. setUp only starts the backend. Login is
 * done inside each test, because the guest test uses returningUser instead. Server state is
 * changed before the wallet opens, so the first load already reflects it.
 */
package app.daldano;

import static app.daldano.WalletSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import shopserver.ShopServer;

/** The wallet home, opened from More: the balance and the ways in; a disabled wallet; a guest. */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {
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
    public void customerSeesBalance() {
        loggedIn(server);
        // Set before opening, so the first load shows 20.250, which is 20.25 with three decimals.
        server.state().customerById("7001").wallet_balance = 20.25;
        MainActivity main = openWallet();
        waitUntil("the balance shows", () -> texts(main).contains("20.250"));
        assertTrue(walletScreen(main) instanceof WalletHomeFragment);
        // Opening the wallet also stores the wallet's identifier in preferences.
        assertEquals("QW-7001-4417", prefs().getWallet());
    }

    @Test
    public void disabledWalletShowsDisabledScreen() {
        loggedIn(server);
        // With the disabled flag set, the disabled fragment shows in place of the home, and the
        // seeded balance 12.500 does not appear.
        server.state().wallet.walletOf("7001").disabled = true;
        MainActivity main = openWallet();
        waitUntil("the disabled screen shows", () -> walletScreen(main) instanceof WalletDisabledFragment);
        assertFalse(texts(main).contains("12.500"));
        // The results of these two lookups are unused. The calls are here for the lookups of the
        // notice texts.
        viewWithText(main, "Your wallet is disabled");
        viewWithText(main, "Your wallet cannot be used right now. Please contact customer care to enable it.");
    }

    @Test
    public void walletThatCannotLoadSaysSoAndTryAgainLoadsIt() throws Exception {
        loggedIn(server);
        prefs().setWallet("QW-7001-4417"); // kept from her last visit, so My wallet opens at once
        MainActivity main = launchMain();
        openTab(main, R.id.accountFragment);
        connectionDrops();
        click(viewWithText(main, main.getString(R.string.my_wallet)));
        // Both conditions are needed, so that the error is the one shown on the wallet home and
        // not on another screen.
        waitUntil("the wallet says it cannot load", () -> walletScreen(main) instanceof WalletHomeFragment && texts(main).contains("No internet connection found"));
        View home = walletScreen(main).requireView();
        assertEquals("Oops, we lost you", ((TextView) home.findViewById(R.id.errorTitleTextView)).getText().toString());
        assertEquals("No internet connection found", ((TextView) home.findViewById(R.id.errorMessageTextView)).getText().toString());
        // The API base is restored to the backend before the retry, so Try again can load the
        // balance.
        System.setProperty("shop.api.base", server.baseUrl());
        click(viewWithText(home, "Try again"));
        waitUntil("the balance shows", () -> texts(main).contains("12.500"));
    }

    @Test
    public void guestIsAskedToLogIn() {
        returningUser();
        MainActivity main = launchMain();
        openTab(main, R.id.TscWalletMainFragment);
        // Checked without waiting: for a guest, the wallet tab shows the login prompt fragment at
        // once.
        assertTrue(screen(main) instanceof PleaseLoginFragment);
        viewWithText(main, "Log in to see your points, coins and wallet.");
        click(viewWithText(main, "Login"));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The Login button starts LoginActivity, carrying the extra named "Quanodex" with the
        // value "yes".
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("Quanodex"));
    }
}
