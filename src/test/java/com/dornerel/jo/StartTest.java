/*
 * Runs the app from SplashActivity or straight from MainActivity against a fresh backend per test,
 * through the shared support helpers, and checks the screens it reaches and the state left behind:
 * the saved session and the substore the backend recorded for this device. Each test starts from
 * an empty session, adds returningUser where needed, and sets or reads the backend's state
 * directly through server.state().
 */
package com.dornerel.jo;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.home.HomeFragment;
import app.session.SessionPreferences;
import app.ui.language.LanguageSelectFragment;
import shopserver.ShopServer;
import tourguide.StoreSetupFragment;

/** The start: the splash, its store check against the backend, the first run's set-up, then home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ShopServer server;

    @Before
    public void setUp() {
        // A new seeded backend per test, so substoreConfigs starts empty each time.
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** The splash stays up for its delay, then starts MainActivity. */
    private MainActivity passSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of looper time let the splash's delayed start fire and its store check come
        // back before the MainActivity it started is built.
        settle(Duration.ofSeconds(4));
        return (MainActivity) launchNext(splash);
    }

    @Test
    public void firstRunChoosesLanguageTourAndAreaThenOpensHome() {
        MainActivity main = passSplash();
        // No session is saved, so MainActivity opens on the language choice.
        assertTrue(screen(main) instanceof LanguageSelectFragment);
        click(viewWithText(main, "English"));
        click(viewWithText(main, "Next"));
        assertTrue(screen(main) instanceof StoreSetupFragment);
        // Three Next taps walk the set-up screens until the area dialog opens.
        for (int i = 0; i < 3; i++) click(viewWithText(main, "Next"));
        // The wait needs both a dialog and the area among its texts, since the areas come from the
        // backend.
        waitUntil("the areas are listed", () -> ShadowDialog.getLatestDialog() != null
                && !texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(AREA));
        Dialog areas = ShadowDialog.getLatestDialog();
        click(viewWithText(areas.getWindow().getDecorView(), AREA));
        click(areas.findViewById(R.id.llStartShopping));
        // peekNextStartedActivity watches for the restart without taking the intent off the queue,
        // so launchNext can still build it.
        waitUntil("the area is set", () -> shadowOf(main).peekNextStartedActivity() != null);

        MainActivity home = (MainActivity) launchNext(main);
        waitUntil("home shows its widgets", () -> homeLoaded(home));
        viewWithText(home, "Fresh picks");
        SessionPreferences prefs = prefs();
        assertEquals("en", prefs.getLanguage());
        assertEquals(AREA, prefs.getActiveAreaName());
        // The backend keys the chosen substore by device_id, the ANDROID_ID set in startBackend.
        assertEquals("1", server.state().substoreConfigs.get(deviceId()));
    }

    @Test
    public void returningUserInARushAreaIsMovedToTheRushStore() {
        // This area makes the splash's store check move the session to store 31 with session type
        // qcom, as the assertions below expect.
        returningUser().setArea("Salmiya");
        MainActivity main = passSplash();
        assertEquals("qcom", prefs().getSessionType());
        assertEquals("31", prefs().getActiveStoreId());
        assertEquals("31", server.state().substoreConfigs.get(deviceId()));
        waitUntil("home shows its widgets", () -> homeLoaded(main));
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    public void withoutNetworkTheSplashSkipsTheStoreCheckAndGoesOn() {
        returningUser().setArea("Salmiya");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check is skipped: the session keeps ecom and the backend
        // records nothing for the device.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = passSplash();
        assertEquals("ecom", prefs().getSessionType());
        assertNull(server.state().substoreConfigs.get(deviceId()));
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    public void tooOldAnAppGetsOnlyTheUpdateScreen() {
        returningUser();
        // The app is expected to refuse to run at this minimum, so launchMain's wait ends because
        // main is finishing.
        server.state().minVersionCode = 15;
        MainActivity main = launchMain();
        assertTrue(main.isFinishing());
        Activity update = launchNext(main);
        assertTrue(update instanceof UpdateActivity);
        viewWithText(update, "A new version of the app is out. Update the app to continue.");
        click(viewWithText(update, "OK"));
        // The OK tap opens the store listing through a market: URI.
        assertEquals("market://details?id=com.dornerel.jo", shadowOf(update).getNextStartedActivity().getDataString());
    }

    /** On a device with no store app, tapping OK leaves the update screen up instead of crashing. */
    @Test
    public void updateScreenWithoutAStoreAppStaysUp() {
        returningUser();
        server.state().minVersionCode = 15;
        Activity update = launchNext(launchMain());
        // checkActivities(true) makes starting an intent that no activity handles throw, as on a
        // device without a store app; the screen must survive that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(viewWithText(update, "OK"));
        assertFalse(update.isFinishing());
        viewWithText(update, "A new version of the app is out. Update the app to continue.");
    }

    private static String deviceId() {
        // Read back from the same setting startBackend wrote.
        return android.provider.Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }
}
