package com.quaveria.library.pay.main;

import static cart.CartScreens.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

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
        twoLines(server);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void aPaidOrderIsConfirmed() throws Exception {
        MainActivity main = openCheckout();
        ShopState.Order order = payOnline(main, true);
        waitUntil("the order is confirmed", () -> screen(main) instanceof OrderConfirmationFragment && texts(main).contains("Thank you"));
        viewWithText(main, "#" + order.order_id);
        assertEquals("processing", order.status);
    }

    @Test
    public void anUnpaidOrderShowsTheFailure() throws Exception {
        MainActivity main = openCheckout();
        ShopState.Order order = payOnline(main, false);
        waitUntil("the failure shows", () -> texts(main).contains("Sorry payment failed") && !texts(main).contains("Thank you"));
        waitUntil("the shop hears of it", () -> "payment_failed".equals(order.status));
        assertEquals(40, server.state().product("101").stock);
    }

    /** True once checkout has started the payment page; what MainActivity started before it (a permission request) is passed over. */
    private static boolean pageStarted(MainActivity main) {
        android.content.Intent next = shadowOf(main).peekNextStartedActivity();
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(SplitPaymentActivity.class.getName()))) {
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
        ShopState.Order order = server.state().orders.get(server.state().orders.size() - 1);
        if (pay) server.state().markPaid(order.order_id);
        returnFromPage(page);
        assertTrue(page.isFinishing());
        return order;
    }

    /** What the gateway's page that the screen loaded does in a browser: it returns to the address it names. */
    static void returnFromPage(Activity page) throws Exception {
        WebView web = page.findViewById(ViewIds.payuwebpage);
        String html;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String back = html.replaceAll("(?s).*id=\"return\" href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
    }
}
