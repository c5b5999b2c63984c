// Stands in for com.google.android.gms.maps.model.Marker (Google Maps): a marker kept by the
// stand-in map, with position, title, snippet and an info window; each change redraws the map.
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class Marker {
    private final Runnable onChange;
    private final boolean draggable;
    private final int color;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean infoWindowShown;

    /** Made by the map from the options; onChange redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        if (options.position == null) {
            throw new IllegalArgumentException("Position is required in MarkerOptions.");
        }
        this.onChange = onChange;
        this.position = options.position;
        this.draggable = options.draggable;
        this.color = options.icon != null ? options.icon.getColor() : Color.RED;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.run();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        onChange.run();
    }

    /** Shows the window only when there is a title to show, as the real map does. */
    public void showInfoWindow() {
        infoWindowShown = title != null;
        onChange.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public int getColor() {
        return color;
    }
}
