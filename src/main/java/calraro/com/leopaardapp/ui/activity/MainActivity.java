/*
 * Shows the home screen: a map with the phone's position and the car's last reported position, a
 * circular menu, the plate number and a new-message button. onCreate binds the views, sets up the
 * map's location layer and fills the menu. Each onResume asks the server for the car status, marks
 * the converted car position and restarts phone location. The location client is built in activate
 * and stops itself after its first successful fix, then centres the camera on the phone with a
 * zoom taken from the distance to the car. Menu choices open other activities, and some of them
 * finish this one.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.CarStatusResult;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.ui.widget.CircleMenuToMainLayout;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the map's location source and as the location client's listener, so each fix goes from
 * the client to onLocationChanged and on to the map's listener.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener, LocationSource {
    @BindView(R.id.main_map)
    MapView mMapView;
    @BindView(R.id.id_menulayout)
    CircleMenuToMainLayout mCircleMenuLayout;
    @BindView(R.id.iv_main_title)
    ImageView ivLeftTitle;
    @BindView(R.id.tv_main_content)
    TextView tvLeftContent;
    @BindView(R.id.btn_main_message)
    Button btnMessage;
    @BindView(R.id.tv_main_car_num)
    TextView tvCarNum;
    @BindView(R.id.id_circle_menu_item_center)
    RelativeLayout ivSetting;
    @BindView(R.id.btn_main_top)
    Button btnTop;
    private MyApplication application;
    private long firstime = 0;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged hands successful fixes to it.
     */
    private OnLocationChangedListener mListener;
    /**
     * Stays null until activate builds it and again after deactivate, so every other use checks
     * for null first.
     */
    public AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption;
    private AMap mAMap;
    private LatLng mLatLng;
    private MarkerOptions markerOption;
    /**
     * While both coordinates are 0 the car position is unknown; onLocationChanged relies on that
     * before it works out a distance.
     */
    private LatLng desLatLng = new LatLng(0, 0);
    /**
     * 要展示的菜单项文本
     */
    private String[] mItemTexts = new String[]{"远程控制", "", "找车导航", "", "地图", "", "车辆体检",""};
    /**
     * 要展示的菜单项图标
     */
    private int[] mItemImgs = new int[]{R.mipmap.ic_yuancheng_m, R.mipmap.line,
            R.mipmap.ic_location_m, R.mipmap.line, R.mipmap.ic_map_m, R.mipmap.line,
            R.mipmap.ic_findcar_m, R.mipmap.line};
    /**
     * Second icon set with the same order and length as mItemImgs; both are passed to the menu
     * together.
     */
    private int[] mItemImgsp = new int[]{R.mipmap.ic_yuancheng_p, R.mipmap.line,
            R.mipmap.ic_location_p, R.mipmap.line, R.mipmap.ic_map_p, R.mipmap.line,
            R.mipmap.ic_findcar_p, R.mipmap.line};
    /**
     * Indexed directly by the selected menu position in itemSelected, so it needs an entry for
     * every position, the separator slots included.
     */
    private int[] leftImgs = new int[]{R.mipmap.ic_main_collection, R.mipmap.line,
            R.mipmap.ic_main_daohang, R.mipmap.line, R.mipmap.ic_main_map, R.mipmap.line,
            R.mipmap.ic_main_tijian, R.mipmap.line};

    /**
     * Same indexing as leftImgs, so both arrays must keep the menu's eight positions.
     */
    private String[] leftTextContent = new String[]{"对车门解锁和落锁、空调开启和关闭、闪灯鸣笛进行远程控制。", "", "在地图上查看车辆位置，并规划行走至车辆位置的路径。", "", "包括实时路况、找车导航、猎豹4S店查询等功能。", "", "包括车辆状态查询、远程控制、车辆体检三项子功能。", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        // Registers onEventMainThread; onDestroy unregisters it, so the bus stops holding this
        // activity.
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Marks the window secure, which keeps screenshots and non-secure displays from showing
        // its contents.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The MapView must get onCreate before initLocation calls getMap on it.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        initLocation();
        mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemImgsp, mItemTexts);
        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuToMainLayout.OnMenuItemClickListener() {

            @Override
            public void itemClick(View view, int pos) {
                // Only the even positions act; the odd positions are separators with empty text.
                if (pos == 0) {
                    Intent intent = new Intent(MainActivity.this, CarControlActivity.class);
                    MainActivity.this.startActivity(intent);
                } else if (pos == 2) {
                    Intent intent4 = new Intent(MainActivity.this, CarAndPhoneLocationActivity.class);
                    MainActivity.this.startActivity(intent4);
                } else if (pos == 4) {
                    // The same index, 2, goes both in the posted event and in the showViewIndex
                    // extra, so the two must be kept in step; finish then removes this screen.
                    EventBus.getDefault().post(new MsgEvent.showWhereFragment(2,"main"));
                    Intent intent1 = new Intent(MainActivity.this, HomeActivity.class);
                    intent1.putExtra("showViewIndex", 2);
                    intent1.putExtra("from", "main");
                    MainActivity.this.startActivity(intent1);
                    MainActivity.this.finish();
                } else if (pos == 6) {
                    EventBus.getDefault().post(new MsgEvent.showWhereFragment(1,"main"));
                    Intent intent2 = new Intent(MainActivity.this, HomeActivity.class);
                    intent2.putExtra("showViewIndex", 1);
                    intent2.putExtra("from", "main");
                    MainActivity.this.startActivity(intent2);
                    MainActivity.this.finish();
                }
            }

            @Override
            public void itemSelected(View view, int pos) {
                // For example, selecting position 2 shows leftImgs[2] and leftTextContent[2], the
                // navigation entry.
                ivLeftTitle.setImageResource(leftImgs[pos]);
                tvLeftContent.setText(leftTextContent[pos]);
            }

            @Override
            public void itemCenterClick(View view) {
                // The centre item uses index 3, which none of the ring positions use.
                EventBus.getDefault().post(new MsgEvent.showWhereFragment(3,"main"));
                Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                intent.putExtra("showViewIndex", 3);
                intent.putExtra("from", "main");
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
        initDatas();
    }

    private void initLocation() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // Must be set before setMyLocationEnabled(true) so the map drives this activity's activate
        // and deactivate.
        mAMap.setLocationSource(this);// 设置定位监听
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        setupLocationStyle();
    }

    // 自定义系统定位小蓝点
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.gps_point));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        mAMap.setMyLocationStyle(myLocationStyle);

    }

    private void initDatas() {
        String carNum = SharedUtil.getString(this, "CarNum");
        // An empty stored plate shows the placeholder text instead of a blank field.
        if (StrUtil.isEmpty(carNum)){
            tvCarNum.setText("无车牌");
        }else {
            tvCarNum.setText(carNum);
        }
        // Hidden from the start; initMessageCount in onResume shows it only when the stored count
        // is positive.
        btnMessage.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_main_top, R.id.btn_main_message})
    public void onClick(View view) {
        switch (view.getId()) {
            // Takes the same route as menu position 4: it posts index 2, opens HomeActivity with
            // that index, then finishes.
            case R.id.btn_main_top:
                EventBus.getDefault().post(new MsgEvent.showWhereFragment(2,"main"));
                Intent intent1 = new Intent(this, HomeActivity.class);
                intent1.putExtra("showViewIndex", 2);
                intent1.putExtra("from", "main");
                startActivity(intent1);
                finish();
                break;
            case R.id.btn_main_message:
                Intent intent = new Intent(this, MessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Under the de.greenrobot EventBus naming rule, a method named this way receives the event on
     * the main thread, so it can touch views directly.
     */
    public void onEventMainThread(MsgEvent.HaveNewMessage event) {
        initMessageCount();
    }

    private void initMessageCount() {
        int msgCouont = SharedUtil.getInt(this, "msgCount");
        // A count of 0 or less hides the button; a count of 3, for example, shows "3条新消息".
        if (msgCouont > 0) {
            btnMessage.setVisibility(View.VISIBLE);
            btnMessage.setText(msgCouont + "条新消息");
        } else {
            btnMessage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (null != mLocationClient) {
            mLocationClient.onDestroy();// 退出时销毁定位
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fresh car position on every resume. A successful reply, or a failed request,
        // also restarts location, which onStop had stopped.
        findLatestRoutineReport();
        initMessageCount();
        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mLocationClient) {
            // Stops location updates while the screen is hidden; the next onResume restarts them
            // through the server reply.
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView gets the same lifecycle calls as the activity: onCreate, onResume, onPause,
        // onSaveInstanceState and onDestroy.
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 查询车辆最后位置并在地图上标记
     */
    private void findLatestRoutineReport() {
        String token = SharedUtil.getString(this, "token");
        String VIN = SharedUtil.getString(this, "VIN");
        String accountId = "";
        // The in-memory account id wins when it is set; otherwise the saved one is used.
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(this, "accountId");
        } else {
            accountId = Constant.accountId;
        }
        String imie = SharedUtil.getString(this, "imie");
        JsonObject json = new JsonObject();
        json.addProperty("accountId", accountId);
        json.addProperty("identification", imie);
        json.addProperty("VIN", VIN);
        json.addProperty("accessToken", token);
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can change the map and show toasts.
        RetrofitUtil.getInstance()
                .getProxy(APIService.class)
                .findCarStatus(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarStatusResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(MainActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(MainActivity.this, "获取车辆位置失败");
                        }
                        if (null != mLocationClient) {
                            mLocationClient.startLocation();
                        }
                    }

                    @Override
                    public void onNext(CarStatusResult model) {
                        // With a non-zero code nothing happens: the map is not cleared, no marker
                        // is added and location is not restarted.
                        if (model.getCode() == 0) {
                            if (null != mAMap) {
                                // Removes the previous car marker, along with any other overlays,
                                // before the new one is added.
                                mAMap.clear();
                            }
                            if (null != mLocationClient) {
                                mLocationClient.startLocation();
                            }
                            CarStatusResult.ContentEntity.GpsEntity gps = model.getContent().getGps();
                            //convert gps to amap coordinates
                            LatLng lat = new LatLng(gps.getLatitude(), gps.getLongitude());
                            // Stored so that later location fixes can measure their distance to
                            // the car.
                            desLatLng = convert(lat);
                            addMarkersToMap(desLatLng);
                        }
                    }
                });
    }

    /**
     * GPS坐标转高德坐标
     */
    private LatLng convert(LatLng sourceLatLng) {
        // Resolves to CoordType.GPS, so the input is read as raw GPS coordinates and converted
        // into the map's own system.
        CoordinateConverter.CoordType mcoordtype = CoordinateConverter.CoordType.valueOf("GPS");
        CoordinateConverter converter = new CoordinateConverter(this);
// CoordType.GPS 待转换坐标类型
        converter.from(mcoordtype);
// sourceLatLng待转换坐标点 LatLng类型
        converter.coord(sourceLatLng);
// 执行转换操作
        return converter.convert();
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // The camera animates over 1000 ms; callers pass a null callback.
        mAMap.animateCamera(update, 1000, callback);
    }

    /**
     * 添加车辆位置marker
     */
    private void addMarkersToMap(LatLng latlng) {

        // The second icon call replaces the defaultMarker(HUE_AZURE) icon, so car_location is the
        // one shown.
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                .position(latlng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_location))).draggable(true);
        // The marker is added on top of whatever the map shows; the caller clears the map first.
        mAMap.addMarker(markerOption);
        mAMap.getScalePerPixel();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                int locationType = amapLocation.getLocationType();
                double mlat = amapLocation.getLatitude();
                double mlng = amapLocation.getLongitude();
                float accuracy = amapLocation.getAccuracy();
                // Stops the client after the first good fix, since with a 2000 ms interval and
                // once-mode off it would keep reporting.
                mLocationClient.stopLocation();
                mLatLng = new LatLng(mlat, mlng);

                // The car position is known only after a successful server reply has set
                // desLatLng.
                if (desLatLng.latitude != 0 && desLatLng.longitude != 0) {
                    float distance = AMapUtils.calculateLineDistance(desLatLng, new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                    // The zoom gets smaller as the phone and car move farther apart.
                    int zoom = getZoom(distance);
                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), zoom, 0, 0)), null);
                } else {
                    // Without a car position the camera uses a fixed zoom of 18.
                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18, 0, 0)), null);
                }
                mLocationClient.stopLocation();
            } else if (amapLocation.getErrorCode() == 12) {
                ToastUtil.show(this, "缺少定位权限");
            } else if (amapLocation.getErrorCode() == 13) {
                ToastUtil.show(this, "定位失败，由于设备未开启WIFI模块或未插入SIM卡，且GPS当前不可用");
            } else if (amapLocation.getErrorCode() == 14) {
                ToastUtil.show(this, "GPS定位失败，由于设备当前GPS状态差");
            } else if (amapLocation.getErrorCode() == 7) {
                ToastUtil.show(this, "KEY鉴权失败");
            } else {
                ToastUtil.show(this, "定位失败");
            }
        }
    }

    /**
     * The distance is in metres. The method finds the first threshold strictly greater than it and
     * returns 18 minus that index. For example, 150 skips 50 and 100, stops at 200 (index 2) and
     * gives 16; exactly 50 gives 17; 30 gives 18. A distance of 2000000 or more passes every
     * threshold, leaving zoom 0, which is raised to 3, the same as the last index.
     */
    private int getZoom(float distance) {
        float[] listDis = new float[]{50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 40000, 60000, 80000, 150000, 350000, 800000, 2000000};
        int length = listDis.length;
        int zoom = 0;
        for (int i = 0; i < length; i++) {
            if (listDis[i] - distance > 0) {
                zoom = 18 - i;
                return zoom;
            }
        }
        if (zoom < 3) {
            zoom = 3;
        }
        return zoom;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, even when the client already exists.
        mListener = onLocationChangedListener;
        // The client is built once; later calls leave the existing client as it is.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 地址信息
            mLocationOption.setNeedAddress(true);
            // 设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(false);
            // 设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setWifiActiveScan(true);
            // 设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(false);
            // 设置定位间隔,单位毫秒,默认为2000ms

            mLocationOption.setInterval(2000);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // Starts at once, so a fix can arrive before the car reply; in that case the camera
            // falls back to zoom 18.
            mLocationClient.startLocation();

        }

    }

    @Override
    public void deactivate() {
        // Destroys and drops the client, so the next activate builds a fresh one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the launcher's home screen instead of finishing, so this activity stays in
        // its task; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
