/*
 * Shows a list of articles in two row layouts: a small row with view and reply counts, and a big
 * cover row for every fourth item. DefaultAdapter asks getHolder for a holder per position, and
 * the choice follows getItemViewType. Each holder inflates its layout in initView and binds the
 * views through ButterKnife. refreshView then fills the views from an ArticleBean.ResultBean. It
 * loads the avatar and cover through PicassoUtils and shows the medal only for users whose role
 * contains "Photographer".
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomeArticleAdapter extends DefaultAdapter {
    Context context;
    Handler handler;
    /**
     * TYPE_BIG starts at 0, but the constructor overwrites it. TYPE_COUNT tells the list how many
     * distinct row layouts to expect.
     */
    int TYPE_COUNT = 2, TYPE_SMALL = 1, TYPE_BIG = 0;

    public HomeArticleAdapter(Context mContext, int n) {
        super(mContext);
        context = mContext;
        // The n passed in is the value getItemViewType returns for every fourth row.
        TYPE_BIG = n;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        // Any type other than TYPE_SMALL gets the big holder, so the choice depends only on
        // whether the position is one of the big slots.
        return getItemViewType(position) == TYPE_SMALL ? new HomeArticleAdapter.ViewHolder()
                : new BigViewHolder();
    }

    public void addHandler(Handler handler) {
        this.handler = handler;
    }


    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions count from 0, so positions 3, 7 and 11 become big rows, because 4, 8 and 12
        // divide by 4. Positions 0, 1 and 2 stay small.
        return (position + 1) % 4 == 0 ? TYPE_BIG : TYPE_SMALL;
    }

    class ViewHolder extends BaseHolder<ArticleBean.ResultBean> {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_medal)
        ImageView iv_medal;
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_all_article_new_layout, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(ArticleBean.ResultBean bean, int position) {
            // Query parameters for a 200 by 200 image are appended to the avatar URL before
            // loading. The URL is therefore assumed to carry no query string of its own.
            PicassoUtils.CircleImage(context, bean.User.Avatar + "?imageView2/1/w/200/h/200/q/75/format/jpg", ivAvatar);
            tvNickname.setText(bean.User.Nickname);
            String time = DateUtil.diffDate(bean.CreatedAt);
            tvTime.setText(time);
            tvView.setText(bean.ViewsCount+" 浏览");
            tvTitle.setText(bean.Title);
            tvMessage.setText(bean.CommentsCount+" 回复");
            // The cast requires ivCover's parent in item_all_article_new_layout to be a
            // LinearLayout, or it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
            // The cover is 9/16 of 160dp tall, with the multiply done before the integer divide.
            // For example, at 480 px for 160dp the height is 480 * 9 / 16 = 270 px.
            layoutParams.height = UiUtils.dip2px(context, 160) * 9 / 16;
            ivCover.setLayoutParams(layoutParams);
            PicassoUtils.RoundView(context, bean.Cover + "?imageView2/0/h/1024/q/100/format/jpg/interlace/1",
                    ivCover, 8);
            // 摄影师显示勋章
            String showRole = bean.User.Role;
            // This is a substring match on Role, so Role must be non-null. Any role text
            // containing "Photographer" shows the medal.
            if (showRole.contains("Photographer")) {
                iv_medal.setVisibility(View.VISIBLE);
            } else {
                iv_medal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the big cover row. Unlike the small row, it loads avatar and cover URLs unchanged and
     * leaves the cover height to the layout.
     */
    class BigViewHolder extends BaseHolder<ArticleBean.ResultBean> {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.iv_medal)
        ImageView iv_medal;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_all_article_new_biglayout, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(ArticleBean.ResultBean bean, int position) {
            PicassoUtils.CircleImage(context, bean.User.Avatar, ivAvatar);
            tvNickname.setText(bean.User.Nickname);
            String time = DateUtil.diffDate(bean.CreatedAt);
            tvTime.setText(time);
            tvTitle.setText(bean.Title);
            PicassoUtils.RoundView(context, bean.Cover,
                    ivCover, 8);
            // 摄影师显示勋章
            String showRole = bean.User.Role;
            if (showRole.contains("Photographer")) {
                iv_medal.setVisibility(View.VISIBLE);
            } else {
                iv_medal.setVisibility(View.GONE);

            }
        }
    }
}
