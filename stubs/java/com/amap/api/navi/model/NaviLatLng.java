/*
 * Stand-in for the Amap navigation SDK (com.amap.api.navi): not the vendor's code. See
 * README, "Stand-ins".
 */
package com.amap.api.navi.model;

/** A point of a route, in degrees. */
public class NaviLatLng {

    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
