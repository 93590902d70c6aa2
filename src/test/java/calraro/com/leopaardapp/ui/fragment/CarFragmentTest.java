/*
 * Opens the dashboard on its car tab with a queued vehicle status reply and checks how the tab
 * renders it for a fuel car (account 1) and an electric car (account 2), how its buttons and
 * refresh icon behave, and that no status is requested without a car or an account. The status
 * helper writes the reply in lenient JSON and normalises it through Gson, and the fake backend
 * serves it and records the request. The dashboard controller is kept in a field so teardown can
 * idle the backend and then close it.
 */
package calraro.com.leopaardapp.ui.fragment;

import static calraro.com.leopaardapp.TestBackend.icon;
import static calraro.com.leopaardapp.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.ui.activity.CarCheckActivity;
import calraro.com.leopaardapp.ui.activity.CarControlActivity;
import calraro.com.leopaardapp.ui.activity.HomeActivity;
import calraro.com.leopaardapp.utils.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest {

    /**
     * Path of the status request, sent when the car tab opens and again on refresh.
     */
    private static final String STATUS = "tsp/findLatestRoutineReport";

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<HomeActivity> home;

    @After
    public void tearDown() {
        // Idling first lets pending backend work finish before the dashboard is paused, stopped
        // and destroyed; the null check covers a test that failed before opening it.
        TestBackend.idle();
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void carTabShowsTheFuelCarsStatusAndOpensControlAndCheck() throws Exception {
        TestBackend.signIn(1);
        backend.reply(STATUS, status("{totalMileage:123459,instrumentDisplayMode:'00000000',tripAEnduranceMileage:4560,"
                        + "tripAAvergeFuleCon:78,tripBEnduranceMileage:1,tripBAvergeFuleCon:1}",
                "{leftFrontTirePressure:61,leftFrontTirePressureStatus:1,leftFrontTirePressureStatusEffectiveFlag:1,"
                        + "rightFrontTirePressure:45,rightFrontTirePressureStatus:2,rightFrontTirePressureStatusEffectiveFlag:1,"
                        + "leftRearTirePressure:61,leftRearTirePressureStatus:2,leftRearTirePressureStatusEffectiveFlag:0,"
                        + "rightRearTirePressureStatus:5,rightRearTirePressureStatusEffectiveFlag:1}",
                "{doorStatus:'10101000',carLockStatus:'0',lampStatus:'0100',alarmStatus:'00000100'}"));
        Activity activity = openCarTab();

        // takeNext passes over requests the dashboard sent to other paths and returns the first
        // status request.
        JsonObject request = backend.takeNext(STATUS);
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, request.get("VIN").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("状态更新完成", ShadowToast.getTextOfLatestToast());
        // Mileage arrives in tenths: 123459 shows as 12345KM, with the last digit dropped.
        assertEquals("12345KM", text(activity, R.id.tv_fragment_car_mileage));
        assertEquals("  |  平均油耗", text(activity, R.id.textView3));
        // Fuel use is in tenths as well: 78 shows as 7.8L/100KM, and the endurance of 4560 as
        // 456.0KM with a decimal kept.
        assertEquals("7.8L/100KM", text(activity, R.id.tv_fragment_car_oil_consumption));
        assertEquals("456.0KM", text(activity, R.id.tv_fragment_car_total_mileage));
        assertEquals("欠压", text(activity, R.id.tv_fragment_car_voltage_status));
        assertEquals(R.mipmap.ic_dianchi_red_point, icon(activity, R.id.iv_fragment_car_voltage_status));
        // Tyres whose effective flag is 1 show their reading in bar, 61 as 2.4 Bar and 45 as 1.8
        // Bar; status 1 keeps the normal icon and status 2 shows the pressure icon.
        assertEquals("2.4 Bar", text(activity, R.id.tv_fragment_car_top_left));
        assertEquals(R.mipmap.ic_luntai_normal, icon(activity, R.id.iv_fragment_car_top_left));
        assertEquals("1.8 Bar", text(activity, R.id.tv_fragment_car_top_right));
        assertEquals(R.mipmap.ic_luntai_press, icon(activity, R.id.iv_fragment_car_top_right));
        // The left rear has its flag at 0, so its text is blank and its icon normal despite status
        // 2; the right rear sends no pressure value, so its text is blank, while status 5 with the
        // flag set shows the pressure icon.
        assertEquals("", text(activity, R.id.tv_fragment_car_bottom_left));
        assertEquals(R.mipmap.ic_luntai_normal, icon(activity, R.id.iv_fragment_car_bottom_left));
        assertEquals("", text(activity, R.id.tv_fragment_car_bottom_right));
        assertEquals(R.mipmap.ic_luntai_press, icon(activity, R.id.iv_fragment_car_bottom_right));
        // For the fuel car the locked icon shows even though carLockStatus is 0.
        assertEquals(R.mipmap.ic_door_lock, icon(activity, R.id.iv_fragment_car_door_lock));
        assertEquals(R.mipmap.webp_1_10, icon(activity, R.id.iv_fragment_car_img));

        activity.findViewById(R.id.btn_fragment_car_collection).performClick();
        assertEquals(CarControlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idling lets the debounced click listener accept the check button's click.
        TestBackend.idle();
        activity.findViewById(R.id.btn_fragment_car_check).performClick();
        assertEquals(CarCheckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshIconShowsTheElectricCarsStatus() throws Exception {
        // Account 2 signs in with the electric car, whose instrument fields differ from the fuel
        // car's.
        TestBackend.signIn(2);
        backend.reply(STATUS, status("{totalMileage:45678,averagePower:152,enduranceMileage:3200,SOC:76}",
                "{leftFrontTirePressureStatusEffectiveFlag:0,rightFrontTirePressureStatusEffectiveFlag:0,"
                        + "leftRearTirePressureStatusEffectiveFlag:0,rightRearTirePressureStatusEffectiveFlag:0}",
                "{doorStatus:'00001000',carLockStatus:'0',lampStatus:'0000',alarmStatus:'00000100'}"));
        Activity activity = openCarTab();
        // The status sent on opening is taken and the toast is cleared, so the assertions below
        // can only pass because of the refresh.
        backend.takeNext(STATUS);
        ShadowToast.reset();

        // On this tab the header icon refreshes the status.
        activity.findViewById(R.id.iv_head_del).performClick();
        TestBackend.idle();

        backend.takeNext(STATUS);
        assertEquals("状态更新完成", ShadowToast.getTextOfLatestToast());
        assertEquals("  |  平均功耗", text(activity, R.id.textView3));
        // averagePower 152 shows as 15.2KWH/100KM, enduranceMileage 3200 as 320.0KM and SOC 76 as
        // 76%; the SOC takes the voltage text's place and its icon is hidden.
        assertEquals("15.2KWH/100KM", text(activity, R.id.tv_fragment_car_oil_consumption));
        assertEquals("320.0KM", text(activity, R.id.tv_fragment_car_total_mileage));
        assertEquals("  |  剩余电量", text(activity, R.id.textView4));
        assertEquals("76%", text(activity, R.id.tv_fragment_car_voltage_status));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_fragment_car_voltage_status).getVisibility());
        // The electric car's lock is read from carLockStatus, not from the door status.
        assertEquals(R.mipmap.ic_door_unlock, icon(activity, R.id.iv_fragment_car_door_lock));
        assertEquals(R.mipmap.webp_0_0, icon(activity, R.id.iv_fragment_car_img));
    }

    @Test
    public void withoutACarOrAnAccountNoStatusIsAsked() throws Exception {
        TestBackend.signIn(1);
        // An empty VIN means there is no car, so opening the tab only shows a toast.
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "VIN", "");
        Activity activity = openCarTab();
        assertEquals("您还没有车辆", ShadowToast.getTextOfLatestToast());

        // The account id is cleared both in the static field and in preferences, so neither can
        // supply it.
        calraro.com.leopaardapp.golbal.Constant.accountId = "";
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "accountId", "");
        activity.findViewById(R.id.iv_head_del).performClick();
        TestBackend.idle();
        // Without an account, the refresh shows a toast and sends the user to the login screen.
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("calraro.com.leopaardapp.ui.activity.LoginActivity", login.getComponent().getClassName());
        // Takes every recorded request in order and checks that none went to the status path.
        for (int i = backend.requestCount(); i > 0; i--) {
            assertFalse(backend.take().getPath().endsWith(STATUS));
        }
    }

    /** The car tab, opened as the dashboard's circle menu opens it. */
    private Activity openCarTab() {
        // Tab index 1 is the car tab; the controller is kept so teardown can close it.
        home = TestBackend.openTabHost(1);
        return home.get();
    }

    private static String status(String instrument, String tyres, String vehicle) {
        // Gson reads the unquoted keys and single-quoted strings leniently, and toString writes
        // them back as standard JSON.
        return JsonParser.parseString("{code:0,code_msg:'操作成功',content:{instrumentInformation:" + instrument
                + ",tirePressure:" + tyres + ",vehicleStatus:" + vehicle + "}}").toString();
    }
}
