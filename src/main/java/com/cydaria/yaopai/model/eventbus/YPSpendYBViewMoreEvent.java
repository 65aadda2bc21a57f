package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：请求主页切换到指定页面查看更多，selector为目标页（0 登录/退出后，1 空订单/兑换，2 圈子）
 */
public class YPSpendYBViewMoreEvent {
    private int selector;

    public YPSpendYBViewMoreEvent(int selector) {
        this.selector = selector;
    }
}
