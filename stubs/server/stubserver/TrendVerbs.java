/*
 * Stand-in backend: trends (posts), their comments, reviews and tags (circles).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class TrendVerbs {

    public static void register(Api api) {
        Views.relate("Trend", "User", "UserId", "User");
        Views.relateMany("Trend", "CallUsers", "CallUserIds", "User");
        Views.relateMany("Trend", "Tags", "TagIds", "TrendTag");
        Views.relate("Trend", "Location", "LocationId", "TrendLocation");
        Views.relate("Trend", "Series", "SeriesId", "Series");
        Views.decorate("Trend", (c, rec, view) -> {
            String id = rec.get("Id").getAsString();
            view.addProperty("LikeCount", Store.ids(rec, "_LikedBy").size());
            view.addProperty("FavoriteCount", Store.ids(rec, "_FavoritedBy").size());
            view.addProperty("CommentCount", Views.where(c, "TrendComment", m -> Views.is(m, "TrendId", id)).size());
            if (!view.has("ViewCount")) {
                view.addProperty("ViewCount", 0);
            }
            List<JsonObject> reviews = Views.where(c, "TrendReview", r -> Views.is(r, "TrendId", id));
            double sum = 0;
            for (JsonObject review : reviews) {
                sum += review.get("Rating").getAsDouble();
                if (c.userId != null && Views.is(review, "UserId", String.valueOf(c.userId))) {
                    view.addProperty("Reviewed", true);
                    JsonObject mine = new JsonObject();
                    mine.addProperty("Rating", review.get("Rating").getAsString());
                    view.add("TrendReview", mine);
                }
            }
            view.addProperty("ReviewsCount", reviews.size());
            view.addProperty("AverageRating", reviews.isEmpty() ? "0" : String.format("%.1f", sum / reviews.size()));
        });
        Views.relate("TrendComment", "User", "UserId", "User");
        Views.decorate("TrendComment", (c, rec, view) -> {
            view.addProperty("LikeCount", Store.ids(rec, "_LikedBy").size());
            JsonObject user = c.store.find("User", rec.get("UserId").getAsLong());
            if (user != null && user.has("Account")) {
                view.add("Account", user.get("Account"));
            }
        });
        Views.relate("TrendTag", "Creator", "CreatedUserId", "User");
        Views.decorate("TrendTag", (c, rec, view) -> {
            String id = rec.get("Id").getAsString();
            view.addProperty("FollowCount", String.valueOf(Store.ids(rec, "_FollowedBy").size()));
            view.addProperty("TrendCount", String.valueOf(Views.where(c, "Trend", t -> Store.ids(t, "TagIds").contains(Long.parseLong(id))).size()));
        });

        api.on("Trend.Insert", TrendVerbs::insert);
        api.on("Trend.Get", c -> Views.view(c, "Trend", trend(c)));
        api.on("Trend.Delete", c -> {
            JsonObject trend = trend(c);
            if (!Views.is(trend, "UserId", String.valueOf(c.user()))) {
                throw new ApiError(403, "Not your trend");
            }
            c.store.remove("Trend", trend.get("Id").getAsLong());
            return Views.ok();
        });
        api.on("Trend.View", c -> {
            JsonObject trend = trend(c);
            trend.addProperty("ViewCount", (trend.has("ViewCount") ? trend.get("ViewCount").getAsInt() : 0) + 1);
            return Views.ok();
        });
        api.on("Trend.Like", c -> mark(c, "Trend", "_LikedBy", true));
        api.on("Trend.UnLike", c -> mark(c, "Trend", "_LikedBy", false));
        api.on("Trend.Favorite", c -> mark(c, "Trend", "_FavoritedBy", true));
        api.on("Trend.UnFavorite", c -> mark(c, "Trend", "_FavoritedBy", false));
        api.on("Trend.Search", c -> Views.array(search(c)));
        api.on("Trend.AllRecommendId", c -> ids(Views.where(c, "Trend", t -> true)));
        api.on("Trend.SearchRecommendId", c -> ids(Views.where(c, "Trend", t -> after(t, c.str("createAtBegin")))));
        api.on("Trend.SearchFollowId", c -> {
            long me = c.user();
            return ids(Views.where(c, "Trend", t -> {
                JsonObject author = c.store.find("User", t.get("UserId").getAsLong());
                return author != null && Store.ids(author, "_FollowedBy").contains(me);
            }));
        });

        api.on("TrendComment.Insert", c -> {
            long me = c.user();
            JsonObject trend = c.store.get("Trend", c.id("trendId"));
            JsonObject comment = new JsonObject();
            comment.addProperty("TrendId", trend.get("Id").getAsLong());
            comment.addProperty("TrendUserId", trend.get("UserId").getAsLong());
            comment.addProperty("UserId", me);
            comment.addProperty("Content", c.str("content"));
            return Views.ok(c.store.insert("TrendComment", comment));
        });
        api.on("TrendComment.Search", c -> Views.result(c, "TrendComment",
                Views.where(c, "TrendComment", m -> Views.is(m, "TrendId", c.str("trendId")))));
        api.on("TrendComment.Delete", c -> {
            JsonObject comment = c.store.get("TrendComment", c.id("id"));
            long me = c.user();
            if (!Views.is(comment, "UserId", String.valueOf(me)) && !Views.is(comment, "TrendUserId", String.valueOf(me))) {
                throw new ApiError(403, "Not your comment");
            }
            c.store.remove("TrendComment", comment.get("Id").getAsLong());
            return Views.ok();
        });
        api.on("TrendComment.Like", c -> markComment(c, true));
        api.on("TrendComment.UnLike", c -> markComment(c, false));
    }

    private static JsonObject trend(Call c) {
        return c.store.get("Trend", c.id("id", "trendId", "Id"));
    }

    private static JsonObject insert(Call c) {
        JsonObject trend = new JsonObject();
        trend.addProperty("UserId", c.user());
        Views.copy(c, trend, "description", "contentType", "content", "cover", "latitude", "longitude", "addressDetail", "locationName");
        trend.add("TagIds", numbers(c.list("tags")));
        trend.add("CallUserIds", numbers(c.list("calls")));
        if (c.has("trendLocationId")) {
            trend.addProperty("LocationId", c.id("trendLocationId"));
        }
        if (c.has("joinSeriesId")) {
            trend.addProperty("SeriesId", c.id("joinSeriesId"));
        }
        trend.addProperty("HomeRecommended", false);
        return Views.ok(c.store.insert("Trend", trend));
    }

    /** Trend.Search: the trends with the ids sent (in their order), or those the filters match, one page. */
    private static List<JsonObject> search(Call c) {
        List<String> ids = c.list("ids");
        if (!ids.isEmpty()) {
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids) {
                JsonObject trend = c.store.find("Trend", Long.parseLong(id));
                if (trend != null) {
                    out.add(Views.view(c, "Trend", trend));
                }
            }
            return out;
        }
        List<String> tagNames = c.list("tagNames");
        return Views.page(c, "Trend", Views.where(c, "Trend", t -> after(t, c.str("createAtBegin"))
                && (!c.bool("isVideo") || Views.is(t, "ContentType", "Vlog"))
                && (!c.bool("featured") || Views.is(t, "HomeRecommended", "true"))
                && (tagNames.isEmpty() || hasTagNamed(c, t, tagNames))));
    }

    private static boolean hasTagNamed(Call c, JsonObject trend, List<String> names) {
        for (long tagId : Store.ids(trend, "TagIds")) {
            JsonObject tag = c.store.find("TrendTag", tagId);
            if (tag != null && names.contains(tag.get("Name").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the record was created at or after the time given (the app's "yyyy-MM-dd HH:mm:ss"). */
    static boolean after(JsonObject rec, String begin) {
        return begin == null || rec.get("CreatedAt").getAsString().replace('T', ' ').compareTo(begin.replace('T', ' ')) >= 0;
    }

    private static JsonArray ids(List<JsonObject> records) {
        JsonArray ids = new JsonArray();
        records.stream().map(r -> r.get("Id").getAsLong()).sorted((a, b) -> Long.compare(b, a))
                .forEach(id -> ids.add(String.valueOf(id)));
        return ids;
    }

    static JsonArray numbers(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(Long.parseLong(value.trim()));
        }
        return array;
    }

    private static JsonElement mark(Call c, String entity, String field, boolean on) {
        Store.mark(c.store.get(entity, c.id("trendId", "id", "Id")), field, c.user(), on);
        return Views.ok();
    }

    private static JsonElement markComment(Call c, boolean on) {
        Store.mark(c.store.get("TrendComment", c.id("commentId", "id")), "_LikedBy", c.user(), on);
        return Views.ok();
    }
}
