/*
 * Feeds shop links to DeepLinkActivity as the system would and checks where each one lands. It
 * runs against a local backend, with a returning user set up before each test. follow returns
 * whatever activity DeepLinkActivity starts. Links routed inside the app are checked as
 * MainActivity screens; links that lead to another activity are checked through the next started
 * intent that Robolectric records. Orders links depend on sign-in: a signed-in customer sees the
 * order, while a guest is sent to log in with the link kept.
 */
package com.dornerel.jo;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dornerel.jo.loyalty.intro_activity.IntroScreenActivity;
import com.dornerel.jo.loyalty.profile_update_activity.ProfileUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.HomeFragment;
import app.orders.OrderStatusFragment2;
import app.productdetail.ProductDetailFragment;
import b6.SearchResultsFragment;
import shopserver.ShopServer;

/** Deep links: DeepLinkActivity hands each link to MainActivity, which routes it to its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private static final String SHOP = "https://www.grocer.example/";
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
        returningUser();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Opens the link as the system would (a VIEW intent to DeepLinkActivity) and brings up what it starts. */
    private static Activity follow(String url) {
        // setup() takes the activity through create, start and resume, so it has already started
        // its next activity when launchNext reads it.
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        return launchNext(link);
    }

    @Test
    public void productAndCategoryLinksOpenTheirScreens() {
        // The cast itself checks that the link was handed to MainActivity.
        MainActivity product = (MainActivity) follow(SHOP + "product/101");
        waitUntil("the product opens", () -> screen(product) instanceof ProductDetailFragment && texts(product).contains("Apples 1 kg"));

        MainActivity category = (MainActivity) follow(SHOP + "category/12");
        waitUntil("the category's products", () -> screen(category) instanceof SearchResultsFragment && texts(category).contains("Fresh Milk 1 L"));
    }

    @Test
    public void linkToAMissingProductSaysSoAndStaysHome() {
        MainActivity main = (MainActivity) follow(SHOP + "product/999");
        // The shop's message repeats the whole link.
        waitUntil("the shop's answer shows", () -> texts(main).contains("No product found for " + SHOP + "product/999"));
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    public void customerLinksOpenOrdersLoyaltyAndProfile() {
        // Orders links show the order only for a signed-in customer.
        loggedIn(server);
        MainActivity orders = (MainActivity) follow(SHOP + "sales/orders/view?orderId=801");
        assertTrue(screen(orders) instanceof OrderStatusFragment2);

        Activity main = follow(SHOP + "customer/account/loyalty");
        // Only the intent is checked; IntroScreenActivity itself is never launched.
        assertEquals(IntroScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = follow(SHOP + "navigate/profile");
        assertEquals(ProfileUpdateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestFollowingAnOrdersLinkLogsInFirst() {
        Activity main = follow(SHOP + "sales/orders/view?orderId=801");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The full link goes along as the intentUrl extra.
        assertEquals(SHOP + "sales/orders/view?orderId=801", login.getStringExtra("intentUrl"));
    }

    @Test
    public void resetPasswordLinkOpensTheResetScreen() {
        Activity reset = follow(SHOP + "customer/account/createPassword?token=abc");
        // This link goes straight to ResetPasswordActivity rather than through MainActivity.
        assertTrue(reset instanceof ResetPasswordActivity);
    }
}
