package calraro.com.leopaardapp.utils;

import android.content.Context;

import java.util.List;

import calraro.com.leopaardapp.db.bean.HistorySearch;
import calraro.com.leopaardapp.db.dao.HistorySearchDao;

/**
 * 搜索历史：每个关键字一条，记录最近一次搜索的时间
 */
public class HistorySearchService {

    private final HistorySearchDao historySearchDao;

    private HistorySearchService(Context context) {
        historySearchDao = DbService.getDaoSession(context).getHistorySearchDao();
    }

    /**
     * A light wrapper over the application's shared DaoSession.
     */
    public static HistorySearchService getInstance(Context context) {
        return new HistorySearchService(context);
    }

    /** Newest first. */
    public List<HistorySearch> loadAllNoteByOrder() {
        return historySearchDao.queryBuilder().orderDesc(HistorySearchDao.Properties.Time).list();
    }

    /** The keyword is the key, so searching it again replaces its row with the new time. */
    public void saveNote(HistorySearch note) {
        historySearchDao.insertOrReplace(note);
    }

    public void deleteAllNote() {
        historySearchDao.deleteAll();
    }
}
