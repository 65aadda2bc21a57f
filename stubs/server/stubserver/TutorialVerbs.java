/*
 * Stand-in backend: paid tutorials (video courses), their tags and tag banners, coupons, orders,
 * paid history and reviews (with add-ons and replies). A tutorial is the caller's ("Paid") once a
 * TutorialPaidHistory names them as buyer: TutorialPaidHistory.Insert makes one for a free
 * tutorial, a paid TutorialOrder for the others. Payment-token verbs leave the order unpaid;
 * balance and points payments are made only from the funds the stored user record holds
 * (Asset.Available, Asset.Points), and the money goes to the tutorial's author. A first review
 * earns the reviewer the coupons the "TutorialCouponRule" records offer for a review.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TutorialVerbs {

    public static void register(Api api) {
        Views.relate("Tutorial", "User", "UserId", "User");
        Views.relateMany("Tutorial", "Tags", "TagIds", "TutorialTag");
        Views.decorate("Tutorial", TutorialVerbs::decorateTutorial);
        Views.decorate("TutorialTag", (c, rec, view) -> {
            long id = rec.get("Id").getAsLong();
            view.addProperty("TotalTutorials", Views.where(c, "Tutorial", t -> Store.ids(t, "TagIds").contains(id)).size());
        });
        Views.relate("TutorialOrder", "Buyer", "BuyerId", "User");
        Views.relate("TutorialOrder", "Seller", "SellerId", "User");
        Views.relate("TutorialOrder", "Tutorial", "TutorialId", "Tutorial");
        Views.decorate("TutorialOrder", (c, rec, view) -> view.add("Extras", awardedCoupons(c, rec)));
        Views.relate("TutorialPaidHistory", "Tutorial", "TutorialId", "Tutorial");
        Views.relate("TutorialPaidHistory", "Buyer", "BuyerId", "User");
        Views.relate("TutorialPaidHistory", "Seller", "SellerId", "User");
        Views.decorate("TutorialPaidHistory", (c, rec, view) -> {
            JsonObject review = review(c, rec.get("TutorialId").getAsString(), rec.get("BuyerId").getAsLong());
            view.addProperty("Reviewed", review != null);
            view.addProperty("ReviewAddOned", review != null && review.has("AddOnId"));
        });
        Views.relate("TutorialReview", "Buyer", "BuyerId", "User");
        Views.relate("TutorialReview", "PaidHistory", "PaidHistoryId", "TutorialPaidHistory");
        Views.relate("TutorialReview", "AddOn", "AddOnId", "TutorialReviewAddOn");
        Views.decorate("TutorialReview", (c, rec, view) -> view.add("Replies", replies(c, rec)));

        // Tutorials.
        api.on("Tutorial.Get", c -> Views.view(c, "Tutorial", c.store.get("Tutorial", c.id("id", "tutorialId"))));
        api.on("Tutorial.Search", TutorialVerbs::search);
        api.on("Tutorial.Favorite", c -> favorite(c, true));
        api.on("Tutorial.Unfavorite", c -> favorite(c, false));
        api.on("Tutorial.FavoritedSearch", c -> {
            long user = c.has("fromUserId") ? c.id("fromUserId") : c.user();
            return Views.result(c, "Tutorial", Views.where(c, "Tutorial", t -> Store.ids(t, "_FavoritedBy").contains(user)));
        });
        api.on("Tutorial.GenerateWeChatPromotionCard", c -> {
            // The real server draws a card with a QR code; the stand-in answers the tutorial's cover.
            c.user();
            JsonObject tutorial = c.store.get("Tutorial", c.id("tutorialId", "id"));
            if (!tutorial.has("Cover")) {
                throw ApiError.bad("该课程没有封面，无法生成卡片");
            }
            JsonObject out = Views.ok();
            out.addProperty("Result", tutorial.get("Cover").getAsString());
            return out;
        });

        // Tags and tag banners.
        api.on("TutorialTag.Search", c -> Views.result(c, "TutorialTag", Views.where(c, "TutorialTag",
                t -> !c.has("hot") || flag(t, "Hot") == c.bool("hot"))));
        api.on("TutorialTagBanner.Get", c -> Views.view(c, "TutorialTagBanner", c.store.get("TutorialTagBanner", c.id("id"))));
        api.on("TutorialTagBanner.Search", c -> Views.array(Views.page(c, "TutorialTagBanner", c.store.all("TutorialTagBanner"))));

        // Coupons: a coupon record belongs to its UserId; Enabled says the user has collected it.
        api.on("TutorialCoupon.Search", c -> {
            long me = c.user();
            List<String> ids = c.list("ids");
            return Views.result(c, "TutorialCoupon", Views.where(c, "TutorialCoupon", cp -> Views.is(cp, "UserId", String.valueOf(me))
                    && (ids.isEmpty() || ids.contains(cp.get("Id").getAsString()))
                    && flag(cp, "Enabled") == (!c.has("enabled") || c.bool("enabled"))
                    && (!c.has("expires") || expiry(cp).equalsIgnoreCase(c.str("expires")))));
        });
        api.on("TutorialCoupon.Collection", c -> {
            long me = c.user();
            JsonObject coupon = c.store.get("TutorialCoupon", c.id("id", "couponId"));
            if (!Views.is(coupon, "UserId", String.valueOf(me))) {
                throw new ApiError(403, "不是你的优惠券");
            }
            coupon.addProperty("Enabled", true);
            return Views.ok(coupon);
        });
        api.on("TutorialCoupon.SearchByTutorial", c -> {
            c.user();
            JsonObject tutorial = c.store.get("Tutorial", c.id("tutorialId", "id"));
            return Views.result(c, "TutorialCoupon", Views.where(c, "TutorialCoupon", cp -> usable(c, cp, tutorial)));
        });

        // Orders.
        api.on("TutorialOrder.AlipayAppPaymentToken", c -> token(c, "AlipayApp", false));
        api.on("TutorialOrder.AlipayAppPaymentWithPointsToken", c -> token(c, "AlipayApp", true));
        api.on("TutorialOrder.WeChatAppPaymentToken", c -> token(c, "WeChatApp", false));
        api.on("TutorialOrder.WeChatAppPaymentWithPointsToken", c -> token(c, "WeChatApp", true));
        api.on("TutorialOrder.AssetBalancePay", c -> assetPay(newOrder(c, "AssetBalance", false), c));
        api.on("TutorialOrder.AssetBalancePointsPay", c -> assetPay(newOrder(c, "AssetBalance", true), c));
        api.on("TutorialOrder.AssetPointsPay", c -> {
            JsonObject order = newOrder(c, "AssetPoints", true);
            if (number(order, "Payment") > 0) {
                throw ApiError.bad("该课程除邀币外还需付款");
            }
            return assetPay(order, c);
        });
        api.on("TutorialOrder.Refresh", c -> Views.view(c, "TutorialOrder", order(c, true)));
        api.on("TutorialOrder.Get", c -> Views.view(c, "TutorialOrder", order(c, false)));
        api.on("TutorialOrder.Close", c -> {
            JsonObject order = order(c, true);
            if (flag(order, "Paid")) {
                throw ApiError.bad("订单已支付");
            }
            order.addProperty("State", "Closed");
            order.addProperty("ClosedAt", Store.now());
            return Views.ok();
        });

        // Paid history: who owns which tutorial.
        api.on("TutorialPaidHistory.Insert", c -> {
            long me = c.user();
            JsonObject tutorial = c.store.get("Tutorial", c.id("tutorialId", "id"));
            JsonObject had = paidHistory(c, tutorial.get("Id").getAsString(), me);
            if (had != null) {
                return Views.ok(had);
            }
            if (Views.is(tutorial, "UserId", String.valueOf(me))) {
                return Views.ok();
            }
            if (flag(tutorial, "SpecialChannelEnabled")) {
                throw ApiError.bad("邀请好友后才能解锁该课程");
            }
            if (!free(tutorial)) {
                throw ApiError.bad("请先购买该课程");
            }
            return Views.ok(grant(c, tutorial, me, "None", null));
        });
        api.on("TutorialPaidHistory.Search", c -> {
            String buyer = c.has("buyerId") ? c.str("buyerId") : String.valueOf(c.user());
            return Views.result(c, "TutorialPaidHistory", Views.where(c, "TutorialPaidHistory", h -> Views.is(h, "BuyerId", buyer)));
        });
        api.on("TutorialPaidHistory.BuyerSearch", c -> {
            String tutorialId = c.store.get("Tutorial", c.id("tutorialId", "id")).get("Id").getAsString();
            Set<Long> buyers = new LinkedHashSet<>();
            List<JsonObject> history = Views.where(c, "TutorialPaidHistory", h -> Views.is(h, "TutorialId", tutorialId));
            history.sort((a, b) -> Long.compare(b.get("Id").getAsLong(), a.get("Id").getAsLong()));
            history.forEach(h -> buyers.add(h.get("BuyerId").getAsLong()));
            List<JsonObject> users = new ArrayList<>();
            for (long id : buyers) {
                JsonObject user = c.store.find("User", id);
                if (user != null) {
                    users.add(Views.view(c, "User", user));
                }
            }
            return wrap(c, users);
        });

        // Reviews: one per buyer and tutorial, plus one add-on; replies come from the data file
        // ("Official") or from the buyer answering them.
        api.on("TutorialReview.Check", c -> {
            long me = c.user();
            String tutorialId = c.store.get("Tutorial", c.id("tutorialId", "id")).get("Id").getAsString();
            JsonObject review = review(c, tutorialId, me);
            JsonObject out = Views.ok();
            out.addProperty("Result", review == null && paidHistory(c, tutorialId, me) != null);
            out.addProperty("AddOnResult", review != null && !review.has("AddOnId"));
            return out;
        });
        api.on("TutorialReview.Insert", c -> {
            long me = c.user();
            JsonObject tutorial = c.store.get("Tutorial", c.id("tutorialId"));
            String tutorialId = tutorial.get("Id").getAsString();
            JsonObject history = paidHistory(c, tutorialId, me);
            if (history == null) {
                throw new ApiError(403, "购买后才能评价");
            }
            if (review(c, tutorialId, me) != null) {
                throw ApiError.bad("你已评价过该课程");
            }
            JsonObject review = new JsonObject();
            review.addProperty("TutorialId", tutorial.get("Id").getAsLong());
            review.addProperty("BuyerId", me);
            if (tutorial.has("UserId")) {
                review.add("SellerId", tutorial.get("UserId"));
            }
            review.addProperty("PaidHistoryId", history.get("Id").getAsLong());
            review.addProperty("Content", c.has("content") ? c.str("content") : "");
            review.addProperty("Rating", rating(c));
            c.store.insert("TutorialReview", review);
            // The app reads this answer as a tutorial record (its Result is a list): no Result here.
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.addProperty("Id", review.get("Id").getAsString());
            out.add("Extras", reviewCoupons(c, tutorial, me));
            return out;
        });
        api.on("TutorialReviewAddOn.Insert", c -> {
            long me = c.user();
            JsonObject review = review(c, c.store.get("Tutorial", c.id("tutorialId")).get("Id").getAsString(), me);
            if (review == null) {
                throw ApiError.bad("请先评价该课程");
            }
            if (review.has("AddOnId")) {
                throw ApiError.bad("已追加过评价");
            }
            JsonObject addOn = new JsonObject();
            addOn.addProperty("ReviewId", review.get("Id").getAsLong());
            addOn.add("TutorialId", review.get("TutorialId"));
            addOn.addProperty("BuyerId", me);
            addOn.addProperty("Content", c.has("content") ? c.str("content") : "");
            addOn.addProperty("Rating", rating(c));
            c.store.insert("TutorialReviewAddOn", addOn);
            review.addProperty("AddOnId", addOn.get("Id").getAsLong());
            return Views.ok(addOn);
        });
        api.on("TutorialReview.Search", c -> Views.result(c, "TutorialReview", Views.where(c, "TutorialReview",
                r -> Views.is(r, "TutorialId", c.str("tutorialId")) && Views.is(r, "BuyerId", c.str("buyerId")))));
        api.on("TutorialReviewReply.BuyerInsert", c -> {
            long me = c.user();
            JsonObject review = c.store.get("TutorialReview", c.id("reviewId"));
            if (!Views.is(review, "BuyerId", String.valueOf(me))) {
                throw new ApiError(403, "不是你的评价");
            }
            if (!c.has("content")) {
                throw ApiError.bad("内容不能为空");
            }
            String reviewId = review.get("Id").getAsString();
            if (Views.where(c, "TutorialReviewReply", r -> Views.is(r, "ReviewId", reviewId) && Views.is(r, "Type", "Official")).isEmpty()) {
                throw ApiError.bad("官方尚未回复，暂不能追问");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("ReviewId", review.get("Id").getAsLong());
            reply.addProperty("Type", "Buyer");
            reply.addProperty("UserId", me);
            reply.addProperty("Content", c.str("content"));
            return Views.ok(c.store.insert("TutorialReviewReply", reply));
        });
    }

    // ---- tutorials ----

    private static void decorateTutorial(Call c, JsonObject rec, JsonObject view) {
        String id = rec.get("Id").getAsString();
        List<JsonObject> sales = Views.where(c, "TutorialPaidHistory", h -> Views.is(h, "TutorialId", id));
        view.addProperty("SalesCount", sales.size());
        String me = String.valueOf(c.userId);
        view.addProperty("Paid", c.userId != null && (Views.is(rec, "UserId", me) || sales.stream().anyMatch(h -> Views.is(h, "BuyerId", me))));
        List<JsonObject> reviews = Views.where(c, "TutorialReview", r -> Views.is(r, "TutorialId", id));
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += number(review, "Rating");
        }
        view.addProperty("ReviewsCount", reviews.size());
        view.addProperty("AverageRating", String.format(Locale.ROOT, "%.1f", reviews.isEmpty() ? 0 : sum / reviews.size()));
        view.addProperty("LikesCount", Store.ids(rec, "_LikedBy").size());
        view.addProperty("FavoritesCount", Store.ids(rec, "_FavoritedBy").size());
        JsonArray items = rec.has("Items") && rec.get("Items").isJsonArray() ? rec.getAsJsonArray("Items") : new JsonArray();
        view.add("Items", items);
        view.addProperty("ItemsCount", items.size());
        if (!rec.has("Durations")) {
            int durations = 0;
            for (JsonElement item : items) {
                durations += item.isJsonObject() ? (int) number(item.getAsJsonObject(), "Duration") : 0;
            }
            view.addProperty("Durations", durations);
        }
        view.addProperty("PriceZeroed", priceZeroed(rec));
    }

    private static JsonObject search(Call c) {
        List<String> ids = c.list("ids");
        List<String> tagNames = c.list("tagNames");
        String key = c.any("key", "keyword");
        List<JsonObject> found = Views.where(c, "Tutorial", t -> (ids.isEmpty() || ids.contains(t.get("Id").getAsString()))
                && Views.is(t, "UserId", c.str("userId"))
                && (tagNames.isEmpty() || !tagNames(c, t, tagNames).isEmpty())
                && (Views.matches(t, key) || key != null && !tagNames(c, t, Collections.singletonList(key)).isEmpty())
                && (!c.has("pointsEnabled") || flag(t, "PointsEnabled") == c.bool("pointsEnabled"))
                && (!c.has("priceZeroed") || priceZeroed(t) == c.bool("priceZeroed"))
                && (c.has("delisting") ? flag(t, "Delisting") == c.bool("delisting") : !flag(t, "Delisting")));
        if (!c.has("orderByRandom")) {
            return Views.result(c, "Tutorial", found);
        }
        List<JsonObject> views = new ArrayList<>();
        found.forEach(t -> views.add(Views.view(c, "Tutorial", t)));
        Collections.shuffle(views);
        return wrap(c, views);
    }

    /** The names of the tutorial's tags that are in the list (a name containing the key when the list is one key). */
    private static List<String> tagNames(Call c, JsonObject tutorial, List<String> names) {
        List<String> out = new ArrayList<>();
        for (long tagId : Store.ids(tutorial, "TagIds")) {
            JsonObject tag = c.store.find("TutorialTag", tagId);
            String name = tag != null && tag.has("Name") ? tag.get("Name").getAsString() : null;
            if (name != null && (names.contains(name) || names.size() == 1 && name.contains(names.get(0)))) {
                out.add(name);
            }
        }
        return out;
    }

    private static JsonObject favorite(Call c, boolean on) {
        long me = c.user();
        Store.mark(c.store.get("Tutorial", c.id("tutorialId", "id")), "_FavoritedBy", me, on);
        return Views.ok();
    }

    static boolean priceZeroed(JsonObject tutorial) {
        return tutorial.has("PriceZeroed") ? flag(tutorial, "PriceZeroed") : number(tutorial, "Price") <= 0;
    }

    private static boolean free(JsonObject tutorial) {
        return priceZeroed(tutorial) && (!flag(tutorial, "PointsEnabled") || number(tutorial, "Points") <= 0);
    }

    // ---- coupons ----

    /** "Pending" before ExpiresBegin, "Finished" after ExpiresEnd or once used, "Started" between. */
    private static String expiry(JsonObject coupon) {
        String now = Store.now();
        String begin = time(coupon, "ExpiresBegin", "T00:00:00");
        String end = time(coupon, "ExpiresEnd", "T23:59:59");
        if (flag(coupon, "Used") || end != null && end.compareTo(now) < 0) {
            return "Finished";
        }
        return begin != null && begin.compareTo(now) > 0 ? "Pending" : "Started";
    }

    private static String time(JsonObject rec, String field, String dayPart) {
        if (!rec.has(field) || rec.get(field).isJsonNull()) {
            return null;
        }
        String text = rec.get(field).getAsString().replace(' ', 'T');
        return text.length() == 10 ? text + dayPart : text.substring(0, Math.min(19, text.length()));
    }

    /** A coupon the caller has collected, unused and current, that fits the tutorial (its author, id and price). */
    private static boolean usable(Call c, JsonObject coupon, JsonObject tutorial) {
        String specificTutorial = str(coupon, "SpecificTutorialId");
        String specificPhotographer = str(coupon, "SpecificPhotographerId");
        return Views.is(coupon, "UserId", String.valueOf(c.userId)) && flag(coupon, "Enabled") && expiry(coupon).equals("Started")
                && (specificTutorial == null || specificTutorial.equals(tutorial.get("Id").getAsString()))
                && (specificPhotographer == null || Views.is(tutorial, "UserId", specificPhotographer))
                && number(coupon, "AmountLimit") <= number(tutorial, "Price");
    }

    private static String str(JsonObject rec, String field) {
        String value = rec.has(field) && !rec.get(field).isJsonNull() ? rec.get(field).getAsString() : "";
        return value.isEmpty() || value.equals("0") ? null : value;
    }

    /** The coupons a paid order leaves for its buyer to collect: the buyer's uncollected, unused ones. */
    private static JsonArray awardedCoupons(Call c, JsonObject order) {
        JsonArray extras = new JsonArray();
        if (flag(order, "Paid")) {
            for (JsonObject coupon : Views.where(c, "TutorialCoupon", cp -> Views.is(cp, "UserId", order.get("BuyerId").getAsString())
                    && !flag(cp, "Enabled") && !flag(cp, "Used"))) {
                JsonObject extra = new JsonObject();
                extra.addProperty("Type", "TutorialCoupon");
                extra.addProperty("CouponId", coupon.get("Id").getAsString());
                extras.add(extra);
            }
        }
        return extras;
    }

    /**
     * The coupons a first review earns: one for the reviewer, not collected yet, from each
     * "TutorialCouponRule" record of Scene "TutorialReview" that fits the tutorial (its
     * SpecificTutorialId, if any); it runs from today for the rule's Days, if any.
     */
    private static JsonArray reviewCoupons(Call c, JsonObject tutorial, long buyer) {
        JsonArray extras = new JsonArray();
        for (JsonObject rule : Views.where(c, "TutorialCouponRule", r -> Views.is(r, "Scene", "TutorialReview")
                && (str(r, "SpecificTutorialId") == null || str(r, "SpecificTutorialId").equals(tutorial.get("Id").getAsString())))) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("UserId", buyer);
            coupon.add("RuleId", rule.get("Id"));
            for (String field : new String[]{"Scene", "Title", "Description", "Cover", "Value", "AmountLimit", "SpecificTutorialId", "SpecificPhotographerId"}) {
                if (rule.has(field)) {
                    coupon.add(field, rule.get(field));
                }
            }
            java.time.LocalDate today = java.time.LocalDate.now();
            coupon.addProperty("ExpiresBegin", today.toString());
            if (rule.has("Days")) {
                coupon.addProperty("ExpiresEnd", today.plusDays(rule.get("Days").getAsLong()).toString());
            }
            coupon.addProperty("Enabled", false);
            coupon.addProperty("Used", false);
            c.store.insert("TutorialCoupon", coupon);
            JsonObject extra = new JsonObject();
            extra.addProperty("Type", "TutorialCoupon");
            extra.addProperty("CouponId", coupon.get("Id").getAsString());
            extras.add(extra);
        }
        return extras;
    }

    // ---- orders and payment ----

    /** A new, unstored order of the caller for tutorialId, at its price or its points price, less the coupon sent. */
    private static JsonObject newOrder(Call c, String channel, boolean withPoints) {
        long me = c.user();
        JsonObject tutorial = c.store.get("Tutorial", c.id("tutorialId"));
        if (paidHistory(c, tutorial.get("Id").getAsString(), me) != null || Views.is(tutorial, "UserId", String.valueOf(me))) {
            throw ApiError.bad("你已购买该课程");
        }
        if (flag(tutorial, "Delisting")) {
            throw ApiError.bad("该课程已下架");
        }
        if (withPoints && !flag(tutorial, "PointsEnabled")) {
            throw ApiError.bad("该课程不能用邀币支付");
        }
        double price = number(tutorial, withPoints ? "PointsPrice" : "Price");
        double discount = 0;
        JsonObject order = new JsonObject();
        if (c.has("couponId")) {
            JsonObject coupon = c.store.get("TutorialCoupon", c.id("couponId"));
            if (!usable(c, coupon, tutorial)) {
                throw ApiError.bad("该优惠券不能用于此课程");
            }
            discount = Math.min(price, number(coupon, "Value"));
            order.addProperty("CouponId", coupon.get("Id").getAsLong());
        }
        order.addProperty("TutorialId", tutorial.get("Id").getAsLong());
        order.addProperty("BuyerId", me);
        if (tutorial.has("UserId")) {
            order.add("SellerId", tutorial.get("UserId"));
        }
        for (String field : new String[]{"Title", "Cover"}) {
            if (tutorial.has(field)) {
                order.add(field, tutorial.get(field));
            }
        }
        order.addProperty("Price", price);
        order.addProperty("Discount", discount);
        order.addProperty("Payment", Math.round((price - discount) * 100) / 100.0);
        order.addProperty("Points", withPoints ? (long) number(tutorial, "Points") : 0);
        order.addProperty("PaymentChannel", channel);
        order.addProperty("Paid", false);
        order.addProperty("State", "WaitingPayment");
        return order;
    }

    /** Stores a new order and answers what the payment app would take; the order stays unpaid. */
    private static JsonObject token(Call c, String channel, boolean withPoints) {
        JsonObject order = newOrder(c, channel, withPoints);
        if (asset(c.store.get("User", c.user()), "Points") < number(order, "Points")) {
            throw ApiError.bad("邀币不足");
        }
        c.store.insert("TutorialOrder", order);
        String id = order.get("Id").getAsString();
        String amount = String.format(Locale.ROOT, "%.2f", number(order, "Payment"));
        JsonObject out = new JsonObject();
        out.addProperty("OrderId", id);
        out.addProperty("Paid", false);
        if (channel.startsWith("Alipay")) {
            out.addProperty("Token", "out_trade_no=" + id + "&total_amount=" + amount);
        } else {
            out.addProperty("AppId", "");
            out.addProperty("PartnerId", "");
            out.addProperty("PrepayId", "order-" + id + "-" + amount);
            out.addProperty("NonceString", Long.toHexString(System.nanoTime()));
            out.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("Package", "Sign=WXPay");
            out.addProperty("Sign", "");
        }
        return out;
    }

    /** Pays a new order from the caller's stored balance and points, or refuses; the money goes to the author. */
    private static synchronized JsonObject assetPay(JsonObject order, Call c) {
        JsonObject buyer = c.store.get("User", c.user());
        double payment = number(order, "Payment");
        double points = number(order, "Points");
        if (asset(buyer, "Available") < payment) {
            throw ApiError.bad("余额不足");
        }
        if (asset(buyer, "Points") < points) {
            throw ApiError.bad("邀币不足");
        }
        addAsset(buyer, "Available", -payment);
        addAsset(buyer, "TotalOutgo", payment);
        addAsset(buyer, "Points", -points);
        JsonObject seller = order.has("SellerId") ? c.store.find("User", order.get("SellerId").getAsLong()) : null;
        if (seller != null) {
            addAsset(seller, "Available", payment);
            addAsset(seller, "TotalIncome", payment);
        }
        c.store.insert("TutorialOrder", order);
        order.addProperty("Paid", true);
        order.addProperty("State", "Completed");
        order.addProperty("PaidAt", Store.now());
        if (order.has("CouponId")) {
            JsonObject coupon = c.store.get("TutorialCoupon", order.get("CouponId").getAsLong());
            coupon.addProperty("Used", true);
            coupon.addProperty("UsedAt", Store.now());
            coupon.addProperty("OrderId", order.get("Id").getAsLong());
        }
        grant(c, c.store.get("Tutorial", order.get("TutorialId").getAsLong()), buyer.get("Id").getAsLong(),
                order.get("PaymentChannel").getAsString(), order);
        return Views.view(c, "TutorialOrder", order);
    }

    /** The order named by id: the buyer's own, or (buyerOnly false) one the caller sells. */
    private static JsonObject order(Call c, boolean buyerOnly) {
        String me = String.valueOf(c.user());
        JsonObject order = c.store.get("TutorialOrder", c.id("id", "orderId"));
        if (!Views.is(order, "BuyerId", me) && (buyerOnly || !Views.is(order, "SellerId", me))) {
            throw new ApiError(403, "不是你的订单");
        }
        return order;
    }

    private static double asset(JsonObject user, String field) {
        return user.has("Asset") && user.get("Asset").isJsonObject() ? number(user.getAsJsonObject("Asset"), field) : 0;
    }

    private static synchronized void addAsset(JsonObject user, String field, double delta) {
        if (delta == 0) {
            return;
        }
        if (!user.has("Asset") || !user.get("Asset").isJsonObject()) {
            user.add("Asset", new JsonObject());
        }
        double value = asset(user, field) + delta;
        if (value == Math.rint(value)) {
            user.getAsJsonObject("Asset").addProperty(field, (long) value);
        } else {
            user.getAsJsonObject("Asset").addProperty(field, value);
        }
    }

    // ---- paid history and reviews ----

    private static JsonObject paidHistory(Call c, String tutorialId, long buyer) {
        for (JsonObject h : c.store.all("TutorialPaidHistory")) {
            if (Views.is(h, "TutorialId", tutorialId) && Views.is(h, "BuyerId", String.valueOf(buyer))) {
                return h;
            }
        }
        return null;
    }

    /** Records that the buyer owns the tutorial (from the paid order, if any). */
    private static JsonObject grant(Call c, JsonObject tutorial, long buyer, String channel, JsonObject order) {
        JsonObject history = new JsonObject();
        history.addProperty("TutorialId", tutorial.get("Id").getAsLong());
        history.addProperty("BuyerId", buyer);
        if (tutorial.has("UserId")) {
            history.add("SellerId", tutorial.get("UserId"));
        }
        for (String field : new String[]{"Title", "Cover"}) {
            if (tutorial.has(field)) {
                history.add(field, tutorial.get(field));
            }
        }
        history.addProperty("Price", order != null ? number(order, "Payment") : number(tutorial, "Price"));
        history.addProperty("PriceZeroed", priceZeroed(tutorial));
        history.addProperty("PaymentChannel", channel);
        history.addProperty("IsSpecialChannel", channel.equals("Special"));
        if (order != null) {
            history.addProperty("OrderId", order.get("Id").getAsLong());
        }
        return c.store.insert("TutorialPaidHistory", history);
    }

    private static JsonObject review(Call c, String tutorialId, long buyer) {
        for (JsonObject r : c.store.all("TutorialReview")) {
            if (Views.is(r, "TutorialId", tutorialId) && Views.is(r, "BuyerId", String.valueOf(buyer))) {
                return r;
            }
        }
        return null;
    }

    private static int rating(Call c) {
        int rating = c.integer("rating", 0);
        if (rating < 1 || rating > 5) {
            throw ApiError.bad("评分须为1到5");
        }
        return rating;
    }

    /** The review's replies, oldest first; an "Official" one is Replied once the buyer has answered after it. */
    private static JsonArray replies(Call c, JsonObject review) {
        String reviewId = review.get("Id").getAsString();
        List<JsonObject> replies = Views.where(c, "TutorialReviewReply", r -> Views.is(r, "ReviewId", reviewId));
        replies.sort((a, b) -> Long.compare(a.get("Id").getAsLong(), b.get("Id").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject reply : replies) {
            JsonObject view = Views.brief(c, "TutorialReviewReply", reply);
            long id = reply.get("Id").getAsLong();
            view.addProperty("Replied", Views.is(reply, "Type", "Official") && replies.stream()
                    .anyMatch(r -> Views.is(r, "Type", "Buyer") && r.get("Id").getAsLong() > id));
            out.add(view);
        }
        return out;
    }

    /** A page of views already in order, in the {Total, PageIndex, PageSize, PageCount, Result} wrapper. */
    private static JsonObject wrap(Call c, List<JsonObject> views) {
        int from = Math.min(views.size(), (c.pageIndex() - 1) * c.pageSize());
        JsonObject out = new JsonObject();
        out.addProperty("Total", views.size());
        out.addProperty("PageIndex", c.pageIndex());
        out.addProperty("PageSize", c.pageSize());
        out.addProperty("PageCount", (views.size() + c.pageSize() - 1) / c.pageSize());
        out.add("Result", Views.array(views.subList(from, Math.min(views.size(), from + c.pageSize()))));
        return out;
    }

    private static boolean flag(JsonObject rec, String field) {
        return SeriesVerbs.flag(rec, field);
    }

    private static double number(JsonObject rec, String field) {
        return SeriesVerbs.number(rec, field);
    }
}
