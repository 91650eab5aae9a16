/*
 * Robolectric tests of the wallet top-up screen against a local ShopServer backend. setUp starts
 * the backend, logs a customer in, opens the wallet and its top-up screen, and waits for the
 * payment options to load. Each test then types an amount and taps pay. It checks both the screen
 * the app lands on and the backend's wallet state. The helpers pay and topUp hand back the started
 * payment activity and the first recorded top-up, so each test expects a single top-up.
 */
package app.daldano;

import static app.daldano.WalletSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import shopserver.ShopServer;
import shopserver.WalletState;

/** Topping up the wallet through the payment gateway, and the amounts it refuses. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        main = openWallet();
        click(main.findViewById(R.id.topUpCardView));
        // Tests start only after the payment options have arrived, so the amount field and the pay
        // button act on a loaded screen.
        waitUntil("the gateway's ways to pay show", () -> walletScreen(main) instanceof TopUpWalletFragment && texts(main).contains("KNET"));
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones too.
        stopBackend(server);
    }

    /** Types the amount and taps pay; returns the payment screen once the gateway's page is ready. */
    private Activity pay(String amount) {
        ((EditText) main.findViewById(R.id.inputEditText)).setText(amount);
        click(main.findViewById(R.id.proceedToPayButton));
        // Robolectric only records the payment activity as started, so the test waits for that
        // record and hands it to launchNext.
        waitUntil("the payment screen starts", () -> shadowOf(main).peekNextStartedActivity() != null);
        return launchNext(main);
    }

    private WalletState.TopUp topUp() {
        // Index 0 relies on the test having made exactly one top-up.
        return server.state().wallet.top_ups.get(0);
    }

    @Test
    public void paidTopUpCreditsWallet() throws Exception {
        Activity payment = pay("5");
        // The payment is marked paid before the page returns, so the app finds it paid when it
        // comes back.
        server.state().markPaid(topUp().pay_ref_id);
        pageReturns(payment);
        waitUntil("the success screen shows", () -> walletScreen(main) instanceof WalletSuccessFragment && texts(main).contains(main.getString(R.string.knet)));
        // The new balance is 17.500: the starting balance of 12.5, which unpaidTopUpLeavesBalance
        // asserts, plus the 5 paid.
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of(kd(main).toUpperCase() + " 5.000", kd(main).toUpperCase() + " 17.500")));
        // The status is awaited rather than read once, because the success screen can show before
        // the backend records the credit.
        waitUntil("the shop credits the wallet", () -> "credited".equals(topUp().status));
        assertEquals(17.5, server.state().customerById("7001").wallet_balance, 1e-9);
        click(main.findViewById(R.id.llContinueShopping));
        waitUntil("the wallet home shows the new balance", () -> walletScreen(main) instanceof WalletHomeFragment && texts(main).contains("17.500"));
    }

    @Test
    public void unpaidTopUpLeavesBalance() throws Exception {
        // Returning without marking the payment paid leaves it unpaid.
        pageReturns(pay("5"));
        waitUntil("the failure screen shows", () -> walletScreen(main) instanceof WalletSuccessFragment && texts(main).contains(main.getString(R.string.payment_failed)));
        assertTrue(texts(main).toString(), texts(main).contains(kd(main).toUpperCase() + " 5.000"));
        waitUntil("the shop closes the top-up", () -> "failed".equals(topUp().status));
        // 12.5 is the balance before the top-up, so it is unchanged.
        assertEquals(12.5, server.state().customerById("7001").wallet_balance, 1e-9);
    }

    @Test
    public void leavingTopUpBeforeItsWaysToPayArriveOnADroppedConnectionKeepsTheWallet() throws Exception {
        click(main.findViewById(R.id.backWalletImageView));
        waitUntil("the wallet home shows", () -> walletScreen(main) instanceof WalletHomeFragment);
        // The connection stalls: the requests reach a host that never answers, and then drop.
        String stalledUrl;
        // Port 0 picks a free loopback port. Nothing ever accepts on this socket, and closing it
        // at the end of the block is what drops the waiting requests.
        try (ServerSocket stalled = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            stalledUrl = "http://127.0.0.1:" + stalled.getLocalPort();
            // While this property points at the stalled socket, the top-up screen's requests go
            // there.
            System.setProperty("shop.api.base", stalledUrl);
            click(main.findViewById(R.id.topUpCardView));
            assertTrue(walletScreen(main) instanceof TopUpWalletFragment);
            // The person leaves before the ways to pay show.
            click(main.findViewById(R.id.backWalletImageView));
        } finally {
            // The finally block restores the real backend even if an assertion in the try fails.
            System.setProperty("shop.api.base", server.baseUrl());
        }
        // OkHttp names its call threads after the request URL, so this waits until no thread is
        // still busy with the stalled host.
        waitUntil("the dropped calls are over", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp " + stalledUrl)));
        // A short pause lets any late callback from the dropped calls run; the wallet home must
        // still show after it.
        settle(Duration.ofMillis(200));
        assertTrue(walletScreen(main) instanceof WalletHomeFragment);
    }

    @Test
    public void emptyOrTooSmallAmountIsRefused() {
        // Pay starts disabled while the amount is empty.
        assertFalse(main.findViewById(R.id.proceedToPayButton).isEnabled());
        ((EditText) main.findViewById(R.id.inputEditText)).setText("0.5");
        click(main.findViewById(R.id.proceedToPayButton));
        // The amount 0.5 is sent, and the refusal text is shown to the user.
        waitUntil("the shop's refusal shows", () -> texts(main).contains("The smallest top-up is KWD 1.000."));
        // Neither a top-up nor a payment was recorded.
        assertTrue(server.state().wallet.top_ups.isEmpty());
        assertTrue(server.state().payments.isEmpty());
    }
}
