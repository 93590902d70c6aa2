/*
 * Checks the path from a JPush custom-message broadcast to the unread badge on the main screen.
 * push sends the broadcast JPush would send and idles the main looper. The resulting count appears
 * in the shared "msgCount" value and on the badge, and clicking the badge opens MessageActivity.
 * The screen is destroyed after each test.
 */
package calraro.com.leopaardapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import calraro.com.leopaardapp.Manifest;
import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.ui.activity.MainActivity;
import calraro.com.leopaardapp.ui.activity.MessageActivity;
import calraro.com.leopaardapp.utils.SharedUtil;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.destroy();
    }

    /** What JPush broadcasts to the app for a pushed custom message. */
    private static void push(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries JPush's message action with the app's package as its category, and a
        // receiver must hold the app's JPUSH_MESSAGE permission to get it.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(intent, Manifest.permission.JPUSH_MESSAGE);
        // Broadcast delivery runs on the main looper, so idling here lets the receiver act before
        // the test asserts.
        TestBackend.idle();
    }

    @Test
    public void pushedMessagesShowTheBadgeThatOpensTheMessages() {
        // MainActivity reads the stored login, here with fuel type 1.
        TestBackend.signIn(1);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestBackend.idle();
        Button badge = main.get().findViewById(R.id.btn_main_message);
        // Nothing has been pushed yet, so the badge starts hidden.
        assertFalse(badge.isShown());

        // A push that carries no message is not one.
        push("{}");
        assertEquals(0, SharedUtil.getInt(main.get(), "msgCount"));
        assertFalse(badge.isShown());

        // Messages of two different types both count; the badge then shows the total, 2.
        push("{\"params\":{\"msgType\":1,\"urlMessage\":\"\"}}");
        push("{\"params\":{\"msgType\":3}}");
        assertEquals(2, SharedUtil.getInt(main.get(), "msgCount"));
        assertTrue(badge.isShown());
        assertEquals("2条新消息", badge.getText().toString());

        // The click's target shows as the next activity started from the main screen.
        badge.performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
