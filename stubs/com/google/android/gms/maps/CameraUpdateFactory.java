// Stands in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps): camera updates to
// a point, a point and zoom, or a whole camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * These methods need no setup, unlike Google Maps, whose factory works only after the maps library
 * is initialized.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        checkTarget(latLng);
        return new CameraUpdate(from -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        checkTarget(latLng);
        return new CameraUpdate(from -> new CameraPosition(latLng, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("CameraPosition must not be null");
        }
        return new CameraUpdate(from -> cameraPosition);
    }

    private static void checkTarget(LatLng latLng) {
        if (latLng == null) {
            throw new NullPointerException("latLng must not be null");
        }
    }
}
