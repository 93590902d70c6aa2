/*
 * Stand-in for the Amap SDK (com.amap.api.maps.model): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.maps.model;

/** Where and how AMapUtils.openAMapNavi should navigate. */
public class NaviPara {

    private LatLng targetPoint;

    public void setTargetPoint(LatLng targetPoint) {
        this.targetPoint = targetPoint;
    }

    public LatLng getTargetPoint() {
        return targetPoint;
    }

    /** The device's map app that AMapUtils.openAMapNavi opens picks its own route style. */
    public void setNaviStyle(int naviStyle) {
    }
}
