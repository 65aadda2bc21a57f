/*
 * Wraps one mutable boolean, paySuccess; getMessage returns it and setMessage overwrites it, so
 * the accessor names differ from the field.
 */
package com.cydaria.yaopai.model.eventbus;

public class MessagePayEvent {

   private boolean paySuccess;

    public MessagePayEvent(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean getMessage() {
        return paySuccess;
    }

    public void setMessage(boolean message) {
        this.paySuccess = message;
    }
}
