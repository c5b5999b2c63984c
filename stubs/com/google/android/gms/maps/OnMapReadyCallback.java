// Stands in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps): told when the map
// is ready to use.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
