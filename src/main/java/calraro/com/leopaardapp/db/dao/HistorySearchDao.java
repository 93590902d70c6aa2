/*
 * Maps HistorySearch entities to the HISTORY_SEARCH table, where the search text itself is the
 * primary key and TIME is an optional integer. createTable and dropTable run raw DDL. The
 * overridden hooks tell the greenDAO base class how to bind an entity to a statement, how to
 * rebuild it from a cursor row and how to find its key. The column order, content then time, is
 * shared by the DDL, the Property indexes and the cursor offsets, so all three must change
 * together.
 */
package calraro.com.leopaardapp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import calraro.com.leopaardapp.db.bean.HistorySearch;

/** 
 * DAO for table "HISTORY_SEARCH".
*/
public class HistorySearchDao extends AbstractDao<HistorySearch, String> {

    public static final String TABLENAME = "HISTORY_SEARCH";

    /**
     * Properties of entity HistorySearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals match the column positions read in readEntity; only Content is flagged
         * as the primary key.
         */
        public final static Property Content = new Property(0, String.class, "content", true, "CONTENT");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
    }


    public HistorySearchDao(DaoConfig config) {
        super(config);
    }
    
    public HistorySearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SEARCH\" (" + //
                "\"CONTENT\" TEXT PRIMARY KEY NOT NULL ," + // 0: content
                "\"TIME\" INTEGER);"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_SEARCH\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HistorySearch entity) {
        // The statement is reused across entities, so clearing first matters: without it a null
        // time would keep the previous entity's TIME instead of binding NULL.
        stmt.clearBindings();
 
        // Content must not be null, since Android's bindString rejects null values.
        stmt.bindString(1, entity.getContent());
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistorySearch readEntity(Cursor cursor, int offset) {
        // A NULL TIME column becomes a null Long rather than 0, matching the optional binding in
        // bindValues.
        HistorySearch entity = new HistorySearch( //
            cursor.getString(offset + 0), // content
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistorySearch entity, int offset) {
        entity.setContent(cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HistorySearch entity, long rowId) {
        // The row id is ignored because the key is the content string, which the entity already
        // holds.
        return entity.getContent();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HistorySearch entity) {
        if(entity != null) {
            return entity.getContent();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
