/*
 * Tests the vehicle list screen, which is built from the login record kept in SharedUtil. setUp
 * stores a record with three cars and opens the screen; the helpers read rows of the ListView by
 * child position. One test switches the current car, which changes only stored values and sends no
 * request. The other edits a plate through a dialog, sends it, and reopens the screen to show it
 * was kept.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.utils.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {

    /**
     * This is the VIN of the second car in the stored login record; choosing that row must make it
     * the stored VIN.
     */
    private static final String EV = "LVIN0000000000002";

    @Rule
    public TestBackend backend = new TestBackend();

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<CarInfoActivity> controller;
    private ListView list;

    @Before
    public void setUp() {
        TestBackend.signIn(1);
        // This must be stored before the activity is built, because the rows come from
        // vehicleInfoList in this order. The third car's empty plate must show the no-plate text
        // on its row.
        SharedUtil.putString(context, "loginInfo", "{\"code\":0,\"content\":{\"accountInfo\":{\"accountId\":\"" + TestBackend.ACCOUNT
                + "\"},\"vehicleInfoList\":[{\"VIN\":\"" + TestBackend.VIN + "\",\"licensePlate\":\"京A12345\",\"fuelType\":1},"
                + "{\"VIN\":\"" + EV + "\",\"licensePlate\":\"京AD12345\",\"fuelType\":2},"
                + "{\"VIN\":\"LVIN0000000000003\",\"licensePlate\":\"\",\"fuelType\":1}]}}");
        // visible() attaches the window so the ListView lays out its rows and getChildAt can
        // return them.
        controller = Robolectric.buildActivity(CarInfoActivity.class).setup().visible();
        list = controller.get().findViewById(R.id.lv_car_info);
    }

    @After
    public void tearDown() {
        // controller is reassigned when aChangedPlateIsCheckedSentAndKept reopens the screen, so
        // this destroys whichever screen is open last.
        controller.pause().stop().destroy();
    }

    @Test
    public void chooseAnotherCarAsTheCurrentOne() {
        assertEquals("车牌号：京A12345", text(0, R.id.tv_fragment_car_info_item_car_num));
        assertEquals("VIN：" + TestBackend.VIN, text(0, R.id.tv_fragment_car_info_item_vin));
        assertEquals("当前使用车辆", text(0, R.id.btn_fragment_car_info_item_set_current));
        // The current car's button shows the in-use label and is disabled, so it cannot be chosen
        // again.
        assertFalse(row(0).findViewById(R.id.btn_fragment_car_info_item_set_current).isEnabled());
        assertEquals("设为当前车辆", text(1, R.id.btn_fragment_car_info_item_set_current));
        assertEquals("车牌号：无", text(2, R.id.tv_fragment_car_info_item_car_num));

        // A car with no plate cannot become current. The toast asks for a plate, and the stored
        // VIN is still the signed-in car's.
        row(2).findViewById(R.id.btn_fragment_car_info_item_set_current).performClick();
        assertEquals("请先设置车辆车牌号", ShadowToast.getTextOfLatestToast());
        assertEquals(TestBackend.VIN, SharedUtil.getString(context, "VIN"));

        // Choosing the second car stores its VIN, plate and fuelType and swaps the two rows'
        // button labels. The zero request count shows the switch is local only.
        row(1).findViewById(R.id.btn_fragment_car_info_item_set_current).performClick();
        TestBackend.idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EV, SharedUtil.getString(context, "VIN"));
        assertEquals("京AD12345", SharedUtil.getString(context, "CarNum"));
        assertEquals(2, SharedUtil.getInt(context, "fuelType"));
        assertEquals("当前使用车辆", text(1, R.id.btn_fragment_car_info_item_set_current));
        assertEquals("设为当前车辆", text(0, R.id.btn_fragment_car_info_item_set_current));
        assertEquals(0, backend.requestCount());
    }

    @Test
    public void aChangedPlateIsCheckedSentAndKept() throws Exception {
        backend.reply("tsp/updateVehicleLicensePlate", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        // The plate dialog uses a field with the et_dialog_pin id and opens filled with the row's
        // current plate.
        row(0).findViewById(R.id.iv_fragment_car_info_item_alter_car_number).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText plate = dialog.findViewById(R.id.et_dialog_pin);
        assertEquals("京A12345", plate.getText().toString());
        Button ok = dialog.findViewById(R.id.btn_dialog_ok);
        // A blank plate gets the enter-plate toast, and "A12345" fails the format check. The
        // dialog stays open and no request is sent for either.
        plate.setText(" ");
        ok.performClick();
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        plate.setText("A12345");
        ok.performClick();
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, backend.requestCount());

        plate.setText("京A54321");
        ok.performClick();
        TestBackend.idle();
        // The update is a tsp call: it carries the device, account, current VIN, the new plate and
        // the access token.
        JsonObject request = backend.take("tsp/updateVehicleLicensePlate");
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, request.get("VIN").getAsString());
        assertEquals("京A54321", request.get("plateNumber").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        // On success the dialog closes, the row shows the new plate and CarNum is updated.
        assertFalse(dialog.isShowing());
        assertEquals("车牌号：京A54321", text(0, R.id.tv_fragment_car_info_item_car_num));
        assertEquals("京A54321", SharedUtil.getString(context, "CarNum"));

        // Kept: the screen opened again lists the new plate.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(CarInfoActivity.class).setup().visible();
        // The old ListView belongs to the destroyed activity, so list must point at the new
        // screen's view before rows are read.
        list = controller.get().findViewById(R.id.lv_car_info);
        assertEquals("车牌号：京A54321", text(0, R.id.tv_fragment_car_info_item_car_num));
    }

    private View row(int position) {
        // position is a child index, so it reaches only rows that are currently laid out.
        return list.getChildAt(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
