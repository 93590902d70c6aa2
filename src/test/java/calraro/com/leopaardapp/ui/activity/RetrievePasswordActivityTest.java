/*
 * Robolectric tests for the password reset screen, reached through the login screen's
 * forgotten-password link, run against a TestBackend rule that queues canned JSON replies per
 * endpoint path and records each request so a test can take and inspect it. setUp has the login
 * screen fetch the token "access-1", clicks the link and builds the reset screen from the intent
 * that login started. The tests then expect that same token in every request. They cover the SMS
 * code request and its countdown, the order of local input checks, and server refusals.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    private static final String PHONE = "13800000001";

    @Rule
    public TestBackend backend = new TestBackend();

    private RetrievePasswordActivity screen;

    /** Opens the login screen (which fetches the token) and follows its "forgotten password" link. */
    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The token reply must be queued before the login screen is built, because that screen
        // asks for a token while it opens; the token-fetch request it sends is the one request
        // counted later.
        LoginActivity login = backend.replyToken("access-1").openLogin();
        login.tvForgetPwd.performClick();
        // Lets pending main-looper work run, so the start of the next screen is recorded before
        // getNextStartedActivity reads it.
        TestBackend.idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        // Building from the intent login actually started carries over whatever extras login put
        // on it.
        screen = Robolectric.buildActivity(RetrievePasswordActivity.class, next).setup().get();
    }

    /**
     * Sets all four inputs together; they are read only when the commit button is clicked, so the
     * order of these calls does not matter.
     */
    private void fill(String phone, String code, String pwd, String confirm) {
        screen.etUserName.setText(phone);
        screen.etCode.setText(code);
        screen.etNewPwd.setText(pwd);
        screen.etConfirmPwd.setText(confirm);
    }

    @Test
    public void theSmsCodeCountsDownAndAResetWithItSucceeds() throws Exception {
        backend.reply("bl/sendSms", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        backend.reply("tsp/forgetPassword", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        screen.etUserName.setText(PHONE);

        click(screen.btnCode);

        JsonObject sms = backend.take("bl/sendSms");
        assertEquals(PHONE, sms.get("phoneNumber").getAsString());
        assertEquals("access-1", sms.get("accessToken").getAsString());
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // A successful SMS request turns the code button into a countdown label starting at 120
        // seconds and disables it until the countdown ends.
        assertEquals("120秒", screen.btnCode.getText().toString());
        assertFalse(screen.btnCode.isEnabled());
        // Advances the main looper's clock by the full 120 seconds, so every scheduled tick runs
        // and the button reverts to its idle label and becomes enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("验证码", screen.btnCode.getText().toString());
        assertTrue(screen.btnCode.isEnabled());

        fill(PHONE, "123456", "abcdef", "abcdef");
        click(screen.btnCommit);

        JsonObject reset = backend.take("tsp/forgetPassword");
        assertEquals(PHONE, reset.get("accountId").getAsString());
        assertEquals("abcdef", reset.get("newPassword").getAsString());
        // The SMS code the user typed goes out in the field named "context".
        assertEquals("123456", reset.get("context").getAsString());
        assertEquals("access-1", reset.get("accessToken").getAsString());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachCheckToastsAndSendsNothing() {
        // Both an empty number and a ten-digit one (one digit short of PHONE) are refused before
        // any SMS request.
        for (String phone : new String[]{"", "1380000000"}) {
            screen.etUserName.setText(phone);
            click(screen.btnCode);
            assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
        }
        // Each row is valid up to exactly one field, so the row order mirrors the order of the
        // checks; for example, row five reaches the length check with five-character passwords.
        String[][] cases = {{"", "1", "abcdef", "abcdef", "请输入手机号码"},
                {"1380000000", "1", "abcdef", "abcdef", "请输入正确的手机号码"},
                {PHONE, "", "abcdef", "abcdef", "请输入验证码"},
                {PHONE, "1", "", "", "请输入新密码"},
                {PHONE, "1", "abcde", "abcde", "密码长度最少需要六位"},
                {PHONE, "1", "abcdef", "", "请再次输入新密码"},
                {PHONE, "1", "abcdef", "abcdeg", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], c[3]);
            click(screen.btnCommit);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // The single recorded request is the token fetch from setUp, so none of the refused clicks
        // above sent anything.
        assertEquals(1, backend.requestCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theServersRefusalsShowItsMessageAndStartNoCountdown() throws Exception {
        backend.reply("bl/sendSms", "{\"code\":1,\"code_msg\":\"该手机号未注册\"}");
        // Replies for a path are used in the order queued. The second reply has code 0 but a
        // different message, and the test still expects that message as a toast with no countdown
        // started.
        backend.reply("bl/sendSms", "{\"code\":0,\"code_msg\":\"验证码已发送，请稍后再试\"}");
        backend.reply("tsp/forgetPassword", "{\"code\":1,\"code_msg\":\"验证码错误或已过期\"}");

        screen.etUserName.setText(PHONE);
        click(screen.btnCode);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        click(screen.btnCode);
        assertEquals("验证码已发送，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("验证码", screen.btnCode.getText().toString());
        assertTrue(screen.btnCode.isEnabled());

        fill(PHONE, "000000", "abcdef", "abcdef");
        click(screen.btnCommit);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A refused reset leaves the screen open for another try.
        assertFalse(screen.isFinishing());
    }
}
