/*
 * Stand-in backend: users, their follows, profile and phone number. Sign-in and registration are
 * plain stand-ins: no SMS is sent and no code is checked; the phone number names the user (made on
 * first use by the SMS sign-in) and a new token is answered, which later calls send as
 * "Authorization: Bearer <token>". A password set at registration or reset is checked by the
 * password sign-in (a user without one, e.g. from the data file, signs in with any). WeChat
 * sign-in answers the user bound to the WeChat grant (User.BindWeChat binds one). The real-name
 * certification (Alipay) is an outside service too: its check is a plain stand-in that passes a
 * well-formed name and identity number, kept as a "RealNameApplication", and the next
 * User.RealNameVerify marks the user real-name verified.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class UserVerbs {

    public static void register(Api api) {
        Views.decorate("User", UserVerbs::decorate);

        api.on("User.CheckPhoneNo", c -> {
            // Result true: the number is not registered yet, so the app registers it.
            JsonObject out = Views.ok();
            out.addProperty("Result", byPhone(c, phoneNo(c)) == null);
            return out;
        });
        api.on("User.SignInWithPhoneNo", c -> {
            phoneNo(c);
            return Views.ok();
        });
        api.on("User.RegisterWithPhoneNo", c -> {
            unregistered(c);
            return Views.ok();
        });
        api.on("User.SignInWithPhoneNoVerify", c -> {
            JsonObject user = byPhone(c, phoneNo(c));
            return token(c, user != null ? user : newUser(c, phoneNo(c)));
        });
        api.on("User.RegisterWithPhoneNoVerify", c -> {
            JsonObject user = newUser(c, unregistered(c));
            if (c.has("passWord")) {
                user.addProperty("_Password", c.str("passWord"));
            }
            return token(c, user);
        });
        api.on("User.SignIn", c -> {
            String phoneNo = c.any("userName", "phoneNo");
            if (phoneNo == null || !c.has("passWord")) {
                throw ApiError.bad("请输入账号和密码");
            }
            JsonObject user = byPhone(c, phoneNo);
            if (user == null || user.has("_Password") && !user.get("_Password").getAsString().equals(c.str("passWord"))) {
                throw ApiError.bad("手机号或密码错误");
            }
            return token(c, user);
        });
        api.on("User.SignInWithWeChat", c -> {
            // Binding true with a token for the user bound to this WeChat grant, else false.
            String grant = c.str("refreshToken");
            List<JsonObject> bound = Views.where(c, "User", u -> u.has("_WeChat") && u.get("_WeChat").getAsString().equals(grant));
            if (bound.isEmpty()) {
                JsonObject out = Views.ok();
                out.addProperty("Binding", false);
                return out;
            }
            JsonObject out = token(c, bound.get(0));
            out.addProperty("Binding", true);
            return out;
        });
        api.on("User.BindWeChat", c -> {
            JsonObject user = c.store.get("User", c.user());
            if (!c.has("refreshToken")) {
                throw ApiError.bad("缺少微信授权");
            }
            user.addProperty("_WeChat", c.str("refreshToken"));
            return Views.ok();
        });
        api.on("PhoneNoCode.Verify", c -> {
            phoneNo(c);
            // Result true: the code is taken (no SMS here, so any code is).
            JsonObject out = Views.ok();
            out.addProperty("Result", true);
            return out;
        });
        api.on("User.ResetPasswordWithPhoneNo", c -> {
            registered(c);
            return Views.ok();
        });
        api.on("User.ResetPasswordWithPhoneNoVerify", c -> {
            JsonObject user = registered(c);
            if (!c.has("passWord")) {
                throw ApiError.bad("请输入密码");
            }
            user.addProperty("_Password", c.str("passWord"));
            return Views.ok(user);
        });
        api.on("User.RefreshToken", c -> {
            Long userId = c.store.userOf(c.str("expiresToken"));
            if (userId == null) {
                throw new ApiError(401, "请先登录");
            }
            return token(c, c.store.get("User", userId));
        });
        api.on("User.SignOut", c -> Views.ok());
        api.on("User.Startup", c -> {
            JsonObject user = c.store.get("User", c.user());
            account(user).addProperty("LoginAt", Store.now());
            // Coupons given to the caller and not collected yet, which the app offers in a dialog.
            JsonArray extras = new JsonArray();
            for (JsonObject coupon : Views.where(c, "TutorialCoupon", k -> Views.is(k, "UserId", user.get("Id").getAsString())
                    && !Views.is(k, "Enabled", "true") && !Views.is(k, "Used", "true"))) {
                JsonObject extra = new JsonObject();
                extra.addProperty("Type", "TutorialCoupon");
                extra.addProperty("CouponId", coupon.get("Id").getAsString());
                extras.add(extra);
            }
            JsonObject out = Views.ok();
            out.add("Extras", extras);
            // The courses tab reads this answer as a TutorialBean, whose Result is a list.
            out.remove("Result");
            return out;
        });

        // Changing the number: first ChangePhoneNo/ChangePhoneNoVerify confirm the current one,
        // then BindPhoneNo/BindPhoneNoVerify set the new one.
        api.on("User.ChangePhoneNo", c -> {
            JsonObject user = c.store.get("User", c.user());
            if (!phoneNo(c).equals(currentPhoneNo(user))) {
                throw ApiError.bad("请先输入原有手机号");
            }
            return Views.ok();
        });
        api.on("User.ChangePhoneNoVerify", c -> {
            JsonObject user = c.store.get("User", c.user());
            if (!c.has("code")) {
                throw ApiError.bad("请输入验证码");
            }
            user.addProperty("_PhoneNoChangeVerified", true);
            return Views.ok();
        });
        api.on("User.BindPhoneNo", c -> {
            bindable(c, c.store.get("User", c.user()));
            return Views.ok();
        });
        api.on("User.BindPhoneNoVerify", c -> {
            JsonObject user = c.store.get("User", c.user());
            String phoneNo = bindable(c, user);
            account(user).addProperty("PhoneNo", phoneNo);
            user.remove("_PhoneNoChangeVerified");
            return Views.ok(user);
        });

        api.on("User.CheckNickname", c -> {
            String nickname = c.any("nickName", "nickname");
            if (nickname == null || !nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,25}")) {
                throw ApiError.bad("Nickname 不合法");
            }
            // Result true: no other user has the name.
            JsonObject out = Views.ok();
            out.addProperty("Result", Views.where(c, "User", u -> Views.is(u, "Nickname", nickname)
                    && (c.userId == null || u.get("Id").getAsLong() != c.userId)).isEmpty());
            return out;
        });
        api.on("User.RealNameApply", c -> {
            long me = c.user();
            if (!c.has("realName") || !c.has("identityNo")) {
                throw ApiError.bad("请填写姓名和身份证号");
            }
            String realName = c.str("realName").trim();
            String identityNo = c.str("identityNo").trim().toUpperCase(java.util.Locale.ROOT);
            if (!realName.matches("[\\u4e00-\\u9fa5·A-Za-z ]{2,30}") || !identityNoValid(identityNo)) {
                throw ApiError.bad("姓名或身份证号不正确");
            }
            // The certification service's check is the stand-in's: a well-formed pair passes at
            // once, and its page leads straight back to the app's return address.
            JsonObject application = new JsonObject();
            application.addProperty("UserId", me);
            application.addProperty("RealName", realName);
            application.addProperty("IdentityNo", identityNo);
            application.addProperty("State", "Approved");
            c.store.insert("RealNameApplication", application);
            String returnUrl = c.has("returnUrl") ? c.str("returnUrl") : "";
            JsonObject out = Views.ok(application);
            out.addProperty("Url", returnUrl + (returnUrl.contains("?") ? "&" : "?") + "applicationId=" + application.get("Id").getAsString());
            return out;
        });
        api.on("User.RealNameVerify", c -> {
            JsonObject user = c.store.get("User", c.user());
            String me = user.get("Id").getAsString();
            if (!Views.where(c, "RealNameApplication", a -> Views.is(a, "UserId", me) && Views.is(a, "State", "Approved")).isEmpty()) {
                account(user).addProperty("RealNameVerified", true);
            }
            JsonObject out = Views.ok();
            out.addProperty("Result", Views.is(account(user), "RealNameVerified", "true"));
            return out;
        });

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
        api.on("User.FollowerSearch", c -> {
            JsonObject user = c.store.get("User", c.has("userId") ? c.id("userId") : c.user());
            List<Long> followers = Store.ids(user, "_FollowedBy");
            return Views.result(c, "User", Views.where(c, "User", u -> followers.contains(u.get("Id").getAsLong())));
        });
        api.on("User.FollowingSearch", c -> {
            long id = c.store.get("User", c.has("userId") ? c.id("userId") : c.user()).get("Id").getAsLong();
            return Views.result(c, "User", Views.where(c, "User", u -> Store.ids(u, "_FollowedBy").contains(id)));
        });
    }

    /** The profile fields of a user who has set none of them, as the backend answers them (BirthDate its empty date). */
    private static final JsonObject BLANK = new com.google.gson.JsonParser().parse("{\"Avatar\":\"\",\"Email\":\"\",\"Nickname\":\"\","
            + "\"PersonalStatus\":\"\",\"BirthDate\":\"0001-01-01T00:00:00\",\"Role\":\"User\",\"PersonalBackground\":\"\",\"Gender\":\"None\","
            + "\"CityId\":0,\"CityName\":\"\",\"ProvinceId\":0,\"ProvinceName\":\"\",\"CountryId\":0,\"CountryName\":\"\",\"Equipment\":\"\","
            + "\"EquipmentLens\":\"\",\"WeChatNo\":\"\",\"ExperienceValue\":0,\"IsFullTime\":false}").getAsJsonObject();

    /** Counters and flags of a user, and every profile field; the balance and phone number only in the user's own view. */
    private static void decorate(Call c, JsonObject rec, JsonObject view) {
        for (java.util.Map.Entry<String, JsonElement> field : BLANK.entrySet()) {
            if (!view.has(field.getKey()) || view.get(field.getKey()).isJsonNull()) {
                view.add(field.getKey(), field.getValue());
            }
        }
        if (!view.has("UpdatedAt")) {
            view.add("UpdatedAt", rec.get("CreatedAt"));
        }
        long id = rec.get("Id").getAsLong();
        String me = String.valueOf(id);
        boolean own = c.userId != null && c.userId == id;
        int followers = Store.ids(rec, "_FollowedBy").size();
        int followings = Views.where(c, "User", u -> Store.ids(u, "_FollowedBy").contains(id)).size();
        view.addProperty("FollowCount", String.valueOf(followers));
        view.addProperty("Followed", c.userId != null && Store.ids(rec, "_FollowedBy").contains(c.userId));
        JsonObject caller = c.userId == null ? null : c.store.find("User", c.userId);
        view.addProperty("MutualFollowed", caller != null && Store.ids(rec, "_FollowedBy").contains(c.userId)
                && Store.ids(caller, "_FollowedBy").contains(id));
        // A user who never chose a gender has "None" (保密), as the profile screens expect one.
        if (!view.has("Gender")) {
            view.addProperty("Gender", "None");
        }
        JsonObject statistic = view.has("Statistic") && view.get("Statistic").isJsonObject() ? view.getAsJsonObject("Statistic").deepCopy() : new JsonObject();
        statistic.addProperty("FollowersCount", String.valueOf(followers));
        statistic.addProperty("FollowingsCount", String.valueOf(followings));
        statistic.addProperty("TrendCount", String.valueOf(Views.where(c, "Trend", t -> Views.is(t, "UserId", me)).size()));
        statistic.addProperty("SeriesListsCount", String.valueOf(Views.where(c, "Series", s -> Views.is(s, "PhotographerId", me)).size()));
        statistic.addProperty("ArticleListsCount", Views.where(c, "Article", a -> Views.is(a, "UserId", me)).size());
        statistic.addProperty("TutorialListsCount", Views.where(c, "Tutorial", t -> Views.is(t, "UserId", me)).size());
        statistic.addProperty("ArticleFavoritesCount", Views.where(c, "Article", a -> Store.ids(a, "_FavoritedBy").contains(id)).size());
        statistic.addProperty("TutorialFavoritesCount", Views.where(c, "Tutorial", t -> Store.ids(t, "_FavoritedBy").contains(id)).size());
        view.add("Statistic", statistic);

        // Approved photographer applications show as the account's badges.
        JsonObject account = rec.has("Account") && rec.get("Account").isJsonObject() ? rec.getAsJsonObject("Account").deepCopy() : new JsonObject();
        String[][] badges = {{"PhotographerAuthentication", "PhotographerVerified"},
                {"SelectedPhotographerAuthentication", "PhotographerSelected"}, {"LivePhotographerAuthentication", "LivePhotographerVerified"}};
        for (String[] badge : badges) {
            if (!Views.where(c, badge[0], a -> Views.is(a, "UserId", me) && Views.is(a, "State", "Approved")).isEmpty()) {
                account.addProperty(badge[1], true);
            }
        }
        if (!own) {
            account.remove("PhoneNo");
            view.remove("Asset");
        } else {
            JsonObject asset = view.has("Asset") && view.get("Asset").isJsonObject() ? view.getAsJsonObject("Asset").deepCopy() : new JsonObject();
            for (String field : new String[]{"Available", "Points", "TotalIncome", "TotalOutgo"}) {
                if (!asset.has(field)) {
                    asset.addProperty(field, 0);
                }
            }
            view.add("Asset", asset);
        }
        view.add("Account", account);
    }

    /** An 18-character resident identity number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    private static boolean identityNoValid(String no) {
        if (!no.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return no.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    private static boolean matchesName(JsonObject user, String key) {
        return key == null || user.has("Nickname") && user.get("Nickname").getAsString().contains(key);
    }

    static JsonObject byPhone(Call c, String phoneNo) {
        for (JsonObject user : c.store.all("User")) {
            if (phoneNo != null && phoneNo.equals(currentPhoneNo(user))) {
                return user;
            }
        }
        return null;
    }

    private static String currentPhoneNo(JsonObject user) {
        JsonElement phoneNo = user.has("Account") && user.get("Account").isJsonObject() ? user.getAsJsonObject("Account").get("PhoneNo") : null;
        return phoneNo == null || phoneNo.isJsonNull() ? null : phoneNo.getAsString();
    }

    /** The user's Account object, made when missing. */
    static JsonObject account(JsonObject user) {
        if (!user.has("Account") || !user.get("Account").isJsonObject()) {
            user.add("Account", new JsonObject());
        }
        return user.getAsJsonObject("Account");
    }

    private static String phoneNo(Call c) {
        String phoneNo = c.str("phoneNo");
        if (phoneNo == null) {
            throw ApiError.bad("请输入手机号");
        }
        return phoneNo;
    }

    private static String unregistered(Call c) {
        String phoneNo = phoneNo(c);
        if (byPhone(c, phoneNo) != null) {
            throw ApiError.bad("该手机号已注册");
        }
        return phoneNo;
    }

    private static JsonObject registered(Call c) {
        JsonObject user = byPhone(c, phoneNo(c));
        if (user == null) {
            throw ApiError.bad("该手机号尚未注册");
        }
        return user;
    }

    /** The new number sent, which no other user has; a caller with a number must have confirmed it first. */
    private static String bindable(Call c, JsonObject user) {
        String phoneNo = phoneNo(c);
        JsonObject owner = byPhone(c, phoneNo);
        if (owner != null && owner != user) {
            throw ApiError.bad("该手机号已被绑定");
        }
        if (currentPhoneNo(user) != null && !user.has("_PhoneNoChangeVerified")) {
            throw ApiError.bad("请先验证原有手机号");
        }
        return phoneNo;
    }

    private static JsonObject newUser(Call c, String phoneNo) {
        JsonObject user = new JsonObject();
        JsonObject account = new JsonObject();
        account.addProperty("PhoneNo", phoneNo);
        user.add("Account", account);
        user.addProperty("Nickname", "用户" + phoneNo.substring(Math.max(0, phoneNo.length() - 4)));
        user.addProperty("Role", "User");
        return c.store.insert("User", user);
    }

    private static JsonObject token(Call c, JsonObject user) {
        JsonObject out = Views.ok();
        out.addProperty("Token", c.store.newToken(user.get("Id").getAsLong()));
        out.addProperty("Id", user.get("Id").getAsString());
        return out;
    }

    private static JsonObject follow(Call c, boolean on) {
        long me = c.user();
        JsonObject user = c.store.get("User", c.id("userId", "id"));
        if (on && user.get("Id").getAsLong() == me) {
            throw ApiError.bad("不能关注自己");
        }
        Store.mark(user, "_FollowedBy", me, on);
        return Views.ok();
    }
}
