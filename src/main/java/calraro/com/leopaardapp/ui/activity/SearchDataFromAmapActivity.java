/*
 * Lets the user search for places with the AMap SDK, either across a whole city or within 20 km of
 * the phone or the car, and lists the results page by page. Every search trigger (typed text,
 * category grid cell, history row, EventBus event, scope toggle, load-more) sets keyWord or poiStr
 * and the scope fields, then calls doSearchQuery. The async answer arrives in onPoiSearched, which
 * either appends the page to pList or replaces it when the keyword or scope changed. In parallel,
 * the location client refreshes the phone position and city every 20 s, and a handler loop polls
 * the car status and reverse-geocodes the car into carStr, which the car-scope toggle needs.
 * Adding or removing a favourite and sending a place to the car arrive as EventBus events and
 * become Retrofit/RxJava backend calls, with the wait dialog shown while each call runs.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.adapter.HistorySearchAdapter;
import calraro.com.leopaardapp.adapter.PoiSearchAdapter;
import calraro.com.leopaardapp.adapter.SearchFromAmapAdapter;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.bean.CarStatusResult;
import calraro.com.leopaardapp.bean.PoiDownloadResult;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.db.bean.HistorySearch;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.tsspproxy.TsspRetrofitUtil;
import calraro.com.leopaardapp.ui.widget.MyGridView;
import calraro.com.leopaardapp.ui.widget.MyListView;
import calraro.com.leopaardapp.utils.AMapUtil;
import calraro.com.leopaardapp.utils.AppUtil;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.HistorySearchService;
import calraro.com.leopaardapp.utils.JsonUtil;
import calraro.com.leopaardapp.utils.NetworkUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索功能
 */
