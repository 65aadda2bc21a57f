/*
 * Event with two modes chosen by the constructor: the one-flag form sets only isRefresh, and the
 * two-argument form sets only isDelete and position.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：作品评论列表变化。新增评论时刷新整个列表；删除评论时携带被删评论的位置
 */
public class YPRefreshTrendCommentEvent {
    private boolean isRefresh;
    private boolean isDelete;
    private int position;

    /**
     * 新增评论后刷新列表
     */
    public YPRefreshTrendCommentEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * 删除评论，position为被删评论在列表中的位置
     */
    public YPRefreshTrendCommentEvent(boolean isDelete, int position) {
        // isRefresh stays false here, so a receiver can tell a deletion from a full refresh; in
        // the refresh form position stays 0.
        this.isDelete = isDelete;
        this.position = position;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public int getPosition() {
        return position;
    }
}
