/*
 * Supplies list rows for choosing article tags: getHolder creates a new WoDeHolder for every
 * position, whose initView inflates the tag layout and binds tvTag, and whose refreshView then
 * shows the bean's Name. initView must run before refreshView, since tvTag stays null until it is
 * bound.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleTagsBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 文章标签多选
 */

public class ArticleTagsCheckedAdapter extends DefaultAdapter {
    /**
     * Kept so the inner holder can inflate its row layout.
     */
    Context context;

    public ArticleTagsCheckedAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new WoDeHolder();
    }

    class WoDeHolder extends BaseHolder<ArticleTagsBean> {

        @BindView(R.id.tv_tag)
        TextView tvTag;

        @Override
        protected View initView() {
            View view = View.inflate(ArticleTagsCheckedAdapter.this.context, R.layout.articletag_check_layout, null);
            ButterKnife.bind(this, view);
            return view;

        }

        @Override
        protected void refreshView(ArticleTagsBean data, int position) {
            tvTag.setText(data.Name);

        }

    }
}
