/*
 * Runs the loyalty tab against a ShopServer started fresh in setUp and stopped in tearDown. A
 * member's home shows coins, points and offers and opens the barcode screen. A guest gets the
 * log-in screen, and a signed-in customer not yet known as a member is sent to
 * ProfileUpdateActivity. With the server stopped, home shows the failure and still opens the
 * barcode.
 */
package com.dornerel.jo.loyalty.loyalty_main_activity;

import static com.dornerel.jo.ShopTestSupport.*;
import static com.dornerel.jo.loyalty.LoyaltyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.profile_update_activity.ProfileUpdateActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.daldano.PleaseLoginFragment;
import app.executor.LoyaltyHomeFragment;
import app.loyalty.LoyaltyBarcodeFragment;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyHomeTest {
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
    public void theLoyaltyTabShowsTheMembersCoinsOffersAndBarcode() {
        // memberMain waits until membership is stored, so the tab opens the home screen rather
        // than the profile step.
        LoyaltyMainActivity loyalty = openLoyaltyTab(memberMain(server));
        assertTrue(loyaltyScreen(loyalty) instanceof LoyaltyHomeFragment);
        // The greeting comes with the backend's reply, so the later text checks wait on it.
        waitUntil("home shows the coins", () -> texts(loyalty).contains("Hello Sara!"));
        // Coins and points come from the customer (25 coins, 340 points: 160 short of Expert), 5 expire.
        assertTrue(texts(loyalty).containsAll(List.of("25", "160 points to Expert", "5", "View all(2)", "Double coins on fresh bread")));

        click(loyalty.findViewById(R.id.qrCodeImageView));
        assertTrue(loyaltyScreen(loyalty) instanceof LoyaltyBarcodeFragment);
        // Serves as the check: the returned view is unused.
        viewWithText(loyalty, "2200000070012 - 500000001");
        ImageView qr = loyalty.findViewById(R.id.qrImage);
        // zxing's QR code of the barcode number, handed to the image (its pixels stay blank here:
        // Robolectric's legacy graphics do not draw Glide's scaled copy).
        waitUntil("the QR code is drawn", () -> qr.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aGuestIsAskedToLogInAndACustomerWithoutACardToCompleteHerProfile() {
        returningUser();
        MainActivity guest = launchMain();
        openTab(guest, R.id.TscWalletMainFragment);
        // Without loggedIn the tab stays inside MainActivity and shows the log-in prompt instead
        // of starting the loyalty activity.
        assertTrue(screen(guest) instanceof PleaseLoginFragment);
        guest.finish();

        // Signed in, but the app has not yet learnt that she holds a card.
        loggedIn(server);
        MainActivity customer = launchMain();
        openTab(customer, R.id.TscWalletMainFragment);
        LoyaltyMainActivity loyalty = (LoyaltyMainActivity) launchNext(customer);
        // The profile step is read from the started intents without launching it, and the loyalty
        // container stays empty.
        assertEquals(ProfileUpdateActivity.class.getName(), shadowOf(loyalty).getNextStartedActivity().getComponent().getClassName());
        assertNull(loyaltyScreen(loyalty));
    }

    @Test
    public void withoutTheServerHomeSaysSoAndStillOpensTheKeptBarcode() {
        MainActivity main = memberMain(server);
        // Stopped only after memberMain has stored the membership, so the tab still opens home and
        // only its call fails.
        server.stop();
        LoyaltyMainActivity loyalty = openLoyaltyTab(main);
        waitUntil("home says the call failed", () -> texts(loyalty).containsAll(List.of("Oops, we lost you", "No internet connection found")));
        click(loyalty.findViewById(R.id.barcodeButton));
        assertTrue(loyaltyScreen(loyalty) instanceof LoyaltyBarcodeFragment);
        viewWithText(loyalty, "2200000070012 - 500000001");
    }
}
