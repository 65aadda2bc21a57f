/*
 * Base adapter for a draggable grid: subclasses build each cell, and this class hides the cell at
 * mHidePosition and reorders the backing list in place when a drag moves a cell.
 */
package com.cydaria.yaopai.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * DragGridView 的适配器：数据就是构造时传入的 list 本身（不复制），拖动排序直接改这个 list。
 * 子类只需实现 getItemView；正在被拖动的那一格会被隐藏，由 DragGridView 在手指下画出。
 */
public abstract class DragGridAdapter<T> extends BaseAdapter {

    private final List<T> mDatas;
    /**
     * -1 means no cell is hidden.
     */
    private int mHidePosition = -1;

    public DragGridAdapter(List<T> list) {
        this.mDatas = list;
    }

    /**
     * 生成第 position 格的视图
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Not null-checked; getCount returns 0 for a null list, so the grid does not ask for items
        // then.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes after every move.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // getItemView must return a non-null view, because its visibility is set right away; final
        // keeps the hide rule from being bypassed.
        View view = getItemView(position, convertView, parent);
        view.setVisibility(position == mHidePosition ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /**
     * 把 from 位置的条目移到 to 位置，中间的条目依次挪一格
     */
    public void swap(int from, int to) {
        // Out-of-range or equal positions are ignored, so a drag over an invalid spot leaves the
        // list unchanged.
        if (mDatas == null || from == to || from < 0 || to < 0 || from >= mDatas.size() || to >= mDatas.size()) {
            return;
        }
        if (from < to) {
            // Adjacent swaps shift the item one step at a time: for [A,B,C,D], from 0 to 2 gives
            // [B,A,C,D] and then [B,C,A,D].
            for (int i = from; i < to; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 隐藏正在拖动的那一格，-1 表示全部显示
     */
    public void setHidePosition(int position) {
        mHidePosition = position;
        notifyDataSetChanged();
    }
}
