package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.os.Build;

import com.cydaria.yaopai.YPApplication;

/**
 * 界面相关的工具方法。
 */
public class UiUtils {

    /**
     * 应用的 Context，由 YPApplication 提供。
     */
    public static Context getContext() {
        return YPApplication.getContext();
    }

    /**
     * 请求头里的 User-Agent：应用版本和系统版本。
     */
    public static String getUserAgent() {
        String version = "";
        try {
            Context context = getContext();
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return "yaopai/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
