/*
 * Shows the vehicles stored in the saved login result and lets the user change a vehicle's plate
 * number. onCreate binds the views, registers with the application's exit list and with EventBus,
 * then initDatas parses the "loginInfo" JSON from shared preferences. It then shows either the
 * list or a hint. A SetCarNumber event opens an input dialog, and a valid plate is sent to the
 * server through Retrofit and RxJava. On success, the request callback updates the shared
 * loginResult, carList and adapter, and rewrites "loginInfo" so the new plate appears the next
 * time the screen opens.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.adapter.CarInfoAdapter;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.bean.LoginResult;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.DialogUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarInfoActivity extends BaseActivity {
    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle ;
    @BindView(R.id.lv_car_info)
    ListView mListView ;
    @BindView(R.id.tv_car_info_hint)
    TextView tvHint ;

    private int pos ;
    private String from = "" ;
    private CarInfoAdapter adapter;
    private LoginResult loginResult ;
    private List<LoginResult.ContentEntity.VehicleInfoListEntity> carList ;
    private MyApplication application ;
    /**
     * Holds only the latest plate-change request; each new request replaces it, and onDestroy
     * unsubscribes it.
     */
    private Subscription subscription ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        // Registration is what lets onEventMainThread receive events, and onDestroy removes it.
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_SECURE blocks screenshots of this window and its display on non-secure screens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        tvTitle.setText("车辆信息");
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribing stops a pending response from updating the views of an activity that has
        // been destroyed.
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * EventBus finds this handler by its method name and calls it on the main thread; the event
     * supplies the VIN, the list position and the current plate.
     */
    public void onEventMainThread(MsgEvent.SetCarNumber event){
        inputCarNumber(event.getVin(),event.getPos(),event.getCarNum());
    }
    private void initDatas() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        String logininfo = SharedUtil.getString(CarInfoActivity.this,"loginInfo");
        // If no login info is saved, neither branch runs, so the list and hint keep their layout
        // visibility and carList stays null.
        if(!StrUtil.isEmpty(logininfo)){
            Gson gson = new Gson();
            loginResult = gson.fromJson(logininfo, LoginResult.class);
            carList = loginResult.getContent().getVehicleInfoList();
            // A null or empty vehicle list shows the hint in place of the list.
            if (carList != null && carList.size() > 0){
                mListView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                adapter = new CarInfoAdapter(CarInfoActivity.this,carList);
                mListView.setAdapter(adapter);
            }else {
                mListView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.iv_head_back})
    public void onClick() {
       finish();
    }

    /**
     * The dialog is filled in with the current plate, and pos is carried through to alterCarNumber
     * as the index of the vehicle in carList.
     */
    private void inputCarNumber(final String vin, final int pos, String carNum) {
        View view = View.inflate(this, R.layout.dialog_input_pin, null) ;
        DialogUtil.showDialogNoBack(view) ;
        final EditText carNumber = (EditText)view.findViewById(R.id.et_dialog_pin) ;
        carNumber.setHint("请输入车牌号");
        carNumber.setText(carNum) ;
        Button ok = (Button)view.findViewById(R.id.btn_dialog_ok) ;
        Button cancel = (Button)view.findViewById(R.id.btn_dialog_cancel) ;

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String carNo = carNumber.getText().toString().trim() ;
                // Input is checked in order: first for emptiness, then for format with
                // isCarNumber. Only when both checks pass does the dialog close and the request go
                // out; otherwise a toast appears and the dialog stays open.
                if(StrUtil.isEmpty(carNo)){
                    ToastUtil.show(CarInfoActivity.this,"请输入车牌号码");
                }else if(!StrUtil.isCarNumber(carNo)){
                    ToastUtil.show(CarInfoActivity.this,"车牌号格式不正确");
                }else {
                    DialogUtil.removeDialog(CarInfoActivity.this);
                    alterCarNumber(vin,carNo,pos) ;
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.removeDialog(CarInfoActivity.this);
            }
        });
    }

    private void alterCarNumber(final String vin, final String carNumber, final int pos) {
        String token = SharedUtil.getString(CarInfoActivity.this,"token") ;
        String accountIdValue = "" ;
        // The in-memory account id is preferred, and the stored "accountId" preference is used
        // only when it is empty.
        if(StrUtil.isEmpty(Constant.accountId)){
            accountIdValue = SharedUtil.getString(CarInfoActivity.this,"accountId") ;
        }else {
            accountIdValue = Constant.accountId;
        }
        String imie = SharedUtil.getString(CarInfoActivity.this,"imie") ;
        JsonObject route = new JsonObject() ;
        route.addProperty("identification", imie) ;
        route.addProperty("accountId", accountIdValue) ;
        route.addProperty("VIN", vin) ;
        route.addProperty("plateNumber", carNumber) ;
        route.addProperty("accessToken", token) ;
        // The request runs on an io thread, and its callbacks are delivered on the main thread so
        // the toasts and the adapter update touch the UI from that thread.
        subscription = RetrofitUtil.getInstance().getProxy(APIService.class).alterCarInfo(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A missing network has its own message; every other error reports the
                        // change as failed.
                        if(e instanceof NoNetworkException){
                            ToastUtil.show(CarInfoActivity.this, R.string.no_network);
                        }else {
                            ToastUtil.show(CarInfoActivity.this, "车牌号修改失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModel apiModel) {
                        // Code 0 means success; any other code only shows the server's message and
                        // leaves the local data unchanged.
                        if(apiModel.getCode() == 0){
                            ToastUtil.show(CarInfoActivity.this, apiModel.getCode_msg());
                            String storedVin = SharedUtil.getString(CarInfoActivity.this,"VIN") ;
                            // The separately stored "CarNum" is overwritten only when the edited
                            // VIN matches the stored "VIN" preference.
                            if(storedVin.equals(vin)){
                                SharedUtil.putString(CarInfoActivity.this,"CarNum",carNumber);
                            }
                            // pos indexes carList directly; for example, pos 2 changes the third
                            // vehicle's plate.
                            carList.get(pos).setLicensePlate(carNumber);
                            adapter.notifyDataSetChanged();
                            loginResult.getContent().setVehicleInfoList(carList);
                            // The whole login result is written back as JSON, so initDatas reads
                            // the new plate the next time the screen opens.
                            SharedUtil.putString(CarInfoActivity.this,"loginInfo",new Gson().toJson(loginResult));
                        }else {
                            ToastUtil.show(CarInfoActivity.this, apiModel.getCode_msg());
                        }
                    }
                }) ;
    }
}
