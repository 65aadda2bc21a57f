/*
 * greenDAO mapping between HomeDaoBean and the table HOME_DAO_BEAN, which has an autoincrement _id
 * key and a text THREND_ID column. Writes bind the entity's fields to statement slots 1 and 2.
 * Reads take the columns at offset and offset+1 of a cursor row. After an insert, the new row id
 * is copied back into the entity.
 */
package com.cydaria.yaopai.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydaria.yaopai.db.bean.HomeDaoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HomeDaoBeanDao extends AbstractDao<HomeDaoBean, Long> {

    public static final String TABLENAME = "HOME_DAO_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order used by the offset reads and bind slots
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ThrendId = new Property(1, String.class, "threndId", false, "THREND_ID");
    }


    public HomeDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HomeDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, ids of deleted rows are never reused, so ordering by id follows
        // insertion order.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"THREND_ID\" TEXT);"); // 1: threndId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeDaoBean entity) {
        // Clearing matters if the statement is reused: a null field then stays unbound and is
        // stored as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, so SQLite assigns the next autoincrement value.
            stmt.bindLong(1, id);
        }
 
        String threndId = entity.getThrendId();
        if (threndId != null) {
            stmt.bindString(2, threndId);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for a raw Android statement; the two must
     * stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeDaoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String threndId = entity.getThrendId();
        if (threndId != null) {
            stmt.bindString(2, threndId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomeDaoBean readEntity(Cursor cursor, int offset) {
        HomeDaoBean entity = new HomeDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // threndId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeDaoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThrendId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HomeDaoBean entity, long rowId) {
        // Copies the assigned row id into the entity, e.g. a bean inserted with a null id holds 5
        // afterwards if its row got id 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeDaoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeDaoBean entity) {
        // A bean whose id is null has no key, so it counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
