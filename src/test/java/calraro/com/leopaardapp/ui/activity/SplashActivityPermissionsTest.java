/*
 * Tests for the launcher screen's permission gate when the four runtime permissions are not
 * granted. Rationale flags are set on the shadowed PackageManager. The permission result is passed
 * to onRequestPermissionsResult by hand, because Robolectric does not answer permission requests.
 * With no rationale due, setup asks for all four at once: a refusal while a rationale is due shows
 * a toast and finishes, and a refusal without one shows a dialog that can open the app's settings
 * page. When a rationale is due before asking, a dialog comes first: proceeding asks for the
 * permissions, and cancelling finishes without asking.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.TestBackend;

/** The launcher's permission gate when the four permissions are not all granted. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityPermissionsTest {

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * One result per entry of PERMISSIONS, in the same order.
     */
    private static final int[] REFUSED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
            PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    /**
     * Sets the same rationale flag for all four permissions.
     */
    private static void rationaleDue(boolean due) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String permission : PERMISSIONS) {
            shadowOf(pm).setShouldShowRequestPermissionRationale(permission, due);
        }
    }

    /**
     * Presses a button on the newest dialog, which must be a support AlertDialog, then lets the
     * work its handler posts run.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestBackend.idle();
    }

    @Test
    public void aRefusalEndsTheAppAndARefusalForGoodOffersTheAppSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is granted here, so the screen asks for all four permissions during setup.
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        rationaleDue(true);
        splash.onRequestPermissionsResult(0, PERMISSIONS, REFUSED);
        assertEquals("未获得所需权限，无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());

        rationaleDue(false);
        // A new screen is needed because the first one has already finished.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(0, PERMISSIONS, REFUSED);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRationaleFirstAsksOnlyWhenTheUserProceedsAndCancelRefuses() {
        rationaleDue(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a rationale due, the dialog is shown first and no request is made yet.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        press(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // new int[4] is all zeros, which equals PERMISSION_GRANTED, so every permission counts as
        // granted and the login screen starts.
        splash.onRequestPermissionsResult(0, PERMISSIONS, new int[4]);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The rationale flags set at the start of this test are still in force for this second
        // screen.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals("未获得所需权限，无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
