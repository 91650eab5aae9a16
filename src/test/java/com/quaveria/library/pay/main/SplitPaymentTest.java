package com.quaveria.library.pay.main;

import static cart.CartScreens.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.orders.OrderStatusFragment;
import app.orders.OrderStatusFragment2;
import app.resources.ViewIds;
import shopserver.ShopServer;
import shopserver.ShopState;
import ui.order.OrderConfirmationFragment;

/** Paying an order online: checkout opens the gateway's page (SplitPaymentActivity), which returns to the shop. */
@RunWith(RobolectricTestRunner.class)
public class SplitPaymentTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        // Checkout starts from a cart totalling 2.930, as the sums below show.
        twoLines(server);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void anOrderPaidWithCoinsAndOnlineIsConfirmedAndItsDetailShowsBoth() throws Exception {
        MainActivity main = openCheckout();
        click(main.findViewById(R.id.kanzeeapplyCreditTextView));
        // 25 coins pay 0.250, so 2.930 − 0.250 = 2.680 is left to pay.
        waitUntil("her 25 coins pay 0.250 of 2.930", () -> texts(main).contains("KD 2.680"));
        ShopState.Order order = payOnline(main, true);
        waitUntil("the order is confirmed", () -> screen(main) instanceof OrderConfirmationFragment && texts(main).contains("Thank you"));
        viewWithText(main, "#" + order.order_id);
        // A paid order moves to "processing".
        assertEquals("processing", order.status);

        click(main.findViewById(R.id.viewOrderStatusTextView));
        waitUntil("her orders show, the newest first", () -> screen(main) instanceof OrderStatusFragment && texts(main).contains(order.order_id));
        // The first row is the newest order, the one just placed.
        click(((RecyclerView) main.findViewById(R.id.recyclerViewOrder)).getChildAt(0).findViewById(R.id.linearLayout));
        waitUntil("the order's detail shows", () -> screen(main) instanceof OrderStatusFragment2 && texts(main).contains("#" + order.order_id));
        viewWithText(main, "Pay online");
        // The coins show as a deduction: "-", the currency, then 0.250.
        assertTrue(texts(main).toString(), texts(main).stream().anyMatch(t -> t.startsWith("-") && t.endsWith(" 0.250")));
    }

    @Test
    public void anOrderTheWalletCoversIsPaidFromItAndConfirmed() throws Exception {
        MainActivity main = openCheckout();
        click(main.findViewById(R.id.applyCreditTextView));
        // The wallet covers all 2.930, so nothing is left to pay.
        waitUntil("the wallet pays all 2.930", () -> texts(main).contains("KD 0.000"));
        // performClick, not click, so the main looper does not run. The order is marked paid below
        // before the app hears of it.
        main.findViewById(R.id.placeOrderButton).performClick();
        ShopState.Order order = placed();
        server.state().markPaid(order.order_id);
        waitUntil("the order is confirmed", () -> screen(main) instanceof OrderConfirmationFragment && texts(main).contains("Thank you"));
        assertEquals("processing", order.status);
        // The balance started at 12.50: 12.50 − 2.930 = 9.570. The tolerance allows for double
        // rounding at three decimals.
        assertEquals(9.57, server.state().customerById("7001").wallet_balance, 0.0005);
    }

    /**
     * The order the tap on place order has placed, waited for without running the main looper, so
     * the app has not yet heard of it and started its payment.
     */
    private ShopState.Order placed() throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (server.state().orders.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        return server.state().orders.get(server.state().orders.size() - 1);
    }

    @Test
    public void anUnpaidOrderShowsTheFailure() throws Exception {
        MainActivity main = openCheckout();
        ShopState.Order order = payOnline(main, false);
        waitUntil("the failure shows", () -> texts(main).contains("Sorry, your payment failed") && !texts(main).contains("Thank you"));
        waitUntil("the shop hears of it", () -> "payment_failed".equals(order.status));
        // A failed payment leaves product 101's stock at 40.
        assertEquals(40, server.state().product("101").stock);
    }

    /** True once checkout has started the payment page; what MainActivity started before it (a permission request) is passed over. */
    private static boolean pageStarted(MainActivity main) {
        android.content.Intent next = shadowOf(main).peekNextStartedActivity();
        // Implicit intents, with no component, are passed over too.
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(SplitPaymentActivity.class.getName()))) {
            // Each earlier start is popped, so launchNext then opens the payment page.
            shadowOf(main).getNextStartedActivity();
            next = shadowOf(main).peekNextStartedActivity();
        }
        return next != null;
    }

    /**
     * Places the order to pay by KNET, then does what the gateway's page does in a browser: the
     * customer pays (a test's own call) or not, and the page returns to the address it names.
     */
    private ShopState.Order payOnline(MainActivity main, boolean pay) throws Exception {
        choosePayment(main, "KNET");
        click(main.findViewById(R.id.placeOrderButton));
        waitUntil("the gateway's page opens", () -> pageStarted(main));
        Activity page = launchNext(main);
        // The last order is the one just placed.
        ShopState.Order order = server.state().orders.get(server.state().orders.size() - 1);
        // Paying here stands in for the customer paying on the page before it returns.
        if (pay) server.state().markPaid(order.order_id);
        returnFromPage(page);
        // Returning to the shop's address finishes the page.
        assertTrue(page.isFinishing());
        return order;
    }

    /** What the gateway's page that the screen loaded does in a browser: it returns to the address it names. */
    static void returnFromPage(Activity page) throws Exception {
        WebView web = page.findViewById(ViewIds.payuwebpage);
        String html;
        // The page is fetched from the backend, as the browser would load it.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the href of the element with id="return". (?s) lets "." cross line breaks, and
        // &amp; is turned back into &. If nothing matches, the whole page is kept.
        String back = html.replaceAll("(?s).*id=\"return\" href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        // The page returns the way a WebView navigation would, by starting the return address in
        // the screen's client.
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
    }
}
