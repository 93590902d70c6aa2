/*
 * A dialog-style screen shown when the session is disconnected. On creation it clears the stored
 * account id, password and message count, then starts JpushRegisterService. Its only button opens
 * LoginActivity with "from" set to "exit", calls the application's finishExitActivity and then
 * finishes itself. A JPush alias path also exists: a MSG_SET_ALIAS message makes the handler call
 * setAlias with an empty alias. The callback repeats the clearing and opens login on code 0,
 * queues the message again on 6002, and only logs any other code.
 */
package calraro.com.leopaardapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.service.JpushRegisterService;
import calraro.com.leopaardapp.utils.SharedUtil;

public class DisconnetDialogActivity extends Activity implements View.OnClickListener{

    Button button ;
    private WaitDialog mWaitDialog ;
    private MyApplication application ;
    private static final String TAG = "Jpush" ;
    private static final int MSG_SET_ALIAS = 1001 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_disconnect);
        application = MyApplication.getInstance();
        // Registering here puts this activity in the group handled by finishExitActivity.
        application.addExitActivity(this);
        mWaitDialog = new WaitDialog(this);
        clearLoginData() ;
        button = (Button) findViewById(R.id.btn_dialog_connect) ;
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dialog_connect:
                Intent intent = new Intent(DisconnetDialogActivity.this,LoginActivity.class);
                intent.putExtra("from","exit");
                startActivity(intent);
                // startActivity is called first, so the login screen is already requested before
                // the registered activities are finished.
                application.finishExitActivity();
                finish();
                break;
        }
    }

    private void clearLoginData() {
        SharedUtil.putBoolean(DisconnetDialogActivity.this, Constant.accountId, false);
        SharedUtil.putString(DisconnetDialogActivity.this,"accountId","");
        Intent intent = new Intent(DisconnetDialogActivity.this,JpushRegisterService.class);
        startService(intent);
        SharedUtil.putInt(DisconnetDialogActivity.this,"msgCount",0);
        SharedUtil.putString(DisconnetDialogActivity.this, "pwd", "");
    }

    // Swallow all key events so the dialog cannot be dismissed with the back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is success: the wait dialog is dismissed if it is showing, the login data is
            // cleared again, and login opens with "from" set to "exit".
            switch (code) {
                case 0:
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                    String logs = "Set tag and alias success";
                    Log.i(TAG, logs);

                    SharedUtil.putBoolean(DisconnetDialogActivity.this, Constant.accountId, false);
                    SharedUtil.putInt(DisconnetDialogActivity.this,"msgCount",0);
                    SharedUtil.putString(DisconnetDialogActivity.this, "pwd", "");
                    Intent intent = new Intent(DisconnetDialogActivity.this,LoginActivity.class);
                    intent.putExtra("from", "exit");
                    startActivity(intent);
                    application.finishExitActivity();
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // On a timeout, the same alias is queued again after 20 ms, so the handler
                    // keeps calling setAlias for as long as the timeouts continue.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 20);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
    /**
     * Because the handler is created while the activity is constructed, it is tied to the looper
     * of that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // The message's object is not read here; the alias sent is always the empty
                    // string.
                    JPushInterface.setAlias(DisconnetDialogActivity.this.getApplicationContext(), "", mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Queues a MSG_SET_ALIAS message carrying accountId; the handler then runs the alias call.
     */
    private void setAlias(String accountId){
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, accountId));
    }
}
