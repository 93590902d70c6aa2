package calraro.com.leopaardapp.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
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
        mPoiMarkers.clear();
    }

    /** Moves the camera so that every POI shows. */
    public void zoomToSpan() {
        if (mPois.isEmpty()) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (PoiItem poi : mPois) {
            south = Math.min(south, poi.getLatLonPoint().getLatitude());
            north = Math.max(north, poi.getLatLonPoint().getLatitude());
            west = Math.min(west, poi.getLatLonPoint().getLongitude());
            east = Math.max(east, poi.getLatLonPoint().getLongitude());
        }
        float zoom = mAMap.getZoomToSpanLevel(new LatLng(south, west), new LatLng(north, east));
        LatLng centre = new LatLng((south + north) / 2, (west + east) / 2);
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centre, zoom, 0, 0)), 1000, null);
    }
}
