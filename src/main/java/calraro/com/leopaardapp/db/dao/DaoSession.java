/*
 * Builds one session over a SQLite database that owns the three generated DAOs for messages,
 * favorites and search history. The constructor clones each shared config and gives the clone an
 * identity scope of the requested type. It then builds the DAO on that config and registers it
 * under its entity class, so the inherited generic session methods can route entities to it.
 */
package calraro.com.leopaardapp.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.db.bean.HistorySearch;
import calraro.com.leopaardapp.db.bean.Message;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig favoritesDaoConfig;
    private final DaoConfig historySearchDaoConfig;

    private final MessageDao messageDao;
    private final FavoritesDao favoritesDao;
    private final HistorySearchDao historySearchDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The map must hold a config for each of the three DAO classes. Cloning keeps this
        // session's identity scope apart from other sessions built from the same map.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        favoritesDaoConfig = daoConfigMap.get(FavoritesDao.class).clone();
        favoritesDaoConfig.initIdentityScope(type);

        historySearchDaoConfig = daoConfigMap.get(HistorySearchDao.class).clone();
        historySearchDaoConfig.initIdentityScope(type);

        // Configs are fully set up before the DAOs are built, because each DAO takes its config,
        // including the identity scope, when constructed.
        messageDao = new MessageDao(messageDaoConfig, this);
        favoritesDao = new FavoritesDao(favoritesDaoConfig, this);
        historySearchDao = new HistorySearchDao(historySearchDaoConfig, this);

        registerDao(Message.class, messageDao);
        registerDao(Favorites.class, favoritesDao);
        registerDao(HistorySearch.class, historySearchDao);
    }
    
    /**
     * Empties the cached entity instances of all three DAOs, so later loads read rows from the
     * database again; the tables themselves are untouched.
     */
    public void clear() {
        messageDaoConfig.getIdentityScope().clear();
        favoritesDaoConfig.getIdentityScope().clear();
        historySearchDaoConfig.getIdentityScope().clear();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public FavoritesDao getFavoritesDao() {
        return favoritesDao;
    }

    public HistorySearchDao getHistorySearchDao() {
        return historySearchDao;
    }

}
