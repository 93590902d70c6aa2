/*
 * Stand-in for the Amap SDK (com.amap.api.maps): not the vendor's code. Only the members the app
 * calls. See README, "Stand-ins".
 */
package com.amap.api.maps;

import android.location.Location;

/**
 * Supplies the map's my-location layer: AMap calls activate while my-location is enabled and
 * deactivate when it stops; the source reports fixes to the listener it got.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
