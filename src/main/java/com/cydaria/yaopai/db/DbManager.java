/*
 * Opens the database lazily on first request and gives every caller the same session. The first
 * call creates or upgrades the file through DevOpenHelper.
 */
package com.cydaria.yaopai.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库单例：一个 DevOpenHelper、一个 DaoMaster、一个 DaoSession。
 */
public class DbManager {

    private static final String DB_NAME = "app.db";

    private static DaoMaster.DevOpenHelper mDevOpenHelper;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;

    private static synchronized DaoMaster.DevOpenHelper getOpenHelper(Context context) {
        if (mDevOpenHelper == null) {
            // The application context is stored, so an Activity passed in is not kept alive by
            // this static field.
            mDevOpenHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        }
        return mDevOpenHelper;
    }

    public static SQLiteDatabase getWritableDatabase(Context context) {
        return getOpenHelper(context).getWritableDatabase();
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        // The method is synchronized, so two threads cannot build two sessions.
        if (mDaoSession == null) {
            mDaoMaster = new DaoMaster(getWritableDatabase(context));
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }
}
