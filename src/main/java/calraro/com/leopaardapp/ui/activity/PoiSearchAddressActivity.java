/*
 * Shows the details of one POI, looked up by the id in the intent extra "PID". It places the POI
 * on the map and lets the user navigate to it, save it as a favourite, send it to the car, or open
 * a nearby search. onCreate prepares the map and geocoder in init, then initDatas starts an async
 * id search; onPoiItemSearched fills mPoi, pointLatlng and cityStr, which the click handlers need.
 * Separately, enabling the location layer makes the map call activate, and the first good fix is
 * kept in amapLocation. Collect and send post requests on the io scheduler and handle replies on
 * the main thread, showing the shared wait dialog meanwhile.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.JsonUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地址反查明细
 */

public class PoiSearchAddressActivity extends BaseActivity
        implements LocationSource, GeocodeSearch.OnGeocodeSearchListener,
        AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Set to the POI title when the id search returns.
     */
    @BindView(R.id.tv_tv_point_title)
    TextView tvPointTitle;

    /**
     * Filled with the region-plus-snippet text built in onPoiItemSearched, and overwritten with
     * the formatted address whenever a successful reverse-geocode result arrives.
     */
    @BindView(R.id.tv_point_location)
    TextView tvLocation;// 位置

    @BindView(R.id.ll_point_location_send)
    LinearLayout llSend; // 发送车机

    @BindView(R.id.tv_point_location_navigation)
    TextView tvNavigation; // 导航

    @BindView(R.id.ll_point_location_collect)
    LinearLayout llCollect; // 收藏

    /**
     * The activity must forward its onCreate, onResume, onPause, onSaveInstanceState and onDestroy
     * to this view for the map to draw and keep its state.
     */
    @BindView(R.id.map_point)
    MapView mMapView;

    /**
     * Holds the last good fix (error code 0) from the location client. Navigation only checks it
     * for null.
     */
    AMapLocation amapLocation;

    @BindView(R.id.iv_point_location_back)
    ImageView ivBack;
    @BindView(R.id.map_point_btn_location)
    TextView btnSearch;

    @BindView(R.id.ll_map_point_location_content)
    LinearLayout llSearch;

    /**
     * Taken from mMapView once in init; every marker and camera move goes through it.
     */
    private AMap mAMap;
    /**
     * The map's callback, handed over in activate and cleared in deactivate; good fixes are
     * forwarded to it so the map draws the location dot.
     */
    private OnLocationChangedListener mListener;

    /**
     * Created lazily in activate and set back to null in deactivate, so the next activate builds a
     * fresh client.
     */
    public AMapLocationClient mapLocationClient;
    public AMapLocationClientOption mapLocationClientOption;
    private GeocodeSearch geocoderSearch;
    private PoiSearch poiSearch;
    /**
     * Null until the id search succeeds; while it is null the collect and send clicks do nothing.
     */
    private PoiItem mPoi;
    /**
     * Starts empty, which the nearby-search click treats as no location; later set to the city
     * name, or to the province when the city is empty.
     */
    private String cityStr = "";
    /**
     * POI coordinates, null until the id search succeeds; both navigation and nearby search need
     * it.
     */
    private LatLng pointLatlng;
    /**
     * Empty marker added in init and moved onto the POI once it is found.
     */
    private Marker detailMarker;
    /**
     * Replaced each time addMarkersToMap runs.
     */
    private MarkerOptions markerOption;

    /**
     * Shared by the POI search and both network requests; every caller checks isShowing before
     * show or dismiss, so overlapping work neither shows it twice nor dismisses a closed dialog.
     */
    private WaitDialog mWaitDialog;
    private FavoritesService db;

    /**
     * ButterKnife.bind must come before any use of mMapView, which is null until bound;
     * mMapView.onCreate must precede init, which calls getMap; init runs before initDatas so the
     * map and detailMarker exist before the search result can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search_address);
        ButterKnife.bind(this);
        mWaitDialog = new WaitDialog(this);
        db = FavoritesService.getInstance(this);
        mMapView.onCreate(savedInstanceState);
        init();

        initDatas();
    }

    @OnClick(value = {R.id.iv_point_location_back,
            R.id.map_point_btn_location,R.id.ll_map_point_location_content,
            R.id.ll_point_location_collect,R.id.ll_point_location_send,
            R.id.tv_point_location_navigation
    })
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the ids listed in @OnClick reach here. Back
        // closes the screen and the search button only shows a hint toast.
        switch (view.getId()) {
            case R.id.iv_point_location_back:
                finish();
                break;
            case R.id.map_point_btn_location:
                ToastUtil.show(this, "请输入关键字搜索");
                break;
            case R.id.ll_map_point_location_content:
                // Nearby search needs both a city and coordinates, which onPoiItemSearched
                // supplies; they travel to the next screen in a Bundle under the extra
                // "poiLatLng".
                if(!StrUtil.isEmpty(cityStr) && pointLatlng != null){
                    Intent poiIntent = new Intent(this, PointPoiNearbySearchActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putDouble("poiLat", pointLatlng.latitude);
                    bundle2.putDouble("poiLng", pointLatlng.longitude);
                    bundle2.putString("phoneCity", cityStr);
                    poiIntent.putExtra("poiLatLng", bundle2);
                    startActivity(poiIntent);
                }else{
                    ToastUtil.show(this, "位置获取失败");
                }

                break;
            case R.id.ll_point_location_collect:
                // Collect and send are silently ignored until the POI has loaded.
                if(mPoi != null){
                    addCollect(mPoi);
                }
                break;
            case R.id.ll_point_location_send:
                if(mPoi != null){
                    poiSendCar(mPoi);
                }
                break;
            case R.id.tv_point_location_navigation:
                // The start is the device's last good fix and the end is the POI; both must
                // exist, otherwise navigation is refused with a toast.
                if(amapLocation != null&&pointLatlng != null){
                    Intent findCarIntent = new Intent(this,FindCarNavigationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("startLat",amapLocation.getLatitude());
                    bundle.putDouble("startLng",amapLocation.getLongitude());
                    bundle.putDouble("endLat",pointLatlng.latitude);
                    bundle.putDouble("endLng",pointLatlng.longitude);
                    findCarIntent.putExtra("latlng",bundle);
                    startActivity(findCarIntent);
                }else{
                    ToastUtil.show(this,"定位失败，无法导航");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的PID查询POI详情
     */
    private void initDatas() {
        // getStringExtra returns null when the extra is absent; the value is passed to the search
        // unchanged.
        String pId = getIntent().getStringExtra("PID");
        doSearchQuery(pId);
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String pId) {
        // A new PoiSearch is built for each lookup with this activity as listener, and no query,
        // since only the id lookup is used; the answer comes back in onPoiItemSearched, which
        // dismisses the dialog shown here.
        poiSearch = new PoiSearch(this, null);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIIdAsyn(pId);
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();

        }
        // With this activity as location source, enabling the location layer below makes the map
        // call activate, which starts the location client.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        setupLocationStyle();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Has no position until a POI result moves it.
        detailMarker =  mAMap.addMarker(new MarkerOptions());
    }

    /**
     * Uses a custom dot icon and makes both the accuracy circle's border and fill transparent, so
     * only the icon shows even with a stroke width of 5.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 将自定义的 myLocationStyle 对象添加到地图上
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state alongside the activity's.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is success. Only a good fix is kept and shown on the map. After the
            // first good fix the client is stopped, so the 20-second interval set in activate does
            // not keep firing.
            if (aMapLocation.getErrorCode() == 0) {
                amapLocation = aMapLocation;
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                }
                // 停止定位
                mapLocationClient.stopLocation();
            } else {
                // A failed fix is only logged; amapLocation keeps any earlier good fix and the
                // client keeps running at its interval.
                Log.i("erro info：", aMapLocation.getErrorCode() + "---" + aMapLocation
                        .getErrorInfo());
            }
        }
    }

    /**
     * Animates over 1000 ms; callback may be null, as onPoiItemSearched passes.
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
            // 设置定位模式为高精度模式
            mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置返回地址信息
            mapLocationClientOption.setNeedAddress(true);
            // 持续定位
            mapLocationClientOption.setOnceLocation(false);
            // 设置是否强制刷新WIFI，默认为强制刷新
            mapLocationClientOption.setWifiActiveScan(true);
            // 设置是否允许模拟位置，默认为false，不允许模拟位置
            mapLocationClientOption.setMockEnable(false);
            // 20 * 1000 = 20000 ms between fixes in continuous mode; onLocationChanged stops the
            // client after the first good fix.
            mapLocationClientOption.setInterval(20 * 1000);
            mapLocationClient.setLocationOption(mapLocationClientOption);
            mapLocationClient.setLocationListener(this);
            // Results arrive in onLocationChanged.
            mapLocationClient.startLocation();

        }

    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls it so a later activate builds a new one.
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
        // Destroys the client only if deactivate has not already cleared it.
        if (null != mapLocationClient) {
            mapLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时必须调用mMapView. onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时必须调用mMapView. onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止定位
        if (null != mapLocationClient) {
            mapLocationClient.stopLocation();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success the city falls back to the province when empty: city "" and province "P"
        // gives cityStr "P". The label then shows the formatted address.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null) {
                cityStr = StrUtil.isEmpty(result.getRegeocodeAddress().getCity()) ?
                        result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getCity(); // 重新赋值城市
                tvLocation.setText(result.getRegeocodeAddress().getFormatAddress());
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    private void addMarkersToMap(LatLng latlng) {
        // Adds a second, azure and draggable marker at the POI, alongside detailMarker.
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker
                (BitmapDescriptorFactory.HUE_AZURE)).position(latlng).
                draggable(true);
        mAMap.addMarker(markerOption);

        // 获取每像素代表的距离
        float scalePerPixel = mAMap.getScalePerPixel();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        // The dialog is dismissed first, whatever the result code.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiItem != null) {
                mPoi = poiItem;
                // Moves the marker created in init onto the POI.
                detailMarker.setPosition(AMapUtil.convertToLatLng(mPoi.getLatLonPoint()));
                cityStr = StrUtil.isEmpty(poiItem.getCityName()) ?
                        poiItem.getProvinceName() : poiItem.getCityName();// 重新赋值城市
                pointLatlng = AMapUtil.convertToLatLng(mPoi.getLatLonPoint());
                tvPointTitle.setText(mPoi.getTitle());
                // When province and city match only one is kept, then the district and snippet are
                // appended. Province "P", city "C", district "D", snippet "S" gives "PCDS";
                // province and city both "C" gives "CDS".
                String detailStr = mPoi.getProvinceName().equals(mPoi.getCityName())?mPoi.getCityName():mPoi.getProvinceName()+mPoi.getCityName();
                detailStr = detailStr + mPoi.getAdName() + mPoi.getSnippet();
                tvLocation.setText(detailStr);
                addMarkersToMap(pointLatlng); // 往地图上添加marker
                // Centres on the POI at zoom 15 with no tilt or bearing, animated over one second.
                changeCamera(
                        CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                pointLatlng, 15, 0, 0)), null);

            }
        } else {
            // On failure the error code is shown and mPoi and pointLatlng stay as they were, so a
            // first failure leaves the buttons inert.
            ToastUtil.showerror(this, rCode);
        }
    }

    /**
     * 收藏POI，成功后保存到本地收藏
     */
    private void addCollect(PoiItem item){
        // This request uses the "tsspToken" key; accountId comes from Constant unless that is
        // empty, then from shared preferences.
        String token = SharedUtil.getString(this, "tsspToken");
        String accountId = StrUtil.isEmpty(Constant.accountId)?SharedUtil.getString(this,"accountId"):Constant.accountId;
        String VIN = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");
        // dataJson is serialised to a string and stored as the "data" property next to the token,
        // so the server receives the POI fields as nested JSON text.
        JsonObject dataJson = new JsonObject();
        JsonObject params = new JsonObject();
        dataJson.addProperty("accountId",accountId);
        dataJson.addProperty("vin",VIN);
        dataJson.addProperty("collectId", item.getPoiId());
        dataJson.addProperty("poiAddress",item.getSnippet());
        dataJson.addProperty("poiTypeCode","");
        dataJson.addProperty("identification",imie);
        dataJson.addProperty("poiDesc",item.getTypeDes());
        dataJson.addProperty("poiTel", item.getTel());
        dataJson.addProperty("poiName", item.getTitle());
        // Coordinates are read from the POI's LatLonPoint.
        dataJson.addProperty("longitude",item.getLatLonPoint().getLongitude());
        dataJson.addProperty("latitude",item.getLatLonPoint().getLatitude());
        params.addProperty("data",dataJson.toString());
        params.addProperty("token", token);
        // Sent through TsspRetrofitUtil; the request runs on the io scheduler and callbacks run on
        // the main thread, so toasts and the local save may touch the UI.
        TsspRetrofitUtil.getInstance().getProxy(APIService.class)
                .addCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog closes on any error, but only a missing network shows a
                        // toast; other errors pass silently.
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(PoiSearchAddressActivity.this, R.string.no_network);
                        }
                    }

                    @Override
                    public void onNext(ApiModelTssp model) {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        // "0000" means success; only then is the POI id saved in the local
                        // favourites, so a failed request leaves no local entry.
                        if (model.getRslt().equals("0000")) {
                            ToastUtil.show(PoiSearchAddressActivity.this, "收藏成功");
                            Favorites note = new Favorites(item.getPoiId());
                            db.saveNote(note);
                        } else {
                            ToastUtil.show(PoiSearchAddressActivity.this, model.getRmk());
                        }

                    }

                    @Override
                    public void onStart() {
                        // Runs when the subscription starts, before the request, and shows the
                        // wait dialog.
                        super.onStart();
                        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }
                });

    }

    /**
     * Sends the POI as a destination to the car through RetrofitUtil, with the access token from
     * the "token" key rather than "tsspToken".
     */
    private void poiSendCar(PoiItem poiItem){
        String accessToken = SharedUtil.getString(this,"token");
        String accountId = StrUtil.isEmpty(Constant.accountId) ?
                SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(this,"VIN");
        String imie = SharedUtil.getString(this, "imie");
        //POI内容
        Map<String,Object> poiParams = new LinkedHashMap<String,Object>();
        poiParams.put("longitude",poiItem.getLatLonPoint().getLongitude());
        poiParams.put("latitude",poiItem.getLatLonPoint().getLatitude());
        poiParams.put("destinations",poiItem.getTitle());
        // poiNode is embedded as a JSON string inside the outer request, not as a nested object.
        String poiNode = JsonUtil.toJson(poiParams);
        //请求内容
        Map<String,Object> params = new LinkedHashMap<String,Object>();
        params.put("accountId",accountId);
        params.put("VIN",vin);
        params.put("accessToken",accessToken);
        params.put("identification",imie);
        params.put("poiNode",poiNode);
        String source = JsonUtil.toJson(params);
        // The outer map is serialised with JsonUtil and parsed back into a JsonObject, the type
        // poiDownload takes.
        JsonParser jsonParser = new JsonParser();
        JsonObject data = jsonParser.parse(source).getAsJsonObject();
        RetrofitUtil.getInstance().getProxy(APIService.class)
                .poiDownload(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PoiDownloadResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 错误后
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(PoiSearchAddressActivity.this, R.string.no_network);
                        }
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(PoiDownloadResult model) {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        // Code 0 means success; otherwise the server's message is shown.
                        if (model.getCode() == 0) {
                            ToastUtil.show(PoiSearchAddressActivity.this, "POI下发操作成功");
                        } else {
                            ToastUtil.show(PoiSearchAddressActivity.this, model.getCode_msg());
                        }


                    }

                    @Override
                    public void onStart() {
                        // Shows the wait dialog before the request goes out.
                        super.onStart();
                        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }
                });
    }

}
