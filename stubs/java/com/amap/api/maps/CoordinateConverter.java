/*
 * Stand-in for the Amap SDK (com.amap.api.maps): not the vendor's code. Only the members the app
 * calls. See README, "Stand-ins".
 */
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * Converts a coordinate from another system into the map's. The stand-in's map, places file and
 * location all use the device's own (GPS) coordinates, so the point comes back as it went in.
 */
public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private LatLng point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        return point;
    }
}
