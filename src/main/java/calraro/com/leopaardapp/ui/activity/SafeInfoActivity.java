/*
 * Lets a logged-in user change the login password or the 4-digit PIN. Each change first reads the
 * saved password (stored Base64-encoded), the account id, the token and the stored identification.
 * It then validates the form and compares the typed current password with the saved one before
 * posting to the server. Requests run on an IO thread and report on the main thread. A successful
 * password change blanks the saved password, opens LoginActivity and calls finishExitActivity; a
 * successful PIN change only closes this screen.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.Base64Utils;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 安全信息页面
 */

public class SafeInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.et_safe_info_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_safe_info_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_safe_info_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.btn_safe_info_alter_pwd)
    Button btnAlterPwd;
    @BindView(R.id.et_safe_info_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_safe_info_new_pin)
    EditText etNewPin;
    @BindView(R.id.et_safe_info_confirm_pin)
    EditText etConfirmPin;
    @BindView(R.id.btn_safe_info_alter_pin)
    Button btnAlterPin;
    /**
     * Used after a successful password change, when finishExitActivity is called on it.
     */
    private MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_info);
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        tvTitle.setText("安全信息");
    }

    @OnClick({R.id.iv_head_back, R.id.btn_safe_info_alter_pwd, R.id.btn_safe_info_alter_pin})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.btn_safe_info_alter_pwd:
                revisePwdCheck();
                break;
            case R.id.btn_safe_info_alter_pin:
                revisePinCheck();
                break;
            default:

                break;
        }

    }

    /**
     * 修改PIN
     */
    private void revisePinCheck() {
        //密码
        String pwd = SharedUtil.getString(this, "pwd");
        if (StrUtil.isEmpty(pwd)) {
            pwd = "";
        } else {
            pwd = SharedUtil.getString(this, "pwd");
        }
        // The saved password is kept Base64-encoded, so it is decoded to plain text for comparison
        // with what the user types.
        pwd = Base64Utils.decode(pwd, "UTF-8");
        //1.accountId
        String accountId;
        // Prefers the in-memory Constant.accountId and falls back to the saved value when that is
        // empty.
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(this, "accountId");
        } else {
            accountId = Constant.accountId;
        }
        //2.accessToken
        String accessToken = SharedUtil.getString(this, "token");

        //3.identification
        String identification = SharedUtil.getString(this, "imie");

        String loginPwd = etLoginPwd.getText().toString().trim();
        String newPin = etNewPin.getText().toString().trim();
        String confirmNewPin = etConfirmPin.getText().toString().trim();
        // Checks stop at the first failure, and the typed login password is compared with the
        // saved one only after all PIN fields pass, so a wrong password is reported last.
        if (StrUtil.isEmpty(loginPwd)) {
            ToastUtil.show(SafeInfoActivity.this, "请输入登录密码");
        } else if (StrUtil.isEmpty(newPin)) {
            ToastUtil.show(SafeInfoActivity.this, "请输入4位新PIN码");
        } else if (newPin.length() != 4) {
            ToastUtil.show(SafeInfoActivity.this, "PIN码为4位");
        } else if (StrUtil.isEmpty(confirmNewPin)) {
            ToastUtil.show(SafeInfoActivity.this, "请再次输入新PIN码");
        } else if (!newPin.equals(confirmNewPin)) {
            ToastUtil.show(SafeInfoActivity.this, "两次输入的PIN码不一致");
        } else if (!pwd.equals(loginPwd)) {
            ToastUtil.show(SafeInfoActivity.this, "您输入的登录密码有误");
        } else {
            // Only the new PIN is sent; the login password was verified locally and is not part of
            // the request.
            JsonObject jsonMy = new JsonObject();
            jsonMy.addProperty("accountId", accountId);
            jsonMy.addProperty("newPIN", newPin);
            jsonMy.addProperty("accessToken", accessToken);
            jsonMy.addProperty("identification", identification);
            revisePin(jsonMy);
        }
    }

    /**
     * 修改密码
     */
    private void revisePwdCheck() {

        //密码
        String pwd = SharedUtil.getString(this, "pwd");
        if (StrUtil.isEmpty(pwd)) {
            pwd = "";
        } else {
            pwd = SharedUtil.getString(this, "pwd");
        }
        pwd = Base64Utils.decode(pwd, "UTF-8");
        //1.accountId
        String accountId;
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(this, "accountId");
        } else {
            accountId = Constant.accountId;
        }
        //2.accessToken
        String accessToken = SharedUtil.getString(this, "token");

        //3.identification
        String identification = SharedUtil.getString(this, "imie");

        // As in the PIN check, values are trimmed before validation.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmNewPwd = etConfirmPwd.getText().toString().trim();
        // Same order as the PIN check: the old password is compared with the saved copy last,
        // after the new password has at least 6 characters and matches its confirmation.
        if (StrUtil.isEmpty(oldPwd)) {
            ToastUtil.show(SafeInfoActivity.this, "请输入旧密码");
        } else if (StrUtil.isEmpty(newPwd)) {
            ToastUtil.show(SafeInfoActivity.this, "请输入6-16位新密码");
        } else if (newPwd.length() < 6) {
            ToastUtil.show(SafeInfoActivity.this, "新密码长度最少需要6位");
        } else if (StrUtil.isEmpty(confirmNewPwd)) {
            ToastUtil.show(SafeInfoActivity.this, "请再次输入新密码");
        } else if (!newPwd.equals(confirmNewPwd)) {
            ToastUtil.show(SafeInfoActivity.this, "两次输入的新密码不一致");
        } else if (!pwd.equals(oldPwd)) {
            ToastUtil.show(SafeInfoActivity.this, "您输入的旧密码有误");
        } else {
            // The request carries only the new password; the old one was checked against the local
            // copy.
            JsonObject jsonMy = new JsonObject();
            jsonMy.addProperty("accountId", accountId);
            jsonMy.addProperty("newPassword", newPwd);
            jsonMy.addProperty("accessToken", accessToken);
            jsonMy.addProperty("identification", identification);
            revisePwd(jsonMy);
        }
    }

    /**
     * 修改密码
     */
    private void revisePwd(JsonObject jsonMy) {
        // IO thread for the network call, main thread for toasts and navigation; the subscription
        // is not kept in a field.
        RetrofitUtil.getInstance().getProxy(APIService.class)
                .revisePassword(jsonMy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        // A NoNetworkException gets the shared no-network string; any other error
                        // shows a fixed password-failure message.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(SafeInfoActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(SafeInfoActivity.this, "密码修改失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModel apiModel) {
                        // On code 0 the saved password is blanked, so later local checks on this
                        // screen no longer match the old value; then LoginActivity is started and
                        // finishExitActivity is called.
                        if (apiModel.getCode() == 0) {
                            ToastUtil.show(SafeInfoActivity.this, "密码修改成功");
                            SharedUtil.putString(SafeInfoActivity.this, "pwd", "");
                            Intent intent = new Intent(SafeInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                            application.finishExitActivity();
                        } else {
                            ToastUtil.show(SafeInfoActivity.this, apiModel.getCode_msg());
                        }
                    }
                });
    }

    /**
     * 修改PIN
     */
    private void revisePin(JsonObject jsonMy) {
        RetrofitUtil.getInstance().getProxy(APIService.class)
                .revisePIN(jsonMy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        // Error handling mirrors revisePwd, with a PIN-specific failure message.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(SafeInfoActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(SafeInfoActivity.this, "PIN码修改失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModel apiModel) {
                        // A PIN change keeps the session: on code 0 only this screen closes, and a
                        // non-zero code shows the server's message.
                        if (apiModel.getCode() == 0) {
                            ToastUtil.show(SafeInfoActivity.this, "操作成功");
                            finish();
                        } else {
                            ToastUtil.show(SafeInfoActivity.this, apiModel.getCode_msg());
                        }
                    }
                });
    }
}
