/*
 * Sets MainActivity's locationRequested flag on every successful location lookup, even when the
 * returned location is null.
 */
package com.dornerel.jo;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

class LocationReceivedListener implements OnSuccessListener<Location> {
    final MainActivity mainActivity;

    LocationReceivedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(Location location) {
        mainActivity.locationRequested = true;
    }
}
