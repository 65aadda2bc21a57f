/*
 * Event whose sole payload is the int position passed to its constructor.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：作品删除成功后通知作品列表刷新，position为被删作品的位置
 */
public class YPDeleteTrendRefreshWorksEvent {
    private int position;

    public YPDeleteTrendRefreshWorksEvent(int position) {
        this.position = position;
    }
}
