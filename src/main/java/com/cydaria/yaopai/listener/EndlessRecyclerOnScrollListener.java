/*
 * Starts paging when a RecyclerView nears its end. Each scroll event compares the layout manager's
 * item count with the count seen at the last load, and once that count has grown it allows another
 * load. When the items beyond the visible ones number no more than the first visible position, it
 * increments the page, calls onLoadMore and blocks further calls until the count grows again. An
 * empty list never loads, since 0 is not greater than the starting previousTotal of 0.
 */
package com.cydaria.yaopai.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 功能描述 :滑动到底部时加载更多的listener
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotal = 0;
    private boolean loading = true;
    int visibleItemCount, totalItemCount, firstVisibleItem;

    private int currentPage = 0;
    private LinearLayoutManager mLinearLayoutManager;
    //创建对象的时候加入布局管理器
    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }
    //onScrolled方法的回调说明：滑动的时候调用
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //可见的条目总数
         visibleItemCount = recyclerView.getChildCount();
        //条目总数
         totalItemCount = mLinearLayoutManager.getItemCount();
        //第一个可见条目的位置
         firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        //假如我们的数据未加载完，try to add more data
        if (loading) {
            if (totalItemCount > previousTotal) {
                //条目总数大于之前的条目总数，model加载完毕
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // For example, total 20, visible 5 and first 15 give 20-5=15 <= 15, so page 1 loads.
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
            //加载更多
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);

}
