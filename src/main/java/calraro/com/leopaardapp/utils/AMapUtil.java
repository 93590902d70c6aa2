package calraro.com.leopaardapp.utils;

import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * 高德地图工具：输入框内容、坐标转换、视野
 */
public class AMapUtil {

    /** The trimmed text of the box, or "" when it holds none. */
    public static String checkEditText(EditText editText) {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The search services' point as a map point. */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /** A map point as the search services' point. */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Moves the camera, over a second, to the centre of the points, at the highest zoom that shows
     * them all less zoomOut levels. No points, no move.
     */
    public static void zoomToSpan(AMap aMap, List<LatLng> points, float zoomOut) {
        if (points.isEmpty()) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        float zoom = aMap.getZoomToSpanLevel(new LatLng(south, west), new LatLng(north, east)) - zoomOut;
        LatLng centre = new LatLng((south + north) / 2, (west + east) / 2);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centre, zoom, 0, 0)), 1000, null);
    }
}
