/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (not served): what refresh and load-more
 * listeners get to end the refresh or load and to switch the layout's modes.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The library's interface declares many more methods, such as setRefreshHeader.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();
}
