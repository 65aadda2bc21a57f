/*
 * Stand-in backend: photo-shoot series (search, favorites) and their orders. An order moves
 * WaitingPayment -> (paid) WaitingShoot -> ShootCompleted: WaitingDelivery, or
 * WaitingResidualPayment while a deposit order still owes its residual -> Delivery: WaitingAccepted
 * -> Accept: Completed; Cancel closes an unpaid order. A paid, unfinished order can ask for a
 * refund (RefundState None -> Pending, back to None when withdrawn). Payment-token verbs answer the
 * data a payment app would take, but nothing here ever marks an order paid.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

public class SeriesVerbs {

    public static void register(Api api) {
        Views.relate("Series", "Photographer", "PhotographerId", "User");
        Views.relate("Series", "UserInfo", "PhotographerId", "User");
        Views.relate("Series", "LocationCategory", "LocationCategoryId", "LocationCategory");
        Views.decorate("Series", (c, rec, view) -> {
            String id = rec.get("Id").getAsString();
            view.addProperty("FavoriteCount", Store.ids(rec, "_FavoritedBy").size());
            view.addProperty("SalesCount", Views.where(c, "SeriesOrder", o -> Views.is(o, "SeriesId", id)
                    && (flag(o, "Paid") || flag(o, "DepositPaid"))).size());
            if (!view.has("ViewCount")) {
                view.addProperty("ViewCount", 0);
            }
        });
        Views.relate("SeriesOrder", "Series", "SeriesId", "Series");
        Views.relate("SeriesOrder", "Seller", "SellerId", "User");
        Views.relate("SeriesOrder", "Buyer", "BuyerId", "User");
        Views.decorate("SeriesOrder", (c, rec, view) -> {
            if (!view.has("RefundState")) {
                view.addProperty("RefundState", "None");
            }
            view.addProperty("BuyerDeleted", rec.has("BuyerId") && Store.ids(rec, "_DeletedBy").contains(rec.get("BuyerId").getAsLong()));
        });

        api.on("Series.Get", c -> Views.view(c, "Series", c.store.get("Series", c.id("id", "seriesId"))));
        api.on("Series.Search", c -> {
            String photographerId = c.has("photographerId") && !"0".equals(c.str("photographerId")) ? c.str("photographerId") : null;
            String locationCategoryId = c.has("locationCategoryId") && !"0".equals(c.str("locationCategoryId")) ? c.str("locationCategoryId") : null;
            String category = c.str("photographyCategory");
            String key = c.any("key", "keyword");
            return Views.result(c, "Series", Views.where(c, "Series", s -> Views.is(s, "PhotographerId", photographerId)
                    && Views.is(s, "LocationCategoryId", locationCategoryId)
                    && Views.is(s, "CityId", c.str("cityId"))
                    && (category == null || Views.is(s, "PhotographyCategory", category) || categoryOf(c, s, category))
                    && Views.matches(s, key)
                    && (c.has("delisting") ? String.valueOf(flag(s, "Delisting")).equals(c.str("delisting"))
                    : !flag(s, "Delisting") || c.userId != null && Views.is(s, "PhotographerId", String.valueOf(c.userId)))));
        });
        api.on("Series.FavoritedSearch", c -> {
            long user = c.has("fromUserId") ? c.id("fromUserId") : c.user();
            return Views.result(c, "Series", Views.where(c, "Series", s -> Store.ids(s, "_FavoritedBy").contains(user)
                    && (!c.has("delisting") || String.valueOf(flag(s, "Delisting")).equals(c.str("delisting")))));
        });
        api.on("Series.Favorite", c -> favorite(c, true));
        api.on("Series.UnFavorite", c -> favorite(c, false));

        api.on("SeriesOrder.PlaceWithPhoneNo", c -> {
            // Sends the code that SeriesOrder.Place may carry; the stand-in sends no SMS.
            c.user();
            if (!c.has("phoneNo")) {
                throw ApiError.bad("请输入手机号");
            }
            return Views.ok();
        });
        api.on("SeriesOrder.Place", c -> {
            long me = c.user();
            JsonObject series = c.store.get("Series", c.id("seriesId"));
            if (flag(series, "Delisting")) {
                throw ApiError.bad("该系列已下架");
            }
            if (!c.has("contactName") || !c.has("contactPhoneNo")) {
                throw ApiError.bad("请填写联系人和联系电话");
            }
            JsonObject order = new JsonObject();
            order.addProperty("SeriesId", series.get("Id").getAsLong());
            for (String field : new String[]{"Name", "Cover", "Price"}) {
                if (series.has(field)) {
                    order.add("Series" + field, series.get(field));
                }
            }
            order.addProperty("BuyerId", me);
            if (series.has("PhotographerId")) {
                order.add("SellerId", series.get("PhotographerId"));
            }
            order.addProperty("ContactName", c.str("contactName"));
            order.addProperty("ContactPhoneNo", c.str("contactPhoneNo"));
            order.addProperty("OrderState", "WaitingPayment");
            order.addProperty("RefundState", "None");
            order.addProperty("Paid", false);
            order.addProperty("Refunded", false);
            order.addProperty("Payment", number(series, "Price"));
            if (flag(series, "DepositEnabled")) {
                order.addProperty("DepositPayment", String.valueOf(number(series, "DepositAmount")));
                order.addProperty("DepositPaid", false);
            }
            return Views.ok(c.store.insert("SeriesOrder", order));
        });
        api.on("SeriesOrder.Search", c -> {
            long me = c.user();
            List<String> states = c.list("OrderState");
            return Views.result(c, "SeriesOrder", Views.where(c, "SeriesOrder", o ->
                    (c.has("SellerId") ? Views.is(o, "SellerId", String.valueOf(me)) : Views.is(o, "BuyerId", String.valueOf(me)))
                            && (states.isEmpty() || o.has("OrderState") && states.contains(o.get("OrderState").getAsString()))
                            && (!c.has("Refunded") || String.valueOf(flag(o, "Refunded")).equals(c.str("Refunded")))
                            && !Store.ids(o, "_DeletedBy").contains(me)));
        });
        api.on("SeriesOrder.Get", c -> Views.view(c, "SeriesOrder", order(c)));
        api.on("SeriesOrder.Cancel", c -> {
            JsonObject order = order(c);
            step(order, "Closed", "WaitingPayment");
            order.addProperty("ClosedAt", Store.now());
            return Views.ok();
        });
        api.on("SeriesOrder.Delete", c -> {
            JsonObject order = order(c);
            if (!Views.is(order, "OrderState", "Closed") && !Views.is(order, "OrderState", "Completed")
                    && !Views.is(order, "RefundState", "Completed")) {
                throw ApiError.bad("只能删除已关闭、已完成或已退款的订单");
            }
            Store.mark(order, "_DeletedBy", c.user(), true);
            return Views.ok();
        });
        api.on("SeriesOrder.ShootCompleted", c -> {
            JsonObject order = sellerOrder(c);
            JsonObject series = c.store.find("Series", order.get("SeriesId").getAsLong());
            boolean owesResidual = series != null && flag(series, "DepositEnabled") && !flag(order, "Paid");
            step(order, owesResidual ? "WaitingResidualPayment" : "WaitingDelivery", "WaitingShoot");
            order.addProperty("ShootAt", Store.now());
            return Views.ok();
        });
        api.on("SeriesOrder.Delivery", c -> {
            JsonObject order = sellerOrder(c);
            step(order, "WaitingAccepted", "WaitingDelivery");
            order.addProperty("DeliveryAt", Store.now());
            return Views.ok();
        });
        api.on("SeriesOrder.Accept", c -> {
            JsonObject order = buyerOrder(c);
            step(order, "Completed", "WaitingAccepted");
            order.addProperty("AcceptedAt", Store.now());
            order.addProperty("CompletedAt", Store.now());
            return Views.ok();
        });
        api.on("SeriesOrder.RefundApply", c -> {
            JsonObject order = buyerOrder(c);
            if (!Arrays.asList("WaitingShoot", "WaitingResidualPayment", "WaitingDelivery", "WaitingAccepted")
                    .contains(order.has("OrderState") ? order.get("OrderState").getAsString() : "")) {
                throw ApiError.bad("只有已付款、进行中的订单可以退款");
            }
            if (!Views.is(order, "RefundState", "None") && order.has("RefundState")) {
                throw ApiError.bad("该订单已申请过退款");
            }
            if (!c.has("reason")) {
                throw ApiError.bad("请填写原因");
            }
            order.addProperty("RefundState", "Pending");
            order.addProperty("Refunded", true);
            order.addProperty("RefundReason", c.str("reason"));
            order.addProperty("RefundDescription", c.str("description"));
            order.addProperty("RefundApplyAt", Store.now());
            order.addProperty("RefundAmount", (flag(order, "Paid") ? number(order, "Payment") : 0)
                    + (flag(order, "DepositPaid") && !flag(order, "Paid") ? number(order, "DepositPayment") : 0));
            return Views.ok();
        });
        api.on("SeriesOrder.RefundCancel", c -> {
            JsonObject order = buyerOrder(c);
            if (!Views.is(order, "RefundState", "Pending") && !Views.is(order, "RefundState", "Progressing")) {
                throw ApiError.bad("没有进行中的退款");
            }
            order.addProperty("RefundState", "None");
            order.addProperty("Refunded", false);
            order.addProperty("RefundClosedAt", Store.now());
            return Views.ok();
        });
        api.on("SeriesOrder.AlipayAppPaymentToken", c -> alipay(c, false));
        api.on("SeriesOrder.AlipayAppResidualPaymentToken", c -> alipay(c, true));
        api.on("SeriesOrder.WeChatAppPaymentToken", c -> weChat(c, false));
        api.on("SeriesOrder.WeChatAppResidualPaymentToken", c -> weChat(c, true));
    }

    static boolean flag(JsonObject rec, String field) {
        return rec.has(field) && !rec.get(field).isJsonNull() && "true".equalsIgnoreCase(rec.get(field).getAsString());
    }

    static double number(JsonObject rec, String field) {
        try {
            return rec.has(field) && !rec.get(field).isJsonNull() ? Double.parseDouble(rec.get(field).getAsString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean categoryOf(Call c, JsonObject series, String category) {
        JsonObject location = series.has("LocationCategoryId") && !series.get("LocationCategoryId").isJsonNull()
                ? c.store.find("LocationCategory", series.get("LocationCategoryId").getAsLong()) : null;
        return location != null && Views.is(location, "PhotographyCategory", category);
    }

    private static JsonObject favorite(Call c, boolean on) {
        long me = c.user();
        Store.mark(c.store.get("Series", c.id("seriesId", "id")), "_FavoritedBy", me, on);
        return Views.ok();
    }

    /** The order named by orderId or id, which the caller must have bought or be selling. */
    private static JsonObject order(Call c) {
        String me = String.valueOf(c.user());
        JsonObject order = c.store.get("SeriesOrder", c.id("orderId", "id"));
        if (!Views.is(order, "BuyerId", me) && !Views.is(order, "SellerId", me)) {
            throw new ApiError(403, "不是你的订单");
        }
        return order;
    }

    private static JsonObject buyerOrder(Call c) {
        JsonObject order = order(c);
        if (!Views.is(order, "BuyerId", String.valueOf(c.userId))) {
            throw new ApiError(403, "只有买家可以操作");
        }
        return order;
    }

    private static JsonObject sellerOrder(Call c) {
        JsonObject order = order(c);
        if (!Views.is(order, "SellerId", String.valueOf(c.userId))) {
            throw new ApiError(403, "只有摄影师可以操作");
        }
        return order;
    }

    /** Moves the order from the state it must be in to the next one; an order under refund stays put. */
    private static void step(JsonObject order, String next, String from) {
        if (!Views.is(order, "OrderState", from)) {
            throw ApiError.bad("订单状态不符，无法操作");
        }
        if (order.has("RefundState") && !Views.is(order, "RefundState", "None") && !Views.is(order, "RefundState", "Closed")) {
            throw ApiError.bad("订单退款处理中，无法操作");
        }
        order.addProperty("OrderState", next);
    }

    /** What the buyer owes now: the deposit or the full price while unpaid, the residual after the deposit. */
    private static double due(Call c, boolean residual) {
        JsonObject order = buyerOrder(c);
        String state = residual ? "WaitingResidualPayment" : "WaitingPayment";
        if (!Views.is(order, "OrderState", state)) {
            throw ApiError.bad("订单状态不符，无法支付");
        }
        double price = order.has("SeriesPrice") ? number(order, "SeriesPrice") : number(order, "Payment");
        if (!order.has("DepositPayment")) {
            return price;
        }
        double deposit = number(order, "DepositPayment");
        return residual || flag(order, "DepositPaid") ? price - deposit : deposit;
    }

    /**
     * The answer is only out_trade_no and total_amount with no signature, unlike a real Alipay
     * app-payment order string, which also carries app_id and method and is signed; the Alipay SDK
     * would not open a payment from this one.
     */
    private static JsonObject alipay(Call c, boolean residual) {
        double amount = due(c, residual);
        JsonObject out = new JsonObject();
        out.addProperty("Result", "out_trade_no=" + c.any("orderId", "id") + "&total_amount=" + String.format("%.2f", amount));
        return out;
    }

    /**
     * AppId, PartnerId and Sign are left empty, and PrepayId is built here from the order id and
     * amount. A real WeChat app payment instead needs the merchant's app and partner ids, a prepay
     * id issued by WeChat Pay and a signature over the fields, so this answer cannot open a
     * payment in the WeChat SDK.
     */
    private static JsonObject weChat(Call c, boolean residual) {
        double amount = due(c, residual);
        JsonObject result = new JsonObject();
        result.addProperty("AppId", "");
        result.addProperty("PartnerId", "");
        result.addProperty("PrepayId", "order-" + c.any("orderId", "id") + "-" + String.format("%.2f", amount));
        result.addProperty("NonceString", Long.toHexString(System.nanoTime()));
        result.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        result.addProperty("Package", "Sign=WXPay");
        result.addProperty("Sign", "");
        JsonObject out = new JsonObject();
        out.add("Result", result);
        return out;
    }
}
