package calraro.com.leopaardapp.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import calraro.com.leopaardapp.bean.Calraro4sStore;

/**
 * 4S店图层：当前一页的每家店一个标记（标题为店名，说明为地址），视野包含已加载的全部店
 */
public class Calraro4SOverlay {

    private AMap mAMap;
    /** Every store loaded so far; the caller keeps adding pages to this list. */
    private List<Calraro4sStore.DataEntity> mAllStores;
    /** The page whose markers addToMap adds; null when a page came back without data. */
    private List<Calraro4sStore.DataEntity> mStores;

    public Calraro4SOverlay(AMap amap, List<Calraro4sStore.DataEntity> allStores, List<Calraro4sStore.DataEntity> stores) {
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
        List<LatLng> points = new ArrayList<LatLng>();
        for (Calraro4sStore.DataEntity store : mAllStores) {
            points.add(new LatLng(store.getLat(), store.getLng()));
        }
        AMapUtil.zoomToSpan(mAMap, points, 0);
    }
}
