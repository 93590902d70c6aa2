/*
 * Checks the settings tab's log-out in one test, opened as tab 3 with a stored password and an
 * alias flag set for the account. Cancelling the confirm dialog must close it and start nothing;
 * confirming must open the login screen with from=exit, finish the home screen and empty the
 * password. Running the registration service that log-out starts must leave the account's alias
 * flag false.
 */
package calraro.com.leopaardapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.service.JpushRegisterService;
import calraro.com.leopaardapp.ui.activity.HomeActivity;
import calraro.com.leopaardapp.ui.activity.LoginActivity;
import calraro.com.leopaardapp.utils.Base64Utils;
import calraro.com.leopaardapp.utils.SharedUtil;

/** The chosen log-out from the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentLogoutTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * The application context shared by every `SharedUtil` read and write in the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void confirmedLogOutReturnsToTheLoginScreenWithThePasswordAndAliasCleared() throws Exception {
        TestBackend.signIn(1);
        // An encoded password is stored so that clearing it to "" can be seen.
        SharedUtil.putString(app, "pwd", Base64Utils.encode("123456", "UTF-8"));
        // A true flag under the account id stands for the alias being set; the last assertion
        // expects log-out to turn it off.
        SharedUtil.putBoolean(app, TestBackend.ACCOUNT, true);
        HomeActivity home = TestBackend.openTabHost(3).get();

        home.findViewById(R.id.tv_setting_exit).performClick();
        TestBackend.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要注销此账号？", ((TextView) confirm.findViewById(R.id.et_dialog_del)).getText().toString());
        // Cancel closes the dialog without logging out, so no activity starts.
        confirm.findViewById(R.id.btn_dialog_del_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.tv_setting_exit).performClick();
        TestBackend.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_del_ok).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("exit", next.getStringExtra("from"));
        assertTrue(home.isFinishing());
        assertEquals("", SharedUtil.getString(app, "pwd"));
        // The service started by log-out runs only when asked here; running it lets the alias
        // result update the flag before it is read.
        TestBackend.runStartedService(JpushRegisterService.class);
        assertFalse("the alias is cleared, not set again", SharedUtil.getBoolean(app, TestBackend.ACCOUNT, false));
    }
}
