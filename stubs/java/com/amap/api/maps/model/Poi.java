/*
 * Stand-in for the Amap SDK (com.amap.api.maps.model): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.maps.model;

/** A place on the base map that the user tapped (see AMap.performPoiClick). */
public class Poi {

    private final String name;
    private final String poiId;

    public Poi(String name, String poiId) {
        this.name = name;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }
}
