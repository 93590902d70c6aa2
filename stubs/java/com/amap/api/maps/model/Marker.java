/*
 * Stand-in for the Amap SDK (com.amap.api.maps.model): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.maps.model;

import java.util.List;

/**
 * A marker on a map, made by AMap.addMarker. At most one marker of a map shows its info window
 * at a time.
 */
public final class Marker {

    private final List<Marker> mapMarkers;
    private final String title;
    private final String snippet;
    private LatLng position;
    private boolean infoWindowShown;

    /** Called by AMap: the marker lives in {@code mapMarkers}, the map's list, until removed. */
    public Marker(List<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.title = options.title;
        this.snippet = options.snippet;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** No caller attaches an object to a marker, so a marker has none. */
    public Object getObject() {
        return null;
    }

    public void showInfoWindow() {
        for (Marker marker : mapMarkers) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        mapMarkers.remove(this);
    }
}
