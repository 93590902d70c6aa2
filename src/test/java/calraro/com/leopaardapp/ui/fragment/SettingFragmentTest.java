/*
 * Tests the settings tab of HomeActivity, opened as tab 3 after signing in before each test. One
 * test clicks each entry and checks the screen it starts; two others check that the hotline entry
 * dials the number from the system-info reply, or starts nothing when that request is refused.
 * Requests and replies go through TestBackend, and `started` reads the next intent the home screen
 * started.
 */
package calraro.com.leopaardapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.ui.activity.CarInfoActivity;
import calraro.com.leopaardapp.ui.activity.FeedbackActivity;
import calraro.com.leopaardapp.ui.activity.HomeActivity;
import calraro.com.leopaardapp.ui.activity.MessageActivity;
import calraro.com.leopaardapp.ui.activity.PersonalInfoActivity;
import calraro.com.leopaardapp.ui.activity.SafeInfoActivity;
import calraro.com.leopaardapp.ui.activity.VersionActivity;

/** The settings tab of HomeActivity, opened as MainActivity's centre button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        TestBackend.signIn(1);
    }

    /**
     * Returns the class name of the next started activity, or null when none started, so a loop
     * can compare names directly.
     */
    private static String started(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        HomeActivity home = TestBackend.openTabHost(3).get();
        // `entries` and `screens` are parallel arrays: entry i must open `screens[i]`, so both
        // must keep the same order and length.
        int[] entries = {R.id.tv_setting_message, R.id.tv_setting_personal_info, R.id.tv_setting_car_info,
                R.id.tv_setting_safe_info, R.id.tv_setting_version, R.id.tv_setting_feedback};
        Class<?>[] screens = {MessageActivity.class, PersonalInfoActivity.class, CarInfoActivity.class,
                SafeInfoActivity.class, VersionActivity.class, FeedbackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            TestBackend.idle();
            // Each check takes the next started intent, so every entry is judged only by its own
            // click.
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void hotlineDialsTheNumberFromTheSystemInfo() throws Exception {
        // Queued before opening, since the tab asks for system info while opening; the request
        // must carry the account and device id.
        backend.reply("bl/getsystem", "{\"code\":0,\"code_msg\":\"操作成功\",\"data\":{\"versionInfo\":\"V1.1\","
                + "\"help\":\"帮助\",\"androidVersion\":\"1.1\",\"androidPath\":\"\",\"systemPhone\":\"400-800-1234\"}}");
        HomeActivity home = TestBackend.openTabHost(3).get();
        JsonObject request = backend.take("bl/getsystem");
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals("device-1", request.get("identification").getAsString());

        home.findViewById(R.id.tv_setting_platform).performClick();
        TestBackend.idle();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // The hotline opens the dialer with a tel: URI built from `systemPhone`.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void hotlineDoesNothingWithoutSystemInfo() {
        // A refused system-info reply leaves no number, so the hotline starts nothing.
        backend.reply("bl/getsystem", "{\"code\":1010,\"code_msg\":\"数据库超时\"}");
        HomeActivity home = TestBackend.openTabHost(3).get();
        home.findViewById(R.id.tv_setting_platform).performClick();
        TestBackend.idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
