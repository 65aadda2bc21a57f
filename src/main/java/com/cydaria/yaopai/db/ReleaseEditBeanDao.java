/*
 * Maps ReleaseEditBean objects to rows of the RELEASE_EDIT_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the long _id column. Column positions are fixed in three places that must
 * agree: the Properties ordinals, the 1-based indices in bindValues, and the 0-based cursor
 * offsets in readEntity. The three List<String> fields are each flattened to one TEXT column by
 * their own StringConverter on write, and rebuilt by the same converter on read. A null field is
 * written as SQL NULL and read back as null, without passing through a converter.
 */
package com.cydaria.yaopai.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydaria.yaopai.db.bean.ReleaseEditBean;
import com.cydaria.yaopai.db.bean.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RELEASE_EDIT_BEAN".
*/
public class ReleaseEditBeanDao extends AbstractDao<ReleaseEditBean, Long> {

    /**
     * Table name; createTable and dropTable repeat it literally rather than reading this constant,
     * so a rename must touch all three.
     */
    public static final String TABLENAME = "RELEASE_EDIT_BEAN";

    /**
     * Properties of entity ReleaseEditBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: true marks it as the key and "_id" is its column name.
         * Each Property's ordinal equals its cursor offset in readEntity and is one less than its
         * bind index in bindValues.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ContentType = new Property(1, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Contentstr = new Property(2, String.class, "contentstr", false, "CONTENTSTR");
        public final static Property DataId = new Property(3, String.class, "dataId", false, "DATA_ID");
        /**
         * Declared as String although the entity holds a List<String>, because the column stores
         * the converter's text form.
         */
        public final static Property AtUserName = new Property(4, String.class, "atUserName", false, "AT_USER_NAME");
        public final static Property AtUserId = new Property(5, String.class, "atUserId", false, "AT_USER_ID");
        public final static Property Pathstr = new Property(6, String.class, "pathstr", false, "PATHSTR");
    }

    /**
     * One converter per list column; each turns a List<String> into the single string stored in
     * its TEXT column and back again.
     */
    private final StringConverter atUserNameConverter = new StringConverter();
    private final StringConverter atUserIdConverter = new StringConverter();
    private final StringConverter pathstrConverter = new StringConverter();

    public ReleaseEditBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ReleaseEditBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RELEASE_EDIT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"CONTENT_TYPE\" TEXT," + // 1: contentType
                "\"CONTENTSTR\" TEXT," + // 2: contentstr
                "\"DATA_ID\" TEXT," + // 3: dataId
                "\"AT_USER_NAME\" TEXT," + // 4: atUserName
                "\"AT_USER_ID\" TEXT," + // 5: atUserId
                "\"PATHSTR\" TEXT);"); // 6: pathstr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELEASE_EDIT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReleaseEditBean entity) {
        // Clearing first matters because null fields below are skipped, not bound; without it a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        // The key is declared long and is bound on every call, so this slot is never left NULL.
        stmt.bindLong(1, entity.getId());
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(2, contentType);
        }
 
        String contentstr = entity.getContentstr();
        if (contentstr != null) {
            stmt.bindString(3, contentstr);
        }
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(4, dataId);
        }
 
        // A null list leaves slot 5 unbound, so the column gets NULL; a non-null list is passed
        // through the converter and bound as text.
        List<String> atUserName = entity.getAtUserName();
        if (atUserName != null) {
            stmt.bindString(5, atUserNameConverter.convertToDatabaseValue(atUserName));
        }
 
        List<String> atUserId = entity.getAtUserId();
        if (atUserId != null) {
            stmt.bindString(6, atUserIdConverter.convertToDatabaseValue(atUserId));
        }
 
        List<String> pathstr = entity.getPathstr();
        if (pathstr != null) {
            stmt.bindString(7, pathstrConverter.convertToDatabaseValue(pathstr));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReleaseEditBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(2, contentType);
        }
 
        String contentstr = entity.getContentstr();
        if (contentstr != null) {
            stmt.bindString(3, contentstr);
        }
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(4, dataId);
        }
 
        List<String> atUserName = entity.getAtUserName();
        if (atUserName != null) {
            stmt.bindString(5, atUserNameConverter.convertToDatabaseValue(atUserName));
        }
 
        List<String> atUserId = entity.getAtUserId();
        if (atUserId != null) {
            stmt.bindString(6, atUserIdConverter.convertToDatabaseValue(atUserId));
        }
 
        List<String> pathstr = entity.getPathstr();
        if (pathstr != null) {
            stmt.bindString(7, pathstrConverter.convertToDatabaseValue(pathstr));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every read, so this DAO can take its columns from any starting
        // position within a wider cursor row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ReleaseEditBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so NULL becomes null rather than a
        // converter call on a null string; the key is read unchecked because its column is NOT
        // NULL.
        ReleaseEditBean entity = new ReleaseEditBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentstr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataId
            cursor.isNull(offset + 4) ? null : atUserNameConverter.convertToEntityProperty(cursor.getString(offset + 4)), // atUserName
            cursor.isNull(offset + 5) ? null : atUserIdConverter.convertToEntityProperty(cursor.getString(offset + 5)), // atUserId
            cursor.isNull(offset + 6) ? null : pathstrConverter.convertToEntityProperty(cursor.getString(offset + 6)) // pathstr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReleaseEditBean entity, int offset) {
        // Fills an existing entity in place with the same offset mapping as the constructor form
        // above; both must change together when a column is added.
        entity.setId(cursor.getLong(offset + 0));
        entity.setContentType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentstr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAtUserName(cursor.isNull(offset + 4) ? null : atUserNameConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setAtUserId(cursor.isNull(offset + 5) ? null : atUserIdConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setPathstr(cursor.isNull(offset + 6) ? null : pathstrConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReleaseEditBean entity, long rowId) {
        // The row id from the insert is copied into the entity, so later update or delete calls on
        // the same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReleaseEditBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReleaseEditBean entity) {
        // Every call throws, whatever the entity, so hasKey cannot be used to test whether this
        // entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
