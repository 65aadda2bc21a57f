/*
 * Shows each ArticleTagsBean as a text tag using only its Name; unlike the other adapters here,
 * DefaultAdapter is given the item type.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleTagsBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 文章设置页的可选标签（FlowTagLayout 用），每个标签显示名称。
 */
public class ArticleTagsAdapter extends DefaultAdapter<ArticleTagsBean> {

    private Context context;

    public ArticleTagsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new TagHolder();
    }

    class TagHolder extends BaseHolder<ArticleTagsBean> {
        private TextView tvTag;

        @Override
        protected View initView() {
            // Every tag inflates its own articletag_layout row, with the text set in refreshView.
            View view = View.inflate(context, R.layout.articletag_layout, null);
            tvTag = view.findViewById(R.id.tv_tag);
            return view;
        }

        @Override
        protected void refreshView(ArticleTagsBean data, int position) {
            // Only the name is drawn; other bean fields play no part in the display.
            tvTag.setText(data.Name);
        }
    }
}
