/*
 * Stand-in for Youzan's YouzanSDK (not served): userLogout expires the store login cookies that
 * YouzanBrowser.sync set, so the store pages are signed out.
 */
package com.youzan.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashSet;
import java.util.Set;

public final class YouzanSDK {

    private static final String PREFS = "youzan_stand_in";
    private static final String KEY_COOKIES = "cookies";

    private YouzanSDK() {
    }

    /** Remembers a login cookie (kept as "url|name") so userLogout can expire it. */
    public static void rememberCookie(Context context, String url, String name) {
        SharedPreferences prefs = prefs(context);
        Set<String> cookies = new HashSet<>(prefs.getStringSet(KEY_COOKIES, new HashSet<String>()));
        cookies.add(url + "|" + name);
        prefs.edit().putStringSet(KEY_COOKIES, cookies).apply();
    }

    public static void userLogout(Context context) {
        SharedPreferences prefs = prefs(context);
        CookieManager manager = CookieManager.getInstance();
        for (String entry : prefs.getStringSet(KEY_COOKIES, new HashSet<String>())) {
            int split = entry.lastIndexOf('|');
            manager.setCookie(entry.substring(0, split), entry.substring(split + 1) + "=; Max-Age=0; path=/");
        }
        prefs.edit().remove(KEY_COOKIES).apply();
        flush(context);
    }

    @SuppressWarnings("deprecation")
    public static void flush(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(context.getApplicationContext()).sync();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
