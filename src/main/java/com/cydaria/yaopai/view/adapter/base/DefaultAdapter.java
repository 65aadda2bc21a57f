/*
 * Generic BaseAdapter for ListView and GridView. It keeps its items in its own list, which addData
 * changes and getDatas exposes. getView reuses the BaseHolder stored in a recycled view's tag, or
 * asks the subclass's getHolder for a new one. It then hands the item at that position to the
 * holder's setData.
 */
package com.cydaria.yaopai.view.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 通用适配器：数据放在 datas 里，每个条目由子类的 BaseHolder 生成和刷新。
 */
public abstract class DefaultAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Owned by the adapter and never replaced. getDatas returns this same list, so changes made
     * through it need a notifyDataSetChanged.
     */
    private final List<T> datas = new ArrayList<>();

    public DefaultAdapter() {
    }

    public DefaultAdapter(Context context) {
        mContext = context;
    }

    /**
     * 添加数据
     *
     * @param list      新数据
     * @param isRefresh true 先清空再放入（刷新），false 追加到后面（加载更多）
     */
    public void addData(List<? extends T> list, boolean isRefresh) {
        // The copy is taken before clearing, so passing getDatas() itself with isRefresh true
        // still works. For example, with 5 items the list ends with 5, not 0.
        List<T> copy = list == null ? null : new ArrayList<T>(list);
        if (isRefresh) {
            datas.clear();
        }
        // A null list adds nothing. A refresh with null empties the list and still notifies.
        if (copy != null) {
            datas.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * 根据位置生成条目的 holder
     */
    protected abstract BaseHolder getHolder(int position);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        // A recycled view is reused only when its tag is a BaseHolder, which getRootView sets.
        // Otherwise a fresh holder and view are created.
        if (convertView != null && convertView.getTag() instanceof BaseHolder) {
            holder = (BaseHolder<T>) convertView.getTag();
        } else {
            holder = getHolder(position);
            convertView = holder.getRootView();
        }
        // Runs for both new and reused rows, so every visible row is refreshed with its current
        // item.
        holder.setData(getItem(position), position);
        return convertView;
    }
}
