/*
 * Stand-in backend: articles, their contents (paragraphs and pictures), comments, @mentions
 * (ArticleCall for articles, ArticleCommentCall for comments), drafts and tips. Drafts come from the
 * data file; publishing one makes the article and its contents. A mention is "@Nickname" in the
 * text. Tip payment tokens leave the tip unpaid; a balance tip is paid only from the balance the
 * stored user record holds (Asset.Available), which it moves to the author.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArticleVerbs {

    public static void register(Api api) {
        Views.relate("Article", "User", "UserId", "User");
        Views.decorate("Article", (c, rec, view) -> {
            String id = rec.get("Id").getAsString();
            flags(c, rec, view, "Liked", "Favorited");
            view.addProperty("LikesCount", Store.ids(rec, "_LikedBy").size());
            view.addProperty("FavoritesCount", Store.ids(rec, "_FavoritedBy").size());
            view.addProperty("CommentsCount", Views.where(c, "ArticleComment", m -> Views.is(m, "ArticleId", id)).size());
            if (!view.has("ViewsCount")) {
                view.addProperty("ViewsCount", 0);
            }
            if (!view.has("Tags")) {
                view.add("Tags", new JsonArray());
            }
        });
        Views.decorate("ArticleContent", (c, rec, view) -> {
            String id = rec.get("Id").getAsString();
            flags(c, rec, view, "Liked");
            view.addProperty("LikesCount", Store.ids(rec, "_LikedBy").size());
            view.addProperty("CommentsCount", Views.where(c, "ArticleComment", m -> Views.is(m, "ArticleContentId", id)).size());
            formatCalls(c, rec, view);
        });
        Views.relate("ArticleComment", "User", "UserId", "User");
        Views.relate("ArticleComment", "ArticleContent", "ArticleContentId", "ArticleContent");
        Views.relate("ArticleComment", "Article", "ArticleId", "Article");
        Views.decorate("ArticleComment", (c, rec, view) -> {
            flags(c, rec, view, "Liked");
            view.addProperty("LikesCount", Store.ids(rec, "_LikedBy").size());
            formatCalls(c, rec, view);
        });
        Views.relate("ArticleCall", "Article", "ArticleId", "Article");
        Views.relate("ArticleCall", "FromUser", "FromUserId", "User");
        Views.relate("ArticleCommentCall", "Article", "ArticleId", "Article");
        Views.relate("ArticleCommentCall", "Comment", "CommentId", "ArticleComment");
        Views.relate("ArticleCommentCall", "FromUser", "FromUserId", "User");
        Views.relate("ArticleTip", "Buyer", "BuyerId", "User");

        api.on("Article.Get", c -> Views.view(c, "Article", article(c)));
        api.on("Article.Search", c -> {
            List<String> ids = c.list("ids");
            List<String> tagNames = c.list("tagNames");
            List<String> adNames = c.list("advertisementTagNames");
            String key = c.any("key", "keyword");
            return wrap(c, "Article", Views.where(c, "Article", a -> Views.is(a, "UserId", c.str("userId"))
                    && (ids.isEmpty() || ids.contains(a.get("Id").getAsString()))
                    && (tagNames.isEmpty() || anyOf(tagNames(a, "Tags"), tagNames))
                    && (adNames.isEmpty() || anyOf(tagNames(a, "AdvertisementTags"), adNames))
                    && (key == null || text(a, "Title").toLowerCase().contains(key.toLowerCase()))), null);
        });
        api.on("Article.FavoritedSearch", c -> {
            long who = c.has("fromUserId") ? c.id("fromUserId") : c.user();
            return wrap(c, "Article", Views.where(c, "Article", a -> Store.ids(a, "_FavoritedBy").contains(who)), null);
        });
        api.on("Article.Like", c -> mark(c, "Article", "_LikedBy", true, "articleId", "id"));
        api.on("Article.Unlike", c -> mark(c, "Article", "_LikedBy", false, "articleId", "id"));
        api.on("Article.Favorite", c -> mark(c, "Article", "_FavoritedBy", true, "articleId", "id"));
        api.on("Article.Unfavorite", c -> mark(c, "Article", "_FavoritedBy", false, "articleId", "id"));
        api.on("Article.View", c -> {
            JsonObject article = article(c);
            article.addProperty("ViewsCount", (article.has("ViewsCount") ? article.get("ViewsCount").getAsInt() : 0) + 1);
            return Views.ok();
        });
        api.on("Article.Delete", c -> {
            JsonObject article = article(c);
            if (!Views.is(article, "UserId", String.valueOf(c.user()))) {
                throw new ApiError(403, "不是你的文章");
            }
            String id = article.get("Id").getAsString();
            for (JsonObject content : Views.where(c, "ArticleContent", p -> Views.is(p, "ArticleId", id))) {
                c.store.remove("ArticleContent", content.get("Id").getAsLong());
            }
            c.store.remove("Article", article.get("Id").getAsLong());
            return Views.ok();
        });
        api.on("Article.Publish", ArticleVerbs::publish);

        api.on("ArticleContent.Search", c -> {
            String articleId = String.valueOf(c.id("articleId", "id"));
            return wrap(c, "ArticleContent", Views.where(c, "ArticleContent", p -> Views.is(p, "ArticleId", articleId)),
                    Comparator.comparingLong(v -> v.get("Id").getAsLong()));
        });
        api.on("ArticleContent.Like", c -> mark(c, "ArticleContent", "_LikedBy", true, "contentId", "id"));
        api.on("ArticleContent.UnLike", c -> mark(c, "ArticleContent", "_LikedBy", false, "contentId", "id"));

        api.on("ArticleComment.Insert", ArticleVerbs::comment);
        api.on("ArticleComment.Search", c -> {
            String articleId = String.valueOf(c.id("articleId"));
            return wrap(c, "ArticleComment", Views.where(c, "ArticleComment", m -> Views.is(m, "ArticleId", articleId)), null);
        });
        api.on("ArticleComment.Delete", c -> {
            JsonObject comment = c.store.get("ArticleComment", c.id("id", "commentId"));
            String me = String.valueOf(c.user());
            JsonObject article = c.store.find("Article", comment.get("ArticleId").getAsLong());
            if (!Views.is(comment, "UserId", me) && (article == null || !Views.is(article, "UserId", me))) {
                throw new ApiError(403, "不是你的评论");
            }
            String id = comment.get("Id").getAsString();
            for (JsonObject call : Views.where(c, "ArticleCommentCall", m -> Views.is(m, "CommentId", id))) {
                c.store.remove("ArticleCommentCall", call.get("Id").getAsLong());
            }
            c.store.remove("ArticleComment", comment.get("Id").getAsLong());
            return Views.ok();
        });
        api.on("ArticleComment.Like", c -> mark(c, "ArticleComment", "_LikedBy", true, "commentId", "id"));
        api.on("ArticleComment.Unlike", c -> mark(c, "ArticleComment", "_LikedBy", false, "commentId", "id"));

        api.on("ArticleCall.Search", c -> wrap(c, "ArticleCall", calls(c, "ArticleCall"), null));
        api.on("ArticleCall.ReadAll", c -> readAll(c, "ArticleCall"));
        api.on("ArticleCommentCall.Search", c -> wrap(c, "ArticleCommentCall", calls(c, "ArticleCommentCall"), null));
        api.on("ArticleCommentCall.ReadAll", c -> readAll(c, "ArticleCommentCall"));

        api.on("ArticleDraft.Search", c -> {
            String me = String.valueOf(c.user());
            return wrap(c, "ArticleDraft", Views.where(c, "ArticleDraft", d -> Views.is(d, "UserId", me)), null);
        });
        api.on("ArticleDraft.Insert", c -> {
            JsonObject draft = new JsonObject();
            draft.addProperty("UserId", c.user());
            return Views.ok(c.store.insert("ArticleDraft", saveDraft(c, draft)));
        });
        api.on("ArticleDraft.Update", c -> Views.ok(saveDraft(c, draft(c, "id"))));
        api.on("ArticleDraft.Delete", c -> {
            c.store.remove("ArticleDraft", draft(c, "id").get("Id").getAsLong());
            return Views.ok();
        });

        api.on("ArticleTip.Search", c -> {
            String articleId = String.valueOf(c.id("articleId"));
            return wrap(c, "ArticleTip", Views.where(c, "ArticleTip", t -> Views.is(t, "ArticleId", articleId)
                    && Views.is(t, "Paid", "true")), null);
        });
        api.on("ArticleTip.Get", c -> Views.view(c, "ArticleTip", tip(c, true)));
        api.on("ArticleTip.Refresh", c -> {
            JsonObject view = Views.view(c, "ArticleTip", tip(c, false));
            view.addProperty("TipId", view.get("Id").getAsString());
            return view;
        });
        api.on("ArticleTip.AlipayAppPaymentToken", c -> {
            JsonObject tip = c.store.insert("ArticleTip", newTip(c, "AlipayApp"));
            JsonObject out = new JsonObject();
            // The token holds only out_trade_no and total_amount and carries no app id or
            // signature, so the Alipay SDK cannot complete a payment with it; no handler here ever
            // marks such a tip paid.
            out.addProperty("Token", "out_trade_no=tip-" + tip.get("Id").getAsString() + "&total_amount=" + tip.get("Payment").getAsString());
            out.addProperty("TipId", tip.get("Id").getAsString());
            return out;
        });
        api.on("ArticleTip.WeChatAppPaymentToken", c -> {
            JsonObject tip = c.store.insert("ArticleTip", newTip(c, "WeChatApp"));
            JsonObject out = new JsonObject();
            out.addProperty("TipId", tip.get("Id").getAsString());
            // AppId, PartnerId and Sign are sent empty, so the WeChat SDK cannot start a payment
            // with this answer, because a WeChat app payment needs them filled and signed.
            out.addProperty("AppId", "");
            out.addProperty("PartnerId", "");
            out.addProperty("PrepayId", "tip-" + tip.get("Id").getAsString());
            out.addProperty("NonceString", Long.toHexString(System.nanoTime()));
            out.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("Package", "Sign=WXPay");
            out.addProperty("Sign", "");
            return out;
        });
        api.on("ArticleTip.AssetBalancePay", ArticleVerbs::balancePay);
    }

    private static JsonObject article(Call c) {
        return c.store.get("Article", c.id("id", "articleId"));
    }

    /** The editor's title, cover and paragraphs ({Type, Content} as JSON text) written into the draft. */
    private static JsonObject saveDraft(Call c, JsonObject draft) {
        Views.copy(c, draft, "title", "cover");
        if (c.has("contents")) {
            draft.add("Contents", new JsonParser().parse(c.str("contents")));
        }
        return draft;
    }

    /** The caller's draft named by the parameter. */
    private static JsonObject draft(Call c, String param) {
        JsonObject draft = c.store.get("ArticleDraft", c.id(param));
        if (!Views.is(draft, "UserId", String.valueOf(c.user()))) {
            throw new ApiError(403, "不是你的草稿");
        }
        return draft;
    }

    private static JsonElement mark(Call c, String entity, String field, boolean on, String... idParams) {
        long me = c.user();
        Store.mark(c.store.get(entity, c.id(idParams)), field, me, on);
        return Views.ok();
    }

    /**
     * A page wrapper {Total, PageIndex, PageSize, PageCount, Result}: in the call's order (Views), in
     * the order given, or shuffled when orderByRandom is sent.
     */
    private static JsonObject wrap(Call c, String entity, List<JsonObject> records, Comparator<JsonObject> order) {
        boolean random = c.bool("orderByRandom");
        if (order == null && !random) {
            return Views.result(c, entity, records);
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject rec : records) {
            views.add(Views.view(c, entity, rec));
        }
        if (random) {
            Collections.shuffle(views);
        } else {
            views.sort(order);
        }
        int from = Math.min(views.size(), (c.pageIndex() - 1) * c.pageSize());
        JsonObject out = new JsonObject();
        out.addProperty("Total", records.size());
        out.addProperty("PageIndex", c.pageIndex());
        out.addProperty("PageSize", c.pageSize());
        out.addProperty("PageCount", (records.size() + c.pageSize() - 1) / c.pageSize());
        out.add("Result", Views.array(views.subList(from, Math.min(views.size(), from + c.pageSize()))));
        return out;
    }

    /** The caller's flags ("Liked" from "_LikedBy" ...), false also when nobody has set them yet. */
    private static void flags(Call c, JsonObject rec, JsonObject view, String... names) {
        for (String name : names) {
            view.addProperty(name, c.userId != null && Store.ids(rec, "_" + name + "By").contains(c.userId));
        }
    }

    private static String text(JsonObject rec, String field) {
        return rec.has(field) && rec.get(field).isJsonPrimitive() ? rec.get(field).getAsString() : "";
    }

    /** The names in a record's list of tags, each {"Name":..} or a bare name. */
    private static List<String> tagNames(JsonObject rec, String field) {
        List<String> names = new ArrayList<>();
        if (rec.has(field) && rec.get(field).isJsonArray()) {
            for (JsonElement tag : rec.getAsJsonArray(field)) {
                names.add(tag.isJsonObject() ? text(tag.getAsJsonObject(), "Name") : tag.getAsString());
            }
        }
        return names;
    }

    private static boolean anyOf(List<String> have, List<String> wanted) {
        for (String name : wanted) {
            if (have.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** The users (other than the writer) named as "@Nickname" in the text. */
    private static JsonArray mentioned(Call c, String text, long from) {
        JsonArray ids = new JsonArray();
        for (JsonObject user : c.store.all("User")) {
            String nickname = text(user, "Nickname");
            long id = user.get("Id").getAsLong();
            if (!nickname.isEmpty() && id != from && text != null && text.contains("@" + nickname)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** Writes the mentions of a record's Content ("@Nickname") in the callFormat sent ({0} id, {1} nickname). */
    private static void formatCalls(Call c, JsonObject rec, JsonObject view) {
        String format = c.str("callFormat");
        if (format == null || !view.has("Content") || !view.get("Content").isJsonPrimitive()) {
            return;
        }
        String content = view.get("Content").getAsString();
        for (long id : Store.ids(rec, "CallUserIds")) {
            JsonObject user = c.store.find("User", id);
            String nickname = user == null ? "" : text(user, "Nickname");
            if (!nickname.isEmpty()) {
                content = content.replace("@" + nickname, format.replace("{0}", String.valueOf(id)).replace("{1}", nickname));
            }
        }
        view.addProperty("Content", content);
    }

    private static void notify(Call c, String entity, JsonArray toUserIds, JsonObject from) {
        for (JsonElement to : toUserIds) {
            JsonObject call = new JsonObject();
            call.add("ArticleId", from.get("ArticleId"));
            if (entity.equals("ArticleCommentCall")) {
                call.add("CommentId", from.get("Id"));
            }
            call.add("FromUserId", from.get("UserId"));
            call.add("ToUserId", to);
            call.addProperty("Read", false);
            c.store.insert(entity, call);
        }
    }

    /** The mentions of the caller (toUserId, when sent, must be the caller). */
    private static List<JsonObject> calls(Call c, String entity) {
        String me = String.valueOf(c.user());
        if (c.has("toUserId") && !me.equals(c.str("toUserId"))) {
            throw new ApiError(403, "无权查看他人的提及");
        }
        return Views.where(c, entity, m -> Views.is(m, "ToUserId", me));
    }

    private static JsonObject readAll(Call c, String entity) {
        for (JsonObject call : calls(c, entity)) {
            call.addProperty("Read", true);
        }
        return Views.ok();
    }

    /** Article.Publish: the caller's draft becomes an article with its contents; the draft is used up. */
    private static JsonObject publish(Call c) {
        JsonObject draft = draft(c, "draftId");
        List<String> tags = c.list("tags");
        if (tags.isEmpty()) {
            throw ApiError.bad("请选择标签");
        }
        JsonObject article = new JsonObject();
        article.add("UserId", draft.get("UserId"));
        article.addProperty("Title", text(draft, "Title"));
        article.addProperty("Cover", text(draft, "Cover"));
        article.addProperty("CommentDisabled", c.bool("commentDisabled"));
        article.addProperty("TipDisabled", c.bool("tipDisabled"));
        JsonArray tagList = new JsonArray();
        for (String name : tags) {
            JsonObject tag = new JsonObject();
            tag.addProperty("Name", name);
            tagList.add(tag);
        }
        article.add("Tags", tagList);
        article.addProperty("ViewsCount", 0);
        c.store.insert("Article", article);
        long me = draft.get("UserId").getAsLong();
        JsonArray called = new JsonArray();
        if (draft.has("Contents") && draft.get("Contents").isJsonArray()) {
            for (JsonElement e : draft.getAsJsonArray("Contents")) {
                JsonObject content = e.getAsJsonObject().deepCopy();
                content.add("ArticleId", article.get("Id"));
                content.add("UserId", draft.get("UserId"));
                JsonArray calls = Views.is(content, "Type", "Image") ? new JsonArray() : mentioned(c, text(content, "Content"), me);
                content.add("CallUserIds", calls);
                c.store.insert("ArticleContent", content);
                for (JsonElement id : calls) {
                    if (!called.contains(id)) {
                        called.add(id);
                    }
                }
            }
        }
        JsonObject from = new JsonObject();
        from.add("ArticleId", article.get("Id"));
        from.add("UserId", draft.get("UserId"));
        notify(c, "ArticleCall", called, from);
        c.store.remove("ArticleDraft", draft.get("Id").getAsLong());
        return Views.ok(article);
    }

    /** ArticleComment.Insert: a comment on the article (and on one of its contents, if named). */
    private static JsonObject comment(Call c) {
        long me = c.user();
        JsonObject article = article(c);
        String content = c.str("content");
        if (content == null) {
            throw ApiError.bad("内容不能为空");
        }
        if (Views.is(article, "CommentDisabled", "true")) {
            throw new ApiError(403, "该文章已关闭评论");
        }
        JsonObject comment = new JsonObject();
        comment.add("ArticleId", article.get("Id"));
        if (c.has("articleContentId")) {
            JsonObject part = c.store.get("ArticleContent", c.id("articleContentId"));
            if (!Views.is(part, "ArticleId", article.get("Id").getAsString())) {
                throw ApiError.bad("该段落不属于这篇文章");
            }
            comment.add("ArticleContentId", part.get("Id"));
        }
        comment.addProperty("UserId", me);
        comment.addProperty("Content", content);
        JsonArray calls = mentioned(c, content, me);
        comment.add("CallUserIds", calls);
        c.store.insert("ArticleComment", comment);
        notify(c, "ArticleCommentCall", calls, comment);
        return Views.ok(comment);
    }

    /** The tip named by id; the buyer sees it, and (when authorToo) the article's author. */
    private static JsonObject tip(Call c, boolean authorToo) {
        JsonObject tip = c.store.get("ArticleTip", c.id("id", "tipId"));
        String me = String.valueOf(c.user());
        if (!Views.is(tip, "BuyerId", me) && !(authorToo && Views.is(tip, "UserId", me))) {
            throw new ApiError(403, "不是你的打赏");
        }
        return tip;
    }

    /** A new, unpaid tip from the caller to the article's author (not yet stored). */
    private static JsonObject newTip(Call c, String channel) {
        long me = c.user();
        JsonObject article = article(c);
        if (Views.is(article, "TipDisabled", "true")) {
            throw new ApiError(403, "该文章未开启打赏");
        }
        double amount;
        try {
            amount = Double.parseDouble(c.str("amount") == null ? "" : c.str("amount"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("请输入金额");
        }
        if (amount <= 0) {
            throw ApiError.bad("金额须大于0");
        }
        JsonObject tip = new JsonObject();
        tip.add("ArticleId", article.get("Id"));
        tip.add("UserId", article.get("UserId"));
        tip.addProperty("BuyerId", me);
        tip.addProperty("Title", text(article, "Title"));
        tip.addProperty("Amount", amount);
        tip.addProperty("Payment", amount);
        tip.addProperty("PaymentChannel", channel);
        tip.addProperty("Description", c.str("description"));
        tip.addProperty("Paid", false);
        return tip;
    }

    /** ArticleTip.AssetBalancePay: paid from the caller's stored balance, which goes to the author. */
    private static synchronized JsonObject balancePay(Call c) {
        JsonObject tip = newTip(c, "AssetBalance");
        double amount = tip.get("Amount").getAsDouble();
        JsonObject buyer = c.store.get("User", c.user());
        if (asset(buyer, "Available") < amount) {
            throw new ApiError(400, "余额不足");
        }
        addAsset(buyer, "Available", -amount);
        addAsset(buyer, "TotalOutgo", amount);
        JsonObject author = c.store.find("User", tip.get("UserId").getAsLong());
        if (author != null) {
            addAsset(author, "Available", amount);
            addAsset(author, "TotalIncome", amount);
        }
        tip.addProperty("Paid", true);
        tip.addProperty("PaidAt", Store.now());
        c.store.insert("ArticleTip", tip);
        JsonObject out = Views.ok(tip);
        out.addProperty("TipId", tip.get("Id").getAsString());
        out.addProperty("Paid", true);
        return out;
    }

    private static double asset(JsonObject user, String field) {
        JsonObject asset = user.has("Asset") && user.get("Asset").isJsonObject() ? user.getAsJsonObject("Asset") : null;
        try {
            return asset != null && asset.has(field) && !asset.get(field).isJsonNull() ? asset.get(field).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static synchronized void addAsset(JsonObject user, String field, double delta) {
        if (!user.has("Asset") || !user.get("Asset").isJsonObject()) {
            user.add("Asset", new JsonObject());
        }
        user.getAsJsonObject("Asset").addProperty(field, asset(user, field) + delta);
    }
}
