/*
 * Immutable event: the constructor stores the flag and the id as passed, with no check on either.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：作品/圈子创建成功事件，携带成功标记和新建的id
 */
public class AddTrendSuccessEvent {
    private boolean isSuccess;
    private String trendId;

    public AddTrendSuccessEvent(boolean isSuccess, String trendId) {
        this.isSuccess = isSuccess;
        this.trendId = trendId;
    }
}
