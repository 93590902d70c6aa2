/*
 * Holds shared base addresses, two mutable global values and a process-wide in-memory cache of
 * strings keyed by string. initData must run before any cache method, because those methods use
 * mMemoryCache directly and it stays null until then.
 */
package calraro.com.leopaardapp.golbal;

import android.util.LruCache;

/**
 * 常量管理表
 */

public class Constant {
    public static final String BASE_URL2 = "https://app.example/";
    public static final String BASEURL_URL1 = "https://app.example/api/";
    public static boolean isUpdate = false;
    public static String  accountId = "";

    public static final String BASEURL_TSP = "https://app.example/api/tsp/";
    public static final String BASEURL_TSSP = "https://app.example/api/tssp/";
    private static LruCache<String, String> mMemoryCache;

    public static void initData(){
        // maxMemory is in KB. For example, a 256 MB heap gives 262144, so cacheSize is 32768
        // weight units.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, String>(cacheSize) {
            @Override
            protected int sizeOf(String key, String value) {
                // Weight is in units of 1024 chars, plus one, so every value counts toward the
                // limit.
                return value.length()/1024 + 1;
            }
        };
    }

    public static void  addJsonToMemoryCache(String key, String json) {
        // Stores only when the key is absent, so an existing entry is never overwritten. The
        // lookup also marks that entry as most recently used.
        if (getJsonFromMemCache(key) == null) {
            mMemoryCache.put(key, json);
        }
    }
    public static void delJsonToMemoryCache(String key){
        if (getJsonFromMemCache(key)!=null){
            mMemoryCache.remove(key);
        }
    }
    public static String getJsonFromMemCache(String key) {
        return mMemoryCache.get(key);
    }
}
