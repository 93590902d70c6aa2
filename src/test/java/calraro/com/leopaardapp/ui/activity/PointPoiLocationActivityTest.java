/*
 * Tests the screen for a place tapped on the base map, opened with a "POIID" extra. It reuses the
 * details-screen assertions for marker, route and nearby search, and the shared start and
 * destroyAll helpers. loading() builds the screen without making it visible, to capture it before
 * its lookup answers. It registers the controller in SearchDataFromAmapActivityTest.OPENED so the
 * @After hook destroys it as well.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.ui.activity.PoiSearchAddressActivityTest.assertMarkerAndCameraAt;
import static calraro.com.leopaardapp.ui.activity.PoiSearchAddressActivityTest.assertNearby;
import static calraro.com.leopaardapp.ui.activity.PoiSearchAddressActivityTest.assertRoute;
import static calraro.com.leopaardapp.TestBackend.click;
import static calraro.com.leopaardapp.ui.activity.SearchDataFromAmapActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.utils.FavoritesService;

/** A place tapped on the base map (朝阳公园), opened with its id as MapFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class PointPoiLocationActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @After
    public void closeScreens() {
        SearchDataFromAmapActivityTest.destroyAll();
    }

    @Test
    public void aMapPlaceShowsNameAddressAndMarkerAndIsCollectedSentNavigatedToAndSearchedAround() throws Exception {
        TestBackend.phoneAt(39.9087, 116.4605);
        TestBackend.signIn(1);
        backend.reply("tssp/collect", "{\"Rslt\":\"0000\",\"Rmk\":\"收藏成功\"}")
                .reply("tsp/poiDownload", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        // 朝阳公园 is at 39.944, 116.478, and the route and nearby assertions below expect those
        // coordinates.
        PointPoiLocationActivity a = open("P0109");

        assertEquals("朝阳公园", a.tvPoiName.getText().toString());
        assertEquals("朝阳公园南路1号", a.tvPointLocation.getText().toString());
        assertMarkerAndCameraAt(a.mMapView.getMap(), 39.944, 116.478);

        click(a.tvPointSearchCollect);
        JsonObject data = TestBackend.inner(backend.take("tssp/collect"), "data");
        assertEquals("P0109", data.get("collectId").getAsString());
        assertEquals("朝阳公园", data.get("poiName").getAsString());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("P0109", FavoritesService.getInstance(a).loadAllNote().get(0).getId());

        click(a.tvPointSearchSend);
        JsonObject node = TestBackend.inner(backend.take("tsp/poiDownload"), "poiNode");
        assertEquals("朝阳公园", node.get("destinations").getAsString());
        assertEquals("POI下发操作成功", ShadowToast.getTextOfLatestToast());

        click(a.tvPointSearchNavigation);
        assertRoute(a, 39.9087, 116.4605, 39.944, 116.478);
        click(a.llSearch);
        assertNearby(a, 39.944, 116.478, "北京市");
        // The back button is pressed before the screens are destroyed.
        click(a.ivBack);
        SearchDataFromAmapActivityTest.destroyAll();
    }

    @Test
    public void anUnknownPlaceSaysLocatingFailedAndDisablesCollectAndSend() {
        // An unknown id with no fix set shows a toast, fills both text fields with the failure
        // text and disables collect and send.
        PointPoiLocationActivity a = open("P9999");
        assertEquals("缺少定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals("定位失败", a.tvPoiName.getText().toString());
        assertEquals("定位失败", a.tvPointLocation.getText().toString());
        assertFalse(a.tvPointSearchCollect.isEnabled());
        assertFalse(a.tvPointSearchSend.isEnabled());
    }

    @Test
    public void navigationWithoutThePlaceIsRefused() {
        // The phone has a fix here, so the refusal comes from the missing place alone.
        TestBackend.phoneAt(39.9087, 116.4605);
        PointPoiLocationActivity a = open("P9999");
        click(a.tvPointSearchNavigation);
        assertEquals("定位失败，无法导航", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void navigationAfterAFailedFixIsRefused() {
        // The place is known but no fix is set, so the refusal comes from the missing fix.
        PointPoiLocationActivity a = open("P0109");
        click(a.tvPointSearchNavigation);
        assertEquals("定位失败，无法导航", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void collectBeforeThePlaceHasLoadedSendsNothing() {
        PointPoiLocationActivity a = loading();
        // onClick is called directly because the window of a screen built by loading() is not
        // visible.
        a.onClick(a.tvPointSearchCollect);
        assertEquals(0, backend.requestCount());
    }

    @Test
    public void sendBeforeThePlaceHasLoadedSendsNothing() {
        PointPoiLocationActivity a = loading();
        a.onClick(a.tvPointSearchSend);
        assertEquals(0, backend.requestCount());
    }

    /** The screen for 朝阳公园 before its lookup has answered (tapped through its click handler: the window is not up). */
    private static PointPoiLocationActivity loading() {
        TestBackend.signIn(1);
        // The lifecycle is driven by hand up to resume, with no visible() step, so the screen
        // exists while its lookup has not yet answered.
        ActivityController<PointPoiLocationActivity> c = Robolectric.buildActivity(PointPoiLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PointPoiLocationActivity.class).putExtra("POIID", "P0109"))
                .create().start().postCreate(null).resume();
        // Registering the controller lets destroyAll close this screen too.
        SearchDataFromAmapActivityTest.OPENED.add(c);
        // The empty name shows that the lookup has not answered yet.
        assertEquals("", c.get().tvPoiName.getText().toString());
        return c.get();
    }

    private static PointPoiLocationActivity open(String poiId) {
        return start(PointPoiLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PointPoiLocationActivity.class).putExtra("POIID", poiId));
    }
}
