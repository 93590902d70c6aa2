/*
 * Drives the tssp token refresh through the settings tab. Opening tab 3 sends bl/getsystem and
 * then tssp/getcollectlist with an empty tssp token. The 9991 answer leads to a tssp/getToken
 * call, whose Token is stored under "tsspToken" and used for the retried call. The proxy's static
 * tssp_tokenChangedTime is cleared before and after the test, so the refresh is not skipped as
 * recent.
 */
package calraro.com.leopaardapp.tsspproxy;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.utils.SharedUtil;

/** The tssp token refresh and retry: favourites calls start without a token. */
@RunWith(RobolectricTestRunner.class)
public class TsspProxyHandlerTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** TsspProxyHandler's static time of the last refresh: a refresh within 7200 ms of it fetches no token. */
    private static void lastRefreshAt(long time) {
        TestBackend.setStatic(TsspProxyHandler.class, "tssp_tokenChangedTime", time);
    }

    @After
    public void tearDown() {
        lastRefreshAt(0);
    }

    @Test
    public void theFavouritesCallFetchesATokenAndIsRetriedWithIt() throws Exception {
        lastRefreshAt(0);
        TestBackend.signIn(1);
        SharedUtil.putString(app, "tsspToken", "");
        // The tab host asks for getsystem before the favourites list, so that path needs its own
        // reply.
        backend.reply("bl/getsystem", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        // The first getcollectlist answer fails with 9991; the second, served to the retry,
        // succeeds with an empty CollectInfo.
        backend.reply("tssp/getcollectlist", "{\"Rslt\":\"9991\",\"Rmk\":\"Token无效\"}")
                .reply("tssp/getcollectlist", "{\"Rslt\":\"0000\",\"Rmk\":\"操作成功\",\"CollectInfo\":\"\"}");
        backend.reply("tssp/getToken", "{\"ResultCode\":\"0000\",\"ResultMsg\":\"操作成功\",\"Token\":\"tssp-2\"}");

        TestBackend.openTabHost(3);

        backend.take("bl/getsystem");
        JsonObject first = backend.take("tssp/getcollectlist");
        assertEquals("", first.get("token").getAsString());
        // The tssp body carries the account and car as a JSON string under "data", so inner parses
        // it a second time.
        JsonObject data = TestBackend.inner(first, "data");
        assertEquals(TestBackend.ACCOUNT, data.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, data.get("vin").getAsString());
        backend.take("tssp/getToken");
        assertEquals("tssp-2", backend.take("tssp/getcollectlist").get("token").getAsString());
        assertEquals("tssp-2", SharedUtil.getString(app, "tsspToken"));
    }
}
