package com.dornerel.jo.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, so a screen can show its "no internet"
 * message instead of sending a request that must fail.
 */
public class NetworkChecker {

    private final Context context;

    public NetworkChecker(Context context) {
        // Kept for as long as the checker lives.
        this.context = context;
    }

    /**
     * True only when there is an active network and it is connected; no network, or one that is
     * still connecting or disconnected, gives false.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the device counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
