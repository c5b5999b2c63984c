// Stands in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps): a marker's look,
// here the colour the stand-in map draws the marker in.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
