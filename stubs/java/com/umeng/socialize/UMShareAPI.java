/*
 * Stand-in for UMeng share's UMShareAPI (UMeng share is not served), a sign-in service stand-in.
 * isInstall really asks PackageManager whether the platform's app is installed. WeChat/QQ sign-in
 * cannot be reached, so getPlatformInfo reports onError; deleteOauth has no stored grant to revoke
 * and reports onComplete. No platform screen is ever started, so onActivityResult has nothing to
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
        final String reason = isInstall(activity, platform)
                ? "sign-in with " + platform + " is not available in this build"
                : platform + " is not installed";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(reason));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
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
