// Stands in for com.google.android.gms.location.FusedLocationProviderApi (Play services location):
// the older, client-based way to read the last known location.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}
