/*
 * Stand-in for the Amap SDK (com.amap.api.maps.model): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * An icon for a marker or the my-location dot, as {@link BitmapDescriptorFactory} made it: a
 * drawable resource, a bitmap, or the default marker in a hue. The stand-in map draws no icons.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(int resourceId, Bitmap bitmap, float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
