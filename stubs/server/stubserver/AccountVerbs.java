/*
 * Stand-in backend: the signed-in user's account beyond the profile: messages (comments on, @mentions
 * of and likes of the caller's things, worked out from the records they come from) and system
 * notices; missions and points; funds, the withdrawal account and withdrawals; the photographer
 * applications (photographer, selected, live); ad slots and banners ("Advertisement" records of the
 * data file, one per slot, e.g. {"Slot":"AppHomeSlide","Items":[..]}); upload tokens; feedback. No
 * money is made here: a withdrawal only takes what the stored balance (the user's "Asset") holds.
 * The outside shop (Youzan) signs in as a plain stand-in: the signed-in caller gets a shop token and
 * login cookie, kept as a "YouzanToken" record, so the shop page loads signed in.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class AccountVerbs {

    public static void register(Api api) {
        authentications(api);
        messages(api);
        points(api);
        funds(api);
        advertisements(api);

        api.on("Feedback.Insert", c -> {
            if (!c.has("content")) {
                throw ApiError.bad("内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            if (c.userId != null) {
                feedback.addProperty("UserId", c.userId);
            }
            Views.copy(c, feedback, "content", "contact", "type");
            return Views.ok(c.store.insert("Feedback", feedback));
        });
        api.on("Storage.Token", AccountVerbs::storageToken);
        api.on("Storage.Android", AccountVerbs::storageToken);
        api.on("Youzan.SignIn", c -> {
            JsonObject token = new JsonObject();
            token.addProperty("UserId", c.user());
            token.addProperty("AccessToken", "shop-" + UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("CookieKey", "shop_login");
            token.addProperty("CookieValue", UUID.randomUUID().toString().replace("-", ""));
            c.store.insert("YouzanToken", token);
            JsonObject out = Views.ok(token);
            for (String name : new String[]{"AccessToken", "CookieKey", "CookieValue"}) {
                out.add(name, token.get(name));
            }
            return out;
        });
    }

    /** An upload token signed for the upload stand-in, kept as a "StorageToken" record. */
    private static JsonObject storageToken(Call c) {
        JsonObject token = new JsonObject();
        token.addProperty("Token", c.store.uploads.token("app"));
        token.addProperty("UserId", c.user());
        token.addProperty("Api", c.api);
        c.store.insert("StorageToken", token);
        JsonObject out = Views.ok(token);
        out.add("Token", token.get("Token"));
        return out;
    }

    // ---- photographer applications: one record per user and kind, State "None" (waiting), "Approved" or "Unapproved"

    private static void authentications(Api api) {
        api.on("PhotographerAuthentication.Get", c -> Views.view(c, "PhotographerAuthentication", application(c, "PhotographerAuthentication")));
        api.on("SelectedPhotographerAuthentication.Get", c -> Views.view(c, "SelectedPhotographerAuthentication", application(c, "SelectedPhotographerAuthentication")));
        api.on("LivePhotographerAuthentication.Get", c -> Views.view(c, "LivePhotographerAuthentication", application(c, "LivePhotographerAuthentication")));
        api.on("PhotographerAuthentication.Update", c -> {
            JsonObject user = c.store.get("User", c.user());
            if (!Views.is(UserVerbs.account(user), "RealNameVerified", "true")) {
                throw ApiError.bad("请先进行实名认证");
            }
            return apply(c, "PhotographerAuthentication", "content", "description", "serviceRegion", "shootingExperience", "lectureExperience");
        });
        api.on("SelectedPhotographerAuthentication.Update", c -> {
            photographer(c);
            return apply(c, "SelectedPhotographerAuthentication", "constellation", "serviceCities", "address", "otherHobbies",
                    "shootingStyle", "dailyRoutine", "personalityTag", "joinedSalon");
        });
        api.on("LivePhotographerAuthentication.Update", c -> {
            photographer(c);
            return apply(c, "LivePhotographerAuthentication", "shootType", "adeptScene", "serviceCities", "livedExperience");
        });
        api.on("PhotographerAuthentication.Condition", c -> {
            long me = c.user();
            String id = String.valueOf(me);
            JsonObject out = new JsonObject();
            out.addProperty("TrendTagCount", Views.where(c, "TrendTag", t -> Store.ids(t, "_FollowedBy").contains(me)).size());
            out.addProperty("TrendCount", Views.where(c, "Trend", t -> Views.is(t, "UserId", id)).size());
            out.addProperty("ArticleCount", Views.where(c, "Article", a -> Views.is(a, "UserId", id)).size());
            out.addProperty("TutorialCount", Views.where(c, "Tutorial", t -> Views.is(t, "UserId", id)).size());
            out.addProperty("FollowCount", Store.ids(c.store.get("User", me), "_FollowedBy").size());
            return out;
        });
    }

    /** The caller's application of the kind; 404 when there is none (the app then opens the form). */
    private static JsonObject application(Call c, String entity) {
        String me = String.valueOf(c.user());
        List<JsonObject> found = Views.where(c, entity, a -> Views.is(a, "UserId", me));
        if (found.isEmpty()) {
            throw ApiError.notFound();
        }
        return found.get(0);
    }

    /** Stores or updates the caller's application; a changed one waits for review again. */
    private static JsonObject apply(Call c, String entity, String... fields) {
        String me = String.valueOf(c.user());
        List<JsonObject> found = Views.where(c, entity, a -> Views.is(a, "UserId", me));
        JsonObject application = found.isEmpty() ? new JsonObject() : found.get(0);
        Views.copy(c, application, fields);
        application.addProperty("UpdatedAt", Store.now());
        if (!Views.is(application, "State", "Approved")) {
            application.addProperty("State", "None");
            application.remove("FailedReason");
        }
        if (found.isEmpty()) {
            application.addProperty("UserId", Long.parseLong(me));
            c.store.insert(entity, application);
        }
        return Views.ok(application);
    }

    private static void photographer(Call c) {
        JsonObject user = c.store.get("User", c.user());
        String me = user.get("Id").getAsString();
        if (!Views.is(UserVerbs.account(user), "PhotographerVerified", "true") && Views.where(c, "PhotographerAuthentication",
                a -> Views.is(a, "UserId", me) && Views.is(a, "State", "Approved")).isEmpty()) {
            throw ApiError.bad("请先进行摄影师认证");
        }
    }

    // ---- messages: made from the records of comments, mentions and likes; notices are stored records

    private static void messages(Api api) {
        Views.decorate("Notice", (c, rec, view) -> {
            view.addProperty("IsRead", c.userId != null && Store.ids(rec, "_IsReadBy").contains(c.userId));
            view.remove("Deleted");
        });
        api.on("Notice.Search", c -> {
            long me = c.user();
            return Views.result(c, "Notice", Views.where(c, "Notice", n -> visible(n, me)
                    && (!c.has("isRead") || Store.ids(n, "_IsReadBy").contains(me) == c.bool("isRead"))));
        });
        api.on("Notice.ReadAll", c -> {
            long me = c.user();
            for (JsonObject notice : Views.where(c, "Notice", n -> visible(n, me))) {
                Store.mark(notice, "_IsReadBy", me, true);
            }
            return Views.ok();
        });
        api.on("Notice.Delete", c -> {
            long me = c.user();
            JsonObject notice = c.store.get("Notice", c.id("id"));
            if (!visible(notice, me)) {
                throw ApiError.notFound();
            }
            Store.mark(notice, "_DeletedBy", me, true);
            return Views.ok();
        });

        api.on("MessageComment.Search", c -> {
            List<JsonObject> messages = commentMessages(c, mine(c, "articleUserId"));
            return page(c, filterRead(c, messages));
        });
        api.on("MessageComment.ReadAll", c -> {
            JsonObject user = c.store.get("User", c.user());
            for (JsonObject message : commentMessages(c, user.get("Id").getAsLong())) {
                markRead(user, message);
            }
            return Views.ok();
        });
        api.on("MessageCall.Search", c -> {
            long me = mine(c, "toUserId");
            List<JsonObject> messages = callMessages(c, me);
            JsonObject out = page(c, filterRead(c, messages));
            if (!c.has("isRead")) {
                // The app has no ReadAll for these: opening the list reads them.
                JsonObject user = c.store.get("User", me);
                for (JsonObject message : messages) {
                    markRead(user, message);
                }
                for (String entity : new String[]{"ArticleCall", "ArticleCommentCall"}) {
                    for (JsonObject call : Views.where(c, entity, m -> Views.is(m, "ToUserId", String.valueOf(me)))) {
                        call.addProperty("Read", true);
                    }
                }
            }
            return out;
        });
        api.on("MessageLike.Search", c -> page(c, likeMessages(c, c.user())));
    }

    private static boolean visible(JsonObject notice, long me) {
        return (!notice.has("UserId") || notice.get("UserId").isJsonNull() || Views.is(notice, "UserId", String.valueOf(me)))
                && !Store.ids(notice, "_DeletedBy").contains(me);
    }

    /** The caller, who may name themselves in the parameter but no one else. */
    private static long mine(Call c, String param) {
        long me = c.user();
        if (c.has(param) && !c.str(param).equals(String.valueOf(me))) {
            throw new ApiError(403, "无权查看他人的消息");
        }
        return me;
    }

    /** Comments by others on the caller's trends and articles. */
    private static List<JsonObject> commentMessages(Call c, long me) {
        String id = String.valueOf(me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject comment : c.store.all("TrendComment")) {
            if (Views.is(comment, "TrendUserId", id) && !Views.is(comment, "UserId", id)) {
                JsonObject trend = c.store.find("Trend", comment.get("TrendId").getAsLong());
                JsonObject m = message(c, "TrendComment", comment, "UserId", comment, trend);
                m.addProperty("CommentType", "TrendComment");
                m.add("Data", comment.get("TrendId"));
                out.add(m);
            }
        }
        for (JsonObject comment : c.store.all("ArticleComment")) {
            JsonObject article = related(c, "Article", comment, "ArticleId");
            if (article != null && Views.is(article, "UserId", id) && !Views.is(comment, "UserId", id)) {
                JsonObject m = message(c, "ArticleComment", comment, "UserId", comment, article);
                m.addProperty("CommentType", "ArticleComment");
                m.add("Data", comment.get("ArticleId"));
                m.add("Extension", comment.get("ArticleId"));
                out.add(m);
            }
        }
        return newestFirst(out);
    }

    /** Mentions of the caller: in trends (CallUserIds), trend comments ("@Nickname"), articles and article comments. */
    private static List<JsonObject> callMessages(Call c, long me) {
        String id = String.valueOf(me);
        JsonObject user = c.store.get("User", me);
        String nickname = user.has("Nickname") && user.get("Nickname").isJsonPrimitive() ? user.get("Nickname").getAsString() : "";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject trend : c.store.all("Trend")) {
            if (Store.ids(trend, "CallUserIds").contains(me) && !Views.is(trend, "UserId", id)) {
                JsonObject m = message(c, "TrendCall", trend, "UserId", trend, trend);
                m.addProperty("Content", text(trend, "Description"));
                m.addProperty("CallType", "TrendCall");
                m.add("Data", trend.get("Id"));
                out.add(m);
            }
        }
        for (JsonObject comment : c.store.all("TrendComment")) {
            if (!nickname.isEmpty() && text(comment, "Content").contains("@" + nickname) && !Views.is(comment, "UserId", id)) {
                JsonObject m = message(c, "TrendCommentCall", comment, "UserId", comment, c.store.find("Trend", comment.get("TrendId").getAsLong()));
                m.addProperty("CallType", "TrendCommentCall");
                m.add("Data", comment.get("TrendId"));
                out.add(m);
            }
        }
        for (String entity : new String[]{"ArticleCall", "ArticleCommentCall"}) {
            for (JsonObject call : c.store.all(entity)) {
                if (!Views.is(call, "ToUserId", id)) {
                    continue;
                }
                JsonObject article = related(c, "Article", call, "ArticleId");
                JsonObject comment = related(c, "ArticleComment", call, "CommentId");
                JsonObject m = message(c, entity, call, "FromUserId", entity.equals("ArticleCall") ? article : comment, article);
                if (entity.equals("ArticleCall")) {
                    m.addProperty("Content", article == null ? "" : text(article, "Title"));
                    m.add("Data", call.get("ArticleId"));
                } else {
                    m.add("Data", call.get("CommentId"));
                }
                m.add("Extension", call.get("ArticleId"));
                m.addProperty("CallType", entity);
                m.addProperty("IsRead", Views.is(call, "Read", "true"));
                out.add(m);
            }
        }
        return newestFirst(out);
    }

    /** Likes by others of the caller's trends, trend comments, articles, article comments and tutorials. */
    private static List<JsonObject> likeMessages(Call c, long me) {
        String id = String.valueOf(me);
        List<JsonObject> out = new ArrayList<>();
        String[][] kinds = {{"Trend", "TrendLike"}, {"TrendComment", "TrendCommentLike"}, {"Article", "ArticleLike"},
                {"ArticleComment", "ArticleCommentLike"}, {"Tutorial", "TutorialLike"}};
        List<JsonObject[]> liked = new ArrayList<>();
        for (String[] kind : kinds) {
            for (JsonObject rec : c.store.all(kind[0])) {
                if (Views.is(rec, "UserId", id) && !Store.ids(rec, "_LikedBy").isEmpty()) {
                    JsonObject type = new JsonObject();
                    type.addProperty("Entity", kind[0]);
                    type.addProperty("LikeType", kind[1]);
                    liked.add(new JsonObject[]{type, rec});
                }
            }
        }
        // Likes keep no time: the newest liked things and the latest likers come first.
        liked.sort(Comparator.comparing((JsonObject[] l) -> text(l[1], "CreatedAt")).reversed());
        for (JsonObject[] l : liked) {
            String entity = l[0].get("Entity").getAsString();
            JsonObject rec = l[1];
            JsonObject target = entity.equals("TrendComment") ? c.store.find("Trend", rec.get("TrendId").getAsLong())
                    : entity.equals("ArticleComment") ? related(c, "Article", rec, "ArticleId") : rec;
            List<Long> likers = Store.ids(rec, "_LikedBy");
            for (int i = likers.size() - 1; i >= 0; i--) {
                long liker = likers.get(i);
                if (liker == me) {
                    continue;
                }
                JsonObject m = new JsonObject();
                m.addProperty("Id", l[0].get("LikeType").getAsString() + "-" + rec.get("Id").getAsString() + "-" + liker);
                m.add("LikeType", l[0].get("LikeType"));
                m.addProperty("Content", entity.contains("Comment") ? text(rec, "Content")
                        : entity.equals("Trend") ? text(rec, "Description") : text(rec, "Title"));
                m.addProperty("Picture", target == null ? "" : text(target, "Cover"));
                m.add("Data", entity.equals("TrendComment") ? rec.get("TrendId") : entity.equals("ArticleComment") ? rec.get("ArticleId") : rec.get("Id"));
                m.addProperty("FromUserId", liker);
                JsonObject from = fromUser(c, liker);
                if (from != null) {
                    m.add("FromUser", from);
                }
                out.add(m);
            }
        }
        return out;
    }

    /** A message about source (kept as Id "Kind-id"), from the user in fromField, with the text of textRec and the cover of target. */
    private static JsonObject message(Call c, String kind, JsonObject source, String fromField, JsonObject textRec, JsonObject target) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", kind + "-" + source.get("Id").getAsString());
        m.addProperty("CreatedAt", text(source, "CreatedAt"));
        m.addProperty("Content", textRec == null ? "" : text(textRec, "Content"));
        m.addProperty("Picture", target == null ? "" : text(target, "Cover"));
        if (source.has(fromField) && !source.get(fromField).isJsonNull()) {
            long from = source.get(fromField).getAsLong();
            m.addProperty("FromUserId", from);
            JsonObject user = fromUser(c, from);
            if (user != null) {
                m.add("FromUser", user);
            }
        }
        JsonObject reader = c.userId == null ? null : c.store.find("User", c.userId);
        m.addProperty("IsRead", reader != null && source.get("Id").getAsLong() <= readUpTo(reader, kind));
        return m;
    }

    /** The sender's public profile. */
    private static JsonObject fromUser(Call c, long id) {
        JsonObject user = c.store.find("User", id);
        if (user == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        for (String field : new String[]{"Id", "Nickname", "Avatar", "Gender", "BirthDate", "Role", "Enabled", "Equipment", "ExperienceValue",
                "PersonalBackground", "PersonalStatus", "CityId", "CityName", "ProvinceId", "ProvinceName", "CountryId", "CountryName"}) {
            if (user.has(field)) {
                out.add(field, user.get(field));
            }
        }
        return out;
    }

    /** Messages are read up to the highest source id marked on the reader's record, per kind. */
    private static long readUpTo(JsonObject user, String kind) {
        JsonElement marks = user.get("_ReadUpTo");
        return marks != null && marks.isJsonObject() && marks.getAsJsonObject().has(kind) ? marks.getAsJsonObject().get(kind).getAsLong() : 0;
    }

    private static synchronized void markRead(JsonObject user, JsonObject message) {
        String[] id = message.get("Id").getAsString().split("-");
        if (id[0].equals("ArticleCall") || id[0].equals("ArticleCommentCall")) {
            return; // these keep their own "Read" field
        }
        if (!user.has("_ReadUpTo") || !user.get("_ReadUpTo").isJsonObject()) {
            user.add("_ReadUpTo", new JsonObject());
        }
        long sourceId = Long.parseLong(id[1]);
        if (sourceId > readUpTo(user, id[0])) {
            user.getAsJsonObject("_ReadUpTo").addProperty(id[0], sourceId);
        }
    }

    private static List<JsonObject> filterRead(Call c, List<JsonObject> messages) {
        if (!c.has("isRead")) {
            return messages;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("IsRead").getAsBoolean() == c.bool("isRead")) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> messages) {
        messages.sort(Comparator.comparing((JsonObject m) -> m.get("CreatedAt").getAsString().replace('T', ' ')).reversed());
        return messages;
    }

    // ---- missions and points ("UserPointsHistory" records; the balance is the user's Asset.Points)

    private static void points(Api api) {
        Views.decorate("Mission", (c, rec, view) -> {
            if (c.userId == null) {
                return;
            }
            int max = Math.max(1, rec.has("MaxCount") ? rec.get("MaxCount").getAsInt() : 1);
            int count = Math.min(max, missionCount(c, rec, c.userId));
            JsonObject progress = new JsonObject();
            progress.addProperty("MissionId", rec.get("Id").getAsString());
            progress.addProperty("UserId", c.userId);
            progress.addProperty("CurrentCount", count);
            progress.addProperty("MaxCount", max);
            progress.addProperty("Status", received(c, rec, c.userId) ? "Received" : count >= max ? "Finished" : "None");
            view.add("MissionProgress", progress);
        });
        api.on("Mission.Search", c -> {
            c.user();
            return Views.result(c, "Mission", Views.where(c, "Mission", m -> !Views.is(m, "Enabled", "false") && !Views.is(m, "Recycled", "true")));
        });
        api.on("Mission.ReceivePoints", c -> {
            long me = c.user();
            JsonObject mission = c.store.get("Mission", c.id("MissionId", "id"));
            JsonObject progress = Views.view(c, "Mission", mission).getAsJsonObject("MissionProgress");
            if (!Views.is(progress, "Status", "Finished")) {
                throw ApiError.bad(Views.is(progress, "Status", "Received") ? "奖励已领取" : "任务未完成");
            }
            int points = mission.has("Points") ? mission.get("Points").getAsInt() : 0;
            JsonObject history = new JsonObject();
            history.addProperty("UserId", me);
            history.addProperty("Points", points);
            history.addProperty("Opration", "Mission" + text(mission, "Type"));
            history.addProperty("DatadId", mission.get("Id").getAsString());
            c.store.insert("UserPointsHistory", history);
            addAsset(c.store.get("User", me), "Points", points);
            JsonObject out = Views.ok(history);
            JsonObject extra = new JsonObject();
            extra.addProperty("Type", "UserPoints");
            extra.addProperty("Points", points);
            out.getAsJsonArray("Extras").add(extra);
            return out;
        });
        api.on("UserPoints.Statistics", c -> {
            c.user();
            JsonObject user = c.store.get("User", c.has("Id") ? c.id("Id") : c.user());
            String id = user.get("Id").getAsString();
            String today = Store.now().substring(0, 10);
            double todays = 0;
            for (JsonObject h : Views.where(c, "UserPointsHistory", h -> Views.is(h, "UserId", id) && text(h, "CreatedAt").startsWith(today))) {
                todays += number(h, "Points");
            }
            long views = 0;
            for (JsonObject trend : Views.where(c, "Trend", t -> Views.is(t, "UserId", id))) {
                views += (long) number(trend, "ViewCount");
            }
            JsonObject out = new JsonObject();
            out.addProperty("Id", id);
            out.addProperty("TotalPoints", whole(asset(user, "Points")));
            out.addProperty("ThatDayPoints", whole(todays));
            out.addProperty("TrendViewsCount", String.valueOf(views));
            return out;
        });
        api.on("UserPointsHistory.All", c -> {
            String me = String.valueOf(c.user());
            JsonArray out = new JsonArray();
            List<JsonObject> history = Views.where(c, "UserPointsHistory", h -> Views.is(h, "UserId", me));
            history.sort(Comparator.comparingLong((JsonObject h) -> h.get("Id").getAsLong()).reversed());
            for (JsonObject h : history) {
                out.add(Views.view(c, "UserPointsHistory", h));
            }
            return out;
        });
    }

    /** How many times the user did what the mission asks (by its Type). */
    private static int missionCount(Call c, JsonObject mission, long me) {
        String id = String.valueOf(me);
        switch (text(mission, "Type")) {
            case "TrendTag":
                return Views.where(c, "TrendTag", t -> Views.is(t, "CreatedUserId", id)).size();
            case "TrendPublish":
                return Views.where(c, "Trend", t -> Views.is(t, "UserId", id)).size();
            case "TrendTagFollow":
                return Views.where(c, "TrendTag", t -> Store.ids(t, "_FollowedBy").contains(me)).size();
            case "TrendShareWithFriends":
                return Views.where(c, "Trend", t -> Store.ids(t, "_Shares").contains(me)).size();
            default:
                return 0;
        }
    }

    private static boolean received(Call c, JsonObject mission, long me) {
        String id = mission.get("Id").getAsString();
        return !Views.where(c, "UserPointsHistory", h -> Views.is(h, "UserId", String.valueOf(me)) && Views.is(h, "DatadId", id)
                && text(h, "Opration").startsWith("Mission")).isEmpty();
    }

    // ---- funds: "UserFunds" records are the caller's bill (history), "UserWithdraw" the withdrawals

    private static void funds(Api api) {
        api.on("UserFunds.HistorySearch", c -> {
            String me = String.valueOf(c.user());
            return Views.result(c, "UserFunds", Views.where(c, "UserFunds", f -> Views.is(f, "UserId", me)));
        });
        api.on("UserFunds.HistoryGet", c -> Views.view(c, "UserFunds", own(c, "UserFunds")));
        api.on("UserFunds.ChangeBeneficiaryWithPhoneNo", c -> {
            // The code would go to the caller's phone number.
            JsonObject user = c.store.get("User", c.user());
            if (!UserVerbs.account(user).has("PhoneNo")) {
                throw ApiError.bad("请先绑定手机号");
            }
            return Views.ok();
        });
        api.on("UserFunds.ChangeBeneficiaryWithPhoneNoVerify", c -> {
            JsonObject user = c.store.get("User", c.user());
            // Any non-empty code is accepted: it is never compared with a sent code, and
            // ChangeBeneficiaryWithPhoneNo sends none.
            if (!c.has("beneficiary") || !c.has("code")) {
                throw ApiError.bad("请填写收款账号和验证码");
            }
            assetOf(user).addProperty("Beneficiary", c.str("beneficiary"));
            return Views.ok();
        });
        api.on("UserWithdraw.Apply", AccountVerbs::withdraw);
        api.on("UserWithdraw.Search", c -> {
            String me = String.valueOf(c.user());
            return Views.result(c, "UserWithdraw", Views.where(c, "UserWithdraw", w -> Views.is(w, "UserId", me)));
        });
        api.on("UserWithdraw.Get", c -> Views.view(c, "UserWithdraw", own(c, "UserWithdraw")));
    }

    /** The caller's record named by id. */
    private static JsonObject own(Call c, String entity) {
        long me = c.user();
        JsonObject rec = c.store.get(entity, c.id("id"));
        if (!Views.is(rec, "UserId", String.valueOf(me))) {
            throw new ApiError(403, "无权操作");
        }
        return rec;
    }

    /**
     * UserWithdraw.Apply: the amount leaves the stored balance at once and waits ("None") to be paid
     * to the bound Alipay account, less the 5% commission the app's terms name.
     */
    private static synchronized JsonObject withdraw(Call c) {
        JsonObject user = c.store.get("User", c.user());
        double amount;
        try {
            amount = Double.parseDouble(c.str("amount") == null ? "" : c.str("amount"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("请输入金额");
        }
        if (amount <= 0) {
            throw ApiError.bad("金额须大于0");
        }
        String beneficiary = text(assetOf(user), "Beneficiary");
        if (beneficiary.isEmpty()) {
            throw ApiError.bad("请先绑定支付宝账号");
        }
        if (asset(user, "Available") < amount) {
            throw ApiError.bad("余额不足");
        }
        addAsset(user, "Available", -amount);
        addAsset(user, "TotalOutgo", amount);
        double commission = Math.round(amount * 5) / 100.0;
        JsonObject withdraw = new JsonObject();
        withdraw.add("UserId", user.get("Id"));
        withdraw.addProperty("Amount", amount);
        withdraw.addProperty("Commission", commission);
        withdraw.addProperty("Actual", Math.round((amount - commission) * 100) / 100.0);
        withdraw.addProperty("Beneficiary", beneficiary);
        withdraw.addProperty("State", "None");
        c.store.insert("UserWithdraw", withdraw);
        JsonObject bill = new JsonObject();
        bill.add("UserId", user.get("Id"));
        bill.addProperty("Funds", amount);
        bill.addProperty("Increased", false);
        bill.addProperty("Type", "UserWithdraw");
        bill.addProperty("Description", "提现");
        bill.addProperty("State", withdraw.get("Id").getAsString());
        c.store.insert("UserFunds", bill);
        return Views.ok(withdraw);
    }

    private static JsonObject assetOf(JsonObject user) {
        if (!user.has("Asset") || !user.get("Asset").isJsonObject()) {
            user.add("Asset", new JsonObject());
        }
        return user.getAsJsonObject("Asset");
    }

    private static double asset(JsonObject user, String field) {
        return number(assetOf(user), field);
    }

    private static synchronized void addAsset(JsonObject user, String field, double delta) {
        double value = asset(user, field) + delta;
        assetOf(user).addProperty(field, value == Math.rint(value) ? (Number) (long) value : (Number) value);
    }

    // ---- ads: "Advertisement" records, each for the slot its "Slot" names (the verb without "Get")

    private static void advertisements(Api api) {
        for (String slot : new String[]{"AppHomeSlide", "AppHomeSlideNew", "AppStartupSlide", "WebHomeSlide", "MiniProgramHomeSlide",
                "HomeHotCity", "HomeArticleTag", "ArticleEditTag", "HomeArticleUser", "HomeTutorialUser"}) {
            api.on("Advertisement." + slot + "Get", c -> {
                List<JsonObject> found = Views.where(c, "Advertisement", a -> Views.is(a, "Slot", slot));
                JsonObject out = slot(c, found.isEmpty() ? new JsonObject() : found.get(0));
                if (slot.equals("ArticleEditTag")) {
                    // The tag names (a list of text), stored as Tags or as the items' names.
                    out.add("Tags", out.has("Tags") ? texts(out.get("Tags")) : texts(out.get("Items")));
                } else if (slot.endsWith("User")) {
                    out.add("Ids", texts(out.get("Ids")));
                }
                return out;
            });
        }
        // The home slides of one city: a list of banners.
        api.on("AdvertisementHomeSlide.Get", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject ad : Views.where(c, "Advertisement", a -> Views.is(a, "Slot", "HomeSlide") && Views.is(a, "CityId", c.str("cityId")))) {
                out.add(slot(c, ad));
            }
            return out;
        });
    }

    /** The slot's record with the Items of the actions asked for (all when none is named); empty when none is stored. */
    private static JsonObject slot(Call c, JsonObject ad) {
        JsonObject out = ad.has("Id") ? Views.view(c, "Advertisement", ad) : new JsonObject();
        // The hot cities' Action is the city's name: that slot answers all its items whatever Actions asks.
        List<String> actions = Views.is(ad, "Slot", "HomeHotCity") ? new ArrayList<>() : c.list("actions");
        JsonArray items = new JsonArray();
        if (out.has("Items") && out.get("Items").isJsonArray()) {
            for (JsonElement item : out.getAsJsonArray("Items")) {
                if (item.isJsonObject() && (actions.isEmpty() || actions.contains(text(item.getAsJsonObject(), "Action")))) {
                    items.add(item);
                }
            }
        }
        out.add("Items", items);
        out.add("Extras", new JsonArray());
        return out;
    }

    /** A list as text: names of {"Name":..} objects, numbers and text as they are. */
    private static JsonArray texts(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.isJsonObject() ? text(e.getAsJsonObject(), "Name") : e.getAsString());
            }
        }
        return out;
    }

    // ---- small helpers

    /** A page of views already made, in the {Total, PageIndex, PageSize, PageCount, Result} wrapper. */
    private static JsonObject page(Call c, List<JsonObject> views) {
        int from = Math.min(views.size(), (c.pageIndex() - 1) * c.pageSize());
        JsonObject out = new JsonObject();
        out.addProperty("Total", views.size());
        out.addProperty("PageIndex", c.pageIndex());
        out.addProperty("PageSize", c.pageSize());
        out.addProperty("PageCount", (views.size() + c.pageSize() - 1) / c.pageSize());
        out.add("Result", Views.array(views.subList(from, Math.min(views.size(), from + c.pageSize()))));
        out.add("Extras", new JsonArray());
        return out;
    }

    private static JsonObject related(Call c, String entity, JsonObject rec, String idField) {
        return rec.has(idField) && !rec.get(idField).isJsonNull() ? c.store.find(entity, rec.get(idField).getAsLong()) : null;
    }

    private static String text(JsonObject rec, String field) {
        return rec.has(field) && rec.get(field).isJsonPrimitive() ? rec.get(field).getAsString() : "";
    }

    private static double number(JsonObject rec, String field) {
        try {
            return rec.has(field) && rec.get(field).isJsonPrimitive() ? rec.get(field).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String whole(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
