/*
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener (not served): told when the user pulled
 * up far enough at the end of the content.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
