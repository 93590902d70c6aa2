/*
 * Stand-in for the Amap SDK (com.amap.api.maps): not the vendor's code. Only the members the app
 * calls. See README, "Stand-ins".
 */
package com.amap.api.maps;

/** A map-side failure, e.g. no app to navigate with (AMapUtils.openAMapNavi). */
public class AMapException extends Exception {

    /** The result code of a successful search or tip request. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
