/*
 * Stand-in for the Amap SDK (com.amap.api.services.core): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.core;

/** A city where a city-limited search would have found something. */
public class SuggestionCity {

    private final String cityName;
    private final String cityCode;
    private final String adCode;

    SuggestionCity(String cityName, String cityCode, String adCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    /** The telephone area code. */
    public String getCityCode() {
        return cityCode;
    }

    /** The administrative division code. */
    public String getAdCode() {
        return adCode;
    }
}
