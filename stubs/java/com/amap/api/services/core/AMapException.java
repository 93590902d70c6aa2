/*
 * Stand-in for the Amap SDK (com.amap.api.services.core): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.core;

/**
 * A failed search. Its code is also what the search listeners get in place of
 * {@link #CODE_AMAP_SUCCESS}.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The request lacks what it needs: a query, a keyword or type, a point. */
    public static final int CODE_INVALID_PARAMS = 2000;
    /** The places file is missing or unreadable. */
    public static final int CODE_PLACES_UNAVAILABLE = 2001;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
