/*
 * Fills article rows with the author's avatar and nickname, a relative creation time, the title,
 * view and comment counts, and a cover of fixed height. A medal appears only for photographer
 * authors. getHolder supplies a new ViewHolder. initView inflates the row and binds its fields
 * through ButterKnife, and refreshView sets every field again for each position.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class HomeJpAticleAdapter extends DefaultAdapter {

    Context context;

    public HomeJpAticleAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }


    class ViewHolder extends BaseHolder<ArticleBean.ResultBean> {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_medal)
        ImageView iv_medal;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_like)
        TextView ivLike;
        @BindView(R.id.iv_reply)
        TextView ivReply;
        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;

        @Override
        protected View initView() {

            View view = View.inflate(context, R.layout.item_jp_article_layout, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(ArticleBean.ResultBean resultBean, int position) {
            //设置精品摄影文章的图片尺寸
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            // The cover height comes from a fixed 160dp width at a ratio of 11:16. If dip2px
            // returns 320, the height is 320 * 11 / 16 = 220 pixels. Only the height is changed;
            // the width stays as the layout declares it.
            int width = UiUtils.dip2px(context, 160f);
            int height = (width * 11) / 16;
            lp.height = height;
            ivCover.setLayoutParams(lp);

            PicassoUtils.CircleImage(context, resultBean.User.Avatar, ivAvatar);
            // The suffix begins with '?', so Cover must be a bare URL without its own query
            // string.
            PicassoUtils.RoundView(context, resultBean.Cover+"?imageView2/0/h/1024/q/100/format/jpg/interlace/1",ivCover);
            tvName.setText(resultBean.User.Nickname);
            String day = DateUtil.diffDate(resultBean.CreatedAt);
            tvTime.setText(day);
            ivLike.setText(resultBean.ViewsCount+" 浏览");
            tvTitle.setText(resultBean.Title);
            ivReply.setText(resultBean.CommentsCount+" 回复");
            // Role is matched as a substring and must be non-null. Both branches set visibility,
            // because a recycled row keeps the previous author's state.
            if (resultBean.User.Role.contains("Photographer")) {
                iv_medal.setVisibility(View.VISIBLE);
            } else {
                iv_medal.setVisibility(View.GONE);
            }


        }
    }
}
