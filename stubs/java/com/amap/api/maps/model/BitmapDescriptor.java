/*
 * Stand-in for the Amap SDK (com.amap.api.maps.model): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.maps.model;

/**
 * An icon for a marker or the my-location dot, as {@link BitmapDescriptorFactory} made it. The
 * stand-in map draws no icons, so it keeps nothing of the resource, bitmap or hue.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
