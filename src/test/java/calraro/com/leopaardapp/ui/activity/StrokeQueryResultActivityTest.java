/*
 * Opens the trip results screen with a fixed range and a queued backend reply, then checks the
 * request it sends, the rows and addresses it lists, deletion of selected rows, playback of a
 * tapped trip, and the hint shown when no trip comes back. The rule-backed fake backend serves
 * queued replies by path and records each request, which the tests take back as JSON in the order
 * sent. Every test signs in account 1 first, and the open helper waits until the loading dialog
 * closes before any row is read.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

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

@RunWith(RobolectricTestRunner.class)
public class StrokeQueryResultActivityTest {

    /**
     * Path of the trip list request; each test queues its reply before opening the screen and
     * takes the request back afterwards.
     */
    private static final String TRIPS = "tsp/findVehicleTrip";
    /** A place of the places file, and a point far from every place. */
    private static final String PLACE = "39.9087", PLACE_LNG = "116.4605", PLACE_ADDRESS = "北京市朝阳区建国门外大街东三环路口";

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Signs in account 1, whose VIN, account id, device id and token the trip request must
        // carry.
        TestBackend.signIn(1);
    }

    @Test
    public void listsTheTripsOfTheRangeWithTheirAddresses() throws Exception {
        backend.reply(TRIPS, trips("u1", "u2"));
        StrokeQueryResultActivity activity = open();

        // The range sent is the one put in the opening intent, passed through unchanged.
        JsonObject request = backend.take(TRIPS);
        assertEquals(TestBackend.VIN, request.get("VIN").getAsString());
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("2026-01-01 08:00:00", request.get("startTime").getAsString());
        assertEquals("2026-01-05 08:00:00", request.get("endTime").getAsString());
        // Two trips give two rows; the second row carries the second trip, dated a day after the
        // first.
        assertEquals(2, activity.mListView.getChildCount());
        assertEquals("2026-01-02 08:00:00", text(activity, 1, R.id.tv_stroke_query_item_start_time));
        assertEquals(PLACE_ADDRESS, text(activity, 1, R.id.tv_stroke_query_item_start));
        // The end point, far from every place, resolves only to the city name.
        assertEquals("北京市", text(activity, 1, R.id.tv_stroke_query_item_end));
        // The loading dialog must have closed once the list was filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void selectedTripsAreDeletedAfterConfirming() throws Exception {
        backend.reply(TRIPS, trips("u1", "u2", "u3"));
        backend.reply("tsp/batchDelVehicleTrip", "{\"code\":0,\"code_msg\":\"删除成功\"}");
        StrokeQueryResultActivity activity = open();
        // The header icon switches the list into selection mode with the bottom delete bar.
        click(activity, R.id.iv_head_del);
        click(activity, R.id.btn_stroke_bottom_del);
        // Deleting with nothing selected only shows this toast.
        assertEquals("请选择需要删除的消息", ShadowToast.getTextOfLatestToast());

        ListView list = activity.mListView;
        // In selection mode a row tap toggles the row instead of opening playback; rows 0 and 2
        // hold u1 and u3.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        // The delete button's label counts the selected rows.
        assertEquals("删除(2)", ((Button) activity.findViewById(R.id.btn_stroke_bottom_del)).getText().toString());
        click(activity, R.id.btn_stroke_bottom_del);
        // The confirm dialog's OK button is what leads to the delete request taken below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_del_ok).performClick();
        TestBackend.idle();

        // The list request was recorded first and is taken first, so the next take reads the
        // delete request.
        backend.take(TRIPS);
        // The selected ids are joined with commas in row order.
        assertEquals("u1,u3", backend.take("tsp/batchDelVehicleTrip").get("tripUuids").getAsString());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Two of the three trips were deleted, leaving one in the adapter.
        assertEquals(1, list.getAdapter().getCount());
        // After a successful delete the screen leaves selection mode: the bottom bar hides and the
        // header icon shows again.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_stroke_bottom_del).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_head_del).getVisibility());
    }

    @Test
    public void aTappedTripPlaysItsTrack() throws Exception {
        backend.reply(TRIPS, trips("u1"));
        backend.reply("tsp/findVehicleTrack", "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":[{\"latitude\":39.90,\"longitude\":116.40},"
                + "{\"latitude\":39.95,\"longitude\":116.45},{\"latitude\":40.00,\"longitude\":116.50}]}");
        StrokeQueryResultActivity activity = open();
        // Outside selection mode a row tap starts playback and passes the trip's uuid.
        activity.mListView.performItemClick(activity.mListView.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackPlaybackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("u1", intent.getStringExtra("uuid"));

        // The playback screen is built by hand from the captured intent, since Robolectric records
        // started activities without launching them.
        TrackPlaybackActivity playback = Robolectric.buildActivity(TrackPlaybackActivity.class, intent).setup().get();
        TestBackend.idle();
        backend.take(TRIPS);
        assertEquals("u1", backend.take("tsp/findVehicleTrack").get("uuid").getAsString());
        // Five seconds of main-looper time let the replay run through all three points to its
        // closing toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("轨迹回放结束", ShadowToast.getTextOfLatestToast());
        List<Marker> markers = ((MapView) playback.findViewById(R.id.map_track_playback)).getMap().getMapScreenMarkers();
        // One marker per point, and the car at the last.
        assertEquals(4, markers.size());
        // The car marker, last in the list, sits at the last point's latitude.
        assertEquals(40.00, markers.get(3).getPosition().latitude, 1e-9);
    }

    @Test
    public void refusedRangeShowsTheHint() throws Exception {
        // A non-zero code is a refusal, and its code_msg is toasted as it stands.
        backend.reply(TRIPS, "{\"code\":1,\"code_msg\":\"该时间段内没有行程\"}");

        StrokeQueryResultActivity refused = open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("该时间段内没有行程", ShadowToast.getTextOfLatestToast());
        // The hint takes the list's place, and the list is hidden.
        assertTrue(refused.findViewById(R.id.tv_stroke_query_hint).isShown());
        assertEquals(View.GONE, refused.mListView.getVisibility());
    }

    @Test
    public void aRangeWithNoTripsShowsTheHint() throws Exception {
        // Code 0 with an empty content array gets the same hint layout as a refusal; no toast is
        // checked here.
        backend.reply(TRIPS, "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":[]}");

        StrokeQueryResultActivity empty = open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(empty.findViewById(R.id.tv_stroke_query_hint).isShown());
        assertEquals(View.GONE, empty.mListView.getVisibility());
    }

    /** Opens the results of a range, as the trip query screen does, and waits for the addresses. */
    private static StrokeQueryResultActivity open() throws InterruptedException {
        // The extras match what the query screen sends: yyyy-MM-dd HH:mm:ss strings under
        // startTime and endTime.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrokeQueryResultActivity.class)
                .putExtra("startTime", "2026-01-01 08:00:00").putExtra("endTime", "2026-01-05 08:00:00");
        StrokeQueryResultActivity activity = Robolectric.buildActivity(StrokeQueryResultActivity.class, intent).setup().get();
        // Blocks until the loading dialog is hidden, so the trip reply must be queued before this
        // is called.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Trips a day apart, each from the place to a point far from every place. */
    private static String trips(String... uuids) {
        // Each trip starts at the place, ends at 40.5, 116.9, and runs from 08:00 to 09:00 on day
        // i + 1 of the month.
        StringBuilder json = new StringBuilder("{\"code\":0,\"code_msg\":\"操作成功\",\"content\":[");
        for (int i = 0; i < uuids.length; i++) {
            // The day is written as a single digit after a fixed 0, so the dates stay valid for at
            // most nine uuids; three uuids give days 01, 02 and 03.
            json.append(i == 0 ? "" : ",").append("{\"uuid\":\"").append(uuids[i]).append("\",\"startLatitude\":").append(PLACE)
                    .append(",\"startLongitude\":").append(PLACE_LNG).append(",\"endLatitude\":40.5,\"endLongitude\":116.9,")
                    .append("\"startTime\":\"2026-01-0").append(i + 1).append(" 08:00:00\",\"endTime\":\"2026-01-0").append(i + 1)
                    .append(" 09:00:00\"}");
        }
        return json.append("]}").toString();
    }

    private static String text(StrokeQueryResultActivity activity, int row, int id) {
        // The row indexes the list's laid-out child views, not adapter positions.
        return ((TextView) activity.mListView.getChildAt(row).findViewById(id)).getText().toString();
    }
}
