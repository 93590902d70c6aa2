package calraro.com.leopaardapp.utils;

import android.content.Context;

import calraro.com.leopaardapp.db.dao.DaoMaster;
import calraro.com.leopaardapp.db.dao.DaoSession;

/**
 * 数据库服务：打开应用的数据库，FavoritesService 和 HistorySearchService 共用同一个 DaoSession
 */
public class DbService {

    /**
     * getDaoSession keeps one DaoSession over this database, opened on first use. It is
     * synchronized so that concurrent first calls open it only once.
     */
    private static final String DB_NAME = "car-owner-db";
    private static Context appContext;
    private static DaoSession daoSession;

    /**
     * One session per application instance.
     */
    static synchronized DaoSession getDaoSession(Context context) {
        // Reopened when a different application context is passed, so the session follows the
        // Application it was last asked for.
        if (daoSession == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
