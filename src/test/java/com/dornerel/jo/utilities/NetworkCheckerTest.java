package com.dornerel.jo.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Screens ask NetworkChecker before each request and show "no internet" when it says false. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkCheckerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void connectedNetworkIsOnline() {
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkChecker checker = new NetworkChecker(context);
        assertTrue(checker.isConnected());
        assertTrue(checker.isNetworkAvailable());
        assertTrue(checker.isOnline());
    }

    @Test
    public void noNetworkOrOneStillConnectingIsOffline() {
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(new NetworkChecker(context).isConnected());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(new NetworkChecker(context).isOnline());
    }
}
