/*
 * Logs any object at info level under one tag, and a null prints as "null".
 */
package com.cydaria.yaopai.api;

import android.util.Log;

/**
 * 日志输出
 */
public class Logutils {

    private static final String TAG = "app";

    public static void I(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
