/*
 * Shows an AMap map with the phone's location dot and the car's last reported position, and adds
 * keyword POI search, input suggestions, a live traffic layer and a paged list of 4S stores. Each
 * successful fix from the AMap location client arrives in onLocationChanged, which stores the fix
 * and its city and then asks the backend for the car's status. That reply converts the car's GPS
 * coordinates to map coordinates, draws the car marker, moves the camera to the phone and starts a
 * reverse geocode whose reply fills carCityStr. Opening the 4S list stops location updates and
 * shows a store overlay, and hide4List undoes both. EventBus events from the store list trigger
 * the collect, uncollect and send-to-car requests.
 */
package calraro.com.leopaardapp.ui.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.adapter.Calraro4SAdapter;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.bean.CarStatusResult;
import calraro.com.leopaardapp.bean.Calraro4sStore;
import calraro.com.leopaardapp.bean.PoiDownloadResult;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.tsspproxy.TsspRetrofitUtil;
import calraro.com.leopaardapp.ui.activity.CarAndPhoneLocationActivity;
import calraro.com.leopaardapp.ui.activity.FavoritesActivity;
import calraro.com.leopaardapp.ui.activity.LeoparrdStoreLocationActivity;
import calraro.com.leopaardapp.ui.activity.PointPoiLocationActivity;
import calraro.com.leopaardapp.ui.activity.SearchDataFromAmapActivity;
import calraro.com.leopaardapp.ui.activity.StrokeQueryActivity;
import calraro.com.leopaardapp.utils.AMapUtil;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.JsonUtil;
import calraro.com.leopaardapp.utils.NetworkUtil;
import calraro.com.leopaardapp.utils.PoiOverlay;
import calraro.com.leopaardapp.utils.Calraro4SOverlay;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图界面
 */

public class MapFragment extends Fragment implements TextWatcher,AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, AMapLocationListener, LocationSource, CompoundButton.OnCheckedChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLongClickListener, AMap.OnPOIClickListener, AdapterView.OnItemClickListener, AMap.OnMapClickListener  {

    /**
     * Receives the fragment's onCreate, onResume, onPause, onSaveInstanceState and onDestroy
     * calls, which the map view needs in order to run.
     */
    @BindView(R.id.map_map)
    MapView mMapView;
    /**
     * Each non-blank edit triggers an input-tip request whose names become this field's dropdown;
     * searchButton reads its text as the search keyword.
     */
    @BindView(R.id.map_input_edittext)
    AutoCompleteTextView inputEdittext;//输入搜索关键字
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    /**
     * Its visibility doubles as the 4S-mode flag: the car status reply, hide4List and the camera
     * move all check whether it is VISIBLE or GONE.
     */
    @BindView(R.id.ll_amap_4s)
    LinearLayout ll4S;//4S广告栏
    @BindView(R.id.lv_calraro_4S)
    ListView mListView;//4S广告列表
    /**
     * Only load-more is enabled on it, and each load-more fetches the next page of 4S stores.
     */
    @BindView(R.id.custom_calraro_view)
    XRefreshView refreshView;
    @BindView(R.id.iv_calraro_hide)
    ImageView ivHide4S;//隐藏4S广告列表
    /**
     * Its checked state is forwarded to the map's traffic layer by onCheckedChanged.
     */
    @BindView(R.id.map_btn_traffic)
    CheckBox btnTraffic;//实时路况
    @BindView(R.id.map_btn_stroke_query)
    ImageButton btnStorkeQuery;//行程查询
    @BindView(R.id.map_btn_find_car_navigation)
    ImageButton btnFindCarNavigation;//寻车导航
    @BindView(R.id.map_btn_favorites)
    ImageButton btnFavorites;//我的收藏
    @BindView(R.id.map_btn_calraro_4s)
    ImageButton btnCalraro4s;//豹猎4S店
    @BindView(R.id.ll_map_content)
    LinearLayout llSearch;
    @BindView(R.id.map_search_bar_layout)
    RelativeLayout searchBarLayout;
    /**
     * Shows the size of the accumulated list4s after each page, not the size of the latest page.
     */
    @BindView(R.id.tv_store_count)
    TextView tvStoreCount;//搜索到4店的个数
    @BindView(R.id.map_btn_search)
    TextView tvSearch;//搜索取消

    /**
     * Root view inflated on the first onCreateView and returned again on later calls.
     */
    private View mapLayout;
    /**
     * Taken from mMapView once in init(); every map call in this class goes through it.
     */
    private AMap mAMap;

