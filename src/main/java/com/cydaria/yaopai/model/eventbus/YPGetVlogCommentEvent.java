/*
 * Carries a trend id and a fast flag as public fields with matching getters and setters, so either
 * can change after construction. The class itself gives fast no behaviour; its effect lies with
 * whatever reads it.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：请求vlog评论列表信息
 */

public class YPGetVlogCommentEvent {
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

    public YPGetVlogCommentEvent(String trendId, boolean fast) {
        this.trendId = trendId;
        this.fast = fast;
    }
}
