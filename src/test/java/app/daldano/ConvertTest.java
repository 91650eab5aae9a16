/*
 * Drives the wallet's convert-to-coins screen against a local backend that is started before each
 * test and stopped after it. setUp logs in, opens the wallet, waits for the balance, taps the
 * convert card, and waits for the convert fragment to show its amounts with no error notice, so
 * every test begins on that screen. Each test then types an amount and checks both the screen and
 * the server's record of customer 7001. The tests cover a conversion within the balance, an amount
 * above it, and a conversion made after the connection drops.
 */
package app.daldano;

import static app.daldano.WalletSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import shopserver.ShopServer;
import shopserver.ShopState;

/** Converting wallet balance to coins, and an amount over the balance. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    private ShopServer server;
    private MainActivity main;
    /**
     * The server-side record of customer 7001. Its wallet_balance and coins fields are read
     * directly after the app acts, so the assertions see what the backend actually stored.
     */
    private ShopState.Customer sara;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        sara = server.state().customerById("7001");
        main = openWallet();
        // The starting balance of 12.500 is the figure the conversion tests subtract from.
        waitUntil("the balance shows", () -> texts(main).contains("12.500"));
        click(main.findViewById(R.id.convertToCoinsCardView));
        waitUntil("the convert screen shows its amounts", () -> walletScreen(main) instanceof DaldaNoFragment && texts(main).contains("10"));
        assertFalse("no error notice beside the amounts", texts(main).contains("Try again"));
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void customerConvertsBalanceToCoins() {
        ((EditText) main.findViewById(R.id.amountInput)).setText("2");
        // Checked without waiting, so the equivalent is already on screen once the amount is
        // typed. An amount of 2 shows 200.00 coins.
        assertTrue(texts(main).contains(" " + main.getString(R.string.equivalent_coins) + " 200.00"));
        click(main.findViewById(R.id.convertButton));
        waitUntil("the result shows", () -> walletScreen(main) instanceof ConvertCoinsResultFragment);
        assertTrue(texts(main).contains("2.000"));
        // Worked example: the balance 12.5 minus the converted 2 gives 10.5, and the earlier 25
        // coins plus the 200 shown give 225.
        assertEquals(10.5, sara.wallet_balance, 1e-9);
        assertEquals(225, sara.coins);
        // The newest history entry sits at index 0.
        assertEquals("Converted to coins", server.state().wallet.historyOf("7001").get(0).name);
    }

    @Test
    public void moreThanBalanceIsRefused() {
        ((EditText) main.findViewById(R.id.amountInput)).setText("15");
        // 15 is more than the balance of 12.5, so the notice shows, the button stays disabled, and
        // the server's balance and coins are unchanged.
        assertEquals(View.VISIBLE, main.findViewById(R.id.insufficientBalanceLayout).getVisibility());
        assertFalse(main.findViewById(R.id.convertButton).isEnabled());
        assertEquals(12.5, sara.wallet_balance, 1e-9);
        assertEquals(25, sara.coins);
    }

    @Test
    public void aConversionThatCannotReachTheShopSaysSoAndTryAgainShowsTheAmounts() throws Exception {
        ((EditText) main.findViewById(R.id.amountInput)).setText("2");
        // The connection drops after the amount is typed and before the tap, so only the convert
        // call fails.
        connectionDrops();
        click(main.findViewById(R.id.convertButton));
        waitUntil("the screen says it cannot reach the shop", () -> texts(main).contains("No internet connection found"));
        assertEquals("Oops, we lost you", ((TextView) main.findViewById(R.id.errorTitleTextView)).getText().toString());
        assertEquals("No internet connection found", ((TextView) main.findViewById(R.id.errorMessageTextView)).getText().toString());
        click(viewWithText(main, "Try again"));
        // Try again brings the amount input back on screen.
        assertTrue(main.findViewById(R.id.amountInput).isShown());
    }
}
