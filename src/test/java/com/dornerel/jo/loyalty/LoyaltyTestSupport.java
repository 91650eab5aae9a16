package com.dornerel.jo.loyalty;

import static com.dornerel.jo.ShopTestSupport.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;

import shopserver.ShopServer;

/**
 * What the loyalty tests share: MainActivity of the signed-in customer once it has learnt from the
 * backend that she is a member, and the loyalty screens it opens.
 */
public final class LoyaltyTestSupport {
    /**
     * Only static helpers; no instances.
     */
    private LoyaltyTestSupport() {
    }

    /**
     * MainActivity of the signed-in member after the app has come back to the foreground, when it
     * asks the backend for her loyalty status and keeps it.
     */
    public static MainActivity memberMain(ShopServer server) {
        loggedIn(server);
        MainActivity main = launchMain();
        // A pause and then a resume, as when the app comes back to the foreground; this makes
        // MainActivity ask the backend for the loyalty status.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Returns only once the membership is stored in the preferences.
        waitUntil("the loyalty status is kept", () -> prefs().isLoyaltyMember());
        return main;
    }

    /** Taps the loyalty tab and returns the loyalty activity it opens. */
    public static LoyaltyMainActivity openLoyaltyTab(MainActivity main) {
        openTab(main, R.id.TscWalletMainFragment);
        return (LoyaltyMainActivity) launchNext(main);
    }

    /** The screen showing in the loyalty activity. */
    public static Fragment loyaltyScreen(LoyaltyMainActivity loyalty) {
        return loyalty.getSupportFragmentManager().findFragmentById(R.id.loyalty_container);
    }

    /** Taps the shown text as a finger would: the nearest view under it that takes clicks. */
    public static void tap(View root, String text) {
        View view = viewWithText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }
}
