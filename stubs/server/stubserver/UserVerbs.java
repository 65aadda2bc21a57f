/*
 * Stand-in backend: users. Sign-in and registration are plain stand-ins: no SMS is sent and no
 * code is checked; the phone number names the user (made on first use) and a new token is
 * answered, which later calls send as "Authorization: Bearer <token>".
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

public class UserVerbs {

    public static void register(Api api) {
        Views.decorate("User", (c, rec, view) -> {
            long id = rec.get("Id").getAsLong();
            int followers = Store.ids(rec, "_FollowedBy").size();
            int followings = Views.where(c, "User", u -> Store.ids(u, "_FollowedBy").contains(id)).size();
            view.addProperty("FollowCount", String.valueOf(followers));
            view.addProperty("MutualFollowed", c.userId != null && Store.ids(rec, "_FollowedBy").contains(c.userId)
                    && c.store.find("User", c.userId) != null && Store.ids(c.store.find("User", c.userId), "_FollowedBy").contains(id));
            JsonObject statistic = view.has("Statistic") ? view.getAsJsonObject("Statistic").deepCopy() : new JsonObject();
            statistic.addProperty("FollowersCount", String.valueOf(followers));
            statistic.addProperty("FollowingsCount", String.valueOf(followings));
            statistic.addProperty("TrendCount", String.valueOf(Views.where(c, "Trend", t -> Views.is(t, "UserId", String.valueOf(id))).size()));
            statistic.addProperty("SeriesListsCount", String.valueOf(Views.where(c, "Series", s -> Views.is(s, "UserId", String.valueOf(id))).size()));
            view.add("Statistic", statistic);
        });

        api.on("User.CheckPhoneNo", c -> {
            // Result true: the number is not registered yet, so the app registers it.
            JsonObject out = Views.ok();
            out.addProperty("Result", byPhone(c, c.str("phoneNo")) == null);
            return out;
        });
        api.on("User.SignInWithPhoneNo", c -> Views.ok());
        api.on("User.RegisterWithPhoneNo", c -> Views.ok());
        api.on("User.SignInWithPhoneNoVerify", UserVerbs::signIn);
        api.on("User.RegisterWithPhoneNoVerify", UserVerbs::signIn);
        api.on("PhoneNoCode.Verify", c -> Views.ok());
        api.on("User.RefreshToken", c -> {
            Long userId = c.store.userOf(c.str("expiresToken"));
            if (userId == null) {
                throw new ApiError(401, "Unauthorized");
            }
            return token(c, userId);
        });
        api.on("User.SignOut", c -> Views.ok());

        api.on("User.CurrentUser", c -> Views.view(c, "User", c.store.get("User", c.user())));
        api.on("User.Get", c -> Views.view(c, "User", c.store.get("User", c.id("id", "userId"))));
        api.on("User.UpdateInfo", c -> {
            JsonObject user = c.store.get("User", c.user());
            Views.copy(c, user, "avatar", "birthDate", "email", "equipment", "equipmentLens", "experienceValue", "gender",
                    "identityClassification", "isFullTime", "locationId", "nickname", "personalBackground", "personalStatus", "weChatNo");
            if (c.has("nickName")) {
                user.addProperty("Nickname", c.str("nickName"));
            }
            return Views.ok(user);
        });
        api.on("User.Follow", c -> follow(c, true));
        api.on("User.Unfollow", c -> follow(c, false));
        api.on("User.Search", c -> {
            List<String> ids = c.list("ids");
            String key = c.any("key", "keyword", "nickname");
            List<JsonObject> users = Views.where(c, "User", u -> (ids.isEmpty() || ids.contains(u.get("Id").getAsString()))
                    && Views.is(u, "Role", c.str("role")) && matchesName(u, key));
            return Views.array(Views.page(c, "User", users));
        });
    }

    private static boolean matchesName(JsonObject user, String key) {
        return key == null || user.has("Nickname") && user.get("Nickname").getAsString().contains(key);
    }

    static JsonObject byPhone(Call c, String phoneNo) {
        for (JsonObject user : c.store.all("User")) {
            if (user.has("Account") && Views.is(user.getAsJsonObject("Account"), "PhoneNo", phoneNo)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject signIn(Call c) {
        String phoneNo = c.str("phoneNo");
        if (phoneNo == null) {
            throw ApiError.bad("phoneNo is required");
        }
        JsonObject user = byPhone(c, phoneNo);
        if (user == null) {
            user = new JsonObject();
            JsonObject account = new JsonObject();
            account.addProperty("PhoneNo", phoneNo);
            user.add("Account", account);
            user.addProperty("Nickname", "用户" + phoneNo.substring(Math.max(0, phoneNo.length() - 4)));
            user.addProperty("Role", "User");
            c.store.insert("User", user);
        }
        return token(c, user.get("Id").getAsLong());
    }

    private static JsonObject token(Call c, long userId) {
        JsonObject out = Views.ok();
        out.addProperty("Token", c.store.newToken(userId));
        out.addProperty("Id", String.valueOf(userId));
        return out;
    }

    private static JsonObject follow(Call c, boolean on) {
        JsonObject user = c.store.get("User", c.id("userId", "id"));
        Store.mark(user, "_FollowedBy", c.user(), on);
        return Views.ok();
    }
}
