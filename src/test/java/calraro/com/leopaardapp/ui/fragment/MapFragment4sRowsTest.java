/*
 * Opens the map tab with a 4S list of one store and works that store's row: the star collects and
 * then uncollects it, the send icon pushes it to the car, and the phone icon dials. Replies for
 * every path the flow touches are queued up front. Each action is followed by an idle so its reply
 * is handled, and then its request is taken back and the nested payload checked. Local favourites
 * are read through the favourites service to check that collecting and uncollecting also change
 * the stored marks.
 */
package calraro.com.leopaardapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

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
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.ui.activity.HomeActivity;
import calraro.com.leopaardapp.utils.FavoritesService;

@RunWith(RobolectricTestRunner.class)
public class MapFragment4sRowsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<HomeActivity> home;

    @After
    public void tearDown() {
        // Destroys the dashboard if the test got as far as opening it.
        if (home != null) home.destroy();
    }

    private static int star(View row) {
        // Returns the star's drawable resource, which tells a collected store from one that is not
        // collected.
        return TestBackend.icon(row.findViewById(R.id.iv_4s_layout_collect));
    }

    private static List<Favorites> marks() {
        // Favourites stored on the device, which collecting adds to and uncollecting removes from.
        return FavoritesService.getInstance(RuntimeEnvironment.getApplication()).loadAllNote();
    }

    @Test
    public void aStoreRowsStarCollectsAndUncollectsItsSendIconSendsItAndItsPhoneDials() throws Exception {
        TestBackend.signIn(1);
        // An empty collect list means the store starts out uncollected.
        backend.reply("tssp/getcollectlist", "{\"Rslt\":\"0000\",\"Rmk\":\"操作成功\",\"CollectInfo\":\"\"}")
                .reply("bl/get4sstore", "{\"code\":0,\"code_msg\":\"操作成功\",\"data\":[{\"storeId\":1,\"name\":\"望京4S店\","
                        + "\"address\":\"望京北路18号\",\"provincialAreas\":\"北京市朝阳区\",\"telephone\":\"010-64701001\","
                        + "\"lat\":40.003,\"lng\":116.488}]}")
                .reply("tssp/collect", "{\"Rslt\":\"0000\",\"Rmk\":\"收藏成功\"}")
                .reply("tssp/cancelcollect", "{\"Rslt\":\"0000\",\"Rmk\":\"取消成功\"}")
                .reply("tsp/poiDownload", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        // Tab index 2 is the map tab, whose fragment is the first one in the manager.
        home = TestBackend.openTabHost(2);
        MapFragment map = (MapFragment) home.get().getSupportFragmentManager().getFragments().get(0);
        // The 4S button loads the store list.
        map.btnCalraro4s.performClick();
        TestBackend.idle();
        // Requests in flight before the list: the tab host's own.
        backend.takeNext("bl/get4sstore");
        View row = map.mListView.getChildAt(0);
        assertEquals(R.mipmap.ic_rating, star(row));

        row.findViewById(R.id.iv_4s_layout_collect).performClick();
        TestBackend.idle();
        // The collect payload sits under data; storeId 1 becomes the string collectId, and the
        // store's name, address, area and phone fill the poi fields.
        JsonObject collect = TestBackend.inner(backend.take("tssp/collect"), "data");
        assertEquals("1", collect.get("collectId").getAsString());
        assertEquals("望京4S店", collect.get("poiName").getAsString());
        assertEquals("望京北路18号", collect.get("poiAddress").getAsString());
        assertEquals("北京市朝阳区", collect.get("poiDesc").getAsString());
        assertEquals("010-64701001", collect.get("poiTel").getAsString());
        assertEquals(116.488, collect.get("longitude").getAsDouble(), 0);
        assertEquals(40.003, collect.get("latitude").getAsDouble(), 0);
        assertEquals(TestBackend.VIN, collect.get("vin").getAsString());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The store is also stored locally under its id.
        assertEquals("1", marks().get(0).getId());
        // The row is looked up again after each change, so the assertion reads the view the list
        // shows now.
        row = map.mListView.getChildAt(0);
        assertEquals(R.mipmap.ic_rating_show, star(row));

        row.findViewById(R.id.iv_4s_layout_collect).performClick();
        TestBackend.idle();
        // Uncollecting sends the same id under collectIds and empties the local marks.
        assertEquals("1", TestBackend.inner(backend.take("tssp/cancelcollect"), "data").get("collectIds").getAsString());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, marks().size());
        row = map.mListView.getChildAt(0);
        assertEquals(R.mipmap.ic_rating, star(row));

        row.findViewById(R.id.iv_4s_layout_send).performClick();
        TestBackend.idle();
        JsonObject send = backend.take("tsp/poiDownload");
        assertEquals("access-1", send.get("accessToken").getAsString());
        // The destination is nested under poiNode, with the store name as destinations.
        JsonObject poi = TestBackend.inner(send, "poiNode");
        assertEquals(116.488, poi.get("longitude").getAsDouble(), 0);
        assertEquals(40.003, poi.get("latitude").getAsDouble(), 0);
        assertEquals("望京4S店", poi.get("destinations").getAsString());
        // The toast is the app's own text, not the reply's code_msg.
        assertEquals("POI下发操作成功", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.iv_4s_layout_call).performClick();
        Intent dial = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-64701001", dial.getDataString());
    }
}
