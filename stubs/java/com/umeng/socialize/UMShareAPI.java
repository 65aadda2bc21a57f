/*
 * Stand-in for UMeng share's UMShareAPI (UMeng share is not served), a sign-in service stand-in.
 * isInstall really asks PackageManager whether the platform's app is installed. The platforms'
 * sign-in can't be reached: getPlatformInfo grants the account of this device at once and reports
 * onComplete with its profile (refreshToken, a grant kept in the app's preferences, name and
 * profile_image_url); deleteOauth forgets the grant and reports onComplete. No platform screen is ever started, so onActivityResult has nothing to
 * deliver. Listeners are called on the main thread after the call returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Collections;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context appContext;

    private UMShareAPI(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
            ContextUtil.setContext(instance.appContext);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        android.content.SharedPreferences grants = appContext.getSharedPreferences("umeng_grants", Context.MODE_PRIVATE);
        String grant = grants.getString(platform.name(), null);
        if (grant == null) {
            grant = java.util.UUID.randomUUID().toString();
            grants.edit().putString(platform.name(), grant).apply();
        }
        final java.util.Map<String, String> profile = new java.util.HashMap<>();
        profile.put("refreshToken", grant);
        profile.put("name", "用户" + grant.substring(0, 4));
        // Always empty here, so there is no avatar, where a real platform profile carries the
        // user's image link.
        profile.put("profile_image_url", "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        appContext.getSharedPreferences("umeng_grants", Context.MODE_PRIVATE).edit().remove(platform.name()).apply();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform activity was started by this stand-in, so there is no result to hand on.
    }

    /** Drops pending listener calls. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
