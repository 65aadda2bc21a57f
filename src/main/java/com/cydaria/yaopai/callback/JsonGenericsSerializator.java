/*
 * Turns response text into an object of the given class with one reused Gson instance; malformed
 * JSON throws.
 */
package com.cydaria.yaopai.callback;

import com.google.gson.Gson;

/**
 * 用 Gson 把响应文本转成对象。
 */
public class JsonGenericsSerializator implements IGenericsSerializator {

    private final Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
