package calraro.com.leopaardapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import calraro.com.leopaardapp.bean.JupshBean;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.utils.JsonUtil;
import calraro.com.leopaardapp.utils.SharedUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush's broadcast of a pushed message or notification (the manifest's filter). A push whose
 * extras carry a message (JupshBean params) counts as a new message in "msgCount", and
 * HaveNewMessage tells MainActivity to show the count.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JupshBean bean = JsonUtil.fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), new TypeToken<JupshBean>() {
        });
        if (bean == null || bean.getParams() == null) {
            return;
        }
        SharedUtil.putInt(context, "msgCount", SharedUtil.getInt(context, "msgCount") + 1);
        EventBus.getDefault().post(new MsgEvent.HaveNewMessage());
    }
}
