/*
 * Stand-in backend: one api call, its parameters (form fields, JSON body or query, read without
 * regard to the case of their names) and the signed-in caller, if any.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Call {

    public final String api;
    public final Store store;
    public final Long userId;
    private final Map<String, JsonElement> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Call(String api, JsonObject params, Store store, Long userId) {
        this.api = api;
        this.store = store;
        this.userId = userId;
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            this.params.put(e.getKey(), e.getValue());
        }
    }

    public boolean has(String name) {
        JsonElement e = params.get(name);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().trim().isEmpty());
    }

    public String str(String name) {
        return has(name) ? (params.get(name).isJsonPrimitive() ? params.get(name).getAsString().trim() : params.get(name).toString()) : null;
    }

    /** The first of the names that is present. */
    public String any(String... names) {
        for (String name : names) {
            if (has(name)) {
                return str(name);
            }
        }
        return null;
    }

    public long id(String... names) {
        String value = any(names);
        if (value == null) {
            throw ApiError.bad("缺少参数 " + names[0]);
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数 " + names[0] + " 不是有效的编号");
        }
    }

    public int integer(String name, int def) {
        try {
            return has(name) ? (int) Double.parseDouble(str(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean bool(String name) {
        return has(name) && Boolean.parseBoolean(str(name));
    }

    /** A list sent as a JSON array, as "[1, 2]" (a List's toString in a form) or as "1,2". */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        if (!has(name)) {
            return out;
        }
        JsonElement e = params.get(name);
        String text = e.isJsonPrimitive() ? e.getAsString().trim() : null;
        if (text != null && text.startsWith("[")) {
            try {
                e = new JsonParser().parse(text);
            } catch (RuntimeException ignored) {
                text = text.substring(1, text.endsWith("]") ? text.length() - 1 : text.length());
            }
        }
        if (e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
        } else {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    public int pageIndex() {
        return Math.max(1, integer("pageIndex", 1));
    }

    public int pageSize() {
        return Math.max(1, integer("pageSize", 10));
    }

    /** The caller's user id; a call without a valid token is refused with 401. */
    public long user() {
        if (userId == null) {
            throw new ApiError(401, "请先登录");
        }
        return userId;
    }

    public JsonElement raw(String name) {
        return params.get(name);
    }

    public static JsonPrimitive value(String text) {
        return new JsonPrimitive(text);
    }
}
