/*
 * Opens LeoparrdStoreLocationActivity with the bundle a 4S store row passes on, and works through
 * its screen in one run. It covers the map centred on the store, dialling, collecting, sending the
 * point to the car, the nearby search and the search suggestions. Replies for the collect and send
 * paths are queued before the activity starts. Each button click is followed by TestBackend.idle,
 * so the request is made and answered before its body is taken and checked. The controller is kept
 * in a field so tearDown can destroy the activity.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.bean.Calraro4sStore;
import calraro.com.leopaardapp.utils.FavoritesService;

@RunWith(RobolectricTestRunner.class)
public class LeoparrdStoreLocationActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<LeoparrdStoreLocationActivity> controller;

    @After
    public void tearDown() {
        // Null when a test fails before the activity is built.
        if (controller != null) controller.destroy();
    }

    @Test
    public void theStoreIsShownAndCanBeCalledCollectedSentAndSearchedAround() throws Exception {
        TestBackend.signIn(1);
        // reply returns the backend, so the replies chain.
        backend.reply("tssp/collect", "{\"Rslt\":\"0000\",\"Rmk\":\"收藏成功\"}")
                .reply("tsp/poiDownload", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        // Gson builds the store entity from the same JSON shape the server uses. storeId 4 and the
        // coordinates feed most of the checks below.
        Calraro4sStore.DataEntity store = new Gson().fromJson("{\"storeId\":4,\"name\":\"通州4S店\",\"address\":\"新华西街58号\","
                + "\"provincialAreas\":\"北京市通州区\",\"telephone\":\"010-69501004\",\"lat\":39.908,\"lng\":116.65}",
                Calraro4sStore.DataEntity.class);
        // The bundle a 4S row on the map tab hands on.
        Bundle poiInfo = new Bundle();
        poiInfo.putSerializable("store", store);
        poiInfo.putDouble("carLat", 39.9087);
        poiInfo.putDouble("carLng", 116.4605);
        poiInfo.putString("city", "北京市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeoparrdStoreLocationActivity.class).putExtra("poiInfo", poiInfo);
        // visible attaches the window, so the clicks and the map's info window act on shown views.
        controller = Robolectric.buildActivity(LeoparrdStoreLocationActivity.class, intent).setup().visible();
        LeoparrdStoreLocationActivity activity = controller.get();
        TestBackend.idle();

        assertEquals("通州4S店", ((TextView) activity.findViewById(R.id.tv_store_title)).getText());
        assertEquals("新华西街58号", ((TextView) activity.findViewById(R.id.tv_store_location)).getText());
        AMap map = ((MapView) activity.findViewById(R.id.map_store)).getMap();
        // The camera centres on the store, not on the car position that is also in the bundle, at
        // zoom 16.
        assertEquals(new LatLng(39.908, 116.65), map.getCameraPosition().target);
        assertEquals(16, map.getCameraPosition().zoom, 0);
        Marker marker = map.getMapScreenMarkers().get(0);
        assertEquals(new LatLng(39.908, 116.65), marker.getPosition());
        // A tap on the store's marker opens the screen's own info window, a tap on the map closes it.
        map.performMarkerClick(marker);
        assertNotNull(map.getShownInfoWindow().findViewById(R.id.start_amap_app));
        map.performMapClick(new LatLng(39.9, 116.6));
        assertFalse(marker.isInfoWindowShown());

        // This row starts a dial intent carrying the store's telephone as a tel: URI, rather than
        // placing a call.
        activity.findViewById(R.id.ll_store_location_navigation).performClick();
        TestBackend.idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-69501004", dial.getDataString());

        activity.findViewById(R.id.ll_store_location_collect).performClick();
        TestBackend.idle();
        // The collect body maps storeId 4 to the string collectId "4", provincialAreas to poiDesc,
        // and lng to longitude. The same id is then found in the local favourites.
        JsonObject collect = backend.take("tssp/collect");
        assertEquals("tssp-1", collect.get("token").getAsString());
        JsonObject data = TestBackend.inner(collect, "data");
        assertEquals("4", data.get("collectId").getAsString());
        assertEquals("通州4S店", data.get("poiName").getAsString());
        assertEquals("新华西街58号", data.get("poiAddress").getAsString());
        assertEquals("北京市通州区", data.get("poiDesc").getAsString());
        assertEquals("010-69501004", data.get("poiTel").getAsString());
        assertEquals(116.65, data.get("longitude").getAsDouble(), 0);
        assertEquals(TestBackend.ACCOUNT, data.get("accountId").getAsString());
        // The toast shows the server's Rmk text as it came.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", FavoritesService.getInstance(activity).loadAllNote().get(0).getId());

        activity.findViewById(R.id.ll_store_location_send).performClick();
        TestBackend.idle();
        // The send request goes to the car by VIN, with the store's position and name in a poiNode
        // object.
        JsonObject send = backend.take("tsp/poiDownload");
        assertEquals(TestBackend.VIN, send.get("VIN").getAsString());
        JsonObject poi = TestBackend.inner(send, "poiNode");
        assertEquals(116.65, poi.get("longitude").getAsDouble(), 0);
        assertEquals(39.908, poi.get("latitude").getAsDouble(), 0);
        assertEquals("通州4S店", poi.get("destinations").getAsString());
        // The toast is a fixed prefix followed by the server's code_msg, so the queued message
        // gives the expected text.
        assertEquals("POI下发操作成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_map_store_content1).performClick();
        TestBackend.idle();
        Intent nearby = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointPoiNearbySearchActivity.class.getName(), nearby.getComponent().getClassName());
        // The nearby search gets the store's coordinates, not the car's, and takes the city from
        // the opening bundle as phoneCity.
        Bundle around = nearby.getBundleExtra("poiLatLng");
        assertEquals(39.908, around.getDouble("poiLat"), 0);
        assertEquals(116.65, around.getDouble("poiLng"), 0);
        assertEquals("北京市", around.getString("phoneCity"));

        AutoCompleteTextView input = activity.findViewById(R.id.map_store_input_edittext1);
        input.setText("国贸");
        // idle lets the suggestions for the typed text reach the field's adapter before the first
        // one is read.
        TestBackend.idle();
        assertEquals("国贸站", input.getAdapter().getItem(0));
    }
}
