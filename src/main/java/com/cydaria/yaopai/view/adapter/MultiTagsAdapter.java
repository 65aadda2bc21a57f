/*
 * Shows each hot search tag as one text cell: the holder inflates item_multi_tag once and writes
 * the item's Name into it on each bind.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 热门搜索标签，每个标签显示 Name。
 */
public class MultiTagsAdapter extends DefaultAdapter {

    private Context context;

    public MultiTagsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    /**
     * Items in this adapter must be TutorialBean.ItemsBean, because DefaultAdapter passes
     * getItem(position) straight to refreshView. Any other item type fails with ClassCastException
     * when the row is bound.
     */
    class ViewHolder extends BaseHolder<TutorialBean.ItemsBean> {
        private TextView tvTag;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_multi_tag, null);
            tvTag = view.findViewById(R.id.tv_tag);
            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ItemsBean item, int position) {
            tvTag.setText(item.Name);
        }
    }
}
