/*
 * Stand-in for the Amap SDK (com.amap.api.maps): not the vendor's code. Only the members the app
 * calls. See README, "Stand-ins".
 */
package com.amap.api.maps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.services.core.PlaceData;

public final class AMapUtils {

    private AMapUtils() {
    }

    /** Great-circle distance in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) PlaceData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /**
     * Opens the device's map app at the target (a geo: link).
     *
     * @throws AMapException when no app on the device opens geo: links
     */
    public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
        LatLng target = para.getTargetPoint();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + target.latitude + "," + target.longitude));
        if (!start(context, intent)) {
            throw new AMapException("No map app is installed");
        }
    }

    /** Opens the app store's search for a map app, when the device has an app store. */
    public static void getLatestAMapApp(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=map")));
    }

    private static boolean start(Context context, Intent intent) {
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
