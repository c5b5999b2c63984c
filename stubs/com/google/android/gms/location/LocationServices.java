// Stands in for com.google.android.gms.location.LocationServices (Play services location): entry
// points to the fused location stand-ins, which read Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    /** Reads the last location through the client's context; the client must be non-null. */
    public static final FusedLocationProviderApi FusedLocationApi =
            client -> LastKnownLocation.newest(client.getContext());

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
