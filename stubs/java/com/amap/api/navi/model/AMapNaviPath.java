/*
 * Stand-in for the Amap navigation SDK (com.amap.api.navi): not the vendor's code. See
 * README, "Stand-ins".
 */
package com.amap.api.navi.model;

import java.util.Collections;
import java.util.List;

/** A planned route: its length and the points it runs through, start to end. */
public class AMapNaviPath {

    private final int allLength;
    private final List<NaviLatLng> coordList;

    public AMapNaviPath(int allLength, List<NaviLatLng> coordList) {
        this.allLength = allLength;
        this.coordList = Collections.unmodifiableList(coordList);
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
