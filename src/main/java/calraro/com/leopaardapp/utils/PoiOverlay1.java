package calraro.com.leopaardapp.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

import calraro.com.leopaardapp.bean.Calraro4sStore;

/**
 * 4S店图层：当前一页的每家店一个标记（标题为店名，说明为地址），视野包含已加载的全部店
 */
public class PoiOverlay1 {

    private AMap mAMap;
    /** Every store loaded so far; the caller keeps adding pages to this list. */
    private List<Calraro4sStore.DataEntity> mAllStores;
    /** The page whose markers addToMap adds; null when a page came back without data. */
    private List<Calraro4sStore.DataEntity> mStores;

    public PoiOverlay1(AMap amap, List<Calraro4sStore.DataEntity> allStores, List<Calraro4sStore.DataEntity> stores) {
        mAMap = amap;
        mAllStores = allStores;
        mStores = stores;
    }

    /** The next page of stores. */
    public void setDatas(List<Calraro4sStore.DataEntity> stores) {
        mStores = stores;
    }

    /** Adds a marker for every store of the current page. */
    public void addToMap() {
        if (mStores == null) {
            return;
        }
        for (Calraro4sStore.DataEntity store : mStores) {
            mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(store.getLat(), store.getLng()))
                    .title(store.getName()).snippet(store.getAddress()));
        }
    }

    /** Moves the camera so that every store loaded so far shows. */
    public void zoomToSpan() {
        if (mAllStores.isEmpty()) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (Calraro4sStore.DataEntity store : mAllStores) {
            south = Math.min(south, store.getLat());
            north = Math.max(north, store.getLat());
            west = Math.min(west, store.getLng());
            east = Math.max(east, store.getLng());
        }
        float zoom = mAMap.getZoomToSpanLevel(new LatLng(south, west), new LatLng(north, east));
        LatLng centre = new LatLng((south + north) / 2, (west + east) / 2);
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centre, zoom, 0, 0)), 1000, null);
    }
}
