/*
 * Stand-in for JPush's JPushInterface (not served): a push service with no server. The push switch
 * and the alias are kept in the app's SharedPreferences, so isPushStopped reflects the last
 * stopPush / resumePush; no message ever arrives from outside.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_ALIAS = "alias";

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /** Removes this device's alias; sequence only tags the request and is not reported back. */
    public static void deleteAlias(Context context, int sequence) {
        // The alias is removed locally at once, whereas JPush sends the request to its server and
        // reports the result asynchronously.
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }
}
