/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api): not the vendor's code. Only the members
 * the app calls. There is no push server here: the alias is kept on the phone and always set, and
 * a push reaches the app as the broadcast below, sent to the receiver its manifest declares.
 * See README, "Stand-ins".
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {

    /** Broadcast action of a pushed custom message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** The push's extras, a JSON object as a string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;

    /**
     * Keeps alias ("" clears it) and answers 0 to callback on the main thread.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, Collections.<String>emptySet());
            }
        });
    }
}
