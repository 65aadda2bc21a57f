/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (not served): told when the user pulled
 * down far enough, or autoRefresh() ran.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
