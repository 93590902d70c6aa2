/*
 * Stand-in for the Amap navigation SDK (com.amap.api.navi): not the vendor's code. See README,
 * "Stand-ins".
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plans walking routes. What it offers:
 * <ul>
 * <li>{@link #setApiKey(Context, String)}: the stand-in needs and checks no key;</li>
 * <li>{@link #getInstance(Context)}: the one navigator of the app;</li>
 * <li>{@link #addAMapNaviListener} / {@link #removeAMapNaviListener}: who hears of routes;</li>
 * <li>{@link #calculateWalkRoute(NaviLatLng, NaviLatLng)}: plans a walk from one point to
 * another. The route is the straight line between them: {@link AMapNaviPath} with its length in
 * metres (great-circle, rounded) and its two points, start and end. The listeners hear of it on
 * the main thread: onCalculateRouteSuccess, then {@link #getNaviPath()} holds the route; or
 * onCalculateRouteFailure({@link #ERROR_INVALID_POINT}) when a point is missing or off the
 * globe, and the previous route is gone.</li>
 * </ul>
 */
public class AMapNavi {

    /** A start or end point is missing or not a valid coordinate. */
    public static final int ERROR_INVALID_POINT = 1;

    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private AMapNaviPath naviPath;

    private AMapNavi() {
    }

    public static void setApiKey(Context context, String key) {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** The last planned route, or null. */
    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    /** Starts planning; the listeners hear the outcome. Returns whether the points were valid. */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        final boolean valid = isValid(from) && isValid(to);
        final AMapNaviPath path = valid ? new AMapNaviPath((int) Math.round(PlaceData.distance(from.getLatitude(),
                from.getLongitude(), to.getLatitude(), to.getLongitude())), Arrays.asList(from, to)) : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                naviPath = path;
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    if (valid) {
                        listener.onCalculateRouteSuccess();
                    } else {
                        listener.onCalculateRouteFailure(ERROR_INVALID_POINT);
                    }
                }
            }
        });
        return valid;
    }

    private static boolean isValid(NaviLatLng p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }
}
