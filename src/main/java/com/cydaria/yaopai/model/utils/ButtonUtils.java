/*
 * Debounces clicks using one shared static record of the last accepted click, so only one button
 * is tracked at a time.
 */
package com.cydaria.yaopai.model.utils;

/**
 * 防止按钮被连续点击。
 */
public class ButtonUtils {

    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * 同一个按钮在 diff 毫秒内再次点击算作连点，返回 true；换了按钮或超过间隔返回 false 并记下这次点击。
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        // A negative interval (clock moved back) counts as a new click. A rejected click leaves
        // the record unchanged, so the window always runs from the last accepted click.
        if (lastButtonId == buttonId && interval >= 0 && interval < diff) {
            return true;
        }
        lastClickTime = now;
        lastButtonId = buttonId;
        return false;
    }
}
