/*
 * Stand-in for CountryPicker's Country (com.sahooz.library, not served): a country or region
 * with its international dialing code. PickActivity hands the picked one back as JSON under the
 * "country" extra, and the app reads it with fromJson and uses code (e.g. 86).
 */
package com.sahooz.library;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Country {

    /** Dialing code without the plus sign, e.g. 86. */
    public int code;
    public String name;
    /** ISO 3166 region code, e.g. "CN". */
    public String locale;

    public Country(int code, String name, String locale) {
        this.code = code;
        this.name = name;
        this.locale = locale;
    }

    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("name", name);
            o.put("locale", locale);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    /** The country written by toJson, or null when the text is missing or not such JSON. */
    public static Country fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.optString("name"), o.optString("locale"));
        } catch (JSONException e) {
            return null;
        }
    }

    private static final List<Country> ALL = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
            new Country(86, "中国大陆", "CN"),
            new Country(852, "中国香港", "HK"),
            new Country(853, "中国澳门", "MO"),
            new Country(886, "中国台湾", "TW"),
            new Country(1, "美国", "US"),
            new Country(1, "加拿大", "CA"),
            new Country(44, "英国", "GB"),
            new Country(33, "法国", "FR"),
            new Country(49, "德国", "DE"),
            new Country(39, "意大利", "IT"),
            new Country(34, "西班牙", "ES"),
            new Country(7, "俄罗斯", "RU"),
            new Country(81, "日本", "JP"),
            new Country(82, "韩国", "KR"),
            new Country(65, "新加坡", "SG"),
            new Country(60, "马来西亚", "MY"),
            new Country(66, "泰国", "TH"),
            new Country(84, "越南", "VN"),
            new Country(63, "菲律宾", "PH"),
            new Country(62, "印度尼西亚", "ID"),
            new Country(91, "印度", "IN"),
            new Country(971, "阿联酋", "AE"),
            new Country(61, "澳大利亚", "AU"),
            new Country(64, "新西兰", "NZ"))));

    /** The countries and regions the picker offers, mainland China first. */
    public static List<Country> getAll() {
        return ALL;
    }

    @Override
    public String toString() {
        return name + "  +" + code;
    }
}
