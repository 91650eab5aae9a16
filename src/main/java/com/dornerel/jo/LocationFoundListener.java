/*
 * Sets MainActivity's locationRequested flag when a location lookup succeeds with a non-null
 * location; a null result leaves the flag unchanged.
 */
package com.dornerel.jo;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

class LocationFoundListener implements OnSuccessListener<Location> {
    final MainActivity mainActivity;

    LocationFoundListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            mainActivity.locationRequested = true;
        }
    }
}
