/*
 * Stand-in backend: how records are answered. A view is the record without the backend's own
 * "_" fields, with the caller's flags ("_LikedBy" answers "Liked", "_FavoritedBy" "Favorited",
 * "_FollowedBy" "Followed"), the related records each entity names (a trend's "User", "Tags" ...)
 * and what each entity's decorator adds (counters and the like). Lists are paged by
 * pageIndex/pageSize, ordered by an "orderByX" parameter (newest first when there is none).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Views {

    public interface Decorator {
        void decorate(Call c, JsonObject rec, JsonObject view);
    }

    private static final class Rel {
        final String idField;
        final String entity;
        final boolean many;

        Rel(String idField, String entity, boolean many) {
            this.idField = idField;
            this.entity = entity;
            this.many = many;
        }
    }

    private static final Map<String, Map<String, Rel>> RELS = new HashMap<>();
    private static final Map<String, Decorator> DECORATORS = new HashMap<>();

    /** The view of entity answers field name with the record of target whose Id is in idField. */
    public static void relate(String entity, String name, String idField, String target) {
        RELS.computeIfAbsent(entity, k -> new LinkedHashMap<>()).put(name, new Rel(idField, target, false));
    }

    /** The same for a list of ids, answered as a list of records. */
    public static void relateMany(String entity, String name, String idsField, String target) {
        RELS.computeIfAbsent(entity, k -> new LinkedHashMap<>()).put(name, new Rel(idsField, target, true));
    }

    public static void decorate(String entity, Decorator decorator) {
        DECORATORS.put(entity, decorator);
    }

    /** The record with flags, decorations and its related records. */
    public static JsonObject view(Call c, String entity, JsonObject rec) {
        JsonObject view = brief(c, entity, rec);
        Map<String, Rel> rels = RELS.get(entity);
        if (rels != null) {
            for (Map.Entry<String, Rel> e : rels.entrySet()) {
                Rel rel = e.getValue();
                if (rel.many) {
                    JsonArray list = new JsonArray();
                    for (long id : Store.ids(rec, rel.idField)) {
                        JsonObject other = c.store.find(rel.entity, id);
                        if (other != null) {
                            list.add(brief(c, rel.entity, other));
                        }
                    }
                    view.add(e.getKey(), list);
                } else if (rec.has(rel.idField) && !rec.get(rel.idField).isJsonNull()) {
                    JsonObject other = c.store.find(rel.entity, rec.get(rel.idField).getAsLong());
                    if (other != null) {
                        view.add(e.getKey(), brief(c, rel.entity, other));
                    }
                }
            }
        }
        return view;
    }

    /** The record with flags and decorations, without related records. */
    public static JsonObject brief(Call c, String entity, JsonObject rec) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            String key = e.getKey();
            if (!key.startsWith("_")) {
                view.add(key, e.getValue());
            } else if (key.endsWith("By")) {
                view.addProperty(key.substring(1, key.length() - 2),
                        c.userId != null && Store.ids(rec, key).contains(c.userId));
            }
        }
        Decorator decorator = DECORATORS.get(entity);
        if (decorator != null) {
            decorator.decorate(c, rec, view);
        }
        return view;
    }

    public static List<JsonObject> where(Call c, String entity, Predicate<JsonObject> test) {
        return c.store.all(entity).stream().filter(test).collect(Collectors.toList());
    }

    /** Whether a record's field equals the value (numbers and text alike). */
    public static boolean is(JsonObject rec, String field, String value) {
        return value == null || rec.has(field) && !rec.get(field).isJsonNull()
                && (rec.get(field).isJsonPrimitive() ? rec.get(field).getAsString() : rec.get(field).toString()).equals(value);
    }

    /** Whether any text field of the record holds the key. */
    public static boolean matches(JsonObject rec, String key) {
        if (key == null) {
            return true;
        }
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getKey().startsWith("_") && e.getValue().isJsonPrimitive()
                    && e.getValue().getAsString().toLowerCase().contains(key.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** Views of the records, ordered as the call asks, one page of them. */
    public static List<JsonObject> page(Call c, String entity, List<JsonObject> records) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject rec : records) {
            views.add(view(c, entity, rec));
        }
        views.sort(order(c));
        int from = Math.min(views.size(), (c.pageIndex() - 1) * c.pageSize());
        return new ArrayList<>(views.subList(from, Math.min(views.size(), from + c.pageSize())));
    }

    private static Comparator<JsonObject> order(Call c) {
        Comparator<JsonObject> byId = Comparator.comparingLong(v -> v.get("Id").getAsLong());
        Comparator<JsonObject> order = byId.reversed();
        List<String> orderBy = new ArrayList<>();
        for (String name : new String[]{"CreatedAt", "Popularity", "ViewsCount", "ViewCount", "HomeRecommended", "SalesCount", "AverageRating"}) {
            if (c.has("orderBy" + name)) {
                orderBy.add(0, name);
            }
        }
        for (String field : orderBy) {
            boolean ascending = c.str("orderBy" + field).toLowerCase().startsWith("asc");
            Comparator<JsonObject> byField = Comparator.comparing(v -> sortKey(v, field));
            order = (ascending ? byField : byField.reversed()).thenComparing(order);
        }
        return order;
    }

    private static String sortKey(JsonObject view, String field) {
        JsonElement e = view.get(field);
        if (e == null || !e.isJsonPrimitive()) {
            return "";
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return String.format("%020.4f", e.getAsDouble());
        }
        return e.getAsString();
    }

    public static JsonArray array(List<JsonObject> views) {
        JsonArray array = new JsonArray();
        views.forEach(array::add);
        return array;
    }

    /** The wrapper most searches answer: {"Total":n,"PageIndex":..,"PageSize":..,"Result":[..]}. */
    public static JsonObject result(Call c, String entity, List<JsonObject> records) {
        JsonObject out = new JsonObject();
        out.addProperty("Total", records.size());
        out.addProperty("PageIndex", c.pageIndex());
        out.addProperty("PageSize", c.pageSize());
        out.addProperty("PageCount", (records.size() + c.pageSize() - 1) / c.pageSize());
        out.add("Result", array(page(c, entity, records)));
        return out;
    }

    /** A page of ids, as text. */
    public static JsonArray ids(Call c, String entity, List<JsonObject> records) {
        JsonArray ids = new JsonArray();
        for (JsonObject view : page(c, entity, records)) {
            ids.add(view.get("Id").getAsString());
        }
        return ids;
    }

    /**
     * The answer of a call that only changes something: {"Success":true,"Extras":[]}. It carries no
     * "Result": callers read this answer into beans whose Result is a list; the verbs whose callers
     * read a Result flag add their own.
     */
    public static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("Success", true);
        out.add("Extras", new JsonArray());
        return out;
    }

    public static JsonObject ok(JsonObject rec) {
        JsonObject out = ok();
        out.addProperty("Id", rec.get("Id").getAsString());
        return out;
    }

    /** Copies the named parameters into the record, each under its name with a capital first letter. */
    public static void copy(Call c, JsonObject rec, String... names) {
        for (String name : names) {
            if (c.has(name)) {
                JsonElement value = c.raw(name);
                rec.add(Character.toUpperCase(name.charAt(0)) + name.substring(1), value);
            }
        }
    }
}
