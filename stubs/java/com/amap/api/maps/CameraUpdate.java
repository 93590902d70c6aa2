/*
 * Stand-in for the Amap SDK (com.amap.api.maps): not the vendor's code. Only the members the app
 * calls. See README, "Stand-ins".
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera move, made by {@link CameraUpdateFactory}: where the camera goes. */
public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
