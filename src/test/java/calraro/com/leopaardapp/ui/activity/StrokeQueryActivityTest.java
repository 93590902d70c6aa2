/*
 * Drives the trip query screen's time pickers and query button, and checks which ranges open the
 * results screen and which are refused with a toast. Each test gets a fresh activity, sets times
 * through the helper that taps a label and fills the popup's date and time pickers, and then reads
 * the labels or the intent the query button starts. The backend is idled before every click so the
 * debounced click listener accepts it.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class StrokeQueryActivityTest {

    /**
     * Milliseconds in one day, 24 × 60 × 60 × 1000 = 86,400,000; the tests step back from the
     * current time by whole multiples of it.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * JUnit makes a new test instance for each test method, so every test starts from a screen
     * created just for it.
     */
    private final StrokeQueryActivity activity = Robolectric.buildActivity(StrokeQueryActivity.class).setup().get();

    /** Lets ButterKnife take clicks again in the next test. */
    @After
    public void tearDown() {
        TestBackend.idle();
    }

    @Test
    public void aPickedStartWithinTheWeekOpensItsTrips() {
        // Four days back lies inside both the 15-day window and the 7-day span to the default end,
        // so the pick is accepted.
        Calendar start = pick(R.id.tv_stroke_query_start_day, System.currentTimeMillis() - 4 * DAY);
        assertEquals(new SimpleDateFormat("dd日").format(start.getTime()), text(activity, R.id.tv_stroke_query_start_day));
        assertEquals(new SimpleDateFormat("HH:mm").format(start.getTime()), text(activity, R.id.tv_stroke_query_start_time));

        TestBackend.idle();
        activity.findViewById(R.id.btn_stroke_query).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrokeQueryResultActivity.class.getName(), intent.getComponent().getClassName());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        // The expected value writes a literal 00 for the seconds, since the pickers set only the
        // hour and minute.
        assertEquals(format.format(start.getTime()), intent.getStringExtra("startTime"));
        // The end stays at its default, the moment the screen opened.
        String end = intent.getStringExtra("endTime");
        // In the sent yyyy-MM-dd HH:mm:00 string, characters 8 and 9 are the day and everything
        // from index 11 is the time, so the two end labels are matched against those slices.
        assertEquals(text(activity, R.id.tv_stroke_query_end_day), end.substring(8, 10) + "日");
        assertEquals(text(activity, R.id.tv_stroke_query_end_time) + ":00", end.substring(11));
    }

    @Test
    public void rangesTooOldTooLongOrBackwardsAreRefused() {
        String shown = text(activity, R.id.tv_stroke_query_start_day);
        // Sixteen days back lies outside the 15-day window, so the popup refuses it on confirm and
        // the start label keeps its old text; the month label opens the same start picker as the
        // day label.
        pick(R.id.tv_stroke_query_start_month, System.currentTimeMillis() - 16 * DAY);
        assertEquals("只支持至今天为止15天内的行程查询", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, text(activity, R.id.tv_stroke_query_start_day));

        // Eight days back is within 15 days but more than 7 days before the default end, so it is
        // only refused when the query button is pressed.
        pick(R.id.tv_stroke_query_start_time, System.currentTimeMillis() - 8 * DAY);
        TestBackend.idle();
        activity.findViewById(R.id.btn_stroke_query).performClick();
        assertEquals("单次查询仅支持查询7天的行程", ShadowToast.getTextOfLatestToast());

        // Moving the end to nine days back puts it a day before the start, which now fails the
        // order check instead of the span check.
        pick(R.id.tv_stroke_query_end_month, System.currentTimeMillis() - 9 * DAY);
        TestBackend.idle();
        activity.findViewById(R.id.btn_stroke_query).performClick();
        assertEquals("开始时间必须要小于结束时间", ShadowToast.getTextOfLatestToast());
        // None of the three refused steps may start the results screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Taps a time label and sets this moment in the popup it opens. */
    private Calendar pick(int label, long millis) {
        TestBackend.idle();
        activity.findViewById(label).performClick();
        // The popup is found as the application's latest one, so this lookup must follow the label
        // click that opens it.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        ((DatePicker) pop.findViewById(R.id.dp_pop_select_time))
                .updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        TimePicker clock = pop.findViewById(R.id.tp_pop_select_time);
        clock.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        clock.setCurrentMinute(time.get(Calendar.MINUTE));
        pop.findViewById(R.id.btn_pop_select_time_ok).performClick();
        // The returned calendar still carries the seconds of the given moment, which the pickers
        // never set; callers format it only down to minutes.
        return time;
    }
}
