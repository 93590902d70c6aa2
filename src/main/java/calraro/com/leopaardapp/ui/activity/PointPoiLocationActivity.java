/*
 * Shows one point of interest on a map, looked up by the id in the launching intent, and offers
 * navigation to it, saving it as a favorite, sending it to a vehicle, or a nearby search around
 * it. onCreate binds the views, sets up the map and its location layer, then starts an
 * asynchronous POI-by-id search. onPoiItemSearched fills mPoi, pointLatlng and cityStr, and the
 * click handlers check these before acting. Turning on the location layer calls activate, which
 * creates a location client, and onLocationChanged keeps the first good fix in amapLocation.
 * Collect and send build JSON payloads from stored credentials and the POI, run the request on an
 * IO thread and report on the main thread, showing the wait dialog meanwhile.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.bean.PoiDownloadResult;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.tsspproxy.TsspRetrofitUtil;
import calraro.com.leopaardapp.utils.AMapUtil;
import calraro.com.leopaardapp.utils.AppUtil;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.JsonUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as its own map location source, geocode listener, location listener and POI search
 * listener, so the map SDK delivers all of its results to methods of this activity.
 */
public class PointPoiLocationActivity extends BaseActivity implements LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Taken from mMapView in init and reused for every marker and camera change.
     */
    private AMap mAMap;
    /**
     * Shown in each request's onStart and dismissed in onNext or onError.
     */
    private WaitDialog mWaitDialog;

    @BindView(R.id.map_point)
    MapView mMapView;
    @BindView(R.id.map_point_btn_search)
    TextView btnSearch;

    @BindView(R.id.ll_map_point_content)
    LinearLayout llSearch;

    @BindView(R.id.iv_point_search_back)
    ImageView ivBack;
    @BindView(R.id.tv_point_search_navigation)
    TextView tvPointSearchNavigation;
    @BindView(R.id.ll_point_search_collect)
    LinearLayout tvPointSearchCollect;
    @BindView(R.id.ll_point_search_send)
    LinearLayout tvPointSearchSend;
    @BindView(R.id.tv_point_location)
    TextView tvPointLocation;
    @BindView(R.id.tv_point_name)
    TextView tvPoiName;
    /**
     * Local favorites store; a successful collect saves the POI id here.
     */
    private FavoritesService db;

    /**
     * Given by the map in activate and cleared in deactivate, so fixes arriving after deactivation
     * are not forwarded to the map.
     */
    private OnLocationChangedListener mListener;
    public AMapLocationClient mapLocationClient;
    public AMapLocationClientOption mapLocationClientOption;
    /**
     * Set only in onLocationChanged, and stays null until the first good fix arrives.
     */
    AMapLocation amapLocation;
    private GeocodeSearch geocoderSearch;
    /**
     * Empty until the POI search or a reverse geocode fills it; while empty, the nearby search is
     * refused.
     */
    private String cityStr = "";
    /**
     * Null until the POI search succeeds; collect and send ignore taps while it is null.
     */
    private PoiItem mPoi;
    /**
     * Rebuilt on each addMarkersToMap call.
     */
    private MarkerOptions markerOption;
    /**
     * Added blank in init and moved onto the POI once the search succeeds.
     */
    private Marker detailMarker;
    /**
     * POI position used as the navigation end point and the nearby-search centre; null until the
     * search succeeds.
     */
    private LatLng pointLatlng;
    private PoiSearch poiSearch;

    /**
     * The view's onCreate runs before init reads the map from mMapView, and init runs before
     * initDatas because the search result uses the map and detailMarker that init creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_poi_location);
        ButterKnife.bind(this);

        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWaitDialog = new WaitDialog(this);
        db = FavoritesService.getInstance(this);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
        initDatas();
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        Intent intent = getIntent();
        // The POI id comes from the "POIID" intent extra and is passed on unchanged.
        String pId = intent.getStringExtra("POIID");
        doSearchQuery(pId);
    }

    /**
     * Builds a new PoiSearch with no query because only the lookup by id is used; the result
     * arrives asynchronously in onPoiItemSearched.
     */
    protected void doSearchQuery(String pId) {
        poiSearch = new PoiSearch(this, null);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIIdAsyn(pId);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // Registers this activity as the location source, so enabling the location layer on the
        // next lines makes the map call activate.
        mAMap.setLocationSource(this);

        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型
        setupLocationStyle();

        // Reverse-geocode results go to onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Placeholder marker with no options; onPoiItemSearched sets its position later.
        detailMarker = mAMap.addMarker(new MarkerOptions());
    }

    /**
     * Transparent stroke and fill hide the accuracy circle, so only the custom icon marks the
     * user's position.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 将自定义的 myLocationStyle 对象添加到地图上
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * One handler for every bound click. Collect and send do nothing until the POI has loaded,
     * while navigation and nearby search show a message instead.
     */
    @OnClick({R.id.ll_point_search_collect, R.id.ll_point_search_send, R.id.tv_point_search_navigation, R.id.iv_point_search_back, R.id.map_point_btn_search, R.id.ll_map_point_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_point_search_collect:
                if (mPoi != null) {
                    addCollect(mPoi);
                }
                break;
            case R.id.ll_point_search_send:
                if (mPoi != null) {
                    poiSendCar(mPoi);
                }
                break;
            case R.id.tv_point_search_navigation:
                // amapLocation keeps only a good fix (error code 0); without it or the POI,
                // navigation is refused.
                if (amapLocation == null || pointLatlng == null) {
                    ToastUtil.show(this, "定位失败，无法导航");
                    return;
                }
                Intent intent = new Intent(this, FindCarNavigationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("startLat", amapLocation.getLatitude());
                bundle.putDouble("startLng", amapLocation.getLongitude());
                bundle.putDouble("endLat", pointLatlng.latitude);
                bundle.putDouble("endLng", pointLatlng.longitude);
                intent.putExtra("latlng", bundle);
                startActivity(intent);
                break;
            case R.id.iv_point_search_back:
                finish();
                break;
            // The search button only shows a hint; no search starts from this screen.
            case R.id.map_point_btn_search:
                ToastUtil.show(this, "请输入关键字搜索");
                break;
            case R.id.ll_map_point_content:
                // A city is needed for the nearby search, which receives the POI coordinates and
                // that city in the "poiLatLng" bundle.
                if (StrUtil.isEmpty(cityStr)) {
                    ToastUtil.show(this, "位置获取失败");
                    return;
                }
                Intent intent2 = new Intent(this, PointPoiNearbySearchActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putDouble("poiLat", pointLatlng.latitude);
                bundle2.putDouble("poiLng", pointLatlng.longitude);
                bundle2.putString("phoneCity", cityStr);
                intent2.putExtra("poiLatLng", bundle2);
                startActivity(intent2);
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state together with the activity.
        mMapView.onSaveInstanceState(outState);// 此方法必须重写
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only a good fix is kept and shown on the map. One good fix is enough, so updates
            // stop here even though the option asks for continuous locating. Codes other than 12,
            // 13, 14 and 7 get the generic message.
            if (aMapLocation.getErrorCode() == 0) {
                amapLocation = aMapLocation;
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                }
                // Stops updates but keeps the client, so deactivate or onDestroy can still release
                // it.
                mapLocationClient.stopLocation();
            } else if (aMapLocation.getErrorCode() == 12) {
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

    /**
     * Animates the camera over 1000 ms; the callback may be null, as it is in the only call here.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        mAMap.animateCamera(update, 1000, callback);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mapLocationClient == null) {
            mapLocationClient = new AMapLocationClient(getApplicationContext());
            mapLocationClientOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mapLocationClientOption.setNeedAddress(true);
            //设置是否只定位一次
            mapLocationClientOption.setOnceLocation(false);
            //设置是否强制刷新WIFI
            mapLocationClientOption.setWifiActiveScan(true);
            //设置是否允许模拟位置
            mapLocationClientOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            mapLocationClientOption.setInterval(20000);
            //给定位客户端对象设置定位参数
            mapLocationClient.setLocationOption(mapLocationClientOption);
            // Fixes come back to onLocationChanged on this activity.
            mapLocationClient.setLocationListener(this);
            //启动定位
            mapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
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
        if (null != mapLocationClient) mapLocationClient.onDestroy();//销毁定位客户端。
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, "定位失败，请检查网络.");
            tvPointLocation.setText("位置获取失败");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mapLocationClient) mapLocationClient.stopLocation();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null) {
                // Falls back to the province when the city is empty: with city "" and province
                // "P", cityStr becomes "P".
                cityStr = StrUtil.isEmpty(result.getRegeocodeAddress().getCity()) ? result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getCity();
                tvPointLocation.setText(result.getRegeocodeAddress().getFormatAddress());
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Adds a new marker on every call, separate from detailMarker, so after one search result the
     * point has two markers.
     */
    private void addMarkersToMap(LatLng latlng) {
        // HUE_AZURE (210) is in degrees on the 0–360 colour wheel. The marker can be dragged.
        markerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).
                position(latlng)
                .draggable(true);
        mAMap.addMarker(markerOption);
        mAMap.getScalePerPixel();
    }


    /**
     * 收藏poi
     */
    private void addCollect(PoiItem item) {
        String token = SharedUtil.getString(this, "tsspToken");
        String accountId = StrUtil.isEmpty(Constant.accountId) ?
                SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");
        JsonObject params = new JsonObject();
        JsonObject paramsFinal = new JsonObject();
        params.addProperty("accountId", accountId);
        params.addProperty("vin", vin);
        params.addProperty("collectId", item.getPoiId());
        params.addProperty("poiAddress", item.getSnippet());
        // The type code is always sent empty.
        params.addProperty("poiTypeCode", "");
        params.addProperty("identification", imie);
        params.addProperty("poiDesc", item.getTypeDes());
        params.addProperty("poiTel", item.getTel());
        params.addProperty("poiName", item.getTitle());
        params.addProperty("longitude", item.getLatLonPoint().getLongitude());
        params.addProperty("latitude", item.getLatLonPoint().getLatitude());
        // The inner object goes in as a string, so the body has the form
        // {"data":"{\"accountId\":...}","token":...} rather than a nested object.
        paramsFinal.addProperty("data", params.toString());
        paramsFinal.addProperty("token", token);
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // views and dialog can be touched.
        TsspRetrofitUtil.getInstance().getProxy(APIService.class)
                .addCollect(paramsFinal).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiModelTssp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
                if (e instanceof NoNetworkException) {
                    ToastUtil.show(PointPoiLocationActivity.this, R.string.no_network);
                }
            }

            @Override
            public void onNext(ApiModelTssp model) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
                // Result "0000" means success. Any other result shows the server's remark and
                // saves nothing locally.
                if (model.getRslt().equals("0000")) {
                    ToastUtil.show(PointPoiLocationActivity.this, "收藏成功");
                    Favorites note = new Favorites(item.getPoiId());
                    db.saveNote(note);
                } else {
                    ToastUtil.show(PointPoiLocationActivity.this, model.getRmk());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (mWaitDialog != null) {
                    if (!mWaitDialog.isShowing()) {
                        mWaitDialog.show();
                    }
                }
            }
        });
    }

    /**
     * POI下发
     */
    private void poiSendCar(PoiItem poiItem) {
        String token = SharedUtil.getString(this, "token");
        String accountId = StrUtil.isEmpty(Constant.accountId) ?
                SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");
        Map<String, Object> poiNode = new LinkedHashMap<>();
        poiNode.put("longitude", poiItem.getLatLonPoint().getLongitude());
        poiNode.put("latitude", poiItem.getLatLonPoint().getLatitude());
        poiNode.put("destinations", poiItem.getTitle());
        // poiNode is serialized on its own, so it sits inside the outer map as a JSON string, not
        // a nested object.
        String poiNodeJson = JsonUtil.toJson(poiNode);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("accountId", accountId);
        map.put("VIN", vin);
        map.put("accessToken", token);
        map.put("identification", imie);
        map.put("poiNode", poiNodeJson);
        String mapJson = JsonUtil.toJson(map);
        JsonParser jsonParser = new JsonParser();
        // Reparses the serialized map into a Gson JsonObject, the body type poiDownload accepts.
        JsonObject jsonObj = jsonParser.parse(mapJson).getAsJsonObject();
        RetrofitUtil.getInstance().getProxy(APIService.class).poiDownload(jsonObj).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PoiDownloadResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NoNetworkException) {
                    ToastUtil.show(PointPoiLocationActivity.this, R.string.no_network);
                }
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            }

            @Override
            public void onNext(PoiDownloadResult model) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
                // Code 0 means success; otherwise the server's code_msg is shown.
                if (model.getCode() == 0) {
                    ToastUtil.show(PointPoiLocationActivity.this, "POI下发操作成功");
                } else {
                    ToastUtil.show(PointPoiLocationActivity.this, model.getCode_msg());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (mWaitDialog != null) {
                    if (!mWaitDialog.isShowing()) {
                        mWaitDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (item != null) {
                mPoi = item;
                detailMarker.setPosition(AMapUtil.convertToLatLng(mPoi.getLatLonPoint()));
                // Same fallback as the reverse geocode: the province is used when the city name is
                // empty.
                cityStr = StrUtil.isEmpty(item.getCityName()) ? item.getProvinceName() : item.getCityName();
                pointLatlng = AMapUtil.convertToLatLng(mPoi.getLatLonPoint());
                tvPoiName.setText(mPoi.getTitle());
                tvPointLocation.setText(mPoi.getSnippet());
                addMarkersToMap(pointLatlng);
                // Camera arguments are target, zoom 15, tilt 0 and bearing 0.
                changeCamera(
                        CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                pointLatlng, 15, 0, 0)), null);
            } else {
                tvPointLocation.setText("定位失败");
                tvPoiName.setText("定位失败");
                tvPointSearchCollect.setEnabled(false);
                tvPointSearchSend.setEnabled(false);
            }
        } else {
            ToastUtil.showerror(this, rCode);
        }

    }
}
