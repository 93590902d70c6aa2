/*
 * Tests the favourites screen. It loads the list from tssp/getcollectlist, keeps local marks in
 * FavoritesService in step with that list, sends a favourite to the car, and deletes favourites in
 * edit mode. The builders make the server's reply: each favourite is a JSON object, and the list
 * joins them into one CollectInfo string. open() builds the screen, idles and checks the list
 * request, and row helpers read titles and check icons by child position. The local-mark checks
 * run after each change, so they show the marks follow the server list in every case.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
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
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.utils.FavoritesService;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<FavoritesActivity> controller;

    @After
    public void tearDown() {
        // controller stays null if a test fails before open(), and it is reassigned when a test
        // reopens the screen, so only the last screen is destroyed here.
        if (controller != null) controller.destroy();
    }

    private static String favourite(String id, String name, String address) {
        // Only the id, name and address differ between rows. The coordinates are strings, and the
        // send test expects them in poiNode in the same form.
        JsonObject f = new JsonObject();
        f.addProperty("CollectId", id);
        f.addProperty("PoiName", name);
        f.addProperty("PoiAddress", address);
        f.addProperty("PoiDesc", "北京市朝阳区");
        f.addProperty("PoiTel", "010-64701001");
        f.addProperty("PoiTypeCode", "");
        f.addProperty("Longitude", "116.488");
        f.addProperty("Latitude", "40.003");
        return f.toString();
    }

    /**
     * The CollectId values 1, 2 and 4 are what the local-mark checks and the cancel requests'
     * collectIds are compared with.
     */
    private static final String WANGJING = favourite("1", "望京4S店", "望京北路18号");
    private static final String HAIDIAN = favourite("2", "海淀4S店", "北四环西路66号");
    private static final String TONGZHOU = favourite("4", "通州4S店", "新华西街58号");

    /** The server's list: the favourites' JSON objects joined by "---". */
    private static String collectList(String... favourites) {
        // "0000" is the success Rslt on this server. With no favourites, String.join gives an
        // empty CollectInfo, which the screen must treat as an empty list.
        JsonObject r = new JsonObject();
        r.addProperty("Rslt", "0000");
        r.addProperty("Rmk", "操作成功");
        r.addProperty("AccountId", TestBackend.ACCOUNT);
        r.addProperty("Vin", TestBackend.VIN);
        r.addProperty("CollectInfo", String.join("---", favourites));
        return r.toString();
    }

    /** The screen as the map tab and the search grid open it, after the list request. */
    private FavoritesActivity open() throws Exception {
        controller = Robolectric.buildActivity(FavoritesActivity.class).setup().visible();
        TestBackend.idle();
        // tssp requests put the token at the top level and the parameters inside a data object,
        // with the VIN under the lowercase key vin.
        JsonObject request = backend.take("tssp/getcollectlist");
        assertEquals("tssp-1", request.get("token").getAsString());
        JsonObject data = TestBackend.inner(request, "data");
        assertEquals(TestBackend.ACCOUNT, data.get("accountId").getAsString());
        assertEquals("device-1", data.get("identification").getAsString());
        assertEquals(TestBackend.VIN, data.get("vin").getAsString());
        return controller.get();
    }

    private static String title(ListView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_favorites_item_title)).getText().toString();
    }

    private static int check(ListView list, int i) {
        ImageView icon = list.getChildAt(i).findViewById(R.id.iv_favorites_item_cb);
        // A hidden icon counts as 0, so outside edit mode the check reads 0 whatever drawable the
        // view still holds.
        return icon.isShown() ? TestBackend.icon(icon) : 0;
    }

    @Test
    public void theListComesFromTheServerAndTheLocalMarksFollowIt() throws Exception {
        TestBackend.signIn(1);
        // Mark "9" is stored before loading and is not in the server list. The marks after loading
        // being only 1 and 2 shows the server list replaces the local ones.
        FavoritesService.getInstance(RuntimeEnvironment.getApplication()).saveNote(new Favorites("9"));
        backend.reply("tssp/getcollectlist", collectList(WANGJING, HAIDIAN));
        FavoritesActivity activity = open();
        ListView list = activity.findViewById(R.id.lv_favorites);

        assertEquals("收藏夹", ((TextView) activity.findViewById(R.id.tv_head_title)).getText());
        assertTrue(list.isShown());
        assertFalse(activity.findViewById(R.id.tv_favorites_hint).isShown());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("望京4S店", title(list, 0));
        assertEquals("望京北路18号", ((TextView) list.getChildAt(0).findViewById(R.id.tv_favorites_item_address)).getText());
        assertEquals("海淀4S店", title(list, 1));
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_favorites_item_send).isShown());
        TestBackend.assertLocalFavourites("1", "2");
    }

    @Test
    public void rowsWithEscapedQuotesAreReadToo() throws Exception {
        TestBackend.signIn(1);
        // Every quote in the first favourite is escaped, so CollectInfo holds escaped JSON for
        // that row. The screen must still read both rows.
        backend.reply("tssp/getcollectlist", collectList(WANGJING.replace("\"", "\\\""), HAIDIAN));
        ListView list = open().findViewById(R.id.lv_favorites);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("望京4S店", title(list, 0));
        TestBackend.assertLocalFavourites("1", "2");
    }

    @Test
    public void aFailedFetchOrAnEmptyListShowsTheHintAndClearsTheLocalMarks() throws Exception {
        TestBackend.signIn(1);
        FavoritesService.getInstance(RuntimeEnvironment.getApplication()).saveNote(new Favorites("9"));
        // Nothing queued for the path: the server answers 404.
        FavoritesActivity activity = open();
        // The failed fetch shows its toast, shows the hint instead of the list, and clears the
        // stored mark 9.
        assertEquals("获取收藏内容失败.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.tv_favorites_hint).isShown());
        assertFalse(activity.findViewById(R.id.lv_favorites).isShown());
        TestBackend.assertLocalFavourites();
        // The first screen is destroyed before open() reassigns controller, so it is not left
        // alive.
        controller.destroy();

        FavoritesService.getInstance(RuntimeEnvironment.getApplication()).saveNote(new Favorites("9"));
        // An empty CollectInfo gives the same hint and cleared marks as a failed fetch.
        backend.reply("tssp/getcollectlist", collectList());
        activity = open();
        assertTrue(activity.findViewById(R.id.tv_favorites_hint).isShown());
        assertFalse(activity.findViewById(R.id.lv_favorites).isShown());
        TestBackend.assertLocalFavourites();
    }

    @Test
    public void aFavouriteIsSentToTheCar() throws Exception {
        TestBackend.signIn(1);
        backend.reply("tssp/getcollectlist", collectList(WANGJING, HAIDIAN))
                .reply("tsp/poiDownload", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        ListView list = open().findViewById(R.id.lv_favorites);

        // Sending uses the tapped row's data: longitude, latitude and the POI name as
        // destinations. It goes to a tsp path with the access token, not the tssp token.
        list.getChildAt(0).findViewById(R.id.iv_favorites_item_send).performClick();
        TestBackend.idle();
        JsonObject request = backend.take("tsp/poiDownload");
        assertEquals(TestBackend.ACCOUNT, request.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, request.get("VIN").getAsString());
        assertEquals("access-1", request.get("accessToken").getAsString());
        assertEquals("device-1", request.get("identification").getAsString());
        JsonObject poi = TestBackend.inner(request, "poiNode");
        assertEquals("116.488", poi.get("longitude").getAsString());
        assertEquals("40.003", poi.get("latitude").getAsString());
        assertEquals("望京4S店", poi.get("destinations").getAsString());
        // The toast is the screen's own send-success text, not the reply's code_msg.
        assertEquals("POI下发操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAreDeletedInEditMode() throws Exception {
        TestBackend.signIn(1);
        backend.reply("tssp/getcollectlist", collectList(WANGJING, HAIDIAN, TONGZHOU))
                .reply("tssp/cancelcollect", "{\"Rslt\":\"0000\",\"Rmk\":\"取消成功\"}");
        FavoritesActivity activity = open();
        TestBackend.assertLocalFavourites("1", "2", "4");
        ListView list = activity.findViewById(R.id.lv_favorites);
        View bottom = activity.findViewById(R.id.ll_favorites_bottom_del);
        TextView cancel = activity.findViewById(R.id.tv_head_right);
        TextView allSelect = activity.findViewById(R.id.btn_favorites_bottom_all_select);
        TextView delete = activity.findViewById(R.id.btn_favorites_bottom_del);

        // The delete icon enters edit mode, which shows the bottom bar and turns the header's
        // right text into the cancel label.
        activity.findViewById(R.id.iv_head_del).performClick();
        TestBackend.idle();
        assertTrue(bottom.isShown());
        assertEquals("取消", cancel.getText());
        // Deleting with nothing chosen only shows the choose-first toast, and no confirm dialog or
        // request follows.
        delete.performClick();
        TestBackend.idle();
        assertEquals("请选择需要删除的消息", ShadowToast.getTextOfLatestToast());
        // In edit mode an item click toggles that row's choice. The delete label shows the count,
        // and chosen rows get the pressed check icon.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestBackend.idle();
        assertEquals("删除(1)", delete.getText());
        assertEquals(R.mipmap.ic_check_press, check(list, 0));
        assertEquals(R.mipmap.ic_check_normal, check(list, 1));

        // Cancel leaves edit mode and drops the choice.
        cancel.performClick();
        TestBackend.idle();
        assertFalse(bottom.isShown());
        assertTrue(activity.findViewById(R.id.iv_head_del).isShown());
        // Outside edit mode a click marks nothing, and the icon is hidden, so the check reads 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestBackend.idle();
        assertEquals(0, check(list, 0));

        activity.findViewById(R.id.iv_head_del).performClick();
        TestBackend.idle();
        // Edit mode reopens with no choices, and row 1 is the favourite with CollectId 2.
        list.performItemClick(list.getChildAt(1), 1, 1);
        delete.performClick();
        TestBackend.idle();
        assertEquals("确定取消收藏？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_del)).getText());
        // The confirm dialog's OK sends tssp/cancelcollect with the chosen ids and the VIN inside
        // data.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_del_ok).performClick();
        TestBackend.idle();
        JsonObject data = TestBackend.inner(backend.take("tssp/cancelcollect"), "data");
        assertEquals("2", data.get("collectIds").getAsString());
        assertEquals(TestBackend.VIN, data.get("vin").getAsString());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // After success the screen leaves edit mode and drops the row, so the last favourite moves
        // up to position 1 and mark 2 is removed.
        assertFalse(bottom.isShown());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("通州4S店", title(list, 1));
        TestBackend.assertLocalFavourites("1", "4");

        activity.findViewById(R.id.iv_head_del).performClick();
        TestBackend.idle();
        // Select all chooses every row and flips its own label. The two ids are sent joined by a
        // comma in list order, as "1,4".
        allSelect.performClick();
        TestBackend.idle();
        assertEquals("取消全选", allSelect.getText());
        assertEquals("删除(2)", delete.getText());
        delete.performClick();
        TestBackend.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_del_ok).performClick();
        TestBackend.idle();
        data = TestBackend.inner(backend.take("tssp/cancelcollect"), "data");
        assertEquals("1,4", data.get("collectIds").getAsString());
        // Deleting every favourite shows the empty hint and leaves no local marks.
        assertTrue(activity.findViewById(R.id.tv_favorites_hint).isShown());
        TestBackend.assertLocalFavourites();
    }
}
