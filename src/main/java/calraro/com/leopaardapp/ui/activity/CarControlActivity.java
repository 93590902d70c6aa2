/*
 * Sends remote vehicle commands (lights and horn, door unlock and lock, air conditioning off,
 * cooling and heating) once the user picks a circular-menu entry and enters a four-character
 * numeric PIN, then polls for the outcome. A tap goes from the menu listener through login and
 * vehicle checks to showPinDialog, which calls one of three request methods by menu index. Each
 * request posts a JSON body through the Retrofit proxy on an IO thread and handles the reply on
 * the main thread. A reply with code 0 stores transactionId, resets count and posts check_thread,
 * which calls checkResult until a final status arrives or the attempt limit is reached.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.bean.CarControlResult;
import calraro.com.leopaardapp.dialog.WaitControlResultDialog;
import calraro.com.leopaardapp.dialog.WaitSendCommandDialog;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.ui.widget.CircleMenuToCollectionLayout;
import calraro.com.leopaardapp.utils.DialogUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车辆控制
 */
public class CarControlActivity extends BaseActivity {
    @BindView(R.id.cl_collection_view)
    CircleMenuToCollectionLayout mCircleMenuLayout;//有标题菜单

    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.btn_collection_car_check)
    Button btnCheckCar;

    /**
     * A menu position equals its index here. The branches in showPinDialog choose the command and
     * hint by that index, so reordering these entries changes what each button sends.
     */
    private String[] mItemTexts = new String[]{"闪灯\n鸣笛 ", "车门\n解锁", "车门\n落锁",
            "空调\n关闭", "空调\n制冷", "空调\n加热"};

    /**
     * Kept so onCreate can register this screen in the application's exit list.
     */
    private MyApplication application;
    /**
     * Shown while a command request is in flight and dismissed on its reply or error.
     */
    private WaitSendCommandDialog mWaitSendCommandDialog;
    /**
     * Shown while the command result is being polled; checkResult shows it again on each query if
     * it was closed.
     */
    private WaitControlResultDialog mWaitDialog;
    private static final int REQUEST_INTERVAL_TIME = 1000;    //查询请求间隔
    /**
     * With the interval above, a command that never settles is polled about 120 times, at least
     * two minutes plus request time, before the timeout toast.
     */
    private static final int MAX_REQUEST_COUNT = 120;    //最大尝试查询次数
    /**
     * Written by a successful command reply and read by checkResult, so a newer command replaces
     * the transaction being polled.
     */
    private String transactionId = "";

    /**
     * Created during field initialisation on the main thread, so posted runnables and their UI
     * work run there.
     */
    Handler handler = new Handler();
    /**
     * Holds only the latest result query, which onDestroy cancels; command requests are not
     * tracked here.
     */
    private Subscription checkSubscription;

    /**
     * Attempt counter shared by check_thread and checkResult; each command success resets it to 0.
     */
    private int count = 0;
    /**
     * Each run queries once while count is below the limit and then increments count. For example,
     * the first run sees 0, queries and leaves 1. After the 120th query count is 120, so a
     * still-pending reply takes the timeout branch in checkResult.
     */
    Runnable check_thread = new Runnable() {
        @Override
        public void run() {
            if (count < MAX_REQUEST_COUNT) {
                checkResult();    //请求查询
            }
            count++;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Registers this activity with the application's exit list.
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//禁止截屏
        // Both dialogs are created once and reused by every request, so the isShowing checks below
        // decide whether to show or dismiss.
        mWaitDialog = new WaitControlResultDialog(this);
        mWaitSendCommandDialog = new WaitSendCommandDialog(this);

        tvTitle.setText(R.string.car_collection);
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable and cancelling the current query stops polling from
        // touching the dialogs after the screen is gone.
        handler.removeCallbacks(check_thread);
        if (checkSubscription != null) checkSubscription.unsubscribe();
    }

    private void initEvents() {

        mCircleMenuLayout.setMenuItemIconsAndTexts(mItemTexts);

        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuToCollectionLayout.OnMenuItemClickListener() {

            @Override
            public void itemClick(View view, int pos) {
                // Token and VIN are read from storage on every tap, so changes made elsewhere
                // apply to the next command.
                String token = SharedUtil.getString(CarControlActivity.this, "token");
                String VIN = SharedUtil.getString(CarControlActivity.this, "VIN");
                String accountId = "";
                // An accountId held in Constant takes precedence; the stored value is used only
                // when that one is empty.
                if (StrUtil.isEmpty(Constant.accountId))
                    accountId = SharedUtil.getString(CarControlActivity.this, "accountId");
                else
                    accountId = Constant.accountId;


                // Checks run in order. A missing account sends the user to login, and a missing
                // VIN only shows a toast. The PIN dialog opens only when both are present.
                if (StrUtil.isEmpty(accountId)) {
                    ToastUtil.show(CarControlActivity.this, "请重新登录");
                    Intent intent = new Intent(CarControlActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (StrUtil.isEmpty(VIN)) {
                    ToastUtil.show(CarControlActivity.this, "您还没有车辆");
                } else
                    showPinDialog(accountId, VIN, token, pos);
            }

            @Override
            public void itemCenterClick(View view) {
            }

        });
    }

    private void showPinDialog(final String accountId, final String VIN, final String token, final int pos) {
        // A fresh dialog view is inflated on each tap, so the PIN field starts empty every time.
        View view = View.inflate(this, R.layout.dialog_input_pin, null);
        DialogUtil.showDialogNoBack(view);
        final EditText etPin = (EditText) view.findViewById(R.id.et_dialog_pin);
        // Restricts the keyboard to digits; the length check below still decides validity.
        etPin.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button ok = (Button) view.findViewById(R.id.btn_dialog_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed before checking. An empty entry and any length
                // other than 4 each get their own toast and leave the dialog open.
                String pin = etPin.getText().toString().trim();
                if (StrUtil.isEmpty(pin)) {
                    ToastUtil.show(CarControlActivity.this, "请输入PIN码");
                } else if (pin.length() != 4) {
                    ToastUtil.show(CarControlActivity.this, "PIN码输入错误");
                } else {
                    // The menu index picks the call and its code. Index 1 sends door code 1 and
                    // index 2 sends door code 2. Indices 3, 4 and 5 send air-conditioning codes 3,
                    // 2 and 1, in that order.
                    if (pos == 0)
                        carLightCollection(accountId, VIN, pin, token);
                    else if (pos == 1)
                        carDoorControl(accountId, VIN, pin, 1, token);
                    else if (pos == 2)
                        carDoorControl(accountId, VIN, pin, 2, token);
                    else if (pos == 3)
                        carAcCollection(accountId, VIN, pin, 3, token);
                    else if (pos == 4)
                        carAcCollection(accountId, VIN, pin, 2, token);
                    else if (pos == 5)
                        carAcCollection(accountId, VIN, pin, 1, token);
                    // The dialog closes only after a valid PIN has started a request; cancel
                    // closes it without sending.
                    DialogUtil.removeDialog(CarControlActivity.this);
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.removeDialog(CarControlActivity.this);
            }
        });

        TextView tv_dialog_del_hint = (TextView) view.findViewById(R.id.tv_dialog_del_hint);
        String hint = "";
        // The hint is chosen by the same index. Doors add the key-outside check, and index 3 alone
        // requires the air conditioning to have been started remotely. Any other index leaves the
        // hint empty.
        switch (pos) {
            case 0:
                hint = "请确认车辆处于以下状态：\n1.停车熄火，手刹点亮\n2.车门，机舱盖全关闭\n3.档位在P挡或空挡\n";
                break;
            case 1:
            case 2:
                hint = "请确认车辆处于以下状态：\n1.停车熄火，手刹点亮\n2.车门，机舱盖全关闭\n3.档位在P挡或空挡\n4.钥匙不在车内\n";
                break;
            case 3:
                hint = "请确认车辆处于以下状态：\n1.空调已经远程启动\n2.车辆已停车落锁，手刹点亮\n3.车门，机舱盖全关闭\n4.档位在P挡或空挡\n5.钥匙不在车内";
                break;
            case 4:
            case 5:
                hint = "请确认车辆处于以下状态：\n1.停车熄火，手刹点亮\n2.车门，机舱盖全关闭\n3.档位在P挡或空挡\n4.车辆已落锁，钥匙不在车内\n";
                break;

        }

        tv_dialog_del_hint.setText(hint);
    }

    @OnClick({R.id.iv_head_back, R.id.btn_collection_car_check})
    public void onClick(View view) {
        // Bound through the @OnClick annotation by ButterKnife.bind in onCreate.
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.btn_collection_car_check:    //车辆体检
                Intent intent = new Intent(this, CarCheckActivity.class);
                startActivity(intent);
                break;
        }
    }

    //远程 灯光鸣笛
    private void carLightCollection(String account, String vin, String pin, String token) {
        // The stored imie value goes out as the identification field of the request body.
        String imie = SharedUtil.getString(this, "imie");

        JsonObject flight = new JsonObject();
        flight.addProperty("identification", imie);
        flight.addProperty("accountId", account);
        flight.addProperty("VIN", vin);
        flight.addProperty("PIN", pin);
        flight.addProperty("accessToken", token);

        // The request runs on an IO thread and its callbacks on the main thread, so the dialogs
        // and toasts below touch the UI directly.
        RetrofitUtil.getInstance()
                .getProxy(APIService.class)
                .remoteLightCollection(flight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error gets a toast (a missing network its own one) and closes the
                        // progress dialog.
                        if (e instanceof NoNetworkException)
                            ToastUtil.show(CarControlActivity.this, R.string.no_network);
                        else
                            ToastUtil.show(CarControlActivity.this, "操作失败");
                        // Closes the sending dialog on failure so the screen does not stay
                        // blocked.
                        if (mWaitSendCommandDialog != null && mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.dismiss();
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        // The sending dialog closes before the code is checked, so every reply
                        // ends the sending stage.
                        if (mWaitSendCommandDialog != null && mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.dismiss();
                        // Code 0 means the command was accepted. The transaction id is kept, count
                        // is reset and polling starts one interval later under the result dialog.
                        if (model.getCode() == 0) {
                            transactionId = model.getTransactionId();
                            count = 0;
                            handler.postDelayed(check_thread, REQUEST_INTERVAL_TIME);
                            if (mWaitDialog != null) {
                                if (!mWaitDialog.isShowing()) {
                                    mWaitDialog.show();
                                }
                            }
                        } else if ("账户鉴权失败".equals(model.getCode_msg()))
                            ToastUtil.show(CarControlActivity.this, "PIN码输入错误");
                        else
                            ToastUtil.show(CarControlActivity.this, model.getCode_msg());

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the request is sent, so the sending dialog is up for
                        // the whole call.
                        if (mWaitSendCommandDialog != null && !mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.show();
                    }
                });
    }

    //远程 车门控制
    private void carDoorControl(String account, String vin, String pin, int type, String token) {
        String imie = SharedUtil.getString(this, "imie");
        JsonObject door = new JsonObject();
        door.addProperty("accountId", account);
        door.addProperty("identification", imie);
        door.addProperty("VIN", vin);
        door.addProperty("PIN", pin);
        // The type comes from showPinDialog: 1 for index 1 and 2 for index 2.
        door.addProperty("doorControl", type);
        door.addProperty("accessToken", token);

        RetrofitUtil.getInstance()
                .getProxy(APIService.class)
                .remoteDoorCollection(door)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException)
                            ToastUtil.show(CarControlActivity.this, R.string.no_network);
                        else
                            ToastUtil.show(CarControlActivity.this, "操作失败");
                        if (mWaitSendCommandDialog != null && mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.dismiss();
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        if (mWaitSendCommandDialog != null && mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.dismiss();
                        // Same acceptance path as the light command: keep the transaction id,
                        // reset count and start polling.
                        if (model.getCode() == 0) {
                            transactionId = model.getTransactionId();
                            count = 0;
                            handler.postDelayed(check_thread, REQUEST_INTERVAL_TIME);
                            if (mWaitDialog != null) {
                                if (!mWaitDialog.isShowing()) {
                                    mWaitDialog.show();
                                }
                            }
                        } else if ("账户鉴权失败".equals(model.getCode_msg()))
                            ToastUtil.show(CarControlActivity.this, "PIN码输入错误");
                        else
                            ToastUtil.show(CarControlActivity.this, model.getCode_msg());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mWaitSendCommandDialog != null && !mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.show();
                    }
                });
    }

    //远程 空调控制
    private void carAcCollection(String account, String vin, String pin, int type, String token) {
        String imie = SharedUtil.getString(this, "imie");
        JsonObject ac = new JsonObject();
        ac.addProperty("accountId", account);
        ac.addProperty("identification", imie);
        // This body names the vehicle field vehicleVIN, where the light and door requests use VIN.
        ac.addProperty("vehicleVIN", vin);
        ac.addProperty("PIN", pin);
        // The type comes from showPinDialog: 3, 2 or 1 for menu indices 3, 4 and 5.
        ac.addProperty("airConditionControl", type);
        ac.addProperty("accessToken", token);
        RetrofitUtil.getInstance()
                .getProxy(APIService.class)
                .remoteAcCollection(ac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException)
                            ToastUtil.show(CarControlActivity.this, R.string.no_network);
                        else
                            ToastUtil.show(CarControlActivity.this, "操作失败");
                        if (mWaitSendCommandDialog != null && mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.dismiss();
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        if (mWaitSendCommandDialog != null && mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.dismiss();
                        // Same acceptance path as the other commands, sharing transactionId and
                        // count with them.
                        if (model.getCode() == 0) {
                            transactionId = model.getTransactionId();
                            count = 0;
                            handler.postDelayed(check_thread, REQUEST_INTERVAL_TIME);
                            if (mWaitDialog != null) {
                                if (!mWaitDialog.isShowing()) {
                                    mWaitDialog.show();
                                }
                            }
                        } else if ("账户鉴权失败".equals(model.getCode_msg()))
                            ToastUtil.show(CarControlActivity.this, "PIN码输入错误");
                        else
                            ToastUtil.show(CarControlActivity.this, model.getCode_msg());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mWaitSendCommandDialog != null && !mWaitSendCommandDialog.isShowing())
                            mWaitSendCommandDialog.show();
                    }
                });
    }

    //查询车辆远程操作结果  请求      传递  token和 transactionId 获取

    private void checkResult() {
        String token = SharedUtil.getString(this, "token");
        JsonObject query = new JsonObject();
        query.addProperty("transactionId", transactionId);
        query.addProperty("accessToken", token);
        // Only this latest subscription is kept, so onDestroy can cancel the query in flight.
        checkSubscription = RetrofitUtil.getInstance()
                .getProxy(APIService.class)
                .checkControlResult(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarControlResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a missing network gets a toast here. Every error closes the result
                        // dialog and resets count, and nothing is reposted, so polling ends on the
                        // first failed query.
                        if (e instanceof NoNetworkException)
                            ToastUtil.show(CarControlActivity.this, R.string.no_network);
                        if (mWaitDialog != null) {
                            if (mWaitDialog.isShowing()) {
                                mWaitDialog.dismiss();
                            }
                        }
                        count = 0;
                    }

                    @Override
                    public void onNext(CarControlResult model) {
                        // Statuses 0, 5 and 255 are final and end polling with their own toast.
                        // Any other status is treated as pending and polls again while attempts
                        // remain.
                        if (model.getContent().getRequestStatus() == 0) {
                            if (mWaitDialog != null) {
                                if (mWaitDialog.isShowing()) {
                                    mWaitDialog.dismiss();
                                }
                            }
                            ToastUtil.show(CarControlActivity.this, "远程操作执行成功");
                        } else if (5 == model.getContent().getRequestStatus()) {
                            if (mWaitDialog != null) {
                                if (mWaitDialog.isShowing()) {
                                    mWaitDialog.dismiss();
                                }
                            }
                            ToastUtil.show(CarControlActivity.this, "T-BOX不在线");
                        } else if (255 == model.getContent().getRequestStatus()) {
                            if (mWaitDialog != null) {
                                if (mWaitDialog.isShowing()) {
                                    mWaitDialog.dismiss();
                                }
                            }
                            ToastUtil.show(CarControlActivity.this, "操作失败");
                        } else if (count < MAX_REQUEST_COUNT) {
                            handler.postDelayed(check_thread, REQUEST_INTERVAL_TIME);
                        } else {
                            // Passing null removes every pending post on this handler, including
                            // any queued check_thread.
                            handler.removeCallbacksAndMessages(null);
                            count = 0;
                            if (mWaitDialog != null) {
                                if (mWaitDialog.isShowing()) {
                                    mWaitDialog.dismiss();
                                }
                            }
                            ToastUtil.show(CarControlActivity.this, "远程操作执行超时，请查看车辆状态");
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart reopens the result dialog if it was closed, so each query runs
                        // with it visible.
                        if (mWaitDialog != null) {
                            if (!mWaitDialog.isShowing()) {
                                mWaitDialog.show();
                            }
                        }
                    }
                });
    }


}
