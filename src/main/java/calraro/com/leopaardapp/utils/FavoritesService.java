/*
 * Wraps the Favorites DAO from DbService's shared session with load, save and delete calls. Each
 * getInstance builds a new wrapper, but every wrapper reads and writes through that one session.
 */
package calraro.com.leopaardapp.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.db.dao.FavoritesDao;

/**
 * 本地收藏：已收藏地点的 id
 */
public class FavoritesService {

    private final FavoritesDao favoritesDao;

    private FavoritesService(Context context) {
        favoritesDao = DbService.getDaoSession(context).getFavoritesDao();
    }

    /**
     * A light wrapper over the application's shared DaoSession.
     */
    public static FavoritesService getInstance(Context context) {
        return new FavoritesService(context);
    }

    public List<Favorites> loadAllNote() {
        return favoritesDao.loadAll();
    }

    /** Saving an id that is already stored keeps one row. */
    public void saveNote(Favorites note) {
        favoritesDao.insertOrReplace(note);
    }

    public void deleteNote(Favorites note) {
        favoritesDao.delete(note);
    }

    public void deleteNote(String[] ids) {
        // Deletes the rows keyed by these ids in one transaction. An empty array deletes nothing.
        favoritesDao.deleteByKeyInTx(Arrays.asList(ids));
    }

    public void deleteAllNote() {
        favoritesDao.deleteAll();
    }
}
