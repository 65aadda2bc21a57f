/*
 * Pairs a commentId string with an int commentPosition; both are set by the constructor and can be
 * replaced afterwards through setters. Nothing here checks that the position is non-negative or
 * that it matches the id.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：评论删除事件
 */

public class YPTrendCommentDeleteEvent {
    private String commentId;
    private int commentPosition;

    public YPTrendCommentDeleteEvent(String commentId, int commentPosition) {
        this.commentId = commentId;
        this.commentPosition = commentPosition;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }
}
