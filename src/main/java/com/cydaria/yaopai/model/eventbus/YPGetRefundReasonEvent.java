/*
 * Event wrapping one string, the chosen reason, which getData returns unchanged.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：选中的退款原因
 */
public class YPGetRefundReasonEvent {
    private String data;

    public YPGetRefundReasonEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
