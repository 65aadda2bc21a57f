/*
 * Stand-in for TwinklingRefreshLayout (not served): a FrameLayout that hands refresh and
 * load-more to its RefreshListenerAdapter.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pureScrollMode;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * 只剩回弹效果，不再刷新和加载。
     */
    public void setPureScrollModeOn() {
        pureScrollMode = true;
    }

    public void startRefresh() {
        if (listener != null && !pureScrollMode && !refreshing) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (listener != null && !pureScrollMode && !loadingMore) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
    }
}
