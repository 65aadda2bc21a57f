/*
 * Throttles clicks per view id: a shared map, guarded by a static synchronized method, keeps the
 * last time each id was let through, and check reports a repeat while fewer than INTERVAL ms have
 * passed since then.
 */
package com.cydaria.yaopai.view.myview;

import android.util.SparseArray;

/**
 * 防抖：同一个 id 的点击在间隔时间内只放行第一次。
 */
public class AntiShake {

    /**
     * 两次点击之间至少要隔开的毫秒数
     */
    private static final long INTERVAL = 1000;

    private static final SparseArray<Long> lastClicks = new SparseArray<>();

    /**
     * @param id 被点击的 view 的 id
     * @return true 表示是重复点击，应当忽略
     */
    public static synchronized boolean check(int id) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(id);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        // Only passing taps store a time, so taps at 0, 600 and 1100 ms give false, true, false.
        lastClicks.put(id, now);
        return false;
    }
}
