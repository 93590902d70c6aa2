package calraro.com.leopaardapp.golbal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import calraro.com.leopaardapp.tts.MyApp;

/**
 * The app's Application. It keeps MyApp's set-up and tracks the screens that end together when the
 * user logs out or leaves.
 */
public class MyApplication extends MyApp {

    private static MyApplication instance;
    /** Weak, so a screen that finished on its own is not kept alive here. */
    private final Set<Activity> exitActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addExitActivity(Activity activity) {
        exitActivities.add(activity);
    }

    /**
     * Finishes every screen added with addExitActivity.
     */
    public void finishExitActivity() {
        for (Activity activity : new ArrayList<>(exitActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        exitActivities.clear();
    }
}
