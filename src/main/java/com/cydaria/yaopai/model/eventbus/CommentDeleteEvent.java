/*
 * Immutable event: the constructor sets all three values and nothing changes them afterwards. Type
 * is free text, so sender and receiver must use the same strings.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：删除评论请求，携带评论id、发起列表的类型和条目位置
 */
public class CommentDeleteEvent {
    private String commentId;
    private String type;
    private int position;

    public CommentDeleteEvent(String commentId, String type, int position) {
        this.commentId = commentId;
        this.type = type;
        this.position = position;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getType() {
        return type;
    }
}