    /**
     * Last search result whose query matched the current query.
     */
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Replaced by each new search; onPoiSearched drops any reply whose query is not equal to this
     * one.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private Marker currentMarker;
    /**
     * Set by searchButton from the input field; doSearchQuery uses it as the search text.
     */
    private String keyWord = "";// 要输入的poi搜索关键字
    /**
     * Reverse-geocodes the car position; replies arrive in onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * City of the latest phone fix, set in onLocationChanged; it limits POI searches and input
     * tips and stays empty until the first good fix.
     */
    private String cityStr = "";
    /**
     * City of the car, set only when a reverse geocode reply matches the current lat/lng; passed
     * on to the nearby-search screen.
     */
    private String carCityStr = "";

    /**
     * Options last built by addMarkersToMap; addCustomMarkersToMap reuses them.
     */
    private MarkerOptions markerOption;
    /**
     * Null means the next 4S page builds a new adapter over list4s; hide4List resets it to null.
     */
    private Calraro4SAdapter adapter;
    /**
     * Given by the map in activate and cleared in deactivate; onLocationChanged does nothing while
     * it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient = null;//定位发起端
    public AMapLocationClientOption mLocationOption = null;//定位参数
    /**
     * Latest good fix, null until the first one; onClick and the car status reply read the phone
     * position from it.
     */
    AMapLocation amapLocation;//定位实例
    private boolean isOpenTraffic = false;
    /**
     * Local favourites store; the 4S adapter receives it, and collect or uncollect results are
     * saved to it.
     */
    private FavoritesService db;
    /**
     * time is the car's GPS report time, used as the car marker's title; POI_ID is set by the
     * reverse geocode reply.
     */
    private String time = "", POI_ID = "";
    private WaitDialog mWaitDialog;
    /**
     * Static, so the last refresh time outlives this instance and is restored into each new
     * refresh view.
     */
    public static long lastRefreshTime;
    /**
     * Page number of the 4S list, counted from 1; the 4S button resets it to 1 and load-more
     * increments it.
     */
    private int current4Spage = 1;
    /**
     * Stores from every page loaded so far, in list order; onItemClick indexes it by list
     * position, and hide4List clears it.
     */
    private List<Calraro4sStore.DataEntity> list4s = new ArrayList<>();
    /**
     * zoom is the level used when the camera moves to the phone; the camera listener overwrites it
     * after each move, and onDestroy resets it to 18.
     */
    float zooma = 0, zoom = 18;//地图级别
    /**
     * Once true, the car status reply stops computing a zoom from the car and phone span;
     * onDestroy resets it.
     */
    boolean isLevelChange = false;//初始化只设置一次地图级别
    /**
     * Car position in map coordinates; (0,0) means the car has not been located yet, and
     * search4sStore sends it as the search centre.
     */
    LatLng latLng = new LatLng(0, 0);
    /**
     * lat and lng hold the same car position; either being 0 makes the find-car button refuse, and
     * both are zeroed when a car status request fails.
     */
    double lat = 0;
    double lng = 0;
    /**
     * Store overlay, created for page 1 and given each later page's data.
     */
    Calraro4SOverlay poiOverlay = null;
    /**
     * Holds the most recent car status request; each fix replaces it, and onDestroy unsubscribes
     * the one it holds.
     */
    private Subscription carStatusSubscription;


