/*
 * Stand-in for the Amap SDK (com.amap.api.location): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
