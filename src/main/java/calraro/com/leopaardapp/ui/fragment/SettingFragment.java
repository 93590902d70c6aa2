/*
 * Shows the settings screen: it inflates the layout, binds the header and entry views, and routes
 * every click through one onClick switch. Most entries open another activity. The platform entry
 * reads a stored JSON system-info string and opens the dialer with its phone number. Sign-out
 * first shows a confirm dialog, then clearLoginData resets the stored login values, restarts the
 * push registration service, opens the login screen and finishes the host activity.
 */
package calraro.com.leopaardapp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;

import java.util.Set;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.bean.SystemInfoResult;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.service.JpushRegisterService;
import calraro.com.leopaardapp.ui.activity.CarInfoActivity;
import calraro.com.leopaardapp.ui.activity.FeedbackActivity;
import calraro.com.leopaardapp.ui.activity.LoginActivity;
import calraro.com.leopaardapp.ui.activity.MessageActivity;
import calraro.com.leopaardapp.ui.activity.PersonalInfoActivity;
import calraro.com.leopaardapp.ui.activity.SafeInfoActivity;
import calraro.com.leopaardapp.ui.activity.VersionActivity;
import calraro.com.leopaardapp.utils.DialogUtil;
import calraro.com.leopaardapp.utils.SharedUtil;

/**
 * 设置
 */
public class SettingFragment extends Fragment {
    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;

    @BindView(R.id.tv_setting_exit)
    TextView tvExit;
    @BindView(R.id.tv_setting_version)
    TextView tvVersion;
    @BindView(R.id.tv_setting_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_setting_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_setting_safe_info)
    TextView tvSafeInfo;
    @BindView(R.id.tv_setting_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_setting_personal_info)
    TextView tvPersonalInfo;
    @BindView(R.id.tv_setting_message)
    TextView tvMessage;

    /**
     * Created in onCreateView, so it exists only once the view has been built; clearLoginData
     * itself never touches it.
     */
    private WaitDialog mWaitDialog;

    //=========================jpush start==========================
    private static final String TAG = "Jpush";
    private static final int MSG_SET_ALIAS = 1001;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAlias(getActivity().getApplicationContext(), "", mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                    String logs = "Set tag and alias success";
                    Log.i(TAG, logs);

                    clearLoginData();
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 20L);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
    //==============================jpush end=====================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding fills every @BindView field from this view, and any missing id throws here;
        // onViewCreated depends on it already being done.
        ButterKnife.bind(this, view);
        mWaitDialog = new WaitDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("设置");
        // INVISIBLE rather than GONE keeps the back icon's space in the header, so the title does
        // not shift.
        ivBack.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.iv_head_back, R.id.tv_setting_version, R.id.tv_setting_feedback, R.id.tv_setting_platform, R.id.tv_setting_exit,
            R.id.tv_setting_message, R.id.tv_setting_personal_info, R.id.tv_setting_car_info, R.id.tv_setting_safe_info})
    public void onClick(View view) {
        // Each case opens its own screen. Ids in the annotation with no case here fall through the
        // switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_setting_message:
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting_personal_info: //个人信息
                Intent intent1 = new Intent(getActivity(), PersonalInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_setting_car_info: //我的车辆
                Intent intent2 = new Intent(getActivity(), CarInfoActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_setting_safe_info: //安全信息
                Intent intent3 = new Intent(getActivity(), SafeInfoActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_setting_version: //版本信息
                Intent intent4 = new Intent(getActivity(), VersionActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_setting_platform: //拨打平台电话
                // Gson returns null when the stored string is null, so with nothing saved the dial
                // step is skipped and the click does nothing.
                String sysinfo = SharedUtil.getString(getActivity(), "systemInfo");
                SystemInfoResult systemInfo = new Gson().fromJson(sysinfo, SystemInfoResult.class);
                if (systemInfo != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and the user still places the call.
                    Intent intent5 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + systemInfo.getData().getSystemPhone()));
                    startActivity(intent5);
                }
                break;
            case R.id.tv_setting_feedback:
                Intent intent6 = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_setting_exit: //退出账号
                loginOut();
                break;
        }
    }

    //退出登录
    private void loginOut() {
        // The dialog view is inflated with no parent, so its buttons are found on this view, not
        // on the fragment's layout.
        View view = View.inflate(getActivity(), R.layout.dialog_del_alter, null);
        TextView alert = (TextView) view.findViewById(R.id.et_dialog_del);
        alert.setText("确定要注销此账号？");
        // The dialog is shown before its listeners are attached; clicks can only arrive later on
        // the UI thread, so this order still works.
        DialogUtil.showDialogNoBack(view);

        Button ok = (Button) view.findViewById(R.id.btn_dialog_del_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_del_cancel);

        // clearLoginData finishes the activity, but finish only takes effect later, so getActivity
        // still returns it for removeDialog on the next line.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearLoginData();
                DialogUtil.removeDialog(getActivity());
            }
        });

        // Cancel only removes the dialog, leaving every stored login value as it was.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.removeDialog(getActivity());
            }
        });
    }

    private void setAlias(String accountId) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, accountId));
    }

    /**
     * Every step uses getActivity, so this must run while the fragment is attached.
     */
    private void clearLoginData() {
        SharedUtil.putBoolean(getActivity(), Constant.accountId, false);
        // JpushRegisterService sets the alias to the stored accountId; empty, it clears the alias.
        SharedUtil.putString(getActivity(), "accountId", "");
        // Started only after the stored accountId has been reset, so the service sees the cleared
        // value; moving this above the writes would break that.
        Intent intent = new Intent(getActivity(), JpushRegisterService.class);
        getActivity().startService(intent);
        Intent intent7 = new Intent(getActivity(), LoginActivity.class);
        // The "exit" extra tells LoginActivity it was opened by sign-out rather than at launch.
        intent7.putExtra("from", "exit");
        startActivity(intent7);
        // finish does not stop the code below from running; getActivity still returns the
        // finishing activity, so the last two writes go through.
        getActivity().finish();

        // The message count and password are reset after navigation; their order relative to
        // finish does not matter, since both are plain preference writes.
        SharedUtil.putInt(getActivity(), "msgCount", 0);
        SharedUtil.putString(getActivity(), "pwd", "");
    }
}
