/*
 * Registers the navigation SDK's API key with AMapNavi once, when the application process is
 * created.
 */
package calraro.com.leopaardapp.tts;

import android.app.Application;

import com.amap.api.navi.AMapNavi;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AMapNavi.setApiKey(this, "你的KEY");
    }
}
