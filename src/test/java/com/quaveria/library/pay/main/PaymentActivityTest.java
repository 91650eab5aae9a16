/*
 * Exercises PaymentActivity end to end against the local backend. startPayment first asks the
 * backend's gateway for a payment page. It then registers results::add as the WalletSession
 * callback and builds the activity with the page, the return addresses and a theme as intent
 * extras. Each test drives the page by marking the payment paid, returning from the page or
 * tapping cancel, then reads back what the callback received, through reported in the one-result
 * cases. tearDown clears the callback before stopping the backend.
 */
package com.quaveria.library.pay.main;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dornerel.jo.data_model.quaveria_model.PaymentFailureResponse;
import com.dornerel.jo.data_model.quaveria_model.PaymentResponse;
import com.dornerel.jo.data_model.quaveria_model.PaymentSuccessResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import api.UrlBuilder;
import app.resources.ViewIds;
import app.resources.WalletSession;
import shopserver.ShopServer;
import theme.PaymentTheme;

/** The payment library's PaymentActivity, started as the README's caller starts it, on the gateway's page. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /**
     * The success and failure return addresses: the same pair goes to the gateway (SURL, FURL) and
     * to the activity (S_URL, F_URL), so the gateway's page and the activity see the same
     * addresses.
     */
    private static final String PAID = "https://merchant.example/payment/done";
    private static final String UNPAID = "https://merchant.example/payment/declined";
    private ShopServer server;
    /**
     * Every result the callback reports; JUnit builds a new test instance for each test, so each
     * test starts with an empty list.
     */
    private final List<PaymentResponse> results = new ArrayList<>();

    @Before
    public void setUp() {
        server = startBackend();
    }

    @After
    public void tearDown() {
        // Unsets the callback that adds to this test's list, so it is not left registered for the
        // next test.
        WalletSession.getInstance().setWalletSession(null);
        stopBackend(server);
    }

    @Test
    public void aPaidPaymentIsReportedToTheCaller() throws Exception {
        PaymentActivity page = startPayment("T-1001");
        // Marked paid before the page is left; the declined test skips this step and gets a
        // failure instead.
        server.state().markPaid("T-1001");
        SplitPaymentTest.returnFromPage(page);
        assertEquals("PAY1", reported(PaymentSuccessResponse.class, "T-1001", "0").getTxnId());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnpaidPaymentIsReportedWithTheGatewaysError() throws Exception {
        PaymentActivity page = startPayment("T-1002");
        SplitPaymentTest.returnFromPage(page);
        assertEquals("The payment was declined.", reported(PaymentFailureResponse.class, "T-1002", "51").getErrorMessage());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCancelledPaymentIsReportedAndTheScreenCloses() throws Exception {
        PaymentActivity page = startPayment("T-1003");
        // Cancelling needs no return from the page: once the click has run, the activity has
        // already reported status cu and is finishing.
        click(page.findViewById(ViewIds.cancel_button));
        assertEquals(1, results.size());
        assertEquals("cu", results.get(0).getStatus());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPaymentStartedWithoutItsPageIsReportedAndTheScreenCloses() {
        // No RESULT extra is given, so there is no page to open; the callback is set before the
        // build because the error is reported during setup.
        WalletSession.getInstance().setWalletSession(results::add);
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("transactionId", "T-1004")
                .putExtra("theme", new Gson().toJson(new PaymentTheme()));
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        assertEquals(1, results.size());
        assertEquals("Error", results.get(0).getErrorMessage());
        assertTrue(page.isFinishing());
    }

    /** The one result the callback was told, of this type, payment and status. */
    private PaymentResponse reported(Class<? extends PaymentResponse> type, String merchantTxnId, String status) {
        // Exactly one report is expected; none or several fail here, before the type and fields
        // are checked.
        assertEquals(1, results.size());
        assertTrue(type.isInstance(results.get(0)));
        assertEquals(merchantTxnId, results.get(0).getMerchantTxnId());
        assertEquals(status, results.get(0).getStatus());
        return results.get(0);
    }

    /** Has the gateway make the payment's page, then hands in the callback and starts the screen as the README's caller does. */
    private PaymentActivity startPayment(String merchantTxnId) throws Exception {
        // The page is made before the activity exists, since its address goes into the RESULT
        // extra.
        String payUrl = gatewayPage(merchantTxnId);
        WalletSession.getInstance().setWalletSession(results::add);
        PaymentTheme theme = new PaymentTheme();
        theme.setTitle("Pay the order");
        theme.setCancelText("Cancel");
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("RESULT", "{\"pay_url\": \"" + payUrl + "\"}")
                .putExtra("S_URL", PAID)
                .putExtra("F_URL", UNPAID)
                .putExtra("transactionId", merchantTxnId)
                .putExtra("theme", new Gson().toJson(theme))
                .putExtra("language", "en")
                .putExtra("LOG_URL", UrlBuilder.build("Log", "test", ""));
        return Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
    }

    /** The address of the page the gateway makes for a card payment (its SplitPayment call), returning to PAID or UNPAID. */
    private String gatewayPage(String merchantTxnId) throws Exception {
        // One card line for the merchant's transaction, with the return addresses the gateway
        // sends the payer back to.
        String body = "{\"Do_TxnHdr\": {\"Merch_Txn_UID\": \"" + merchantTxnId + "\"}, \"Do_MerchDtl\": {\"SURL\": \"" + PAID
                + "\", \"FURL\": \"" + UNPAID + "\"}, \"Do_TxnDtl\": [{\"Amount\": \"5.250\", \"PayMthd\": \"knet\", \"TxnType\": \"Credit\"}]}";
        // A plain connection outside the app's clients, since only the page address is wanted from
        // the gateway's answer.
        HttpURLConnection call = (HttpURLConnection) new URL(UrlBuilder.build("SplitPayment", "test", null)).openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/json");
        call.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Reading the answer sends the request; an error status makes getInputStream throw, which
        // fails the test.
        String answer = new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("paymentDetails").get("url").getAsString();
    }
}
