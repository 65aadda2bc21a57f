/*
 * Wraps one mutable boolean, isSuccess, set by the constructor and later readable or replaceable
 * through getMessage and setMessage.
 */
package com.cydaria.yaopai.model.eventbus;

public class MessagePingJiaEvent {

   private boolean isSuccess;

    public MessagePingJiaEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean getMessage() {
        return isSuccess;
    }

    public void setMessage(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
