/*
 * Tests the remote-control screen. A command is chosen on the circle menu and confirmed with a PIN
 * in a dialog, then sent to a tsp path; the returned transactionId is polled once per simulated
 * second until a status ends it. setUp builds the activity and keeps its controller. command()
 * drives the menu and PIN dialog, and poll() advances the main looper's clock. The backend counts
 * every request, so the tests can prove when polling stops. Status 1 keeps polling, 0 reports
 * success, 5 and 255 each end with their own toast, and the last command times out after 120
 * polls.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CarControlActivityTest {

    /**
     * Several replies can be queued on this path, and they are served in the order they were
     * queued: result(1) first, then result(0).
     */
    private static final String POLL = "tsp/findServerRequestByTransactionId";

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<CarControlActivity> controller;
    private CarControlActivity activity;

    /**
     * Each test starts signed in on a fully set-up screen. The controller is kept so tests and
     * tearDown can drive the activity's lifecycle.
     */
    @Before
    public void setUp() {
        TestBackend.signIn(1);
        controller = Robolectric.buildActivity(CarControlActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // leavingTheScreenStopsThePolling destroys the activity itself. The guard keeps tearDown
        // from driving the lifecycle of an already destroyed activity a second time.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void lockWithThePinThenPollUntilTheCarHasDoneIt() throws Exception {
        backend.reply("tsp/remoteDoorControl", "{\"code\":0,\"code_msg\":\"操作成功\",\"transactionId\":\"t-1\"}");
        backend.reply(POLL, result(1)).reply(POLL, result(0));

        // Menu position 2 maps to the door path with doorControl 2, as the request checks below
        // confirm.
        command(2, "1234");

        JsonObject request = backend.take("tsp/remoteDoorControl");
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals(TestBackend.VIN, request.get("VIN").getAsString());
        assertEquals("1234", request.get("PIN").getAsString());
        assertEquals(2, request.get("doorControl").getAsInt());
        assertEquals("access-1", request.get("accessToken").getAsString());
        // The progress dialog stays open while the car's result is still pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The first tick gets status 1, so the transaction is still running and the dialog stays
        // open.
        poll();
        JsonObject first = backend.take(POLL);
        assertEquals("t-1", first.get("transactionId").getAsString());
        // The poll is a tsp call: it carries the access token, as the command did.
        assertEquals("access-1", first.get("accessToken").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The second tick gets status 0, which ends polling with the success toast and closes the
        // dialog.
        poll();
        backend.take(POLL);
        assertEquals("远程操作执行成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The count is one command plus two polls, which shows that no third poll followed the
        // success.
        assertEquals(3, backend.requestCount());
    }

    @Test
    public void pinIsCheckedInTheDialogAndAWrongOneIsReported() throws Exception {
        backend.reply("tsp/remoteFLSH", "{\"code\":1,\"code_msg\":\"账户鉴权失败\"}");
        // An empty PIN is refused in the dialog with a prompt. "123" is then refused locally as a
        // wrong PIN, the dialog stays open, and nothing is sent.
        command(0, "");
        assertEquals("请输入PIN码", ShadowToast.getTextOfLatestToast());
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.et_dialog_pin)).setText("123");
        pin.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("PIN码输入错误", ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isShowing());
        assertEquals(0, backend.requestCount());

        // The rejected command below produces the same wrong-PIN toast as the local check.
        // Resetting here proves the later toast came from the reply, even though the reply's
        // code_msg differs.
        ShadowToast.reset();
        ((EditText) pin.findViewById(R.id.et_dialog_pin)).setText("9999");
        pin.findViewById(R.id.btn_dialog_ok).performClick();
        TestBackend.idle();
        assertEquals("9999", backend.take("tsp/remoteFLSH").get("PIN").getAsString());
        // The dialog closes once the request is sent, whatever the reply.
        assertFalse(pin.isShowing());
        assertEquals("PIN码输入错误", ShadowToast.getTextOfLatestToast());
        // A refused command returns no transactionId, so the tick sends no poll and the count
        // stays at 1.
        poll();
        assertEquals(1, backend.requestCount());
    }

    @Test
    public void pollingEndsWhenTheTboxIsOfflineTheCommandFailedOrTimeRunsOut() throws Exception {
        String accepted = "{\"code\":0,\"code_msg\":\"操作成功\",\"transactionId\":\"t-2\"}";
        // All three command paths accept with the same transaction id. The three queued poll
        // results are used in turn, one per command.
        backend.reply("tsp/remoteAc", accepted).reply("tsp/remoteFLSH", accepted).reply("tsp/remoteDoorControl", accepted);
        backend.reply(POLL, result(5)).reply(POLL, result(255)).reply(POLL, result(1));

        // Position 5 is the air-conditioning path. Its body names the car vehicleVIN rather than
        // VIN and carries airConditionControl 1.
        command(5, "1234");
        JsonObject heat = backend.take("tsp/remoteAc");
        assertEquals(TestBackend.VIN, heat.get("vehicleVIN").getAsString());
        assertEquals(1, heat.get("airConditionControl").getAsInt());
        poll();
        backend.take(POLL);
        // Status 5 ends polling with the T-BOX-offline toast and closes the dialog.
        assertEquals("T-BOX不在线", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        command(0, "1234");
        // Position 0 is the flash path, whose body has no doorControl. Its poll gets status 255,
        // which ends with the failure toast.
        assertFalse(backend.take("tsp/remoteFLSH").has("doorControl"));
        poll();
        backend.take(POLL);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());

        command(1, "1234");
        // Position 1 is the door path with doorControl 1. Its single queued poll is status 1 and
        // nothing further is queued. The 130 ticks are more than the limit, so the count below
        // shows polling stopped on its own at 120.
        assertEquals(1, backend.take("tsp/remoteDoorControl").get("doorControl").getAsInt());
        for (int i = 0; i < 130; i++) {
            poll();
        }
        assertEquals("远程操作执行超时，请查看车辆状态", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two polls for the first two commands, then 120 for the last.
        assertEquals(3 + 2 + 120, backend.requestCount());
    }

    @Test
    public void leavingTheScreenStopsThePolling() throws Exception {
        backend.reply("tsp/remoteDoorControl", "{\"code\":0,\"code_msg\":\"操作成功\",\"transactionId\":\"t-3\"}");
        backend.reply(POLL, result(1));
        command(2, "1234");
        backend.take("tsp/remoteDoorControl");
        // Destroying the screen while a transaction is pending must stop the timer. The tick after
        // it sends nothing, so the count stays at the single command.
        controller.pause().stop().destroy();
        poll();
        assertEquals(1, backend.requestCount());
    }

    /** Taps a command on the circle menu, types the PIN and confirms it. */
    private void command(int pos, String pin) {
        // Resetting here means each command's toast checks see only toasts raised after this tap.
        ShadowToast.reset();
        ((ViewGroup) activity.findViewById(R.id.cl_collection_view)).getChildAt(pos).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_pin)).setText(pin);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // Idling runs the command request and its callback. The first poll goes out only when
        // poll() moves the clock, which is why the tests can take the command before any poll.
        TestBackend.idle();
    }

    /** One polling interval passes. */
    private static void poll() {
        // Advancing by 1000 ms runs whatever is due in that second. The request counts assume this
        // yields exactly one poll per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static String result(int status) {
        // Code 0 means the poll call itself succeeded. requestStatus is the car's progress on the
        // command.
        return "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":{\"requestStatus\":" + status + "}}";
    }
}
