package calraro.com.leopaardapp.utils;

import android.content.Context;

/**
 * The application context for code that has no Context of its own. MyApplication sets it.
 */
public class ContextUtils {

    private static Context context;

    public static void init(Context context) {
        ContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
