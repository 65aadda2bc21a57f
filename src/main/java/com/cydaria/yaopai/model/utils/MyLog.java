/*
 * Logs obj.toString() at info level under tag "rain" while isDeBug is true.
 */
package com.cydaria.yaopai.model.utils;

import android.util.Log;

public class MyLog {
    private final static boolean isDeBug = true;
    public static void show(Object obj) {
        if (isDeBug) {
            Log.i("rain", obj.toString());
        }
    }
}
