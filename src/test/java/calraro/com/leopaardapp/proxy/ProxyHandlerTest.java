/*
 * Drives the access-token refresh through real calls against TestBackend's mock server. When a tsp
 * or bl call comes back with code 1006, the proxy fetches a new token from tsp/getToken and
 * retries the call with it. If its static tokenChangedTime shows a refresh within the last 7200
 * ms, it retries with the stored token instead. Each test sets that static field first and resets
 * it afterwards, because it outlives a test and would make the next test skip its fetch.
 */
package calraro.com.leopaardapp.proxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.SystemInfoResult;
import calraro.com.leopaardapp.ui.activity.LoginActivity;
import calraro.com.leopaardapp.ui.activity.MainActivity;
import calraro.com.leopaardapp.utils.SharedUtil;

import rx.observers.TestSubscriber;

/** The access-token refresh and retry of every tsp/bl call. */
@RunWith(RobolectricTestRunner.class)
public class ProxyHandlerTest {

    /**
     * The first answer each retried call gets; code 1006 is what makes the converter throw
     * TokenInvalidException.
     */
    private static final String EXPIRED = "{\"code\":1006,\"code_msg\":\"accessToken无效或已过期\"}";

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** ProxyHandler's static time of the last refresh: a refresh within 7200 ms of it fetches no token. */
    private static void lastRefreshAt(long time) {
        TestBackend.setStatic(ProxyHandler.class, "tokenChangedTime", time);
    }

    /**
     * Subscribes at once, and TestBackend routes IO work onto the calling thread, so the call,
     * with any refresh and retry, has finished when this returns.
     */
    private TestSubscriber<SystemInfoResult> getSystemInfo(String accessToken) {
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", accessToken);
        TestSubscriber<SystemInfoResult> subscriber = new TestSubscriber<>();
        RetrofitUtil.getInstance().getProxy(APIService.class).getSystemInfo(body).subscribe(subscriber);
        return subscriber;
    }

    @After
    public void tearDown() {
        lastRefreshAt(0);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheLoginRetriedWithTheNewOne() throws Exception {
        lastRefreshAt(0);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Replies for a path are served in order, and the last one repeats: the login screen's own
        // token fetch gets access-1, and the refresh gets access-2.
        backend.replyToken("access-1").replyToken("access-2");
        // The first authentication answer expires the token; the second, served to the retry,
        // carries the account and one car, so login goes on to the main screen.
        backend.reply("tsp/accountAuthentication", EXPIRED).reply("tsp/accountAuthentication",
                "{\"code\":0,\"code_msg\":\"操作成功\",\"content\":{\"accountInfo\":{\"accountId\":\"13800000001\"},"
                        + "\"vehicleInfoList\":[{\"VIN\":\"VIN1\",\"licensePlate\":\"京A12345\",\"fuelType\":1}]}}");
        LoginActivity login = backend.openLogin();

        ((EditText) login.findViewById(R.id.et_login_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.btn_login_login).performClick();
        TestBackend.idle();

        // The order of requests proves the sequence: the login goes out with access-1, then the
        // refresh runs, then the retry goes out with access-2, which is also stored under "token".
        assertEquals("access-1", backend.take("tsp/accountAuthentication").get("accessToken").getAsString());
        backend.take("tsp/getToken");
        assertEquals("access-2", backend.take("tsp/accountAuthentication").get("accessToken").getAsString());
        assertEquals("access-2", SharedUtil.getString(app, "token"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightAfterARefreshTheCallIsRetriedWithTheStoredTokenWithoutFetchingOne() throws Exception {
        // A refresh just now keeps the 7200 ms window open, so the retry must use the token stored
        // under "token" and fetch none.
        lastRefreshAt(System.currentTimeMillis());
        SharedUtil.putString(app, "token", "access-2");
        backend.reply("bl/getsystem", EXPIRED).reply("bl/getsystem", "{\"code\":0,\"code_msg\":\"操作成功\"}");

        TestSubscriber<SystemInfoResult> subscriber = getSystemInfo("access-1");

        subscriber.assertNoErrors();
        assertEquals(0, subscriber.getOnNextEvents().get(0).getCode());
        assertEquals("access-1", backend.take("bl/getsystem").get("accessToken").getAsString());
        assertEquals("access-2", backend.take("bl/getsystem").get("accessToken").getAsString());
        // Exactly two requests were sent, so no tsp/getToken came between the two getsystem calls.
        assertEquals(2, backend.requestCount());
    }

    @Test
    public void aFailedRefreshEndsTheCallWithItsError() throws Exception {
        lastRefreshAt(0);
        // Only getsystem has a reply, so the refresh's tsp/getToken gets a 404, and the subscriber
        // receives that error instead of a retried result.
        backend.reply("bl/getsystem", EXPIRED);

        TestSubscriber<SystemInfoResult> subscriber = getSystemInfo("access-1");

        assertEquals(1, subscriber.getOnErrorEvents().size());
        backend.take("bl/getsystem");
        backend.take("tsp/getToken");
        // The failed fetch ends the call; no third request follows it.
        assertEquals(2, backend.requestCount());
    }
}
