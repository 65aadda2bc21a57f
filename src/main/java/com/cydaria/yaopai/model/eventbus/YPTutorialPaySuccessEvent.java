/*
 * Event with one boolean, set in the constructor and read through isPaySuccess, that reports a
 * completed tutorial purchase.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：教程购买成功
 */
public class YPTutorialPaySuccessEvent {
    private boolean isPaySuccess;

    public YPTutorialPaySuccessEvent(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }
}
