// Stands in for com.google.android.gms.location.FusedLocationProviderClient (Play services
// location): the last known location, read from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Succeeds with the newest fix, or null if none; fails without a location permission. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(LastKnownLocation.newest(context));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
