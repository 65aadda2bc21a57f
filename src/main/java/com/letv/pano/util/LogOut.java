/*
 * Wraps android.util.Log so that each level forwards its tag and message only while LOGON is true.
 */
package com.letv.pano.util;

import android.util.Log;

public class LogOut {
    
    /**
     * Starts false and nothing in this class changes it, so every method here returns without
     * logging.
     */
    private static boolean LOGON = false;

    public static void v(String tag, String msg) {
        if (LOGON) {
            Log.v(tag, msg);
        }
    }
    
    public static void d(String tag, String msg) {
        if (LOGON) {
            Log.d(tag, msg);
        }
    }
    
    public static void i(String tag, String msg) {
        if (LOGON) {
            Log.i(tag, msg);
        }
    }
    
    public static void w(String tag, String msg) {
        if (LOGON) {
            Log.w(tag, msg);
        }
    }
    
    public static void e(String tag, String msg) {
        if (LOGON) {
            Log.e(tag, msg);
        }
    }

}
