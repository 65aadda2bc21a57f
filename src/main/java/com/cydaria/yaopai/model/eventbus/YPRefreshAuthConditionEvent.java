/*
 * Event whose only payload is the boolean passed to its constructor.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：发布作品后通知刷新认证条件
 */
public class YPRefreshAuthConditionEvent {
    private boolean isRefresh;

    public YPRefreshAuthConditionEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
