/*
 * Tests for the place search screen, opened with phone and car positions in a Bundle under
 * "latlng" as the map tab passes them, and searched against the places data the class comment
 * names. Each screen a test opens goes through start, which records its controller in OPENED. The
 * @After hook destroys every recorded screen, so no screen from one test is still registered on
 * the EventBus when the next test posts an event. The tests cover typing tips and paging, the
 * category grid and the category picker, the history list, the phone- and car-nearby toggles,
 * empty and unknown inputs, collecting and sending a place, events posted from other screens, and
 * ending the car status polling. The tap, title and star helpers read rows through the list's
 * adapter and laid-out children.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.click;
import static calraro.com.leopaardapp.TestBackend.icon;
import static calraro.com.leopaardapp.TestBackend.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import calraro.com.leopaardapp.db.bean.HistorySearch;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.HistorySearchService;

import de.greenrobot.event.EventBus;

/** The place search screen as the map tab opens it (phone at 国贸, Beijing) against the places file. */
@RunWith(RobolectricTestRunner.class)
public class SearchDataFromAmapActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** Screens opened by a test, destroyed after it so that none stays on the event bus. */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Runs after every test, passed or failed, so screens are always torn down.
     */
    @After
    public void closeScreens() {
        destroyAll();
    }

    static void destroyAll() {
        // Copying and then clearing leaves OPENED empty for the next test before any destroy runs,
        // and the loop walks a list that nothing else changes.
        List<ActivityController<?>> opened = new ArrayList<>(OPENED);
        OPENED.clear();
        for (ActivityController<?> c : opened) {
            // Takes a resumed screen back through pause and stop before destroy, in Android's
            // lifecycle order.
            c.pause().stop().destroy();
        }
    }

    /**
     * Idles after setup so that work a screen posts while starting, such as its first list loads,
     * is finished before the test reads its views.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        OPENED.add(controller);
        TestBackend.idle();
        return controller.get();
    }

    @Test
    public void keywordSearchShowsTipsThenResultsPageByPageAndKeepsTheKeyword() {
        TestBackend.signIn(1);
        SearchDataFromAmapActivity a = open(0, "北京市");
        // The sixth grid entry depends on the signed-in account: it is a different label under
        // signIn(2) in the next test.
        assertEquals("加油站", a.mGridView.getAdapter().getItem(5));

        a.inputEdittext.setText("站");
        // Typing produces input tips; idling delivers them to the input's dropdown adapter.
        TestBackend.idle();
        assertEquals("国贸站", a.inputEdittext.getAdapter().getItem(0));
        click(a.mapSearch);
        assertTrue(a.mListView.isShown());
        // Results come in pages of ten. For this keyword, two pulls load pages of 10 and 3 (10,
        // 20, 23 rows), and a third pull only reports that there is no more data.
        assertEquals(10, a.mListView.getAdapter().getCount());
        assertEquals("国贸站", title(a.mListView, 0));

        pullUp(a.refreshView);
        assertEquals(20, a.mListView.getAdapter().getCount());
        pullUp(a.refreshView);
        assertEquals(23, a.mListView.getAdapter().getCount());
        pullUp(a.refreshView);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(23, a.mListView.getAdapter().getCount());
        // The searched keyword is stored as the newest history entry.
        assertEquals("站", HistorySearchService.getInstance(a).loadAllNoteByOrder().get(0).getContent());

        tap(a.mListView, 1);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(PoiSearchAddressActivity.class.getName(), details.getComponent().getClassName());
        // The second row's place id travels to the details screen as "PID".
        assertEquals("P0105", details.getStringExtra("PID"));
    }

    @Test
    public void categoryGridSearchesItsKeywordAndMoreSendsBackTheChosenCategory() {
        TestBackend.signIn(2);
        SearchDataFromAmapActivity a = open(0, "北京市");
        assertEquals("充电桩", a.mGridView.getAdapter().getItem(5));

        // A category tap copies the label into the input and searches it at once.
        tap(a.mGridView, 5);
        assertEquals("充电桩", a.inputEdittext.getText().toString());
        assertEquals(4, a.mListView.getAdapter().getCount());
        assertEquals("国贸充电站", title(a.mListView, 0));

        tap(a.mGridView, 6);
        // Positions 6 and 7 are not categories: 6 opens favorites and 7 opens the full category
        // picker, tagged as coming from the phone.
        assertEquals(FavoritesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.mGridView, 7);
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals("phone", more.getStringExtra("from"));
        MorePoiActivity m = start(MorePoiActivity.class, more);
        assertEquals("兴趣点选择", m.tvTitle.getText().toString());
        // Choosing a category in the picker closes it, and the still-open search screen runs a
        // search for that category.
        tap(m.mGridView, 16);
        assertTrue(m.isFinishing());
        assertEquals("公园", a.inputEdittext.getText().toString());
        assertEquals(1, a.mListView.getAdapter().getCount());
        assertEquals("朝阳公园", title(a.mListView, 0));
    }

    @Test
    public void historyRowSearchesAgainAndTheLastRowClearsIt() {
        // The entry is saved before the screen opens, so history shows at start as that one entry
        // plus a trailing clear row (two rows).
        HistorySearchService history = HistorySearchService.getInstance(RuntimeEnvironment.getApplication());
        history.saveNote(new HistorySearch("国贸", 1000L));
        SearchDataFromAmapActivity a = open(0, "北京市");
        assertTrue(a.historyListView.isShown());
        assertFalse(a.mListView.isShown());
        assertEquals(2, a.historyListView.getAdapter().getCount());
        assertEquals("清除搜索记录", ((HistorySearch) a.historyListView.getAdapter().getItem(1)).getContent());

        a.inputEdittext.setText("银行");
        click(a.mapSearch);
        // Clearing the input switches back to the history list, with the newest search on top.
        a.inputEdittext.setText("");
        TestBackend.idle();
        assertTrue(a.historyListView.isShown());
        assertEquals("银行", ((HistorySearch) a.historyListView.getAdapter().getItem(0)).getContent());
        tap(a.historyListView, 0);
        assertEquals("银行", a.inputEdittext.getText().toString());
        assertEquals(4, a.mListView.getAdapter().getCount());
        a.inputEdittext.setText("");
        TestBackend.idle();

        // Two entries ("银行", "国贸") put the clear row at position 2; tapping it empties storage and
        // hides both lists.
        tap(a.historyListView, 2);
        assertTrue(history.loadAllNoteByOrder().isEmpty());
        assertFalse(a.historyListView.isShown());
        assertFalse(a.mListView.isShown());
        a.inputEdittext.setText("x");
        // Typing and then clearing reshows history, which now has no rows, not even the clear row.
        a.inputEdittext.setText("");
        TestBackend.idle();
        assertEquals(0, a.historyListView.getAdapter().getCount());
    }

    @Test
    public void nearThePhoneAndNearTheCarSearchAroundEachInItsCityAndTappingAgainSearchesEverywhere() {
        // The phone is placed in another city than the car, so the nearby searches around each can
        // be told apart by their results.
        SearchDataFromAmapActivity a = open(31.2330, 121.4750, "上海市", 39.9087, 116.4605, "北京市", 0);
        a.inputEdittext.setText("站");
        click(a.mapSearch);
        assertEquals("国贸站", title(a.mListView, 0));

        // Phone-nearby checks its own icon and narrows the results to four places around the
        // phone.
        click(a.llPhoneNearby);
        assertEquals(R.mipmap.ic_check_press, icon(a.ivPhoneNearby));
        assertEquals(4, a.mListView.getAdapter().getCount());
        assertEquals("人民广场站", title(a.mListView, 0));
        assertEquals("延安路加油站", title(a.mListView, 3));

        // Car-nearby unchecks the phone toggle, so only one nearby mode is active at a time.
        click(a.llCarNearby);
        assertEquals(R.mipmap.ic_check_normal, icon(a.ivPhoneNearby));
        assertEquals(R.mipmap.ic_check_press, icon(a.ivCarNearby));
        assertEquals(10, a.mListView.getAdapter().getCount());
        assertEquals("国贸充电站", title(a.mListView, 2));

        // Tapping the active toggle again unchecks it and goes back to searching everywhere.
        click(a.llCarNearby);
        assertEquals(R.mipmap.ic_check_normal, icon(a.ivCarNearby));
        assertEquals("东三环加油站", title(a.mListView, 2));
    }

    @Test
    public void emptyKeywordNoResultAndUnknownCarCityEachSaySo() {
        // An empty car city makes car-nearby fail with a toast and leaves its icon unchecked; an
        // empty keyword is refused and not saved to history.
        SearchDataFromAmapActivity a = open(0, "");
        click(a.mapSearch);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(HistorySearchService.getInstance(a).loadAllNoteByOrder().isEmpty());

        a.inputEdittext.setText("不存在的地方");
        click(a.mapSearch);
        assertEquals("搜索结果为空", ShadowToast.getTextOfLatestToast());
        // With no results the hint text replaces the result list.
        assertTrue(a.tvHint.isShown());
        assertFalse(a.mListView.isShown());

        click(a.llCarNearby);
        assertEquals("车辆位置定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_check_normal, icon(a.ivCarNearby));
    }

    @Test
    public void aResultRowCollectsSendsAndUncollectsItsPlace() throws Exception {
        TestBackend.signIn(1);
        // reply returns the backend, so several replies can be queued in one chain.
        backend.reply("tssp/collect", "{\"Rslt\":\"0000\",\"Rmk\":\"收藏成功\"}")
                .reply("tsp/poiDownload", "{\"code\":0,\"code_msg\":\"操作成功\"}")
                .reply("tssp/cancelcollect", "{\"Rslt\":\"0000\",\"Rmk\":\"取消成功\"}");
        SearchDataFromAmapActivity a = open(0, "北京市");
        a.inputEdittext.setText("国贸");
        click(a.mapSearch);
        assertEquals(R.mipmap.ic_rating, icon(star(a.mListView)));

        click(star(a.mListView));
        JsonObject sent = backend.take("tssp/collect");
        assertEquals("tssp-1", sent.get("token").getAsString());
        // The collect request carries the token at the top level and the place details nested
        // under "data", which inner extracts.
        JsonObject data = TestBackend.inner(sent, "data");
        assertEquals(TestBackend.ACCOUNT, data.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, data.get("vin").getAsString());
        assertEquals("device-1", data.get("identification").getAsString());
        assertEquals("P0101", data.get("collectId").getAsString());
        assertEquals("国贸站", data.get("poiName").getAsString());
        assertEquals("建国门外大街东三环路口", data.get("poiAddress").getAsString());
        assertEquals(39.9087, data.get("latitude").getAsDouble(), 1e-9);
        assertEquals(116.4605, data.get("longitude").getAsDouble(), 1e-9);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A successful collect also stores the place locally under its id and fills the star.
        assertEquals("P0101", FavoritesService.getInstance(a).loadAllNote().get(0).getId());
        assertEquals(R.mipmap.ic_rating_show, icon(star(a.mListView)));

        click(a.mListView.getChildAt(0).findViewById(R.id.iv_input_layout_send));
        JsonObject poi = backend.take("tsp/poiDownload");
        assertEquals(TestBackend.VIN, poi.get("VIN").getAsString());
        assertEquals("access-1", poi.get("accessToken").getAsString());
        JsonObject node = TestBackend.inner(poi, "poiNode");
        assertEquals("国贸站", node.get("destinations").getAsString());
        assertEquals(39.9087, node.get("latitude").getAsDouble(), 1e-9);
        // The send toast is the screen's own text, not the server's code_msg.
        assertEquals("POI下发操作成功", ShadowToast.getTextOfLatestToast());

        // Tapping a filled star cancels the collect, sending the id in "collectIds" and removing
        // the local entry.
        click(star(a.mListView));
        JsonObject cancel = TestBackend.inner(backend.take("tssp/cancelcollect"), "data");
        assertEquals("P0101", cancel.get("collectIds").getAsString());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FavoritesService.getInstance(a).loadAllNote().isEmpty());
        assertEquals(R.mipmap.ic_rating, icon(star(a.mListView)));
    }

    @Test
    public void refusedCollectAndSendShowTheServersMessageAndLeaveTheStarEmpty() throws Exception {
        TestBackend.signIn(1);
        // With Rslt "0001" the collect counts as refused: its Rmk is shown and nothing is stored.
        backend.reply("tssp/collect", "{\"Rslt\":\"0001\",\"Rmk\":\"收藏信息不完整\"}")
                .reply("tsp/poiDownload", "{\"code\":1,\"code_msg\":\"车辆不存在\"}");
        SearchDataFromAmapActivity a = open(0, "北京市");
        a.inputEdittext.setText("国贸");
        click(a.mapSearch);

        click(star(a.mListView));
        backend.take("tssp/collect");
        assertEquals("收藏信息不完整", ShadowToast.getTextOfLatestToast());
        assertTrue(FavoritesService.getInstance(a).loadAllNote().isEmpty());
        assertEquals(R.mipmap.ic_rating, icon(star(a.mListView)));

        click(a.mListView.getChildAt(0).findViewById(R.id.iv_input_layout_send));
        backend.take("tsp/poiDownload");
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlaceChosenOnAnotherScreenAfterPagingIsSearchedFromItsFirstPage() {
        SearchDataFromAmapActivity a = open(0, "北京市");
        a.inputEdittext.setText("站");
        click(a.mapSearch);
        pullUp(a.refreshView);
        // After paging to 20 rows, a category posted from another screen starts a new search from
        // page one: the list holds only that category's single place instead of appending it.
        EventBus.getDefault().post(new MsgEvent.SelectPoiPoint("公园"));
        TestBackend.idle();
        assertEquals(1, a.mListView.getAdapter().getCount());
    }

    @Test
    public void theShownCategoryChosenAgainOnAnotherScreenListsItsPlacesOnce() {
        SearchDataFromAmapActivity a = open(0, "北京市");
        tap(a.mGridView, 5);
        int found = a.mListView.getAdapter().getCount();
        // Posting the category that is already shown leaves the row count unchanged, so its places
        // are listed once and not added again.
        EventBus.getDefault().post(new MsgEvent.SelectPoiPoint("加油站"));
        TestBackend.idle();
        assertEquals(found, a.mListView.getAdapter().getCount());
    }

    @Test
    public void closingTheScreenWhileTheCarStatusIsAskedForEndsThePolling() {
        backend.reply("tsp/findLatestRoutineReport", "{\"code\":1,\"code_msg\":\"车辆不存在\"}");
        SearchDataFromAmapActivity a = open(0, "北京市");
        // check_thread is run directly on the test thread to make one status request, which the
        // queued reply refuses.
        a.check_thread.run();
        destroyAll();
        // Advancing the clock a minute after the screen is destroyed runs anything still
        // scheduled; the count stays at the one request from the direct run, so the polling did
        // not go on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, backend.requestCount());
    }

    /** The screen as MapFragment opens it, phone and car at 国贸. */
    private static SearchDataFromAmapActivity open(int isCar, String carCity) {
        // Phone and car share one position with the phone's city fixed; only the car's city and
        // the isCar flag vary.
        return open(39.9087, 116.4605, "北京市", 39.9087, 116.4605, carCity, isCar);
    }

    private static SearchDataFromAmapActivity open(double phoneLat, double phoneLng, String phoneCity,
                                                   double carLat, double carLng, String carCity, int isCar) {
        // The screen reads these keys from the Bundle stored under "latlng", not from top-level
        // extras.
        Bundle bundle = new Bundle();
        bundle.putDouble("phoneLat", phoneLat);
        bundle.putDouble("phoneLng", phoneLng);
        bundle.putDouble("carLat", carLat);
        bundle.putDouble("carLng", carLng);
        bundle.putString("carCity", carCity);
        bundle.putString("phoneCity", phoneCity);
        bundle.putInt("isCar", isCar);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDataFromAmapActivity.class).putExtra("latlng", bundle);
        return start(SearchDataFromAmapActivity.class, intent);
    }

    static void tap(AdapterView<?> list, int position) {
        // Uses the position as the item id too and passes the laid-out child as the view; a row
        // that is not laid out would be passed as null.
        list.performItemClick(list.getChildAt(position), position, position);
        TestBackend.idle();
    }

    static String title(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Builds a fresh row view from the adapter, so rows that are not laid out can be read as
        // well.
        return ((TextView) adapter.getView(position, null, list).findViewById(R.id.tv_input_layout)).getText().toString();
    }

    static ImageView star(AdapterView<?> list) {
        // Reads the collect icon of the first laid-out row, so it needs a visible list with at
        // least one result.
        return list.getChildAt(0).findViewById(R.id.iv_input_layout_collect);
    }
}
