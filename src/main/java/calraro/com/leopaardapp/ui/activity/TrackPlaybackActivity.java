/*
 * Asks the server for one trip's GPS points, draws them on the map, then animates a car marker
 * along them. onCreate wires up the MapView and starts getStroke, which sends the request on an IO
 * thread and handles the reply on the main thread. A successful reply goes to showTrack, which
 * fills points, places the car on the first point and posts the first MSG_MOVE. Each MSG_MOVE
 * reaches moveCar through mHandler, which advances step and posts the next message until the last
 * point. The lifecycle overrides pass each event to the MapView, and onDestroy drops any pending
 * step.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.GetStrokePointResult;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.AMapUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 轨迹回放: loads the points of the trip in the "uuid" extra, marks them on the map and moves the
 * car marker from the first to the last, one point per step.
 */
public class TrackPlaybackActivity extends BaseActivity {

    /**
     * The message code that mHandler reacts to. STEP_MS is the wait between two moves, so a track
     * of n points ends with its toast n × 500 ms after showTrack; for 5 points that is 2500 ms.
     */
    private static final int MSG_MOVE = 1;
    private static final long STEP_MS = 500;

    private MapView mMapView;
    private AMap mAMap;
    private WaitDialog mWaitDialog;
    /**
     * Created in showTrack. It stays null for an empty track, and in that case no MSG_MOVE is ever
     * posted.
     */
    private Marker carMarker;
    /**
     * Filled from a reply in server order; moveCar walks it by step.
     */
    private final List<LatLng> points = new ArrayList<LatLng>();
    /** Index in points of the car marker's position. */
    private int step;

    /**
     * Created while the activity is built on the main thread, so it uses that thread's looper and
     * moveCar runs on the same thread as the map calls.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_MOVE) {
                moveCar();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_playback);
        MyApplication.getInstance().addExitActivity(this);
        initHead("轨迹回放");
        mMapView = (MapView) findViewById(R.id.map_track_playback);
        // The MapView gets onCreate with the activity's bundle before getMap and before the
        // lifecycle calls further down.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mWaitDialog = new WaitDialog(this);
        // The trip id comes only from the "uuid" extra; a missing extra is sent as null.
        getStroke(getIntent().getStringExtra("uuid"));
    }

    /**
     * 查询行程轨迹点
     */
    private void getStroke(String uuid) {
        // Constant.accountId is used when it holds text; otherwise the value saved under
        // "accountId" is used. The other fields come straight from shared preferences.
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        JsonObject route = new JsonObject();
        route.addProperty("uuid", uuid);
        route.addProperty("VIN", SharedUtil.getString(this, "VIN"));
        route.addProperty("accountId", accountId);
        route.addProperty("identification", SharedUtil.getString(this, "imie"));
        route.addProperty("accessToken", SharedUtil.getString(this, "token"));
        // The request runs on an IO thread, and every callback below runs on the main thread,
        // where the dialog, toasts and map calls have to happen.
        RetrofitUtil.getInstance().getProxy(APIService.class)
                .getStroke(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetStrokePointResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mWaitDialog.show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mWaitDialog.dismiss();
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(TrackPlaybackActivity.this, R.string.no_network);
                        }
                    }

                    @Override
                    public void onNext(GetStrokePointResult model) {
                        mWaitDialog.dismiss();
                        if (model.getCode() == 0) {
                            showTrack(model.getContent());
                        } else {
                            ToastUtil.show(TrackPlaybackActivity.this, model.getCode_msg());
                        }
                    }
                });
    }

    /**
     * Example: content with 3 points adds 3 point markers plus the car at the first point. An
     * empty or null list shows a toast and returns, so there is no car and no playback.
     */
    private void showTrack(List<GetStrokePointResult.ContentEntity> content) {
        if (content == null || content.isEmpty()) {
            ToastUtil.show(this, "该行程没有轨迹数据");
            return;
        }
        for (GetStrokePointResult.ContentEntity point : content) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            points.add(latLng);
            mAMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point)));
        }
        // The whole track in view, one level out so that the end markers stay clear of the edges.
        AMapUtil.zoomToSpan(mAMap, points, 1);
        // step and the car marker are set before the first message, so moveCar always finds
        // carMarker and a valid index.
        step = 0;
        carMarker = mAMap.addMarker(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_location)));
        // The car waits one STEP_MS at the start point before its first move.
        mHandler.sendEmptyMessageDelayed(MSG_MOVE, STEP_MS);
    }

    /**
     * One step: the car marker goes to the next point, until it reaches the last.
     */
    private void moveCar() {
        // step + 1 is the next index. Once it would pass the end, playback stops without posting
        // again. With a single point, the first call ends at once.
        if (step + 1 >= points.size()) {
            ToastUtil.show(this, "轨迹回放结束");
            return;
        }
        step++;
        carMarker.setPosition(points.get(step));
        mHandler.sendEmptyMessageDelayed(MSG_MOVE, STEP_MS);
    }

    @Override
    protected void onResume() {
        // This override and the ones after it forward each lifecycle event to the MapView.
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
        // Removes any queued MSG_MOVE so that moveCar cannot touch the map after the MapView is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
    }
}
