/*
 * Stand-in backend: the verbs it answers ("Trend.Get", "User.Follow" ...), each a handler
 * registered by one of the *Verbs classes.
 */
package stubserver;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class Api {

    public interface Handler {
        JsonElement handle(Call c);
    }

    private final Map<String, Handler> verbs = new HashMap<>();

    public Api() {
        UserVerbs.register(this);
        TrendVerbs.register(this);
        SeriesVerbs.register(this);
        PlaceVerbs.register(this);
        AccountVerbs.register(this);
        TutorialVerbs.register(this);
        ArticleVerbs.register(this);
    }

    public void on(String api, Handler handler) {
        verbs.put(api, handler);
    }

    public JsonElement call(Call c) {
        if (c.api == null) {
            throw ApiError.bad("缺少接口名");
        }
        Handler handler = verbs.get(c.api);
        if (handler == null) {
            throw new ApiError(404, "未知接口 " + c.api);
        }
        return handler.handle(c);
    }
}
