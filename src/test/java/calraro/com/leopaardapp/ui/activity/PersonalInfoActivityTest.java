/*
 * Robolectric tests of the personal info screen, which fills its fields from the login answer
 * stored under "loginInfo". Tapping iv_head_del switches the screen into edit mode, and
 * tv_head_right saves the second emergency contact through tsp/updateAccountInfo. The helpers
 * open, openInEditMode and save drive the screen, and each one that clicks calls
 * TestBackend.idle() so the queued work and the backend's answer are handled before the test
 * asserts anything. The state the tests share is the "loginInfo" preference written in setUp and
 * the TestBackend rule, whose scripted replies and recorded requests stand in for the server.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.utils.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /** The login answer as LoginActivity stores it under "loginInfo". */
    private static final String LOGIN_INFO = "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":{\"accountInfo\":{\"accountId\":\""
            + TestBackend.ACCOUNT + "\"},\"vehicleInfoList\":[{\"VIN\":\"" + TestBackend.VIN + "\",\"licensePlate\":\"京A12345\","
            + "\"fuelType\":1}],\"contactInfo\":{\"name\":\"张伟\",\"mobileTele\":\"13800000001\",\"address\":\"北京市朝阳区建国路88号\","
            + "\"firstEmLinkerName\":\"李娜\",\"firstEmLinkerMobile\":\"13900000011\",\"secEmLinkerName\":\"\","
            + "\"secEmLinkerMobile\":\"\",\"gender\":1}}}";

    @Rule
    public TestBackend backend = new TestBackend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The stored login must be in place before open() creates the screen. The last test
        // overwrites it before opening to show what happens when there is none.
        TestBackend.signIn(1);
        SharedUtil.putString(context, "loginInfo", LOGIN_INFO);
    }

    private static PersonalInfoActivity open() {
        // visible() attaches the window, so views take performClick and report their visibility as
        // a user would see it.
        return Robolectric.buildActivity(PersonalInfoActivity.class).setup().visible().get();
    }

    /**
     * Sets both fields and presses save. No trimming happens here: the first test passes a name
     * with spaces around it and expects the request to carry it trimmed.
     */
    private static void save(PersonalInfoActivity screen, String name, String phone) {
        ((EditText) screen.findViewById(R.id.et_personal_info_name2)).setText(name);
        ((EditText) screen.findViewById(R.id.et_personal_info_tel2)).setText(phone);
        screen.findViewById(R.id.tv_head_right).performClick();
        TestBackend.idle();
    }

    /**
     * Tapping iv_head_del enables the second-contact fields and shows the save button.
     */
    private static PersonalInfoActivity openInEditMode() {
        PersonalInfoActivity screen = open();
        screen.findViewById(R.id.iv_head_del).performClick();
        TestBackend.idle();
        return screen;
    }

    @Test
    public void savedSecondContactIsSentAndShownAfterReopening() throws Exception {
        PersonalInfoActivity screen = open();
        assertEquals("张伟", text(screen, R.id.tv_personal_info_name));
        assertEquals("13800000001", text(screen, R.id.tv_personal_info_tel));
        assertEquals("北京市朝阳区建国路88号", text(screen, R.id.tv_personal_info_address));
        assertEquals("李娜", text(screen, R.id.tv_personal_info_name1));
        assertEquals("13900000011", text(screen, R.id.tv_personal_info_tel1));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_personal_info_woman)).isChecked());
        // The second-contact fields stay read-only until edit mode is entered.
        assertFalse(screen.findViewById(R.id.et_personal_info_name2).isEnabled());

        screen.findViewById(R.id.iv_head_del).performClick();
        TestBackend.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_head_right).getVisibility());
        assertTrue(screen.findViewById(R.id.et_personal_info_tel2).isEnabled());
        backend.reply("tsp/updateAccountInfo", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        save(screen, " 王芳 ", "13700000022");

        JsonObject request = backend.take("tsp/updateAccountInfo");
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, request.get("VIN").getAsString());
        // linkerMobile carries the primary mobile from contactInfo, not the edited second
        // contact's number.
        assertEquals("13800000001", request.get("linkerMobile").getAsString());
        // " 王芳 " went in with spaces around it, so the screen trims the name before sending.
        assertEquals("王芳", request.get("secEmLinkerName").getAsString());
        assertEquals("13700000022", request.get("secEmLinkerMobile").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After a successful save, the edit button is back and the fields are locked again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_head_del).getVisibility());
        assertFalse(screen.findViewById(R.id.et_personal_info_name2).isEnabled());

        // A fresh instance shows the new contact, so the save also updated what a later open
        // reads, while the primary contact stays unchanged.
        PersonalInfoActivity reopened = open();
        assertEquals("王芳", text(reopened, R.id.et_personal_info_name2));
        assertEquals("13700000022", text(reopened, R.id.et_personal_info_tel2));
        assertEquals("张伟", text(reopened, R.id.tv_personal_info_name));
    }

    @Test
    public void secondContactChecksComeInOrderAndSendNothing() {
        PersonalInfoActivity screen = openInEditMode();
        // Each row breaks a single rule, and the rows follow the order the screen checks them in:
        // an empty name, then a blank phone (a single space counts), then a ten-digit number,
        // which is refused as an invalid mobile.
        String[][] cases = {
                {"", "13700000022", "请输入第二联系人姓名"},
                {"王芳", " ", "请输入第二联系人电话"},
                {"王芳", "1370000002", "请输入正确的手机号码"},
        };
        for (String[] c : cases) {
            save(screen, c[0], c[1]);
            // The failure message names the inputs of the failing row.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // No reply is registered, and a count of zero shows that none of the refused saves reached
        // the backend.
        assertEquals(0, backend.requestCount());
    }

    @Test
    public void refusedSaveKeepsEditModeAndTheStoredContact() throws Exception {
        PersonalInfoActivity screen = openInEditMode();
        // A non-zero code counts as a refusal, and its code_msg becomes the toast.
        backend.reply("tsp/updateAccountInfo", "{\"code\":1,\"code_msg\":\"请输入第二联系人姓名和电话\"}");
        save(screen, "王芳", "13700000022");
        // take confirms that the request was sent even though the backend refused it.
        backend.take("tsp/updateAccountInfo");

        assertEquals("请输入第二联系人姓名和电话", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_head_right).getVisibility());
        assertTrue(screen.findViewById(R.id.et_personal_info_name2).isEnabled());
        // The stored login is unchanged, character for character, after the refusal.
        assertEquals(LOGIN_INFO, SharedUtil.getString(context, "loginInfo"));
    }

    @Test
    public void withoutAStoredLoginThereIsNothingToEdit() {
        SharedUtil.putString(context, "loginInfo", "");
        assertEquals(View.INVISIBLE, open().findViewById(R.id.iv_head_del).getVisibility());
    }
}
