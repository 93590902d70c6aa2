/*
 * Stand-in for the Amap SDK (com.amap.api.services.geocoder): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A point to describe, and how far around it (metres) to look for places. */
public class RegeocodeQuery {

    private final LatLonPoint point;
    final float radius;

    /** The stand-in's data is in the device's own (GPS) coordinates, so every type is read alike. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
