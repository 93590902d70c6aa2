/*
 * Checks the app's launch path: the launcher intent from the manifest resolves to the splash
 * screen. With all four permissions granted, the splash screen starts the login screen and
 * finishes. The login screen then opens and fetches its token with one GET request.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calraro.com.leopaardapp.TestBackend;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void launcherWithPermissionsGrantedOpensTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting all four permissions up front skips the permission request and dialogs covered
        // by the other splash test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Queued before the login screen is built, since that screen requests a token while it
        // opens.
        backend.replyToken("t1");

        // Resolves the launcher entry declared in the manifest, so this assertion fails if another
        // screen becomes the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get();
        assertTrue(login.btnLogin.isShown());
        assertFalse(login.isFinishing());
        // take() without a path returns the next recorded request, here the login screen's token
        // fetch.
        RecordedRequest request = backend.take();
        assertEquals("GET", request.getMethod());
        assertEquals("/api/tsp/getToken", request.getPath());
    }
}
