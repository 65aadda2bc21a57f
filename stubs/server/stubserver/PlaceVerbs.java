/*
 * Stand-in backend: punch-in locations (TrendLocation) with their reviews and the users who
 * posted there, location categories and the cities they name, and photographer recommendations.
 * Cities are not an entity of their own: they are the CityId/CityName pairs the stored location
 * categories, locations and series carry. Counts, ratings and distances are computed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlaceVerbs {

    private static final String[] PLACE_FIELDS = {"CityId", "CityName", "ProvinceId", "ProvinceName", "CountryId", "CountryName"};

    public static void register(Api api) {
        Views.relate("TrendLocation", "Creator", "CreatorId", "User");
        Views.decorate("TrendLocation", (c, rec, view) -> {
            String id = rec.get("Id").getAsString();
            List<JsonObject> trends = Views.where(c, "Trend", t -> Views.is(t, "LocationId", id));
            int joined = joinedUsers(c, trends).size();
            int views = rec.has("ViewCount") ? rec.get("ViewCount").getAsInt() : 0;
            view.addProperty("JoinCount", joined);
            view.addProperty("TrendCount", trends.size());
            view.addProperty("ViewCount", views);
            view.addProperty("Popularity", joined + trends.size() + views);
            List<JsonObject> reviews = Views.where(c, "TrendLocationReview", r -> Views.is(r, "TrendLocationId", id));
            double sum = 0;
            boolean reviewed = false;
            for (JsonObject review : reviews) {
                sum += review.get("Rating").getAsDouble();
                reviewed |= c.userId != null && Views.is(review, "UserId", String.valueOf(c.userId));
            }
            view.addProperty("ReviewsCount", reviews.size());
            view.addProperty("AverageRating", reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0);
            view.addProperty("Reviewed", reviewed);
            Double lat = number(c.str("lat")), lng = number(c.str("lng"));
            Double lat2 = number(text(rec, "Lat")), lng2 = number(text(rec, "Lng"));
            if (lat != null && lng != null && lat2 != null && lng2 != null) {
                view.addProperty("Distance", distance(lat, lng, lat2, lng2));
            }
        });

        api.on("TrendLocation.Insert", c -> {
            long me = c.user();
            if (!c.has("name")) {
                throw ApiError.bad("请填写名称");
            }
            JsonObject location = new JsonObject();
            Views.copy(c, location, "name", "banner", "logo", "description", "type", "address");
            Double lat = number(c.str("lat")), lng = number(c.str("lng"));
            if (lat != null && lng != null) {
                location.addProperty("Lat", lat);
                location.addProperty("Lng", lng);
            }
            location.addProperty("CreatorId", me);
            // The app sends no city: it is the known city the address names, if any.
            String address = c.has("address") ? c.str("address") : "";
            for (JsonObject city : cities(c).values()) {
                String name = bare(city.get("CityName").getAsString());
                if (!name.isEmpty() && address.contains(name)) {
                    for (String field : PLACE_FIELDS) {
                        if (city.has(field)) {
                            location.add(field, city.get(field));
                        }
                    }
                    break;
                }
            }
            return Views.ok(c.store.insert("TrendLocation", location));
        });
        api.on("TrendLocation.Update", c -> {
            long me = c.user();
            JsonObject location = c.store.get("TrendLocation", c.id("id"));
            if (!Views.is(location, "CreatorId", String.valueOf(me))) {
                throw new ApiError(403, "不是你创建的地点");
            }
            Views.copy(c, location, "name", "banner", "logo", "description", "type");
            return Views.ok(location);
        });
        api.on("TrendLocation.Get", c -> {
            JsonObject location = c.store.get("TrendLocation", c.id("id", "Id"));
            synchronized (location) {
                location.addProperty("ViewCount", (location.has("ViewCount") ? location.get("ViewCount").getAsInt() : 0) + 1);
            }
            return Views.view(c, "TrendLocation", location);
        });
        api.on("TrendLocation.Search", c -> {
            String key = c.any("key", "keyword");
            return Views.result(c, "TrendLocation", Views.where(c, "TrendLocation", l -> Views.is(l, "CityId", c.str("cityId"))
                    && Views.matches(l, key)));
        });
        api.on("TrendLocation.Near", c -> {
            if (number(c.str("lat")) == null || number(c.str("lng")) == null) {
                throw ApiError.bad("缺少经纬度");
            }
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject location : c.store.all("TrendLocation")) {
                JsonObject view = Views.view(c, "TrendLocation", location);
                if (view.has("Distance")) {
                    near.add(view);
                }
            }
            near.sort(Comparator.comparingLong(v -> v.get("Distance").getAsLong()));
            return Views.array(near.subList(0, Math.min(near.size(), c.pageSize())));
        });
        api.on("TrendLocation.Statistics", c -> {
            String cityId = c.str("cityId");
            List<JsonObject> trends = Views.where(c, "Trend", t -> cityId != null && inCity(c, t, cityId));
            int views = 0, follows = 0;
            for (JsonObject location : Views.where(c, "TrendLocation", l -> cityId != null && Views.is(l, "CityId", cityId))) {
                views += location.has("ViewCount") ? location.get("ViewCount").getAsInt() : 0;
                follows += Store.ids(location, "_FollowedBy").size();
            }
            JsonObject out = new JsonObject();
            out.addProperty("TotalViewCounts", views);
            out.addProperty("TotalJoinCounts", joinedUsers(c, trends).size());
            out.addProperty("TotalFollowCounts", follows);
            out.addProperty("TotalTrendCounts", trends.size());
            return out;
        });
        api.on("TrendLocationJoinUser.Search", c -> {
            String id = c.store.get("TrendLocation", c.id("Id", "id", "trendLocationId")).get("Id").getAsString();
            List<JsonObject> users = new ArrayList<>();
            for (long userId : joinedUsers(c, Views.where(c, "Trend", t -> Views.is(t, "LocationId", id)))) {
                JsonObject user = c.store.find("User", userId);
                if (user != null) {
                    users.add(user);
                }
            }
            return Views.result(c, "User", users);
        });
        api.on("TrendLocationReview.Insert", c -> TrendVerbs.review(c, "TrendLocationReview", "TrendLocation", "TrendLocationId", "trendLocationId"));

        api.on("LocationCategory.GetCity", c -> {
            String name = c.str("cityName");
            JsonArray out = new JsonArray();
            for (JsonObject city : cities(c).values()) {
                String cityName = city.get("CityName").getAsString();
                if (name == null || bare(cityName).equals(bare(name))) {
                    JsonObject info = new JsonObject();
                    info.add("Id", city.get("CityId"));
                    info.addProperty("Cn", cityName);
                    info.addProperty("Name", cityName);
                    out.add(info);
                }
            }
            return out;
        });
        api.on("LocationCategory.Search", c -> {
            List<JsonObject> categories = Views.where(c, "LocationCategory", k -> Views.is(k, "CityId", c.str("cityId")));
            categories.sort(Comparator.comparingDouble((JsonObject k) -> k.has("SortId") ? k.get("SortId").getAsDouble() : 0)
                    .thenComparingLong(k -> k.get("Id").getAsLong()));
            JsonArray out = new JsonArray();
            categories.forEach(k -> out.add(Views.view(c, "LocationCategory", k)));
            return out;
        });
        api.on("LocationCategory.GetPhotographer", c -> {
            // The photography categories the photographer has series in, joined by commas.
            String photographer = c.store.get("User", c.id("photographyId", "photographerId", "id")).get("Id").getAsString();
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject series : Views.where(c, "Series", s -> Views.is(s, "PhotographerId", photographer))) {
                String name = text(series, "PhotographyCategory");
                if (name == null && series.has("LocationCategoryId")) {
                    JsonObject category = c.store.find("LocationCategory", series.get("LocationCategoryId").getAsLong());
                    name = category == null ? null : text(category, "PhotographyCategory");
                }
                if (name != null && !name.isEmpty()) {
                    names.add(name);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("Result", String.join(",", names));
            return out;
        });

        api.on("Photographer.RecommendSearch", c -> {
            JsonObject out = Views.result(c, "User", Views.where(c, "User", u -> u.has("Role")
                    && u.get("Role").getAsString().contains("Photographer") && !Views.is(u, "Id", String.valueOf(c.userId))));
            for (JsonElement e : out.getAsJsonArray("Result")) {
                // A few sample photos: the newest pictures of the photographer's photo trends.
                JsonObject photographer = e.getAsJsonObject();
                String id = photographer.get("Id").getAsString();
                List<JsonObject> trends = Views.where(c, "Trend", t -> Views.is(t, "UserId", id) && Views.is(t, "ContentType", "Photo"));
                trends.sort((a, b) -> Long.compare(b.get("Id").getAsLong(), a.get("Id").getAsLong()));
                JsonArray urls = new JsonArray();
                for (JsonObject trend : trends) {
                    for (JsonObject picture : TrendVerbs.pictures(trend, 3 - urls.size())) {
                        JsonObject url = new JsonObject();
                        url.add("uRL", picture.get("uRL"));
                        if (picture.has("img_W")) {
                            url.add("imgW", picture.get("img_W"));
                        }
                        if (picture.has("img_H")) {
                            url.add("imgH", picture.get("img_H"));
                        }
                        urls.add(url);
                    }
                }
                photographer.add("Urls", urls);
            }
            return out;
        });
    }

    /** Whether the trend was posted at a location of the city. */
    static boolean inCity(Call c, JsonObject trend, String cityId) {
        if (!trend.has("LocationId") || trend.get("LocationId").isJsonNull()) {
            return false;
        }
        JsonObject location = c.store.find("TrendLocation", trend.get("LocationId").getAsLong());
        return location != null && Views.is(location, "CityId", cityId);
    }

    /** The users who posted the trends, each once. */
    private static Set<Long> joinedUsers(Call c, List<JsonObject> trends) {
        Set<Long> users = new LinkedHashSet<>();
        for (JsonObject trend : trends) {
            if (trend.has("UserId")) {
                users.add(trend.get("UserId").getAsLong());
            }
        }
        return users;
    }

    /** The cities the stored records name, by CityId, each with the place fields of its first record. */
    private static Map<String, JsonObject> cities(Call c) {
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (String entity : new String[]{"LocationCategory", "TrendLocation", "Series"}) {
            for (JsonObject rec : c.store.all(entity)) {
                String id = text(rec, "CityId");
                if (id != null && text(rec, "CityName") != null && !cities.containsKey(id)) {
                    JsonObject city = new JsonObject();
                    for (String field : PLACE_FIELDS) {
                        if (rec.has(field)) {
                            city.add(field, rec.get(field));
                        }
                    }
                    cities.put(id, city);
                }
            }
        }
        return cities;
    }

    /** A city name without the "市" (city) it may end with, as the app trims it. */
    private static String bare(String name) {
        String trimmed = name.trim();
        return trimmed.endsWith("市") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    private static String text(JsonObject rec, String field) {
        JsonElement e = rec.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Metres between two points (haversine). */
    private static long distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
