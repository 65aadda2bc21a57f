/*
 * Checks the JSON request bodies that Model builds from a parameter map. The one-argument form
 * writes the map as a flat JSON object with a UTF-8 JSON content type. The two-argument form puts
 * the map, as a JSON string, under the key given as its first argument.
 */
package com.cydaria.yaopai.mvp;

import static org.junit.Assert.assertEquals;

import com.cydaria.yaopai.mvp.model.Model;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    /**
     * Drains the body into an okio buffer and reads it back as UTF-8 text.
     */
    private static String text(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void requestBodyIsFlatJsonOrNestedAsString() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("api", "Trend.Get");
        params.put("id", 1);
        RequestBody flat = Model.getRequestBody(params);
        assertEquals("application/json; charset=utf-8", flat.contentType().toString());
        JSONObject json = new JSONObject(text(flat));
        assertEquals("Trend.Get", json.getString("api"));
        assertEquals(1, json.getInt("id"));

        JSONObject nested = new JSONObject(text(Model.getRequestBody("Trend.Get", params)));
        // The nested value is itself a JSON string, so it is parsed a second time to reach id.
        assertEquals(1, new JSONObject(nested.getString("Trend.Get")).getInt("id"));
    }
}
