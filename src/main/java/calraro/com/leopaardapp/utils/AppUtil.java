/*
 * Static helpers over an Activity or Context: showing and hiding the soft keyboard for whichever
 * view has focus, a network check handed to NetworkUtil, and the app's own PackageInfo.
 */
package calraro.com.leopaardapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 应用相关：软键盘、网络、版本信息
 */
public class AppUtil {

    public static void closeSoftInput(Activity activity) {
        // With no focused view there is no window token to use, so nothing happens. The same holds
        // in showSoftInput.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not coming straight from the user, so the system
            // may leave the keyboard hidden.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isConnected(context);
    }

    /**
     * The app's own package info, for its versionName.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic fields only, such as versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }
}
