package calraro.com.leopaardapp.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * Sets the push alias to the logged-in account, or clears it when no account is logged in. Once
 * the alias is set, the account's flag (the pref named by the accountId) is true, and login does
 * not start this service again for it.
 */
public class JpushRegisterService extends IntentService {

    public JpushRegisterService() {
        super("JpushRegisterService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Context context = getApplicationContext();
        // Login stores the account here before starting the service; every log-out clears it.
        String accountId = SharedUtil.getString(context, "accountId");
        JPushInterface.setAlias(context, accountId, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0 && !StrUtil.isEmpty(alias)) {
                    SharedUtil.putBoolean(context, alias, true);
                }
            }
        });
    }
}
