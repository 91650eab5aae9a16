/*
 * Checks the gift card balance screen, which setUp reaches from the More tab after granting camera
 * access and logging in. check types a number and taps Check now. The tests then wait for the
 * detail screen or the shop's refusal, reading the balance, status and transactions of the
 * backend's seeded cards. One card number is typed and another is scanned. The last test turns
 * gift cards off in preferences and reopens the screen.
 */
package app.giftcard;

import static app.daldano.WalletSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.ShopServer;

/** A gift card's balance and transactions, by its typed or scanned number; an unknown number. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        // Camera access is granted before launch, because one test opens the scanner.
        cameraAllowed();
        main = launchMain();
        openTab(main, R.id.accountFragment);
        click(viewWithText(main, main.getString(R.string.my_gift_card)));
        waitUntil("the gift card screen shows", () -> screen(main) instanceof GiftCardBalanceFragment);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    private void check(String number) {
        ((EditText) main.findViewById(R.id.giftCardBarcodeEditText)).setText(number);
        click(main.findViewById(R.id.btnCheckNow));
    }

    @Test
    public void customerTypesCardNumber() {
        check("7000123412341234");
        waitUntil("the card's detail shows", () -> screen(main) instanceof GiftCardDetailFragment);
        // The active card shows a balance of 8.750 and a loading of 10.000. The list amount is
        // upper-cased and signed, while the balance uses the kd(main) text as returned.
        assertTrue(texts(main).containsAll(List.of(kd(main) + " 8.750", "Active", "Gift card loaded", "+ " + kd(main).toUpperCase() + " 10.000")));
    }

    @Test
    public void customerScansCard() {
        // The input's end icon opens the scanner. scanned then hands it the card number.
        click(main.findViewById(R.id.textInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon));
        scanned(main, "7000999900001111");
        waitUntil("the card's detail shows", () -> screen(main) instanceof GiftCardDetailFragment);
        assertTrue(texts(main).containsAll(List.of(kd(main) + " 0.000", "Expired")));
    }

    @Test
    public void unknownCardIsRefused() {
        check("7000555555555555");
        waitUntil("the shop's refusal shows", () -> texts(main).contains("The gift card number is not valid."));
        // A refused number keeps the customer on the balance screen.
        assertTrue(screen(main) instanceof GiftCardBalanceFragment);
    }

    @Test
    public void aShopWithoutGiftCardsShowsItsNoticeHeadingFirst() {
        // The test goes back to More before saving the flag, so the gift card screen reads the
        // flag when it is opened again.
        main.onBackPressed();
        prefs().saveGiftCardDisabled(true);
        click(viewWithText(main, main.getString(R.string.my_gift_card)));
        waitUntil("the notice shows", () -> texts(main).contains(main.getString(R.string.gift_card_is_not_available)));
        // The notice text sits in the title view, which makes it the heading that shows first.
        assertEquals(R.id.titleTextView, viewWithText(main, main.getString(R.string.gift_card_is_not_available)).getId());
    }
}