public class SearchDataFromAmapActivity extends BaseActivity implements
        TextWatcher, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener
        , GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {

    /**
     * Used both as the location update interval and as the delay between car-status polls: 20 ×
     * 1000 ms = 20 s.
     */
    private static final int REQUEST_INTERVAL_TIME = 20 * 1000;
    @BindView(R.id.map_input_edittext1)
    AutoCompleteTextView inputEdittext;
    @BindView(R.id.map_btn_search1)
    TextView mapSearch;
    @BindView(R.id.lv_search_amap)
    MyListView mListView;
    @BindView(R.id.lv_search_amap_history)
    MyListView historyListView;
    @BindView(R.id.gv_search_amap)
    MyGridView mGridView;
    @BindView(R.id.ll_map_content1)
    LinearLayout llContent;
    @BindView(R.id.iv_car_nearby)
    ImageView ivCarNearby;
    @BindView(R.id.ll_car_nearby)
    LinearLayout llCarNearby;
    @BindView(R.id.iv_phone_nearby)
    ImageView ivPhoneNearby;
    @BindView(R.id.ll_phone_nearby)
    LinearLayout llPhoneNearby;
    @BindView(R.id.iv_search_back)
    ImageView ivBack;
    @BindView(R.id.custom_view)
    XRefreshView refreshView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private SearchFromAmapAdapter adapter;
    private FavoritesService db;
    private HistorySearchService historyDb;
    /**
     * When isPoi is false, this keyword is sent as the query keyword and saved to history. If both
     * keyWord and poiStr are blank, no search has been chosen yet, so the nearby toggles only
     * change the scope.
     */
    private String keyWord = "";// 要输入的poi搜索关键字
    private WaitDialog mWaitDialog;
    private PoiResult poiResult; // poi返回的结果
    /**
     * City passed to both the POI query and the input tips. It is empty when no nearby scope is
     * selected, and otherwise holds phoneStr or carStr.
     */
    private String cityStr = "";
    /**
     * Incremented only by load-more. Every new search trigger except the nearby toggles resets it
     * to 0; the toggles reset it too before searching again.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Holds the most recent query. onPoiSearched drops any result whose query is not equal to this
     * one, so a late answer to an earlier search cannot overwrite the list.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiSearchAdapter poiAdapter;
    private MyApplication application;

    private String phoneStr = ""; // 手机定位所在的城市
    private String carStr = "";  // 根据经纬度逆地理编码获取的城市
    /**
     * When isPoi is true, this is used as the query's type with an empty keyword. It is set from
     * grid cells, events and typed category labels.
     */
    private String poiStr = "";  // poi点
    private boolean isPoi = false;
    private int nearbyScope = 0; //0:all 1：phone,2:car
    /**
     * The scope under which pList was filled. A result that arrives under a different nearbyScope
     * clears pList before it is added.
     */
    private int currentNearby = 0;
    /**
     * The keyword or type of the results now in pList. Search triggers set it to "" so that the
     * next result always starts a fresh list.
     */
    private String currentPoi = "";
    private HistorySearchAdapter historyAdapter;

    /**
     * phonelp is first taken from the bundle and then replaced on each location fix. carlp is
     * first taken from the bundle and then replaced on each successful status poll, after GPS
     * conversion.
     */
    private LatLng phonelp;
    private LatLng carlp;
    /**
     * Centre of the 20 km search bound. When it is null, the query is limited only by cityStr.
     */
    private LatLonPoint lp;

    /**
     * poiArray holds the grid labels. poiTypeArray holds the search keyword for the cell at the
     * same index. Cells 6 and 7 open other screens, so their keywords are empty.
     */
    private String[] poiArray = new String[]{"地铁站", "美食", "酒店", "公交站", "银行", "加油站",
            "收藏夹", "更多"};
    private String[] poiTypeArray = new String[]{"地铁站", "餐饮服务", "宾馆酒店", "公交车站",
            "银行", "加油站", "", ""};
    /**
     * Labels a user might type that differ from the real search keyword. searchButton maps a match
     * through its index in poiList to poiTypeList, so typing 美食 (index 1) searches 餐饮服务.
     */
    private String[] categoryLabelArray = new String[]{"美食", "酒店", "公交站", "银行", "加油站"};
    /**
     * These are Arrays.asList views over the arrays above, so index i in poiList and in
     * poiTypeList describes the same grid cell.
     */
    private List<String> poiList;
    private List<String> poiTypeList;
    private List<String> categoryLabelList;
    /**
     * Holds the stored searches followed by one extra "clear history" row. The last position is
     * therefore the clear action, not a saved search.
     */
    private List<HistorySearch> historySearches = new ArrayList<>();
    /**
     * All POIs shown so far for the current keyword and scope, accumulated page after page. List
     * clicks index into it by position, because the result adapter displays this same list.
     */
    private List<PoiItem> pList = new ArrayList<>();
    private GeocodeSearch geocoderSearch;

    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient;

    Handler handler = new Handler();
    private Subscription statusSubscription;
    /**
     * Shared by addCollect, cancelCollect and poiSendCar. Each call overwrites it, so onDestroy
     * can unsubscribe only the latest of those requests.
     */
    private Subscription requestSubscription;
    /**
     * Posted once from onCreate. findLatestRoutineReport posts it again only from onCompleted, so
     * at most one status request is pending and the 20 s gap counts from the end of the previous
     * request. An error ends the loop.
     */
    Runnable check_thread = new Runnable() {
        @Override
        public void run() {
            findLatestRoutineReport();// 获取车辆状态并更新车辆位置
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data_from_amap);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. It lets the three
        // onEventMainThread handlers receive events posted from other screens and adapters.
        EventBus.getDefault().register(this);
        mWaitDialog = new WaitDialog(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        // One geocoder is reused by every status poll, and its answers return to
        // onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        initLocation();

        // For fuelType 2, the fuel-station entry becomes charging piles in the labels, the types
        // and the typed-label list alike. This must run before initListGridViewData hands poiArray
        // to the grid adapter, otherwise the grid would show the old label.
        if (SharedUtil.getInt(this, "fuelType") == 2) {
            for (int i = 0; i < poiArray.length; i++) {
                if ("加油站".equals(poiArray[i])) {
                    poiArray[i] = "充电桩";
                }
            }

            for (int i = 0; i < poiTypeArray.length; i++) {
                if ("加油站".equals(poiTypeArray[i])) {
                    poiTypeArray[i] = "充电桩";
                }
            }
            for (int i = 0; i < categoryLabelArray.length; i++) {
                if ("加油站".equals(categoryLabelArray[i])) {
                    categoryLabelArray[i] = "充电桩";
                }
            }
        }

        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        db = FavoritesService.getInstance(this);
        historyDb = HistorySearchService.getInstance(this);
        // Every edit fires afterTextChanged, including setText calls made by this class, and each
        // one requests input tips.
        inputEdittext.addTextChangedListener(this);
        // Arrays.asList wraps the arrays, so poiList and poiTypeList keep the same index order
        // as poiArray and poiTypeArray.
        poiList = Arrays.asList(poiArray);
        poiTypeList = Arrays.asList(poiTypeArray);
        categoryLabelList = Arrays.asList(categoryLabelArray); // poi数组
        initData();
        initListGridViewData();
        // The first car-status poll runs 20 s after creation. From then on,
        // findLatestRoutineReport keeps the loop going.
        handler.postDelayed(check_thread, REQUEST_INTERVAL_TIME);

        // All pull gestures start disabled. Pull-up loading is switched on only where a result
        // list is shown.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(false);
        refreshView.setPullRefreshEnable(false);
        refreshView.setPinnedTime(1000);
        refreshView.setAutoLoadMore(false);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // 上提加载更多
                currentPage++;
                doSearchQuery();
                refreshView.stopLoadMore();
            }

            @Override
            public void onRefresh() {
                refreshView.startRefresh();
            }
        });
    }

    /**
     * Requests high-accuracy fixes that repeat every 20 s, each delivered to onLocationChanged.
     * The options are set on the client before startLocation so that the first fix already uses
     * them.
     */
    private void initLocation() {
        // 初始化定位
        mlocationClient = new AMapLocationClient(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(REQUEST_INTERVAL_TIME);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * Reads the caller's positions and cities from the "latlng" bundle and picks the starting
     * scope. isCar 2 starts in car scope with the bound centred on the car. Any other value,
     * including a missing key read as 0, starts unscoped, so phone scope is never the starting
     * state. It then shows saved history if there is any, and otherwise the empty results list.
     */
    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("latlng");
        if (bundle != null) {
            phonelp = new LatLng(bundle.getDouble("phoneLat"), bundle.getDouble("phoneLng"));
            carlp = new LatLng(bundle.getDouble("carLat"), bundle.getDouble("carLng"));
            phoneStr = bundle.getString("phoneCity");
            carStr = bundle.getString("carCity");

            nearbyScope = bundle.getInt("isCar");
            if (nearbyScope == 2) {
                initNearbyCheck();
                ivCarNearby.setImageResource(R.mipmap.ic_check_press);
                cityStr = carStr;
                nearbyScope = 2;
                lp = AMapUtil.convertToLatLonPoint(carlp);
            } else {
                initNearbyCheck();
                cityStr = "";
                nearbyScope = 0;
                lp = null;
            }
        }

        List<HistorySearch> list = historyDb.loadAllNoteByOrder();
        if (list != null && list.size() > 0) {
            historySearches.clear();
            historySearches.addAll(list);
            // This sentinel row is given a 0 timestamp. onItemClick treats the last position as
            // the clear action.
            historySearches.add(new HistorySearch("清除搜索记录", (long) 0));
            mListView.setVisibility(View.GONE);
            historyListView.setVisibility(View.VISIBLE);
            // Pull-up stays off while history is shown, because load-more only pages search
            // results.
            refreshView.setPullLoadEnable(false);
            tvHint.setVisibility(View.GONE);
            historyAdapter = new HistorySearchAdapter(this, historySearches);
            historyListView.setAdapter(historyAdapter);
        } else {
            mListView.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.GONE);
            refreshView.setPullLoadEnable(true); // 开启上拉加载
            tvHint.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves the grid, the result list and the history list. onItemClick tells them
     * apart by the parent's view id.
     */
    private void initListGridViewData() {
        mListView.setOnItemClickListener(this);
        mGridView.setOnItemClickListener(this);
        historyListView.setOnItemClickListener(this);
        poiAdapter = new PoiSearchAdapter(this, poiArray);
        mGridView.setAdapter(poiAdapter);
    }

    /**
     * Removing all handler callbacks and unsubscribing the status request in flight stops the
     * status polling. Destroying the location client stops the location updates.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        nearbyScope = 0;
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (null != handler) handler.removeCallbacksAndMessages(null);
        if (statusSubscription != null) statusSubscription.unsubscribe();
        if (requestSubscription != null) requestSubscription.unsubscribe();
        if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_search_amap:
                // Resetting currentPoi makes the coming result replace pList rather than append to
                // it.
                currentPage = 0;
                currentPoi = "";
                // Cells 6 and 7 are the favourites screen and the more-categories screen. Every
                // other cell searches its poiTypeArray keyword, while the box shows the poiArray
                // label.
                if (position == 6) {
                    Intent intent = new Intent(this, FavoritesActivity.class);
                    startActivity(intent);
                } else if (position == 7) {
                    Intent intent = new Intent(this, MorePoiActivity.class);
                    intent.putExtra("from", "phone");
                    startActivity(intent);
                } else {
                    // Setting the label fires afterTextChanged and an input-tips request for it.
                    // The search itself uses the type keyword at the same index, e.g. cell 2 shows
                    // 酒店 but searches 宾馆酒店.
                    inputEdittext.setText(poiArray[position]);
                    poiStr = poiTypeArray[position];
                    keyWord = poiTypeArray[position];
                    AppUtil.closeSoftInput(this);
                    doSearchQuery();
                }
                break;
            case R.id.lv_search_amap:
                Intent intent = new Intent(this, PoiSearchAddressActivity.class);
                // The position maps straight into pList, because the result adapter was given that
                // list.
                intent.putExtra("PID", pList.get(position).getPoiId());
                startActivity(intent);
                break;
            case R.id.lv_search_amap_history:
                currentPage = 0;
                currentPoi = "";
                // The last row is the sentinel. Choosing it deletes every stored search, empties
                // the list, and hides both lists with pull-up off, so the screen is left blank
                // until new text is typed.
                if (position == (historySearches.size() - 1)) {
                    historyDb.deleteAllNote();
                    historySearches.clear();
                    historyAdapter.notifyDataSetChanged();
                    mListView.setVisibility(View.GONE);
                    historyListView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.GONE);
                    refreshView.setPullLoadEnable(false);
                } else {
                    HistorySearch historySearch = historySearches.get(position);
                    keyWord = historySearch.getContent();
                    doSearchQuery();
                    // The text is set after the search starts. The resulting afterTextChanged only
                    // requests input tips, because the text is not empty.
                    inputEdittext.setText(keyWord);
                }
                break;
            default:
                break;
        }
    }

    // 获取发布的POI或加油站或充电桩
    public void onEventMainThread(MsgEvent.SelectPoiPoint event) {
        currentPage = 0;
        currentPoi = "";
        if ("猎豹4S店".equals(event.getPoi())) {
            isPoi = false;
            inputEdittext.setText("猎豹4S店");
            keyWord = "猎豹4S店";
            doSearchQuery();
        } else {
            inputEdittext.setText(event.getPoi());
            poiStr = event.getPoi();
            keyWord = event.getPoi();
            AppUtil.closeSoftInput(this);
            doSearchQuery();
        }
    }

    // 收藏或取消收藏
    public void onEventMainThread(MsgEvent.AddOrCancelCollect event) {
        if (event.isAdd()) {
            addCollect(event.getItem());
        } else {
            cancelCollect(event.getItem());
        }
    }

    /**
     * Sends the POI carried by the event to the car through poiSendCar.
     */
    public void onEventMainThread(MsgEvent.PoiDownloadFromSearch event) {
        poiSendCar(event.getData());
    }

    @OnClick({R.id.iv_search_back, R.id.map_btn_search1, R.id.map_input_edittext1, R.id.ll_map_content1,
            R.id.ll_phone_nearby, R.id.ll_car_nearby})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.map_btn_search1:// 隐藏输入法
                currentPage = 0;
                currentPoi = "";
                AppUtil.closeSoftInput(this);
                // Resetting the page and currentPoi first means the typed search always starts a
                // fresh list at page 0.
                searchButton();
                break;
            case R.id.ll_phone_nearby: // 默认为全部的搜索，点击选中后只搜索附近的
                currentPage = 0;
                initNearbyCheck();
                // initNearbyCheck clears both icons first, so at most one shows pressed. Tapping
                // the selected scope again returns to the unscoped search (0), with no city and no
                // bound. Example: with car scope active (2), tapping phone sets 1, cityStr =
                // phoneStr and lp = phonelp.
                if (nearbyScope != 1) {
                    ivPhoneNearby.setImageResource(R.mipmap.ic_check_press);
                    cityStr = phoneStr;
                    nearbyScope = 1;
                    lp = AMapUtil.convertToLatLonPoint(phonelp);
                } else {
                    cityStr = "";
                    nearbyScope = 0;
                    lp = null;
                }

                if ("".equals(keyWord) && "".equals(poiStr)) {
                    // 什么也不做
                } else {
                    // The scope now differs from currentNearby, so the new result replaces pList.
                    doSearchQuery();
                }
                break;
            case R.id.ll_car_nearby:
                // Car scope needs carStr, which comes from the bundle or from a successful reverse
                // geocode of a status poll. Without it, only a toast is shown.
                if (!StrUtil.isEmpty(carStr)) {
                    currentPage = 0;
                    initNearbyCheck();
                    if (nearbyScope != 2) {
                        ivCarNearby.setImageResource(R.mipmap.ic_check_press);
                        cityStr = carStr;
                        nearbyScope = 2;
                        lp = AMapUtil.convertToLatLonPoint(carlp);
                    } else {
                        cityStr = "";
                        nearbyScope = 0;
                        lp = null;
                    }

                    if ("".equals(keyWord) && "".equals(poiStr)) {
                        // 什么也不做
                    } else {
                        doSearchQuery();
                    }

                } else { // 车辆所在城市为空
                    ToastUtil.show(this, "车辆位置定位失败");
                }
                break;
            default:
                break;
        }
    }

    private void initNearbyCheck() {
        ivCarNearby.setImageResource(R.mipmap.ic_check_normal);
        ivPhoneNearby.setImageResource(R.mipmap.ic_check_normal);
    }

    /**
     * Reads the box, then maps a typed category label to its type keyword. Example: with fuelType
     * 2, typing 充电桩 is found in categoryLabelList, sits at index 5 in poiList, and searches 充电桩.
     * Text not in categoryLabelList is searched as typed, with isPoi false.
     */
    public void searchButton() {
        keyWord = AMapUtil.checkEditText(inputEdittext);
        if ("".equals(keyWord)) {
            ToastUtil.show(this, "请输入搜索关键字");
        } else { // 搜索
            if (categoryLabelList.contains(keyWord)) {
                int i = poiList.indexOf(keyWord);
                poiStr = poiTypeList.get(i);
                keyWord = poiTypeList.get(i);
            } else {
                isPoi = false;
            }
            doSearchQuery();
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // With no network, only a toast is shown: no query is sent and the dialog stays hidden.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.show(this, R.string.no_network);
        } else {
            if (mWaitDialog != null && !mWaitDialog.isShowing()) mWaitDialog.show();
            // With isPoi set, the query is type-only. Otherwise it is keyword-only, and a history
            // note is saved first, so each keyword search, load-more pages included, writes one.
            if (isPoi) {
                query = new PoiSearch.Query("", poiStr, cityStr);
            } else {
                HistorySearch note = new HistorySearch(keyWord, System.currentTimeMillis());
                historyDb.saveNote(note);
                query = new PoiSearch.Query(keyWord, "", cityStr);
            }

            query.setPageSize(10);// 设置每页最多返回多少条poiitem
            // City limiting keeps results inside cityStr when it is not empty.
            query.setCityLimit(true);
            query.setPageNum(currentPage);// 设置查询页码

            // A fresh PoiSearch is built for each query, and its listener is set before the async
            // call starts.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);

            // With a scope selected, results are bounded to a 20000 m radius around lp.
            if (lp != null) poiSearch.setBound(new PoiSearch.SearchBound(lp, 20000, true));

            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Offline edits do nothing at all, not even the history reload.
        if (NetworkUtil.isConnected(this)) {
            String newText = s.toString().trim();
            if (!AMapUtil.IsEmptyOrNullString(newText)) {
                // Tips are limited to cityStr when it is not empty.
                InputtipsQuery inputquery = new InputtipsQuery(newText, cityStr);
                Inputtips inputTips = new Inputtips(this, inputquery);
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            } else {
                // Clearing the text switches back to history and reloads it from the store, so
                // searches saved since the screen opened show up. The sentinel row is appended
                // again.
                mListView.setVisibility(View.GONE);
                historyListView.setVisibility(View.VISIBLE);
                refreshView.setPullLoadEnable(false);
                tvHint.setVisibility(View.GONE);

                List<HistorySearch> list = historyDb.loadAllNoteByOrder();
                if (list != null && list.size() > 0) {
                    historySearches.clear();
                    historySearches.addAll(list);
                    historySearches.add(new HistorySearch("清除搜索记录", (long) 0));
                    historyAdapter = new HistorySearchAdapter(this, historySearches);
                    historyListView.setAdapter(historyAdapter);
                }
            }
        }
    }

    /**
     * 输入提示结果的回调
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // A code of 1000 means success. The tip names replace the dropdown's adapter on each
        // answer. Other codes go to ToastUtil.showerror.
        if (rCode == 1000) {// 正确返回
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    this,
                    R.layout.route_inputs, listString);
            inputEdittext.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showerror(this, rCode);
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The dialog is dismissed first, for every outcome including error codes and stale
        // results.
        if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();

        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result for an older query is ignored without any toast.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // Example: pList holds 10 banks found unscoped. If the next result is for 银行
                    // in phone scope, the scope differs, so pList is cleared and refilled. If it
                    // is page 1 of the same search, nothing differs and the 10 new items are
                    // appended, giving 20.
                    if (isPoi) {
                        if (!currentPoi.equals(poiStr) || currentNearby != nearbyScope) {
                            pList.clear();
                            currentPoi = poiStr;
                            currentNearby = nearbyScope;
                        }
                    } else {
                        if (!currentPoi.equals(keyWord) || currentNearby != nearbyScope) {
                            pList.clear();
                            currentPoi = keyWord;
                            currentNearby = nearbyScope;
                        }
                    }

                    if (poiItems != null && poiItems.size() > 0) {
                        pList.addAll(poiItems);
                        mListView.setVisibility(View.VISIBLE);
                        historyListView.setVisibility(View.GONE);
                        refreshView.setPullLoadEnable(true);
                        tvHint.setVisibility(View.GONE);
                        // The adapter is created once. Later results hand it the same pList again
                        // and notify it.
                        if (adapter == null) {
                            adapter = new SearchFromAmapAdapter(this, pList, db);
                            mListView.setAdapter(adapter);
                        } else {
                            adapter.setDatas(this, pList, db);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        ToastUtil.show(this, "请选择搜索范围！");
                        historyListView.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        refreshView.setPullLoadEnable(false);
                        tvHint.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.setDatas(this, pList, db);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page after the first only shows a toast, so the pages already
                        // loaded stay visible. An empty first page hides the lists and shows the
                        // hint.
                        if (currentPage > 0) {
                            ToastUtil.show(this, "没有更多数据");
                        } else {
                            historyListView.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                            refreshView.setPullLoadEnable(false);
                            tvHint.setVisibility(View.VISIBLE);
                            ToastUtil.show(this, "搜索结果为空");
                        }

                        if (adapter != null) {
                            adapter.setDatas(this, pList, db);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                ToastUtil.show(this, "搜索结果为空");
            }
        } else {
            ToastUtil.show(this, "搜索结果为空");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the favourites store to the adapter again on each return to this screen, e.g.
        // after the favourites screen opened from cell 6.
        if (adapter != null) adapter.refesh(db);
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    /**
     * 显示推荐城市的名称、区号和编码
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.show(this, infomation);

    }

    /**
     * Sends the POI's name, address, phone, type description and coordinates as a JSON string
     * under "data", next to the tsspToken. On result "0000", the POI id is also saved in the local
     * favourites store and the adapter is refreshed with it; otherwise the server's remark is
     * shown. The wait dialog spans the request.
     */
    private void addCollect(final PoiItem item) {
        String token = SharedUtil.getString(this, "tsspToken");
        // A non-empty Constant.accountId wins. Otherwise the stored value is used, which the other
        // backend calls in this class do as well.
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");

        JsonObject dataJson = new JsonObject();
        JsonObject params = new JsonObject();
        dataJson.addProperty("accountId", accountId);
        dataJson.addProperty("vin", vin);
        dataJson.addProperty("collectId", item.getPoiId());
        dataJson.addProperty("poiAddress", item.getSnippet());
        dataJson.addProperty("poiTypeCode", "");
        dataJson.addProperty("identification", imie);
        dataJson.addProperty("poiDesc", item.getTypeDes());
        dataJson.addProperty("poiTel", item.getTel());
        dataJson.addProperty("poiName", item.getTitle());
        dataJson.addProperty("longitude", item.getLatLonPoint().getLongitude());
        dataJson.addProperty("latitude", item.getLatLonPoint().getLatitude());

        params.addProperty("data", dataJson.toString());
        params.addProperty("token", token);

        requestSubscription = TsspRetrofitUtil.getInstance().getProxy(APIService.class)
                .addCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mWaitDialog != null && mWaitDialog.isShowing())
                            mWaitDialog.dismiss();
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(SearchDataFromAmapActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(SearchDataFromAmapActivity.this, "收藏失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModelTssp model) {
                        if (mWaitDialog != null && mWaitDialog.isShowing())
                            mWaitDialog.dismiss();
                        if (model.getRslt().equals("0000")) {
                            ToastUtil.show(SearchDataFromAmapActivity.this, "收藏成功");

                            Favorites note = new Favorites(item.getPoiId());
                            db.saveNote(note);

                            if (adapter != null) adapter.refesh(db);
                        } else
                            ToastUtil.show(SearchDataFromAmapActivity.this, model.getRmk());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mWaitDialog != null && !mWaitDialog.isShowing())
                            mWaitDialog.show();
                    }
                });
    }

    /**
     * Uses the same envelope as addCollect but carries only the POI id, under "collectIds". On
     * "0000", the matching local favourites record is deleted so the star state follows the
     * server.
     */
    private void cancelCollect(final PoiItem item) {
        String token = SharedUtil.getString(this, "tsspToken");
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");

        JsonObject dataJson = new JsonObject();
        JsonObject params = new JsonObject();
        dataJson.addProperty("accountId", accountId);
        dataJson.addProperty("identification", imie);
        dataJson.addProperty("vin", vin);
        dataJson.addProperty("collectIds", item.getPoiId());

        params.addProperty("data", dataJson.toString());
        params.addProperty("token", token);

        requestSubscription = TsspRetrofitUtil.getInstance().getProxy(APIService.class)
                .delCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mWaitDialog != null && mWaitDialog.isShowing())
                            mWaitDialog.dismiss();
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(SearchDataFromAmapActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(SearchDataFromAmapActivity.this, "取消收藏失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModelTssp model) {
                        if (mWaitDialog != null && mWaitDialog.isShowing())
                            mWaitDialog.dismiss();
                        if (model.getRslt().equals("0000")) {
                            ToastUtil.show(SearchDataFromAmapActivity.this, "取消成功");

                            Favorites note = new Favorites(item.getPoiId());
                            db.deleteNote(note);

                            if (adapter != null) adapter.refesh(db);
                        } else
                            ToastUtil.show(SearchDataFromAmapActivity.this, model.getRmk());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mWaitDialog != null && !mWaitDialog.isShowing())
                            mWaitDialog.show();
                    }
                });
    }

    /**
     * Uses the other backend client, which takes the "token" value rather than "tsspToken". The
     * destination's coordinates and title are serialised into a JSON string nested under
     * "poiNode". The outer map is serialised and then parsed back into a JsonObject; LinkedHashMap
     * keeps the keys in insertion order. Code 0 means success, and any other code shows the
     * server's message.
     */
    private void poiSendCar(PoiItem poiItem) {
        String token = SharedUtil.getString(this, "token");
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");
        Map<String, Object> poiNode = new LinkedHashMap<>();

        poiNode.put("longitude", poiItem.getLatLonPoint().getLongitude());
        poiNode.put("latitude", poiItem.getLatLonPoint().getLatitude());
        poiNode.put("destinations", poiItem.getTitle());
        String poiNodeJson = JsonUtil.toJson(poiNode);

        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("accountId", accountId);  //  必填
        map.put("VIN", vin);  //    必填
        map.put("accessToken", token);
        map.put("identification", imie);
        map.put("poiNode", poiNodeJson);// json字符串

        String mapJson = JsonUtil.toJson(map);

        JsonObject params = new JsonParser().parse(mapJson).getAsJsonObject();

        requestSubscription = RetrofitUtil.getInstance().getProxy(APIService.class)
                .poiDownload(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PoiDownloadResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the no-network case shows a toast; other errors just close the
                        // dialog.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(SearchDataFromAmapActivity.this, R.string.no_network);
                        }
                        if (mWaitDialog != null && mWaitDialog.isShowing())
                            mWaitDialog.dismiss();
                    }

                    @Override
                    public void onNext(PoiDownloadResult model) {
                        if (mWaitDialog != null && mWaitDialog.isShowing())
                            mWaitDialog.dismiss();
                        if (model.getCode() == 0) {
                            ToastUtil.show(SearchDataFromAmapActivity.this, "POI下发操作成功");
                        } else {
                            ToastUtil.show(SearchDataFromAmapActivity.this, model.getCode_msg());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mWaitDialog != null && !mWaitDialog.isShowing())
                            mWaitDialog.show();
                    }
                });
    }

    // 获取车辆状态并更新车辆位置，完成后定时再次查询
    private void findLatestRoutineReport() {
        String token = SharedUtil.getString(this, "token");
        String VIN = SharedUtil.getString(this, "VIN");
        String accountid = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        String imie = SharedUtil.getString(this, "imie");

        JsonObject json = new JsonObject();
        json.addProperty("accountId", accountid);
        json.addProperty("identification", imie);
        json.addProperty("VIN", VIN);
        json.addProperty("accessToken", token);

        // Each poll replaces statusSubscription, so onDestroy unsubscribes whichever request is
        // current.
        statusSubscription = RetrofitUtil.getInstance().getProxy(APIService.class)
                .findCarStatus(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarStatusResult>() {
                    @Override
                    public void onCompleted() {
                        // Rescheduling happens only here, after a completed request, which keeps
                        // exactly one poll cycle running.
                        handler.postDelayed(check_thread, REQUEST_INTERVAL_TIME);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CarStatusResult model) {
                        // On code 0, carlp receives the converted position for the car-scope
                        // bound. The reverse geocode is sent the raw coordinates, declared as GPS,
                        // within a 100 m radius, and its answer updates carStr in
                        // onRegeocodeSearched.
                        if (model.getCode() == 0) {
                            CarStatusResult.ContentEntity.GpsEntity gps = model.getContent().getGps();
                            LatLng latLng = new LatLng(gps.getLatitude(), gps.getLongitude());

                            // 坐标转换
                            carlp = convert(latLng);
                            LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(latLng);
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100f, GeocodeSearch.GPS);
                            geocoderSearch.getFromLocationAsyn(query);
                        }
                    }
                });
    }

    /**
     * Converts a GPS position into the coordinate system that AMap maps and searches use, so the
     * car bound lines up with search results.
     */
    private LatLng convert(LatLng sourceLatLng) {
        CoordinateConverter.CoordType mcoordtype = CoordinateConverter.CoordType.valueOf("GPS");
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(mcoordtype);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Requires code 1000 and a formatted address. carStr takes the city, or the province when
        // the city is empty, and that value enables the car-scope toggle.
        if (rCode == 1000 && result != null
                && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            carStr = StrUtil.isEmpty(result.getRegeocodeAddress().getCity()) ?
                    result.getRegeocodeAddress().getProvince() :
                    result.getRegeocodeAddress().getCity();

            System.out.println("=====carStr===" + carStr);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * Runs on every 20 s fix. Only fixes with error code 0 replace phonelp and phoneStr. An active
     * phone scope keeps its old lp and cityStr until the toggle is tapped again, because only the
     * toggle copies them.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                phonelp = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                phoneStr = amapLocation.getCity();
            }
        }
    }
}
