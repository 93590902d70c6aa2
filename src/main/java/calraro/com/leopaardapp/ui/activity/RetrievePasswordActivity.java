/*
 * Lets a user reset a forgotten password by phone number. One button asks the server for an SMS
 * code and, on success, runs a two-minute countdown on that button. The commit button validates
 * the phone, the code and a new password typed twice, then posts them to the server. Both requests
 * run on an IO thread and deliver results on the main thread. Their subscriptions and the
 * countdown are kept in fields so onDestroy can cancel them. The screen joins the application's
 * exit list and sets FLAG_SECURE on its window.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.AppUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回密码
 */

public class RetrievePasswordActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.et_retrieve_pwd_user_name)
    EditText etUserName;
    @BindView(R.id.et_retrieve_pwd_code)
    EditText etCode;
    @BindView(R.id.btn_retrieve_pwd_code)
    Button btnCode;
    @BindView(R.id.et_retrieve_pwd_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_retrieve_pwd_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.btn_retrieve_pwd_commit)
    Button btnCommit;
    /**
     * Held so the activity can register itself on the application's exit list in onCreate.
     */
    private MyApplication application;
    /**
     * Created only in countTime after a successful code request, so it stays null until then and
     * onDestroy must check it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Kept so onDestroy can unsubscribe pending requests, which stops late callbacks from touching
     * this activity's views or calling finish after it is destroyed.
     */
    private Subscription codeSubscription, retrieveSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout, and tvTitle is used just below.
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        tvTitle.setText(R.string.retrieve_pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to btnCode once the activity is gone.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        if (codeSubscription != null) codeSubscription.unsubscribe();
        if (retrieveSubscription != null) retrieveSubscription.unsubscribe();
    }

    /**
     * One handler serves all three clickable views; the binding class forwards each view's click
     * here, and the view id picks the branch.
     */
    @OnClick({R.id.iv_head_back, R.id.btn_retrieve_pwd_code, R.id.btn_retrieve_pwd_commit})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.btn_retrieve_pwd_code:
                // Validation and the request come first, and the keyboard is hidden whether or not
                // a request was sent.
                getCodeCheck();
                AppUtil.closeSoftInput(RetrievePasswordActivity.this);
                break;
            case R.id.btn_retrieve_pwd_commit:
                AppUtil.closeSoftInput(RetrievePasswordActivity.this);
                retrievePwdCheck();
                break;
            default:

                break;
        }

    }

    /**
     * Treats the user name field as a mobile number; empty and malformed input show the same toast
     * and send no request.
     */
    private void getCodeCheck() {
        String nickName = etUserName.getText().toString().trim();
        if (StrUtil.isEmpty(nickName)) {
            ToastUtil.show(RetrievePasswordActivity.this, "请输入正确的用户名", 1000);
        } else if (!StrUtil.isMobileNo(nickName)) {
            ToastUtil.show(RetrievePasswordActivity.this, "请输入正确的用户名", 1000);
        } else {
            getCode(nickName);
        }
    }

    /**
     * 获取验证码倒计时
     */
    private void countTime() {
        // 第一个参数：总时间 第二个参数：间隔时间
        mCountDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            /** (non-Javadoc)
             * @see android.os.CountDownTimer#onFinish()
             */
            @Override
            public void onFinish() {
                // When the two minutes end, the button is re-enabled and its label is restored, so
                // another code can be requested.
                btnCode.setEnabled(true);
                btnCode.setText("验证码");
            }

            /** (non-Javadoc)
             * @see android.os.CountDownTimer#onTick(long)
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the button locked for the whole 120 000 ms window;
                // with 59 500 ms left, integer division gives 59, so the label shows 59 seconds.
                btnCode.setEnabled(false);
                btnCode.setText((millisUntilFinished / 1000) + "秒");
            }
        }.start();// 开始计时
    }

    /**
     * 找回密码检查输入是否合适
     */
    private void retrievePwdCheck() {
        // Fields are trimmed, so leading and trailing spaces never count toward the password or
        // its length.
        String nickName = etUserName.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmNewPwd = etConfirmPwd.getText().toString().trim();

        // Checks run in order and stop at the first failure: phone present, phone valid, code
        // present, new password present and at least 6 characters (abc12 fails), confirmation
        // present and equal.
        if (StrUtil.isEmpty(nickName)) {
            ToastUtil.show(RetrievePasswordActivity.this, "请输入手机号码", 1000);
        } else if (!StrUtil.isMobileNo(nickName)) {
            ToastUtil.show(RetrievePasswordActivity.this, "请输入正确的手机号码", 1000);
        } else if (StrUtil.isEmpty(code)) {
            ToastUtil.show(RetrievePasswordActivity.this, "请输入验证码", 1000);
        } else if (StrUtil.isEmpty(newPwd)) {
            ToastUtil.show(RetrievePasswordActivity.this, "请输入新密码", 1000);
        } else if(newPwd.length() < 6) {
            ToastUtil.show(RetrievePasswordActivity.this, "密码长度最少需要六位", 1000);
        } else if (StrUtil.isEmpty(confirmNewPwd)) {
            ToastUtil.show(RetrievePasswordActivity.this, "请再次输入新密码", 1000);
        } else if (!newPwd.equals(confirmNewPwd)) {
            ToastUtil.show(RetrievePasswordActivity.this, "两次输入的密码不一致", 1000);
        } else {
            // The order is phone, password, code, which matches retrievePwd's (accountId, newPwd,
            // code) parameters.
            retrievePwd(nickName, newPwd, code);
        }
    }

    /**
     * 找回密码
     */
    private void retrievePwd(String accountId, String newPwd, String code) {
        // The phone number is sent as accountId, the SMS code goes in the context property, and
        // the saved token goes along as accessToken.
        String token = SharedUtil.getString(this, "token");
        JsonObject jsonMy = new JsonObject();
        jsonMy.addProperty("accountId", accountId);
        jsonMy.addProperty("newPassword", newPwd);
        jsonMy.addProperty("context", code);
        jsonMy.addProperty("accessToken", token);
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // the callbacks show toasts and call finish.
        retrieveSubscription = RetrofitUtil.getInstance().getProxy(APIService.class)
                .retrievePassword(jsonMy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        // A NoNetworkException gets the shared no-network string; any other
                        // failure gets a fixed failure message.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(RetrievePasswordActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(RetrievePasswordActivity.this, "密码修改失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModel apiModel) {
                        // Code 0 means success and closes the screen; any other code shows the
                        // server's message and leaves the form filled for another try.
                        if (apiModel.getCode() == 0) {
                            ToastUtil.show(RetrievePasswordActivity.this, "密码修改成功");
                            finish();
                        } else {
                            ToastUtil.show(RetrievePasswordActivity.this, apiModel.getCode_msg());
                        }
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    private void getCode(String nickName) {
        String token = SharedUtil.getString(this, "token");
        JsonObject jsonMy = new JsonObject();
        // The validated phone number is the only user input sent, together with the saved token.
        jsonMy.addProperty("phoneNumber", nickName);
        jsonMy.addProperty("accessToken", token);

        codeSubscription = RetrofitUtil.getInstance().getProxy(APIService.class)
                .getSms(jsonMy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(RetrievePasswordActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(RetrievePasswordActivity.this, "获取验证码失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModel apiModel) {
                        // The countdown starts only when the code is 0 and the message is exactly
                        // the success text; a 0 code with any other message is shown as-is and
                        // leaves the button enabled.
                        if (apiModel.getCode() == 0) {
                            if (apiModel.getCode_msg().equals("操作成功")) {
                                countTime();
                                ToastUtil.show(RetrievePasswordActivity.this, "获取验证码成功");
                            } else {
                                ToastUtil.show(RetrievePasswordActivity.this, apiModel.getCode_msg());
                            }
                        } else {
                            ToastUtil.show(RetrievePasswordActivity.this, apiModel.getCode_msg());
                        }
                    }
                });
    }
}
