/*
 * Stand-in for the Amap SDK (com.amap.api.location): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A location report of {@link AMapLocationClient}: the device's fix with error code 0, or an
 * empty location with an error code (12: no location permission; 13: no fix available).
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String city = "";
    private int locationType;

    /** A successful report of the fix. */
    public AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The city the fix lies in, from the places file; empty when unknown or not asked for. */
    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    /** 1 for a satellite (GPS) fix, 2 for a network fix, 0 for none. */
    public int getLocationType() {
        return locationType;
    }

    void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
