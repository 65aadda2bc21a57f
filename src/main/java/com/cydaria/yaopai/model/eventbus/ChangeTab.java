/*
 * Carries one int tab index, set once in the constructor and never checked against any tab count.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：搜索结果页切换tab，position为要显示的页下标
 */
public class ChangeTab {
    private int position;

    public ChangeTab(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
