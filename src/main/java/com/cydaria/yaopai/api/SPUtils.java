/*
 * Reads and writes one private preferences file through the Context from UiUtils, choosing the
 * typed put or get call for each value.
 */
package com.cydaria.yaopai.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydaria.yaopai.model.utils.UiUtils;

/**
 * 不需要 Context 的 SharedPreferences 工具，与 SharedPrefsUtil 读写同一个文件。
 */
public class SPUtils {

    public static final String FILE_NAME = "app_config";

    private static SharedPreferences sp() {
        return UiUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存：boolean、int、long、float，其余存为字符串。
     */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value goes through putString, which SharedPreferences treats as removing the
            // key. Any other type, such as a Double 1.5, is stored as its text "1.5".
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates memory at once and writes the file in the background, so a later get sees
        // the value right away.
        editor.apply();
    }

    public static String getString(String key) {
        // Reading a key stored as another type throws ClassCastException, for example calling
        // getString on a key saved from an Integer.
        return sp().getString(key, "");
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * 首次启动标记，未保存过时为 true。
     */
    public static Boolean getFirstStart(String key) {
        return sp().getBoolean(key, true);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
