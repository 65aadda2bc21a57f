/*
 * Holds a single private boolean checkRealName, set through the constructor and afterwards
 * readable and replaceable through its getter and setter.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：我的实名认证状态改变事件
 */

public class YPMineRealNameStateEvent {

    private boolean checkRealName;

    public YPMineRealNameStateEvent(boolean checkRealName) {
        this.checkRealName = checkRealName;
    }

    public boolean isCheckRealName() {
        return checkRealName;
    }

    public void setCheckRealName(boolean checkRealName) {
        this.checkRealName = checkRealName;
    }
}
