package calraro.com.leopaardapp.tsspproxy;

import java.lang.reflect.Proxy;

import calraro.com.leopaardapp.jsonfactory.tsspencryptedcrypt.TsspJsonConverterFactory;
import calraro.com.leopaardapp.proxy.RetrofitUtil;

import retrofit2.Retrofit;

/**
 * Retrofit for the tssp/ calls, on the same base URL and network check as RetrofitUtil, with the
 * tssp answer checks and token refresh.
 */
public class TsspRetrofitUtil {

    private static TsspRetrofitUtil instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private final TsspIGlobalManager mGlobalManager = new TsspIGlobalManager() {
        @Override
        public void exitLogin() {
            RetrofitUtil.openDisconnectDialog();
        }
    };

    private TsspRetrofitUtil(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = RetrofitUtil.newRetrofit(baseUrl, new TsspJsonConverterFactory());
    }

    /** Built again when the base URL setting has changed. */
    public static synchronized TsspRetrofitUtil getInstance() {
        if (instance == null || !instance.baseUrl.equals(RetrofitUtil.baseUrl())) {
            instance = new TsspRetrofitUtil(RetrofitUtil.baseUrl());
        }
        return instance;
    }

    /** The service behind a TsspProxyHandler. */
    @SuppressWarnings("unchecked")
    public <T> T getProxy(Class<T> tClass) {
        T service = retrofit.create(tClass);
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class<?>[]{tClass},
                new TsspProxyHandler(service, mGlobalManager));
    }

    /** The plain service, for the token refresh itself. */
    public <T> T get(Class<T> tClass) {
        return retrofit.create(tClass);
    }
}
