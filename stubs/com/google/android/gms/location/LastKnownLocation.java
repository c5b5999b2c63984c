// Part of the Play services location stand-in (com.google.android.gms.location): the newest
// last-known fix among Android's enabled location providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class LastKnownLocation {
    private LastKnownLocation() {
    }

    /** Throws SecurityException without a location permission, as LocationManager does. */
    static Location newest(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
