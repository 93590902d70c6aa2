/*
 * Shows one store on an AMap map and offers actions on it: dial its phone, save it as a favourite,
 * send it to the car as a destination, or open a nearby search around it. addMarkersToMap reads
 * the "poiInfo" bundle from the launching intent and sets the shared store, poiLatLng and cityStr
 * fields; the click handlers, the input-tip requests and the keyword search all depend on those
 * fields. Typing in the autocomplete box sends input-tip requests limited to cityStr, and
 * onGetInputtips turns the replies into the dropdown. searchButton, doSearchQuery and
 * onPoiSearched run a keyword POI search and replace every marker with the results. The favourite
 * and send actions post JSON through Retrofit proxies on an IO thread and report back on the main
 * thread. MapView lifecycle calls are forwarded from the activity's own lifecycle methods.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.bean.Calraro4sStore;
import calraro.com.leopaardapp.bean.PoiDownloadResult;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.tsspproxy.TsspRetrofitUtil;
import calraro.com.leopaardapp.utils.AMapUtil;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.JsonUtil;
import calraro.com.leopaardapp.utils.PoiOverlay;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 豹4s店定位
 */
public class LeoparrdStoreLocationActivity extends BaseActivity implements TextWatcher,
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        PoiSearch.OnPoiSearchListener,
        Inputtips.InputtipsListener,
        AMap.OnMapClickListener{

    /**
     * Each view below is bound by ButterKnife.bind in onCreate, so it is null until setContentView
     * and bind have run.
     */
    @BindView(R.id.tv_store_title)
    TextView tvName;
    @BindView(R.id.tv_store_location)
    TextView tvAddress;
    @BindView(R.id.map_store)
    MapView mMapView;
    @BindView(R.id.map_store_btn_search1)
    TextView tvSearch;
    @BindView(R.id.map_store_search_bar_layout)
    RelativeLayout searchBarLayout;
    @BindView(R.id.ll_map_store_content1)
    LinearLayout llInput;
    @BindView(R.id.map_store_input_edittext1)
    AutoCompleteTextView inputEdittext;
    /**
     * Despite its id, a click on this row opens the dialer with the store's telephone number (see
     * onClick).
     */
    @BindView(R.id.ll_store_location_navigation)
    LinearLayout llCall;
    @BindView(R.id.ll_store_location_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_store_location_send)
    LinearLayout llSend;
    @BindView(R.id.iv_store_search_back)
    ImageView ivBack;

    private View mapLayout;
    private PoiSearch poiSearch;
    /**
     * Kept so onPoiSearched can compare a reply with the latest query and drop replies from
     * superseded searches.
     */
    private PoiSearch.Query query;// Poi查询条件类
    /**
     * Filled from the bundle's "city" key. Used as the search region for POI queries and input
     * tips, and required before the nearby search can open.
     */
    private String cityStr = "";
    /**
     * Reset to 0 by every doSearchQuery, so each new search starts on the first page.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private String keyWord = "";
    private PoiResult poiResult; // poi返回的结果

    private AMap mAMap;
    private LocationSource.OnLocationChangedListener mListener;
    private boolean isOpenTraffic = false;
    private MyApplication application;
    /**
     * Holds the most recently built marker options; addCustomMarkersToMap changes and reuses this
     * object, so it must already have been built.
     */
    private MarkerOptions markerOption;
    private  String snippet;
    private String title;
    private GeocodeSearch geocoderSearch;
    private LatLng carLatLng;
    /**
     * The store's position. It is the camera target, the centre passed to the nearby search, and
     * the reference point for the distance zoom in addCarLocationToMap.
     */
    private LatLng poiLatLng;
    private WaitDialog mWaitDialog;
    /**
     * Last marker the user tapped, remembered so that a tap on the empty map can hide its info
     * window.
     */
    private Marker currentMarker;
    /**
     * Deserialized from the launching bundle; the dial, collect and send actions all read it.
     */
    private Calraro4sStore.DataEntity store;
    /**
     * Both subscriptions are kept so that onDestroy can unsubscribe them, and replies then no
     * longer reach a finished activity.
     */
    private Subscription collectSubscription;
    private Subscription sendSubscription;
    /**
     * Local favourites store; a successful remote collect also writes a record here.
     */
    private FavoritesService db;

    // 声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    // 声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leoparrd_store_location);
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        mWaitDialog = new WaitDialog(this);
        db = FavoritesService.getInstance(this);
        // Must run before init, because init reads the map with mMapView.getMap().
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
    }

    @OnClick({R.id.ll_store_location_navigation, R.id.ll_store_location_collect, R.id.ll_store_location_send,
               R.id.iv_store_search_back, R.id.map_store_btn_search1, R.id.ll_map_store_content1})
     public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_store_location_navigation:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store.getTelephone()));
                startActivity(dialIntent);
                break;
            case R.id.ll_store_location_collect:
                addCollect(store);
                break;
            case R.id.ll_store_location_send:
                poiSendCar(store);
                break;
            case R.id.iv_store_search_back:
                finish();
                break;
            case R.id.map_store_btn_search1:
                // This button only asks for a keyword; the actual search goes through
                // searchButton.
                ToastUtil.show(this,"请输入关键字搜索");
                break;
            case R.id.ll_map_store_content1:
                // Both values come from the launching bundle. Without them the nearby search would
                // have no centre or city.
                if(StrUtil.isEmpty(cityStr)||poiLatLng==null){
                    ToastUtil.show(this,"位置获取失败");
                    return;
                }
                Intent storeIntent = new Intent(this,PointPoiNearbySearchActivity.class);
                // The receiving activity must read the nested bundle under the "poiLatLng" extra,
                // using the keys poiLat, poiLng and phoneCity.
                Bundle poiBundle = new Bundle();
                poiBundle.putDouble("poiLat",poiLatLng.latitude);
                poiBundle.putDouble("poiLng",poiLatLng.longitude);
                poiBundle.putString("phoneCity",cityStr);
                storeIntent.putExtra("poiLatLng",poiBundle);
                startActivity(storeIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // The null check obtains and configures the map only once. Among the repeated settings the
        // later call wins, so the default location button ends up hidden.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setMyLocationButtonEnabled(true); //设置默认定位按钮是否显示
            mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
            mAMap.getUiSettings().setScaleControlsEnabled(true);//控制比例尺控件是否显示
            mAMap.setMyLocationEnabled(true);// 可触发定位并显示定位层
            mAMap.getUiSettings().setScaleControlsEnabled(true);// 设置比例尺

        }
        // Runs on every init call, outside the null check, so listeners and the store marker are
        // added each time init is called.
        setUpMap();
    }


    public void searchButton() {
        // An empty keyword stops here with a toast and no query is sent.
        keyWord = AMapUtil.checkEditText(inputEdittext);
        if ("".equals(keyWord)) {
            ToastUtil.show(this, "请输入搜索关键字");
            return;
        } else {
            doSearchQuery();
        }
    }

    /**
     * GPS转换高德坐标
     * @param sourceLatLng  原坐标点
     * @return  目标坐标点
     */
    private LatLng convert(LatLng sourceLatLng) {
        // valueOf("GPS") looks up the enum constant by name, equivalent to CoordType.GPS. The
        // converter then maps a GPS-type point into the map's coordinate system.
        CoordinateConverter.CoordType coordType = CoordinateConverter.CoordType.valueOf("GPS");
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(coordType);// CoordType.GPS 待转换坐标类型
        converter.coord(sourceLatLng);// sourceLatLng待转换坐标点 LatLng类型
        return converter.convert();
    }

    private void setUpMap() {
        // Registering the watcher means every text change can fire an input-tip request.
        // addMarkersToMap runs last and fills cityStr and poiLatLng.
        inputEdittext.addTextChangedListener(this);// 添加文本输入框监听事件
        mAMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        mAMap.setOnMapClickListener(this);
        mAMap.setInfoWindowAdapter(this);
        addMarkersToMap();
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.
                myLocationIcon(BitmapDescriptorFactory.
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
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        currentPage = 0;
        // An empty type means all categories. With setCityLimit(true) below, results are
        // restricted to cityStr.
        query = new PoiSearch.Query(keyWord, "", cityStr);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        query.setCityLimit(true);

        // A new PoiSearch is built for each query. Its asynchronous reply arrives in onPoiSearched
        // on this activity.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步poi查询
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the event unconsumed, so the map's default marker handling still
        // runs after the window is shown.
        currentMarker = marker;
        marker.showInfoWindow();
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the whole window view.
        return null;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // A fresh view is inflated on each call. Its title and snippet are copied from whatever
        // the marker carries.
        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri,
                null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());

        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        TextView tvCollection = (TextView) view.findViewById(R.id.tv_map_pop_collection);
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(LeoparrdStoreLocationActivity.this, "收藏成功");
            }
        });
        ImageButton button = (ImageButton) view
                .findViewById(R.id.start_amap_app);
        // The window's navigation button hands this marker's position to startAMapNavi.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startAMapNavi(marker);
            }
        });
        return view;
    }

    /**
     * 启动高德导航
     *
     * @param marker 导航终点的marker
     */
    public void startAMapNavi(Marker marker) {
        // 构造导航参数
        NaviPara naviPara = new NaviPara();
        // 设置终点位置
        naviPara.setTargetPoint(marker.getPosition());
        // 设置导航策略
        naviPara.setNaviStyle(4);
        // 调起高德地图导航
        try {
            // Per the existing comment, an exception here means the AMap app is not installed, and
            // the catch block opens the download page instead.
            AMapUtils.openAMapNavi(naviPara, this);
        } catch (AMapException e) {

            // 如果没安装会进入异常，调起下载页面
            AMapUtils.getLatestAMapApp(this);

        }

    }

    /**
     * 消息提示
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one message: a header line, then one line per city with its name, city code and
        // adcode. An empty list yields the header only.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.show(this, infomation);

    }

    @Override

    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed first, so whitespace-only input sends no request. Each non-blank
        // change starts a new asynchronous tip request limited to cityStr.
        String newText = s.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, cityStr);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }

    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply for an older query, replaced by a later doSearchQuery, fails this check
                // and is dropped without any message.
                if (result.getQuery().equals(query)) {// 是否是同一条

                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {

                        // clear removes every marker on the map, including the store marker,
                        // before the result overlay is drawn.
                        mAMap.clear();// 清理之前的图标
                        PoiOverlay poiOverlay = new PoiOverlay(mAMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        ToastUtil.show(this, "对不起，没有搜索到相关数据！");
                    } else {
                        ToastUtil.show(this, "对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                ToastUtil.show(this, "对不起，没有搜索到相关数据！");
            }
        } else {
            // A non-success code is passed to ToastUtil.showerror to report it.
            ToastUtil.showerror(this, rCode);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    /**
     * 输入提示结果的回调
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On success tipList is assumed non-null.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            // Relies on tipList being non-null on success. Only each tip's name goes into the
            // dropdown.
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            // A new adapter replaces the previous one on every reply, so the dropdown shows only
            // the latest tips, using the route_inputs row layout.
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    this, R.layout.route_inputs,
                    listString);
            inputEdittext.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showerror(this, rCode);
        }

    }

    /**
     * 在地图添加marker
     */
    private void addMarkersToMap() {

        // The "poiInfo" bundle carries carLat, carLng, city and store. Bundle.getDouble returns
        // 0.0 for a missing key. The store entry must be present, because its coordinates are read
        // at once.
        Bundle bundle =  getIntent().getBundleExtra("poiInfo");
        if(bundle!=null){
            carLatLng = new LatLng(bundle.getDouble("carLat"),bundle.getDouble("carLng"));
            cityStr = bundle.getString("city");
            store = (Calraro4sStore.DataEntity)bundle.getSerializable("store");
            poiLatLng = new LatLng(store.getLat(),store.getLng());
            snippet = store.getAddress();
            title = store.getName();
            tvName.setText(title);
            tvAddress.setText(snippet);
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    .position(poiLatLng).draggable(true);
            mAMap.addMarker(markerOption);
            mAMap.getScalePerPixel();
            // Centres on the store at zoom 16 with no tilt or bearing, animated over one second by
            // changeCamera.
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            poiLatLng, 16, 0, 0)),
                    null);
        }

    }

    /**
     * 在地图添加车位置
     */
    private void addCarLocationToMap(LatLng latlng) {

        // The second icon call overrides the azure default, so the marker shows the car_location
        // bitmap.
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                .position(latlng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.car_location))).draggable(true);
        mAMap.addMarker(markerOption);
        mAMap.getScalePerPixel();
        // A latitude or longitude of exactly 0.0 is treated as having no car position, and the
        // fixed zoom 12 is used. Either way the camera centres on the store, not the car.
        if(latlng.latitude!=0.0&&latlng.longitude!=0.0){
            // calculateLineDistance returns metres, which is the unit of getZoom's thresholds.
            float distance = AMapUtils.calculateLineDistance(latlng, poiLatLng);
            int zoom = getZoom(distance);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            poiLatLng, zoom, 0, 0)),
                    null);
        }else{
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            poiLatLng, 12, 0, 0)),
                    null);
        }

    }

    /**
     * 根据距离获取缩放的等比例尺
     *
     * @param distance 距离
     * @return ：等级
     */
    private int getZoom(float distance) {
        // Picks the first threshold strictly greater than the distance and returns 19 minus its
        // index. For 750 m, the thresholds 50 to 500 fail and 1000 at index 4 gives zoom 15.
        // Exactly 50 m fails index 0 and gives 18. Any distance of 2,000,000 m or more matches
        // nothing and keeps the default 3. Matched zooms range from 19 down to 4.
        int zoom = 3;
        float[] zoomLevels = {50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000,
                40000, 60000, 80000, 150000, 350000, 800000, 2000000};
        int levelCount = zoomLevels.length;
        for (int i = 0; i < levelCount; i++) {
            float diff = zoomLevels[i] - distance;
            if (diff > 0) {
                zoom = 18 - i + 1;
                break;
            }
        }
        return zoom;

    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Every camera move here animates over 1000 ms. The callback may be null, and all callers
        // in this class pass null.
        mAMap.animateCamera(update, 1000, callback);
    }


    /**
     * 在地图上添加marker
     */
    private void addCustomMarkersToMap(LatLng latlng) {
        // Changes the shared markerOption in place, so the car icon and flat setting also stay on
        // any later marker added from the same object.
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.mipmap.car_location)));
        // 将Marker设置为贴地显示，可以双指下拉看效果
        markerOption.setFlat(true);
        mAMap.addMarker(markerOption);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // Forwarding each activity lifecycle call to MapView keeps the map's rendering and
        // resources in step with the activity.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releases the location client and cancels any pending collect or send call, so their
        // callbacks do not touch the dialog or show toasts after destroy.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        if (collectSubscription != null) collectSubscription.unsubscribe();
        if (sendSubscription != null) sendSubscription.unsubscribe();
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // currentMarker is not cleared, so a later map tap hides the same window again, which has
        // no further effect.
        if(currentMarker!=null){
            currentMarker.hideInfoWindow();
        }
    }
    /**
     * Builds a record of the store (id, address, phone, name, provincial areas as description,
     * coordinates) plus account, VIN and device identification. It posts the record with the
     * "tsspToken" token through the TSSP proxy. A reply code of "0000" also saves the store id as
     * a local favourite.
     */
    private void addCollect(final Calraro4sStore.DataEntity item) {
        String token = SharedUtil.getString(this, "tsspToken");
        String accountIdValue;
        // Prefers the in-memory account id and falls back to the saved preference when it is
        // empty.
        if(StrUtil.isEmpty(Constant.accountId)){
            accountIdValue = SharedUtil.getString(this, "accountId");
        }else{
            accountIdValue = Constant.accountId;
        }

        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");
        JsonObject route = new JsonObject();
        JsonObject object = new JsonObject();
        route.addProperty("accountId",accountIdValue);
        route.addProperty("vin",vin);
        route.addProperty("collectId", String.valueOf(item.getStoreId()));
        route.addProperty("poiAddress",item.getAddress());
        route.addProperty("poiTypeCode","");
        route.addProperty("identification",imie);
        route.addProperty("poiDesc",item.getProvincialAreas());
        route.addProperty("poiTel",item.getTelephone());
        route.addProperty("poiName",item.getName());
        route.addProperty("longitude",item.getLng());
        route.addProperty("latitude",item.getLat());
        // The record goes in as a JSON string under "data", not as a nested object, so the server
        // receives it as escaped text.
        object.addProperty("data",route.toString());
        object.addProperty("token",token);
        collectSubscription = TsspRetrofitUtil.getInstance().getProxy(APIService.class).addCollect(object)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The wait dialog is closed on error as well as on a reply, so it never
                        // stays open after the call ends.
                        if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                            mWaitDialog.dismiss();
                        }
                        // A missing network and any other error each get their toast.
                        if(e instanceof NoNetworkException){
                            ToastUtil.show(LeoparrdStoreLocationActivity.this,R.string.no_network);
                        }else{
                            ToastUtil.show(LeoparrdStoreLocationActivity.this, "收藏失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModelTssp model) {
                        if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                            mWaitDialog.dismiss();
                        }
                        // Any other result code shows the server's remark text instead.
                        if(model.getRslt().equals("0000")){
                            ToastUtil.show(LeoparrdStoreLocationActivity.this, "收藏成功");
                            Favorites note = new Favorites(String.valueOf(item.getStoreId()));
                            db.saveNote(note);
                        }else{
                            ToastUtil.show(LeoparrdStoreLocationActivity.this, model.getRmk());
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the thread that calls subscribe, here the main thread,
                        // before the request is sent, so the dialog appears first.
                        if(mWaitDialog!=null&&!mWaitDialog.isShowing()){
                            mWaitDialog.show();
                        }
                    }
                });
    }

    /**
     * POI下发
     */
    private void poiSendCar(Calraro4sStore.DataEntity poiItem) {

        // Uses the "token" preference, unlike addCollect's "tsspToken", because the call goes
        // through a different proxy.
        String token = SharedUtil.getString(this, "token");
        String accountIdValue;
        if(StrUtil.isEmpty(Constant.accountId)){
            accountIdValue = SharedUtil.getString(this, "accountId");
        }else{
            accountIdValue = Constant.accountId;
        }

        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");
        // LinkedHashMap keeps insertion order, so the keys are serialized in the order they are
        // put.
        Map<String, Object> destinationParams = new LinkedHashMap<String, Object>();

        destinationParams.put("longitude", poiItem.getLng());
        destinationParams.put("latitude", poiItem.getLat());
        destinationParams.put("destinations", poiItem.getName());
        // The destination is serialized to a JSON string and then embedded as a string value under
        // "poiNode" in the outer request.
        String poiNodeJson = JsonUtil.toJson(destinationParams);

        Map<String, Object> requestParams = new LinkedHashMap<String, Object>();
        requestParams.put("accountId", accountIdValue);
        requestParams.put("VIN", vin);
        requestParams.put("accessToken", token);
        requestParams.put("identification", imie);
        requestParams.put("poiNode", poiNodeJson);
        String requestJson = JsonUtil.toJson(requestParams);

        // The outer map is serialized and then parsed back into a JsonObject, because poiDownload
        // takes a JsonObject.
        JsonObject object = new JsonParser().parse(requestJson).getAsJsonObject();

        sendSubscription = RetrofitUtil.getInstance().getProxy(APIService.class).poiDownload(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PoiDownloadResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a missing network produces a toast. Any other error just closes the
                        // dialog with no message.
                        if(e instanceof NoNetworkException){
                            ToastUtil.show(LeoparrdStoreLocationActivity.this,R.string.no_network);
                        }
                        if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                            mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(PoiDownloadResult model) {
                        if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                            mWaitDialog.dismiss();
                        }
                        // A code of 0 means success; any other code shows the server's code_msg.
                        if (model.getCode() == 0) {
                            ToastUtil.show(LeoparrdStoreLocationActivity.this, "POI下发操作成功");
                        } else {
                            ToastUtil.show(LeoparrdStoreLocationActivity.this, model.getCode_msg());
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if(mWaitDialog!=null&&!mWaitDialog.isShowing()){
                            mWaitDialog.show();
                        }
                    }
                });
    }
}
