/*
 * Stand-in for the Amap SDK (com.amap.api.services.geocoder): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.geocoder;

/** The answer to an address-to-point search, which the app never makes: it has no content. */
public class GeocodeResult {

    private GeocodeResult() {
    }
}
