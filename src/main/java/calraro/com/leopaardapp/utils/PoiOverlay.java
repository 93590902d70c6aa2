/*
 * Shows search POIs on the map. addToMap adds a marker for each POI and remembers it,
 * removeFromMap removes just those markers, and zoomToSpan moves the camera over the same points
 * through AMapUtil.
 */
package calraro.com.leopaardapp.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * POI图层：每个搜索结果一个标记（标题为名称，说明为地址）
 */
public class PoiOverlay {

    private AMap mAMap;
    private List<PoiItem> mPois;
    /**
     * Holds only markers this overlay added, so removing them leaves other markers on the map.
     */
    private List<Marker> mPoiMarkers = new ArrayList<Marker>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    /** Adds a marker for every POI. */
    public void addToMap() {
        for (PoiItem poi : mPois) {
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(poi.getLatLonPoint()))
                    .title(poi.getTitle()).snippet(poi.getSnippet()));
            mPoiMarkers.add(marker);
        }
    }

    /** Removes the markers this overlay added. */
    public void removeFromMap() {
        for (Marker marker : mPoiMarkers) {
            marker.remove();
        }
        // Cleared so that a second call removes nothing and a later addToMap starts a fresh list.
        mPoiMarkers.clear();
    }

    /** Moves the camera so that every POI shows. */
    public void zoomToSpan() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (PoiItem poi : mPois) {
            points.add(AMapUtil.convertToLatLng(poi.getLatLonPoint()));
        }
        // An empty POI list makes AMapUtil return without moving the camera.
        AMapUtil.zoomToSpan(mAMap, points, 0);
    }
}
