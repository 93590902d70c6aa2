package calraro.com.leopaardapp.utils;

import android.content.Context;

import calraro.com.leopaardapp.golbal.MyApplication;

/**
 * The application context for code that has no Context of its own.
 */
public class ContextUtils {

    public static Context getContext() {
        return MyApplication.getInstance();
    }
}
