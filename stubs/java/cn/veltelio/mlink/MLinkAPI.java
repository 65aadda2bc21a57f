/*
 * Stand-in for VelteLio's MLink API (not served): a local deep-link router.
 * registerWithAnnotation reads the activities the app declares in its manifest and keeps, for each
 * key of their @MLinkRouter, the activity class. router opens the activity registered for the
 * link's key and passes the link's query parameters as String extras (and the link as the data).
 * The key of a link is its "mlink" query parameter, else one of its path segments (last first),
 * else its host: app://open/key?tutorialId=7, https://x.example/key?tutorialId=7 and
 * app://key?tutorialId=7 all reach the activity annotated keys = "key" with
 * tutorialId = "7". checkYYB has no app-store link service to ask, so it always reports onFailed.
 */
package cn.veltelio.mlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.veltelio.VelteLioSDK;
import cn.veltelio.mlink.annotation.MLinkRouter;

public class MLinkAPI {

    private static final String KEY_PARAMETER = "mlink";

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Class<?>> routes = new LinkedHashMap<>();
    private boolean registered;

    public MLinkAPI(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** Collects the manifest's activities annotated with @MLinkRouter; the first one wins a key. */
    public synchronized void registerWithAnnotation(Context context) {
        registered = true;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(VelteLioSDK.class.getSimpleName(), "cannot read the activities", e);
            return;
        }
        if (info.activities == null) {
            return;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> cls;
            try {
                cls = Class.forName(activity.name, false, context.getClassLoader());
            } catch (Throwable e) {
                continue;
            }
            MLinkRouter router = cls.getAnnotation(MLinkRouter.class);
            if (router == null) {
                continue;
            }
            for (String key : router.keys()) {
                if (!routes.containsKey(key)) {
                    routes.put(key, cls);
                    VelteLioSDK.log("route " + key + " -> " + cls.getName());
                } else {
                    VelteLioSDK.log("key " + key + " already routed to " + routes.get(key).getName());
                }
            }
        }
    }

    /** Opens the activity registered for the link's key; a link with no known key opens nothing. */
    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Class<?> target;
        synchronized (this) {
            if (!registered) {
                registerWithAnnotation(context);
            }
            target = null;
            for (String key : keysOf(uri)) {
                target = routes.get(key);
                if (target != null) {
                    break;
                }
            }
        }
        if (target == null) {
            Log.w(VelteLioSDK.class.getSimpleName(), "no @MLinkRouter activity for " + uri);
            return;
        }
        Intent intent = new Intent(context, target);
        intent.setData(uri);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        VelteLioSDK.log("router " + uri + " -> " + target.getName());
        context.startActivity(intent);
    }

    /** No install-time link can be pending without the link service: reports onFailed. */
    public void checkYYB(final Context context, final YYBCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(context != null ? context : appContext);
            }
        });
    }

    private static List<String> keysOf(Uri uri) {
        List<String> keys = new ArrayList<>();
        if (uri.isHierarchical()) {
            String key = uri.getQueryParameter(KEY_PARAMETER);
            if (key != null && key.length() > 0) {
                keys.add(key);
            }
            List<String> segments = uri.getPathSegments();
            for (int i = segments.size() - 1; i >= 0; i--) {
                keys.add(segments.get(i));
            }
        }
        if (uri.getHost() != null) {
            keys.add(uri.getHost());
        }
        return keys;
    }
}
