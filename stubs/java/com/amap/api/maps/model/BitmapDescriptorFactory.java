/*
 * Stand-in for the Amap SDK (com.amap.api.maps.model): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** Makes marker icons. Hues are degrees on the colour wheel. */
public final class BitmapDescriptorFactory {

    public static final float HUE_AZURE = 210.0F;
    public static final float HUE_BLUE = 240.0F;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
