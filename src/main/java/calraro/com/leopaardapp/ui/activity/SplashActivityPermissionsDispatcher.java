/*
 * Runs SplashActivity.initApp only once four permissions are held. If they are not held, it either
 * shows the activity's rationale dialog or asks the system directly. onRequestPermissionsResult
 * must receive the activity's result callback so that a matching request code leads to initApp,
 * refuseAndNoAskAgain or userRefuse.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  private static final int REQUEST_INITAPP = 0;

  /**
   * These are requested as a group; if any one is missing, the whole check fails and the request
   * covers all four.
   */
  private static final String[] PERMISSION_INITAPP = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void initAppWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITAPP)) {
      target.initApp();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITAPP)) {
        target.showRationaleDialog(new SplashActivityInitAppPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITAPP, REQUEST_INITAPP);
      }
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    // Codes other than REQUEST_INITAPP are ignored.
    switch (requestCode) {
      case REQUEST_INITAPP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initApp();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITAPP)) {
        // A denial with no rationale to show means the user chose not to be asked again.
        target.refuseAndNoAskAgain();
      } else {
        target.userRefuse();
      }
      break;
      default:
      break;
    }
  }

  private static final class SplashActivityInitAppPermissionRequest implements PermissionRequest {
    /**
     * The weak reference means the pending request does not keep the activity alive; proceed and
     * cancel do nothing once the activity has been collected.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private SplashActivityInitAppPermissionRequest(SplashActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITAPP, REQUEST_INITAPP);
    }

    @Override
    public void cancel() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.userRefuse();
    }
  }
}
