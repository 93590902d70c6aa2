/*
 * Tests the forced log-out in two ways. In the first, MainActivity's report call is answered with
 * code 100. The test then opens the dialog from the captured intent and checks that opening it
 * clears the stored password and account and starts the push registration service. It then checks
 * that the dialog's button leads to the login screen with only the user name kept. In the second,
 * a tssp answer with Rslt "100" from the tab host must start the dialog as well.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.service.JpushRegisterService;
import calraro.com.leopaardapp.utils.Base64Utils;
import calraro.com.leopaardapp.utils.SharedUtil;

/** The forced log-out: an answer that ends the session opens the dialog, which leads back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class DisconnetDialogActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.signIn(1);
        // A saved, encoded password and the remember flag are stored, so the test can show that
        // the log-out clears them.
        SharedUtil.putString(app, "pwd", Base64Utils.encode("123456", "UTF-8"));
        SharedUtil.putBoolean(app, "cbRemember", true);
    }

    private Intent startedDialog() {
        // The next started activity is taken from the application's queue, and it must be the
        // dialog, not some other screen.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DisconnetDialogActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void code100OpensTheDialogWhoseButtonReturnsToTheLoginScreenWithThePasswordCleared() throws Exception {
        // MainActivity calls this report path as it opens, so code 100 here is enough to end the
        // session.
        backend.reply("tsp/findLatestRoutineReport", "{\"code\":100,\"code_msg\":\"账号已在其他设备登录，请重新登录\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.idle();
        backend.take("tsp/findLatestRoutineReport");

        // The dialog is built from the captured intent, so it runs with whatever extras
        // MainActivity put there.
        DisconnetDialogActivity dialog = Robolectric.buildActivity(DisconnetDialogActivity.class, startedDialog()).setup().get();
        assertEquals("", SharedUtil.getString(app, "pwd"));
        assertEquals("", SharedUtil.getString(app, "accountId"));
        // Opening the dialog also starts the push registration service.
        assertEquals(JpushRegisterService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        dialog.findViewById(R.id.btn_dialog_connect).performClick();
        // The button starts the login screen and finishes both the dialog and MainActivity.
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(dialog.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(TestBackend.ACCOUNT, login.etUserName.getText().toString());
        assertEquals("", login.etPwd.getText().toString());
        assertFalse(login.cbRemember.isChecked());
        // The default passed is true, so reading false proves the flag was written as false and
        // not just left missing.
        assertFalse(SharedUtil.getBoolean(app, "cbRemember", true));
    }

    @Test
    public void tsspRslt100OpensTheDialogToo() throws Exception {
        // The tab host calls bl/getsystem before the favourites list, so both are queued and taken
        // in that order.
        backend.reply("bl/getsystem", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        // On the tssp server, Rslt is a string and "100" ends the session, just as code 100 does
        // on tsp.
        backend.reply("tssp/getcollectlist", "{\"Rslt\":\"100\",\"Rmk\":\"账号已在其他设备登录，请重新登录\"}");

        TestBackend.openTabHost(3);

        backend.take("bl/getsystem");
        assertEquals("tssp-1", backend.take("tssp/getcollectlist").get("token").getAsString());
        startedDialog();
    }
}
