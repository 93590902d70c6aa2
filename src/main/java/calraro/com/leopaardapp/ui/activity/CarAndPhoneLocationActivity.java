/*
 * Shows the phone's own position and the car's last reported position on one AMap map, and opens
 * navigation or nearby search between them. The map uses this activity as its location source and
 * calls activate, which starts repeating high-accuracy fixes. Each good fix moves the map's
 * location dot and triggers a car status request. A successful status reply converts the car's GPS
 * coordinates to map coordinates, redraws the car marker, centres the camera on the phone and
 * starts a reverse geocode whose result fills the car address label and city. The shared fields
 * amapLocation, lat and lng decide whether the buttons may start, and both request errors and
 * error replies reset lat and lng to zero.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.CarStatusResult;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the map's location source, as the receiver of location fixes and as the listener for
 * reverse geocode replies, and all three callbacks feed the same fields.
 */
public class CarAndPhoneLocationActivity extends AppCompatActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.map_car_btn_search1)
    TextView btnSearch;
    @BindView(R.id.map_car_and_phone)
    MapView mMapView;
    @BindView(R.id.ll_car_search_navigation)
    LinearLayout tvCarNavigation;
    @BindView(R.id.ll_car_search_nearby)
    LinearLayout tvCarNearbySearch;
    @BindView(R.id.iv_car_search_back)
    ImageView ivBack;
    @BindView(R.id.ll_map_car_content1)
    LinearLayout llSearch;
    @BindView(R.id.tv_car_search_details)
    TextView tvCarDetails;
    @BindView(R.id.tv_car_location)
    TextView tvCarLocation;

    private AMap mAMap;
    private MyApplication application;
    private MarkerOptions markerOption;
    private GeocodeSearch geocoderSearch;
    /**
     * Callback handed over by the map in activate; passing a fix to it moves the on-map location
     * dot. It is null after deactivate.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created in activate and destroyed in deactivate; onResume and onStop only start and stop it
     * when it exists.
     */
    public AMapLocationClient mapLocationClient;
    public AMapLocationClientOption mapLocationClientOption;
    /**
     * carCityStr comes from the car's reverse geocode and cityStr from the phone fix; both start
     * empty and are passed to the search screen as they are.
     */
    private String carCityStr = "", cityStr = "";
    /**
     * True only from onCreate until the first status reply, so the success toast appears once per
     * screen and not on every periodic refresh.
     */
    private boolean needShow = false;

    /**
     * latLng holds the car's raw server coordinates, lat and lng the same point converted to map
     * coordinates. 0/0 means "car position unknown", and the navigation and nearby buttons refuse
     * to start in that state.
     */
    LatLng latLng = new LatLng(0, 0);
    /**
     * Latest successful phone fix; it is null until the first one arrives, and while it is null
     * the navigation and search buttons refuse to start.
     */
    AMapLocation amapLocation;
    double lat = 0, lng = 0;
    /**
     * zoom starts at 18, is overwritten whenever the user finishes moving the camera, and is
     * replaced once by a span-based level when the car position first arrives.
     */
    float zooma = 0, zoom = 18;
    /**
     * Set once the span-based zoom has been computed, so later refreshes keep the zoom the user
     * chose.
     */
    boolean isLevelChange = false;
    /**
     * Refers only to the most recent status request, which onDestroy unsubscribes.
     */
    private Subscription carStatusSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_and_phone_location);
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        // FLAG_SECURE keeps this window's content out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // Arms the one-time success toast before any status reply can arrive.
        needShow = true;
        init();
    }

    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // Registering as location source, together with enabling the location layer below, is what
        // makes the map call activate and start fixes.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        setupLocationStyle();//修改默认位置样式
        // Records the zoom after each camera move by the user, so periodic recentring keeps that
        // zoom.
        trackZoomLevel();
        // The geocoder is created before any fix, so it exists when the first status reply asks
        // for a reverse geocode.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @OnClick({R.id.ll_car_search_navigation, R.id.ll_car_search_nearby, R.id.iv_car_search_back, R.id.map_car_btn_search1, R.id.ll_map_car_content1, R.id.tv_car_search_details})
    public void onClick(View v) {
        // A click on the details text matches no case and does nothing.
        switch (v.getId()) {
            case R.id.ll_car_search_navigation:
                // Navigation needs both a phone fix and a known car position; the phone is the
                // start point and the converted car position is the end point.
                if (amapLocation != null && lat != 0 && lng != 0) {//去导航页面
                    Intent intent = new Intent(CarAndPhoneLocationActivity.this, FindCarNavigationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("startLat", amapLocation.getLatitude());
                    bundle.putDouble("startLng", amapLocation.getLongitude());
                    bundle.putDouble("endLat", lat);
                    bundle.putDouble("endLng", lng);
                    intent.putExtra("latlng", bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "获取车辆位置或定位失败");
                }
                break;
            case R.id.ll_car_search_nearby:
                // Nearby search sends both positions and both cities; only this button also sets
                // isCar to 2.
                if (amapLocation != null && lat != 0 && lng != 0) {//去兴趣点搜索页面
                    Intent intent = new Intent(CarAndPhoneLocationActivity.this, SearchDataFromAmapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("phoneLat", amapLocation.getLatitude());
                    bundle.putDouble("phoneLng", amapLocation.getLongitude());
                    bundle.putDouble("carLat", lat);
                    bundle.putDouble("carLng", lng);
                    bundle.putString("carCity", carCityStr);
                    bundle.putString("phoneCity", cityStr);
                    bundle.putInt("isCar", 2);
                    intent.putExtra("latlng", bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "获取车辆位置或定位失败");
                }
                break;
            case R.id.iv_car_search_back:
                finish();
                break;
            case R.id.map_car_btn_search1:
                // This button does not search; it only prompts the user.
                ToastUtil.show(this, "请输入关键字搜索");
                break;
            case R.id.ll_map_car_content1:
                // The search bar needs only a phone fix, so it may send a car position of 0/0, and
                // it leaves out isCar.
                if (amapLocation != null) {//去兴趣点搜索页面
                    Intent intent = new Intent(CarAndPhoneLocationActivity.this, SearchDataFromAmapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("phoneLat", amapLocation.getLatitude());
                    bundle.putDouble("phoneLng", amapLocation.getLongitude());
                    bundle.putDouble("carLat", lat);
                    bundle.putDouble("carLng", lng);
                    bundle.putString("carCity", carCityStr);
                    bundle.putString("phoneCity", cityStr);
                    intent.putExtra("latlng", bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);// 此方法必须重写
    }

    /**
     * A custom icon with a transparent accuracy circle means only the icon marks the phone's
     * position.
     */
    private void setupLocationStyle() {
//自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.gps_point));
// 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
//自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
// 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null fixes are ignored.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Only a good fix is kept, so a failed one leaves the last good fix in place.
                this.amapLocation = aMapLocation;
                // Passing the fix on draws the phone's location dot on the map.
                mListener.onLocationChanged(aMapLocation);
                //定位成功回调信息，设置相关消息
                cityStr = aMapLocation.getCity();
                // Every good fix, about every 20 seconds, also refreshes the car status, so the
                // car marker and address are updated while the screen is open.
                findLatestRoutineReport();
            } else {
                // Codes 12, 13, 14 and 7 get their own messages, and any other nonzero code shows
                // a generic failure toast; in each case the stored fix and car data stay
                // unchanged.
                if (aMapLocation.getErrorCode() == 12) {
                    ToastUtil.show(this, "缺少定位权限");
                } else if (aMapLocation.getErrorCode() == 13) {
                    ToastUtil.show(this, "定位失败，由于设备未开启WIFI模块或未插入SIM卡，且GPS当前不可用");
                } else if (aMapLocation.getErrorCode() == 14) {
                    ToastUtil.show(this, "GPS定位失败，由于设备当前GPS状态差");
                } else if (aMapLocation.getErrorCode() == 7) {
                    ToastUtil.show(this, "KEY鉴权失败");
                } else {
                    ToastUtil.show(this, "定位失败");
                }
            }
        }
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Animates over 1000 ms; with a null callback nothing runs when the animation ends.
        mAMap.animateCamera(update, 1000, callback);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every activate, but the client is built only once, so a
        // second activate with a live client starts nothing new.
        mListener = onLocationChangedListener;
        if (mapLocationClient == null) {
            mapLocationClient = new AMapLocationClient(getApplicationContext());
            mapLocationClientOption = new AMapLocationClientOption();
            mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mapLocationClientOption.setNeedAddress(true);
            // Continuous mode with a 20000 ms interval gives the periodic fixes that drive the car
            // status refresh, and mock locations are refused.
            mapLocationClientOption.setOnceLocation(false);
            mapLocationClientOption.setWifiActiveScan(true);
            mapLocationClientOption.setMockEnable(false);
            mapLocationClientOption.setInterval(20000);
            mapLocationClient.setLocationOption(mapLocationClientOption);
            mapLocationClient.setLocationListener(this);
            mapLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops, destroys and nulls the client, so the next activate builds a fresh one.
        mListener = null;
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
        mapLocationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
        }
        // Cancels the pending status request so its callbacks do not touch views after the
        // activity is destroyed.
        if (carStatusSubscription != null) carStatusSubscription.unsubscribe();
        zoom = 18;
        isLevelChange = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();// 此方法必须重写
        if (mapLocationClient != null) {
            // Restarts the fixes that onStop stopped; before activate has run there is no client
            // and nothing starts.
            mapLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();// 此方法必须重写
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
        }
    }

    private void trackZoomLevel() {
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only the finished camera position is recorded; intermediate changes are ignored.
                zoom = cameraPosition.zoom;
            }
        });
    }

    /**
     * 查询车辆当前停驶状态
     */
    private void findLatestRoutineReport() {
        String token, VIN, accountId, imie;
        token = SharedUtil.getString(this, "token");
        VIN = SharedUtil.getString(this, "VIN");
        // An in-memory accountId in Constant takes precedence, and the saved one is used only when
        // it is empty.
        accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        imie = SharedUtil.getString(this, "imie");
        // The request body carries accountId, VIN, identification (the saved imie value) and
        // accessToken.
        JsonObject route = new JsonObject();
        route.addProperty("accountId", accountId);
        route.addProperty("VIN", VIN);
        route.addProperty("identification", imie);
        route.addProperty("accessToken", token);
        // The request runs on the IO scheduler and its results arrive on the main thread, where
        // the views are changed. Each call replaces the field, so only the newest request can be
        // cancelled.
        carStatusSubscription = RetrofitUtil.getInstance().getProxy(APIService.class)
                .findCarStatus(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarStatusResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a NoNetworkException gets a toast, but every error still clears the
                        // car position.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(CarAndPhoneLocationActivity.this, R.string.no_network);
                        }
                        //请求出错操作
                        lat = 0;
                        lng = 0;
                        tvCarLocation.setText("定位失败");
                    }

                    @Override
                    public void onNext(CarStatusResult model) {
                        //成功操作
                        if (model.getCode() == 0) {
                            if (needShow) {
                                ToastUtil.show(CarAndPhoneLocationActivity.this, "操作成功");
                            }
                            if (mAMap != null) {
                                // Removes the previous car marker before the new one is drawn, so
                                // repeated refreshes do not stack markers; the true argument keeps
                                // the location layer.
                                mAMap.clear(true);
                            }
                            // The marker, lat/lng and the navigation and search extras use the
                            // converted position, like the phone fix they are paired with.
                            CarStatusResult.ContentEntity.GpsEntity gps = model.getContent().getGps();
                            latLng = new LatLng(gps.getLatitude(), gps.getLongitude());
                            LatLng desLatLng = convert(latLng);
                            lat = desLatLng.latitude;
                            lng = desLatLng.longitude;
                            addMarkersToMap(desLatLng);
                            // Runs once per screen and uses the car's raw coordinates with the
                            // phone fix. For example, a span level of 15 gives a zoom of 12. The
                            // camera then centres on the phone at zoom, which the user may have
                            // changed since. amapLocation is non-null here because requests start
                            // only after a good fix.
                            if (lat != 0 && lng != 0 && !isLevelChange) {
                                zoom = mAMap.getZoomToSpanLevel(latLng, new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())) - 3;
                                isLevelChange = true;
                            }

                            //自定义缩放级别
                            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()),
                                    zoom, 0, 0)), null);
                            // The reverse geocode uses the raw car coordinates, marks them as GPS
                            // and uses a 200 m radius; the reply arrives in onRegeocodeSearched.
                            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
                            geocoderSearch.getFromLocationAsyn(query);
                        } else {
                            // A nonzero code shows the server's message and clears the car
                            // position, the same as onError.
                            ToastUtil.show(CarAndPhoneLocationActivity.this, model.getCode_msg());
                            lat = 0;
                            lng = 0;
                            tvCarLocation.setText("定位失败");
                        }
                        // Cleared after any reply, success or not, so the success toast is shown
                        // at most once.
                        needShow = false;
                    }
                });
    }

    /**
     * Maps a distance to a zoom level. It finds the first threshold above the distance, at index
     * i, and returns 19 - i. For 150 the first larger threshold is 200 at index 2, which gives 17;
     * 30 gives 19; a distance of 2000000 or more matches nothing and returns 3.
     */
    private int getZoom(float distance) {
        int zoomLevel = 3;
        float[] zoomValue = new float[]{50, 100f, 200f, 500f, 1000f, 2000f, 5000f, 10000f, 20000f, 40000f, 60000f, 80000f, 150000f, 350000f, 800000f, 2000000};
        for (int i = 0, len = zoomValue.length; i < len; i++) {
            if (zoomValue[i] - distance > 0) {
                zoomLevel = 18 - i + 1;
                break;
            }
        }
        return zoomLevel;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only the success code with a non-null address updates the label and city. Other results
        // leave the previous values in place.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            // Falls back to the province when the city is empty.
            carCityStr = StrUtil.isEmpty(regeocodeResult.getRegeocodeAddress().getCity()) ? regeocodeResult.getRegeocodeAddress().getProvince() : regeocodeResult.getRegeocodeAddress().getCity();
            tvCarLocation.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * GPS坐标系转高德坐标系
     */
    private LatLng convert(LatLng sourceLatLng) {
        // A new converter is built on each call; the input is the server's raw point and the
        // result is what the marker and buttons use.
        CoordinateConverter.CoordType coordType = CoordinateConverter.CoordType.valueOf("GPS");
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(coordType);
        converter.coord(sourceLatLng);
        return converter.convert();
    }


    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap(LatLng latlng) {
        // The second icon call replaces the default blue one, so the car_location bitmap is the
        // icon that shows.
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_BLUE)).position(latlng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_location)))
                .draggable(true);
        mAMap.addMarker(markerOption);
        mAMap.getScalePerPixel();
    }

}
