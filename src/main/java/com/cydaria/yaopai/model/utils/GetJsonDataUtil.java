/*
 * Reads a text asset fully into one string for later JSON parsing; callers create an instance and
 * call getJson.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 读取 assets 里的 JSON 文件（地区数据 province.json、location.json）。
 */
public class GetJsonDataUtil {

    /**
     * 以 UTF-8 读出 assets 下 fileName 的全部内容；读不到时返回空字符串。
     */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), Charset.forName("UTF-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no separator; the JSON
                // stays valid as long as no string value spans lines.
                builder.append(line);
            }
        } catch (IOException e) {
            // On a read error, whatever text was gathered so far is still returned; this is empty
            // when the file could not be opened.
            Log.e("GetJsonDataUtil", "read " + fileName + " failed", e);
        } finally {
            // Closing in finally releases the asset stream on both success and failure; an error
            // while closing is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return builder.toString();
    }
}
