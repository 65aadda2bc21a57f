/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (not served): both listeners in
 * one.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
