/*
 * Drives sending coins from the member's account tab. setUp opens the tab, taps the send-coins
 * entry, which starts a LoyaltyMainActivity, and keeps the form's root view. send fills the form
 * and continues to the recipient screen; confirm enters the code, accepts the terms and sends. The
 * tests then compare balances in the server state and in the saved preferences. Each test starts
 * with the member holding 25 coins, as the first and third tests check.
 */
package app.sendcoins;

import static com.dornerel.jo.ShopTestSupport.*;
import static com.dornerel.jo.loyalty.LoyaltyTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import loyalty.recipient.RecipientDetailFragment;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SendCoinsTest {
    private ShopServer server;
    /**
     * Both fields are set in setUp; form stays the send form's root view, so lookups by id keep
     * hitting that form after navigation.
     */
    private LoyaltyMainActivity loyalty;
    private View form;

    @Before
    public void setUp() {
        server = startBackend();
        MainActivity main = memberMain(server);
        openTab(main, R.id.accountFragment);
        click(main.findViewById(R.id.sendCoinsLinearLayout));
        loyalty = (LoyaltyMainActivity) launchNext(main);
        assertTrue(loyaltyScreen(loyalty) instanceof SendCoinsFragment);
        form = loyaltyScreen(loyalty).requireView();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Fills the form to send to a card number, or a phone number, and taps Continue. */
    private void send(String coins, String recipient, boolean byPhone) {
        // Tapping a card view picks card-number or phone entry; the matching field then receives
        // the recipient, and the coins field is shared by both modes.
        click(form.findViewById(byPhone ? R.id.mobileNumberCardView : R.id.quanodexNumberCardView));
        ((EditText) form.findViewById(byPhone ? R.id.mobileNumberEditText : R.id.quanodexNumberEditText)).setText(recipient);
        ((EditText) form.findViewById(R.id.inputEditText)).setText(coins);
        click(form.findViewById(R.id.continueMaterialButton));
    }

    /** Types the code sent by SMS, accepts the terms and sends. */
    private void confirm(View recipient, String code) {
        ((EditText) recipient.findViewById(R.id.otpView)).setText(code);
        // The terms checkbox is ticked before Send, after the code is typed.
        click(recipient.findViewById(R.id.appCompactCheckBox));
        click(recipient.findViewById(R.id.sendMaterialButton));
    }

    @Test
    public void theMemberSendsCoinsToAnotherMembersCard() {
        // The form shows the starting balance of 25.
        viewWithText(form, "25");
        send("10", "8888000000007002", false);
        waitUntil("the recipient is shown", () -> loyaltyScreen(loyalty) instanceof RecipientDetailFragment);
        View recipient = loyaltyScreen(loyalty).requireView();
        assertTrue(texts(recipient).containsAll(List.of("Omar Member", "10", "8888000000007002")));
        // The code is typed in the boxed field only; the second code field is not shown.
        assertTrue(recipient.findViewById(R.id.otpView).isShown());
        assertFalse(recipient.findViewById(R.id.editTextOTPCode).isShown());

        // The valid code is read from the first customer's otp in server state, so the test does
        // not fix its value.
        confirm(recipient, server.state().customers.get(0).otp);
        waitUntil("the result shows", () -> loyaltyScreen(loyalty) instanceof SendCoinResultFragment);
        assertTrue(texts(loyaltyScreen(loyalty).requireView()).containsAll(List.of("10", "Omar Member", "8888000000007002")));
        // Worked: the sender goes from 25 to 15 after sending 10, and the recipient ends at 50, so
        // it started at 40.
        assertEquals(15, server.state().customers.get(0).coins);
        assertEquals(50, server.state().loyalty.member("8888000000007002", null).coins);
        // The new balance is kept for the loyalty screens.
        assertEquals("15", prefs().getQuanodexDetails().getCustQuanodexCoins());
    }

    @Test
    public void theMemberFindsTheRecipientByTheirPhone() {
        send("10", "500000003", true);
        waitUntil("the recipient is shown", () -> loyaltyScreen(loyalty) instanceof RecipientDetailFragment);
        // A lookup by phone resolves to the same recipient card as the card-number test.
        assertTrue(texts(loyaltyScreen(loyalty).requireView()).containsAll(List.of("Omar Member", "10", "8888000000007002")));
    }

    @Test
    public void moreCoinsThanTheBalanceOrAnUnknownRecipientAreRefused() {
        send("30", "8888000000007002", false);
        // Sending 30 against a balance of 25 is refused on the form itself, which stays shown.
        viewWithText(form, "You can't send more coins than you have");
        assertTrue(loyaltyScreen(loyalty) instanceof SendCoinsFragment);

        send("10", "599999999", true);
        // An unknown phone needs the server's answer, hence the wait for its message.
        waitUntil("the phone is refused", () -> texts(form).contains("No Quanodex member has this phone number."));
        assertTrue(loyaltyScreen(loyalty) instanceof SendCoinsFragment);
        // After both refusals the balance is still 25.
        assertEquals(25, server.state().customers.get(0).coins);
    }

    @Test
    public void aWrongCodeSendsNothing() {
        send("10", "8888000000007002", false);
        waitUntil("the recipient is shown", () -> loyaltyScreen(loyalty) instanceof RecipientDetailFragment);
        // "9999" stands for a code that differs from the customer's otp.
        confirm(loyaltyScreen(loyalty).requireView(), "9999");
        waitUntil("the code is refused", () -> texts(loyalty).contains("The code you entered is not valid."));
        // A refused code leaves the balance at 25.
        assertEquals(25, server.state().customers.get(0).coins);
    }
}
