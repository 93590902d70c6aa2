/*
 * Stand-in for the Amap SDK (com.amap.api.maps): not the vendor's code. Only the members the app
 * calls. See README, "Stand-ins".
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
