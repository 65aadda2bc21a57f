/*
 * Event that names a post by id and carries a flag; trendId is read through a getter, while fast
 * is a mutable public field.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：个人主页打开作品评论弹窗；fast为true时直接弹出输入框
 */
public class YPUserPageTrendCommentEvent {
    private String trendId;
    /**
     * Public field: the receiver reads it directly.
     */
    public boolean fast;

    public YPUserPageTrendCommentEvent(String trendId, boolean fast) {
        this.trendId = trendId;
        this.fast = fast;
    }

    public String getTrendId() {
        return trendId;
    }
}
