/*
 * Stand-in for the Amap SDK (com.amap.api.maps.model): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.maps.model;

/** Where the map looks: its centre and zoom level. The stand-in map is flat and north up. */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /** Tilt and bearing (degrees) are not kept: the stand-in map neither tilts nor turns. */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
