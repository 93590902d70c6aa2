/*
 * Tests for the security settings screen, which changes the login password and the remote-control
 * PIN. setUp signs in account 1 and stores the Base64-encoded remembered password "123456" under
 * "pwd". The screen checks the typed old or login password against that value locally: rows using
 * "111111" are refused with no request sent. One test follows a password change into the login
 * screen and logs in with the new password. Another follows a PIN change into the car control
 * screen's PIN dialog. The rest check the order of local checks and the display of server
 * refusals.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.utils.Base64Utils;
import calraro.com.leopaardapp.utils.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class SafeInfoActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The "access-1" token and "device-1" identification expected in the requests below come
        // from this sign-in.
        TestBackend.signIn(1);
        // The remembered login password, as LoginActivity keeps it.
        SharedUtil.putString(context, "pwd", Base64Utils.encode("123456", "UTF-8"));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills the three password fields and presses the change button; the PIN helper below does the
     * same for the PIN form.
     */
    private static void changePassword(SafeInfoActivity screen, String old, String fresh, String confirm) {
        type(screen, R.id.et_safe_info_old_pwd, old);
        type(screen, R.id.et_safe_info_new_pwd, fresh);
        type(screen, R.id.et_safe_info_confirm_pwd, confirm);
        click(screen, R.id.btn_safe_info_alter_pwd);
    }

    private static void changePin(SafeInfoActivity screen, String pwd, String pin, String confirm) {
        type(screen, R.id.et_safe_info_login_pwd, pwd);
        type(screen, R.id.et_safe_info_new_pin, pin);
        type(screen, R.id.et_safe_info_confirm_pin, confirm);
        click(screen, R.id.btn_safe_info_alter_pin);
    }

    /**
     * visible() attaches the window so views are laid out and clickable like on a device; opening
     * the screen sends no request, as the zero request counts show.
     */
    private static SafeInfoActivity open() {
        return Robolectric.buildActivity(SafeInfoActivity.class).setup().visible().get();
    }

    @Test
    public void changedPasswordOpensTheLoginScreenWhereTheNewPasswordLogsIn() throws Exception {
        SafeInfoActivity screen = open();
        backend.reply("tsp/updateAccountPassword", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        changePassword(screen, "123456", "654321a", "654321a");

        JsonObject request = backend.take("tsp/updateAccountPassword");
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals("654321a", request.get("newPassword").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After a successful change the remembered password is overwritten with an empty string,
        // so the old one can no longer be offered.
        assertEquals("", SharedUtil.getString(context, "pwd"));
        assertTrue(screen.isFinishing());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen fetches a token as it opens, so a fresh token reply is queued first and
        // the fetch is taken off the queue on the line after the build.
        backend.replyToken("access-2");
        // The authentication reply carries account, vehicle and contact data; with it the login
        // proceeds to MainActivity, as the final assertion expects.
        backend.reply("tsp/accountAuthentication", "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":{\"accountInfo\":{\"accountId\":\""
                + TestBackend.ACCOUNT + "\"},\"vehicleInfoList\":[{\"VIN\":\"" + TestBackend.VIN + "\",\"licensePlate\":\"京A12345\","
                + "\"fuelType\":1}],\"contactInfo\":{\"name\":\"张伟\",\"mobileTele\":\"13800000001\",\"gender\":0}}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get();
        backend.take("tsp/getToken");
        TestBackend.idle();
        // The login screen comes up with the account filled in and the password empty, matching
        // the cleared "pwd" value.
        assertEquals(TestBackend.ACCOUNT, login.etUserName.getText().toString());
        assertEquals("", login.etPwd.getText().toString());
        type(login, R.id.et_login_pwd, "654321a");
        click(login, R.id.btn_login_login);

        JsonObject auth = backend.take("tsp/accountAuthentication");
        assertEquals(TestBackend.ACCOUNT, auth.get("accountId").getAsString());
        assertEquals("654321a", auth.get("password").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChecksComeInOrderAndSendNothing() {
        SafeInfoActivity screen = open();
        // Each row passes every check before the one it targets, so the rows follow the order in
        // which the screen checks. The last row passes all format checks and fails only the
        // comparison with the remembered "123456".
        String[][] cases = {
                {"", "654321a", "654321a", "请输入旧密码"},
                {"123456", "", "", "请输入6-16位新密码"},
                {"123456", "12345", "12345", "新密码长度最少需要6位"},
                {"123456", "654321a", "", "请再次输入新密码"},
                {"123456", "654321a", "654321b", "两次输入的新密码不一致"},
                {"111111", "654321a", "654321a", "您输入的旧密码有误"},
        };
        for (String[] c : cases) {
            changePassword(screen, c[0], c[1], c[2]);
            // The assertion message joins the row with "/" so a failure shows which row broke.
            assertEquals(String.join("/", c), c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, backend.requestCount());
    }

    @Test
    public void changedPinIsTheOneRemoteControlSends() throws Exception {
        SafeInfoActivity screen = open();
        backend.reply("tsp/resetPin", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        changePin(screen, "123456", "5678", "5678");

        JsonObject request = backend.take("tsp/resetPin");
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals("5678", request.get("newPIN").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // Taps the first entry of the control collection, which opens a PIN dialog; the PIN typed
        // there, "5678", must appear as "PIN" in the remoteFLSH request.
        CarControlActivity control = Robolectric.buildActivity(CarControlActivity.class).setup().visible().get();
        ((ViewGroup) control.findViewById(R.id.cl_collection_view)).getChildAt(0).performClick();
        TestBackend.idle();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.et_dialog_pin)).setText("5678");
        // The command reply is queued before OK is pressed, because the press sends the request.
        backend.reply("tsp/remoteFLSH", "{\"code\":0,\"code_msg\":\"操作成功\",\"transactionId\":\"tx-1\"}");
        pinDialog.findViewById(R.id.btn_dialog_ok).performClick();
        TestBackend.idle();
        assertEquals("5678", backend.take("tsp/remoteFLSH").get("PIN").getAsString());
    }

    @Test
    public void pinChecksComeInOrderAndSendNothing() {
        SafeInfoActivity screen = open();
        String[][] cases = {
                {"", "5678", "5678", "请输入登录密码"},
                {"123456", "", "", "请输入4位新PIN码"},
                {"123456", "567", "567", "PIN码为4位"},
                {"123456", "5678", "", "请再次输入新PIN码"},
                {"123456", "5678", "5679", "两次输入的PIN码不一致"},
                {"111111", "5678", "5678", "您输入的登录密码有误"},
        };
        for (String[] c : cases) {
            changePin(screen, c[0], c[1], c[2]);
            assertEquals(String.join("/", c), c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, backend.requestCount());
    }

    @Test
    public void refusedChangesShowTheServersMessageAndStay() throws Exception {
        SafeInfoActivity screen = open();
        backend.reply("tsp/updateAccountPassword", "{\"code\":1,\"code_msg\":\"密码为6-16位\"}");
        // A 17-character password passes the local checks, which refuse only short ones, so it
        // reaches the server, whose refusal text is shown.
        changePassword(screen, "123456", "65432100000000000", "65432100000000000");
        backend.take("tsp/updateAccountPassword");
        assertEquals("密码为6-16位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused change leaves the remembered password as it was: it still decodes to "123456".
        assertEquals("123456", Base64Utils.decode(SharedUtil.getString(context, "pwd"), "UTF-8"));

        backend.reply("tsp/resetPin", "{\"code\":1,\"code_msg\":\"PIN码为4位数字\"}");
        // "56a8" is four characters long, so it passes the local PIN length check; only the server
        // refuses it.
        changePin(screen, "123456", "56a8", "56a8");
        backend.take("tsp/resetPin");
        assertEquals("PIN码为4位数字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
