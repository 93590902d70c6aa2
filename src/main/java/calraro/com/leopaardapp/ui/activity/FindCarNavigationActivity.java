/*
 * Plans a walking route with AMapNavi and marks its two ends on an AMap. onCreate forwards the map
 * lifecycle, reads the two points and starts the route calculation. The answer arrives later
 * through the AMapNaviListener callbacks, which fill the length bar or report the error code. The
 * navigator is a shared instance, so the activity attaches itself as listener in onCreate and must
 * detach in onDestroy.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.Arrays;
import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.utils.AMapUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

/**
 * Plans a walk from the phone to the car or a place. The "latlng" Bundle extra holds startLat,
 * startLng (the phone) and endLat, endLng (the goal). The map shows the start and end markers and
 * the bar under the title the route's length.
 */
public class FindCarNavigationActivity extends BaseActivity implements AMapNaviListener {

    private MapView mMapView;
    private AMap mAMap;
    private TextView tvLength;
    private AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_car_navigation);
        // Registered so that MyApplication.finishExitActivity can close this screen along with the
        // others.
        MyApplication.getInstance().addExitActivity(this);
        initHead("步行导航");
        tvLength = (TextView) findViewById(R.id.tv_find_car_navigation_length);
        mMapView = (MapView) findViewById(R.id.map_find_car_navigation);
        // The MapView must receive onCreate before getMap is called, and every later lifecycle
        // call is forwarded below.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();

        // The caller must supply this bundle. A missing coordinate key reads as 0.0.
        Bundle bundle = getIntent().getBundleExtra("latlng");
        NaviLatLng start = new NaviLatLng(bundle.getDouble("startLat"), bundle.getDouble("startLng"));
        NaviLatLng end = new NaviLatLng(bundle.getDouble("endLat"), bundle.getDouble("endLng"));
        // Takes the application context because the navigator instance outlives this screen.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        tvLength.setText("正在规划路线…");
        mAMapNavi.calculateWalkRoute(start, end);
    }

    @Override
    public void onCalculateRouteSuccess() {
        AMapNaviPath path = mAMapNavi.getNaviPath();
        List<NaviLatLng> coords = path.getCoordList();
        // The markers use the route's own first and last points rather than the coordinates from
        // the extras.
        LatLng start = toLatLng(coords.get(0));
        LatLng end = toLatLng(coords.get(coords.size() - 1));
        // Clears earlier markers before adding the pair, so a repeated result does not stack them.
        mAMap.clear(true);
        mAMap.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point)));
        mAMap.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        // One level out, so that both markers stay clear of the edges.
        AMapUtil.zoomToSpan(mAMap, Arrays.asList(start, end), 1);
        int length = path.getAllLength();
        // Shows metres below 1000 and kilometres with one decimal from 1000 up. For example, 850
        // shows 850米, 1000 shows 1.0公里 and 1500 shows 1.5公里.
        tvLength.setText("步行距离：" + (length < 1000 ? length + "米" : String.format("%.1f公里", length / 1000.0)));
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        tvLength.setText("路线规划失败");
        ToastUtil.show(this, "路线规划失败，错误码：" + errorCode);
    }

    private static LatLng toLatLng(NaviLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the shared navigator so that it cannot call back into a destroyed
        // activity.
        mAMapNavi.removeAMapNaviListener(this);
        mMapView.onDestroy();
    }
}
