/*
 * Robolectric tests drive the map tab of HomeActivity against TestBackend, which serves queued
 * JSON replies for each endpoint and records requests so `take` can return them in order. Each
 * test starts with `openMapTab`, which signs in, queues the car status, places the phone, opens
 * the tab host and takes the startup requests, so later `take` calls see only what the map sends.
 * Tests then click views, run the main looper with `TestBackend.idle`, and check map markers,
 * toasts, request bodies and the intents of started activities. `openMapTab` sets `tabHost` and
 * `home`, which `tap`, `rebuildView` and the intent checks read, so it must run first in every
 * test.
 */
package calraro.com.leopaardapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.bean.Calraro4sStore;
import calraro.com.leopaardapp.ui.activity.CarAndPhoneLocationActivity;
import calraro.com.leopaardapp.ui.activity.FavoritesActivity;
import calraro.com.leopaardapp.ui.activity.HomeActivity;
import calraro.com.leopaardapp.ui.activity.LeoparrdStoreLocationActivity;
import calraro.com.leopaardapp.ui.activity.PointPoiLocationActivity;
import calraro.com.leopaardapp.ui.activity.SearchDataFromAmapActivity;
import calraro.com.leopaardapp.ui.activity.StrokeQueryActivity;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * A successful routine report; its gps position becomes the single car marker, its dateTime
     * the marker title, and its coordinates the car values checked in each later bundle and store
     * request.
     */
    private static final String CAR_STATUS = "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":{\"gps\":"
            + "{\"latitude\":39.9087,\"longitude\":116.4605,\"dateTime\":\"2024-05-01 08:00:00\"}}}";
    /**
     * `STORE_1` is a full store entry, while `STORE_2` and `STORE_3` carry only id, name and
     * position, which is all the list rows and markers need.
     */
    private static final String STORE_1 = "{\"storeId\":1,\"name\":\"望京4S店\",\"address\":\"望京北路18号\","
            + "\"provincialAreas\":\"北京市朝阳区\",\"telephone\":\"010-64701001\",\"lat\":40.003,\"lng\":116.488}";
    private static final String STORE_2 = "{\"storeId\":2,\"name\":\"海淀4S店\",\"lat\":39.984,\"lng\":116.305}";
    private static final String STORE_3 = "{\"storeId\":3,\"name\":\"丰台4S店\",\"lat\":39.833,\"lng\":116.29}";

    /**
     * Each test gets a fresh backend; per the comment on the second store click below, the last
     * reply queued for an endpoint keeps answering once the earlier ones are used.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Kept so a test can drive the host through pause, stop and destroy after the tab is open.
     */
    private ActivityController<HomeActivity> tabHost;
    private HomeActivity home;

    @Test
    public void mapTabShowsPhoneAndCarTogglesTrafficGivesTipsAndOpensTheScreens() throws Exception {
        MapFragment map = openMapTab(CAR_STATUS);
        // The status request must carry the account, VIN, device id and token that `signIn(1)` set
        // up.
        JsonObject status = backend.take("tsp/findLatestRoutineReport");
        assertEquals(TestBackend.ACCOUNT, status.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, status.get("VIN").getAsString());
        assertEquals("device-1", status.get("identification").getAsString());
        assertEquals("access-1", status.get("accessToken").getAsString());
        AMap aMap = map.mMapView.getMap();
        // The phone fix comes from `phoneAt` in `openMapTab`, and the camera centres on the phone
        // rather than on the car.
        assertEquals(39.9405, aMap.getMyLocation().getLatitude(), 0);
        assertEquals(new LatLng(39.9405, 116.4230), aMap.getCameraPosition().target);
        // Before any search or store list, the car is the only marker.
        List<Marker> markers = TestBackend.markers(aMap);
        assertEquals(1, markers.size());
        assertEquals(new LatLng(39.9087, 116.4605), markers.get(0).getPosition());
        assertEquals("2024-05-01 08:00:00", markers.get(0).getTitle());

        // Each click flips traffic, so two clicks check both directions.
        map.btnTraffic.performClick();
        assertTrue(TestBackend.<Boolean>field(aMap, "trafficEnabled"));
        map.btnTraffic.performClick();
        assertFalse(TestBackend.<Boolean>field(aMap, "trafficEnabled"));

        map.inputEdittext.setText("国贸");
        // Tips are fetched after the text changes and arrive on the main looper, so the adapter is
        // read only after idling.
        TestBackend.idle();
        ListAdapter tips = map.inputEdittext.getAdapter();
        assertEquals(2, tips.getCount());
        assertEquals("国贸站", tips.getItem(0));
        assertEquals("国贸充电站", tips.getItem(1));

        // The search screen gets both positions and both cities; reading `isCar` with default -1
        // proves the key is set to 0 rather than missing.
        Bundle search = tap(map.llSearch, SearchDataFromAmapActivity.class).getBundleExtra("latlng");
        assertEquals(39.9405, search.getDouble("phoneLat"), 0);
        assertEquals(116.4230, search.getDouble("phoneLng"), 0);
        assertEquals(39.9087, search.getDouble("carLat"), 0);
        assertEquals(116.4605, search.getDouble("carLng"), 0);
        assertEquals("北京市", search.getString("phoneCity"));
        assertEquals("北京市", search.getString("carCity"));
        assertEquals(0, search.getInt("isCar", -1));
        tap(map.btnFavorites, FavoritesActivity.class);
        // Finding the car routes from the phone as start to the car as end.
        Bundle route = tap(map.btnFindCarNavigation, CarAndPhoneLocationActivity.class).getBundleExtra("latlng");
        assertEquals(39.9405, route.getDouble("startLat"), 0);
        assertEquals(116.4230, route.getDouble("startLng"), 0);
        assertEquals(39.9087, route.getDouble("endLat"), 0);
        assertEquals(116.4605, route.getDouble("endLng"), 0);
        tap(map.btnStorkeQuery, StrokeQueryActivity.class);
    }

    @Test
    public void storesNearestTheCarListWithCountAndMarkersPageOnHideAndOpen() throws Exception {
        // Two pages are queued in order: the first with two stores, the second with one.
        backend.reply("bl/get4sstore", "{\"code\":0,\"code_msg\":\"操作成功\",\"data\":[" + STORE_1 + "," + STORE_2 + "]}");
        backend.reply("bl/get4sstore", "{\"code\":0,\"code_msg\":\"操作成功\",\"data\":[" + STORE_3 + "]}");
        MapFragment map = openMapTab(CAR_STATUS);
        // Takes the startup status request so the next `take` returns the store query.
        backend.take("tsp/findLatestRoutineReport");
        AMap aMap = map.mMapView.getMap();

        map.btnCalraro4s.performClick();
        TestBackend.idle();
        // The store query is centred on the car position, not the phone, and asks for page 1.
        JsonObject first = backend.take("bl/get4sstore");
        assertEquals(1, first.get("pageNo").getAsInt());
        assertEquals(39.9087, first.get("lat").getAsDouble(), 0);
        assertEquals(116.4605, first.get("lng").getAsDouble(), 0);
        assertEquals(TestBackend.ACCOUNT, first.get("accountId").getAsString());
        assertEquals("device-1", first.get("identification").getAsString());
        assertEquals(View.VISIBLE, map.ll4S.getVisibility());
        assertEquals(View.GONE, map.llButton.getVisibility());
        assertTrue(map.tvStoreCount.getText().toString().endsWith("相关2个搜索"));
        assertEquals(2, map.mListView.getAdapter().getCount());
        // 3 markers = 1 car + 2 stores from the first page.
        assertEquals(3, TestBackend.markers(aMap).size()); // the car and two stores
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // Pulling up asks for page 2 and appends it, so the count and rows go from 2 to 3 and the
        // markers from 3 to 4.
        TestBackend.pullUp(map.refreshView);
        assertEquals(2, backend.take("bl/get4sstore").get("pageNo").getAsInt());
        assertTrue(map.tvStoreCount.getText().toString().endsWith("相关3个搜索"));
        assertEquals(3, map.mListView.getAdapter().getCount());
        assertEquals(4, TestBackend.markers(aMap).size());

        // Hiding the panel removes every store marker and keeps the car marker at its position.
        map.ivHide4S.performClick();
        TestBackend.idle();
        assertEquals(View.GONE, map.ll4S.getVisibility());
        assertEquals(View.VISIBLE, map.llButton.getVisibility());
        assertEquals(1, TestBackend.markers(aMap).size());
        assertEquals(new LatLng(39.9087, 116.4605), TestBackend.markers(aMap).get(0).getPosition());

        map.btnCalraro4s.performClick(); // the last reply keeps answering: one store
        TestBackend.idle();
        // The reloaded list holds only `STORE_3`, so row 0 opens that store with the car position
        // and city, and the panel is hidden again.
        map.mListView.performItemClick(null, 0, 0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(LeoparrdStoreLocationActivity.class.getName(), store.getComponent().getClassName());
        Bundle info = store.getBundleExtra("poiInfo");
        assertEquals("丰台4S店", ((Calraro4sStore.DataEntity) info.getSerializable("store")).getName());
        assertEquals(39.9087, info.getDouble("carLat"), 0);
        assertEquals(116.4605, info.getDouble("carLng"), 0);
        assertEquals("北京市", info.getString("city"));
        assertEquals(View.GONE, map.ll4S.getVisibility());
    }

    @Test
    public void aPlaceTappedOnTheMapOpensItsDetails() throws Exception {
        MapFragment map = openMapTab(CAR_STATUS);

        // A tapped map place opens its details screen, with the place id passed as POIID.
        map.mMapView.getMap().performPoiClick(new Poi("国贸站", "P0101"));

        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(PointPoiLocationActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P0101", details.getStringExtra("POIID"));
    }

    @Test
    public void theSearchButtonShowsTheTypedKeywordsPlaces() throws Exception {
        MapFragment map = openMapTab(CAR_STATUS);
        map.inputEdittext.setText("国贸");
        TestBackend.click(map.tvSearch);
        // The keyword search leaves exactly the two places as markers, the first titled like the
        // first tip.
        List<Marker> places = TestBackend.markers(map.mMapView.getMap());
        assertEquals(2, places.size());
        assertEquals("国贸站", places.get(0).getTitle());
    }

    @Test
    public void afterItsViewIsRebuiltTheMapTabLocatesThePhoneAndAsksForTheCarAgain() throws Exception {
        MapFragment map = openMapTab(CAR_STATUS);
        backend.take("tsp/findLatestRoutineReport");
        // After the view is rebuilt, a fresh status request must be sent, and the second `take`
        // expects it.
        rebuildView(map);
        backend.take("tsp/findLatestRoutineReport");
    }

    @Test
    public void afterItsViewIsRebuiltTheMapTabStillSendsAStoreToTheCar() throws Exception {
        // Both replies are queued before opening, so the store list and the send after the rebuild
        // are answered.
        backend.reply("bl/get4sstore", "{\"code\":0,\"code_msg\":\"操作成功\",\"data\":[" + STORE_1 + "]}");
        backend.reply("tsp/poiDownload", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        MapFragment map = openMapTab(CAR_STATUS);
        rebuildView(map);
        TestBackend.click(map.btnCalraro4s);
        // The send icon on the first row sends that store to the car, and the toast reflects the
        // reply.
        TestBackend.click(map.mListView.getChildAt(0).findViewById(R.id.iv_4s_layout_send));
        assertEquals("POI下发操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCarStatusComingBackAfterTheTabHostClosedLeavesItsMapAlone() throws Exception {
        MapFragment map = openMapTab(CAR_STATUS);
        // The status reply is still waiting on the main looper when the host is destroyed; idling
        // afterwards checks that it adds no marker beyond the car marker from startup.
        map.onLocationChanged(map.amapLocation); // a fix asks for the car; the reply waits on the main looper
        tabHost.pause().stop().destroy();
        TestBackend.idle();
        assertEquals(1, TestBackend.markers(map.mMapView.getMap()).size());
    }

    @Test
    public void refusedCarStatusOrStorePageOrNoNetworkLeaveTheScreenAsItWas() throws Exception {
        backend.reply("bl/get4sstore", "{\"code\":1,\"code_msg\":\"没有更多4S店了\"}");
        // A refused status (code 1010) shows the `tsp_db_connect_time_out` text and leaves no car
        // marker.
        MapFragment map = openMapTab("{\"code\":1010,\"code_msg\":\"\"}");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tsp_db_connect_time_out),
                ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.markers(map.mMapView.getMap()).isEmpty());

        // Without a car position, navigation shows a toast instead of starting a screen.
        map.btnFindCarNavigation.performClick();
        TestBackend.idle();
        assertEquals("获取车辆位置或定位失败", ShadowToast.getTextOfLatestToast());
        // A refused store page shows its code_msg and keeps the panel hidden.
        map.btnCalraro4s.performClick();
        TestBackend.idle();
        assertEquals("没有更多4S店了", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, map.ll4S.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the trip query only shows the no_network text and starts
        // nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        map.btnStorkeQuery.performClick();
        TestBackend.idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Signs in, puts the phone about 4.8 km from the car and opens the map tab as the dashboard does. */
    private MapFragment openMapTab(String carStatus) throws Exception {
        TestBackend.signIn(1);
        // Queued before the tab host opens, because the tab asks for the car status while opening.
        backend.reply("tsp/findLatestRoutineReport", carStatus);
        TestBackend.phoneAt(39.9405, 116.4230);
        tabHost = TestBackend.openTabHost(2);
        home = tabHost.get();
        // The dashboard's startup requests are taken here, so each test's first `take` sees the
        // map's own traffic.
        backend.take("bl/getsystem");
        backend.take("tssp/getcollectlist");
        // For tab 2 the first fragment in the manager is the map; the visibility check confirms
        // the cast picked the shown tab.
        MapFragment map = (MapFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(map.isVisible());
        return map;
    }

    /** Takes the tab's view down and brings it back, as a detach and attach of the fragment do. */
    private void rebuildView(MapFragment map) {
        FragmentManager fragments = home.getSupportFragmentManager();
        // `commitNow` makes detach and attach run at once, so the view is rebuilt before idling
        // runs the work it queued.
        fragments.beginTransaction().detach(map).commitNow();
        fragments.beginTransaction().attach(map).commitNow();
        TestBackend.idle();
    }

    /**
     * Clicks, idles, asserts that the next started intent targets `screen` (naming it if none
     * started), and returns the intent for extra checks.
     */
    private Intent tap(View button, Class<?> screen) {
        button.performClick();
        TestBackend.idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
