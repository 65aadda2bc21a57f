/*
 * Event carrying one int index, set at construction and returned unchanged by getPosition, with no
 * bounds check.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：约拍详情切换样片风格，position为选中风格的下标
 */
public class YPSeriesSampleShowEvent {
    private int position;

    public YPSeriesSampleShowEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
