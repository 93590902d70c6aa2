/*
 * Tests the details screen for a search result opened with a "PID" extra. The screen shows the
 * place's name and address, puts a marker and the camera on it, and offers collect (tssp/collect),
 * send (tsp/poiDownload), navigation and nearby search. Screens are opened through
 * SearchDataFromAmapActivityTest.start and closed by its destroyAll after each test, and
 * TestBackend.phoneAt sets the phone's location fix. The three static assert helpers at the end
 * are shared with PointPoiLocationActivityTest.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.click;
import static calraro.com.leopaardapp.ui.activity.SearchDataFromAmapActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.utils.FavoritesService;

/** A search result's details (国贸充电站), with the phone at 国贸. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchAddressActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Closes every screen opened through start, so none of them carry over into the next test.
     */
    @After
    public void closeScreens() {
        SearchDataFromAmapActivityTest.destroyAll();
    }

    @Test
    public void aResultShowsNameAddressAndMarkerAndIsCollectedSentNavigatedToAndSearchedAround() throws Exception {
        // The fix is set before the screen starts. aFailedFixRefusesNavigation leaves it out, and
        // navigation is then refused.
        TestBackend.phoneAt(39.9087, 116.4605);
        TestBackend.signIn(1);
        // reply returns the backend, so both answers are queued before any click.
        backend.reply("tssp/collect", "{\"Rslt\":\"0000\",\"Rmk\":\"收藏成功\"}")
                .reply("tsp/poiDownload", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        PoiSearchAddressActivity a = start(PoiSearchAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoiSearchAddressActivity.class).putExtra("PID", "P0108"));

        assertEquals("国贸充电站", a.tvPointTitle.getText().toString());
        assertEquals("北京市朝阳区光华路9号地下二层", a.tvLocation.getText().toString());
        // The marker and camera sit on the place (39.913, 116.458), not on the phone at 39.9087,
        // 116.4605.
        assertMarkerAndCameraAt(a.mMapView.getMap(), 39.913, 116.458);

        click(a.llCollect);
        // inner pulls the nested "data" object out of the recorded request.
        JsonObject data = TestBackend.inner(backend.take("tssp/collect"), "data");
        assertEquals("P0108", data.get("collectId").getAsString());
        assertEquals("国贸充电站", data.get("poiName").getAsString());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting also stores the place locally, so it becomes the first saved favourite.
        assertEquals("P0108", FavoritesService.getInstance(a).loadAllNote().get(0).getId());

        click(a.llSend);
        JsonObject node = TestBackend.inner(backend.take("tsp/poiDownload"), "poiNode");
        assertEquals("国贸充电站", node.get("destinations").getAsString());
        assertEquals(116.458, node.get("longitude").getAsDouble(), 1e-9);
        // The toast puts "POI下发" in front of the backend's code_msg "操作成功".
        assertEquals("POI下发操作成功", ShadowToast.getTextOfLatestToast());

        click(a.tvNavigation);
        // The route runs from the phone's fix to the place.
        assertRoute(a, 39.9087, 116.4605, 39.913, 116.458);
        click(a.llSearch);
        // The nearby search is centred on the place, not the phone, and carries the city "北京市".
        assertNearby(a, 39.913, 116.458, "北京市");
    }

    @Test
    public void withoutAPlaceOrALocationNothingIsCollectedAndNearbyAndNavigationSaySo() {
        TestBackend.signIn(1);
        // P9999 finds no place, and no fix is set, so the title stays empty.
        PoiSearchAddressActivity a = start(PoiSearchAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoiSearchAddressActivity.class).putExtra("PID", "P9999"));
        assertEquals("", a.tvPointTitle.getText().toString());

        click(a.llCollect);
        click(a.llSend);
        // Neither collect nor send sends a request when no place has loaded.
        assertEquals(0, backend.requestCount());
        click(a.llSearch);
        assertEquals("位置获取失败", ShadowToast.getTextOfLatestToast());
        click(a.tvNavigation);
        assertEquals("定位失败，无法导航", ShadowToast.getTextOfLatestToast());
        // A refused navigation starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void thePhonesFixShowsAsTheMapsLocationDot() {
        TestBackend.phoneAt(39.9087, 116.4605);
        PoiSearchAddressActivity a = open("P0108");
        // The map's location dot comes from the phone's fix.
        assertEquals(39.9087, a.mMapView.getMap().getMyLocation().getLatitude(), 1e-9);
    }

    @Test
    public void aFailedFixRefusesNavigation() {
        PoiSearchAddressActivity a = open("P0108");
        click(a.tvNavigation);
        assertEquals("定位失败，无法导航", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static PoiSearchAddressActivity open(String pId) {
        return start(PoiSearchAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoiSearchAddressActivity.class).putExtra("PID", pId));
    }

    /**
     * Checks that the camera target matches the point within 1e-9, then scans every marker and
     * passes if any one of them lies on the point, whatever the marker order.
     */
    static void assertMarkerAndCameraAt(AMap map, double lat, double lng) {
        assertEquals(lat, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(lng, map.getCameraPosition().target.longitude, 1e-9);
        boolean found = false;
        for (Marker marker : map.getMapScreenMarkers()) {
            LatLng p = marker.getPosition();
            found |= Math.abs(p.latitude - lat) < 1e-9 && Math.abs(p.longitude - lng) < 1e-9;
        }
        assertTrue("a marker on the place", found);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next launch
     * only once. Coordinates travel in the "latlng" bundle.
     */
    static void assertRoute(Activity a, double startLat, double startLng, double endLat, double endLng) {
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(FindCarNavigationActivity.class.getName(), route.getComponent().getClassName());
        Bundle b = route.getBundleExtra("latlng");
        assertEquals(startLat, b.getDouble("startLat"), 1e-9);
        assertEquals(startLng, b.getDouble("startLng"), 1e-9);
        assertEquals(endLat, b.getDouble("endLat"), 1e-9);
        assertEquals(endLng, b.getDouble("endLng"), 1e-9);
    }

    /**
     * The nearby screen gets the place's coordinates and the phone's city in the "poiLatLng"
     * bundle.
     */
    static void assertNearby(Activity a, double lat, double lng, String city) {
        Intent nearby = shadowOf(a).getNextStartedActivity();
        assertEquals(PointPoiNearbySearchActivity.class.getName(), nearby.getComponent().getClassName());
        Bundle b = nearby.getBundleExtra("poiLatLng");
        assertEquals(lat, b.getDouble("poiLat"), 1e-9);
        assertEquals(lng, b.getDouble("poiLng"), 1e-9);
        assertEquals(city, b.getString("phoneCity"));
    }
}
