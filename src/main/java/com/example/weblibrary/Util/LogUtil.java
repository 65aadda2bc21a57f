/*
 * Thin wrappers around android.util.Log that write only when Config.IS_DEBUG is true; the
 * one-argument forms use the fixed tag "chromium_library" and the two-argument forms use the tag
 * passed in. Callers still build their message strings before the check runs.
 */
package com.example.weblibrary.Util;

import android.util.Log;

import com.example.weblibrary.GlobConfig.Config;

public class LogUtil {
    // android log tag
    private static String Tag = "chromium_library";

    public static void v(String msg) {
        if (Config.IS_DEBUG) {
            Log.v(Tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (Config.IS_DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String msg) {
        if (Config.IS_DEBUG) {
            Log.d(Tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (Config.IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        if (Config.IS_DEBUG) {
            Log.i(Tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (Config.IS_DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String msg) {
        if (Config.IS_DEBUG) {
            Log.w(Tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (Config.IS_DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        if (Config.IS_DEBUG) {
            Log.e(Tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (Config.IS_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
