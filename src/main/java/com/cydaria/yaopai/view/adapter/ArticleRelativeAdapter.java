/*
 * Binds each related article to a rounded cover with radius 4, its title, and its creation time
 * formatted by DateUtil.formatTime2Ten.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 文章详情底部的相关文章：封面、标题、发布时间。
 */
public class ArticleRelativeAdapter extends DefaultAdapter {

    private Context context;

    public ArticleRelativeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<ArticleBean.ResultBean> {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvTime;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_article_relative, null);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            return view;
        }

        @Override
        protected void refreshView(ArticleBean.ResultBean bean, int position) {
            // Loads the cover on every bind, with no check for a missing URL as the draft list
            // has.
            PicassoUtils.RoundView(context, bean.Cover, ivCover, 4);
            tvTitle.setText(bean.Title);
            tvTime.setText(DateUtil.formatTime2Ten(bean.CreatedAt));
        }
    }
}
