/*
 * Event whose only payload is the int type given to its constructor.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：评论被删除后通知评论列表刷新
 */
public class UpdateCommentForDel {
    private int type;

    public UpdateCommentForDel(int type) {
        this.type = type;
    }
}
