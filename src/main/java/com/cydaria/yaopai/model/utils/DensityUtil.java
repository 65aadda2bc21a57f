/*
 * Converts density-independent sizes to pixels by multiplying by the display density and rounding;
 * dp2px reads system metrics, and the other two read a Context's resources.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp 与像素之间的换算，结果四舍五入为整数像素。不带 Context 的方法使用系统显示参数。
 */
public class DensityUtil {

    /**
     * dp 转 px，使用系统屏幕密度，例如密度为 2 时 10dp 为 20px。
     */
    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 7dp at
        // density 1.5 is 10.5, which becomes 11.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * dip 转 px，使用给定 Context 的屏幕密度。
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp 转 px，包含用户的字体缩放，例如 scaledDensity 为 2 时 18sp 为 36px。
     */
    public static int sp2px(Context context, int spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so sp results change with it while
        // dp results do not.
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
