/*
 * RecyclerView holder for any row layout. getView finds a child by id once and caches it in a
 * SparseArray. The chainable setters all go through getView, so each id is looked up only once per
 * row.
 */
package com.cydaria.yaopai.view.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder：按 id 缓存 item 里的控件，并提供常用的设置方法。
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and kept as long as the holder lives.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 按 id 取控件，第一次查找后缓存起来。
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // If the id is not in the row, the lookup returns null. The lookup then repeats on every
        // call, and the setters below fail with NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The type is inferred from the call site. Asking for the wrong type throws
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    /**
     * The setters return this, so calls can be chained on one holder.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public CommonViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setBackGroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public CommonViewHolder setCheckBox(int viewId, boolean checked) {
        View view = getView(viewId);
        // Views that do not implement Checkable are skipped without error.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }
}
