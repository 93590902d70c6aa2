/*
 * Stand-in for the Amap navigation SDK (com.amap.api.navi): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.navi;

import android.content.Context;

public class AMapNavi {

    private static String apiKey;

    public static void setApiKey(Context context, String key) {
        apiKey = key;
    }
}
