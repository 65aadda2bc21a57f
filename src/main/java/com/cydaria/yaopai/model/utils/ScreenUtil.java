/*
 * Reads the pixel width from the caller's Context resources, so it reflects that Context's current
 * configuration.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具。
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（像素），取自 Context 的显示参数，随横竖屏变化。
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
