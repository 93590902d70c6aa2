/*
 * An Android screen that searches AMap points of interest by typed keyword or by preset category,
 * and keeps a local history of keyword searches. The point and city passed in the starting intent
 * set where category searches look. The grid, the search button and the history list all set
 * keyWord, isPoi or poiStr, reset paging and call doSearchQuery. onPoiSearched then fills pList
 * and the result list, and load-more asks for the next page of the same search. Tapping a result
 * opens a detail screen. EventBus events add or remove a favorite, or send a result to the
 * vehicle, through RxJava Retrofit requests that show and dismiss one shared wait dialog.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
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
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own listener for text changes, clicks on all three lists, input-tip replies
 * and POI search replies, so every callback reads and writes the same fields below.
 */
public class PointPoiNearbySearchActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.iv_poi_search_back)
    ImageView ivBack;
    @BindView(R.id.map_poi_btn_search)
    TextView mapSearch;
    @BindView(R.id.map_poi_input_et)
    AutoCompleteTextView inputEdittext;
    @BindView(R.id.gv_poi_search_amap)
    MyGridView mGridView;
    @BindView(R.id.ll_poi_map_content)
    LinearLayout llContent;
    @BindView(R.id.lv_poi_search_amap)
    MyListView mListView;
    @BindView(R.id.lv_poi_search_history)
    MyListView historyListView; //本地搜索记录列表
    @BindView(R.id.custom_view1)
    XRefreshView refreshView;
    @BindView(R.id.tv_hint1)
    TextView tvHint;
    /**
     * Built again on every page of results that has items, so it is null until the first such
     * page; the favorite callbacks refresh it only when it exists.
     */
    private SearchFromAmapAdapter adapter;
    private HistorySearchAdapter historyAdapter; //本地搜索记录适配器
    private PoiSearchAdapter poiAdapter;
    private WaitDialog mWaitDialog;//等候进度框
    /**
     * Keyword of the current or most recent keyword search; load-more reuses it.
     */
    private String keyWord = "";
    /**
     * City passed to every POI query and input-tip request; it changes only when initData finds
     * the intent bundle.
     */
    private String cityStr = "";
    /**
     * Zero-based page number sent with the query; each new search resets it to 0 and load-more
     * adds 1.
     */
    private int currentPage = 0;
    private PoiResult poiResult; // poi返回的结果
    /**
     * AMap POI type used when isPoi is true. It is taken from poiTypeArray.
     */
    private String poiStr = "";
    /**
     * True for a category search (empty keyword, type poiStr, bounded around lp); false for a
     * plain keyword search.
     */
    private boolean isPoi = false; //是否是poi搜索
    /**
     * Keyword or type that pList currently holds. The click handlers reset it to "" so the next
     * result clears the list; load-more leaves it alone so that pages append.
     */
    private String currentPoi = ""; //当前poi
    //*************************************数据源*************************************************************
    private String[] poiArray = new String[]{"猎豹4S店", "美食", "酒店", "公交站", "银行", "加油站", "收藏夹", "更多"};
    private String[] poiTypeArray = new String[]{"", "餐饮服务", "宾馆酒店", "公交车站", "银行", "加油站", "", ""};
    /**
     * Labels that searchButton turns from typed text into a category search; this is the grid
     * labels minus the first and the last two.
     */
    private String[] categoryLabelArray = new String[]{"美食", "酒店", "公交站", "银行", "加油站"};
    private List<String> poiList;
    private List<String> poiTypeList;
    private List<String> categoryLabelList;
    private FavoritesService db;
    private HistorySearchService historyDb;
    /**
     * Search center from the intent, or null when no bundle was given; category searches are
     * bounded only when it is set.
     */
    private LatLonPoint lp;
    /**
     * Most recent query. onPoiSearched compares the reply's query with it, so a late reply to an
     * earlier search is ignored.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * History rows from the database plus one trailing clear row, so the last position always
     * means "clear history".
     */
    private List<HistorySearch> historySearches = new ArrayList<>();
    /**
     * Results gathered across all loaded pages; result clicks index it directly.
     */
    private List<PoiItem> pList = new ArrayList<>();
    private MyApplication application;
    private LatLng pointlp;
    /**
     * Holds only the latest network request; onDestroy unsubscribes it, and earlier requests it
     * replaced run to the end.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_poi_nearby_search);
        ButterKnife.bind(this);
        // Needed for the onEventMainThread handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册

        mWaitDialog = new WaitDialog(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        //设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        db = FavoritesService.getInstance(this);
        historyDb = HistorySearchService.getInstance(this);
        // Set before any code calls setText, so the grid and history clicks that fill the box also
        // start an input-tip request.
        inputEdittext.addTextChangedListener(this);// 添加文本输入框监听事件
        // Fixed-size list views over the arrays, used for contains and indexOf in searchButton.
        poiList = Arrays.asList(poiArray);
        poiTypeList = Arrays.asList(poiTypeArray);
        categoryLabelList = Arrays.asList(categoryLabelArray);
        initData();

        initListGridViewData();

        // 1.刷新组合控件相关参数设置
        refreshView.setAutoRefresh(false);// 设置是否可以自动刷新
        // Runs after initData, so pull-to-load starts off whichever branch initData took;
        // onPoiSearched turns it on once results show.
        refreshView.setPullLoadEnable(false);
        refreshView.setPullRefreshEnable(false);
        refreshView.setPinnedTime(1000);
        refreshView.setAutoLoadMore(false);
        // 2.刷新组合控件监听器
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
                // Asks for the next page of the same search; stopLoadMore runs at once, before the
                // asynchronous reply comes back.
                currentPage = currentPage + 1;
                doSearchQuery();
                refreshView.stopLoadMore();
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh is disabled above, so this runs only if a refresh is started
                // some other way.
                refreshView.startRefresh();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The bundle carries the center as poiLat and poiLng, plus phoneCity; without it lp stays
        // null and category searches are not bounded.
        Bundle bundle = getIntent().getBundleExtra("poiLatLng");
        if (bundle != null) {
            pointlp = new LatLng(bundle.getDouble("poiLat"), bundle.getDouble("poiLng"));
            lp = AMapUtil.convertToLatLonPoint(pointlp);
            cityStr = bundle.getString("phoneCity");
        }
        // History shows when rows exist; otherwise the empty result list shows.
        List<HistorySearch> list = historyDb.loadAllNoteByOrder();
        if (list != null && list.size() > 0) {
            historySearches.clear();
            historySearches.addAll(list);
            // Sentinel row with time 0 that onItemClick and afterTextChanged treat as the clear
            // action by its last position.
            HistorySearch clearRow = new HistorySearch("清除搜索记录", 0l);
            historySearches.add(clearRow);
            mListView.setVisibility(View.GONE);
            historyListView.setVisibility(View.VISIBLE);
            refreshView.setPullLoadEnable(false);
            tvHint.setVisibility(View.GONE);
            historyAdapter = new HistorySearchAdapter(this, historySearches);
            historyListView.setAdapter(historyAdapter);
        } else {
            mListView.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.GONE);
            refreshView.setPullLoadEnable(true);
            tvHint.setVisibility(View.GONE);
        }
    }

    /**
     * All three lists share this activity as click listener; onItemClick tells them apart by view
     * id.
     */
    private void initListGridViewData() {
        mListView.setOnItemClickListener(this);
        mGridView.setOnItemClickListener(this);
        historyListView.setOnItemClickListener(this);
        poiAdapter = new PoiSearchAdapter(this, poiArray);
        mGridView.setAdapter(poiAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
        // Only the latest request is cancelled; the dialog is dismissed so it does not outlive the
        // window.
        if (subscription != null) subscription.unsubscribe();
        if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The view id picks which list was tapped, and position means something different in each.
        switch (parent.getId()) {
            case R.id.lv_poi_search_amap:
                Intent intent0 = new Intent(this, PoiSearchAddressActivity.class);
                // The position maps straight into pList, because the result adapter is built over
                // that same list.
                intent0.putExtra("PID", pList.get(position).getPoiId());
                startActivity(intent0);

                break;
            case R.id.gv_poi_search_amap:
                // Resetting page and currentPoi makes the next reply replace the list rather than
                // append to it.
                currentPage = 0;
                currentPoi = "";
                // Index 0 runs a keyword search with its own label, not a type search.
                if (position == 0) {
                    isPoi = false;
                    inputEdittext.setText("猎豹4S店");
                    keyWord = "猎豹4S店";
                    doSearchQuery();
                } else if (position == 6) {
                    ToastUtil.show(this, "收藏夹");
                } else if (position == 7) {
                    /*点击更多*/
                    ToastUtil.show(this, "更多");
                } else {
                    // The remaining positions (1 to 5) are category searches using the matching
                    // type in poiTypeArray.
                    isPoi = true;
                    inputEdittext.setText(poiArray[position]);
                    poiStr = poiTypeArray[position];
                    AppUtil.closeSoftInput(this);
                    doSearchQuery();
                }
                break;

            case R.id.lv_poi_search_history:
                currentPage = 0;
                currentPoi = "";
                // The last row is the clear sentinel: it empties the database and the list and
                // hides both lists, leaving only the grid.
                if (position == historySearches.size() - 1) {
                    historyDb.deleteAllNote();
                    historySearches.clear();
                    historyAdapter.notifyDataSetChanged();
                    mListView.setVisibility(View.GONE);
                    historyListView.setVisibility(View.GONE);
                    refreshView.setPullLoadEnable(false);
                    tvHint.setVisibility(View.GONE);
                } else {
                    HistorySearch historySearch = historySearches.get(position);
                    // A history row runs again as a keyword search. doSearchQuery saves it once
                    // more with a new timestamp before the text box is filled.
                    keyWord = historySearch.getContent();
                    isPoi = false;
                    doSearchQuery();
                    inputEdittext.setText(keyWord);
                }

                break;
        }
    }

    /**
     * 添加或取消收藏
     *
     * @param event
     */
    public void onEventMainThread(MsgEvent.AddOrCancelCollect event) {
        if (event.isAdd()) {
            addCollect(event.getItem());
        } else {
            cancelCollect(event.getItem());
        }
    }

    /**
     * Sends the POI carried by the event to the vehicle.
     */
    public void onEventMainThread(MsgEvent.PoiDownloadFromSearch event) {
        poiSendCar(event.getData());
    }

    @OnClick({R.id.iv_poi_search_back, R.id.map_poi_btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_poi_search_back:
                finish();

                break;
            case R.id.map_poi_btn_search:
                // Same reset as the grid, so a new search from the button replaces the old
                // results.
                currentPage = 0;
                currentPoi = "";

                //隐藏软键盘
                AppUtil.closeSoftInput(this);
                searchButton();

                break;
        }
    }

    /**
     * 点击搜索按钮
     */
    public void searchButton() {
        // An empty keyword shows a toast and returns, so no query is built and no history row is
        // saved.
        keyWord = AMapUtil.checkEditText(inputEdittext);
        if ("".equals(keyWord)) {
            ToastUtil.show(this, "请输入搜索关键字");
            return;
        } else {
            // The index comes from poiList, not categoryLabelList, because poiTypeList runs
            // parallel to poiList.
            if (categoryLabelList.contains(keyWord)) {
                // Converts the label to its POI type through the parallel lists. For example,
                // typing "银行" finds index 4 in poiList and gives poiTypeList "银行".
                int i = poiList.indexOf(keyWord);
                isPoi = true;
                poiStr = poiTypeList.get(i);
            } else {
                isPoi = false;
            }
            doSearchQuery();
        }
    }

    /**
     * 开始搜索
     */
    protected void doSearchQuery() {
        // The dialog stays up until onPoiSearched dismisses it.
        if (mWaitDialog != null) {
            if (!mWaitDialog.isShowing()) mWaitDialog.show();
        }
        if (isPoi) {
            // A category search sends an empty keyword and filters by type only.
            query = new PoiSearch.Query("", poiStr, cityStr);
        } else {
            // Every keyword search saves a history row, load-more pages too, each with the current
            // time.
            HistorySearch note = new HistorySearch(keyWord,
                    System.currentTimeMillis());
            historyDb.saveNote(note);
            query = new PoiSearch.Query(keyWord, "", cityStr);
        }

        // Ten items per page with setCityLimit(true), so results stay inside cityStr.
        query.setPageSize(10);//设置每页最多返回多少条poiitem
        query.setCityLimit(true);
        query.setPageNum(currentPage);//设置查询页码

        // A new PoiSearch and query for each call; replacing the query field is what lets
        // onPoiSearched drop late replies.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Only category searches with a known center get a 20000-metre circle around lp with
        // distance sorting; keyword searches cover the whole city.
        if (lp != null && isPoi) {
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 20000, true));//设置周边搜索的中心点以及区域
        }
        poiSearch.searchPOIAsyn();//异步搜索
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Dismissed on every reply, including failures and stale ones.
        if (mWaitDialog != null) {
            if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply for an older query is ignored, so a slow page cannot land in a newer
                // search.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (isPoi) {
                        // Example: a keyword search for 咖啡 starts with currentPoi "", so page 0
                        // clears pList and stores 咖啡; load-more page 1 matches and appends, which
                        // gives 20 items after two full pages.
                        if (!currentPoi.equals(poiStr)) {
                            // 仅清除列表数据
                            pList.clear();
                            currentPoi = poiStr;
                        }
                    } else {
                        if (!currentPoi.equals(keyWord)) {
                            // 仅清除列表数据
                            pList.clear();
                            currentPoi = keyWord;
                        }
                    }
                    // The adapter is built again over the whole pList after each page, so earlier
                    // pages stay listed.
                    if (poiItems != null && poiItems.size() > 0) {
                        pList.addAll(poiItems);
                        mListView.setVisibility(View.VISIBLE);
                        historyListView.setVisibility(View.GONE);
                        tvHint.setVisibility(View.GONE);
                        refreshView.setPullLoadEnable(true);
                        adapter = new SearchFromAmapAdapter(this, pList, db);
                        mListView.setAdapter(adapter);
                    } else if (suggestionCities == null
                            || suggestionCities.size() <= 0) {
                        // A later page that is empty means the end of the data; currentPage keeps
                        // its higher value.
                        if (currentPage > 0) { //分页加载
                            ToastUtil.show(this,
                                    "对不起，没有更多数据了！");
                        } else {
                            // An empty first page hides both lists and shows the no-result hint.
                            historyListView.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                            refreshView.setPullLoadEnable(false);
                            tvHint.setVisibility(View.VISIBLE);
                            ToastUtil.show(this,
                                    "对不起，没有搜索到相关数据！");

                        }
                    }
                }
            } else {
                ToastUtil.show(this,
                        "对不起，没有搜索到相关数据！");

            }
        } else {
            ToastUtil.show(this,
                    "对不起，没有搜索到相关数据！");

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty and switches back to the history view.
        String newText = s.toString().trim();

        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            // Each change in the text starts a new tip request in the same city.
            InputtipsQuery inputquery = new InputtipsQuery(newText, cityStr);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            // History shows even if no rows load; the list then keeps its earlier adapter and
            // contents.
            mListView.setVisibility(View.GONE);
            historyListView.setVisibility(View.VISIBLE);
            refreshView.setPullLoadEnable(false);
            tvHint.setVisibility(View.GONE);
            List<HistorySearch> list = historyDb.loadAllNoteByOrder();
            if (list != null && list.size() > 0) {
                historySearches.clear();
                historySearches.addAll(list);
                HistorySearch clearRow = new HistorySearch("清除搜索记录", 0l);
                historySearches.add(clearRow);
                historyAdapter = new HistorySearchAdapter(this, historySearches);
                historyListView.setAdapter(historyAdapter);
            }
        }
    }

    /**
     * 检索结果的回调方法
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Tip names become the dropdown of the AutoCompleteTextView, and a new adapter
            // replaces the old one on every reply.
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

    /**
     * poi没有搜索到数据，返回一些推荐城市的信息
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one toast with the name, area code and adcode of every suggested city, one line
        // each.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.show(this, infomation);

    }

    /**
     * 增加收藏
     *
     * @param item POI
     */
    private void addCollect(PoiItem item) {
        // Favorites use the tsspToken and the TSSP Retrofit client; accountId comes from Constant
        // when set, else from shared preferences.
        String token = SharedUtil.getString(this, "tsspToken");

        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");

        // The POI fields go into a JSON string sent as "data", with the token beside it in the
        // outer object.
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
        // Read from the item's LatLonPoint, which the POI must carry.
        dataJson.addProperty("longitude", item.getLatLonPoint().getLongitude());
        dataJson.addProperty("latitude", item.getLatLonPoint().getLatitude());
        params.addProperty("data", dataJson.toString());
        params.addProperty("token", token);

        // The request runs on the io scheduler and its callbacks on the main thread, so they can
        // touch views.
        subscription = TsspRetrofitUtil.getInstance().getProxy(APIService.class)
                .addCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mWaitDialog != null) {
                            if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
                        }
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, "收藏失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModelTssp model) {
                        if (mWaitDialog != null) {
                            if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
                        }
                        // Rslt "0000" means success: the id is then stored as a local favorite and
                        // the adapter reloads its favorite state from db.
                        if (model.getRslt().equals("0000")) {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, "收藏成功");
                            db.saveNote(new Favorites(item.getPoiId()));
                            if (adapter != null) adapter.refesh(db);
                        } else {
                            // Any other code shows the server's remark text.
                            ToastUtil.show(PointPoiNearbySearchActivity.this, model.getRmk());
                        }
                    }

                    @Override
                    public void onStart() {
                        // onStart runs on the subscribing thread, which here is the main thread,
                        // so showing the dialog there is allowed.
                        super.onStart();
                        if (mWaitDialog != null) {
                            if (!mWaitDialog.isShowing()) mWaitDialog.show();
                        }
                    }
                });
    }


    /**
     * 取消收藏
     *
     * @param item POI
     */
    private void cancelCollect(PoiItem item) {
        // Same credentials and envelope as addCollect, but it sends only the POI id, under
        // "collectIds".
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
        subscription = TsspRetrofitUtil.getInstance().getProxy(APIService.class)
                .delCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mWaitDialog != null) {
                            if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
                        }
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, "取消收藏失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModelTssp model) {
                        if (mWaitDialog != null) {
                            if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
                        }
                        // On success the local favorite with this POI id is deleted so the adapter
                        // shows it as not saved.
                        if (model.getRslt().equals("0000")) {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, "取消成功");
                            Favorites note = new Favorites(item.getPoiId());
                            db.deleteNote(note);
                            if (adapter != null) {
                                adapter.refesh(db);
                            }
                        } else {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, model.getRmk());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mWaitDialog != null) {
                            if (!mWaitDialog.isShowing()) mWaitDialog.show();
                        }
                    }
                });
    }

    /**
     * poi 下发 车辆
     *
     * @param poiItem POI
     */
    private void poiSendCar(PoiItem poiItem) {

        // Unlike the favorite calls, this uses the "token" preference and the other Retrofit
        // client.
        String token = SharedUtil.getString(this, "token");
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this, "imie");

        // LinkedHashMap keeps the keys in insertion order in the JSON output.
        Map<String, Object> poiNode = new LinkedHashMap<>();
        poiNode.put("longitude", poiItem.getLatLonPoint().getLongitude());
        poiNode.put("latitude", poiItem.getLatLonPoint().getLatitude());
        poiNode.put("destinations", poiItem.getTitle());

        // The node is turned into a JSON string and sent as a string field, not as a nested
        // object.
        String poiNodeJson = JsonUtil.toJson(poiNode);

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("accountId", accountId);
        map.put("VIN", vin);
        map.put("accessToken", token);
        map.put("identification", imie);
        map.put("poiNode", poiNodeJson);

        String mapJson = JsonUtil.toJson(map);
        // The serialized map is parsed back into a Gson JsonObject, because the API method takes
        // one.
        JsonObject params = new JsonParser().parse(mapJson).getAsJsonObject();

        subscription = RetrofitUtil.getInstance()
                .getProxy(APIService.class)
                .poiDownload(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PoiDownloadResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a missing network shows a toast; other errors just dismiss the
                        // dialog.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, R.string.no_network);
                        }
                        if (mWaitDialog != null) {
                            if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(PoiDownloadResult model) {

                        if (mWaitDialog != null) {
                            if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
                        }
                        // Code 0 means the vehicle accepted the POI; otherwise the server's
                        // message is shown.
                        if (model.getCode() == 0) {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, "POI下发操作成功");
                        } else {
                            ToastUtil.show(PointPoiNearbySearchActivity.this, model.getCode_msg());
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();

                        if (mWaitDialog != null) {
                            if (!mWaitDialog.isShowing()) mWaitDialog.show();
                        }
                    }
                });

    }
}
