/*
 * Checks the screen that shows where the phone and the car are. Each test stores a login, grants
 * the location permission and queues the car's latest report with its GPS point. open puts the
 * phone at a fix, builds the screen and lets the main looper run a second of posted work, so the
 * car request has been answered. The tests then read the map, the address text and the intents
 * started by the screen's buttons, each of which carries its coordinates in a "latlng" bundle.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CarAndPhoneLocationActivityTest {

    private static final String STATUS = "tsp/findLatestRoutineReport";

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        TestBackend.signIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This report places the car at 39.9087, 116.4605: the car marker, and the end point of
        // the find-car walk.
        backend.reply(STATUS, "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":{\"gps\":{\"latitude\":39.9087,\"longitude\":116.4605}}}");
    }

    @Test
    public void showsThePhoneTheCarAndItsAddressAndHandsSearchesOn() throws Exception {
        Activity activity = open(39.9925, 116.474);

        // The car request carries the stored login: account, VIN, device id under
        // "identification", and the access token.
        JsonObject request = backend.take(STATUS);
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, request.get("VIN").getAsString());
        assertEquals("device-1", request.get("identification").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The address of the places file's nearest place to the car.
        assertEquals("北京市朝阳区建国门外大街东三环路口", ((TextView) activity.findViewById(R.id.tv_car_location)).getText().toString());
        MapView map = activity.findViewById(R.id.map_car_and_phone);
        // The camera is centred on the phone's fix, while the single marker on screen is the car.
        assertEquals(39.9925, map.getMap().getCameraPosition().target.latitude, 1e-9);
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(39.9087, markers.get(0).getPosition().latitude, 1e-9);

        // The nearby search hands on both points and both cities with isCar 2; the keyword search
        // below sends no isCar at all.
        activity.findViewById(R.id.ll_car_search_nearby).performClick();
        Bundle nearby = started(activity, SearchDataFromAmapActivity.class);
        assertEquals(2, nearby.getInt("isCar"));
        assertEquals(39.9925, nearby.getDouble("phoneLat"), 1e-9);
        assertEquals(116.4605, nearby.getDouble("carLng"), 1e-9);
        assertEquals("北京市", nearby.getString("carCity"));
        assertEquals("北京市", nearby.getString("phoneCity"));
        // The first click's posted work runs before the second click, as it would between two
        // taps.
        TestBackend.idle();
        activity.findViewById(R.id.ll_map_car_content1).performClick();
        Bundle keyword = started(activity, SearchDataFromAmapActivity.class);
        assertFalse(keyword.containsKey("isCar"));
        assertEquals(39.9087, keyword.getDouble("carLat"), 1e-9);
    }

    @Test
    public void findCarPlansTheWalkFromThePhoneToTheCar() throws Exception {
        Activity activity = open(39.9925, 116.474);
        // Find car starts FindCarNavigationActivity with the phone as the start point and the car
        // as the end point.
        activity.findViewById(R.id.ll_car_search_navigation).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindCarNavigationActivity.class.getName(), intent.getComponent().getClassName());
        Bundle points = intent.getBundleExtra("latlng");
        assertEquals(39.9925, points.getDouble("startLat"), 1e-9);
        assertEquals(116.474, points.getDouble("startLng"), 1e-9);
        assertEquals(39.9087, points.getDouble("endLat"), 1e-9);
        assertEquals(116.4605, points.getDouble("endLng"), 1e-9);

        Activity navigation = Robolectric.buildActivity(FindCarNavigationActivity.class, intent).setup().get();
        TestBackend.idle();
        // For a walk from the phone at 39.9925, 116.474 to the car at 39.9087, 116.4605, the
        // screen shows 9.4 km, with a marker at each end.
        assertEquals("步行距离：9.4公里", ((TextView) navigation.findViewById(R.id.tv_find_car_navigation_length)).getText().toString());
        List<Marker> ends = ((MapView) navigation.findViewById(R.id.map_find_car_navigation)).getMap().getMapScreenMarkers();
        assertEquals(2, ends.size());
    }

    @Test
    public void aFailedFixAfterAGoodOneLeavesFindCarStartingFromTheGoodOne() throws Exception {
        Activity activity = open(39.9925, 116.474);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the fix removed, 20 s of main-looper time lets a later location attempt fail and
        // show the failure toast.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("定位失败，由于设备未开启WIFI模块或未插入SIM卡，且GPS当前不可用", ShadowToast.getTextOfLatestToast());

        // Find car still starts from the last good fix, not from the failed one.
        activity.findViewById(R.id.ll_car_search_navigation).performClick();
        Bundle points = started(activity, FindCarNavigationActivity.class);
        assertEquals(39.9925, points.getDouble("startLat"), 1e-9);
        assertEquals(116.474, points.getDouble("startLng"), 1e-9);
    }

    @Test
    public void withoutAPhoneFixTheCarIsNotAskedForAndFindCarIsRefused() throws Exception {
        // NaN skips phoneAt, so no fix is set and locating fails as the screen opens.
        Activity activity = open(Double.NaN, 0);
        assertEquals("定位失败，由于设备未开启WIFI模块或未插入SIM卡，且GPS当前不可用", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_car_search_navigation).performClick();
        assertEquals("获取车辆位置或定位失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Without a phone fix, no request for the car is sent, and find car only shows a toast.
        assertEquals(0, backend.requestCount());
    }

    /** Opens the screen with the phone at this fix (none for NaN), as the dashboard's circle menu does. */
    private Activity open(double lat, double lng) {
        if (!Double.isNaN(lat)) {
            TestBackend.phoneAt(lat, lng);
        }
        Activity activity = Robolectric.buildActivity(CarAndPhoneLocationActivity.class).setup().get();
        TestBackend.idle();
        // Runs work that the screen posted with a delay of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return activity;
    }

    /**
     * Asserts which screen the last click started and returns the "latlng" coordinates it was
     * given.
     */
    private static Bundle started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("latlng");
    }
}
