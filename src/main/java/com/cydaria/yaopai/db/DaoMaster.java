/*
 * Ties the three entity DAOs together. The static methods create or drop all their tables, the
 * constructors register each DAO class, and newSession hands the registered configs to a
 * DaoSession over the same database.
 */
package com.cydaria.yaopai.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的入口：登记三个 DAO，建表、删表，打开数据库并创建 DaoSession。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper run onUpgrade on existing installs, which drops
     * every table along with its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        HomeDaoBeanDao.createTable(db, ifNotExists);
        ReleaseEditBeanDao.createTable(db, ifNotExists);
        UpPressDaoBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        HomeDaoBeanDao.dropTable(db, ifExists);
        ReleaseEditBeanDao.dropTable(db, ifExists);
        UpPressDaoBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, then registers the DAOs
        // through the other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HomeDaoBeanDao.class);
        registerDaoClass(ReleaseEditBeanDao.class);
        registerDaoClass(UpPressDaoBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means that an entity loaded twice in this session comes back as the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 建库时建全部表，升级时删表重建。
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // The database is fresh here, so no table exists yet and ifNotExists is false.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Tables are dropped first, then recreated empty, so no old data survives.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
