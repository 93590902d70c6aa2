/*
 * Offers an update in a dialog. On confirmation it downloads the apk on a background thread while
 * a progress dialog that cannot be cancelled shows. Progress and the final result go back through
 * a Handler on the main looper. That final task clears Constant.isUpdate, dismisses the dialog,
 * and then either opens the installer or shows a failure toast. The negative button only closes
 * the dialog.
 */
package calraro.com.leopaardapp.updateversion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.utils.ToastUtil;

/**
 * 版本更新：提示新版本及其说明，确定后下载安装包并显示进度，下载完成后打开安装。
 * The apk is saved in the app's external files directory. Constant.isUpdate is true while a
 * download runs.
 */
public class UpdateManager {

    private Context mContext;
    private ProgressDialog mProgressDialog;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    public void checkUpdateInfo(final String apkUrl, String currentVersionName, String newVersionName, String updateContent) {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 V" + newVersionName)
                .setMessage("当前版本：V" + currentVersionName + "\n" + updateContent)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(apkUrl);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void downloadApk(final String apkUrl) {
        // Set before the dialog shows, and cleared in the main-thread task that ends the download,
        // whether it succeeded or failed.
        Constant.isUpdate = true;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("正在下载新版本");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        // Not cancellable, so it stays until that final task dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The file takes the URL's last path segment: for a/b/app.apk it is app.apk. With no
        // slash, lastIndexOf gives -1 and the whole string is used.
        final File apkFile = new File(mContext.getExternalFilesDir(null), apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    // This is -1 when the server sends no length, which the percent step below
                    // checks for.
                    long length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apkFile);
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int lastPercent = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        total += n;
                        // Without a Content-Length the bar stays at 0 until the end.
                        final int percent = length > 0 ? (int) (total * 100 / length) : 0;
                        // Posting only when the whole percent changes limits UI posts to about a
                        // hundred, however many 8 KB reads there are. total * 100 is computed in
                        // long, so a 2,000,000-byte file at 500,000 bytes read gives 25.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialog.setProgress(percent);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    done = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // done is true only if every close succeeded. It is copied into a final local so
                // the main-thread task can read it.
                final boolean success = done;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Constant.isUpdate = false;
                        mProgressDialog.dismiss();
                        if (success) {
                            installApk(apkFile);
                        } else {
                            ToastUtil.show(mContext, "下载失败，请稍后再试");
                        }
                    }
                });
            }
        }).start();
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // This flag lets the installer start even when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
