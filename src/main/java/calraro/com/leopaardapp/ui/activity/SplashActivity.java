/*
 * Gates app start on runtime permissions through the generated
 * SplashActivityPermissionsDispatcher. onCreate hands control to the dispatcher, and
 * onRequestPermissionsResult must pass the system's answer back to it. The outcome leads to
 * initApp, the rationale dialog, the refusal toast or the settings dialog. Each final path
 * finishes this screen: after opening login, after opening settings, or by just ending it.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import permissions.dispatcher.PermissionRequest;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.utils.ToastUtil;

/**
 * The launcher. SplashActivityPermissionsDispatcher asks for the location, storage and phone-state
 * permissions; with all four granted initApp opens the login screen. Without them the app cannot
 * run (the login reads the device id, the maps the location), so a refusal ends it.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs initApp at once when the permissions are already held, and otherwise starts the
        // request.
        SplashActivityPermissionsDispatcher.initAppWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, the dispatcher never learns the user's answer.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void initApp() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finished so that back from the login screen leaves the app instead of returning here.
        finish();
    }

    void showRationaleDialog(final PermissionRequest request) {
        // Not cancelable, so the user must choose. Allow asks again through request.proceed, and
        // refuse gives up through request.cancel.
        new AlertDialog.Builder(this)
                .setMessage("需要定位、存储和读取手机状态权限，用于显示手机与车辆位置、下载新版本和识别登录设备")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    void userRefuse() {
        // Refusal ends this screen and opens nothing else.
        ToastUtil.show(this, "未获得所需权限，无法使用");
        finish();
    }

    /**
     * The system asks no more, so only the app's settings page can grant the permissions.
     */
    void refuseAndNoAskAgain() {
        new AlertDialog.Builder(this)
                .setMessage("所需权限已被禁止，请在应用设置中开启定位、存储和电话权限")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page, named by a package: URI. Finishing
                        // here means the permissions are checked again only on the next launch.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                        finish();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit just finishes, so nothing else leads past this dialog.
                        finish();
                    }
                })
                .show();
    }
}
