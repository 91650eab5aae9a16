/*
 * Robolectric tests of the wallet's pay-at-store flow against a local shop backend. Before each
 * test a customer is logged in, the camera granted, the wallet opened, the balance of 12.500
 * awaited and the pay card tapped, so each test starts on PayAtStoreFragment. payAndScan types an
 * amount, taps proceed and hands the scanner's reading back through WalletSteps.scanned; the tests
 * then check the screen shown and the backend's recorded balance and payments.
 */
package app.daldano;

import static app.daldano.WalletSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import shopserver.ShopServer;

/** Paying at a store from the wallet: the amount, the store's scanned code, the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PayAtStoreTest {
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        // The permission is granted before the flow starts; scanned() fails unless the next
        // activity the screen started is the scanner.
        cameraAllowed();
        main = openWallet();
        waitUntil("the balance shows", () -> texts(main).contains("12.500"));
        click(main.findViewById(R.id.payAnOrderCardView));
        waitUntil("the amount screen shows", () -> walletScreen(main) instanceof PayAtStoreFragment);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    private void payAndScan(String amount, String code) {
        ((EditText) main.findViewById(R.id.amountEditText)).setText(amount);
        click(main.findViewById(R.id.proceedToPayButton));
        // scanned() takes the started scanner's intent and returns the code to the activity as an
        // OK result.
        scanned(main, code);
    }

    @Test
    public void customerPaysStoreByScanningItsCode() {
        payAndScan("3", "https://pay.shop.example/store/M1001");
        waitUntil("the confirmation shows", () -> walletScreen(main) instanceof ScanToPayConfirmFragment);
        assertTrue(texts(main).containsAll(List.of("Salmiya Store", "3.000")));
        assertFalse("no error notice beside the confirmation", texts(main).contains("Try again"));
        click(main.findViewById(R.id.payButton));
        waitUntil("the result shows", () -> walletScreen(main) instanceof ScanToPayResultFragment);
        assertTrue(texts(main).containsAll(List.of("Salmiya Store", "3.000")));
        // The balance of 12.5 less the 3 paid leaves 9.5 in customer 7001's wallet.
        assertEquals(9.5, server.state().customerById("7001").wallet_balance, 1e-9);
        assertEquals("paid", server.state().wallet.scan_payments.get(0).status);
    }

    @Test
    public void moreThanBalanceOrUnknownCodeIsRefused() {
        ((EditText) main.findViewById(R.id.amountEditText)).setText("20");
        click(main.findViewById(R.id.proceedToPayButton));
        assertEquals(main.getString(R.string.insufficient_bal), String.valueOf(((EditText) main.findViewById(R.id.amountEditText)).getError()));
        ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        // peek leaves the started activity in place; null means nothing was started, and anything
        // started must not be the scanner.
        assertTrue("the scanner did not open", started == null || !Intents.Scan.ACTION.equals(started.intent.getAction()));
        // The backend does not know the store code X999, so the screen stays on the amount step
        // and no scan payment is recorded.
        payAndScan("3", "https://pay.shop.example/store/X999");
        waitUntil("the shop's refusal shows", () -> texts(main).contains("This code does not belong to a store you can pay at."));
        assertTrue(walletScreen(main) instanceof PayAtStoreFragment);
        assertTrue(server.state().wallet.scan_payments.isEmpty());
    }
}
