/*
 * Holds one mutable boolean, isOpenPush, set by the constructor and read or replaced through the
 * bean-style isOpenPush and setOpenPush pair.
 */
package com.cydaria.yaopai.model.eventbus;

public class RequestPermissionEvent {

    private boolean isOpenPush;

    public RequestPermissionEvent(boolean isOpenPush) {
        this.isOpenPush = isOpenPush;
    }

    public boolean isOpenPush() {
        return isOpenPush;
    }

    public void setOpenPush(boolean openPush) {
        isOpenPush = openPush;
    }
}
