/*
 * Tests searching around a place, opened with a "poiLatLng" bundle of poiLat, poiLng and
 * phoneCity, the bundle assertNearby checks. It covers category taps on the grid, keyword search
 * with paging by pullUp, and the history list that appears when the input is emptied. It also
 * covers opening a result's details and collecting a result with its star. Screens come from
 * SearchDataFromAmapActivityTest.start and are destroyed after each test.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.click;
import static calraro.com.leopaardapp.TestBackend.icon;
import static calraro.com.leopaardapp.TestBackend.pullUp;
import static calraro.com.leopaardapp.ui.activity.SearchDataFromAmapActivityTest.star;
import static calraro.com.leopaardapp.ui.activity.SearchDataFromAmapActivityTest.start;
import static calraro.com.leopaardapp.ui.activity.SearchDataFromAmapActivityTest.tap;
import static calraro.com.leopaardapp.ui.activity.SearchDataFromAmapActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.HistorySearchService;

/** Search around a place (国贸充电站, Beijing), as its details screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PointPoiNearbySearchActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @After
    public void closeScreens() {
        SearchDataFromAmapActivityTest.destroyAll();
    }

    @Test
    public void categoryAndKeywordSearchAroundThePlacePageKeepHistoryAndOpenAResult() {
        PointPoiNearbySearchActivity a = open();
        HistorySearchService history = HistorySearchService.getInstance(a);

        // Grid cell 3 fills the input and lists three stops. This category search leaves the
        // history empty.
        tap(a.mGridView, 3);
        assertEquals("公交站", a.inputEdittext.getText().toString());
        assertEquals(3, a.mListView.getAdapter().getCount());
        assertEquals("光华路公交站", title(a.mListView, 0));
        assertEquals("双井公交站", title(a.mListView, 2));
        assertTrue(history.loadAllNoteByOrder().isEmpty());

        a.inputEdittext.setText("站");
        click(a.mapSearch);
        // The first page holds 10 results and one pull adds the 11th. The next pull finds nothing
        // more and shows the end toast.
        assertEquals(10, a.mListView.getAdapter().getCount());
        pullUp(a.refreshView);
        assertEquals(11, a.mListView.getAdapter().getCount());
        pullUp(a.refreshView);
        assertEquals("对不起，没有更多数据了！", ShadowToast.getTextOfLatestToast());
        // The keyword search stored "站" as the newest history entry.
        assertEquals("站", history.loadAllNoteByOrder().get(0).getContent());

        a.inputEdittext.setText("");
        // Emptying the input and idling brings up the history list, and tapping entry 0 runs that
        // search again.
        TestBackend.idle();
        assertTrue(a.historyListView.isShown());
        tap(a.historyListView, 0);
        assertEquals("站", a.inputEdittext.getText().toString());
        assertEquals(10, a.mListView.getAdapter().getCount());
        // The first result opens the details screen with its id as PID.
        tap(a.mListView, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(PoiSearchAddressActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P0101", details.getStringExtra("PID"));

        a.inputEdittext.setText("");
        TestBackend.idle();
        // With one keyword stored, row 1 is the row after it. Tapping it empties the history and
        // hides the list.
        tap(a.historyListView, 1);
        assertTrue(history.loadAllNoteByOrder().isEmpty());
        assertFalse(a.historyListView.isShown());
        a.inputEdittext.setText("x");
        a.inputEdittext.setText("");
        TestBackend.idle();
        // Once cleared, the history list has no rows at all.
        assertEquals(0, a.historyListView.getAdapter().getCount());
    }

    @Test
    public void aCollectedResultShowsTheFilledStar() throws Exception {
        TestBackend.signIn(1);
        backend.reply("tssp/collect", "{\"Rslt\":\"0000\",\"Rmk\":\"收藏成功\"}");
        PointPoiNearbySearchActivity a = open();
        a.inputEdittext.setText("国贸");
        click(a.mapSearch);

        // Tapping the star collects the result and switches its icon to the filled one.
        click(star(a.mListView));
        backend.take("tssp/collect");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("P0101", FavoritesService.getInstance(a).loadAllNote().get(0).getId());
        assertEquals(R.mipmap.ic_rating_show, icon(star(a.mListView)));
    }

    @Test
    public void emptyKeywordAndNothingFoundSaySoAndPlaceholderCellsOnlyNameThemselves() {
        PointPoiNearbySearchActivity a = open();
        // Searching with an empty keyword only shows a toast.
        click(a.mapSearch);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        tap(a.mGridView, 0);
        // Grid cell 0 finds nothing, so the screen shows the hint. The text the cell put in the
        // input still becomes the newest history entry.
        assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.tvHint.isShown());
        assertEquals(a.inputEdittext.getText().toString(), HistorySearchService.getInstance(a).loadAllNoteByOrder().get(0).getContent());

        // Cell 7 only shows its own label as a toast and starts no activity.
        tap(a.mGridView, 7);
        assertEquals("更多", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static PointPoiNearbySearchActivity open() {
        // The same keys the details screens put in the bundle, centred on 国贸充电站.
        Bundle bundle = new Bundle();
        bundle.putDouble("poiLat", 39.913);
        bundle.putDouble("poiLng", 116.458);
        bundle.putString("phoneCity", "北京市");
        return start(PointPoiNearbySearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PointPoiNearbySearchActivity.class).putExtra("poiLatLng", bundle));
    }
}
