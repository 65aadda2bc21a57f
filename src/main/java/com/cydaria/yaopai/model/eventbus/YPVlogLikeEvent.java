/*
 * Carries a trend id and an optional api string, both public fields that also have getters and
 * setters.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：vlog点赞事件
 */

public class YPVlogLikeEvent {
    public String trendId;
    public String api;

    public void setTrendId(String trendId) {
        this.trendId = trendId;
    }

    /**
     * The one-argument constructor leaves api null until setApi is called, so code reading getApi
     * must allow for null.
     */
    public YPVlogLikeEvent(String trendId) {
        this.trendId = trendId;
    }

    public String getTrendId() {
        return trendId;
    }

    public YPVlogLikeEvent(String trendId, String api) {
        this.trendId = trendId;
        this.api = api;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
