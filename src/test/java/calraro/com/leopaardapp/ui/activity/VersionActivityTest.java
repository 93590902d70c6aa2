/*
 * Checks the version screen against system info that the app keeps in shared preferences: the
 * shown version and notes, the check button's request and the update offer it may raise, the
 * download and install of the offered apk, and the help screen. Each test signs in, stores system
 * info for version 1.0, and opens the screen visible. The check helper clicks and then idles the
 * backend, so the reply is handled before the test asserts. A mock web server serves the apk that
 * the system info points to.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.utils.SharedUtil;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The installed version is the manifest's 1.0. */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();
    /** Where the system info says the new apk is. */
    @Rule
    public MockWebServer apkHost = new MockWebServer();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.signIn(1);
        // What HomeActivity stored from bl/getsystem.
        SharedUtil.putString(context, "systemInfo", systemInfo("1.0", "V1.0 说明", ""));
    }

    /**
     * Builds a getsystem reply: the version goes in androidVersion, the notes in versionInfo and
     * the path in androidPath, alongside fixed help text and a phone number.
     */
    private static String systemInfo(String version, String notes, String path) {
        return "{\"code\":0,\"code_msg\":\"操作成功\",\"data\":{\"versionInfo\":\"" + notes + "\",\"help\":\"使用帮助：远程控制需输入PIN码\","
                + "\"androidVersion\":\"" + version + "\",\"androidPath\":\"" + path + "\",\"systemPhone\":\"400-800-1234\"}}";
    }

    private static VersionActivity open() {
        return Robolectric.buildActivity(VersionActivity.class).setup().visible().get();
    }

    private static void check(VersionActivity screen) {
        screen.findViewById(R.id.btn_version_check_version).performClick();
        // Idling after the click lets the queued reply reach the screen before the test reads it.
        TestBackend.idle();
    }

    @Test
    public void newerVersionIsOfferedAndItsApkDownloadedAndOpened() throws Exception {
        VersionActivity screen = open();
        // Before any check, the installed 1.0 is shown with the screen's own prefix and the notes
        // come from the stored system info.
        assertEquals("当前版本： V 1.0", text(screen, R.id.tv_version_version_name));
        assertEquals("V1.0 说明", text(screen, R.id.tv_version_content));

        String apkUrl = apkHost.url("/download/app-1.1.apk").toString();
        apkHost.enqueue(new MockResponse().setBody("PK apk 1.1"));
        backend.reply("bl/getsystem", systemInfo("1.1", "V1.1 说明", apkUrl));
        check(screen);

        JsonObject request = backend.take("bl/getsystem");
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals("V1.1 说明", text(screen, R.id.tv_version_content));
        // A check stores the fresh reply over the old system info.
        assertTrue(SharedUtil.getString(context, "systemInfo").contains("\"androidVersion\":\"1.1\""));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.1", shadowOf(offer).getTitle().toString());
        // The message puts the current version line before the new notes.
        assertEquals("当前版本：V1.0\nV1.1 说明", shadowOf(offer).getMessage().toString());

        // Accepting starts the download from androidPath; the install screen opens only after
        // that, so the test waits for it.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The apk host saw exactly the path given in the system info.
        assertEquals("/download/app-1.1.apk", apkHost.takeRequest().getPath());
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file behind the intent's data path holds the served body byte for byte.
        assertEquals("PK apk 1.1", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
        // The update flag reads false after the install intent has been started.
        assertFalse(Constant.isUpdate);
    }

    @Test
    public void nothingIsOfferedForTheSameVersionOrWithoutAnApk() throws Exception {
        VersionActivity screen = open();
        // Two replies queued for one path are served in order, one for each check.
        backend.reply("bl/getsystem", systemInfo("1.0", "V1.0 说明", "http://127.0.0.1/app-1.0.apk"))
                .reply("bl/getsystem", systemInfo("1.1", "V1.1 说明", "http://127.0.0.1/app-1.1.zip"));
        check(screen);
        backend.take("bl/getsystem");
        // A version equal to the installed one gives only a toast and no dialog.
        assertEquals("当前使用已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        check(screen);
        backend.take("bl/getsystem");
        // A newer version is still stored and shown, but a path that is not an apk raises no
        // offer.
        assertEquals("V1.1 说明", text(screen, R.id.tv_version_content));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void usageHelpShowsTheHelpFromTheSystemInfo() {
        VersionActivity screen = open();
        screen.findViewById(R.id.btn_version_use_help).performClick();
        TestBackend.idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().visible().get();
        assertEquals("使用帮助", ((TextView) help.findViewById(R.id.tv_head_title)).getText().toString());
        TextView content = help.findViewById(R.id.tv_help_content);
        assertEquals("使用帮助：远程控制需输入PIN码", content.getText().toString());
        assertNotNull(content.getMovementMethod());
    }

    @Test
    public void versionPartsCompareAsNumbers() throws Exception {
        // Sets the installed version to 1.9. Compared as text, 1.10 would sort before 1.9, but
        // part by part 10 > 9, so 1.10 must be offered.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.9";
        VersionActivity screen = open();
        backend.reply("bl/getsystem", systemInfo("1.10", "V1.10 说明", "http://127.0.0.1/app-1.10.apk"));
        check(screen);
        backend.take("bl/getsystem");
        assertEquals("发现新版本 V1.10", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void withoutStoredSystemInfoTheScreenOpensAndHelpStillOpens() {
        // Empty stored info must not stop the screen from opening or the help button from working.
        SharedUtil.putString(context, "systemInfo", "");
        VersionActivity screen = open();
        // The installed version is still shown, since it is read from the package and not from the
        // stored info.
        assertEquals("当前版本： V 1.0", text(screen, R.id.tv_version_version_name));
        screen.findViewById(R.id.btn_version_use_help).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
