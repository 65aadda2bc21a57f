/*
 * Converts a string list to and from JSON text for one database column. Null maps to null both
 * ways, and ["a","b"] is stored as that same JSON text.
 */
package com.cydaria.yaopai.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * 把 List<String> 存成一列 JSON 文本。
 */
public class StringConverter implements PropertyConverter<List<String>, String> {

    private final Gson gson = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // TypeToken keeps the List<String> element type, which a plain class literal would lose.
        return gson.fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
