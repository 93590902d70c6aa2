/*
 * Tests the feedback screen. Each test signs in, opens the screen, and uses send() to type text,
 * tap commit and idle. A successful send finishes the screen. Blank text, a refusal from the
 * server or a missing network each leave it open, and the request count shows which of them
 * reached the server.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        TestBackend.signIn(1);
    }

    private static FeedbackActivity open() {
        // visible() attaches the window, so the text field and commit button can take input and
        // clicks.
        return Robolectric.buildActivity(FeedbackActivity.class).setup().visible().get();
    }

    private static void send(FeedbackActivity screen, String content) {
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText(content);
        screen.findViewById(R.id.btn_feedback_commit).performClick();
        // Idling lets the request and its callback finish before the test reads the toast or the
        // request.
        TestBackend.idle();
    }

    @Test
    public void sentFeedbackClosesTheScreen() throws Exception {
        FeedbackActivity screen = open();
        backend.reply("tsp/customerFeedback", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        // The text has leading and trailing spaces and a newline. The request check below shows
        // only the trimmed text is sent.
        send(screen, "  导航语音偶尔中断 \n");

        JsonObject request = backend.take("tsp/customerFeedback");
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals("导航语音偶尔中断", request.get("content").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A code-0 reply shows its code_msg and finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankRefusedOrUnsentFeedbackKeepsTheScreen() throws Exception {
        FeedbackActivity screen = open();
        // Text of only spaces and newlines is refused in the screen with a prompt, and no request
        // is sent.
        send(screen, " \n ");
        assertEquals("请输入意见反馈内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requestCount());

        // A code-1 reply shows its code_msg and leaves the screen open.
        backend.reply("tsp/customerFeedback", "{\"code\":1,\"code_msg\":\"请输入意见反馈内容\"}");
        send(screen, "导航语音偶尔中断");
        backend.take("tsp/customerFeedback");
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows the no_network string and skips the request, so
        // the count stays at the one refused send.
        shadowOf(network).setActiveNetworkInfo(null);
        send(screen, "导航语音偶尔中断");
        assertEquals(screen.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.requestCount());
        assertFalse(screen.isFinishing());
    }
}
