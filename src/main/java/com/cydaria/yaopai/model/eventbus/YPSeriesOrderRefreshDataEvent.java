/*
 * Event with one boolean flag, fixed in the constructor and read through isSuccess, that triggers
 * an order-list refresh.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：约拍订单状态变化后刷新订单列表
 */
public class YPSeriesOrderRefreshDataEvent {
    private boolean isSuccess;

    public YPSeriesOrderRefreshDataEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
