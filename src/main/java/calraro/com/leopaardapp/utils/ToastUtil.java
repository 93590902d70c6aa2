package calraro.com.leopaardapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) return;
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows msg for duration milliseconds.
     */
    public static void show(Context context, String msg, int duration) {
        if (context == null) return;
        showMyToast(Toast.makeText(context, msg, Toast.LENGTH_SHORT), duration);
    }

    /**
     * Shows the toast and cancels it after duration milliseconds.
     */
    public static void showMyToast(final Toast toast, int duration) {
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }

    /**
     * Tells the user that a map search failed, with the search's error code.
     */
    public static void showerror(Context context, int rCode) {
        show(context, "搜索失败，错误码：" + rCode);
    }
}
