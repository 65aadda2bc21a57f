/*
 * Stand-in backend: the records, kept in memory per entity ("Trend", "User", ...), each a JSON
 * object with a numeric "Id". Fields starting with "_" are the backend's own (who liked,
 * favorited, followed ...) and never answered. Sign-in tokens map to user ids. A data file
 * {"Trend":[{..}], "User":[..], "_tokens":{"token":userId}} fills it at start.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final Map<String, Map<Long, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    /** The upload stand-in of the server that holds this store; Storage.Token signs for it. */
    public Uploads uploads;

    public static Store load(Path file) throws IOException {
        Store store = new Store();
        if (file != null) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                    if (e.getKey().equals("_tokens")) {
                        for (Map.Entry<String, JsonElement> t : e.getValue().getAsJsonObject().entrySet()) {
                            store.tokens.put(t.getKey(), t.getValue().getAsLong());
                        }
                    } else {
                        for (JsonElement rec : e.getValue().getAsJsonArray()) {
                            store.put(e.getKey(), rec.getAsJsonObject());
                        }
                    }
                }
            }
        }
        return store;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private Map<Long, JsonObject> table(String entity) {
        return tables.computeIfAbsent(entity, k -> new LinkedHashMap<>());
    }

    private synchronized void put(String entity, JsonObject rec) {
        if (!rec.has("Id")) {
            rec.addProperty("Id", nextId(entity));
        }
        if (!rec.has("CreatedAt")) {
            rec.addProperty("CreatedAt", now());
        }
        table(entity).put(rec.get("Id").getAsLong(), rec);
    }

    private long nextId(String entity) {
        long max = 0;
        for (long id : table(entity).keySet()) {
            max = Math.max(max, id);
        }
        return max + 1;
    }

    /** Stores a new record under a new Id and answers it. */
    public synchronized JsonObject insert(String entity, JsonObject rec) {
        rec.remove("Id");
        put(entity, rec);
        return rec;
    }

    public synchronized JsonObject find(String entity, long id) {
        return table(entity).get(id);
    }

    public JsonObject get(String entity, long id) {
        JsonObject rec = find(entity, id);
        if (rec == null) {
            throw ApiError.notFound();
        }
        return rec;
    }

    public synchronized List<JsonObject> all(String entity) {
        return new ArrayList<>(table(entity).values());
    }

    public synchronized void remove(String entity, long id) {
        if (table(entity).remove(id) == null) {
            throw ApiError.notFound();
        }
    }

    public synchronized String newToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized Long userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** The ids kept in a record's own list field, such as "_LikedBy". */
    public static List<Long> ids(JsonObject rec, String field) {
        List<Long> ids = new ArrayList<>();
        if (rec.has(field) && rec.get(field).isJsonArray()) {
            for (JsonElement e : rec.getAsJsonArray(field)) {
                ids.add(e.getAsLong());
            }
        }
        return ids;
    }

    /** Adds or removes one id in a record's list field; answers whether anything changed. */
    public static synchronized boolean mark(JsonObject rec, String field, long id, boolean on) {
        List<Long> ids = ids(rec, field);
        boolean changed = on ? !ids.contains(id) && ids.add(id) : ids.remove(id);
        JsonArray array = new JsonArray();
        for (long i : ids) {
            array.add(i);
        }
        rec.add(field, array);
        return changed;
    }
}
