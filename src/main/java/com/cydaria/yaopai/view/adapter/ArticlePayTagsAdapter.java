/*
 * Renders each amount string from the data as a tag ending in "元"; which tag is chosen is left to
 * the layout holding it.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 赞赏金额标签（1、3、5…元），放在 FlowTagLayout 里单选。
 */
public class ArticlePayTagsAdapter extends DefaultAdapter {

    private Context context;

    public ArticlePayTagsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<String> {
        private TextView tvTag;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_article_pay_tag, null);
            tvTag = view.findViewById(R.id.tv_tag);
            return view;
        }

        @Override
        protected void refreshView(String amount, int position) {
            // Items must be bare numbers: "5" shows as "5元", so passing a string that already has
            // the unit would double it.
            tvTag.setText(amount + "元");
        }
    }
}
