/*
 * Tests the vehicle check screen against a queued backend. Each test signs in, queues the answer
 * for the check path, builds the activity and idles, so the check request goes out as the screen
 * opens. The first test reads back the sent fields and checks that the five rating bars and the
 * score panel hold the reply's numbers. The second test drives a refused check and the button that
 * sends it again.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CarCheckActivityTest {

    /**
     * Both backend.reply and backend.take key on this path, so a typo here leaves the screen's
     * request with no queued answer.
     */
    private static final String CHECK = "tsp/findFaultLamp";

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void checkRunsOnOpeningAndShowsTheRatingsAndTheScore() throws Exception {
        TestBackend.signIn(1);
        // A code of 0 with a content object is the success shape. The code_msg text is what the
        // toast must show.
        backend.reply(CHECK, "{\"code\":0,\"code_msg\":\"体检完成\",\"content\":"
                + "{\"power\":5,\"security\":4,\"braking\":3,\"steering\":2,\"bodyControl\":1,\"score\":60}}");
        CarCheckActivity activity = Robolectric.buildActivity(CarCheckActivity.class).setup().get();
        // Idling lets the asynchronous request and its callback finish before the request is taken
        // and the views are read.
        TestBackend.idle();

        JsonObject request = backend.take(CHECK);
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, request.get("VIN").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("体检完成", ShadowToast.getTextOfLatestToast());
        // After a successful check the start button is hidden, so no second check can be started
        // from here.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_check_start).getVisibility());
        // The bars are listed in the same order as the reply's power, security, braking, steering
        // and bodyControl fields. Bar i should therefore hold 5 - i, from 5 on ratingBar1 down to
        // 1 on ratingBar5.
        int[] bars = {R.id.ratingBar1, R.id.ratingBar2, R.id.ratingBar3, R.id.ratingBar4, R.id.ratingBar5};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(5 - i, shown(activity.findViewById(bars[i]), "countSelected"));
        }
        assertEquals(60, shown(activity.findViewById(R.id.panelView), "score"));
    }

    @Test
    public void aFailedCheckOffersAnotherThatAsksAgain() throws Exception {
        TestBackend.signIn(1);
        // A nonzero code has no content. Its code_msg must reach the toast, and the button must
        // switch to the retry label.
        backend.reply(CHECK, "{\"code\":1,\"code_msg\":\"车辆不存在\"}");
        CarCheckActivity activity = Robolectric.buildActivity(CarCheckActivity.class).setup().get();
        TestBackend.idle();
        backend.take(CHECK);
        Button button = activity.findViewById(R.id.btn_check_start);
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("重新体检", button.getText().toString());

        // The click resends the check and shows the in-progress label while waiting. Only one
        // answer was queued, so the repeat also fails, and the button returns to the retry label
        // and stays visible.
        button.performClick();
        assertEquals("体检中...", button.getText().toString());
        TestBackend.idle();
        backend.take(CHECK);
        assertEquals("重新体检", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    /** The value the screen gave the view to draw. */
    private static int shown(View view, String field) {
        // The field is looked up by its name as a string, so renaming countSelected or score in
        // the view classes breaks these tests with no compile error.
        return TestBackend.<Integer>field(view, field);
    }
}
