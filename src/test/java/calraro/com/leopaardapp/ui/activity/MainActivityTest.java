/*
 * Checks MainActivity, the dashboard. On start it asks for the car's latest routine report,
 * centres the map on the phone, puts one marker at the car's reported GPS position and shows the
 * plate. The circle menu slots, the settings icon and the top button each start another screen.
 * tap clicks a view, idles and returns the next started intent. assertTabHost checks that the
 * intent opens HomeActivity on a given tab index with "main" as its source.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.utils.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String CAR_STATUS = "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":{\"gps\":"
            + "{\"latitude\":39.9087,\"longitude\":116.4605,\"dateTime\":\"2024-05-01 08:00:00\"}}}";

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void dashboardCentresOnThePhoneShowsTheCarAndPlateAndItsMenuOpensTheScreens() throws Exception {
        TestBackend.signIn(1);
        // The phone's own fix, which the camera centres on rather than on the car.
        TestBackend.phoneAt(39.9405, 116.4230);
        backend.reply("tsp/findLatestRoutineReport", CAR_STATUS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.idle();

        JsonObject body = backend.take("tsp/findLatestRoutineReport");
        assertEquals(TestBackend.ACCOUNT, body.get("accountId").getAsString());
        assertEquals("device-1", body.get("identification").getAsString());
        assertEquals(TestBackend.VIN, body.get("VIN").getAsString());
        // The report request carries the account, device, car and access token of the signed-in
        // state.
        assertEquals("access-1", body.get("accessToken").getAsString());
        AMap map = main.mMapView.getMap();
        assertEquals(new LatLng(39.9405, 116.4230), map.getCameraPosition().target);
        assertEquals(12f, map.getCameraPosition().zoom, 0f); // the car is about 4.8 km away
        List<Marker> markers = TestBackend.markers(map);
        // Exactly one marker, for the car, at the position in the report.
        assertEquals(1, markers.size());
        assertEquals(new LatLng(39.9087, 116.4605), markers.get(0).getPosition());
        assertEquals("京A12345", main.tvCarNum.getText().toString());

        // Slots are found by tag: 0 opens car control, 2 the car-and-phone map, 4 the tab host on
        // index 2, and 6 the tab host on index 1.
        assertEquals(CarControlActivity.class.getName(), tap(main, slot(main, 0)).getComponent().getClassName());
        assertEquals(CarAndPhoneLocationActivity.class.getName(), tap(main, slot(main, 2)).getComponent().getClassName());
        assertTabHost(tap(main, slot(main, 4)), 2);
        assertTrue(main.tvLeftContent.getText().toString().startsWith("包括实时路况、找车导航"));
        // After slot 4, the left text describes that entry and the dashboard is finishing. The
        // remaining taps still start their screens.
        assertTrue(main.isFinishing());
        assertTabHost(tap(main, slot(main, 6)), 1);
        assertTabHost(tap(main, main.ivSetting), 3);
        assertTabHost(tap(main, main.btnTop), 2);
    }

    @Test
    public void withoutPlateFixOrCarShowsNoPlateTheReasonAndNoMarker() throws Exception {
        TestBackend.signIn(1);
        // An empty stored plate shows the placeholder text instead.
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "CarNum", "");
        backend.reply("tsp/findLatestRoutineReport", "{\"code\":1010,\"code_msg\":\"\"}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.idle();

        assertEquals("无车牌", main.tvCarNum.getText().toString());
        // There is no phoneAt call here, so there is no location fix, and the latest toast is the
        // one shown for that.
        assertEquals("缺少定位权限", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.markers(main.mMapView.getMap()).isEmpty());
    }

    private static View slot(MainActivity main, int pos) {
        // The int is boxed to an Integer, so a slot is found only if its tag is an Integer of that
        // value.
        return main.mCircleMenuLayout.findViewWithTag(pos);
    }

    private static Intent tap(MainActivity main, View view) {
        view.performClick();
        TestBackend.idle();
        // Null when the click started nothing, which makes the callers' assertions fail.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertTabHost(Intent intent, int index) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing index fail rather than pass.
        assertEquals(index, intent.getIntExtra("showViewIndex", -1));
        assertEquals("main", intent.getStringExtra("from"));
    }
}
