/*
 * Holds one list row's view and its current item. getRootView builds the view once through
 * initView and tags it with this holder, and setData stores the item and calls refreshView on that
 * view.
 */
package com.cydaria.yaopai.view.adapter.base;

import android.view.View;

/**
 * ListView 条目的 holder：initView 生成条目布局，refreshView 把数据填到布局上。
 * 布局在第一次取用时才生成，子类的字段这时都已初始化。
 */
public abstract class BaseHolder<T> {

    private View mRootView;
    private T mData;

    /**
     * 生成条目布局（只调用一次）
     */
    protected abstract View initView();

    /**
     * 用数据刷新条目
     */
    protected abstract void refreshView(T data, int position);

    public View getRootView() {
        // The view is built on first use and then cached, so initView runs once per holder. The
        // tag lets DefaultAdapter.getView recover this holder from a recycled view.
        if (mRootView == null) {
            mRootView = initView();
            mRootView.setTag(this);
        }
        return mRootView;
    }

    public void setData(T data, int position) {
        mData = data;
        // Makes sure initView has run, so the fields refreshView uses are bound even when setData
        // is called first.
        getRootView();
        refreshView(data, position);
    }

    public T getData() {
        return mData;
    }
}