    /**
     * Each call returns a new MapFragment, since the local variable starts as null on every call.
     */
    public static Fragment newInstance() {
        Fragment fragment = null;
        if (fragment == null) {
            synchronized (MapFragment.class) {
                if (fragment == null) {
                    fragment = new MapFragment();
                }
            }
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the life of the instance. Binding, MapView.onCreate and
        // init() run only on the first inflate. On later calls the cached view must be detached
        // from its old parent, or returning it would fail because a view can have only one
        // parent.
        if (mapLayout == null) {
            // Inflated without a parent; the fragment manager attaches the returned view, and the
            // cached view can later be moved to a new container.
            mapLayout = inflater.inflate(R.layout.fragment_map, null);
            ButterKnife.bind(this, mapLayout);
            // The map view must receive onCreate before init() asks it for its AMap.
            mMapView.onCreate(savedInstanceState);
            init();
        } else {
            if (mapLayout.getParent() != null) {
                ((ViewGroup) mapLayout.getParent()).removeView(mapLayout);
            }
        }

        // Unlike the block above, these steps run on every call: a new wait dialog, EventBus
        // registration, the traffic listener and the favourites store.
        mWaitDialog = new WaitDialog(getActivity());
        EventBus.getDefault().register(this);
        btnTraffic.setOnCheckedChangeListener(this);
        db = FavoritesService.getInstance(getActivity());

        return mapLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound list and refresh view already exist.
        super.onViewCreated(view, savedInstanceState);

        mListView.setOnItemClickListener(this);

        // Pull-to-refresh is off and load-more is on, so the list only grows page by page; nothing
        // refreshes automatically.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull refresh is disabled, so this only stops the indicator and records the time
                // in the static field.
                refreshView.stopRefresh();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number advances before the request and is rolled back if it fails.
                current4Spage++;
                // Appends the next page to list4s and to the overlay; failure is handled in
                // search4sStore's onError.
                search4sStore(current4Spage);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the traffic checkbox is registered with this listener, so every change maps
        // straight to the traffic layer.
        mAMap.setTrafficEnabled(isChecked);//实时路况开关
    }

    @OnClick({R.id.map_btn_search, R.id.ll_map_content, R.id.map_btn_favorites, R.id.map_btn_find_car_navigation, R.id.map_btn_stroke_query, R.id.map_btn_calraro_4s, R.id.iv_calraro_hide})
    public void onClick(View view) {
        // Any open info window from the last clicked marker is closed before any button acts.
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
        // Every button, including hide and favourites, is blocked without a network and only shows
        // a toast.
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtil.show(getActivity(), R.string.no_network);
        } else {
            Intent intent;
            Bundle bundle;
            switch (view.getId()) {
                case R.id.map_btn_search:
                    searchButton();
                    break;
                case R.id.ll_map_content:
                    //跳转到周边信息查询界面
                    if (amapLocation != null) {
                        hide4List();
                        intent = new Intent(getActivity(), SearchDataFromAmapActivity.class);
                        bundle = new Bundle();
                        bundle.putDouble("phoneLat", amapLocation.getLatitude());
                        bundle.putDouble("phoneLng", amapLocation.getLongitude());
                        bundle.putDouble("carLat", lat);
                        bundle.putDouble("carLng", lng);
                        //携带车和手机城市code
                        bundle.putString("carCity", carCityStr);
                        bundle.putString("phoneCity", cityStr);
                        bundle.putInt("isCar", 0);
                        intent.putExtra("latlng", bundle);
                        startActivity(intent);
                    }
                    break;
                case R.id.map_btn_favorites:
                    //我的收藏
                    hide4List();
                    intent = new Intent(getActivity(), FavoritesActivity.class);
                    startActivity(intent);
                    break;
                case R.id.map_btn_find_car_navigation:
                    //跳转到车和手机地图查看界面
                    if (amapLocation == null || lat == 0 || lng == 0) {
                        ToastUtil.show(getActivity(), "获取车辆位置或定位失败");
                    } else {
                        hide4List();
                        intent = new Intent(getActivity(), CarAndPhoneLocationActivity.class);
                        bundle = new Bundle();
                        bundle.putDouble("startLat", amapLocation.getLatitude());
                        bundle.putDouble("startLng", amapLocation.getLongitude());
                        bundle.putDouble("endLat", lat);
                        bundle.putDouble("endLng", lng);
                        intent.putExtra("latlng", bundle);
                        startActivity(intent);
                    }
                    break;
                case R.id.map_btn_stroke_query:
                    hide4List();
                    intent = new Intent(getActivity(), StrokeQueryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.map_btn_calraro_4s:
                    // Starts from page 1; the reply appends to list4s and switches the screen to
                    // 4S mode.
                    current4Spage = 1;
                    search4sStore(current4Spage);
                    break;
                case R.id.iv_calraro_hide:
                    hide4List();
                    break;
            }
        }
    }


    /**
     * EventBus calls methods named onEventMainThread on the main thread, choosing the method by
     * the event's type.
     */
    public void onEventMainThread(MsgEvent.Hide4SList event) {
        hide4List();
    }

    public void onEventMainThread(MsgEvent.AddOrCancelCollectFrom4S event) {
        // One event type carries both actions; isAdd picks the collect or the uncollect request.
        if (event.isAdd()) {
            addCollect(event.getItem());
        } else {
            cancelCollect(event.getItem());
        }
    }

    public void onEventMainThread(MsgEvent.PoiDownloadFrom4S event) {
        //poi下发
        poiSendCar(event.getData());
    }

    /**
     * Acts only when the 4S list is visible. It drops the adapter so the next search builds a
     * fresh one. It restarts location, which search4sStore stopped. It redraws just the car marker
     * at latLng, once the car has been located.
     */
    private void hide4List() {
        // Does nothing while the list is already hidden, so repeated calls are harmless.
        if (ll4S.getVisibility() == View.VISIBLE) {
            list4s.clear();
            adapter = null;
            ll4S.setVisibility(View.GONE);
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            }
            if (mAMap != null) {
                // clear(true) removes all overlays, store markers included, but keeps the location
                // layer.
                mAMap.clear(true);
            }
            //重新添加车辆标记
            if (latLng.latitude != 0 && latLng.longitude != 0) {
                addMarkersToMap(latLng);
            }
            llButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Searches the phone's city for the fixed store keyword, 20 results per page from page 0; the
     * reply goes through onPoiSearched like a keyword search.
     */
    protected void searchCalraro() {
        currentPage = 0;
        query = new PoiSearch.Query("猎豹4S店", "", cityStr);
        query.setPageSize(20);
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public void searchButton() {
        keyWord = AMapUtil.checkEditText(inputEdittext);
        // checkEditText supplies the trimmed field text; an empty keyword only shows a toast and
        // starts no search.
        if ("".equals(keyWord)) {
            ToastUtil.show(getActivity(), "请输入搜索关键字");

        } else {
            doSearchQuery();
        }
    }

    /**
     * 坐标转换
     *
     * @param sourceLatLng 待转换坐标
     */
    private LatLng convert(LatLng sourceLatLng) {

        // Tells the converter the source is raw GPS coordinates, so the result is in AMap's
        // coordinate system; the car status reply converts the car's position with it before
        // storing or drawing it.
        CoordinateConverter.CoordType mcoordtype = CoordinateConverter.CoordType.valueOf("GPS");
        CoordinateConverter converter = new CoordinateConverter(this.getActivity());
        converter.from(mcoordtype);
        converter.coord(sourceLatLng);
        return converter.convert();
    }


    /**
     * 初始化地图，定义地图属性，地图监听
     */
    private void init() {
        // Runs once per map; setting this as location source makes the map call activate and
        // deactivate when its location layer turns on or off. The later settings win, so the
        // built-in locate button ends disabled.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setLocationSource(this);// 设置定位监听
            mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            mAMap.setMyLocationEnabled(true);
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位模式
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            mAMap.getUiSettings().setScaleControlsEnabled(true);// 设置ACALE控制可见
            mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }
        // Runs even when mAMap was already set, so the listeners are added again in that case.
        setUpMap();
    }

    private void setUpMap() {
        // Must run after mAMap is set, since every listener here is attached to it.
        inputEdittext.addTextChangedListener(this);// 添加文本输入框监听事件
        mAMap.setOnMarkerClickListener(this);
        setupLocationStyle();
        geocoderSearch = new GeocodeSearch(getActivity());
        // 根据经纬度搜索地址监听
        geocoderSearch.setOnGeocodeSearchListener(this);
        mAMap.setOnMapClickListener(this);
        mAMap.setOnMapLongClickListener(this);
        mAMap.setOnPOIClickListener(this);
        //获取当前地图级别
        trackZoomLevel();
    }

    /**
     * 设置具体定位坐标蓝点的style
     */
    private void setupLocationStyle() {
        // Transparent stroke and fill hide the accuracy circle, so only the custom icon marks the
        // phone.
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
        mAMap.setMyLocationStyle(myLocationStyle);
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Replacing query makes onPoiSearched ignore replies to any earlier search; before the
        // first fix cityStr is empty.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", cityStr);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Kept so onClick and onMapClick can close this marker's info window later.
        currentMarker = marker;
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtil.show(getActivity(), R.string.no_network);
        } else if ((amapLocation != null && marker.getPosition().latitude == amapLocation.getLatitude()
                && marker.getPosition().longitude == amapLocation.getLongitude()) || marker.getPosition().latitude != lat
                || marker.getPosition().longitude != lng) {
        }
        // Returning false leaves the click to the map's default handling.
        return false;
    }

    /**
     * 开启高德导航地图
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
            AMapUtils.openAMapNavi(naviPara, getActivity());
        } catch (AMapException e) {
            // 如果没安装会进入异常，调起下载页面
            AMapUtils.getLatestAMapApp(getActivity());
        }
    }

    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one multi-line toast with each city's name, city code and ad code.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.show(getActivity(), infomation);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each non-blank change sends its own async request limited to cityStr; replies come back
        // in onGetInputtips with no check of which text they belong to.
        String newText = s.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, cityStr);
            Inputtips inputTips = new Inputtips(getActivity(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Serves both the keyword search and the 4S keyword search, since both register this
        // listener.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply to an older query is dropped here with no toast.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        // Clearing the map also removes the car marker until the next car status
                        // reply draws it again.
                        mAMap.clear(true);
                        PoiOverlay poiOverlay = new PoiOverlay(mAMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        ToastUtil.show(getActivity(), "对不起，没有搜索到相关数据！");
                    } else {
                        ToastUtil.show(getActivity(), "对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                ToastUtil.show(getActivity(), "对不起，没有搜索到相关数据！");
            }
        } else {
            // Any non-success code goes to ToastUtil.showerror, which receives the raw code.
            ToastUtil.showerror(getActivity(), rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            // Only the tip names are kept; a new adapter replaces the dropdown's data on each
            // reply.
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    getActivity(),
                    R.layout.route_inputs, listString);

            inputEdittext.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showerror(getActivity(), rCode);
        }

    }

    /**
     * 获取当前地图级别
     */
    private void trackZoomLevel() {
        // Keeps zoom equal to the level of the last finished camera move, so the next car update
        // recentres on the phone without changing the user's zoom.
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                zoom = cameraPosition.zoom;
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a good fix is stored, so a failed one leaves the last good fix for readers such as
        // onClick.
        if (mListener != null && amapLocation != null) {
            // With a 10 s interval, every good fix sends a fresh car status request.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                this.amapLocation = amapLocation;// 定位完成之后更新位置
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                cityStr = amapLocation.getCity();
                //获取车辆最新位置
                findLatestRoutineReport();
            } else {
                // Each known error code gets its own toast and any other code a generic failure
                // toast; the stored fix is kept.
                if (amapLocation.getErrorCode() == 12) {
                    ToastUtil.show(getActivity(), "缺少定位权限");
                } else if (amapLocation.getErrorCode() == 13) {
                    ToastUtil.show(getActivity(), "定位失败，由于设备未开启WIFI模块或未插入SIM卡，且GPS当前不可用");
                } else if (amapLocation.getErrorCode() == 14) {
                    ToastUtil.show(getActivity(), "GPS定位失败，由于设备当前GPS状态差");
                } else if (amapLocation.getErrorCode() == 7) {
                    ToastUtil.show(getActivity(), "KEY鉴权失败");
                } else {
                    ToastUtil.show(getActivity(), "定位失败");
                }

            }
        }
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Animates over 1000 ms; callback may be null, as in the car status reply.
        mAMap.animateCamera(update, 1000, callback);

    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is built only once until
        // deactivate() or onDestroyView() nulls it.
        mListener = listener;
        // Uses high-accuracy mode with a fix every 10 * 1000 = 10000 ms.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(10 * 1000);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client, so the next activate builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            //销毁
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap(LatLng latlng) {
        // The second icon call replaces the first, so the car image is what shows; the title is
        // the car's report time.
        markerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).
                position(latlng).title(time).
                icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_location))).draggable(true);
        mAMap.addMarker(markerOption);
        mAMap.getScalePerPixel();
    }

    /**
     * 在地图上添加marker
     */
    private void addCustomMarkersToMap(LatLng latlng) {
        // Reuses the options last built by addMarkersToMap, so that method must have run first; it
        // adds a flat, draggable marker with the car icon.
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory.
                fromBitmap((BitmapFactory.decodeResource(getResources(),
                        R.mipmap.car_location))));
        markerOption.setFlat(true);
        mAMap.addMarker(markerOption);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map view needs every resume forwarded to it.
        mMapView.onResume();
        if (adapter != null) {
            // Passes the favourites store to the open 4S adapter again on each resume.
            adapter.refesh(db);
        }
        // Resumes updates stopped in onStop, or builds the client again if onDestroyView
        // destroyed it while the map's location layer stayed active.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        } else if (mListener != null) {
            activate(mListener);
        }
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Only stops updates and keeps the client, so onResume can start it again.
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed here, not in onDestroyView, because the cached layout may be
        // shown again while the fragment lives.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Stops the pending car status reply from updating the map after the fragment is gone.
        if (carStatusSubscription != null) carStatusSubscription.unsubscribe();
        // Zoom goes back to 18 and the span-based zoom may be computed again.
        zoom = 18;
        isLevelChange = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration done in every onCreateView.
        EventBus.getDefault().unregister(this);
        //销毁定位客户端，同时销毁本地定位服务
        if (mLocationClient != null) {
            // Destroys the client and nulls it, so onResume builds a new one.
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    //获取车辆最新位置
    private void findLatestRoutineReport() {
        // Credentials come from shared preferences; accountId prefers Constant.accountId and falls
        // back to the stored value when that is empty.
        String token = SharedUtil.getString(getActivity(), "token");
        String VIN = SharedUtil.getString(getActivity(), "VIN");
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(getActivity(), "accountId") : Constant.accountId;
        String imie = SharedUtil.getString(getActivity(), "imie");
        JsonObject json = new JsonObject();
        json.addProperty("accountId", accountId);
        json.addProperty("VIN", VIN);
        json.addProperty("identification", imie);
        json.addProperty("accessToken", token);
        carStatusSubscription = RetrofitUtil.getInstance().getProxy(APIService.class).findCarStatus(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarStatusResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error zeroes lat and lng, so find-car refuses until a later reply
                        // succeeds.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        }
                        lat = 0;
                        lng = 0;
                    }

                    @Override
                    public void onNext(CarStatusResult model) {
                        if (model.getCode() == 0) {
                            // The map is cleared only in map mode, so an open store overlay is not
                            // wiped by car updates.
                            if (null != mAMap && ll4S.getVisibility() == View.GONE) {
                                mAMap.clear(true);
                            }
                            CarStatusResult.ContentEntity.GpsEntity gps = model.getContent().getGps();
                            //GPS坐标转换为高德坐标
                            LatLng desLatLng = convert(new LatLng(gps.getLatitude(), gps.getLongitude()));
                            lat = desLatLng.latitude;
                            lng = desLatLng.longitude;
                            latLng = new LatLng(lat, lng);
                            time = gps.getDateTime();
                            addMarkersToMap(desLatLng);
                            // Computed once, from the first reply that has a car position: for a
                            // span level of 14 for car and phone, zoom becomes 12. It reads
                            // amapLocation, which onLocationChanged set before sending this
                            // request.
                            if (lat != 0 && lng != 0 && !isLevelChange) {
                                //保留车和手机所占用地图级别
                                zoom = mAMap.getZoomToSpanLevel(latLng, new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())) - 2;
                                isLevelChange = true;
                            }
                            //移动到手机位置
                            if (ll4S.getVisibility() == View.GONE) {
                                changeCamera(CameraUpdateFactory
                                        .newCameraPosition(new CameraPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), zoom, 0, 0)), null);
                            }
                            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
                            // The reply arrives in onRegeocodeSearched, where it is matched
                            // against lat/lng to set carCityStr. lat/lng are already map
                            // coordinates.
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                            //反转查询车辆所在城市地址信息
                            geocoderSearch.getFromLocationAsyn(query);
                        } else {
                            // A non-zero code shows the server's message and marks the car as not
                            // located.
                            ToastUtil.show(getActivity(), model.getCode_msg());
                            lat = 0;
                            lng = 0;
                        }
                    }
                });
    }

    private int getZoom(float distance) {
        // Picks the level from the first threshold above distance: 300 first falls below 500 at
        // index 3, giving 18 - 3 + 1 = 16; 50 is not above 50, so 100 at index 1 gives 18; from
        // 2000000 up it returns 3.
        float[] zoom = new float[]{50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000,
                40000, 60000, 80000, 150000, 350000, 800000, 2000000};
        int zoomLen = zoom.length;
        for (int index = 0; index < zoomLen; index++) {
            if (zoom[index] - distance > 0) {
                return 18 - index + 1;
            }
        }
        return 3;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only success codes with an address are used; other replies change nothing.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null) {
                // An exact match with the current car position means this is the car's reply; the
                // city falls back to the province when the city is empty.
                if (result.getRegeocodeQuery().getPoint().getLatitude() == lat && result.getRegeocodeQuery().getPoint().getLongitude() == lng) {
                    carCityStr = StrUtil.isEmpty(result.getRegeocodeAddress().getCity()) ? result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getCity();
                } else {
                    List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                    if (null != pois && pois.size() > 0) {
                        // For other points it starts from the first POI's distance and sets POI_ID
                        // for each POI found strictly closer than the best so far.
                        float distance = AMapUtils.calculateLineDistance(AMapUtil.convertToLatLng(pois.get(0).getLatLonPoint()), AMapUtil.convertToLatLng(result.getRegeocodeQuery().getPoint()));
                        for (PoiItem p : pois) {
                            float f = AMapUtils.calculateLineDistance(AMapUtil.convertToLatLng(p.getLatLonPoint()), AMapUtil.convertToLatLng(result.getRegeocodeQuery().getPoint()));
                            if (f < distance) {
                                distance = f;
                                POI_ID = p.getPoiId();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }


    private void search4sStore(final int page) {
        // The search centre is the car position in latLng, which is (0,0) until the car has been
        // located.
        String accountId = SharedUtil.getString(getActivity(), "accountId");
        String imie = SharedUtil.getString(getActivity(), "imie");

        JsonObject route = new JsonObject();
        route.addProperty("identification", imie);
        route.addProperty("accountId", accountId);
        route.addProperty("pageNo", page);
        route.addProperty("lng", latLng.longitude);
        route.addProperty("lat", latLng.latitude);

        RetrofitUtil.getInstance().getProxy(APIService.class).search4s(route).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Calraro4sStore>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        }
                        if (null != mWaitDialog && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (refreshView != null) {
                            refreshView.stopLoadMore();
                        }
                        // page is the value this request was sent with, so the counter rolls back
                        // to the last page before it.
                        current4Spage = page - 1;
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog appears when the request starts and is dismissed in both
                        // onNext and onError.
                        if (null != mWaitDialog && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }


                    @Override
                    public void onNext(Calraro4sStore model) {
                        if (refreshView != null) {
                            // Load-more is stopped and the dialog dismissed before the code is
                            // checked, so both end even on a server-side failure.
                            refreshView.stopLoadMore();
                        }
                        if (null != mWaitDialog && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (model.getCode() == 0) {
                            // A successful reply enters 4S mode: the buttons are hidden, the list
                            // is shown and location updates stop until hide4List restarts them.
                            llButton.setVisibility(View.GONE);
                            ll4S.setVisibility(View.VISIBLE);
                            if (null != mLocationClient) {
                                mLocationClient.stopLocation();
                            }
                            if (model.getData() != null) {
                                // Pages are appended, so after pages of 10 and 7 stores the count
                                // text reads 17.
                                list4s.addAll(model.getData());
                            }
                            tvStoreCount.setText("共找到“猎豹4S店”相关" + list4s.size() + "个搜索");
                            if (adapter == null) {
                                adapter = new Calraro4SAdapter(getActivity(), list4s, db);
                                mListView.setAdapter(adapter);
                            } else {
                                adapter.setDatas(list4s, db);
                            }

                            if (page == 1) {
                                // Page 1 builds a new overlay over the whole list; later pages
                                // only hand the new page's stores to the existing overlay.
                                poiOverlay = new Calraro4SOverlay(mAMap, list4s, model.getData());
                            } else {
                                poiOverlay.setDatas(model.getData());
                            }
                            poiOverlay.addToMap();
                            poiOverlay.zoomToSpan();
                        }
                        // The server's message is shown for every reply, whether or not it
                        // succeeded.
                        ToastUtil.show(getActivity(), model.getCode_msg());
                    }
                });
    }

    /**
     * 清除当前图层中的标注物
     */
    private void clearMarkers() {
        // Only markers visible on screen are checked, and only those whose attached object is a
        // String are removed.
        List<Marker> mapScreenMarkers = mAMap.getMapScreenMarkers();
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker = mapScreenMarkers.get(i);
            if (marker.getObject() instanceof String) {
                marker.remove();
            }
        }
    }

    @Override
    public void onPOIClick(Poi poi) {
        // The POI's id is what the detail screen receives; the list is hidden after the screen is
        // started.
        Log.i("MY", poi.getPoiId() + poi.getName());
        Intent intent = new Intent(getActivity(), PointPoiLocationActivity.class);
        intent.putExtra("POIID", poi.getPoiId());
        startActivity(intent);
        hide4List();
    }

    //增加收藏
    private void addCollect(final Calraro4sStore.DataEntity item) {
        // Uses the separate tsspToken, not the token used by the car status and POI send requests.
        String token = SharedUtil.getString(getActivity(), "tsspToken");
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(getActivity(), "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(getActivity(), "VIN");
        String imie = SharedUtil.getString(getActivity(), "imie");
        JsonObject route = new JsonObject();
        JsonObject object = new JsonObject();
        route.addProperty("accountId", accountId);
        route.addProperty("vin", vin);
        // The store id serves as the collect id, and the same id keys the local favourite saved on
        // success.
        route.addProperty("collectId", String.valueOf(item.getStoreId()));
        route.addProperty("poiAddress", item.getAddress());
        route.addProperty("poiTypeCode", "");
        route.addProperty("identification", imie);
        route.addProperty("poiDesc", item.getProvincialAreas());
        route.addProperty("poiTel", item.getTelephone());
        route.addProperty("poiName", item.getName());
        route.addProperty("longitude", item.getLng());
        route.addProperty("latitude", item.getLat());
        // The request body is the route object serialized to a string under data, next to the
        // token.
        object.addProperty("data", route.toString());
        object.addProperty("token", token);
        TsspRetrofitUtil.getInstance().getProxy(APIService.class).addCollect(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mWaitDialog && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (null != mWaitDialog && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }


                    @Override
                    public void onNext(ApiModelTssp model) {
                        if (null != mWaitDialog && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        // Only this exact result code counts as success; any other shows the
                        // server's remark and leaves the local store unchanged.
                        if (model.getRslt().equals("0000")) {
                            ToastUtil.show(getActivity(), "收藏成功");
                            // The local favourite is saved only after the server confirms, so the
                            // adapter's marks follow the server result.
                            Favorites note = new Favorites(String.valueOf(item.getStoreId()));
                            db.saveNote(note);
                            if (null != adapter) {
                                adapter.refesh(db);
                            }
                        } else {
                            ToastUtil.show(getActivity(), model.getRmk());
                        }
                    }
                });
    }

    //取消收藏
    private void cancelCollect(final Calraro4sStore.DataEntity item) {
        // Mirrors addCollect with the same token and wrapping, but sends only the one store id
        // under collectIds.
        String token = SharedUtil.getString(getActivity(), "tsspToken");
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(getActivity(), "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(getActivity(), "VIN");
        String imie = SharedUtil.getString(getActivity(), "imie");
        JsonObject route = new JsonObject();
        JsonObject object = new JsonObject();
        route.addProperty("accountId", accountId);
        route.addProperty("identification", imie);
        route.addProperty("vin", vin);
        route.addProperty("collectIds", String.valueOf(item.getStoreId()));
        object.addProperty("data", route.toString());
        object.addProperty("token", token);
        TsspRetrofitUtil.getInstance().getProxy(APIService.class).delCollect(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mWaitDialog && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (null != mWaitDialog && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }


                    @Override
                    public void onNext(ApiModelTssp model) {
                        if (null != mWaitDialog && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (model.getRslt().equals("0000")) {
                            ToastUtil.show(getActivity(), "取消成功");
                            Favorites note = new Favorites(String.valueOf(item.getStoreId()));
                            // The local record is deleted by the same store-id key that addCollect
                            // saved it under.
                            db.deleteNote(note);
                            if (null != adapter) {
                                adapter.refesh(db);
                            }
                        } else {
                            ToastUtil.show(getActivity(), model.getRmk());
                        }
                    }
                });
    }

    //poi 下发
    private void poiSendCar(Calraro4sStore.DataEntity poiItem) {
        String token = SharedUtil.getString(getActivity(), "token");
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(getActivity(), "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(getActivity(), "VIN");
        String imie = SharedUtil.getString(getActivity(), "imie");
        // LinkedHashMap keeps the keys in insertion order in the serialized JSON.
        Map<String, Object> poiNode = new LinkedHashMap<>();
        poiNode.put("longitude", poiItem.getLng());
        poiNode.put("latitude", poiItem.getLat());
        poiNode.put("destinations", poiItem.getName());
        // poiNode is serialized to a JSON string and nested as a string value, not as an object.
        String poiNodeJson = JsonUtil.toJson(poiNode);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("accountId", accountId);
        map.put("VIN", vin);
        map.put("accessToken", token);
        map.put("identification", imie);
        map.put("poiNode", poiNodeJson);
        String requestJson = JsonUtil.toJson(map);
        // The serialized map is parsed back into a JsonObject because the API method takes a
        // JsonObject body.
        JsonObject object = new JsonParser().parse(requestJson).getAsJsonObject();
        RetrofitUtil.getInstance().getProxy(APIService.class).poiDownload(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PoiDownloadResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        }
                        if (null != mWaitDialog && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (null != mWaitDialog && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }


                    @Override
                    public void onNext(PoiDownloadResult model) {
                        if (null != mWaitDialog && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        // A code of 0 is success; any other code shows the server's message.
                        if (model.getCode() == 0) {
                            ToastUtil.show(getActivity(), "POI下发操作成功");
                        } else {
                            ToastUtil.show(getActivity(), model.getCode_msg());
                        }
                    }
                });
    }

    //打开4S店位置详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list4s directly, since the adapter was built over that same list.
        Calraro4sStore.DataEntity store = list4s.get(position);
        Intent intent = new Intent(getActivity(), LeoparrdStoreLocationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("store", store);
        // Car position and the phone's city travel with the chosen store to the detail screen.
        bundle.putDouble("carLat", latLng.latitude);
        bundle.putDouble("carLng", latLng.longitude);
        bundle.putString("city", cityStr);
        intent.putExtra("poiInfo", bundle);
        startActivity(intent);
        // hide4List clears list4s, so the store has to be read before this call.
        hide4List();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map only closes the last clicked marker's info window.
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

}
