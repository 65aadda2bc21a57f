/*
 * Starts shared services once per process: it stores the application Context, gives OkHttpUtils a
 * client with a 15 s connect and 30 s read timeout, and opens the database session.
 */
package com.cydaria.yaopai;

import android.app.Application;
import android.content.Context;

import com.cydaria.yaopai.db.DbManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口：保存全局 Context，初始化网络请求库和数据库。
 */
public class YPApplication extends Application {

    /**
     * This is null until onCreate runs, and getContext returns it unchanged.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
        DbManager.getDaoSession(this);
    }

    public static Context getContext() {
        return context;
    }
}
