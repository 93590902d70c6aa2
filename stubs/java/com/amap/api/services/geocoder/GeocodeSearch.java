/*
 * Stand-in for the Amap SDK (com.amap.api.services.geocoder): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reverse geocoding from the places file ({@link PlaceData}). The places within the query's
 * radius, nearest first, give the address: the nearest one's province, city, district and
 * address. With none in the radius, the nearest city (within 100 km of its centre) gives province
 * and city alone; beyond that every part is empty. The asynchronous answer reaches the listener
 * on the main thread with {@link AMapException#CODE_AMAP_SUCCESS}, or with an error code and no
 * result.
 */
public class GeocodeSearch {

    /** The query point is a device (GPS) coordinate. */
    public static final String GPS = "gps";
    /** The query point is a map coordinate. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = new RegeocodeResult(query, getFromLocation(query));
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final RegeocodeResult answer = result;
        final int rCode = code;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, rCode);
                }
            }
        });
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("A point is needed", AMapException.CODE_INVALID_PARAMS);
        }
        final LatLonPoint point = query.getPoint();
        List<PoiItem> near = new ArrayList<PoiItem>();
        for (PoiItem place : PlaceData.places()) {
            if (PlaceData.distance(point, place.getLatLonPoint()) <= query.radius) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(PlaceData.distance(point, a.getLatLonPoint()),
                        PlaceData.distance(point, b.getLatLonPoint()));
            }
        });
        String province = "";
        String city = "";
        String rest = "";
        if (!near.isEmpty()) {
            PoiItem nearest = near.get(0);
            province = nearest.getProvinceName();
            city = nearest.getCityName();
            rest = nearest.getAdName() + nearest.getSnippet();
        } else {
            PlaceData.City c = PlaceData.cityAt(point.getLatitude(), point.getLongitude());
            if (c != null) {
                province = c.province;
                city = c.name;
            }
        }
        String formatAddress = (province.equals(city) ? "" : province) + city + rest;
        return new RegeocodeAddress(province, city, formatAddress, near);
    }
}
