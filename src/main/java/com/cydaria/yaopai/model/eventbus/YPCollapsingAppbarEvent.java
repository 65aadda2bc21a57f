/*
 * Holds one boolean isExpend that is public and also settable through setExpend; with no getter,
 * readers access the field directly.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：教程详情界面 是否展开折叠标题事件
 */

public class YPCollapsingAppbarEvent {
    public boolean isExpend;

    public YPCollapsingAppbarEvent(boolean isExpend) {
        this.isExpend = isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }
}
