/*
 * Stand-in for the Amap navigation SDK (com.amap.api.navi): not the vendor's code. See
 * README, "Stand-ins".
 */
package com.amap.api.navi;

/** Told, on the main thread, how a route calculation of {@link AMapNavi} ended. */
public interface AMapNaviListener {

    /** The route is ready: {@link AMapNavi#getNaviPath()}. */
    void onCalculateRouteSuccess();

    /** No route: {@link AMapNavi#ERROR_INVALID_POINT}. */
    void onCalculateRouteFailure(int errorCode);
}
