/*
 * Shows the trips of the stored vehicle between the startTime and endTime intent extras, fills in
 * each trip's start and end address by reverse geocoding, and lets the user open a trip's track
 * playback or select and delete trips. onCreate calls getdata, which builds the request body, and
 * strokeQuery sends it. On success the trip list goes into content and initDatas starts one
 * geocoding thread per row. The last thread to finish posts to handler, which builds the adapter
 * on the main thread. Edit mode (isDelete) and the selected uuids (idList) are shared by onClick,
 * onItemClick, the adapter and delStrokeQuery, which sends the selection and then trims content to
 * match.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.adapter.StrokeQueryResultAdapter;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.bean.GetHistoryRoute;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.DialogUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查询结果
 */

public class StrokeQueryResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Held so that onCreate can register this activity in the application's exit list.
     */
    private MyApplication application;
    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_del)
    ImageView ivDel;
    @BindView(R.id.tv_head_right)
    TextView tvCancel;
    @BindView(R.id.tv_stroke_query_hint)
    TextView tvHint;
    @BindView(R.id.lv_stroke_query_result)
    ListView mListView;
    private StrokeQueryResultAdapter adapter;

    @BindView(R.id.ll_stroke_bottom_del)
    LinearLayout llDel;
    @BindView(R.id.btn_stroke_bottom_all_select)
    Button btnAllSelect;
    @BindView(R.id.btn_stroke_bottom_del)
    Button btnDel;

    /**
     * Shown by each request's onStart. The isShowing guards make repeated show or dismiss calls do
     * nothing.
     */
    private WaitDialog mWaitDialog;
    /**
     * Trips from the last query, in server order. onItemClick indexes this list directly by
     * ListView position. It is replaced only when the server returns a non-null list; otherwise it
     * stays as it was, which on first load is empty.
     */
    private List<GetHistoryRoute.ContentEntity> content = new ArrayList<>();
    /**
     * Edit-mode flag. When true, a row tap toggles that row's selection instead of opening
     * playback.
     */
    private boolean isDelete = false;
    /**
     * Uuids of the trips selected for deletion. This same list object is passed to the adapter in
     * every call, so it is cleared and refilled in place rather than replaced.
     */
    private List<String> idList = new ArrayList<>();

    /**
     * Written from the worker threads of initDatas under its own lock, and from GetDatasLoader on
     * the main thread.
     */
    private List<GetHistoryRoute.ContentEntity> resolvedRoutes = new ArrayList<>();

    /**
     * Shared by all geocoding threads, whose getFromLocation calls block until the lookup returns.
     */
    private GeocodeSearch geocoderSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_result);
        ButterKnife.bind(this);
        mWaitDialog = new WaitDialog(StrokeQueryResultActivity.this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        // resolvedRoutes counts rows whose addresses are resolved. Completion is detected when its
        // size reaches content.size(), so it must start empty.
        resolvedRoutes.clear();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        geocoderSearch = new GeocodeSearch(StrokeQueryResultActivity.this);
        tvTitle.setText("查询结果");
        ivDel.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(this);
        getdata();
    }

    /**
     * The time range comes from the intent extras; the token, VIN and imie come from shared
     * preferences. The in-memory Constant.accountId is used when non-empty; otherwise the stored
     * accountId is used.
     */
    private void getdata() {
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        String token = SharedUtil.getString(this, "token");
        String accountId;
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(StrokeQueryResultActivity.this, "accountId");
        } else {
            accountId = Constant.accountId;
        }
        String VIN = SharedUtil.getString(StrokeQueryResultActivity.this, "VIN");
        String imie = SharedUtil.getString(StrokeQueryResultActivity.this, "imie");

        JsonObject route = new JsonObject();
        route.addProperty("VIN", VIN);
        route.addProperty("identification", imie);
        route.addProperty("accountId", accountId);
        route.addProperty("accessToken", token);
        route.addProperty("startTime", startTime);
        route.addProperty("endTime", endTime);
        strokeQuery(route);
    }

    @OnClick({R.id.iv_head_del, R.id.tv_head_right, R.id.btn_stroke_bottom_del, R.id.iv_head_back, R.id.btn_stroke_bottom_all_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_back://返回
                finish();
                break;
            case R.id.iv_head_del://编辑
                isDelete = true;
                ivDel.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText("取消");
                // adapter stays null until every row's addresses are resolved, so each adapter
                // call is guarded.
                if (adapter != null) {
                    adapter.isDel(isDelete);
                }
                llDel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_head_right://取消
                isDelete = false;
                ivDel.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                idList.clear();
                btnAllSelect.setText("全选");
                btnDel.setText("删除(0)");
                if (adapter != null) {
                    adapter.isDel(isDelete);
                }
                llDel.setVisibility(View.GONE);
                break;
            case R.id.btn_stroke_bottom_del:
                // Deleting needs at least one selected trip; with none, only a toast is shown.
                if (idList.size() == 0) {
                    ToastUtil.show(StrokeQueryResultActivity.this, "请选择需要删除的消息");
                } else {
                    cancelAlter();
                }
                break;
            case R.id.btn_stroke_bottom_all_select:
                // Select-all toggles by count. If every trip is already selected it clears the
                // selection; otherwise it selects every uuid. Example: with 3 trips and 1
                // selected, the result is 3 selected and 删除(3), and pressing again gives 0. With
                // no trips the sizes are both 0, so the clearing branch runs.
                if (idList.size() == content.size()) {
                    btnDel.setText("删除(0)");
                    idList.clear();
                    if (adapter != null) {
                        adapter.setIdList(idList);
                    }
                    btnAllSelect.setText("全选");
                } else {
                    btnAllSelect.setText("取消全选");
                    // The list is cleared first so that uuids already selected are not added
                    // twice.
                    idList.clear();
                    for (GetHistoryRoute.ContentEntity entry : content) {
                        idList.add(entry.getUuid());
                    }
                    btnDel.setText("删除(" + idList.size() + ")");
                    if (adapter != null) {
                        adapter.setIdList(idList);
                    }
                }
                break;
        }
    }

    /**
     * Inflates dialog_del_alter and shows it. Listeners are attached to the buttons inside that
     * inflated view: OK sends the current selection to delStrokeQuery and closes the dialog, and
     * cancel only closes it.
     */
    private void cancelAlter() {
        final View view = View.inflate(StrokeQueryResultActivity.this, R.layout.dialog_del_alter, null);
        DialogUtil.showDialogNoBack(view);
        TextView tvMessage = (TextView) view.findViewById(R.id.et_dialog_del);
        tvMessage.setText("您确认删除此行程吗？");
        Button okBtn = (Button) view.findViewById(R.id.btn_dialog_del_ok);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_dialog_del_cancel);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idList is passed as the same list object. It is cleared only after the server
                // reports success.
                delStrokeQuery(idList);
                DialogUtil.removeDialog(StrokeQueryResultActivity.this);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.removeDialog(StrokeQueryResultActivity.this);
            }
        });
    }

    /**
     * Runs the request on the IO scheduler and delivers results on the main thread. On success the
     * wait dialog stays up until the last address lookup finishes. It is dismissed directly on
     * error, on a non-zero code, or when no trips come back.
     */
    private void strokeQuery(JsonObject route) {
        RetrofitUtil.getInstance().getProxy(APIService.class).strokeQueryResult(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetHistoryRoute>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a missing network gets a toast; any other error just shows the
                        // empty hint.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(StrokeQueryResultActivity.this, R.string.no_network);
                        }
                        System.out.println("=========Throwable=======" + e.toString());
                        if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
                        tvHint.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(GetHistoryRoute model) {
                        System.out.println("=========model=======" + model.getCode_msg());
                        // Code 0 means success. Any other code shows the empty hint and the
                        // server's message.
                        if (model.getCode() == 0) {
                            tvHint.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            // A null content keeps the previous list, so on first load the loop
                            // below runs zero times.
                            if (model.getContent() != null) {
                                content = model.getContent();
                            }
                            // Starts one geocoding thread per trip. The list view gets its adapter
                            // only after all of them have finished.
                            for (int i = 0; i < content.size(); i++) {
                                initDatas(i);
                            }
                            // With no trips no thread runs to finish the load, so the empty-state
                            // hint is shown at once.
                            if (content.size() == 0) {
                                if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
                                tvHint.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            }
                        } else {
                            if (mWaitDialog != null && mWaitDialog.isShowing())
                                mWaitDialog.dismiss();
                            tvHint.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            ToastUtil.show(StrokeQueryResultActivity.this, model.getCode_msg());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mWaitDialog != null && !mWaitDialog.isShowing()) mWaitDialog.show();
                    }
                });
    }

    /**
     * Sends the selected uuids as one comma-separated string, using the same credential lookup as
     * getdata. On code 0 it removes those rows locally, leaves edit mode and passes the trimmed
     * list to the adapter. On any other code the selection and edit mode are kept.
     */
    private void delStrokeQuery(final List<String> idList) {
        String token = SharedUtil.getString(this, "token");
        String accountId;
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(StrokeQueryResultActivity.this, "accountId");
        } else {
            accountId = Constant.accountId;
        }
        String VIN = SharedUtil.getString(StrokeQueryResultActivity.this, "VIN");
        String imie = SharedUtil.getString(StrokeQueryResultActivity.this, "imie");
        JsonObject route = new JsonObject();
        route.addProperty("VIN", VIN);
        route.addProperty("identification", imie);
        route.addProperty("accountId", accountId);
        route.addProperty("accessToken", token);
        // List.toString gives, for example, [a1, b2]. Cutting the first and last characters and
        // removing spaces yields a1,b2.
        route.addProperty("tripUuids", idList.toString().substring(1, idList.toString().length() - 1).replace(" ", ""));
        System.out.println("===delStroke.toString()=======" + route.get("tripUuids"));
        RetrofitUtil.getInstance().getProxy(APIService.class).delStroke(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(StrokeQueryResultActivity.this, R.string.no_network);
                        }
                        System.out.println("=========Throwable=======" + e.toString());
                        if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        System.out.println("=========model=======" + model.getCode_msg());
                        // The dialog is dismissed before the code check, so it closes both on
                        // success and on a server-reported failure.
                        if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
                        if (model.getCode() == 0) {
                            ToastUtil.show(StrokeQueryResultActivity.this, "删除成功");
                            for (int i = 0; i < content.size(); i++) {
                                GetHistoryRoute.ContentEntity stroke = content.get(i);
                                if (idList.contains(stroke.getUuid())) {
                                    content.remove(stroke);
                                    i--; //减1小标，保证总能遍历到列表最后
                                }
                            }
                            // Leaves edit mode: the flag, the header icons and the bottom bar go
                            // back to their non-edit state.
                            isDelete = false;
                            idList.clear();
                            if (adapter != null) {
                                // The adapter receives the now empty selection and the trimmed
                                // trip list together.
                                adapter.setRouteList(idList, content);
                            }
                            llDel.setVisibility(View.GONE);
                            ivDel.setVisibility(View.VISIBLE);
                            tvCancel.setVisibility(View.GONE);
                        } else {
                            ToastUtil.show(StrokeQueryResultActivity.this, model.getCode_msg());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mWaitDialog != null && !mWaitDialog.isShowing()) mWaitDialog.show();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isDelete) {
            if (idList.contains(content.get(position).getUuid())) {
                idList.remove(content.get(position).getUuid());
            } else {
                idList.add(content.get(position).getUuid());
            }
            if (adapter != null) {
                adapter.setIdList(idList);
            }
            // The label flips once every row is selected. Example: with 2 trips, tapping both
            // gives a size of 2 == 2, so it shows 取消全选; tapping one again shows 全选.
            if (idList.size() == content.size()) {
                btnAllSelect.setText("取消全选");
            } else {
                btnAllSelect.setText("全选");
            }
            btnDel.setText("删除(" + idList.size() + ")");
        } else {
            Intent intent = new Intent(StrokeQueryResultActivity.this, TrackPlaybackActivity.class);//轨迹回放
            intent.putExtra("uuid", content.get(position).getUuid());
            startActivity(intent);
        }
    }

    /**
     * Created in a field initializer on the main thread, so handleMessage runs there. It is posted
     * by the initDatas thread that completes the count. It builds the adapter from content and the
     * selection list, then hides the wait dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
            adapter = new StrokeQueryResultAdapter(StrokeQueryResultActivity.this, content, idList);
            mListView.setAdapter(adapter);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending completion message so that handleMessage does not run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * AsyncTask form of the per-row lookup. It resolves one row by index in doInBackground, then
     * counts it in onPostExecute on the main thread and builds the adapter once the count reaches
     * content.size(). Unlike initDatas, it appends 附近 to every address it finds.
     */
    private class GetDatasLoader extends AsyncTask<Void, Integer, GetHistoryRoute.ContentEntity> {
        private List<GetHistoryRoute.ContentEntity> contentList;
        private int index;

        public GetDatasLoader(List<GetHistoryRoute.ContentEntity> content, int index) {
            this.contentList = content;
            this.index = index;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetHistoryRoute.ContentEntity doInBackground(Void... voids) {
            // Each lookup sends GPS-typed coordinates with a radius of 100. A failure is printed
            // and leaves that end with its default label.
            GetHistoryRoute.ContentEntity route = contentList.get(index);
            RegeocodeAddress fromLocation = null;
            RegeocodeAddress endLocation = null;
            try {
                LatLng latLng = new LatLng(route.getStartLatitude(), route.getStartLongitude());
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.GPS);
                fromLocation = geocoderSearch.getFromLocation(query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            try {
                LatLng endLatLng = new LatLng(route.getEndLatitude(), route.getEndLongitude());
                LatLonPoint endPoint = new LatLonPoint(endLatLng.latitude, endLatLng.longitude);
                RegeocodeQuery endQuery = new RegeocodeQuery(endPoint, 100, GeocodeSearch.GPS);
                endLocation = geocoderSearch.getFromLocation(endQuery);
            } catch (AMapException e) {
                e.printStackTrace();
            }

            String start = "起点未知";
            String end = "终点未知";
            // Found address text gets 附近 appended. A null or empty result keeps 起点未知 or 终点未知.
            if (fromLocation != null && !StrUtil.isEmpty(fromLocation.getFormatAddress())) {
                start = fromLocation.getFormatAddress() + "附近";
            }
            route.setStartStr(start);
            if (endLocation != null && !StrUtil.isEmpty(endLocation.getFormatAddress())) {
                end = endLocation.getFormatAddress() + "附近";
            }
            route.setEndStr(end);
            // Writes the labels to the activity's content as well as to contentList. When both are
            // the same list, the same row is set twice.
            content.get(index).setStartStr(start);
            content.get(index).setEndStr(end);
            return route;
        }

        @Override
        protected void onPostExecute(GetHistoryRoute.ContentEntity entity) {
            super.onPostExecute(entity);
            // Uses the same size-against-content completion test as initDatas, but runs on the
            // main thread.
            resolvedRoutes.add(entity);
            if (resolvedRoutes.size() == content.size()) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
                adapter = new StrokeQueryResultAdapter(StrokeQueryResultActivity.this, content, idList);
                mListView.setAdapter(adapter);
            }
        }
    }


    /**
     * Resolves the start and end coordinates of content at index to addresses on a new thread,
     * using blocking geocoder calls, and stores the text on the row. Labels fall back to 起点未知 or
     * 终点未知 when a lookup throws or returns an empty address. The row is read by index, so content
     * has to stay unchanged while these threads run.
     */
    private void initDatas(final int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetHistoryRoute.ContentEntity route = content.get(index);
                RegeocodeAddress fromLocation = null;
                RegeocodeAddress endLocation = null;
                try {
                    // The coordinates pass through LatLng unchanged into LatLonPoint; the query
                    // marks them as GPS coordinates.
                    LatLng latLng = new LatLng(route.getStartLatitude(), route.getStartLongitude());
                    LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.GPS);
                    fromLocation = geocoderSearch.getFromLocation(query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                try {
                    LatLng endLatLng = new LatLng(route.getEndLatitude(), route.getEndLongitude());
                    LatLonPoint endPoint = new LatLonPoint(endLatLng.latitude, endLatLng.longitude);
                    RegeocodeQuery endQuery = new RegeocodeQuery(endPoint, 100, GeocodeSearch.GPS);
                    endLocation = geocoderSearch.getFromLocation(endQuery);
                } catch (AMapException e) {
                    e.printStackTrace();
                }

                String start = "起点未知";
                String end = "终点未知";
                if (fromLocation != null && !StrUtil.isEmpty(fromLocation.getFormatAddress())) {
                    start = fromLocation.getFormatAddress();
                }
                route.setStartStr(start);
                if (endLocation != null && !StrUtil.isEmpty(endLocation.getFormatAddress())) {
                    end = endLocation.getFormatAddress();
                }
                route.setEndStr(end);
                // While content is unchanged, route is the same object as content.get(index), so
                // these repeat the setters above.
                content.get(index).setStartStr(start);
                content.get(index).setEndStr(end);
                // This is the completion check shared by all row threads. The last thread to add
                // its row posts to the handler, which builds the adapter on the main thread. Add
                // and check share one lock, so no add is lost and only one thread posts.
                synchronized (resolvedRoutes) {
                    resolvedRoutes.add(route);
                    if (resolvedRoutes.size() == content.size()) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        }).start();
    }

    /**
     * 将目标坐标系下的坐标转换为高德坐标系下的坐标
     *
     * @param sourceLatLng 待转换坐标
     * @return 高德坐标系下的坐标
     */
    private LatLng convert(LatLng sourceLatLng) {
        // CoordType is looked up by its enum constant name, so valueOf throws
        // IllegalArgumentException if no constant named GPS exists.
        CoordinateConverter.CoordType gps = CoordinateConverter.CoordType.valueOf("GPS");
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(gps);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    private void delStrokeQueryTest(String uuid) {
        // Deletes trips one uuid per request, starting from the head of content. After each reply,
        // success or failure, the head row is dropped and the new head's uuid is sent, as long as
        // more than 85 rows remain. Example: with 88 rows, three requests run and 85 rows are
        // left. A non-zero code stops the chain without dropping the row. No wait dialog is shown.
        String token = SharedUtil.getString(this, "token");
        String accountId;
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(StrokeQueryResultActivity.this, "accountId");
        } else {
            accountId = Constant.accountId;
        }
        String VIN = SharedUtil.getString(StrokeQueryResultActivity.this, "VIN");
        String imie = SharedUtil.getString(StrokeQueryResultActivity.this, "imie");
        JsonObject route = new JsonObject();
        route.addProperty("VIN", VIN);
        route.addProperty("identification", imie);
        route.addProperty("accountId", accountId);
        route.addProperty("accessToken", token);
        route.addProperty("tripUuids", uuid);
        RetrofitUtil.getInstance().getProxy(APIService.class).delStroke(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(StrokeQueryResultActivity.this, R.string.no_network);
                        }
                        System.out.println("======删除收藏失败");

                        // A failed request still drops the head row locally, so the chain moves on
                        // to the next trip.
                        content.remove(content.get(0));
                        if (content.size() > 85) {
                            delStrokeQueryTest(content.get(0).getUuid());
                        } else {
                            System.out.println("======无数据");
                        }
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        // Only code 0 drops the row and continues. Any other code shows the server
                        // message and stops.
                        if (model.getCode() == 0) {
                            System.out.println("======删除收藏成功");
                            content.remove(content.get(0));
                            if (content.size() > 85) {
                                delStrokeQueryTest(content.get(0).getUuid());
                            } else {
                                System.out.println("======无数据");
                            }
                        } else {
                            System.out.println("======删除收藏失败");
                            ToastUtil.show(StrokeQueryResultActivity.this, model.getCode_msg());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }
}
