package calraro.com.leopaardapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 自定义对话框：显示一个不能用返回键关闭的对话框，由按钮调用 removeDialog 关闭
 */
public class DialogUtil {

    private static Dialog mDialog;

    /**
     * Shows view in a dialog on the screen the view was inflated for. Neither the back key nor a
     * touch outside closes it.
     */
    public static void showDialogNoBack(View view) {
        removeDialog(view.getContext());
        mDialog = new Dialog(view.getContext());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Closes the dialog last shown by showDialogNoBack on the screen context.
     */
    public static void removeDialog(Context context) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
