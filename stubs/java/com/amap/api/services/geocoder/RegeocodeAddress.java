/*
 * Stand-in for the Amap SDK (com.amap.api.services.geocoder): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/** What lies at a point: its province, city, a formatted address and the places around it. */
public class RegeocodeAddress {

    private final String province;
    private final String city;
    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String province, String city, String formatAddress, List<PoiItem> pois) {
        this.province = province;
        this.city = city;
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Province (unless it is the city), city, district and the nearest place's address. */
    public String getFormatAddress() {
        return formatAddress;
    }

    /** The places within the query's radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
