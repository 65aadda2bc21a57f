/*
 * Adapts the refresh layout's two callbacks to two abstract methods.
 */
package com.cydaria.yaopai.listener;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 下拉刷新、上拉加载的监听：调用子类的 reFresh / loadMore，随后结束刷新或加载状态。
 */
public abstract class MyRefreshListener extends RefreshListenerAdapter {

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        reFresh();
        // This is called as soon as reFresh returns, so the indicator closes then, not when any
        // background work reFresh started finishes.
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        loadMore();
        refreshLayout.finishLoadmore();
    }

    public abstract void reFresh();

    public abstract void loadMore();
}
