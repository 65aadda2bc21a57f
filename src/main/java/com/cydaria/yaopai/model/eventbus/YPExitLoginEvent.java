/*
 * Event with one boolean flag, set at construction and read through isExit.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：退出登录事件
 */
public class YPExitLoginEvent {
    private boolean isExit;

    public YPExitLoginEvent(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isExit() {
        return isExit;
    }
}
