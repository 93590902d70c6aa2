/*
 * Drives HomeActivity, the tab host, under Robolectric against the canned server of the
 * TestBackend rule. Each test queues replies per request path and opens the activity on a tab
 * index. It then takes the request bodies the activity sent and checks them, together with what
 * the activity stored in SharedUtil and in the local favourites. assertShown reads the fragment
 * manager to confirm that exactly one tab fragment is visible. Index 1 opens on CarFragment and
 * index 2 on MapFragment, as the tests below assert.
 */
package calraro.com.leopaardapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.bean.SystemInfoResult;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.ui.fragment.CarFragment;
import calraro.com.leopaardapp.ui.fragment.MapFragment;
import calraro.com.leopaardapp.ui.fragment.SettingFragment;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void opensOnTheAskedTabFetchesSystemInfoAndFavouritesAndSwitchesTabs() throws Exception {
        TestBackend.signIn(1);
        // A favourite stored before opening. The later check lists only the fetched ids, so a
        // successful fetch replaces the local list rather than adding to it.
        FavoritesService.getInstance(app).saveNote(new Favorites("stale"));
        backend.reply("bl/getsystem", "{\"code\":0,\"code_msg\":\"操作成功\",\"data\":{\"versionInfo\":\"V1.1\","
                + "\"help\":\"帮助\",\"androidVersion\":\"1.1\",\"androidPath\":\"\",\"systemPhone\":\"400-800-1234\"}}");
        // CollectInfo is one string holding several JSON objects joined by "---". Here it has two
        // entries, with CollectId "P0101" and "1".
        backend.reply("tssp/getcollectlist", "{\"Rslt\":\"0000\",\"Rmk\":\"\",\"CollectInfo\":"
                + "\"{\\\"CollectId\\\":\\\"P0101\\\",\\\"PoiName\\\":\\\"国贸站\\\"}---{\\\"CollectId\\\":\\\"1\\\",\\\"PoiName\\\":\\\"望京4S店\\\"}\"}");

        HomeActivity home = TestBackend.openTabHost(2).get();

        JsonObject system = backend.take("bl/getsystem");
        assertEquals(TestBackend.ACCOUNT, system.get("accountId").getAsString());
        assertEquals("device-1", system.get("identification").getAsString());
        JsonObject collect = backend.take("tssp/getcollectlist");
        // The favourites request carries the tssp token at its top level, and the account, device
        // and car in a nested data object read with TestBackend.inner.
        assertEquals("tssp-1", collect.get("token").getAsString());
        JsonObject data = TestBackend.inner(collect, "data");
        assertEquals(TestBackend.ACCOUNT, data.get("accountId").getAsString());
        assertEquals("device-1", data.get("identification").getAsString());
        assertEquals(TestBackend.VIN, data.get("vin").getAsString());
        // The system info reply is kept as its JSON text under "systemInfo", so parsing it back
        // gives the phone number from the queued reply.
        SystemInfoResult stored = new Gson().fromJson(SharedUtil.getString(app, "systemInfo"), SystemInfoResult.class);
        assertEquals("400-800-1234", stored.getData().getSystemPhone());
        TestBackend.assertLocalFavourites("1", "P0101");

        assertTrue(home.rbMap.isChecked());
        assertShown(home, MapFragment.class);
        home.rbCar.performClick();
        TestBackend.idle();
        assertShown(home, CarFragment.class);
        home.rbSetting.performClick();
        TestBackend.idle();
        assertShown(home, SettingFragment.class);

        // The home button starts MainActivity with no extras and leaves this activity open.
        home.btnHome.performClick();
        TestBackend.idle();
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getExtras());
        assertFalse(home.isFinishing());
    }

    @Test
    public void favouritesWithEscapedQuotesAreStoredToo() throws Exception {
        TestBackend.signIn(1);
        // Here each quote inside the CollectInfo string still carries a backslash after JSON
        // decoding, and the single entry must be stored all the same.
        backend.reply("tssp/getcollectlist", "{\"Rslt\":\"0000\",\"Rmk\":\"\",\"CollectInfo\":"
                + "\"{\\\\\\\"CollectId\\\\\\\":\\\\\\\"P0101\\\\\\\"}\"}");

        TestBackend.openTabHost(2);

        TestBackend.assertLocalFavourites("P0101");
    }

    @Test
    public void failedFetchesKeepTheStoredSystemInfoAndClearTheLocalFavourites() throws Exception {
        TestBackend.signIn(1);
        SharedUtil.putString(app, "systemInfo", "kept");
        FavoritesService.getInstance(app).saveNote(new Favorites("stale"));
        // A non-zero code marks the system fetch as failed, so the value put above must survive
        // it.
        backend.reply("bl/getsystem", "{\"code\":1010,\"code_msg\":\"\"}");
        // tssp/getcollectlist gets no answer (404)

        HomeActivity home = TestBackend.openTabHost(1).get();

        assertEquals("kept", SharedUtil.getString(app, "systemInfo"));
        // No ids are expected: the stale favourite is cleared even though the favourites fetch
        // failed.
        TestBackend.assertLocalFavourites();
        assertShown(home, CarFragment.class);
    }

    /**
     * Every fragment in the manager must be visible exactly when its class is the expected one.
     * The count of one also stops an empty manager from passing. The simple class name labels a
     * failing assertion.
     */
    private static void assertShown(HomeActivity home, Class<? extends Fragment> shown) {
        int visible = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == shown, fragment.isVisible());
            visible += fragment.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);
    }
}
