package com.dornerel.jo.loyalty.intro_activity;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The intro that the loyalty link shows a customer not yet registered, and its two choices. */
@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
        // Every test starts signed in, but not yet known to the app as a loyalty member.
        loggedIn(server);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** The loyalty link (as a push or the web's account page opens it) for a signed-in customer the app does not yet know as a member. */
    private static IntroScreenActivity openIntro() {
        // A VIEW intent carrying the loyalty page as "intentUrl"; MainActivity answers it by
        // starting the intro.
        MainActivity main = launchMain(new Intent(Intent.ACTION_VIEW).putExtra("intentUrl", "https://www.shop.example/customer/account/loyalty"));
        return (IntroScreenActivity) launchNext(main);
    }

    @Test
    public void theLoyaltyChoiceOpensLoyaltyAndShopOnlineGoesBackToTheShop() {
        IntroScreenActivity intro = openIntro();
        click(viewWithText(intro, "Join loyalty"));
        Activity loyalty = launchNext(intro);
        assertTrue(loyalty instanceof LoyaltyMainActivity);
        assertTrue(loyalty.getIntent().getBooleanExtra("redirectToProfile", false));
        assertTrue(prefs().isLoyalty());

        // A second, fresh MainActivity and intro, so the other choice is checked from the same
        // start.
        intro = openIntro();
        click(viewWithText(intro, "Shop online"));
        Activity shop = launchNext(intro);
        assertTrue(shop instanceof MainActivity);
        // Shop online goes back to MainActivity with RegisterForPush set to "register", and it
        // clears the loyalty flag.
        assertEquals("register", shop.getIntent().getStringExtra("RegisterForPush"));
        assertFalse(prefs().isLoyalty());
    }
}
