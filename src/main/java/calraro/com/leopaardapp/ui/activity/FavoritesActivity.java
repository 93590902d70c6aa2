/*
 * Loads the user's saved places from a remote service, lets the user tick several and remove them,
 * and sends one place to the vehicle when an event asks for it. getCollectList runs once from
 * onCreate, fills data, builds the adapter and writes the returned IDs into the local
 * FavoritesService store. The header delete icon turns on selection mode (isDel), in which list
 * taps and the select-all button edit idList. The bottom delete button opens a confirmation dialog
 * whose OK passes idList itself to delCollect, so the reply handlers clear the same list the
 * selection screen uses. Network calls run on an io thread and report back on the main thread; all
 * but delCollectTest show mWaitDialog from onStart and hide it in onNext or onError.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.adapter.FavoritesAdapter;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.bean.CollectData;
import calraro.com.leopaardapp.bean.GetCollectResult;
import calraro.com.leopaardapp.bean.PoiDownloadResult;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.exception.TokenErrorException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.tsspproxy.TsspRetrofitUtil;
import calraro.com.leopaardapp.utils.DialogUtil;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.JsonUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收藏夹
 */

public class FavoritesActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.iv_head_del)
    ImageView ivDel;
    @BindView(R.id.tv_head_right)
    TextView tvCancel;
    @BindView(R.id.lv_favorites)
    ListView mListView;
    @BindView(R.id.tv_favorites_hint)
    TextView tvHint;
    @BindView(R.id.ll_favorites_bottom_del)
    LinearLayout llBottomDel;
    @BindView(R.id.btn_favorites_bottom_all_select)
    Button btnAllSelect;
    @BindView(R.id.btn_favorites_bottom_del)
    Button btnDel;
    /**
     * Shown in each subscriber's onStart only when not already showing, and dismissed only when
     * showing, so a second request started while one is open does not call show again.
     */
    private WaitDialog mWaitDialog;
    private boolean isAllSelected = false;
    /**
     * True while selection mode is on; onClick, onItemClick and onKeyDown branch on it. Each path
     * out of the mode sets it false before calling cancelDel, so the adapter receives false.
     */
    private boolean isDel = false;
    private FavoritesAdapter adapter;
    /**
     * Collect IDs of the rows currently ticked. The same object is passed to delCollect as ids, so
     * clearing idList there also empties ids.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Rows in list order; ListView positions index straight into it. getCollectList replaces the
     * reference, while delCollect removes from it in place.
     */
    private List<CollectData> data = new ArrayList<>();
    /**
     * Local store of collect IDs, wiped and refilled from each fetch and trimmed after a
     * successful delete.
     */
    private FavoritesService db;
    private MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        // Binding must come first, because every view field below is null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        // Pairs with the unregister in onDestroy; between the two, onEventMainThread receives
        // PoiDownloadFromFavorites events.
        EventBus.getDefault().register(this);
        mWaitDialog = new WaitDialog(FavoritesActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        // Assigned before getCollectList runs, because that call's reply handlers write to db.
        db = FavoritesService.getInstance(this);
        tvTitle.setText("收藏夹");
        // The delete icon starts visible; showDel and cancelDel swap it with the cancel text.
        ivDel.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(this);
        getCollectList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under greenrobot EventBus naming, a method called onEventMainThread is invoked on the main
     * thread for each posted event of its parameter type, so poiSendCar can start its request and
     * touch views from here.
     */
    public void onEventMainThread(MsgEvent.PoiDownloadFromFavorites event) {
        poiSendCar(event.getData());
    }

    @OnClick( {R.id.iv_head_back, R.id.tv_head_right, R.id.iv_head_del,
            R.id.btn_favorites_bottom_all_select, R.id.btn_favorites_bottom_del} )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back: {
                // The back arrow acts like the back key: it leaves selection mode when the mode is
                // on and closes the screen otherwise.
                if (isDel == true) {
                    isDel = false;
                    cancelDel();
                } else {
                    this.finish();
                }
                break;
            }
            // The cancel text is only visible in selection mode and leaves it without deleting
            // anything.
            case R.id.tv_head_right: {
                isDel = false;
                cancelDel();
                break;
            }
            case R.id.iv_head_del:
                isDel = true;
                showDel();
                break;
            case R.id.btn_favorites_bottom_all_select: {
                // Equal sizes means every row is ticked, so the press clears the selection; with
                // no rows both sizes are 0 and the press only resets the labels. Example: 3 rows
                // with 1 ticked gives 1 != 3, so all three IDs are added and the label reads
                // 删除(3).
                if (idList.size() == data.size()) {
                    btnDel.setText("删除(0)");
                    idList.clear();
                    // adapter stays null until a fetch returns at least one row.
                    if (adapter != null) {
                        adapter.setIdList(idList);
                    }
                    btnAllSelect.setText("全选");
                } else {
                    btnAllSelect.setText("取消全选");
                    // Cleared before refilling so IDs already ticked are not added twice.
                    idList.clear();
                    for (CollectData item : data) {
                        idList.add(item.getCollectId());
                    }
                    btnDel.setText("删除(" + idList.size() + ")");
                    if (adapter != null) {
                        adapter.setIdList(idList);
                    }
                }
                break;
            }
            case R.id.btn_favorites_bottom_del: {
                // The confirmation dialog opens only when at least one ID is selected.
                if (idList.size() == 0) {
                    ToastUtil.show(this, "请选择需要删除的消息");
                } else {
                    cancelAlter();
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * 取消收藏确认对话框
     */
    private void cancelAlter() {
        View view = View.inflate(this, R.layout.dialog_del_alter, null);
        DialogUtil.showDialogNoBack(view);
        TextView txt = (TextView) view.findViewById(R.id.et_dialog_del);
        txt.setText("确定取消收藏？");
        Button ok = (Button) view.findViewById(R.id.btn_dialog_del_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_del_cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over idList itself, not a copy; delCollect's reply handlers clear it
                // afterwards. The request is asynchronous, so the dialog is removed before any
                // reply arrives.
                delCollect(idList);
                DialogUtil.removeDialog(FavoritesActivity.this);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.removeDialog(FavoritesActivity.this);
            }
        });
    }

    /**
     * 显示删除界面
     */
    private void showDel() {
        // A new selection always starts empty.
        idList.clear();
        ivDel.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText("取消");
        if (adapter != null) {
            // Callers set isDel to true before calling, so the adapter receives the new mode.
            adapter.isDel(isDel);
        }
        llBottomDel.setVisibility(View.VISIBLE);
    }

    /**
     * 取消删除
     */
    private void cancelDel() {
        // The selection is discarded; callers set isDel to false first, so the adapter receives
        // false.
        idList.clear();
        ivDel.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.isDel(isDel);
        }
        llBottomDel.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taps do nothing outside selection mode.
        if (isDel == true) {
            // Toggles the tapped row's ID; remove(Object) drops the entry equal to that ID string.
            // Example: with 4 rows, tapping the third and fourth leaves the label 全选 and shows
            // 删除(2); ticking all four switches the label to 取消全选.
            if (idList.contains(data.get(position).getCollectId())) {
                idList.remove(data.get(position).getCollectId());
            } else {
                idList.add(data.get(position).getCollectId());
            }
            if (adapter != null) {
                adapter.setIdList(idList);
            }
            if (idList.size() == data.size()) {
                btnAllSelect.setText("取消全选");
            } else {
                btnAllSelect.setText("全选");
            }
            btnDel.setText("删除(" + idList.size() + ")");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In selection mode the key is consumed by returning true and the mode is left;
            // otherwise finish() is called and the event still goes on to super.
            if (isDel == true) {
                isDel = false;
                cancelDel();
                return true;
            } else {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取收藏内容列表
     */
    private void getCollectList() {
        String tsspToken = SharedUtil.getString(this, "tsspToken");
        // The in-memory Constant.accountId is preferred, and the saved value is used only when it
        // is empty.
        String accountId = (StrUtil.isEmpty(Constant.accountId)) ? SharedUtil.getString(this, "accountId") :
                Constant.accountId;
        String vinCode = SharedUtil.getString(this, "VIN");
        String identification = SharedUtil.getString(this, "imie");
        JsonObject object = new JsonObject();
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("accountId", accountId);
        dataJson.addProperty("identification", identification);
        dataJson.addProperty("vin", vinCode);
        // The inner object is serialized to text and stored as the string value of "data" next to
        // "token", so the request body carries JSON inside a string.
        object.addProperty("data", dataJson.toString());
        object.addProperty("token", tsspToken);
        TsspRetrofitUtil.getInstance().getProxy(APIService.class).getCollectList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCollectResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A TokenErrorException shows no toast; errors other than network and
                        // token errors get the generic message.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(FavoritesActivity.this, R.string.no_network);
                        } else if (e instanceof TokenErrorException) {
                            // TSSP Token错误
                        } else {
                            ToastUtil.show(FavoritesActivity.this, "获取收藏内容失败.");
                        }
                        if ((mWaitDialog != null) && (mWaitDialog.isShowing())) {
                            mWaitDialog.dismiss();
                        }
                        // On any failure the empty hint replaces the list, and the local ID store
                        // is wiped on a worker thread.
                        tvHint.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        data.clear();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                db.deleteAllNote();
                            }
                        }).start();
                    }

                    @Override
                    public void onNext(GetCollectResult model) {
                        if ((mWaitDialog != null) && (mWaitDialog.isShowing())) {
                            mWaitDialog.dismiss();
                        }
                        // The store is cleared on the main thread before the new IDs are saved on
                        // a worker thread, so it ends up holding only this reply's IDs. It is
                        // cleared even when rslt is not 0000.
                        db.deleteAllNote();
                        ToastUtil.show(FavoritesActivity.this, "操作成功");
                        // "0000" marks success; any other code shows the server's rmk text.
                        if (model.getRslt().equals("0000")) {
                            // An empty collectInfo means the user has no saved places.
                            if (StrUtil.isEmpty(model.getCollectInfo())) {
                                tvHint.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                data.clear();
                            } else {
                                tvHint.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                // The reply packs objects joined by "---". For example,
                                // {"k":1}---{"k":2} becomes [{"k":1},{"k":2}], and the backslashes
                                // are then stripped so that escaped quotes become plain ones.
                                String json = ("[" + model.getCollectInfo().replace("---", ",") + "]").replace("\\", "");
                                List<CollectData> list = JsonUtil.fromJson(json, new TypeToken<ArrayList<CollectData>>() {
                                });
                                // If parsing yields null, the previous rows are kept.
                                if (list == null) {
                                    list = data;
                                }
                                data = list;
                                // The adapter is built only when rows exist, which is why other
                                // code checks it for null.
                                if ((data != null) && (data.size() > 0)) {
                                    final List<CollectData> rows = new ArrayList<>(data);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This runs later on its own thread, over a copy of
                                            // the rows taken when the reply arrived.
                                            for (CollectData row : rows) {
                                                Favorites note = new Favorites(row.getCollectId());
                                                db.saveNote(note);
                                            }
                                        }
                                    }).start();
                                    // The adapter gets the current data and idList, the same
                                    // objects this activity edits later.
                                    adapter = new FavoritesAdapter(FavoritesActivity.this, data, idList);
                                    mListView.setAdapter(adapter);
                                }
                            }
                        } else {
                            ToastUtil.show(FavoritesActivity.this, model.getRmk());
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if ((mWaitDialog != null) && (!mWaitDialog.isShowing())) {
                            mWaitDialog.show();
                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void delCollect(final List<String> ids) {
        String tsspToken = SharedUtil.getString(this, "tsspToken");
        String accountId = (StrUtil.isEmpty(Constant.accountId)) ? SharedUtil.getString(this, "accountId") :
                Constant.accountId;
        String vinCode = SharedUtil.getString(this, "VIN");
        String identification = SharedUtil.getString(this, "imie");
        JsonObject object = new JsonObject();
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("accountId", accountId);
        dataJson.addProperty("identification", identification);
        dataJson.addProperty("vin", vinCode);
        // List.toString of ["12","15"] is "[12, 15]"; the substring drops the brackets and the
        // replace removes spaces, sending "12,15".
        dataJson.addProperty("collectIds", ids.toString().substring(1, ids.toString().length() - 1).replace(" ", ""));
        object.addProperty("data", dataJson.toString());
        object.addProperty("token", tsspToken);
        TsspRetrofitUtil.getInstance().getProxy(APIService.class).delCollect(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whatever the failure, selection mode is left, the rows stay as they
                        // were, and the labels are reset.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(FavoritesActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(FavoritesActivity.this, "取消收藏失败.");
                        }
                        idList.clear();
                        isDel = false;
                        adapter.isDel(isDel);
                        llBottomDel.setVisibility(View.GONE);
                        btnAllSelect.setText("全选");
                        // ids is the same list as idList, which was cleared above, so this reads
                        // 删除(0).
                        btnDel.setText("删除(" + ids.size() + ")");
                        tvCancel.setVisibility(View.GONE);
                        ivDel.setVisibility(View.VISIBLE);
                        if ((mWaitDialog != null) && (mWaitDialog.isShowing())) {
                            mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ApiModelTssp model) {
                        if ((mWaitDialog != null) && (mWaitDialog.isShowing())) {
                            mWaitDialog.dismiss();
                        }
                        // Only a non-null reply with rslt 0000 removes rows locally and deletes
                        // the IDs from the store.
                        if ((model != null) && ("0000".equals(model.getRslt()))) {
                            for (int i = 0; i < data.size(); i++) {
                                // Removing through the iterator lets data be edited in place while
                                // it is walked; data is then handed back to the adapter via
                                // setDatas.
                                Iterator<CollectData> it = data.iterator();
                                while (it.hasNext()) {
                                    CollectData c = it.next();
                                    if (ids.contains(c.getCollectId())) {
                                        it.remove();
                                    }
                                }
                            }
                            // ids is cleared below, so copy it before the background thread runs
                            final String[] strings = ids.toArray(new String[ids.size()]);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    db.deleteNote(strings);
                                }
                            }).start();
                            ToastUtil.show(FavoritesActivity.this, "取消收藏成功");
                        } else {
                            ToastUtil.show(FavoritesActivity.this, "取消收藏失败");
                        }
                        // These resets run for both success and server-side failure, leaving
                        // selection mode either way.
                        idList.clear();
                        isDel = false;
                        adapter.isDel(isDel);
                        adapter.setDatas(data);
                        llBottomDel.setVisibility(View.GONE);
                        btnAllSelect.setText("全选");
                        // As in onError, ids has just been cleared, so the label shows 删除(0).
                        btnDel.setText("删除(" + ids.size() + ")");
                        tvCancel.setVisibility(View.GONE);
                        ivDel.setVisibility(View.VISIBLE);
                        // When the last row is removed, the empty hint replaces the list.
                        if (data.size() == 0) {
                            tvHint.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if ((mWaitDialog != null) && (!mWaitDialog.isShowing())) {
                            mWaitDialog.show();
                        }
                    }
                });
    }

    /**
     * POI下发
     */
    private void poiSendCar(CollectData collectData) {
        // Uses the "token" value and RetrofitUtil rather than tsspToken and TsspRetrofitUtil,
        // which the favorites calls use.
        String token = SharedUtil.getString(this, "token");
        String accountId = (StrUtil.isEmpty(Constant.accountId)) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        String vinCode = SharedUtil.getString(this, "VIN");
        String identification = SharedUtil.getString(this, "imie");
        // LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are
        // put.
        Map<String, Object> poiNode = new LinkedHashMap<>();
        poiNode.put("longitude", collectData.getLongitude());
        poiNode.put("latitude", collectData.getLatitude());
        poiNode.put("destinations", collectData.getPoiName());
        // poiNode is serialized to text first and stored as a string value, so the outer request
        // carries it as nested JSON text.
        String poi = JsonUtil.toJson(poiNode);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("accountId", accountId);
        map.put("VIN", vinCode);
        map.put("accessToken", token);
        map.put("poiNode", poi);
        map.put("identification", identification);
        String requestJson = JsonUtil.toJson(map);

        // The whole map is serialized and then parsed back into a JsonObject, which is the type
        // passed to poiDownload.
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(requestJson).getAsJsonObject();
        RetrofitUtil.getInstance().getProxy(APIService.class)
                .poiDownload(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PoiDownloadResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only network errors show a toast; other errors just close the wait
                        // dialog.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(FavoritesActivity.this, R.string.no_network);
                        }
                        if ((mWaitDialog != null) && (mWaitDialog.isShowing())) {
                            mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(PoiDownloadResult model) {
                        if ((mWaitDialog != null) && (mWaitDialog.isShowing())) {
                            mWaitDialog.dismiss();
                        }
                        // A code of 0 means success; otherwise the server's code_msg is shown.
                        if (model.getCode() == 0) {
                            ToastUtil.show(FavoritesActivity.this, "POI下发操作成功");
                        } else {
                            ToastUtil.show(FavoritesActivity.this, model.getCode_msg());
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if ((mWaitDialog != null) && (!mWaitDialog.isShowing())) {
                            mWaitDialog.show();
                        }
                    }
                });
    }

    /**
     * Sends one collect ID per request and then keeps going down data from the front, one request
     * at a time.
     */
    private void delCollectTest(String ids) {
        String tsspToken = SharedUtil.getString(this, "tsspToken");
        String accountId = (StrUtil.isEmpty(Constant.accountId)) ? SharedUtil.getString(this, "accountId") :
                Constant.accountId;
        String vinCode = SharedUtil.getString(this, "VIN");
        String identification = SharedUtil.getString(this, "imie");
        JsonObject object = new JsonObject();
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("accountId", accountId);
        dataJson.addProperty("identification", identification);
        dataJson.addProperty("vin", vinCode);
        dataJson.addProperty("collectIds", ids);
        object.addProperty("data", dataJson.toString());
        object.addProperty("token", tsspToken);
        TsspRetrofitUtil.getInstance().getProxy(APIService.class).delCollect(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModelTssp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(FavoritesActivity.this, R.string.no_network);
                        }
                        System.out.println("======取消收藏失败");
                        e.printStackTrace();
                        // The first row is removed whether or not it matched the ID sent. Example:
                        // starting with 12 rows, the replies shrink data to 11, 10 and then 9, so
                        // three requests go out before the 9 > 9 check stops the chain.
                        data.remove(data.get(0));
                        if (data.size() > 9) {
                            delCollectTest(data.get(0).getCollectId());
                        } else {
                            System.out.println("======无数据");
                        }
                    }

                    @Override
                    public void onNext(ApiModelTssp model) {
                        // A success reply keeps the chain going; a reply without 0000 stops it
                        // after a toast, with no row removed.
                        if ((model != null) && ("0000".equals(model.getRslt()))) {
                            System.out.println("======取消收藏成功");
                            data.remove(data.get(0));
                            if (data.size() > 9) {
                                delCollectTest(data.get(0).getCollectId());
                            } else {
                                System.out.println("======无数据");
                            }
                        } else {
                            ToastUtil.show(FavoritesActivity.this, "取消收藏失败");
                            System.out.println("======取消收藏失败");
                        }
                    }

                    // Unlike the other requests, this one shows no wait dialog.
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }
}
