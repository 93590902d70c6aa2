/*
 * Runs the sign-in screen. On start it records the device identifier, refills the account and,
 * when remembered, the password, and requests an access token in the background. Tapping login
 * validates the account and password, then posts them with the stored token and device identifier.
 * On success it saves the response, the chosen vehicle, the account id and the password state to
 * shared preferences, then opens the main screen. The token request and the login tap are not
 * ordered, so login sends whatever is stored under "token" at the moment of the tap.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Set;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.GetTokenResult;
import calraro.com.leopaardapp.bean.LoginResult;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.GlobalToken;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.service.JpushRegisterService;
import calraro.com.leopaardapp.utils.Base64Utils;
import calraro.com.leopaardapp.utils.ContextUtils;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_login_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login_login)
    Button btnLogin;
    @BindView(R.id.et_login_user_name)
    EditText etUserName;
    @BindView(R.id.et_login_pwd)
    EditText etPwd;
    @BindView(R.id.cb_login_remember)
    CheckBox cbRemember;
    /**
     * Holds the "from" intent extra. The value "exit" means the user signed out, which turns off
     * the remembered password.
     */
    private String from = "";
    private static final int MSG_SET_ALIAS = 1001;
    private static final String TAG="Jpush";
    /**
     * Shown while the login request runs; every outcome of login dismisses it.
     */
    private WaitDialog mWaitDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mWaitDialog = new WaitDialog(this);
        // FLAG_SECURE keeps the window content, including the password field, out of screenshots
        // and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Views are bound before initEvents fills them, and getToken starts only after that,
        // asynchronously.
        iniDatas();
        initEvents();
        getToken();
    }

    /**
     * 获取设备识别码
     */
    private void iniDatas() {
        // The identifier is read from the device only when none is stored, then reused. Each login
        // sends it as "identification".
        String imie = SharedUtil.getString(this, "imie");
        if (StrUtil.isEmpty(imie)){
            TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
            // getDeviceId requires the phone-state permission.
            String szImei = TelephonyMgr.getDeviceId();
            SharedUtil.putString (this,"imie",szImei);
        }
    }

    private void initEvents() {
        // The listener is attached before the setChecked calls below, so any setChecked that
        // changes the state also writes "cbRemember" through onCheckedChanged.
        cbRemember.setOnCheckedChangeListener(this);
        String account = SharedUtil.getString(this, "account");
        from = getIntent().getStringExtra("from");

        // After sign-out, the stored password is wiped and the flag forced off, but the account
        // name is still refilled.
        if ("exit".equals(from)){
            SharedUtil.putBoolean(this,"cbRemember",false);
            SharedUtil.putString(this,"pwd","");
            if (!StrUtil.isEmpty(account)){
                etUserName.setText(account);
            }
            etPwd.setText("");
        }else{
          boolean remember = SharedUtil.getBoolean(this,"cbRemember",false);
          String pwd = SharedUtil.getString(this,"pwd");
          if (!StrUtil.isEmpty(account)){
              etUserName.setText(account);
          }
          // The password is refilled only when a stored value exists and the flag is true. For
          // example, a true flag with an empty "pwd" leaves the field blank and the box unchecked.
          // The stored value is Base64 text, decoded as UTF-8.
          if (!StrUtil.isEmpty(pwd)&&remember==true){
              etPwd.setText(Base64Utils.decode(pwd,"UTF-8"));
              cbRemember.setChecked(true);
          }else {
              cbRemember.setChecked(false);
          }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the whole app instead of returning to an earlier screen: the exit activities
        // are finished, then this one, then the process is killed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.getInstance().finishExitActivity();
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_login_forget_pwd, R.id.btn_login_login,R.id.login_user_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget_pwd:
                Intent intent = new Intent(this, RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login_login:
                // Both fields are trimmed, so surrounding spaces are never sent or counted toward
                // the length.
                String account = etUserName.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                // The token comes from preferences, not from GlobalToken. If getToken has not
                // finished yet, the value left from an earlier run, or none, is sent.
                String token = SharedUtil.getString(this,"token");
                // checkAccountAndPwd returns true when the input is rejected, so login runs only
                // on false.
                if (!checkAccountAndPwd(account, pwd)) {
                    login(account, pwd,token);
                }
                break;
            case R.id.login_user_rules:
                Intent intent2=new Intent(this,WebHostActivity.class);
                intent2.putExtra("url","http://appdb.example:1080/view/instruction.html");
                intent2.putExtra("title","用户协议");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Runs once per onCreate. On success the token is set in GlobalToken and also persisted under
     * "token" for the login tap. A failure only shows a toast, and nothing retries.
     */
    private void getToken(){
        RetrofitUtil.getInstance().getProxy(APIService.class).
                getTokenFromLogin()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<GetTokenResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(LoginActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(LoginActivity.this, "获取令牌失败");
                        }
                    }

                    @Override
                    public void onNext(GetTokenResult model) {
                        // A null result leaves the previously stored token in place.
                        if (model != null) {
                            GlobalToken.updateToken(model.getAccessToken());
                            SharedUtil.putString(ContextUtils.getContext(), "token",
                                    model.getAccessToken());
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }


    /**
     * 验证账户
     */
    private boolean checkAccountAndPwd(String account, String pwd) {
        // Starts as rejected and becomes false only when every check passes. Checks run in order,
        // and only the first failure is shown; a valid phone number with password "12345" gets the
        // length toast. Only the minimum of 6 characters is enforced here.
        boolean invalid = true;
        if (StrUtil.isEmpty(account)) {
            ToastUtil.show(this, "请输入用户名");
        } else if (!StrUtil.isMobileNo(account)) {
            ToastUtil.show(this, "请输入正确的用户名");
        } else if (StrUtil.isEmpty(pwd)) {
            ToastUtil.show(this, "请输入密码");
        } else if (pwd.length() < 6) {
            ToastUtil.show(this, "密码为6-16位");
        } else {
            invalid = false;
        }
        return invalid;
    }

    /**
     * 登录
     */
    private void login(final String account, final String pwd,String token) {
        // The request body carries four fields: accountId, password, accessToken and
        // identification.
        String imie = SharedUtil.getString(this, "imie");
        JsonObject route = new JsonObject();
        route.addProperty("accountId", account);
        route.addProperty("password", pwd);
        route.addProperty("accessToken",token);
        route.addProperty("identification", imie);
        RetrofitUtil.getInstance().getProxy(APIService.class).
                login(route)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<LoginResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        // A socket timeout shows the same no-network message as a missing
                        // connection.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(LoginActivity.this, R.string.no_network);
                        } else if (e instanceof SocketTimeoutException) {
                            ToastUtil.show(LoginActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(LoginActivity.this, "登录失败");
                        }
                    }

                    @Override
                    public void onNext(LoginResult model) {
                        // Code 0 means success. Any other code shows the server's code_msg and
                        // leaves the user on this screen.
                        if (model.getCode()==0) {
                            SharedUtil.putString(LoginActivity.this, "loginInfo", new Gson().toJson(model));
                            SharedUtil.putString(LoginActivity.this, "account", account);
                            List<LoginResult.ContentEntity.VehicleInfoListEntity> vehicleInfoList =
                                    model.getContent().getVehicleInfoList();
                            String vin = SharedUtil.getString(LoginActivity.this, "VIN");
                            // The first vehicle replaces the stored one when no VIN is stored, the
                            // account has exactly one vehicle, or a different account (or none)
                            // was signed in before. A stored VIN from the same account with a list
                            // of three keeps the stored vehicle; the same list after switching
                            // accounts selects entry 0.
                            if (vehicleInfoList != null && vehicleInfoList.size() > 0) {
                                boolean changeUser = false;
                                String oldAccountId = SharedUtil.getString(LoginActivity.this, "accountId");

                                if (StrUtil.isEmpty(oldAccountId)) {
                                    changeUser = true;
                                } else {
                                    if (!oldAccountId.equals(model.getContent().getAccountInfo().getAccountId())) {
                                        changeUser = true;
                                    }
                                }
                                if (StrUtil.isEmpty(vin) || vehicleInfoList.size() == 1 || changeUser == true) {
                                    SharedUtil.putString(LoginActivity.this, "VIN", vehicleInfoList.get(0).getVIN());
                                    SharedUtil.putString(LoginActivity.this, "CarNum", vehicleInfoList.get(0).getLicensePlate());
                                    SharedUtil.putInt(LoginActivity.this, "fuelType", vehicleInfoList.get(0).getFuelType());
                                }
                            } else {
                                // With no vehicles the VIN is cleared, so gotoMain below shows the
                                // auth-failure toast and the user stays here.
                                SharedUtil.putString(LoginActivity.this, "VIN", "");
                                SharedUtil.putString(LoginActivity.this, "CarNum", "");
                                SharedUtil.putInt(LoginActivity.this, "fuelType", 0);
                            }

                            //记住密码保存到本地
                            if (cbRemember != null && cbRemember.isChecked()) {
                                SharedUtil.putString(LoginActivity.this,"pwd", Base64Utils.encode(pwd,"UTF-8"));
                            } else {
                                SharedUtil.putString(LoginActivity.this,"pwd", "");
                            }
                            //极光推送设置别名accountId
                            Constant.accountId = model.getContent().getAccountInfo().getAccountId();
                            SharedUtil.putString(LoginActivity.this, "accountId", model.getContent().getAccountInfo().getAccountId());
                            SharedUtil.putString(LoginActivity.this, "account", account);

                            // Push registration state is stored under a key equal to the account
                            // id itself, so the service starts only while that account's flag is
                            // not true.
                            boolean isReg = SharedUtil.getBoolean(LoginActivity.this, Constant.accountId, false);
                            if (!isReg) {
                                Intent intent = new Intent(LoginActivity.this, JpushRegisterService.class);
                                startService(intent);
                            }
                            // Dismissed before navigating, because gotoMain may finish this
                            // activity.
                            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                mWaitDialog.dismiss();
                            }
                            gotoMain();

                        } else {
                            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                mWaitDialog.dismiss();
                            }
                            Toast toast=Toast.makeText(LoginActivity.this,model.getCode_msg(),
                                    Toast.LENGTH_SHORT);
                            // Shown through ToastUtil.showMyToast with 1000 as the display time,
                            // instead of the standard short duration.
                            ToastUtil.showMyToast(toast,1000);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, here on the main thread, before
                        // the request leaves, so the dialog appears at once. The isShowing check
                        // keeps a second tap from showing it twice.
                        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }
                });
    }


    /**
     * 跳转车辆列表
     */
    private void gotoCarList() {
        Intent intent = new Intent(this, CarInfoActivity.class);
        intent.putExtra("from", "login");
        startActivity(intent);
        this.finish();
    }

    /**
     * 跳转车辆主页
     */
    private void gotoMain() {
        // Entry depends on a stored VIN, which the login success path sets from the vehicle list.
        // Without one the toast is shown and this screen stays. Otherwise the tracked exit
        // activities are finished before MainActivity opens.
        if (StrUtil.isEmpty(SharedUtil.getString(this, "VIN"))) {
            ToastUtil.show(this, "账户鉴权失败");
        } else {
            MyApplication.getInstance().finishExitActivity();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes the flag on every toggle, whether or not a login follows; the password itself is
        // saved only on a successful login.
        SharedUtil.putBoolean(this,"cbRemember",isChecked);
    }

    /**
     * 设置别名
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    if (mWaitDialog!=null&&mWaitDialog.isShowing()){
                        mWaitDialog.dismiss();
                    }
                    String logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    SharedUtil.putBoolean(LoginActivity.this,alias,true);
                    gotoMain();
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 20);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAlias(getApplicationContext(), (String) msg.obj, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    private void setAlias(String accountId) {
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, accountId));
    }
}
