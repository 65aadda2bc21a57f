/*
 * Stand-in backend: photo-shoot series and their orders. Payment-token verbs answer the data a
 * payment app would take, but nothing here ever marks an order paid: it stays WaitingPayment.
 */
package stubserver;

import com.google.gson.JsonObject;

public class SeriesVerbs {

    public static void register(Api api) {
        Views.relate("Series", "Photographer", "PhotographerId", "User");
        Views.decorate("Series", (c, rec, view) -> view.addProperty("FavoriteCount", Store.ids(rec, "_FavoritedBy").size()));
        Views.relate("SeriesOrder", "Series", "SeriesId", "Series");
        Views.relate("SeriesOrder", "Seller", "SellerId", "User");
        Views.relate("SeriesOrder", "Buyer", "BuyerId", "User");

        api.on("Series.Get", c -> Views.view(c, "Series", c.store.get("Series", c.id("id"))));

        api.on("SeriesOrder.Place", c -> {
            JsonObject series = c.store.get("Series", c.id("seriesId"));
            JsonObject order = new JsonObject();
            order.addProperty("SeriesId", series.get("Id").getAsLong());
            for (String field : new String[]{"Name", "Cover", "Price"}) {
                if (series.has(field)) {
                    order.add("Series" + field, series.get(field));
                }
            }
            order.addProperty("BuyerId", c.user());
            if (series.has("PhotographerId")) {
                order.add("SellerId", series.get("PhotographerId"));
            }
            order.addProperty("ContactName", c.str("contactName"));
            order.addProperty("ContactPhoneNo", c.str("contactPhoneNo"));
            order.addProperty("OrderState", "WaitingPayment");
            order.addProperty("Paid", false);
            order.addProperty("Refunded", false);
            return Views.ok(c.store.insert("SeriesOrder", order));
        });
        api.on("SeriesOrder.Search", c -> {
            long me = c.user();
            return Views.result(c, "SeriesOrder", Views.where(c, "SeriesOrder", o ->
                    (c.has("SellerId") ? Views.is(o, "SellerId", String.valueOf(me)) : Views.is(o, "BuyerId", String.valueOf(me)))
                            && Views.is(o, "OrderState", c.str("OrderState"))
                            && Views.is(o, "Refunded", c.str("Refunded"))
                            && !Store.ids(o, "_DeletedBy").contains(me)));
        });
        api.on("SeriesOrder.Get", c -> Views.view(c, "SeriesOrder", order(c)));
        api.on("SeriesOrder.Cancel", c -> {
            JsonObject order = order(c);
            order.addProperty("OrderState", "Closed");
            order.addProperty("ClosedAt", Store.now());
            return Views.ok();
        });
        api.on("SeriesOrder.Delete", c -> {
            Store.mark(order(c), "_DeletedBy", c.user(), true);
            return Views.ok();
        });
        api.on("SeriesOrder.AlipayAppPaymentToken", SeriesVerbs::alipay);
        api.on("SeriesOrder.AlipayAppResidualPaymentToken", SeriesVerbs::alipay);
        api.on("SeriesOrder.WeChatAppPaymentToken", SeriesVerbs::weChat);
        api.on("SeriesOrder.WeChatAppResidualPaymentToken", SeriesVerbs::weChat);
    }

    /** The order named by orderId or id, which the caller must have bought or be selling. */
    private static JsonObject order(Call c) {
        JsonObject order = c.store.get("SeriesOrder", c.id("orderId", "id"));
        String me = String.valueOf(c.user());
        if (!Views.is(order, "BuyerId", me) && !Views.is(order, "SellerId", me)) {
            throw new ApiError(403, "Not your order");
        }
        return order;
    }

    private static JsonObject alipay(Call c) {
        JsonObject order = order(c);
        JsonObject out = new JsonObject();
        out.addProperty("Result", "out_trade_no=" + order.get("Id").getAsString() + "&total_amount="
                + (order.has("SeriesPrice") ? order.get("SeriesPrice").getAsString() : "0"));
        return out;
    }

    private static JsonObject weChat(Call c) {
        JsonObject order = order(c);
        JsonObject result = new JsonObject();
        result.addProperty("AppId", "");
        result.addProperty("PartnerId", "");
        result.addProperty("PrepayId", "order-" + order.get("Id").getAsString());
        result.addProperty("NonceString", Long.toHexString(System.nanoTime()));
        result.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        result.addProperty("Package", "Sign=WXPay");
        result.addProperty("Sign", "");
        JsonObject out = new JsonObject();
        out.add("Result", result);
        return out;
    }
}
