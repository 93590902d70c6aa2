/*
 * Checks LoginActivity: what it stores on opening, and the checks on the typed account and
 * password. It also covers the authentication request and its outcomes, the car chosen after
 * login, the user agreement link and the back key. setUp grants the phone-state permission, gives
 * the telephony shadow a device id, and queues the access token reply the screen fetches on
 * opening. logIn types the credentials, clicks and idles, so the request and its reply complete.
 * Queued replies for one path are used in order, so tests with two logins queue both answers
 * first.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.service.JpushRegisterService;
import calraro.com.leopaardapp.utils.Base64Utils;
import calraro.com.leopaardapp.utils.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String ACCOUNT = "13800000001";
    private static final String DEVICE = "860000000000001";
    private static final String CARS = "[{\"VIN\":\"VIN1\",\"licensePlate\":\"京A12345\",\"fuelType\":1},"
            + "{\"VIN\":\"VIN2\",\"licensePlate\":\"京AD12345\",\"fuelType\":2}]";

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the static account id so a value left by an earlier test does not carry over.
        Constant.accountId = "";
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
        backend.replyToken("access-1");
    }

    /**
     * Builds a successful authentication reply for an account and a JSON array of cars. An empty
     * array gives an account with no car.
     */
    private static String loginReply(String accountId, String cars) {
        return "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":{\"accountInfo\":{\"accountId\":\"" + accountId
                + "\"},\"vehicleInfoList\":" + cars + "}}";
    }

    private static void logIn(LoginActivity login, String account, String pwd) {
        login.etUserName.setText(account);
        login.etPwd.setText(pwd);
        login.btnLogin.performClick();
        TestBackend.idle();
    }

    @Test
    public void openingKeepsTheTokenAndDeviceIdAndFillsInTheRememberedLogin() throws Exception {
        SharedUtil.putString(app, "account", ACCOUNT);
        // The remembered password is stored Base64 encoded, and the screen must show it decoded.
        SharedUtil.putString(app, "pwd", Base64Utils.encode("123456", "UTF-8"));
        SharedUtil.putBoolean(app, "cbRemember", true);

        LoginActivity login = backend.openLogin();

        // Opening alone stores the fetched access token, and stores the device id under "imie".
        assertEquals("access-1", SharedUtil.getString(app, "token"));
        assertEquals(DEVICE, SharedUtil.getString(app, "imie"));
        assertEquals(ACCOUNT, login.etUserName.getText().toString());
        assertEquals("123456", login.etPwd.getText().toString());
        assertTrue(login.cbRemember.isChecked());
    }

    @Test
    public void goodCredentialsOpenTheDashboardWithTheCurrentCarSetTheAliasAndRememberThePassword() throws Exception {
        LoginActivity login = backend.openLogin();
        backend.reply("tsp/accountAuthentication", loginReply(ACCOUNT, CARS));
        login.cbRemember.setChecked(true);

        logIn(login, ACCOUNT, "123456");

        JsonObject sent = backend.take("tsp/accountAuthentication");
        assertEquals(ACCOUNT, sent.get("accountId").getAsString());
        assertEquals("123456", sent.get("password").getAsString());
        // The authentication body carries the access token queued in setUp and the device id set
        // on the telephony shadow.
        assertEquals("access-1", sent.get("accessToken").getAsString());
        assertEquals(DEVICE, sent.get("identification").getAsString());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // With no account stored before, the first car of the list becomes the current one.
        assertEquals("VIN1", SharedUtil.getString(app, "VIN"));
        // MainActivity is built from the started intent to check the plate of that first car.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("京A12345", main.tvCarNum.getText().toString());
        // MainActivity asks for the car's latest report on start, and this takes that request.
        backend.take("tsp/findLatestRoutineReport");

        TestBackend.runStartedService(JpushRegisterService.class);
        // After the started alias service runs, a flag keyed by the account string itself is true.
        assertTrue("the alias is set to the account", SharedUtil.getBoolean(app, ACCOUNT, false));

        LoginActivity nextStart = backend.openLogin();
        // Because the box was checked, the next opening fills in the password again.
        assertEquals("123456", nextStart.etPwd.getText().toString());
        assertTrue(nextStart.cbRemember.isChecked());
    }

    @Test
    public void eachCheckToastsAndSendsNothing() throws Exception {
        LoginActivity login = backend.openLogin();
        // Each case fails one check: an empty account, a 10-digit account one digit short of
        // ACCOUNT, an empty password, and a 5-character password below the 6 to 16 range.
        String[][] cases = {{"", "123456", "请输入用户名"}, {"1380000000", "123456", "请输入正确的用户名"},
                {ACCOUNT, "", "请输入密码"}, {ACCOUNT, "12345", "密码为6-16位"}};
        for (String[] c : cases) {
            logIn(login, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The one request is the token fetch made on opening, so none of the four invalid logins
        // sent anything.
        assertEquals(1, backend.requestCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aRefusedLoginOrAnAccountWithoutACarStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = backend.openLogin();
        backend.reply("tsp/accountAuthentication", "{\"code\":1,\"code_msg\":\"用户名或密码错误\"}");
        backend.reply("tsp/accountAuthentication", loginReply("13700000003", "[]"));

        logIn(login, ACCOUNT, "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login stores no account id, and the server's code_msg becomes the toast.
        assertEquals("", SharedUtil.getString(app, "accountId"));

        logIn(login, "13700000003", "111111");
        // A successful reply with an empty car list is still refused, with a fixed toast, and no
        // car is stored.
        assertEquals("账户鉴权失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedUtil.getString(app, "VIN"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theSameAccountKeepsItsChosenCarAnotherAccountGetsItsFirst() throws Exception {
        // The stored account matches the one logging in, so its chosen second car must stay
        // current.
        SharedUtil.putString(app, "accountId", ACCOUNT);
        SharedUtil.putString(app, "VIN", "VIN2");
        SharedUtil.putString(app, "CarNum", "京AD12345");
        LoginActivity login = backend.openLogin();
        backend.reply("tsp/accountAuthentication", loginReply(ACCOUNT, CARS));
        backend.reply("tsp/accountAuthentication", loginReply("13900000002", CARS));

        logIn(login, ACCOUNT, "123456");
        assertEquals("VIN2", SharedUtil.getString(app, "VIN"));
        assertEquals("京AD12345", SharedUtil.getString(app, "CarNum"));
        backend.take("tsp/accountAuthentication");

        // A different account resets the choice to the first car of its list, along with that
        // car's fuel type 1.
        logIn(backend.openLogin(), "13900000002", "654321");
        assertEquals("VIN1", SharedUtil.getString(app, "VIN"));
        assertEquals("京A12345", SharedUtil.getString(app, "CarNum"));
        assertEquals(1, SharedUtil.getInt(app, "fuelType"));
    }

    @Test
    public void theUserAgreementOpensItsPage() throws Exception {
        LoginActivity login = backend.openLogin();

        login.findViewById(R.id.login_user_rules).performClick();
        TestBackend.idle();

        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebHostActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://appdb.example:1080/view/instruction.html", web.getStringExtra("url"));
        assertEquals("用户协议", web.getStringExtra("title"));
    }

    @Test
    public void backClosesTheApp() throws Exception {
        TestBackend.signIn(1);
        LoginActivity login = backend.openLogin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops kills recorded earlier, so wasKilled below only sees one made by this back press.
        ShadowProcess.clearKilledProcesses();

        // Back on the login screen finishes it, finishes the separately built MainActivity too,
        // and kills the process.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
