/*
 * Checks the frame of MainActivity against a local shop backend: switching bottom tabs, going back
 * to home, the header's search, cart and scanner entries, and work started at launch. setUp only
 * starts the backend, so each test chooses a returning guest or a signed-in customer itself. Any
 * cart or profile data the screen must show is put on the server before launchMain.
 */
package com.dornerel.jo;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.daldano.PleaseLoginFragment;
import app.home.HomeFragment;
import app.more.MoreFragment;
import app.productdetail.ProductDetailFragment;
import b6.SearchFragment;
import cart.CartFragment;
import category.CategoryFragment;
import shopserver.ShopServer;
import shopserver.ShopState;

/** The main screen's frame: bottom tabs, back, the header's search bar, cart icon and count, and the scanner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void tabsOpenTheirScreensAndBackReturnsHome() {
        returningUser();
        MainActivity main = launchMain();
        openTab(main, R.id.categoryFragment);
        assertTrue(screen(main) instanceof CategoryFragment);
        openTab(main, R.id.accountFragment);
        assertTrue(screen(main) instanceof MoreFragment);
        openTab(main, R.id.homeWidgetFragment);
        assertTrue(screen(main) instanceof HomeFragment);

        openTab(main, R.id.categoryFragment);
        // Back from another tab returns to home rather than leaving the activity.
        main.onBackPressed();
        waitUntil("home again", () -> screen(main) instanceof HomeFragment);
    }

    @Test
    public void guestOpeningTheLoyaltyTabIsAskedToLogIn() {
        returningUser();
        MainActivity main = launchMain();
        openTab(main, R.id.TscWalletMainFragment);
        assertTrue(screen(main) instanceof PleaseLoginFragment);
        // Opening the tab sets the loyalty flag in the preferences, even though a guest sees only
        // the login prompt.
        assertTrue(prefs().isLoyalty());
    }

    @Test
    public void headerOpensSearchAndTheCartWithItsCount() {
        loggedIn(server);
        ShopState state = server.state();
        // One cart line of quantity 2; the badge reads "2", so it counts units, not lines.
        state.setQty(state.openCart("7001", null), "103", 2);
        MainActivity main = launchMain();
        TextView count = main.findViewById(R.id.cartCountTextView);
        assertEquals("2", count.getText().toString());

        click(main.findViewById(R.id.llSearchView));
        assertTrue(screen(main) instanceof SearchFragment);

        click(main.findViewById(R.id.cartFrameLayout));
        assertTrue(screen(main) instanceof CartFragment);
        waitUntil("the cart shows its line", () -> texts(main).contains("Fresh Milk 1 L"));
    }

    @Test
    public void customersProfileCompletionIsFetchedAtStart() {
        loggedIn(server);
        // With the mobile number blanked on the server before launch, the launch must fetch and
        // store a completion of "80".
        server.state().customerById("7001").mobile = "";
        launchMain();
        waitUntil("the completion is kept", () -> "80".equals(prefs().getProfileCompletion()));
    }

    @Test
    public void scannedBarcodeOpensItsProduct() {
        returningUser();
        // With the camera permission already granted, the tap can start the scanner straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = launchMain();
        click(main.findViewById(R.id.cameraScannerImageView));
        // The scanner was started for a result; its intent is needed to send the result back.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scanner is a device: its result comes back as the scanner's activity result.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "APL-1KG"));
        waitUntil("the product opens", () -> screen(main) instanceof ProductDetailFragment && texts(main).contains("Apples 1 kg"));
        // The scanned code APL-1KG leads to product 101, passed to the product screen as its pid
        // argument.
        assertEquals("101", screen(main).requireArguments().getString("pid"));
    }
}
