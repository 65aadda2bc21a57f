/*
 * Maps UpPressDaoBean objects to the UP_PRESS_DAO_BEAN table through greenDAO's AbstractDao, keyed
 * by the long _id column and holding two float values. The Properties ordinals, the 1-based bind
 * indices in bindValues and the 0-based cursor offsets in readEntity must stay in step. All three
 * fields are primitives and every column is NOT NULL, so every write binds all columns and every
 * read takes values without null checks.
 */
package com.cydaria.yaopai.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydaria.yaopai.db.bean.UpPressDaoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UP_PRESS_DAO_BEAN".
*/
public class UpPressDaoBeanDao extends AbstractDao<UpPressDaoBean, Long> {

    public static final String TABLENAME = "UP_PRESS_DAO_BEAN";

    /**
     * Properties of entity UpPressDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Column names keep the field spelling, so queries must use CURR_PREGRESS and
         * TOTAL_PREGRESS exactly as written.
         */
        public final static Property CurrPregress = new Property(1, float.class, "currPregress", false, "CURR_PREGRESS");
        public final static Property TotalPregress = new Property(2, float.class, "totalPregress", false, "TOTAL_PREGRESS");
    }


    public UpPressDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UpPressDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REAL NOT NULL means no row can lack a progress value; SQLite stores REAL as an 8-byte
        // float even though the field is a float.
        db.execSQL("CREATE TABLE " + constraint + "\"UP_PRESS_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"CURR_PREGRESS\" REAL NOT NULL ," + // 1: currPregress
                "\"TOTAL_PREGRESS\" REAL NOT NULL );"); // 2: totalPregress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UP_PRESS_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpPressDaoBean entity) {
        // Clears leftovers from earlier use of the statement; all three slots are then bound
        // again.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // The float is widened to double for binding: 0.5f is stored as exactly 0.5, while 0.1f is
        // stored as the double nearest that float, not as 0.1.
        stmt.bindDouble(2, entity.getCurrPregress());
        stmt.bindDouble(3, entity.getTotalPregress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpPressDaoBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindDouble(2, entity.getCurrPregress());
        stmt.bindDouble(3, entity.getTotalPregress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UpPressDaoBean readEntity(Cursor cursor, int offset) {
        // getFloat narrows the stored REAL back to float, giving the same value that was written
        // from a float field.
        UpPressDaoBean entity = new UpPressDaoBean( //
            cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // currPregress
            cursor.getFloat(offset + 2) // totalPregress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UpPressDaoBean entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor form
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCurrPregress(cursor.getFloat(offset + 1));
        entity.setTotalPregress(cursor.getFloat(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UpPressDaoBean entity, long rowId) {
        // Copies the database row id into the entity after insert, so the object's key matches its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UpPressDaoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UpPressDaoBean entity) {
        // Throws on every call, for any entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
