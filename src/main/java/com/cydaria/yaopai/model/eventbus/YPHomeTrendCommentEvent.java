/*
 * Pairs a trend id string with a fast flag; both fields are public and also reachable through
 * getters and setters, so any holder of the instance can change them after the constructor has
 * run.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：开启首页vlog评论弹窗
 */

public class YPHomeTrendCommentEvent {
    public String trendId;
    public boolean fast;

    public String getTrendId() {
        return trendId;
    }

    public void setTrendId(String trendId) {
        this.trendId = trendId;
    }

    public boolean isFast() {
        return fast;
    }

    public void setFast(boolean fast) {
        this.fast = fast;
    }

    public YPHomeTrendCommentEvent(String trendId, boolean fast) {
        this.trendId = trendId;
        this.fast = fast;
    }
}
