/*
 * Stand-in backend: trends (posts), their comments, reviews and tags (circles), answered from the
 * records kept in Store. Searches answer the bare array, id list or {Total, Result:[..]} wrapper
 * the app's bean for each call expects; counters (likes, comments, popularity ...) are computed.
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
            view.addProperty("Popularity", view.get("LikeCount").getAsInt() + view.get("FavoriteCount").getAsInt()
                    + view.get("CommentCount").getAsInt() + view.get("ViewCount").getAsInt());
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
            int follows = Store.ids(rec, "_FollowedBy").size();
            int trends = Views.where(c, "Trend", t -> Store.ids(t, "TagIds").contains(Long.parseLong(id))).size();
            view.addProperty("FollowCount", String.valueOf(follows));
            view.addProperty("TrendCount", String.valueOf(trends));
            view.addProperty("Popularity", follows + trends + (rec.has("ViewCount") ? rec.get("ViewCount").getAsInt() : 0));
        });

        api.on("Trend.Insert", TrendVerbs::insert);
        api.on("Trend.Get", c -> Views.view(c, "Trend", trend(c)));
        api.on("Trend.Delete", c -> {
            long me = c.user();
            JsonObject trend = trend(c);
            if (!Views.is(trend, "UserId", String.valueOf(me))) {
                throw new ApiError(403, "不是你的动态");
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

        api.on("Trend.GlobalSearch", c -> {
            String key = c.any("keyword", "key");
            return Views.result(c, "Trend", Views.where(c, "Trend", t -> filters(c, t) && mentions(c, t, key)));
        });
        api.on("Trend.SearchUser", c -> {
            String user = String.valueOf(c.id("userId", "id"));
            return Views.result(c, "Trend", Views.where(c, "Trend", t -> Views.is(t, "UserId", user)));
        });
        api.on("Trend.LikedSearch", c -> marked(c, "_LikedBy"));
        api.on("Trend.FavoritedSearch", c -> marked(c, "_FavoritedBy"));
        api.on("Trend.LikedUserSearch", c -> {
            List<JsonObject> users = new ArrayList<>();
            for (long id : Store.ids(trend(c), "_LikedBy")) {
                JsonObject user = c.store.find("User", id);
                if (user != null) {
                    users.add(user);
                }
            }
            return Views.result(c, "User", users);
        });
        api.on("Trend.SearchTag", c -> {
            long tagId = c.store.get("TrendTag", c.id("tagId", "id", "Id")).get("Id").getAsLong();
            return Views.result(c, "Trend", Views.where(c, "Trend", t -> Store.ids(t, "TagIds").contains(tagId)));
        });
        api.on("Trend.SearchLocation", c -> {
            String locationId = c.str("locationId");
            String cityId = c.str("cityId");
            if (locationId == null && cityId == null) {
                throw ApiError.bad("请选择地点或城市");
            }
            return Views.result(c, "Trend", Views.where(c, "Trend", t -> Views.is(t, "LocationId", locationId)
                    && (cityId == null || PlaceVerbs.inCity(c, t, cityId))));
        });
        api.on("Trend.PictureSearch", c -> {
            String locationId = String.valueOf(c.id("locationId", "id"));
            List<JsonObject> pictures = new ArrayList<>();
            List<JsonObject> trends = Views.where(c, "Trend", t -> Views.is(t, "LocationId", locationId) && Views.is(t, "ContentType", "Photo"));
            trends.sort((a, b) -> Long.compare(b.get("Id").getAsLong(), a.get("Id").getAsLong()));
            for (JsonObject trend : trends) {
                pictures.addAll(pictures(trend, Integer.MAX_VALUE));
            }
            JsonObject out = new JsonObject();
            out.addProperty("Total", pictures.size());
            int from = Math.min(pictures.size(), (c.pageIndex() - 1) * c.pageSize());
            JsonArray page = new JsonArray();
            pictures.subList(from, Math.min(pictures.size(), from + c.pageSize())).forEach(page::add);
            out.add("Result", page);
            return out;
        });
        api.on("Trend.Banner", c -> {
            // The city's banner: the first picture of each photo trend posted at its locations, one page of them (newest first).
            String cityId = c.str("cityId");
            JsonArray banners = new JsonArray();
            List<JsonObject> trends = Views.where(c, "Trend", t -> cityId != null
                    && Views.is(t, "ContentType", "Photo") && PlaceVerbs.inCity(c, t, cityId));
            for (JsonObject view : Views.page(c, "Trend", trends)) {
                pictures(c.store.find("Trend", view.get("Id").getAsLong()), 1).forEach(banners::add);
            }
            return banners;
        });
        api.on("Trend.ShareWithFriends", c -> {
            JsonObject trend = trend(c);
            if (c.userId != null) {
                Store.mark(trend, "_Shares", c.userId, true); // who shared it (no flag answered)
            }
            return Views.ok(trend);
        });
        api.on("Trend.GenerateCombinedCard", c -> {
            // No image can be composed here: the card answered is the trend's own cover picture.
            JsonObject trend = trend(c);
            List<JsonObject> pictures = pictures(trend, 1);
            String cover = trend.has("Cover") && trend.get("Cover").isJsonPrimitive() ? trend.get("Cover").getAsString() : "";
            String url = !cover.isEmpty() ? cover : pictures.isEmpty() ? null : pictures.get(0).get("uRL").getAsString();
            if (url == null) {
                throw ApiError.bad("该动态没有图片");
            }
            JsonObject out = Views.ok();
            out.addProperty("Result", url);
            return out;
        });

        api.on("TrendComment.Insert", c -> {
            long me = c.user();
            JsonObject trend = c.store.get("Trend", c.id("trendId"));
            if (!c.has("content")) {
                throw ApiError.bad("评论内容不能为空");
            }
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
            long me = c.user();
            JsonObject comment = c.store.get("TrendComment", c.id("id"));
            if (!Views.is(comment, "UserId", String.valueOf(me)) && !Views.is(comment, "TrendUserId", String.valueOf(me))) {
                throw new ApiError(403, "不是你的评论");
            }
            c.store.remove("TrendComment", comment.get("Id").getAsLong());
            return Views.ok();
        });
        api.on("TrendComment.Like", c -> markComment(c, true));
        api.on("TrendComment.UnLike", c -> markComment(c, false));

        api.on("TrendComment.Get", c -> Views.view(c, "TrendComment", c.store.get("TrendComment", c.id("id", "commentId"))));

        api.on("TrendReview.Insert", c -> review(c, "TrendReview", "Trend", "TrendId", "trendId"));

        api.on("TrendTag.Insert", c -> {
            long me = c.user();
            String name = c.str("name");
            if (name == null) {
                throw ApiError.bad("请填写名称");
            }
            for (JsonObject tag : c.store.all("TrendTag")) {
                if (Views.is(tag, "Name", name)) {
                    return Views.ok(tag);
                }
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("Name", name);
            Views.copy(c, tag, "logo", "banner", "description");
            tag.addProperty("CreatedUserId", me);
            // A new circle earns no points here: the answer carries the message the app shows instead.
            JsonObject out = Views.ok(c.store.insert("TrendTag", tag));
            out.addProperty("Message", "圈子创建成功");
            return out;
        });
        api.on("TrendTag.Update", c -> {
            long me = c.user();
            JsonObject tag = c.store.get("TrendTag", c.id("id"));
            if (!Views.is(tag, "CreatedUserId", String.valueOf(me))) {
                throw new ApiError(403, "不是你创建的圈子");
            }
            Views.copy(c, tag, "name", "logo", "banner", "description");
            return Views.ok(tag);
        });
        api.on("TrendTag.Get", c -> Views.view(c, "TrendTag", c.store.get("TrendTag", c.id("id", "tagId", "Id"))));
        api.on("TrendTag.Follow", c -> followTag(c, true));
        api.on("TrendTag.UnFollow", c -> followTag(c, false));
        api.on("TrendTag.Search", c -> tags(c, t -> (!c.bool("recommended") || Views.is(t, "Recommended", "true"))
                && Integer.parseInt(Views.brief(c, "TrendTag", t).get("TrendCount").getAsString()) >= c.integer("MinTrendCount", 0)));
        api.on("TrendTag.Mine", c -> {
            String user = String.valueOf(userParam(c, "Id", "userId"));
            return tags(c, t -> Views.is(t, "CreatedUserId", user));
        });
        api.on("UserFollowTrendTag.Search", c -> {
            long user = userParam(c, "Id", "userId");
            return tags(c, t -> Store.ids(t, "_FollowedBy").contains(user));
        });
        api.on("TrendTagFollowUser.Search", c -> {
            List<JsonObject> users = new ArrayList<>();
            for (long id : Store.ids(c.store.get("TrendTag", c.id("Id", "id", "tagId")), "_FollowedBy")) {
                JsonObject user = c.store.find("User", id);
                if (user != null) {
                    users.add(user);
                }
            }
            return Views.result(c, "User", users);
        });
    }

    /** The filters Trend.Search and Trend.GlobalSearch share: created after, video only, featured only, tag names. */
    private static boolean filters(Call c, JsonObject t) {
        List<String> tagNames = c.list("tagNames");
        return after(t, c.str("createAtBegin"))
                && (!c.bool("isVideo") || Views.is(t, "ContentType", "Vlog"))
                && (!c.bool("featured") || Views.is(t, "HomeRecommended", "true"))
                && (tagNames.isEmpty() || hasTagNamed(c, t, tagNames));
    }

    /** Whether the trend's text, one of its tags' names or its author's nickname holds the key. */
    private static boolean mentions(Call c, JsonObject t, String key) {
        if (key == null || Views.matches(t, key)) {
            return true;
        }
        for (long tagId : Store.ids(t, "TagIds")) {
            JsonObject tag = c.store.find("TrendTag", tagId);
            if (tag != null && Views.matches(tag, key)) {
                return true;
            }
        }
        JsonObject author = t.has("UserId") ? c.store.find("User", t.get("UserId").getAsLong()) : null;
        return author != null && author.has("Nickname") && author.get("Nickname").getAsString().contains(key);
    }

    /** The trends the user (fromUserId, else the caller) has in the list field, such as "_LikedBy". */
    private static JsonObject marked(Call c, String field) {
        long user = userParam(c, "fromUserId", "userId");
        String key = c.any("keyword", "key");
        return Views.result(c, "Trend", Views.where(c, "Trend", t -> Store.ids(t, field).contains(user) && mentions(c, t, key)));
    }

    /** The user named by the first numeric parameter of the names, else the signed-in caller. */
    static long userParam(Call c, String... names) {
        String value = c.any(names);
        return value != null && value.matches("\\d+") ? Long.parseLong(value) : c.user();
    }

    /** A page of tags that pass the test and match the key (by name), as {Total, Result:[..]}. */
    private static JsonObject tags(Call c, java.util.function.Predicate<JsonObject> test) {
        String key = c.any("key", "keyword");
        return Views.result(c, "TrendTag", Views.where(c, "TrendTag", t -> test.test(t)
                && (key == null || t.has("Name") && t.get("Name").getAsString().toLowerCase().contains(key.toLowerCase()))));
    }

    private static JsonElement followTag(Call c, boolean on) {
        long me = c.user();
        Store.mark(c.store.get("TrendTag", c.id("tagId", "id", "Id")), "_FollowedBy", me, on);
        return Views.ok();
    }

    /**
     * Entity.Insert of a review: the caller's rating of the target record named by the parameter;
     * a second review by the same caller changes the rating of the first.
     */
    static JsonObject review(Call c, String entity, String target, String idField, String param) {
        long me = c.user();
        long targetId = c.store.get(target, c.id(param, "id")).get("Id").getAsLong();
        String rating = c.str("rating");
        if (rating == null || !rating.matches("\\d+(\\.\\d+)?")) {
            throw ApiError.bad("请评分");
        }
        Number value = rating.contains(".") ? (Number) Double.valueOf(rating) : (Number) Long.valueOf(rating);
        for (JsonObject review : c.store.all(entity)) {
            if (Views.is(review, idField, String.valueOf(targetId)) && Views.is(review, "UserId", String.valueOf(me))) {
                review.addProperty("Rating", value);
                return Views.ok(review);
            }
        }
        JsonObject review = new JsonObject();
        review.addProperty(idField, targetId);
        review.addProperty("UserId", me);
        review.addProperty("Rating", value);
        return Views.ok(c.store.insert(entity, review));
    }

    /**
     * The pictures of a trend's content (the app posts it as a JSON array of {uRL, uRL_Cover, img_W,
     * img_H ..}, as text), at most max of them, each as {uRL, img_W, img_H}.
     */
    static List<JsonObject> pictures(JsonObject trend, int max) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement content = trend.get("Content");
        try {
            if (content != null && content.isJsonPrimitive()) {
                content = new com.google.gson.JsonParser().parse(content.getAsString());
            }
        } catch (RuntimeException e) {
            content = null;
        }
        if (content != null && content.isJsonArray()) {
            for (JsonElement item : content.getAsJsonArray()) {
                if (out.size() >= max || !item.isJsonObject() || !item.getAsJsonObject().has("uRL")) {
                    continue;
                }
                JsonObject picture = new JsonObject();
                for (String field : new String[]{"uRL", "img_W", "img_H"}) {
                    if (item.getAsJsonObject().has(field)) {
                        picture.add(field, item.getAsJsonObject().get(field));
                    }
                }
                out.add(picture);
            }
        }
        return out;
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
        return Views.page(c, "Trend", Views.where(c, "Trend", t -> filters(c, t)));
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
        long me = c.user();
        Store.mark(c.store.get(entity, c.id("trendId", "id", "Id")), field, me, on);
        return Views.ok();
    }

    private static JsonElement markComment(Call c, boolean on) {
        long me = c.user();
        Store.mark(c.store.get("TrendComment", c.id("commentId", "id")), "_LikedBy", me, on);
        return Views.ok();
    }
}
