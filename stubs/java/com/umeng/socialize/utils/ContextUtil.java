/*
 * Stand-in for UMeng's ContextUtil: the app's package name without a Context at hand. The context
 * is the one UMShareAPI.get was first given; before that the running Application is looked up.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    public static synchronized void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static synchronized Context getContext() {
        if (context == null) {
            try {
                // android.app.ActivityThread.currentApplication(): the process's Application.
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
                // left null: getPackageName then returns null
            }
        }
        return context;
    }

    public static String getPackageName() {
        Context c = getContext();
        return c != null ? c.getPackageName() : null;
    }
}
