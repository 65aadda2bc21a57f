/*
 * Wraps the app's private preferences file named by SPUtils.FILE_NAME, so values written here and
 * through SPUtils share one key space. Each call fetches the SharedPreferences again and writes
 * with apply, which updates the in-memory copy at once and saves to disk in the background. The
 * overload is chosen by the Java type of the value or default, and a key has to be read back with
 * the same type it was written with.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydaria.yaopai.api.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 读写工具，与 SPUtils 共用同一个文件。读取时按默认值的类型选择重载；
 * 字符串列表以 Gson 转成的 JSON 数组保存。
 */
public class SharedPrefsUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Reading a key stored under another type throws ClassCastException, e.g. getValue(context,
     * "k", 0) after putValue(context, "k", "x").
     */
    public static int getValue(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    /**
     * 把字符串列表存为 JSON 数组，如 ["a","b"]。
     */
    public static void setDataList(Context context, String key, List<String> list) {
        // A null list is saved as "[]", so a later getDataList yields an empty list rather than
        // null.
        String json = new Gson().toJson(list == null ? new ArrayList<String>() : list);
        sp(context).edit().putString(key, json).apply();
    }

    /**
     * 读取 setDataList 保存的列表；没有保存过或内容无法解析时返回空列表，不返回 null。
     */
    public static ArrayList<String> getDataList(Context context, String key) {
        String json = sp(context).getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            // Gson returns null for the stored text "null", so that case is mapped to an empty
            // list too.
            return list == null ? new ArrayList<String>() : list;
        } catch (JsonParseException e) {
            // JsonParseException is the parent of Gson's JsonSyntaxException, so malformed text
            // lands here as well.
            return new ArrayList<>();
        }
    }
}
