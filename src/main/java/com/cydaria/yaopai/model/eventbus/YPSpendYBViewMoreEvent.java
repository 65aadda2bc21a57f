/*
 * Event carrying a target page index; the class stores any int, though only 0, 1 and 2 are
 * described.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：请求主页切换到指定页面查看更多，selector为目标页（0 首页：登录页返回、退出登录后；1 城市：约拍、未选城市的打卡、会员与兑换；2 学院：会员热门好课、更多圈子）
 */
public class YPSpendYBViewMoreEvent {
    private int selector;

    public YPSpendYBViewMoreEvent(int selector) {
        this.selector = selector;
    }

    public int getSelector() {
        return selector;
    }
}
