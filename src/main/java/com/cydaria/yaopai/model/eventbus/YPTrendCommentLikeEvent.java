/*
 * Pairs an api string with a commentId string, both set in the constructor and replaceable through
 * setters; the class stores the api value as given without interpreting it.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：评论点赞事件
 */

public class YPTrendCommentLikeEvent {

    private String api;
    private String commentId;

    public YPTrendCommentLikeEvent(String api, String commentId) {
        this.api = api;
        this.commentId = commentId;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
