package calraro.com.leopaardapp.proxy;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.lang.reflect.Proxy;

import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.jsonfactory.encryptdecrypt.JsonConverterFactory;
import calraro.com.leopaardapp.ui.activity.DisconnetDialogActivity;
import calraro.com.leopaardapp.utils.ContextUtils;
import calraro.com.leopaardapp.utils.NetworkUtil;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit for the tsp/ and bl/ calls. The base URL is the system property "app.baseUrl", by
 * default Constant.BASEURL_URL1. Calls run on the subscribing thread.
 */
public class RetrofitUtil {

    private static RetrofitUtil instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private final IGlobalManager mGlobalManager = new IGlobalManager() {
        @Override
        public void exitLogin() {
            openDisconnectDialog();
        }
    };

    private RetrofitUtil(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = newRetrofit(baseUrl, new JsonConverterFactory());
    }

    /**
     * Retrofit on baseUrl with the given answer converter (also TsspRetrofitUtil's). Every request
     * first checks the network and fails with NoNetworkException when there is none.
     */
    public static Retrofit newRetrofit(String baseUrl, Converter.Factory converterFactory) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        if (!NetworkUtil.isConnected(ContextUtils.getContext())) {
                            throw new NoNetworkException();
                        }
                        return chain.proceed(chain.request());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** Ends the login (tsp and tssp alike): DisconnetDialogActivity tells the user. */
    public static void openDisconnectDialog() {
        Context context = ContextUtils.getContext();
        Intent intent = new Intent(context, DisconnetDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String baseUrl() {
        return System.getProperty("app.baseUrl", Constant.BASEURL_URL1);
    }

    /** Built again when the base URL setting has changed. */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null || !instance.baseUrl.equals(baseUrl())) {
            instance = new RetrofitUtil(baseUrl());
        }
        return instance;
    }

    /**
     * The service behind a ProxyHandler, which refreshes the access token and repeats a call that
     * met an invalid token, and ends the login on code 100.
     */
    @SuppressWarnings("unchecked")
    public <T> T getProxy(Class<T> tClass) {
        T service = retrofit.create(tClass);
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class<?>[]{tClass},
                new ProxyHandler(service, mGlobalManager));
    }

    /** The plain service, for the token refresh itself. */
    public <T> T get(Class<T> tClass) {
        return retrofit.create(tClass);
    }
}
