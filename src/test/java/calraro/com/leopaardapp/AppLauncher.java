/*
 * Boots the app under Robolectric and follows its start-up chain: the launcher activity, then each
 * activity the current one starts. It then runs the main looper until a token is stored or ten
 * seconds pass. Finally it reports the last screen's shown text, its latest toast and a PNG of its
 * window. The value under "token" in SharedUtil is the only sign that the backend answered.
 */
package calraro.com.leopaardapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.utils.SharedUtil;

/**
 * Starts the app under Robolectric, as the device would: the permissions a user grants, the
 * manifest's launcher activity, then the screen it opens (the login screen), which fetches a token
 * from the backend. Prints that screen's visible text and writes target/screenshots/<name>.png.
 * Its name matches none of surefire's default includes, so only
 * {@code mvn -q test -Dtest=AppLauncher -Dapp.baseUrl=http://127.0.0.1:8090/api/} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final long NETWORK_WAIT_MS = 10000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend: " + System.getProperty("app.baseUrl", "(app.baseUrl not set: the app's own address)"));
        // Granted up front, so screens that check these permissions when they start go on as if
        // the user had allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        Intent next;
        // Each opened activity is the one checked next, so two chained starts open three screens.
        // The loop ends at the first activity that starts nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = open(next);
        }

        // The login screen asks the backend for a token as it opens; the answer comes back on the
        // main looper.
        long deadline = System.currentTimeMillis() + NETWORK_WAIT_MS;
        // idle runs the tasks already posted to the main looper, and sleep gives the network
        // thread time. At 50 ms a round, the 10-second limit allows about 200 rounds.
        while (SharedUtil.getString(app, "token").isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more pass runs anything posted after the token was stored or after the deadline.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("token from the backend: " + (SharedUtil.getString(app, "token").isEmpty() ? "none" : "yes"));

        String name = activity.getClass().getSimpleName();
        System.out.println("screen: " + name);
        View root = activity.getWindow().getDecorView();
        printText(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // GraphicsMode NATIVE makes this draw real pixels of the whole decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. asSubclass throws ClassCastException if the named
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("opening " + type.getSimpleName());
        // setup runs the activity through create, start and resume. visible attaches its window,
        // so views are laid out and isShown holds.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static void printText(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
