package com.dornerel.jo;

import static com.dornerel.jo.ShopTestSupport.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import shopserver.ShopServer;

/**
 * The start command (README "Start:"), not a test: it does the host's part. It starts the backend
 * on localhost, launches SplashActivity on a fresh install, lets the activities it starts run on,
 * takes the first run's choices as a person would (English, Kuwait, the tour, the area Jabriya) and prints
 * what each screen shows, through to the home screen. Robolectric's default (legacy) graphics draw
 * nothing, so it writes no screenshot. Run it alone:
 * mvn -q test -Dtest=com.dornerel.jo.StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        ShopServer server = startBackend();
        System.out.println("backend at " + server.baseUrl());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show("SplashActivity", splash);
            // Runs the clock past the splash's delay; only after it does the splash start
            // MainActivity, which launchNext needs to find.
            settle(Duration.ofSeconds(4));
            MainActivity main = (MainActivity) launchNext(splash);
            show("language and country", main);
            click(viewWithText(main, "English"));
            click(viewWithText(main, "Kuwait"));
            click(viewWithText(main, "Next"));
            show("tour", main);
            // Three more Next taps go through the tour. The area list then comes up in a dialog,
            // so the code waits for it instead of reading it at once.
            for (int i = 0; i < 3; i++) click(viewWithText(main, "Next"));
            waitUntil("the areas are listed", () -> ShadowDialog.getLatestDialog() != null
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(AREA));
            Dialog areas = ShadowDialog.getLatestDialog();
            System.out.println("== delivery area: " + texts(areas.getWindow().getDecorView()));
            click(viewWithText(areas.getWindow().getDecorView(), AREA));
            click(areas.findViewById(R.id.llStartShopping));
            // Choosing the area makes MainActivity start a new activity; launchNext can only take
            // it once that start is recorded.
            waitUntil("the area is set", () -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
            MainActivity home = (MainActivity) launchNext(main);
            waitUntil("home shows its widgets", () -> homeLoaded(home));
            show("home", home);
        } finally {
            // The backend is stopped even when a wait times out, so the next run can start its
            // own.
            stopBackend(server);
        }
    }

    /**
     * Prints the label and the screen's texts, adding the current fragment's class name when the
     * activity is a MainActivity that has one.
     */
    private static void show(String name, Activity activity) {
        String screen = activity instanceof MainActivity && screen(activity) != null
                ? " (" + screen(activity).getClass().getSimpleName() + ")" : "";
        System.out.println("== " + name + screen + ": " + texts(activity));
    }
}
