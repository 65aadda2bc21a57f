/*
 * Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (not served): the refresh and
 * load-more hooks, empty by default.
 */
package com.lcodecore.tkrefreshlayout;

/**
 * Only the refresh and load-more hooks exist here. The library's adapter also has pulling,
 * releasing and finish callbacks.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
