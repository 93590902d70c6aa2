/*
 * Maps Favorites to a one-column table whose text id is the primary key, so stored favourites hold
 * no duplicate ids and a lookup by id goes straight to the key. AbstractDao does the inserts,
 * queries and deletes. This class only supplies the table SQL and the conversions between a
 * statement or cursor row and the entity.
 */
package calraro.com.leopaardapp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import calraro.com.leopaardapp.db.bean.Favorites;

/** 
 * DAO for table "FAVORITES".
*/
public class FavoritesDao extends AbstractDao<Favorites, String> {

    public static final String TABLENAME = "FAVORITES";

    /**
     * Properties of entity Favorites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column ID match the cursor offset used in readKey and readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }


    public FavoritesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITES\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Favorites entity) {
        // The statement is reused across inserts, so old bindings are cleared first.
        stmt.clearBindings();
        // There is no null check, so id must be set: the column is NOT NULL and it is the key.
        stmt.bindString(1, entity.getId());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Favorites readEntity(Cursor cursor, int offset) {
        Favorites entity = new Favorites( //
            cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Favorites entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Favorites entity, long rowId) {
        // The key is the text id chosen by the caller, so the SQLite rowId is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Favorites entity) {
        if(entity != null) {
            return entity.getId();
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
