package calraro.com.leopaardapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.ui.activity.HomeActivity;
import calraro.com.leopaardapp.ui.activity.LoginActivity;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.SharedUtil;

import de.greenrobot.event.EventBus;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The backend for a test: a MockWebServer the app is pointed at (system property app.baseUrl), answering
 * each path (e.g. "tsp/accountAuthentication") with the encrypted replies queued for it, in order.
 * Network calls run on the calling thread; their results reach the screen when the main looper idles.
 * It also holds what the tests share beside the backend: the stored login, the phone's fix, the tab
 * host as the dashboard opens it, a click, a drag, a wait for worker threads, a look at private state.
 */
public class TestBackend extends ExternalResource {

    public static final String ACCOUNT = "13800000001";
    public static final String VIN = "LVIN0000000000001";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Queue<String>> replies = new HashMap<>();

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().substring("/api/".length());
                synchronized (replies) {
                    Queue<String> queue = replies.get(path);
                    String json = queue == null ? null : queue.size() > 1 ? queue.poll() : queue.peek();
                    if (json == null) {
                        return new MockResponse().setResponseCode(404);
                    }
                    try {
                        return new MockResponse().setBody(EncryptedReply.encrypt(json));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
        server.start();
        System.setProperty("app.baseUrl", server.url("/api/").toString());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @Override
    protected void after() {
        // Runs what the test left posted, such as ButterKnife re-enabling clicks for every later test.
        idle();
        forgetEventSubscribers();
        RxJavaHooks.reset();
        System.clearProperty("app.baseUrl");
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Screens a test left open stay subscribed to the default EventBus; the next test starts with a new one. */
    private static void forgetEventSubscribers() {
        setStatic(EventBus.class, "defaultInstance", null);
    }

    /** Queues a reply for a path; the last one queued keeps answering. */
    public TestBackend reply(String path, String json) {
        synchronized (replies) {
            replies.computeIfAbsent(path, k -> new ArrayDeque<>()).add(json);
        }
        return this;
    }

    /** Queues an app token for tsp/getToken, as the login screen and the token refresh fetch it. */
    public TestBackend replyToken(String accessToken) {
        return reply("tsp/getToken", "{\"code\":0,\"code_msg\":\"操作成功\",\"accessToken\":\"" + accessToken
                + "\",\"expirein\":7200}");
    }

    /** The login screen as the launcher opens it, once it has asked for its token. */
    public LoginActivity openLogin() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        take("tsp/getToken");
        return login;
    }

    /** The next request the app sent (fails after 5 s). */
    public RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("the app sent no request");
        }
        return request;
    }

    /** The next request, which must be for this path; its JSON body. */
    public JsonObject take(String path) throws InterruptedException {
        RecordedRequest request = take();
        if (!request.getPath().equals("/api/" + path)) {
            throw new AssertionError("expected " + path + " but the app asked for " + request.getPath());
        }
        return body(request);
    }

    /** The next request for this path, passing over the screen's other requests before it; its JSON body. */
    public JsonObject takeNext(String path) throws InterruptedException {
        RecordedRequest request;
        do {
            request = take();
        } while (!request.getPath().equals("/api/" + path));
        return body(request);
    }

    private static JsonObject body(RecordedRequest request) {
        String body = request.getBody().readUtf8();
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    /** The JSON object a request carries as a string under this key (tssp's "data", poiDownload's "poiNode"). */
    public static JsonObject inner(JsonObject body, String key) {
        return JsonParser.parseString(body.get(key).getAsString()).getAsJsonObject();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    /** The stored login the screens read: account, device id, tokens and the current car. */
    public static void signIn(int fuelType) {
        Context context = RuntimeEnvironment.getApplication();
        Constant.accountId = ACCOUNT;
        SharedUtil.putString(context, "accountId", ACCOUNT);
        SharedUtil.putString(context, "account", ACCOUNT);
        SharedUtil.putString(context, "imie", "device-1");
        SharedUtil.putString(context, "token", "access-1");
        SharedUtil.putString(context, "tsspToken", "tssp-1");
        SharedUtil.putString(context, "VIN", VIN);
        SharedUtil.putString(context, "CarNum", "京A12345");
        SharedUtil.putInt(context, "fuelType", fuelType);
    }

    /** The phone's GPS fix, with the location permission granted. */
    public static void phoneAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The tab host on this tab (1 car, 2 map, 3 settings), opened as the dashboard's menu opens it. */
    public static ActivityController<HomeActivity> openTabHost(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("showViewIndex", tab).putExtra("from", "main");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible();
        idle();
        return home;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The resource the image shown was made from. */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static int icon(Activity screen, int id) {
        return icon((ImageView) screen.findViewById(id));
    }

    /** A finger drags up a pull-to-refresh view, as a user pulls for more at the end of its list. */
    public static void pullUp(View view) {
        drag(view, 0.8f, 0.2f);
    }

    /** A finger drags down a pull-to-refresh view, as a user pulls to refresh at the top of its list. */
    public static void pullDown(View view) {
        drag(view, 0.2f, 0.8f);
    }

    /** From one height to another, in parts of the view's height. */
    private static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (from + to) / 2 * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, to * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, to * h, 0));
        idle();
    }

    /** Waits (at most 5 s) for work on other threads, letting the main looper run between looks. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the service the app started last, as Android would, until it has stopped itself. */
    public static <S extends Service> void runStartedService(Class<S> type) throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        S service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
        idle();
    }

    /** The local favourites (the marks that fill stars) are these ids, once worker threads have written them. */
    public static void assertLocalFavourites(String... ids) throws InterruptedException {
        Set<String> expected = new TreeSet<>(Arrays.asList(ids));
        await(() -> expected.equals(localFavourites()));
        assertEquals(expected, localFavourites());
    }

    /** Every marker on the map, on screen or not. */
    public static List<Marker> markers(AMap map) {
        return field(map, "markers");
    }

    /** A private field's value: what the app handed a view or the map that offers no getter for it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a private static field. */
    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Set<String> localFavourites() {
        Set<String> ids = new TreeSet<>();
        for (Favorites favorite : FavoritesService.getInstance(RuntimeEnvironment.getApplication()).loadAllNote()) {
            ids.add(favorite.getId());
        }
        return ids;
    }
}
