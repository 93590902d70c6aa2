/*
 * Stand-in for the Amap SDK (com.amap.api.services.poisearch): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Searches the places file ({@link PlaceData}) by keyword or type, city and bound, one page at a
 * time (pages count from 0), or looks a place up by id. The answer reaches the listener on the
 * main thread with {@link AMapException#CODE_AMAP_SUCCESS}, or with an error code and no result.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search for. Two queries are equal when all their values are. */
    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        /** An empty city searches everywhere; so does any city without {@link #setCityLimit}. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** Whether only places in the city are found (else they come first). */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        private Query copy() {
            Query q = new Query(keyword, type, city);
            q.pageSize = pageSize;
            q.pageNum = pageNum;
            q.cityLimit = cityLimit;
            return q;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return keyword.equals(q.keyword) && type.equals(q.type) && city.equals(q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum && cityLimit == q.cityLimit;
        }

        @Override
        public int hashCode() {
            return ((keyword.hashCode() * 31 + type.hashCode()) * 31 + city.hashCode()) * 31 + pageNum;
        }
    }

    /** A circle the places must lie in, optionally nearest first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        PoiResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        // The search runs here, on the calling thread, unlike the Amap SDK, which does its
        // asynchronous search on a worker thread. Only the listener call is posted to the main
        // thread, so the caller waits for the whole file scan.
        try {
            result = search(query == null ? null : query.copy());
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiResult answer = result;
        final int rCode = code;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(answer, rCode);
                }
            }
        });
    }

    /** Looks a place up by id; an unknown id gives a null item. */
    public void searchPOIIdAsyn(String poiId) {
        PoiItem item = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        // As in searchPOIAsyn, the id lookup runs on the calling thread rather than on a worker
        // thread as in the Amap SDK. Only the listener call is posted.
        try {
            for (PoiItem place : PlaceData.places()) {
                if (place.getPoiId().equals(poiId)) {
                    item = place;
                }
            }
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiItem answer = item;
        final int rCode = code;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiItemSearched(answer, rCode);
                }
            }
        });
    }

    private PoiResult search(Query q) throws AMapException {
        if (q == null || (q.keyword.trim().length() == 0 && q.type.trim().length() == 0)) {
            throw new AMapException("A keyword or a type is needed", AMapException.CODE_INVALID_PARAMS);
        }
        List<PoiItem> matches = new ArrayList<PoiItem>();
        for (PoiItem place : PlaceData.places()) {
            if (PlaceData.matches(place, q.keyword, q.type)
                    && (bound == null || PlaceData.distance(bound.center, place.getLatLonPoint()) <= bound.radiusInMeters)) {
                matches.add(place);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(matches, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(PlaceData.distance(bound.center, a.getLatLonPoint()),
                            PlaceData.distance(bound.center, b.getLatLonPoint()));
                }
            });
        }
        List<PoiItem> found = new ArrayList<PoiItem>();
        for (PoiItem place : matches) {
            if (PlaceData.inCity(place, q.city)) {
                found.add(place);
            }
        }
        List<SuggestionCity> suggestions = Collections.emptyList();
        if (q.cityLimit) {
            if (found.isEmpty()) {
                suggestions = PlaceData.suggestionCities(matches);
            }
        } else {
            for (PoiItem place : matches) {
                if (!found.contains(place)) {
                    found.add(place);
                }
            }
        }
        int from = Math.min(found.size(), Math.max(0, q.pageNum) * q.pageSize);
        int to = Math.min(found.size(), from + q.pageSize);
        return new PoiResult(q, found.subList(from, to), suggestions);
    }
}
