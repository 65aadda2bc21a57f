/*
 * Event with a single boolean refresh flag, set once in the constructor and read through
 * isRefresh.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：收藏作品列表刷新
 */
public class YPRefreshCollectTrendEvent {
    private boolean isRefresh;

    public YPRefreshCollectTrendEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
